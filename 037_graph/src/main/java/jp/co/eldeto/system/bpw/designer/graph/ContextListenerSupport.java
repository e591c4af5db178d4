/*
 * Holds registered context listeners and forwards each fired event to every one of them, passing
 * the event's arguments unchanged.
 */
package jp.co.eldeto.system.bpw.designer.graph;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.system.bpw.designer.model.FlowModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

public class ContextListenerSupport {
	/**
	 * Listeners are notified in registration order. A listener registered twice is called twice,
	 * and an exception thrown by a listener stops delivery to the listeners after it.
	 */
	private final List<ContextListener> listeners = new ArrayList<ContextListener>();

	public void addContextListener(ContextListener listener) {
		listeners.add(listener);
	}

	public void fireAdded(NodeModel node) {
		for (ContextListener listener : listeners) {
			listener.added(node);
		}
	}

	/**
	 * Edge additions carry both end nodes, so listeners need not look them up.
	 */
	public void fireAdded(FlowModel edge, NodeModel sourceNode, NodeModel targetNode) {
		for (ContextListener listener : listeners) {
			listener.added(edge, sourceNode, targetNode);
		}
	}

	public void fireRemoved(NodeModel node) {
		for (ContextListener listener : listeners) {
			listener.removed(node);
		}
	}

	public void fireRemoved(FlowModel edge) {
		for (ContextListener listener : listeners) {
			listener.removed(edge);
		}
	}

	public void fireSourceReconnected(FlowModel edge, NodeModel source) {
		for (ContextListener listener : listeners) {
			listener.sourceReconnected(edge, source);
		}
	}

	public void fireTargetReconnected(FlowModel edge, NodeModel target) {
		for (ContextListener listener : listeners) {
			listener.targetReconnected(edge, target);
		}
	}

	/**
	 * The new lock state goes straight to each listener's locked callback.
	 */
	public void fireLock(boolean lock) {
		for (ContextListener listener : listeners) {
			listener.locked(lock);
		}
	}
}
