package jp.co.eldeto.framework.base.service;

/**
 * ページ遷移に失敗したことを示す例外。
 */
public class TransitionException extends Exception {

	/** <code>serialVersionUID</code> フィールド */
	private static final long serialVersionUID = 1L;

	/**
	 * コンストラクタ
	 * @param message メッセージ
	 */
	public TransitionException(String message) {
		// Checked; getNextPage declares it, so its callers must handle it.
		super(message);
	}
}
