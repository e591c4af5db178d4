/*
 * Converts a PublicGroupAttach into a script object with a "terms" array plus the userCode,
 * publicGroupSetCode, publicGroupCode and sortKey keys that PublicGroupAttachJsDtoConverter reads.
 * Each Term from getTerms becomes one array element holding its start and end as script Date
 * objects. A null attach gives null.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import jp.co.eldeto.foundation.datastore.application.domain.public_group.attach.PublicGroupAttach;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.attach.PublicGroupAttachTerminable;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

/**
 * PublicGroupAttachをScriptableに変換する。
 *
 */
public class PublicGroupAttachDtoJsConverter {
    private PublicGroupAttachDtoJsConverter() {}

    /**
     * PublicGroupAttachをScriptableに変換する。
     * @param attach PublicGroupAttach
     * @return Scriptable 変換されたScriptable
     */
    public static Scriptable toScriptable(PublicGroupAttach attach) {
        return (attach == null) ? null : getAttach(attach);
    }

    private static Scriptable getAttach(PublicGroupAttach attach) {

        ValueObject result = new ValueObject();
        result.put(PublicGroupAttachJsDtoConverter.USER_CODE, result, attach.getUserCode());
        result.put(PublicGroupAttachJsDtoConverter.PUBLIC_GROUP_SET_CODE, result, attach.getPublicGroupSetCode());
        result.put(PublicGroupAttachJsDtoConverter.PUBLIC_GROUP_CODE, result, attach.getPublicGroupCode());
        // sortKey is boxed as an Integer before being stored.
        result.put(PublicGroupAttachJsDtoConverter.SORT_KEY, result, new Integer(attach.getSortKey()));

        // 期間情報
        NativeArray array = RuntimeObject.newArrayInstance(0);
        // getTerms is used without a null check, and its order sets the array order: term i
        // becomes element i.
        Term[] term = attach.getTerms();
        for (int i = 0; i < term.length; i++) {
            // The terminable for each term is looked up and passed on, but getAttachTerminable
            // writes no property from it.
            PublicGroupAttachTerminable tAttach = attach.getPublicGroupAttachTerminable(term[i]);
            array.put(i, array, getAttachTerminable(term[i], tAttach));
        }
        result.put("terms", result, array);

        return result;
    }

    private static Scriptable getAttachTerminable(Term term, PublicGroupAttachTerminable tAttach) {

        ValueObject result = new ValueObject();
        // Both dates are read with getTime() and wrapped by RuntimeObject.newDate; neither the
        // term nor its dates are checked for null.
        result.put("startDate", result, RuntimeObject.newDate(term.getActivationDate().getTime()));
        result.put("endDate", result, RuntimeObject.newDate(term.getExpirationDate().getTime()));

        return result;
    }
}
