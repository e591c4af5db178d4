/*
 * Loads twelve status constants as strings, once, in a static initializer that reads each one by
 * name from the script runtime's Constant object. Their values come entirely from the script side.
 * An exception in the initializer surfaces as ExceptionInInitializerError and leaves the class
 * unusable.
 */
package jp.co.eldeto.foundation.ackwkf;

import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;

/**
 * 申請状態定数オブジェクトクラス。<br>
 * <br>
 * Javascriptのワークフロー申請状態定数オブジェクトへのアクセスをするクラスです。
 */
public class AckStatus {
	public static final String IM_ACK_STS_OK;
	public static final String IM_ACK_STS_NG;
	public static final String IM_ACK_STS_SA;
	public static final String IM_ACK_STS_SB;
	public static final String IM_ACK_STS_DC;
	public static final String IM_ACK_STS_WT;
	public static final String IM_ACK_STS_RT;
	public static final String IM_ACK_STS_AP;
	public static final String IM_ACK_STS_PS;
	public static final String IM_ACK_STS_RV;
	public static final String IM_ACK_STS_AG;
	public static final String IM_ACK_STS_NA;

	static {
		// Each field is read from the property of the same name; a non-null value that is not a
		// String makes the cast fail with ClassCastException, while a null value simply leaves the
		// field null.
		final Scriptable obj = (Scriptable) RuntimeObject.get("Constant");
		IM_ACK_STS_OK					= (String) obj.get("IM_ACK_STS_OK", null);
		IM_ACK_STS_NG					= (String) obj.get("IM_ACK_STS_NG", null);
		IM_ACK_STS_SA					= (String) obj.get("IM_ACK_STS_SA", null);
		IM_ACK_STS_SB					= (String) obj.get("IM_ACK_STS_SB", null);
		IM_ACK_STS_DC					= (String) obj.get("IM_ACK_STS_DC", null);
		IM_ACK_STS_WT					= (String) obj.get("IM_ACK_STS_WT", null);
		IM_ACK_STS_RT					= (String) obj.get("IM_ACK_STS_RT", null);
		IM_ACK_STS_AP					= (String) obj.get("IM_ACK_STS_AP", null);
		IM_ACK_STS_PS					= (String) obj.get("IM_ACK_STS_PS", null);
		IM_ACK_STS_RV					= (String) obj.get("IM_ACK_STS_RV", null);
		IM_ACK_STS_AG					= (String) obj.get("IM_ACK_STS_AG", null);
		IM_ACK_STS_NA					= (String) obj.get("IM_ACK_STS_NA", null);
	}
}
