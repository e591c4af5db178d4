/*
 * Turns PublicGroupStruct DTOs into script values. A single struct becomes a ValueObject with the
 * properties publicGroupSetCode, publicGroupCode and name. An array becomes a NativeArray of such
 * objects. Null input is handled differently at each level: a null struct gives null, and a null
 * array gives an empty array. A null element inside an array passes through toScriptable and so
 * becomes a null entry.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import jp.co.eldeto.foundation.datastore.application.domain.public_group.PublicGroupStruct;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

/**
 * @see jp.co.eldeto.foundation.datastore.application.domain.public_group.PublicGroupStruct
 */
public class PublicGroupStructDtoJsConverter {

    /** 公開グループセットコード */
    private static final String PUBLIC_GROUP_SET_CODE = "publicGroupSetCode";

    /** 公開グループコード */
    private static final String PUBLIC_GROUP_CODE = "publicGroupCode";

    /** 名称 */
    private static final String NAME = "name";

    /**
     * Only static conversion methods are offered, so no instance is needed.
     */
    private PublicGroupStructDtoJsConverter() {
    }

    /**
     * PublicGroupStructをScriptableに変換します。<br>
     * structがnullの場合、nullを返します。<br>
     *
     * @param struct 公開グループ集合構成情報
     * @return 公開グループ集合情報struct
     */
    public static Scriptable toScriptable(PublicGroupStruct struct) {
        return struct == null ? null : getStruct(struct);
    }

    /**
     * Scriptableを取得します。<br>
     *
     * @param struct 公開グループ集合構成情報
     * @return 公開グループ集合情報struct
     */
    private static Scriptable getStruct(PublicGroupStruct struct) {
        ValueObject result = new ValueObject();

        // Each property is put with the result object itself as the start object, and the DTO
        // getters' values are passed through unconverted.
        result.put(PUBLIC_GROUP_SET_CODE, result, struct.getPublicGroupSetCode());
        result.put(PUBLIC_GROUP_CODE, result, struct.getPublicGroupCode());
        result.put(NAME, result, struct.getName());

        return result;
    }

    /**
     * PublicGroupStructをNativeArrayに変換します。<br>
     * structsがnullの場合は空の配列を返します。<br>
     *
     * @param structs 公開グループ集合構成情報
     * @return 公開グループ集合情報
     */
    public static NativeArray toNativeArray(PublicGroupStruct[] structs) {
        // Callers never receive null for the array form: a null input yields a new zero-length
        // array.
        return structs == null ? RuntimeObject.newArrayInstance(0) : getStructs(structs);
    }

    /**
     * NativeArrayを取得します。<br>
     *
     * @param structs 公開グループ集合構成情報
     * @return 公開グループ集合情報NativeArray
     */
    private static NativeArray getStructs(PublicGroupStruct[] structs) {
        NativeArray array = RuntimeObject.newArrayInstance(0);

        for (int i = 0; i < structs.length; i++) {
            // Indices follow the input array; for example, input [a, null, b] stores a null entry
            // at index 1 between the two converted objects.
            array.put(i, array, toScriptable(structs[i]));
        }

        return array;
    }
}
