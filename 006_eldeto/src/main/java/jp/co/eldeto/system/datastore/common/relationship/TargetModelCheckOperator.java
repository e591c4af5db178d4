/*
 * Checks a relationship from the target model's side and reports conflicting source changes as
 * exceptions. The constructor stores the source model and hands the controller to the superclass.
 * execute then asks a RelationshipCheckerFactory for a checker for the relationship and this
 * operator, and runs it on the given model and the stored source model. setChangedProperty records
 * nothing: it builds an IllegalRelationshipException from the UpdateInfo through
 * RelationshipErrorUtil, with the message key picked by the info's type. isDeleted, isUpdated and
 * getChangedModel always report that nothing changed.
 */
package jp.co.eldeto.system.datastore.common.relationship;

import jp.co.eldeto.foundation.datastore.common.config.Relationship;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.IllegalRelationshipException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.common.model.MapperController;

/**
 * <p>Targetデータのチェックを行うクラスです。</p>
 * 
 */
public class TargetModelCheckOperator extends GenericRelationshipCheckOperator {
    /** 変更するBaseModel */
    private BaseModel sourceModel = null;
    /** RelationshipCheckerを生成するファクトリクラス */
    private RelationshipCheckerFactory factory = new RelationshipCheckerFactory();
    /**
     * コンストラクタ
     * @param sourceModel 変更するBaseModel
     * @param controller コントローラ
     */
    public TargetModelCheckOperator(BaseModel sourceModel, MapperController controller) {
        this.sourceModel = sourceModel;
        // The controller is kept by the superclass, not in a field of this class.
        super.setMapperController(controller);
    }
    /** {@inheritDoc} */
    public boolean execute(Relationship relationship, BaseModel model) throws 
        AccessorException, IllegalRelationshipException, MapperException, DataStoreSystemException {
        RelationshipChecker checker = factory.getChecker(relationship, this);
        // A null checker means the factory has none for this relationship, and the model is then
        // left unchecked.
        if (checker != null) {
            // 依存性のチェックを行う
            checker.check(relationship, model, sourceModel);
        }
        // The result is false whether or not a checker ran.
        return false;
    }
    /** {@inheritDoc} */
    public void setChangedProperty(UpdateInfo updateInfo) throws IllegalRelationshipException {
        // No change is stored. Lifetime info, or criterion info with a date or a locale, ends in
        // an exception; any other info returns normally.
        this.throwException(updateInfo);
    }
    /** {@inheritDoc} */
    public boolean isDeleted() { return false; }    
    /** {@inheritDoc} */
    public boolean isUpdated() { return false; } 
    /** {@inheritDoc} */
    public BaseModel getChangedModel() { return null; }
    /**
     * 不整合条件に応じた代表例外を投げます。
     * @param updateInfo 変更情報
     * @throws IllegalRelationshipException 検証エラーを表す例外
     */
    private void throwException(UpdateInfo updateInfo) throws IllegalRelationshipException {
        // 例外を投げる
        if (updateInfo instanceof LifetimeUpdateInfo) {
            // Lifetime info puts both the source terms and the target terms into the message.
            LifetimeUpdateInfo lui = (LifetimeUpdateInfo)updateInfo;
            throw RelationshipErrorUtil.getException(
                    "relationship.invalid.source.lifetime", 
                    lui.getRelationship(), lui.getSourceTerms(), lui.getTargetTerms());
        } else if (updateInfo instanceof CriterionUpdateInfo) {
            CriterionUpdateInfo cui = (CriterionUpdateInfo)updateInfo;
            // The key follows which of date and locale are set. Both gives term_i18n with term and
            // locale, date only gives term, and locale only gives i18n. With neither set nothing
            // is thrown. The date only selects the key; the message carries the term.
            if (cui.getDate() != null && cui.getLocale() != null) {
                throw RelationshipErrorUtil.getException(
                        "relationship.invalid.source.term_i18n", 
                        cui.getRelationship(), cui.getTerm(), cui.getLocale());
            } else if (cui.getDate() != null && cui.getLocale() == null) {
                throw RelationshipErrorUtil.getException(
                        "relationship.invalid.source.term", 
                        cui.getRelationship(), cui.getTerm());
            } else if (cui.getDate() == null && cui.getLocale() != null) {
                throw RelationshipErrorUtil.getException(
                        "relationship.invalid.source.i18n", 
                        cui.getRelationship(), cui.getLocale());
            }
        }
    }
}
