/*
 * Exposes role administration to scripts as the JavaScript object RoleInfoManager by wrapping one
 * RoleInfoManager per instance. The object is built through jsConstructor, which requires a new
 * expression and gives each instance its own fresh manager. Each script-facing method follows the
 * same path. It checks argument types and throws IllegalArgumentException carrying a message code
 * when they are wrong. It then converts the arguments to Java values, calls the matching manager
 * method, and wraps the outcome in a ResultObject. An AdminException from the manager is logged
 * under a per-method code and returned inside the ResultObject rather than thrown, so scripts see
 * argument mistakes as exceptions and storage failures as result values. Role lists are turned
 * into JavaScript arrays through createRoleInfos, and plain values go through ConversionUtil.
 */
package jp.co.eldeto.system.admin.role.javascript;

import java.util.Date;
import java.util.List;

import jp.co.eldeto.foundation.admin.exception.AdminException;
import jp.co.eldeto.foundation.admin.role.RoleInfoManager;
import jp.co.eldeto.foundation.admin.role.model.RoleInfo;
import jp.co.eldeto.foundation.log.MessageCodeLogger;
import jp.co.eldeto.system.admin.role.javascript.message.AdminRoleJsLog;
import jp.co.eldeto.system.admin.role.javascript.model.RoleInfoObject;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.ResultObject;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.Undefined;
import jp.co.eldeto.system.javascript.annotations.JSFunction;
import jp.co.eldeto.system.javascript.annotations.JavascriptAPI;
import jp.co.eldeto.system.javascript.exchange.ConversionUtil;
import jp.co.eldeto.system.javascript.imapi.JsUtil;

/**
 * 権限情報管理 ネイティブオブジェクト
 *
 */
@JavascriptAPI(
	componentCategory = "basic"
    ,name = "RoleInfoManager"
)
public class RoleInfoManagerObject extends ScriptableObject {

    /** UID */
	private static final long serialVersionUID = -1717966153337143912L;

    /** ロガー */
    private static final MessageCodeLogger LOGGER = MessageCodeLogger.getLogger(RoleInfoManagerObject.class);

    /** クラス名 */
    private static final String CLASS_NAME = "RoleInfoManager";

    /** 権限情報管理 */
    private transient RoleInfoManager manager;


//======== コンストラクタ＆必須メソッド ========//
    /**
     * コンストラクタ
     */
	public RoleInfoManagerObject(){}

    /**
     * コンストラクタ
     * @param manager 権限情報管理
     */
	private RoleInfoManagerObject(RoleInfoManager manager){
		// This private constructor is the only place the transient manager field is set, and
		// jsConstructor is its only caller. Because the field is transient, it is not part of the
		// serialized form of the object.
		this.manager = manager;
	}

/**
 * 権限情報管理オブジェクト
 * (ドキュメント生成用のダミーメソッド。生成はjsConstructorで行います)
 * @constructor
 */
public static void jsConst_RoleInfoManager(){}

    /**
     * コンストラクタ
     * @param cx Context
     * @param args 引数
     * @param funObj 関数オブジェクト
     * @param inNewExpr new生成フラグ
     * @return RoleInfoManagerObject
     */
	public static Object jsConstructor
					(Context cx, Object[] args, Function funObj, boolean inNewExpr) {
    	// inNewExpr is false when a script calls RoleInfoManager(...) as a plain function. That
    	// call is rejected, so a script can only get a usable instance through new, which goes on
    	// to attach a manager.
    	if (!inNewExpr) {
            // Called as a function
			throw new IllegalArgumentException(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20001.getWithCode());
        }

		// Every new expression creates a separate RoleInfoManager, so two script-side instances
		// share no manager object through this class.
		return new RoleInfoManagerObject(new RoleInfoManager());
    }


//================================================================================
// Protected/Private method
//================================================================================
	/**
	 * RoleInfoを変換
	 * @param scope スコープ
	 * @param roleInfos RoleInfo
	 * @return 変換後データ
	 */
	protected static Object createRoleInfos(Scriptable scope, List<RoleInfo> roleInfos){
		// A null list becomes the NOT_FOUND sentinel rather than an array, so a script can tell
		// "no result" apart from an empty list. An empty list falls through and yields an empty
		// JavaScript array.
		if(roleInfos == null){
			return NOT_FOUND;
		}
		// The array is sized exactly to the list, and i tracks the next free slot. For example, a
		// list of three roles fills infos[0], infos[1] and infos[2], and i ends at 3.
		Object[] infos = new Object[roleInfos.size()];
		int i = 0;
		for(RoleInfo roleInfo : roleInfos){
			// Each RoleInfo is converted with the same scope that is passed in, so every element
			// object belongs to the scope of the array that holds it.
			infos[i++] = RoleInfoObject.createRoleInfoObject(scope, roleInfo);
		}
		// JsUtil builds the JavaScript array in the given scope. The callers pass this as the
		// scope, so the array belongs to this object's scope.
		return JsUtil.newArray(scope, infos);
	}


//================================================================================
// マッピングメソッド
//================================================================================
	/**
	 * 権限情報（権限詳細情報を除く）をデータベースに登録します。<br>
	 * 権限情報がすでに登録されている場合、エラーとなります。
	 * @param roleInfo 権限情報
	 * @return ResultObject<br>
	 *     ・エラーが発生しなかった場合、戻り値は存在しません。<br>
	 *     ・エラーが発生した場合、AdminExceptionが戻り値となります。<br>
	 *         →error.message : メッセージ<br>
	 *         ->error.messageKey : メッセージキー<br>
	 *         →error.location : 例外発生場所<br>
	 */
    @JSFunction
	public Scriptable addRoleInfo(Object roleInfo){
    	// Only a JavaScript object (a Scriptable) is accepted. Strings, numbers, null and
    	// undefined are rejected here, before any conversion or database work is attempted.
    	if(!(roleInfo instanceof Scriptable)){
			throw new IllegalArgumentException(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20002.getWithCode());
		}
		// The conversion runs before the try block, so anything it throws propagates to the script
		// as is and is not wrapped in a ResultObject.
		RoleInfo roleInfoConvert = RoleInfoObject.createRoleInfo((Scriptable)roleInfo);

		//実行
		try{
			// NOT_FOUND is passed as the value to mean "no return value". The script receives a
			// ResultObject with no data when the insert succeeds.
			this.manager.addRoleInfo(roleInfoConvert);
			return new ResultObject(NOT_FOUND, this);
		}
		catch(AdminException e){
	        // Each method logs under its own message code, and here that code is 20003. The
	        // exception itself is returned so the script can read error.message, error.messageKey
	        // and error.location instead of catching an exception.
	        LOGGER.write(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20003, e);
	        return new ResultObject(e, this);
		}
	}

	/**
	 * 親となる権限IDと子となる権限IDの関係を権限詳細情報に保存します。<br>
	 * データベースには直接登録しません。
	 * @param roleId 親となる権限ID
	 * @param subRoleId 子となる権限ID
	 * @return ResultObject<br>
	 *     ・エラーが発生しなかった場合、戻り値は存在しません。<br>
	 *     ・エラーが発生した場合、AdminExceptionが戻り値となります。<br>
	 *         →error.message : メッセージ<br>
	 *         ->error.messageKey : メッセージキー<br>
	 *         →error.location : 例外発生場所<br>
	 */
    @JSFunction
	public Scriptable addSubRoleInfo(Object roleId, Object subRoleId){
    	// roleId is checked before subRoleId. When both are wrong, only the roleId code (20004) is
    	// reported.
    	if(!(roleId instanceof String)){
			throw new IllegalArgumentException(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20004.getWithCode());
		}
    	String roleIdConvert = (String)roleId;

    	// subRoleId must also be a java.lang.String. A null or undefined child ID stops the call
    	// here with code 20005.
    	if(!(subRoleId instanceof String)){
			throw new IllegalArgumentException(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20005.getWithCode());
		}
    	String subRoleIdConvert = (String)subRoleId;

		//実行
		try{
			// The manager records the parent-child link, and this method adds no checks of its own
			// on the pair, such as whether the two IDs are the same.
			this.manager.addSubRoleInfo(roleIdConvert, subRoleIdConvert);
			return new ResultObject(NOT_FOUND, this);
		}
		catch(AdminException e){
	        LOGGER.write(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20006, e);
	        return new ResultObject(e, this);
		}
	}

	/**
	 * 指定された権限があれば参照権限、更新権限とみなす
	 * @param nestRoleIds ROLE_ID一覧
	 * @param roleIds アカウントに割り当てられている権限一覧
	 * @return ResultObject<br>
	 *     ・エラーが発生しなかった場合、戻り値は判定結果（Boolean）が戻り値となります。<br>
	 *         <ul>
	 *         <li>true ： 存在する<br>
	 *         <li>false ： 存在しない<br>
	 *         </ul>
	 *     ・エラーが発生した場合、AdminExceptionが戻り値となります。<br>
	 *         →error.message : メッセージ<br>
	 *         ->error.messageKey : メッセージキー<br>
	 *         →error.location : 例外発生場所<br>
	 */
    @JSFunction
	public Scriptable certify(Object nestRoleIds, Object roleIds){
    	// nestRoleIds only has to be a Scriptable, such as a JavaScript array. It is not
    	// restricted to NativeArray, unlike getRoleInfosByRoleIds, and ConversionUtil does the
    	// actual conversion to String[].
    	if(!(nestRoleIds instanceof Scriptable)){
			throw new IllegalArgumentException(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20007.getWithCode());
		}
    	// ConversionUtil decides how the JavaScript value maps to String[]. The type check above
    	// only guarantees that the input is an object.
    	String[] nestRoleIdsConvert = ConversionUtil.jsToJava(nestRoleIds, String[].class);

    	// The second list is checked only after the first has been converted. A bad nestRoleIds
    	// therefore throws before roleIds is even inspected.
    	if(!(roleIds instanceof Scriptable)){
			throw new IllegalArgumentException(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20008.getWithCode());
		}
    	String[] roleIdsConvert = ConversionUtil.jsToJava(roleIds, String[].class);

		//実行
		try{
			// The manager compares the two ID lists and returns a single boolean. ConversionUtil
			// turns it into a JavaScript boolean scoped to this object.
			boolean result = this.manager.certify(nestRoleIdsConvert, roleIdsConvert);
			return new ResultObject(ConversionUtil.javaToJs(result, this), (Scriptable)this);
		}
		catch(AdminException e){
	        LOGGER.write(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20009, e);
	        return new ResultObject(e, this);
		}
	}

	/**
	 * 指定されたROLE_IDに対応するデータが存在するか否かを確認します。
	 * @param roleId 検索対象のROLE_ID
	 * @return ResultObject<br>
	 *     ・エラーが発生しなかった場合、戻り値は判定結果（Boolean）が戻り値となります。<br>
	 *         <ul>
	 *         <li>true ： 存在する<br>
	 *         <li>false ： 存在しない<br>
	 *         </ul>
	 *     ・エラーが発生した場合、AdminExceptionが戻り値となります。<br>
	 *         →error.message : メッセージ<br>
	 *         ->error.messageKey : メッセージキー<br>
	 *         →error.location : 例外発生場所<br>
	 */
    @JSFunction
	public Scriptable contains(Object roleId){
    	// Only java.lang.String passes this check. Numbers, null and undefined from the script are
    	// rejected with code 20010 instead of being coerced to text.
    	if(!(roleId instanceof String)){
			throw new IllegalArgumentException(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20010.getWithCode());
		}
    	String roleIdConvert = (String)roleId;

		try{
			// The boolean from the manager is converted with ConversionUtil so the script sees a
			// JavaScript boolean inside the ResultObject.
			boolean result = this.manager.contains(roleIdConvert);
			return new ResultObject(ConversionUtil.javaToJs(result, this), (Scriptable)this);
		}
		catch(AdminException e){
	        LOGGER.write(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20011, e);
	        return new ResultObject(e, this);
		}
	}

	/**
	 * 権限カテゴリが存在するか否かを確認
	 * @param category 権限カテゴリ
	 * @return ResultObject<br>
	 *     ・エラーが発生しなかった場合、戻り値は判定結果（Boolean）が戻り値となります。<br>
	 *         <ul>
	 *         <li>true ： 存在する<br>
	 *         <li>false ： 存在しない<br>
	 *         </ul>
	 *     ・エラーが発生した場合、AdminExceptionが戻り値となります。<br>
	 *         →error.message : メッセージ<br>
	 *         ->error.messageKey : メッセージキー<br>
	 *         →error.location : 例外発生場所<br>
	 */
    @JSFunction
	public Scriptable containsCategory(Object category){
    	// The category must arrive as a string. Any other type throws code 20012 before the
    	// manager is called.
    	if(!(category instanceof String)){
			throw new IllegalArgumentException(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20012.getWithCode());
		}
    	String categoryConvert = (String)category;

		try{
			// The manager answers whether the category exists, and the result is wrapped exactly
			// like contains.
			boolean result = this.manager.containsCategory(categoryConvert);
			return new ResultObject(ConversionUtil.javaToJs(result, this), (Scriptable)this);
		}
		catch(AdminException e){
	        LOGGER.write(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20013, e);
	        return new ResultObject(e, this);
		}
	}

	/**
	 * 指定した権限名のデータが存在するか否かを確認します。<br>
	 * 例外権限IDを省略した場合は、例外権限IDなしで確認します。
	 * @param roleName 権限名
	 * @param exceptRoleId 例外権限ID
	 * @return ResultObject<br>
	 *     ・エラーが発生しなかった場合、戻り値は判定結果（Boolean）が戻り値となります。<br>
	 *         <ul>
	 *         <li>true ： 存在する<br>
	 *         <li>false ： 存在しない<br>
	 *         </ul>
	 *     ・エラーが発生した場合、AdminExceptionが戻り値となります。<br>
	 *         →error.message : メッセージ<br>
	 *         ->error.messageKey : メッセージキー<br>
	 *         →error.location : 例外発生場所<br>
	 */
    @JSFunction
	public Scriptable containsRoleName(Object roleName, Object exceptRoleId){
    	// When the script omits the second argument, it arrives as Undefined, and the call is
    	// handed to the private one-argument overload. That check runs before roleName is
    	// validated, so a bad roleName reports code 20059 when exceptRoleId is omitted and code
    	// 20014 when it is given.
    	if(exceptRoleId instanceof Undefined){
    		return this.containsRoleName(roleName);
    	}

    	// This point is reached only when exceptRoleId was supplied, so this path validates
    	// roleName with its own code.
    	if(!(roleName instanceof String)){
			throw new IllegalArgumentException(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20014.getWithCode());
		}
    	String roleNameConvert = (String)roleName;

    	// A JavaScript null for exceptRoleId is not Undefined, so it is not routed to the
    	// one-argument form. It lands here and is rejected with code 20015.
    	if(!(exceptRoleId instanceof String)){
			throw new IllegalArgumentException(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20015.getWithCode());
		}
    	String exceptRoleIdConvert = (String)exceptRoleId;

		try{
			// The manager checks for the name while excluding the given role ID. For example,
			// containsRoleName("Admin", "R1") asks whether a role other than R1 already uses the
			// name "Admin".
			boolean result = this.manager.containsRoleName(roleNameConvert, exceptRoleIdConvert);
			return new ResultObject(ConversionUtil.javaToJs(result, this), (Scriptable)this);
		}
		catch(AdminException e){
	        LOGGER.write(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20016, e);
	        return new ResultObject(e, this);
		}
	}
	/** ダミーのオーバーロード（常にnullを返します） */
	public Scriptable containsRoleName(Object roleName, String dummy){ return null;}

	/**
	 * すべてのカテゴリ付加を削除します。
	 * @return ResultObject<br>
	 *     ・エラーが発生しなかった場合、戻り値は存在しません。<br>
	 *     ・エラーが発生した場合、AdminExceptionが戻り値となります。<br>
	 *         →error.message : メッセージ<br>
	 *         ->error.messageKey : メッセージキー<br>
	 *         →error.location : 例外発生場所<br>
	 */
    @JSFunction
	public Scriptable deleteCategories(){
		// This method takes no arguments, so there is nothing to validate, and it removes every
		// category assignment in one manager call.
		try{
			this.manager.deleteCategories();
			return new ResultObject(NOT_FOUND, this);
		}
		catch(AdminException e){
	        LOGGER.write(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20017, e);
	        return new ResultObject(e, this);
		}
	}

	/**
	 * 指定したカテゴリを権限から削除します。
	 * @param category カテゴリ
	 * @return ResultObject<br>
	 *     ・エラーが発生しなかった場合、戻り値は存在しません。<br>
	 *     ・エラーが発生した場合、AdminExceptionが戻り値となります。<br>
	 *         →error.message : メッセージ<br>
	 *         ->error.messageKey : メッセージキー<br>
	 *         →error.location : 例外発生場所<br>
	 */
    @JSFunction
	public Scriptable deleteCategory(Object category){
    	// The category to delete must be a string. Otherwise code 20018 is thrown and nothing is
    	// deleted.
    	if(!(category instanceof String)){
			throw new IllegalArgumentException(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20018.getWithCode());
		}
    	String categoryConvert = (String)category;

		try{
			// On success the script gets an empty ResultObject (NOT_FOUND), the same as the other
			// write operations.
			this.manager.deleteCategory(categoryConvert);
			return new ResultObject(NOT_FOUND, this);
		}
		catch(AdminException e){
	        LOGGER.write(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20019, e);
	        return new ResultObject(e, this);
		}
	}

	/**
	 * 指定したROLE_IDに対応する権限情報（権限詳細情報含む）をデータベースより物理削除します。
	 * @param roleId 削除対象のROLE_ID
	 * @return ResultObject<br>
	 *     ・エラーが発生しなかった場合、戻り値は存在しません。<br>
	 *     ・エラーが発生した場合、AdminExceptionが戻り値となります。<br>
	 *         →error.message : メッセージ<br>
	 *         ->error.messageKey : メッセージキー<br>
	 *         →error.location : 例外発生場所<br>
	 */
    @JSFunction
	public Scriptable deleteRoleInfo(Object roleId){
    	// The role ID is required as a string. A missing or non-string ID throws before any
    	// deletion is attempted.
    	if(!(roleId instanceof String)){
			throw new IllegalArgumentException(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20020.getWithCode());
		}
    	String roleIdConvert = (String)roleId;

		try{
			// The manager removes the role together with its detail entries. This wrapper only
			// relays success or the AdminException.
			this.manager.deleteRoleInfo(roleIdConvert);
			return new ResultObject(NOT_FOUND, this);
		}
		catch(AdminException e){
	        LOGGER.write(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20021, e);
	        return new ResultObject(e, this);
		}
	}

	/**
	 * すべての権限情報（権限詳細情報含む）をデータベースより物理削除します。
	 * @return ResultObject<br>
	 *     ・エラーが発生しなかった場合、戻り値は存在しません。<br>
	 *     ・エラーが発生した場合、AdminExceptionが戻り値となります。<br>
	 *         →error.message : メッセージ<br>
	 *         ->error.messageKey : メッセージキー<br>
	 *         →error.location : 例外発生場所<br>
	 */
    @JSFunction
	public Scriptable deleteRoleInfos(){
		// This call deletes every role in a single manager call, with no confirmation or
		// arguments, so a script calling it clears all role data.
		try{
			this.manager.deleteRoleInfos();
			return new ResultObject(NOT_FOUND, this);
		}
		catch(AdminException e){
	        LOGGER.write(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20022, e);
	        return new ResultObject(e, this);
		}
	}

	/**
	 * 指定した親ROLE_IDと子ROLE_IDの対応情報を権限詳細情報から削除します。<br>
	 * 権限情報からは物理削除しません。
	 * @param roleId 親ROLE_ID
	 * @param subRoleId 子ROLE_ID
	 * @return ResultObject<br>
	 *     ・エラーが発生しなかった場合、戻り値は存在しません。<br>
	 *     ・エラーが発生した場合、AdminExceptionが戻り値となります。<br>
	 *         →error.message : メッセージ<br>
	 *         ->error.messageKey : メッセージキー<br>
	 *         →error.location : 例外発生場所<br>
	 */
    @JSFunction
	public Scriptable deleteSubRoleInfo(Object roleId, Object subRoleId){
    	// The parent ID is validated first. Its failure is reported with code 20023 even if
    	// subRoleId is also invalid.
    	if(!(roleId instanceof String)){
			throw new IllegalArgumentException(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20023.getWithCode());
		}
    	String roleIdConvert = (String)roleId;

    	// The child ID is validated second, with code 20024.
    	if(!(subRoleId instanceof String)){
			throw new IllegalArgumentException(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20024.getWithCode());
		}
    	String subRoleIdConvert = (String)subRoleId;

		try{
			// Only the single link between this parent and this child is removed, through the
			// manager.
			this.manager.deleteSubRoleInfo(roleIdConvert, subRoleIdConvert);
			return new ResultObject(NOT_FOUND, this);
		}
		catch(AdminException e){
	        LOGGER.write(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20025, e);
	        return new ResultObject(e, this);
		}
	}
	/**
	 * 指定したROLE_IDに紐づいた権限詳細情報から対応情報を削除します。<br>
	 * （指定したROLE_IDが親に設定された情報を削除します）<br>
	 * 権限情報からは物理削除しません。
	 * @param roleId ROLE_ID
	 * @return ResultObject<br>
	 *     ・エラーが発生しなかった場合、戻り値は存在しません。<br>
	 *     ・エラーが発生した場合、AdminExceptionが戻り値となります。<br>
	 *         →error.message : メッセージ<br>
	 *         ->error.messageKey : メッセージキー<br>
	 *         →error.location : 例外発生場所<br>
	 */
    @JSFunction
	public Scriptable deleteSubRoleInfos(Object roleId){
    	// A single parent ID is expected as a string, and code 20026 is thrown otherwise.
    	if(!(roleId instanceof String)){
			throw new IllegalArgumentException(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20026.getWithCode());
		}
    	String roleIdConvert = (String)roleId;

		try{
			// The manager removes every link in which this role is the parent. The script receives
			// no count of the removed links.
			this.manager.deleteSubRoleInfos(roleIdConvert);
			return new ResultObject(NOT_FOUND, this);
		}
		catch(AdminException e){
	        LOGGER.write(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20027, e);
	        return new ResultObject(e, this);
		}
	}

	/**
	 * 指定したROLE_IDと関係のある全ての親のROLE_IDを戻します。
	 * @param roleId 指定ROLE_ID
	 * @return ResultObject<br>
	 *     ・エラーが発生しなかった場合、戻り値はROLE_ID一覧（List）が戻り値となります。<br>
	 *     ・エラーが発生した場合、AdminExceptionが戻り値となります。<br>
	 *         →error.message : メッセージ<br>
	 *         ->error.messageKey : メッセージキー<br>
	 *         →error.location : 例外発生場所<br>
	 */
    @JSFunction
	public Scriptable getAllParentRoleIds(Object roleId){
    	// The role ID must be a string, and code 20028 is thrown otherwise.
    	if(!(roleId instanceof String)){
			throw new IllegalArgumentException(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20028.getWithCode());
		}
    	String roleIdConvert = (String)roleId;

		try{
			// The List of parent IDs is converted straight through ConversionUtil. Unlike
			// createRoleInfos, there is no special mapping of a null list to NOT_FOUND here.
			List<String> result = this.manager.getAllParentRoleIds(roleIdConvert);
			return new ResultObject(ConversionUtil.javaToJs(result, this), (Scriptable)this);
		}
		catch(AdminException e){
	        LOGGER.write(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20029, e);
	        return new ResultObject(e, this);
		}
	}

	/**
	 * 指定したROLE_IDと関係のある全ての子のROLE_IDを戻します。
	 * @param roleId 指定ROLE_ID
	 * @return ResultObject<br>
	 *     ・エラーが発生しなかった場合、戻り値はROLE_ID一覧（List）が戻り値となります。<br>
	 *     ・エラーが発生した場合、AdminExceptionが戻り値となります。<br>
	 *         →error.message : メッセージ<br>
	 *         ->error.messageKey : メッセージキー<br>
	 *         →error.location : 例外発生場所<br>
	 */
    @JSFunction
	public Scriptable getAllSubRoleIds(Object roleId){
    	// The role ID must be a string, and code 20030 is thrown otherwise.
    	if(!(roleId instanceof String)){
			throw new IllegalArgumentException(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20030.getWithCode());
		}
    	String roleIdConvert = (String)roleId;

		try{
			// Like getAllParentRoleIds, the returned list is converted as is by ConversionUtil,
			// this time for the child direction.
			List<String> result = this.manager.getAllSubRoleIds(roleIdConvert);
			return new ResultObject(ConversionUtil.javaToJs(result, this), (Scriptable)this);
		}
		catch(AdminException e){
	        LOGGER.write(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20031, e);
	        return new ResultObject(e, this);
		}
	}

	/**
	 * 登録されている権限カテゴリを取得します。
	 * @return ResultObject<br>
	 *     ・エラーが発生しなかった場合、戻り値はカテゴリ一覧（List）が戻り値となります。<br>
	 *     ・エラーが発生した場合、AdminExceptionが戻り値となります。<br>
	 *         →error.message : メッセージ<br>
	 *         ->error.messageKey : メッセージキー<br>
	 *         →error.location : 例外発生場所<br>
	 */
    @JSFunction
	public Scriptable getCategories(){
		// No input is needed. The category list from the manager is converted to a JavaScript
		// value in one step.
		try{
			List<String> result = this.manager.getCategories();
			return new ResultObject(ConversionUtil.javaToJs(result, this), (Scriptable)this);
		}
		catch(AdminException e){
	        LOGGER.write(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20032, e);
	        return new ResultObject(e, this);
		}
	}

	/**
	 * 指定した権限カテゴリに存在する権限情報共通セットの数（件数）を取得します。<br>
	 * @param category 権限カテゴリ
	 * @return ResultObject<br>
	 * 戻り値は以下のとおりです。<br>
	 * ・エラーが発生しなかった場合、戻り値は権限情報共通セットの件数（int値）<br>
	 * ・エラーが発生した場合、AdminExceptionが戻り値となります。<br>
	 *         →error.message : メッセージ<br>
	 *         ->error.messageKey : メッセージキー<br>
	 *         →error.location : 例外発生場所<br>
	 * @deprecated 非推奨です。
	 */
	@Deprecated
    @JSFunction
	public Scriptable getCategoryCount(Object category){
    	// This check and the catch below use the same codes, 20033 and 20034, as
    	// getRoleInfoCountByCategory. A log entry with those codes can therefore come from either
    	// method, even though each calls a different manager method.
    	if(!(category instanceof String)){
			throw new IllegalArgumentException(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20033.getWithCode());
		}
    	String categoryConvert = (String)category;

		try{
			// The int count is boxed and converted by ConversionUtil, so the script receives a
			// JavaScript number.
			int result = this.manager.getCategoryCount(categoryConvert);
			return new ResultObject(ConversionUtil.javaToJs(result, this), (Scriptable)this);
		}
		catch(AdminException e){
	        LOGGER.write(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20034, e);
	        return new ResultObject(e, this);
		}
	}

	/**
	 * JavaScriptオブジェクトのクラス名を取得します。
	 * @return String クラス名
	 */
    public String getClassName(){
    	// The class name returned is the constant "RoleInfoManager", which matches the name in the
    	// JavascriptAPI annotation rather than the Java class name.
    	return CLASS_NAME;
    }

	/**
	 * 指定したROLE_IDに係る全ての親のROLE_IDを戻します。
	 * @param roleId 指定ROLE_ID
	 * @return ResultObject<br>
	 *     ・エラーが発生しなかった場合、戻り値は親ROLE_ID一覧（List）が戻り値となります。<br>
	 *     ・エラーが発生した場合、AdminExceptionが戻り値となります。<br>
	 *         →error.message : メッセージ<br>
	 *         ->error.messageKey : メッセージキー<br>
	 *         →error.location : 例外発生場所<br>
	 */
    @JSFunction
	public Scriptable getParentRoleIds(Object roleId){
    	// The role ID must be a string, and code 20035 is thrown otherwise.
    	if(!(roleId instanceof String)){
			throw new IllegalArgumentException(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20035.getWithCode());
		}
    	String roleIdConvert = (String)roleId;

		try{
			// The manager's list of parent IDs for this role is converted with ConversionUtil, the
			// same way as in the getAll variant.
			List<String> result = this.manager.getParentRoleIds(roleIdConvert);
			return new ResultObject(ConversionUtil.javaToJs(result, this), (Scriptable)this);
		}
		catch(AdminException e){
	        LOGGER.write(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20036, e);
	        return new ResultObject(e, this);
		}
	}

	/**
	 * 登録されている全てのROLE_IDの配列を取得します。
	 * @return ResultObject<br>
	 *     ・エラーが発生しなかった場合、戻り値はROLE_ID一覧（List）が戻り値となります。<br>
	 *     ・エラーが発生した場合、AdminExceptionが戻り値となります。<br>
	 *         →error.message : メッセージ<br>
	 *         ->error.messageKey : メッセージキー<br>
	 *         →error.location : 例外発生場所<br>
	 */
    @JSFunction
	public Scriptable getRoleIds(){
		// No arguments are taken. Every registered role ID comes back as a list converted for the
		// script.
		try{
			List<String> result = this.manager.getRoleIds();
			return new ResultObject(ConversionUtil.javaToJs(result, this), (Scriptable)this);
		}
		catch(AdminException e){
	        LOGGER.write(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20037, e);
	        return new ResultObject(e, this);
		}
	}

	/**
	 * 指定したROLE_IDに対応する権限情報（権限詳細情報は含みません）を戻します。
	 * @param roleId ROLE_ID
	 * @return ResultObject<br>
	 *     ・エラーが発生しなかった場合、戻り値は権限情報となります。存在しない場合、戻り値は存在しません。<br>
	 *     ・エラーが発生した場合、AdminExceptionが戻り値となります。<br>
	 *         →error.message : メッセージ<br>
	 *         ->error.messageKey : メッセージキー<br>
	 *         →error.location : 例外発生場所<br>
	 */
    @JSFunction
	public Scriptable getRoleInfo(Object roleId){
    	// The role ID must be a string, and code 20038 is thrown otherwise.
    	if(!(roleId instanceof String)){
			throw new IllegalArgumentException(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20038.getWithCode());
		}
    	String roleIdConvert = (String)roleId;

		try{
			// The manager's RoleInfo is passed straight into createRoleInfoObject. A null
			// converted object is then checked, so a missing role reaches the script as NOT_FOUND
			// rather than null.
			Object result = RoleInfoObject.createRoleInfoObject(this, this.manager.getRoleInfo(roleIdConvert));
			if(result == null){
				return new ResultObject(NOT_FOUND, this);
			}
			return new ResultObject(result, this);
		}
		catch(AdminException e){
	        LOGGER.write(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20039, e);
	        return new ResultObject(e, this);
		}
	}

	/**
	 * 登録されている権限情報（権限詳細情報を除く）の数を取得します。
	 * @return ResultObject<br>
	 * 戻り値は以下のとおりです。<br>
	 * ・エラーが発生しなかった場合、戻り値は権限情報の数（int値）<br>
	 * ・エラーが発生した場合、AdminExceptionが戻り値となります。<br>
	 *         →error.message : メッセージ<br>
	 *         ->error.messageKey : メッセージキー<br>
	 *         →error.location : 例外発生場所<br>
	 */
    @JSFunction
	public Scriptable getRoleInfoCount(){
		// No arguments are taken. The int count from the manager becomes a JavaScript number.
		try{
			int result = this.manager.getRoleInfoCount();
			return new ResultObject(ConversionUtil.javaToJs(result, this), (Scriptable)this);
		}
		catch(AdminException e){
	        LOGGER.write(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20040, e);
	        return new ResultObject(e, this);
		}
	}

	/**
	 * 指定した権限カテゴリに存在する権限情報共通セットの数（件数）を取得します。<br>
	 * @param category 権限カテゴリ
	 * @return ResultObject<br>
	 * 戻り値は以下のとおりです。<br>
	 * ・エラーが発生しなかった場合、戻り値は権限情報共通セットの件数（int値）<br>
	 * ・エラーが発生した場合、AdminExceptionが戻り値となります。<br>
	 *         →error.message : メッセージ<br>
	 *         ->error.messageKey : メッセージキー<br>
	 *         →error.location : 例外発生場所<br>
	 */
    @JSFunction
	public Scriptable getRoleInfoCountByCategory(Object category){
    	// This method shares codes 20033 and 20034 with the deprecated getCategoryCount, but it
    	// delegates to getRoleInfoCountByCategory on the manager.
    	if(!(category instanceof String)){
			throw new IllegalArgumentException(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20033.getWithCode());
		}
    	String categoryConvert = (String)category;

		try{
			int result = this.manager.getRoleInfoCountByCategory(categoryConvert);
			return new ResultObject(ConversionUtil.javaToJs(result, this), (Scriptable)this);
		}
		catch(AdminException e){
	        LOGGER.write(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20034, e);
	        return new ResultObject(e, this);
		}
	}

	/**
	 * 登録されている全ての権限情報（権限詳細情報は含まない）を取得します。
	 * @return ResultObject<br>
	 *     ・エラーが発生しなかった場合、戻り値は権限情報一覧（List）が戻り値となります。<br>
	 *     ・エラーが発生した場合、AdminExceptionが戻り値となります。<br>
	 *         →error.message : メッセージ<br>
	 *         ->error.messageKey : メッセージキー<br>
	 *         →error.location : 例外発生場所<br>
	 */
    @JSFunction
	public Scriptable getRoleInfos(){
		// createRoleInfos handles the conversion. A null list from the manager becomes NOT_FOUND,
		// and each RoleInfo becomes a script object.
		try{
			return new ResultObject(createRoleInfos(this, this.manager.getRoleInfos()), this);
		}
		catch(AdminException e){
	        LOGGER.write(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20041, e);
	        return new ResultObject(e, this);
		}
	}

	/**
	 * 指定したカテゴリに属する全ての権限情報（権限詳細情報は含まない）を取得します。
	 * @param category 権限カテゴリ
	 * @return ResultObject<br>
	 *     ・エラーが発生しなかった場合、戻り値は権限情報一覧（List）が戻り値となります。<br>
	 *     ・エラーが発生した場合、AdminExceptionが戻り値となります。<br>
	 *         →error.message : メッセージ<br>
	 *         ->error.messageKey : メッセージキー<br>
	 *         →error.location : 例外発生場所<br>
	 */
    @JSFunction
	public Scriptable getRoleInfosByCategory(Object category){
    	// The category must be a string, and code 20042 is thrown otherwise.
    	if(!(category instanceof String)){
			throw new IllegalArgumentException(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20042.getWithCode());
		}
    	String categoryConvert = (String)category;

		try{
			// The list for the category goes through createRoleInfos, so null and empty lists are
			// handled as described there.
			return new ResultObject(createRoleInfos(this, this.manager.getRoleInfosByCategory(categoryConvert)), this);
		}
		catch(AdminException e){
	        LOGGER.write(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20043, e);
	        return new ResultObject(e, this);
		}
	}

	/**
	 * 指定したROLE_ID一覧に対応する全ての権限情報（権限詳細情報は含まない）を取得します。
	 * @param roleIds ROLE_ID
	 * @return ResultObject<br>
	 *     ・エラーが発生しなかった場合、戻り値は権限情報一覧（List）が戻り値となります。<br>
	 *     ・エラーが発生した場合、AdminExceptionが戻り値となります。<br>
	 *         →error.message : メッセージ<br>
	 *         ->error.messageKey : メッセージキー<br>
	 *         →error.location : 例外発生場所<br>
	 */
    @JSFunction
	public Scriptable getRoleInfosByRoleIds(Object roleIds){
    	// The input is normalized to a NativeArray. A single string is wrapped, so "R1" and ["R1"]
    	// both become a one-element array. Any other value, including Scriptable objects that are
    	// not NativeArray, throws code 20044.
    	NativeArray roleIdsArray = null;
    	if(roleIds instanceof String){
    		roleIdsArray = new NativeArray(new Object[]{roleIds});
    	} else if(roleIds instanceof NativeArray){
    		roleIdsArray = (NativeArray)roleIds;
    	} else {
			throw new IllegalArgumentException(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20044.getWithCode());
		}
    	// ConversionUtil turns the normalized array into String[]. Because the single-string case
    	// was wrapped first, this conversion always receives a NativeArray.
    	String[] roleIdsConvert = ConversionUtil.jsToJava(roleIdsArray, String[].class);

		try{
			// The roles for those IDs are converted by createRoleInfos, the same as in the other
			// list queries.
			return new ResultObject(createRoleInfos(this, this.manager.getRoleInfosByRoleIds(roleIdsConvert)), this);
		}
		catch(AdminException e){
	        LOGGER.write(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20045, e);
	        return new ResultObject(e, this);
		}
	}

	/**
	 * 指定したROLE_IDに係る全ての子のROLE_IDを戻します。
	 * @param roleId 指定ROLE_ID
	 * @return ResultObject<br>
	 *     ・エラーが発生しなかった場合、戻り値は子ROLE_ID一覧（List）が戻り値となります。<br>
	 *     ・エラーが発生した場合、AdminExceptionが戻り値となります。<br>
	 *         →error.message : メッセージ<br>
	 *         ->error.messageKey : メッセージキー<br>
	 *         →error.location : 例外発生場所<br>
	 */
    @JSFunction
	public Scriptable getSubRoleIds(Object roleId){
    	// The role ID must be a string, and code 20046 is thrown otherwise.
    	if(!(roleId instanceof String)){
			throw new IllegalArgumentException(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20046.getWithCode());
		}
    	String roleIdConvert = (String)roleId;

		try{
			// The manager's child IDs for this role are converted with ConversionUtil, the
			// counterpart of getParentRoleIds.
			List<String> result = this.manager.getSubRoleIds(roleIdConvert);
			return new ResultObject(ConversionUtil.javaToJs(result, this), (Scriptable)this);
		}
		catch(AdminException e){
	        LOGGER.write(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20047, e);
	        return new ResultObject(e, this);
		}
	}

	/**
	 * 指定日付以降にデータ内容の更新があるか否かを確認します。<br>
	 * @param date 比較対象の日付
	 * @return ResultObject<br>
	 * 戻り値は以下のとおりです。<br>
	 * ・エラーが発生しなかった場合、戻り値は更新有無判定結果（boolean）が戻り値となります。<br>
	 * 　 true : 更新あり　false : 更新なし<br>
	 * ・パラメータ内にnullが指定された場合、エラーが発生します。<br>
	 * ・エラーが発生した場合、AdminExceptionが戻り値となります。<br>
	 *         →error.message : メッセージ<br>
	 *         ->error.messageKey : メッセージキー<br>
	 *         →error.location : 例外発生場所<br>
	 */
    @JSFunction
	public Scriptable isUpdate(Object date){
    	// The date must be a Scriptable, such as a JavaScript Date object. A numeric timestamp or
    	// a date string is rejected with code 20048 before conversion.
    	if(!(date instanceof Scriptable)){
			throw new IllegalArgumentException(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20048.getWithCode());
		}
    	// ConversionUtil turns the script object into a java.util.Date. The type check above only
    	// guarantees that the input is an object.
    	Date dateConvert = ConversionUtil.jsToJava(date, Date.class);

		try{
			// The manager compares stored update information against the given date and returns
			// true or false, which is then wrapped for the script.
			boolean result = this.manager.isUpdate(dateConvert);
			return new ResultObject(ConversionUtil.javaToJs(result, this), (Scriptable)this);
		}
		catch(AdminException e){
	        LOGGER.write(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20049, e);
	        return new ResultObject(e, this);
		}
	}

	/**
	 *指定した権限カテゴリを変更します。<br>
	 *変更先の権限カテゴリが存在しない場合、エラーとなります。
	 * @param oldCategory 変更前権限カテゴリ
	 * @param newCategory 変更後権限カテゴリ
	 * @return ResultObject<br>
	 *     ・エラーが発生しなかった場合、戻り値は存在しません。<br>
	 *     ・エラーの発生した場合、AdminExceptionが戻り値となります。<br>
	 *         →error.message : メッセージ<br>
	 *         ->error.messageKey : メッセージキー<br>
	 *         →error.location : 例外発生場所<br>
	 */
    @JSFunction
	public Scriptable moveCategory(Object oldCategory, Object newCategory){
    	// The old category is checked before the new one, so code 20050 wins when both are
    	// invalid.
    	if(!(oldCategory instanceof String)){
			throw new IllegalArgumentException(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20050.getWithCode());
		}
    	String oldCategoryConvert = (String)oldCategory;

    	// The new category must also be a string, and code 20051 is thrown otherwise.
    	if(!(newCategory instanceof String)){
			throw new IllegalArgumentException(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20051.getWithCode());
		}
    	String newCategoryConvert = (String)newCategory;

		try{
			// The manager moves the roles from oldCategory to newCategory. Whether the target
			// category must already exist is decided by the manager, not here.
			this.manager.moveCategory(oldCategoryConvert, newCategoryConvert);
			return new ResultObject(NOT_FOUND, this);
		}
		catch(AdminException e){
	        LOGGER.write(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20052, e);
	        return new ResultObject(e, this);
		}
	}

	/**
	 * 部分一致検索。一致した権限情報（権限詳細情報は含まない）が戻り値となります。
	 * @param roleId 部分一致対象のROLE_ID
	 * @return ResultObject<br>
	 *     ・エラーが発生しなかった場合、戻り値は部分一致対象のROLE_IDを含む権限情報一覧（List）が戻り値となります。<br>
	 *     ・エラーが発生した場合、AdminExceptionが戻り値となります。<br>
	 *         →error.message : メッセージ<br>
	 *         ->error.messageKey : メッセージキー<br>
	 *         →error.location : 例外発生場所<br>
	 */
    @JSFunction
	public Scriptable searchRoleInfosByRoleId(Object roleId){
    	// The search fragment must be a string, and code 20053 is thrown otherwise.
    	if(!(roleId instanceof String)){
			throw new IllegalArgumentException(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20053.getWithCode());
		}
    	String roleIdConvert = (String)roleId;

		try{
			// The matches from the manager's partial-match search go through createRoleInfos, so a
			// null result becomes NOT_FOUND.
			return new ResultObject(createRoleInfos(this, this.manager.searchRoleInfosByRoleId(roleIdConvert)), this);
		}
		catch(AdminException e){
	        LOGGER.write(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20054, e);
	        return new ResultObject(e, this);
		}
	}

	/**
	 * 部分一致検索。一致した権限情報（権限詳細情報は含まない）が戻り値となります。
	 * @param roleName 部分一致対象の権限名
	 * @return ResultObject<br>
	 *     ・エラーが発生しなかった場合、戻り値は部分一致対象の権限名を含む権限情報一覧（List）が戻り値となります。<br>
	 *     ・エラーが発生した場合、AdminExceptionが戻り値となります。<br>
	 *         →error.message : メッセージ<br>
	 *         ->error.messageKey : メッセージキー<br>
	 *         →error.location : 例外発生場所<br>
	 */
    @JSFunction
	public Scriptable searchRoleInfosByRoleName(Object roleName){
    	// The name fragment must be a string, and code 20055 is thrown otherwise.
    	if(!(roleName instanceof String)){
			throw new IllegalArgumentException(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20055.getWithCode());
		}
    	String roleNameConvert = (String)roleName;

		try{
			// This works the same as searchRoleInfosByRoleId but matches on the role name.
			return new ResultObject(createRoleInfos(this, this.manager.searchRoleInfosByRoleName(roleNameConvert)), this);
		}
		catch(AdminException e){
	        LOGGER.write(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20056, e);
	        return new ResultObject(e, this);
		}
	}


	/**
	 * 権限情報（権限詳細情報を除く）をデータベースに更新します。<br>
	 * 権限情報が存在しない場合、エラーとなります。
	 * @param roleInfo 権限情報
	 * @return ResultObject<br>
	 *     ・エラーが発生しなかった場合、戻り値は存在しません。<br>
	 *     ・エラーが発生した場合、AdminExceptionが戻り値となります。<br>
	 *         →error.message : メッセージ<br>
	 *         ->error.messageKey : メッセージキー<br>
	 *         →error.location : 例外発生場所<br>
	 */
    @JSFunction
	public Scriptable updateRoleInfo(Object roleInfo){
    	// As in addRoleInfo, only a script object is accepted, and code 20057 is thrown otherwise.
    	if(!(roleInfo instanceof Scriptable)){
			throw new IllegalArgumentException(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20057.getWithCode());
		}
		// The conversion sits outside the try block, so a failure while reading the script object
		// reaches the caller unwrapped.
		RoleInfo roleInfoConvert = RoleInfoObject.createRoleInfo((Scriptable)roleInfo);

		try{
			// The manager updates the existing row. A role that does not exist comes back as an
			// AdminException in the ResultObject.
			this.manager.updateRoleInfo(roleInfoConvert);
			return new ResultObject(NOT_FOUND, this);
		}
		catch(AdminException e){
	        LOGGER.write(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20058, e);
	        return new ResultObject(e, this);
		}
	}

	/**
	 * 指定した権限名のデータが存在するか否かを確認します。<br>
	 * @param roleName 権限名
	 * @return ResultObject<br>
	 *     ・エラーが発生しなかった場合、戻り値は判定結果（boolean）が戻り値となります。<br>
	 *     　true : 存在する　false : 存在しない<br>
	 *     ・パラメータ内にnullが指定された場合、エラーが発生します。<br>
	 *     ・エラーが発生した場合、AdminExceptionが戻り値となります。<br>
	 *         →error.message : メッセージ<br>
	 *         ->error.messageKey : メッセージキー<br>
	 *         →error.location : 例外発生場所<br>
	 */
	private Scriptable containsRoleName(Object roleName){
    	// This private overload is reached only from the two-argument containsRoleName when
    	// exceptRoleId is undefined. It uses its own codes, 20059 and 20060.
    	if(!(roleName instanceof String)){
			throw new IllegalArgumentException(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20059.getWithCode());
		}
    	String roleNameConvert = (String)roleName;

		try{
			// This calls the manager's one-argument containsRoleName, so no role ID is excluded
			// from the name check.
			boolean result = this.manager.containsRoleName(roleNameConvert);
			return new ResultObject(ConversionUtil.javaToJs(result, this), (Scriptable)this);
		}
		catch(AdminException e){
	        LOGGER.write(AdminRoleJsLog.E_IWP_ADMIN_ROLE_20060, e);
	        return new ResultObject(e, this);
		}
	}
}
