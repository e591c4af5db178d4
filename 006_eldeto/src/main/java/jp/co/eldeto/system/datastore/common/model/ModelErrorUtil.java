package jp.co.eldeto.system.datastore.common.model;

import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.exception.DataStoreApplicationException;
import jp.co.eldeto.system.datastore.common.MessageUtil;
import jp.co.eldeto.system.datastore.common.accessor.BaseAccessorImpl;
import jp.co.eldeto.system.datastore.exception.ApplicationExceptionUtil;

/**
 * Modelエラー
 */
public class ModelErrorUtil {

    /** メッセージバンドル名 */
    private static String baseName = "jp.co.eldeto.system.datastore" +
                                      ".common.model.i18n";

    /**
     * メッセージ取得
     * @param key メッセージキー
     * @return メッセージ
     */
    public static String getMessage(String key) {
        // Looks up the key in whichever bundle baseName names at the time of the call, which
        // setBaseName can change.
        return MessageUtil.getMessage(baseName, key);
    }

    /**
     * メッセージ取得
     * @param key メッセージキー
     * @param value 埋め込み値
     * @return メッセージ
     */
    public static String getMessage(String key,
                                    String value) {
        // A single value is wrapped into a one-element array, so the value fills the first
        // placeholder.
        return getMessage(key, new String[]{value});
    }

    /**
     * メッセージ取得
     * @param key メッセージキー
     * @param values 埋め込み値
     * @return メッセージ
     */
    public static String getMessage(String key,
                                    String[] values) {
        return MessageUtil.getMessage(baseName, key, values);
    }

    /**
     * メッセージバンドル名設定
     * @param name メッセージバンドル名
     */
    public static void setBaseName(String name) {
        // This changes a static field, so the new bundle name applies to every caller in the JVM,
        // not just one instance.
        ModelErrorUtil.baseName = name;
    }

    /**
     * メッセージキー設定
     * @param ex DataStoreApplicationException
     * @param key キー
     */
    public static void setKey(DataStoreApplicationException ex,
                              String key) {
        ApplicationExceptionUtil.setKey(ex, key);
    }

    /**
     * メッセージキー設定
     * @param ex DataStoreApplicationException
     * @param key キー
     * @param values 埋め込み値
     */
    public static void setKey(DataStoreApplicationException ex,
                              String key,
                              String[] values) {
        ApplicationExceptionUtil.setKey(ex, key, values);
    }

    /**
     * メッセージキー設定
     * @param ex DataStoreApplicationException
     * @param key キー
     * @param entity Entity
     */
    public static void setKey(DataStoreApplicationException ex,
                              String key,
                              Entity entity) {
        // The entity name is passed alongside the key; a null entity throws NullPointerException.
        ApplicationExceptionUtil.setKey(ex, key, entity.getName());
    }

    /**
     * メッセージキー設定
     * @param ex DataStoreApplicationException
     * @param key メッセージキー
     * @param entity Entity
     * @param values 埋め込み値
     */
    public static void setKey(DataStoreApplicationException ex,
                              String key,
                              Entity entity,
                              String[] values) {
        ApplicationExceptionUtil.setKey(ex, key, entity.getName(), values);
    }

    /**
     * BaseModelからメッセージ埋め込み用文字列配列取得
     * @param model BaseModel (BaseAccessorの入っているはずだが)
     * @return 文字列配列
     */
    public static String[] getMessageValues(BaseModel model) {
        // The cast requires the model's accessor to be a BaseAccessorImpl.
        if (model != null)
            return getMessageValues(((BaseAccessorImpl)model.getBaseAccessor()).getEntity(),
                                    ((BaseAccessorImpl)model.getBaseAccessor()).getPrimaryKeyMap());
        // A null model yields null rather than an array.
        return null;
    }

    /**
     * エンティティとPKからメッセージ埋め込み用文字列配列取得
     * @param entity エンティティ
     * @param key PK (nullを許容する．nullの場合はPK部分がnullとなる)
     * @return 文字列配列
     */
    public static String[] getMessageValues(Entity entity, Map key) {
        // The result always has exactly two slots: index 0 is the entity name and index 1 is the
        // primary key text.
        String[] messages = new String[2];
        messages[0] = entity.getName();
        // The key map's toString is used as is, and a null key leaves slot 1 null.
        messages[1] = key != null ? key.toString() : null ;
        return messages;
    }
}
