/*
 * Copies the ownerCode, privateGroupCode, userCode and sortKey properties of a script object into
 * a new PrivateGroupAttach. Each property is read only when has reports it. It is then checked by
 * JsDtoConverterUtil and converted with JsUtil before the setter runs. A value of the wrong type
 * therefore throws JsDtoConvertException, and no DTO is returned.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import jp.co.eldeto.foundation.datastore.application.domain.private_group.attach.PrivateGroupAttach;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.JsUtil;

/**
 * JavaScriptEngineから受け取ったグループ所属情報をPrivateGroupAttachに変換する。
 *
 */
public class PrivateGroupAttachJsDtoConverter {

    /** オーナーコード　*/
    public static final String OWNER_CODE = "ownerCode";

    /** 個人グループコード　*/
    public static final String PRIVATE_GROUP_CODE = "privateGroupCode";

    /** ユーザコード */
    public static final String USER_CODE = "userCode";

    /** ソートキー */
    public static final String SORT_KEY = "sortKey";

    /**
     * PrivateGroupAttachDTOに変換する。
     * @param object Scriptable
     * @return PrivateGroupAttach PrivateGroupAttachDTO
     * @throws JsDtoConvertException JSとDTO間の変換に失敗した場合
     */
    public static PrivateGroupAttach toPrivateGroupAttach(Scriptable object) throws JsDtoConvertException {
        // Keys missing from the script object leave the matching field at whatever value the new
        // DTO starts with.
        PrivateGroupAttach dto = new PrivateGroupAttach();

        if (object.has(OWNER_CODE, null)) {
            Object var = object.get(OWNER_CODE, null);
            JsDtoConverterUtil.validStringType(OWNER_CODE, var);
            dto.setOwnerCode(JsUtil.toString(var));
        }

        if (object.has(PRIVATE_GROUP_CODE, null)) {
            Object var = object.get(PRIVATE_GROUP_CODE, null);
            JsDtoConverterUtil.validStringType(PRIVATE_GROUP_CODE, var);
            dto.setPrivateGroupCode(JsUtil.toString(var));
        }

        if (object.has(USER_CODE, null)) {
            Object var = object.get(USER_CODE, null);
            JsDtoConverterUtil.validStringType(USER_CODE, var);
            dto.setUserCode(JsUtil.toString(var));
        }

        if (object.has(SORT_KEY, null)) {
            Object var = object.get(SORT_KEY, null);
            // sortKey is the only property checked as a number and converted with toInt; the three
            // codes are checked as strings and converted with toString.
            JsDtoConverterUtil.validNumberType(SORT_KEY, var);
            dto.setSortKey(JsUtil.toInt(var));
        }

        return dto;
    }
}
