/*
 * Wraps a TreeData page node as a script object whose functions read and change the node's id,
 * attributes, roles, file flag and child nodes. The no-argument constructor builds one shared
 * prototype that registers the script function names. The two-argument constructor binds a node
 * and a group id and points at that prototype. Most methods first check that a node is bound and
 * return null, false or nothing when it is not. getPages filters child nodes by role through a
 * RoleManager for the group, and every child list comes back as new wrappers inside a script
 * array.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.IOException;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import jp.co.eldeto.system.access.RoleManager;
import jp.co.eldeto.system.access.TreeData;
import jp.co.eldeto.system.common.Log;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.PropertyException;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

public class DataForPage extends ScriptableObject implements Serializable {

//---------------------------------------------------------------------------
//  field
//---------------------------------------------------------------------------
  TreeData page = null;
  /** グループＩｄ */
  private String group_id = null;
  /**
   * Attribute value passed for every property that getAttr defines on its result object.
   */
  private static final int SYS_ATTR = 0;

  /**
   * Built through the no-argument constructor when the class loads, so the function properties are
   * registered once and shared by every instance made with the two-argument constructor.
   */
  private static final ScriptableObject PROTOTYPE = new DataForPage();
  /**
   * Attribute key that getName reads from the bound node.
   */
  private static final String PAGE_NAME = "name";

  /** ロールマネージャ */
  private RoleManager roleMng;


  //---------------------------------------------------------------------------
  //  constructor
  //---------------------------------------------------------------------------
  public DataForPage() {
    // Each name must match a public method of this class for defineFunctionProperties to register
    // it; getName, getGroupId, getPage and getTreeData are not registered here.
    String[] funcs = {
        "isFile",
        "setFile",
        "getId",
        "getAttr",
        "getPages",
        "getAllPages",
        "getRoles",
        "setPage",
        "delPage",
        "setRole",
        "delRole",
        "setAttr",
        "toString",
        "hasElement",
        };
    try {
      // A registration failure is only logged, so construction still finishes and the shared
      // prototype can be left without its functions.
      defineFunctionProperties(funcs, DataForPage.class, 5);
    }
    catch (PropertyException e) {
      Log.sysErr("DataForDatabase make err:" + e.getMessage());
    }
  }
  /**
   * @param groupId
   * @param pageData
   */
  public DataForPage(String groupId,TreeData pageData) {
    page = pageData;
    group_id = groupId;
    // Each wrapper gets its own RoleManager for its group; getPages uses it to expand account
    // roles and to match them against child pages.
    roleMng = new RoleManager(group_id);
    // Without this link a wrapper would carry none of the registered script functions.
    setPrototype(PROTOTYPE);
  }


  //---------------------------------------------------------------------------
  //  methods
  //---------------------------------------------------------------------------
  /**
   * 文字列表現を返す
   */
  public String toString() {
    // A bound wrapper prints as its node id, so scripts can use it where a page id string is
    // expected.
    if(page != null){
    	return page.getId();
    }else{
      return "[DataForPage Object]";
    }
  }

  /**
   * TreeData返す
   * @return TreeData
   */
  public TreeData getTreeData(){
  	return page;
  }

  private boolean isData(){
    if(page != null){return true;}
    return false;
  }

  /**
   * クラス名を返す
   * @return クラス名
   */
  public String getClassName() {
      return "IMPage";
  }

  /**
   * アトリビュートを返す
   * @return アトリビュート
   */
  public ScriptableObject getAttr(){
    // Values are copied from the node into a fresh object, so changing the returned object does
    // not change the node; null comes back when no node is bound or the node has no attribute
    // keys.
    ScriptableObject jsObj = new ValueObject();
    if(!isData()){return null;}
    Object[] wrkAry = page.getAttrKeys();
    if(wrkAry == null) {return null;}
    for(int i = 0 ; i < wrkAry.length ; i++){
      // Each key is cast to String, so a non-String key stored in the node would throw
      // ClassCastException here.
      jsObj.defineProperty((String)wrkAry[i],page.getAttr(wrkAry[i]),SYS_ATTR);
    }
    return jsObj;
  }

  /**
   * 名称
   * @return 名称
   */
  public String getName(){
    if(!isData()){return null;}
    String nm = (String)page.getAttr(PAGE_NAME);
    if(nm == null) {return "";}
    return nm;
  }

  /**
   * ファイルか否かのセット
   * @param true or false
   */
  public void setFile(boolean flg){
    if(!isData()){return;}
    // The node stores the opposite flag: setFile(true) sets divergence to false, and isFile reads
    // it back inverted.
    page.setDivergence(!flg);
  }

  /**
   * ファイルか否かを返す
   * @return true or false
   */
  public boolean isFile(){
    if(!isData()){return false;}
    return !page.isDivergence();
  }

  /**
   * ロール取得
   * @return ロール（文字配列）
   */
  public Scriptable getRoles(){
    Vector ary;
    if(isData() && (ary = page.getRoles())!=null){
      // The role Vector becomes a script array; an unbound node or a null Vector gives null, not
      // an empty array.
      return RuntimeObject.newArrayInstance(ary.toArray());
    }
    return null;
  }

  /**
   * ＩＤ取得
   * @return ＩＤ
   */
  public String getId(){
    if(!isData()){return null;}
    return page.getId();
  }

  /**
   * 含まれるページの有無を調べる
   *
   * @return 有無
   */
  public boolean hasElement(){
    if(!isData()){return false;}
    return page.hasElement();
  }

  /**
   * アカウントのロールで参照可能なページの一覧を返す
   * @param 含まれる可能性のあるアカウント（NativeArray or AccountData）
   * @return ページの一覧
   */
  public Scriptable getPages(Object usrDat){
    // Returns the child pages the given roles may see. A DataForAccount has each of its roles
    // expanded through roleMng.getRoleList, and the results are merged. A NativeArray is taken as
    // a list of role names and used as given.
    DataForAccount userData = null;
    Hashtable subPages;
    Iterator itr;
    TreeData treeDat;
    Vector wkVect;
    ArrayList vect = new ArrayList();
    int len ,i=0;
    HashSet work;
    HashSet roleHash = new HashSet();
    String[] userRoles = null;

    if(!isData()){return null;}

    try{
      if(usrDat instanceof DataForAccount)
        userData = (DataForAccount)usrDat;
      else if (usrDat instanceof NativeArray){
        NativeArray nAry = (NativeArray)usrDat;
        if(nAry == null){ return null;}
        // Each element is cast to String; a non-string element throws, and the generic catch below
        // turns that into null.
        len = (int)nAry.jsGet_length();
        userRoles = new String[len];
        for(i=0;i<len;i++){
          userRoles[i] = (String)nAry.get(i,null);
        }
      }
      else {return null;}

      /** ユーザロールから最下位ロールを取得してくる */
      if(userRoles == null){
        NativeArray nAry = (NativeArray)userData.getRoles();
        if(nAry == null) {return null;}
        len = (int)nAry.jsGet_length();
        for(i=0;i<len;i++){
          work = roleMng.getRoleList((String)nAry.get(i,null));
          // One role with no expansion ends the whole call with null instead of skipping that
          // role.
          if(work == null){return null;}
          itr=work.iterator();
          while(itr.hasNext()){
            // The HashSet merges duplicates: if roles A and B both expand to X, X appears once in
            // userRoles.
            roleHash.add(itr.next());
          }
        }
        // Array order follows HashSet iteration, so it is not fixed between calls.
        userRoles = new String[roleHash.size()];
        i=0;
        itr=roleHash.iterator();
        while(itr.hasNext()){
          userRoles[i] = (String)itr.next() ;
          i++;
        }
      }
      // Having no roles gives null rather than an empty array.
      if(userRoles.length == 0){return null;}
      subPages = page.getSubTrees();
      if(subPages == null) {return null;}
      // Hashtable value order is unspecified, so the order of the returned pages is too.
      itr = subPages.values().iterator();
      while(itr.hasNext()){
        treeDat = (TreeData)itr.next();
        wkVect = treeDat.getRoles();
        if(wkVect != null){
          Object[] rls = wkVect.toArray();
          // Children whose role list is null or empty are never returned here, whatever roles are
          // passed in; getAllPages still returns them.
          if(rls.length > 0){
            // roleMng.simpleCertify decides if the user roles match this child's roles; only
            // matching children are wrapped, with this wrapper's group id.
            if(roleMng.simpleCertify(userRoles,treeDat.getRoles().toArray())){
              vect.add(new DataForPage(group_id,treeDat));
            }
          }
        }
      }
      // No matches gives null, not an empty array, so callers must test for null.
      if(vect.size() == 0){return null;}
      return RuntimeObject.newArrayInstance(vect.toArray());
    }
    catch(OptionalDataException ioex){
      Log.sysErr("DataForPage.getPages(): "+ ioex.getMessage());
      return null;
    }
    catch(IOException cnfex){
      Log.sysErr("DataForPage.getPages(): "+ cnfex.getMessage());
      return null;
    }
    catch(ClassNotFoundException ukhex){
      Log.sysErr("DataForPage.getPages(): "+ ukhex.getMessage());
      return null;
    }
    catch(Exception ex){
      // Only this last catch also logs the exception itself after the message.
      Log.sysErr("DataForPage.getPages(): "+ ex.getMessage());
      Log.sysErr(ex);
      return null;
    }
  }

  /**
   * 全てのサブページを返す
   * @return ページの一覧
   */
  public Scriptable getAllPages(){
    Hashtable subPages;
    ArrayList vect = new ArrayList();
    int i=0;
    Enumeration enumeration;
    if(!isData()){return null;}
    subPages = page.getSubTrees();
    if(subPages==null) {return null;}
    // Every child is wrapped without any role check; null comes back when the node is unbound or
    // has no children.
    enumeration  = subPages.elements();
    while (enumeration.hasMoreElements()) {
      vect.add(new DataForPage(group_id,(TreeData)enumeration.nextElement()));
    }
    if(vect.size() != 0){
      return RuntimeObject.newArrayInstance(vect.toArray());
    }
    return null;
  }

  /**
   * ページを追加する
   * @param ページデータ
   */
  public void setPage(Object pgDat){
    DataForPage pageData ;
    if(!isData()){return;}
    // Any argument that is not a DataForPage is ignored silently; otherwise the other wrapper's
    // node object is passed to addSubTree.
    if(pgDat instanceof DataForPage){
      pageData = (DataForPage)pgDat;
      page.addSubTree(pageData.getTreeData());
    }
  }

  /**
   * ページを削除する
   * @param ページＩＤ
   */
  public void delPage(String pageId){
    if(!isData()){return;}
    page.delSubTree(pageId);
  }

  /**
   * ロールを追加する
   * @param 追加ロールＩＤ
   */
  public void setRole(String roleId){
    if(!isData()){return;}
    page.addRole(roleId);
  }

  /**
   * ロールを削除する
   * @param 削除ロールＩＤ
   */
  public void delRole(String roleId){
    if(!isData()){return;}
    page.delRole(roleId);
  }

  /**
   * アトリビュートを追加する
   * @param key
   * @param value
   */
  public void setAttr(String key,Object value){
    if(!isData()){return;}
    page.setAttr(key,value);
  }


  /**
   * グループＩＤ
   * @return グループＩＤ
   */
  public String getGroupId(){
    if(!isData()){return null;}
    return group_id;
  }

  /**
   * Looks up the id as a key in the node's sub-tree table and wraps the match with this group id,
   * or returns null.
   */
  public DataForPage getPage(String id){
    Hashtable subPages;
    TreeData td;
    if(!isData()){return null;}
    subPages = page.getSubTrees();
    if(subPages==null) {return null;}
    td = (TreeData)subPages.get(id);
    if(td != null) return new DataForPage(group_id,td);
    else return null;
  }

}//class
