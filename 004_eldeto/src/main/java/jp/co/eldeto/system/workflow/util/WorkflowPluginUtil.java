package jp.co.eldeto.system.workflow.util;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.workflow.application.model.PluginModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowPluginException;
import jp.co.eldeto.foundation.workflow.listener.model.TargetUserModel;
import jp.co.eldeto.foundation.workflow.listener.model.WorkflowSortCondition;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowAuthorityParameter;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowMatterParameter;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowParameter;
import jp.co.eldeto.foundation.workflow.plugin.authority.im_master.model.OrgzDataModel;
import jp.co.eldeto.foundation.workflow.plugin.authority.im_master.model.UserDataModel;
import jp.co.eldeto.system.workflow.engine.common.TargetType;
import jp.co.eldeto.system.workflow.engine.core.listener.SearchListenerContext;
import jp.co.eldeto.system.workflow.engine.core.tool.AuthorityPluginDataAnalyzer;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4CreateMasterFlow;
import jp.co.eldeto.system.workflow.engine.database.model.ActvExecutableUserDataModel;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowPluginObjectCacher;
import jp.co.eldeto.system.workflow.engine.tool.EngineMatterUtil;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.internal.manager.flow.DefaultOrgzInfo;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.FlowManager;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;
import jp.co.eldeto.system.workflow.internal.manager.flow.PluginInfo;
import jp.co.eldeto.system.workflow.listener.context.WorkflowAuthorityEventListenerContext;
import jp.co.eldeto.system.workflow.listener.context.WorkflowEventListenerContext;
import jp.co.eldeto.system.workflow.listener.model.ITargetData;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.model.TargetActUserDataModel;
import jp.co.eldeto.system.workflow.plugin.common.UserInfo;
import jp.co.eldeto.system.workflow.plugin.common.UserOrgzInfo;

/**
 * Plug-in の情報を取得するユーティリティークラスです。<br>
 * 
 */
public class WorkflowPluginUtil {

	/**
	 * ログイングループIDとロケールからロケールに基づいたプラグイン名を取得します。<br>
	 * 
	 * @param loginGroupId ログイングループID
	 * @param localeId ロケール(nullの場合マスタのLocaleで処理されます。)
	 * @param extensionPointId 拡張ポイントID
	 * @param pluginId プラグインID
	 * @return 指定されたロケールのプラグイン名を取得します。<br>
	 * @throws WorkflowException システムエラーが発生した場合
	 */
	public static String getLocalePluginName (String loginGroupId, String localeId,
			String extensionPointId, String pluginId) throws WorkflowException{
		
		try {
			// A null localeId is handed to LocaleUtil.toLocale; per the parameter note, the master
			// locale then applies.
			WorkflowPluginObjectCacher cacher = new WorkflowPluginObjectCacher(loginGroupId, LocaleUtil.toLocale(localeId));
			return cacher.getPluginName(extensionPointId, pluginId);
			
		}catch(WorkflowException e){
			// Every public method reports a failure through the dispatcher and then returns null,
			// so callers must treat null as either "not found" or "failed".
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9000", e));
			return null;
		}
	}
	
	/**
	 * 指定されたロケールID順に返す
	 * @param loginGroupId
	 * @param localeId
	 * @param pluginModel
	 * @param baseDate
	 * @return
	 * @throws WorkflowException
	 */
	public static Map<String, String> getDisplayName(String loginGroupId, String localeId,
			PluginModel pluginModel, 
			String baseDate, String[] targetLocales) throws WorkflowException {
		
		try {
			if(pluginModel == null){
				return null;
			}
			WorkflowEventListenerContext context = new WorkflowEventListenerContext();
			
			// The result is keyed by locale ID for each requested target locale. Null is returned
			// for a null model or after a failure is dispatched.
			return context.getDisplayName(
					getWorkflowParameter(loginGroupId, localeId, baseDate, pluginModel.getParameter(), targetLocales),
					pluginModel);
			
		}catch(WorkflowException e){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9001", e));
			return null;
		}
	}
	
	/**
	 * ログイングループIDとロケールから指定されたロケールに基づいたプラグインパラメータから、
	 * ロケールの表示名称を取得<br/>
	 * 例) 組織の場合、プラグインのパラメータから組織名称
	 * @param loginGroupId ログイングループID
	 * @param localeId ロケール(nullの場合マスタのLocaleで処理されます。)
	 * @param pluginModel プラグインモデル
	 * @param applyBaseDate 基準日
	 * @return ロケールの名称を取得<br/>
	 * @throws WorkflowException システムエラーが発生した場合
	 */
	public static String getLocaleDisplayName(String loginGroupId, String localeId,
			PluginModel pluginModel, 
			String applyBaseDate)throws WorkflowException {
		
		try {
			if(pluginModel == null){
				return null;
			}
			// Only localeId is requested and read back, so a null localeId gives a null-keyed
			// request and lookup.
			Map<String, String> map = getDisplayName(loginGroupId, localeId, pluginModel, applyBaseDate, new String[] { localeId });
			if(map == null) {
				return null;
			}
			return map.get(localeId);
			
		}catch(WorkflowException e){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9023", e));
			return null;
		}
	}
	
	
	/**
	 * 指定されたロケールID順に返す
	 * @param loginGroupId
	 * @param localeId
	 * @param pluginModel
	 * @param baseDate
	 * @return
	 * @throws WorkflowException
	 */
	public static Map<String, TargetUserModel[]> getTargetUserList(String loginGroupId, 
			String localeId, 
			PluginModel pluginModel,
			String baseDate,
			WorkflowMatterParameter matterParamter,
			String[] targetLocales, 
			WorkflowSortCondition[] sort) throws WorkflowException {

		try {
			if(pluginModel == null){
				return null;
			}
			WorkflowAuthorityEventListenerContext context = new WorkflowAuthorityEventListenerContext();
			return context.getTargetUserList(
					getWorkflowAuthorityParameter(loginGroupId, localeId, baseDate, pluginModel.getParameter(), null, targetLocales),
					matterParamter,
					sort,
					pluginModel);
			
		}catch(WorkflowException e){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9002", e));
			return null;
		}
	}
	
	/**
	 * ログイングループID、ロケールから指定されたロケールに基づいたプラグイン(ワークフロー検索条件)から
	 * ロケールでの目標ユーザ情報リストを取得
	 * @param loginGroupId ログイングループID
	 * @param localeId ロケール(nullの場合マスタのLocaleで処理されます。)
	 * @param pluginModel プラグインモデル
	 * @param applyBaseDate 基準日
	 * @return ロケールでの目標ユーザ情報プラグインサーチの結果リストを取得<br/>
	 * @throws WorkflowException システムエラーが発生した場合
	 */
	public static TargetUserModel[] getLocaleTargetUserList(String loginGroupId, String localeId,
			PluginModel pluginModel, 
			String applyBaseDate,
			WorkflowMatterParameter matterParamter, WorkflowSortCondition[] sort)throws WorkflowException{
		
		try {
			if(pluginModel == null){
				return null;
			}
			Map<String, TargetUserModel[]> map = getTargetUserList(loginGroupId, localeId, pluginModel, applyBaseDate,
					matterParamter, new String[] { localeId }, sort);
			if(map == null) {
				return null;
			}
			return map.get(localeId);
			
		}catch(WorkflowException e){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9024", e));
			return null;
		}
	}
	
	
	/**
	 * 指定されたロケールID順に返す
	 * @param loginGroupId
	 * @param localeId
	 * @param pluginModel
	 * @param baseDate
	 * @param matterParamter 処理対象案件パラメータ
	 * @param targetCodes
	 * @return
	 * @throws WorkflowException
	 */
	public static Map<String, Map<String, UserDataModel>> getTargetUserOrgzList(String loginGroupId, String localeId,
			PluginModel pluginModel, 
			String baseDate,
			WorkflowMatterParameter matterParamter,
			String[] targetCodes,
			String[] targetLocales) throws WorkflowException {
		
		try {
			
			if(pluginModel == null){
				return null;
			}
			WorkflowAuthorityEventListenerContext context = new WorkflowAuthorityEventListenerContext();
			
			return context.getTargetUserOrgzList(
					getWorkflowAuthorityParameter(loginGroupId, localeId, baseDate, pluginModel.getParameter(), targetCodes, targetLocales),
					matterParamter,
					pluginModel);
			
		}catch(WorkflowException e){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9067", e));
			return null;
		}
	}
	
	/**
	 * ログイングループID、ロケールから指定されたロケールに基づいたプラグイン(ワークフロー検索条件)からロケールでの目標ユーザ組織情報情報リストを取得
	 * @param loginGroupId ログイングループID
	 * @param localeId ロケール(nullの場合マスタのLocaleで処理されます。)
	 * @param pluginModel プラグインモデル
	 * @param applyBaseDate 基準日
	 * @param matterParamter 処理対象案件パラメータ
	 * @param targetCodes 目標ユーザーコード
	 * @return ロケールでの目標ユーザ組織情報リストを取得<br/>
	 * @throws WorkflowException システムエラーが発生した場合
	 */
	public static Map<String, Map<String, UserDataModel>> getLocaleTargetUserOrgzList(String loginGroupId, String localeId,
			PluginModel pluginModel,
			String applyBaseDate,
			WorkflowMatterParameter matterParamter,
			String[] targetCodes)throws WorkflowException {
		
		try {
			
			if(pluginModel == null){
				return null;
			}
			WorkflowAuthorityEventListenerContext context = new WorkflowAuthorityEventListenerContext();
			
			return context.getTargetUserOrgzList(
					getWorkflowAuthorityParameter(loginGroupId, localeId, applyBaseDate, pluginModel.getParameter(), targetCodes, new String[] { localeId }),
					matterParamter,
					pluginModel);
			
		}catch(WorkflowException e){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9068", e));
			return null;
		}
	}
	
	/**
	 * ログイングループID、ロケールから指定されたロケールに基づいた複数プラグイン(ワークフロー検索条件)からロケールでの目標ユーザ情報リストを取得
	 * @param loginGroupId ログイングループID
	 * @param localeId ロケール(nullの場合マスタのLocaleで処理されます。)
	 * @param pluginModels プラグインモデル
	 * @param applyBaseDate 基準日
	 * @return ロケールでの目標ユーザ情報プラグインサーチの結果リストを取得<br/>
	 * @throws WorkflowException システムエラーが発生した場合
	 */
	public static TargetUserModel[] getLocaleTargetUserList4Plugins(String loginGroupId, String localeId,
			PluginModel[] pluginModels,
			String applyBaseDate, 
			WorkflowMatterParameter matterParamter,
			WorkflowSortCondition[] sort) throws WorkflowException{
		
		try {
			if(pluginModels == null){
				return null;
			}
			
			List<TargetUserModel> targetDataList = new ArrayList<TargetUserModel>();
			// Results from several plug-ins are merged in plug-in order, dropping later rows whose
			// user code was already collected. A single null model just yields no rows, because
			// getTargetUserList returns null for it.
			for(PluginModel model : pluginModels){
				Map<String, TargetUserModel[]> map = getTargetUserList(loginGroupId, localeId, model, applyBaseDate,
						matterParamter, new String[] { localeId }, sort);
				// Each call asks for only localeId, so only that key is read; a plug-in that
				// returns nothing for it adds nothing. An empty input array gives an empty array,
				// not null.
				if(map != null && map.get(localeId) != null){
					for(TargetUserModel data : map.get(localeId)){
						if(isExistTargetUserData(targetDataList, data) == false){
							targetDataList.add(data);
						}
					}
				}
			}
			// Returns null only for a null array or after a dispatched failure; otherwise the
			// array may be empty.
			return targetDataList.toArray(new TargetUserModel[0]);
			
		}catch(WorkflowException e){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9025", e));
			return null;
		}
	}
	
	
	/**
	 * 指定されたロケールID順に返す
	 * @param loginGroupId
	 * @param localeId
	 * @param pluginModel
	 * @param baseDate
	 * @return
	 * @throws WorkflowException
	 */
	public static Map<String, ITargetData[]> getUserInfoList(String loginGroupId, 
			String localeId, 
			PluginModel pluginModel,
			String baseDate,
			WorkflowMatterParameter matterParamter,
			String[] targetLocales,
			String[] userCodes, 
			WorkflowSortCondition[] sort) throws WorkflowException {
		
		try {
			if(pluginModel == null){
				return null;
			}
			WorkflowAuthorityEventListenerContext context = new WorkflowAuthorityEventListenerContext();
			return context.getUserInfoList(
					getWorkflowAuthorityParameter(loginGroupId, localeId, baseDate, pluginModel.getParameter(), userCodes, targetLocales),
					matterParamter,
					sort,
					pluginModel);
					
		}catch(WorkflowException e){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9003", e));
			return null;
		}
	}
	
	
	/**
	 * ログイングループID、ロケールから指定されたロケールに基づいたプラグイン(ワークフロー検索条件)から
	 * ロケールでの目標UserIDリストを取得
	 * @param loginGroupId ログイングループID
	 * @param localeId ロケール(nullの場合マスタのLocaleで処理されます。)
	 * @param pluginModel プラグインモデル
	 * @param applyBaseDate 基準日
	 * @param matterParamter 処理対象案件パラメータ
	 * @param userCodes 目標ユーザーコード
	 * @return ロケールでの目標UserIDリストを取得<br/>
	 * @throws WorkflowException システムエラーが発生した場合
	 */
	public static ITargetData[] getLocaleUserInfoList(String loginGroupId, String localeId,
			PluginModel pluginModel, 
			String applyBaseDate,
			WorkflowMatterParameter matterParamter,
			String[] userCodes, WorkflowSortCondition[] sort)throws WorkflowException{
		
		try {
			if(pluginModel == null){
				return null;
			}
			Map<String, ITargetData[] > map = getUserInfoList(loginGroupId, localeId, pluginModel, applyBaseDate, matterParamter, new String[] { localeId }, userCodes, sort);
			if(map == null) {
				return null;
			}
			return map.get(localeId);
			
		}catch(WorkflowException e){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9026", e));
			return null;
		}
	}
	
	/**
	 * 指定されたログイングループIDとロケール、処理対象の案件IDから、該当ユーザーにどの組織(会社コード、組織セットコード)で操作できるかを取得
	 * @param loginGroupId ログイングループID
	 * @param localeId ロケールID(nullの場合マスタのLocaleで処理されます。)
	 * @param systemMatterId システム案件ID
	 * @param userDataId ユーザ情報ID(ワークフロー内で一意のID)
	 * @param flow Flow
	 * @param nodeId ノードID
	 * @param pluginModel 権限プラグインモデル
	 * @param applyBaseDate 基準日
	 * @param defaultOrgzModels 初期パラメータの会社コード・組織セットコードからなるマスタ組織セットコードモデル
	 * @param targetUserCode 目標ユーザーコード
	 * @return UserDataModelのリストを取得<br/>
	 * @throws WorkflowException システムエラーが発生した場合
	 */
	public static List<UserDataModel> getUserDataModelList(String loginGroupId, String localeId,
			String systemMatterId, String userDataId, Flow flow, String nodeId, PluginModel pluginModel, String applyBaseDate,
			DefaultOrgzInfo[] defaultOrgzModels, String[] targetUserCode) throws WorkflowException {
		
		try{
			WorkflowAuthorityEventListenerContext context = new WorkflowAuthorityEventListenerContext();
			// Unlike the other entry points, pluginModel is not checked for null here and its
			// parameter is read directly. Target locales are passed as null, so the default system
			// locales are used.
			List<UserDataModel> userDataModels = context.execute(
					getWorkflowAuthorityParameter(loginGroupId, localeId, applyBaseDate, pluginModel.getParameter(), targetUserCode, null),
					getWorkflowMatterParameter(systemMatterId, userDataId, flow, nodeId),
					pluginModel);
			// A null result from the listener is passed on as null; an empty list comes back
			// unchanged.
			if(userDataModels == null){
				return null;
			}
			//組織の検証
			for(UserDataModel userDataModel : userDataModels){
				OrgzDataModel[] userOrgzModels = userDataModel.getUserOrgzModels();
				
				// Users with no organization rows are left as they are. The rest have their rows
				// replaced by only the pairs allowed by the master data or by the
				// company-equals-set rule.
				if(userOrgzModels != null && userOrgzModels.length != 0){ //組織データあり
					//指定されたの会社コードと組織セットコードがインストールされているマスタ組織セットコードの組み合わせをチェック
					userDataModel.setUserOrgzModels(getValidOrgzDataModels(userOrgzModels, defaultOrgzModels));
				}
				
			}
			return userDataModels;
		}catch(WorkflowException e){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9004", e));
			return null;
		}
	}
	
	/**
	 * 指定したユーザー情報プラグインを呼び出して、リアルタイムで現在のアクティブ案件実行ユーザーを取得します<br>
	 *
	 * @param loginGroupId ログイングループID
	 * @param localeId ロケールID(nullの場合マスタのLocaleで処理されます。)
	 * @param pluginModel 権限プラグインモデル
	 * @param actStartDate 実行可能ユーザ取得したい開始日
	 * @param actLimitDate 実行可能ユーザ取得したい最終日
	 * @return 指定されたプラグインの権限データからアクティブな案件の実行ユーザーを取得します<br>
	 * @throws WorkflowException システムエラーが発生した場合
	 */
	public static TargetActUserDataModel[] getTargetActUserList(
			String loginGroupId,
			String localeId,
			PluginModel pluginModel,
			String actStartDate, String actLimitDate) throws WorkflowException {
		
		try {
			WorkflowAuthorityEventListenerContext context = new WorkflowAuthorityEventListenerContext();
			
			// The authority parameter uses the current date as its base date; the start and limit
			// strings only set the search window.
			return context.getTargetActUserList(
					getWorkflowAuthorityParameter(loginGroupId, localeId, WorkflowUtil.getCurrentDateStr(), pluginModel.getParameter(), null, null),
					WorkflowUtil.getDateFromStr(actStartDate), WorkflowUtil.getDateFromStr(actLimitDate),
					pluginModel);
			
		}catch(WorkflowException e){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9014", e));
			return null;
		}
	}
	
	/**
	 * 指定されたSystemMatterIDからアクティブな案件の実行ユーザーを取得します<br>
	 *
	 * @param loginGroupId ログイングループID
	 * @param userExtensionPointId ユーザー情報拡張ポイントID
	 * @param userPluginId ユーザー情報プラグインID
	 * @param systemMatterId システム案件ID
	 * @param nodeId ノードID
	 * @param locale ロケール
	 * @return 指定されたSystemMatterIDからアクティブな案件の実行ユーザーを取得します<br>
	 * @throws WorkflowException システムエラーが発生した場合
	 */
	public static Map<String, String> getExecUserFromMatter(String loginGroupId, 
			String userExtensionPointId, 
			String userPluginId, 
			String systemMatterId, 
			String nodeId,
			Locale locale) throws WorkflowException {
		
		try {
			ActvExecutableUserDataModel[] models = getExecUserDataModelFromMatter(loginGroupId, systemMatterId, nodeId, locale);
			// The name lookup uses the active matter's own base date so names match that matter's
			// data.
			Date baseDate = EngineMatterUtil.getApplyBaseDate4ActiveMatter(loginGroupId, systemMatterId);
			return getExecUserFromModel(loginGroupId, userExtensionPointId, userPluginId, models, baseDate, locale);
			
		}catch(WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9005", e));
			return null;
		}
	}
	
	
	/**
	 * 指定されたRouteからアクティブな案件の実行ユーザーを取得します<br>
	 *
	 * @param loginGroupId ログイングループID
	 * @param userExtensionPointId ユーザー情報拡張ポイントID
	 * @param userPluginId ユーザー情報プラグインID
	 * @param routeId ルートID
	 * @param routeVersionId ルートバージョンID
	 * @param nodeId ノードID
	 * @param baseDate プラグイン設定基準日
	 * @param locale ロケール
	 * @param flowId フローID
	 * @param flowVersionId フローバージョンID
	 * @return 指定されたRouteからアクティブな案件の実行ユーザーを取得します<br>
	 * @throws WorkflowException システムエラーが発生した場合
	 */
	public static Map<String, String> getExecUserFromRoute(String loginGroupId, 
			String userExtensionPointId, 
			String userPluginId, 
			String routeId,
			String routeVersionId,
			String nodeId,
			Date baseDate,
			Locale locale,
			String flowId,
			String flowVersionId) throws WorkflowException {
		
		try {
			ActvExecutableUserDataModel[] models = getExecUserDataModelFromRoute(loginGroupId, routeId, routeVersionId, nodeId, baseDate, locale, flowId, flowVersionId);
			return getExecUserFromModel(loginGroupId, userExtensionPointId, userPluginId, models, baseDate, locale);
			
		}catch(WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9006", e));
			return null;
		}
	}
	
	/**
	 * 指定されたプラグインの設定情報から、アクティブな案件の実行ユーザーを取得します<br>
	 *
	 * @param loginGroupId ログイングループID
	 * @param extensionPointId 拡張ポイントID
	 * @param pluginId プラグインID
	 * @param parameter プラグインパラメータ
	 * @param baseDate プラグイン設定基準日
	 * @param locale ロケール
	 * @param userExtensionPointId ユーザー情報拡張ポイントID
	 * @param userPluginId ユーザー情報プラグインID
	 * @return 指定されたプラグインの設定情報から、アクティブな案件の実行ユーザーを取得します<br>
	 * @throws WorkflowException システムエラーが発生した場合
	 */
	public static Map<String, String> getExecUserFromPluginId(String loginGroupId, 
			String extensionPointId,
			String pluginId,
			String parameter,
			Date baseDate,
			Locale locale,
			String userExtensionPointId,
			String userPluginId) throws WorkflowException {
		
		try {
			// Neither a matter nor a flow is given, so only the plug-in settings and the base date
			// drive the lookup.
			ActvExecutableUserDataModel[] models = getExecUserDataModelFromPluginId(loginGroupId, extensionPointId, pluginId, parameter, baseDate, locale, null, null, null);
			return getExecUserFromModel(loginGroupId, userExtensionPointId, userPluginId, models, baseDate, locale);
			
		}catch(WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9007", e));
			return null;
		}
	}
	
	/**
	 * 指定されたプラグインの設定情報から、アクティブな案件の実行ユーザーを取得します<br>
	 *
	 * @param loginGroupId ログイングループID
	 * @param extensionPointId 拡張ポイントID
	 * @param pluginId プラグインID
	 * @param parameter プラグインパラメータ
	 * @param baseDate プラグイン設定基準日
	 * @param locale ロケール
	 * @param systemMatterId システム案件ID
	 * @param userExtensionPointId ユーザー情報拡張ポイントID
	 * @param userPluginId ユーザー情報プラグインID
	 * @return 指定されたプラグインの設定情報から、アクティブな案件の実行ユーザーを取得します<br>
	 * @throws WorkflowException システムエラーが発生した場合
	 */
	public static Map<String, String> getExecUserFromPluginId4Matter(String loginGroupId, 
			String extensionPointId,
			String pluginId,
			String parameter,
			Date baseDate,
			Locale locale,
			String systemMatterId,
			String userExtensionPointId,
			String userPluginId) throws WorkflowException {
		
		try {
			ActvExecutableUserDataModel[] models = getExecUserDataModelFromPluginId(loginGroupId, extensionPointId, pluginId, parameter, baseDate,
					locale, systemMatterId, null, null);
			return getExecUserFromModel(loginGroupId, userExtensionPointId, userPluginId, models, baseDate, locale);
			
		}catch(WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9007", e));
			return null;
		}
	}
	
	/**
	 * 指定されたプラグインの設定情報から、アクティブな案件の実行ユーザーを取得します<br>
	 *
	 * @param loginGroupId ログイングループID
	 * @param extensionPointId 拡張ポイントID
	 * @param pluginId プラグインID
	 * @param parameter プラグインパラメータ
	 * @param baseDate プラグイン設定基準日
	 * @param locale ロケール
	 * @param flowId フローID
	 * @param flowVersionId フローバージョンID
	 * @param userExtensionPointId ユーザー情報拡張ポイントID
	 * @param userPluginId ユーザー情報プラグインID
	 * @return 指定されたプラグインの設定情報から、アクティブな案件の実行ユーザーを取得します<br>
	 * @throws WorkflowException システムエラーが発生した場合
	 */
	public static Map<String, String> getExecUserFromPluginId4Flow(String loginGroupId, 
			String extensionPointId,
			String pluginId,
			String parameter,
			Date baseDate,
			Locale locale,
			String flowId,
			String flowVersionId,
			String userExtensionPointId,
			String userPluginId) throws WorkflowException {
		
		try {
			ActvExecutableUserDataModel[] models = getExecUserDataModelFromPluginId(loginGroupId, extensionPointId, pluginId, parameter, baseDate,
					locale, null, flowId, flowVersionId);
			return getExecUserFromModel(loginGroupId, userExtensionPointId, userPluginId, models, baseDate, locale);
			
		}catch(WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9007", e));
			return null;
		}
	}
	
	
	/**
	 * 指定されたSystemMatterIDから、アクティブな案件の実行可能ユーザーモデルを取得します<br>
	 *
	 * @param loginGroupId ログイングループID
	 * @param systemMatterId システム案件ID
	 * @param nodeId ノードID
	 * @param locale ロケール
	 * @return 指定されたSystemMatterIDから、アクティブな案件の実行可能ユーザーモデルを取得します<br>
	 * @throws WorkflowException システムエラーが発生した場合
	 */
	public static ActvExecutableUserDataModel[] getExecUserDataModelFromMatter(String loginGroupId, 
			String systemMatterId,
			String nodeId,
			Locale locale) throws WorkflowException{
		
		try {
			Node node = getNodeFromSystemMatterId(loginGroupId, locale, systemMatterId, nodeId);
			// An unknown node gives null here instead of an empty array.
			if(node == null) {
				return null;
			}
			PluginInfo[] infos = node.getAuthorityInfo();
			// The base date comes from the active matter itself rather than from the caller.
			Date baseDate = EngineMatterUtil.getApplyBaseDate4ActiveMatter(loginGroupId, systemMatterId);
			return (new AuthorityPluginDataAnalyzer(loginGroupId, locale)).getExecutableUser(systemMatterId, nodeId, infos, baseDate, null, null);
			
		}catch(WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9005", e));
			return null;
		}
	}
	
	/**
	 * 指定されたRouteIdから、アクティブな案件の実行可能ユーザーモデルを取得します<br>
	 *
	 * @param loginGroupId ログイングループID
	 * @param routeId ルートID
	 * @param routeVersionId ルートバージョンID
	 * @param nodeId ノードID
	 * @param baseDate プラグイン設定基準日
	 * @param locale ロケール
	 * @param flowId フローID
	 * @param flowVersionId フローバージョンID
	 * @return 指定されたRouteIdから、アクティブな案件の実行可能ユーザーモデルを取得します<br>
	 * @throws WorkflowException システムエラーが発生した場合
	 */
	public static ActvExecutableUserDataModel[] getExecUserDataModelFromRoute(String loginGroupId, 
			String routeId,
			String routeVersionId,
			String nodeId,
			Date baseDate,
			Locale locale,
			String flowId,
			String flowVersionId) throws WorkflowException{
		
		try {
			SelectDao4CreateMasterFlow dao = new SelectDao4CreateMasterFlow(loginGroupId);
			PluginInfo[] infos = dao.getNodeAuthPluginInfo(routeId, routeVersionId, nodeId);
			// An empty string stands for the system matter ID because route-based lookups have no
			// matter.
			return (new AuthorityPluginDataAnalyzer(loginGroupId, locale)).getExecutableUser("", nodeId, infos, baseDate, flowId, flowVersionId);
			
		}catch(WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9006", e));
			return null;
		}
	}
	
	/**
	 * 指定されたプラグインの設定情報から、アクティブな案件の実行可能ユーザーモデルを取得します<br>
	 *
	 * @param loginGroupId ログイングループID
	 * @param extensionPointId 拡張ポイントID
	 * @param pluginId プラグインID
	 * @param parameter プラグインパラメータ
	 * @param baseDate プラグイン設定基準日
	 * @param locale ロケール
	 * @param systemMatterId システム案件ID
	 * @param flowId フローID
	 * @param flowVersionId フローバージョンID
	 * @return 指定されたプラグインの設定情報から、アクティブな案件の実行可能ユーザーモデルを取得します<br>
	 * @throws WorkflowException システムエラーが発生した場合
	 */
	public static ActvExecutableUserDataModel[] getExecUserDataModelFromPluginId(String loginGroupId, 
			String extensionPointId,
			String pluginId,
			String parameter,
			Date baseDate,
			Locale locale,
			String systemMatterId,
			String flowId,
			String flowVersionId) throws WorkflowException {

		try {
			PluginInfo info = new PluginInfo();
			info.setExtensionPointId(extensionPointId);
			info.setPluginId(pluginId);
			info.setParameter(parameter);
			PluginInfo[] infos = {info};
			// Here the node ID is an empty string and the single PluginInfo is built from the
			// arguments. systemMatterId, flowId and flowVersionId may be null, depending on which
			// wrapper calls this.
			return (new AuthorityPluginDataAnalyzer(loginGroupId, locale)).getExecutableUser(systemMatterId, "", infos, baseDate, flowId, flowVersionId);
			
		}catch(WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9007", e));
			return null;
		}
	}
	

	
	/**
	 * 指定されたログイングループIDとロケールとユーザーコードから表示名称を取得します<br>
	 *
	 * @param loginGroupId ログイングループID
	 * @param extensionPointId 拡張ポイントID
	 * @param pluginId プラグインID
	 * @param userCode ユーザーコード名(ワークフローから見て一意のコード)
	 * @param baseDate プラグイン設定基準日
	 * @param locale ロケール
	 * @return 指定されたユーザーコードに対するユーザー名称をすべてのロケールID毎に取得して返却（ユーザーコードに対応した処理がない場合が、対象のロケールIDに対してユーザーコードを返却）<br>
	 * @throws WorkflowException システムエラーが発生した場合
	 */
	public static Map<String, String> getUserName(String loginGroupId, String extensionPointId, String pluginId,
			String userCode, Date baseDate, Locale locale) throws WorkflowException {
		
		try {
			// locale must not be null. Names are requested for every system locale, so callers
			// select one entry from the map.
			return getDisplayName(loginGroupId, locale.toString(), getPluginModel(extensionPointId, pluginId, userCode),
					WorkflowUtil.getCurrentDateStr(baseDate), WorkflowUtil.getSystemLocalesId());
			
		}catch(WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9008", e));
			return null;
		}
	}
	
	/**
	 * 指定されたログイングループIDとロケールとユーザーコードからロケールの表示名称を取得します<br>
	 *
	 * @param loginGroupId ログイングループID
	 * @param extensionPointId 拡張ポイントID
	 * @param pluginId プラグインID
	 * @param userCode ユーザーコード名(ワークフローから見て一意のコード)
	 * @param baseDate プラグイン設定基準日
	 * @param locale ロケール
	 * @param targetLocale 対象のロケール
	 * @return 指定されたユーザーコードに対するユーザー名称を取得して返却（ユーザーコードに対応した処理がない場合が、ユーザーコードを返却）<br>
	 * @throws WorkflowException システムエラーが発生した場合
	 */
	public static String getLocaleUserName(String loginGroupId, String extensionPointId, String pluginId,
			String userCode, Date baseDate, Locale locale, Locale targetLocale) throws WorkflowException {
		
		try {
			Map<String, String> map = getUserName(loginGroupId, extensionPointId, pluginId, userCode, baseDate, locale);
			// Null is returned when the target locale has no entry. targetLocale must not be null.
			if(map == null || !map.containsKey(targetLocale.toString())) {
				return null;
			}
			return map.get(targetLocale.toString());
			
		}catch(WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9027", e));
			return null;
		}
	}
	
	/**
	 * 指定されたログイングループIDとロケールと組織コードから組織の表示名称を取得します<br>
	 *
	 * @param loginGroupId ログイングループID
	 * @param extensionPointId 拡張ポイントID
	 * @param pluginId プラグインID
	 * @param companyCode 会社コード
	 * @param departmentSetCode 組織セットコード
	 * @param departmentCode 組織コード
	 * @param baseDate プラグイン設定基準日
	 * @param locale ロケール
	 * @return 指定された組織コードに対する組織名称をすべてのロケールID毎に取得して返却（組織コードに対応した処理がない場合が、対象のロケールIDに対して組織コードを返却）<br>
	 * @throws WorkflowException システムエラーが発生した場合
	 */
	public static Map<String, String> getOrgzName(String loginGroupId, String extensionPointId, String pluginId,
			String companyCode, String departmentSetCode, String departmentCode,
			Date baseDate, Locale locale) throws WorkflowException {
		
		try {
			// The three organization codes are joined with "^" into one plug-in parameter, e.g.
			// "C1^S1^D1". Null codes become the text "null".
			String parameter = companyCode + "^" + departmentSetCode + "^" + departmentCode;
			return getDisplayName(loginGroupId, locale.toString(), getPluginModel(extensionPointId, pluginId, parameter),
					WorkflowUtil.getCurrentDateStr(baseDate), WorkflowUtil.getSystemLocalesId());
			
		}catch(WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9009", e));
			return null;
		}
	}

	/**
	 * 指定されたログイングループIDとロケールと組織コードからロケールの表示名称を取得します<br>
	 *
	 * @param loginGroupId ログイングループID
	 * @param extensionPointId 拡張ポイントID
	 * @param pluginId プラグインID
	 * @param companyCode 会社コード
	 * @param departmentSetCode 組織セットコード
	 * @param departmentCode 組織コード
	 * @param baseDate プラグイン設定基準日
	 * @param locale ロケール
	 * @param targetLocale 対象のロケール
	 * @return 指定された組織コードに対する組織名称を指定したロケールIDで取得して返却（組織コードに対応した処理がない場合が、組織コードを返却）<br>
	 * @throws WorkflowException システムエラーが発生した場合
	 */
	public static String getLocaleOrgzName(String loginGroupId, String extensionPointId, String pluginId,
			String companyCode, String departmentSetCode, String departmentCode,
			Date baseDate, Locale locale, Locale targetLocale) throws WorkflowException {
		
		try {
			Map<String, String> map = getOrgzName(loginGroupId, extensionPointId, pluginId, companyCode,
					departmentSetCode, departmentCode, baseDate, locale);
			if(map == null || !map.containsKey(targetLocale.toString())) {
				return null;
			}
			return map.get(targetLocale.toString());
			
		}catch(WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9028", e));
			return null;
		}
	}
	
	/**
	 * 指定されたログイングループIDとロケールとユーザーコード、組織コードからそれぞれの表示名を取得します<br>
	 *
	 * @param loginGroupId ログイングループID
	 * @param extensionPointId ユーザー情報拡張ポイントID
	 * @param pluginId ユーザー情報プラグインID
	 * @param baseDate プラグイン設定基準日
	 * @param locale ロケール
	 * @param parameter ユーザー情報プラグインのパラメータ配列
	 * @return 指定されたユーザーコード、組織コードに対する名称をパラメータ毎に取得して返却
	 * @throws WorkflowException システムエラーが発生した場合
	 */
	public static Map<String, UserOrgzInfo> getUserOrgzName(String loginGroupId, String extensionPointId, String pluginId,
			Date baseDate, Locale locale, String... parameter) throws WorkflowException {
		
		try {
			SearchListenerContext context = new SearchListenerContext();
			// Names are resolved for every system locale; the varargs parameters are passed as one
			// array.
			return context.getUserOrgzName(loginGroupId, locale, baseDate, extensionPointId, pluginId, WorkflowUtil.getSystemLocales(), parameter);
			
		}catch(WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9010", e));
			return null;
		}
	}
	
	/**
	 * 指定されたユーザーコードからユーザー・組織リストを取得します<br>
	 *
	 * @param loginGroupId ログイングループID
	 * @param extensionPointId ユーザー情報拡張ポイントID
	 * @param pluginId ユーザー情報プラグインID
	 * @param baseDate プラグイン設定基準日
	 * @param userCd ユーザーコード
	 * @return 指定されたユーザーコードからユーザー・組織リストを取得して返却
	 * @throws WorkflowException システムエラーが発生した場合
	 */
	public static Map<TargetType, List<String>> getCodesFromUser(String loginGroupId, String extensionPointId, String pluginId,
			Date baseDate, Locale locale, String userCd) throws WorkflowException {
		
		try {
			SearchListenerContext context = new SearchListenerContext();
			return context.getCodesFromUser(loginGroupId, locale, baseDate, extensionPointId, pluginId, userCd);
			
		}catch(WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9011", e));
			return null;
		}
	}
	
	/**
	 * 指定されたユーザーコードから全ロケールのユーザー・組織検索条件格納マップを取得します<br>
	 *
	 * @param loginGroupId ログイングループID
	 * @param extensionPointId ユーザー情報拡張ポイントID
	 * @param pluginId ユーザー情報プラグインID
	 * @param baseDate プラグイン設定基準日
	 * @param userCd ユーザーコード
	 * @return 指定されたユーザーコードからユーザー・組織検索条件格納マップを取得して返却
	 * @throws WorkflowException
	 */
	public static Map<String, String[]> getSearchConditionCodesFromUser(String loginGroupId, String extensionPointId, String pluginId,
			Date baseDate, Locale locale, String userCd) throws WorkflowException{
		
		try{
			SearchListenerContext context = new SearchListenerContext();
			return context.getSearchConditionCodesFromUser(loginGroupId, locale, baseDate, extensionPointId, pluginId, userCd);
			
		}catch(WorkflowException e){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9011", e));
			return null;
		}
	}
	
	/**
	 * 全ロケールのユーザー情報を取得します<br>
	 *
	 * @param loginGroupId ログイングループID
	 * @param extensionPointId ユーザー情報拡張ポイントID
	 * @param pluginId ユーザー情報プラグインID
	 * @param baseDate プラグイン設定基準日
	 * @param userCds ユーザーコード群
	 * @return Key：ロケールID
	 * 			Value：当該ロケールに持つユーザー情報
	 * @throws WorkflowException
	 */
	public static Map<String, List<UserInfo>> getUserInfo(String loginGroupId, String extensionPointId, String pluginId,
			Date baseDate, Locale locale, String[] userCds) throws WorkflowException{
		
		try{
			SearchListenerContext context = new SearchListenerContext();
			// User info is fetched for all system locales at once, keyed by locale ID, for use
			// with findUserInfoFromUserMap.
			return context.getUserInfo(loginGroupId, locale, baseDate,
					extensionPointId, pluginId, userCds, WorkflowUtil.getSystemLocales());
		}catch(WorkflowException e){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9003", e));
			return null;
		}
	}
	
	/**
	 * 指定したロケールIDのユーザー情報を見つけます
	 * 
	 * @param localeId ロケールID
	 * @param userCd ユーザーコード
	 * @param userMap 全ロケールID、ユーザー情報取得マップ
	 * @return 該当するユーザー情報
	 */
	public static UserInfo findUserInfoFromUserMap(String localeId, String userCd, Map<String, List<UserInfo>> userMap){
		// A missing map, a missing locale or an unknown user all give a placeholder UserInfo with
		// empty strings and nulls instead of null, so callers cannot tell "not found" from a real
		// entry by null checks.
		if(userMap == null){
			return new UserInfo("", "", null, null, "");
		}
		
		List<UserInfo> info = userMap.get(localeId);
		if(info == null || info.size() == 0){
			return new UserInfo("", "", null, null, "");
		}
		
		for(UserInfo u : info){
			// Each stored entry must have a non-null user code; the first match in list order is
			// returned.
			if(u.getUserCd().equals(userCd)){
				return u;
			}
		}
		return new UserInfo("", "", null, null, "");
	}

	/**
	 * 指定されたユーザーコードから組織・主務フラグリストを取得します<br>
	 *
	 * @param loginGroupId ログイングループID
	 * @param extensionPointId ユーザー情報拡張ポイントID
	 * @param pluginId ユーザー情報プラグインID
	 * @param baseDate プラグイン設定基準日
	 * @param locale ロケール
	 * @param userCd ユーザーコード
	 * @return 指定されたユーザーコードから組織・主務フラグリストを取得して返却
	 * @throws WorkflowException システムエラーが発生した場合
	 */
	public static List<UserOrgzInfo> getMainOrgzCode(String loginGroupId, String extensionPointId, String pluginId,
			Date baseDate, Locale locale, String userCd) throws WorkflowException {
		
		try {
			SearchListenerContext context = new SearchListenerContext();
			return context.getMainOrgzCode(loginGroupId, locale, baseDate, extensionPointId, pluginId, userCd);
			
		}catch(WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9012", e));
			return null;
		}
	}
	
	/**
	 * 引数からPluginModelを生成して返します<br>
	 * @param extensionPointId 拡張ポイントID
	 * @param pluginId プラグインID
	 *  @param parameter パラメータ
	 * @return PluginModel
	 */
	public static PluginModel getPluginModel(String extensionPointId, String pluginId, String parameter) {
		// Builds a fresh model from the three values with no checks; null values are stored as
		// given.
		PluginModel plugin = new PluginModel();
		plugin.setExtensionPointId(extensionPointId);
		plugin.setPluginId(pluginId);
		plugin.setParameter(parameter);
		
		return plugin;
	}
	
	/**
	 * 存在チェック。 リストに同じユーザーコードのデータが存在するかどうかを判定する。
	 * @param targetDataList
	 * @param data
	 * @return
	 */
	public static boolean isExistTargetData(List<ITargetData> targetDataList, ITargetData data) {
		// A missing code map or a null or empty "userCode" counts as already present, so such data
		// is treated as a duplicate and would be skipped by a caller.
		Map<String,String> targetCodeInfo = data.getTargetCodeInfo();
		if ( targetCodeInfo == null ) {
			return true;
		}
		String userCode = targetCodeInfo.get("userCode");
		if ( userCode == null || userCode.isEmpty()) {
			return true;
		}
		for( ITargetData targetData : targetDataList) {
			// Assumes every element already in the list has a non-null code map; an element added
			// with a null map would throw here.
			if ( userCode.equals((targetData.getTargetCodeInfo()).get("userCode"))) {
				return true;
			}
		}
		return false;
	}
	/**
	 * 存在チェック。 リストに同じユーザーコードのデータが存在するかどうかを判定する。
	 * @param targetDataList
	 * @param data
	 * @return
	 */
	public static boolean isExistTargetUserData(List<TargetUserModel> targetDataList, TargetUserModel data) {
		// A null or empty user code counts as already present, so such rows are never added by the
		// caller, which silently drops them instead of keeping them.
		String userCode = data.getUserCode();
		if ( userCode == null || userCode.isEmpty()) {
			return true;
		}
		
		// Duplicate check is by user code only and is linear, so merging n results costs O(n²);
		// the first row seen for a code wins.
		for( TargetUserModel targetData : targetDataList) {
			if ( userCode.equals(targetData.getUserCode())) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * ActvExecutableUserDataModel配列からユーザ名を取得し、ユーザコードとユーザ名を紐づけたマップを返す
	 * @param loginGroupId ログイングループID
	 * @param extensionPointId 拡張ポイントID
	 * @param pluginId プラグインID
	 * @param models ActvExecutableUserDataModel配列
	 * @param baseDate プラグイン設定基準日
	 * @param locale ロケール
	 * @return
	 * @throws WorkflowException 
	 */
	private static Map<String, String> getExecUserFromModel(String loginGroupId, String extensionPointId, String pluginId,
			ActvExecutableUserDataModel[] models, Date baseDate, Locale locale) throws WorkflowException {
		try {
			Map<String, String> userMap = new HashMap<String, String>();
			// A null model array gives an empty map rather than null.
			if(models != null) {
				for(ActvExecutableUserDataModel model : models) {
					// Each auth user code is resolved to a name once; later models with the same
					// code are skipped. Codes whose name comes back null are left out of the map,
					// so the map may hold fewer entries than models.
					if(!userMap.containsKey(model.getAuthUserCode())) {
						// The same locale is passed as both request and target locale, so the name
						// is looked up in that locale's entry of the all-locale result.
						String userName = getLocaleUserName(loginGroupId, extensionPointId, pluginId, model.getAuthUserCode(), baseDate, locale, locale);
						if(userName != null) {
							userMap.put(model.getAuthUserCode(), userName);
						}
					}
				}
			}
			return userMap;
			
		} catch(WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9008", e));
			return null;
		}
	}
	
	/**
	 * systemMatterId、nodeIdからnodeを取得します。
	 * @param loginGroupId ログイングループID
	 * @param systemMatterId システム案件ID
	 * @param nodeId ノードID
	 * @return node
	 * @throws WorkflowException システムエラーが発生した場合
	 */
	private static Node getNodeFromSystemMatterId(String loginGroupId, Locale locale, String systemMatterId, String nodeId)
		throws WorkflowException {
		
		try {
			// The node is taken from the transaction flow of the matter's last process, so it
			// reflects the flow as it stands for the active matter.
			String lastProcessId = EngineMatterUtil.getLastProcessID4ActiveMatter(loginGroupId, systemMatterId);
			FlowManager flowManager = new FlowManager(loginGroupId, locale);
			Flow trFlow = flowManager.getTransactionFlow4ActiveMatter(systemMatterId, lastProcessId);
			// No transaction flow means no node; callers treat null as "no executable users".
			if(trFlow == null) {
				return null;
			}
			return trFlow.getNode(nodeId);
			
		} catch(WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9013", e));
			return null;
		}
	}
	
	/**
	 * 指定された会社コード、組織セットコードの組み合わせがマスタレコードにあるかチェックします。
	 * @param userOrgzModels 判定対照となる組織データモデル配列
	 * @return 指定された会社コード、組織セットコードの組み合わせがマスタレコードにある組織データモデルリスト
	 */
	public static OrgzDataModel[] getValidOrgzDataModels(OrgzDataModel[] userOrgzModels, DefaultOrgzInfo[] defaultOrgzModels){
		List<OrgzDataModel> result = new ArrayList<OrgzDataModel>();
		// Keeps only organizations whose company and organization-set pair is allowed; order is
		// kept. With no master pairs, only rows whose organization-set code equals the company
		// code pass, e.g. company "A" with set "A" passes and set "B" is dropped. The result can
		// be an empty array but is never null, and userOrgzModels itself must not be null.
		for(OrgzDataModel model : userOrgzModels){
			//マスタ組織セットコードパラメーターの検証
			if(defaultOrgzModels == null || defaultOrgzModels.length == 0){
				//マスタ組織セットコードが適用されていない：組織セットコード＝会社コードのデータのみ返す
				if(model.getCompanyCode() != null &&
						model.getOrgzSetCode() != null &&
						model.getCompanyCode().equals(model.getOrgzSetCode())){

					result.add(model);
				}
			}else{
				// A row with a null company or organization-set code is always rejected here, even
				// if a master entry also has nulls.
				if(isValidOrgzModel(model, defaultOrgzModels)){
					result.add(model);
				}
			}
		
		}
		return result.toArray(new OrgzDataModel[0]);
	}
	
	/**
	 * OrgzDataModelが会社コード、組織セットコードの組み合わせにあるかチェックします。
	 * @param userOrgzModel 判定対象となる組織データモデル
	 * @param defaultOrgzModels マスタレコードの会社コード・組織セットコードの組み合わせ配列
	 * @return 指定されたOrgzDataModelが会社コード、組織セットコードの組み合わせにある場合：true
	 * 			上記以外：false
	 */
	private static boolean isValidOrgzModel(OrgzDataModel userOrgzModel, DefaultOrgzInfo[] defaultOrgzModels) {
		String companyCode = userOrgzModel.getCompanyCode();
		String orgzSetCode = userOrgzModel.getOrgzSetCode();
		
		if(companyCode == null || orgzSetCode == null){
			return false;
		}
		
		// Linear scan of the master pairs; master entries with a null code never match anything.
		for(DefaultOrgzInfo model : defaultOrgzModels){
			if(model.getCompanyCode() != null &&
					model.getOrgzSetCode() != null &&
					companyCode.equals(model.getCompanyCode()) &&
					orgzSetCode.equals(model.getOrgzSetCode())){
				
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Builds the display-name request; every value is passed through unchanged except the locale
	 * default.
	 */
	private static WorkflowParameter getWorkflowParameter(String loginGroupId, String localeId, String baseDate, String parameter, String[] targetLocales)
		throws WorkflowException{
		
		WorkflowParameter workflowParam = new WorkflowParameter();
		workflowParam.setLoginGroupId(loginGroupId);
		workflowParam.setLocaleId(localeId);
		workflowParam.setApplyBaseDate(baseDate);
		workflowParam.setParameter(parameter);
		// Null target locales fall back to all system locale IDs, so callers can pass null to mean
		// "every locale".
		workflowParam.setTargetLocales(targetLocales == null ? WorkflowUtil.getSystemLocalesId() : targetLocales);
		return workflowParam;
	}
	
	private static WorkflowAuthorityParameter getWorkflowAuthorityParameter(String loginGroupId, String localeId, String baseDate,
			String parameter, String[] targetCodes, String[] targetLocales) throws WorkflowException{
		
		WorkflowAuthorityParameter workflowParam = new WorkflowAuthorityParameter();
		workflowParam.setLoginGroupId(loginGroupId);
		workflowParam.setLocaleId(localeId);
		workflowParam.setApplyBaseDate(baseDate);
		workflowParam.setParameter(parameter);
		workflowParam.setTargetCodes(targetCodes);
		// Same fallback as above; targetCodes is stored as given, including null.
		workflowParam.setTargetLocales(targetLocales == null ? WorkflowUtil.getSystemLocalesId() : targetLocales);
		return workflowParam;
	}
	
	private static WorkflowMatterParameter getWorkflowMatterParameter(String systemMatterId, String userDataId, Flow flow, String nodeId) {
		
		WorkflowMatterParameter param = new WorkflowMatterParameter();
		// A null flow gives an empty parameter, and the matter, user-data and node IDs are then
		// not set either.
		if(flow == null) {
			return param;
		}
		param.setFlowId(flow.getId());
		param.setFlowVersionId(flow.getVersion());
		param.setContentsId(flow.getContentsId());
		param.setContentsVersionId(flow.getContentsVersionId());
		param.setRouteId(flow.getRouteId());
		param.setRouteVersionId(flow.getRouteVersionId());
		param.setNodeId(nodeId);
		param.setSystemMatterId(systemMatterId);
		param.setUserDataId(userDataId);
		
		return param;
	}
	
}
