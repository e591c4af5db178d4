/*
 * Builds a PublicGroupCategory from a script object. Each of the four optional code properties is
 * read only when has reports it, checked with validStringType and converted with JsUtil.toString,
 * so a wrongly typed code throws JsDtoConvertException. The "terms" array is then walked as in
 * PublicGroupAttachJsDtoConverter: every Integer id names one period object, which getTerm turns
 * into a Term keyed to a new, empty PublicGroupCategoryTerminable.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import jp.co.eldeto.foundation.datastore.application.domain.public_group.category.PublicGroupCategory;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.category.PublicGroupCategoryTerminable;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.JsUtil;

/**
 * JavaScriptEngineから受け取った公開グループ分類情報をPublicGroupCategoryに変換する。
 *
 */
public class PublicGroupCategoryJsDtoConverter {

    /** 公開グループセットコード */
    public static final String PUBLIC_GROUP_SET_CODE = "publicGroupSetCode";

    /** 公開グループコード */
    public static final String PUBLIC_GROUP_CODE = "publicGroupCode";

    /** 公開グループ分類コード */
    public static final String CATEGORY_CLASS_CODE = "categoryClassCode";

    /** 公開グループ分類項目コード */
    public static final String CATEGORY_CODE = "categoryCode";

    /**
     * PublicGroupCategoryDTOに変換する。
     * @param object Scriptable
     * @return PublicGroupCategory PublicGroupCategoryDTO
     * @throws JsDtoConvertException JSとDTO間の変換に失敗した場合
     */
    public static PublicGroupCategory toPublicGroupCategory (Scriptable object) throws JsDtoConvertException {

        // Unlike the attach converters, there is no numeric property here: all four codes are
        // strings.
        PublicGroupCategory dto = new PublicGroupCategory();

         // object must be non-null, since has is called on it directly.
         if (object.has(PUBLIC_GROUP_SET_CODE, null)) {
                Object var = object.get(PUBLIC_GROUP_SET_CODE, null);
                JsDtoConverterUtil.validStringType(PUBLIC_GROUP_SET_CODE, var);
                dto.setPublicGroupSetCode(JsUtil.toString(var));
         }

         if (object.has(PUBLIC_GROUP_CODE, null)) {
                Object var = object.get(PUBLIC_GROUP_CODE, null);
                JsDtoConverterUtil.validStringType(PUBLIC_GROUP_CODE, var);
                dto.setPublicGroupCode(JsUtil.toString(var));
         }

         if (object.has(CATEGORY_CLASS_CODE, null)) {
                Object var = object.get(CATEGORY_CLASS_CODE, null);
                JsDtoConverterUtil.validStringType(CATEGORY_CLASS_CODE, var);
                dto.setCategoryClassCode(JsUtil.toString(var));
         }

         if (object.has(CATEGORY_CODE, null)) {
                Object var = object.get(CATEGORY_CODE, null);
                JsDtoConverterUtil.validStringType(CATEGORY_CODE, var);
                dto.setCategoryCode(JsUtil.toString(var));
         }

        // No has check guards "terms"; a null from JsUtil.toObject skips the loop, and the DTO
        // keeps only its codes.
        Scriptable terms = JsUtil.toObject(object.get("terms", null));
        if (terms != null) {
             Object[] termIds = terms.getIds();
             for (int i = 0; i < termIds.length; i++) {
                  // Non-Integer ids are ignored. For example, ids 0 and 2 plus a named key produce
                  // two terminables, keyed by the Terms of elements 0 and 2.
                  if (termIds[i] instanceof Integer) {
                         int index = ((Integer) termIds[i]).intValue();
                         Scriptable objectT = JsUtil.toObject(terms.get( index, null ));
                         Term term = JsDtoConverterUtil.getTerm( objectT );
                         PublicGroupCategoryTerminable dtoT = new PublicGroupCategoryTerminable();
                         // The terminable is registered under its Term before
                         // jsToPublicGroupCategoryTerminable runs, and that method sets nothing on
                         // it.
                         dto.putPublicGroupCategoryTerminable( term, dtoT );
                         jsToPublicGroupCategoryTerminable( objectT, dtoT );
                  }
             }
        }
        return dto;
    }

    private static void jsToPublicGroupCategoryTerminable(Scriptable objectT, PublicGroupCategoryTerminable dtoT) throws JsDtoConvertException {

        /*
            設定プロパティなし
        */

    }
}
