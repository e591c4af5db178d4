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
 * Canonical policy for the IF compartment whose semantic children come from compartment 5008; it
 * otherwise matches the 5011 policy.
 */
public class IFIFCompartmentCanonicalEditPolicy extends CanonicalEditPolicy {

	Set myFeaturesToSynchronize;

	/**
	 * Lists model elements that should have views, in the updater's order.
	 */
	protected List getSemanticChildrenList() {
		View viewObject = (View) getHost().getModel();
		List result = new LinkedList();
		for (Iterator it = App_producer_ctrDiagramUpdater
				.getIFIFCompartment_5008SemanticChildren(viewObject).iterator(); it
				.hasNext();) {
			result
					.add(((App_producer_ctrNodeDescriptor) it
							.next()).getModelElement());
		}
		return result;
	}

	/**
	 * Only views with a listed visual ID can be orphaned: a missing element or a changed visual ID
	 * marks them for removal.
	 */
	protected boolean isOrphaned(Collection semanticChildren, final View view) {
		int visualID = App_producer_ctrVisualIDRegistry.getVisualID(view);
		// visual IDs of the node kinds this compartment can hold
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
		case 8001:
		case 9001:
			if (!semanticChildren.contains(view.getElement())
					|| visualID != App_producer_ctrVisualIDRegistry
							.getNodeVisualID((View) getHost().getModel(), view
									.getElement())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A null hint uses the default view factory choice.
	 */
	protected String getDefaultFactoryHint() {
		return null;
	}

	/**
	 * Lazily built once; only Control_Controls changes trigger resynchronisation.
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
