/*
 * Resolves a workflow authority defined as a role inside a public group into the users who hold
 * it. The parameter string is split on '^' into a public group set code, a role code and optional
 * public group codes. getAttachedUserList uses these with PublicGroupManager to list users at the
 * apply base date, merges them without duplicates across the given groups, and narrows them to the
 * requested target codes. Each public entry point starts from that list and hands it to
 * PluginAuthorityUtil; getTargetActUserList also reads each user's attachment terms from the
 * database and combines them with the role's valid terms. Caught exceptions are wrapped with one
 * message key, dispatched, and turned into a null result.
 */
package jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.naming.NamingException;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.database.ModelMapper;
import jp.co.eldeto.foundation.database.SQLManager;
import jp.co.eldeto.foundation.exception.BizApiException;
import jp.co.eldeto.foundation.master.common.model.ITerm;
import jp.co.eldeto.foundation.master.common.model.Term;
import jp.co.eldeto.foundation.master.common.search.AppCmnSearchCondition;
import jp.co.eldeto.foundation.master.public_group.PublicGroupManager;
import jp.co.eldeto.foundation.master.public_group.model.IPublicGroupRoleBizKey;
import jp.co.eldeto.foundation.master.public_group.model.PublicGroupBizKey;
import jp.co.eldeto.foundation.master.public_group.model.PublicGroupRole;
import jp.co.eldeto.foundation.master.public_group.model.PublicGroupRoleBizKey;
import jp.co.eldeto.foundation.master.public_group.model.PublicGroupRoleElement;
import jp.co.eldeto.foundation.master.user.model.IUserBizKey;
import jp.co.eldeto.foundation.master.user.model.UserBizKey;
import jp.co.eldeto.foundation.master.user.model.UserListNode;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NoFilterException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowPluginException;
import jp.co.eldeto.foundation.workflow.listener.model.TargetUserModel;
import jp.co.eldeto.foundation.workflow.listener.model.WorkflowSortCondition;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowAuthorityParameter;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowParameter;
import jp.co.eldeto.foundation.workflow.plugin.authority.im_master.model.UserDataModel;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.listener.model.ITargetData;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.model.TargetActUserDataModel;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.util.PluginAuthorityUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 *  ワークフロー 統合マスターユーザ権限プラグイン 「パブリックグループ内ロール」用の拡張ロジッククラスです。
 */
public class PublicGroupRoleExtendLogic implements IExtendLogic{

	//期間SQL文
	private static final String GET_ATTACHED_TERM_SQL = "select distinct term_cd,start_date,end_date from imm_public_grp_role_ath";

	//パブリックグループセットコード
	private static final String COLUMN_PUBLIC_GROUP_SET_CD = "public_group_set_cd";

	//ロールコード
	private static final String COLUMN_ROLE_CD = "role_cd";

	//ユーザコード
	private static final String COLUMN_USER_CD = "user_cd";

	//適用日（From）
	private static final String COLUMN_START_DATE = "start_date";
	
	//適用日（To）
	private static final String COLUMN_END_DATE = "end_date";

	//削除フラグ
	private static final String COLUMN_DELETE_FLAG = "delete_flag";
	
	/**
	 * Value matched against delete_flag in the attachment term query, so only rows carrying this
	 * flag value are read.
	 */
	private static final String DELETE_FLAG_OFF = "0";
	
	/**
	 * ワークフロー 汎用権限拡張プラグイン インターフェースクラスです。
	 * @param workflowParam 権限定義
	 * @return 利用可能なユーザの一覧を返します。<br>
	 *         条件に合致するユーザが存在しない場合はnullを返します。
	 * @throws WorkflowException
	 */
	public List<UserDataModel> execute(WorkflowAuthorityParameter workflowParam) throws WorkflowException{
		
		try {
			//ユーザリストを取得
			UserListNode[] userArray = getAttachedUserList(workflowParam ,null);
			// Null here means the parameter could not be parsed into a role key or the manager
			// returned null; an empty array is not caught here and is passed on to the conversion.
			if(userArray == null) return null;
			
			//ユーザデータモデルリストを取得
			return PluginAuthorityUtil.getUserDataModelList(workflowParam, userArray);
		} catch (WorkflowException ex) {
			// Failures are dispatched rather than rethrown, so the caller gets null both when no
			// user matches and when the lookup failed.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9018", ex));
			return null;
		} catch (BizApiException ex) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9018", ex));
			return null;
		}
	}

	/**
	 * ワークフロー 汎用権限拡張プラグイン インターフェースクラスです。<br>
	 * 登録されたロードに対して、表示名を返します。<br>
	 * 取得情報はロケールに対応しています。
	 * @param workflowParam　権限定義
	 * @return ロケールに対応した表示名を返します。<br>
	 *         ブランクの場合はnullを返します。
	 * @throws WorkflowException
	 */
	public Map<String, String> getDisplayName(WorkflowParameter workflowParam) throws WorkflowException{
		
		try {
			//表示名変数を準備
			Map<String, String> map = new HashMap<String, String>();
			//マネージャを取得
			PublicGroupManager manager = new PublicGroupManager(WorkflowUtil.getUserId(), LocaleUtil.toLocale(workflowParam.getLocaleId()));
			//代理するロールのビジネスキーを取得
			PublicGroupRoleBizKey bizKey = this.getBizKey(workflowParam.getParameter());

			// A parameter with fewer than two '^'-separated parts gives no key, so there is no
			// name to show.
			if(bizKey == null) return null;
			
			//パブリックグループ内ロールを取得（パラメータで渡された基準日で取得）
			PublicGroupRole role = manager.getPublicGroupRole(bizKey , WorkflowUtil.getDateFromStr(workflowParam.getApplyBaseDate()), null, false);

			if(role == null) return null;
			
			// A null locale list returns null, while an empty list falls through and returns an
			// empty map.
			if(workflowParam.getTargetLocales() == null)return null;
			//パブリックグループ内ロール名取得
			for (String locale : workflowParam.getTargetLocales()) {
				PublicGroupRoleElement element = role.getLocaleElement(LocaleUtil.toLocale(locale));
				// Locales for which the role has no element are left out, so the map can hold
				// fewer entries than requested, or none.
				if(element != null){
					map.put(locale, element.getRoleName());
				}
			}

			return map;
		} catch (WorkflowException ex) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9018", ex));
			return null;
		} catch (BizApiException ex) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9018", ex));
			return null; 
		}
	}

	/**
	 * ワークフロー 汎用権限拡張プラグイン インターフェースクラスです。<br>
	 * 絞り込みが可能なステップを定義している場合に使用します。<br>
	 * 対象ユーザーの有無に関わらず、ブランクであることを示すキーもセットされます。<br>
	 * @param workflowParam 権限定義
	 * @return 対象ユーザーの一覧を返します。<br>
	 *         該当する対象ユーザが存在しない場合はnullを返します。
	 * @throws WorkflowException
	 */
	public Map<String, TargetUserModel[]> getTargetUserList(WorkflowAuthorityParameter workflowParam , WorkflowSortCondition[] sortConditions) throws WorkflowException{
		
		try {
			
			//ユーザリストを取得
			UserListNode[] userArray = getAttachedUserList(workflowParam ,sortConditions);
			// Same null rule as execute; an empty array still reaches getUserCodes.
			if(userArray == null) return null;
			
			//ユーザコードリストを取得
			String[] userCode = PluginAuthorityUtil.getUserCodes(userArray);
			
			//ターゲットユーザリストを取得
			return PluginAuthorityUtil.getTargetUserModelMap(userCode, workflowParam, false);
		} catch (WorkflowException ex) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9018", ex));
			return null;
		} catch (BizApiException ex) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9018", ex));
			return null;
		}
	}

	/**
	 * ワークフロー 汎用権限拡張プラグイン インターフェースクラスです。<br>
	 * ユーザーのみを設定しており、処理結果を返す際にユーザー単位で絞込み条件を設定する場合に使用します。<br>
	 * @param workflowParam 権限定義
	 * @return 対象ユーザーの一覧を返します。<br>
	 *         該当する対象ユーザが存在しない場合はnullを返します。
	 * @throws WorkflowException
	 */
	public Map<String, ITargetData[]> getUserInfoList(WorkflowAuthorityParameter workflowParam, WorkflowSortCondition[] sortConditions) throws WorkflowException{
		
		try {
			
			//ユーザリストを取得
			UserListNode[] userArray = getAttachedUserList(workflowParam ,sortConditions);
			if(userArray == null) return null;

			//ユーザコードリストを取得
			String[] userCode = PluginAuthorityUtil.getUserCodes(userArray);
			
			//ターゲットユーザリストを取得
			return PluginAuthorityUtil.getTargetUserDataMap(userCode, workflowParam, true);
		} catch (WorkflowException ex) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9018", ex));
			return null;
		} catch (BizApiException ex) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9018", ex));
			return null;
		}
	}
	

	/**
	 * ワークフロー 汎用権限拡張プラグイン インターフェースクラスです。<br>
	 * 登録されたロードに対して、ユーザの権限情報が有効であるユーザデータを取得します。<br>
	 * @param workflowParam 権限定義
	 * @param actStartDate 開始日
	 * @param actLimitDate 終了日
	 * @return 利用可能なユーザの一覧を返します。<br>
	 *         条件に合致するユーザが存在しない場合はnullを返します。
	 * @throws WorkflowException
	 */
	public TargetActUserDataModel[] getTargetActUserList(WorkflowAuthorityParameter workflowParam , Date actStartDate , Date actLimitDate) throws WorkflowException{
		
		try {
			//ユーザリストを取得
			UserListNode[] userArray = getAttachedUserList(workflowParam ,null);
			// getAttachedUserList only returns non-null after getBizKey succeeded, so the key
			// parsed again below is non-null from here on.
			if(userArray == null) return null;

			// Collects the models for all users; it stays empty when no user has a usable term,
			// and the method then returns an empty array, not null.
			List<TargetActUserDataModel> result = new ArrayList<TargetActUserDataModel>();
			PublicGroupRoleBizKey publicGroupRoleBizKey = this.getBizKey(workflowParam.getParameter());
			UserBizKey userBizCode = new UserBizKey();
			// One SQL manager for the login group serves every per-user query in the loop below.
			SQLManager sqlManager = new SQLManager(workflowParam.getLoginGroupId(), true);
			PublicGroupManager manager = new PublicGroupManager(WorkflowUtil.getUserId(), LocaleUtil.toLocale(workflowParam.getLocaleId()));
			// The role's own valid terms are read once, outside the loop, and reused for every
			// user.
			ITerm[] validPublicGroupRoleTerms = manager.getPublicGroupRoleTermList(publicGroupRoleBizKey);
			//ユーザごとに所属期間を取得
			for (UserListNode userListNode : userArray) {
				// A single UserBizKey is reused; its user code is overwritten before each user's
				// term query.
				userBizCode.setUserCd(userListNode.getUserCd());
				ITerm[] terms = getPublicGroupRoleAttachTermList(sqlManager, publicGroupRoleBizKey, userBizCode);
				
				if(terms != null){
					//ユーザごとに返却するモデルを生成
					List<TargetActUserDataModel> targetActUserModels = PluginAuthorityUtil.getTargetActUserList(PluginAuthorityUtil.getValidAttachTerms(terms , validPublicGroupRoleTerms), userBizCode, actStartDate, actLimitDate, workflowParam);
					// Users whose terms produce no model add nothing to the result.
					if (targetActUserModels != null && targetActUserModels.size() > 0){
						result.addAll(targetActUserModels);
					}
				}
			}

			return result.toArray(new TargetActUserDataModel[0]);
		} catch (WorkflowException ex) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9018", ex));
			return null;
		} catch (BizApiException ex) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9018", ex));
			return null;
		} catch (NoFilterException ex) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9018", ex));
			return null;
		} catch (AccessSecurityException ex) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9018", ex));
			return null;
		} catch (NamingException ex) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9018", ex));
			return null;
		} catch (SQLException ex) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9018", ex));
			return null;
		}
	}
	
	/**
	 * 各ユーザーがパブリックグループ内ロールに所属している期間を取得します。<br>
	 * @param sqlManager SQLマネージャ
	 * @param publicGrpRoleBizKey パブリックグループ内ロールのビジネスキー
	 * @param userBizKey ユーザのビジネスキー
	 * @return 所属期間の一覧
	 * @throws AccessSecurityException
	 * @throws NamingException
	 * @throws SQLException
	 */
	private ITerm[] getPublicGroupRoleAttachTermList(SQLManager sqlManager , IPublicGroupRoleBizKey publicGrpRoleBizKey, IUserBizKey userBizKey) throws AccessSecurityException,NamingException, SQLException{
		
		// Selects the rows for one user in one role of one public group set, skipping rows whose
		// delete flag differs from DELETE_FLAG_OFF.
		AppCmnSearchCondition searchCondition = new AppCmnSearchCondition();
		searchCondition.addCondition(COLUMN_PUBLIC_GROUP_SET_CD, publicGrpRoleBizKey.getPublicGroupSetCd());
		searchCondition.addCondition(COLUMN_ROLE_CD, publicGrpRoleBizKey.getRoleCd());
		searchCondition.addCondition(COLUMN_USER_CD, userBizKey.getUserCd());
		searchCondition.addCondition(COLUMN_DELETE_FLAG, DELETE_FLAG_OFF);

		// Orders the terms by start date, so the returned array runs from the earliest start.
		searchCondition.addOrder(COLUMN_START_DATE);

		TermMapper mapper = new TermMapper();
		// The WHERE section built from the conditions is appended to the fixed select; the values
		// go through getParameters() rather than into the text.
		String sql = GET_ATTACHED_TERM_SQL + searchCondition.createWhereSection(true);

		Collection<ITerm> terms = sqlManager.select(sql, searchCondition.getParameters(), mapper);
		
		// An empty result gives an empty array.
		return terms.toArray(new ITerm[terms.size()]);
	}
	
	/**
	 * Maps each row to a Term with only the start and end timestamps; term_cd is selected but not
	 * read. No rows give an empty collection.
	 */
	static class TermMapper implements ModelMapper<ITerm>{
		public Collection<ITerm> createModel(ResultSet rs) throws SQLException {
			
			Collection<ITerm> list = new ArrayList<ITerm>();
			
			while (rs.next()){
				Term term = new Term();
				term.setStartDate(rs.getTimestamp(COLUMN_START_DATE));
				term.setEndDate(rs.getTimestamp(COLUMN_END_DATE));
				list.add(term);
			}
			return list;
		}
	}
	
	/**
	 * パラメータ文字列からパブリックグループ内ロールのビジネスキーを取得します。<br>
	 * @param parameter パラメータ文字列
	 * @return BizKey
	 * 			(パブリックグループセットコード , ロールコード)
	 */
	private PublicGroupRoleBizKey getBizKey(String parameter) {
		
		// Example: "SET01^ROLE01^GRP_A" gives set code "SET01" and role code "ROLE01", each
		// trimmed; the third part is read by getPublicGroupBizKeys.
		if(parameter == null) return null;
		
		String[] params = parameter.split("\\^");
		// String.split drops trailing empty parts, so "SET01^" yields one part and no key.
		if(params == null || params.length < 2) return null;
		
		PublicGroupRoleBizKey bizKey = new PublicGroupRoleBizKey();
		bizKey.setPublicGroupSetCd(params[0].trim());
		bizKey.setRoleCd(params[1].trim());
		
		return bizKey;
	}
	
	/**
	 * パラメータ文字列からパブリックグループのビジネスキーを取得します。<br>
	 * @param parameter パラメータ文字列
	 * @return パブリックグループのビジネスキーの配列
	 * 			(パブリックグループセットコード , 3番目以降のパブリックグループコード)<br>
	 * 			パブリックグループの指定がない場合はnullを返します。
	 */
	private PublicGroupBizKey[] getPublicGroupBizKeys(String parameter) {
		
		if(parameter == null) return null;
		
		String[] params = parameter.split("\\^");
		// Exactly two parts means no public group was named, and null tells getAttachedUserList to
		// search the role across all groups; "S^R^^" also lands here because trailing empty parts
		// are dropped.
		if(params == null || params.length == 2) return null;
		
		List<PublicGroupBizKey> result = new ArrayList<PublicGroupBizKey>();

		// Parts from the third on are group codes, each paired with the set code from the first
		// part.
		for(int i = 2 ; i < params.length ; i++){
			String publicGroupCode = params[i].trim();

			// Blank codes are skipped after trimming; for "S^R^ " this leaves an empty array
			// rather than null, and the caller then finds no users.
			if(publicGroupCode != null && !publicGroupCode.isEmpty()){
				PublicGroupBizKey publicGroupBizkey = new PublicGroupBizKey();
				publicGroupBizkey.setPublicGroupSetCd(params[0].trim());
				publicGroupBizkey.setPublicGroupCd(publicGroupCode);
				
				result.add(publicGroupBizkey);
			}
		}
		
		return result.toArray(new PublicGroupBizKey[0]);
	}
	
	/**
	 * 権限に登録されたユーザーリストを取得します。<br>
	 * @param workflowParam 権限定義
	 * @param sortConditions ソート条件
	 * @return ユーザーリスト
	 * @throws BizApiException
	 * @throws WorkflowException
	 */
	private UserListNode[] getAttachedUserList(WorkflowAuthorityParameter workflowParam ,WorkflowSortCondition[] sortConditions) throws BizApiException, WorkflowException{
		
		//代理するロールのビジネスキーを取得
		PublicGroupRoleBizKey bizKey = this.getBizKey(workflowParam.getParameter());
		// Stops before any manager call when the parameter has no valid role key.
		if(bizKey == null) return null;
		//パブリックグループのビジネスキーを取得
		PublicGroupBizKey[] publicGroupBizKeys = this.getPublicGroupBizKeys(workflowParam.getParameter());
		//ロケール
		Locale locale = LocaleUtil.toLocale(workflowParam.getLocaleId());

		//マネージャを取得
		PublicGroupManager manager = new PublicGroupManager(WorkflowUtil.getUserId(), locale);
		UserListNode[] userListNode = null;
		//パブリックグループ内ロールに紐づくユーザ一覧を取得
		if( publicGroupBizKeys == null ){
			// With no groups named, lists every user holding the role at the apply base date, in
			// the order the sort conditions give.
			userListNode = manager.listUserWithPublicGroupRole(bizKey , PluginAuthorityUtil.getSearchCondition(sortConditions), WorkflowUtil.getDateFromStr(workflowParam.getApplyBaseDate()), locale);
		}else{
			List<UserListNode> userList = new ArrayList<UserListNode>();
			// Queries each named group in turn; the merged list follows the group order, and the
			// sort conditions apply within each query only.
			for(PublicGroupBizKey publicGroupBizKey : publicGroupBizKeys){
				UserListNode[] nodes = manager.listUserWithPublicGroupRoleOnPublicGroup(bizKey , publicGroupBizKey, PluginAuthorityUtil.getSearchCondition(sortConditions), WorkflowUtil.getDateFromStr(workflowParam.getApplyBaseDate()), locale);
				
				if(nodes != null){
					for(UserListNode node : nodes){
						// A user found in more than one group is kept once, at the first position
						// it appeared.
						if(!PluginAuthorityUtil.isExistUserData(userList,node)){
							userList.add(node);
						}
					}
				}
			}
			userListNode = userList.toArray(new UserListNode[0]);
		}
		
		// Null or empty lists are returned as they are, so a null from the manager reaches the
		// public methods as null.
		if (userListNode == null || userListNode.length == 0) return userListNode;
		
		//ユーザ選択の場合は、ユーザを絞り込む
		if (workflowParam.getTargetCodes() != null && workflowParam.getTargetCodes().length != 0) {
			List<UserListNode> rtnList = new ArrayList<UserListNode>();
			for (UserListNode userList : userListNode) {
				if (PluginAuthorityUtil.isTargetUser(workflowParam.getTargetCodes(), userList.getUserCd())){
					rtnList.add(userList);
				}
			}
			return rtnList.toArray(new UserListNode[0]);
		}
		
		return userListNode;
	}

	@Override
	public String[] getBizKeys(WorkflowParameter workflowParam) throws WorkflowException {
		// Returns no extra keys for this authority type.
		return null;
	}
}
