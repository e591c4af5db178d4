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
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BizProcessControllerComponentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BizProcessControllerComponentElement2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BizProcessControllerComponentElementEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BreakEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Catch2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.CatchEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ContinueEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Control2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ControlEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.DaoComponentElement2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.DaoComponentElementEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Else2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseIF2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseIFEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.EnderElement2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.EnderElementEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Finally2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FinallyEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.For2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ForEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FunctionComponentElement2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FunctionComponentElementEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Group2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.GroupEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IF2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IFEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.RelationEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Sign2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.SignEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.StarterElementEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRY2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRYEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.While2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.WhileEditPart;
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
		case DaoComponentElementEditPart.VISUAL_ID:
		case ForEditPart.VISUAL_ID:
		case GroupEditPart.VISUAL_ID:
		case IFEditPart.VISUAL_ID:
		case BizProcessControllerComponentElementEditPart.VISUAL_ID:
		case CatchEditPart.VISUAL_ID:
		case SignEditPart.VISUAL_ID:
		case TRYEditPart.VISUAL_ID:
		case ElseIFEditPart.VISUAL_ID:
		case ElseEditPart.VISUAL_ID:
		case FinallyEditPart.VISUAL_ID:
		case FunctionComponentElementEditPart.VISUAL_ID:
		case StarterElementEditPart.VISUAL_ID:
		case EnderElementEditPart.VISUAL_ID:
		case WhileEditPart.VISUAL_ID:
		case ControlEditPart.VISUAL_ID:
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
		case BizProcessControllerComponentEditPart.VISUAL_ID:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getBizProcessControllerComponent_79ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case DaoComponentElementEditPart.VISUAL_ID:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getDaoComponentElement_1001ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case ForEditPart.VISUAL_ID:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getFor_1002ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case GroupEditPart.VISUAL_ID:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getGroup_1003ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case IFEditPart.VISUAL_ID:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getIF_1004ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case BizProcessControllerComponentElementEditPart.VISUAL_ID:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getBizProcessControllerComponentElement_1005ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case CatchEditPart.VISUAL_ID:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getCatch_1006ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case SignEditPart.VISUAL_ID:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getSign_1007ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case TRYEditPart.VISUAL_ID:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getTRY_1008ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case ElseIFEditPart.VISUAL_ID:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getElseIF_1009ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case ElseEditPart.VISUAL_ID:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getElse_1010ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case FinallyEditPart.VISUAL_ID:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getFinally_1011ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case FunctionComponentElementEditPart.VISUAL_ID:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getFunctionComponentElement_1012ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case StarterElementEditPart.VISUAL_ID:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getStarterElement_1013ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case EnderElementEditPart.VISUAL_ID:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getEnderElement_1014ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case WhileEditPart.VISUAL_ID:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getWhile_1015ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case ControlEditPart.VISUAL_ID:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getControl_1016ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case For2EditPart.VISUAL_ID:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getFor_2001ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case BizProcessControllerComponentElement2EditPart.VISUAL_ID:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getBizProcessControllerComponentElement_2002ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case Catch2EditPart.VISUAL_ID:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getCatch_2003ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case Control2EditPart.VISUAL_ID:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getControl_2004ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case Else2EditPart.VISUAL_ID:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getElse_2005ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case DaoComponentElement2EditPart.VISUAL_ID:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getDaoComponentElement_2006ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case ElseIF2EditPart.VISUAL_ID:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getElseIF_2007ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case EnderElement2EditPart.VISUAL_ID:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getEnderElement_2008ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case Finally2EditPart.VISUAL_ID:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getFinally_2009ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case FunctionComponentElement2EditPart.VISUAL_ID:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getFunctionComponentElement_2010ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case Group2EditPart.VISUAL_ID:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getGroup_2011ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case IF2EditPart.VISUAL_ID:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getIF_2012ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case Sign2EditPart.VISUAL_ID:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getSign_2013ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case TRY2EditPart.VISUAL_ID:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getTRY_2014ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case While2EditPart.VISUAL_ID:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getWhile_2015ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case RelationEditPart.VISUAL_ID:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getRelation_3001ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case BreakEditPart.VISUAL_ID:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(App_producer_ctrDiagramUpdater.getBreak_8001ContainedLinks(view));
			}
			if (!(domain2NotationMap.containsKey(view.getElement()) && view.getEAnnotation("Shortcut") != null)) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		case ContinueEditPart.VISUAL_ID:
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
