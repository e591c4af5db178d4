/*
 * Undoable edit that replaces the reference executors held in a node's target info.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.operations;

import java.util.Arrays;
import java.util.List;

import jp.co.eldeto.system.bpw.designer.client.ui.editors.BPWEditor;
import jp.co.eldeto.system.bpw.designer.model.ExecutorInfoModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

/**
 * ReferenceInfo用のOperation
 */
public class SetReferenceInfoOperation extends AbstractSetExecutorListOperation {

	/**
	 * コンストラクタ
	 *
	 * @param label ラベル
	 * @param nodeModel ノード
	 * @param newValue 変更後のリスト
	 * @param editor エディタ
	 */
	public SetReferenceInfoOperation(String label, NodeModel nodeModel, List<ExecutorInfoModel> newValue, BPWEditor editor) {
		// The before list is the node's reference executors at the time the operation is built.
		super(label, nodeModel, Arrays.asList(nodeModel.getTargetInfo().getReferenceInfo()), newValue, editor);
	}

	@Override
	protected void setValue(NodeModel nodeModel, List<ExecutorInfoModel> value) {
		// Only the reference array is replaced; the target executors and kind flag in the same
		// target info are not changed.
		nodeModel.getTargetInfo().setReferenceInfo(value.toArray(new ExecutorInfoModel[value.size()]));
	}
}
