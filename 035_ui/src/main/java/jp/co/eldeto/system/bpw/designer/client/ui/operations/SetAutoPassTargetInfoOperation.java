/*
 * Undoable edit that replaces the auto-pass target executors of a node.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.operations;

import java.util.Arrays;
import java.util.List;

import jp.co.eldeto.system.bpw.designer.client.ui.editors.BPWEditor;
import jp.co.eldeto.system.bpw.designer.model.AutoPassInfoOptionModel;
import jp.co.eldeto.system.bpw.designer.model.ExecutorInfoModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

/**
 * 「オートパス情報選択」のAutoPassTarget用のOperation
 */
public class SetAutoPassTargetInfoOperation extends AbstractSetExecutorListOperation {

	/**
	 * コンストラクタ
	 *
	 * @param label ラベル
	 * @param nodeModel ノード
	 * @param newValue 変更後のリスト
	 * @param editor エディタ
	 */
	public SetAutoPassTargetInfoOperation(String label, NodeModel nodeModel, List<ExecutorInfoModel> newValue, BPWEditor editor) {
		// The node's current auto-pass targets are read here, when the operation is built, and
		// become the list that undo restores.
		super(label, nodeModel, Arrays.asList(nodeModel.getAutoPassInfo().getAutoPassTarget()), newValue, editor);
	}

	@Override
	protected void setValue(NodeModel nodeModel, List<ExecutorInfoModel> value) {
		AutoPassInfoOptionModel autoPassInfo = nodeModel.getAutoPassInfo();
		// The list is copied into a new array of the same size, so an empty list stores an empty
		// array rather than null.
		autoPassInfo.setAutoPassTarget(value.toArray(new ExecutorInfoModel[value.size()]));
	}
}
