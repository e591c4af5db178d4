/*
 * Script "MenuManager" object bound to one login group. A constructor call with a single string
 * creates a PageGroupManager for that group id and remembers the id. Instance functions then read,
 * store, delete and cache the group's page entries (TreeData), and each entry is wrapped in a
 * DataForPage tagged with the group id. Static functions create and delete whole groups.
 * getPermitPageGp resolves a user's roles through RoleManager and keeps the pages whose role list
 * passes simpleCertify. Most failures are logged through Log.sysErr and turned into a status code,
 * false or null.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.IOException;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import jp.co.eldeto.system.access.PageGroupManager;
import jp.co.eldeto.system.access.RoleManager;
import jp.co.eldeto.system.access.TreeData;
import jp.co.eldeto.system.common.Log;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.NativeObject;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * PageObjectクラスです。<br>
 * JavaScriptからMenuManagerオブジェクトで呼び出されます。
 */
public class PageObject extends ScriptableObject implements Serializable {
    /**
     * Manager for this group's page entries; it is null after the no-argument constructor.
     */
    private PageGroupManager pageGpMng;
    /**
     * Group id passed to every DataForPage and RoleManager built by this object; renameLoginGp
     * updates it.
     */
    private String groupId;
    public PageObject(){
    }
    public PageObject(String gId){
        pageGpMng = new PageGroupManager(gId);
        groupId = gId;
    }
    public String getClassName() {
        return "MenuManager";
    }
    @SuppressWarnings("unused")
    public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr){
        // Only new MenuManager("id") with exactly one string argument creates an object; any other
        // form returns null.
        if(!inNewExpr){
            return null;
        }
        if( args.length == 1 && args[0] instanceof String){
            return new PageObject((String)args[0]);
        }else{
            return null;
        }
    }
    /**
     * ログイングループを削除します。<br>
     */
    @SuppressWarnings("unused")
    public static void jsStaticFunction_delLoginGp(String gId){
        try {
            // Errors are only logged, so the script cannot tell whether the deletion happened.
            PageGroupManager.delGroup(gId);
        } catch (OptionalDataException ioex) {
            Log.sysErr("Page.delLoginGp(): " + ioex.getMessage());
        } catch (IOException cnfex) {
            Log.sysErr("Page.delLoginGp(): " + cnfex.getMessage());
        } catch (ClassNotFoundException ukhex) {
            Log.sysErr("Page.delLoginGp(): " + ukhex.getMessage());
        } catch (Exception ex){
            Log.sysErr("Page.delLoginGp(): " + ex.getMessage());
        }
    }
    /**
     * ログイングループの名前を変更します。
     * <br>
     * @param newGroupId 変更後のログイングループID
     * @return  処理結果
     */
    public int jsFunction_renameLoginGp(String newGroupId) {
        try{
            // Returns 1 when newGroupId is already a group, 0 after renaming, and -1 on any
            // exception. groupId changes only after renameGp returns normally, so a failed rename
            // keeps the old id.
            Vector groups = PageGroupManager.getGroupIds();
            if(groups.contains(newGroupId)){
                return 1;
            } else {
                pageGpMng.renameGp(newGroupId);
                groupId = newGroupId;
                return 0;
            }
        } catch (OptionalDataException ioex) {
            Log.sysErr("Page.renameLoginGp(): "+ioex.getMessage());
            return -1;
        } catch (IOException cnfex) {
            Log.sysErr("Page.renameLoginGp(): "+cnfex.getMessage());
            return -1;
        } catch (ClassNotFoundException ukhex) {
            Log.sysErr("Page.renameLoginGp(): " + ukhex.getMessage());
            return -1;
        } catch (Exception ex){
            Log.sysErr("Page.renameLoginGp(): " + ex.getMessage());
            return -1;
        }
    }
    /**
     * ログイングループを作成します。<br>
     * @param gId 作成するID
     * @return  エラー番号:<br>
     * 　　　  -1=システムでエラー発生 <br>
     * 　　　  0 =作成 <br>
     * 　　　  1 =すでに存在<br>
     *         <br>
     */
    public static int jsStaticFunction_mkLoginGp(String gId){
        try{
            Vector groups = PageGroupManager.getGroupIds();
            // A null id list is treated like an empty one, so the group is created.
            if(groups == null || !groups.contains(gId)){
                PageGroupManager.mkGroup(gId);
                return 0;
            } else {
                return 1;
            }
        } catch (OptionalDataException ioex) {
            Log.sysErr("Page.mkLoginGp(): "+ioex.getMessage());
            return -1;
        } catch (IOException cnfex) {
            Log.sysErr("Page.mkLoginGp(): "+cnfex.getMessage());
            return -1;
        } catch (ClassNotFoundException ukhex) {
            Log.sysErr("Page.mkLoginGp(): " + ukhex.getMessage());
            return -1;
        } catch (Exception ex){
            Log.sysErr("Page.mkLoginGp(): " + ex.getMessage());
            return -1;
        }
    }
    /**
     * グループの情報をキャッシュします。<br>
     * @return  true:成功、false:失敗
     */
    public boolean jsFunction_cache(){
        try {
            // Returns true only when cache returned without an exception.
            pageGpMng.cache();
            return true;
        } catch (OptionalDataException ioe) {
            Log.sysErr(ioe.getMessage());
            return false;
        } catch (IOException cnfe) {
            Log.sysErr(cnfe.getMessage());
            return false;
        } catch(ClassNotFoundException uhe){
            Log.sysErr(uhe.getMessage());
            return false;
        } catch (Exception ex){
            Log.sysErr(ex.getMessage());
            return false;
        }
    }
    /**
     * グループの情報をクリーンアップします。<br>
     */
    public void jsFunction_clean() {
        // This call is not wrapped in a try block, so any exception from clean reaches the script.
        pageGpMng.clean();
    }
    /**
     * 許可されたぺージの配列を返します。<br>
     */
    public Scriptable jsFunction_getPermitPageGp(Object uData){
        // uData is either a DataForAccount, whose roles are expanded through RoleManager, or a
        // script array of role names that are used as given. Any other value returns null.
        String[] userRoles = null;
        HashSet roleHash = new HashSet();
        ArrayList vect = new ArrayList();
        DataForAccount userData = null;
        RoleManager roleMng = new RoleManager(groupId);
        try{
            // ユーザオブジェクトの種別をチェック
            if(uData instanceof DataForAccount){
                userData = (DataForAccount)uData;
            }else if(uData instanceof NativeArray){

                // 配列型のため、配列からユーザの権限を取得
                NativeArray nAry = (NativeArray)uData;
                if(nAry == null){
                    return null;
                }
                // Each element is cast to String, so a non-string element throws
                // ClassCastException; the final catch logs it and returns null.
                int len = (int)nAry.jsGet_length();
                userRoles = new String[len];
                for(int i = 0; i < len; i++){
                    userRoles[i] = (String)nAry.get(i,null);
                }
            }else{
                return null;
            }
            // userRoles is still null only on the DataForAccount path.
            if(userRoles == null){// 配列でなかったら
                if(userData == null){
                    return null;
                }
                NativeArray nAry = (NativeArray)userData.getRoles();
                if(nAry == null){
                    return null;
                }
                int len1 = (int)nAry.jsGet_length();
                for(int j = 0; j < len1; j++){
                    // Each account role is expanded by getRoleList, and the sets are merged into
                    // roleHash so that duplicates collapse. For example, roles A and B expanding
                    // to {A, X} and {B, X} give three distinct roles. If any role expands to null,
                    // the whole call returns null.
                    HashSet work = roleMng.getRoleList((String)nAry.get(j,null));
                    if(work == null){
                        return null;
                    }
                    Iterator itr = work.iterator();
                    while(itr.hasNext()){
                        roleHash.add(itr.next());
                    }
                }
                userRoles = new String[roleHash.size()];
                Iterator itr = roleHash.iterator();
                int k = 0;
                while(itr.hasNext()){
                    userRoles[k] = (String)itr.next();
                    k++;
                }
            }
            // With no roles, no page can be permitted.
            if(userRoles.length == 0){
                return null;
            }
            Object[] pageGps = pageGpMng.getAll();
            if(pageGps == null){
                return null;
            }
            // Pages with a null or empty role list are skipped. A page is returned only when it
            // names at least one role and simpleCertify accepts the user's roles against that
            // list.
            for(int i = 0; i < pageGps.length; i++){
                Vector wkVect = ((TreeData)pageGps[i]).getRoles();
                if(wkVect == null){
                    continue;
                }
                Object[] rls = wkVect.toArray();
                if(rls.length > 0){
                    if(roleMng.simpleCertify(userRoles,rls)){
                        vect.add(new DataForPage(groupId,(TreeData)pageGps[i]));
                    }
                }
            }
            // An empty result is returned as null, not as an empty array.
            if(vect.size() == 0){
                return null;
            }else{
                return RuntimeObject.newArrayInstance(vect.toArray());
            }
        }catch(OptionalDataException ioe){
            Log.sysErr(ioe.getMessage());
            return null;
        }catch(IOException cnfe){
            Log.sysErr(cnfe.getMessage());
            return null;
        }catch(ClassNotFoundException uhe){
            Log.sysErr(uhe.getMessage());
            return null;
        } catch (Exception ex) {
            Log.sysErr(ex);
            return null;
        }
    }
    /**
     * pageGroupManagerの持つすべての情報をJavaScriptValueObjectに変換したのち、配列に直し、<br>
     * それを返します。
     * @return  データがない場合は、nullを返します。<br>
     */
    public Scriptable jsFunction_getAllPageGroup() {
        try {
            // The returned array is overwritten in place with DataForPage wrappers before it
            // becomes a script array. An empty array is still returned as an empty script array,
            // not null.
            Object[] pageGps = pageGpMng.getAll();
            if(pageGps == null){
                return null;
            } else {
                for(int i = 0; i < pageGps.length; i++){
                    pageGps[i] = new DataForPage(groupId,(TreeData)pageGps[i]);
                }
                return RuntimeObject.newArrayInstance(pageGps);
            }
        } catch (OptionalDataException ioe) {
            Log.sysErr(ioe.getMessage());
            return null;
        } catch (IOException cnfe) {
            Log.sysErr(cnfe.getMessage());
            return null;
        } catch(ClassNotFoundException uhe){
            Log.sysErr(uhe.getMessage());
            return null;
        }catch(Exception ex){
            Log.sysErr(ex.getMessage());
            return null;
        }
    }
    /**
     * 引数のIDとAttrを持つ、DataForPageオブジェクトを返します。<br>
     * @param id ID
     * @param attrObj ぺージに持たせる属性
     * @param roleObj ロールIDの配列
     *
     * @return DataForPage
     */
    @SuppressWarnings("unchecked")
    public DataForPage jsFunction_makePageData(Object id
                , Object attrObj, Object roleObj){
        Hashtable pageAttr = null;
        Vector roleIds = null;
        // Builds a page entry without storing it; a non-string id gives null. Attributes come from
        // a plain script object and roles from a script array. Any other attrObj or roleObj
        // becomes an empty Hashtable or Vector.
        if(id instanceof String){
        	String pageId = (String)id;
            try{
                if(attrObj instanceof NativeObject){
                    ScriptableObject attr = (ScriptableObject)attrObj;
                    pageAttr = new Hashtable();
                    Object[] aryObj = attr.getAllIds();
                    for(int i = 0; i < aryObj.length; i++){
                        // Each id is cast to String for the lookup, so a non-string id throws; the
                        // outer catch logs it and returns null.
                        pageAttr.put(aryObj[i],attr.get((String)aryObj[i],null));
                    }
                }else{
                    pageAttr = new Hashtable();
                }

                if(roleObj instanceof NativeArray){
                	NativeArray ids = (NativeArray)roleObj;
                	// The count of ids sets the Vector size, and elements are read by position
                	// from 0 to that count minus one. For example, ["a", "b"] gives the roles a
                	// and b.
                	Object[] aryObj = ids.getIds();
                	roleIds = new Vector(aryObj.length);
                    for(int i = 0; i < aryObj.length; i++){
                    	roleIds.add(ids.get(i,null));
                    }
                }else{
                	roleIds = new Vector();
                }

                try{
                    // An IllegalArgumentException while building the entry is logged under the
                    // makePageData prefix and gives null.
                    return new DataForPage(groupId,
                            new TreeData(pageId,null,roleIds,pageAttr));
                } catch(IllegalArgumentException iaex){
                    Log.sysErr("Page.makePageData(): " + iaex.getMessage());
                    return null;
                }
            }catch(Exception ex){
                // When the exception has no message, the stack trace is printed so that the log
                // line still has detail.
                if(ex.getMessage() == null){
                    Log.sysErr("Page.makePageData(): Exception!");
                    ex.printStackTrace();
                    return null;
                }else{
                    Log.sysErr("Page.makePageData(): " + ex.getMessage());
                    return null;
                }
            }
        }else{
            return null;
        }
    }
    /**
     * pageGroupManagerのpageIdと同じIDを持つJavaScriptValueObjectを返します。<br>
     * 存在しなければ、nullを返します。<br>
     * @param pageId ページのグループID
     * @return pageGroupManagerのpageIdと同じIDを持つJavaScriptValueObjectを返します。<br>
     * 存在しなければ、nullを返します。<br>
     * */
    public DataForPage jsFunction_getPageGroup(String pageId) {
        try {
            // A missing page gives null. An IllegalArgumentException from the lookup is also
            // logged and gives null.
            TreeData td = (TreeData)pageGpMng.get(pageId);
            if(td == null){
                return null;
            }else{
                return new DataForPage(groupId,td);
            }
        }catch (IllegalArgumentException iaex){
            Log.sysErr("MenuManager.getPageGroup(): " + iaex.getMessage());
            return null;
        } catch (OptionalDataException ioe) {
            Log.sysErr("MenuManager.getPageGroup(): " + ioe.getMessage());
            return null;
        } catch (IOException cnfe) {
            Log.sysErr("MenuManager.getPageGroup(): " + cnfe.getMessage());
            return null;
        } catch(ClassNotFoundException uhe){
            Log.sysErr("MenuManager.getPageGroup(): " + uhe.getMessage());
            return null;
        }catch(Exception ex){
            Log.sysErr("MenuManager.getPageGroup(): " + ex.getMessage());
            return null;
        }
    }
    /**
     * 引数のpDataをもとに、pageGroupManagerにセットします。
     * @param pData ぺージデータ
     * @return true=成功、false=失敗
     * */
    public boolean jsFunction_setPageGroup(Object pData) {
        DataForPage jsPageData;
        // Only a DataForPage is accepted. The entry is stored under the name that a fresh
        // DataForPage computes for it within this group.
        if(pData instanceof DataForPage){
            jsPageData = (DataForPage)pData;
        }else{
            return false;
        }
        // Only ClassNotFoundException and IOException are caught here; any other exception reaches
        // the script.
        try {
        	TreeData td = jsPageData.getTreeData();
        	pageGpMng.setData(td, new DataForPage(groupId,td).getName());
            return true;
        } catch (ClassNotFoundException ex) {
            Log.sysErr("MenuManager.setPageGroup(): " + ex.getMessage());
            return false;
        } catch(IOException ioex){
            Log.sysErr("MenuManager.setPageGroup(): " + ioex.getMessage());
            return false;
        }
    }
    /**
     * 引数のページIDと同じIDを持つ、pageGroupManagerのデータを削除します。<br>
     * @param pageId ページのグループID
     * @return true=成功、false=失敗
     * */
    public boolean jsFunction_delPageGroup(String pageId) {
        try {
            // Returns true when del returns normally; each of the three caught checked exceptions
            // gives false.
            pageGpMng.del(pageId);
            return true;
        } catch (OptionalDataException odex){
            Log.sysErr("MenuManager.delPageGroup(): " + odex.getMessage());
            return false;
        } catch (IOException uhex) {
            Log.sysErr("MenuManager.delPageGroup(): " + uhex.getMessage());
            return false;
        } catch(ClassNotFoundException ioex){
            Log.sysErr("MenuManager.delPageGroup(): " + ioex.getMessage());
            return false;
        }
    }
}
