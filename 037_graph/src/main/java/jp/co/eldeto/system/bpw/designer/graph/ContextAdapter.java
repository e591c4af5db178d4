/*
 * Gives every ContextListener callback an empty body, so a listener subclass overrides only the
 * events it reacts to, as RouteNameContextListener does for source reconnection.
 */
package jp.co.eldeto.system.bpw.designer.graph;

import jp.co.eldeto.system.bpw.designer.model.FlowModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

public abstract class ContextAdapter implements ContextListener {
	@Override
	public void added(NodeModel node) {
	}

	@Override
	public void added(FlowModel edge, NodeModel sourceNode, NodeModel targetNode) {
	}

	@Override
	public void removed(NodeModel node) {
	}

	@Override
	public void removed(FlowModel edge) {
	}

	@Override
	public void sourceReconnected(FlowModel edge, NodeModel source) {
	}

	@Override
	public void targetReconnected(FlowModel edge, NodeModel target) {
	}

	@Override
	public void locked(boolean lock) {
	}
}
