package jp.co.eldeto.system.datastore.common.relationship;

import java.util.Date;
import java.util.Locale;

import jp.co.eldeto.foundation.datastore.common.config.Relationship;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.common.structure.Term;

/**
 * <p>更新情報を設定するクラスです。</p>
 * 
 */
class UpdateInfoBuilder {
    /**
     * UpdateInfoを取得します。
     * @param relationship 依存性
     * @param model 変更元のモデル
     * @param date 有効日
     * @param locale ロケール
     * @return UpdateInfo
     */
    static UpdateInfo getUpdateInfo(Relationship relationship, BaseModel model, Date date, Locale locale) {
        // Criterion changes carry a date and/or a locale; either may be null, and that choice
        // selects the error key used later.
        CriterionUpdateInfo updateInfo = new CriterionUpdateInfo();
        updateInfo.setRelationship(relationship);
        updateInfo.setBaseModel(model);
        updateInfo.setDate(date);
        updateInfo.setLocale(locale);
        return updateInfo;
    }
    /**
     * UpdateInfoを取得します。
     * @param relationship 依存性
     * @param model 変更元のモデル
     * @param sourceTerms 有効期限
     * @param targetTerm 有効期限
     * @return UpdateInfo
     */
    static UpdateInfo getUpdateInfo(Relationship relationship, BaseModel model, Term[] sourceTerms, Term[] targetTerm) {
        // Lifetime changes carry term arrays for both sides; no date or locale is set.
        LifetimeUpdateInfo updateInfo = new LifetimeUpdateInfo();
        updateInfo.setRelationship(relationship);
        updateInfo.setBaseModel(model);
        updateInfo.setSourceTerms(sourceTerms);
        updateInfo.setTargetTerms(targetTerm);
        return updateInfo;
    }
    /**
     * UpdateInfoを取得します。
     * @param relationship 依存性
     * @param model 変更元のモデル
     * @param sourceTerms 有効期限
     * @param targetTerm 有効期限
     * @return UpdateInfo
     */
    static UpdateInfo getUpdateInfo(Relationship relationship, BaseModel model, Term sourceTerms, Term[] targetTerm) {
        LifetimeUpdateInfo updateInfo = new LifetimeUpdateInfo();
        updateInfo.setRelationship(relationship);
        updateInfo.setBaseModel(model);
        // A single source term is wrapped in a one-element array, so consumers always read the
        // source side as an array. A null argument gives {null}, not null.
        updateInfo.setSourceTerms(new Term[] {sourceTerms});
        updateInfo.setTargetTerms(targetTerm);
        return updateInfo;
    }
}
