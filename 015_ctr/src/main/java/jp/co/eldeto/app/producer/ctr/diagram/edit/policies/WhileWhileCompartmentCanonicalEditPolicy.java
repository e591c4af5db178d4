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
 * Keeps the views in the While compartment matching the semantic children that the diagram updater
 * reports for it.
 */
public class WhileWhileCompartmentCanonicalEditPolicy extends CanonicalEditPolicy {

	Set myFeaturesToSynchronize;

	/**
	 * Unwraps each node descriptor to its model element, because the canonical policy compares
	 * elements and not descriptors.
	 */
	protected List getSemanticChildrenList() {
		View viewObject = (View) getHost().getModel();
		List result = new LinkedList();
		Iterator it = App_producer_ctrDiagramUpdater
				.getWhileWhileCompartment_5010SemanticChildren(viewObject)
				.iterator();
		while (it.hasNext()) {
			result.add(((App_producer_ctrNodeDescriptor) it.next())
					.getModelElement());
		}
		return result;
	}

	/**
	 * A view of one of the listed node kinds is orphaned if its element is no longer a child, or
	 * if the registry would now choose a different visual ID for it. Any other view is left in
	 * place.
	 */
	protected boolean isOrphaned(Collection semanticChildren, final View view) {
		int visualID = App_producer_ctrVisualIDRegistry.getVisualID(view);
		switch (visualID) {
		// visual IDs of the nodes that can be placed in this compartment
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

	protected String getDefaultFactoryHint() {
		return null;
	}

	/**
	 * Built lazily on first call and reused after that. A change to Control.controls is what
	 * triggers a refresh.
	 */
	protected Set getFeaturesToSynchronize() {
		if (myFeaturesToSynchronize == null) {
			myFeaturesToSynchronize = new HashSet();
			myFeaturesToSynchronize
					.add(CtrPackage.eINSTANCE.getControl_Controls());
		}
		return myFeaturesToSynchronize;
	}

}
