/*
 * Holds the class name read from the permission-selector-class value of the given node, with null
 * passed as the default, and passes the node on to AbstractClassInfo. A null node leaves the name
 * null, which PermissionConfigImpl rejects.
 */
package jp.co.eldeto.system.security;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;

/**
 * {@link PermissionSelector}の実装クラスの情報です。
 */
public class PermissionSelectorClassInfoImpl extends AbstractClassInfo {

  // configタグの定義
  private static final String ID_PERMISSION_SELECTOR_CLASS = "permission-selector-class";

  private String permissionSelectorClass = null;

  /**
   * コンストラクタ
   */
  PermissionSelectorClassInfoImpl(
      XmlNode parentNode
  ){
    super(parentNode);
    if(parentNode != null){
      this.permissionSelectorClass = parentNode.getString(ID_PERMISSION_SELECTOR_CLASS,null);
    }
  }

  @Override
  public String getClassName(){
    return this.permissionSelectorClass;
  }
}
