package jp.co.eldeto.system.javascript.exchange;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.NativeDate;
import jp.co.eldeto.system.javascript.ScriptRuntime;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.Undefined;

/**
 * Converts values between script and Java.
 */
public final class ConversionUtil {

    private ConversionUtil() {
    }

    /**
     * A script value as the Java type asked for: strings, numbers (Number gives a Double),
     * booleans, Date from a script Date, arrays from a script array (element by element).
     * null and undefined give null.
     */
    public static <T> T jsToJava(Object value, Class<T> type) {
        // type must be a reference class. For a primitive class such as int.class, Class.cast
        // rejects any non-null value.
        return type.cast(toJava(value, type));
    }

    private static Object toJava(Object value, Class<?> type) {
        // This check runs before any type check, so null and undefined give null for every target
        // type.
        if (value == null || value instanceof Undefined) {
            return null;
        }
        if (type == String.class) {
            return ScriptRuntime.toString(value);
        }
        if (type == Boolean.class) {
            return Boolean.valueOf(ScriptRuntime.toBoolean(value));
        }
        if (type == Number.class || type == Double.class) {
            return Double.valueOf(ScriptRuntime.toNumber(value));
        }
        if (type == Integer.class) {
            // toInt32 wraps modulo 2^32: 4294967297 gives 1, and NaN gives 0.
            return Integer.valueOf(ScriptRuntime.toInt32(value));
        }
        if (type == Long.class) {
            // The long cast truncates toward zero (2.9 gives 2, -2.9 gives -2), turns NaN into 0
            // and clamps out-of-range values to the Long limits.
            return Long.valueOf((long) ScriptRuntime.toNumber(value));
        }
        if (type == Date.class) {
            if (value instanceof Date) {
                return value;
            }
            if (value instanceof NativeDate) {
                return NativeDate.toDate(value, null);
            }
            // Any other value, a number included, is rejected rather than read as epoch
            // milliseconds.
            throw new ConversionException("Cannot convert " + ScriptRuntime.toString(value) + " to java.util.Date");
        }
        if (type.isArray() && value instanceof NativeArray) {
            NativeArray array = (NativeArray) value;
            // A hole in the array reads as NOT_FOUND and is stored as null.
            int length = (int) array.getLength();
            Object out = Array.newInstance(type.getComponentType(), length);
            for (int i = 0; i < length; i++) {
                Object element = array.get(i, array);
                Array.set(out, i, toJava(element == Scriptable.NOT_FOUND ? null : element, type.getComponentType()));
            }
            return out;
        }
        // This is reached only after the specific types above, so an Object target returns script
        // values unchanged.
        if (type.isInstance(value)) {
            return value;
        }
        try {
            return Context.jsToJava(value, type);
        } catch (RuntimeException e) {
            throw new ConversionException(e);
        }
    }

    /**
     * A Java value as a script value of scope: strings, numbers and booleans as they are, Date
     * as a script Date, arrays and collections as script arrays, maps and beans (their readable
     * properties) as script objects, each element converted likewise.
     */
    public static Object javaToJs(Object value, Scriptable scope) {
        // Numbers pass unchanged, so an Integer stays an Integer rather than becoming a Double.
        if (value == null || value instanceof Scriptable || value instanceof String || value instanceof Number
                || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Character || value instanceof Enum) {
            return value.toString();
        }
        // Every call, recursive ones included, enters the context and exits it in finally, so the
        // nesting stays balanced even on failure.
        Context cx = Context.enter();
        try {
            if (value instanceof Date) {
                // The script Date is built from epoch milliseconds, so it is the same instant.
                return cx.newObject(scope, "Date", new Object[] {Double.valueOf(((Date) value).getTime())});
            }
            if (value instanceof Collection) {
                // A collection becomes an array in its iteration order, and the array branch below
                // handles it.
                value = ((Collection<?>) value).toArray();
            }
            if (value.getClass().isArray()) {
                int length = Array.getLength(value);
                Object[] elements = new Object[length];
                for (int i = 0; i < length; i++) {
                    elements[i] = javaToJs(Array.get(value, i), scope);
                }
                return cx.newArray(scope, elements);
            }
            Scriptable object = cx.newObject(scope);
            if (value instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    // String.valueOf turns a null key into "null". Keys with the same string form
                    // overwrite each other, and the last one wins.
                    ScriptableObject.putProperty(object, String.valueOf(e.getKey()), javaToJs(e.getValue(), scope));
                }
                return object;
            }
            // Object.class is the stop class, so getClass does not appear as a "class" property.
            BeanInfo info = Introspector.getBeanInfo(value.getClass(), Object.class);
            for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
                if (pd.getReadMethod() != null) {
                    ScriptableObject.putProperty(object, pd.getName(), javaToJs(pd.getReadMethod().invoke(value), scope));
                }
            }
            return object;
        } catch (IntrospectionException | IllegalAccessException | InvocationTargetException e) {
            throw new ConversionException(e);
        } catch (Exception e) {
            // A ConversionException from a nested call is rethrown as is, not wrapped again.
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new ConversionException(e);
        } finally {
            Context.exit();
        }
    }
}
