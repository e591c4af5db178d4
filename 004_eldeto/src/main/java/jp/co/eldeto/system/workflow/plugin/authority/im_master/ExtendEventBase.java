/*
 * Combines an ordered list of IExtendLogic steps into one authority listener whose results are the
 * intersection of what each step returns. The listener parameter is a "|"-separated string:
 * modify2IthParam hands piece i, on a cloned parameter, to step i. For four known pairs of first
 * and second step, parameterCheckAndExpand first appends the first step's business keys, joined by
 * "^", to the end of that string. Each public query looks in WorkflowPluginResultCacher under a
 * key of class, method name, arguments and step list, computes on a miss, and stores and reads
 * clones, so the collections handed out are separate from the cached ones. execute also drops the
 * applicant from its result when the not-extend-applyuser-flag setting is "true", and
 * getTargetUserOrgzList regroups execute's output by locale and user code.
 */
package jp.co.eldeto.system.workflow.plugin.authority.im_master;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.workflow.application.general.ActvMatterNode;
import jp.co.eldeto.foundation.workflow.application.model.MatterNodeModel;
import jp.co.eldeto.foundation.workflow.code.NodeType;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowPluginException;
import jp.co.eldeto.foundation.workflow.listener.model.TargetUserModel;
import jp.co.eldeto.foundation.workflow.listener.model.WorkflowSortCondition;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowAuthorityParameter;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowMatterParameter;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowParameter;
import jp.co.eldeto.foundation.workflow.plugin.authority.im_master.model.OrgzDataModel;
import jp.co.eldeto.foundation.workflow.plugin.authority.im_master.model.UserDataModel;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.core.ActiveMatter;
import jp.co.eldeto.system.workflow.engine.core.ActiveMatterFactory;
import jp.co.eldeto.system.workflow.engine.core.CompleteTask;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.model.ActvCplUserDataModel;
import jp.co.eldeto.system.workflow.engine.tool.EngineUtil;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.listener.impl.WorkflowAuthorityEventListener;
import jp.co.eldeto.system.workflow.listener.model.ITargetData;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.CompanyPostExtendLogic;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.DepartmentExtendLogic;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.IExtendLogic;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.LowerDepartmentExtendLogic;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.PublicGroupExtendLogic;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.PublicGroupRoleExtendLogic;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.UpperDepartmentExtendLogic;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.model.TargetActUserDataModel;
import jp.co.eldeto.system.workflow.plugin.common.WorkflowPluginResultCacher;
import jp.co.eldeto.system.workflow.util.WorkflowPluginUtil;

/**
 *
 * intra-mart Accel Platform 拡張パラメータ用WorkflowAuthorityEventListener
 * 拡張ポイント用の基底クラス
 *
 */
public class ExtendEventBase extends WorkflowAuthorityEventListener {

	//パラメータ区切り文字：分割用
	protected static final String PARAMETER_SEPERATOR_SPLIT = "\\|";

	//パラメータ区切り文字：パラメータ連結用
	protected static final String PARAMETER_SEPERATOR = "|";

	//部署情報区切り文字：部署情報の連結用
	protected static final String DEPARTMENT_SEPERATOR = "^";

	//表示名の区切り文字
	private static final String DISPLAY_NAME_SEPERATOR = " : ";
	
	// 拡張ロジックリスト
	private final List<IExtendLogic> executeList = new ArrayList<IExtendLogic>();

	/**
	 * Appends a step to the ordered list that every query walks. The position decides which "|"
	 * piece the step receives, the first step's output seeds each intersection, and only the first
	 * two positions are checked by isNeedParamsExpand. Subclasses call it from their constructor,
	 * so all steps are in place before any query runs.
	 */
	protected void addExecuteList(IExtendLogic event) {
		executeList.add(event);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<UserDataModel> execute(
			WorkflowAuthorityParameter workflowParam,
			WorkflowMatterParameter matterParam) throws WorkflowException {

		//パラメータの引数チェック
		parameterCheckAndExpand(workflowParam);

		//結果格納用リスト
		List<UserDataModel> returnList = null;

		//キャッシュチェック
		List<String> key = WorkflowPluginResultCacher.keyMaker(getClass().getName(), "execute", workflowParam, executeList);
		// The key is built after parameterCheckAndExpand, so it covers the expanded parameter
		// string. On a hit the stored ArrayList is cloned, so the applicant removal below works on
		// a copy and leaves the cached list untouched.
		if(WorkflowPluginResultCacher.contains(key)){
			Object obj = WorkflowPluginResultCacher.getCacheWithCheck(key);
			if(obj != null && obj instanceof ArrayList<?>){
				returnList = (List<UserDataModel>) ((ArrayList<UserDataModel>)obj).clone();
			}
		}

		// Reached on a cache miss, or when the cached object was not an ArrayList.
		if(returnList == null){
			//結果格納用リスト
			returnList = new ArrayList<UserDataModel>();

			//ループ時の補助変数
			int index = 0;

			// Steps run in list order, and step i is called with piece i of the parameter.
			for(IExtendLogic exet : executeList){
				//順次結果格納用変数にadd 1件目はaddAll
				List<UserDataModel> result = exet.execute(modify2IthParam(index ++, workflowParam));
				// A null step result is treated as empty, which after the first step empties the
				// combined result too.
				if(result == null){
					result = new ArrayList<UserDataModel>();
				}

				// index was already incremented by the call above, so 1 means the first step: its
				// list is taken as is and becomes the base for the intersection.
				if(index == 1){
					returnList.addAll(result);
				}else{
					//二回目以降は既存結果に存在するユーザのみ残す
					List<UserDataModel> tempList = new ArrayList<UserDataModel>();
					// Keeps a user only when this step also returns an equal model, and merges
					// their organizations. Example: an earlier result {U1, U2} and this step's
					// {U2, U3} leave {U2}. One entry is added for each equal pair, so an earlier
					// list holding a user twice yields two entries.
					for(UserDataModel addModel : result){
						for(UserDataModel checkModel : returnList){
							if(addModel.equals(checkModel)){
								tempList.add(mergeOrgz(checkModel, addModel));
							}
						}
					}
					// Replacing the list means each later step can only narrow the set.
					returnList = tempList;
				}
			}
		}

		//キャッシュ
		WorkflowPluginResultCacher.addCache(key, ((ArrayList<UserDataModel>)returnList).clone());
		
		// Runs after the cache write, so the cache holds the list before applicant removal, and
		// the removal is applied again to the fresh copy on every call, using this call's
		// matterParam.
		checkAndRemoveApplyUser(workflowParam, matterParam, returnList);
		
		return returnList;
	}
	
	/**
	 * 起票者除去処理
	 * 
	 * [仕様]
	 * パラメータ(not-extend-applyuser-flag)がtrueの場合、対象ノードが申請ノード以外の時のみ、結果から起票者の除外を行う。
	 * スキップ指定の場合は何もしない。
	 * 
	 * @param workflowParam
	 * @param matterParam
	 * @param returnList
	 * @throws WorkflowException
	 */
	private void checkAndRemoveApplyUser(WorkflowAuthorityParameter workflowParam,
			WorkflowMatterParameter matterParam,
			List<UserDataModel> returnList) throws WorkflowException {
		// Nothing to remove from an empty list, and without matter data the node and the applicant
		// cannot be looked up.
		if(returnList == null || returnList.size() == 0) return;
		if(matterParam == null) return;
		
		String notExtendApplyUserFlag = "";
		// A failure to read the setting is swallowed and leaves the flag empty, which is handled
		// like any value other than "true": no removal.
		try {
			WorkflowParameterManager pManager = new WorkflowParameterManager();
			notExtendApplyUserFlag = pManager.getParameter("not-extend-applyuser-flag");
		} catch (WorkflowException e1) {
		}
		
		if(!"true".equals(notExtendApplyUserFlag)){
			return;
		}
		
		// With no node id the node check is skipped and removal goes ahead. When a node id is
		// given, removal stops if the node is not found or is the apply node, so on the apply node
		// the applicant stays in the result.
		if(matterParam.getNodeId() != null && !matterParam.getNodeId().isEmpty()){
			ActvMatterNode node = new ActvMatterNode(workflowParam.getLocaleId(), matterParam.getSystemMatterId());
			MatterNodeModel nodeInfo = node.getMatterNode(matterParam.getNodeId());
			
			if(nodeInfo == null){
				return;
			}else if(NodeType.nodeTyp_Apply.toString().equals(nodeInfo.getNodeType())){
				return;
			}
		}
		
		// The subclass hook is consulted only after the flag and node checks have passed.
		if(skipApplyUserExclude()) return;
		
		//起票者申請ユーザコード取得
		String appluUserCode = getApplyUserCodeParam(workflowParam.getLoginGroupId(), workflowParam.getLocaleId(), matterParam.getSystemMatterId());
		// getApplyUserCodeParam returns "" on any lookup failure, and then nothing is removed.
		if(appluUserCode == null || appluUserCode.length() == 0) return;
		
		// Matches are collected first and removed in a second loop, since removing from an
		// ArrayList while a for-each walks it throws ConcurrentModificationException. Every entry
		// with the applicant's user code is collected, and each collected entry is removed once.
		List<UserDataModel> delTargetModels = new ArrayList<UserDataModel>();

		for(UserDataModel aUserDataModel : returnList){
			if(appluUserCode.equals(aUserDataModel.getUserCode())){
				delTargetModels.add(aUserDataModel);
			}
		}
		for(UserDataModel aUserDataModel : delTargetModels){
			returnList.remove(aUserDataModel);
		}
	}

	/**
	 * 起票者を除外処理をスキップする場合に、サブクラスでオーバーライドする。
	 * @return
	 */
	protected boolean skipApplyUserExclude() {
		return false;
	}

	/**
	 * ユーザ情報マージ処理
	 * @param checkModel
	 * @param addModel
	 * @return
	 */
	private UserDataModel mergeOrgz(UserDataModel checkModel, UserDataModel addModel) throws EngineException {
		// The merged model takes locale, code and name from the earlier result's model; only the
		// organizations are combined.
		UserDataModel newModel = new UserDataModel();
		newModel.setUser(checkModel.getLocaleId(), checkModel.getUserCode(), checkModel.getUserName());

		// If either side has no organization list, the merged user is kept without organizations.
		if(checkModel.getUserOrgzModels() == null || addModel.getUserOrgzModels() == null){
			return newModel;
		}

		// Keeps only organizations present in both models, copying the earlier model's data. The
		// break stops after the first match, so an organization listed twice in addModel is not
		// added twice for the same check entry.
		for(OrgzDataModel check : checkModel.getUserOrgzModels()){
			for(OrgzDataModel add : addModel.getUserOrgzModels()){
				if(check.equals(add)){
					newModel.addUserOrgz(checkModel.getLocaleId(),
							check.getCompanyCode(),
							check.getCompanyName(),
							check.getOrgzSetCode(),
							check.getOrgzCode(),
							check.getOrgzName());
					break;
				}
			}
		}
		return newModel;
	}

	/**
	 * Appends the first step's business keys to the raw parameter for the combinations
	 * isNeedParamsExpand accepts, changing workflowParam itself. Example: "D1|P1" with keys {K1,
	 * K2} becomes "D1|P1^K1^K2", so step 0 still gets "D1" while step 1 gets "P1^K1^K2". With no
	 * keys it becomes "D1|P1^".
	 */
	private void parameterCheckAndExpand(WorkflowAuthorityParameter workflowParam) throws WorkflowException {
		if(!isNeedParamsExpand(executeList)){
			return;
		}

		if(workflowParam.getParameter() == null){
			return;
		}

		// String.split drops trailing empty pieces, so "D1|" counts as one piece here and is not
		// expanded, since there is no second piece to carry the keys.
		if(workflowParam.getParameter().split(ExtendEventBase.PARAMETER_SEPERATOR_SPLIT).length < 2){
			return;
		}

		// The keys come from the first step alone, called with piece 0.
		String[] adds = executeList.get(0).getBizKeys(modify2IthParam(0, workflowParam));
		StringBuilder expandParams = new StringBuilder();
		expandParams.append(workflowParam.getParameter());

		if(adds != null && adds.length > 0){
			for(String add : adds){
				expandParams.append(ExtendEventBase.DEPARTMENT_SEPERATOR);
				expandParams.append(add);
			}
		}else{
			expandParams.append(ExtendEventBase.DEPARTMENT_SEPERATOR);
		}

		// workflowParam is the caller's object, so the expanded string stays on it after this call
		// returns.
		workflowParam.setParameter(expandParams.toString());
	}

	/**
	 * パラメータ拡張処理を行う必要があるか判定する。
	 * 　trueの場合は、パラメータの後ろに1番目の拡張ロジックのgetBizKeysの戻り値を文字列連結する。
	 *
	 * @param executeList
	 * @return
	 */
	private boolean isNeedParamsExpand(List<IExtendLogic> executeList) {

		// Only the first two steps are compared; with fewer than two steps nothing is expanded.
		if(executeList.size() < 2){
			return false;
		}

		IExtendLogic logic1 = executeList.get(0);
		IExtendLogic logic2 = executeList.get(1);

		//部署+企業役職
		if(logic1 instanceof DepartmentExtendLogic
				&& logic2 instanceof CompanyPostExtendLogic){
			return true;
		}

		//下位部署+企業役職
		if(logic1 instanceof LowerDepartmentExtendLogic
			&& logic2 instanceof CompanyPostExtendLogic){
			return true;
		}

		//上位部署+企業役職
		if(logic1 instanceof UpperDepartmentExtendLogic
				&& logic2 instanceof CompanyPostExtendLogic){
			return true;
		}

		//グループ+グループ内役割
		if(logic1 instanceof PublicGroupExtendLogic
				&& logic2 instanceof PublicGroupRoleExtendLogic){
			return true;
		}

		// Any other pair, including the same classes in reverse order, is not expanded.
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Map<String, String> getDisplayName(WorkflowParameter workflowParam) throws WorkflowException {

		//キャッシュチェック
		List<String> key = WorkflowPluginResultCacher.keyMaker(getClass().getName(), "getDisplayName", workflowParam, executeList);
		// getDisplayName does not call parameterCheckAndExpand, so its key and its pieces use the
		// parameter as passed.
		if(WorkflowPluginResultCacher.contains(key)){
			Object obj = WorkflowPluginResultCacher.getCacheWithCheck(key);
			if(obj != null && obj instanceof HashMap<?, ?>){
				return (Map<String, String>) ((HashMap<String,String>)obj).clone();
			}
		}

		//結果格納用リスト
		Map<String, String> returnMap = new HashMap<String, String>();

		//ループ時の補助変数
		int index = 0;

		for(IExtendLogic exet : executeList){
			WorkflowParameter cloneParams = modify2IthParam(index ++, workflowParam);
			// An empty piece, such as the first one of "|R1", is skipped without calling the step
			// and leaves the result unchanged.
			if("".equals(cloneParams.getParameter())){
				// パラメータが取得できなかった場合、何もしない。
				continue;
			}

			//順次結果格納用変数にadd 1件目はaddAll
			Map<String, String> result = exet.getDisplayName(cloneParams);
			// One step with no names empties the whole answer; this early return is not cached, so
			// the steps run again on the next call.
			if(result == null || result.isEmpty()){
				return new HashMap<String, String>();
			}

			// The first step that returned names fills the map, whatever its position in the list.
			if(returnMap.size() == 0){
				returnMap.putAll(result);
			}else{
				//localeIdが等しいもの同士をマージ
				String value = "";
				// Later names are appended per locale after " : ". Example: {ja="Group A"}
				// followed by {ja="Leader"} gives {ja="Group A : Leader"}.
				for (Map.Entry<String, String> entry : result.entrySet()) {
					String localeKey = entry.getKey();
					//あるかどうかのチェックいる：orgzModelsのように必須データがない場合nullになるため
					value = returnMap.get(localeKey);
					value = value + DISPLAY_NAME_SEPERATOR + entry.getValue();
					returnMap.put(localeKey, value);
				}
			}
		}

		//キャッシュ
		WorkflowPluginResultCacher.addCache(key, ((HashMap<String,String>)returnMap).clone());
		return returnMap;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Map<String, TargetUserModel[]> getTargetUserList(
			WorkflowAuthorityParameter workflowParam,
			WorkflowMatterParameter matterParam,
			WorkflowSortCondition[] sort)
			throws WorkflowException {

		//パラメータの引数チェック
		parameterCheckAndExpand(workflowParam);

		//キャッシュチェック
		List<String> key = WorkflowPluginResultCacher.keyMaker(getClass().getName(), "getTargetUserList", workflowParam, sort, executeList);
		// The key includes the sort conditions, so each sort order is cached separately.
		if(WorkflowPluginResultCacher.contains(key)){
			Object obj = WorkflowPluginResultCacher.getCacheWithCheck(key);
			if(obj != null && obj instanceof HashMap<?, ?>){
				return (Map<String, TargetUserModel[]>) ((HashMap<String, TargetUserModel[]>)obj).clone();
			}
		}

		//結果格納用リスト
		Map<String, TargetUserModel[]> returnMap = new HashMap<String, TargetUserModel[]>();

		//ループ時の補助変数
		int index = 0;

		for(IExtendLogic exet : executeList){
			//順次結果格納用変数にadd 1件目はaddAll
			Map<String, TargetUserModel[]> result = exet.getTargetUserList(modify2IthParam(index ++, workflowParam), sort);
			// A null step result becomes an empty map; merging that empty map later drops every
			// locale.
			if(result == null){
				result = new HashMap<String, TargetUserModel[]>();
			}
			// The first step's map is copied as is; later steps narrow it locale by locale.
			if(index == 1){
				returnMap.putAll(result);
			}else{
				mergeTargetUserModel(returnMap, result);
			}
		}
		//キャッシュ
		WorkflowPluginResultCacher.addCache(key, ((HashMap<String, TargetUserModel[]>)returnMap).clone());
		return returnMap;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Map<String, ITargetData[]> getUserInfoList(
			WorkflowAuthorityParameter workflowParam,
			WorkflowMatterParameter matterParam,
			WorkflowSortCondition[] sort) throws WorkflowException {

		//パラメータの引数チェック
		parameterCheckAndExpand(workflowParam);

		//キャッシュチェック
		List<String> key = WorkflowPluginResultCacher.keyMaker(getClass().getName(), "getUserInfoList", workflowParam, sort, executeList);
		// Same caching scheme as getTargetUserList, with its own method name in the key.
		if(WorkflowPluginResultCacher.contains(key)){
			Object obj = WorkflowPluginResultCacher.getCacheWithCheck(key);
			if(obj != null && obj instanceof HashMap<?, ?>){
				return (Map<String, ITargetData[]>) ((HashMap<String, ITargetData[]>)obj).clone();
			}
		}

		//結果格納用リスト
		Map<String, ITargetData[]> returnMap = new HashMap<String, ITargetData[]>();

		//ループ時の補助変数
		int index = 0;

		for(IExtendLogic exet : executeList){
			//順次結果格納用変数にadd 1件目はaddAll
			Map<String, ITargetData[]> result = exet.getUserInfoList(modify2IthParam(index ++, workflowParam), sort);
			// As in getTargetUserList, null counts as no data and empties the combined map from
			// the second step on.
			if(result == null){
				result = new HashMap<String, ITargetData[]>();
			}
			if(index == 1){
				returnMap.putAll(result);
			}else{
				mergeItargetData(returnMap, result);
			}
		}
		WorkflowPluginResultCacher.addCache(key, ((HashMap<String, ITargetData[]>)returnMap).clone());
		return returnMap;
	}

	/**
	 * ロケールごとに、既存結果と追加結果の両方に存在するデータのみを残す。
	 *
	 * @param returnMap
	 * @param result
	 */
	private void mergeItargetData(Map<String, ITargetData[]> returnMap,
			Map<String, ITargetData[]> result) {

		//マージ
		returnMap.keySet().retainAll(result.keySet());
		// retainAll on the key-set view first removes the locales this step did not return. Each
		// remaining locale then keeps only this step's entries that isExistTargetData finds in the
		// earlier array, so the kept objects are the later step's.
		for (Map.Entry<String, ITargetData[]> rstEntry : result.entrySet()) {
			//ロケールIDを取得
			String localeKey = rstEntry.getKey();

			//既存マージ
			ITargetData[] orgVlaue  = returnMap.get(localeKey);
			// A locale absent from the existing result stays absent. Locales that only the earlier
			// results have are removed.
			if(orgVlaue == null){
				continue;//次のロケールへ
			}
			List<ITargetData> orgList = EngineUtil.toArrayList(orgVlaue);
			List<ITargetData> tmpList = new ArrayList<ITargetData>();
			// A null array for a locale yields an empty array for that locale rather than removing
			// the locale.
			if (rstEntry.getValue() != null) {
				for(ITargetData addValue : rstEntry.getValue()){
					if(WorkflowPluginUtil.isExistTargetData(orgList, addValue)){
						tmpList.add(addValue);
					}
				}
			}
			returnMap.put(localeKey, tmpList.toArray(new ITargetData[0]));
		}
	}

	/**
	 * ロケールごとに、既存結果と追加結果の両方に存在するユーザのみを残す。
	 *
	 * @param returnMap
	 * @param result
	 */
	private void mergeTargetUserModel(
			Map<String, TargetUserModel[]> returnMap,
			Map<String, TargetUserModel[]> result) {

		//マージ
		returnMap.keySet().retainAll(result.keySet());
		// Same intersection as mergeItargetData, matching users with isExistTargetUserData; the
		// kept objects are the later step's.
		for (Map.Entry<String, TargetUserModel[]> rstEntry : result.entrySet()) {
			//ロケールIDを取得
			String localeKey = rstEntry.getKey();

			//既存マージ
			TargetUserModel[] orgVlaue  = returnMap.get(localeKey);
			if(orgVlaue == null){
				continue;
			}
			List<TargetUserModel> orgList = EngineUtil.toArrayList(orgVlaue);
			List<TargetUserModel> tmpList = new ArrayList<TargetUserModel>();
			if (rstEntry.getValue() != null) {
				for(TargetUserModel addValue : rstEntry.getValue()){
					if(WorkflowPluginUtil.isExistTargetUserData(orgList, addValue)){
						tmpList.add(addValue);
					}
				}
			}
			returnMap.put(localeKey, tmpList.toArray(new TargetUserModel[0]));
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public TargetActUserDataModel[] getTargetActUserList(
			WorkflowAuthorityParameter workflowParam, Date actStartDate,
			Date actLimitDate) throws WorkflowException {

		//パラメータの引数チェック
		parameterCheckAndExpand(workflowParam);

		//キャッシュチェック
		List<String> key = WorkflowPluginResultCacher.keyMaker(getClass().getName(), "getTargetActUserList", workflowParam, actStartDate, actLimitDate, executeList);
		// Stored as an ArrayList and turned into an array on both hit and miss, so each caller
		// gets a new array. The key includes both dates.
		if(WorkflowPluginResultCacher.contains(key)){
			Object obj = WorkflowPluginResultCacher.getCacheWithCheck(key);
			if(obj != null && obj instanceof ArrayList<?>){
				List<TargetActUserDataModel> returnList = (List<TargetActUserDataModel>) ((ArrayList<TargetActUserDataModel>)obj).clone();
				return returnList.toArray(new TargetActUserDataModel[0]);
			}
		}

		//結果格納用リスト
		List<TargetActUserDataModel> returnList = new ArrayList<TargetActUserDataModel>();

		//ループ時の補助変数
		int index = 0;

		for(IExtendLogic exet : executeList){
			//順次結果格納用変数にadd 1件目はaddAll
			TargetActUserDataModel[] result = exet.getTargetActUserList(modify2IthParam(index ++, workflowParam), actStartDate, actLimitDate);
			if(result == null){
				result = new TargetActUserDataModel[0];
			}

			List<TargetActUserDataModel> rtnList = EngineUtil.toArrayList(result);

			// The first step's users are taken as they are; later steps go through
			// mergeTargetActUserData, which keeps users present in both and narrows their periods.
			if(index == 1){
				returnList.addAll(rtnList);
			}else{
				returnList = mergeTargetActUserData(returnList, result);
			}
		}
		//キャッシュ
		WorkflowPluginResultCacher.addCache(key, ((ArrayList<TargetActUserDataModel>)returnList).clone());
		return returnList.toArray(new TargetActUserDataModel[0]);
	}

	/**
	 * 同一ユーザについて、期間が重なる部分を持つモデルを作成する。
	 *
	 * @param checkList
	 * @param addList
	 * @return
	 */
	private List<TargetActUserDataModel> mergeTargetActUserData(
			List<TargetActUserDataModel> checkList, TargetActUserDataModel[] addList) {

		// A user survives only if both lists hold the same user code, and one new entry is built
		// for each matching pair.
		List<TargetActUserDataModel> tempList = new ArrayList<TargetActUserDataModel>();
		TargetActUserDataModel tempModel = null;

		for(TargetActUserDataModel addModel : addList){
			for(TargetActUserDataModel checkModel : checkList){
				//ユーザが同一である場合
				if(addModel.getUserCode().equals(checkModel.getUserCode())){
					//追加モデルを新規作成
					tempModel = new TargetActUserDataModel(null, null, null);
					tempModel.setUserCode(addModel.getUserCode());

					// startはaddがcheckより前の日付→checkのdate
					// 以外の場合→addのdate
					if(addModel.getStartDate().before(checkModel.getStartDate())){
						tempModel.setStartDate(checkModel.getStartDate());
					}else{
						tempModel.setStartDate(addModel.getStartDate());
					}

					// endはaddがcheckより前の日付→addのdate
					// 以外の場合→checkのdate
					if(addModel.getEndDate().before(checkModel.getEndDate())){
						tempModel.setEndDate(addModel.getEndDate());
					}else{
						tempModel.setEndDate(checkModel.getEndDate());
					}
					//新規モデルを結果リストに追加
					tempList.add(tempModel);
				}
			}
		}

		return tempList;
	}

	/**
	 * N番目のパラメータを取り出すためのメソッド
	 * パラメータがnullの場合は引数をそのまま返す
	 *
	 * @param index
	 * @param workflowParam
	 * @return
	 * @throws WorkflowException
	 */
	private WorkflowAuthorityParameter modify2IthParam(final int index, final WorkflowAuthorityParameter workflowParam) throws WorkflowException{
		// With no parameter, every step receives the same unchanged object.
		if(workflowParam.getParameter() == null){
			return workflowParam;
		}

		try{
			// The piece is set on a clone, so workflowParam keeps the full string for the next
			// index. Example: "G1|R1" gives "G1" for index 0 and "R1" for index 1.
			String[] sp = workflowParam.getParameter().split(PARAMETER_SEPERATOR_SPLIT);
			WorkflowAuthorityParameter cloneParam = (WorkflowAuthorityParameter) workflowParam.clone();
			cloneParam.setParameter(sp[index]);
			return cloneParam;
		}catch(IndexOutOfBoundsException e){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9052", e));

		}

		return null;
	}

	/**
	 * N番目のパラメータを取り出すためのメソッド
	 * パラメータがnullの場合は引数をそのまま返す
	 *
	 * @param index
	 * @param workflowParam
	 * @return
	 * @throws WorkflowException
	 */
	private WorkflowParameter modify2IthParam(final int index, final WorkflowParameter workflowParam) throws WorkflowException{
		// Same as the WorkflowAuthorityParameter version, for getDisplayName's plain
		// WorkflowParameter.
		if(workflowParam.getParameter() == null){
			return workflowParam;
		}

		try{
			String[] sp = workflowParam.getParameter().split(PARAMETER_SEPERATOR_SPLIT);
			WorkflowParameter cloneParam = (WorkflowParameter) workflowParam.clone();
			cloneParam.setParameter(sp[index]);
			return cloneParam;
		}catch(IndexOutOfBoundsException e){
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9052", e));
		}

		return null;
	}

	/**
	 * 起票者申請ユーザコードを取得
	 *
	 * @param loginGroupId
	 * @param localeId
	 * @param systemMatterId
	 * @return
	 */
	protected String getApplyUserCodeParam(String loginGroupId, String localeId, String systemMatterId) {
		// Reads the user code from the matter's apply task; a missing task, missing user data or
		// an EngineException all give "".
		try {
			//該当するアクティブ案件情報を取得する。
			ActiveMatter matter = ActiveMatterFactory.getMatter(loginGroupId, LocaleUtil.toLocale(localeId), systemMatterId);
			//起票者完了タスク情報を取得する。
			CompleteTask taskModel = matter.getApplyTaskInfo();
			if (taskModel == null) {
				return "";
			}

			ActvCplUserDataModel taskData = taskModel.getTaskUserData();
			if (taskData == null) {
				return "";
			}

			return taskData.getAuthUserCode();

		} catch (EngineException e) {
			return "";
		}
	}

	/**
	 * 起票者申請ユーザ部署を取得
	 *
	 * @param loginGroupId
	 * @param localeId
	 * @param systemMatterId
	 * @return
	 */
	protected String getApplyUserDepartmentParam(String loginGroupId, String localeId, String systemMatterId) {
		try {
			//該当するアクティブ案件情報を取得する。
			ActiveMatter matter = ActiveMatterFactory.getMatter(loginGroupId, LocaleUtil.toLocale(localeId), systemMatterId);
			//起票者完了タスク情報を取得する。
			CompleteTask taskModel = matter.getApplyTaskInfo();
			if (taskModel == null) {
				return "";
			}

			ActvCplUserDataModel taskData = taskModel.getTaskUserData();
			if (taskData == null) {
				return "";
			}

			// Joins company code, organization set code and organization code with "^", the same
			// separator parameterCheckAndExpand uses.
			return taskData.getAuthCompanyCode() +
					DEPARTMENT_SEPERATOR +
					taskData.getAuthOrgzSetCode()  +
					DEPARTMENT_SEPERATOR +
					taskData.getAuthOrgzCode();

		} catch (EngineException e) {
			return "";
		}
	}

	/**
	 * 前ノードのユーザコードを取得
	 *
	 * @param loginGroupId
	 * @param localeId
	 * @param systemMatterId
	 * @param nodeId
	 * @return
	 */
	protected String getBeforeUserCodeParam(String loginGroupId, String localeId, String systemMatterId, String nodeId) {
		try {
			// Looks up the last completed human task before nodeId for this matter; no such task
			// or an EngineException gives "".
			SelectDao4Engine engineDao = new SelectDao4Engine(loginGroupId);
			ActvCplUserDataModel taskData = engineDao.getBeforeCompleteHumanTaskUserInfo(systemMatterId, nodeId, localeId);
			if (taskData == null) {
				return "";
			}
			return taskData.getAuthUserCode();
		} catch (EngineException e) {
			return "";
		}
	}

	/**
	 * 前ノードの部署IDを取得
	 *
	 * @param loginGroupId
	 * @param localeId
	 * @param systemMatterId
	 * @param nodeId
	 * @return
	 */
	protected String getBeforeUserDepartmentParam(String loginGroupId, String localeId, String systemMatterId, String nodeId) {
		try {
			SelectDao4Engine engineDao = new SelectDao4Engine(loginGroupId);
			ActvCplUserDataModel taskData = engineDao.getBeforeCompleteHumanTaskUserInfo(systemMatterId, nodeId, localeId);
			if (taskData == null) {
				return "";
			}
			// Same "^"-joined company, organization set and organization format as
			// getApplyUserDepartmentParam, but taken from the previous node's task.
			return taskData.getAuthCompanyCode() +
					DEPARTMENT_SEPERATOR +
					taskData.getAuthOrgzSetCode() +
					DEPARTMENT_SEPERATOR +
					taskData.getAuthOrgzCode();
		} catch (EngineException e) {
			return "";
		}
	}

	/**
	 * Builds locale to user code to model from execute. The cache key includes the matter and node
	 * ids because execute removes the applicant per matter. A later user with the same code replaces an
	 * earlier one.
	 */
	@Override
	public Map<String, Map<String, UserDataModel>> getTargetUserOrgzList(WorkflowAuthorityParameter workflowParam, WorkflowMatterParameter matterParam) throws WorkflowException {
		//キャッシュチェック
		List<String> key = WorkflowPluginResultCacher.keyMaker(getClass().getName(), "getTargetUserOrgzList", workflowParam,
				matterParam == null ? null : matterParam.getSystemMatterId(),
				matterParam == null ? null : matterParam.getNodeId(), executeList);

		// This key is made from the parameter before execute expands it in place.
		if(WorkflowPluginResultCacher.contains(key)){
			Object obj = WorkflowPluginResultCacher.getCacheWithCheck(key);
			if(obj != null && obj instanceof HashMap<?, ?>){
				return (Map<String, Map<String, UserDataModel>>) ((HashMap<String, Map<String, UserDataModel>>)obj).clone();
			}
		}

		//ここに来た場合は、キャッシュにデータがないので取得
		List<UserDataModel> dataModelList = execute(workflowParam, matterParam);
		if(dataModelList == null){
			return null;
		}

		Map<String, Map<String, UserDataModel>> rtnMap = new HashMap<String, Map<String, UserDataModel>>();
		Map<String, UserDataModel> codeMap = null;
		// Groups users first by locale id, then by user code; an inner map is created the first
		// time a locale appears.
		for(UserDataModel dataModel : dataModelList){
			if(rtnMap.containsKey(dataModel.getLocaleId())){
				codeMap = rtnMap.get(dataModel.getLocaleId());
				codeMap.put(dataModel.getUserCode(), dataModel);
			}else{
				codeMap = new HashMap<String, UserDataModel>();
				codeMap.put(dataModel.getUserCode(), dataModel);
				rtnMap.put(dataModel.getLocaleId(), codeMap);
			}
		}

		//キャッシュ
		WorkflowPluginResultCacher.addCache(key, ((HashMap<String, Map<String, UserDataModel>>)rtnMap).clone());
		return rtnMap;
	}

}
