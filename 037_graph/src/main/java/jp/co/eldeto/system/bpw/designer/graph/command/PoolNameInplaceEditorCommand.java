/*
 * In-place edit command for a pool's name: the overrides store the edited text as the pool name in
 * the node's pool info and show it on the pool widget.
 */
package jp.co.eldeto.system.bpw.designer.graph.command;

import jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene;
import jp.co.eldeto.system.bpw.designer.graph.widget.BPWPoolWidget;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

import org.netbeans.api.visual.action.TextFieldInplaceEditor;
import org.netbeans.api.visual.widget.Widget;

public class PoolNameInplaceEditorCommand extends AbstractInplaceEditorCommand<NodeModel> {

	public PoolNameInplaceEditorCommand(String label,
			                            BPWGraphScene scene,
			                            TextFieldInplaceEditor inplaceEditor,
			                            Widget widget,
			                            String text) {
		super(label, scene, inplaceEditor, widget, text);
	}

	@Override
	protected void setValueToModel(NodeModel nodeModel, String text) {
		nodeModel.getPoolInfo().setPoolName(text);
	}

	@Override
	protected void setValueToWidget(Widget widget, String text) {
		// Throws ClassCastException unless the edited widget is the pool widget for this model.
		BPWPoolWidget poolWidget = (BPWPoolWidget)widget;
		poolWidget.setName(text);
	}

}
