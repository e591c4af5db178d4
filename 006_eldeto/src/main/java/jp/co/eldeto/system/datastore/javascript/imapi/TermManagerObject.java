/*
 * Exposes TermManager's term operations to scripts as static functions on a class reported as
 * "TermManager". Each function that takes term arrays first converts them with toTerms, then calls
 * TermManager. Instead of throwing, it returns a getResult object holding error, message and
 * terms. getMinDate and getMaxDate return a script Date, or null on failure. Errors raised during
 * argument conversion are logged to Report.error. Afterwards, subtract and getOverlap log their
 * failures, while validateTerm and validateTerms do not. An unexpected argument failure is given
 * the localized "invalid.arguments" message from the BASE_NAME bundle instead of the exception's
 * own text.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.eldeto.common.platform.util.DateUtil;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.common.structure.TermManager;
import jp.co.eldeto.foundation.datastore.exception.TermManagerException;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.datastore.common.MessageUtil;
import jp.co.eldeto.system.javascript.JavaScriptException;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.imapi.JsUtil;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

/**
 * <p>
 * 〔境界管理〕
 * </p>
 */
public class TermManagerObject extends ScriptableObject implements Serializable {

    /**
     * These keys are used both to read term objects in toTerms and to write them in toNativeArray,
     * so results can be passed back in as arguments.
     */
    private static final String START_DATE = "startDate";
    private static final String END_DATE = "endDate";
    private static final String EMPTY_STRING = "";
    /**
     * This is the resource bundle base name passed to MessageUtil for every localized error
     * message in this class.
     */
    private static final String BASE_NAME = "jp.co.eldeto.system.datastore.javascript.imapi.i18n";

    /**
     * クラス名を取得します。<br>
     *
     * @return クラス名
     */
    @Override
    public String getClassName() {
        // The name reported as this object's class name.
        return "TermManager";
    }

    /**
     * 有効期間の形式を検査します。<br>
     *
     * @param startDateObj 有効期間の開始日
     * @param endDateObj 有効期間の終了日
     * @return jsOBジェクト
     */
    public static Object jsStaticFunction_validateTerm(Object startDateObj, Object endDateObj) {
        // The error flag is set to FALSE for success; a valid term gives {error: false, message:
        // "", terms: null}.
        try {
            TermManager.validateTerm(JsUtil.toDate(startDateObj), JsUtil.toDate(endDateObj));
            // The validation functions never fill terms, so on success it is null.
            return getResult(Boolean.FALSE, EMPTY_STRING, null);
        } catch (TermManagerException e) {
            return getResult(Boolean.TRUE, e.getMessage(), null);
        } catch (Exception e) {
            return getResult(Boolean.TRUE, e.getMessage(), null);
        }
    }

    /**
     * 有効期間の形式を一括で検査します。<br>
     *
     * @param terms 有効期間の配列
     * @return jsOBジェクト
     */
    public static Object jsStaticFunction_validateTerms(Object terms) {
        // Conversion and validation run in separate try blocks, so a conversion failure is logged,
        // while a failure from TermManager.validateTerms is only returned.
        Term[] termArray;
        try {
            termArray = toTerms(terms);
        } catch (JsDtoConvertException e) {
            Report.error.write(e.getMessage(), e);
            return getResult(Boolean.TRUE, e.getMessage(), null);
        } catch (TermManagerException e) {
            Report.error.write(e.getMessage(), e);
            return getResult(Boolean.TRUE, e.getMessage(), null);
        } catch (Exception e) {
            final String message = MessageUtil.getMessage(
                    BASE_NAME, "invalid.arguments");
            Report.error.write(message, e);
            return getResult(Boolean.TRUE, message, null);
        }

        // Each term has already passed validateTerm inside toTerms, so this call checks the array
        // as a whole.
        try {
            TermManager.validateTerms(termArray);
            return getResult(Boolean.FALSE, EMPTY_STRING, null);
        } catch (TermManagerException e) {
            return getResult(Boolean.TRUE, e.getMessage(), null);
        } catch (Exception e) {
            return getResult(Boolean.TRUE, e.getMessage(), null);
        }
    }

    /**
     * iAPで取り扱い可能な日付の最小値を取得します。<br>
     *
     * @return 日付オブジェクト
     */
    public static Scriptable jsStaticFunction_getMinDate() {
        // Failures are logged and null is returned, so scripts must check the result before using
        // it as a Date.
        try {
            return RuntimeObject.newDate(TermManager.getMinDate().getTime());
        } catch (JavaScriptException e) {
            Report.error.write(e.getMessage(), e);
            return null;
        } catch (Exception e) {
            Report.error.write(e.getMessage(), e);
            return null;
        }
    }

    /**
     * iAPで取り扱い可能な日付の最大値を取得します。<br>
     *
     * @return 日付オブジェクト
     */
    public static Scriptable jsStaticFunction_getMaxDate() {
        try {
            return RuntimeObject.newDate(TermManager.getMaxDate().getTime());
        } catch (JavaScriptException e) {
            Report.error.write(e.getMessage(), e);
            return null;
        } catch (Exception e) {
            Report.error.write(e.getMessage(), e);
            return null;
        }
    }

    /**
     * 有効期間の減算を行います。<br>
     *
     * @param terms1 減算元の有効期間の配列
     * @param terms2 減算対象の有効期間の配列
     * @return jsOBジェクト
     */
    public static Scriptable jsStaticFunction_subtract(Object terms1, Object terms2) {
        // The first argument is the array subtracted from and the second is the array to remove;
        // both are converted before any subtraction is done.
        Term[] arg1;
        Term[] arg2;
        try {
            arg1 = toTerms(terms1);
            arg2 = toTerms(terms2);
        } catch (JsDtoConvertException e) {
            Report.error.write(e.getMessage(), e);
            return getResult(Boolean.TRUE, e.getMessage(), null);
        } catch (TermManagerException e) {
            Report.error.write(e.getMessage(), e);
            return getResult(Boolean.TRUE, e.getMessage(), null);
        } catch (Exception e) {
            final String message = MessageUtil.getMessage(
                    BASE_NAME, "invalid.arguments");
            Report.error.write(message, e);
            return getResult(Boolean.TRUE, message, null);
        }

        try {
            // The resulting terms are converted back into script objects with startDate and
            // endDate properties, and on success they are placed in the result's terms property.
            final Term[] subtraction = TermManager.subtract(arg1, arg2);
            final NativeArray terms = toNativeArray(subtraction);
            return getResult(Boolean.FALSE, EMPTY_STRING, terms);
        } catch (Exception e) {
            Report.error.write(e.getMessage(), e);
            return getResult(Boolean.TRUE, e.getMessage(), null);
        }
    }

    /**
     * 有効期間の共通部分の取得を行います。<br>
     *
     * @param terms1 取得対象の有効期間の配列
     * @param terms2 取得対象の有効期間の配列
     * @return jsOBジェクト
     */
    public static Scriptable jsStaticFunction_getOverlap(Object terms1, Object terms2) {
        // This follows the same two-phase pattern as subtract, with TermManager.getOverlap in
        // place of subtract.
        Term[] arg1;
        Term[] arg2;
        try {
            arg1 = toTerms(terms1);
            arg2 = toTerms(terms2);
        } catch (JsDtoConvertException e) {
            Report.error.write(e.getMessage(), e);
            return getResult(Boolean.TRUE, e.getMessage(), null);
        } catch (TermManagerException e) {
            Report.error.write(e.getMessage(), e);
            return getResult(Boolean.TRUE, e.getMessage(), null);
        } catch (Exception e) {
            final String message = MessageUtil.getMessage(
                    BASE_NAME, "invalid.arguments");
            Report.error.write(message, e);
            return getResult(Boolean.TRUE, message, null);
        }

        try {
            final Term[] overlap = TermManager.getOverlap(arg1, arg2);
            final NativeArray terms = toNativeArray(overlap);
            return getResult(Boolean.FALSE, EMPTY_STRING, terms);
        } catch (Exception e) {
            Report.error.write(e.getMessage(), e);
            return getResult(Boolean.TRUE, e.getMessage(), null);
        }
    }

    /**
     * 有効期間の形式を一括で検査した結果を返します。<br>
     *
     * @param status エラーの有無
     * @param message メッセージ文字列
     * @param terms 有効期間の配列
     * @return jsOBジェクト
     */
    private static ValueObject getResult(Boolean status, String message, Object terms) {
        // Every function that returns a status uses this one shape, so scripts can always read
        // error, message and terms; terms is null whenever error is true.
        final ValueObject result = new ValueObject();
        result.put("error", result, status);
        result.put("message", result, message);
        result.put("terms", result, terms);
        return result;
    }

    /**
     * <b>Term</b>オブジェクトの配列をNativeArrayへ変換します。<br>
     *
     * @param terms <b>Term</b>オブジェクトの配列
     * @return NativeArrayオブジェクト
     * @throws JavaScriptException jsオブジェクトの値が設定できない場合にスローされます。
     */
    private static NativeArray toNativeArray(Term[] terms) throws JavaScriptException {
        // Each Term becomes an object with startDate and endDate set to new script Dates built
        // from the activation and expiration milliseconds.
        final NativeArray array = RuntimeObject.newArrayInstance(0);
        for (int i = 0; i < terms.length; i++) {
            final ValueObject object = new ValueObject();
            object.put(START_DATE, object, RuntimeObject.newDate(terms[i].getActivationDate().getTime()));
            object.put(END_DATE, object, RuntimeObject.newDate(terms[i].getExpirationDate().getTime()));
            array.put(i, array, object);
        }

        return array;
    }

    /**
     * Scriptableオブジェクトを<b>Term</b>オブジェクトの配列へ変換します。<br>
     *
     * @param object Scriptableオブジェクト
     * @return <b>Term</b>オブジェクトの配列
     * @throws JsDtoConvertException Scriptableオブジェクトの値が有効期間に変換できない場合にスローされます。
     */
    private static Term[] toTerms(final Object object) throws JsDtoConvertException, TermManagerException {
        // Null input is returned as null and is not treated as an empty array; the callers pass it
        // straight on to TermManager.
        if (object == null) {
            return null;
        }
        // Any non-Scriptable argument is rejected here; the callers' generic catch turns this into
        // the "invalid.arguments" result.
        if (!(object instanceof Scriptable)) {
            throw new IllegalArgumentException();
        }

        final Scriptable terms = (Scriptable)object;
        final List list = new ArrayList();

        final Object ids[] = terms.getIds();
        for (int i = 0; i < ids.length; i++) {
            // Every id is cast to Integer, so a named, non-index property causes a
            // ClassCastException, which callers also report as "invalid.arguments".
            final int index = ((Integer)ids[i]).intValue();
            final Scriptable termObject = JsUtil.toObject(terms.get(index, null));

            final Date activation = JsUtil.toDate(termObject.get(START_DATE, null));
            final Date expiration = JsUtil.toDate(termObject.get(END_DATE, null));
            // If either date is missing or cannot be read as a date, the whole conversion fails.
            // The message parameter has the form "start - end"; for example, a valid start with a
            // missing end shows the formatted start date, then " - null".
            if (activation == null || expiration == null) {
                final String param = getMessageParam(termObject.get(START_DATE, null)) + " - "
                        + getMessageParam(termObject.get(END_DATE, null));
                throw new JsDtoConvertException(MessageUtil.getMessage(
                        BASE_NAME, "inavailable.term.element",
                        new String[] {param}));
            }

            // Each term is validated as it is read, so the first invalid term aborts the
            // conversion with a TermManagerException.
            TermManager.validateTerm(activation, expiration);
            list.add(new Term(activation, expiration));
        }
        // The order of the returned array follows the order in which getIds returned the indices.
        return (Term[])list.toArray(new Term[list.size()]);
    }

    /**
     * エラーメッセージ用の引数をjsオブジェクトから取り出します。<br>
     *
     * @param value 値
     * @return エラーメッセージ用の引数
     */
    private static String getMessageParam(Object value) {
        // Renders a raw property for an error message: "null" when absent, a formatted date when
        // the value is a script date, and toString() for anything else.
        if (value == null) {
            return "null";
        }
        if (JsUtil.isDate(value)) {
            return DateUtil.dateToString(JsUtil.toDate(value));
        }
        return value.toString();
    }
}
