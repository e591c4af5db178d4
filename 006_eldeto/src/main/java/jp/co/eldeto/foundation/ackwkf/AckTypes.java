/*
 * Loads nine type constants as strings, once, in a static initializer that reads each one by name
 * from the script runtime's Constant object. This runs the first time the class is used, so the
 * script runtime must be available by then.
 */
package jp.co.eldeto.foundation.ackwkf;

import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;

/**
 * 申請条件（承認経路）定数オブジェクトクラス。<br>
 * <br>
 * Javascriptのワークフロー申請条件（承認経路）定数オブジェクトへのアクセスをするクラスです。
 */
public class AckTypes {
	
	public static final String IM_ACK_TYPE_ORGN;
	public static final String IM_ACK_TYPE_USER;
	public static final String IM_ACK_TYPE_CHOICE;
	public static final String IM_ACK_TYPE_ACK;
	public static final String IM_ACK_TYPE_UPPER;
	public static final String IM_ACK_TYPE_EMPTY;
	public static final String IM_ACK_TYPE_EVERY;
	public static final String IM_ACK_TYPE_POST;
	public static final String IM_ACK_TYPE_ROLE;
	
	static {
		// The Constant object is fetched once and reused for all nine reads; get is called with a
		// null start object, and each result is cast to String.
		final Scriptable obj = (Scriptable) RuntimeObject.get("Constant");
		IM_ACK_TYPE_ORGN				= (String) obj.get("IM_ACK_TYPE_ORGN", null);
		IM_ACK_TYPE_USER				= (String) obj.get("IM_ACK_TYPE_USER", null);
		IM_ACK_TYPE_CHOICE				= (String) obj.get("IM_ACK_TYPE_CHOICE", null);
		IM_ACK_TYPE_ACK					= (String) obj.get("IM_ACK_TYPE_ACK", null);
		IM_ACK_TYPE_UPPER				= (String) obj.get("IM_ACK_TYPE_UPPER", null);
		IM_ACK_TYPE_EMPTY				= (String) obj.get("IM_ACK_TYPE_EMPTY", null);
		IM_ACK_TYPE_EVERY				= (String) obj.get("IM_ACK_TYPE_EVERY", null);
		IM_ACK_TYPE_POST				= (String) obj.get("IM_ACK_TYPE_POST", null);
		IM_ACK_TYPE_ROLE				= (String) obj.get("IM_ACK_TYPE_ROLE", null);
	}
}
