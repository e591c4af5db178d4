/*
 * Exposes an rc5 translator to scripts as a host object named RCV, built from key text, IV text
 * and an optional round count. js_RCV handles the script constructor, clamping the round count,
 * while the Java constructor builds the translator and sets isReady only if that succeeds. Encrypt
 * and decrypt calls pass data and a charset name to the translator under the object's lock,
 * returning null when not ready or on any exception.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

import jp.co.eldeto.system.common.crypt.rc5;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.ScriptRuntime;
import jp.co.eldeto.system.javascript.ScriptableObject;

/* RCV オブジェクト */
public class RCVObject extends ScriptableObject implements Serializable{

	/* 定数 */
	private final static int PC5_CBC_Padding_MODE=1;
	private final static int RC5_ROUNDS_MIN=1;
	/**
	 * Round counts from scripts are clamped into this range.
	 */
	private final static int RC5_ROUNDS_MAX=19;


	/* フィールド */
	private rc5 TRANSLATOR=null;
	/**
	 * Stays false unless the translator was built, so every call on a failed or empty object
	 * returns null.
	 */
	private boolean isReady = false;


	/* コンストラクタ */
	public RCVObject(int paddingmode,int rounds,String keytext,String ivtext)
		throws NullPointerException {

		try {
			TRANSLATOR = new rc5(paddingmode,rounds,keytext,ivtext);
			isReady = true;
		}
		catch(IllegalArgumentException iae) {
			// The error is only printed; the object survives with isReady false, which isError
			// reports.
			System.out.println("RCV argument Error: " + iae.getMessage());
		}
	}

	public RCVObject() {
	}


	/* クラス名の設定 */
	public String getClassName(){
		return "RCV";
	}


    /* コンストラクタ */
	public static Object js_RCV(Context cx, Object[] args, Function ctorObj, boolean inNewExpr){

		if (inNewExpr) {

			if(args.length>=2){
				int rounds = 1;
				if(args.length>=3){
					// For example, a third argument of 25 becomes 19, and 0 or a negative value
					// becomes 1; with only two arguments the round count stays 1.
					rounds = Math.min(Math.max(ScriptRuntime.toInt32(args[2]),RC5_ROUNDS_MIN),RC5_ROUNDS_MAX);
				}
				return new RCVObject(PC5_CBC_Padding_MODE,
									 rounds,
									 ScriptRuntime.toString(args[0]),
									 ScriptRuntime.toString(args[1]));
			}
			else{
				// With fewer than two arguments no translator exists, so isError returns true.
				return new RCVObject();
			}
		}else{
			//コンストラクター以外の場合は null を返す
			return null;
		}
	}

	/** 文字列をEncrypt */
	public String jsFunction_encryptString(String data){
		return jsFunction_encrypt(data,"UTF8");
	}

	/** ストリームをEncrypt */
	public String jsFunction_encryptStream(String data){
		return jsFunction_encrypt(data,"8859_1");
	}

	/** 暗号化処理 */
	public String jsFunction_encrypt(String data,String enctype){
		// Locks the object so that only one encrypt or decrypt call uses the shared translator at
		// a time.
		synchronized(this){
			if(isReady){
				try{
					return TRANSLATOR.encrypt(data,enctype);
				}
				catch(UnsupportedEncodingException usee){
					System.out.println("Error in RCV.encrypt: " + usee.getMessage());
					return null;
				}
				catch(Exception e){
					e.printStackTrace();
					return null;
				}
			}
			else{
				return null;
			}
		}
	}


	/** 文字列をDecrypt */
	public String jsFunction_decryptString(String data){
		return jsFunction_decrypt(data,"UTF8");
	}

	/** ストリームをDecrypt */
	public String jsFunction_decryptStream(String data){
		return jsFunction_decrypt(data,"8859_1");
	}

	/** 復号化処理 */
	public String jsFunction_decrypt(String data,String enctype){

		synchronized(this){
			if(isReady){
				try{
					return TRANSLATOR.decrypt(data,enctype);
				}
				catch(UnsupportedEncodingException usee){
					System.out.println("Error in RCV.encrypt: " + usee.getMessage());
					return null;
				}
				catch(Exception e){
					e.printStackTrace();
					return null;
				}
			}
			else{
				return null;
			}
		}

	}

	/** 処理結果の確認 */
	public boolean jsFunction_isError(){
		return !isReady;
	}

}
