/*
 * Carries the outcome of an SMTP send to scripts as an object whose status, code, message,
 * badAdress and toString are callable from JavaScript through a shared prototype. Each of the
 * three data constructors sets status and the failure details, then links the instance to
 * PROTOTYPE, which the no-argument constructor builds once, when the class initialises, by
 * registering those five methods. code() and message() read from the stored exception when one was
 * given, and otherwise from the plain fields. badAdress() turns the stored address array into a
 * script array.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.Serializable;

import jp.co.eldeto.system.common.Log;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.PropertyException;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.mail.smtp.InternetTextMessageException;

//***********************************************************************************************************************
//***********************************************************************************************************************
/**
 * JavaScriptの実行結果を表すクラスです。<BR>
 * 
 */
//***********************************************************************************************************************
//***********************************************************************************************************************
public class SmtpMsgObject extends ScriptableObject implements Cloneable , Serializable{

    // =========================================================================
    // コンストラクタ
    // =========================================================================
    //*****************************************************************
    /**
     * 本クラスのコンストラクタです。
     * 
     * @param ime 長いメールアドレスの例外。
     * @param badAdrsObj 不正のアドレス。
     */
    //*****************************************************************
    public SmtpMsgObject(InternetTextMessageException ime,Object[] badAdrsObj) {
    	// This is the failure case built from an exception: the code and message fields stay unset
    	// because code() and message() read the exception instead.
    	itmex = ime;
    	badAdrs = badAdrsObj;
    	status = false;
    	// Without this link the instance would not reach the script functions registered on
    	// PROTOTYPE.
    	setPrototype(PROTOTYPE);
    }

    //*****************************************************************
    /**
     * 本クラスのコンストラクタです。
     * 
     * @param badAdrsObj 不正のアドレス。
     */
    //*****************************************************************
    public SmtpMsgObject(Object[] badAdrsObj) {
    	badAdrs = badAdrsObj;
    	// This is the success case: code keeps its default 0 and message stays null, so code()
    	// returns 0 and message() returns null.
    	status = true;
    	setPrototype(PROTOTYPE);
    }

    //*****************************************************************
    /**
     * 本クラスのコンストラクタです。
     * 
     * @param code SMTPのコード。
     * @param msg SMTP転送をメッセージ。
     * @param badAdrsObj 不正のアドレス。
     */
    //*****************************************************************
    public SmtpMsgObject(int code, String msg, Object[] badAdrsObj ) {
    	// This is the failure case without an exception: itmex stays null, so code() and message()
    	// return the values passed in here.
    	badAdrs = badAdrsObj;
    	status = false;
    	this.code = code;
    	message = msg;
    	setPrototype(PROTOTYPE);
    }

    /**
     * When non-null, this takes precedence over the code and message fields in code() and
     * message().
     */
    private InternetTextMessageException itmex = null;
    /**
     * Holds the addresses handed back by badAdress(); null yields an empty script array instead.
     */
    private Object[] badAdrs = null;
    private int code;
    private String message;
    /**
     * This is true only for objects made by the address-only constructor; the other two
     * constructors set false.
     */
    private boolean status;
    
    // *******************************************************************************************************************
    // *******************************************************************************************************************
    // JavaScriptのプロトタイプの定義
    // *******************************************************************************************************************
    // *******************************************************************************************************************
    // =========================================================================
    // プロトタイプのインスタンス
    // =========================================================================
    private static final ScriptableObject PROTOTYPE = new SmtpMsgObject();

    // =========================================================================
    // プロトタイプ用コンストラクタ
    // =========================================================================
    //*****************************************************************
    /**
     * ScriptableObjectのサブクラスをプロトタイプとする場合のコンストラクタです。<BR>
     */
    //*****************************************************************
    public SmtpMsgObject() {
        // These names decide which methods scripts can call; each matches a public method declared
        // in this class.
        final String[] functionNames = { "status", "code", "message", "badAdress", "toString" };

        try {
            defineFunctionProperties( functionNames, SmtpMsgObject.class, 5 );

        } catch (PropertyException kpe) {
            // A failure is only logged, so construction continues and the class still initialises
            // with this prototype.
            Log.sysErr("SmtpMsgObject make err:"+kpe.getMessage());

        } // try-catch
    }
    //*****************************************************************
    /**
     * クラス名を取得します。
     * 
     * @return クラス名
     */
    //*****************************************************************
    public String getClassName() {
        return "IMSmtpMsgObject";    // JavaScript上で表示したり、エラーにしたりするのに使われる
    }
    
    //*****************************************************************
    /**
     * 標準出力します。
     * 
     * @return 標準出力文字列
     */
    //*****************************************************************
    public String toString() {
        // The text is fixed whatever the status, code or message. Because toString is in the
        // registered names, scripts calling it get this same string.
        return "[SmtpMsgObject Object]";
    }

    //*****************************************************************
    /**
     * SMTPのコード。
     * 
     * @return コード。
     */
    //*****************************************************************
    public int code() {
    	if( null != itmex ){
    		// For example, an object built from an exception returns the exception's id here even
    		// though the code field still holds 0.
    		return itmex.getIntMsgId();
    	}else{
    		return code;
    	}
    }

    //*****************************************************************
    /**
     * SMTP転送をメッセージ。
     * 
     * @return メッセージ。
     */
    //*****************************************************************
    public String message() {
    	if( null != itmex ){
    		return itmex.getMessage();
    	}else{
    		return message;
    	}
    }

    //*****************************************************************
    /**
     * SMTP転送結果。
     * 
     * @return 転送結果。
     */
    //*****************************************************************
    public boolean status() {
    	return status;
    }

    //*****************************************************************
    /**
     * 不正配信アドレス。
     * 
     * @return アドレス。
     */
    //*****************************************************************
    public NativeArray badAdress() {
    	// An array is returned on both branches, so scripts do not have to test for null before
    	// reading it.
    	if( null == badAdrs ){
    		return RuntimeObject.newArrayInstance(0);
    	}else{
    		return RuntimeObject.newArrayInstance(badAdrs);
    	}
    }
}
