/*
 * Keeps the notation of the data-model diagram in step with its semantic model. Node views are
 * created or removed to match the entity and view children reported by DMDiagramUpdater. Link
 * edges are rebuilt by matching each existing edge against link descriptors gathered from the
 * whole notation tree. refreshSemantic refreshes nodes before links, and collectAllLinks fills an
 * element-to-view map that createConnections later uses to find the source and target edit parts
 * of each new link. Views created in one pass are laid out together when more than one appears,
 * and are then marked immutable.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.edit.policies;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.DataModelDiagramEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.DependentRelationshipEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.EntityEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.IndependentRelationshipEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.ManyToManyRelationshipEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.ReferenceEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.SubrelationshipEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.ViewEditPart;

import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramUpdater;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMLinkDescriptor;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMNodeDescriptor;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMVisualIDRegistry;
import jp.co.melmelor.app.producer.db.dm.dmPackage;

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

public class DataModelDiagramCanonicalEditPolicy extends
		CanonicalConnectionEditPolicy {

	/**
	 * Built lazily by getFeaturesToSynchronize and null until its first call.
	 */
	Set myFeaturesToSynchronize;

	/**
	 * Builds the list of model elements that should have node views by unwrapping each
	 * DMNodeDescriptor from the updater; the base policy compares this list against the existing
	 * child views.
	 */
	protected List getSemanticChildrenList() {
		View viewObject = (View) getHost().getModel();
		List result = new LinkedList();
		for (Iterator it = DMDiagramUpdater
				.getDataModelDiagram_79SemanticChildren(viewObject).iterator(); it
				.hasNext();) {
			result.add(((DMNodeDescriptor) it.next()).getModelElement());
		}
		return result;
	}

	/**
	 * Returning true means every view that isOrphaned reports is deleted, with no exceptions kept.
	 */
	protected boolean shouldDeleteView(View view) {
		return true;
	}

	/**
	 * Only entity and view nodes can be orphaned; every other visual ID is kept. A
	 * node is also orphaned when its element is still a child but the registry would now give it a
	 * different visual ID, so it gets recreated with the right one.
	 */
	protected boolean isOrphaned(Collection semanticChildren, final View view) {
		int visualID = DMVisualIDRegistry.getVisualID(view);
		switch (visualID) {
		case EntityEditPart.VISUAL_ID:
		case ViewEditPart.VISUAL_ID:
			if (!semanticChildren.contains(view.getElement())) {
				return true;
			}
			return visualID != DMVisualIDRegistry
					.getNodeVisualID(
							(View)getHost().getModel(),
					 view.getElement());
		}
		return false;
	}

	protected String getDefaultFactoryHint() {
		return null;
	}

	/**
	 * Only changes to the diagram element's entity list and view list features trigger a canonical
	 * refresh; the set is built once and then reused.
	 */
	protected Set getFeaturesToSynchronize() {
		if (myFeaturesToSynchronize == null) {
			myFeaturesToSynchronize = new HashSet();
			myFeaturesToSynchronize
					.add(dmPackage.eINSTANCE.getDataModelDiagram_EntityList());
			myFeaturesToSynchronize
					.add(dmPackage.eINSTANCE.getDataModelDiagram_ViewList());
		}
		return myFeaturesToSynchronize;
	}

	/**
	 * With an empty list here and the three overrides below returning null or false, the base
	 * class's semantic-connection refresh contributes nothing, so refreshConnections does all link
	 * synchronisation.
	 */
	protected List getSemanticConnectionsList() {
		return Collections.EMPTY_LIST;
	}

	protected EObject getSourceElement(EObject relationship) {
		return null;
	}

	protected EObject getTargetElement(EObject relationship) {
		return null;
	}

	protected boolean shouldIncludeConnection(Edge connector,
			Collection children) {
		return false;
	}

	/**
	 * Nodes are refreshed before links, so links whose endpoints are nodes created in this pass
	 * can still find their views.
	 */
	protected void refreshSemantic() {
		List createdViews = new LinkedList();
		createdViews.addAll(refreshSemanticChildren());

		List createdConnectionViews = new LinkedList();
		createdConnectionViews.addAll(refreshSemanticConnections());
		createdConnectionViews.addAll(refreshConnections());

		// Layout runs only when two or more nodes appear in the same pass, for example when two
		// entities are added at once; a single new node keeps its own placement.
		if (createdViews.size() > 1) {
			// perform a layout of the container
			DeferredLayoutCommand layoutCmd = new DeferredLayoutCommand(host()
					.getEditingDomain(), createdViews, host());
			executeCommand(new ICommandProxy(layoutCmd));
		}

		// Connection views are added only after layout, so they are left out of the layout but are
		// still made immutable.
		createdViews.addAll(createdConnectionViews);
		makeViewsImmutable(createdViews);
	}

	private Diagram getDiagram() {
		return ((View) getHost().getModel()).getDiagram();
	}

	/**
	 * Copies the diagram's edges so that matched edges can be removed from the copy without
	 * touching the diagram. An edge matches a descriptor only when the element, source element,
	 * target element (all by identity) and visual ID are all equal. Matched edges stay in the
	 * diagram and matched descriptors are consumed, so no duplicate edge is created for them.
	 * Leftover edges are deleted and leftover descriptors become new connections.
	 */
	private Collection refreshConnections() {
		Map domain2NotationMap = new HashMap();
		Collection linkDescriptors = collectAllLinks(getDiagram(),
				domain2NotationMap);
		Collection existingLinks = new LinkedList(getDiagram().getEdges());
		for (Iterator linksIterator = existingLinks.iterator(); linksIterator
				.hasNext();) {
			Edge nextDiagramLink = (Edge) linksIterator.next();
			int diagramLinkVisualID = DMVisualIDRegistry
					.getVisualID(nextDiagramLink);
			EObject diagramLinkObject = nextDiagramLink.getElement();
			EObject diagramLinkSrc = nextDiagramLink.getSource().getElement();
			EObject diagramLinkDst = nextDiagramLink.getTarget().getElement();
			boolean diagramLinkMatched = false;
			for (Iterator LinkDescriptorsIterator = linkDescriptors.iterator(); LinkDescriptorsIterator
					.hasNext();) {
				DMLinkDescriptor nextLinkDescriptor = (DMLinkDescriptor) LinkDescriptorsIterator
						.next();
				if (diagramLinkObject == nextLinkDescriptor.getModelElement()
						&& diagramLinkSrc == nextLinkDescriptor.getSource()
						&& diagramLinkDst == nextLinkDescriptor
								.getDestination()
						&& diagramLinkVisualID == nextLinkDescriptor
								.getVisualID()) {
					// When two descriptors match the same edge, both are consumed but the edge is
					// removed from the copy only once, because a second remove on the same
					// iterator position would throw IllegalStateException.
					if (!diagramLinkMatched) {
						linksIterator.remove();
						diagramLinkMatched = true;
					}
					LinkDescriptorsIterator.remove();
				}
			}
		}
		// Edges still in the copy had no matching descriptor, so they are deleted from the
		// diagram.
		deleteViews(existingLinks.iterator());
		return createConnections(linkDescriptors, domain2NotationMap);
	}

	/**
	 * Recursive walk over the notation tree. Views whose model ID is not "DM" return an empty
	 * result at once, which skips their whole subtree. Each recognised visual ID registers the
	 * view under its element in the map and adds the links it contains. Views with other IDs still
	 * recurse into their children and source edges, so links owned by relationship edges are
	 * gathered too.
	 */
	private Collection collectAllLinks(View view, Map domain2NotationMap) {
		if (!"DM".equals(DMVisualIDRegistry
				.getModelID(view))) {
			return Collections.EMPTY_LIST;
		}
		Collection result = new LinkedList();
		switch (DMVisualIDRegistry.getVisualID(view)) {
		case DataModelDiagramEditPart.VISUAL_ID:
			domain2NotationMap.put(view.getElement(), view);
			result.addAll(DMDiagramUpdater
					.getDataModelDiagram_79ContainedLinks(view));
			break;
		case EntityEditPart.VISUAL_ID:
			domain2NotationMap.put(view.getElement(), view);
			result.addAll(DMDiagramUpdater.getEntity_1001ContainedLinks(view));
			break;
		case ViewEditPart.VISUAL_ID:
			domain2NotationMap.put(view.getElement(), view);
			result.addAll(DMDiagramUpdater.getView_1002ContainedLinks(view));
			break;
		case ReferenceEditPart.VISUAL_ID:
			domain2NotationMap.put(view.getElement(), view);
			result.addAll(DMDiagramUpdater
					.getReference_3001ContainedLinks(view));
			break;
		case IndependentRelationshipEditPart.VISUAL_ID:
			domain2NotationMap.put(view.getElement(), view);
			result.addAll(DMDiagramUpdater
					.getIndependentRelationship_3002ContainedLinks(view));
			break;
		case ManyToManyRelationshipEditPart.VISUAL_ID:
			domain2NotationMap.put(view.getElement(), view);
			result.addAll(DMDiagramUpdater
					.getManyToManyRelationship_3003ContainedLinks(view));
			break;
		case DependentRelationshipEditPart.VISUAL_ID:
			domain2NotationMap.put(view.getElement(), view);
			result.addAll(DMDiagramUpdater
					.getDependentRelationship_3004ContainedLinks(view));
			break;
		case SubrelationshipEditPart.VISUAL_ID:
			domain2NotationMap.put(view.getElement(), view);
			result.addAll(DMDiagramUpdater
					.getSubrelationship_3005ContainedLinks(view));
			break;
		}
		for (Iterator children = view.getChildren().iterator(); children
				.hasNext();) {
			result.addAll(collectAllLinks((View) children.next(),
					domain2NotationMap));
		}
		for (Iterator edges = view.getSourceEdges().iterator(); edges
				.hasNext();) {
			result.addAll(collectAllLinks((View) edges.next(),
					domain2NotationMap));
		}
		return result;
	}

	/**
	 * For each descriptor, looks up the source and target edit parts and skips the descriptor if
	 * either one has no view in the map or no registered edit part. It then mimics a connection
	 * gesture: a start request goes to the source, and an end request goes to the target, whose
	 * command is executed.
	 */
	private Collection createConnections(Collection linkDescriptors,
			Map domain2NotationMap) {
		List adapters = new LinkedList();
		for (Iterator linkDescriptorsIterator = linkDescriptors.iterator(); linkDescriptorsIterator
				.hasNext();) {
			DMLinkDescriptor nextLinkDescriptor = (DMLinkDescriptor) linkDescriptorsIterator
					.next();
			EditPart sourceEditPart = getEditPart(nextLinkDescriptor
					.getSource(), domain2NotationMap);
			EditPart targetEditPart = getEditPart(nextLinkDescriptor
					.getDestination(), domain2NotationMap);
			if (sourceEditPart == null || targetEditPart == null) {
				continue;
			}
			CreateConnectionViewRequest.ConnectionViewDescriptor descriptor = new CreateConnectionViewRequest.ConnectionViewDescriptor(
					nextLinkDescriptor.getSemanticAdapter(), null, -1, false,
					((IGraphicalEditPart) getHost())
							.getDiagramPreferencesHint());
			CreateConnectionViewRequest ccr = new CreateConnectionViewRequest(
					descriptor);
			ccr.setType(RequestConstants.REQ_CONNECTION_START);
			ccr.setSourceEditPart(sourceEditPart);
			// The source's command is not kept; this call only performs the start step of the
			// two-step connection protocol before the target is asked for the end step.
			sourceEditPart.getCommand(ccr);
			ccr.setTargetEditPart(targetEditPart);
			ccr.setType(RequestConstants.REQ_CONNECTION_END);
			Command cmd = targetEditPart.getCommand(ccr);
			// A null or non-executable command skips the link silently, and no view is recorded
			// for it.
			if (cmd != null && cmd.canExecute()) {
				executeCommand(cmd);
				// After execution the request holds the adapter of the created edge;
				// refreshSemantic collects these adapters to mark them immutable.
				IAdaptable viewAdapter = (IAdaptable) ccr.getNewObject();
				if (viewAdapter != null) {
					adapters.add(viewAdapter);
				}
			}
		}
		return adapters;
	}

	/**
	 * Two-step lookup: element to view through the map from collectAllLinks, then view to edit
	 * part through the viewer's registry. Returns null if the element was not seen during
	 * collection.
	 */
	private EditPart getEditPart(EObject domainModelElement, Map domain2NotationMap) {
		View view = (View) domain2NotationMap.get(domainModelElement);
		if (view != null) {
			return (EditPart) getHost().getViewer().getEditPartRegistry().get(view);
		}
		return null;
	}

}
