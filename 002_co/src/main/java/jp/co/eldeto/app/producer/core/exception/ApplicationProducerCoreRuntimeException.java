package jp.co.eldeto.app.producer.core.exception;

import jp.co.eldeto.app.producer.core.Activator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * ApplicationProducerCoreRuntimeExceptionの実装。<br>
 */
public class ApplicationProducerCoreRuntimeException extends RuntimeException {
	
	/**
	 * コンストラクタ。<br>
	 */
	public ApplicationProducerCoreRuntimeException() {
		this("あなたの実装に問題があるかも。。");
	}
	
	/**
	 * コンストラクタ。<br>
	 * @param message メッセージ.
	 */
	public ApplicationProducerCoreRuntimeException(final String message) {
		this(message, null);
	}
	
	/**
	 * コンストラクタ。<br>
	 * @param e 例外
	 */
	public ApplicationProducerCoreRuntimeException(final Throwable e) {
		// The cause must not be null, because its message is read before the chained constructor
		// runs.
		this(e.getMessage(), e);
	}
	
	/**
	 * コンストラクタ。<br>
	 * @param message メッセージ.
	 * @param e 例外
	 */
	public ApplicationProducerCoreRuntimeException(String message, Throwable e) {
		this(message, e, "jp.co.eldeto.app.producer.core");
	}
	
	/**
	 * コンストラクタ。<br>
	 * @param message メッセージ.
	 * @param e 例外
	 * @param pluginId プラグインID
	 */
	public ApplicationProducerCoreRuntimeException(String message, Throwable e, String pluginId) {
		super(message, e);
		
		// Only exceptions that have a cause are written to the plug-in log.
		if (e != null) {
			// The logged status carries the cause's own message, not the message given to this
			// constructor.
			final IStatus status = new Status(IStatus.ERROR, pluginId, e.getMessage(), e);
			Activator.getDefault().getLog().log(status);
		}
	}
 	
}
