/*
 * Checked root type; every constructor hands its arguments straight to Exception.
 */
package jp.co.eldeto.foundation.exception;

/**
 * 基盤で使用されるチェック例外の基底クラスです。
 */
@SuppressWarnings("serial")
public class FoundationException extends Exception {

	/**
	 * コンストラクタ。
	 */
	public FoundationException() { super(); }

	/**
	 * Message and cause pass to Exception unchanged.
	 */
	public FoundationException(String message) { super(message); }
	public FoundationException(Throwable cause) { super(cause); }
	public FoundationException(String message, Throwable cause) { super(message, cause); }

}  // class end
