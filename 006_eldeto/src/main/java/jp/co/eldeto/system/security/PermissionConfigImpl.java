/*
 * Reads permission-group elements from a config XmlNode into an ordered list of categories and a
 * map from category to PermissionSelector class info, then answers lookups from them. The
 * constructor makes two passes over the same nodes, one for each structure. Both passes reject a
 * group with a zero-length category by throwing AccessSecurityConfigException. The map pass also
 * rejects a group with a missing selector element or class name.
 */
package jp.co.eldeto.system.security;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.security.exception.AccessSecurityConfigException;

/**
 * {@link PermissionConfig}の実装クラス。
 */
public class PermissionConfigImpl implements PermissionConfig {

  // タグの定義
  private static final String ID_PERMISSION_GROUP  = "permission-group";
  private static final String ID_CATEGORY          = "category";
  private static final String ID_PERMISSION_SELECTOR = "permission-selector";

  /**
   * These empty defaults stay in place when the no-argument constructor is used or the config has
   * no permission-group nodes.
   */
  private Map permissionFactoryMap = new HashMap();
  private List categoryList        = new ArrayList();

  /**
   * コンストラクタ
   */
  PermissionConfigImpl(){
    // 処理無し
  }

  /**
   * コンストラクタ。
   * 引数のXmlNodeから、カテゴリと、PermissionSelectorのクラス名を読み込む。
   *
   * @param permissionConfigNode XmlNode
   */
  PermissionConfigImpl(
      XmlNode permissionConfigNode
  ){
    XmlNode[] permissionGroupNodes = permissionConfigNode.select(ID_PERMISSION_GROUP);
    if( permissionGroupNodes != null ){
      // Categories are collected before the map, so a zero-length category fails in the list pass
      // before any selector is read.
      this.categoryList = this.getCategoryList(permissionGroupNodes);
      this.permissionFactoryMap = this.getPermissionFactoryMap(permissionGroupNodes);
    }
  }

  @Override
  public ClassInfo getPermissionSelector(String category){
    // Null for a category that was not configured.
    return (ClassInfo)permissionFactoryMap.get(category);
  }

  @Override
  public String[] getCategories(){
    // Returns a new array in config order; a duplicated category appears as many times as it was
    // configured.
    return (String[])categoryList.toArray(new String[categoryList.size()]);
  }

  /**
   * PERMISSIONグループ情報のカテゴリ情報を取得します。
   *
   * @param perGroupNodes 権限の情報
   * @return カテゴリの{@link List}
   */
  private List getCategoryList(
      XmlNode[] perGroupNodes
  ){
    List categoryList = new ArrayList();

    String category = null;
    if(perGroupNodes != null){
      for(int cnt = 0 ; cnt < perGroupNodes.length ; cnt++){
        category = perGroupNodes[cnt].getString(ID_CATEGORY,StringUtil.EMPTY_STRING);
        if(category.length() == 0){
          throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.element2",ID_PERMISSION_GROUP,ID_CATEGORY));
        }
        categoryList.add(category);
      }
    }
    return categoryList;
  }

  /**
   * PERMISSIONグループ情報のmapを取得します。
   *
   * @param perGroupNodes permission-group情報
   * @return パーミッション情報のmap
   */
  private Map getPermissionFactoryMap(
      XmlNode[] perGroupNodes
  ){
    Map map = new HashMap();

    if(perGroupNodes != null){
      for(int cnt = 0 ; cnt < perGroupNodes.length ; cnt++){
        String category = null;
        XmlNode permissionFactoryNode = null;

        // category値を取得
        category = perGroupNodes[cnt].getString(ID_CATEGORY,StringUtil.EMPTY_STRING);
        if(category.length() == 0){
          // error
          throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.element2",ID_PERMISSION_GROUP,ID_CATEGORY));
        }
        // PermissionSelectorNodeを取得
        permissionFactoryNode = perGroupNodes[cnt].lookup(ID_PERMISSION_SELECTOR);
        if(permissionFactoryNode == null){
          // error
          throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.element",ID_PERMISSION_SELECTOR));
        }
        // PermissionSelectorClassInfoを作成
        PermissionSelectorClassInfoImpl classInfo = new PermissionSelectorClassInfoImpl(permissionFactoryNode);
        // A selector element without a class name gives null here, which is treated as a
        // configuration error.
        if(classInfo.getClassName() == null){
          // error
          throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.class","permission-selector-class"));
        }

        // For duplicate categories the later group's class info replaces the earlier one: with two
        // groups both named "a", getPermissionSelector("a") returns the second.
        map.put(category,classInfo);
      }
    }

    return map;
  }

}
