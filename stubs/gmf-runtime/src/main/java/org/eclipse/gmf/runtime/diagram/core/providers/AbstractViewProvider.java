// Stand-in for the GMF runtime (diagram core), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.core.providers;

import java.lang.reflect.Method;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;

import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.services.view.CreateDiagramViewOperation;
import org.eclipse.gmf.runtime.diagram.core.services.view.CreateEdgeViewOperation;
import org.eclipse.gmf.runtime.diagram.core.services.view.CreateNodeViewOperation;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

/**
 * A view provider names, for each request, the class of the view factory that makes the view;
 * the provider makes one of that class and calls its {@code createView} method.
 */
public abstract class AbstractViewProvider extends AbstractProvider {

	@SuppressWarnings("rawtypes")
	protected Class getDiagramViewClass(IAdaptable semanticAdapter, String diagramKind) {
		return null;
	}

	@SuppressWarnings("rawtypes")
	protected Class getNodeViewClass(IAdaptable semanticAdapter, View containerView, String semanticHint) {
		return null;
	}

	@SuppressWarnings("rawtypes")
	protected Class getEdgeViewClass(IAdaptable semanticAdapter, View containerView, String semanticHint) {
		return null;
	}

	protected EObject getSemanticElement(IAdaptable semanticAdapter) {
		if (semanticAdapter == null) return null;
		return (EObject) semanticAdapter.getAdapter(EObject.class);
	}

	public boolean provides(IOperation operation) {
		if (operation instanceof CreateDiagramViewOperation) {
			CreateDiagramViewOperation o = (CreateDiagramViewOperation) operation;
			return getDiagramViewClass(o.getSemanticAdapter(), o.getSemanticHint()) != null;
		}
		if (operation instanceof CreateNodeViewOperation) {
			CreateNodeViewOperation o = (CreateNodeViewOperation) operation;
			return getNodeViewClass(o.getSemanticAdapter(), o.getContainerView(), o.getSemanticHint()) != null;
		}
		if (operation instanceof CreateEdgeViewOperation) {
			CreateEdgeViewOperation o = (CreateEdgeViewOperation) operation;
			return getEdgeViewClass(o.getSemanticAdapter(), o.getContainerView(), o.getSemanticHint()) != null;
		}
		return false;
	}

	public Diagram createDiagram(IAdaptable semanticAdapter, String diagramKind, PreferencesHint preferencesHint) {
		return (Diagram) make(getDiagramViewClass(semanticAdapter, diagramKind),
				new Class<?>[] { IAdaptable.class, String.class, PreferencesHint.class },
				new Object[] { semanticAdapter, diagramKind, preferencesHint });
	}

	public Node createNode(IAdaptable semanticAdapter, View containerView, String semanticHint, int index,
			boolean persisted, PreferencesHint preferencesHint) {
		return (Node) make(getNodeViewClass(semanticAdapter, containerView, semanticHint), viewArgs(),
				new Object[] { semanticAdapter, containerView, semanticHint, Integer.valueOf(index),
						Boolean.valueOf(persisted), preferencesHint });
	}

	public Edge createEdge(IAdaptable semanticAdapter, View containerView, String semanticHint, int index,
			boolean persisted, PreferencesHint preferencesHint) {
		return (Edge) make(getEdgeViewClass(semanticAdapter, containerView, semanticHint), viewArgs(),
				new Object[] { semanticAdapter, containerView, semanticHint, Integer.valueOf(index),
						Boolean.valueOf(persisted), preferencesHint });
	}

	private static Class<?>[] viewArgs() {
		return new Class<?>[] { IAdaptable.class, View.class, String.class, int.class, boolean.class,
				PreferencesHint.class };
	}

	private static Object make(Class<?> factoryClass, Class<?>[] types, Object[] args) {
		if (factoryClass == null) return null;
		try {
			Object factory = factoryClass.getDeclaredConstructor().newInstance();
			Method m = factoryClass.getMethod("createView", types);
			return m.invoke(factory, args);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("View factory " + factoryClass.getName() + " failed", e);
		}
	}
}
