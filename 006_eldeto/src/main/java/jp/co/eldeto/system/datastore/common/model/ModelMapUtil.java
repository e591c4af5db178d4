/*
 * Read-only lookups of configured model class names for an accessor and, for extended models, an
 * extension ID. Each method resolves the entity, usually through AccessorUtil, and reads the class
 * name from ModelConfigUtil. A null accessor gives null. The extended lookups also return null for
 * a null or empty ID, an unknown extended entity, or a missing model configuration. The four
 * non-extended lookups call getClassName directly on the configuration result.
 */
package jp.co.eldeto.system.datastore.common.model;

import jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.InternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.TerminableAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.TerminableInternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedBaseModel;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedEntity;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedInternationalModel;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedTerminableInternationalModel;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedTerminableModel;
import jp.co.eldeto.system.datastore.common.accessor.AccessorUtil;
import jp.co.eldeto.system.datastore.common.config.ModelConfigUtil;

/**
 * Model XML 内のマップにあるクラス名の取得ユーティリティ
 * 
 * <pre>
 * BaseModel、InternationalModel、TerminableModel、TerminableInternationalModel
 * および各拡張Modelのクラス名を取得します。
 * </pre>
 */
public class ModelMapUtil {
    /**
     * コンストラクタ
     */
    private ModelMapUtil() {
    }
    
    /**
     * BaseModel取得.
     * <pre>
     * 指定されたBaseAccessor から、BaseModelのクラス名を取得します。
     * </pre>
     * 
     * @param baseAccessor BaseAccessor
     * @return BaseModelのクラス名
     */
    public static String getBaseModelClassName(BaseAccessor baseAccessor) {
        // A null accessor yields null instead of an exception.
        if(baseAccessor ==null){
            return null;
        }
        // Unlike the other lookups, the entity is taken straight from the accessor rather than
        // through AccessorUtil.
        return ModelConfigUtil.getBaseModel(baseAccessor.getEntity()).getClassName();
    }
    /**
     * InternationalModel取得.
     * <pre>
     * 指定されたInternationalAccessor から、InternationalModelのクラス名を取得します。
     * </pre>
     * 
     * @param internationalAccessor InternationalAccessor
     * @return InternationalModelのクラス名
     */
    public static String getInternationalModelClassName(InternationalAccessor internationalAccessor) {
        if(internationalAccessor ==null){
            return null;
        }
        // The entity is resolved through AccessorUtil from the locale-level accessor.
        return ModelConfigUtil.getInternationalModel(AccessorUtil.getEntity(internationalAccessor)).getClassName();
    }
    /**
     * TerminableModel取得.
     * <pre>
     * 指定されたTerminableAccessor から、TerminableModel のクラス名を取得します。
     * </pre>
     * 
     * @param terminableAccessor TerminableAccessor
     * @return TerminableModelクラス名
     */
    public static String getTerminableModelClassName(TerminableAccessor terminableAccessor) {
        if(terminableAccessor ==null){
            return null;
        }
        // The entity comes from the term-level accessor.
        return ModelConfigUtil.getTerminableModel(AccessorUtil.getEntity(terminableAccessor)).getClassName();
    }
    /**
     * TerminableInternationalModel取得.
     * <pre>
     * 指定されたTerminableInternationalAccessor から、TerminableInternationalModel のクラス名を取得します。
     * </pre>
     * 
     * @param internationalAccessor TerminableInternationalAccessor
     * @return TerminableInternationalModelクラス名
     */
    public static String getTerminableInternationalModelClassName(
            TerminableInternationalAccessor internationalAccessor) {
        if(internationalAccessor ==null){
            return null;
        }
        // The entity comes from the term-and-locale accessor.
        return ModelConfigUtil.getTerminableInternationalModel(
                 AccessorUtil.getEntity(internationalAccessor)).getClassName();
    }
    
    /**
     * ExtendedBaseModel取得.
     * <pre>
     * 指定されたBaseAccessor と拡張ID から、ExtendedBaseModel のクラス名を取得します。
     * </pre>
     * 
     * @param baseAccessor BaseAccessor
     * @param extendedId 拡張ID
     * @return ExtendedBaseModel のクラス名
     */
    public static String getExtendedBaseModelClassName(BaseAccessor baseAccessor, String extendedId) {
        // Both checks come first; for example an ID of "" returns null without touching the
        // accessor.
        if((baseAccessor == null) || (isEmptyString(extendedId))){
            return null;
        }
        // Entityの取得
        ExtendedEntity   extendedEntity = AccessorUtil.getExtendedEntity(baseAccessor,extendedId);
        if (extendedEntity == null) {
            return null;
        }
        ExtendedBaseModel baseModel 
                        = ModelConfigUtil.getExtendedBaseModel(extendedEntity);
        // An extended entity without a base-model configuration also returns null.
        return  (baseModel ==null) ? null : baseModel.getClassName();
    }
    
    /**
     * ExtendedInternationalModel取得.
     * <pre>
     * 指定されたInternationalAccessor と拡張ID から、ExtendedInternationalModel のクラス名を取得します。
     * </pre>
     * 
     * @param internationalAccessor InternationalAccessor
     * @param extendedId 拡張ID
     * @return ExtendedInternationalModelのクラス名
     */
    public static String getExtendedInternationalModelClassName(
            InternationalAccessor internationalAccessor, String extendedId) {
        ExtendedEntity entity = null ;
        // Same guards as the base version: a null accessor or an empty ID returns null.
        if((internationalAccessor == null) || (isEmptyString(extendedId))){
            return null;
        }
        entity = AccessorUtil.getExtendedEntity(internationalAccessor,extendedId);
        if (entity == null) {
            return null;
        }
        ExtendedInternationalModel  internationalModel = ModelConfigUtil.getExtendedInternationalModel(entity);
        // Returns null when the extended entity has no international model configuration.
        return  (internationalModel ==null) ? null : internationalModel.getClassName();
    }
    /**
     * ExtendedTerminableModel取得.
     * <pre>
     * 指定されたTerminableAccessor と拡張ID から、ExtendedTerminableModelクラス名を取得します。
     * </pre>
     * 
     * @param terminableAccessor TerminableAccessor
     * @param extendedId 拡張ID
     * @return ExtendedTerminableModelのクラス名
     */
    public static String getExtendedTerminableModelClassName(
            TerminableAccessor terminableAccessor, String extendedId) {
        ExtendedEntity entity = null ;
        if((terminableAccessor == null) || (isEmptyString(extendedId))){
            return null;
        }
        entity = AccessorUtil.getExtendedEntity(terminableAccessor,extendedId);
        if (entity == null) {
            return null;
        }
        ExtendedTerminableModel terminableModel = ModelConfigUtil.getExtendedTerminableModel(entity);
        // Returns null when the extended entity has no terminable model configuration.
        return  (terminableModel ==null) ? null : terminableModel.getClassName();
    }   
    /**
     * ExtendedTerminableInternationalModel取得.
     * <pre>
     * 指定されたTerminableInternationalAccessor と拡張ID から、ExtendedTerminableInternationalModelのクラス名を取得します。
     * </pre>
     * 
     * @param terminableInternationalAccessor TerminableInternationalAccessor
     * @param extendedId 拡張ID
     * @return ExtendedTerminableInternationalModelのクラス名
     */
    public static String getExtendedTerminableInternationalModelClassName(
            TerminableInternationalAccessor terminableInternationalAccessor, String extendedId) {
        ExtendedEntity entity = null ;
        if((terminableInternationalAccessor == null) || (isEmptyString(extendedId))){
            return null;
        }
        entity = AccessorUtil.getExtendedEntity(terminableInternationalAccessor,extendedId);
        if (entity == null) {
            return null;
        }
        ExtendedTerminableInternationalModel terminableInternationalModel = ModelConfigUtil.getExtendedTerminableInternationalModel(entity);
        // Returns null when the extended entity has no terminable-international model
        // configuration.
        return  (terminableInternationalModel ==null) ? null : terminableInternationalModel.getClassName();
    }
    
    /** 文字列判定 */
    private static boolean isEmptyString(String str){
        // Treats null and "" alike; a string of spaces has length above zero and counts as
        // present.
        return (str == null || str.length() == 0);
    }
}
