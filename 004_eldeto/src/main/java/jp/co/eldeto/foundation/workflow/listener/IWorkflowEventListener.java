package jp.co.eldeto.foundation.workflow.listener;

import java.util.Map;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowParameter;

/**
 * 
 * プラグインイベントリスナ-インターフェイス<br />
 * すべてのプラグインはこのインターフェースを継承する必要があります。<br />
 * 
 */
public interface IWorkflowEventListener {
	/**
	 * 表示名取得
	 * 
	 * @param parameter 共通のパラメータを格納するクラス
	 * @return 表示名
	 * @throws WorkflowException 汎用エラー
	 */
	public Map<String,String> getDisplayName(WorkflowParameter parameter) throws WorkflowException;
}
