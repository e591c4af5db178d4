/*
 * Turns PrivateGroup DTOs into script objects, one at a time or as a script array. The property
 * names are the constants of PrivateGroupJsDtoConverter, so an object made here carries the same
 * keys that toPrivateGroup reads back. A null group becomes null, while a null array becomes an
 * empty array.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import jp.co.eldeto.foundation.datastore.application.domain.private_group.group.PrivateGroup;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

/**
 * PrivateGroupをScriptableに変換する。
 *
 */
public class PrivateGroupDtoJsConverter {
    /**
     * Not instantiable; only the static methods are used.
     */
    private PrivateGroupDtoJsConverter() {}

    /**
     * PrivateGroupをScriptableに変換する。
     * @param privateGroup PrivateGroup
     * @return Scriptable 変換されたScriptable
     */
    public static Scriptable toScriptable(PrivateGroup privateGroup) {
        return (privateGroup == null) ? null : getPrivateGroup(privateGroup);
    }

    private static Scriptable getPrivateGroup(PrivateGroup group) {
        ValueObject result = new ValueObject();
        result.put(PrivateGroupJsDtoConverter.OWNER_CODE, result, group.getOwnerCode());
        result.put(PrivateGroupJsDtoConverter.PRIVATE_GROUP_CODE, result, group.getPrivateGroupCode());
        result.put(PrivateGroupJsDtoConverter.NAME, result, group.getName());
        result.put(PrivateGroupJsDtoConverter.NAME_SYLLABARY, result, group.getNameSyllabary());
        result.put(PrivateGroupJsDtoConverter.NAME_ENGLISH, result, group.getNameEnglish());
        result.put(PrivateGroupJsDtoConverter.NOTES, result, group.getNotes());
        // sortKey is boxed as an Integer; the six other values are stored as their getters return
        // them.
        result.put(PrivateGroupJsDtoConverter.SORT_KEY, result,  new Integer(group.getSortKey()));
        return result;
    }

    /**
     * PrivateGroup配列をjs/Arrayインスタンスに変換する。<br>
     * @param privateGroups PrivateGroup配列
     * @return NativeArray js/Arrayに変換されたPrivateGroup配列
     */
    public static NativeArray toNativeArray(PrivateGroup[] privateGroups) {
        // Unlike toScriptable, a null input here gives an empty array, not null.
        return (privateGroups == null) ? RuntimeObject.newArrayInstance(0) : getPrivateGroups(privateGroups);
    }

    private static NativeArray getPrivateGroups(PrivateGroup[] groups) {
        NativeArray array = RuntimeObject.newArrayInstance(0);
        for (int i = 0; i < groups.length; i++) {
            // Element i of the Java array goes to index i via toScriptable, so a null entry
            // becomes a null element at that same index.
            array.put(i, array, toScriptable(groups[i]));
        }
        return array;
    }
}
