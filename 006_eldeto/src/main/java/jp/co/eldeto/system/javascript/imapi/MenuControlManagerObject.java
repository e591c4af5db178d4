/*
 * Exposes a MenuControlManager to scripts under the class name "MenuControlManager", for setting,
 * clearing and querying stopped menus. Each script method forwards to the manager and converts
 * script values through JsUtil. Every call is wrapped in try/catch: an exception is logged and the
 * method returns a fallback, which is false for most checks, null for lookups and true for
 * isUpdate. Stopped-menu info is returned as a script array of ValueObjects keyed "menuId" and
 * "scheduleId".
 */
package jp.co.eldeto.system.javascript.imapi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.security.menu.control.MenuControlInfo;
import jp.co.eldeto.foundation.security.menu.control.MenuControlManager;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

public class MenuControlManagerObject extends ScriptableObject{

    /**
     * Needs new and exactly one string argument, which is passed to the MenuControlManager
     * constructor. In every other case, including a failing manager constructor, it returns null.
     */
    public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {

        if (!inNewExpr) {
            return null;
        }

        try{

            if(args.length != 1 || !(args[0] instanceof String)) return null;
            return new MenuControlManagerObject((new MenuControlManager( (String)args[0] )));

        }catch(Exception e){
            return null;
        }

    }

    //--------------------------------------------------
    // 定数宣言
    //--------------------------------------------------
    private static Logger logger = Logger.getLogger();

    private static final String ID_MENU_ID = "menuId";
    private static final String ID_SHEDULE_ID = "scheduleId";

    //--------------------------------------------------
    // フィールド宣言
    //--------------------------------------------------
    private MenuControlManager menuControlManager = null;

    MenuControlManagerObject(MenuControlManager menuControlManager){
        this.menuControlManager = menuControlManager;
    }

    /**
     * Leaves menuControlManager null. Methods that reach it then throw inside their try blocks and
     * return their fallback values.
     */
    public MenuControlManagerObject(){}


    /**
     * クラス名
     */
    public String getClassName(){
        return "MenuControlManager";
    }

    /**
     * 停止しているメニューを設定する。
     * @param menuIds メニューIDリスト
     * @return 成功時true
     */
    public boolean jsFunction_setStoppedMenus(Object menuIds){

       try{
            // A non-array argument changes nothing and still returns true.
            if(menuIds instanceof NativeArray){

                NativeArray menus = (NativeArray)menuIds;

                List<String> list = new ArrayList<String>();
                for(int i = 0; i < menus.getLength(); i++){

                    String menuId = JsUtil.toString(menus.get(i, null));
                    // Elements that JsUtil.toString turns into null are dropped, so the array
                    // passed on may be shorter than the script array.
                    if(menuId != null) list.add(menuId);

                }

                menuControlManager.setStoppedMenu(list.toArray(new String[list.size()]));

            }

            return true;

        }catch(Exception e){
            logger.error(e.getMessage(), e);
        }
        return false;
    }

    /**
     * 停止しているメニューの設定をクリアする
     * @return 成功時true
     */
    public boolean jsFunction_clearStoppedMenus(){
        try{
            menuControlManager.clearStoppedMenus();
            return true;
        }catch(Exception e){
             logger.error(e.getMessage(), e);
        }
        return false;
    }

    /**
     * 指定したメニューIDの停止設定をクリアする
     * @param menuId メニューID
     * @return 成功時true
     */
    public boolean jsFunction_clearStoppedMenuByMenuId(Object menuId){
        try{
            menuControlManager.clearStoppedMenuByMenuId(JsUtil.toString(menuId));
            return true;
        }catch(Exception e){
             logger.error(e.getMessage(), e);
        }
        return false;
    }

    /**
     * メニューIDが設定したメニュー(停止対象メニュー)に含まれているか確認する
     * @param menuId
     * @return メニューIDが設定したメニューに含まれる場合はtrue
     */
    public boolean jsFunction_isStoppedMenu(Object menuId){
        try{
            return menuControlManager.isStoppedMenu(JsUtil.toString(menuId));
        }catch(Exception e){
             logger.error(e.getMessage(), e);
        }
        return false;
    }
    /**
     * 本情報の稼働状態を取得する。
     * @return 稼働中の場合は、true
     */
    public boolean jsFunction_isEnable(){
        try{
            return menuControlManager.isEnable();
        }catch(Exception e){
             logger.error(e.getMessage(), e);
        }
        return false;
    }

    public Scriptable jsFunction_getStoppedMenuInfo(){

        try{
            // Each info becomes one array element in the same order. A null info becomes a null
            // element. Returns null if the lookup or the conversion throws.
            MenuControlInfo[] menuinfo = menuControlManager.getStoppedMenuInfo();

            Object[] list = new Object[menuinfo.length];
            int cnt = 0;
            for(MenuControlInfo info: menuinfo){
                list[cnt++] = toMenuControlResultObject(info);
            }

            return RuntimeObject.newArrayInstance(list);

        }catch(Exception e){
             logger.error(e.getMessage(), e);
        }
        return null;
    }

    /**
     * メニュー停止警告ページを出力する。
     *
     * @param clientType クライアントタイプ
     * @return HTML
     */
    public String jsFunction_getStoppedMenuPage(String clientType){
        try{
            return menuControlManager.getStoppedMenuPage(clientType);
        }catch(Exception e){
            logger.error(e.getMessage(),e);
        }
        return null;
    }

    /**
     * 指定した日付以後に更新されていたか判定する。
     *
     * @param date 日付
     * @return 更新した場合はtrue、更新していなければfalse
     */
    public boolean jsFunction_isUpdate(Object date){

       try{
           return menuControlManager.isUpdate(JsUtil.toDate(date));
        }catch(Exception e){
            logger.error(e.getMessage(),e);
        }
        // On failure this reports true, so a caller treats the data as changed.
        return true;

    }

    private Scriptable toMenuControlResultObject(MenuControlInfo info){

        try{
            // A null info, or any exception during building, yields null rather than an empty
            // object.
            if(info == null) return null;

            Map<String, String> map = new HashMap<String, String>();

            map.put(ID_MENU_ID, info.getMenuId());
            map.put(ID_SHEDULE_ID, info.getScheduleId());

            return new ValueObject(map);

        }catch(Exception e){}
        return null;

    }

}
