/*
 * Finds the users who belong to the departments above a given department, as of the workflow's
 * apply base date. A department business key is built from the plugin parameter, and the flag read
 * through DepartmentHierarchyUtil.isAllDepartment chooses the scope. When the flag is false, only
 * parent rows at depth 1 in imm_department_inc_ath are used. When it is true, rows at any positive
 * depth are used, and the walk also recurses from each parent found. execute collects the users
 * attached to those departments, getTargetUserList and getUserInfoList turn that result into
 * target maps, and getBizKeys returns the parent department codes themselves. The walk rewrites
 * the department code of one shared DepartmentBizKey as it moves upward.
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
import jp.co.eldeto.foundation.database.Operator;
import jp.co.eldeto.foundation.database.SQLManager;
import jp.co.eldeto.foundation.exception.BizApiException;
import jp.co.eldeto.foundation.master.common.search.AppCmnSearchCondition;
import jp.co.eldeto.foundation.master.company.CompanyManager;
import jp.co.eldeto.foundation.master.company.model.AttachedUserListNode;
import jp.co.eldeto.foundation.master.company.model.Department;
import jp.co.eldeto.foundation.master.company.model.DepartmentBizKey;
import jp.co.eldeto.foundation.master.company.model.DepartmentElement;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NoFilterException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowPluginException;
import jp.co.eldeto.foundation.workflow.listener.model.TargetUserModel;
import jp.co.eldeto.foundation.workflow.listener.model.WorkflowSortCondition;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowAuthorityParameter;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowParameter;
import jp.co.eldeto.foundation.workflow.plugin.authority.im_master.model.UserDataModel;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.listener.model.ITargetData;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.model.TargetActUserDataModel;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.util.DepartmentHierarchyUtil;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.util.PluginAuthorityUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

public class UpperDepartmentExtendLogic implements IExtendLogic {
	
	/**
	 * The WHERE clause is appended later from an AppCmnSearchCondition, and distinct makes a
	 * parent code that matches several rows come back only once.
	 */
	private static final String GET_PARENT_DEPARTMENT_CD_SQL = "select distinct parent_department_cd from imm_department_inc_ath";
	
	/**
	 * These are the condition keys for imm_department_inc_ath, so they must keep matching that
	 * table's column names.
	 */
	private static final String COLUMN_COMPANY_CD = "company_cd";
	private static final String COLUMN_DEPARTMENT_SET_CD = "department_set_cd";
	private static final String COLUMN_DEPARTMENT_CD = "department_cd";
	private static final String COLUMN_DEPTH = "depth";
	private static final String COLUMN_START_DATE = "start_date";
	private static final String COLUMN_END_DATE = "end_date";

	/**
	 * Returns the upper-department users with duplicates removed. It returns null when the
	 * parameter yields no business key, or when a failure has been dispatched and the dispatcher
	 * returns.
	 */
	public List<UserDataModel> execute(WorkflowAuthorityParameter workflowParam ) throws WorkflowException {
		try {
			// ビジネスキーの作成
	    	DepartmentBizKey bizKey = DepartmentHierarchyUtil.getBizKey(workflowParam.getParameter(), 4);
			if(bizKey == null) {
				// 部署コードが取得できない場合nullを返す
				return null;
			}
			
			Locale locale = LocaleUtil.toLocale(workflowParam.getLocaleId());
			Date baseDate = WorkflowUtil.getDateFromStr(workflowParam.getApplyBaseDate());
			SQLManager manager = new SQLManager(workflowParam.getLoginGroupId(),true);
			CompanyManager companyManager = new CompanyManager(WorkflowUtil.getUserId(), locale);
			
			// From here on bizKey is overwritten with parent codes, so its original department
			// code does not survive this call.
			return getResultDataModel(workflowParam, manager, companyManager, bizKey, locale, baseDate);
		} catch (WorkflowException e) {
			// Each checked failure is wrapped and dispatched the same way; if dispatching returns,
			// control falls through to the final return null.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9021" ,e));
		} catch (BizApiException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9021" ,e));
		} catch (NoFilterException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9021" ,e));
		} catch (AccessSecurityException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9021" ,e));
		}
		return null;
	}

	public Map<String, String> getDisplayName(WorkflowParameter workflowParam) throws WorkflowException {
		try{
			Map<String , String> map = new HashMap<String, String>();
			CompanyManager manager = new CompanyManager(WorkflowUtil.getUserId() , LocaleUtil.toLocale(workflowParam.getLocaleId()));
			// getDisplayName looks up the department named by the parameter itself, not any of its
			// parents, so its display name is that department's own name.
			DepartmentBizKey bizKey = DepartmentHierarchyUtil.getBizKey(workflowParam.getParameter(), 3);
			if(bizKey == null)
				return null;

			Department department= manager.getDepartment(bizKey, WorkflowUtil.getDateFromStr(workflowParam.getApplyBaseDate()), null, false);
			// A missing department or a null locale list gives null rather than an empty map.
			if(department == null || workflowParam.getTargetLocales() == null)
				return null;
			
			for (String localeId : workflowParam.getTargetLocales()) {
				DepartmentElement element = department.getLocaleElement(LocaleUtil.toLocale(localeId));
				// Locales with no element for this department are left out, so the returned map
				// can be empty but not null.
				if(element != null)
					map.put(localeId, element.getDepartmentName());
			}
			return map;
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9021" ,e));
		} catch (BizApiException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9021" ,e));
		}
		return null;
	}

	public Map<String, TargetUserModel[]> getTargetUserList(WorkflowAuthorityParameter workflowParam, WorkflowSortCondition[] sort) throws WorkflowException {
		try{
			// execute is called again, so every call repeats the full hierarchy walk. A null or
			// empty user code array ends the method with null.
			List<UserDataModel> resultDataModel = execute(workflowParam);
			String[] attachedUserList = DepartmentHierarchyUtil.getAttachedUserList(resultDataModel);
			if(attachedUserList == null || attachedUserList.length == 0) {
				// ユーザが存在しない場合nullを返す
				return null;
			}
			
			return PluginAuthorityUtil.getTargetUserModelMap(attachedUserList, workflowParam, false);
		}catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9021" ,e));
		} catch (BizApiException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9021" ,e));
		}
		return null;
	}

	public Map<String, ITargetData[]> getUserInfoList(WorkflowAuthorityParameter workflowParam, WorkflowSortCondition[] sort) throws WorkflowException {
		try{
			// This does the same walk as getTargetUserList, but passes the codes to
			// getTargetUserDataMap instead of getTargetUserModelMap.
			List<UserDataModel> resultDataModel = execute(workflowParam);
			String[] attachedUserList = DepartmentHierarchyUtil.getAttachedUserList(resultDataModel);
			if(attachedUserList == null || attachedUserList.length == 0) {
				// ユーザが存在しない場合nullを返す
				return null;
			}
			
			return PluginAuthorityUtil.getTargetUserDataMap(attachedUserList, workflowParam, true);
		}catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9021" ,e));
		} catch (BizApiException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9021" ,e));
		}
		return null;
	}

	/**
	 * 上位部署では代理先ユーザの取得は行わないため常にnullを返す
	 */
	public TargetActUserDataModel[] getTargetActUserList(WorkflowAuthorityParameter workflowParam, Date actStartDate, Date actLimitDate) throws WorkflowException {
		return null;
	}
	
	/**
	 * 親部署の部署コード一覧を取得する
	 * <br/>
	 * <br/>全ての上位部署が対象の場合、受け取ったビジネスキーの部署の全ての上位部署を取得する
	 * <br/>そうでない場合、受け取ったビジネスキーの部署の直近の上位部署を取得する
	 * <br/>
	 * @param sqlManager
	 * @param bizKey
	 * @param baseDate
	 * @return 親部署の部署コード一覧を返す
	 * @throws SQLException 
	 * @throws NamingException 
	 * @throws AccessSecurityException 
	 */
	private Collection<SimpleParentDepartmentCd> getParentDepartmentCds(SQLManager sqlManager, DepartmentBizKey bizKey, Date baseDate) throws AccessSecurityException, NamingException, SQLException {
		// The first three conditions select the rows that describe the starting department's own
		// position in the hierarchy.
		AppCmnSearchCondition condition = new AppCmnSearchCondition();
		condition.addCondition(COLUMN_COMPANY_CD, bizKey.getCompanyCd());
		condition.addCondition(COLUMN_DEPARTMENT_SET_CD, bizKey.getDepartmentSetCd());
		condition.addCondition(COLUMN_DEPARTMENT_CD, bizKey.getDepartmentCd());
		
		// Depth above 0 returns every ancestor in one query, while depth equal to 1 returns only
		// the direct parent.
		if(DepartmentHierarchyUtil.isAllDepartment.get()) {
			// 上位部署すべて
			condition.addCondition(COLUMN_DEPTH, Integer.valueOf(0), Operator.GT);
		} else {
			// 上位部署1つ
			condition.addCondition(COLUMN_DEPTH, Integer.valueOf(1), Operator.EQ);
		}
		
		// A row counts only when start_date <= baseDate < end_date, so a row ending exactly on
		// baseDate is excluded and one starting on it is included.
		condition.addCondition(COLUMN_START_DATE, baseDate, Operator.LE);
		condition.addCondition(COLUMN_END_DATE, baseDate, Operator.GT);
		
		// The generated WHERE section is appended straight after the base query, and
		// condition.getParameters() supplies its bound values.
		return sqlManager.select(GET_PARENT_DEPARTMENT_CD_SQL + condition.createWhereSection(false), condition.getParameters(), new ParentDepartmentCdMapper());
	}
	
	/**
	 * Each result row becomes one SimpleParentDepartmentCd built from parent_department_cd, kept
	 * in row order.
	 */
	private static class ParentDepartmentCdMapper implements ModelMapper<SimpleParentDepartmentCd> {
		public Collection<SimpleParentDepartmentCd> createModel(ResultSet resultSet) throws SQLException {
			List<SimpleParentDepartmentCd> list = new ArrayList<SimpleParentDepartmentCd>();
			while(resultSet.next()) {
				SimpleParentDepartmentCd parentCd = new SimpleParentDepartmentCd(resultSet.getString("parent_department_cd"));
				list.add(parentCd);
			}
			return list;
		}
	}
	
	private static class SimpleParentDepartmentCd {
		String parentDepartmentCd;
		
		public SimpleParentDepartmentCd(String cd) {
			this.parentDepartmentCd = cd;
		}
		
		public String getParentDepartmentCd(){
			return parentDepartmentCd;
		}
	}

	/**
	 * ユーザ取得処理（対象申請時点で上位部署に所属するユーザの抽出）<br/>
	 * 
	 * @param workflowParam
	 * @return 抽出されたユーザ一覧
	 */
	private List<UserDataModel> getResultDataModel(WorkflowAuthorityParameter workflowParam, SQLManager manager, CompanyManager companyManager, DepartmentBizKey bizKey, Locale locale, Date baseDate) throws WorkflowException {
		try {
			// One empty condition object is shared by every listUserWithDepartment call in the
			// walk.
			AppCmnSearchCondition condition = new AppCmnSearchCondition();
			
			// setUserDataModel fills this map and decides its keys, and the lists are flattened
			// below.
			Map<String, List<UserDataModel>> userDataMap = new HashMap<String, List<UserDataModel>>();

			if(DepartmentHierarchyUtil.isAllDepartment.get()){
				// 上位部署すべて
				getParent(workflowParam, manager, companyManager, bizKey, condition, userDataMap, locale, baseDate);
			}else{
				// 対象申請時点での直近の上位の部署コードの取得
				Collection<SimpleParentDepartmentCd> parentCds = getParentDepartmentCds(manager, bizKey, baseDate);
				for (SimpleParentDepartmentCd parentCd : parentCds) {
					// The shared key is repointed at each parent in turn, so addUserDataModel
					// reads that parent's users.
					bizKey.setDepartmentCd(parentCd.getParentDepartmentCd());
					addUserDataModel(workflowParam, companyManager, bizKey, condition, userDataMap, locale, baseDate);				
				}
			}
			
			List<UserDataModel> result = new ArrayList<UserDataModel>();
			// The key set of a HashMap is iterated, so the final order follows the map rather than
			// the order the departments were visited in.
			Iterator<String> it = userDataMap.keySet().iterator();
			while(it.hasNext()) {
				List<UserDataModel> models = userDataMap.get(it.next());
				for (UserDataModel model : models) {
					// isExistData drops users already collected, which matters because one user
					// can belong to several visited departments.
					if(!PluginAuthorityUtil.isExistData(result , model)) {
						result.add(model);
					}
				}
			}
			
			return result;
		} catch (Exception e) {
			throw new WorkflowException(e);
		}
	}

	/**
	 * This is a depth-first climb: for each parent it adds that parent's users and then recurses
	 * from it, stopping when the query finds no parents. With the all-departments flag set, the
	 * query already returns every ancestor, so higher departments are visited more than once. The
	 * duplicate users this produces are removed in getResultDataModel.
	 */
	private void getParent(WorkflowAuthorityParameter workflowParam, SQLManager manager, CompanyManager companyManager, DepartmentBizKey bizKey, AppCmnSearchCondition condition, Map<String, List<UserDataModel>> userDataMap, Locale locale, Date baseDate) throws Exception {
		Collection<SimpleParentDepartmentCd> parentCds = getParentDepartmentCds(manager, bizKey, baseDate);
		for (SimpleParentDepartmentCd parentCd : parentCds) {
			bizKey.setDepartmentCd(parentCd.getParentDepartmentCd());
			addUserDataModel(workflowParam, companyManager, bizKey, condition, userDataMap, locale, baseDate);
			getParent(workflowParam, manager, companyManager, bizKey, condition, userDataMap, locale, baseDate);
		}
	}

	private void addUserDataModel(WorkflowAuthorityParameter workflowParam, CompanyManager manager, DepartmentBizKey bizKey, AppCmnSearchCondition condition, Map<String, List<UserDataModel>> userDataMap, Locale locale, Date baseDate) throws BizApiException, EngineException {
		// The users are listed as of baseDate in the given locale, using the department the shared
		// bizKey currently holds.
		AttachedUserListNode[] nodes = manager.listUserWithDepartment(bizKey, condition, false, baseDate, locale);
		DepartmentHierarchyUtil.setUserDataModel( workflowParam, manager, userDataMap, nodes, bizKey);
	}

	/**
	 * Returns the codes of the upper departments rather than users. When no key can be built the
	 * array is empty, and after a dispatched failure the method returns null.
	 */
	public String[] getBizKeys(WorkflowParameter workflowParam) throws WorkflowException {
		try{
			List<String> result = new ArrayList<String>();
			DepartmentBizKey bizKey = DepartmentHierarchyUtil.getBizKey(workflowParam.getParameter(), 4);
			if(bizKey != null) {
				Date baseDate = WorkflowUtil.getDateFromStr(workflowParam.getApplyBaseDate());
				SQLManager manager = new SQLManager(workflowParam.getLoginGroupId(),true);
				if(DepartmentHierarchyUtil.isAllDepartment.get()){
					// 上位部署すべての部署コードの取得
					getParentCode(manager, bizKey, baseDate, result);
				} else {
					Collection<SimpleParentDepartmentCd> parentCds = getParentDepartmentCds(manager, bizKey, baseDate);
					if(parentCds != null) {
						for (SimpleParentDepartmentCd parentCd : parentCds) {
							// The contains check keeps the first-seen order and stores each code
							// once.
							if(!result.contains(parentCd.getParentDepartmentCd())){
								result.add(parentCd.getParentDepartmentCd());
							}
						}
					}
				}
			}
			return result.toArray(new String[]{});
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9021" ,e));
		} catch (AccessSecurityException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9021" ,e));
		} catch (NamingException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9021" ,e));
		} catch (SQLException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9021" ,e));
		} catch (Exception e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9021" ,e));
		}
		return null;
	}
	
	/**
	 * This does the same climb as getParent but collects codes. For example, if A has parent B at
	 * depth 1 and C at depth 2, the query from A returns B and C, recursion from B returns C
	 * again, and the contains check gives [B, C].
	 */
	private void getParentCode(SQLManager manager, DepartmentBizKey bizKey, Date baseDate, List<String> result) throws Exception {
		Collection<SimpleParentDepartmentCd> parentCds = getParentDepartmentCds(manager, bizKey, baseDate);
		if(parentCds == null) {
			return;
		}

		for (SimpleParentDepartmentCd parentCd : parentCds) {
			String departmentCode = parentCd.getParentDepartmentCd();
			if(!result.contains(departmentCode)) {
				result.add(departmentCode);
			}
			// The shared key is moved to this code before recursing, so the next query looks above
			// it.
			bizKey.setDepartmentCd(departmentCode);
			getParentCode(manager, bizKey, baseDate, result);
		}
	}
}
