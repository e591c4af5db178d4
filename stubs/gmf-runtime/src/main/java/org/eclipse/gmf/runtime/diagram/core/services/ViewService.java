// Stand-in for the GMF runtime (diagram core), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.core.services;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;

import org.eclipse.gmf.runtime.common.core.service.ProviderService;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.services.view.CreateDiagramViewOperation;
import org.eclipse.gmf.runtime.diagram.core.services.view.CreateEdgeViewOperation;
import org.eclipse.gmf.runtime.diagram.core.services.view.CreateNodeViewOperation;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Creates notation views through the view providers that bundles declare under
 * {@value #EXTENSION_POINT}.
 */
public class ViewService extends ProviderService {

	public static final String EXTENSION_POINT = "org.eclipse.gmf.runtime.diagram.core.viewProviders";

	private static final ViewService INSTANCE = new ViewService();

	private ViewService() {
		super(EXTENSION_POINT);
	}

	public static ViewService getInstance() {
		return INSTANCE;
	}

	Diagram makeDiagram(IAdaptable semanticAdapter, String diagramKind, PreferencesHint preferencesHint) {
		return (Diagram) executeFirst(new CreateDiagramViewOperation(semanticAdapter, diagramKind, preferencesHint));
	}

	public Node makeNode(IAdaptable semanticAdapter, View containerView, String semanticHint, int index,
			boolean persisted, PreferencesHint preferencesHint) {
		return (Node) executeFirst(new CreateNodeViewOperation(semanticAdapter, containerView, semanticHint, index,
				persisted, preferencesHint));
	}

	public Edge makeEdge(IAdaptable semanticAdapter, View containerView, String semanticHint, int index,
			boolean persisted, PreferencesHint preferencesHint) {
		return (Edge) executeFirst(new CreateEdgeViewOperation(semanticAdapter, containerView, semanticHint, index,
				persisted, preferencesHint));
	}

	public static Diagram createDiagram(EObject context, String kind, PreferencesHint preferencesHint) {
		return getInstance().makeDiagram(context == null ? null : new EObjectAdapter(context), kind, preferencesHint);
	}

	public static Node createNode(View container, EObject eObject, String type, PreferencesHint preferencesHint) {
		return getInstance().makeNode(eObject == null ? null : new EObjectAdapter(eObject), container, type, -1,
				true, preferencesHint);
	}

	public static Edge createEdge(View source, View target, EObject eObject, String type, PreferencesHint preferencesHint) {
		Edge edge = getInstance().makeEdge(eObject == null ? null : new EObjectAdapter(eObject),
				source == null ? null : source.getDiagram(), type, -1, true, preferencesHint);
		if (edge != null) {
			edge.setSource(source);
			edge.setTarget(target);
		}
		return edge;
	}
}
