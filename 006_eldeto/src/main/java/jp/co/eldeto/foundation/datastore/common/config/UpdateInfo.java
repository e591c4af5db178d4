package jp.co.eldeto.foundation.datastore.common.config;

/**
 * エンティティの更新情報系属性を保持するインターフェイスです。
 * 
 */
public interface UpdateInfo {

    /**
     * 当該更新情報系属性が持つ更新者属性の情報を取得します。
     * 
     * @return 更新者属性の情報
     */
    Attribute getUpdateUser();

    /**
     * 更新日時属性の情報を取得します。
     * 
     * @return 更新日時属性の情報
     */
    Attribute getUpdateTimestamp();
}
