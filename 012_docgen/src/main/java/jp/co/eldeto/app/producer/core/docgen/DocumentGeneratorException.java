package jp.co.eldeto.app.producer.core.docgen;

/**
 * 設計書生成中の、利用者に伝えるべきエラーです。メッセージはそのままエラーダイアログに表示されます。
 */
public class DocumentGeneratorException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * Unchecked, so it can pass through code that declares no throws clause.
	 */
	public DocumentGeneratorException(String message) {
		super(message);
	}

	public DocumentGeneratorException(String message, Throwable cause) {
		super(message, cause);
	}
}
