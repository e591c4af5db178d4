/*
 * Finds the users attached to a company post that a workflow parameter string names. The string is
 * split on '^' into a company code, a department set code, a post code and optional department
 * codes. getBizKey and getDepartmentBizKeys parse it. The two private search methods then ask
 * CompanyManager for users as of the apply base date, either company-wide or once per department,
 * and narrow the result to the parameter's target codes when any are given. The public methods
 * turn those users into merged user data models, target-user maps, per-locale post names, or
 * per-term acting-user models. getTargetActUserList also reads attachment terms from
 * imm_department_post_ath through SQLManager and TermMapper.
 */
package jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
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
import jp.co.eldeto.foundation.master.company.CompanyManager;
import jp.co.eldeto.foundation.master.company.model.CompanyPost;
import jp.co.eldeto.foundation.master.company.model.CompanyPostBizKey;
import jp.co.eldeto.foundation.master.company.model.CompanyPostElement;
import jp.co.eldeto.foundation.master.company.model.DepartmentBizKey;
import jp.co.eldeto.foundation.master.company.model.ICompanyPostBizKey;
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
import jp.co.eldeto.foundation.workflow.plugin.authority.im_master.model.OrgzDataModel;
import jp.co.eldeto.foundation.workflow.plugin.authority.im_master.model.UserDataModel;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.listener.model.ITargetData;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.model.TargetActUserDataModel;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.util.PluginAuthorityUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * <p>会社機能で登録された会社役職を処理します。</p>
 */
public class CompanyPostExtendLogic implements IExtendLogic {
	
	/** 会社役職の所属情報から有効期間Termを取得する SQL */
	private static final String GET_ATTACHED_TERM_SQL = "select distinct term_cd,start_date,end_date from imm_department_post_ath";
	
	/** カラム名：会社コード */
	private static final String COLUMN_COMPANY_CD           = "company_cd";
	
	/** カラム名：部署セットコード */
	private static final String COLUMN_DEPARTMENT_SET_CD    = "department_set_cd";
	
	/** カラム名：役職コード */
	private static final String COLUMN_POST_CD              = "post_cd";
	
	/** カラム名：ユーザーコード */
	private static final String COLUMN_USER_CD              = "user_cd";
	
	/** カラム名：開始日 */
	private static final String COLUMN_START_DATE           = "start_date";
	
	/** カラム名：終了日 */
	private static final String COLUMN_END_DATE             = "end_date";
	
	/** カラム名：削除フラグ */
	private static final String COLUMN_DELETE_FLAG          = "delete_flag";
	
	/** 削除フラグ：無効 */
	private static final String DELETE_FLAG_OFF = "0";

	/**
	 * <p>会社機能で登録された会社役職に属しているユーザーの情報を取得します。</p>
	 * 
	 * @param workflowParam ワークフローのパラメーター
	 * 
	 * @return UserDataModelのリスト
	 * 
	 * @throws WorkflowException WorkflowException
	 */
	public List<UserDataModel> execute(final WorkflowAuthorityParameter workflowParam) throws WorkflowException {
		
		try {
			// A null sort leaves ordering to PluginAuthorityUtil.getSearchCondition(null). The map
			// is null only when the parameter is null or has fewer than three '^' parts, and that
			// null is passed straight back to the caller.
			Map<DepartmentBizKey, UserListNode[]> rtnMap = this.getAttachedUserListWithDeptInfo(workflowParam, null);
			if (rtnMap == null) return null;
			
			List<UserDataModel> rtnList = new ArrayList<UserDataModel>();
			
			Iterator<Map.Entry<DepartmentBizKey, UserListNode[]>> it = rtnMap.entrySet().iterator();
			while(it.hasNext()) {
				Map.Entry<DepartmentBizKey, UserListNode[]> entry = it.next();
				
				// Departments whose search found nobody (a null or empty array) add nothing and
				// are skipped before conversion.
				if (entry.getValue() == null) continue;
				if (entry.getValue().length == 0) continue;

				List<UserDataModel> addList = null;
				
				DepartmentBizKey key = entry.getKey();
				// Department keys built from the parameter always carry a trimmed company code, so
				// a null company code marks the company-wide entry. That entry is converted
				// without a department key; every other entry passes its key so organisation data
				// is attached.
				if (key.getCompanyCd() == null) {
					addList = PluginAuthorityUtil.getUserDataModelList(workflowParam, entry.getValue());
					
				} else {
					addList = PluginAuthorityUtil.getUserDataModelList(workflowParam, entry.getValue(), key);
				}
				if(addList == null) continue;
				
				// Merging through addUserDataModel keeps one model per user even when the user
				// appears under several departments. The list order follows HashMap iteration, not
				// the order of department codes in the parameter.
				Iterator<UserDataModel> iterator = addList.iterator();
				while(iterator.hasNext()) {
					UserDataModel comp = iterator.next();
					this.addUserDataModel(rtnList, comp);
				}
			}
			
			// 実行結果のユーザー情報のリストを返却する。
			return rtnList;
			
		} catch (WorkflowException e) {
			// 例外ハンドリング
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9015", e));
			// After dispatching the error the method returns null, the same value it returns for
			// an unparseable parameter, so null alone does not tell the caller which case
			// happened.
			return null;
			
		} catch (BizApiException e) {
			// 例外ハンドリング
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9015", e));
			return null;
		}
	}
	
	//-------------------------------------------------------------
	// private
	//-------------------------------------------------------------
	/**
	 * <p>同じユーザーが既にリストにあれば組織情報を追加し、無ければユーザーをリストに追加します。</p>
	 */
	private void addUserDataModel(List<UserDataModel> rtnList, UserDataModel comp) throws EngineException {
		// Linear search using UserDataModel.equals, so merging n models costs up to n²
		// comparisons; what counts as the same user is decided by that equals.
		UserDataModel temp = null;
		for(int i=0; i < rtnList.size(); i++){
			temp = rtnList.get(i);
			if (temp.equals(comp)) {
				// A duplicate with no organisation list contributes nothing, and the existing
				// entry is left as it is.
				if (comp.getUserOrgzModels() == null) return;
				
				// Each organisation of the duplicate is added to the model already in the list,
				// using the duplicate's locale ID.
				for (OrgzDataModel orgz : comp.getUserOrgzModels()) {
					temp.addUserOrgz(
							comp.getLocaleId(),
							orgz.getCompanyCode(),
							orgz.getCompanyName(),
							orgz.getOrgzSetCode(),
							orgz.getOrgzCode(),
							orgz.getOrgzName());
				}
				
				return;
			}
		}
		
		// Reached only when no listed model equals comp. The first model seen for a user is the
		// one kept, and later duplicates only lend their organisations.
		rtnList.add(comp);
	}
	
	/**
	 * <p>会社役職に属しているユーザーリストを部署ごとに取得します。</p>
	 * <ul>
	 * <li>部署指定が無い場合は、空のDepartmentBizKeyをキーとして全社対象のユーザーを保持します。</li>
	 * </ul>
	 * 
	 * @param workflowParam ワークフローのパラメーター
	 * @param sort 並び順
	 * 
	 * @return 部署キーとUserListNodeの配列のMap
	 * 
	 * @throws BizApiException BizApiException
	 * @throws WorkflowException WorkflowException
	 */
	private Map<DepartmentBizKey, UserListNode[]> getAttachedUserListWithDeptInfo(
			final WorkflowAuthorityParameter workflowParam,
			final WorkflowSortCondition[] sort) throws BizApiException, WorkflowException {
		
		// パラメーターからキーを取得。
		CompanyPostBizKey bizKey = this.getBizKey(workflowParam.getParameter());
		
		// Returns null before any manager is built when the parameter is null or has fewer than
		// three '^' parts.
		if (bizKey == null) return null;
		
		// ロケールを取得。
		Locale locale = LocaleUtil.toLocale(workflowParam.getLocaleId());
		
		// 会社機能のManagerを取得。
		CompanyManager manager = new CompanyManager(WorkflowUtil.getUserId(), locale);

		// パラメーターから部署コードを取得。
		DepartmentBizKey[] departmentBizKeys = this.getDepartmentBizKeys(workflowParam.getParameter());
		
		// 会社役職に属しているユーザリストを取得する
		UserListNode[] userListNode = null;
		
		// If two department codes in the parameter give equal keys, the later put replaces the
		// earlier array.
		Map<DepartmentBizKey, UserListNode[]> rtnMap = new HashMap<DepartmentBizKey, UserListNode[]>();
		
		// 処理日該当する会社役職に属しているユーザリストを取得する。
		if (departmentBizKeys == null) {
			// 全社対象の場合
			userListNode = manager.searchUserWithCompanyPost(
					bizKey,
					PluginAuthorityUtil.getSearchCondition(sort),
					WorkflowUtil.getDateFromStr(workflowParam.getApplyBaseDate()),
					locale);
			
			// The company-wide array, which may be null, is stored under a freshly built
			// DepartmentBizKey. execute recognises that key by a null getCompanyCd().
			rtnMap.put(new DepartmentBizKey(), userListNode);
			
		} else {
			// 部署指定の場合
			for (DepartmentBizKey departmentBizKey : departmentBizKeys) {
				// 処理日で該当する会社役職に属しているユーザリストを取得する。
				List<UserListNode> userList = new ArrayList<UserListNode>();
				// Each department is searched separately, with the same post key, sort condition
				// and apply base date.
				UserListNode[] nodes =
					manager.searchUserWithCompanyPostOnDepartment(
							bizKey,
							departmentBizKey,
							PluginAuthorityUtil.getSearchCondition(sort), 
							false, 
							WorkflowUtil.getDateFromStr(workflowParam.getApplyBaseDate()),
							locale);
				
				// isExistUserData drops duplicates only within this department's result. A user
				// found in two departments stays under both, and execute merges them later.
				if (nodes != null) {
					for (UserListNode node : nodes) {
						if (PluginAuthorityUtil.isExistUserData(userList, node) == false) {
							userList.add(node);
						}
					}
				}
				
				// An empty array, never null, is stored when the department search returns null or
				// nothing.
				rtnMap.put(departmentBizKey, userList.toArray(new UserListNode[0]));
			}
		}
		
		if (rtnMap.values() == null) return rtnMap;
		// Example: "C^S^P^ " has a fourth part that trims to empty, so the department array is
		// empty, no search runs, and the empty map is returned here.
		if (rtnMap.values().size() == 0) return rtnMap;

		// ターゲットのユーザーコードのみ取得する
		if (workflowParam.getTargetCodes() != null) {
			// Filtering applies only when at least one target code is given; null or empty target
			// codes leave the result unfiltered.
			if (workflowParam.getTargetCodes().length != 0) {
				Map<DepartmentBizKey, UserListNode[]> rtnMap2 = new HashMap<DepartmentBizKey, UserListNode[]>();
				
				// Entries with a null or empty array are left out of the filtered map rather than
				// copied, so a null company-wide result disappears after filtering.
				Iterator<Map.Entry<DepartmentBizKey, UserListNode[]>> it = rtnMap.entrySet().iterator();
				while(it.hasNext()) {
					Map.Entry<DepartmentBizKey, UserListNode[]> entry = it.next();

					if (entry.getValue() == null) continue;
					if (entry.getValue().length == 0) continue;
					
					List<UserListNode> userList2 = new ArrayList<UserListNode>();				
					// isTargetUser checks each user code against the target codes. A department
					// whose users are all filtered out is still kept, with an empty array.
					for (UserListNode node : entry.getValue()) {
						if (PluginAuthorityUtil.isTargetUser(workflowParam.getTargetCodes(), node.getUserCd())) {
							userList2.add(node);
						}
					}
					
					rtnMap2.put(entry.getKey(), userList2.toArray(new UserListNode[0]));
				}
				
				// The filtered copy is returned in place of the original map; rtnMap itself is not
				// changed.
				return rtnMap2;
			}
		}
		
		return rtnMap;
	}
	
	/**
	 * <p>会社役職名を取得します。</p>
	 * <ul>
	 * <li>対象ロケールごとの会社役職名をMapに取得します。</li>
	 * </ul>
	 * 
	 * @param workflowParam ワークフローのパラメーター
	 * 
	 * @return 言語と文字列のMap
	 * 
	 * @throws WorkflowException WorkflowException
	 */
	public Map<String, String> getDisplayName(final WorkflowParameter workflowParam) throws WorkflowException {
		
		try {
			// 取得した文字列を入れるHash
			Map<String, String> rtnMap = new HashMap<String, String>();
			
			// 会社機能のManagerを取得。
			CompanyManager manager = new CompanyManager(
					WorkflowUtil.getUserId(),
					LocaleUtil.toLocale(workflowParam.getLocaleId()));
			
			// パラメーターから会社役職のキーを取得。
			CompanyPostBizKey bizKey = this.getBizKey(workflowParam.getParameter());
			// An unparseable parameter gives null, not an empty map.
			if (bizKey == null) return null;

			// 処理日で会社役職のレコードを取得。
			CompanyPost post = manager.getCompanyPost(
					bizKey,
					WorkflowUtil.getDateFromStr(workflowParam.getApplyBaseDate()), 
					null, 
					false);
			
			// Null is also returned when no post exists on the base date, or no target locales are
			// given. An empty map means the post exists but none of the listed locales had an
			// element.
			if (post == null) return null;
			if (workflowParam.getTargetLocales() == null) return null;
			
			for (String localeId : workflowParam.getTargetLocales()) {
				// Each locale ID string is converted to pick the post's element for that locale.
				// Locales without an element are left out of the map, not mapped to null, and the
				// key stays the original ID string.
				CompanyPostElement element =
					post.getLocaleElement(LocaleUtil.toLocale(localeId));
				
				if (element != null) {
					rtnMap.put(localeId, element.getPostName());
				}
			}
			
			// 実行結果
			return rtnMap;
			
		} catch (WorkflowException e) {
			// 例外ハンドリング
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9015", e));
			return null;
			
		} catch (BizApiException e) {
			// 例外ハンドリング
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9015", e));
			return null;
		}
	}
	
	/**
	 * <p>処理日を基準日とし、パラメーターで与えられた会社役職に属しているユーザーの対象ユーザー情報を取得します。</p>
	 * 
	 * @param workflowParam ワークフローのパラメーター
	 * @param sort 並び順
	 * 
	 * @return 対象ユーザー情報のMap
	 * 
	 * @throws WorkflowException WorkflowException
	 */
	public Map<String, TargetUserModel[]> getTargetUserList(
			final WorkflowAuthorityParameter workflowParam,
			final WorkflowSortCondition[] sort) throws WorkflowException {
		
		try {
			// The user array has already been merged across departments and filtered by target
			// codes. Its user codes feed getTargetUserModelMap, and an empty array still goes
			// through that call.
			UserListNode[] nodes = this.getAttachedUserList(workflowParam, sort);
			if (nodes == null) return null;
			
			return PluginAuthorityUtil.getTargetUserModelMap(
					PluginAuthorityUtil.getUserCodes(nodes),				
					workflowParam,
					false);
			
		} catch (WorkflowException e) {
			// 例外ハンドリング
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9015", e));
			return null;
			
		} catch (BizApiException e) {
			// 例外ハンドリング
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9015", e));
			return null;
		}
	}
	
	/**
	 * <p>ユーザー情報一覧を取得します。</p>
	 * <p>処理日を基準日とし、指定された会社役職に属しているユーザー一覧を取得し、ITargetData情報を返却する。</p>
	 * 
	 * @param workflowParam ワークフローのパラメーター
	 * @param sort 並び順
	 * 
	 * @return ユーザー情報のMap
	 * 
	 * @throws WorkflowException WorkflowException
	 */
	public Map<String, ITargetData[]> getUserInfoList(
			final WorkflowAuthorityParameter workflowParam,
			final WorkflowSortCondition[] sort) throws WorkflowException {
		
		try {
			// The same user array as getTargetUserList, but converted with getTargetUserDataMap
			// and a true flag instead of getTargetUserModelMap and false.
			UserListNode[] nodes = this.getAttachedUserList(workflowParam, sort);
			if (nodes == null) return null;
			
			return PluginAuthorityUtil.getTargetUserDataMap(
					PluginAuthorityUtil.getUserCodes(nodes),				
					workflowParam,
					true);
			
		} catch (WorkflowException e) {
			// 例外ハンドリング
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9015", e));
			return null;
			
		} catch (BizApiException e) {
			// 例外ハンドリング
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9015", e));
			return null;
		}
	}
	
	/**
	 * <p>引数に指定された日時をもとに対象ユーザーを取得します。</p>
	 * <ul>
	 * <li>会社機能で登録された会社役職を処理日を基準日として取得します。</li>
	 * <li>取得出来たら、その会社役職の有効期間とユーザーの所属期間が重なる有効期間のユーザーを取得します。</li>
	 * </ul>
	 * 
	 * @param workflowParam ワークフローのパラメーター
	 * @param actStartDate 開始日時
	 * @param actLimitDate 期限日時
	 * 
	 * @return ユーザー配列
	 * 
	 * @throws WorkflowException WorkflowException
	 */
	public TargetActUserDataModel[] getTargetActUserList(
			final WorkflowAuthorityParameter workflowParam,
			final Date actStartDate,
			final Date actLimitDate) throws WorkflowException {
		
		try {
			// Users are searched with no sort condition, and any target-code filtering has already
			// been applied.
			UserListNode[] nodes = this.getAttachedUserList(workflowParam, null);
			if (nodes == null) return null;
			
			List<TargetActUserDataModel> result = new ArrayList<TargetActUserDataModel>();
			
			// The key is parsed again; it cannot be null here because a non-null node array
			// implies getBizKey accepted the parameter.
			CompanyPostBizKey postBizKey = this.getBizKey(workflowParam.getParameter());
			// One UserBizKey instance is reused, and its user code is overwritten on each pass;
			// anything that keeps it after a pass sees the last user's code.
			UserBizKey userBizKey = new UserBizKey();
			
			// The SQL manager uses the parameter's login group ID and serves the attachment-term
			// queries in the loop below.
			SQLManager sqlManager = new SQLManager(workflowParam.getLoginGroupId(), true);
			CompanyManager manager = new CompanyManager(
					WorkflowUtil.getUserId(),
					LocaleUtil.toLocale(workflowParam.getLocaleId()));
			
			// 会社役職の有効期間を取得
			ITerm[] companyPostTerms = manager.getCompanyPostTermList(postBizKey);
			
			for(UserListNode node : nodes) {
				userBizKey.setUserCd(node.getUserCd());
				
				// 所属テーブルに登録されている有効期間を取得
				ITerm[] attachTerms = this.getCompanyPostAttachTermList(sqlManager, postBizKey, userBizKey);
				// Terms during which this user is attached to the post are checked against the
				// post's own validity terms by getValidAttachTerms. Models are then built for the
				// act start and limit dates from the terms that remain.
				if (attachTerms != null) {
					// 所属テーブルに登録されている有効なTermを取得
					ITerm[] selectTerms = PluginAuthorityUtil.getValidAttachTerms(attachTerms, companyPostTerms);
					
					// 該当ユーザーの取得結果
					List<TargetActUserDataModel> models = PluginAuthorityUtil.getTargetActUserList(
							selectTerms,
							userBizKey,
							actStartDate,
							actLimitDate,
							workflowParam);
					
					// A user can add several models, so the result may hold more entries than
					// there are nodes; users with none are skipped.
					if (models == null) continue;
					if (models.size() <= 0) continue;
					
					result.addAll(models);
				}
			}
			
			// An empty array, not null, is returned when no user yields a model.
			return result.toArray(new TargetActUserDataModel[]{});
			
		} catch (WorkflowException e) {
			// 例外ハンドリング
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9015", e));
			return null;
			
		} catch (BizApiException e) {
			// 例外ハンドリング
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9015", e));
			return null;
			
		} catch (NoFilterException e) {
			// 例外ハンドリング
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9015", e));
			return null;
			
		} catch (AccessSecurityException e) {
			// 例外ハンドリング
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9015", e));
			// getCompanyPostAttachTermList declares AccessSecurityException, NamingException and
			// SQLException. Like every other catch here, they end in a dispatched error under the
			// same code and a null result.
			return null;
			
		} catch (NamingException e) {
			// 例外ハンドリング
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9015", e));
			return null;
			
		} catch (SQLException e) {
			// 例外ハンドリング
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9015", e));
			return null;
		}
	}
	
	/**
	 * <p>引数で指定された会社役職へのユーザーの所属期間を開始日順に取得します。</p>
	 * 
	 * @param manager SQLManager
	 * 
	 * @param postBizKey 会社役職のキー
	 * 
	 * @param userBizKey ユーザーのキー
	 * 
	 * @return 所属期間の配列
	 * 
	 * @throws AccessSecurityException AccessSecurityException
	 * @throws NamingException NamingException
	 * @throws SQLException SQLException
	 */
	private ITerm[] getCompanyPostAttachTermList(
			final SQLManager manager,
			final ICompanyPostBizKey postBizKey,
			final IUserBizKey userBizKey) throws AccessSecurityException, NamingException, SQLException {

		// 検索条件作成。
		AppCmnSearchCondition condition = new AppCmnSearchCondition();
		
		// 条件を指定。
		condition.addCondition(COLUMN_COMPANY_CD,        postBizKey.getCompanyCd());
		// Rows are narrowed to one user on exactly this company, department set and post, with the
		// delete flag off. No department code is filtered, so attachment terms from every
		// department of that post are read.
		condition.addCondition(COLUMN_DEPARTMENT_SET_CD, postBizKey.getDepartmentSetCd());
		condition.addCondition(COLUMN_POST_CD,           postBizKey.getPostCd());
		condition.addCondition(COLUMN_USER_CD,           userBizKey.getUserCd());
		condition.addCondition(COLUMN_DELETE_FLAG,       DELETE_FLAG_OFF);
		
		// 並び順を追加します。
		condition.addOrder(COLUMN_START_DATE);
		
		// Mapper
		TermMapper mapper = new TermMapper();
		
		// 検索。
		Collection<ITerm> collection = manager.select(
				GET_ATTACHED_TERM_SQL + condition.createWhereSection(true),
				condition.getParameters(),
				mapper);
		
		// Rows come back ordered by start date, and DISTINCT in the SQL merges rows with the same
		// term code and dates. An empty result gives an empty array, never null.
		return collection.toArray(new ITerm[collection.size()]);
	}
	
	/**
	 * <p>TermのMapperクラスです。</p>
	 */
	static class TermMapper implements ModelMapper<ITerm> {
		
		/**
		 * 結果セットをTermのコレクションにマッピングします。
		 * 
		 * @param resultSet 検索の結果得られたResultSetのインスタンス
		 */
		public Collection<ITerm> createModel(final ResultSet resultSet) throws SQLException {
			Collection<ITerm> list = new ArrayList<ITerm>();
			
			// Every row is read. term_cd is selected but not copied, so each Term carries only its
			// start and end timestamps.
			while(resultSet.next()) {
				Term term = new Term();
				
				// getTimestamp keeps the time of day, and a SQL NULL end date becomes a null end
				// date on the Term.
				term.setStartDate(resultSet.getTimestamp(COLUMN_START_DATE));
				term.setEndDate(resultSet.getTimestamp(COLUMN_END_DATE));
				
				list.add(term);
			}
			
			return list;
		}
	}
	
	/**
	 * <p>CompanyPostBizKeyインスタンスを取得します。</p>
	 * 
	 * @param parameter パラメーター
	 * 
	 * @return CompanyPostBizKeyインスタンス（パラメータが不正な場合は、null）
	 */
	private CompanyPostBizKey getBizKey(final String parameter) {
		if (parameter == null) return null;

		// 分割。
		String[] params = parameter.split("\\^");
		// The '^' is escaped because it is a regex anchor, and split drops trailing empty parts.
		// Example: "C01 ^ S1 ^ P9 ^D1" gives four parts, and the first three, trimmed, become the
		// company, department set and post codes.
		if (params == null) return null;
		// Fewer than three parts, such as "C01^S1", means there is no post code. An empty middle
		// part, as in "C01^^P9", is still accepted and gives an empty department set code.
		if (params.length < 3) return null;
		
		CompanyPostBizKey bizKey = new CompanyPostBizKey();
		bizKey.setCompanyCd(params[0].trim());
		bizKey.setDepartmentSetCd(params[1].trim());
		bizKey.setPostCd(params[2].trim());

		return bizKey;
	}
	
	/**
	 * <p>DepartmentBizKeyインスタンスの配列を取得します。</p>
	 * 
	 * @param parameter パラメーター
	 * 
	 * @return DepartmentBizKeyインスタンスの配列（指定無しの場合、null）
	 */
	private DepartmentBizKey[] getDepartmentBizKeys(final String parameter) {
		if (parameter == null) return null;

		// 分割。
		String[] params = parameter.split("\\^");
		if (params == null) return null;
		
		// 部署指定が無い場合。
		if (params.length == 3) return null;

		// Reached with four or more parts. A parameter of exactly three parts (trailing empties
		// already dropped) returned null above and means company-wide.
		List<DepartmentBizKey> result = new ArrayList<DepartmentBizKey>();
		
		// 4番目以降の要素が部署コード。
		for (int i = 3; i < params.length; i++) {
			// trim never yields null, so only blank parts are skipped. Example: "C01^S1^P9^D1^
			// ^D2" gives keys for D1 and D2.
			String departmentCode = params[i].trim();
			if (departmentCode == null) continue;
			if (departmentCode.isEmpty()) continue;
			
			DepartmentBizKey bizKey = new DepartmentBizKey();
			// Each department key repeats the company and department set codes from parts 0 and 1,
			// so its company code is never null.
			bizKey.setCompanyCd(params[0].trim());
			bizKey.setDepartmentSetCd(params[1].trim());
			bizKey.setDepartmentCd(departmentCode);
			
			result.add(bizKey);
		}
		
		// If every department part was blank, the array is empty. Callers then search no
		// departments, rather than falling back to company-wide.
		return result.toArray(new DepartmentBizKey[0]);
	}
	
	/**
	 * <p>会社役職に属しているユーザリストを取得します。</p>
	 * <p>部署が指定されている場合は、指定された部署ごとに取得したユーザーを重複なしでまとめます。</p>
	 * 
	 * @param workflowParam ワークフローのパラメーター
	 * @param sort 並び順
	 * 
	 * @return UserListNodeの配列
	 * 
	 * @throws BizApiException BizApiException
	 * @throws WorkflowException WorkflowException
	 */
	private UserListNode[] getAttachedUserList(
			final WorkflowAuthorityParameter workflowParam,
			final WorkflowSortCondition[] sort) throws BizApiException, WorkflowException {
		
		// パラメーターからキーを取得。
		CompanyPostBizKey bizKey = this.getBizKey(workflowParam.getParameter());
		
		if (bizKey == null) return null;
		
		// ロケールを取得。
		Locale locale = LocaleUtil.toLocale(workflowParam.getLocaleId());
		
		// 会社機能のManagerを取得。
		CompanyManager manager = new CompanyManager(WorkflowUtil.getUserId(), locale);

		// パラメーターから部署コードを取得。
		DepartmentBizKey[] departmentBizKeys = this.getDepartmentBizKeys(workflowParam.getParameter());
		
		// 会社役職に属しているユーザリストを取得する
		UserListNode[] userListNode = null;
		
		// 処理日該当する会社役職に属しているユーザリストを取得する。
		if (departmentBizKeys == null) {
			// 全社対象の場合
			userListNode = manager.searchUserWithCompanyPost(
					bizKey,
					PluginAuthorityUtil.getSearchCondition(sort),
					WorkflowUtil.getDateFromStr(workflowParam.getApplyBaseDate()),
					locale);
			
		} else {
			
			// 部署指定の場合
			List<UserListNode> userList = new ArrayList<UserListNode>();
			// Unlike getAttachedUserListWithDeptInfo, one list is shared across all departments,
			// so a user found in several departments appears once, at its first position.
			for (DepartmentBizKey departmentBizKey : departmentBizKeys) {
				// 処理日で該当する会社役職に属しているユーザリストを取得する。
				UserListNode[] nodes =
					manager.searchUserWithCompanyPostOnDepartment(
							bizKey,
							departmentBizKey,
							PluginAuthorityUtil.getSearchCondition(sort), 
							false, 
							WorkflowUtil.getDateFromStr(workflowParam.getApplyBaseDate()),
							locale);
				
				if (nodes != null) {
					for (UserListNode node : nodes) {
						if (PluginAuthorityUtil.isExistUserData(userList, node) == false) {
							userList.add(node);
						}
					}
				}
			}
			
			// An empty array results when there are no departments or no users were found.
			userListNode = userList.toArray(new UserListNode[0]);
			
		}

		// A null company-wide result is returned as null, which the public callers treat the same
		// as an unparseable parameter.
		if (userListNode == null) return userListNode;
		if (userListNode.length == 0) return userListNode;

		// ターゲットのユーザーコードのみ取得する
		if (workflowParam.getTargetCodes() != null) {
			if (workflowParam.getTargetCodes().length != 0) {
				List<UserListNode> rtnList = new ArrayList<UserListNode>();
				
				// Filtering keeps the order of userListNode, and the returned array may be empty.
				for (UserListNode node : userListNode) {
					if (PluginAuthorityUtil.isTargetUser(workflowParam.getTargetCodes(), node.getUserCd())) {
						rtnList.add(node);
					}
				}
				
				return rtnList.toArray(new UserListNode[0]);
			}
		}
		
		return userListNode;
	}
	
	public String[] getBizKeys(WorkflowParameter workflowParam) throws WorkflowException {
		return null;
	}
	
}
