package jp.co.eldeto.system.workflow.plugin.rule.condition;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.listener.impl.WorkflowRouteSelectListener;
import jp.co.eldeto.system.workflow.listener.param.WorkflowRouteSelectParameter;

/**
 * ルート選択条件のイベントクラス
 * 
 * パラメータに "|" 区切りで指定したノードIDを後続ノードとして選択する。
 */
public class RouteSelectCondition extends WorkflowRouteSelectListener {

	/**
	 * 後続ノードを選択する。
	 * 
	 * @param workflowParam 設定したイベントが発火時にワークフローに渡すパラメータの集合
	 * @param nextNodeIds 後続ノードID
	 * @return 選択した後続ノードID
	 * @throws WorkflowException イベント内のすべての例外のラップ
	 */
	@Override
	public String[] execute(WorkflowRouteSelectParameter workflowParam,
			String[] nextNodeIds) throws WorkflowException {
		
		// パラメータに指定された後続のノードIDを取得する
		String nodeIds = workflowParam.getParameter();
		// An empty result selects no successor nodes. Returned IDs are not checked against
		// nextNodeIds, and empty segments such as "a||b" are returned as-is.
		if (nodeIds == null || "".equals(nodeIds)) {
			// 指定なしの場合は空の配列を返す
			return new String[]{};
		}
		// パイプで分割してノードIDを返す
		return nodeIds.split("\\|");
	}
}
