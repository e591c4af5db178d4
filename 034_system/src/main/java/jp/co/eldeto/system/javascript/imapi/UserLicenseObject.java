/*
 * Exposes user license management to scripts as the UserLicense class. Scripts must create it with
 * new, and jsConstructor stores the parent scope of the calling function. Every method then builds
 * a fresh UserLicense, converts the script arguments with JsUtil, calls the matching operation and
 * wraps the outcome in a ResultObject bound to that scope. Most methods catch license exceptions,
 * log them with the stack trace and return them inside the ResultObject instead of throwing, so
 * scripts inspect the result rather than catch. Registration and deletion return a ResultObject
 * holding null on success, and queries return the array, count or flag they found.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.Serializable;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.secure.license.UserLicense;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.ResultObject;
import jp.co.eldeto.system.javascript.ScriptRuntime;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.annotations.JSFunction;
import jp.co.eldeto.system.javascript.annotations.JavascriptAPI;
import jp.co.eldeto.system.secure.license.exception.LicenseException;
import jp.co.eldeto.system.secure.license.exception.NotInstalledProductException;
import jp.co.eldeto.system.secure.license.exception.OverMaxLicenseException;

/**
 * ライセンス管理(javascript)のクラス
 */
@JavascriptAPI(componentCategory = "basic", name = "UserLicense")
public class UserLicenseObject extends ScriptableObject implements Serializable {
	private static final Logger LOGGER = Logger.getLogger(UserLicenseObject.class);
	
	/**
	 * This scope is handed to every ResultObject the instance returns. It stays null for objects
	 * built with the public no-argument constructor, which jsConstructor never uses.
	 */
	private Scriptable scope;

	/**
	 * コンストラクタ
	 */
	public UserLicenseObject(){
		super();
	}
	
	/**
	 * コンストラクタ
	 */
	private UserLicenseObject(Scriptable scope){
		this();
		this.scope = scope;
	}

	@Override
	public String getClassName() {
		return "UserLicense";
	}

	/**
	 * UserLicenseオブジェクトを作成します。
	 * new演算子以外での利用は禁止されています。
	 * @param cx Context
	 * @param args 引数
	 * @param funObj Function
	 * @param inNewExpr new演算子による呼び出しかの判定
	 * @return UserLicenseオブジェクト
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function funObj, boolean inNewExpr) {
		// Calling UserLicense as a plain function rather than with new is rejected with the
		// runtime's msg.only.from.new message, which names UserLicense.
		if (!inNewExpr) {
			throw new IllegalArgumentException(
					ScriptRuntime.getMessage1("msg.only.from.new", "UserLicense"));
		}
		// The parent scope of the function object becomes the scope for all ResultObjects that
		// this instance returns.
		return new UserLicenseObject(funObj.getParentScope());
	}

	/**
	 * ログインアカウントに対してアカウントライセンスを登録します。
	 * @param userCd ユーザーコード
	 * @return ResultObject
	 */
	@JSFunction
	public Scriptable registerAccountLicense(Object userCd){
		try{
			// A new UserLicense is created for each call, so this script object keeps no license
			// state between calls.
			UserLicense userLicense = new UserLicense();
			// 登録
			userLicense.registerAccountLicense(JsUtil.toString(userCd));
		}
		catch(OverMaxLicenseException e){
			// Both handlers log the message with its stack trace and return the exception inside a
			// ResultObject rather than throwing it into the script.
			LOGGER.error(e.getMessage(), e);
			return new ResultObject(e, this.scope);
		}
		catch(LicenseException e){
			LOGGER.error(e.getMessage(), e);
			return new ResultObject(e, this.scope);
		}
	
		// Reaching this line means registration threw nothing. The cast selects the Object
		// overload of the ResultObject constructor for the null value.
		return new ResultObject((Object) null, this.scope);
	}

	/**
	 * ログインアカウントに対してアプリケーションライセンスを登録します。
	 * @param userCd ユーザーコード
	 * @param applicationId アプリケーションID
	 * @return ResultObject
	 */
	@JSFunction
	public Scriptable registerApplicationLicense(Object userCd, Object applicationId){
		// The application ID is converted before the try block, so a failure during conversion is
		// not caught by the handlers below.
		String application = JsUtil.toString(applicationId);
		
		try{

			UserLicense userLicense = new UserLicense();
			// 登録
			userLicense.registerApplicationLicense(JsUtil.toString(userCd), application);
		}
		catch(NotInstalledProductException e){
			// NotInstalledProductException is handled the same way as the other license
			// exceptions: it is logged and returned inside the ResultObject.
			LOGGER.error(e.getMessage(), e);
			return new ResultObject(e, this.scope);
		}
		catch(OverMaxLicenseException e){
			LOGGER.error(e.getMessage(), e);
			return new ResultObject(e, this.scope);
		}
		catch(LicenseException e){
			LOGGER.error(e.getMessage(), e);
			return new ResultObject(e, this.scope);
		}
	
		return new ResultObject((Object) null, this.scope);
	}

	/**
	 * 指定したユーザーコードのアカウントライセンスを削除します。
	 * @param userCd ユーザーコード
	 * @return ResultObject
	 */
	@JSFunction
	public Scriptable deleteAccountLicense(Object userCd){
		try{

			UserLicense userLicense = new UserLicense();
			// 削除
			userLicense.deleteAccountLicense(JsUtil.toString(userCd));
		}
		catch(LicenseException e){
			LOGGER.error(e.getMessage(), e);
			return new ResultObject(e, this.scope);
		}
	
		return new ResultObject((Object) null, this.scope);
	}

	/**
	 * 指定したユーザーコードのアプリケーションライセンスを削除します。
	 * @param userCd ユーザーコード
	 * @param applicationId アプリケーションID
	 * @return ResultObject
	 */
	@JSFunction
	public Scriptable deleteApplicationLicense(Object userCd, Object applicationId){
		try{

			UserLicense userLicense = new UserLicense();
			// 削除
			userLicense.deleteApplicationLicense(JsUtil.toString(userCd), JsUtil.toString(applicationId));
		}
		catch(LicenseException e){
			LOGGER.error(e.getMessage(), e);
			return new ResultObject(e, this.scope);
		}
	
		return new ResultObject((Object) null, this.scope);
	}

	/**
	 * 指定した ユーザーコードのアプリケーションライセンスのリストを取得します。<br>
	 * @param userCd ユーザーコード
	 * @return ResultObject
	 */
	@JSFunction
	public Scriptable getUserApplicationLicenses(Object userCd){
		// On success, the ResultObject carries the String array of application licenses returned
		// for the user. On failure, the same kind of object carries the exception instead.
		try{

			// ライセンス管理の生成
			UserLicense userLicense = new UserLicense();
			
			// 検索
			String[] licenses = userLicense.getUserApplicationLicenses(JsUtil.toString(userCd));
			
			// ResultObjectを生成して返却
			return new ResultObject(licenses, this.scope);
		}
		catch(LicenseException e){
			LOGGER.error(e.getMessage(), e);
			return new ResultObject(e, this.scope);
		}
	}

	/**
	 * アカウントライセンスの課金数を取得します。
	 * @return ResultObject
	 */
	@JSFunction
	public Scriptable getAccountLicense(){
		// The count comes back as a double and is boxed as Double so the script sees a number.
		try{

			// ライセンス管理の生成
			UserLicense userLicense = new UserLicense();
			
			// 検索
			double count = userLicense.getAccountLicense();
			
			// ResultObjectを生成して返却
			return new ResultObject(Double.valueOf(count), this.scope);
		}
		catch(LicenseException e){
			LOGGER.error(e.getMessage(), e);
			return new ResultObject(e, this.scope);
		}
	}

	/**
	 * アプリケーションライセンスの課金数を取得します。
	 * @param applicationId アプリケーションID
	 * @return ResultObject
	 */
	@JSFunction
	public Scriptable getApplicationLicense(Object applicationId){
		try{

			// ライセンス管理の生成
			UserLicense userLicense = new UserLicense();
			
			// 検索
			double count = userLicense.getApplicationLicense(JsUtil.toString(applicationId));
			
			// ResultObjectを生成して返却
			return new ResultObject(Double.valueOf(count), this.scope);
		}
		catch(LicenseException e){
			LOGGER.error(e.getMessage(), e);
			return new ResultObject(e, this.scope);
		}
	}

	/**
	 * 有効なアカウントライセンス数の上限を取得します。
	 * @return ResultObject
	 */
	@JSFunction
	public Scriptable getMaxAccountLicense(){
		// ライセンス管理の生成
		UserLicense userLicense = new UserLicense();
		
		// 検索
		double count = userLicense.getMaxAccountLicense();
		
		// ResultObjectを生成して返却
		return new ResultObject(Double.valueOf(count), this.scope);
	}

	/**
	 * 指定されたアプリケーションIDの有効なアプリケーションライセンス数の上限を取得します。
	 * @param applicationId アプリケーションID
	 * @return ResultObject
	 */
	@JSFunction
	public Scriptable getMaxApplicationLicense(Object applicationId){
		String application = JsUtil.toString(applicationId);
		
		// Only NotInstalledProductException is caught here, so any other exception from the lookup
		// propagates to the script.
		try{

			// ライセンス管理の生成
			UserLicense userLicense = new UserLicense();
			
			// 検索
			double count = userLicense.getMaxApplicationLicense(JsUtil.toString(application));
			
			// ResultObjectを生成して返却
			return new ResultObject(Double.valueOf(count), this.scope);
		}
		catch(NotInstalledProductException e){
			LOGGER.error(e.getMessage(), e);
			return new ResultObject(e, this.scope);
		}
	}

	/**
	 * 指定したユーザーコードのアカウントライセンス情報を検索します。
	 * @param userCd ユーザーコード
	 * @return ResultObject
	 */
	@JSFunction
	public Scriptable isRegisteredAccountLicense(Object userCd){
		// The boolean is boxed as Boolean so the ResultObject carries a true or false value that
		// the script can read.
		try{

			// ライセンス管理の生成
			UserLicense userLicense = new UserLicense();
			
			// 検索
			boolean isRegistered = userLicense.isRegisteredAccountLicense(JsUtil.toString(userCd));
			
			// ResultObjectを生成して返却
			return new ResultObject(Boolean.valueOf(isRegistered), this.scope);
		}
		catch(LicenseException e){
			LOGGER.error(e.getMessage(), e);
			return new ResultObject(e, this.scope);
		}
	}

	/**
	 * 指定したユーザーコードとアプリケーションIDのアプリケーションライセンス情報を検索します。
	 * @param userCd ユーザーコード
	 * @param applicationId アプリケーションID
	 * @return ResultObject
	 */
	@JSFunction
	public Scriptable isRegisteredApplicationLicense(Object userCd, Object applicationId){
		try{

			// ライセンス管理の生成
			UserLicense userLicense = new UserLicense();
			
			// 検索
			boolean isRegistered = userLicense.isRegisteredApplicationLicense(JsUtil.toString(userCd), JsUtil.toString(applicationId));
			
			// ResultObjectを生成して返却
			return new ResultObject(Boolean.valueOf(isRegistered), this.scope);
		}
		catch(LicenseException e){
			LOGGER.error(e.getMessage(), e);
			return new ResultObject(e, this.scope);
		}
	}

	/**
	 * 指定したユーザーコードのアカウントライセンスの件数を取得します。
	 * @param userCd ユーザーコード
	 * @return ResultObject
	 */
	@JSFunction
	public Scriptable searchAccountLicenseCount(Object userCd){
		// The count is an int and is boxed as Integer, unlike the license totals, which are
		// doubles boxed as Double.
		try{

			// ライセンス管理の生成
			UserLicense userLicense = new UserLicense();
			
			// 検索
			int count = userLicense.searchAccountLicenseCount(JsUtil.toString(userCd));
			
			// ResultObjectを生成して返却
			return new ResultObject(Integer.valueOf(count), this.scope);
		}
		catch(LicenseException e){
			LOGGER.error(e.getMessage(), e);
			return new ResultObject(e, this.scope);
		}
	}

	/**
	 * 指定したユーザーコードとアプリケーションIDのアプリケーションライセンスの件数を取得します。
	 * @param userCd ユーザーコード
	 * @param applicationId アプリケーションID
	 * @return ResultObject
	 */
	@JSFunction
	public Scriptable searchApplicationLicenseCount(Object userCd, Object applicationId){
		try{

			// ライセンス管理の生成
			UserLicense userLicense = new UserLicense();
			
			// 検索
			int count = userLicense.searchApplicationLicenseCount(JsUtil.toString(userCd), JsUtil.toString(applicationId));
			
			// ResultObjectを生成して返却
			return new ResultObject(Integer.valueOf(count), this.scope);
		}
		catch(LicenseException e){
			LOGGER.error(e.getMessage(), e);
			return new ResultObject(e, this.scope);
		}
	}

	/**
	 * 指定したユーザーコードのアカウントライセンスのユーザーコードのリストを取得します。
	 * @param userCd ユーザーコード
	 * @param start 取得開始位置
	 * @param length 取得する件数
	 * @param order ソート順
	 * @return ResultObject
	 */
	@JSFunction
	public Scriptable searchAccountLicenseUsers(Object userCd, Object start
			, Object length, Object order){
		// For start and length the value 0, and for order the value "asc", is passed as the second
		// argument of each JsUtil conversion. The user codes that are found are returned as a
		// String array.
		try{

			// ライセンス管理の生成
			UserLicense userLicense = new UserLicense();
			
			// 検索
			String[] users = userLicense.searchAccountLicenseUsers(JsUtil.toString(userCd),
					JsUtil.toInt(start, 0), JsUtil.toInt(length, 0), JsUtil.toString(order, "asc"));
			
			// ResultObjectを生成して返却
			return new ResultObject(users, this.scope);
		}
		catch(LicenseException e){
			LOGGER.error(e.getMessage(), e);
			return new ResultObject(e, this.scope);
		}
	}

	/**
	 * 指定したユーザーコードとアプリケーションIDのアプリケーションライセンスのユーザーコードのリストを取得します。
	 * @param userCd ユーザーコード
	 * @param applicationId アプリケーションID
	 * @param start 取得開始位置
	 * @param length 取得する件数
	 * @param order ソート順
	 * @return ResultObject
	 */
	@JSFunction
	public Scriptable searchApplicationLicenseUsers(Object userCd, Object applicationId
			, Object start, Object length, Object order){
		// Uses the same conversions as searchAccountLicenseUsers, with the application ID passed
		// after the user code.
		try{

			// ライセンス管理の生成
			UserLicense userLicense = new UserLicense();
			
			// 検索
			String[] users = userLicense.searchApplicationLicenseUsers(JsUtil.toString(userCd), JsUtil.toString(applicationId),
					JsUtil.toInt(start, 0), JsUtil.toInt(length, 0), JsUtil.toString(order, "asc"));
			
			// ResultObjectを生成して返却
			return new ResultObject(users, this.scope);
		}
		catch(LicenseException e){
			LOGGER.error(e.getMessage(), e);
			return new ResultObject(e, this.scope);
		}
	}
}
