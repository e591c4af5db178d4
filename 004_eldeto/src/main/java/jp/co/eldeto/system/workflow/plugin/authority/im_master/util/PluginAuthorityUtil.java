/*
 * Helper routines for the workflow authority plugin that read user and department master data and
 * shape it into result models. User data comes from SelectDao4IMMaster, scoped by the login group
 * and the request's apply base date. Per-locale maps run one query per target locale, skip
 * repeated and non-target user codes, and leave out users not found for that locale. Department
 * and company names come from CompanyManager; a company's name is read from the department whose
 * three codes all equal the company code. Term helpers intersect date ranges to give the periods
 * in which an acting user applies.
 */
package jp.co.eldeto.system.workflow.plugin.authority.im_master.util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.database.SortDirection;
import jp.co.eldeto.foundation.exception.BizApiException;
import jp.co.eldeto.foundation.master.common.model.ITerm;
import jp.co.eldeto.foundation.master.common.model.Term;
import jp.co.eldeto.foundation.master.common.search.AppCmnSearchCondition;
import jp.co.eldeto.foundation.master.company.CompanyManager;
import jp.co.eldeto.foundation.master.company.model.Department;
import jp.co.eldeto.foundation.master.company.model.DepartmentBizKey;
import jp.co.eldeto.foundation.master.company.model.DepartmentElement;
import jp.co.eldeto.foundation.master.user.UserManager;
import jp.co.eldeto.foundation.master.user.model.UserBizKey;
import jp.co.eldeto.foundation.master.user.model.UserListNode;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.listener.model.TargetUserModel;
import jp.co.eldeto.foundation.workflow.listener.model.WorkflowSortCondition;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowAuthorityParameter;
import jp.co.eldeto.foundation.workflow.plugin.authority.im_master.model.OrgzDataModel;
import jp.co.eldeto.foundation.workflow.plugin.authority.im_master.model.UserDataModel;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.listener.model.ITargetData;
import jp.co.eldeto.system.workflow.listener.model.TargetDataModelImpl;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.model.TargetActUserDataModel;
import jp.co.eldeto.system.workflow.plugin.common.UserInfo;
import jp.co.eldeto.system.workflow.plugin.database.SelectDao4IMMaster;
import jp.co.eldeto.system.workflow.util.WorkflowPluginUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

public class PluginAuthorityUtil {

	/** キー区切り文字 */
	public static final String SEPARATOR = "^";

	/** エスケープ文字（JAVA用） */
	public static final String ESCAPE = "\\";

	/** 対象ユーザコードキー（ユーザコード） */
	public static final String TARGET_CODE_KEY_USER_CODE = "userCode";

	/**
	 * Both code-based overloads catch every exception, including a failed date parse, and return
	 * null, so callers cannot tell "no data" from a failure.
	 */
	public static List<UserDataModel> getUserDataModelList(WorkflowAuthorityParameter workflowParam, String... userCds) {
		try {
			String loginGroupId = workflowParam.getLoginGroupId();
			String[] localeId = workflowParam.getTargetLocales();
			Date baseDate = WorkflowUtil.getDateFromStr(workflowParam.getApplyBaseDate());
			SelectDao4IMMaster dao = new SelectDao4IMMaster(loginGroupId);
			return dao.getIMMUserInfoWithDept(userCds, baseDate, localeId);
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Same as the overload above, with the DAO query restricted to the department given by bizKey.
	 */
	public static List<UserDataModel> getUserDataModelList(WorkflowAuthorityParameter workflowParam, String[] userCds, DepartmentBizKey bizKey) {
		try {
			String loginGroupId = workflowParam.getLoginGroupId();
			String[] localeId = workflowParam.getTargetLocales();
			Date baseDate = WorkflowUtil.getDateFromStr(workflowParam.getApplyBaseDate());
			SelectDao4IMMaster dao = new SelectDao4IMMaster(loginGroupId);
			return dao.getIMMUserInfoWithDept(userCds, baseDate, localeId, bizKey);
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Looks up the company as a department keyed by the company code in all three fields, valid at
	 * baseDate. It returns "" when the department or its targetLocale element is missing, and null
	 * on BizApiException or WorkflowException, so callers may get either value.
	 */
	private static String getCompanyName(String companyCd, Date baseDate, Locale locale, Locale targetLocale, String groupId) {
		try {
			CompanyManager manager = new CompanyManager(WorkflowUtil.getUserId(), locale);
			DepartmentBizKey bizKey = new DepartmentBizKey();
			bizKey.setCompanyCd(companyCd);
			bizKey.setDepartmentSetCd(companyCd);
			bizKey.setDepartmentCd(companyCd);
			Department department = manager.getDepartment(bizKey, baseDate, targetLocale, false);
			if (department == null)
				return "";
			DepartmentElement element = department.getLocaleElement(targetLocale);
			if (element == null)
				return "";
			return element.getDepartmentName();
		} catch (BizApiException e) {
			return null;
		} catch (WorkflowException e) {
			return null;
		}
	}

	/**
	 * True when any organization entry matches all three codes. The three codes and the model's
	 * organization array must be non-null, or a NullPointerException is thrown.
	 */
	public static boolean isExistDepartmentData(UserDataModel model, String companyCode, String orgzSetCode, String orgzCode) {
		for (OrgzDataModel data : model.getUserOrgzModels()) {
			if (companyCode.equals(data.getCompanyCode()) && orgzSetCode.equals(data.getOrgzSetCode()) && orgzCode.equals(data.getOrgzCode()))
				return true;
		}
		return false;
	}

	/**
	 * Treats users as duplicates by user code alone; node's code must be non-null.
	 */
	public static boolean isExistUserData(List<UserListNode> userList, UserListNode node) {
		for (UserListNode user : userList) {
			if (user.getUserCd().equals(node.getUserCd()))
				return true;
		}
		return false;
	}

	/**
	 * Builds a one-element array describing the department in bizKey for targetLocaleId. It
	 * returns null when the department is missing at the apply base date or has no element for
	 * that locale. The company name is fetched with the request's own locale and may come back as
	 * "" or null.
	 */
	public static OrgzDataModel[] getOrgzDataModels(WorkflowAuthorityParameter workflowParam, String userCd, String targetLocaleId, CompanyManager manager, DepartmentBizKey bizKey) throws BizApiException {
		Date baseDate = WorkflowUtil.getDateFromStr(workflowParam.getApplyBaseDate());
		Locale targetLocale = LocaleUtil.toLocale(targetLocaleId);
		// The department is fetched with a null locale, and the locale-specific name is then
		// picked from its elements.
		Department department = manager.getDepartment(bizKey, baseDate, null, false);
		if (department == null)
			return null;
		DepartmentElement element = department.getLocaleElement(targetLocale);
		if (element == null)
			return null;
		OrgzDataModel model = new OrgzDataModel();
		model.setCompanyCode(bizKey.getCompanyCd());
		model.setCompanyName(getCompanyName(bizKey.getCompanyCd(), baseDate, LocaleUtil.toLocale(workflowParam.getLocaleId()), targetLocale, workflowParam.getLoginGroupId()));
		model.setOrgzSetCode(bizKey.getDepartmentSetCd());
		model.setOrgzCode(bizKey.getDepartmentCd());
		model.setOrgzName(element.getDepartmentName());
		return new OrgzDataModel[] { model };
	}

	/**
	 * Returns null for null or empty nodes without querying. Otherwise the codes keep node order,
	 * duplicates included.
	 */
	public static List<UserDataModel> getUserDataModelList(WorkflowAuthorityParameter workflowParam, UserListNode[] nodes) {
		if (nodes == null || nodes.length == 0) {
			return null;
		}
		String[] userCds = new String[nodes.length];
		for (int i = 0; i < nodes.length; i++) {
			userCds[i] = nodes[i].getUserCd();
		}
		return getUserDataModelList(workflowParam, userCds);
	}

	/**
	 * Same conversion as above, passing bizKey through to the department-restricted query.
	 */
	public static List<UserDataModel> getUserDataModelList(WorkflowAuthorityParameter workflowParam, UserListNode[] nodes, DepartmentBizKey bizKey) {
		if (nodes == null || nodes.length == 0) {
			return null;
		}
		String[] userCds = new String[nodes.length];
		for (int i = 0; i < nodes.length; i++) {
			userCds[i] = nodes[i].getUserCd();
		}
		return getUserDataModelList(workflowParam, userCds, bizKey);
	}

	/**
	 * Duplicate test on the pair of locale ID and user code; both must be non-null on the stored
	 * models.
	 */
	public static boolean isExistData(List<UserDataModel> models, UserDataModel data) {
		for (UserDataModel model : models) {
			if (model.getLocaleId().equals(data.getLocaleId()) && model.getUserCode().equals(data.getUserCode()))
				return true;
		}
		return false;
	}

	/**
	 * A null target list means no restriction, so every user passes; an empty array rejects every
	 * user.
	 */
	public static boolean isTargetUser(String[] targetUserCodes, String userCode) {
		if (targetUserCodes == null)
			return true;
		for (String targetUser : targetUserCodes) {
			if (targetUser.equals(userCode))
				return true;
		}
		return false;
	}

	/**
	 * Extension info holds only the e-mail address, under the key "mailAddress1".
	 */
	public static Map<String, String> getUserExtensionInfo(UserInfo element) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("mailAddress1", element.getEmailAddress());
		return map;
	}

	/**
	 * Returns null for null input; codes keep node order and duplicates are kept.
	 */
	public static String[] getUserCodes(UserListNode[] nodes) {
		if (nodes == null) {
			return null;
		}
		List<String> userCodes = new ArrayList<String>();
		for (UserListNode node : nodes) {
			userCodes.add(node.getUserCd());
		}
		return userCodes.toArray(new String[0]);
	}

	/**
	 * One map entry per target locale; each locale runs its own DAO query inside
	 * getITargetUserDatas. The target locales must be non-null.
	 */
	public static Map<String, ITargetData[]> getTargetUserDataMap(String[] userCodes, WorkflowAuthorityParameter workflowParam, boolean isExtensionInfo) throws BizApiException, WorkflowException {
		Map<String, ITargetData[]> localeDataMap = new HashMap<String, ITargetData[]>();
		UserManager userManager = new UserManager(WorkflowUtil.getUserId(), LocaleUtil.toLocale(workflowParam.getLocaleId()));
		for (String targetLocaleId : workflowParam.getTargetLocales()) {
			localeDataMap.put(targetLocaleId, getITargetUserDatas(userCodes, workflowParam, isExtensionInfo, targetLocaleId, userManager));
		}
		return localeDataMap;
	}

	/**
	 * Same shape as getTargetUserDataMap but builds TargetUserModel entries, which carry no
	 * extension info.
	 */
	public static Map<String, TargetUserModel[]> getTargetUserModelMap(String[] userCodes, WorkflowAuthorityParameter workflowParam, boolean isExtensionInfo) throws BizApiException, WorkflowException {
		Map<String, TargetUserModel[]> localeDataMap = new HashMap<String, TargetUserModel[]>();
		UserManager userManager = new UserManager(WorkflowUtil.getUserId(), LocaleUtil.toLocale(workflowParam.getLocaleId()));
		for (String targetLocaleId : workflowParam.getTargetLocales()) {
			localeDataMap.put(targetLocaleId, getTargetUserDataModels(userCodes, workflowParam, isExtensionInfo, targetLocaleId, userManager));
		}
		return localeDataMap;
	}

	/**
	 * Intersects the attachment terms with the user's own terms, then clips the result to the
	 * acting period. It returns null when the user has no term list.
	 */
	public static List<TargetActUserDataModel> getTargetActUserList(ITerm[] attachTerms, UserBizKey userBizkey, Date actStartDate, Date actLimitDate, WorkflowAuthorityParameter workflowParam) throws BizApiException, WorkflowException {
		UserManager userManager = new UserManager(WorkflowUtil.getUserId(), LocaleUtil.toLocale(workflowParam.getLocaleId()));
		ITerm[] userTerms = userManager.getUserTermList(userBizkey);
		if (userTerms == null) {
			return null;
		}
		ITerm[] validTerms = getValidAttachTerms(attachTerms, userTerms);
		if (validTerms == null) {
			return null;
		}
		return getTargetActUserModels(validTerms, userBizkey.getUserCd(), actStartDate, actLimitDate);
	}

	/**
	 * Returns an empty list if either acting date is null. The user terms are adjusted in place by
	 * getWorkflowTermPattern before each one is intersected with the acting period.
	 */
	public static List<TargetActUserDataModel> getTargetActUserModels(ITerm[] userTerms, String userCode, Date actStartDate,Date actLimitDate) {
		List<TargetActUserDataModel> result = new ArrayList<TargetActUserDataModel>();
		if (actStartDate == null || actLimitDate == null) {
			return result;
		}
		Term actTerm = new Term();
		actTerm.setStartDate(actStartDate);
		actTerm.setEndDate(actLimitDate);
		for (ITerm userTerm : getWorkflowTermPattern(userTerms)) {
			ITerm term = getTargetTerm(actTerm, userTerm);
			if (term == null) {
				continue;
			}
			// After the end-date shift, a term can end before it starts. For example, a term from
			// day 5 to day 5 becomes day 5 to day 4 and is dropped.
			if (term.getStartDate().after(term.getEndDate())) {
				continue;
			}
			result.add(new TargetActUserDataModel(userCode, term.getStartDate(), term.getEndDate()));
		}
		return result;
	}

	/**
	 * Each sort condition becomes its own child condition with one key and its direction, added in
	 * array order. Null input yields an empty condition.
	 */
	public static AppCmnSearchCondition getSearchCondition(WorkflowSortCondition[] sortConditions) {
		AppCmnSearchCondition conditions = new AppCmnSearchCondition();
		if (sortConditions == null) {
			return conditions;
		}
		for (WorkflowSortCondition sort : sortConditions) {
			AppCmnSearchCondition condition = new AppCmnSearchCondition();
			if (sort.getAscFlag()) {
				condition.setSortDirection(SortDirection.ASC);
			} else {
				condition.setSortDirection(SortDirection.DESC);
			}
			condition.addOrder(sort.getSortKey());
			conditions.addCondition(condition);
		}
		return conditions;
	}

	/**
	 * Runs one DAO query for all codes, then walks the codes in order. userCodes must be non-null.
	 */
	private static TargetUserModel[] getTargetUserDataModels(String[] userCodes, WorkflowAuthorityParameter workflowParam, boolean isExtensionInfo, String targetLocaleId, UserManager userManager) throws WorkflowDAOException {
		List<TargetUserModel> targetDataList = new ArrayList<TargetUserModel>();
		List<String> userCodeList = new ArrayList<String>();
		Date baseDate = WorkflowUtil.getDateFromStr(workflowParam.getApplyBaseDate());
		SelectDao4IMMaster dao = new SelectDao4IMMaster(workflowParam.getLoginGroupId());
		Map<String, List<UserInfo>> infos = null;
		infos = dao.getIMMUserInfo(userCodes, baseDate);
		for (String userCode : userCodes) {
			if (userCodeList.contains(userCode)) {
				continue;
			}
			if (!isTargetUser(workflowParam.getTargetCodes(), userCode)) {
				continue;
			}
			UserInfo user = WorkflowPluginUtil.findUserInfoFromUserMap(targetLocaleId, userCode, infos);
			if (user != null) {
				targetDataList.add(getTargetUserDataModel(targetLocaleId, user, userCode, String.valueOf(user.getSortKey()), isExtensionInfo));
				// A code is recorded only after a successful lookup, so a code missing for this
				// locale is looked up again if it repeats.
				userCodeList.add(userCode);
			}
		}
		return targetDataList.toArray(new TargetUserModel[0]);
	}

	/**
	 * Same flow as getTargetUserDataModels, producing ITargetData instead.
	 */
	private static ITargetData[] getITargetUserDatas(String[] userCodes, WorkflowAuthorityParameter workflowParam, boolean isExtensionInfo, String targetLocaleId, UserManager userManager) throws WorkflowDAOException {
		List<ITargetData> targetDataList = new ArrayList<ITargetData>();
		List<String> userCodeList = new ArrayList<String>();
		Date baseDate = WorkflowUtil.getDateFromStr(workflowParam.getApplyBaseDate());
		SelectDao4IMMaster dao = new SelectDao4IMMaster(workflowParam.getLoginGroupId());
		Map<String, List<UserInfo>> infos = null;
		infos = dao.getIMMUserInfo(userCodes, baseDate);
		for (String userCode : userCodes) {
			if (userCodeList.contains(userCode)) {
				continue;
			}
			if (!isTargetUser(workflowParam.getTargetCodes(), userCode)) {
				continue;
			}
			UserInfo user = WorkflowPluginUtil.findUserInfoFromUserMap(targetLocaleId, userCode, infos);
			if (user != null) {
				targetDataList.add(getTargetUserData(targetLocaleId, user, userCode, String.valueOf(user.getSortKey()), isExtensionInfo));
				userCodeList.add(userCode);
			}
		}
		return targetDataList.toArray(new ITargetData[0]);
	}

	/**
	 * Marks the entry as type "user" with a one-key code map, and uses the user's name as the
	 * display name. Extension info is attached only when isExtensionInfo is true.
	 */
	private static ITargetData getTargetUserData(String targetLocaleId, UserInfo element, String userCode, String sortKey, boolean isExtensionInfo) {
		ITargetData targetData = new TargetDataModelImpl();
		targetData.setTargetType("user");
		Map<String, String> targetCodeMap = new HashMap<String, String>();
		targetCodeMap.put(TARGET_CODE_KEY_USER_CODE, userCode);
		targetData.setTargetCodeInfo(targetCodeMap);
		targetData.setSortKey(sortKey);
		targetData.setLocaleId(targetLocaleId);
		targetData.setDisplayName(element.getUserName());
		if (isExtensionInfo) {
			targetData.setExtensionInfo(getUserExtensionInfo(element));
		}
		return targetData;
	}

	private static TargetUserModel getTargetUserDataModel(String targetLocaleId, UserInfo element, String userCode, String sortKey, boolean isExtensionInfo) {
		TargetUserModel targetData = new TargetUserModel();
		targetData.setLocaleId(targetLocaleId);
		targetData.setSortKey(sortKey);
		targetData.setUserCode(userCode);
		targetData.setUserName(element.getUserName());
		return targetData;
	}

	/**
	 * Every overlapping pair of attachment term and user term adds its intersection. Overlapping
	 * inputs can therefore give repeated or nested terms, and no overlap gives an empty array.
	 * Both arrays must be non-null.
	 */
	public static ITerm[] getValidAttachTerms(ITerm[] attachTerms, ITerm[] userTerms) {
		List<ITerm> termList = new ArrayList<ITerm>();
		for (ITerm attachTerm : attachTerms) {
			for (ITerm userTerm : userTerms) {
				ITerm term = getTargetTerm(attachTerm, userTerm);
				if (term != null) {
					termList.add(term);
				}
			}
		}
		return termList.toArray(new ITerm[0]);
	}

	/**
	 * Returns null when baseTerm lies wholly before or after checkTerm; otherwise it returns the
	 * overlap from the later start to the earlier end. For example, days 3–8 against 5–12 give
	 * 5–8. Touching ends still overlap: days 1–5 against 5–9 give 5–5.
	 */
	private static ITerm getTargetTerm(ITerm baseTerm, ITerm checkTerm) {
		Date baseStartDate = baseTerm.getStartDate();
		Date baseEndDate = baseTerm.getEndDate();
		Date checkStartDate = checkTerm.getStartDate();
		Date checkEndDate = checkTerm.getEndDate();
		if ((baseStartDate.before(checkStartDate) && baseEndDate.before(checkStartDate))
			|| baseStartDate.after(checkEndDate) && baseEndDate.after(checkEndDate)) {
			return null;
		}
		Term term = new Term();
		if (baseStartDate.before(checkStartDate)) {
			term.setStartDate(checkStartDate);
		} else {
			term.setStartDate(baseStartDate);
		}
		if (baseEndDate.before(checkEndDate)) {
			term.setEndDate(baseEndDate);
		} else {
			term.setEndDate(checkEndDate);
		}
		return term;
	}

	/**
	 * Mutates and returns the same array. Each start is round-tripped through WorkflowUtil's date
	 * string form. Each end is moved back one day using the default-time-zone Calendar before the
	 * same round trip, so an end of day 10 becomes day 9. Passing the same term objects twice
	 * shifts their ends twice.
	 */
	private static ITerm[] getWorkflowTermPattern(ITerm[] terms) {
		Calendar cal = Calendar.getInstance();
		for (ITerm term : terms) {
			term.setStartDate(WorkflowUtil.getDateFromStr(WorkflowUtil.getCurrentDateStr(term.getStartDate())));
			cal.setTime(term.getEndDate());
			cal.add(Calendar.DATE, -1);
			term.setEndDate(WorkflowUtil.getDateFromStr(WorkflowUtil.getCurrentDateStr(cal.getTime())));
		}
		return terms;
	}

}
