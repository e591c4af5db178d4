/*
 * Builds the search condition for flows a user may apply for by running the plugin registered
 * under one fixed extension point and plugin ID. WorkflowPluginObjectCacher resolves that plugin
 * into objects that are either Java classes implementing ApplyFlowSearchEventListener or script
 * scopes. The first object of either kind is invoked, and its map is returned to the caller.
 */
package jp.co.eldeto.system.workflow.engine.core.listener;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.workflow.application.model.condition.OrgzAuthCondition;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.display.ScriptScope;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowJavaScriptPluginResult;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowPluginObjectCacher;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowScriptPluginUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * エンジンから拡張検索処理のリスナを実行するクラス
 */
public class ApplyFlowSearchEventListenerContext {

	/** ロガー */
	private static Logger logger = Logger.getLogger(ApplyFlowSearchEventListenerContext.class);

	/**
	 * コンストラクタ
	 */
	public ApplyFlowSearchEventListenerContext() {
	}

	/**
	 * 申請可能なフローを検索するための検索条件を生成する
	 * <ol>
	 * <li>プラグイン実装クラスを取得する（キャッシュされている場合はキャッシュから取得する）</li>
	 * <li>プラグインの実装クラスを呼び出す</li>
	 * <li>結果を返却する</li>
	 * </ol>
	 *
	 * @param groupId グループID
	 * @param locale 地域
	 * @param baseDate 基準日
	 * @param userCd ユーザーコード
	 * @param orgzAuthCond 申請権限情報
	 * @return 検索条件
	 * @throws WorkflowException プラグインが取得できない場合、またはプラグインの実装時に発生した例外
	 */
	public Map<String, List<Object>> createSearchCondition(String groupId, Locale locale, Date baseDate, String userCd,
			OrgzAuthCondition orgzAuthCond) throws WorkflowException {
		// 実行する拡張ポイントリスナータイプ
		String extensionPoint = "jp.co.eldeto.workflow.plugin.standard.target.user.attach";
		// 実行する拡張ポイントのプラグインID
		String pluginId = "jp.co.eldeto.workflow.plugin.standard.target.user.attach.apply_flow_search";

		// Logs the extension point and plugin ID before lookup, only when debug logging is on.
		if (logger.isDebugEnabled()) {
			logger.debug(
					WorkflowUtil.getMessage(locale, "IMW.LOG.INF.1008", extensionPoint, pluginId));
		}

		// 拡張ポイント実行オブジェクトの取得
		Object[] processes = new WorkflowPluginObjectCacher(groupId, locale).getExecuteObject(
				extensionPoint,
				pluginId,
				"extend/java/class",
				"extend/script/file");

		// A null lookup result means no plugin could be resolved, which is raised as
		// EngineException rather than returned as null.
		if (processes == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						WorkflowUtil.getMessage(locale, "IMW.LOG.INF.1009", extensionPoint, pluginId));
			}
			throw new EngineException("IMW.SRV.ERR.0622");
		}

		// Elements that are neither a listener nor a ScriptScope are skipped. The first match
		// returns at once, so later elements are never run.
		for (Object process : processes) {

			// リスナを実装したクラスか
			if (process instanceof ApplyFlowSearchEventListener) {
				return ((ApplyFlowSearchEventListener) process).createSearchCondition(groupId, 
						locale, baseDate, userCd, orgzAuthCond);
			}

			// 実行対象が ScriptScopeの場合は、使用できるメソッドを特定する
			// メソッド内容は、実装クラスが使用できるメソッドと差異が無い
			else if (process instanceof ScriptScope) {
				// The script function is called by name with Map as its expected result type and
				// receives all five arguments in the interface's order.
				WorkflowJavaScriptPluginResult result = WorkflowScriptPluginUtil.executeScriptScope(
						(ScriptScope) process, "createSearchCondition", Map.class,
						groupId, locale, baseDate, userCd, orgzAuthCond);
				// A script that reports failure through its result flag yields null instead of an
				// exception.
				return (result.isResultFlag()) ? (Map<String, List<Object>>) result.getData() : null;
			}
		}

		// Reached when the array is empty or no element matched either type.
		return null;
	}

}
