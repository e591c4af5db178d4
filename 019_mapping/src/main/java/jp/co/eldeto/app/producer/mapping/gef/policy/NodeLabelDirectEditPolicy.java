/*
 * Turns a finished direct edit into a ChangeNodeNameCommand for the host's model, using the
 * trimmed box text. While the user types, it mirrors the cell editor value onto the label, but
 * only for constant nodes.
 */
package jp.co.eldeto.app.producer.mapping.gef.policy;

import jp.co.eldeto.app.producer.mapping.gef.command.ChangeNodeNameCommand;
import jp.co.eldeto.app.producer.mapping.gef.model.MappingNodeModel;
import jp.co.eldeto.app.producer.mapping.gef.parts.ConstantEditPart;

import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.DirectEditPolicy;
import org.eclipse.gef.requests.DirectEditRequest;
import org.eclipse.swt.widgets.Text;

/**
 * ラベルのダイレクトエディットポリシー
 */
public class NodeLabelDirectEditPolicy extends DirectEditPolicy
{
    /**
     * マッピングノードを更新するコマンドを生成する
     */
	protected Command getDirectEditCommand(DirectEditRequest request)
    {
        Text text = (Text) request.getCellEditor().getControl();

		// Surrounding whitespace is dropped, so "  total " is stored as "total".
		ChangeNodeNameCommand cmd = new ChangeNodeNameCommand(
			(MappingNodeModel) getHost().getModel(), text.getText().trim());
	            
		return cmd;
    }

    /**
     * ラベルのテキストを変更する
     */
    protected void showCurrentEditValue(DirectEditRequest request)
    {
		String value = (String) request.getCellEditor().getValue();
		// The host is cast to NodeEditPart, so any other kind of host part throws
		// ClassCastException here.
		NodeEditPart nodeEditPart = (NodeEditPart)getHost();
		
		// Only ConstantEditPart hosts get a live label preview; other node parts show nothing
		// while editing.
		if (nodeEditPart instanceof ConstantEditPart)
		{
			((ConstantEditPart)nodeEditPart).setLabelText(value);
		}
	}

}
