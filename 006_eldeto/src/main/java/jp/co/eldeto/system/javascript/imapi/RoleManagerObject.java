/*
 * Exposes a RoleManager to scripts as a host object named "RoleManager". Each jsFunction_ method
 * converts script arguments with JsUtil and delegates to the wrapped manager. Failures are logged
 * and turned into a fallback value (false, -1, null or an empty array) instead of being thrown.
 * Roles cross the boundary in two shapes: toRole and toRoleObject map between Role and an object
 * keyed roleId/roleName/description/displayName/category, while getRole reads an older
 * id/explan/detail/search_key shape used by set. The synchronized set and del may open a database
 * transaction, change roles, then run each listed script's init function, committing only when
 * every step succeeds.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.database.DatabaseManager;
import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.role.Role;
import jp.co.eldeto.foundation.security.role.RoleManager;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.common.Messenger;
import jp.co.eldeto.system.common.ModeChecker;
import jp.co.eldeto.system.display.ScriptScope;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.JavaScriptException;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.jssp.provider.application.JSSPScriptBuilder;
import jp.co.eldeto.system.secure.AppendProductExpiredException;

/**
 * RoleManagerをJavaScriptから利用するためのオブジェクト
 */
public class RoleManagerObject extends ScriptableObject {

	/** オブジェクト名 */
	@Override public String getClassName() {
		// The name scripts use with new, as in new RoleManager("...").
		return "RoleManager";
	}

	/**
	 * Builds the wrapper only for a new expression with exactly one string argument, which is
	 * handed to the RoleManager constructor. Any other argument shape returns null. An exception
	 * from building the manager is logged and also returns null.
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {
		// Called as a plain function rather than with new, nothing is created.
		if(!inNewExpr) return null;

		try {

			if(args.length != 1 || !(args[0] instanceof String)) return null;

			return new RoleManagerObject(new RoleManager((String)args[0]));

		} catch(Exception e) {
			Report.error.write(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * Key of the category in the older request shape read by getRole; the keys below are the ones
	 * toRole and toRoleObject share for the newer shape.
	 */
	private static final String SEARCH_KEY = "search_key";
	private static final String ROLE_NAME = "roleName";
	private static final String DESCRIPTION = "description";
	private static final String DISPLAY_NAME = "displayName";
	private static final String CATEGORY = "category";
	private static final String ROLE_ID = "roleId";

	/**
	 * Set only through the package-private constructor used by jsConstructor; the public
	 * no-argument constructor leaves it null.
	 */
	private RoleManager roleManager = null;

	RoleManagerObject(RoleManager roleManager) {
		this.roleManager = roleManager;
	}

	public RoleManagerObject() {}

	public RoleManager getRoleManager() {
		return roleManager;
	}


	/**
	 * Adds each element of a script array as a sub-role of roleId, converting elements with
	 * JsUtil.toString; a non-array value, including a single string, adds nothing. An exception on
	 * one element stops the loop with earlier sub-roles already added and leads to
	 * jsFunction_set's rollback path.
	 */
	private void addSubRoles(String roleId, Object subRoles) throws AccessSecurityException {
		NativeArray wrkAry = null;
		long length;
		Object obj;

		if(subRoles instanceof NativeArray) {
			wrkAry = (NativeArray)subRoles;
			length = wrkAry.getLength();

			for(int i = 0 ; i < length ; i++) {
				obj = wrkAry.get(i, null);
				roleManager.addSubRole(roleId, JsUtil.toString(obj));
			}
		}
	}

	/**
	 * Treats funcs as an array of script paths and, in array order, gets each path's ScriptScope
	 * from the JSSPScriptBuilder and calls that script's init with obj as its single argument. A
	 * non-array funcs runs nothing.
	 */
	private void executeFuncs(Object obj, Object funcs) throws JavaScriptException {
		long length;
		int cnt;
		NativeArray pathArray = null;
		String path = "";

		// 追加処理スクリプトのinit関数を順に実行
		try {
			if(funcs instanceof NativeArray) {
				pathArray = (NativeArray)funcs;
				length = pathArray.getLength();
				for(cnt = 0; cnt < length; cnt++) {
					path = JsUtil.toString(pathArray.get(cnt, null));

					JSSPScriptBuilder builder = JSSPScriptBuilder.getBuilder();
					ScriptScope scriptScope = builder.getScriptScope(path);
					scriptScope.call( Context.getCurrentContext(), "init", new Object[]{ obj } );
				}
			}

		}
		catch(FileNotFoundException e) {
			// Each caught type, including a JavaScriptException thrown by init itself, is
			// rewrapped the same way with the failing path as source name and the original as
			// cause, so callers see a single exception type. Scripts that already ran are not
			// undone here, only by a caller's rollback.
			JavaScriptException jse = new JavaScriptException("Script read error: : " + path , path, 0);
			jse.initCause(e);
			throw jse;
		}
		catch(InstantiationException e) {
			JavaScriptException jse = new JavaScriptException("Script read error: : " + path , path, 0);
			jse.initCause(e);
			throw jse;
		}
		catch(IllegalAccessException e) {
			JavaScriptException jse = new JavaScriptException("Script read error: : " + path , path, 0);
			jse.initCause(e);
			throw jse;
		}
		catch(IOException e) {
			JavaScriptException jse = new JavaScriptException("Script read error: : " + path , path, 0);
			jse.initCause(e);
			throw jse;
		}
		catch(ClassNotFoundException e) {
			JavaScriptException jse = new JavaScriptException("Script read error: : " + path , path, 0);
			jse.initCause(e);
			throw jse;
		}
		catch(JavaScriptException e) {
			JavaScriptException jse = new JavaScriptException("Script read error: : " + path , path, 0);
			jse.initCause(e);
			throw jse;
		}
		catch (AppendProductExpiredException e) {
			JavaScriptException jse = new JavaScriptException("Script read error: : " + path , path, 0);
			jse.initCause(e);
			throw jse;
		}
	}

	/**
	 * Error result for scripts: flag true, code -1 and the given message; set and del return it on
	 * failure.
	 */
	private ReturnObject getErrorReturnObject(String errMessage) {
		ReturnObject retObj = new ReturnObject(new Boolean(true));
		retObj.setMessage(errMessage);
		retObj.setCode(new Double(-1));
		return retObj;
	}

	/**
	 * 旧形式のJavaScriptオブジェクトからJavaのオブジェクトRoleを生成
	 */
	private Role getRole(ScriptableObject wrkObj) throws AccessSecurityException {
		// Maps the older shape: id becomes the role ID, explan the display name, detail the
		// description and search_key the category; no role name is set.
		Role role = new Role(JsUtil.toString(wrkObj.get("id",null)));
		// The display name is stored only under the current session's locale, so a session in ja
		// yields a single ja display name and other locales stay unset.
		role.setDisplayName(AccessSecurityManager.getInstance().getSessionInfo().getLocale(), JsUtil.toString(wrkObj.get("explan",null)));
		role.setDescription(JsUtil.toString(wrkObj.get("detail",null)));
		role.setCategory(JsUtil.toString(wrkObj.get(SEARCH_KEY,null)));
		return role;
	}

	/**
	 * Success counterpart of getErrorReturnObject: flag false, code 0.
	 */
	private ReturnObject getSuccessReturnObject() {
		ReturnObject retObj = new ReturnObject(new Boolean(false));
		retObj.setMessage("No error.");
		retObj.setCode(new Double(0));
		return retObj;
	}

	/**
	 * JavaScriptのオブジェクト[Role]からJavaのオブジェクトRoleを生成
	 */
	private Role toRole(Scriptable object) {
		try{
			// A null input gives null, which addRole and updateRole then receive unchanged.
			if (object == null) return null;
			//role storage
			Role role = new Role(JsUtil.toString(object.get(ROLE_ID,null)));

			//displayName storage
			Scriptable displayName = JsUtil.toObject(object.get(DISPLAY_NAME,null));
			// displayName is an object keyed by locale strings; each string key is parsed with
			// LocaleUtil.toLocale, and non-string ids or keys that yield no locale are skipped.
			// For example keys ja and en give two display names when toLocale accepts both.
			if(displayName != null) {
				Object[] displayNameLocales = displayName.getIds();
				for(int i = 0 ; i < displayNameLocales.length ; i++){
					if (!(displayNameLocales[i] instanceof String)){
						continue;
					}
					Locale locale = LocaleUtil.toLocale(displayNameLocales[i] + "");
					if( locale == null ) {
						continue;
					}
					role.setDisplayName(locale, JsUtil.toString(displayName.get(displayNameLocales[i] + "", null)));
				}
			}

			//set category, description and role name
			role.setCategory(JsUtil.toString(object.get(CATEGORY,null)));
			role.setDescription(JsUtil.toString(object.get(DESCRIPTION,null)));
			role.setRoleName(JsUtil.toString(object.get(ROLE_NAME, null)));

			//return
			return role;

		} catch (Exception e) {
			// Any conversion error is logged and becomes null rather than being thrown.
			Report.error.write( e.getMessage(), e ) ;
			return null;
		}
	}

	/**
	 * JavaのオブジェクトRoleからJavaScriptのオブジェクト[Role]へ変換
	 */
	private Scriptable toRoleObject(Role role) {
		try{
			ScriptableObject result;

			// A null role becomes null for the script, and a null element in the list methods
			// below.
			if (role == null) return null;

			//displayName storage
			Locale[] displayNameLocales = role.getLocales();
			// Builds a nested object whose property names are Locale.toString() values such as
			// ja_JP, the reverse of the key parsing in toRole.
			ScriptableObject displayName = new ValueObject();
			for(int i = 0 ; i < displayNameLocales.length ; i++){
				displayName.defineProperty(displayNameLocales[i].toString(), role.getDisplayName(displayNameLocales[i]), ScriptableObject.EMPTY) ;
			}

			// These five properties are exactly the keys toRole reads, so an object from getRole
			// can be edited and passed to updateRole.
			result = new ValueObject() ;
			result.defineProperty(CATEGORY,role.getCategory(),ScriptableObject.EMPTY);
			result.defineProperty(DESCRIPTION,role.getDescription(),ScriptableObject.EMPTY);
			result.defineProperty(DISPLAY_NAME,displayName,ScriptableObject.EMPTY);
			result.defineProperty(ROLE_ID,role.getRoleId(),ScriptableObject.EMPTY);
			result.defineProperty(ROLE_NAME,role.getRoleName(),ScriptableObject.EMPTY);

			//return
			return result;

		} catch (Exception e) {
			Report.error.write( e.getMessage(), e ) ;
			return null;
		}
	}

	/**
	 * ロールの追加
	 */
	public boolean jsFunction_addRole(Scriptable object){
		// Returns true once addRole returns; a conversion or manager exception is logged and gives
		// false.
		try{

			Role role = toRole(object);
			roleManager.addRole(role);
			return true;

		} catch (Exception e) {
			Report.error.write( e.getMessage(), e ) ;
			return false;
		}
	}


	/**
	 * サブロールの追加
	 */
	public boolean jsFunction_addSubRole(Object roleId , Object subRoleId){
		// Links the two roles directly, without the transaction and init scripts that set goes
		// through.
		try{

			roleManager.addSubRole(JsUtil.toString(roleId),JsUtil.toString(subRoleId));
			return true;

		} catch (Exception e) {
			Report.error.write( e.getMessage(), e ) ;
			return false;
		}

	}

	/**
	 * ロールの認証チェック
	 */
	public boolean jsFunction_certify(Object users , Object roles){
		// Accepts each argument as one string or a script array of strings, builds two String
		// arrays and asks RoleManager.certify. Any other argument type returns false. Array
		// elements are cast to String, so a non-string element throws and the catch returns false
		// without logging, unlike the other methods.
		try{

			String[] usrRoles;

			if (users instanceof String) {
				usrRoles = new String[1];
				usrRoles[0] = (String)users;
			}else if (users instanceof NativeArray){
				NativeArray nary = (NativeArray)users;
				// The script array length is narrowed from long to int.
				int len = (int)nary.getLength();
				usrRoles = new String[len];
				for (int i = 0 ; i < len ; i++){
					usrRoles[i] = (String)nary.get(i,null);
				}
			}else {
				return false;
			}

			String[] objRoles;

			if (roles instanceof String) {
				objRoles = new String[1];
				objRoles[0] = (String)roles;
			}else if (roles instanceof NativeArray){
				NativeArray nary = (NativeArray)roles;
				int len = (int)nary.getLength();
				objRoles = new String[len];
				for (int i = 0 ; i < len ; i++){
					objRoles[i] = (String)nary.get(i,null);
				}
			}else {
				return false;
			}

			// The outcome rests on RoleManager.certify alone; for example ("admin",
			// ["admin","staff"]) becomes {"admin"} and {"admin","staff"}.
			return roleManager.certify(usrRoles,objRoles);

		} catch (Exception e) {
			return false;
		}

	}

	/**
	 * ロールの存在チェック
	 */
	public boolean jsFunction_contains(Object roleId){
		try{

			return roleManager.contains(JsUtil.toString(roleId));

		} catch (Exception e) {
			Report.error.write( e.getMessage(), e ) ;
			return false;
		}

	}

	/**
	 * カテゴリの存在チェック
	 */
	public boolean jsFunction_containsCategory(Object category){
		try{

			return roleManager.containsCategory(JsUtil.toString(category));

		} catch (Exception e) {
			Report.error.write( e.getMessage(), e ) ;
			return false;
		}

	}

	/**
	 * 登録ロール数の取得
	 */
	public int jsFunction_count(){
		// -1 marks an error, distinct from a real count of zero.
		try{

			return roleManager.count();

		} catch (Exception e) {
			Report.error.write( e.getMessage(), e ) ;
			return -1;
		}

	}

	/**
	 * カテゴリ内のロール数の取得
	 */
	public int jsFunction_countByCategory(Object category){
		// Same -1 convention as count.
		try{

			return roleManager.countByCategory(JsUtil.toString(category));

		} catch (Exception e) {
			Report.error.write( e.getMessage(), e ) ;
			return -1;
		}

	}

	/**
	 * ロールの削除
	 */
	synchronized public ReturnObject jsFunction_del(Object roleId,Object funcs, Object isTransaction ){

		// 旧バージョンモードのチェック
		ModeChecker.checkOldMode();

		// checkOldMode runs before the try, so whatever it throws reaches the script directly. A
		// transaction is begun only when isTransaction is truthy and none is open, so an enclosing
		// transaction is joined and left for its owner to commit. The role is then deleted and
		// init scripts are called with the role ID as argument.
		boolean isStart = false;
		try{

			if(JsUtil.toBoolean(isTransaction) && !DatabaseManager.getInstance().isTransaction()){
				isStart = true;
			}

			if(isStart){
				DatabaseManager.getInstance().beginTransaction();
			}

			//role削除
			roleManager.deleteRole(JsUtil.toString(roleId));

			/*
			 * 追加処理　[実行]
			 */
			executeFuncs(roleId , funcs);

			if(isStart){
				DatabaseManager.getInstance().commit();
			}

			return getSuccessReturnObject();

		} catch (Exception e) {
			// Only a transaction begun here is rolled back; without one, nothing is undone, so a
			// failing init script leaves the deleteRole call already made. A rollback error is
			// logged separately and the original message still goes into the error result.
			try{
				if(isStart){
					DatabaseManager.getInstance().rollback();
				}
				Report.error.write( e.getMessage(), e ) ;
			} catch(Exception e2){
				Report.error.write( e2.getMessage(), e2 ) ;
			}

			//ErrorのReturnObject
			return getErrorReturnObject(e.getMessage());
		}



	}

	/**
	 * Like the other delete methods below, reports true when the manager call returns and a logged
	 * false on any exception.
	 */
	public boolean jsFunction_deleteCategories(){
		try{

			roleManager.deleteCategories();
			return true;

		} catch (Exception e) {
			Report.error.write( e.getMessage(), e ) ;
			return false;
		}

	}

	public boolean jsFunction_deleteCategory(Object category){
		try{

			roleManager.deleteCategory(JsUtil.toString(category));
			return true;

		} catch (Exception e) {
			Report.error.write( e.getMessage(), e ) ;
			return false;
		}

	}

	/**
	 * Deletes one role with no transaction handling or init scripts, unlike del.
	 */
	public boolean jsFunction_deleteRole(Object roleId){
		try{

			roleManager.deleteRole(JsUtil.toString(roleId));
			return true;

		} catch (Exception e) {
			Report.error.write( e.getMessage(), e ) ;
			return false;
		}
	}

	public boolean jsFunction_deleteRoles(){
		try{

			roleManager.deleteRoles();
			return true;

		} catch (Exception e) {
			Report.error.write( e.getMessage(), e ) ;
			return false;
		}
	}

	public boolean jsFunction_deleteSubRole(Object roleId , Object subRoleId){
		try{

			roleManager.deleteSubRole(JsUtil.toString(roleId) , JsUtil.toString(subRoleId));
			return true;

		} catch (Exception e) {
			Report.error.write( e.getMessage(), e ) ;
			return false;
		}
	}

	public boolean jsFunction_deleteSubRoles(Object roleId){
		try{

			roleManager.deleteSubRoles(JsUtil.toString(roleId));
			return true;

		} catch (Exception e) {
			Report.error.write( e.getMessage(), e ) ;
			return false;
		}
	}

	public String jsFunction_exportData(Object category){
		try{

			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			roleManager.exportData(JsUtil.toString(category) , byteArrayOutputStream);
			// ISO-8859-1 maps every byte to one char, so the exported bytes survive as a string
			// and importData's getBytes with the same charset restores them exactly.
			return byteArrayOutputStream.toString("8859_1");

		} catch (Exception e) {
			Report.error.write( e.getMessage(), e ) ;
			return null;
		}

	}


	public DataForRole jsFunction_get(String roleId){

		// The old-mode check runs only when isInstalledJumpUpModule is false; getIdByName,
		// getKeys, getList and getParents use the same guard.
		if(!ModeChecker.isInstalledJumpUpModule()) {
			//旧バージョンモードのチェック
			ModeChecker.checkOldMode();
		}

		try {
			String loginGroupId = roleManager.getLoginGroupId();
			Role role = roleManager.getRole(roleId);
			// A null role is passed into DataForRole as is rather than turned into null here.
			return new DataForRole(loginGroupId, role, roleManager);
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
			return null;
		}
	}

	public Scriptable jsFunction_getAllParentRoleIds(Object roleId){
		try{

			return RuntimeObject.newArrayInstance(roleManager.getAllParentRoleIds(JsUtil.toString(roleId)));

		} catch (Exception e) {
			Report.error.write( e.getMessage(), e ) ;
			return null;
		}

	}

	public Scriptable jsFunction_getAllSubRoleIds(Object roleId){
		try{

			return RuntimeObject.newArrayInstance(roleManager.getAllSubRoleIds(JsUtil.toString(roleId)));

		} catch (Exception e) {
			Report.error.write( e.getMessage(), e ) ;
			return null;
		}

	}

	public Scriptable jsFunction_getCategories(){
		try{

			return RuntimeObject.newArrayInstance(roleManager.getCategories());

		} catch (Exception e) {
			Report.error.write( e.getMessage(), e ) ;
			return null;
		}

	}


	public Scriptable jsFunction_getExportCategories(){
		try {
		    // Catches only AccessSecurityException and gives an empty array, where most list
		    // methods give null.
		    return RuntimeObject.newArrayInstance(roleManager.getExportCategories());
		} catch (AccessSecurityException e) {
		    Report.error.write(e.getMessage(), e);
		    return RuntimeObject.newArrayInstance();
		}
	}


	public String jsFunction_getIdByName(String name) {
		if(!ModeChecker.isInstalledJumpUpModule()) {
			//旧バージョンモードのチェック
			ModeChecker.checkOldMode();
		}
		try {
			// Filters the search result for an exact, case-sensitive roleName match and returns
			// the first match's ID; no match returns null. A null name also ends in null, either
			// directly or through a logged exception from name.equals.
			Role[] roles = roleManager.searchRolesByName(name);
			for(int i = 0; i < roles.length; i++) {
				if(name.equals(roles[i].getRoleName()))
					return roles[i].getRoleId();
			}
			return null;
		} catch (Exception e) {
			Report.error.write( e.getMessage(), e ) ;
			return null;
		}
	}


	public Scriptable jsFunction_getImportCategories(){
		try {
		    return RuntimeObject.newArrayInstance(roleManager.getImportCategories());
		} catch (AccessSecurityException e) {
		    Report.error.write(e.getMessage(), e);
		    return RuntimeObject.newArrayInstance();
		}
	}


	public Scriptable jsFunction_getKeys(){

		if(!ModeChecker.isInstalledJumpUpModule()) {
			//旧バージョンモードのチェック
			ModeChecker.checkOldMode();
		}
		// Alias for getRoleIds behind the old-mode guard.
		return jsFunction_getRoleIds();
	}

	public Scriptable jsFunction_getList(String roleId){

		if(!ModeChecker.isInstalledJumpUpModule()) {
			//旧バージョンモードのチェック
			ModeChecker.checkOldMode();
		}
		// Alias for getAllSubRoleIds behind the old-mode guard.
		return jsFunction_getAllSubRoleIds(roleId);
	}

	public String jsFunction_getLoginGroupId(){
		try{

			return roleManager.getLoginGroupId();

		} catch (Exception e) {
			Report.error.write( e.getMessage(), e ) ;
			return null;
		}

	}

	public Scriptable jsFunction_getParentRoleIds(Object roleId){
		try{

			return RuntimeObject.newArrayInstance(roleManager.getParentRoleIds(JsUtil.toString(roleId)));

		} catch (Exception e) {
			Report.error.write( e.getMessage(), e ) ;
			return null;
		}

	}


	public Scriptable jsFunction_getParents(String roleId){

		if(!ModeChecker.isInstalledJumpUpModule()) {
			//旧バージョンモードのチェック
			ModeChecker.checkOldMode();
		}
		// Alias for getParentRoleIds behind the old-mode guard.
		return jsFunction_getParentRoleIds(roleId);
	}

	public Scriptable jsFunction_getRole(Object roleId){
		try{

			return toRoleObject(roleManager.getRole(JsUtil.toString(roleId)));

		} catch (Exception e) {
			Report.error.write( e.getMessage(), e ) ;
			return null;
		}

	}


	public Scriptable jsFunction_getRoleIds(){
		try{

			return RuntimeObject.newArrayInstance(roleManager.getRoleIds());

		} catch (Exception e) {
			Report.error.write( e.getMessage(), e ) ;
			return null;
		}

	}


	public Scriptable jsFunction_getRoles(){
		try{
			// Each role goes through toRoleObject, so one that fails to convert becomes a null
			// element instead of aborting the list; getRolesByCategory, getRolesByIds and both
			// searches follow the same pattern.
			Role role[] = roleManager.getRoles();
			Scriptable[] roleObject = new Scriptable[role.length];

			for(int i = 0 ; i < role.length ; i++){

				roleObject[i] = toRoleObject(role[i]);

			}


			return RuntimeObject.newArrayInstance(roleObject);

		} catch (Exception e) {
			Report.error.write( e.getMessage(), e ) ;
			return null;
		}

	}

	public Scriptable jsFunction_getRolesByCategory(Object category){
		try{
			Role role[] = roleManager.getRolesByCategory(JsUtil.toString(category));
			Scriptable[] roleObject = new Scriptable[role.length];

			for(int i = 0 ; i < role.length ; i++){

				roleObject[i] = toRoleObject(role[i]);

			}


			return RuntimeObject.newArrayInstance(roleObject);

		} catch (Exception e) {
			Report.error.write( e.getMessage(), e ) ;
			return null;
		}

	}

	public Scriptable jsFunction_getRolesByIds(Object roleIds){
		try{

			// A non-array argument gives an empty array rather than null.
			if(roleIds == null || ! (roleIds instanceof NativeArray)) {
				return RuntimeObject.newArrayInstance();
			}

			NativeArray roles = (NativeArray)roleIds;
			ArrayList list = new ArrayList();
			for(int i = 0; i < roles.getLength(); i++) {
				String roleId = JsUtil.toString(roles.get(i, null));
				// Elements for which JsUtil.toString returns null are dropped, so three elements
				// with one such value send two IDs to the manager.
				if(roleId != null) list.add(roleId);
			}

			Role role[] = roleManager.getRolesByIds((String[])list.toArray(new String[list.size()]));
			Scriptable[] roleObjectArray = new Scriptable[role.length];

			for(int i = 0 ; i < role.length ; i++){

				roleObjectArray[i] = toRoleObject(role[i]);

			}


			return RuntimeObject.newArrayInstance(roleObjectArray);

		} catch (Exception e) {
			Report.error.write( e.getMessage(), e ) ;
			return null;
		}

	}


	public Scriptable jsFunction_getSubRole(Object roleId){
		try{

			return RuntimeObject.newArrayInstance(roleManager.getSubRole(JsUtil.toString(roleId)));

		} catch (Exception e) {
			Report.error.write( e.getMessage(), e ) ;
			return null;
		}

	}

	public boolean jsFunction_importData(Object category,Object str){
		try{

			// Reverse of exportData: the string is encoded back to bytes with ISO-8859-1 and
			// streamed into importData for the category.
			roleManager.importData(JsUtil.toString(category), new ByteArrayInputStream(JsUtil.toString(str).getBytes("8859_1")));
			return true;

		} catch (Exception e) {
			Report.error.write( e.getMessage(), e ) ;
			return false;
		}

	}

	public boolean jsFunction_moveCategory(Object oldCategory,Object newCategory){
		try{

			roleManager.moveCategory(JsUtil.toString(oldCategory), JsUtil.toString(newCategory));
			return true;

		} catch (Exception e) {
			Report.error.write( e.getMessage(), e ) ;
			return false;
		}

	}

	public Scriptable jsFunction_searchRolesById(Object key){
		try{
			Role role[] = roleManager.searchRolesById(JsUtil.toString(key));
			Scriptable[] roleObject = new Scriptable[role.length];

			for(int i = 0 ; i < role.length ; i++){

				roleObject[i] = toRoleObject(role[i]);

			}


			return RuntimeObject.newArrayInstance(roleObject);

		} catch (Exception e) {
			Report.error.write( e.getMessage(), e ) ;
			return null;
		}

	}

	public Scriptable jsFunction_searchRolesByName(Object name){
		try{
			Role role[] = roleManager.searchRolesByName(JsUtil.toString(name));
			Scriptable[] roleObject = new Scriptable[role.length];

			for(int i = 0 ; i < role.length ; i++){

				roleObject[i] = toRoleObject(role[i]);

			}


			return RuntimeObject.newArrayInstance(roleObject);

		} catch (Exception e) {
			Report.error.write( e.getMessage(), e ) ;
			return null;
		}

	}

	/**
	 * ロールの登録
	 */
	synchronized public ReturnObject jsFunction_set(Object request ,Object funcs, Object isTransaction ){

		// 旧バージョンモードのチェック
		ModeChecker.checkOldMode();

		// Same transaction rule as del. The role is inserted or updated by its id property,
		// sub-roles are added from the roles property, and init scripts receive the whole request
		// object.
		boolean isStart = false;

		String roleId = null;

		try{

			if(JsUtil.toBoolean(isTransaction) && !DatabaseManager.getInstance().isTransaction()){
				isStart = true;
			}

			if(isStart){
				DatabaseManager.getInstance().beginTransaction();
			}

			// This early return happens after a transaction may have begun, so it rolls back a
			// transaction begun here.
			if(!(request instanceof ScriptableObject)){
				// パラメータエラー
				if(isStart){
					DatabaseManager.getInstance().rollback();
				}
				return getErrorReturnObject(Messenger.getSysMsg("ERR_ARGS"));
			}

			// JavaScriptの情報をもとにJavaのオブジェクトを生成
			ScriptableObject wrkObj = (ScriptableObject)request;
			// Whether the role exists decides between updateRole and addRole; both receive a Role
			// built by getRole from the older property names.
			roleId = JsUtil.toString(wrkObj.get("id",null));

			//既にroleがあるかcheck
			if(roleManager.contains(roleId)){
				// update
				roleManager.updateRole( getRole(wrkObj) );
			}
			else{
				// insert
				roleManager.addRole( getRole(wrkObj) );
			}

			//サブroleの登録
			addSubRoles(roleId,wrkObj.get("roles",null));

			// 追加処理の実行
			executeFuncs(request,funcs);

			// Commits only after sub-roles and init scripts succeed; existing sub-roles are not
			// cleared first, so set only adds links.
			if( isStart ) {
				DatabaseManager.getInstance().commit();
			}

		} catch (Exception e) {
			// Unlike del, the error is logged before the rollback is tried.
			Report.error.write( e.getMessage(), e ) ;
			if(isStart) {
				try{
					DatabaseManager.getInstance().rollback();

				}catch(Exception e2){
					Report.error.write( e2.getMessage(), e2 );
				}
			}

			//ErrorのReturnObject
			return getErrorReturnObject(e.getMessage());
		}

		//SuccessのReturnObject
		return getSuccessReturnObject();

	}

	/**
	 * Takes the newer shape through toRole, whereas set reads the older shape through getRole.
	 */
	public boolean jsFunction_updateRole(Scriptable object){
		try{

			Role role = toRole(object);
			roleManager.updateRole(role);
			return true;

		} catch (Exception e) {
			Report.error.write( e.getMessage(), e ) ;
			return false;
		}

	}

	public boolean jsFunction_isUpdate(Object date) {
		try {
			// The argument is converted with JsUtil.toDate; any exception is logged and reported
			// as updated (true), the opposite of the false fallback used elsewhere.
			return roleManager.isUpdate(JsUtil.toDate(date));
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
			return true;
		}
	}
}
