/*
 * Runs user-lookup plugins for the engine. Each of the five public methods takes the extension
 * point and plugin ID from the caller and resolves them through a new WorkflowPluginObjectCacher
 * on every call. It invokes the first resolved object that is a SearchEventListener or a
 * ScriptScope. A null lookup raises EngineException; an empty array, no matching element, or a
 * script whose result flag is false gives null. The class holds no state beyond its logger, so the
 * methods can be called in any order.
 */
package jp.co.eldeto.system.workflow.engine.core.listener;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.display.ScriptScope;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.common.TargetType;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowJavaScriptPluginResult;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowPluginObjectCacher;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowScriptPluginUtil;
import jp.co.eldeto.system.workflow.plugin.common.UserInfo;
import jp.co.eldeto.system.workflow.plugin.common.UserOrgzInfo;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * エンジンから拡張検索処理のリスナを実行するクラス
 */
public class SearchListenerContext {

	/** ロガー */
	private static Logger logger = Logger.getLogger(SearchListenerContext.class);

	/**
	 * コンストラクタ
	 */
	public SearchListenerContext() {
	}
	
	/**
	 * ユーザコードから各種ユーザ情報(ユーザ名、会社名 etc)を取得する
	 * <ol>
	 * <li>プラグイン実装クラスを取得する（キャッシュされている場合はキャッシュから取得する）</li>
	 * <li>プラグインの実装クラスを呼び出す</li>
	 * <li>結果を返却する</li>
	 * </ol>
	 *
	 * @param groupId グループID
	 * @param locale 地域
	 * @param baseDate 基準日
	 * @param extensionPoint 実行する拡張ポイント
	 * @param pluginId 実行する拡張ポイントのプラグインID
	 * @param targetLocales 対象ロケール群
	 * @param userCode ユーザコード
	 * @return ユーザ情報
	 * @throws WorkflowException プラグインが取得できない場合、またはプラグインの実装時に発生した例外
	 */
	public Map<String, UserOrgzInfo> getUserOrgzName(String groupId, Locale locale, Date baseDate,
			String extensionPoint, String pluginId,
			Locale[] targetLocales, String... userCode)
			throws WorkflowException {

		// The debug message keys differ per method, so the log shows which lookup was attempted.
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

		// Null from the cacher means the plugin could not be found and is turned into
		// EngineException.
		if (processes == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						WorkflowUtil.getMessage(locale, "IMW.LOG.INF.1009", extensionPoint, pluginId));
			}
			throw new EngineException("IMW.SRV.ERR.0622");
		}

		// Only the first element that is a listener or a ScriptScope is used; other element types
		// are passed over.
		for (Object process : processes) {

			// リスナを実装したクラスか
			if (process instanceof SearchEventListener) {
				return ((SearchEventListener) process).getUserOrgzName(groupId, locale, baseDate,
						targetLocales, userCode);
			}

			// 実行対象が ScriptScopeの場合は、使用できるメソッドを特定する
			// メソッド内容は、実装クラスが使用できるメソッドと差異が無い
			else if (process instanceof ScriptScope) {
				// The script receives only the user codes, locale and base date in that order;
				// groupId and targetLocales are not handed to it.
				WorkflowJavaScriptPluginResult result = WorkflowScriptPluginUtil.executeScriptScope(
						(ScriptScope) process, "getUserOrgzName", Map.class, userCode, locale, baseDate);
				return (result.isResultFlag()) ? (Map<String, UserOrgzInfo>) result.getData() : null;
			}
		}

		return null;
	}

	/**
	 * アクターユーザに対して所属コードを取得する
	 *
	 */
	public Map<TargetType, List<String>> getCodesFromUser(String groupId, Locale locale, Date baseDate,
			String extensionPoint, String pluginId,
			String userCode)
			throws WorkflowException {

		// This lookup resolves the plugin and dispatches in the same way as getUserOrgzName.
		if (logger.isDebugEnabled()) {
			logger.debug(
					WorkflowUtil.getMessage(locale, "IMW.LOG.INF.1010", extensionPoint, pluginId));
		}

		// 拡張ポイント実行オブジェクトの取得
		Object[] processes = new WorkflowPluginObjectCacher(groupId, locale).getExecuteObject(
				extensionPoint,
				pluginId,
				"extend/java/class",
				"extend/script/file");

		if (processes == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						WorkflowUtil.getMessage(locale, "IMW.LOG.INF.1011", extensionPoint, pluginId));
			}
			throw new EngineException("IMW.SRV.ERR.0622");
		}

		for (Object process : processes) {

			// リスナを実装したクラスか
			if (process instanceof SearchEventListener) {
				// A Java listener receives groupId first, while the script call below receives
				// userCode, locale and baseDate.
				return ((SearchEventListener) process).getCodesFromUser(groupId, locale, baseDate, userCode);
			}

			// 実行対象が ScriptScopeの場合は、使用できるメソッドを特定する
			// メソッド内容は、実装クラスが使用できるメソッドと差異が無い
			else if (process instanceof ScriptScope) {
				WorkflowJavaScriptPluginResult result = WorkflowScriptPluginUtil.executeScriptScope(
						(ScriptScope) process, "getCodesFromUser", Map.class, userCode, locale, baseDate);
				// The script's data is cast unchecked to the map type, so its keys and values must
				// already have the expected types.
				return (result.isResultFlag()) ? (Map<TargetType, List<String>>) result.getData() : null;
			}
		}
		return null;
	}

	/**
	 * 指定したユーザコードから、絞込み条件コードを取得する。
	 */
	public Map<String, String[]> getSearchConditionCodesFromUser(String groupId, Locale locale, Date baseDate,
			String extensionPoint, String pluginId,
			String userCode)
			throws WorkflowException {

		// Resolves and dispatches in the same way as getCodesFromUser, calling
		// getSearchConditionCodesFromUser by name for scripts.
		if (logger.isDebugEnabled()) {
			logger.debug(
					WorkflowUtil.getMessage(locale, "IMW.LOG.INF.1010", extensionPoint, pluginId));
		}

		// 拡張ポイント実行オブジェクトの取得
		Object[] processes = new WorkflowPluginObjectCacher(groupId, locale).getExecuteObject(
				extensionPoint,
				pluginId,
				"extend/java/class",
				"extend/script/file");

		if (processes == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						WorkflowUtil.getMessage(locale, "IMW.LOG.INF.1011", extensionPoint, pluginId));
			}
			throw new EngineException("IMW.SRV.ERR.0622");
		}

		for (Object process : processes) {

			// リスナを実装したクラスか
			if (process instanceof SearchEventListener) {
				return ((SearchEventListener) process).getSearchConditionCodesFromUser(groupId, locale, baseDate, userCode);
			}

			// 実行対象が ScriptScopeの場合は、使用できるメソッドを特定する
			// メソッド内容は、実装クラスが使用できるメソッドと差異が無い
			else if (process instanceof ScriptScope) {
				WorkflowJavaScriptPluginResult result = WorkflowScriptPluginUtil.executeScriptScope(
						(ScriptScope) process, "getSearchConditionCodesFromUser", Map.class, userCode, locale, baseDate);
				// Each map value is expected to be a String array; the cast is unchecked.
				return (result.isResultFlag()) ? (Map<String, String[]>) result.getData() : null;
			}
		}
		return null;
	}

	/**
	 * 指定したユーザコード群から、ユーザ情報を取得する。<br>
	 *
	 * @param groupId グループID
	 * @param locale ロケール
	 * @param baseDate 基準日
	 * @param extensionPoint 実行する拡張ポイント
	 * @param pluginId 実行する拡張ポイントのプラグインID
	 * @param userCodes ユーザコード群
	 * @param targetLocales 対象ロケール群
	 * @return ユーザ情報(Map<ユーザーコード、ユーザー情報リスト>)
	 */
	public Map<String, List<UserInfo>> getUserInfo(String groupId, Locale locale, Date baseDate,
			String extensionPoint, String pluginId,
			String[] userCodes,
			Locale[] targetLocales)
			throws WorkflowException {

		// The Java listener gets targetLocales before userCodes, in the order the interface
		// declares.
		if (logger.isDebugEnabled()) {
			logger.debug(
					WorkflowUtil.getMessage(locale, "IMW.LOG.INF.1012", extensionPoint, pluginId));
		}

		// 拡張ポイント実行オブジェクトの取得
		Object[] processes = new WorkflowPluginObjectCacher(groupId, locale).getExecuteObject(
				extensionPoint,
				pluginId,
				"extend/java/class",
				"extend/script/file");

		if (processes == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						WorkflowUtil.getMessage(locale, "IMW.LOG.INF.1013", extensionPoint, pluginId));
			}
			throw new EngineException("IMW.SRV.ERR.0622");
		}

		for (Object process : processes) {

			// リスナを実装したクラスか
			if (process instanceof SearchEventListener) {
				return ((SearchEventListener) process).getUserInfo(groupId, locale, baseDate, targetLocales, userCodes);
			}

			// 実行対象が ScriptScopeの場合は、使用できるメソッドを特定する
			// メソッド内容は、実装クラスが使用できるメソッドと差異が無い
			else if (process instanceof ScriptScope) {
				// The whole userCodes array is passed to the script as one argument; targetLocales
				// is not passed.
				WorkflowJavaScriptPluginResult result = WorkflowScriptPluginUtil.executeScriptScope(
						(ScriptScope) process, "getUserInfo", Map.class, userCodes, locale, baseDate);
				return (result.isResultFlag()) ? (Map<String, List<UserInfo>>) result.getData() : null;
			}
		}
		return null;
	}

	/**
	 * Fetches a user's main affiliation through the named plugin, using the same lookup and
	 * dispatch as the other methods. The script branch expects an array instead of a list.
	 */
	public List<UserOrgzInfo> getMainOrgzCode(String groupId, Locale locale, Date baseDate,
			String extensionPoint, String pluginId,
			String userCode)
			throws WorkflowException {

		if (logger.isDebugEnabled()) {
			logger.debug(
					WorkflowUtil.getMessage(locale, "IMW.LOG.INF.1014", extensionPoint, pluginId));
		}

		// 拡張ポイント実行オブジェクトの取得
		Object[] processes = new WorkflowPluginObjectCacher(groupId, locale).getExecuteObject(
				extensionPoint,
				pluginId,
				"extend/java/class",
				"extend/script/file");

		if (processes == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						WorkflowUtil.getMessage(locale, "IMW.LOG.INF.1015", extensionPoint, pluginId));
			}
			throw new EngineException("IMW.SRV.ERR.0622");
		}

		for (Object process : processes) {

			// リスナを実装したクラスか
			if (process instanceof SearchEventListener) {
				return ((SearchEventListener) process).getMainOrgzCode(groupId, locale, baseDate, userCode);
			}

			// 実行対象が ScriptScopeの場合は、使用できるメソッドを特定する
			// メソッド内容は、実装クラスが使用できるメソッドと差異が無い
			else if (process instanceof ScriptScope) {
				// The script is invoked under the name "getMainOrgzCode" with a UserOrgzInfo[]
				// return type, and its data is then cast to UserOrgzInfo[].
				WorkflowJavaScriptPluginResult result = WorkflowScriptPluginUtil.executeScriptScope(
						(ScriptScope) process, "getMainOrgzCode", UserOrgzInfo[].class, userCode, locale, baseDate);
				// Arrays.asList wraps the returned array in a fixed-size list, so callers that try
				// to add or remove elements get UnsupportedOperationException.
				return (result.isResultFlag()) ? Arrays.asList((UserOrgzInfo[]) result.getData()) : null;
			}
		}
		return null;
	}

}
