/*
 * Runs the authority-setting plugins registered for an extension point and plugin ID, with one
 * public method per kind of query: the user list, the target user map, the actual user map, users
 * for a scheduled period, and the user organization map. Each method asks a
 * WorkflowPluginObjectCacher built from the login group and locale for the registered plugin
 * objects. It fails with IMW.SRV.ERR.0618 when none are returned, and hands the call to the first
 * entry that is either the matching Java listener interface or a ScriptScope. Each call builds its
 * own cacher, so the methods need no call order.
 */
package jp.co.eldeto.system.workflow.listener.context;

import java.util.Arrays;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.workflow.application.model.PluginModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.listener.IWorkflowAuthorityEventListener;
import jp.co.eldeto.foundation.workflow.listener.IWorkflowAuthorityExecEventListener;
import jp.co.eldeto.foundation.workflow.listener.IWorkflowAuthorityUserOrgzEventListener;
import jp.co.eldeto.foundation.workflow.listener.model.TargetUserModel;
import jp.co.eldeto.foundation.workflow.listener.model.WorkflowSortCondition;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowAuthorityParameter;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowMatterParameter;
import jp.co.eldeto.foundation.workflow.plugin.authority.im_master.model.UserDataModel;
import jp.co.eldeto.system.display.ScriptScope;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowJavaScriptPluginResult;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowPluginObjectCacher;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowScriptPluginUtil;
import jp.co.eldeto.system.workflow.listener.IWorkflowAuthorityActEventListener;
import jp.co.eldeto.system.workflow.listener.IWorkflowAuthorityExtensionEventListener;
import jp.co.eldeto.system.workflow.listener.model.ITargetData;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.model.TargetActUserDataModel;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * WorkflowAuthorityEventListenerコンテキストクラス<br />
 * 
 * <br />
 */
public class WorkflowAuthorityEventListenerContext extends WorkflowEventListenerContext {
	
	/** ロガー宣言 **/
	private static Logger logger = Logger.getLogger(WorkflowAuthorityEventListenerContext.class);
	
	/**
	 * 権限設定プラグイン処理実行
	 * @param workflowParam  実行ユーザ情報
	 * @param matterParam    案件情報
	 * @param plugin         プラグイン情報
	 * @return UserDataModel リスト
	 * @throws WorkflowException
	 */
	@SuppressWarnings("unchecked")
	public java.util.List<UserDataModel> execute(
			WorkflowAuthorityParameter workflowParam,
			WorkflowMatterParameter matterParam, PluginModel plugin) throws WorkflowException {
		
		// The extension point and plugin ID select which registered plugin objects are loaded
		// below and are also the arguments of every debug message in this method.
		String extensionPoint = plugin.getExtensionPointId();
		String pluginId       = plugin.getPluginId();
		if (logger.isDebugEnabled()) {
			// IMW.LOG.INF.2006:初期化処理開始["{0}"のインスタンス化]
			logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(workflowParam.getLocaleId()), "IMW.LOG.INF.2006", extensionPoint, pluginId));
		}
		
		// 登録プラグインの取得
		Object[] processes = new WorkflowPluginObjectCacher(workflowParam.getLoginGroupId(), LocaleUtil.toLocale(workflowParam.getLocaleId())).getExecuteObject(extensionPoint, pluginId, "extend/java/class", "extend/script/file");

		// The cacher looks plugins up under the Java class and script file entries; a null array
		// means nothing is registered for this pair, and that is an error here rather than an
		// empty result, so the caller gets an exception instead of null.
		if(processes == null) {
			if (logger.isDebugEnabled()) {
				// IMW.LOG.INF.2007:登録されたプラグイン処理がありません[{0}, {1},]
				logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(workflowParam.getLocaleId()), "IMW.LOG.INF.2007", extensionPoint, pluginId));
			}
			throw new WorkflowException("IMW.SRV.ERR.0618");
		}

		// プラグイン処理の実行
		for (Object process : processes ) {
			// Null entries are skipped so a gap in the array does not end the search for a usable
			// plugin.
			if (process == null) {
				continue;
			}
			// Only the first entry that is the Java listener or a ScriptScope is run, and its
			// answer is returned at once; entries of any other type are passed over. For example,
			// with [null, an unrelated object, a script, a Java listener] only the script runs.
			if(process instanceof IWorkflowAuthorityExecEventListener) {
				return ((IWorkflowAuthorityExecEventListener)process).execute(workflowParam, matterParam);
				
			} else if(process instanceof ScriptScope) {
				//スクリプト実行
				WorkflowJavaScriptPluginResult jsResult =
						WorkflowScriptPluginUtil.executeScriptScope((ScriptScope)process, "execute", UserDataModel[].class, workflowParam, matterParam);
				// A false result flag from the script becomes a WorkflowException carrying the
				// script's own message, so the failure is not turned into an empty list.
				if (!jsResult.isResultFlag())
					throw new WorkflowException(jsResult.getMessage());
				// The script must hand back a UserDataModel array; any other value, including
				// null, yields a null list. Arrays.asList wraps the array in a fixed-size list, so
				// callers cannot add or remove users from it.
				if(jsResult.getData() instanceof UserDataModel[]) {
					return Arrays.asList((UserDataModel[])jsResult.getData());
				} else {
					return null;
				}
				
			}
		}
		
		// Reached only when no entry of a supported type was found, such as with an empty array or
		// one holding only unrelated objects; the method then returns null rather than throwing.
		if (logger.isDebugEnabled()) {
			//IMW.LOG.INF.2008:プラグイン処理が実行されませんでした[{0},{1}]
			logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(workflowParam.getLocaleId()), "IMW.LOG.INF.2008", extensionPoint, pluginId));
		}
		return null;
	}

	/**
	 * ユーザ選択プラグイン処理実行
	 * @param workflowParam ワークフローパラメータ
	 * @param matterParam   案件パラメータ
	 * @param sort          ソート条件
	 * @param plugin        プラグイン情報
	 * @return 表示対象ユーザ情報MAP
	 *              key: orgzId, value: ユーザの入ったTargetUserModel配列
	 * @throws WorkflowException
	 */
	@SuppressWarnings("unchecked")
	public java.util.Map<String, TargetUserModel[]> getTargetUserList(
			WorkflowAuthorityParameter workflowParam,
			WorkflowMatterParameter matterParam,
			WorkflowSortCondition[] sort, PluginModel plugin) throws WorkflowException {
		
		// Stays null throughout; it is only the value returned when no supported plugin entry is
		// found.
		java.util.Map<String, TargetUserModel[]> retMap = null;
		String extensionPoint = plugin.getExtensionPointId();
		String pluginId       = plugin.getPluginId();
		if (logger.isDebugEnabled()) {
			// IMW.LOG.INF.2009:初期化処理開始["{0}"のインスタンス化]
			logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(workflowParam.getLocaleId()), "IMW.LOG.INF.2009", extensionPoint, pluginId));
		}

		// 登録プラグインの取得
		Object[] processes = new WorkflowPluginObjectCacher(workflowParam.getLoginGroupId(), LocaleUtil.toLocale(workflowParam.getLocaleId())).getExecuteObject(extensionPoint, pluginId, "extend/java/class", "extend/script/file");
		// Same lookup as in execute; an unregistered extension point and plugin ID pair fails with
		// IMW.SRV.ERR.0618.
		if(processes == null) {
			if (logger.isDebugEnabled()) {
				// IMW.LOG.INF.2010:登録されたプラグイン処理がありません[{0}, {1},]
				logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(workflowParam.getLocaleId()), "IMW.LOG.INF.2010", extensionPoint, pluginId));
			}
			throw new WorkflowException("IMW.SRV.ERR.0618");
		}


		// プラグイン処理の実行
		for (Object process : processes ) {
			if (process == null) {
				continue;
			}
			// Java plugins must implement IWorkflowAuthorityEventListener here; the sort
			// conditions are passed on unchanged, so ordering is left to the plugin.
			if(process instanceof IWorkflowAuthorityEventListener) {
				return ((IWorkflowAuthorityEventListener)process).getTargetUserList(workflowParam, matterParam, sort);
			} else if(process instanceof ScriptScope) {
				//スクリプト実行
				WorkflowJavaScriptPluginResult jsResult =
						WorkflowScriptPluginUtil.executeScriptScope4TargetUserDataMap((ScriptScope)process, "getTargetUserList", workflowParam, matterParam, sort);
				if (!jsResult.isResultFlag())
					throw new WorkflowException(jsResult.getMessage());
				// Only the raw Map type is checked; its key and value types are not, so an element
				// of the wrong type only shows up as a ClassCastException where the caller reads
				// it.
				if(jsResult.getData() instanceof Map) {
					return (Map<String, TargetUserModel[]>)jsResult.getData();
				} else {
					return null;
				}
				
			}
		}
		
		if (logger.isDebugEnabled()) {
			//IMW.LOG.INF.2011:プラグイン処理が実行されませんでした[{0},{1}]
			logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(workflowParam.getLocaleId()), "IMW.LOG.INF.2011", extensionPoint, pluginId));
		}
		
		return retMap;
		
	}

	/**
	 * 実ユーザ選択プラグイン処理実行
	 * @param workflowParam ワークフローパラメータ
	 * @param matterParam   案件パラメータ
	 * @param sort          ソート条件
	 * @param plugin        プラグイン情報
	 * @return 表示対象ユーザ情報MAP
	 *              key: orgzId, value: ユーザの入ったITargetData配列
	 * @throws WorkflowException
	 */
	@SuppressWarnings("unchecked")
	public java.util.Map<String, ITargetData[]> getUserInfoList(
			WorkflowAuthorityParameter workflowParam,
			WorkflowMatterParameter matterParam,
			WorkflowSortCondition[] sort, PluginModel plugin) throws WorkflowException {
		
		// Null fallback, returned when no entry of a supported type is found.
		java.util.Map<String, ITargetData[]> retMap = null;
		String extensionPoint = plugin.getExtensionPointId();
		String pluginId       = plugin.getPluginId();
		if (logger.isDebugEnabled()) {
			// IMW.LOG.INF.2012:初期化処理開始["{0}"のインスタンス化]
			logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(workflowParam.getLocaleId()), "IMW.LOG.INF.2012", extensionPoint, pluginId));
		}

		// 登録プラグインの取得
		Object[] processes = new WorkflowPluginObjectCacher(workflowParam.getLoginGroupId(), LocaleUtil.toLocale(workflowParam.getLocaleId())).getExecuteObject(extensionPoint, pluginId, "extend/java/class", "extend/script/file");
		if(processes == null) {
			if (logger.isDebugEnabled()) {
				// IMW.LOG.INF.2013:登録されたプラグイン処理がありません[{0}, {1},]
				logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(workflowParam.getLocaleId()), "IMW.LOG.INF.2013", extensionPoint, pluginId));
			}
			throw new WorkflowException("IMW.SRV.ERR.0618");
		}


		// プラグイン処理の実行
		for (Object process : processes ) {
			if (process == null) {
				continue;
			}
			// Unlike getTargetUserList, the Java plugin must implement
			// IWorkflowAuthorityExtensionEventListener, and scripts are run through the
			// ITargetData map variant of the script helper, calling their getUserInfoList
			// function.
			if(process instanceof IWorkflowAuthorityExtensionEventListener) {
				return ((IWorkflowAuthorityExtensionEventListener)process).getUserInfoList(workflowParam, matterParam, sort);
			} else if(process instanceof ScriptScope) {
				//スクリプト実行
				WorkflowJavaScriptPluginResult jsResult =
						WorkflowScriptPluginUtil.executeScriptScope4TargetDataMap((ScriptScope)process, "getUserInfoList", workflowParam, matterParam, sort);
				if (!jsResult.isResultFlag())
					throw new WorkflowException(jsResult.getMessage());
				// A non-Map value from the script, including null, yields null instead of an
				// error; the element types are cast without a check, as in getTargetUserList.
				if(jsResult.getData() instanceof Map) {
					return (Map<String, ITargetData[]>)jsResult.getData();
				} else {
					return null;
				}
				
			}
		}
		
		if (logger.isDebugEnabled()) {
			//IMW.LOG.INF.2014:プラグイン処理が実行されませんでした[{0},{1}]
			logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(workflowParam.getLocaleId()), "IMW.LOG.INF.2014", extensionPoint, pluginId));
		}
		
		return retMap;
		
	}

	/**
	 * スケジュール処理用対象ユーザ一覧取得プラグイン処理実行
	 * @param workflowParam    ワークフローパラメータ
	 * @param actStartDate     スケジュール処理基準日(開始)
	 * @param actLimitDate     スケジュール処理基準日(終了)
	 * @param plugin        プラグイン情報
	 * @return 対象ユーザ情報の配列
	 * @throws WorkflowException
	 */
	@SuppressWarnings("unchecked")
	public TargetActUserDataModel[] getTargetActUserList(
			WorkflowAuthorityParameter workflowParam,
			java.util.Date actStartDate, java.util.Date actLimitDate,
			PluginModel plugin) throws WorkflowException {
		
		// Null fallback, returned when no entry of a supported type is found.
		TargetActUserDataModel[] retObj = null;
		String extensionPoint = plugin.getExtensionPointId();
		String pluginId       = plugin.getPluginId();
		if (logger.isDebugEnabled()) {
			// IMW.LOG.INF.2015:初期化処理開始["{0}"のインスタンス化]
			logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(workflowParam.getLocaleId()), "IMW.LOG.INF.2015", extensionPoint, pluginId));
		}

		// 登録プラグインの取得
		Object[] processes = new WorkflowPluginObjectCacher(workflowParam.getLoginGroupId(), LocaleUtil.toLocale(workflowParam.getLocaleId())).getExecuteObject(extensionPoint, pluginId, "extend/java/class", "extend/script/file");
		if(processes == null) {
			if (logger.isDebugEnabled()) {
				// IMW.LOG.INF.2016:登録されたプラグイン処理がありません[{0}, {1},]
				logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(workflowParam.getLocaleId()), "IMW.LOG.INF.2016", extensionPoint, pluginId));
			}
			throw new WorkflowException("IMW.SRV.ERR.0618");
		}


		// プラグイン処理の実行
		for (Object process : processes ) {
			if (process == null) {
				continue;
			}
			// No case parameter is involved: only the start and limit dates of the scheduled
			// period are passed, unchanged, to the Java listener or the script.
			if(process instanceof IWorkflowAuthorityActEventListener) {
				return ((IWorkflowAuthorityActEventListener)process).getTargetActUserList(workflowParam, actStartDate, actLimitDate);
				
			} else if(process instanceof ScriptScope) {
				//スクリプト実行
				WorkflowJavaScriptPluginResult jsResult =
						WorkflowScriptPluginUtil.executeScriptScope((ScriptScope)process, "getTargetActUserList", 
								TargetActUserDataModel[].class, workflowParam, actStartDate, actLimitDate);
				if (!jsResult.isResultFlag())
					throw new WorkflowException(jsResult.getMessage());
				// The script's value must already be a TargetActUserDataModel array; that same
				// array is returned as is, and anything else gives null.
				if(jsResult.getData() instanceof TargetActUserDataModel[]) {
					return (TargetActUserDataModel[])jsResult.getData();
				} else {
					return null;
				}
				
			}
		}
		
		if (logger.isDebugEnabled()) {
			//IMW.LOG.INF.2017:プラグイン処理が実行されませんでした[{0},{1}]
			logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(workflowParam.getLocaleId()), "IMW.LOG.INF.2017", extensionPoint, pluginId));
		}
		
		return retObj;
		
	}

	/**
	 * 対象ユーザ組織取得プラグイン処理実行
	 * @param workflowParam ワークフローパラメータ
	 * @param matterParam   案件パラメータ
	 * @param plugin        プラグイン情報
	 * @return 表示対象ユーザ情報MAP
	 *              key: orgzId, value: 組織情報
	 * @throws WorkflowException
	 */
	@SuppressWarnings("unchecked")
	public java.util.Map<String, java.util.Map<String, UserDataModel>> getTargetUserOrgzList(
			WorkflowAuthorityParameter workflowParam,
			WorkflowMatterParameter matterParam, PluginModel plugin) throws WorkflowException {
		
		java.util.Map<String, java.util.Map<String, UserDataModel>> retMap = null;
		String extensionPoint = plugin.getExtensionPointId();
		String pluginId       = plugin.getPluginId();
		if (logger.isDebugEnabled()) {
			// IMW.LOG.INF.2012:初期化処理開始["{0}"のインスタンス化]
			logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(workflowParam.getLocaleId()), "IMW.LOG.INF.2012", extensionPoint, pluginId));
		}

		// 登録プラグインの取得
		Object[] processes = new WorkflowPluginObjectCacher(workflowParam.getLoginGroupId(), LocaleUtil.toLocale(workflowParam.getLocaleId())).getExecuteObject(extensionPoint, pluginId, "extend/java/class", "extend/script/file");
		if(processes == null) {
			if (logger.isDebugEnabled()) {
				// IMW.LOG.INF.2013:登録されたプラグイン処理がありません[{0}, {1},]
				logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(workflowParam.getLocaleId()), "IMW.LOG.INF.2013", extensionPoint, pluginId));
			}
			throw new WorkflowException("IMW.SRV.ERR.0618");
		}


		// プラグイン処理の実行
		for (Object process : processes ) {
			if (process == null) {
				continue;
			}
			// Java plugins must implement IWorkflowAuthorityUserOrgzEventListener; scripts are
			// called with only the workflow and case parameters, with no sort condition.
			if(process instanceof IWorkflowAuthorityUserOrgzEventListener) {
				return ((IWorkflowAuthorityUserOrgzEventListener)process).getTargetUserOrgzList(workflowParam, matterParam);
				
			} else if(process instanceof ScriptScope) {
				//スクリプト実行
				WorkflowJavaScriptPluginResult jsResult =
						WorkflowScriptPluginUtil.executeScriptScope4TargetDataMap((ScriptScope)process, "getTargetUserOrgzList",
						        workflowParam, matterParam);
				if (!jsResult.isResultFlag())
					throw new WorkflowException(jsResult.getMessage());
				// Only the outer raw Map type is verified; the nested maps of UserDataModel are
				// cast without a check, so a wrong element type surfaces only where the caller
				// reads it.
				if(jsResult.getData() instanceof Map) {
					return (Map<String, Map<String, UserDataModel>>)jsResult.getData();
				} else {
					return null;
				}
				
			}
		}
		
		if (logger.isDebugEnabled()) {
			//IMW.LOG.INF.2014:プラグイン処理が実行されませんでした[{0},{1}]
			logger.debug(WorkflowUtil.getMessage(LocaleUtil.toLocale(workflowParam.getLocaleId()), "IMW.LOG.INF.2014", extensionPoint, pluginId));
		}
		
		// Null when no Java listener or script entry was found in the array.
		return null;
		
	}

}
