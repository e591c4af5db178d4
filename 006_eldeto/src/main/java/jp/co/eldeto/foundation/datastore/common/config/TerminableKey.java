package jp.co.eldeto.foundation.datastore.common.config;

/**
 * エンティティ属性の有効期限キー情報を保持するインターフェイスです。
 * 
 */
public interface TerminableKey {

    /**
     * 当該有効期限キーが属するエンティティ情報を取得します。
     * 
     * @return エンティティ情報
     */
    Entity getSourceEntity();

    /**
     * 当該有効期限キーが参照する関連定義情報を取得します。
     * 
     * @return 有効期限キーが参照する関連定義情報の配列
     */
    Relationship[] getRefereRelationships();

    /**
     * 当該有効期限キーに対応するエンティティ属性情報を取得します。
     * 
     * @return エンティティ属性情報
     */
    Attribute getAttribute();
}
