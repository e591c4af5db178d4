package jp.co.eldeto.app.producer.ctr.diagram.edit.policies;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrDiagramUpdater;
import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrLinkDescriptor;
import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrNodeDescriptor;
import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrVisualIDRegistry;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.ui.commands.DeferredLayoutCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalConnectionEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateConnectionViewRequest;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class BizProcessControllerComponentCanonicalEditPolicy extends CanonicalConnectionEditPolicy {

	/**
	 * @generated
	 */
	Set myFeaturesToSynchronize;

	/**
	 * @generated
	 */
	protected List getSemanticChildrenList() {
		View viewObject = (View) getHost().getModel();
		List result = new LinkedList();
		for (Iterator it = App_producer_ctrDiagramUpdater.getBizProcessControllerComponent_79SemanticChildren(viewObject).iterator(); it
				.hasNext();) {
			result.add(((App_producer_ctrNodeDescriptor) it.next()).getModelElement());
		}
		return result;
	}

	/**
	 * @generated
	 */
	protected boolean shouldDeleteView(View view) {
		return true;
	}

	/**
	 * @generated
	 */
	protected boolean isOrphaned(Collection semanticChildren, final View view) {
		int visualID = App_producer_ctrVisualIDRegistry.getVisualID(view);
		switch (visualID) {
		case 1001:
		case 1002:
		case 1003:
		case 1004:
		case 1005:
		case 1006:
		case 1007:
		case 1008:
		case 1009:
		case 1010:
		case 1011:
		case 1012:
		case 1013:
		case 1014:
		case 1015:
		case 1016:
			if (!semanticChildren.contains(view.getElement())
					|| visualID != App_producer_ctrVisualIDRegistry.getNodeVisualID((View) getHost().getModel(), view.getElement())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @generated
	 */
	protected String getDefaultFactoryHint() {
		return null;
	}

	/**
	 * @generated
	 */
	protected Set getFeaturesToSynchronize() {
		if (myFeaturesToSynchronize == null) {
			myFeaturesToSynchronize = new HashSet();
			myFeaturesToSynchronize.add(CtrPackage.eINSTANCE.getBizProcessControllerComponent_Elements());
		}
		return myFeaturesToSynchronize;
	}

	/**
	 * @generated
	 */
	protected List getSemanticConnectionsList() {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	protected EObject getSourceElement(EObject relationship) {
		return null;
	}

	/**
	 * @generated
	 */
	protected EObject getTargetElement(EObject relationship) {
		return null;
	}

	/**
	 * @generated
	 */
	protected boolean shouldIncludeConnection(Edge connector, Collection children) {
		return false;
	}

	/**
	 * @generated
	 */
	@Override
	protected void refreshSemantic() {
		List createdViews = new LinkedList();
		createdViews.addAll(refreshSemanticChildren());
		List createdConnectionViews = new LinkedList();
		createdConnectionViews.addAll(refreshSemanticConnections());
		createdConnectionViews.addAll(refreshConnections());

		if (createdViews.size() > 1) {
			// perform a layout of the container
			DeferredLayoutCommand layoutCmd = new DeferredLayoutCommand(host().getEditingDomain(), createdViews, host());
			executeCommand(new ICommandProxy(layoutCmd));
		}

		createdViews.addAll(createdConnectionViews);
		makeViewsImmutable(createdViews);
	}

	/**
	 * @generated
	 */
	private Diagram getDiagram() {
		return ((View) getHost().getModel()).getDiagram();
	}

	/**
	 * @generated
	 */
	private Collection refreshConnections() {
		Map domain2NotationMap = new HashMap();
		Collection linkDescriptors = collectAllLinks(getDiagram(), domain2NotationMap);
		Collection existingLinks = new LinkedList(getDiagram().getEdges());
		for (Iterator linksIterator = existingLinks.iterator(); linksIterator.hasNext();) {
			Edge nextDiagramLink = (Edge) linksIterator.next();
			int diagramLinkVisualID = App_producer_ctrVisualIDRegistry.getVisualID(nextDiagramLink);
			if (diagramLinkVisualID == -1) {
				if (nextDiagramLink.getSource() != null && nextDiagramLink.getTarget() != null) {
					linksIterator.remove();
				}
				continue;
			}
			EObject diagramLinkObject = nextDiagramLink.getElement();
			EObject diagramLinkSrc = nextDiagramLink.getSource().getElement();
			EObject diagramLinkDst = nextDiagramLink.getTarget().getElement();
			boolean diagramLinkMatched = false;
			for (Iterator LinkDescriptorsIterator = linkDescriptors.iterator(); LinkDescriptorsIterator.hasNext();) {
				App_producer_ctrLinkDescriptor nextLinkDescriptor = (App_producer_ctrLinkDescriptor) LinkDescriptorsIterator.next();
				if (diagramLinkObject == nextLinkDescriptor.getModelElement() && diagramLinkSrc == nextLinkDescriptor.getSource()
						&& diagramLinkDst == nextLinkDescriptor.getDestination()
						&& diagramLinkVisualID == nextLinkDescriptor.getVisualID()) {
					if (!diagramLinkMatched) {
						linksIterator.remove();
						diagramLinkMatched = true;
					}
					LinkDescriptorsIterator.remove();
				}
			}
		}
		deleteViews(existingLinks.iterator());
		return createConnections(linkDescriptors, domain2NotationMap);
	}

	/**
	 * @generated
	 */
	private Collection collectAllLinks(View view, Map domain2NotationMap) {
		if (!"App_producer_ctr".equals(App_producer_ctrVisualIDRegistry.getModelID(view))) { //$NON-NLS-1$
			return Collections.EMPTY_LIST;
		}
		Collection result = new LinkedList();
		switch (App_producer_ctrVisualIDRegistry.getVisualID(view)) {
		case 79:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getBizProcessControllerComponent_79ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case 1001:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getDaoComponentElement_1001ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case 1002:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getFor_1002ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case 1003:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getGroup_1003ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case 1004:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getIF_1004ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case 1005:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getBizProcessControllerComponentElement_1005ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case 1006:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getCatch_1006ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case 1007:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getSign_1007ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case 1008:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getTRY_1008ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case 1009:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getElseIF_1009ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case 1010:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getElse_1010ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case 1011:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getFinally_1011ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case 1012:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getFunctionComponentElement_1012ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case 1013:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getStarterElement_1013ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case 1014:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getEnderElement_1014ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case 1015:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getWhile_1015ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case 1016:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getControl_1016ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case 2001:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getFor_2001ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case 2002:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getBizProcessControllerComponentElement_2002ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case 2003:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getCatch_2003ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case 2004:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getControl_2004ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case 2005:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getElse_2005ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case 2006:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getDaoComponentElement_2006ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case 2007:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getElseIF_2007ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case 2008:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getEnderElement_2008ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case 2009:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getFinally_2009ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case 2010:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getFunctionComponentElement_2010ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case 2011:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getGroup_2011ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case 2012:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getIF_2012ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case 2013:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getSign_2013ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case 2014:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getTRY_2014ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case 2015:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getWhile_2015ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case 3001:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getRelation_3001ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case 8001:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getBreak_8001ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case 9001:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getContinue_9001ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		}
		for (Iterator children = view.getChildren().iterator(); children.hasNext();) {
			result.addAll(collectAllLinks((View) children.next(), domain2NotationMap));
		}
		for (Iterator edges = view.getSourceEdges().iterator(); edges.hasNext();) {
			result.addAll(collectAllLinks((View) edges.next(), domain2NotationMap));
		}
		return result;
	}

	/**
	 * @generated
	 */
	private Collection createConnections(Collection linkDescriptors, Map domain2NotationMap) {
		List adapters = new LinkedList();
		for (Iterator linkDescriptorsIterator = linkDescriptors.iterator(); linkDescriptorsIterator.hasNext();) {
			App_producer_ctrLinkDescriptor nextLinkDescriptor = (App_producer_ctrLinkDescriptor) linkDescriptorsIterator.next();
			EditPart sourceEditPart = getEditPart(nextLinkDescriptor.getSource(), domain2NotationMap);
			EditPart targetEditPart = getEditPart(nextLinkDescriptor.getDestination(), domain2NotationMap);
			if (sourceEditPart == null || targetEditPart == null) {
				continue;
			}
			CreateConnectionViewRequest.ConnectionViewDescriptor descriptor = new CreateConnectionViewRequest.ConnectionViewDescriptor(
					nextLinkDescriptor.getSemanticAdapter(), null, -1, false, ((IGraphicalEditPart) getHost()).getDiagramPreferencesHint());
			CreateConnectionViewRequest ccr = new CreateConnectionViewRequest(descriptor);
			ccr.setType(RequestConstants.REQ_CONNECTION_START);
			ccr.setSourceEditPart(sourceEditPart);
			sourceEditPart.getCommand(ccr);
			ccr.setTargetEditPart(targetEditPart);
			ccr.setType(RequestConstants.REQ_CONNECTION_END);
			Command cmd = targetEditPart.getCommand(ccr);
			if (cmd != null && cmd.canExecute()) {
				executeCommand(cmd);
				IAdaptable viewAdapter = (IAdaptable) ccr.getNewObject();
				if (viewAdapter != null) {
					adapters.add(viewAdapter);
				}
			}
		}
		return adapters;
	}

	/**
	 * @generated
	 */
	private EditPart getEditPart(EObject domainModelElement, Map domain2NotationMap) {
		View view = (View) domain2NotationMap.get(domainModelElement);
		if (view != null) {
			return (EditPart) getHost().getViewer().getEditPartRegistry().get(view);
		}
		return null;
	}
}
