/*
 * Loads the menu validator configuration file once and keeps the result in static fields shared by
 * every instance: one global validator list and one list per group. The constructor triggers the
 * load, and getMenuValidator then only reads the maps. Each validator-info entry is instantiated
 * by reflection and added to the global list and to the group lists according to its group-default
 * and group settings. Entries are handled in file order, so later groups inherit validators that
 * earlier entries made global.
 */
package jp.co.eldeto.foundation.security.menu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.eldeto.common.aid.jdk.javax.xml.DOMBuilder;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.security.exception.AccessSecurityConfigException;
import jp.co.eldeto.foundation.security.servlet.MenuValidator;
import jp.co.eldeto.system.security.AccessSecurityMessageBundle;
import jp.co.eldeto.system.service.provider.platform.AdministrationFile;

/**
 * メニューの判定クラスです。
 */
public class MenuValidatorManager{

  private static final String ID_VALIDATOR_INFO = "validator-info";
  private static final String ID_VALIDATOR_CLASS = "validator-class";
  private static final String ID_GROUP_DEFAULT = "group-default";
  private static final String ID_VALIDATOR_ENABLE = "validator-enable";
  private static final String ID_GROUP = "group";
  private static final String ID_NAME = "name";
  private static final String MENU_VAL_CONFIG_FILE_PATH = "conf/menu-validator-config.xml";


  /** メニュー判定クラスリスト */
  private static List<MenuValidator> validators = null;

  /** グループごとのメニュー判定クラスリスト */
  private static HashMap<String, List<MenuValidator>> valMap;

  /**
   * 初期化処理を行います。
   */
  synchronized private static void initialize(){
    // A non-null validators list marks a finished load; the method is synchronized and static, so
    // concurrent constructors load the file once.
    if (validators != null) return;

    validators = new ArrayList<MenuValidator>();
    valMap = new HashMap<String, List<MenuValidator>>();

    try {
      //メニュー表示判定クラス設定ファイル読み込み
      AdministrationFile mainFile = new AdministrationFile(MENU_VAL_CONFIG_FILE_PATH);
      if (mainFile.exists() && mainFile.isFile()){
        XmlNode root = new XmlNode(DOMBuilder.newInstance(mainFile.getInputStream()).getRootNode());
        setValidatorInfo(root);
      } else {
        throw new AccessSecurityConfigException(AccessSecurityMessageBundle.
            getMessage("access.security.file.not.found", MENU_VAL_CONFIG_FILE_PATH));
      }
    } catch (Exception e) {
      // The not-found exception is also caught here and wrapped again; resetting validators lets
      // the next constructor retry the whole load.
      validators = null;
      throw new AccessSecurityConfigException(e);
    }
  }


  /**
   * メニュー判定クラス設定情報の初期化処理を行います。
   */
  private static void setValidatorInfo(XmlNode validatorNode) {
    XmlNode[] nodes = null;
    if (validatorNode != null){
      nodes = validatorNode.select(ID_VALIDATOR_INFO);
      for (int cnt = 0; cnt < nodes.length; cnt++){
        String className = nodes[cnt].getString(ID_VALIDATOR_CLASS);
        // A missing class name aborts the whole load.
        if (className == null) throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.class", ID_VALIDATOR_CLASS));

        //メニュー判定クラスを作成
        MenuValidator validator = (MenuValidator)getNewInstance(className);

        //グループのデフォルトがtrue:有効(デフォルト) false:無効
        boolean defaultEnable = true;
        //グループ毎に設定されておらず、すべてのグループに適用したい場合
        XmlNode defNode = nodes[cnt].lookup(ID_GROUP_DEFAULT);
        // Without a group-default element the validator is enabled for all groups; with
        // validator-enable marked false it is neither global nor added to groups unnamed in this
        // entry.
        if (defNode != null){
          //無効を表すstringが指定されていたらfalse
          defaultEnable = !defNode.isFalse(ID_VALIDATOR_ENABLE);
        }

        //グループに対するメニュー判定クラス設定取得
        XmlNode[] groups = nodes[cnt].select(ID_GROUP);
        //既存のマッピングにあるgroupId
        List<String> existGroupId = new ArrayList<String>(valMap.keySet());

        //グループ単位の設定が最優先
        for (XmlNode group : groups){
          String groupId = group.getString(ID_NAME);
          boolean enable = !group.isFalse(ID_VALIDATOR_ENABLE);
          // A group seen for the first time starts with a copy of the global list so far. Example:
          // A is global, then B names g1 enabled, so g1 becomes [A, B].
          if (!valMap.containsKey(groupId)){ //設定されていない場合、グローバルに設定されたものを入れておく
            valMap.put(groupId, new ArrayList<MenuValidator>(validators));
          } else {
            // Groups named in this entry drop out of the default loop below, so a group-level
            // disable wins over the default.
            existGroupId.remove(groupId);
          }

          if (enable){
            valMap.get(groupId).add(validator);
          }
        }

        // existGroupId holds only groups created by earlier entries, so groups first created in
        // this entry get the validator only through their own enable flag.
        if (defaultEnable){
          validators.add(validator);//Global設定にも加える
          for (String groupId : existGroupId){ //設定済みのものを回して有効に
            valMap.get(groupId).add(validator);
          }
        }
      }
    }
  }


  /**
   * インスタンスを取得します
   * @param className クラス名
   * @return インスタンス
   * @throws AccessSecurityConfigException インスタンスの生成に失敗した場合
   */
  private static Object getNewInstance(String className){
    try {
      // The configured class needs an accessible no-argument constructor.
      return Class.forName(className).newInstance();
    } catch(java.lang.ClassNotFoundException ce){
      throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.class.initialize.error", className), ce);
    } catch(java.lang.InstantiationException ie){
      throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.class.initialize.error", className), ie);
    } catch(java.lang.IllegalAccessException ae){
      throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.class.initialize.error", className), ae);
    } catch(Throwable e){
      throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("system.error"), e);
    }
  }


  /**
   * インスタンスを取得します。
   */
  public MenuValidatorManager(){
    initialize();
  }


  /**
   * メニュー判定クラスリストを取得します。
   * @param groupId グループID
   * @return メニュー判定クラスのリスト
   */
  public List<MenuValidator> getMenuValidator(String groupId){
    // An unknown or null group ID falls back to the global list; the list returned is the shared
    // one itself.
    if (valMap.containsKey(groupId)){
      return valMap.get(groupId);
    } else {
      return validators;
    }
  }
}
