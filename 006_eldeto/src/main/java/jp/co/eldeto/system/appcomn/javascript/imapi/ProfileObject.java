package jp.co.eldeto.system.appcomn.javascript.imapi;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.foundation.appcomn.AppcomnException;
import jp.co.eldeto.foundation.appcomn.Profile;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.imapi.JsUtil;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

/**
 * ユーザのプロファイル情報のCRUDオペレーションを提供する。<br>
 * プロファイルの一部の情報を変更する場合は、更新対象のプロファイル全情報をセットした後にメソッドの実行が必要＜br＞
 * ユーザ情報追加、ユーザ情報削除の場合は、グループ情報を含むユーザデータが自動で削除／追加されない＜br＞
 * <br>
 *
 */
public class ProfileObject extends ScriptableObject implements Serializable{

    /**
     * 処理結果 : 正常終了
     */
	private static Integer SUCCESS = new Integer(0);

    /**
     * 処理結果 : 異常終了
     */
	private static Integer PROC_FAILURE = new Integer(-1);

	/**
	 * ユーザのプロファイル情報に対するCRUDオペレーションを提供するオブジェクト
	 */
	private Profile profile = null;

	/**
	 * Profileオブジェクトのインスタンスを生成する。
	 *
	 */
    public ProfileObject(){

    }

	/**
	 * 引数にProfileオブジェクトのインスタンスを生成する。<br>
	 *
     * @param aProfile Profileオブジェクト
	 */
    public ProfileObject(Profile aProfile){
    	// Every jsFunction_ method works through this Profile, so the no-argument constructor
    	// leaves an object with none set.
    	this.profile = aProfile;
    }

	/**
	 * スクリプト上のクラス名を返却する。<br>
	 * 
	 * @return クラス名
	 */
	public String getClassName(){
		// Name under which scripts see this class, as in new Profile("app").
		return "Profile";
	}

    /**
     * Profileオブジェクトを構築する。<br>
     * 
     * new ステートメントで構築されない場合、第4引数（inNewExpr）にfalseが設定されるので、<br>
     * その場合は null を返すようにする。<br>
     * <br>
     * ＜スクリプト例＞<br>
     * Profile profile= new Profile("app");<br>
     *
     * @param cx Context
     * @param args スクリプトからのコンストラクタに与えた引数の配列
     * @param ctorObj this とダイナミックスコープの両方に使用可能な Function オブジェクト
     * @param inNewExpr new ステートメントで呼び出された場合は true, このコンストラクタ関数が標準の関数呼び出しとして呼び出された場合は false を渡す。
     * @return ProfileObjectオブジェクト
     */
    public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr){
    	// When called as a plain function instead of with new, the script receives null.
    	if(!inNewExpr){
    		return null;
    	}

    	// Exactly one string argument, the group, is accepted. Any other count or type returns
    	// null rather than an object.
    	if(args.length == 1 && args[0] instanceof String){
    		String group = (String)args[0];
    		Profile aProfile = new Profile(group);
    		return new ProfileObject(aProfile);
    	}
    	return null;
    }

    /**
     * ユーザのプロファイル情報を登録する。<br>
     * 処理に成功した場合は、プロパティに以下の内容を設定したオブジェクトを返す。<br>
     * <br>
     * error  : 常にfalseを設定する。<br>
     * code   : 0を設定する。<br>
     * message: nullを設定する。<br>
     * <br>
     * 処理に失敗した場合には、プロパティに以下の内容を設定したオブジェクトを返す。<br>
     * <br>
     * error   : 常にtrueを設定する。<br>
     * code    : -1 を設定する。<br>
     * message : エラーメッセージを設定する。<br>
     * <br>
     * ＜スクリプト例＞<br>
     * ユーザコード "user01" でユーザのプロファイル情報を登録する。<br>
     * profile.addProfile({<br>
     *     user_cd : "user01",<br>
     *     family_name : "family01",<br>
     *     given_name : "given01"<br>
     * });<br>
     * 
     * @param args ユーザのプロファイル情報連想配列
     * @return ValueObject
     */
	public Scriptable jsFunction_addProfile(Object args){
		try {
			// The argument must be a script object. toMap copies its own properties into a map
			// before the call.
			profile.addProfile(toMap((Scriptable)args));
			return executeSuccessAction();
		} catch (AppcomnException e) {
			// Failures become a result object with error true and code -1 instead of reaching the
			// script as an exception.
			return executeErrorAction(e);
		}
	}

    /**
     * ユーザのプロファイル情報を更新する。<br>
     * 処理に成功した場合は、プロパティに以下の内容を設定したオブジェクトを返す。<br>
     * <br>
     * error  : 常にfalseを設定する。<br>
     * code   : 0を設定する。<br>
     * message: nullを設定する。<br>
     * <br>
     * 処理に失敗した場合には、プロパティに以下の内容を設定したオブジェクトを返す。<br>
     * <br>
     * error   : 常にtrueを設定する。<br>
     * code    : -1 を設定する。<br>
     * message : エラーメッセージを設定する。<br>
     * <br>
     * ＜スクリプト例＞<br>
     * ユーザコード "user01" のユーザのプロファイル情報を更新する。<br>
     * profile.updateProfile({<br>
     *     user_cd     : "user01",<br>
     *     family_name : "family02"<br>
     * });<br>
     * 
     * @param args ユーザのプロファイル情報連想配列
     * @return ValueObject
     */
	public Scriptable jsFunction_updateProfile(Object args){
		try {
			// The map holds only the properties the script set. Whether unset fields are cleared
			// is decided by Profile.
			profile.updateProfile(toMap((Scriptable)args));
			return executeSuccessAction();
		} catch (AppcomnException e) {
			return executeErrorAction(e);
		}
	}

    /**
     * ユーザのプロファイル情報を削除する。<br>
     * 処理に成功した場合は、プロパティに以下の内容を設定したオブジェクトを返す。<br>
     * <br>
     * error  : 常にfalseを設定する。<br>
     * code   : 0を設定する。<br>
     * message: nullを設定する。<br>
     * <br>
     * 処理に失敗した場合には、プロパティに以下の内容を設定したオブジェクトを返す。<br>
     * <br>
     * error   : 常にtrueを設定する。<br>
     * code    : -1 を設定する。<br>
     * message : エラーメッセージを設定する。<br>
     * <br>
     * ＜スクリプト例＞<br>
     * ユーザコード "user01" のユーザのプロファイル情報を削除する。<br>
     * profile.deleteProfile("user01");<br>
     * 
     * @param userCode 削除するユーザのユーザコード
     * @return ValueObject
     */
	public Scriptable jsFunction_deleteProfile(Object userCode){
		try {
			// The user code must be a string. null or undefined fails here before Profile is
			// called.
			validateString(userCode, "not.found.user_cd");
			profile.deleteProfile(JsUtil.toString(userCode));
			return executeSuccessAction();
		} catch (AppcomnException e) {
			return executeErrorAction(e);
		} catch (GroupingObjectException e) {
			return executeErrorAction(e);
		}
	}

	/**
	 * 渡された引数の文字列チェックを行う。<br>
	 * 
	 * @param value 渡された引数
	 * @param key message.propertiesに設定されたキー
	 * @throws GroupingObjectException 引数が文字列でない場合
	 */
    private void validateString(Object value, String key) throws GroupingObjectException{
    	// Anything that is not a String, including null and undefined, fails with the message
    	// looked up by key.
    	if(!(value instanceof String)){
    		String message = GroupingObjectMessageUtil.getMessage(key);
			throw new GroupingObjectException(message);
    	}
    }

	/**
	 * Scriptableオブジェクトを連想配列型のMapオブジェクトに変換する。<br>
	 * 
	 * @param args Scriptableオブジェクト
	 * @return Mapオブジェクト
	 */
	private Map toMap(Scriptable args) {
		// Each id is cast to String, so an object with numeric ids, such as an array, raises
		// ClassCastException here.
		Object[] ids = args.getIds();
		Map map = new HashMap();
		for(int i = 0; i < ids.length; i++){
			String id = (String)ids[i];
			// Values are stored exactly as the script engine returns them, with no type
			// conversion.
			map.put(id, args.get(id, null));
		}

		return map;
	}

	/**
	 * 異常終了時のアクションを実行する。<br>
	 * 
	 * @param e 発生した例外
	 * @return ValueObject
	 */
	private ValueObject executeErrorAction(Throwable e){
		// The exception is logged with its stack trace, while the script sees only its message.
		Report.error.write(e.getMessage(), e);

		ValueObject ret = new ValueObject();
		ret.put("error", ret, Boolean.TRUE);
		ret.put("code", ret, PROC_FAILURE);
		ret.put("message", ret, e.getMessage());
		return ret;
	}

	/**
	 * 正常終了時のアクションを実行する。<br>
	 * 
	 * @return ValueObject
	 */
	private ValueObject executeSuccessAction(){
		ValueObject ret = new ValueObject();
		ret.put("error", ret, Boolean.FALSE);
		ret.put("code", ret, SUCCESS);
		// message is set to null explicitly so that every result carries all three properties.
		ret.put("message", ret, null);
		return ret;
	}
}
