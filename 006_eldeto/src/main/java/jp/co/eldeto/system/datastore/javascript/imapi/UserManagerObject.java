package jp.co.eldeto.system.datastore.javascript.imapi;

import java.io.Serializable;

import jp.co.eldeto.foundation.datastore.application.domain.user.User;
import jp.co.eldeto.foundation.datastore.application.domain.user.UserManager;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.imapi.JsUtil;

/**
 * 利用者設定マネージャ.<br/>
 * <p>
 * 利用者設定マネージャ Scriptableクラス.<br/>
 * マネージャの生成は、以下のように行います.<br/>
 * <ul>
 * <li>JavaScript:new UserManager(String, String);</li>
 * <li>Java:UserManager.getUserManager(String, String);</li>
 * </ul>
 * </p><br/>
 */
public class UserManagerObject extends ScriptableObject
							implements Serializable {
	/** 利用者設定マネージャ */
	private UserManager userManager = null;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getClassName() {
		return "UserManager";
	}

	public UserManagerObject() {}

	/**
	 * インスタンスを生成する.<br/>
	 * <p>
	 * インスタンスを生成する.<br/>
	 * </p><br/>
	 * @param userManager ユーザマネージャ
	 */
	private UserManagerObject(UserManager userManager) {
		this.userManager = userManager;
	}


	/**
	 * インスタンスを生成する.<br/>
	 * <p>
	 * インスタンスを生成する.<br/>
	 * new式以外から呼ばれた場合、引数が不正な場合、生成に失敗した場合は nullを返す.<br/>
	 * </p><br/>
	 * @param cx コンテキスト
	 * @param args 引数（String配列）
	 * @param ctorObj コンストラクタ
	 * @param inNewExpr new式から呼ばれたかどうか
	 * @return 利用者設定マネージャ
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {
		// A plain function call without new returns null instead of throwing.
		if (!inNewExpr) return null;
		
		try {
			// Exactly two string arguments are required; anything else yields null instead of an
			// exception.
			if (args.length != 2 ||
					!(args[0] instanceof String) ||
					!(args[1] instanceof String)) {
				return null;
			}
			
			String user = (String) args[0];
			String group = (String) args[1];
			// Any failure creating the manager is reported and turned into a null result, so
			// scripts see null in place of an exception.
			UserManager manager = UserManager.getUserManager(user, group);
			return new UserManagerObject(manager);
			
		} catch(Exception e) {
			Report.error.write(e.getMessage(), e);
		}
		
		return null;
	}


	/**
	 * 利用者情報を追加する.<br/>
	 * <p>
	 * 利用者情報を追加する.<br/>
	 * 以下のScriptableを引数とする.<br/>
	 * <pre>
	 * ・userCode:String・・・利用者コード
	 * ・accountFlag:String・・・アカウント無効フラグ（変換不要）
	 * ・notes:String・・・備考
	 * ・sortKey:number・・・表示順
	 * ・extended・・・拡張データ
	 * ・terms:期間毎の設定の Array
	 * 　　[index]{
	 *		startDate:Date・・・適用開始日
	 *		endDate:Date・・・適用終了日
	 *		telephoneNumber:String・・・電話番号
	 *		mobileNumber:String・・・携帯電話番号
	 *		faxNumber:String・・・FAX番号
	 *		extensionNumber:String・・・内線番号
	 *		extensionFaxNumber:String・・・内線FAX番号
	 *		countryCode:String・・・国コード
	 *		zipCode:String・・・郵便番号
	 *		emailAddress1:String・・・メールアドレス1
	 *		emailAddress2:String・・・メールアドレス2
	 *		mobileEmailAddress:String・・・携帯メールアドレス
	 *		url:String・・・URL
	 *		extended・・・拡張データ
	 *		locales:locale毎の設定
	 *			[locale]{
	 *				name:String・・・名称
	 *				nameSyllabary:String・・・略称
	 *				nameEnglish:String・・・英語名称
	 *				address:String・・・住所
	 *				extended・・・拡張データ
	 *			}
	 *		}
	 *	　}
	 * </pre>
	 * 戻り値：<br/>
	 * <pre>
	 * {boolean:result,...};
	 * </pre>
	 * エラー発生時：<br/>
	 * <pre>
	 * {boolean:false, message:"Error message."};
	 * </pre>
	 * </p><br/>
	 * @param user 利用者情報（Javascript）
	 * @return 処理結果を格納した Scriptableオブジェクト
	 */
	public Scriptable jsFunction_addUser(Object user) {
		// Because the cast sits inside the try, a non-object argument is caught by the generic
		// handler and returned as a processing error.
		try {
			userManager.addUser(toUser((Scriptable) user));
			return JsDtoConverterUtil.reportSuccess();
		} catch (JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
	}


	/**
	 * 利用者情報を削除する.<br/>
	 * <p>
	 * 利用者情報を削除する.<br/>
	 * addUserと同一のinfoを要求する.<br/>
	 * 戻り値：<br/>
	 * <pre>
	 * {boolean:result,...};
	 * </pre>
	 * エラー発生時：<br/>
	 * <pre>
	 * {boolean:false, message:"Error message."};
	 * </pre>
	 * </p><br/>
	 * @param user 利用者情報（Javascript）
	 * @return 処理結果を格納した Scriptableオブジェクト
	 */
	public Scriptable jsFunction_deleteUser(Object user) {
		try {
			// Delete builds the whole User from the argument, the same way add does.
			userManager.deleteUser(toUser((Scriptable) user));
			return JsDtoConverterUtil.reportSuccess();
		} catch (JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
	}


	/**
	 * 利用者情報を更新する.<br/>
	 * <p>
	 * 利用者情報を更新する.<br/>
	 * addUserと同一のinfoを要求する.<br/>
	 * 戻り値：<br/>
	 * <pre>
	 * {boolean:result,...};
	 * </pre>
	 * エラー発生時：<br/>
	 * <pre>
	 * {boolean:false, message:"Error message."};
	 * </pre>
	 * </p><br/>
	 * @param user 利用者情報（Javascript）
	 * @return 処理結果を格納した Scriptableオブジェクト
	 */
	public Scriptable jsFunction_updateUser(Object user) {
		try {
			// Update goes through the same full conversion; fields absent from the object keep the
			// defaults of a new User.
			userManager.updateUser(toUser((Scriptable) user));
			return JsDtoConverterUtil.reportSuccess();
		} catch (JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
	}


	/**
	 * 利用者情報を取得する.<br/>
	 * <p>
	 * 利用者情報を取得する.<br/>
	 * 戻り値：<br/>
	 * <pre>
	 * {boolean:result, data: {...}};
	 * </pre>
	 * エラー発生時：<br/>
	 * <pre>
	 * {boolean:false, message:"Error message."};
	 * </pre>
	 * </p>
	 * @param code 利用者コード
	 * @return 処理結果を格納した Scriptableオブジェクト
	 */
	public Scriptable jsFunction_getUser(Object code) {
		String convertedCode = null;
		try {
			// The presence check runs before the type check, so a missing code and a code of the
			// wrong type give different messages.
			JsDtoConverterUtil.validParameter("userCode", "String", code);
			JsDtoConverterUtil.validStringType("userCode", code);
			convertedCode = JsUtil.toString(code);
			
			User user = userManager.getUser(convertedCode);
			// When no user is found, data is null through toScriptable, but the call still reports
			// success.
			return JsDtoConverterUtil.reportSuccess(toScriptable(user));
		} catch (JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
	}
	
	
	/**
	 * user情報に変換するためのメソッド.<br/>
	 * <p>
	 * ユーザ設定クラスに詰め替えるメソッド.<br/>
	 * 各UserManagerObjectクラス内では下記のように記述する.<br/>
	 * <pre>
	 *     User dto = toUser((Scriptable) javascript);
	 * </pre>
	 * </p><br/>
	 * @param object JavaScriptのオブジェクト（ユーザ情報）
	 * @return ユーザ設定
	 * @throws JsDtoConvertException 変換エラー
	 */
	private User toUser(Scriptable object)
			throws JsDtoConvertException {
		// This only delegates, so JS-to-DTO rules live in UserJsDtoConverter alone.
		return UserJsDtoConverter.toUser(object);
	}
	
	
	/**
	 * Scriptableオブジェクトに変換するためのメソッド.<br/>
	 * <p>
	 * ユーザ設定クラスを Scriptableオブジェクトに詰め替えるメソッド.<br/>
	 * 各 UserManagerObjectクラス内では下記のように記述する.<br/>
	 * <pre>
	 *     Scriptable javascript = toScriptable(user);
	 * </pre>
	 * </p><br/>
	 * @param user ユーザ設定
	 * @return Scriptableオブジェクト
	 * @throws JsDtoConvertException 変換エラー
	 */
	private Scriptable toScriptable(User user)
			throws JsDtoConvertException {
		// This only delegates, so DTO-to-JS rules live in UserDtoJsConverter alone.
		return UserDtoJsConverter.toScriptable(user);
	}
	
}
