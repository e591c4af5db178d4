package jp.co.eldeto.system.rcp.search.client.ui;

import jp.co.eldeto.system.rcp.connector.client.ErrorCode;

import org.eclipse.swt.widgets.Shell;

/**
 * 接続エラーイベント.
 * 
 * <p>
 * 周辺サーバーへの接続に失敗し、通信エラーが発生した場合に送出されます.
 * </p>
 */
public class ConnectionErrorEvent {

	/**
	 * 表示していたwizardダイアログがnullの場合もあり.
	 */
	private Shell shell;

	/**
	 * 通信エラーコード.
	 */
	private ErrorCode errorCode;

	/**
	 * エラーメッセージ.
	 */
	private String errorMessage;

	/**
	 * 表示していたwizardダイアログ を取得します.
	 * 
	 * @return wizardダイアログ
	 */
	public Shell getShell() {
		return shell;
	}

	/**
	 * 表示していたwizardダイアログ を設定します.
	 * 
	 * @param shell
	 *            the shell
	 */
	public void setShell(Shell shell) {
		// May be null; openErrorDialog then shows the dialog without a parent and skips disposing.
		this.shell = shell;
	}

	/**
	 * 通信エラーコードを取得します.
	 * 
	 * @return 通信エラーコード
	 */
	public ErrorCode getErrorCode() {
		return errorCode;
	}

	/**
	 * 通信エラーコードを設定します.
	 * 
	 * @param errorCode
	 *            the error code
	 */
	public void setErrorCode(ErrorCode errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * 通信エラーコードを設定します.
	 * 
	 * @param errorCode
	 *            通信エラーコード
	 */
	public void setErrorCode(int errorCode) {
		// Linear search over every ErrorCode constant; the first constant whose code() equals the
		// argument wins. If none matches, the previously stored error code is left unchanged
		// rather than cleared, so an unknown number never turns a set code back into null.
		for (ErrorCode ec : ErrorCode.values()) {
			if (ec.code() == errorCode) {
				setErrorCode(ec);
				break;
			}
		}
	}

	/**
	 * エラーメッセージを取得します.
	 * 
	 * @return エラーメッセージ
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * メッセージを設定します.<br/>
	 * 設定されなかった場合は、デフォルトのメッセージが表示されます.
	 * 
	 * @param errorMessage
	 *            エラーメッセージ
	 */
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

}
