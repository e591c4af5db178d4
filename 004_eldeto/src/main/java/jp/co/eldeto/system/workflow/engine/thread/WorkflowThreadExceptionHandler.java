package jp.co.eldeto.system.workflow.engine.thread;

/**
 * スレッド例外ハンドラインターフェース<br>
 */
public interface WorkflowThreadExceptionHandler {


	/**
	 * 例外処理<br>
	 * @param exception 例外情報<br>
	 * @param parameters 未使用<br>
	 */
	public void execute(Throwable exception, Object... parameters);

}
