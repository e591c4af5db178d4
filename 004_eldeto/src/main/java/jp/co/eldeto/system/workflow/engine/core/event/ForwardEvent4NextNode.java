package jp.co.eldeto.system.workflow.engine.core.event;

import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.system.workflow.engine.common.ActionEventType;
import jp.co.eldeto.system.workflow.engine.core.ActiveMatter;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;

/**
 *
 * 後続ノードに遷移するイベント
 *
 */
public class ForwardEvent4NextNode extends AbstractForwardEventBase {

	private String processNodeId;


	/**
	 * インスタンスを生成します。
	 * @param groupId グループID
	 * @param locale ロケール
	 * @param flow 処理中のフロー
	 * @param wfItem 稼働データ
	 * @param processNodeId 処理中ノードID
	 * @param params パラメータ
	 * @param userParam ユーザ独自パラメータ
	 * @param eventType アクションイベントタイプ
	 * @param actionId アクションID
	 */
	public ForwardEvent4NextNode(String groupId, Locale locale,
			Flow flow, ActiveMatter wfItem, String processNodeId,
			ForwardParams params, Map<String,Object> userParam,
			ActionEventType eventType, String actionId) {
		super(groupId, locale, flow, wfItem, params, userParam, eventType,actionId);
		this.processNodeId = processNodeId;
	}

	/**
	 * 完了ノードを取得します。
	 * @return ノード
	 */
	@Override
	protected Node getCompleteNode() {
		// The node being processed is both the one that completes and the one whose successors
		// become the start nodes.
		return this.currentFlow.getNode(processNodeId);
	}

	/**
	 * 開始ノードを取得します。
	 * @return ノード
	 */
	@Override
	protected Node[] getStartNode() {

		//処理中ノードの後続ノードを取得
		return this.currentFlow.getNode(processNodeId).getNextNode();
	}
}
