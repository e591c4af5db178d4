package jp.co.eldeto.foundation.core.taglib;

import javax.servlet.jsp.JspException;

/**
 * ツリー出力クラス指定したtypeに対応したクラスが存在しない場合に発生する例外
 */
public class UnSupportedTreeTypeException extends JspException{
	/**
	 * インスタンスを構築します。
	 */
	public UnSupportedTreeTypeException(){
		// Thrown when no tree writer matches the requested type; being a JspException, it can pass
		// through tag methods.
		super();
	}
	
	/**
	 * インスタンスを構築します。
	 * @param message エラーメッセージ
	 */
	public UnSupportedTreeTypeException(String message){
		super(message);
	}
	
	/**
	 * インスタンスを構築します。
	 * @param message エラーメッセージ
	 * @param rootCause 原因
	 */
	public UnSupportedTreeTypeException(String message, Throwable rootCause){
		super(message, rootCause);
	}
}
