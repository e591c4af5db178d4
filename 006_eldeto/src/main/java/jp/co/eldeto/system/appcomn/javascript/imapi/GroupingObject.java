package jp.co.eldeto.system.appcomn.javascript.imapi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.foundation.appcomn.AppcomnException;
import jp.co.eldeto.foundation.appcomn.Grouping;
import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.common.ModeChecker;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.JavaScriptException;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.NotAFunctionException;
import jp.co.eldeto.system.javascript.PropertyException;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.Undefined;
import jp.co.eldeto.system.javascript.imapi.JsUtil;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

/**
 * グループ所属マスタに対するオペレーションを実行するためのJavaScript用ラッパークラス。
 * 
 * グループ所属マスタの更新を行うためのオブジェクト。<br>
 * グループ所属マスタにデータ追加、更新、削除、自グループまたは自セクションに所属するデータの取得を提供します。<br>
 * 正常に処理が実行されたかどうか、及びエラーコードとエラーメッセージを常に表現したオブジェクトを返します。
 * <p>
 * 各操作は、引数で指定されたログインユーザグループに対して実行されます。<br>
 * <br>
 * ＜スクリプト作成環境＞<br>
 * Grouping grouping;<br>
 * grouping = new Grouping();<br>
 * <br>
 * ＜スクリプト実行環境＞<br>
 * getStruct でログインユーザグループが省略された場合は、セッションオブジェクトのログインユーザグループがログインユーザグループになります。<br>
 * 
 * @scrdoc id : Grouping_class
 */
public class GroupingObject extends ScriptableObject implements Serializable {

    /**
     * 処理結果 : 正常終了
     */
	private static Integer SUCCESS = new Integer(0);

    /**
     * 処理結果 : 異常終了
     */
	private static Integer PROC_FAILURE = new Integer(-1);

	/**
	 * キー名 : グループコード
	 */
	private static final String GROUPING_CD = "grouping_cd";

	/**
	 * キー名 : ユーザーコード
	 */
	private static final String USER_CD = "user_cd";

	/**
	 * キー名 : 主所属フラグ
	 */
	private static final String MAIN_FLAG = "main_flag";

	/**
	 * キー名 : 役職コード
	 */
	private static final String POST_CD = "post_cd";

	/**
	 * 所属情報の主フラグ 1の場合
	 */
	private static Integer MAIN_FLAG_ONE = new Integer(1);

	/**
	 * 所属情報の主フラグ 0の場合
	 */
	private static Integer MAIN_FLAG_ZERO = new Integer(0);

	/**
	 * スクリプト上のクラス名を返却する。<br>
	 * 
	 * @return クラス名
	 * @scrdoc res : <none>
	 */
	public String getClassName(){
		// Name under which scripts see this class, as in new Grouping().
		return "Grouping";
	}

    /**
     * Groupingオブジェクトを構築する。<br>
     * 
     * new ステートメントで構築されない場合、第4引数（inNewExpr）にfalseが設定されるので、<br>
     * その場合は null を返すようにする。<br>
     * <br>
     * ＜スクリプト例＞<br>
     * Grouping grouping = new Grouping();<br>
     * 
	 * @param cx Context
     * @param args スクリプトからのコンストラクタに与えた引数の配列
     * @param ctorObj this とダイナミックスコープの両方に使用可能な Function オブジェクト
     * @param inNewExpr new ステートメントで呼び出された場合は true, このコンストラクタ関数が標準の関数呼び出しとして呼び出された場合は false を渡す。
	 * @return Groupingオブジェクト
	 */
    public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr){
    	// When called without new, the script receives null. Any arguments are ignored.
    	if(!inNewExpr){
    		return null;
    	}
    	return new GroupingObject();
    }

    /**
     * グループ所属マスタにデータを追加する。<br>
     * 直接指定されたログインユーザグループに対して処理を実行する。<br>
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
     * <p>
     * データの追加・更新・削除のタイミングで呼ばれるトリガーの実行指定を行う場合、実行するトリガーを引数に追加する。<br>
     * 引数に配列以外が渡された場合には、トリガーの一覧として null を渡す。<br>
     * <br>
     * ＜スクリプト例＞<br>
     * ログインユーザグループ "ware" のデータを追加する。<br>
     * grouping.insertData({<br>
     *     grouping_cd: "A1", // グループコード<br>
     *     disp_order: "10", // 表示順<br>
     *     parent_grouping_cd: "A0", // 上位グループコード<br>
     *     grouping_name: "事業所Ａ", // グループ名<br>
     *     grouping_name_kana: "ｼﾞｷﾞｮｳｼｮA", // グループ名カナ<br>
     *     memo: "メモ", // 補足説明<br>
     *     custom1: "カスタム項目1", // カスタム項目1<br>
     *     custom2: "カスタム項目2", // カスタム項目2<br>
     * }, "ware", []);<br>
     * 
     * @param args 新規追加するデータ
     * @param loginGroup グループのチェック処理を行う場合のログインユーザグループ
     * @param executePaths 実行トリガ一覧を格納する文字列配列
     * @return ValueObject
     */
	public Scriptable jsFunction_insertData(Object args, Object loginGroup, Object executePaths){
		// The mode check runs outside the try, so whatever it throws reaches the script
		// unconverted.
		ModeChecker.checkOldMode();
		try {
			// The login group is validated first, which keeps the String cast below from failing.
			validateLoginGroup(loginGroup);
			// The first call in the process loads the factory class named in the properties
			// bundle.
			Grouping grouping = getGrouping((String)loginGroup);
			Map datas = toMap((Scriptable)args);
			// When executePaths is not an array, the trigger list passed on is null.
			grouping.insertData(datas, getJsTriggers(executePaths));
		} catch (AppcomnException e) {
			return executeErrorAction(e);
		} catch (GroupingObjectException e) {
			return executeErrorAction(e);
		}
		// The success result is built only after the call has returned without an exception.
		return executeSuccessAction();
	}

    /**
     * グループ所属マスタ内のデータを更新する。<br>
     * 直接指定されたログインユーザグループに対して処理を実行する。<br>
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
     * <p>
     * データの追加・更新・削除のタイミングで呼ばれるトリガーの実行指定を行う場合、実行するトリガーを引数に追加する。<br>
     * 引数に配列以外が渡された場合には、トリガーの一覧として null を渡す。<br>
     * <p>
     * ＜スクリプト例＞<br>
     * ログインユーザグループ "ware" のデータを更新する。<br>
     * grouping.updateData({<br>
     *     grouping_cd: "A1", // 更新データのグループコード<br>
     *     disp_order: "20", // 表示順<br>
     *     parent_grouping_cd: "A0", // 上位グループコード<br>
     *     grouping_name: "事業所Ａ改", // グループ名<br>
     *     grouping_name_kana: "ｼﾞｷﾞｮｳｼｮA", // グループ名カナ<br>
     *     memo: "メモ２", // 補足説明<br>
     *     custom1: "カスタム項目1", // カスタム項目1<br>
     *     custom2: "カスタム項目2" // カスタム項目2<br>
     * }, "ware", []);<br>
     * 
     * @param args 更新するデータ
     * @param loginGroup グループのチェック処理を行う場合のログインユーザグループ
     * @param executePaths 実行トリガー一覧を格納する文字列配列
     * @return ValueObject
     */
	public Scriptable jsFunction_updateData(Object args, Object loginGroup, Object executePaths){
		ModeChecker.checkOldMode();
		try {
			validateLoginGroup(loginGroup);
			Grouping grouping = getGrouping((String)loginGroup);
			Map datas = toMap((Scriptable)args);
			grouping.updateData(datas, getJsTriggers(executePaths));
		} catch (AppcomnException e) {
			return executeErrorAction(e);
		} catch (GroupingObjectException e) {
			return executeErrorAction(e);
		}
		return executeSuccessAction();
	}

    /**
     * グループ所属マスタ内のデータを削除する。<br>
     * 直接指定されたログインユーザグループに対して処理を実行する。<br>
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
     * <p>
     * 削除対象は、グループコードの文字列、または grouping_cd プロパティを持つオブジェクトで指定する。<br>
     * データの追加・更新・削除のタイミングで呼ばれるトリガーの実行指定を行う場合、実行するトリガーを引数に追加する。<br>
     * 引数に配列以外が渡された場合には、トリガーの一覧として null を渡す。<br>
     * <p>
     * ＜スクリプト例＞<br>
     * ログインユーザグループ "ware" のデータを削除する。<br>
     * grouping.deleteData({<br>
     *     grouping_cd: "A1"  // 削除データのグループコード<br>
     * }, "ware", []);<br>
     * 
     * @param args 削除するデータまたはグループコード
     * @param loginGroup グループのチェック処理を行う場合のログインユーザグループ
     * @param executePaths 実行トリガ一覧を格納する文字列配列
     * @return ValueObject
     */
	public Scriptable jsFunction_deleteData(Object args, Object loginGroup, Object executePaths){
		ModeChecker.checkOldMode();
		try {
			validateLoginGroup(loginGroup);
			// The code is resolved before the Grouping is created. An argument that is neither a
			// string nor an object gives a null code.
			String groupingCd = getDeleteGroupingCd(args);
			Grouping grouping = getGrouping((String)loginGroup);
			grouping.deleteData(groupingCd, getJsTriggers(executePaths));
		} catch (AppcomnException e) {
			return executeErrorAction(e);
		} catch (GroupingObjectException e) {
			return executeErrorAction(e);
		}
		return executeSuccessAction();
	}

	/**
	 * グループコードを取得する。<br>
	 * 
	 * @param args 削除するデータまたはグループコード
	 * @return グループコード
	 */
	private String getDeleteGroupingCd(Object args) {
		String result = null;
		// A plain string is taken as the group code itself.
		if(args instanceof String){
			result = (String)args;
		}else if(args instanceof Scriptable){
			Scriptable object = (Scriptable)args;
			// For an object, only its grouping_cd property is read, and other properties are
			// ignored.
			result = JsUtil.toString(object.get(GROUPING_CD, null));
		}
		return result;
	}

    /**
     * ユーザをグループに所属させる。<br>
     * 直接指定されたログインユーザグループに対して処理を実行する。<br>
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
     * <p>
     * 主所属フラグは文字列 "1" または "0" で指定する。<br>
     * <br>
     * ＜スクリプト例＞<br>
     * ログインユーザグループが "ware" のユーザコード001を "A1" グループに所属させる。<br>
     * grouping.setBelongInfo("001", "A1", "1", "02", "ware");<br>
     * 
     * @param user_cd  ユーザコード
     * @param grouping_cd グループコード
     * @param main_flag 所属フラグ
     * @param post_cd 役職コード
     * @param loginGroup グループのチェック処理を行う場合のログインユーザグループ
     * @return ValueObject
     */
	public Scriptable jsFunction_setBelongInfo(Object user_cd, Object grouping_cd, Object main_flag, Object post_cd, Object loginGroup){
		ModeChecker.checkOldMode();
		try {
			validateLoginGroup(loginGroup);
			// getMap silently leaves out any argument of an unsupported type instead of reporting
			// it.
			Map map = getMap(user_cd, grouping_cd, main_flag, post_cd);
			Grouping grouping = getGrouping((String)loginGroup);
			grouping.setAttachInfo(map);
		} catch (AppcomnException e) {
			return executeErrorAction(e);
		} catch (GroupingObjectException e) {
			return executeErrorAction(e);
		}
		return executeSuccessAction();
	}


    /**
     * ユーザをグループに所属させる。<br>
     * 直接指定されたログインユーザグループに対して処理を実行する。<br>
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
     * ログインユーザグループが "ware" のユーザコード001を "A1" グループに所属させる。<br>
     * grouping.setAttachInfo({<br>
     *     "user_cd": "001", // グループに所属させるユーザのユーザコード<br>
     *     "grouping_cd": "A1", // 所属するグループコード<br>
     *     "main_flag": 1, // 主所属フラグ (0:副所属、1：主所属)<br>
     *     "post_cd": "02"  // 役職コード<br>
     * }, "ware");<br>
     * 
     * @param belongInfoObject 所属情報の連想配列
     * @param loginGroup グループのチェック処理を行う場合のログインユーザグループ
     * @return ValueObject
     */
	public Scriptable jsFunction_setAttachInfo(
			Object belongInfoObject, Object loginGroup){
		ModeChecker.checkOldMode();
		try {
			validateLoginGroup(loginGroup);
			// Unlike setBelongInfo, the object's values are passed through unconverted, so
			// main_flag may be a number here.
			Map args = toMap((Scriptable)belongInfoObject);
			Grouping grouping = getGrouping((String)loginGroup);
			grouping.setAttachInfo(args);
		} catch (AppcomnException e) {
			return executeErrorAction(e);
		} catch (GroupingObjectException e) {
			return executeErrorAction(e);
		}
		return executeSuccessAction();
	}

	/**
	 * map に変換する。<br>
	 * 
	 * @param user_cd ユーザコード
	 * @param grouping_cd グループコード
	 * @param main_flag 主所属フラグ
	 * @param post_cd 役職コード
	 * @return map
	 */
	private Map getMap(Object user_cd, Object grouping_cd, Object main_flag, Object post_cd){
		// A key is added only when its argument is a string or null. Other types, such as the
		// number 1, leave the key out entirely.
		Map result = new HashMap();
		
		if(user_cd instanceof String || user_cd == null ){
			result.put(USER_CD, user_cd);
		}
		
		if(grouping_cd instanceof String || grouping_cd == null ){
			result.put(GROUPING_CD, grouping_cd);
		}
		
		if(main_flag instanceof String || main_flag == null ){
			// Only the strings "1" and "0" are mapped, to Integer 1 and 0. Any other string, or
			// null, leaves main_flag out of the map.
			if("1".equals(main_flag)){
				result.put(MAIN_FLAG, MAIN_FLAG_ONE);
			}else if("0".equals(main_flag)){
				result.put(MAIN_FLAG, MAIN_FLAG_ZERO);
			}
		}
		
		if(post_cd instanceof String || post_cd == null ){
			result.put(POST_CD, post_cd);
		}
		
		return result;
	}

    /**
     * ユーザの所属情報を削除する。<br>
     * 直接指定されたログインユーザグループに対して処理を実行する。<br>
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
     * <p>
     * ＜スクリプト例＞<br>
     * ログインユーザグループが "ware" のユーザコード001を "A1" グループの所属から外す。<br>
     * grouping.delBelongInfo("001", "A1", "1", "02", "ware");<br>
     * 
     * @param user_cd ユーザコード
     * @param grouping_cd グループコード
     * @param main_flag 所属フラグ
     * @param post_cd 役職コード
     * @param loginGroup グループのチェック処理を行う場合のログインユーザグループ
     * @return ValueObject
     */
	public Scriptable jsFunction_delBelongInfo(Object user_cd, Object grouping_cd, Object main_flag, Object post_cd, Object loginGroup){
		ModeChecker.checkOldMode();
		try {
			validateLoginGroup(loginGroup);
			Map map = getMap(user_cd, grouping_cd, main_flag, post_cd);
			Grouping grouping = getGrouping((String)loginGroup);
			grouping.delAttachInfo(map);
		} catch (AppcomnException e) {
			return executeErrorAction(e);
		} catch (GroupingObjectException e) {
			return executeErrorAction(e);
		}
		return executeSuccessAction();
	}

    /**
     * グループコードを指定してグループ構造の情報を取得する。<br>
     * ログインユーザグループが省略された場合は、セッションのログインユーザグループから取得する。<br>
     * 処理に失敗した場合は null を返す。<br>
     * <p>
     * ＜スクリプト例＞<br>
     * grouping.getStruct("A0");<br>
     * グループコードが"A0"のデータを取得する。<br>
     * 
     * @param grouping_cd グループコード
     * @param loginGroup グループのチェック処理を行う場合のログインユーザグループ
     * @return NativeArray
     * 
     * @scrdoc class : jp.co.eldeto.system.javascript.DataObject
     * @scrdoc res    : data
     * @scrdoc static : false
     * 
     */
	public Scriptable jsFunction_getStruct(Object grouping_cd, Object loginGroup) {
		// The old-mode check is skipped when the jump-up module is installed.
		if(!ModeChecker.isInstalledJumpUpModule()){
			ModeChecker.checkOldMode();
		}
		// Only undefined falls back to the session. An explicit null is kept and then fails
		// validation.
		if(loginGroup instanceof Undefined){
			try {
				SessionInfo sessionInfo = AccessSecurityManager.getInstance().getSessionInfo();
				// Without a session, loginGroup stays undefined and the validation below makes the
				// method return null.
				if(sessionInfo != null){
					loginGroup = sessionInfo.getLoginGroup();
				}
			} catch (AccessSecurityException e) {
				// Every failure path in getStruct returns null instead of an error result object.
				return null;
			}
		}
		
		try {
			validateLoginGroup(loginGroup);
			Grouping grouping = getGrouping((String)loginGroup);
			List list = grouping.getStruct(JsUtil.toString(grouping_cd));
			// A null list from getStruct is returned as null, not as an empty array.
			return toNativeArray(list);
		} catch (GroupingObjectException e) {
			return null;
		} catch (PropertyException e) {
			return null;
		} catch (NotAFunctionException e) {
			return null;
		} catch (JavaScriptException e) {
			return null;
		}
	}

	/**
	 * 役職情報を追加する。<br>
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
	 * 役職コード "100" で名前"部長１００" の役職情報を追加する。<br>
	 * grouping.insertPostData({<br>
	 *     post_cd  : "100",              // 役職コード<br>
	 *     post_name: "部長１００",       // 役職名<br>
	 *     memo     : "ware-post-100号", // 補足説明<br>
	 *     disp_order: 1                  // 表示順<br>
	 * }, "ware");<br>
	 * 
	 * @param postData 役職情報
	 * @param loginGroup グループのチェック処理を行う場合のログインユーザグループ
	 * @return ValueObject
	 */
	public Scriptable jsFunction_insertPostData(Scriptable postData, Object loginGroup){
		// The mode check runs outside the try, so its exceptions are not turned into error
		// results.
		ModeChecker.checkOldMode();
		try {
			validateLoginGroup(loginGroup);
			Map map = toMap(postData);
			Grouping grouping = getGrouping((String)loginGroup);
			grouping.insertPostData(map);
		} catch (AppcomnException e) {
			return executeErrorAction(e);
		} catch (GroupingObjectException e) {
			return executeErrorAction(e);
		}
		return executeSuccessAction();
	}
		
	/**
	 * 役職情報を更新する。<br>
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
	 * 役職コード "100" の役職情報を更新する。<br>
	 * grouping.updatePostData({<br>
	 *     post_cd  : "100",                // 役職コード<br>
	 *     post_name: "部長１００改",       // 役職名<br>
	 *     memo     : "ware-post-100号改", // 補足説明<br>
	 *     disp_order: 2                    // 表示順<br>
	 * }, "ware");<br>
	 * 
	 * @param postData 役職情報
	 * @param loginGroup グループのチェック処理を行う場合のログインユーザグループ
	 * @return ValueObject
	 */
	public Scriptable jsFunction_updatePostData(Scriptable postData, Object loginGroup) {
		ModeChecker.checkOldMode();
		try {
			validateLoginGroup(loginGroup);
			Map map = toMap(postData);
			Grouping grouping = getGrouping((String)loginGroup);
			grouping.updatePostData(map);
		} catch (AppcomnException e) {
			return executeErrorAction(e);
		} catch (GroupingObjectException e) {
			return executeErrorAction(e);
		}
		return executeSuccessAction();
	}

	/**
	 * 役職情報を削除する。<br>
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
	 * グループコード"A1"、役職コード"100"の役職情報を削除します。<br>
	 * grouping.deletePostData("A1", "100", "ware");<br>
	 * 
	 * @param grouping_cd グループコード
	 * @param post_cd 役職コード
	 * @param loginGroup グループのチェック処理を行う場合のログインユーザグループ
	 * @return ValueObject
	 */
	public Scriptable jsFunction_deletePostData(Object grouping_cd, Object post_cd, Object loginGroup){
		ModeChecker.checkOldMode();
		try {
			validateLoginGroup(loginGroup);
			Grouping grouping = getGrouping((String)loginGroup);
			grouping.deletePostData(JsUtil.toString(grouping_cd), JsUtil.toString(post_cd));
		} catch (AppcomnException e) {
			return executeErrorAction(e);
		} catch (GroupingObjectException e) {
			return executeErrorAction(e);
		}
		return executeSuccessAction();
	}
	
	/**
	 * Grouping インスタンスを取得する。 
	 * 
	 * @param loginGroup ログインユーザグループ
	 * @return Grouping
	 */
	private Grouping getGrouping(String loginGroup){
		// The factory comes from the shared cached instance. Each call still receives a new
		// Grouping.
		AbstractGroupingFactory factory = AbstractGroupingFactory.getInstance();
		return factory.createGrouping(loginGroup);
	}
	
	/**
	 * Scriptableオブジェクトを連想配列型のMapオブジェクトに変換する。<br>
	 * 
	 * @param args Scriptableオブジェクト
	 * @return Mapオブジェクト
	 */
	private Map toMap(Scriptable args) {
		Object[] ids = args.getIds();
		Map map = new HashMap();
		for(int i = 0; i < ids.length; i++){
			String id = (String)ids[i];
			// These three keys hold arrays. They are converted to String[], and a value that is
			// not an array becomes null.
			if("zone".equals(id) 
					|| "attribute".equals(id) 
					|| "channel".equals(id)){
				//NativeArrayの場合
				Scriptable array = (Scriptable)args.get(id, null);
				// Elements must be strings, or the conversion to String[] fails.
				String[] stringArray = toStringArray(array);
				map.put(id, stringArray);
			}else{
				map.put(id, args.get(id, null));
			}
		}
		return map;
	}
	
	/**
	 * スクリプト上のトリガ一覧を文字列配列に変換して返す。<br>
	 * 
	 * @param executePaths 実行トリガ一覧
	 * @return 変換された実トリガ一覧
	 */
	private String[] getJsTriggers(Object executePaths){
		// Anything other than an array, including a missing argument or a string, yields a null
		// trigger list.
		return (executePaths instanceof Scriptable) ? toStringArray((Scriptable)executePaths) : null;
	}
	
	/**
	 * Scriptableオブジェクトを文字列配列型に変換する。<br>
	 * 
	 * @param array Scriptableオブジェクト
	 * @return 文字列配列（配列でない場合は null）
	 */
	private String[] toStringArray(Scriptable array){
		// The check is false for null and for non-array objects, so both return null.
		if (!(array instanceof NativeArray)){
			return null;
		}
		Object[] ids = array.getIds();
		
		ArrayList list = new ArrayList();
		for(int i = 0; i < ids.length; i++){
			// Only numeric ids are read, so named properties set on an array are skipped. For
			// example, ["a","b"] becomes {"a","b"}.
			if(ids[i] instanceof Number){
				Number id = (Number)ids[i];
				list.add(array.get(id.intValue(), null));
			}
		}
		// Every element must be a String, otherwise toArray throws ArrayStoreException.
		return (String[])list.toArray(new String[list.size()]);
	}
	
    /**
     * ログインユーザグループが渡されたか否かのチェックを行う。<br>
     * 
     * @param loginGroup ログインユーザグループ
     * @throws GroupingObjectException ログインユーザグループが文字列でない場合に発生する
     */
    private void validateLoginGroup(Object loginGroup) throws GroupingObjectException{
    	if(!(loginGroup instanceof String)){
    		String message = GroupingObjectMessageUtil.getMessage("not.found.login_group");
			throw new GroupingObjectException(message);
    	}
    }

	/**
	 * 異常終了時のアクションを実行する。<br>
	 * 
	 * @param e 発生した例外
	 * @return ValueObject
	 */
	private ValueObject executeErrorAction(Exception e){
		// The exception is logged with its stack trace, while the script receives only its
		// message, with code -1.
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
	
	/**
	 * NativeArray に変換する。<br>
	 * 
	 * @param structs グループ構造体リスト
	 * @return NativeArray（リストが null の場合は null）
	 */
	private NativeArray toNativeArray(List structs) throws PropertyException, NotAFunctionException, JavaScriptException{
		if(structs == null)
			return null;

		// The array starts empty and grows as indexed entries are put into it.
		NativeArray array = RuntimeObject.newArrayInstance(0);

		for (int i = 0; i < structs.size(); i++) {
			// Each map is wrapped in a ValueObject at the same index, so the order of the list is
			// kept.
			array.put(i, array, new ValueObject((Map)structs.get(i)));
		}
		return array;
	}
	
}
