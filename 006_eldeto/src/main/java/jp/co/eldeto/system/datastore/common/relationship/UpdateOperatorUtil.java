package jp.co.eldeto.system.datastore.common.relationship;

import java.util.Locale;

import jp.co.eldeto.foundation.datastore.common.accessor.TerminableInternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.config.Attribute;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.common.model.TerminableModel;
import jp.co.eldeto.foundation.datastore.common.model.TerminableModelMap;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.system.datastore.common.accessor.AccessorUtil;

/**
 * <p>更新処理用のユーティリティクラスです。</p>
 * 
 */
public class UpdateOperatorUtil {
    /*
     * インスタンス生成不可
     */
    private UpdateOperatorUtil() {}
    /**
     * 国際化情報を削除します。
     * @param baseModel BaseModel
     * @param locale ロケール
     * @throws AccessorException EntityAccessor取得エラーを表す例外
     */
    public static void removeInternationalModel(BaseModel baseModel, Locale locale) 
        throws AccessorException {
        // 削除
        baseModel.getInternationalModelMap().remove(locale);
    }
    /**
     * 期間付き情報を削除します。
     * @param baseModel BaseModel
     * @param term 有効期限
     * @throws AccessorException EntityAccessor取得エラーを表す例外
     * @throws DataStoreSystemException システムエラーを表す例外
     */
    public static void removeTerminableModel(BaseModel baseModel, Term term) 
        throws AccessorException, DataStoreSystemException {
        // 削除
        baseModel.getTerminableModelMap().remove(term);
    }
    /**
     * 期間付き国際化情報を削除します。
     * @param baseModel BaseModel
     * @param term 有効期限
     * @param locale ロケール
     * @throws AccessorException EntityAccessor取得エラーを表す例外
     */
    public static void removeTerminableInternationalModel(BaseModel baseModel, Term term, Locale locale) 
        throws AccessorException {
        // 削除
        TerminableModel terminableModel = 
            baseModel.getTerminableModelMap().findTerminableModel(term.getActivationDate());
        // findTerminableModel uses only the term's activation date. This line assumes a model
        // exists for that date; if the lookup returns null, it throws NullPointerException.
        terminableModel.getTerminableInternationalModelMap().remove(locale);
    }
    /**
     * 期間付き情報を生成します。
     * @param baseModel BaseModel
     * @param term 有効期限
     * @return 生成した期間付き情報
     * @throws AccessorException EntityAccessor取得エラーを表す例外
     * @throws DataStoreSystemException システムエラーを表す例外
     */
    public static TerminableModel createTerminableModel(BaseModel baseModel, Term term) 
        throws AccessorException, DataStoreSystemException {
        // A new terminable model is created through the base model's map, so it belongs to that
        // base model.
        TerminableModelMap modelMap = baseModel.getTerminableModelMap();
        return modelMap.createTerminableModel(term);
    }
    /**
     * プロパティに対してnullを設定します。
     * @param baseModel BaseModel
     * @param attribute 属性
     * @throws AccessorException EntityAccessor取得エラーを表す例外
     */
    public static void setNull(BaseModel baseModel, Attribute[] attribute) throws AccessorException {
        // 変更
        for (int i = 0; i < attribute.length; i++) {
            // Only the base accessor's properties are set to null, by attribute name; an empty
            // array changes nothing.
            baseModel.getBaseAccessor().setProperty(attribute[i].getName(), null);
        }
    }
    /**
     * プロパティに対してnullを設定します。
     * @param baseModel BaseModel
     * @param locale ロケール
     * @param attribute 属性
     * @throws AccessorException EntityAccessor取得エラーを表す例外
     */
    public static void setNull(BaseModel baseModel, Locale locale, Attribute[] attribute) throws AccessorException {
        // 変更
        for (int i = 0; i < attribute.length; i++) {
            // A fresh international accessor is looked up on every pass, so each property is set
            // on the accessor for the given locale.
            AccessorUtil.getInternationalAccessor(
                    baseModel.getBaseAccessor(), locale).setProperty(
                        attribute[i].getName(), null);
        }
    }
    /**
     * プロパティに対してnullを設定します。
     * @param baseModel BaseModel
     * @param term 有効期限
     * @param attribute 属性
     * @throws AccessorException EntityAccessor取得エラーを表す例外
     */
    public static void setNull(BaseModel baseModel, Term term, Attribute[] attribute) throws AccessorException {
        // 変更
        for (int i = 0; i < attribute.length; i++) {
            // The accessor is looked up for the given term on each pass, in the same way as the
            // locale variant.
            AccessorUtil.getTerminableAccessor(
                    baseModel.getBaseAccessor(), term).setProperty(attribute[i].getName(), null);
        }
    }
    /**
     * プロパティに対してnullを設定します。
     * @param baseModel BaseModel
     * @param term 有効期限
     * @param locale ロケール
     * @param attribute 属性
     * @throws AccessorException EntityAccessor取得エラーを表す例外
     */
    public static void setNull(BaseModel baseModel, Term term, Locale locale, Attribute[] attribute) throws AccessorException {
        // 変更
        TerminableInternationalAccessor accessor = AccessorUtil.getTerminableInternationalAccessor(baseModel.getBaseAccessor(), term, locale);
        // Here the accessor is obtained once before the loop, because term and locale do not
        // change per attribute.
        for (int i = 0; i < attribute.length; i++) {
            accessor.setProperty(attribute[i].getName(), null);
        }
    }
}
