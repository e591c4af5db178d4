/*
 * Callback interface for changes to a diagram context: nodes and flows added or removed, a flow's
 * source or target moved to another node, and the lock state switched.
 */
package jp.co.eldeto.system.bpw.designer.graph;

import java.util.EventListener;

import jp.co.eldeto.system.bpw.designer.model.FlowModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

public interface ContextListener extends EventListener {
	void added(NodeModel node);
	void removed(NodeModel node);

	void added(FlowModel edge, NodeModel sourceNode, NodeModel targetNode);
	void removed(FlowModel edge);

	void sourceReconnected(FlowModel edge, NodeModel source);
	void targetReconnected(FlowModel edge, NodeModel target);

	void locked(boolean lock);
}
