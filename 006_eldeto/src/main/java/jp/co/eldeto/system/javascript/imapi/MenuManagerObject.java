/*
 * Lets script code drive one wrapped MenuManager. Each jsFunction_ method turns its script
 * arguments into the manager's Java value types, calls the manager, and turns any result back into
 * script objects: ValueObject instances, with arrays made by RuntimeObject.newArrayInstance. The
 * private to* helpers convert in both directions and share the ID_* property names, so the objects
 * that getters hand out and the objects that mutators accept use the same keys. Failures are
 * turned into return values rather than passed to the script: mutators return false, and getters
 * return null or an empty array. Most failures are also written to Report.error. An instance can
 * only do work once it holds a manager, which jsConstructor supplies when a script uses new with
 * one string.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.security.DepartmentInfo;
import jp.co.eldeto.foundation.security.PostInfo;
import jp.co.eldeto.foundation.security.PublicGroupInfo;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityReadException;
import jp.co.eldeto.foundation.security.menu.MenuInclusion;
import jp.co.eldeto.foundation.security.menu.MenuItem;
import jp.co.eldeto.foundation.security.menu.MenuManager;
import jp.co.eldeto.foundation.security.menu.MenuTree;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.FunctionObject;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * ＜機能説明＞<br>
 * アカウント個人のメニュー情報を管理します。<br>
 * @collectioncode imapi
 * @operationcode MenuManager
 * @mappingclass jp.co.eldeto.foundation.security.menu.MenuManager
 */
public class MenuManagerObject extends ScriptableObject {

	/****************************************************************************************/
	// 以下、基礎処理のコード
	/****************************************************************************************/
	private static final String ID_ARGUMENT      		 		= "argument";
	/**
	 * These keys are shared by the readers (toDepartmentInfo, toMenuItem and the rest) and the
	 * writers (toDepartmentInfoObject, toMenuItemObject and the rest). Renaming one changes the
	 * property name both in what scripts receive and in what they must send.
	 */
	private static final String ID_CHILDMENU_ID  		 		= "childMenuId";
	private static final String ID_CHILDREN      		 		= "children";
	private static final String ID_CLIENT_TYPE   		 		= "clientType";
	private static final String ID_COMPANYCODE      	 		= "companyCode";
	private static final String ID_CONTENTS         	 		= "contents";
	private static final String ID_DEPARTMENTCODE   	 		= "departmentCode";
	private static final String ID_DESCRIPTION		 			= "description";
	private static final String ID_DISPLAY_NAME  		 		= "displayName";
	private static final String ID_GROUPCODE        	 		= "groupCode";
	private static final String ID_GROUPSETCODE     	 		= "groupSetCode";
	private static final String ID_ID               	 		= "id";
	private static final String ID_IMAGE_PATH       	 		= "imagePath";
	private static final String ID_MENUITEM         	 		= "menuItem";
	private static final String ID_PARENTMENU_ID    	 		= "parentMenuId";
	private static final String ID_POSTCODE         	 		= "postCode";
	private static final String ID_SORT_NUMBER      	 		= "sortNumber";
	private static final String ID_TYPE            		 		= "type";
	private static final String ID_URL             		 		= "url";

    /**
     * @js 外部移行入出力区分：輸出
     */
    public static final String CONTENT_TYPE_OUT                 = "out";

    /**
     * @js 外部移行入出力区分：取込
     */
    public static final String CONTENT_TYPE_IN                  = "in";

    /**
     * @js メニュータイプ：フォルダ
     */
    public static final String MENU_TYPE_FOLDER                  = "folder";

    /**
     * @js メニュータイプ：アイテム
     */
    public static final String MENU_TYPE_ITEM   				  = "item";

    /**
     * Defines the menu type and content type constants on the constructor.
     */
    public static void finishInit(Scriptable scope, FunctionObject ctor,
                                  Scriptable proto)
    {
    	// methodNames and methodvalue are parallel arrays: entry i of the first names the
    	// constructor property that holds entry i of the second. Both must keep the same order,
    	// and methodvalue must be at least as long, because the loop only checks
    	// methodNames.length.
    	final String[] methodNames = new String[]{"MENU_TYPE_FOLDER",
                                                  "MENU_TYPE_ITEM",
                                                  "CONTENT_TYPE_OUT",
                                                  "CONTENT_TYPE_IN"
                                                  };

        final String[] methodvalue = new String[]{MENU_TYPE_FOLDER,
                                                  MENU_TYPE_ITEM,
                                                  CONTENT_TYPE_OUT,
                                                  CONTENT_TYPE_IN
                                                  };

    	for(int i=0; i<methodNames.length; i++){
    		// READONLY|PERMANENT stops scripts from reassigning or deleting these constants. For
    		// example, the constructor's MENU_TYPE_FOLDER always keeps the value "folder".
    		ctor.defineProperty(methodNames[i],
                                methodvalue[i],
                                ScriptableObject.READONLY|ScriptableObject.PERMANENT);
    	}
    }

    /**
     * Only a new expression with exactly one String argument produces an instance, and that string
     * goes straight to the MenuManager constructor. A plain function call, any other argument
     * count or type, or an exception thrown while building the MenuManager all return null instead
     * of throwing into the script.
     */
    public static Object jsConstructor(Context cx, Object[] args, Function ctorObj,
                                       boolean inNewExpr)
    {
        if (!inNewExpr)
            return null;

        try {
            if (args.length == 1 && (args[0] instanceof String)){
                return new MenuManagerObject(new MenuManager((String)args[0]));
            } else {
        		return null;
            }
        } catch (Exception e ){
            return null;
        }
    }

    /**
     * This is the single manager that every jsFunction_ method delegates to. Only the
     * package-private constructor sets it; with the public no-argument constructor it keeps its
     * null default.
     */
    private MenuManager  manager = null;

    /**
     * jsConstructor uses this to wrap the MenuManager it has just built.
     */
    MenuManagerObject(MenuManager manager){
        this.manager = manager;
    }

    public MenuManagerObject(){}




    /**
     * DepartmentInfo のJavaScriptOBJECTを JavaObject に変換します。
     * @return DepartmentInfo JavaObject に変換したもの。失敗時 null
     */
    private DepartmentInfo toDepartmentInfo(Scriptable object) {
        // A null script object maps to a null DepartmentInfo. Callers pass that null on to the
        // manager unchanged.
        if (object == null)
            return null;

        // Only companyCode and departmentCode are read, each through JsUtil.toString. The readers
        // have no try block, so any exception here reaches the catch of the calling jsFunction_
        // method, which then returns false or null.
        return new DepartmentInfo(JsUtil.toString(object.get(ID_COMPANYCODE, null)),
                                  JsUtil.toString(object.get(ID_DEPARTMENTCODE, null)));
    }

    /**
     * DepartmentInfo のJavaOBJECTを JavaScriptObject に変換します。
     * @return DepartmentInfo jsObject に変換したもの。失敗時 null
     */
    private Scriptable toDepartmentInfoObject(DepartmentInfo departmentInfo) {
        // Every writer wraps its whole body in try and turns any exception into null. In the
        // array-building getters, a failed element therefore becomes a null entry and the rest of
        // the result is still returned.
        try{
        	if (departmentInfo == null)
                return null;

            // Each call builds a fresh ValueObject. Its properties use EMPTY attributes, so none
            // of the READONLY or PERMANENT flags from finishInit apply.
            ValueObject result = new ValueObject();

            result.defineProperty(ID_COMPANYCODE,
                                  departmentInfo.getCompanyCode(),
                                  ScriptableObject.EMPTY);

            result.defineProperty(ID_DEPARTMENTCODE,
                                  departmentInfo.getDepartmentCode(),
                                  ScriptableObject.EMPTY);
            return result;
        } catch (Exception e){
            return null;
        }
    }

    /**
     * MenuInclusion のJavaScriptOBJECTを javaObject に変換します。
     * @return MenuInclusion JavaObject に変換したもの。失敗時 null
     */
    private MenuInclusion toMenuInclusion(Scriptable object) {
        if (object == null)
            return null;

        // Arguments are read in constructor order: parentMenuId first, then childMenuId.
        return new MenuInclusion(JsUtil.toString(object.get(ID_PARENTMENU_ID, null)),
                                 JsUtil.toString(object.get(ID_CHILDMENU_ID, null)));
    }

    /**
     * MenuItem の JavaScriptOBJECTを JavaObjectに変換します。
     * @return MenuItem JavaObject に変換したもの。失敗時 null
     */
    private MenuItem toMenuItem(Scriptable object) {
        if (object == null)
            return null;

        // The id is passed through the constructor and the other scalar fields through setters.
        // toMenuItemObject writes these same keys, so an object obtained from getMenuItem can be
        // changed and passed to updateMenuItem.
        MenuItem result = new MenuItem(JsUtil.toString(object.get(ID_ID, null)));
        result.setType(JsUtil.toString(object.get(ID_TYPE, null)));
        result.setDescription(JsUtil.toString(object.get(ID_DESCRIPTION, null)));
        result.setClientType(JsUtil.toString(object.get(ID_CLIENT_TYPE, null)));
        result.setContents(JsUtil.toString(object.get(ID_CONTENTS, null)));
        result.setUrl(JsUtil.toString(object.get(ID_URL, null)));
        result.setImagePath(JsUtil.toString(object.get(ID_IMAGE_PATH, null)));
        // sortNumber is the only numeric field. It goes through JsUtil.toInt, and the writer emits
        // it as an Integer.
        result.setSortNumber(JsUtil.toInt(object.get(ID_SORT_NUMBER, null)));

        // argument is an object of name/value pairs, and each pair becomes a MenuItem argument
        // with its value passed through JsUtil.toString. For example, {argument: {mode: "edit"}}
        // leads to setArgument("mode", "edit").
        Scriptable args = JsUtil.toObject(object.get(ID_ARGUMENT, null));
        if (args != null) {
            Object[] keys = args.getIds();
	        for (int i = 0; i < keys.length; i++) {
                // Ids that are not String instances are skipped, so only named keys are copied.
                if (keys[i] instanceof String) {
                    result.setArgument((String)keys[i], JsUtil.toString(args.get((String)keys[i], null)));
                }
	        }
        }
        // displayName maps locale keys to names. Each key is turned into a Locale by
        // LocaleUtil.toLocale before its name is stored.
        Scriptable displayName = JsUtil.toObject(object.get(ID_DISPLAY_NAME, null));
        if (displayName != null) {
            Object[] keys = displayName.getIds();
	        for (int i = 0; i < keys.length; i++) {
                if (keys[i] instanceof String) {
                    Locale locale = LocaleUtil.toLocale((String)keys[i]);
                    // A key for which LocaleUtil.toLocale returns null is dropped without any
                    // error, and its name is lost.
                    if(locale != null) {
                        result.setDisplayName(locale, JsUtil.toString(displayName.get((String)keys[i], null)));
                    }
                }
	        }
        }

        return result;
    }

    /**
     * MenuItem のjavaOBJECTを JavaScriptObject に変換します。
     * @return MenuItem jsObject に変換したもの。失敗時 null
     */
    private Scriptable toMenuItemObject(MenuItem menuItem) {
        // Writes every MenuItem field back as a script property. Any exception, including one from
        // the nested displayName or argument loops, makes the whole item null.
        try{
        	if (menuItem == null)
                return null;

            ValueObject result = new ValueObject();

            result.defineProperty(ID_TYPE,
                                  menuItem.getType(),
                                  ScriptableObject.EMPTY);

            result.defineProperty(ID_DESCRIPTION,
                                  menuItem.getDescription(),
                                  ScriptableObject.EMPTY);

            result.defineProperty(ID_CLIENT_TYPE,
                                  menuItem.getClientType(),
                                  ScriptableObject.EMPTY);

            result.defineProperty(ID_CONTENTS,
                                  menuItem.getContents(),
                                  ScriptableObject.EMPTY);

            result.defineProperty(ID_URL,
                                  menuItem.getUrl(),
                                  ScriptableObject.EMPTY);

            result.defineProperty(ID_IMAGE_PATH,
                                  menuItem.getImagePath(),
                                  ScriptableObject.EMPTY);

            result.defineProperty(ID_ID,
                                  menuItem.getId(),
                                  ScriptableObject.EMPTY);

            // The int is boxed as an Integer because defineProperty takes an Object value.
            result.defineProperty(ID_SORT_NUMBER,
                                  new Integer(menuItem.getSortNumber()),
                                  ScriptableObject.EMPTY);

            // displayName becomes a nested object with one property per locale from getLocales,
            // keyed by Locale.toString(); for example, Locale.JAPAN gives "ja_JP". An empty locale
            // array still defines displayName, holding an empty object.
            Locale[] displayNameLocales = menuItem.getLocales();
            ScriptableObject displayName = new ValueObject();
            for(int i=0;i<displayNameLocales.length;i++){
                displayName.defineProperty(displayNameLocales[i].toString(),
                                           menuItem.getDisplayName(displayNameLocales[i]),
                                           ScriptableObject.EMPTY);}
            result.defineProperty(ID_DISPLAY_NAME,
                                  displayName,
                                  ScriptableObject.EMPTY);

            // argument becomes a nested object with one property per key from getArgumentKeys.
            // When there are no keys, the property is still defined and holds an empty object, so
            // scripts can read item.argument without checking for it.
            String[] keys = menuItem.getArgumentKeys();
            ScriptableObject argument = new ValueObject();
            for(int i = 0; i < keys.length; i++){
                argument.defineProperty(keys[i],
                                        menuItem.getArgument(keys[i]),
                                        ScriptableObject.EMPTY);
            }
            result.defineProperty(ID_ARGUMENT,
                                  argument,
                                  ScriptableObject.EMPTY);
            return result;
        } catch (Exception e){
            return null;
        }
    }

    /**
     * MenuTree のjavaOBJECTを JavaScriptObject に変換します。
     * @return MenuTree jsObject に変換したもの。失敗時 null
     */
    private Scriptable toMenuTreeObject(MenuTree menuTree) {
        // Converts the tree recursively: each node becomes {menuItem, children}, and children is
        // an array of converted subtrees. The recursion goes as deep as the tree.
        try{
        	if (menuTree == null)
                return null;

            ValueObject result = new ValueObject();

            // If the node's MenuItem is null or fails to convert, menuItem holds null, but the
            // node itself is still returned.
            result.defineProperty(ID_MENUITEM,
                                  toMenuItemObject(menuTree.getMenuItem()),
                                  ScriptableObject.EMPTY);

            // Children are converted into an array sized to match and keep the manager's order. A
            // child whose conversion fails is left as a null entry, because the recursive call
            // catches its own exceptions.
            MenuTree[] menuTrees = menuTree.getChildren();
            Scriptable[] menuTreeObject = new Scriptable[menuTrees.length];
            for(int i=0; i<menuTrees.length; i++) {
                menuTreeObject[i] = toMenuTreeObject(menuTrees[i]);
            }

            result.defineProperty(ID_CHILDREN,
                                  RuntimeObject.newArrayInstance(menuTreeObject),
                                  ScriptableObject.EMPTY);
            return result;
        } catch (Exception e){
            return null;
        }
    }

    /**
     * PostInfo のjsOBJECTを javaObject に変換します。
     * @return PostInfo javaObject に変換したもの。失敗時 null
     */
    private PostInfo toPostInfo(Scriptable object) {
        // Same pattern as toDepartmentInfo: null gives null, and there is no try block here.
        if (object == null)
            return null;

        // A PostInfo is built from companyCode and postCode.
        return new PostInfo(JsUtil.toString(object.get(ID_COMPANYCODE, null)),
                            JsUtil.toString(object.get(ID_POSTCODE, null)));
    }

    /**
     * PostInfo のjavaOBJECTを JavaScriptObject に変換します。
     * @return PostInfo jsObject に変換したもの。失敗時 null
     */
    private Scriptable toPostInfoObject(PostInfo postInfo) {
        // Same shape as toDepartmentInfoObject: any exception gives null.
        try{
        	if (postInfo == null)
                return null;

            ValueObject result = new ValueObject();

            result.defineProperty(ID_COMPANYCODE,
                                  postInfo.getCompanyCode(),
                                  ScriptableObject.EMPTY);

            result.defineProperty(ID_POSTCODE,
                                  postInfo.getPostCode(),
                                  ScriptableObject.EMPTY);
            return result;
        } catch (Exception e){
            return null;
        }
    }

    /**
     * PublicGroupInfoのjsOBJECTを JavaObjectに変換します。
     * @return PublicGroupInfo JavaOBJECT に変換したもの。失敗時 null
     */
    private PublicGroupInfo toPublicGroupInfo(Scriptable object) {
        // null gives null, and exceptions go to the caller's catch block.
        if (object == null)
            return null;

        // The constructor takes groupSetCode first and groupCode second. The writer below defines
        // them in the opposite order, which makes no difference to the resulting object.
        return new PublicGroupInfo(JsUtil.toString(object.get(ID_GROUPSETCODE, null)),
                                   JsUtil.toString(object.get(ID_GROUPCODE, null)));
    }

    /**
     * PublicGroupInfo のjavaOBJECTを JavaScriptObject に変換します。
     * @return PublicGroupInfo jsObject に変換したもの。失敗時 null
     */
    private Scriptable toPublicGroupInfoObject(PublicGroupInfo publicGroupInfo) {
        // Any exception during conversion gives null.
        try{
        	if (publicGroupInfo == null)
                return null;

            ValueObject result = new ValueObject();

            result.defineProperty(ID_GROUPCODE,
                                  publicGroupInfo.getGroupCode(),
                                  ScriptableObject.EMPTY);

            result.defineProperty(ID_GROUPSETCODE,
                                  publicGroupInfo.getGroupSetCode(),
                                  ScriptableObject.EMPTY);
            return result;
        } catch (Exception e){
            return null;
        }
    }

    /**
     * This is the class name the script runtime reports for this object. It matches the manager
     * type rather than the Java class name.
     */
    @Override
    public String getClassName() {
        return "MenuManager";
    }






	/****************************************************************************************/
	// 以下、操作処理
	/****************************************************************************************/

    //-------- メニュー定義追加系 --------

    /**
     * @js メニュー定義に部署を追加します。
     * @jsnote 例：メニューの公開先として部署を追加するケース
     * @return メニュー定義に部署を追加できた場合:true できなかった場合:false
     * @param menuId String メニューID
     * @param departmentInfo DepartmentInfo 部署
     */
    public boolean jsFunction_addMenuDepartment(Object menuId, Scriptable object){
        // Every mutator follows this pattern: convert the arguments, call the manager, return
        // true. Any exception has its message and stack written to Report.error and becomes false,
        // so scripts have to check the returned boolean.
        try{
            // The menu id goes through JsUtil.toString. The department conversion also runs inside
            // the try, so a conversion failure also ends in false.
            manager.addMenuDepartment(JsUtil.toString(menuId), toDepartmentInfo(object));
            return true;
        } catch(Exception e){
           Report.error.write(e.getMessage(), e);
        }
        return false;
    }




    /**
     * @js フォルダに追加しようとするメニュー項目がある場合、フォルダに
     *     アイテムは存在できないため「再定義」後に該当IDのアイテムを追加します。<br>
     *     既存のIDのアイテムの場合更新します。
     * @jsnote メニューアイテム付きフォルダを定義しなおすなど
     * @return                   メニュー定義にアイテムを追加できた場合:true できなかった場合:false
     * @param parentMenuId         Object 親メニューアイテムのID
     *                                    (nullの場合、あるいは未定義(要素数0も含む)の場合は最上位とする)
     * @param menuItem             MenuItem 追加するメニューアイテム
     */
    public boolean jsFunction_addMenuItem(Object parentMenuId, Scriptable object){
        try{
            // toMenuItem runs inside the try, so a malformed item object that throws during
            // conversion also returns false. The parent id is passed on as JsUtil.toString gives
            // it.
            manager.addMenuItem(JsUtil.toString(parentMenuId), toMenuItem(object));
            return true;
        } catch(Exception e){
           Report.error.write(e.getMessage(), e);
        }
        return false;
    }

    /**
     * @js メニュー定義に部署グループを追加します。
     * @jsnote 例：メニューの公開先として部署グループを追加するケース
     * @return メニュー定義に部署グループを追加できた場合:true できなかった場合:false
     * @param menuId String メニューID
     * @param postInfo PostInfo 部署グループ
     */
    public boolean jsFunction_addMenuPost(Object menuId, Scriptable object){
        try{
            // A PostInfo is built from companyCode and postCode; otherwise this works like
            // addMenuDepartment.
            manager.addMenuPost(JsUtil.toString(menuId), toPostInfo(object));
            return true;
        } catch(Exception e){
           Report.error.write(e.getMessage(), e);
        }
        return false;
    }

    /**
     * @js メニュー定義に公開グループを追加します。
     * @jsnote 例：メニューの公開先として公開グループを追加するケース
     * @return メニュー定義に公開グループを追加できた場合:true できなかった場合:false
     * @param menuId String メニューID
     * @param groupInfo PublicGroupInfo 公開グループ
     */
    public boolean jsFunction_addMenuPublicGroup(Object menuId, Scriptable object){
        try{
            // A PublicGroupInfo is built from groupSetCode and groupCode; otherwise this works
            // like addMenuDepartment.
            manager.addMenuPublicGroup(JsUtil.toString(menuId), toPublicGroupInfo(object));
            return true;
        } catch(Exception e){
           Report.error.write(e.getMessage(), e);
        }
        return false;
    }




    /**
     * @js ロールを追加します。
     * @jsnote メニューの公開先としてロールを追加するケース
     * @return ロールを追加できた場合:true できなかった場合:false
     * @param menuId          String メニューID
     * @param roleId          String ロールID
     */
    public boolean jsFunction_addMenuRole(Object menuId, Object roleId){
        try{
            // Both ids are plain values converted with JsUtil.toString, with no object conversion
            // involved.
            manager.addMenuRole(JsUtil.toString(menuId), JsUtil.toString(roleId));
            return true;
        } catch(Exception e){
           Report.error.write(e.getMessage(), e);
        }
        return false;
    }


    //-------- メニュー定義削除系 --------

    /**
     * @js 部署を削除します。
     * @jsnote 例：メニューの公開先に設定している部署を削除するケース
     * @return メニュー定義から部署を削除できた場合:true できなかった場合:false
     * @param menuId String メニューID
     * @param departmentInfo DepartmentInfo 部署
     */
    public boolean jsFunction_deleteMenuDepartment(Object menuId, Scriptable object){
        try{
            // Uses the same conversion and the same true/false contract as addMenuDepartment.
            manager.deleteMenuDepartment(JsUtil.toString(menuId), toDepartmentInfo(object));
            return true;
        } catch(Exception e){
           Report.error.write(e.getMessage(), e);
        }
        return false;
    }

    /**
     * @js 配下の部署を削除します。
     * @jsnote 例：メニューの公開先部署を再定義するケース
     * @return 配下の部署を削除できた場合:true できなかった場合:false
     * @param menuId String メニューID
     */
    public boolean jsFunction_deleteMenuDepartments(Object menuId){
        try{
            // Makes one manager call with only the menu id, whereas deleteMenuDepartment also
            // passes a DepartmentInfo.
            manager.deleteMenuDepartments(JsUtil.toString(menuId));
            return true;
        } catch(Exception e){
           Report.error.write(e.getMessage(), e);
        }
        return false;
    }

    /**
     * @js アイテムを削除します。
     * @return メニュー定義からアイテムを削除できた場合:true できなかった場合:false
     * @param menuId          String メニューID
     */
    public boolean jsFunction_deleteMenuItem(Object menuId){
        try{
            // The single id goes through JsUtil.toString.
            manager.deleteMenuItem(JsUtil.toString(menuId));
            return true;
        } catch(Exception e){
           Report.error.write(e.getMessage(), e);
        }
        return false;
    }

    /**
     * @js すべてのアイテムを削除します。
     * @return メニュー定義からすべてのアイテムを削除できた場合:true できなかった場合:false
     */
    public boolean jsFunction_deleteMenuItems(){
        try{
            // Takes no arguments; it is the only mutator that names no menu.
            manager.deleteMenuItems();
            return true;
        } catch(Exception e){
           Report.error.write(e.getMessage(), e);
        }
        return false;
    }

    /**
     * @js 部署グループを削除します。
     * @jsnote 例：メニューの公開先に設定している部署グループを削除するケース
     * @return メニュー定義から部署グループを削除できた場合:true できなかった場合:false
     * @param menuId String メニューID
     * @param postInfo PostInfo 部署グループ
     */
    public boolean jsFunction_deleteMenuPost(Object menuId, Scriptable object){
        try{
            // Converts the PostInfo exactly as addMenuPost does.
            manager.deleteMenuPost(JsUtil.toString(menuId), toPostInfo(object));
            return true;
        } catch(Exception e){
           Report.error.write(e.getMessage(), e);
        }
        return false;
    }

    /**
     * @js 配下の部署グループを削除します。
     * @jsnote 例：メニューの公開先部署グループを再定義するケース
     * @return 配下の部署グループを削除できた場合:true できなかった場合:false
     * @param menuId String メニューID
     */
    public boolean jsFunction_deleteMenuPosts(Object menuId){
        try{
            // Passes only the menu id, unlike deleteMenuPost.
            manager.deleteMenuPosts(JsUtil.toString(menuId));
            return true;
        } catch(Exception e){
           Report.error.write(e.getMessage(), e);
        }
        return false;
    }

    /**
     * @js 公開グループを削除します。
     * @jsnote 例：メニューの公開先に設定している公開グループを削除するケース
     * @return メニュー定義から公開グループを削除できた場合:true できなかった場合:false
     * @param menuId String メニューID
     * @param groupInfo PublicGroupInfo 公開グループ
     */
    public boolean jsFunction_deleteMenuPublicGroup(Object menuId, Scriptable object){
        try{
            // Converts the PublicGroupInfo exactly as addMenuPublicGroup does.
            manager.deleteMenuPublicGroup(JsUtil.toString(menuId), toPublicGroupInfo(object));
            return true;
        } catch(Exception e){
           Report.error.write(e.getMessage(), e);
        }
        return false;
    }

    /**
     * @js 配下の公開グループを削除します。
     * @jsnote 例：メニューの公開先公開グループを再定義するケース
     * @return 配下の公開グループを削除できた場合:true できなかった場合:false
     * @param menuId String メニューID
     */
    public boolean jsFunction_deleteMenuPublicGroups(Object menuId){
        try{
            // Passes only the menu id, unlike deleteMenuPublicGroup.
            manager.deleteMenuPublicGroups(JsUtil.toString(menuId));
            return true;
        } catch(Exception e){
           Report.error.write(e.getMessage(), e);
        }
        return false;
    }

    /**
     * @js ロールを削除します。
     * @jsnote メニューの公開先として設定しているロールを削除するケース
     * @return ロールを削除できた場合:true できなかった場合:false
     * @param menuId          String メニューID
     * @param roleId          String ロールID
     */
    public boolean jsFunction_deleteMenuRole(Object menuId, Object roleId){
        try{
            // Converts both ids with JsUtil.toString, like addMenuRole.
            manager.deleteMenuRole(JsUtil.toString(menuId), JsUtil.toString(roleId));
            return true;
        } catch(Exception e){
           Report.error.write(e.getMessage(), e);
        }
        return false;
    }

    /**
     * @js ロールを削除します。
     * @jsnote メニューの公開先として設定しているロールを再定義する場合などに使用します。
     * @return ロールを削除できた場合:true できなかった場合:false
     * @param menuId          String メニューID
     */
    public boolean jsFunction_deleteMenuRoles(Object menuId){
        try{
            // Passes only the menu id, unlike deleteMenuRole.
            manager.deleteMenuRoles(JsUtil.toString(menuId));
            return true;
        } catch(Exception e){
           Report.error.write(e.getMessage(), e);
        }
        return false;
    }


    //-------- 情報取得系 --------

    /**
     * @js 文字列でデータを出力します。
     * @jsnote 外部環境への移行用
     * @return 文字列データ
     * @param category        String 外部移行入出力区分（CONTENT_TYPE_XXX）
     */
    public String jsFunction_exportData(Object category) {
        // Stays null if anything fails, so null tells the script the export did not produce data.
        String outputString = null;
        try{
            // The manager writes into an in-memory buffer, so the whole export is held in memory
            // before it is turned into a string.
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            manager.exportData(JsUtil.toString(category), outputStream);
            // Decoding with ISO-8859-1 ("8859_1") maps each byte to exactly one char, so arbitrary
            // bytes survive as a string. importData encodes with the same charset to get the
            // identical bytes back.
            outputString = outputStream.toString("8859_1");
        } catch (Exception e){
           Report.error.write(e.getMessage(),e);
        }
        return outputString;
    }

    /**
     * @js アカウント個人のメニューツリーを作成します。
     * @jsnote メニューの公開先によりアカウントがアクセス可能な範囲に絞り込みを行います。
     * @return メニューツリーを構成するMenuTree情報。見つからない場合は null。
     * @param userId          String ユーザID
     * @param clientType      String 検索対象とするクライアント種別
     */
    public Scriptable jsFunction_getAccountMenuTree(Object userId, Object clientType) {
        // Converts each root tree with toMenuTreeObject in the manager's order and returns the
        // results as one array. On failure the error is logged and null is returned.
        try{
            MenuTree[] roots = manager.getAccountMenuTree(JsUtil.toString(userId),
                                                          JsUtil.toString(clientType));
            // The array is sized to the number of roots, so an empty result from the manager gives
            // an empty array, not null.
            Object[] list = new Object[roots.length];
            for(int i=0; i<roots.length; i++){
                list[i] = toMenuTreeObject(roots[i]);
            }
            return RuntimeObject.newArrayInstance(list);
        } catch (Exception e){
            Report.error.write(e.getMessage(),e);
        }
        return null;
    }

    /**
     * @js 指定した親を持つメニューアイテムのIDを取得します。
     * @return メニューアイテムのID配列。見つからない場合は要素数 0 の配列。
     * @param parentMenuId         Object 親メニューアイテムのID
     *                                    (nullの場合、あるいは未定義(要素数0も含む)の場合は最上位とする)
     */
    public Scriptable jsFunction_getChildMenuIds(Object parentMenuId) {
        try{
            // The manager's id array is passed straight through. Failure gives null, not an empty
            // array.
            return RuntimeObject.newArrayInstance(manager.getChildMenuIds(JsUtil.toString(parentMenuId)));
        } catch (Exception e){
            Report.error.write(e.getMessage(),e);
        }
        return null;
    }

    /**
     * @js 外部移行入出力区分を返します。
     * @jsnote 輸出入を区別して外部環境への移行処理をします。
     * @return 外部移行入出力区分配列。見つからなかった場合空配列。
     */
    public Scriptable jsFunction_getExportCategories() {
        // Only AccessSecurityException is caught here. On that exception an empty array is
        // returned rather than null, unlike most getters; other exceptions are not caught in this
        // method.
        try{
            return RuntimeObject.newArrayInstance(manager.getExportCategories());
        } catch (AccessSecurityException e){
            Report.error.write(e.getMessage(),e);
        }
        return RuntimeObject.newArrayInstance();
    }

    /**
     * @js ルートのメニューIDの一覧を返します。
     * @return メニューID配列。見つからない場合は要素数 0 の配列。
     */
    public Scriptable jsFunction_getFirstMenuIds() {
        try{
            return RuntimeObject.newArrayInstance(manager.getFirstMenuIds());
        } catch (Exception e){
            Report.error.write(e.getMessage(),e);
        }
        return null;
    }

    /**
     * @js 外部移行入出力区分を返します。
     * @return 外部移行入出力区分配列。見つからなかった場合空配列。
     */
    public Scriptable jsFunction_getImportCategories() {
        // Handles errors the same way as getExportCategories: AccessSecurityException gives an
        // empty array.
        try{
            return RuntimeObject.newArrayInstance(manager.getImportCategories());
        } catch (AccessSecurityException e){
            Report.error.write(e.getMessage(),e);
        }
        return RuntimeObject.newArrayInstance();
    }

    /**
     * @js ログイン用のグループIDを返します。
     * @return グループID。見つからなかった場合null。
     */
    public String jsFunction_getLoginGroupId() {
        // On failure the error is logged and null is returned.
        try{
            return manager.getLoginGroupId();
        } catch (Exception e){
           Report.error.write(e.getMessage(),e);
         }
        return null;
    }

    /**
     * @js 指定したメニューの公開部署を返します。
     * @return DepartmentInfo jsのDepartmentInfo の配列。指定したメニューがない場合空配列。
     * @param menuId menuId     String メニューID
     */
    public Scriptable jsFunction_getMenuDepartments(Object menuId){
        try{
            // Each DepartmentInfo becomes a {companyCode, departmentCode} object. An element that
            // fails to convert is left as null in the array.
            DepartmentInfo[] departmentInfos = manager.getMenuDepartments(JsUtil.toString(menuId));
            List list = new ArrayList();
            for(int i=0; i<departmentInfos.length; i++){
                list.add(toDepartmentInfoObject(departmentInfos[i]));
            }
           return RuntimeObject.newArrayInstance(list.toArray());
        } catch (Exception e){
          Report.error.write(e.getMessage(),e);
        }
       return null;
    }

    /**
     * @js ツリーの辻褄が合っているMenuItemのID配列を返します。
     * @return MenuItemのID配列
     */
    public Scriptable jsFunction_getMenuIds() {
        // The manager's id array is passed through as is. Failure gives null.
        try{
            return RuntimeObject.newArrayInstance(manager.getMenuIds());
        } catch (Exception e){
            Report.error.write(e.getMessage(),e);
        }
        return null;
    }

    /**
     * @js 指定した部署が公開可能なメニューIDの一覧を返します。
     * @return メニューID配列。指定した部署がない場合空配列。
     * @param departmentInfos departmentInfos    Object 部署の配列
     */
    public Object jsFunction_getMenuIdsByDepartment(Object departments) {
        // Starts as an empty array, so a non-array argument or any failure returns an empty array
        // rather than null.
        String[] result = new String[0];
        try{
            // Only NativeArray arguments are processed; anything else skips the manager call
            // entirely.
            if(departments instanceof NativeArray){
                ArrayList args = new ArrayList();
                NativeArray ids = (NativeArray)departments;
                long length = ids.getLength();
                for (int i = 0; i < length; i++) {
                    Object item = ids.get(i, null);
                    // Elements that are not Scriptable, such as strings or numbers, are skipped.
                    // For example, [{companyCode:"C1", departmentCode:"D1"}, "x"] passes a single
                    // DepartmentInfo for C1/D1.
                    if (item instanceof Scriptable){
                        args.add(toDepartmentInfo((Scriptable)item));
                    }
                }
                // The list is copied into a typed DepartmentInfo[] for the manager. A list with
                // nothing in it still calls the manager, with a zero-length array.
                result = manager.getMenuIdsByDepartment((DepartmentInfo[])args.toArray(new DepartmentInfo[args.size()]));
            }
        } catch (Exception e){
           Report.error.write(e.getMessage(),e);
         }
         return RuntimeObject.newArrayInstance(result);
    }

    /**
     * @js 指定した部署グループが公開可能なメニューIDの一覧を返します。
     * @return メニューID配列。指定した部署グループがない場合空配列。
     * @param postInfos postInfos    Object 部署グループの配列
     */
    public Object jsFunction_getMenuIdsByPost(Object posts){
        // Like getMenuIdsByDepartment, an empty array is the default for a non-array argument and
        // for failure.
        String[] result = new String[0];
        try{
            if(posts instanceof NativeArray){
                ArrayList args = new ArrayList();
                NativeArray ids = (NativeArray)posts;
                long length = ids.getLength();
                for (int i = 0; i < length; i++) {
                    Object item = ids.get(i, null);
                    // Only Scriptable elements become PostInfo entries; any other element is
                    // skipped.
                    if (item instanceof Scriptable){
                        args.add(toPostInfo((Scriptable)item));
                    }
                }
                result = manager.getMenuIdsByPost((PostInfo[])args.toArray(new PostInfo[args.size()]));
            }
        } catch (Exception e){
           Report.error.write(e.getMessage(),e);
         }
        return RuntimeObject.newArrayInstance(result);
    }

    /**
     * @js 指定した公開グループが公開可能なメニューIDの一覧を返します。
     * @return メニューID配列。指定した公開グループがない場合空配列。
     * @param groupInfos groupInfos    Object 公開グループの配列
     */
    public Object jsFunction_getMenuIdsByPublicGroup(Object publicGroups){
        // Like getMenuIdsByDepartment, an empty array is the default for a non-array argument and
        // for failure.
        String[] result = new String[0];
        try{
            if(publicGroups instanceof NativeArray){
                ArrayList args = new ArrayList();
                NativeArray ids = (NativeArray)publicGroups;
                long length = ids.getLength();
                for (int i = 0; i < length; i++) {
                    Object item = ids.get(i, null);
                    // Only Scriptable elements become PublicGroupInfo entries; any other element
                    // is skipped.
                    if (item instanceof Scriptable){
                        args.add(toPublicGroupInfo((Scriptable)item));
                    }
                }
                result = manager.getMenuIdsByPublicGroup((PublicGroupInfo[])args.toArray(new PublicGroupInfo[args.size()]));
            }
        } catch (Exception e){
           Report.error.write(e.getMessage(),e);
         }
        return RuntimeObject.newArrayInstance(result);
    }

    /**
     * @js 指定したロールが公開可能なメニューIDの一覧を返します。
     * @return メニューID配列。指定したロールがない場合空配列。
     * @param roleIds roleIds    Object ロールIDの配列
     */
    public Object jsFunction_getMenuIdsByRole(Object roleIds)
            throws AccessSecurityReadException{
        // Any failure still returns an empty array, because the catch only logs.
        String[] result = new String[0];
        try{
        	if(roleIds instanceof NativeArray){
                ArrayList args = new ArrayList();
                NativeArray ids = (NativeArray)roleIds;
                long length = ids.getLength();
                for (int i = 0; i < length; i++) {
                    Object item = ids.get(i, null);
                    // Only elements that are already Java Strings are kept. Numbers or objects in
                    // the array are dropped rather than converted with JsUtil.toString.
                    if (item instanceof String){
                        args.add(item);
                    }
                }
                result = manager.getMenuIdsByRole((String[])args.toArray(new String[args.size()]));
            }
        } catch (Exception e){
           Report.error.write(e.getMessage(),e);
         }
        return RuntimeObject.newArrayInstance(result);
    }

    /**
     * @js 指定されたメニューアイテムの詳細を返します。
     * @return MenuItem メニューアイテム(null 該当なし)
     * @param menuId          String メニューアイテムID
     */
    public Object jsFunction_getMenuItem(Object menuId) {
        // toMenuItemObject returns null for a null item, so "no such item" and a failed call both
        // reach the script as null.
        try{
            return toMenuItemObject(manager.getMenuItem(JsUtil.toString(menuId)));
        } catch (Exception e){
            Report.error.write(e.getMessage(),e);
        }
        return null;
    }

    /**
     * @js すべてのMenuItemの配列を返します。
     * @return MenuItemの配列
     */
    public Scriptable jsFunction_getMenuItems() {
        try{
            // Every item is converted in manager order, and an item that fails to convert is left
            // as null in the array.
            MenuItem[] menuItems = manager.getMenuItems();
            List list = new ArrayList();
            for(int i=0; i<menuItems.length; i++){
                list.add(toMenuItemObject(menuItems[i]));
            }
            return RuntimeObject.newArrayInstance(list.toArray());
        } catch(Exception e){
            Report.error.write(e.getMessage(),e);
        }
        return null;
    }

    /**
     * @js 指定されたメニューIDのメニュー情報を取得します。
     * @return 引数を満たすMenuItemの配列
     * @param menuIds Object MenuItemのIDの配列
     */
    public Scriptable jsFunction_getMenuItemsByIds(Object menuIds) {
        try{

        	// A missing or non-array argument returns an empty array without calling the manager.
        	if( menuIds == null || !(menuIds instanceof NativeArray)) {
                return RuntimeObject.newArrayInstance();
            }

            NativeArray menus = (NativeArray)menuIds;
            ArrayList list = new ArrayList();
            // Ids are collected in the order of the script array, and the length is read again on
            // each pass.
            for (int i = 0; i < menus.getLength(); i++) {
                // Elements whose JsUtil.toString result is null are left out, so the id array
                // passed on can be shorter than the script array.
                String menuId = JsUtil.toString(menus.get(i, null));
                if(menuId != null) {
                    list.add(menuId);
                }
            }

            // One converted object is produced for each item the manager returns, in that order.
            MenuItem[] menuItem = manager.getMenuItemsByIds((String[])list.toArray(new String[list.size()]));
            Scriptable[] menuObjectArray = new Scriptable[menuItem.length];
            for(int i=0; i<menuItem.length; i++) {
                menuObjectArray[i] = toMenuItemObject(menuItem[i]);
            }

            return RuntimeObject.newArrayInstance(menuObjectArray);
        } catch(Exception e){
            Report.error.write(e.getMessage(),e);
        }
        return null;
    }

    /**
     * @js 指定したメニューの部署グループの公開先を取得します。
     * @return PostInfo jsのPostInfo の配列。指定したメニューがない場合空配列。
     * @param menuId  String メニューID
     */
    public Scriptable jsFunction_getMenuPosts(Object menuId){
        // Each PostInfo becomes a {companyCode, postCode} object; a failed conversion leaves a
        // null element.
        try{
            PostInfo[] postInfos = manager.getMenuPosts(JsUtil.toString(menuId));
            List list = new ArrayList();
            for(int i=0; i<postInfos.length; i++){
                list.add(toPostInfoObject(postInfos[i]));
            }
            return RuntimeObject.newArrayInstance(list.toArray());
        } catch (Exception e){
            Report.error.write(e.getMessage(),e);
        }
        return null;
    }

    /**
     * @js 指定したメニューの公開グループの公開先を取得します。
     * @return PublicGroupInfo jsのPublicGroupInfo の配列。指定したメニューがない場合空配列。
     * @param menuId menuId     String メニューID
     */
    public Scriptable jsFunction_getMenuPublicGroups(Object menuId){
        // Each PublicGroupInfo becomes a {groupCode, groupSetCode} object; a failed conversion
        // leaves a null element.
        try{
            PublicGroupInfo[] publicGroupInfos = manager.getMenuPublicGroups(JsUtil.toString(menuId));
            List list = new ArrayList();
            for(int i=0; i<publicGroupInfos.length; i++){
                list.add(toPublicGroupInfoObject(publicGroupInfos[i]));
            }
            return RuntimeObject.newArrayInstance(list.toArray());
        } catch(Exception e){
            Report.error.write(e.getMessage(),e);
        }
        return null;
    }

    /**
     * @js 指定したメニューの公開ロール、
     *     すなわちメニューを利用する可能性のある権限を設定されたアカウントが含まれるロールを返します。
     * @return ロールID配列。該当メニューがない場合や上記の条件を満たすロールがない場合空配列。
     * @param menuId menuId     String メニューID
     */
    public Scriptable jsFunction_getMenuRoles(Object menuId) {
        // The manager's role id array is passed through; failure gives null.
        try{
            return RuntimeObject.newArrayInstance(manager.getMenuRoles(JsUtil.toString(menuId)));
        } catch (Exception e){
            Report.error.write(e.getMessage(),e);
        }
        return null;
    }

    /**
     * @js 登録されたメニュー全体のツリーを返します。
     * @return MenuTree メニューツリーの情報。
     */
    public Scriptable jsFunction_getMenuTree() {
        try{
            // Converts the trees the same way as getAccountMenuTree, but for every registered root
            // instead of one account's roots.
            MenuTree[] roots = manager.getMenuTree();
            Object[] list = new Object[roots.length];
            for(int i=0; i<roots.length; i++){
                list[i] = toMenuTreeObject(roots[i]);
            }
            return RuntimeObject.newArrayInstance(list);
        } catch(Exception e){
            // Unlike the other getters, this failure is not written to Report.error; null is
            // returned without a log entry.
            return null;
        }
    }

    /**
     * @js 指定したメニューアイテムの親IDを取得します。
     * @return 親メニューアイテムのID。取得できなかった場合は null。
     * @param menuId          String メニューアイテムのID
     */
    public String jsFunction_getParentMenuId(Object menuId) {
        try{
            // On failure the error is logged and null is returned.
            return manager.getParentMenuId(JsUtil.toString(menuId));
        } catch(Exception e){
            Report.error.write(e.getMessage(),e);
        }
        return null;
    }


    //-------- 情報更新系 --------

    /**
     * @js 文字列からデータを取り込みます。
     * @jsnote 外部環境からの移行用。
     * @return 文字列からデータを取り込むことができた場合:true できなかった場合:false
     * @param category        String 外部移行入出力区分（CONTENT_TYPE_XXX）
     * @param inputString     String 取り込み対象文字列
     */
    public boolean jsFunction_importData(Object category, Object inputString) {
        try{
            // Encoding with ISO-8859-1 recovers the bytes that exportData decoded. String.getBytes
            // replaces any character outside that charset, so only text in the form exportData
            // produces comes back byte for byte.
            ByteArrayInputStream inputStream = new ByteArrayInputStream(JsUtil.toString(inputString).getBytes("8859_1"));
            manager.importData(JsUtil.toString(category), inputStream);
            return true;
        } catch(Exception e){
            Report.error.write(e.getMessage(),e);
        }
        return false;
    }

    /**
     * @js メニューアイテムを別のフォルダに移動します。
     * @return メニュー定義内のアイテムを移動できた場合:true できなかった場合:false
     * @param menuInclusion           MenuInclusion 移動対象のメニューアイテムと新しい親ID
     */
    public boolean jsFunction_moveMenuItem(Scriptable object){
        try{
            // The MenuInclusion is built by toMenuInclusion, and a null argument object reaches
            // the manager as null.
            manager.moveMenuItem(toMenuInclusion(object));
            return true;
        } catch(Exception e){
            Report.error.write(e.getMessage(),e);
        }
        return false;
    }

    /**
     * @js 指定のメニューアイテムを更新します。
     * @return メニュー定義内のアイテムを更新できた場合:true できなかった場合:false
     * @param menuItem          MenuItem 更新するメニューアイテム
     */
     public boolean jsFunction_updateMenuItem(Scriptable object){
        try{
            // The item is built by toMenuItem, with its id taken from the id property, exactly as
            // in addMenuItem.
            manager.updateMenuItem(toMenuItem(object));
            return true;
        } catch(Exception e){
            Report.error.write(e.getMessage(),e);
        }
        return false;
    }

    /**
     * @js メニューが所定の日時以降に更新されたことがあるかどうか判定します。
     * @return 更新あり:true 更新なし:false
     * @param date   Date メニュー構築日付
     */
    public boolean jsFunction_isUpdate(Object date) {
        try{
            // JsUtil.toDate converts the script value before the manager compares it.
            return manager.isUpdate(JsUtil.toDate(date));
        } catch (Exception e){
             Report.error.write(e.getMessage(),e);
        }
        // Failure answers true rather than false, the opposite of the mutators' default, so an
        // error looks the same to the caller as an update.
        return true;
    }

}
