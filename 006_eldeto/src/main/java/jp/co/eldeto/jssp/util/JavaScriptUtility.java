package jp.co.eldeto.jssp.util;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.jssp.exception.IllegalConversionException;
import jp.co.eldeto.system.display.Content;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.JavaScriptException;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.Undefined;
import jp.co.eldeto.system.javascript.exchange.ConversionException;
import jp.co.eldeto.system.javascript.exchange.ConversionUtil;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

/**
 * Converts Java beans to script objects and back, and calls a function of a script page.
 */
public final class JavaScriptUtility {

    private JavaScriptUtility() {
    }

    /**
     * A script value as an instance of type: plain values as they are converted by the engine,
     * arrays element by element, script objects as a new bean whose writable properties are
     * filled from the properties of the same name.
     */
    public static Object jsToJavaBean(Object value, Class<?> type) throws IllegalConversionException, IOException,
            InstantiationException, IllegalAccessException, IntrospectionException {
        if (value == null || value instanceof Undefined || value == Scriptable.NOT_FOUND) {
            return null;
        }
        type = wrapper(type);
        if (type.isArray()) {
            Class<?> component = type.getComponentType();
            Object[] elements = elements(value);
            if (elements == null) {
                throw new IllegalConversionException("not an array: " + value);
            }
            Object out = Array.newInstance(component, elements.length);
            for (int i = 0; i < elements.length; i++) {
                Array.set(out, i, jsToJavaBean(elements[i], component));
            }
            return out;
        }
        if (!(value instanceof Scriptable) || type == String.class || type == Date.class
                || Number.class.isAssignableFrom(type) || type == Boolean.class) {
            if (type == Object.class || type.isInstance(value)) {
                return value;
            }
            try {
                return ConversionUtil.jsToJava(value, type);
            } catch (ConversionException e) {
                throw new IllegalConversionException("cannot convert to " + type.getName(), e);
            }
        }
        Scriptable object = (Scriptable) value;
        if (Map.class.isAssignableFrom(type) || type == Object.class) {
            Map<String, Object> map = new HashMap<String, Object>();
            for (Object id : object.getIds()) {
                map.put(String.valueOf(id), jsToJavaBean(ScriptableObject.getProperty(object, String.valueOf(id)), Object.class));
            }
            return map;
        }
        Object bean = type.newInstance();
        for (PropertyDescriptor pd : Introspector.getBeanInfo(type, Object.class).getPropertyDescriptors()) {
            if (pd.getWriteMethod() == null || !ScriptableObject.hasProperty(object, pd.getName())) {
                continue;
            }
            Object property = jsToJavaBean(ScriptableObject.getProperty(object, pd.getName()), pd.getPropertyType());
            if (property == null && pd.getPropertyType().isPrimitive()) {
                continue;
            }
            try {
                pd.getWriteMethod().invoke(bean, property);
            } catch (InvocationTargetException e) {
                throw new IllegalConversionException("cannot set " + pd.getName() + " of " + type.getName(), e.getTargetException());
            }
        }
        return bean;
    }

    /**
     * A Java value as a script value: strings, numbers, booleans and dates as they are, arrays and
     * collections as script arrays, maps and beans (their readable properties) as script objects.
     */
    public static Object javaBeanToJS(Object value) throws IntrospectionException, IOException, IllegalAccessException,
            InvocationTargetException {
        if (value == null || value instanceof Scriptable || value instanceof String || value instanceof Number
                || value instanceof Boolean || value instanceof Date) {
            return value;
        }
        if (value instanceof Character || value instanceof Enum) {
            return value.toString();
        }
        Object[] elements = elements(value);
        if (elements != null) {
            Object[] converted = new Object[elements.length];
            for (int i = 0; i < elements.length; i++) {
                converted[i] = javaBeanToJS(elements[i]);
            }
            return new NativeArray(converted);
        }
        ValueObject object = new ValueObject();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                object.put(String.valueOf(e.getKey()), object, javaBeanToJS(e.getValue()));
            }
            return object;
        }
        for (PropertyDescriptor pd : Introspector.getBeanInfo(value.getClass(), Object.class).getPropertyDescriptors()) {
            if (pd.getReadMethod() != null) {
                object.put(pd.getName(), object, javaBeanToJS(pd.getReadMethod().invoke(value)));
            }
        }
        return object;
    }

    /**
     * Calls function functionName of the script page path with args (converted to script values)
     * and returns its result converted to type.
     */
    public static Object executeFunction(String path, String functionName, Class<?> type, Object... args)
            throws IllegalConversionException, IOException, InstantiationException, IllegalAccessException,
            IntrospectionException, InvocationTargetException, JavaScriptException {
        Object[] jsArgs = new Object[args == null ? 0 : args.length];
        for (int i = 0; i < jsArgs.length; i++) {
            jsArgs[i] = javaBeanToJS(args[i]);
        }
        Context cx = Context.enter();
        try {
            Object result = new Content(path).executeFunction(cx, jsArgs, functionName);
            return jsToJavaBean(result, type);
        } finally {
            Context.exit();
        }
    }

    /**
     * Calls function functionName of the script page path without arguments; its result is not used.
     */
    public static void executeVoidFunction(String path, String functionName) throws JavaScriptException {
        Context cx = Context.enter();
        try {
            new Content(path).executeFunction(cx, new Object[0], functionName);
        } finally {
            Context.exit();
        }
    }

    private static Object[] elements(Object value) {
        if (value instanceof NativeArray) {
            NativeArray array = (NativeArray) value;
            Object[] out = new Object[(int) array.getLength()];
            for (int i = 0; i < out.length; i++) {
                out[i] = array.get(i, array);
            }
            return out;
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).toArray();
        }
        if (value != null && value.getClass().isArray()) {
            Object[] out = new Object[Array.getLength(value)];
            for (int i = 0; i < out.length; i++) {
                out[i] = Array.get(value, i);
            }
            return out;
        }
        return null;
    }

    private static Class<?> wrapper(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }
}
