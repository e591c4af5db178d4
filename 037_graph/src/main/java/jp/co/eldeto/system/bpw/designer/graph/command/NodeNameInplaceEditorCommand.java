/*
 * In-place edit command for a node's name: the overrides store the edited text as the node name in
 * the node's basic info and set it as the node widget's label.
 */
package jp.co.eldeto.system.bpw.designer.graph.command;

import jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene;
import jp.co.eldeto.system.bpw.designer.graph.widget.BPWNodeWidget;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

import org.netbeans.api.visual.action.TextFieldInplaceEditor;
import org.netbeans.api.visual.widget.Widget;

public class NodeNameInplaceEditorCommand extends AbstractInplaceEditorCommand<NodeModel> {

	public NodeNameInplaceEditorCommand(String label,
			                            BPWGraphScene scene,
			                            TextFieldInplaceEditor inplaceEditor,
			                            Widget widget,
			                            String text) {
		super(label, scene, inplaceEditor, widget, text);
	}

	@Override
	protected void setValueToModel(NodeModel nodeModel, String text) {
		nodeModel.getBasicInfo().setNodeName(text);
	}

	@Override
	protected void setValueToWidget(Widget widget, String text) {
		// Throws ClassCastException unless the edited widget is the node widget for this model.
		BPWNodeWidget nodeWidget = (BPWNodeWidget)widget;
		nodeWidget.setLabel(text);
	}

}
