/*
 * Static tables shared across the security package: the super-user settings, role and category
 * data, and the parent, nearest-parent and child role ID maps. The data lives in static fields, so
 * every subclass and caller sees the same maps.
 */
package jp.co.eldeto.system.security;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.foundation.security.admin.SuperUser;

/**
* データを保管するクラスです。
*/

public class DataStore {
    // メンバ変数

    // スーパーユーザーに関する設定オブジェクト
    protected static SuperUser superUser = null;
    // ロールに関する情報を格納
    protected static Map RoleData = new HashMap();
    // カテゴリに関する情報を格納
    protected static Map CategoryData = new HashMap();
    // 親ロールを確認するための親ロールのID情報
    protected static Map parentsRoleIds = new HashMap();
    // 親ロールを確認するための親ロールの最も近いID情報
    protected static Map nearestParentsRoleIds = new HashMap();
    // 子ロールを確認するための子ロールのID情報
    protected static Map subRoleIds = new HashMap();

    /**
     * Protected, so instances come only from subclasses or this package.
     */
    protected DataStore() {
        //処理なし
    }


}
