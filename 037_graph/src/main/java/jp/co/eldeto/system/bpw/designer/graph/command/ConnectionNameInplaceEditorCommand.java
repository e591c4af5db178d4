/*
 * In-place edit command for a flow's name: the overrides copy the edited text into the flow
 * model's name and onto the connection widget's label.
 */
package jp.co.eldeto.system.bpw.designer.graph.command;

import jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene;
import jp.co.eldeto.system.bpw.designer.graph.widget.BPWConnectionWidget;
import jp.co.eldeto.system.bpw.designer.model.FlowModel;

import org.netbeans.api.visual.action.TextFieldInplaceEditor;
import org.netbeans.api.visual.widget.Widget;

public class ConnectionNameInplaceEditorCommand extends AbstractInplaceEditorCommand<FlowModel> {

	public ConnectionNameInplaceEditorCommand(String label,
			                                  BPWGraphScene scene,
			                                  TextFieldInplaceEditor inplaceEditor,
			                                  Widget widget,
			                                  String text) {
		super(label, scene, inplaceEditor, widget, text);
	}

	@Override
	protected void setValueToModel(FlowModel flowModel, String text) {
		flowModel.setName(text);
	}

	@Override
	protected void setValueToWidget(Widget widget, String text) {
		// Throws ClassCastException unless the widget given to the constructor is the connection
		// widget that draws this flow.
		BPWConnectionWidget connectionWidget = (BPWConnectionWidget)widget;
		connectionWidget.setLabel(text);
	}

}
