/*
 * Wraps a Role from the security layer as a script object that exposes its id, group id, sub-roles
 * and name, display name and description. The no-argument constructor builds the shared prototype
 * that registers the script functions, and the three-argument constructor binds a role, a group id
 * and a RoleManager. Each accessor calls isData, which asks the RoleManager whether the role id
 * still exists, so a role removed after wrapping makes those accessors return null.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.Serializable;

import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.role.Role;
import jp.co.eldeto.foundation.security.role.RoleManager;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.common.Log;
import jp.co.eldeto.system.javascript.PropertyException;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * ロール情報のデータクラス<br>
 */
public class DataForRole extends ScriptableObject
                         implements Cloneable, Serializable{

  /** ロール情報 */
  private Role role = null;

  /** グループＩd */
  private String group_id = null;

  /** ロール・マネージャ */
  private RoleManager roleManager = null;


  /**
   * Used both as the attribute for the registered functions and for the properties that getAttr
   * defines.
   */
  private static final int SYS_ATTR = 5;

  private static final ScriptableObject PROTOTYPE = new DataForRole();
  private static final String NAME     = "name";            //ロール名称.
  private static final String EXPLAN   = "explan";          //説明.
  private static final String DETAIL   = "detail";          //概要を入れます。


//---------------------------------------------------------------------------
//  constructor
//---------------------------------------------------------------------------
  public DataForRole() {
    String[] funcs = {
      "getId",
      "getAttr",
      "getRoles",
      "toString",
      "getGroupId",
        };
    try {
      defineFunctionProperties(funcs, DataForRole.class, SYS_ATTR);
    }
    catch (PropertyException e) {
      Log.sysErr("DataForRole make err:" + e.getMessage());
    }
  }

  /**
   * コンストラクタ
   */
  public DataForRole(String groupId, Role role, RoleManager roleManager){
    this.role = role;
    this.group_id = groupId;
    this.roleManager = roleManager;
    setPrototype(PROTOTYPE);
  }//DataForRole


//---------------------------------------------------------------------------
//  methods
//---------------------------------------------------------------------------
  /**
   * 文字列表現を返す
   */
  public String toString() {
    if(role != null){
    	return role.getRoleId();
    }else{
      return "[DataForRole Object]";
    }
  }

  // Data存在確認のため
  private boolean isData(){
    try{
      // Any exception here, including a null role or manager, is reported and treated as a missing
      // role.
      if (!roleManager.contains(role.getRoleId())){
        return false;
      }
    } catch(Exception e){
      Report.error.write(e.getMessage(), e);
      return false;
    }
    return true;
  }

  /**
   * クラス名を返す
   * @return クラス名
   */
  public String getClassName() {
      return "IMAccount";
  }

  /**
   * ロールの属性を返す
   * @return 属性（name, explan, detail）
   */
  public ScriptableObject getAttr(){

    // If a lookup fails partway, the error is reported and the partly filled object is still
    // returned rather than null.
    ScriptableObject jsObj = new ValueObject();
    if(!isData()){return null;}

    try{
      String roleName = role.getRoleName();
      // The display name follows the locale of the current session's info from
      // AccessSecurityManager.
      String displayName = role.getDisplayName(AccessSecurityManager.getInstance().getSessionInfo().getLocale());
      String description  = role.getDescription();

      jsObj.defineProperty(NAME    ,roleName,SYS_ATTR);
      jsObj.defineProperty(EXPLAN  ,displayName,SYS_ATTR);
      jsObj.defineProperty(DETAIL  ,description,SYS_ATTR);
    }catch(Exception e){
      Report.error.write(e.getMessage(), e);
    }
    return jsObj;

  }

  /**
   * ロール取得(サブロール取得メソッド)
   * @return ロール（文字配列）
   */
  public Scriptable getRoles(){
    String[] subRoles = new String[] {};
    try {
      // Sub-roles are fetched before the existence check; null comes back if the role is gone, no
      // sub-roles are found, or the lookup throws AccessSecurityException.
      subRoles = roleManager.getSubRole(role.getRoleId());
      if(!isData() || subRoles == null){return null;}
    } catch (AccessSecurityException e) {
      Report.error.write(e.getMessage(), e);
      return null;
    }
    return RuntimeObject.newArrayInstance(subRoles);
  }

  /**
   * ＩＤ取得
   * @return ＩＤ
   */
  public String getId(){
    if(!isData()){return null;}
    return role.getRoleId();
  }


  /**
   * グループＩＤ
   * @return グループＩＤ
   */
  public String getGroupId(){
    if(!isData()){return null;}
    return group_id;
  }

}//class
