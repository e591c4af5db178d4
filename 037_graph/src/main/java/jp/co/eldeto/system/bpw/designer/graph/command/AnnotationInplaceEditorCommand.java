/*
 * In-place edit command for an annotation node: the two overrides write the edited text into the
 * node's annotation info and onto the annotation widget, so the model and the drawing show the
 * same text.
 */
package jp.co.eldeto.system.bpw.designer.graph.command;

import jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene;
import jp.co.eldeto.system.bpw.designer.graph.widget.BPWAnnotationWidget;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

import org.netbeans.api.visual.action.TextFieldInplaceEditor;
import org.netbeans.api.visual.widget.Widget;

public class AnnotationInplaceEditorCommand extends AbstractInplaceEditorCommand<NodeModel> {

	public AnnotationInplaceEditorCommand(String label,
			                              BPWGraphScene scene,
			                              TextFieldInplaceEditor inplaceEditor,
			                              Widget widget,
			                              String text) {
		super(label, scene, inplaceEditor, widget, text);
	}

	@Override
	protected void setValueToModel(NodeModel nodeModel, String text) {
		nodeModel.getAnnotationInfo().setAnnotationText(text);
	}

	@Override
	protected void setValueToWidget(Widget widget, String text) {
		// The cast throws ClassCastException unless the command was built with the annotation
		// widget for this node.
		BPWAnnotationWidget annotationWidget = (BPWAnnotationWidget)widget;
		annotationWidget.setText(text);
	}

}
