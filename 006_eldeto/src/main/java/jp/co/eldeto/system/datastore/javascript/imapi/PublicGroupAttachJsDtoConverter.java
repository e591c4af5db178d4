/*
 * Builds a PublicGroupAttach from a script object in two parts. First, four optional scalar
 * properties are type-checked and copied as in the private-group converters, with sortKey as the
 * one number. Then the "terms" property is read as an array of period objects. Each
 * integer-indexed element is turned into a Term by JsDtoConverterUtil.getTerm and registered with
 * a fresh PublicGroupAttachTerminable, which jsToPublicGroupAttachTerminable leaves as created.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import jp.co.eldeto.foundation.datastore.application.domain.public_group.attach.PublicGroupAttach;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.attach.PublicGroupAttachTerminable;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.JsUtil;

/**
 * JavaScriptEngineから受け取ったグループ所属情報をPublicGroupAttachに変換する。
 *
 */
public class PublicGroupAttachJsDtoConverter {

    /** ユーザコード */
    public static final String USER_CODE = "userCode";

    /** 公開グループセットコード */
    public static final String PUBLIC_GROUP_SET_CODE = "publicGroupSetCode";

    /** 公開グループコード */
    public static final String PUBLIC_GROUP_CODE = "publicGroupCode";

    /** ソートキー */
    public static final String SORT_KEY = "sortKey";

    /**
     * PublicGroupAttachDTOに変換する。
     * @param object Scriptable
     * @return PublicGroupAttach PublicGroupAttachDTO
     * @throws JsDtoConvertException JSとDTO間の変換に失敗した場合
     */
    public static PublicGroupAttach toPublicGroupAttach(Scriptable object) throws JsDtoConvertException {

        // Scalar properties that are absent leave the new DTO's initial values in place.
        PublicGroupAttach dto = new PublicGroupAttach();

        // 所属情報
        if (object.has(USER_CODE, null)) {
            Object var = object.get(USER_CODE, null);
            JsDtoConverterUtil.validStringType(USER_CODE, var);
            dto.setUserCode(JsUtil.toString(var));
        }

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

        if (object.has(SORT_KEY, null)) {
            Object var = object.get(SORT_KEY, null);
            JsDtoConverterUtil.validNumberType(SORT_KEY, var);
            dto.setSortKey(JsUtil.toInt(var));
        }

        // terms is read without a has check; when JsUtil.toObject gives null, the DTO is returned
        // with no terms.
        Scriptable terms = JsUtil.toObject(object.get("terms", null));
        if (terms != null) {
            Object[] termIds = terms.getIds();
            for (int i = 0; i < termIds.length; i++) {
                // getIds can yield keys that are not Integer, and only Integer ids are taken as
                // array indices. For ids 0, 1 and a string key, exactly two terms are added.
                if (termIds[i] instanceof Integer) {
                    int index = ((Integer) termIds[i]).intValue();
                    Scriptable objectT = JsUtil.toObject(terms.get(index, null));
                    // Each element is handed to getTerm as the object that toObject returned; the
                    // resulting Term is the key under which the new terminable is stored.
                    Term term = JsDtoConverterUtil.getTerm(objectT);
                    PublicGroupAttachTerminable dtoT = new PublicGroupAttachTerminable();
                    dto.putPublicGroupAttachTerminable(term, dtoT);
                    jsToPublicGroupAttachTerminable(objectT, dtoT);
                }
            }
        }
        return dto;
    }

    private static void jsToPublicGroupAttachTerminable(Scriptable objectT, PublicGroupAttachTerminable dtoT) throws JsDtoConvertException {

        /*
            設定プロパティなし
        */

    }
}
