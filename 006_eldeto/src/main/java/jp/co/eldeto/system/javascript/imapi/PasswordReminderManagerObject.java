/*
 * Exposes a PasswordReminderManager to scripts as the "PasswordReminderManager" class.
 * jsConstructor builds the wrapper from three or four string arguments. Each jsFunction_ method
 * delegates to the wrapped manager, catches any exception and returns a fixed fallback value
 * instead. getMailInfo turns the returned mail info into a plain script object whose cc and bcc
 * entries are script arrays.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.foundation.security.reminder.PasswordReminderMailInfo;
import jp.co.eldeto.foundation.security.reminder.PasswordReminderManager;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * 忘れたパスワードを再発行するクラス
 *
 */
public class PasswordReminderManagerObject extends ScriptableObject {
	/**
	 * Stays null when the instance comes from the empty constructor, so every delegating call then
	 * throws inside its try block and returns its fallback.
	 */
	private PasswordReminderManager passwordReminderManager = null;

	/**
	 * コンストラクタ用関数
	 * @param cx コンテキストオブジェクト
	 * @param args 引数初期化オブジェクト
	 * @param ctorObj コンストラクタが格納されているscope
	 * @param inNewExpr new式か否かを判別するフラグ
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {
		// Called as a plain function rather than with new, the constructor yields null instead of
		// an object.
		if(!inNewExpr){
			return null;
		}

		try{
			// The argument count chooses the manager constructor: three strings, or four with one
			// extra trailing string. An argument that is not a String fails the cast with a
			// ClassCastException, which is caught below and yields null.
			if(args.length == 3){
				return new PasswordReminderManagerObject(new PasswordReminderManager((String)args[0], (String)args[1], (String)args[2]));
			} else if(args.length == 4){
				return new PasswordReminderManagerObject(new PasswordReminderManager((String)args[0], (String)args[1], (String)args[2], (String)args[3]));
			} else {
				// Any other argument count, including zero, gives null rather than an error.
				return null;
			}
		} catch(Exception e){
			return null;
		}
	}

	/**
	 * PasswordReminderManagerObjectのClass名を設定
	 */
	public String getClassName() {return "PasswordReminderManager";}

	/**
	 * コンストラクタ
	 */
	PasswordReminderManagerObject(PasswordReminderManager passwordReminderManager) {
		this.passwordReminderManager = passwordReminderManager;
	}

	/**
	 * These stubs have empty bodies and only describe the two constructor signatures.
	 */
	public static void jsConst_PasswordReminderManager(String uId, String gId, String host) {/* for JsDoc*/};
	public static void jsConst_PasswordReminderManager(String uId, String gId, String host, String locale) {/* for JsDoc*/};

	/**
	 * empty constructor.
	 */
	public PasswordReminderManagerObject(){}

	/**
	 * ショートカットURLを取得する。
	 * @param path リダイレクトパス
	 * @return String ショートカットURL。失敗時は空文字。
	 */
	public String jsFunction_getShortCutUrl(Object path){
		// Stays the empty string when the lookup throws, so callers cannot tell a failure from an
		// empty URL.
		String shortCutUrl = "";
		try{
			shortCutUrl = passwordReminderManager.getShortCutUrl(JsUtil.toString(path));
		}catch(Exception e){}
		return shortCutUrl;
	}

	/**
	 * 有効フラグを返す。
	 * @retrun 成功時はtrue、失敗はfalse。<br>
	 */
	public boolean jsFunction_isEnabled(){
		// Defaults to false, so a failed call looks the same as a disabled reminder.
		boolean enableFlg = false;
		try{
			enableFlg = passwordReminderManager.isEnabled();
		}catch(Exception e){}
		return enableFlg;
	}

	/**
	 * パスワード変更フラグの更新
	 * @param key キー
	 * @param date 日付
	 * @retrun 成功時はtrue、失敗はtrue。<br>
	 */
	public boolean jsFunction_isUpdate(Object key, Object date){
		// Defaults to true, so a failed call returns the same value as a successful true result.
		boolean updateFkg = true;
		try{
			updateFkg = passwordReminderManager.isUpdate(JsUtil.toString(key), JsUtil.toDate(date));
		}catch(Exception e){}
		return updateFkg;
	}

	/**
	 * パスワード変更時のメール情報を取得する。
	 * @return PasswordReminderMailInfo
	 */
	public Object jsFunction_getMailInfo(){
		try{
			return toPasswordReminderMailInfoObject(passwordReminderManager.getMailInfo());
		}catch(Exception e){
			return null;
		}
	}

	/**
	 * 
	 * @param info PasswordReminderMailInfo
	 * @return Scriptable
	 */
	private Scriptable toPasswordReminderMailInfoObject(PasswordReminderMailInfo info){
		try{
			// Null mail info gives null, not an empty object.
			if (info == null) { return null; }

			ValueObject result = new ValueObject();
			result.defineProperty("mailFrom", info.getMailFrom(), ScriptableObject.EMPTY);
			
			// The new list is replaced at once by the getter's result. If getMailCc returns null,
			// toArray throws, and the catch makes the whole result null.
			List ccList = new ArrayList();
			ccList = info.getMailCc();
			// The Java list is copied through toArray into a script array, so scripts see an Array
			// and not a java.util.List.
			result.defineProperty("mailCc", RuntimeObject.newArrayInstance(ccList.toArray()), ScriptableObject.EMPTY);

			List bccList = new ArrayList();
			bccList = info.getMailBcc();
			result.defineProperty("mailBcc", RuntimeObject.newArrayInstance(bccList.toArray()), ScriptableObject.EMPTY);
			
			result.defineProperty("mailReplyTo", info.getMailReplyTo(), ScriptableObject.EMPTY);
			result.defineProperty("mailSubject", info.getMailSubject(), ScriptableObject.EMPTY);
			result.defineProperty("mailBody", info.getMailBody(), ScriptableObject.EMPTY);
			return result;
		} catch (Exception e){
			return null;
		}
	}

}
