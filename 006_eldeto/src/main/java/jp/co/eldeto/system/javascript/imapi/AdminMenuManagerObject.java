/*
 * Exposes the menu manager returned by AdminMenuManager.getInstance() to scripts as static
 * functions, and keeps no state of its own. Script objects coming in are turned into MenuItem or
 * MenuInclusion by toMenuItem and toMenuInclusion. Results going out are rebuilt as plain script
 * objects and arrays through toMenuItemObject, toMenuTreeObject and
 * RuntimeObject.newArrayInstance. Most functions catch any exception, log it through Report.error
 * and return false or null instead of throwing into the script. The two category getters have no
 * catch, so their failures reach the caller. finishInit publishes the menu-type and content-type
 * constants on the constructor object.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.security.menu.AdminMenuManager;
import jp.co.eldeto.foundation.security.menu.MenuInclusion;
import jp.co.eldeto.foundation.security.menu.MenuItem;
import jp.co.eldeto.foundation.security.menu.MenuTree;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.javascript.FunctionObject;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * メニュー管理のマネージャです。
 * 
 */
public class AdminMenuManagerObject extends ScriptableObject {
	
	/** JavaScriptプロパティ名：メニュー辞書コンテンツ*/
	private static final String ID_ARGUMENT = "argument";
	
	/** JavaScriptプロパティ名：子メニューID*/
	private static final String ID_CHILDMENU_ID = "childMenuId";
	
	/** JavaScriptプロパティ名：メニュー子オブジェクト*/
	private static final String ID_CHILDREN = "children";
	
	/** JavaScriptプロパティ名：クライアントタイプ*/
	private static final String ID_CLIENT_TYPE = "clientType";
	
	/** JavaScriptプロパティ名：コンテントタイプ*/
	private static final String ID_CONTENTS = "contents";
	
	/** JavaScriptプロパティ名：メニュー説明*/
	private static final String ID_DESCRIPTION = "description";
	
	/** JavaScriptプロパティ名：表示名*/
	private static final String ID_DISPLAY_NAME = "displayName";
	
	/** JavaScriptプロパティ名：メニューID*/
	private static final String ID_ID = "id";
	
	/** JavaScriptプロパティ名：メニュー*/
	private static final String ID_MENUITEM = "menuItem";
	
	/** JavaScriptプロパティ名：親メニューID*/
	private static final String ID_PARENTMENU_ID = "parentMenuId";
	
	/** JavaScriptプロパティ名：イメージパス*/
	private static final String ID_IMAGE_PATH = "imagePath";
	
	/** JavaScriptプロパティ名：ソート番号*/
	private static final String ID_SORT_NUMBER = "sortNumber";
	
	/** JavaScriptプロパティ名：メニュータイプ*/
	private static final String ID_TYPE = "type";
	
	/** JavaScriptプロパティ名：URL*/
	private static final String ID_URL = "url";
	
	/** JavaScriptプロパティ名：コンテントタイプ（in）*/
	public static final String CONTENT_TYPE_IN = "in";
	
	/** JavaScriptプロパティ名：コンテントタイプ（out）*/
	public static final String CONTENT_TYPE_OUT = "out";
	
	/** JavaScriptプロパティ名：メニュータイプ（フォルダ）*/
	public static final String MENU_TYPE_FOLDER = "folder";
	
	/** JavaScriptプロパティ名：メニュータイプ（アイテム）*/
	public static final String MENU_TYPE_ITEM = "item";
	
	/**
	 * JavaScriptオブジェクトからMenuInclusionへの変換です。
	 *
	 * @param object JavaScriptオブジェクト
	 * @return メニューの親子関係
	 */
	private static MenuInclusion toMenuInclusion(Scriptable object) {
		// A null script object gives a null inclusion, which moveMenuItem passes on to the manager
		// unchanged.
		if(object == null) return null;
		
		// For example {parentMenuId:"a", childMenuId:"b"} becomes an inclusion that places menu b
		// under menu a.
		return new MenuInclusion(
				JsUtil.toString(object.get(ID_PARENTMENU_ID, null)),
				JsUtil.toString(object.get(ID_CHILDMENU_ID, null))
		);
	}
	
	/**
	 * JavaScriptオブジェクトからMenuItemへの変換です。
	 *
	 * @param object JavaScript オブジェクト
	 * @return {@link jp.co.eldeto.foundation.security.menu.MenuItem} オブジェクト
	 *
	 */
	private static MenuItem toMenuItem(Scriptable object) {
		if(object == null) return null;
		
		// The id is fixed when the item is built. Every other field is copied through a setter, so
		// the keys read here must match the keys written by toMenuItemObject for a round trip to
		// work.
		MenuItem result = new MenuItem(JsUtil.toString(object.get(ID_ID, null)));
		result.setType(JsUtil.toString(object.get(ID_TYPE, null)));
		result.setDescription(JsUtil.toString(object.get(ID_DESCRIPTION, null)));
		result.setClientType(JsUtil.toString(object.get(ID_CLIENT_TYPE, null)));
		result.setContents(JsUtil.toString(object.get(ID_CONTENTS, null)));
		result.setUrl(JsUtil.toString(object.get(ID_URL, null)));
		result.setImagePath(JsUtil.toString(object.get(ID_IMAGE_PATH, null)));
		// sortNumber is converted by JsUtil.toInt, unlike the other fields, which are all read as
		// strings.
		result.setSortNumber(JsUtil.toInt(object.get(ID_SORT_NUMBER, null)));
		
		// 連想配列をセット
		Scriptable args = JsUtil.toObject(object.get(ID_ARGUMENT, null));
		// argument is a nested key/value object. Each own id is copied as one argument entry, and
		// ids that are not String instances are skipped; for example {argument:{mode:"x"}} calls
		// setArgument("mode", "x").
		if(args != null){
			Object[] keys = args.getIds();
			for(int i = 0; i < keys.length; i++){
				if(keys[i] instanceof String) result.setArgument((String) keys[i], JsUtil.toString(args.get((String) keys[i], null)));
			}
		}
		
		// displayName is keyed by locale string, for example {ja:"メニュー", en:"Menu"}, which gives
		// two display names.
		Scriptable displayName = JsUtil.toObject(object.get(ID_DISPLAY_NAME, null));
		if(displayName != null){
			Object[] displayNameLocales = displayName.getIds();
			for(int i = 0; i < displayNameLocales.length; i++){
				if(displayNameLocales[i] instanceof String){
					// Keys that LocaleUtil cannot turn into a Locale (null result) are dropped
					// without error.
					Locale locale = LocaleUtil.toLocale((String) displayNameLocales[i]);
					if(locale != null) result.setDisplayName(locale, JsUtil.toString(displayName.get((String) displayNameLocales[i], null)));
				}
			}
		}
		
		return result;
	}
	
	/**
	 * MenuItemからJavaScriptオブジェクトへの変換です。
	 *
	 * @param menuItem メニュー
	 * @return JavaScriptオブジェクト
	 */
	private static Scriptable toMenuItemObject(MenuItem menuItem){
		try{
			if(menuItem == null) return null;
			
			// Builds a flat object with the same property names that toMenuItem reads, so a
			// fetched item can be edited and passed back to updateMenuItem.
			ValueObject result = new ValueObject();
			
			result.defineProperty(ID_TYPE, menuItem.getType(), ScriptableObject.EMPTY);
			result.defineProperty(ID_DESCRIPTION, menuItem.getDescription(), ScriptableObject.EMPTY);
			result.defineProperty(ID_CLIENT_TYPE, menuItem.getClientType(), ScriptableObject.EMPTY);
			result.defineProperty(ID_CONTENTS, menuItem.getContents(), ScriptableObject.EMPTY);
			result.defineProperty(ID_URL, menuItem.getUrl(), ScriptableObject.EMPTY);
			result.defineProperty(ID_ID, menuItem.getId(), ScriptableObject.EMPTY);
			result.defineProperty(ID_IMAGE_PATH, menuItem.getImagePath(), ScriptableObject.EMPTY);
			// The int sort number is boxed so that it can be stored as a script property value.
			result.defineProperty(ID_SORT_NUMBER, new Integer(menuItem.getSortNumber()), ScriptableObject.EMPTY);
			result.defineProperty(ID_SORT_NUMBER, new Integer(menuItem.getSortNumber()), ScriptableObject.EMPTY);
			
			// Display names go into a nested object keyed by Locale.toString(), for example
			// "ja_JP". toMenuItem parses those keys back through LocaleUtil.
			Locale[] displayNameLocales = menuItem.getLocales();
			ScriptableObject displayName = new ValueObject();
			for(int i = 0; i < displayNameLocales.length; i++){
				displayName.defineProperty(
						displayNameLocales[i].toString(),
						menuItem.getDisplayName(displayNameLocales[i]),
						ScriptableObject.EMPTY
				);
			}
			result.defineProperty(ID_DISPLAY_NAME, displayName, ScriptableObject.EMPTY);
			
			
			// Arguments are copied into their own nested object, mirroring the argument property
			// that toMenuItem reads.
			String[] keys = menuItem.getArgumentKeys();
			ScriptableObject argument = new ValueObject();
			for(int i = 0; i < keys.length; i++) argument.defineProperty(keys[i], menuItem.getArgument(keys[i]), ScriptableObject.EMPTY);
			result.defineProperty(ID_ARGUMENT, argument, ScriptableObject.EMPTY);
			
			return result;
		}catch(Exception e){
			// Any exception while converting yields null for the whole item, not a partly filled
			// object, and nothing is logged here.
			return null;
		}
	}
	
	/**
	 * MenuTreeオブジェクトをJavaScriptオブジェクトに変換します。
	 *
	 * @param menuTree メニューのツリー
	 * @return JavaScriptオブジェクト
	 */
	private static Scriptable toMenuTreeObject(MenuTree menuTree){
		try{
			if(menuTree == null) return null;
			
			ValueObject result = new ValueObject();
			
			// The item is converted by toMenuItemObject, so a failing item shows up as a null
			// menuItem inside an otherwise complete node.
			result.defineProperty(ID_MENUITEM, toMenuItemObject(menuTree.getMenuItem()), ScriptableObject.EMPTY);
			
			// Children are converted recursively, so the nesting of the script object follows the
			// depth of the tree, and a node with no children gets an empty children array.
			MenuTree[] menuTrees = menuTree.getChildren();
			Scriptable[] menuTreeObject = new Scriptable[menuTrees.length];
			for(int i = 0; i < menuTrees.length; i++){
				// Each recursive call catches its own exceptions, so a failing subtree becomes a
				// null element in its parent's children rather than nulling the parent.
				menuTreeObject[i] = toMenuTreeObject(menuTrees[i]);
			}
			result.defineProperty(ID_CHILDREN, RuntimeObject.newArrayInstance(menuTreeObject), ScriptableObject.EMPTY);
			
			return result;
		}catch(Exception e){
			return null;
		}
	}
	
	/**
	 * オブジェクトの登録初期化
	 *<br>
	 * <!-- メモ
	 * 		生成したオブジェクトにプロパティだの関数だのを登録する。
	 * -->
	 * @param scope Scope
	 * @param ctor 生成対象の FunctionObject
	 * @param proto 親オブジェクトのプロトタイプ
	 */
	public static void finishInit(Scriptable scope, FunctionObject ctor, Scriptable proto) {
		// Names and values are paired by index. The values are the same strings as the public
		// MENU_TYPE_* and CONTENT_TYPE_* fields.
		String[] names = new String[]{"MENU_TYPE_FOLDER", "MENU_TYPE_ITEM", "CONTENT_TYPE_OUT", "CONTENT_TYPE_IN"};
		Object[] values = new Object[]{"folder", "item", "out", "in"};
		
		// READONLY and PERMANENT stop scripts from reassigning or deleting the constants, so
		// MENU_TYPE_FOLDER stays "folder".
		int attr = READONLY | PERMANENT;
		for(int i = 0; i < names.length; i++){
			ctor.defineProperty(names[i], values[i], attr);
		}
	}
	
	
	/**
	 * メニューを追加します。親メニューIDにnullを指定すると最上位にメニューが追加されます。
	 * 親メニューが存在しない場合は追加に失敗します。
	 * 
	 * @param parentMenuId 追加先の親メニューID
	 * @param menuItem 追加するメニュー
	 * @return　true：正常に登録されました。 false：登録に失敗しました。
	 */
	public static boolean jsStaticFunction_addMenuItem(Object parentMenuId, Scriptable menuItem){
		try{
			// Returns true only when the manager call throws nothing. Any exception, including one
			// from converting the argument, is logged and turned into false, and the functions
			// below follow the same pattern.
			AdminMenuManager.getInstance().addMenuItem(JsUtil.toString(parentMenuId), toMenuItem(menuItem));
			return true;
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return false;
		}
	}
	
	/**
	 * メニューを削除します。そのメニューの子メニューは削除されません。
	 * ルートからメニューを全て削除するとメニュー管理機能は初期化されます。
	 * 他のメニュー管理クラスからルートメニュー以外を削除しようとすると例外が発生します。
	 * 
	 * @param menuId 削除するメニューのID
	 * @return true：正常に削除されました。 false：削除に失敗しました。
	 */
	public static boolean jsStaticFunction_deleteMenuItem(Object menuId){
		try{
			AdminMenuManager.getInstance().deleteMenuItem(JsUtil.toString(menuId));
			return true;
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return false;
		}
	}
	
	/**
	 * メニューをすべて削除します。
	 * 
	 * @return true：正常に削除されました。 false：削除に失敗しました。
	 */
	public static boolean jsStaticFunction_deleteMenuItems(){
		try{
			AdminMenuManager.getInstance().deleteMenuItems();
			return true;
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return false;
		}
	}
	
	/**
	 * 指定メニューの子メニューのIDを取得します。
	 * <br>
	 * 	存在しないメニュー IDの場合は例外が発生します。
	 * 
	 * @param menuId 指定メニューのID
	 * @return 指定メニューの子メニューのID
	 */
	public static Scriptable jsStaticFunction_getChildMenuIds(Object menuId){
		try{
			// The id array returned by the manager is wrapped in a new script array. On failure
			// the script receives null, not an empty array.
			return RuntimeObject.newArrayInstance(AdminMenuManager.getInstance().getChildMenuIds(JsUtil.toString(menuId)));
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return null;
		}
	}
	
	/**
	 * 最上位のメニューのIDを取得します。
	 * @return 最上位のメニューのID
	 */
	public static Scriptable jsStaticFunction_getFirstMenuIds(){
		try{
			return RuntimeObject.newArrayInstance(AdminMenuManager.getInstance().getFirstMenuIds());
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return null;
		}
	}
	
	/**
	 * 全てのメニューIDを返します。
	 * 
	 * @return メニューIDの一覧
	 */
	public static Scriptable jsStaticFunction_getMenuIds(){
		try{
			return RuntimeObject.newArrayInstance(AdminMenuManager.getInstance().getMenuIds());
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return null;
		}
	}
	
	/**
	 * 指定IDのメニューを取得します。存在しない場合は nullが返ります。
	 * @param menuId メニュー ID
	 * @return メニューアイテム
	 */
	public static Object jsStaticFunction_getMenuItem(Object menuId){
		try{
			// A null item from the manager stays null after toMenuItemObject, so a missing id and
			// a conversion failure look the same to the script.
			return toMenuItemObject(AdminMenuManager.getInstance().getMenuItem(JsUtil.toString(menuId)));
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return null;
		}
	}
	
	/**
	 * 全てのメニューを取得します。
	 * <br>
	 * 	存在しない場合には空のリストが返ります。
	 * @return メニューアイテムの配列
	 */
	public static Scriptable jsStaticFunction_getMenuItems(){
		try{
			// Each item is converted in order. An item whose conversion fails stays in the result
			// as a null element rather than being dropped.
			MenuItem[] menuItems = AdminMenuManager.getInstance().getMenuItems();
			List<Scriptable> list = new ArrayList<Scriptable>();
			for(int i = 0; i < menuItems.length; i++){
				list.add(toMenuItemObject(menuItems[i]));
			}
			return RuntimeObject.newArrayInstance(list.toArray());
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return null;
		}
	}
	
	/**
	 * 管理するメニューの階層構造を取得します。
	 * 
	 * @return MenuTree の配列
	 */
	public static Scriptable jsStaticFunction_getMenuTree(){
		try{
			// Each root is converted with its whole subtree into one nested script object.
			MenuTree[] roots = AdminMenuManager.getInstance().getMenuTree();
			Object[] list = new Object[roots.length];
			for(int i = 0; i < roots.length; i++){
				list[i] = toMenuTreeObject(roots[i]);
			}
			return RuntimeObject.newArrayInstance(list);
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return null;
		}
	}
	
	/**
	 *  ログイングループによる絞り込みを行い管理するメニューの階層構造を取得します。
	 * 
	 * @param groupId ログイングループID
	 * @return MenuTree の配列
	 */
	public static Scriptable jsStaticFunction_getLoginGroupMenuTree(Object groupId){
		try{
			// groupId is cast to String directly rather than converted with JsUtil.toString. A
			// non-String argument throws ClassCastException, which is caught and gives null; the
			// login-group and access-control functions below behave the same way.
			MenuTree[] roots = AdminMenuManager.getInstance().getMenuTree((String)groupId);
			Object[] list = new Object[roots.length];
			for(int i = 0; i < roots.length; i++){
				list[i] = toMenuTreeObject(roots[i]);
			}
			return RuntimeObject.newArrayInstance(list);
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return null;
		}
	}
	
	/**
	 * メニューの親ID を取得します。
	 * <br>
	 * 　最上位のメニューに対しては nullが返ります。
	 * <br>
	 * 　存在しないメニューIDの場合は例外が発生します。
	 * @param menuId メニュー ID
	 * @return 親のメニューID
	 */
	public static String jsStaticFunction_getParentMenuId(Object menuId){
		try{
			return AdminMenuManager.getInstance().getParentMenuId(JsUtil.toString(menuId));
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return null;
		}
	}
	
	/**
	 * メニューを別の親フォルダに移動します。
	 * @param parentChildIds 親子関係
	 * @return true：正常に移動されました。 false：移動に失敗しました。
	 */
	public static boolean jsStaticFunction_moveMenuItem(Scriptable parentChildIds){
		try{
			AdminMenuManager.getInstance().moveMenuItem(toMenuInclusion(parentChildIds));
			return true;
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return false;
		}
	}
	
	/**
	 * 指定のMenuItemの属性情報（メニューID 以外）を更新します。
	 *　存在しない場合は、更新に失敗します。
	 * @param menuItem メニューアイテム
	 * @return true：正常に設定されました。 false：設定に失敗しました。
	 */
	public static boolean jsStaticFunction_updateMenuItem(Scriptable menuItem){
		try{
			AdminMenuManager.getInstance().updateMenuItem(toMenuItem(menuItem));
			return true;
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return false;
		}
	}
	
	/**
	 * クラス名を取得します。
	 * @return クラス名
	 */
	public String getClassName() {
		return "AdminMenuManager";
	}
	
	/**
	 * ImportExport 対象のカテゴリ一覧を返します。
	 * 
	 * @return String の配列
	 */
	public static Scriptable jsStaticFunction_getImportCategories(){
		// There is no try block here, so an exception from the manager propagates to the calling
		// script.
		return RuntimeObject.newArrayInstance(AdminMenuManager.getInstance().getImportCategories());
	}
	
	/**
	 * ImportExport 対象のカテゴリ一覧を返します。
	 * 
	 * @return String の配列
	 */
	public static Scriptable jsStaticFunction_getExportCategories(){
		return RuntimeObject.newArrayInstance(AdminMenuManager.getInstance().getExportCategories());
	}
	
	/**
	 * 指定した category に内容をインポートします。
	 * @param category カテゴリ名
	 * @param inputString インポートする文字列
	 * @return true：正常にインポートされました。 false：インポートに失敗しました。
	 */
	public static boolean jsStaticFunction_importData(Object category, Object inputString){
		try{
			ByteArrayInputStream inputStream = new ByteArrayInputStream(JsUtil.toString(inputString).getBytes("8859_1"));
			AdminMenuManager.getInstance().importData(JsUtil.toString(category), inputStream);
			return true;
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return false;
		}
	}
	
	/**
	 * 指定した category に属する内容をエクスポートします。
	 * 
	 * @param category カテゴリ名
	 * @return アウトプット文字列
	 */
	public static String jsStaticFunction_exportData(Object category){
		String outputString = null;
		try{
			// Export reverses the import encoding: bytes are decoded with the same charset, so the
			// returned string can be passed to importData unchanged.
			ByteArrayOutputStream outputStream =new ByteArrayOutputStream();
			AdminMenuManager.getInstance().exportData(JsUtil.toString(category), outputStream);
			// outputString stays null if export or decoding throws, so the script receives null on
			// failure.
			outputString = outputStream.toString("8859_1");
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
		}
		
		return outputString;
	}
	
	/**
	 * 指定した menuId へログイングループを関連付けます。
	 * @param menuId メニューID
	 * @param groupId ログイングループID
	 * @return true：正常に追加されました。 false：追加に失敗しました。
	 */
	public static boolean jsStaticFunction_addMenuLoginGroup(Object menuId, Object groupId){
		try{
			AdminMenuManager.getInstance().addMenuLoginGroup((String)menuId, (String)groupId);
			return true;
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return false;
		}
	}
	
	/**
	 * 指定した menuId へ関連付けられたログイングループを解除します。
	 * @param menuId メニューID
	 * @param groupId ログイングループID
	 * @return true：正常に削除されました。 false：削除に失敗しました。
	 */
	public static boolean jsStaticFunction_deleteMenuLoginGroup(Object menuId, Object groupId){
		try{
			AdminMenuManager.getInstance().deleteMenuLoginGroup((String)menuId, (String)groupId);
			return true;
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return false;
		}
	}
	
	/**
	 * 指定した menu_id に関連づくログイングループを全て取得します。
	 * @param menuId メニューID
	 * @return ログイングループID 一覧
	 */
	public static Scriptable jsStaticFunction_getMenuLoginGroups(Object menuId){
		try{
			return RuntimeObject.newArrayInstance(AdminMenuManager.getInstance().getMenuLoginGroups((String)menuId));
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return null;
		}
	}
	
	/**
	 * 指定した loginGroupIdに関連づくメニューを全て取得します。
	 * @param groupId ログイングループID
	 * @return メニューID 一覧
	 */
	public static Scriptable jsStaticFunction_getMenuIdsByLoginGroup(Object groupId){
		try{
			return RuntimeObject.newArrayInstance(AdminMenuManager.getInstance().getMenuIdsByLoginGroup((String)groupId));
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * 指定した menu_id に関連づくメニューアイテムを返します。
	 * 
	 * @param menuIds メニューID 一覧
	 * @return メニューアイテム 一覧
	 */
	public static Scriptable jsStaticFunction_getMenuItemsByIds(Object menuIds){
		try{
			List<String> ary = new ArrayList<String>();
			// Only a NativeArray is read. Any other argument leaves the list empty, and the
			// manager is then asked for an empty id array.
			if(menuIds instanceof NativeArray){
				NativeArray nAry = (NativeArray) menuIds;
				for(int i=0; i<nAry.getLength(); i++){
					Object menuId = nAry.get(i, null);
					// Non-string elements are skipped, so ["a", 3, "b"] becomes the ids "a" and
					// "b".
					if(menuId instanceof String)
						ary.add((String)menuId);
				}
			}
			
			// Passing a presized String[] makes toArray return String[] rather than Object[].
			MenuItem[] items = AdminMenuManager.getInstance().getMenuItemsByIds(ary.toArray(new String[ary.size()]));
			Object[] list = new Object[items.length];
			for(int i=0; i<items.length; i++){
				list[i] = toMenuItemObject(items[i]);
			}
			return RuntimeObject.newArrayInstance(list);
			
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return null;
		}
	}
	
	/**
	 * 指定したメニューIDのアクセス制御フラグを設定します。
	 * 
	 * @param menuId メニューID
	 * @param accessControl true:有効 false:無効
	 * @return true：正常に設定されました。 false：設定に失敗しました。
	 */
	public static boolean jsStaticFunction_setAccessControlEnabled(Object menuId, boolean accessControl){
		try{
			AdminMenuManager.getInstance().setAccessControlEnabled((String)menuId, accessControl);
			return true;
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return false;
		}
	}
	
	/**
	 * 指定したメニューIDのアクセス制御フラグを取得します。<br>
	 * 取得に失敗した場合は false を返します。<br>
	 * 
	 * @param menuId メニューID
	 * @return true:有効 false:無効
	 */
	public static boolean jsStaticFunction_isAccessControlEnabled(Object menuId){
		try{
			// A failure also returns false, so the script cannot tell an error apart from access
			// control being disabled.
			return AdminMenuManager.getInstance().isAccessControlEnabled((String)menuId);
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return false;
		}
	}
}
