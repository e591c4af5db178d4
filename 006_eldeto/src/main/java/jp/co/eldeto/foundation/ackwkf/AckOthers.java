/*
 * Reads eight string constants once, in a static initializer, by name from the script runtime's
 * Constant object, so the runtime must be reachable before this class is first used. An exception
 * raised there surfaces as ExceptionInInitializerError.
 */
package jp.co.eldeto.foundation.ackwkf;

import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;

/**
 * その他定数オブジェクトクラス。<br>
 * <br>
 * Javascriptのワークフローその他定数オブジェクトへのアクセスをするクラスです。
 */
public class AckOthers {
	public static final String IM_ACK_DSP_ST_DEF;
	public static final String IM_ACK_DSP_JC_DEF;
	public static final String IM_ACK_DSP_TM_DEF;
	public static final String IM_ACK_DSP_CB_DEF;

	public static final String IM_ACK_DSP_ST;
	public static final String IM_ACK_DSP_JC;
	public static final String IM_ACK_DSP_TM;
	public static final String IM_ACK_DSP_CB;

	static {
		// Each value is cast to String, so a property holding any other non-null type stops class
		// initialization with ClassCastException.
		final Scriptable obj = (Scriptable) RuntimeObject.get("Constant");
		IM_ACK_DSP_ST					= (String) obj.get("IM_ACK_DSP_ST", null);
		IM_ACK_DSP_JC					= (String) obj.get("IM_ACK_DSP_JC", null);
		IM_ACK_DSP_TM					= (String) obj.get("IM_ACK_DSP_TM", null);
		IM_ACK_DSP_CB					= (String) obj.get("IM_ACK_DSP_CB", null);
		IM_ACK_DSP_ST_DEF				= (String) obj.get("IM_ACK_DSP_ST_DEF", null);
		IM_ACK_DSP_JC_DEF				= (String) obj.get("IM_ACK_DSP_JC_DEF", null);
		IM_ACK_DSP_TM_DEF				= (String) obj.get("IM_ACK_DSP_TM_DEF", null);
		IM_ACK_DSP_CB_DEF				= (String) obj.get("IM_ACK_DSP_CB_DEF", null);
	}
}
