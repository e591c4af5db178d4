/*
 * Undoable edit that replaces a node's target executors, works out the target kind flag again from
 * them, and then asks the editor to refresh that node.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.operations;

import java.util.Arrays;
import java.util.List;

import jp.co.eldeto.system.bpw.designer.client.ui.editors.BPWEditor;
import jp.co.eldeto.system.bpw.designer.model.ExecutorInfoModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;
import jp.co.eldeto.system.bpw.designer.model.TargetInfoOptionModel;

/**
 * 実行者選択選択時の実行者用のOperation
 */
public class SetTargetInfoOperation extends AbstractSetExecutorListOperation {

	/**
	 * コンストラクタ
	 *
	 * @param label ラベル
	 * @param nodeModel ノード
	 * @param newValue 変更後のリスト
	 * @param editor エディタ
	 */
	public SetTargetInfoOperation(String label, NodeModel nodeModel, List<ExecutorInfoModel> newValue, BPWEditor editor) {
		super(label, nodeModel, Arrays.asList(nodeModel.getTargetInfo().getTargetInfo()), newValue, editor);
	}

	@Override
	protected void setValue(NodeModel nodeModel, List<ExecutorInfoModel> value) {

		// 実行者の種別が全て同じならその種別、混在していれば"6"を実行者フラグに設定する
		TargetInfoOptionModel targetInfoOptionModel = nodeModel.getTargetInfo();
		// The flag is computed from the array read back from the model after this store, and the
		// editor is refreshed only after both values are set.
		targetInfoOptionModel.setTargetInfo(value.toArray(new ExecutorInfoModel[value.size()]));
		String targetKindFlg = getTargetKindFlg(targetInfoOptionModel.getTargetInfo());
		targetInfoOptionModel.setTargetKindFlg(targetKindFlg);

		// 変更したアイテムに対してControlやNodeを再設定する
		getEditor().refreshTargetInfo(getNodeModel());
	}

	/**
	 * 実行者フラグを返す。
	 *
	 * @param targets 対象
	 * @return 実行者フラグ
	 */
	private String getTargetKindFlg(ExecutorInfoModel[] targets) {

		// Stays null when there are no targets, so an empty list stores a null flag.
		String targetKindFlg = null;

		for (ExecutorInfoModel target : targets) {
			// A target whose kind code is null leaves the flag unset, so the kind of the next
			// target counts as the first.
			if (targetKindFlg == null) {

				// 初回
				targetKindFlg = target.getKindCd();

			} else if (!targetKindFlg.equals(target.getKindCd())) {
				// 同じフラッグが連続しないときは終了
				targetKindFlg = "6";
				// Example: kinds 1, 1, 3 give 1 after two targets, then 6 at the third, and any
				// later targets are not read; kinds 2, 2 give 2.
				break;
			}
		}

		return targetKindFlg;
	}

}
