/*
 * Exposes a CurrencyManager to scripts under the class name "CurrencyManager". A script creates
 * one with new and two string arguments, user and group; jsConstructor passes them to
 * CurrencyManager.getCurrencyManager and wraps the result. Each jsFunction_ method delegates to
 * that wrapped manager and returns a result object built by JsDtoConverterUtil rather than
 * throwing into the script. IllegalArgumentException and conversion failures go to
 * reportCastError, other exceptions to reportProcError, each with a null value.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import java.io.Serializable;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.datastore.application.domain.currency.CurrencyManager;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.Undefined;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

public class CurrencyManagerObject extends ScriptableObject implements Serializable {

    /**
     * Name under which this class is reported to the script runtime.
     */
    @Override
    public String getClassName() {
        return "CurrencyManager";
    }

    public static final String KEY = "jp.co.eldeto.system.datastore.javascript.imapi.i18n";

	/**
	 * Set only through the private constructor; for an instance made with the public constructor
	 * it stays null, and any jsFunction_ call then fails and is reported as a processing error.
	 */
	private CurrencyManager currencyManager = null;


    /**
     * Leaves currencyManager null; a usable instance comes from jsConstructor.
     */
    public CurrencyManagerObject() {
        super();
    }

    private CurrencyManagerObject(CurrencyManager currencyManager) {
		super();
		this.currencyManager = currencyManager;
    }

    /**
     * Returns null instead of an object when called without new, with anything other than exactly
     * two string arguments, or when creating the manager throws; only that last case is logged
     * through Report.error. For example, new CurrencyManager("u", 1) fails the instanceof test and
     * yields null.
     */
    public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {

        if (!inNewExpr) {
            return null;
        }

        try {
            if (args.length != 2) {
                return null;
            }

            if (!(args[0] instanceof String) || !(args[1] instanceof String)) {
                return null;
            }

			String user  = (String) args[0];
			String group = (String) args[1];

			CurrencyManager manager = CurrencyManager.getCurrencyManager(user, group);
            return new CurrencyManagerObject(manager);

        } catch (Exception e) {
            Report.error.write(e.getMessage(), e);
        }

        return null;
    }

    // システム通貨コード取得
    public Scriptable jsFunction_getSystemCurrencyCode() {

        try {
			String value = currencyManager.getSystemCurrencyCode();
			return JsDtoConverterUtil.reportSuccess(value);

        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from the manager is reported as a cast error; any other
            // exception is reported as a processing error.
            return JsDtoConverterUtil.reportCastError(e, null);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e, null);
		}
    }

    // 通貨コード一覧取得
    public Scriptable jsFunction_getCurrencyCodes() {

        try {
			NativeArray array = null;

			String[] currencyCodes = currencyManager.getCurrencyCodes();
			// A null code list is reported as a successful null result rather than an empty array.
			if (currencyCodes != null) {
				array = RuntimeObject.newArrayInstance(currencyCodes);
			}
			return JsDtoConverterUtil.reportSuccess(array);

        } catch (IllegalArgumentException e) {
            return JsDtoConverterUtil.reportCastError(e, null);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e, null);
		}
    }

	// 指定通貨コードに対する通貨名を取得
	public Scriptable jsFunction_getCurrencyName(Object currencyCode, Object locale) {
        try {
			JsDtoConverterUtil.validStringType("currencyCode", currencyCode);
			// The cast follows the string check, and a JsDtoConvertException from that check is
			// reported as a cast error.
			String currencyCodeString = (String) currencyCode;
			
			Object returnValue = null;
			// An omitted locale arrives as Undefined and selects the map-returning overload,
			// wrapped in a ValueObject. An explicit null passes a null Locale to the single-locale
			// overload, and a string is first converted by LocaleUtil.toLocale. So
			// getCurrencyName("JPY") returns the map, while getCurrencyName("JPY", "ja") returns
			// one value.
			if (locale instanceof Undefined) {
				Map map = currencyManager.getCurrencyName(currencyCodeString);
				returnValue = new ValueObject(map);
				
			} else {
				Locale targetLocale = null;
				if (locale != null) {
					JsDtoConverterUtil.validStringType("locale", locale);
					targetLocale = LocaleUtil.toLocale( (String) locale);
				}


				returnValue = currencyManager.getCurrencyName(currencyCodeString, targetLocale);
			}
			return JsDtoConverterUtil.reportSuccess(returnValue);

        } catch (JsDtoConvertException e) {
            return JsDtoConverterUtil.reportCastError(e, null);
        } catch (IllegalArgumentException e) {
            return JsDtoConverterUtil.reportCastError(e, null);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e, null);
        }
	}
}
