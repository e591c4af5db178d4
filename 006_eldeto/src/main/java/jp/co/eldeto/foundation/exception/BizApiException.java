package jp.co.eldeto.foundation.exception;

import java.util.ArrayList;
import java.util.Collection;

/**
 * ビジネスロジック例外(システムエラーではない)の基底クラスです。<br>
 * ビジネスロジック部(Action,Model)でメッセージを返すための例外を利用する場合、本クラスで例外を作成します。<br>
 * エラーコードとサブメッセージを保持します。
 */
public class BizApiException extends FoundationException {
	/** UID */
	private static final long serialVersionUID = 1L;

	/** デフォルト設定されるコードです。 */
	private static final String defaultErrorCode = null;

	/** エラーコード返却用 */
	private String errorCode = defaultErrorCode;

	/** サブメッセージ返却用。 */
	private Collection<String>  subMessage = new ArrayList<String>();

	// コンストラクタ関係 -----------------------------------------
	/** コンストラクタ。 */
	public BizApiException() { super(); }

	/** コンストラクタ。<br><br> */
	public BizApiException(String message) { super(message); }

	/**
	 * コンストラクタ。<br>
	 * 	<br>
	 */
	public BizApiException(Throwable cause) { super(cause); }

	/** コンストラクタ。 */
	public BizApiException(String message, Throwable cause) { super(message, cause); }

	/**
	 * コンストラクタ。<br>
	 *
	 * @param errorCode エラーコード
	 * @param message メッセージ
	 * @param cause 根本的な原因
	 */
	public BizApiException(final String errorCode, final String message, final Throwable cause) {
		// The error code is stored even when it is null; the field default is null as well, so the
		// result is the same.
		super(message, cause);
		this.errorCode = errorCode;
	}

	/**
	 * コンストラクタ。<br>
	 * エラーコード、サブメッセージがnullの場合は既定値のままとなります。
	 *
	 * @param errorCode エラーコード
	 * @param message メッセージ
	 * @param subMessage サブメッセージ
	 * @param cause 根本的な原因
	 */
	public BizApiException(final String errorCode, final String message, final Collection<String> subMessage, final Throwable cause) {
		// Message and cause go to FoundationException before the business fields are set.
		super(message, cause);
		// A null error code keeps the default, which is null, so getErrorCode returns null when no
		// code was given.
		if (errorCode != null) this.errorCode = errorCode;

		// A null collection keeps the initial empty list, so getSubMessage never returns null. A
		// non-null collection is stored as given and shares later changes made by the caller.
		if (subMessage != null) this.subMessage = subMessage;
	}
	// ------------------------------------------- コンストラクタ関係

	// エラーコード関係 getterのみ ---------------------------------
	/**
	 * エラーコードを取得します。<br>
	 *<ul>
	 *<li>コンストラクタにより指定されたエラーコードを取得します。<br>
	 *<li>何も指定されていない場合は null を返します。<br>
	 *</ul>
	 *
 	 * @return エラーコード (nullの場合無指定)
 	 *
	 */
	public String getErrorCode() { return errorCode; }

	/**
	 * サブメッセージを取得します。<br>
	 *
 	 * @return サブメッセージ (指定されていない場合は空のコレクション)
 	 *
	 */
	public Collection<String> getSubMessage() {
		// Returns the stored collection itself, so callers can change this exception's
		// sub-messages.
		return subMessage;
	}


	// ------------------------------------ エラーコード関係 getterのみ
}
