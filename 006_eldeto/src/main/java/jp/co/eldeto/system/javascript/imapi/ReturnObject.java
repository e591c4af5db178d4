/*
 * Holds a script-visible result with a flag, a numeric code and a message. A shared prototype
 * built by the no-argument constructor carries `isSuccess`, `getCode`, `getMessage` and
 * `toString`, and instances made with a flag point at that prototype.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.Serializable;

import jp.co.eldeto.system.common.Log;
import jp.co.eldeto.system.javascript.PropertyException;
import jp.co.eldeto.system.javascript.ScriptableObject;

public class ReturnObject extends ScriptableObject implements Serializable {
	/**
	 * 処理結果
	 */
	private Boolean isScs   = new Boolean(false) ;

	/**
	 * エラーコード
	 */
	private Number code = new Double(Double.NaN) ;

	/**
	 * メッセージ
	 */
	private String mesg = null ;

	/**
	 * オブジェクトプロトタイプ
	 */
	private final static ScriptableObject PROTOTYPE = new ReturnObject() ;

	/**
	 * コンストラクタ
	 */
	public ReturnObject() {

		// Registers these Java methods as script functions; a failure is only logged.
		String[] funcs = new String[]{"isSuccess", "getCode", "getMessage", "toString"};
		try {
			defineFunctionProperties(funcs, ReturnObject.class, 0);
		} catch (PropertyException e) {
			Log.sysErr("ReturnObject make err:" + e.getMessage());
		}
	}

	/**
	 * コンストラクタ
	 */
	public ReturnObject(Boolean error) {
		// The argument is stored as-is, and `isSuccess` returns its negation, so passing true
		// yields a failed result.
		isScs = error ;

		// Instances get their script functions from the shared prototype rather than defining
		// their own.
		setPrototype(PROTOTYPE) ;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getClassName() {
		return "IMReturnObject";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
	    return "[ReturnObject Object]";
	}

	/**
	 * 処理結果 成功ならtrue 失敗であればfalseを返す。
	 */
	public boolean isSuccess() {
		// Unboxes the flag. The code defaults to NaN and the message to null until they are set.
		return !isScs ;
	}

	/**
	 * 処理結果 コードを返す。成功時は未定義。
	 */
	public Number getCode() {
		return code ;
	}

	/**
	 * 処理結果 メッセージを返す。成功時は未定義。
	 */
	public String getMessage() {
		return mesg ;
	}

	/**
	 * 処理結果コード設定
	 */
	public void setCode(Number cd) {
		code = cd ;
	}

	/**
	 * 処理結果メッセージ設定
	 */
	public void setMessage(String msg) {
		mesg = msg ;
	}
}
