package jp.co.eldeto.foundation.service.provider.application;

/**
 * 内部イベントリクエスト発行に失敗した場合に発生する例外を定義するクラス。
 * このクラスは、Javaの「Exception」クラスです。
 */
public class HTTPActionEventException extends Exception {

	/**
	 * コンストラクタ。
	 * @param msg エラーメッセージ。
	 */
	public HTTPActionEventException(String msg) {
		// This is a checked exception, so methods such as getRequestTime must declare or handle
		// it.
		super(msg);
	}

	/**
	 * コンストラクタ。
	 * @param msg エラーメッセージ。
	 * @param cause 原因。
	 */
	public HTTPActionEventException(String msg , Throwable cause) {
		super(msg , cause);
	}
}
