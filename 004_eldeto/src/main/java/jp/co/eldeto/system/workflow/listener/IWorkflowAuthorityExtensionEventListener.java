package jp.co.eldeto.system.workflow.listener;

import java.util.Map;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.listener.IWorkflowAuthorityEventListener;
import jp.co.eldeto.foundation.workflow.listener.model.WorkflowSortCondition;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowAuthorityParameter;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowMatterParameter;
import jp.co.eldeto.system.workflow.listener.model.ITargetData;

/**
 * 権限処理拡張のために使用する権限インターフェース
 * 
 */
public interface IWorkflowAuthorityExtensionEventListener extends IWorkflowAuthorityEventListener {
	
	/**
	 * ユーザ情報一覧を取得します。
	 * @param auth 権限情報
	 * @param matter 案件情報
	 * @param sort ソート条件
	 * @return ユーザ情報のマップ
	 * @throws WorkflowException ワークフロー例外
	 */
	public Map<String, ITargetData[]> getUserInfoList(
			WorkflowAuthorityParameter auth, 
			WorkflowMatterParameter matter, 
			WorkflowSortCondition[] sort) throws WorkflowException;

}
