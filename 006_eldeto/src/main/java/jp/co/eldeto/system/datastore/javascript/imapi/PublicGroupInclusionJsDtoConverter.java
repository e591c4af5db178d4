/*
 * Builds a PublicGroupInclusion DTO from a script object that describes one entry of a group
 * hierarchy: set, version, parent code, child code and depth. Each key is read only when present
 * on the object. The four code keys are checked with validStringType and depth with
 * validNumberType, and then each is converted through JsUtil. A key that is absent leaves that DTO
 * field unset.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import jp.co.eldeto.system.datastore.application.domain.public_group.PublicGroupInclusion;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.JsUtil;

/**
 * 共通分類の包含構成をJavaScriptとJavaの間で変換するためのクラスです。<br>
 * 共通分類の包含構成をJavaScriptからJavaへ変換し、Javaでの処理を実現する際に使用します。<br>
 * <br>
 * 
 */
public class PublicGroupInclusionJsDtoConverter {

    // 共通分類包含構成項目
    /** 共通分類セットコード */
    public static final String PUBLIC_GROUP_SET_CODE = "publicGroupSetCode";
    /** バージョンコード */
    public static final String VERSION_CODE = "versionCode";
    /** 親共通分類コード */
    public static final String PARENT_PUBLIC_GROUP_CODE = "parentPublicGroupCode";
    /** 共通分類コード */
    public static final String PUBLIC_GROUP_CODE = "publicGroupCode";
    /** 階層 */
    public static final String DEPTH = "depth";

    /**
     * JavaScriptから変換された共通分類包含構成のScriptableをDTOに変換します。<br>
     *
     * @param object 共通分類包含構成のScriptable
     * @return 共通分類包含構成のDTO
     * @throws JsDtoConvertException DTO変換例外
     */
    public static PublicGroupInclusion toPublicGroupInclusion(Scriptable object)
      throws JsDtoConvertException {

        // The object is dereferenced without a null check, so callers must pass a non-null
        // Scriptable.
        PublicGroupInclusion publicGroupInclusion = new PublicGroupInclusion();

        // Presence is tested before reading so that a missing key skips the setter entirely
        // instead of storing a converted undefined.
        if (object.has(PUBLIC_GROUP_SET_CODE, null)) {
            Object valuePrimitive = object.get(PUBLIC_GROUP_SET_CODE, null);
            JsDtoConverterUtil.validStringType(PUBLIC_GROUP_SET_CODE, valuePrimitive);
            publicGroupInclusion.setPublicGroupSetCode(JsUtil.toString(valuePrimitive));
        }

        if (object.has(VERSION_CODE, null)) {
            Object valuePrimitive = object.get(VERSION_CODE, null);
            JsDtoConverterUtil.validStringType(VERSION_CODE, valuePrimitive);
            publicGroupInclusion.setVersionCode(JsUtil.toString(valuePrimitive));
        }

        if (object.has(PARENT_PUBLIC_GROUP_CODE, null)) {
            Object valuePrimitive = object.get(PARENT_PUBLIC_GROUP_CODE, null);
            JsDtoConverterUtil.validStringType(PARENT_PUBLIC_GROUP_CODE, valuePrimitive);
            publicGroupInclusion.setParentPublicGroupCode(JsUtil.toString(valuePrimitive));
        }

        if (object.has(PUBLIC_GROUP_CODE, null)) {
            Object valuePrimitive = object.get(PUBLIC_GROUP_CODE, null);
            JsDtoConverterUtil.validStringType(PUBLIC_GROUP_CODE, valuePrimitive);
            publicGroupInclusion.setPublicGroupCode(JsUtil.toString(valuePrimitive));
        }

        if (object.has(DEPTH, null)) {
            Object valuePrimitive = object.get(DEPTH, null);
            // Depth is the only numeric field; it is type-checked as a number and then narrowed
            // with JsUtil.toInt, e.g. a script value of 2 sets depth 2.
            JsDtoConverterUtil.validNumberType(DEPTH, valuePrimitive);
            publicGroupInclusion.setDepth(JsUtil.toInt(valuePrimitive));
        }

        // The same DTO is returned whether zero or all five keys were found.
        return publicGroupInclusion;
    }

}
