// Stand-in for the script engine: hands its work to Mozilla Rhino (org.mozilla.javascript).
package jp.co.eldeto.system.javascript;

import java.util.Date;

/**
 * A JavaScript Date, kept by Rhino.
 */
public class NativeDate extends IdScriptableObject {
    private static final long serialVersionUID = 1L;

    NativeDate(org.mozilla.javascript.Scriptable peer) {
        super(peer);
    }

    public String getClassName() {
        return "Date";
    }

    /** The time value: milliseconds since 1970-01-01T00:00:00Z (NaN for an invalid date). */
    public double getTime() {
        return ScriptRuntime.toNumber(this);
    }

    /** The java.util.Date of a script Date; defaultValue for anything else. */
    public static Date toDate(Object value, Date defaultValue) {
        if (value instanceof NativeDate) {
            double time = ((NativeDate) value).getTime();
            if (!Double.isNaN(time)) {
                return new Date((long) time);
            }
        }
        return defaultValue;
    }
}
