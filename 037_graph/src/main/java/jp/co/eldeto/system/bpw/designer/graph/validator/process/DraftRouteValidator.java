/*
 * Checks route rules that apply only when the process kind is "2". It scans every model node once.
 * Along the way it counts nodes of type switch, switch_terminate, flow or flow_terminate, and it
 * records whether any "work" node's first target entry has kind code "7". A third counted node
 * fails with ERR0117 during the scan, and finishing the scan without such a work node fails with
 * ERR0119. Other process kinds pass unchecked.
 */
package jp.co.eldeto.system.bpw.designer.graph.validator.process;

import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.validator.RouteCheckException;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;
import jp.co.eldeto.system.bpw.designer.model.TargetInfoOptionModel;

public class DraftRouteValidator implements ProcessValidator {

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.bpw.designer.graph.validator.process.ProcessValidator#validate(jp.co.eldeto.system.bpw.designer.graph.BPWContext)
	 */
	@Override
	public void validate(BPWContext context) throws RouteCheckException {
		// 経由情報の確認
		this.checkDraftRoute(context);
	}


	/**
	 * 経由情報の確認<br>
	 * １．業務分類が「稟議ワークフロー」で、ルーティングノード・フローノードが３つ以上存在する。<br>
	 * ２．業務分類が「稟議ワークフロー」で、稟議起案ワークノードが存在していない。<br>
	 *
	 * @param context 業務フローのグラフ情報
	 * @exception RouteCheckException チェック結果
	 */
	private void checkDraftRoute(BPWContext context) throws RouteCheckException {

		if( context.getProcessKind().equals( "2" ) ){

			// 業務分類が稟議ワークフローの場合

			boolean draftRootTaskExt = false;

			// フローノード数
			int flowNodeCount = 0;

			NodeModel[] nodes = context.getModel().getNodes();

			for (NodeModel node : nodes) {

				String nodeType = node.getNodeType();

				// ルーティングノード、フローノードなら
				if (nodeType.equals("switch")
						|| nodeType.equals("switch_terminate")
						|| nodeType.equals("flow")
						|| nodeType.equals("flow_terminate")) {

					// ルーティングノード・フローノードが３つ以上ある場合は異常終了
					if (flowNodeCount > 1) {
						// The test runs before the increment, so the first two counted nodes pass
						// (counts 0 and 1) and the third throws, when the count is already 2.
						throw new RouteCheckException("ERR0117");
					}

					flowNodeCount++;
				}

				// ワークノードの場合
				else if (nodeType.equals("work")) {

					// Only the first target entry is inspected, so a kind "7" in a later entry
					// does not set the flag.
					TargetInfoOptionModel target = node.getTargetInfo();

					// 稟議起案ノード(対象者:7)が存在する場合
					if (target != null && target.getTargetInfo().length > 0
							&& target.getTargetInfo()[0].getKindCd().equals( "7" )) {

						// 稟議起案ノード存在フラグを立てる
						draftRootTaskExt = true;
					}
				}
			}

			// 稟議起案ノードが存在しない場合
			if (!draftRootTaskExt) {
				// This runs after the loop, so when both rules are broken, ERR0117 is the one
				// reported.
				throw new RouteCheckException("ERR0119");
			}
		}
	}
}
