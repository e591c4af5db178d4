/*
 * Exposes message lookup to scripts as a "MessageManager" object with two static functions. Each
 * takes a message code plus optional substitution values from the script argument list, turns
 * every argument into a string with toString, and asks the MessageManager singleton for the text.
 * One of them uses the singleton's own locale handling, and the other uses a locale read from the
 * first argument. A lookup that throws AccessSecurityException is written to Report.error and
 * becomes null for the script.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.Serializable;
import java.util.Locale;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.security.SystemManager;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.message.MessageManager;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * メッセージにアクセスするための機能を提供するクラス<br>
 */
public class MessageManagerObject extends ScriptableObject implements Serializable{
	/**
	 * {@inheritDoc}
	 */
    @Override
    public String getClassName() {
        return "MessageManager" ;
    }

    /**
     * JavaScriptの定義<br>
     */
    @SuppressWarnings("unused")
    public static String jsStaticFunction_getMessage(Context cx, Scriptable thisObj, Object[] args, Function funObj) {
        // With no arguments there is no code to look up, so the script gets null.
        if (args.length == 0) return null;

        // The first argument is always the code; for example getMessage("C1", "x", "y") gives code
        // "C1" and the values ["x", "y"].
        String code = args[0].toString();

        try {
            if (args.length == 1) {
                return MessageManager.getInstance().getMessage(code);
            } else {
                // The remaining arguments shift down by one, so an argument list of length 3 fills
                // a two-element values array.
                String[] values = new String[args.length - 1];
                for (int idx=1; idx<args.length; idx++) {
                    values[idx-1] = args[idx].toString();
                }
                return MessageManager.getInstance().getMessage(code,values);
            }
       } catch (AccessSecurityException e) {
            // The failure is logged and not rethrown, so the script only sees null.
            Report.error.write(e.getMessage(), e);

            return null;
        }
    }

    /**
     * JavaScriptの定義<br>
     */
    @SuppressWarnings("unused")
    public static String jsStaticFunction_getLocaleMessage(Context cx, Scriptable thisObj, Object[] args, Function funObj) {
        // At least a locale and a code are needed; with fewer arguments the result is null.
        if (args.length < 2) return null;

        // When LocaleUtil cannot build a locale from the first argument, the default locale from
        // SystemManager is used instead.
        Locale locale = LocaleUtil.toLocale(args[0].toString());
        if (locale == null) {
            locale = SystemManager.getInstance().getDefaultLocale();
        }

        String code = args[1].toString();

        try {
            if (args.length == 2) {
                return MessageManager.getInstance().getMessage(locale, code);
            } else {
                // Values start at index 2 here, so an argument list of length 4 fills a
                // two-element values array.
                String[] values = new String[args.length - 2];
                for (int idx=2; idx<args.length; idx++) {
                    values[idx-2] = args[idx].toString();
                }
                return MessageManager.getInstance().getMessage(locale, code, values);
            }
       } catch (AccessSecurityException e) {
            Report.error.write(e.getMessage(), e);

            return null;
        }
    }
}
