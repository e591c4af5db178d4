/*
 * Chooses the UpdateOperator for a relationship by its kind, handing creation to the criterion-key
 * factory or the lifetime factory.
 */
package jp.co.eldeto.system.datastore.common.relationship;

import jp.co.eldeto.foundation.datastore.common.config.Relationship;
import jp.co.eldeto.foundation.datastore.exception.IllegalRelationshipException;

/**
 * <p>更新処理の実行を制御するアクセサクラスを生成するファクトリクラスです。</p>
 * 
 */
public class UpdateOperatorFactory {
    /**
     * UpdateOperatorを取得します。
     * @param relationship 依存性
     * @return UpdateOperator
     * @throws IllegalRelationshipException 検証エラーを表す例外
     */
    public static synchronized UpdateOperator getInstance(Relationship relationship)
        throws IllegalRelationshipException {
        
        // The criterion-key test runs first, so a relationship that passes both tests gets a
        // criterion operator.
        if (RelationshipCheckUtil.isCriterionKey(relationship)) {
            return CriterionUpdateOperatorFactory.create(relationship);
        } else if (RelationshipCheckUtil.isLifeTime(relationship)){
            return LifetimeUpdateOperatorFactory.create(relationship);
        } else {
            // Any other relationship yields null, which callers must handle.
            return null;
        }
    }
}
