package jp.co.eldeto.system.workflow.engine.core.event;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.system.workflow.engine.common.ActionEventType;
import jp.co.eldeto.system.workflow.engine.core.ActiveMatter;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;

/**
 * 指定ノードに遷移するイベント
 *
 */
public class ForwardEvent4AppointNode extends AbstractForwardEventBase {

	private String completeNodeId;

	private String[] startNodeId;

	/**
	 * インスタンスを生成します。
	 * @param groupId グループID
	 * @param locale ロケール
	 * @param flow 処理中のフロー
	 * @param wfItem 稼働データ
	 * @param completeNodeId 完了ノードID
	 * @param startNodeId 開始ノードIDリスト
	 * @param params パラメータ
	 * @param userParam ユーザ独自パラメータ
	 * @param eventType アクションイベントタイプ
	 * @param actionId アクションID
	 */
	public ForwardEvent4AppointNode(String groupId, Locale locale,
			Flow flow, ActiveMatter wfItem, String completeNodeId,
			String[] startNodeId, ForwardParams params,
			Map<String, Object> userParam, ActionEventType eventType,
			String actionId) {
		super(groupId, locale, flow, wfItem, params, userParam,
				eventType, actionId);
		this.completeNodeId = completeNodeId;
		this.startNodeId = startNodeId;
	}

	/**
	 * 完了ノードを取得します。
	 * @return ノード
	 */
	@Override
	protected Node getCompleteNode() {
		return currentFlow.getNode(completeNodeId);
	}

	/**
	 * 開始ノードを取得します。
	 * @return ノード
	 */
	@Override
	protected Node[] getStartNode() {
		// The marker is checked before any lookup, so an array that mixes it with real node IDs
		// yields only the temporary node, and the real IDs are dropped.
		if (Arrays.asList(startNodeId).contains(
				"###COMPLETE_POINT_ID")) {
			// 完了点が指定された場合は仮のノードを返す
			Node tempNode = new Node();
			tempNode.setId("###COMPLETE_POINT_ID");
			return new Node[] { tempNode };
		}

		//指定ノードを取得
		return currentFlow.getNode(startNodeId);
	}
}
