/*
 * Supplies the data for the standard target-setting dialog by turning a user code into target
 * codes, organization rows and localized names, using the company, public-group and account
 * managers and an IM master DAO. The public lookups first check WorkflowPluginResultCacher under a
 * key built from the class name, the method name and all arguments. On a hit they return a clone
 * of the cached collection; on a miss they build a fresh result, store a clone of it and return
 * it. getSearchConditionCodesFromUser sits on top of getCodesFromUser and expands its per-type
 * code lists into combined search keys through createTargetValue. Business-API and DAO failures go
 * to WorkflowExceptionDispatcher, and the method then falls through to return null.
 */
package jp.co.eldeto.system.workflow.plugin.common;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.foundation.admin.account.AccountInfoManager;
import jp.co.eldeto.foundation.admin.exception.AdminException;
import jp.co.eldeto.foundation.exception.BizApiException;
import jp.co.eldeto.foundation.master.common.search.AppCmnSearchCondition;
import jp.co.eldeto.foundation.master.company.CompanyManager;
import jp.co.eldeto.foundation.master.company.model.CompanyPostListNode;
import jp.co.eldeto.foundation.master.company.model.DepartmentBizKey;
import jp.co.eldeto.foundation.master.company.model.DepartmentListNode;
import jp.co.eldeto.foundation.master.public_group.PublicGroupManager;
import jp.co.eldeto.foundation.master.public_group.model.PublicGroupListNode;
import jp.co.eldeto.foundation.master.public_group.model.PublicGroupRoleListNode;
import jp.co.eldeto.foundation.master.user.model.UserBizKey;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowPluginException;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowAuthorityParameter;
import jp.co.eldeto.foundation.workflow.plugin.authority.im_master.model.OrgzDataModel;
import jp.co.eldeto.system.workflow.engine.common.TargetCombinationType;
import jp.co.eldeto.system.workflow.engine.common.TargetType;
import jp.co.eldeto.system.workflow.engine.core.listener.SearchEventListener;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.util.PluginAuthorityUtil;
import jp.co.eldeto.system.workflow.plugin.database.SelectDao4IMMaster;
import jp.co.eldeto.system.workflow.util.WorkflowPluginUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * 標準のターゲット設定ダイアログのデータ作成ロジック実装 <br />
 *
 */
public class PluginSearchUtil implements SearchEventListener {

	/** パラメータ区切り値 */
	public static final String PARAM_SEPARATOR = "^"; //$NON-NLS-1$

	/**
	 * Collects the target codes the user belongs to, keyed by ROLE, DEPARTMENT, POST, PUBLIC_GROUP
	 * and PUBLIC_GROUP_ROLE. Each list holds caret-joined codes from getTargetCodes, so a
	 * department reads C1^S1^D1, except roles, which are bare role ids.
	 */
	@Override
	public Map<TargetType, List<String>> getCodesFromUser(String loginGroupId, Locale locale,
			Date baseDate, String userCd) throws WorkflowException {

		// メソッド単位でユーザキャッシュが存在するかチェック（存在する場合はそのデータを返す）
		List<String> cacheKey = WorkflowPluginResultCacher.keyMaker(getClass().getName(), "getCodesFromUser", loginGroupId, locale.toString(), baseDate, userCd);
		if ( WorkflowPluginResultCacher.contains(cacheKey) ) {
			Object cacheData = WorkflowPluginResultCacher.getCacheWithCheck(cacheKey);
			// Only a HashMap counts as a hit; any other cached object falls through, and the
			// result is rebuilt and cached again.
			if ( cacheData != null && cacheData instanceof HashMap) {
				// HashMap.clone is shallow: the caller gets its own map, but the code lists inside
				// are the same objects held in the cache, so changing a list also changes the
				// cached data.
				return (Map<TargetType,List<String>>) ((HashMap) cacheData).clone();
			}
		}

		try {

			Map<TargetType,List<String>> result = new HashMap<TargetType,List<String>>();

			// Both managers are created with the workflow user id from WorkflowUtil and the
			// requested locale, and are reused for every lookup below.
			CompanyManager companyMgr = new CompanyManager(WorkflowUtil.getUserId(), locale);
			PublicGroupManager publicgroupMgr = new PublicGroupManager(WorkflowUtil.getUserId(), locale);
			UserBizKey userBizkey = new UserBizKey();
			// This one key, holding only the user code, drives the department, post, public group
			// and public group role queries.
			userBizkey.setUserCd(userCd);

			// （注）ロールはマスタデータからではなく、アカウント情報から取得している
			result.put(TargetType.ROLE, getRole(loginGroupId, baseDate, userCd));
			result.put(TargetType.DEPARTMENT, getDepartment(companyMgr, locale, baseDate, userBizkey));
			result.put(TargetType.POST, getCompanyPost(companyMgr, locale, baseDate, userBizkey));
			result.put(TargetType.PUBLIC_GROUP, getPublicGroup(publicgroupMgr, locale, baseDate, userBizkey));
			// If a helper's error dispatch returns instead of throwing, that helper yields null
			// and its target type maps to null in this result.
			result.put(TargetType.PUBLIC_GROUP_ROLE, getPublicGroupRole(publicgroupMgr, locale, baseDate, userBizkey));

			// 戻り値のキャッシュ
			WorkflowPluginResultCacher.addCache(cacheKey, ((HashMap) result).clone());

			return result;
		} catch( BizApiException wme ) {
			// Nothing is cached on this path, so the next call with the same arguments tries the
			// lookup again.
			WorkflowExceptionDispatcher.dispatchException( new WorkflowPluginException(LevelType.ERROR, "IMW.SRV.ERR.2057",wme) );  //$NON-NLS-1$
		}

		// Reached only when the dispatcher returns instead of throwing.
		return null;
	}

	/**
	 * Lists the user's main departments as UserOrgzInfo rows that carry only the user, company,
	 * department set and department codes.
	 */
	@Override
	public List<UserOrgzInfo> getMainOrgzCode(String loginGroupId, Locale locale, Date baseDate,
			String userCd) throws WorkflowException {

		// メソッド単位でユーザキャッシュが存在するかチェック（存在する場合はそのデータを返す）
		List<String> cacheKey = WorkflowPluginResultCacher.keyMaker(getClass().getName(), "getMainOrgzCode", loginGroupId, locale.toString(), baseDate, userCd);
		if ( WorkflowPluginResultCacher.contains(cacheKey) ) {
			Object cacheData = WorkflowPluginResultCacher.getCacheWithCheck(cacheKey);
			if ( cacheData != null && cacheData instanceof ArrayList) {
				return (List<UserOrgzInfo>) ((ArrayList) cacheData).clone();
			}
		}

		try {

			CompanyManager mgr = new CompanyManager(WorkflowUtil.getUserId(), locale);

			UserBizKey userKey = new UserBizKey();
			userKey.setUserCd(userCd);

			List<UserOrgzInfo> result = new ArrayList<UserOrgzInfo>();

			// メイン所属部門を取得
			DepartmentListNode[] depNodes = mgr.listDepartmentWithUser(userKey, new AppCmnSearchCondition(), true, baseDate, locale);
			// listDepartmentWithUser gets true here and false in getDepartment, and this call is
			// labelled as the main-affiliation lookup. An empty array gives an empty list, which
			// is still cached.
			for ( DepartmentListNode tempDepNode : depNodes ) {
				// The name fields and the last field stay null here, while getUserOrgzInfo fills
				// missing names with empty strings.
				result.add(new UserOrgzInfo(userCd, null, tempDepNode.getCompanyCd(), null, tempDepNode.getDepartmentSetCd(), tempDepNode.getDepartmentCd(), null));
			}

			// 戻り値のキャッシュ
			WorkflowPluginResultCacher.addCache(cacheKey, ((ArrayList) result).clone());

			return result;

		} catch( BizApiException wme ) {
			WorkflowExceptionDispatcher.dispatchException( new WorkflowPluginException(LevelType.ERROR, "IMW.SRV.ERR.2714",wme) );  //$NON-NLS-1$
		}

		return null;
	}

	/**
	 * The USER key always maps to a one-element array holding userCd. Every other
	 * TargetCombinationType key maps to all combinations of the codes of the target types it
	 * names.
	 */
	@Override
	public Map<String, String[]> getSearchConditionCodesFromUser(String loginGroupId,
			Locale locale, Date baseDate, String userCd) throws WorkflowException {

		// This call goes through the cache, so repeated calls with the same arguments reuse the
		// same code lists.
		Map<TargetType,List<String>> userData = getCodesFromUser(loginGroupId, locale, baseDate, userCd);

		Map<String,String[]> returnData = new HashMap<String, String[]>();

		// ユーザだけ例外的な処理で返す
		String[] userStr = new String[1];
		userStr[0] = userCd;
		returnData.put(TargetType.USER.toString(), userStr);

		// ユーザ以外のデータが存在した場合
		if( userData != null ){
			// 組み合わせタイプごとに処理する
			for( TargetCombinationType type : TargetCombinationType.values() ){
				// ユーザだけ処理しない
				if( !TargetCombinationType.USER.equals(type) ){
					// 指定した組み合わせで値を作成する
					String[] targetValues = createTargetValue(type.getTargetType(), userData);
					// 結果格納
					returnData.put(type.getTargetKey(), targetValues);
				}
			}
		}

		// When getCodesFromUser returned null, the map holds only the USER entry.
		return returnData;
	}

	/**
	 * Returns user information per locale id for the given user codes, limited to the locales
	 * listed in targetLocale.
	 */
	@Override
	public Map<String, List<UserInfo>> getUserInfo(String loginGroupId, Locale locale, Date applyBaseDate, Locale[] targetLocale, String[] userCd) throws WorkflowException {

		// メソッド単位でユーザキャッシュが存在するかチェック（存在する場合はそのデータを返す）
		// 複数ユーザの情報を一気に取得するため、後続処理で変更される可能性があるので、キャッシュからの情報返却時はコピーを返す
		List<String> cacheKey = WorkflowPluginResultCacher.keyMaker(getClass().getName(), "getUserInfo", loginGroupId, applyBaseDate, locale.toString(), targetLocale, userCd);
		if ( WorkflowPluginResultCacher.contains(cacheKey) ) {
			Object cacheData = WorkflowPluginResultCacher.getCacheWithCheck(cacheKey);
			if ( cacheData != null && cacheData instanceof HashMap) {
				return (Map<String,List<UserInfo>>) ((HashMap) cacheData).clone();
			}
		}

		try {

			SelectDao4IMMaster dao = new SelectDao4IMMaster(loginGroupId);

			// The DAO map is keyed by locale string.
			Map<String,List<UserInfo>> info = dao.getIMMUserInfo(userCd, applyBaseDate);

			Map<String,List<UserInfo>> resultMap = new HashMap<String,List<UserInfo>>();

			// Only the requested locales are copied. A requested locale with no data is left out
			// rather than mapped to null.
			for ( Locale appLocale : targetLocale ) {
				List<UserInfo> element = info.get(appLocale.toString());
				if ( element != null ) {
					// 該当ロケールのデータが存在した場合
					resultMap.put(appLocale.toString(), element);
				}
			}

			// 戻り値のキャッシュ
			WorkflowPluginResultCacher.addCache(cacheKey, ((HashMap) resultMap).clone());

			return resultMap;

		} catch( WorkflowDAOException wde) {
			WorkflowExceptionDispatcher.dispatchException( new WorkflowPluginException(LevelType.ERROR, "IMW.SRV.ERR.2075",wde) );  //$NON-NLS-1$
		}
		return null;
	}

	/**
	 * Resolves user and organization names for each system locale. How the parameter list is read
	 * depends on how many non-blank values it holds.
	 */
	@Override
	public Map<String, UserOrgzInfo> getUserOrgzName(String loginGroupId, Locale locale, Date targetDate, Locale[] targetLocale, String... parameter) throws WorkflowException {

		// メソッド単位でユーザキャッシュが存在するかチェック（存在する場合はそのデータを返す）
		// 複数ユーザの情報を一気に取得するため、後続処理で変更される可能性があるので、キャッシュからの情報返却時はコピーを返す
		List<String> cacheKey = WorkflowPluginResultCacher.keyMaker(getClass().getName(), "getUserOrgzName", loginGroupId, locale.toString(), targetDate, targetLocale, parameter);
		if ( WorkflowPluginResultCacher.contains(cacheKey) ) {
			Object cacheData = WorkflowPluginResultCacher.getCacheWithCheck(cacheKey);
			if ( cacheData != null && cacheData instanceof HashMap) {
				return (Map<String,UserOrgzInfo>) ((HashMap) cacheData).clone();
			}
		}

		try {

			// 戻り値マップ
			Map<String, UserOrgzInfo> resultMap = new HashMap<String,UserOrgzInfo>();

			// 会社マネージャ生成
			CompanyManager mgr = new CompanyManager( WorkflowUtil.getUserId(), locale );

			// 引数として渡されたパラメータから取得可能なパラメータを抜き出す
			String[] userOrgzParameter = getValidParameter(parameter);

			// The count is taken after getValidParameter drops null and empty values, so positions
			// can shift: (u1, null, S1, D1) becomes three values and takes the organization branch
			// with u1 as the company code. Counts of 0, 2 or more than 4 fill nothing, and the
			// empty map is still cached and returned.
			if( userOrgzParameter.length == 1 || userOrgzParameter.length == 4 ){
				// ユーザのみ、またはユーザ、会社、部門セット、部門コードの順に渡されていた場合
				getResultMap4User(loginGroupId, targetDate, locale, mgr, resultMap, userOrgzParameter);
			} else if( userOrgzParameter.length == 3 ){
				// 会社、部門セット、部門コードがパラメータとして渡されていた場合の処理
				getResultMap4Orgz(loginGroupId, targetDate, locale, mgr, resultMap, userOrgzParameter);
			}

			// 戻り値のキャッシュ
			WorkflowPluginResultCacher.addCache(cacheKey, ((HashMap) resultMap).clone());

			return resultMap;

		} catch(BizApiException wme) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.SRV.ERR.2020", wme));  //$NON-NLS-1$
		}

		return null;
	}

	/**
	 * TargetTypeの組み合わせから作成したターゲットの配列<br />
	 *
	 * @param targetTypes ターゲットタイプ マルチプル用
	 * @param userData ターゲットタイプごとのユーザのターゲットコード
	 * @return ターゲット配列
	 */
	private String[] createTargetValue(TargetType[] targetTypes, Map<TargetType, List<String>> userData) {

		// Holds one code list per requested target type, in the order of targetTypes. Every type
		// must have a non-null list in userData, since size() is called on each list.
		List<List<String>> roopList = new ArrayList<List<String>>();

		for ( TargetType targetType : targetTypes ) {
			roopList.add(userData.get(targetType));
		}

		// The result length is the product of the list sizes: sizes 2 and 3 give 6, and any empty
		// list gives 0, so an empty array is returned.
		int allcount = 1;
		for ( List<String> roop : roopList ) {
			allcount = allcount * roop.size();
		}
		String[] rtnAry = new String[allcount];

		// Fills the array from the last list back to the first, putting each earlier list's code
		// and a pipe in front, so the first list changes slowest and the last changes fastest.
		for ( int index = roopList.size(); index > 0; index-- ) {

			List<String> roopStr = roopList.get(index - 1);

			// For the last list the codes simply cycle: with B = [b1, b2, b3] and six slots the
			// array becomes b1, b2, b3, b1, b2, b3.
			if( index == roopList.size() ){
				int idx = 0;
				for( int x = 0; x < rtnAry.length; x++ ){
					// リストの末尾の時、単純に順次代入
					rtnAry[x] = roopStr.get(idx);
					idx++;
					if( idx > roopStr.size() - 1 ){
						idx = 0;
					}
				}
			} else {

				int idx = 0;
				// rptCnt becomes the product of the sizes of all lists after this one, which is
				// how many consecutive slots share this list's code.
				int rptCnt = 1;

				// combine
				for( int index2 = roopList.size(); index2 > index; index2-- ){
					rptCnt = rptCnt * roopList.get(index2 - 1).size();
				}

				int chkRpt = 0;
				for( int x = 0; x < rtnAry.length; x++ ){
					// リストの末尾以外の時、ループ回数分繰り返す
					rtnAry[x] = roopStr.get(idx) + "|" + rtnAry[x];
					chkRpt++;

					// After rptCnt slots the code moves on, wrapping to the start. With A = [a1,
					// a2] and rptCnt 3 the six slots become a1|b1, a1|b2, a1|b3, a2|b1, a2|b2,
					// a2|b3.
					if( chkRpt == rptCnt ){
						idx++;
						if( idx > roopStr.size() - 1 ){
							idx = 0;
						}
						chkRpt = 0;
					}
				}
			}
		}

		return rtnAry;
	}

	/**
	 * 役職コードを取得<br />
	 * <br />
	 *
	 * @param mgr 会社マネージャ
	 * @param appLocale ロケール
	 * @param baseDate 適用基準日
	 * @param userKey ユーザビジネスキー
	 * @return ターゲットコード・必ず{会社コード}^{部門セットコード}^{役職コード}の順序で格納されます<br />
	 * @throws WorkflowException
	 */
	private List<String> getCompanyPost(CompanyManager mgr, Locale appLocale, Date baseDate, UserBizKey userKey) throws WorkflowException {

		// Each post the user holds on baseDate becomes company^departmentSet^post. A node with any
		// of the three codes null or empty is skipped, because getTargetCodes returns null for it.
		try {

			List<String> targetCodes = new ArrayList<String>();

			CompanyPostListNode[] nodes = mgr.listCompanyPostWithUser(userKey, new AppCmnSearchCondition(), baseDate, appLocale);

			for ( CompanyPostListNode tempNode : nodes ) {
				String codes = getTargetCodes(tempNode.getCompanyCd(), tempNode.getDepartmentSetCd(), tempNode.getPostCd());
				if ( ( codes != null ) && ( !codes.isEmpty() ) ) {
					targetCodes.add(codes);
				}
			}

			return targetCodes;
		} catch( BizApiException wme ) {
			// If dispatch returns, this method returns null and getCodesFromUser stores null for
			// POST.
			WorkflowExceptionDispatcher.dispatchException( new WorkflowPluginException(LevelType.ERROR, "IMW.SRV.ERR.2059",wme) );  //$NON-NLS-1$
		}

		return null;
	}

	/**
	 * 部門コードを取得<br />
	 * <br />
	 *
	 * @param mgr 会社マネージャ
	 * @param appLocale ロケール
	 * @param baseDate 適用基準日
	 * @param userKey ユーザビジネスキー
	 * @return ターゲットコード・必ず{会社コード}^{部門セットコード}^{部門コード}の順序で格納されます<br />
	 * @throws WorkflowException
	 */
	private List<String> getDepartment(CompanyManager mgr, Locale appLocale, Date baseDate, UserBizKey userKey) throws WorkflowException {

		// Same pattern as getCompanyPost, with the department code as the last part. The false
		// flag is what separates this lookup from the one in getMainOrgzCode.
		try {

			List<String> targetCodes = new ArrayList<String>();

			DepartmentListNode[] nodes = mgr.listDepartmentWithUser(userKey, new AppCmnSearchCondition(), false, baseDate, appLocale);

			for (DepartmentListNode tempNode : nodes) {
				String codes = getTargetCodes(tempNode.getCompanyCd(), tempNode.getDepartmentSetCd(), tempNode.getDepartmentCd());
				if ( ( codes != null ) && ( !codes.isEmpty() ) ) {
					targetCodes.add(codes);
				}
			}

			return targetCodes;
		} catch( BizApiException wme ) {
			WorkflowExceptionDispatcher.dispatchException( new WorkflowPluginException(LevelType.ERROR, "IMW.SRV.ERR.2714",wme) );  //$NON-NLS-1$
		}

		return null;
	}

	/**
	 * 公開グループコードを取得<br />
	 * <br />
	 *
	 * @param mgr 公開グループマネージャ
	 * @param appLocale ロケール
	 * @param baseDate 適用基準日
	 * @param userKey ユーザビジネスキー
	 * @return ターゲットコード・必ず{公開グループセットコード}^{公開グループコード}の順序で格納されます<br />
	 * @throws WorkflowException
	 */
	private List<String> getPublicGroup(PublicGroupManager mgr, Locale appLocale, Date baseDate, UserBizKey userKey) throws WorkflowException {

		// Builds two-part codes, set^group, such as G1^PG1; nodes missing either code are dropped.
		try {

			List<String> targetCodes = new ArrayList<String>();

			PublicGroupListNode[] nodes = mgr.listPublicGroupWithUser(userKey, new AppCmnSearchCondition(), baseDate, appLocale);

			for (PublicGroupListNode tempNode : nodes) {
				String codes = getTargetCodes(tempNode.getPublicGroupSetCd(),tempNode.getPublicGroupCd());
				if ( ( codes != null ) && ( !codes.isEmpty() ) ) {
					targetCodes.add(codes);
				}
			}

			return targetCodes;
		} catch( BizApiException wme ) {
			WorkflowExceptionDispatcher.dispatchException( new WorkflowPluginException(LevelType.ERROR, "IMW.SRV.ERR.2060",wme) );  //$NON-NLS-1$
		}

		return null;
	}

	/**
	 * 公開グループロールコードを取得<br />
	 * <br />
	 *
	 * @param mgr 公開グループマネージャ
	 * @param appLocale ロケール
	 * @param baseDate 適用基準日
	 * @param userKey ユーザビジネスキー
	 * @return ターゲットコード・必ず{公開グループセットコード}^{ロールコード}の順序で格納されます<br />
	 * @throws WorkflowException
	 */
	private List<String> getPublicGroupRole(PublicGroupManager mgr, Locale appLocale, Date baseDate, UserBizKey userKey) throws WorkflowException {

		// Pairs the public group set code with the role code, as in G1^R1, and drops nodes missing
		// either one.
		try {

			List<String> targetCodes = new ArrayList<String>();

			PublicGroupRoleListNode[] nodes = mgr.listPublicGroupRoleWithUser(userKey, new AppCmnSearchCondition(), baseDate, appLocale);

			for (PublicGroupRoleListNode tempNode : nodes) {
				String codes = getTargetCodes(tempNode.getPublicGroupSetCd(),tempNode.getRoleCd());
				if ( ( codes != null ) && ( !codes.isEmpty() ) ) {
					targetCodes.add(codes);
				}
			}

			return targetCodes;
		} catch( BizApiException wme ) {
			WorkflowExceptionDispatcher.dispatchException( new WorkflowPluginException(LevelType.ERROR, "IMW.SRV.ERR.2061",wme) );  //$NON-NLS-1$
		}

		return null;
	}

	/**
	 * 組織情報を取得<br />
	 *
	 * @param targetLocal 組織名を取得するロケール
	 * @param loginGroupId ログイングループID
	 * @param baseDate 適用基準日
	 * @param locale ロケール
	 * @param userCd ユーザコード
	 * @param userName ユーザ名
	 * @param companyCd 会社コード
	 * @param departmentSetCd 部門セットコード
	 * @param departmentCd 部門コード
	 * @param mgr 会社マネージャ
	 * @return 組織名情報
	 * @throws BizApiException
	 */
	private UserOrgzInfo getUserOrgzInfo(String targetLocal, String loginGroupId, Date baseDate,
			Locale locale, String userCd, String userName, String companyCd,
			String departmentSetCd, String departmentCd, CompanyManager mgr)
			throws BizApiException {

		// The department key is built only from the three codes passed in, and the returned
		// UserOrgzInfo repeats these codes rather than values from the looked-up models.
		DepartmentBizKey bizKey = new DepartmentBizKey();
		bizKey.setCompanyCd(companyCd);
		bizKey.setDepartmentSetCd(departmentSetCd);
		bizKey.setDepartmentCd(departmentCd);

		WorkflowAuthorityParameter workflowParam = new WorkflowAuthorityParameter();
		workflowParam.setLoginGroupId(loginGroupId);
		workflowParam.setLocaleId(locale.toString());
		// The base date is passed as a string from WorkflowUtil.getCurrentDateStr. The locale
		// field holds the caller's locale, while targetLocal is passed separately as the locale
		// for the names.
		workflowParam.setApplyBaseDate(WorkflowUtil.getCurrentDateStr(baseDate));

		OrgzDataModel[] models = PluginAuthorityUtil.getOrgzDataModels(workflowParam, userCd, targetLocal, mgr, bizKey);

		// A null result gives empty company and organization names; otherwise only the first
		// model's names are used.
		if ( models == null ) {
			return new UserOrgzInfo(userCd, userName, bizKey.getCompanyCd(), "", bizKey.getDepartmentSetCd(), bizKey.getDepartmentCd(), ""); //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			return new UserOrgzInfo(userCd, userName, bizKey.getCompanyCd(), models[0].getCompanyName(), bizKey.getDepartmentSetCd(), bizKey.getDepartmentCd(), models[0].getOrgzName());
		}

	}

	/**
	 * パラメータに処理で使えるパラメータのみ取得<br />
	 * <br />
	 *
	 * @param parameter 切り抜き対象パラメータ
	 * @return 切り抜いた後のパラメータ
	 */
	private String[] getValidParameter(String... parameter){
		// A null array gives an empty result, and the kept values stay in their original order.
		List<String> result = new ArrayList<String>();
		if( parameter != null ){
			for ( String param : parameter ) {
				if( param != null && !param.isEmpty() ){
					result.add(param);
				}
			}
		}

		return result.toArray(new String[0]);
	}

	// ***********************************
	// 特殊対応のメソッド
	// ***********************************
	/**
	 * ロールを取得<br />
	 *
	 * @param loginGroupId ログイングループID
	 * @param baseDate 適用基準日
	 * @param userCd ユーザコード
	 * @return ターゲットコード・必ず{ロールコード}の順序で格納されます<br />
	 * @throws WorkflowException
	 */
	private List<String> getRole(String loginGroupId, Date baseDate, String userCd)
			throws WorkflowException {

		// ロール情報はアカウント情報から取得する
		try {
			// Roles are read recursively from account information, not from master data. Null and
			// empty ids are dropped, and no separator is added.
			List<String> targetCodes = new ArrayList<String>();

			List<String> roleIds = new AccountInfoManager().getAccountRoleIdsRecursively(userCd, baseDate);

			for( String roleId : roleIds ){
				if( roleId != null && !roleId.isEmpty() ){
					targetCodes.add(roleId);
				}
			}

			return targetCodes;

		}catch( AdminException mde){
			WorkflowExceptionDispatcher.dispatchException( new WorkflowPluginException(LevelType.ERROR, "IMW.SRV.ERR.2058",mde) );  //$NON-NLS-1$
		}

		return null;
	}

	/**
	 * ターゲットコードの作成<br />
	 * <br />
	 *
	 * @param params 組み合わせターゲットパラメータ
	 * @return 組み合わせ済みのターゲット文字列
	 */
	private String getTargetCodes(String... params) {
		// Joins with PARAM_SEPARATOR, so (C1, S1, P1) gives C1^S1^P1. The first null or empty part
		// makes the method return null, and zero arguments give an empty string.
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < params.length; i++) {
			if ( ( params[i] == null ) || ( params[i].isEmpty() ) ) {
				// どれかが未設定の場合、nullを返す
				return null;
			}

			if (i > 0)
				result.append(PARAM_SEPARATOR);
			result.append(params[i]);
		}

		return result.toString();
	}

	/**
	 * ユーザ名取得<br />
	 *
	 * @param userMap ユーザマップ
	 * @param targetLocaleId ロケールID
	 * @return ユーザ名
	 */
	private String getUserName(Map<String, String> userMap, String targetLocaleId) {
		// A null map or a missing locale id both give an empty name, so a missing name shows as
		// blank.
		if( userMap != null && userMap.containsKey(targetLocaleId) ){
			return userMap.get(targetLocaleId);
		}

		return ""; //$NON-NLS-1$
	}

	/**
	 * 組織情報をロケールごとにマップへ設定<br />
	 *
	 * @param workflowLoginGroupId ログイングループID
	 * @param baseDate 適用基準日
	 * @param appLocale 言語
	 * @param mgr 会社マネージャ
	 * @param result 設定先マップ
	 * @param param 会社コード、部門セットコード、部門コード
	 * @return ロケールごとのユーザ組織情報マップ
	 * @throws WorkflowException
	 */
	private Map<String, UserOrgzInfo> getResultMap4Orgz(
			String workflowLoginGroupId, Date baseDate, Locale appLocale,
			CompanyManager mgr, Map<String, UserOrgzInfo> result, String... param)
			throws WorkflowException {

		try {
			// Adds one entry per system locale, each with an empty user code and name, since only
			// organization codes are given. param must hold the company, department set and
			// department codes in that order.
			for ( Locale targetLocal : WorkflowUtil.getSystemLocales() ) {
				result.put(targetLocal.toString(), getUserOrgzInfo(targetLocal.toString(), workflowLoginGroupId, baseDate, appLocale, "", "", param[0], param[1], param[2], mgr)); //$NON-NLS-1$ //$NON-NLS-2$
			}

			return result;
		} catch(BizApiException wme) {
			// If dispatch returns, the caller's map may be partly filled, and getUserOrgzName
			// still caches and returns it.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.SRV.ERR.2021", wme)); //$NON-NLS-1$
		}

		return null;
	}

	/**
	 * ユーザ組織情報をロケールごとにマップへ設定<br />
	 *
	 * @param workflowLoginGroupId ログイングループID
	 * @param baseDate 適用基準日
	 * @param appLocale 言語
	 * @param mgr 会社マネージャ
	 * @param result 設定先マップ
	 * @param param ユーザコード、または ユーザコード、会社コード、部門セットコード、部門コード
	 * @return ロケールごとのユーザ組織情報マップ
	 * @throws WorkflowException
	 */
	private Map<String, UserOrgzInfo> getResultMap4User(
			String workflowLoginGroupId, Date baseDate, Locale appLocale,
			CompanyManager mgr, Map<String, UserOrgzInfo> result, String... param)
			throws WorkflowException {

		try {
			// User names are fetched once for param[0] as a map from locale id to name, then
			// looked up for each system locale.
			Map<String, String> userMap = WorkflowPluginUtil.getUserName(workflowLoginGroupId, "jp.co.eldeto.workflow.plugin.standard.target.user.extend", "jp.co.eldeto.workflow.plugin.standard.target.user.extend.user", param[0], baseDate, appLocale); //$NON-NLS-1$ //$NON-NLS-2$

			for( Locale targetLocal : WorkflowUtil.getSystemLocales() ){
				String targetLocaleId = targetLocal.toString();
				// With only a user code, all organization fields are empty strings. With four
				// values, param[1], param[2] and param[3] are the company, department set and
				// department codes.
				if( param.length == 1 ){
					// ユーザコードのみの場合、組織情報は空で詰める
					result.put(targetLocaleId, new UserOrgzInfo(param[0], getUserName(userMap,targetLocaleId), "", "", "", "", "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				} else {
					result.put(targetLocaleId ,getUserOrgzInfo(targetLocaleId, workflowLoginGroupId, baseDate, appLocale, param[0], getUserName(userMap,targetLocaleId), param[1], param[2], param[3] ,mgr));
				}
			}

			return result;
		} catch(BizApiException wme) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.SRV.ERR.2021", wme)); //$NON-NLS-1$
		}

		return null;
	}

}
