/*
 * Answers login-group queries and stores extra key/value settings for one login group. Count, list
 * and existence lookups are static and go to LoginGroupManager. Instance methods keep the group's
 * settings as a single scriptable object stored under the group id in the "loginGroupAttr"
 * TreasureData file in the "system" folder. A write reads that object, or starts a new ValueObject
 * when none is stored, defines the key, and stores the whole object back. Every public entry point
 * calls ModeChecker.checkOldMode first, and failures are logged and returned as null or
 * Boolean.FALSE.
 */
package jp.co.eldeto.foundation.acssecurity;

import java.io.IOException;
import java.io.OptionalDataException;
import java.util.Arrays;
import java.util.List;

import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.group.LoginGroupManager;
import jp.co.eldeto.foundation.service.client.information.core.TreasureData;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.common.ModeChecker;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

/**
 * 
 * ログイングループの情報を保持するライブラリ
 *
 */
public class Logingp {
    /** ログイングループ用Treasureデータファイル*/
    private static String GROUP_FILE = "loginGroupAttr";
    /** ログイングループ用Treasureデータ管理フォルダ */
    private static String SYSTEM_FOLDER = "system";
    /**
     * Group id used as the TreasureData key for every instance read and write. It is set once in
     * the constructor and never checked against LoginGroupManager.
     */
    private String login_grp;
    
    /**
     * ログイングループ数取得
     * 
     * @return Number型 ログイングループ数
     */
    public static Number count() {
        ModeChecker.checkOldMode();
        try {
            // The count is returned as a Double of the id array's length. An
            // AccessSecurityException gives null rather than 0.
            return new Double(LoginGroupManager.getInstance().getLoginGroupIds().length);
        } catch (AccessSecurityException e) {
            Report.error.write(e.getMessage(), e);
        }
        return null;
    }
    
    /**
     * ログイングループ名一覧取得
     * 
     * @return List型 ログイングループ名一覧
     */
    public static List entries() {
        ModeChecker.checkOldMode();
        try {
            // Arrays.asList returns a fixed-size list backed by the id array, so add or remove on
            // it throws UnsupportedOperationException. A lookup failure gives null.
            return Arrays.asList(LoginGroupManager.getInstance().getLoginGroupIds());
        } catch (AccessSecurityException e) {
            Report.error.write(e.getMessage(), e);
        }
        return null;
    }
    
    /**
     * ログイングループの存在確認
     * 
     * @param login_grp 確認するログイングループ名
     *
     * @return Boolean型<br>
     *                  True:対象IDのグループが存在する場合<br>
     *                  False:対象IDのグループが存在しない場合
     */
    public static Boolean isGroup(String login_grp) {
        ModeChecker.checkOldMode();
        try {
            // A null group from LoginGroupManager means the group does not exist. When the lookup
            // throws, the result is null rather than false.
            return new Boolean(LoginGroupManager.getInstance().getLoginGroup(login_grp) != null);
        } catch (AccessSecurityException e) {
            Report.error.write(e.getMessage(), e);
        }
        return null;
    }
    
    /**
     * コンストラクタ
     * フィールドlogin_grpに引数login_grpをセット
     * 
     * @param login_grp ログイングループ名
     */
    public Logingp(String login_grp) {
        // The group is not checked for existence, so an instance can read and write settings under
        // any id.
        ModeChecker.checkOldMode();
        this.login_grp = login_grp;
    }

    
    /**
     * 
     * Treasureデータから追加パラメータ値を取得
     * 
     * @param groupId 
     * @param key
     * 
     * @return 追加パラメータ値
     * 
     * @throws OptionalDataException
     * @throws IOException
     * @throws ClassNotFoundException
     */
    private Object getLoginGroupAttrFromPermanent(String groupId, String key) throws OptionalDataException, IOException, ClassNotFoundException {
        // A missing entry, or a stored value that is not a ScriptableObject, is replaced by an
        // empty ValueObject, so the key lookup runs against an object with no properties.
        TreasureData treasureData = new TreasureData(SYSTEM_FOLDER, GROUP_FILE);
        Object attr = treasureData.get(groupId);
        if (! (attr instanceof ScriptableObject)) {
            // 拡張パラメータが追加されていない場合
            attr = new ValueObject();
        }
        return ((Scriptable)attr).get(key, null);
    }
    
    /**
     * 
     * Treasureデータへ追加パラメータ値を保存
     * 
     * @param groupId 
     * @param key
     * @param value     ログイングループ追加パラメータ
     * 
     * @throws OptionalDataException
     * @throws IOException
     * @throws ClassNotFoundException
     */
    private void setLoginGroupAttrToPermanent(String groupId, String key, Object value) throws OptionalDataException, IOException, ClassNotFoundException {
        // Read-modify-write: the group's current object is loaded so that other keys already
        // stored for the group are kept when it is written back.
        TreasureData treasureData = new TreasureData(SYSTEM_FOLDER, GROUP_FILE);
        Object attr = treasureData.get(groupId);
        if (! (attr instanceof ScriptableObject)) {
            // 拡張パラメータが追加されていない場合
            attr = new ValueObject();
        }
        ((ScriptableObject)attr).defineProperty(key, value, ScriptableObject.EMPTY);
        // The whole object is stored again under the group id. This also creates the entry the
        // first time any key is set for the group.
        treasureData.set(groupId, attr);
    }
    
    /**
     * ログイングループの設定値を削除
     * 
     * @param key 削除するキー
     * 
     * @return Boolean ture:成功<br>
     *                 false:失敗
     */
    public Boolean del(String key) {
        ModeChecker.checkOldMode();
        try {
            // 値にnullを設定して削除とする
            setLoginGroupAttrToPermanent(login_grp, key, null);
            return Boolean.TRUE;
        } catch(Exception e) {
            Report.error.write(e.getMessage(), e);
        }
        return Boolean.FALSE;
    }
    
    /**
     * ログイングループの設定値を取得
     * 
     * @param key 取得するキー
     * 
     * @return Object 取得したValue
     */
    public Object get(String key) {
        ModeChecker.checkOldMode();
        try {
            // Any exception while reading the TreasureData is logged and yields null, which is the
            // same result as a key holding null.
            return getLoginGroupAttrFromPermanent(login_grp, key);
        } catch(Exception e) {
            Report.error.write(e.getMessage(), e);
        }
        return null;
    }
    
    
    /**
     * ログイングループの設定値を格納
     * 
     * @param key 設定するキー
     * @param value 設定する値
     * 
     * @return Boolean ture:成功<br>
     *                 false:失敗
     */
    public Boolean set(String key, Number value) {
        ModeChecker.checkOldMode();
        try {
            // Only Number and String values have public setters; both go through the same
            // read-modify-write.
            setLoginGroupAttrToPermanent(login_grp, key, value);
            return Boolean.TRUE;
        } catch(Exception e) {
            Report.error.write(e.getMessage(), e);
        }
        return Boolean.FALSE;
    }
    
    public Boolean set(String key, String value) {
        ModeChecker.checkOldMode();
        try {
            // String counterpart of the Number setter, with the same storage and error handling.
            setLoginGroupAttrToPermanent(login_grp, key, value);
            return Boolean.TRUE;
        } catch(Exception e) {
            Report.error.write(e.getMessage(), e);
        }
        return Boolean.FALSE;
    }
}
