package jp.co.eldeto.app.producer.ctr.diagram.edit.policies;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrDiagramUpdater;
import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrNodeDescriptor;
import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrVisualIDRegistry;

import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Canonical edit policy that keeps the catch compartment's child views in step with the semantic
 * children that App_producer_ctrDiagramUpdater reports.
 */
public class CatchCatchCompartmentCanonicalEditPolicy extends
        CanonicalEditPolicy {

    /**
     * Created lazily on first use and then reused for every later call.
     */
    Set myFeaturesToSynchronize;

    /**
     * Unwraps each node descriptor into its model element, because CanonicalEditPolicy compares
     * views against semantic elements.
     */
    protected List getSemanticChildrenList() {
        View viewObject = (View) getHost().getModel();
        List result = new LinkedList();
        for (Iterator it = App_producer_ctrDiagramUpdater
                .getCatchCatchCompartment_5003SemanticChildren(viewObject)
                .iterator(); it.hasNext();) {
            result.add(((App_producer_ctrNodeDescriptor) it.next())
                    .getModelElement());
        }
        return result;
    }

    /**
     * A view is orphaned when it has one of the node visual IDs 2001 to 2015 and its element is no
     * longer a semantic child, or when the registry now gives that element a different visual ID
     * here, for example 2003 where the view has 2012. Views with any other visual ID are never
     * removed.
     */
    protected boolean isOrphaned(Collection semanticChildren, final View view) {
        int visualID = App_producer_ctrVisualIDRegistry
                .getVisualID(view);
        switch (visualID) {
        case 2001:
        case 2002:
        case 2003:
        case 2004:
        case 2005:
        case 2006:
        case 2007:
        case 2008:
        case 2009:
        case 2010:
        case 2011:
        case 2012:
        case 2013:
        case 2014:
        case 2015:
            if (!semanticChildren.contains(view.getElement())
                    || visualID != App_producer_ctrVisualIDRegistry
                            .getNodeVisualID((View) getHost().getModel(),
                                    view.getElement())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null hint leaves view creation to the default view factory selection.
     */
    protected String getDefaultFactoryHint() {
        return null;
    }

    /**
     * Only changes to Control_Controls trigger a refresh of this compartment.
     */
    protected Set getFeaturesToSynchronize() {
        if (myFeaturesToSynchronize == null) {
            myFeaturesToSynchronize = new HashSet();
            myFeaturesToSynchronize.add(CtrPackage.eINSTANCE
                    .getControl_Controls());
        }
        return myFeaturesToSynchronize;
    }

}
