/*
 * Builds a PrivateGroup DTO from a script object by reading up to seven optional properties.
 * PrivateGroupDtoJsConverter uses the same key constants when it writes objects the other way.
 * Each present property is type-checked before it is converted and set. The first failed check
 * throws JsDtoConvertException, so the partly filled DTO is never returned. Absent properties are
 * skipped, not cleared.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import jp.co.eldeto.foundation.datastore.application.domain.private_group.group.PrivateGroup;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.JsUtil;

/**
 * JavaScriptEngineから受け取った個人グループ情報をPrivateGroupに変換する。
 *
 */
public class PrivateGroupJsDtoConverter {

    /** オーナーコード　*/
    public static final String OWNER_CODE = "ownerCode";

    /** 個人グループコード　*/
    public static final String PRIVATE_GROUP_CODE = "privateGroupCode";

    /** 名称 */
    public static final String NAME = "name";

    /** 読み */
    public static final String NAME_SYLLABARY = "nameSyllabary";

    /** 英語表記 */
    public static final String NAME_ENGLISH = "nameEnglish";

    /** メモ */
    public static final String NOTES = "notes";

    /** ソートキー */
    public static final String SORT_KEY = "sortKey";

    /**
     * PrivateGroupDTOに変換する。
     * @param object Scriptable
     * @return PrivateGroup PrivateGroupDTO
     * @throws JsDtoConvertException JSとDTO間の変換に失敗した場合
     */
    public static PrivateGroup toPrivateGroup(Scriptable object) throws JsDtoConvertException {

        // object must not be null: has is called on it directly, so a null argument fails with a
        // NullPointerException rather than a JsDtoConvertException.
        PrivateGroup dto = new PrivateGroup();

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

        // The name, reading, English name and notes blocks follow the same has, get,
        // validStringType, toString sequence as the two codes above.
        if (object.has(NAME, null)) {
            Object var = object.get(NAME, null);
            JsDtoConverterUtil.validStringType(NAME, var);
            dto.setName(JsUtil.toString(var));
        }

        if (object.has(NAME_SYLLABARY, null)) {
            Object var = object.get(NAME_SYLLABARY, null);
            JsDtoConverterUtil.validStringType(NAME_SYLLABARY, var);
            dto.setNameSyllabary(JsUtil.toString(var));
        }

        if (object.has(NAME_ENGLISH, null)) {
            Object var = object.get(NAME_ENGLISH, null);
            JsDtoConverterUtil.validStringType(NAME_ENGLISH, var);
            dto.setNameEnglish(JsUtil.toString(var));
        }

        if (object.has(NOTES, null)) {
            Object var = object.get(NOTES, null);
            JsDtoConverterUtil.validStringType(NOTES, var);
            dto.setNotes(JsUtil.toString(var));
        }

        if (object.has(SORT_KEY, null)) {
            Object var = object.get(SORT_KEY, null);
            // sortKey alone is validated with validNumberType and converted with toInt; the other
            // six properties use validStringType and toString.
            JsDtoConverterUtil.validNumberType(SORT_KEY, var);
            dto.setSortKey(JsUtil.toInt(var));
        }

        return dto;
    }
}
