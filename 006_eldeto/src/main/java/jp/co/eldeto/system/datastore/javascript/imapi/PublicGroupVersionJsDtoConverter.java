/*
 * Reads a script object into a PublicGroupVersion DTO, the reverse of
 * PublicGroupVersionDtoJsConverter. Each of the five keys is optional. A key that is present is
 * checked as a string or a date before JsUtil converts it, so a failing check raises
 * JsDtoConvertException. This class makes no check that startDate comes before endDate.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import jp.co.eldeto.foundation.datastore.application.domain.public_group.version.PublicGroupVersion;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.JsUtil;

/**
 * 公開グループバージョンマスタ TData.<br>
 */
public class PublicGroupVersionJsDtoConverter {
    /** 公開グループセットコード */
    public static final String PUBLIC_GROUP_SET_CODE = "publicGroupSetCode";
    /** バージョンコード */
    public static final String VERSION_CODE = "versionCode";
    /** 開始日 */
    public static final String START_DATE = "startDate";
    /** 終了日 */
    public static final String END_DATE = "endDate";
    /** 予備項目 */
    public static final String NOTES = "notes";

    /**
     * Scriptableオブジェクトを<b>PublicGroupVersion</b>へ変換します。<br>
     *
     * @param object Scriptableオブジェクト
     * @return <b>PublicGroupVersion</b>オブジェクト
     * @throws JsDtoConvertException Scriptableオブジェクトの値がDtoに変換できない場合にスローされます。
     */
    public static PublicGroupVersion toPublicGroupVersion(Scriptable object) throws JsDtoConvertException {
        PublicGroupVersion dto = new PublicGroupVersion();

        // An absent key leaves the matching DTO field unset rather than failing.
        if (object.has(PUBLIC_GROUP_SET_CODE, null)) {
            Object value = object.get(PUBLIC_GROUP_SET_CODE, null);
            JsDtoConverterUtil.validStringType(PUBLIC_GROUP_SET_CODE, value);
            dto.setPublicGroupSetCode(JsUtil.toString(value));
        }
        if (object.has(VERSION_CODE, null)) {
            Object value = object.get(VERSION_CODE, null);
            JsDtoConverterUtil.validStringType(VERSION_CODE, value);
            dto.setVersionCode(JsUtil.toString(value));
        }
        // Dates go through validDateType before JsUtil.toDate, in contrast with the string fields,
        // which use validStringType.
        if (object.has(START_DATE, null)) {
            Object value = object.get(START_DATE, null);
            JsDtoConverterUtil.validDateType(START_DATE, value);
            dto.setStartDate(JsUtil.toDate(value));
        }
        // The end date is handled independently of the start date, so either one may be supplied
        // alone.
        if (object.has(END_DATE, null)) {
            Object value = object.get(END_DATE, null);
            JsDtoConverterUtil.validDateType(END_DATE, value);
            dto.setEndDate(JsUtil.toDate(value));
        }
        if (object.has(NOTES, null)) {
            Object value = object.get(NOTES, null);
            JsDtoConverterUtil.validStringType(NOTES, value);
            dto.setNotes(JsUtil.toString(value));
        }
        return dto;
    }
}
