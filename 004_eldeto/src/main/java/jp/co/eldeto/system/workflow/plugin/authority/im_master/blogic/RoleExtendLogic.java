/*
 * Resolves a workflow authority defined by a role ID, taken as the whole parameter string, into
 * user codes. getAttachedUserList gathers the users assigned that role at the apply base date
 * through AccountInfoManager, then setParentRoleUsers appends users of each parent role ID that
 * RoleInfoManager returns. Both steps skip user codes already in the list and users
 * PluginAuthorityUtil.isTargetUser rejects. The public methods turn a non-empty list into the
 * shapes PluginAuthorityUtil builds and return null for an empty one. Caught exceptions are
 * wrapped with one message key, dispatched, and turned into null; getBizKeys and
 * getTargetActUserList return null without any lookup.
 */
package jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.admin.account.AccountInfoManager;
import jp.co.eldeto.foundation.admin.exception.AdminException;
import jp.co.eldeto.foundation.admin.role.RoleInfoManager;
import jp.co.eldeto.foundation.admin.role.model.RoleInfo;
import jp.co.eldeto.foundation.exception.BizApiException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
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
 * ワークフロー 統合マスタユーザ権限プラグイン 「ロール」用の拡張ロジッククラスです。
 */
public class RoleExtendLogic implements IExtendLogic {
	
	/**
	 * ワークフロー 汎用権限拡張プラグイン インターフェースクラスです。
	 * @param workflowParam 権限定義
	 * @return 利用可能なユーザの一覧を返します。<br>
	 *         条件に合致するユーザが存在しない場合はnullを返します。
	 * @throws WorkflowException
	 */
	public List<UserDataModel> execute(WorkflowAuthorityParameter workflowParam) throws WorkflowException {
		
		try {
			//ユーザリストを取得
			List<String> userList = getAttachedUserList(workflowParam ,null);

			// An empty list returns null here, so a role with no matching users gives the same
			// result as a failure.
			if (userList == null || userList.size() == 0) return null;
			
			//ユーザデータモデルリストを取得
			return PluginAuthorityUtil.getUserDataModelList(workflowParam, userList.toArray(new String[0]));
		} catch (WorkflowException ex) {
			// Failures are dispatched rather than rethrown, and the method returns null like the
			// no-user case.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9019", ex));
			return null;
		} catch (BizApiException ex) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9019", ex));
			return null;
		} catch (AdminException ex) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9019", ex));
			return null;
		} catch (AccessSecurityException ex) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9019", ex));
			return null;
		}
	}

	/**
	 * ワークフロー 汎用権限拡張プラグイン インターフェースクラスです。<br>
	 * 登録されたロードに対して、追加のキー情報を取得します。<br>
	 * 本プラグインでは常にnullを返します。
	 * @param workflowParam 権限定義
	 * @return null
	 * @throws WorkflowException
	 */
	public String[] getBizKeys(WorkflowParameter workflowParam) throws WorkflowException {

		// Roles need no extra business keys.
		return null;
	}

	/**
	 * ワークフロー 汎用権限拡張プラグイン インターフェースクラスです。<br>
	 * 登録されたロードに対して、表示名を返します。<br>
	 * 取得情報はロケールに対応しています。
	 * @param workflowParam　権限定義
	 * @return ロケールに対応した表示名を返します。<br>
	 *         ロールが存在しない場合はnullを返します。
	 * @throws WorkflowException
	 */
	public Map<String, String> getDisplayName(WorkflowParameter workflowParam) throws WorkflowException {
			
		try {
			//ロール情報マネージャ
			RoleInfoManager manager = new RoleInfoManager();
			//ロール情報を取得
			RoleInfo roleInfo = manager.getRoleInfo(workflowParam.getParameter());
			
			if (roleInfo == null) return null;
	
			//表示名
			Map<String, String> dispName = new HashMap<String, String>();
			// Each requested locale gets an entry keyed by its locale string, holding the role's
			// display name for that locale.
			for (String locale : workflowParam.getTargetLocales()) {
				dispName.put(locale, roleInfo.getDisplayName(LocaleUtil.toLocale(locale)));
			}
			return dispName;
		} catch (AdminException ex) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9019", ex));
			return null;
		}
	}

	/**
	 * ワークフロー 汎用権限拡張プラグイン インターフェースクラスです。<br>
	 * ユーザーの権限情報が有効であるユーザデータを取得します。<br>
	 * 本プラグインでは常にnullを返します。
	 * @param workflowParam 権限定義
	 * @param actStartDate 開始日
	 * @param actLimitDate 終了日
	 * @return null
	 * @throws WorkflowException
	 */
	public TargetActUserDataModel[] getTargetActUserList(WorkflowAuthorityParameter workflowParam, Date actStartDate, Date actLimitDate) throws WorkflowException{
		// Roles give no term-based act data, so this returns null without any lookup.
		return null;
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
	public Map<String, TargetUserModel[]> getTargetUserList(WorkflowAuthorityParameter workflowParam, WorkflowSortCondition[] sortConditions) throws WorkflowException{
		
		try {
			//ユーザリストを取得
			List<String> userList = getAttachedUserList(workflowParam ,sortConditions);

			if (userList == null || userList.size() == 0) return null;
			
			//ターゲットユーザリストを取得
			return PluginAuthorityUtil.getTargetUserModelMap(userList.toArray(new String[0]), workflowParam, false);
		} catch (WorkflowException ex) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9019", ex));
			return null;
		} catch (BizApiException ex) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9019", ex));
			return null;
		} catch (AdminException ex) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9019", ex));
			return null;
		} catch (AccessSecurityException ex) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9019", ex));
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
			List<String> userList = getAttachedUserList(workflowParam ,sortConditions);

			if (userList == null || userList.size() == 0) return null;
			
			//ターゲットユーザリストを取得
			return PluginAuthorityUtil.getTargetUserDataMap(userList.toArray(new String[0]), workflowParam, true);
		} catch (WorkflowException ex) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9019", ex));
			return null;
		} catch (BizApiException ex) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9019", ex));
			return null;
		} catch (AdminException ex) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9019", ex));
			return null;
		} catch (AccessSecurityException ex) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9019", ex));
			return null;
		}
	}
	
	/**
	 * ロールおよび上位ロールに所属するユーザーの一覧を取得します。<br>
	 * @param workflowParam 権限定義
	 * @param sortConditions ソート条件
	 * @return ユーザーコードの一覧
	 * @throws BizApiException
	 * @throws WorkflowException
	 * @throws AccessSecurityException
	 * @throws AdminException
	 */
	private List<String> getAttachedUserList(WorkflowAuthorityParameter workflowParam ,WorkflowSortCondition[] sortConditions) throws BizApiException, WorkflowException, AccessSecurityException, AdminException{
		//アカウント情報を取得するためのマネージャ
		AccountInfoManager manager = new AccountInfoManager();
		//ユーザリスト
		List<String> userList = new ArrayList<String>();
		//パラメータから適用日を取得
		Date baseDate = WorkflowUtil.getDateFromStr(workflowParam.getApplyBaseDate());

		//ロールに所属するユーザ一覧を取得
		List<String> userCodeList = manager.getUserCdsByRoleId(workflowParam.getParameter(), baseDate);

		// Direct members are added first, so they come before parent role members in the returned
		// order.
		if (userCodeList != null) {
			for (String userCd : userCodeList) {
				// The contains check keeps each code once; the target filter is the same rule that
				// setParentRoleUsers applies.
				if (!userList.contains(userCd) && 
						PluginAuthorityUtil.isTargetUser(workflowParam.getTargetCodes(), userCd)){
					
					userList.add(userCd);
				}
			}
		}

		//上位ロールを割り当てられているユーザーを追加する
		setParentRoleUsers(workflowParam ,  manager , userList , baseDate);

		return userList;
	}

	/**
	 * 上位ロールを割り当てられているユーザーを追加する
	 * @param workflowParam
	 * @param manager
	 * @param userList
	 * @param baseDate
	 * @throws AccessSecurityException
	 * @throws AdminException
	 * @throws BizApiException
	 */
	private void setParentRoleUsers(WorkflowAuthorityParameter workflowParam  , AccountInfoManager manager , List<String> userList , Date baseDate) throws AccessSecurityException, AdminException, BizApiException{
		//上位ロールを割り当てられているユーザーを追加する
		RoleInfoManager roleInfoManager = new RoleInfoManager();

		// Each parent role ID returned for the parameter role is queried at the same base date.
		List<String> allParentRoleList = roleInfoManager.getAllParentRoleIds(workflowParam.getParameter());

		for(String parentRoleId : allParentRoleList){
			//上位ロールに所属するユーザ一覧を取得
			List<String> userCodeList = manager.getUserCdsByRoleId(parentRoleId , baseDate);
			// A parent role with no user list adds nothing.
			if(userCodeList == null) continue;

			for (String userCd : userCodeList) {
				// Example: role R has u1 and u2 and parent P has u2 and u3; if all pass the target
				// filter the list ends as u1, u2, u3, with u2 kept once.
				if (!userList.contains(userCd) && 
						PluginAuthorityUtil.isTargetUser(workflowParam.getTargetCodes(), userCd)) {
					userList.add(userCd);
				}
			}
		}
	}

}
