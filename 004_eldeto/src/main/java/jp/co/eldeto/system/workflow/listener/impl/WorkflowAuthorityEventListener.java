/*
 * Default authority listener that implements four authority listener interfaces in one class. One
 * instance can therefore serve authority-setting execution, target-user listing, user-info lookup,
 * delegation lookup and organization lookup. No method reads its arguments, and each returns null.
 * The only behavior with content is getDisplayName, inherited from the base class. Any caller of
 * this default must handle null from every method.
 */
package jp.co.eldeto.system.workflow.listener.impl;

import java.util.Date;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.listener.IWorkflowAuthorityExecEventListener;
import jp.co.eldeto.foundation.workflow.listener.IWorkflowAuthorityUserOrgzEventListener;
import jp.co.eldeto.foundation.workflow.listener.model.TargetUserModel;
import jp.co.eldeto.foundation.workflow.listener.model.WorkflowSortCondition;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowAuthorityParameter;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowMatterParameter;
import jp.co.eldeto.foundation.workflow.plugin.authority.im_master.model.UserDataModel;
import jp.co.eldeto.system.workflow.listener.IWorkflowAuthorityActEventListener;
import jp.co.eldeto.system.workflow.listener.IWorkflowAuthorityExtensionEventListener;
import jp.co.eldeto.system.workflow.listener.model.ITargetData;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.model.TargetActUserDataModel;

/**
 * 権限設定リスナー実装クラス定義。<br>
 *
 */
public class WorkflowAuthorityEventListener extends WorkflowEventListener implements IWorkflowAuthorityExecEventListener, IWorkflowAuthorityActEventListener, IWorkflowAuthorityExtensionEventListener, IWorkflowAuthorityUserOrgzEventListener {
    
    /**
     * 権限設定リスナー実行メソッド。<br>
     * 
     * @param executeParam 業務フロー権限リスナー用パラメータ
     * @param matterParam 案件用パラメータ
     * @return 権限設定データリスト
     * @throws WorkflowException
     */
    public List<UserDataModel> execute(WorkflowAuthorityParameter executeParam, WorkflowMatterParameter matterParam) throws WorkflowException {
        // No authority-setting data is built; null is returned in place of a list, empty or not.
        return null;
    }
    
    /**
     * 対象ユーザの権限情報取得実行リスナー。<br>
     * 
     * @param executeParam 業務フロー権限リスナー用パラメータ
     * @param matterParam 案件用パラメータ
     * @param sortConditions 並び順情報
     * @return 権限情報
     */
	public Map<String, TargetUserModel[]> getTargetUserList(WorkflowAuthorityParameter executeParam, WorkflowMatterParameter matterParam, WorkflowSortCondition[] sortConditions) throws WorkflowException {
		// The sort conditions are ignored, and null is returned in place of a map of target users.
		return null;
	}
    
    /**
     * 対象ユーザ情報を取得。<br>
     * 
     * @param executeParam 業務フロー権限リスナー用パラメータ
     * @param matterParam 案件用パラメータ
	 * @param sortConditions 並び順情報
     * @return 権限設定データリスト
     * @throws WorkflowException
     */
    public Map<String, ITargetData[]> getUserInfoList(WorkflowAuthorityParameter executeParam, WorkflowMatterParameter matterParam, WorkflowSortCondition[] sortConditions) throws WorkflowException {
        // Null is returned, not an empty map, so callers must guard before iterating.
        return null;
    }
    
    /**
     * 代行情報の判定実行リスナー。<br>
     * 
     * @param executeParam 業務フロー権限リスナー用パラメータ
     * @param actStartDate 代行開始日時(開始境界値)
     * @param actLimitDate 代行終了日時(終了境界値)
     * @return 代行設定配列
     */
    public TargetActUserDataModel[] getTargetActUserList(WorkflowAuthorityParameter executeParam, Date actStartDate, Date actLimitDate) throws WorkflowException {
        // The delegation start and end bounds are not checked, and no delegation array is
        // produced.
        return null;
    }
    
    /**
     * 権限設定リスナー実行メソッド。(内線用)<br>
     * 
     * @param workParam 業務フロー権限リスナー用パラメータ
     * @param matterParam 案件用パラメータ
     * @return 組織情報
     * @throws WorkflowException
     */
    public Map<String, Map<String, UserDataModel>> getTargetUserOrgzList(WorkflowAuthorityParameter workParam, WorkflowMatterParameter matterParam) throws WorkflowException {
        // Null is returned in place of the nested organization map.
        return null;
    }
}
