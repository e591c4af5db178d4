/*
 * Converts a PublicGroupVersion DTO into a ValueObject with five properties for scripts, and a
 * null version gives null. The property names are the same literal keys that
 * PublicGroupVersionJsDtoConverter reads, so a converted version can be read back by that class.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import jp.co.eldeto.foundation.datastore.application.domain.public_group.version.PublicGroupVersion;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

/**
 * @see jp.co.eldeto.foundation.datastore.application.domain.public_group.version.PublicGroupVersion
 */
public class PublicGroupVersionDtoJsConverter {

    /**
     * コンストラクタ<br>
     */
    private PublicGroupVersionDtoJsConverter() {
    }

    /**
     * PublicGroupVersionをScriptableに変換します。<br>
     * versionがnullの場合はnullを返します。<br>
     *
     * @param version 公開グループバージョン情報元になるオブジェクト
     * @return 公開グループバージョン情報version
     */
    public static Scriptable toScriptable(PublicGroupVersion version) {
        return version == null ? null : getVersion(version);
    }

    /**
     * Scriptableを取得します。<br>
     *
     * @param version 公開グループバージョン情報元になるオブジェクト
     * @return 公開グループバージョン情報version
     */
    private static Scriptable getVersion(PublicGroupVersion version) {
        ValueObject result = new ValueObject();

        result.put("publicGroupSetCode", result, version.getPublicGroupSetCode());
        result.put("versionCode", result, version.getVersionCode());
        // Both dates must be set. Each is turned into epoch milliseconds and wrapped as a new
        // script Date through RuntimeObject.newDate, rather than passing the Java Date itself.
        result.put("startDate", result, RuntimeObject.newDate(version.getStartDate().getTime()));
        result.put("endDate", result, RuntimeObject.newDate(version.getEndDate().getTime()));
        result.put("notes", result, version.getNotes());

        return result;
    }

}
