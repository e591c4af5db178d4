// Stand-in for the GMF runtime (diagram edit policies), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;

import org.eclipse.gmf.runtime.diagram.ui.requests.CreateConnectionViewRequest;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;

/** A canonical policy that also keeps edges in step with the semantic relationships. */
public abstract class CanonicalConnectionEditPolicy extends CanonicalEditPolicy {

	@SuppressWarnings("rawtypes")
	protected abstract List getSemanticConnectionsList();

	protected abstract EObject getSourceElement(EObject relationship);

	protected abstract EObject getTargetElement(EObject relationship);

	@SuppressWarnings("rawtypes")
	protected boolean shouldIncludeConnection(Edge connector, Collection children) {
		return true;
	}

	protected void refreshSemantic() {
		List<Object> created = new ArrayList<Object>();
		created.addAll(refreshSemanticChildren());
		created.addAll(refreshSemanticConnections());
		makeViewsImmutable(created);
	}

	/** Deletes edges whose relationship left and creates edges for new relationships. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	protected Collection refreshSemanticConnections() {
		Diagram diagram = host().getNotationView().getDiagram();
		List relationships = getSemanticConnectionsList();
		Set<EObject> present = new HashSet<EObject>();
		List<View> orphaned = new ArrayList<View>();
		for (Object o : diagram.getEdges()) {
			Edge edge = (Edge) o;
			if (!edge.isSetElement() || !shouldIncludeConnection(edge, relationships)) continue;
			if (relationships.contains(edge.getElement())) {
				present.add(edge.getElement());
			} else if (shouldDeleteView(edge)) {
				orphaned.add(edge);
			}
		}
		deleteViews(orphaned.iterator());
		List adapters = new ArrayList();
		for (Object o : relationships) {
			EObject rel = (EObject) o;
			if (present.contains(rel)) continue;
			EditPart source = editPartOf(diagram, getSourceElement(rel));
			EditPart target = editPartOf(diagram, getTargetElement(rel));
			if (source == null || target == null) continue;
			CreateConnectionViewRequest.ConnectionViewDescriptor d = new CreateConnectionViewRequest.ConnectionViewDescriptor(
					new EObjectAdapter(rel), getDefaultFactoryHint(), -1, true, host().getDiagramPreferencesHint());
			CreateConnectionViewRequest ccr = new CreateConnectionViewRequest(d);
			ccr.setType(RequestConstants.REQ_CONNECTION_START);
			ccr.setSourceEditPart(source);
			source.getCommand(ccr);
			ccr.setTargetEditPart(target);
			ccr.setType(RequestConstants.REQ_CONNECTION_END);
			Command c = target.getCommand(ccr);
			if (c != null && c.canExecute()) {
				executeCommand(c);
				adapters.add((IAdaptable) ccr.getNewObject());
			}
		}
		return adapters;
	}

	private EditPart editPartOf(View root, EObject element) {
		if (element == null) return null;
		for (Object o : root.getChildren()) {
			View v = (View) o;
			if (v.isSetElement() && v.getElement() == element) {
				Object part = getHost().getViewer().getEditPartRegistry().get(v);
				if (part instanceof EditPart) return (EditPart) part;
			}
			EditPart inner = editPartOf(v, element);
			if (inner != null) return inner;
		}
		return null;
	}
}
