/*
 * Collects the users attached to the departments below a department named by the workflow
 * parameter, and the codes of those departments, for a workflow authority plugin. execute parses
 * the department key and builds a CompanyManager for the current user and locale. It then gathers
 * users either from the direct child departments or, when DepartmentHierarchyUtil.isAllDepartment
 * is set, from every descendant by recursion; that flag is read only after getBizKey has parsed
 * the parameter. getTargetUserList and getUserInfoList reuse execute's user list, while getBizKeys
 * walks the same hierarchy but collects department codes. The public methods dispatch caught
 * exceptions as IMW.PLG.ERR.9022 and return null instead of rethrowing.
 */
package jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.database.SQLManager;
import jp.co.eldeto.foundation.exception.BizApiException;
import jp.co.eldeto.foundation.master.common.search.AppCmnSearchCondition;
import jp.co.eldeto.foundation.master.company.CompanyManager;
import jp.co.eldeto.foundation.master.company.model.AttachedUserListNode;
import jp.co.eldeto.foundation.master.company.model.Department;
import jp.co.eldeto.foundation.master.company.model.DepartmentBizKey;
import jp.co.eldeto.foundation.master.company.model.DepartmentElement;
import jp.co.eldeto.foundation.master.company.model.DepartmentListNode;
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

/**
 * i-mart マスタユーザ、部署列挙拡張プラグインのロジック処理を行う。
 * 本クラスは指定された部署の下位部署の所属ユーザを出力する。
 * 全部署が対象の場合、配下の全部署の所属ユーザを取得する。
 * <p>
 * <ul>
 *   <li>指定部署配下のユーザの一覧を保持する<br>
 *   <li>指定部署配下から１件ずつユーザの取得を行う<br>
 *   <li>既に一覧に保持されているユーザと重なりが無ければ追加を行う<br>
 * </ul>
 */
public class LowerDepartmentExtendLogic implements IExtendLogic {

	/**
	 * コンストラクタ
	 */
	public LowerDepartmentExtendLogic() {
	}

	// ---------------------------------------------
	// ◆ public
	// ------------------------------------------------------------
	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.IExtendLogic#execute
	 * (jp.co.eldeto.foundation.workflow.listener.param.WorkflowAuthorityParameter)
	 */
	public List<UserDataModel> execute(WorkflowAuthorityParameter workflowParam)
			throws WorkflowException {
		try {
			// The parameter is parsed with the argument 4 here and in getBizKeys, but with 3 in
			// getDisplayName. A null key ends the method with null before any manager is created.
			DepartmentBizKey bizKey = DepartmentHierarchyUtil.getBizKey(workflowParam.getParameter(),
					4);
			if (bizKey == null) {
				return null;
			}

			// Locale and base date are resolved once and passed down, so every department lookup
			// in the recursion uses the same date and language.
			Locale locale = LocaleUtil.toLocale(workflowParam.getLocaleId());
			Date baseDate = WorkflowUtil.getDateFromStr(workflowParam.getApplyBaseDate());
			CompanyManager manager = new CompanyManager(WorkflowUtil.getUserId(), locale);

			return getResultDataModel(workflowParam, manager, bizKey, locale, baseDate);
		}
		catch (WorkflowException we) {
			// The exception is reported but not rethrown, so a caller sees null both for an
			// unusable parameter and for a failure.
			WorkflowExceptionDispatcher
					.dispatchException(new WorkflowPluginException(LevelType.ERROR,
							"IMW.PLG.ERR.9022", we));
			return null;
		}
		catch (BizApiException be) {
			WorkflowExceptionDispatcher
					.dispatchException(new WorkflowPluginException(LevelType.ERROR,
							"IMW.PLG.ERR.9022", be));
			return null;
		}
	}

	/**
	 *
	 * {@inheritDoc}
	 */
	public Map<String, String> getDisplayName(WorkflowParameter workflowParam)
			throws WorkflowException {

		try {
			// The map goes from locale ID to department name; a locale for which the department
			// has no element is left out, so the map can come back empty.
			Map<String, String> map = new HashMap<String, String>();
			CompanyManager manager = new CompanyManager(WorkflowUtil.getUserId(), LocaleUtil
					.toLocale(workflowParam.getLocaleId()));

			DepartmentBizKey bizKey = DepartmentHierarchyUtil.getBizKey(workflowParam
					.getParameter(), 3);
			if (bizKey == null) {
				return null;
			}

			Department department = manager.getDepartment(bizKey, WorkflowUtil
					.getDateFromStr(workflowParam.getApplyBaseDate()), null, false);

			// A missing department or a null locale list gives null, not an empty map.
			if (department == null || workflowParam.getTargetLocales() == null) {
				return null;
			}

			DepartmentElement element;
			for (String localeId : workflowParam.getTargetLocales()) {
				// ロケールに対応した拡張項目を取得する。
				element = department.getLocaleElement(LocaleUtil
						.toLocale(localeId));
				// ロケール指定した拡張項目が取得できた場合
				if (element != null) {
					map.put(localeId, element.getDepartmentName());
				}
			}

			return map;
		}
		catch (WorkflowException we) {
			WorkflowExceptionDispatcher
					.dispatchException(new WorkflowPluginException(LevelType.ERROR,
							"IMW.PLG.ERR.9022", we));
			return null;
		}
		catch (BizApiException be) {
			WorkflowExceptionDispatcher
					.dispatchException(new WorkflowPluginException(LevelType.ERROR,
							"IMW.PLG.ERR.9022", be));
			return null;
		}

	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.IExtendLogic#
	 * getTargetUserList(jp.co.eldeto.foundation.workflow.listener.param.
	 * WorkflowAuthorityParameter, jp.co.eldeto.foundation.workflow.listener.model.
	 * WorkflowSortCondition[])
	 */
	public Map<String, TargetUserModel[]> getTargetUserList(
			WorkflowAuthorityParameter workflowParam, WorkflowSortCondition[] sort)
			throws WorkflowException {
		try {
			// execute catches its own exceptions and returns null, so a failure there arrives here
			// as a null list, not as an exception. Only the user codes from execute's list are
			// passed on.
			String[] userCodes = DepartmentHierarchyUtil.getAttachedUserList(execute(workflowParam));
			if (userCodes == null || userCodes.length == 0)
				return null;
			// The same codes are handed on with false here, while getUserInfoList passes true to
			// getTargetUserDataMap.
			return PluginAuthorityUtil.getTargetUserModelMap(userCodes, workflowParam, false);
		}
		catch (WorkflowException we) {
			WorkflowExceptionDispatcher
					.dispatchException(new WorkflowPluginException(LevelType.ERROR,
							"IMW.PLG.ERR.9022", we));
			return null;
		}
		catch (BizApiException be) {
			WorkflowExceptionDispatcher
					.dispatchException(new WorkflowPluginException(LevelType.ERROR,
							"IMW.PLG.ERR.9022", be));
			return null;
		}
	}
	
	/*
	 * (非 Javadoc)
	 * @see
	 * jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.IExtendLogic#
	 * getUserInfoList(jp.co.eldeto.foundation.workflow.listener.param.WorkflowAuthorityParameter,
	 * jp.co.eldeto.foundation.workflow.listener.model.WorkflowSortCondition[])
	 */
	public Map<String, ITargetData[]> getUserInfoList(
			WorkflowAuthorityParameter workflowParam, WorkflowSortCondition[] sort)
			throws WorkflowException {
		try {
			String[] userCodes = DepartmentHierarchyUtil.getAttachedUserList(execute(workflowParam));
			if (userCodes == null || userCodes.length == 0) {
				return null;
			}

			return PluginAuthorityUtil.getTargetUserDataMap(userCodes, workflowParam, true);
		}
		catch (WorkflowException we) {
			WorkflowExceptionDispatcher
					.dispatchException(new WorkflowPluginException(LevelType.ERROR,
							"IMW.PLG.ERR.9022", we));
			return null;
		}
		catch (BizApiException be) {
			WorkflowExceptionDispatcher
					.dispatchException(new WorkflowPluginException(LevelType.ERROR,
							"IMW.PLG.ERR.9022", be));
			return null;
		}
	}

	// ---------------------------------------------
	// ◆ private
	// ------------------------------------------------------------
	/**
	 * 下位部署のユーザーを取得する。
	 * 
	 * @param workflowParam
	 *            列挙条件情報
	 * @param manager
	 *            会社マスタマネージャ。
	 * @param bizKey
	 *            部署ビジネスキー。
	 * @return 所属ユーザ情報。
	 * @throws BizApiException
	 *             マスタAPIで例外が発生した場合。
	 * @throws EngineException
	 */
	private List<UserDataModel> getResultDataModel(WorkflowAuthorityParameter workflowParam,
			CompanyManager manager, DepartmentBizKey bizKey, Locale locale, Date baseDate)
			throws BizApiException, EngineException {

		// One search condition and one map are shared by every department visited.
		// DepartmentHierarchyUtil.setUserDataModel fills the map, and it is flattened at the end.
		AppCmnSearchCondition condition = new AppCmnSearchCondition();
		Map<String, List<UserDataModel>> userDataMap = new HashMap<String, List<UserDataModel>>();

		// 全部署が対象の場合
		if (DepartmentHierarchyUtil.isAllDepartment.get()) {
			// 対象部署配下のすべてのユーザを取得。
			this.getChildren(workflowParam, manager, bizKey, condition, userDataMap, locale, baseDate);
		}
		else {
			// 対象部署配下のノードを取得する。
			DepartmentListNode[] departmentNodes = manager.getChildren(bizKey,
					baseDate, locale);

			// ノードからユーザの取得を行う。
			for (DepartmentListNode departmentNode : departmentNodes) {
				// Without the all-department flag only the direct children are read; their own
				// sub-departments are not visited.
				this.addUserDataModel(workflowParam, manager, departmentNode, condition,
						userDataMap, locale, baseDate);
			}
		}

		// 結果を１つのListに変換
		List<UserDataModel> result = new ArrayList<UserDataModel>();
		// The result follows HashMap key order, not department order. isExistData drops repeats,
		// so with {A:[u1,u2], B:[u2,u3]} and A iterated first the list is [u1,u2,u3], and a user
		// in two departments appears once.
		for (Iterator<String> it = userDataMap.keySet().iterator(); it.hasNext();) {
			List<UserDataModel> models = userDataMap.get(it.next());
			// 重複しない場合のみ、結果に追加。
			for (UserDataModel model : models) {
				if (!PluginAuthorityUtil.isExistData(result, model)) {
					result.add(model);
				}
			}
		}

		return result;
	}

	/**
	 * 子ノードを検索する。
	 */
	private void getChildren(WorkflowAuthorityParameter workflowParam,
			CompanyManager manager, DepartmentBizKey bizKey,
			AppCmnSearchCondition condition,
			Map<String, List<UserDataModel>> userDataMap, Locale locale, Date baseDate)
			throws BizApiException, EngineException {

		// ノードからユーザの取得を行う。
		DepartmentListNode[] departmentNodes = manager.getChildren(bizKey,
				baseDate, locale);
		// The recursion is depth-first: each child's users are added before its own children are
		// visited, and it stops when getChildren returns an empty array. For root R with children
		// A and B, where A has A1, the order is A, A1, B.
		for (DepartmentListNode departmentNode : departmentNodes) {
			DepartmentBizKey key = this.addUserDataModel(workflowParam, manager,
					departmentNode, condition, userDataMap, locale, baseDate);
			this.getChildren(workflowParam, manager, key, condition, userDataMap, locale, baseDate);
		}
	}

	/**
	 * ユーザデータモデルを作成し、拡張プラグイン結果に追加する。
	 */
	private DepartmentBizKey addUserDataModel(WorkflowAuthorityParameter workflowParam,
			CompanyManager manager, DepartmentListNode departmentNode,
			AppCmnSearchCondition condition, Map<String, List<UserDataModel>> userDataMap, Locale locale, Date baseDate) throws BizApiException, EngineException {

		// A new key is built for every node, so the key returned for the recursion is never shared
		// between sibling departments.
		DepartmentBizKey bizKey = new DepartmentBizKey();
		// 会社コードと部署セットコードを追加。
		bizKey.setCompanyCd(departmentNode.getCompanyCd());
		bizKey.setDepartmentSetCd(departmentNode.getDepartmentSetCd());
		bizKey.setDepartmentCd(departmentNode.getDepartmentCd());

		// 部署配下のユーザの取得する。
		AttachedUserListNode[] nodes = manager.listUserWithDepartment(bizKey, condition,
				false, baseDate, locale);

		// 部署配下のユーザを拡張処理結果に追加。
		DepartmentHierarchyUtil.setUserDataModel(workflowParam, manager, userDataMap, nodes, bizKey);

		// The key is returned so that getChildren can descend into this department next.
		return bizKey;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see
	 * jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.IExtendLogic#
	 * getTargetActUserList(
	 * jp.co.eldeto.foundation.workflow.listener.param.WorkflowAuthorityParameter,
	 * java.util.Date, java.util.Date)
	 */
	public TargetActUserDataModel[] getTargetActUserList(
			WorkflowAuthorityParameter workflowParam, Date actStartDate, Date actLimitDate)
			throws WorkflowException {
		return null;
	}

    /**
     * 指定部署の下位部署の部署コードを返す。
     *
     * @param workflowParam 列挙条件情報
     * @return 部署コード。
     * @throws WorkflowException このメソッドで発生したすべての例外。
     */
	public String[] getBizKeys(WorkflowParameter workflowParam) throws WorkflowException {
        try {
            // The list keeps insertion order, and the contains check below keeps each department
            // code once even if the hierarchy yields it twice.
            List<String> result = new ArrayList<String>();

			//ビジネスキーを取得。
            DepartmentBizKey bizKey = DepartmentHierarchyUtil.getBizKey(workflowParam
                    .getParameter(), 4);
            if (bizKey != null) {
                Locale locale = LocaleUtil.toLocale(workflowParam.getLocaleId());
                Date baseDate = WorkflowUtil.getDateFromStr(workflowParam.getApplyBaseDate());

                SQLManager sqlManager = new SQLManager(workflowParam.getLoginGroupId(), true);
                CompanyManager manager = new CompanyManager(WorkflowUtil.getUserId(), locale);

                // 全部署が対象の場合
                if (DepartmentHierarchyUtil.isAllDepartment.get()) {
                    // The all-department case recurses through every level; the else branch lists
                    // only the direct children.
                    this.getChildrenCode(sqlManager, manager, bizKey, baseDate, locale, result);
                }
                else {
                    DepartmentListNode departmentNodes[] = manager.getChildren(bizKey,
                            baseDate, locale);

                    if (departmentNodes != null) {
                        for (DepartmentListNode departmentNode : departmentNodes) {
                            // 既に結果が存在しない場合（重複しない場合）のみ追加。
                            if (!result.contains(departmentNode.getDepartmentCd())) {
                                result.add(departmentNode.getDepartmentCd());
                            }
                        }
                    }
                }
            }
            // An unusable parameter gives an empty array here, not null, unlike execute and
            // getDisplayName.
            return result.toArray(new String[0]);
        }
        catch (WorkflowException we) {
            WorkflowExceptionDispatcher
                    .dispatchException(new WorkflowPluginException(LevelType.ERROR,
                            "IMW.PLG.ERR.9022", we));
            return null;
        }
        catch (BizApiException be) {
            WorkflowExceptionDispatcher
                    .dispatchException(new WorkflowPluginException(LevelType.ERROR,
                            "IMW.PLG.ERR.9022", be));
            return null;
        }
        catch (NoFilterException nfe) {
            WorkflowExceptionDispatcher
                    .dispatchException(new WorkflowPluginException(LevelType.ERROR,
                            "IMW.PLG.ERR.9022", nfe));
            return null;
        }
        catch (AccessSecurityException ase) {
            WorkflowExceptionDispatcher
                    .dispatchException(new WorkflowPluginException(LevelType.ERROR,
                            "IMW.PLG.ERR.9022", ase));
            return null;
        }
        catch (Exception e) {
            WorkflowExceptionDispatcher
                    .dispatchException(new WorkflowPluginException(LevelType.ERROR,
                            "IMW.PLG.ERR.9022", e));
            return null;
        }
	}

	/**
	 * 子ノードを検索して、結果に追加する。
	 */
	private void getChildrenCode(SQLManager sqlManager, CompanyManager manager,
			DepartmentBizKey bizKey, Date baseDate, Locale locale, List<String> result)
			throws Exception {

		// The same bizKey object is reused down the whole walk; its company and set codes stay as
		// given, and only the department code is changed.
		DepartmentListNode[] departmentNodes = manager.getChildren(bizKey,
				baseDate, locale);
		// A null from getChildren is treated as a department with no children.
		if (departmentNodes == null) {
			return;
		}
		String departmentCode;
		for (DepartmentListNode departmentNode : departmentNodes) {
			departmentCode = departmentNode.getDepartmentCd();
			// 既に結果が存在しない場合（重複しない場合）のみ追加。
			if (!result.contains(departmentCode)) {
				result.add(departmentCode);
			}
			// The current level's node array is already fetched, so changing the key's code does
			// not disturb this loop. For R with children A and B, where A has A1, the key is set
			// to A, then A1, then B, the result is [A, A1, B], and afterwards the key holds B
			// instead of R.
			bizKey.setDepartmentCd(departmentCode);
			this.getChildrenCode(sqlManager, manager, bizKey, baseDate, locale, result);
		}
	}

}
