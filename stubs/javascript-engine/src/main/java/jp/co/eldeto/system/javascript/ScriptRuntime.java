// Stand-in for the script engine: hands its work to Mozilla Rhino (org.mozilla.javascript).
package jp.co.eldeto.system.javascript;

/**
 * The conversions of the language (ToString, ToNumber, ...), done by Rhino's ScriptRuntime.
 */
public class ScriptRuntime {

    public static final Class BooleanClass = org.mozilla.javascript.ScriptRuntime.BooleanClass;
    public static final Class DoubleClass = org.mozilla.javascript.ScriptRuntime.DoubleClass;

    protected ScriptRuntime() {
    }

    public static String toString(Object value) {
        Bridge.enter();
        try {
            return org.mozilla.javascript.ScriptRuntime.toString(Bridge.toRhino(value));
        } finally {
            Bridge.exit();
        }
    }

    public static double toNumber(Object value) {
        Bridge.enter();
        try {
            return org.mozilla.javascript.ScriptRuntime.toNumber(Bridge.toRhino(value));
        } finally {
            Bridge.exit();
        }
    }

    public static boolean toBoolean(Object value) {
        return org.mozilla.javascript.ScriptRuntime.toBoolean(Bridge.toRhino(value));
    }

    public static int toInt32(Object value) {
        Bridge.enter();
        try {
            return org.mozilla.javascript.ScriptRuntime.toInt32(Bridge.toRhino(value));
        } finally {
            Bridge.exit();
        }
    }

    public static String typeof(Object value) {
        return org.mozilla.javascript.ScriptRuntime.typeof(Bridge.toRhino(value));
    }

    /** A property of the top-level scope of scope. */
    public static Object getTopLevelProp(Scriptable scope, String id) {
        return Bridge.toJp(org.mozilla.javascript.ScriptRuntime.getTopLevelProp(Bridge.toRhinoScriptable(scope), id));
    }

    /** A message of Rhino's message catalogue, with one argument. */
    public static String getMessage1(String messageId, Object arg1) {
        return org.mozilla.javascript.ScriptRuntime.getMessageById(messageId, arg1);
    }
}
