/*
 * Builds a script-side object from a DepartmentAttach. It holds the user, company and department
 * codes, the sort key, and a terms array with one entry per term. The public toScriptable handles
 * null input and wraps the three script exceptions raised while building as JsDtoConvertException.
 * The private getAttach and getAttachTerminable do the building. The property names match those
 * that DepartmentAttachJsDtoConverter reads back.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import jp.co.eldeto.foundation.datastore.application.domain.company.attach.DepartmentAttach;
import jp.co.eldeto.foundation.datastore.application.domain.company.attach.DepartmentAttachTerminable;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.system.javascript.JavaScriptException;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.NotAFunctionException;
import jp.co.eldeto.system.javascript.PropertyException;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

/**
 * Java -> JSのDepartmentAttach変換クラス
 */
public class DepartmentAttachDtoJsConverter {

    /**
     * コンストラクタ
     */
    private DepartmentAttachDtoJsConverter() {
    }

    /**
     * DepartmentAttachからJavaScriptのScriptableへ変換します。
     * 
     * @param attach 変換元のオブジェクト
     * @return JavaScriptのScriptable
     * @throws JsDtoConvertException DTO変換に失敗した場合に発生
     */
    public static Scriptable toScriptable(DepartmentAttach attach) throws JsDtoConvertException {
        try {
            // A null attach returns null without touching any property. PropertyException,
            // NotAFunctionException and JavaScriptException raised while building come back as
            // JsDtoConvertException wrapping the caught exception.
            return (attach == null ? null : getAttach(attach));
        } catch (PropertyException e) {
            throw new JsDtoConvertException(e);
        } catch (NotAFunctionException e) {
            throw new JsDtoConvertException(e);
        } catch (JavaScriptException e) {
            throw new JsDtoConvertException(e);
        }
    }

    /**
     * DepartmentAttachからScriptableへ変換します。
     * 
     * @param attach 変換元のオブジェクト
     * @return JavaScriptのScriptable
     * @throws PropertyException Property設定に失敗した場合に発生
     * @throws NotAFunctionException Property設定時に指定したプロパティが存在しない場合に発生
     * @throws JavaScriptException JavaScriptに起因する例外発生時に発生
     */
    private static Scriptable getAttach(DepartmentAttach attach)
            throws PropertyException, NotAFunctionException, JavaScriptException {

        ValueObject result = new ValueObject();

        result.put("userCode", result, attach.getUserCode());
        result.put("companyCode", result, attach.getCompanyCode());
        result.put("departmentCode", result, attach.getDepartmentCode());
        // The sort key is boxed into an Integer so it can be stored as a property value.
        result.put("sortKey", result, new Integer(attach.getSortKey()));

        NativeArray array = RuntimeObject.newArrayInstance(0);
        Term[] term = attach.getTerms();
        // Terms are walked in the order getTerms returns them. Each one is paired with the
        // terminable that getDepartmentAttachTerminable gives for it, so terms[0] describes the
        // first term returned.
        for (int i = 0; i < term.length; i++) {
            DepartmentAttachTerminable tAttach = attach.getDepartmentAttachTerminable(term[i]);
            array.put(i, array, getAttachTerminable(term[i], tAttach));
        }
        result.put("terms", result, array);

        return result;
    }

    /**
     * DepartmentAttachTerminableからScriptableへ変換します。
     * 
     * @param term 期間
     * @param tAttach 変換元のオブジェクト
     * @return JavaScriptのScriptable
     * @throws PropertyException Property設定に失敗した場合に発生
     * @throws NotAFunctionException Property設定時に指定したプロパティが存在しない場合に発生
     * @throws JavaScriptException JavaScriptに起因する例外発生時に発生
     */
    private static Scriptable getAttachTerminable(Term term, DepartmentAttachTerminable tAttach)
            throws PropertyException, NotAFunctionException, JavaScriptException {

        ValueObject result = new ValueObject();

        // Both script dates are built by RuntimeObject.newDate from getTime() of the term's
        // activation and expiration dates, so each terms entry carries its period next to
        // postCode.
        result.put("startDate", result, RuntimeObject.newDate(term.getActivationDate().getTime()));
        result.put("endDate", result, RuntimeObject.newDate(term.getExpirationDate().getTime()));
        // tAttach is dereferenced here, so every term that getTerms lists needs a terminable.
        result.put("postCode", result, tAttach.getPostCode());

        return result;
    }
}
