/*
 * Builds result objects for script callers as ValueObjects with error, code and message keys, and
 * adds a data key when a success carries a payload. A success has error false, code 0 and a null
 * message. Argument errors and processing failures both start from createErrorInfo, which sets
 * error true and the exception's message, and then add code -2 or -1.
 */
package jp.co.eldeto.system.javascript.imapi.model;

import jp.co.eldeto.system.javascript.imapi.ValueObject;

/**
 * 処理結果クラス。
 * 戻り値となるオブジェクトを生成するクラス。
 * 処理の成功・失敗の区別がつくようにする。
 */
public class ResultInfo {
	//******************************************************
	// 定数(private)
	//******************************************************
	/** エラー判定プロパティ名 */
	private static final String PROPERTY_ERROR   = "error";
	
	/** エラーコードプロパティ名 */
	private static final String PROPERTY_CODE    = "code";
	
	/** メッセージプロパティ名 */
	private static final String PROPERTY_MESSAGE = "message";
	
	/** データプロパティ名 */
	private static final String PROPERTY_DATA    = "data";
	
	/** 成功イベントコード */
	private static final int CODE_SUCCESS          =  0;
	
	/** 失敗イベントコード(処理失敗) */
	private static final int CODE_FAULT            = -1;
	
	/** 引数エラー */
	private static final int CODE_ILLEGAL_ARGUMENT = -2;
	
	//******************************************************
	// 生成メソッド(static, public)
	//******************************************************
	/**
	 * 成功イベントを示すオブジェクトを生成します。<br>
	 * <p>
	 * 生成されるオブジェクトは以下のプロパティを持っています。
	 * <ul>
	 * <li>error(false)</li>
	 * <li>code(0:CODE_SUCCESS)</li>
	 * <li>message(null)</li>
	 * </ul>
	 * </p>
	 * @return ValueObjectオブジェクト
	 */
	public static ValueObject createSuccessInfo() {
		ValueObject ret = new ValueObject();
		
		ret.put(PROPERTY_ERROR  , ret, Boolean.FALSE);
		ret.put(PROPERTY_CODE   , ret, ResultInfo.CODE_SUCCESS);
		ret.put(PROPERTY_MESSAGE, ret, null);
		
		return ret;
	}
	
	/**
	 * dataプロパティを設定し、正常イベントを示すオブジェクトを生成します。<br>
	 * 詳細内容につきましてはcreateSuccessInfo()を参照下さい。<br>
	 * 同じく成功イベントを生成して返却しますが、dataプロパティも追加で返却します。<br>
	 * @param data_obj dataプロパティに設定するオブジェクト
	 * @return ValueObjectオブジェクト
	 */
	public static ValueObject createSuccessInfo(Object data_obj) {
		ValueObject ret = createSuccessInfo();
		// Builds on a complete success object, so createSuccessInfo(list) yields error false, code
		// 0, message null and data list.
		ret.put(PROPERTY_DATA, ret, data_obj);
		
		return ret;
	}
	
	/**
	 * 失敗イベントを示すオブジェクトを生成します。
	 * @return ValueObjectオブジェクト
	 */
	private static ValueObject createErrorInfo(Exception e) {
		ValueObject ret = new ValueObject();
		
		ret.put(PROPERTY_ERROR  , ret, Boolean.TRUE);
		// e must be non-null because getMessage is called on it. An exception without a message
		// stores null here.
		ret.put(PROPERTY_MESSAGE, ret, e.getMessage());
		
		return ret;
	}
	
	/**
	 * 引数エラーを示すオブジェクトを生成します。<br>
	 * 詳細内容につきましては、ResultInfo.createErrorInfo()を参照下さい。<br>
	 * @return ValueObjectオブジェクト
	 */
	public static ValueObject createArgsErrInfo(Exception e) {
		ValueObject ret = createErrorInfo(e);
		// The code is added only after createErrorInfo returns, so error objects get a code only
		// through the two public builders. For example, new IllegalArgumentException("bad id")
		// gives error true, message "bad id" and code -2.
		ret.put(PROPERTY_CODE   , ret, ResultInfo.CODE_ILLEGAL_ARGUMENT);
		
		return ret;
	}
	
	/**
	 * 処理失敗を示すオブジェクトを生成します。<br>
	 * 詳細内容につきましては、ResultInfo.createErrorInfo()を参照下さい。<br>
	 * @return ValueObjectオブジェクト
	 */
	public static ValueObject createProcErrInfo(Exception e) {
		ValueObject ret = createErrorInfo(e);
		ret.put(PROPERTY_CODE   , ret, ResultInfo.CODE_FAULT);
		
		return ret;
	}
}
