/*
 * Converts values between the script engine and Java. Each toX helper returns its argument only
 * when it already has the wanted Java type, and otherwise returns the default without parsing:
 * toInt("5") gives 0 and toInt(Double 3.9) gives 3. newDate and newArray create script objects
 * inside an entered Context. getBeanToObject turns a Java value or bean into a script value.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.Date;

import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.NativeDate;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

public class JsUtil
{
    private JsUtil() { }

    public static Scriptable toObject(Object object, Scriptable def)
    {
        return object instanceof Scriptable ? (Scriptable)object : def;
    }

    public static Scriptable toObject(Object object)
    {
        return toObject(object, null);
    }

    public static String toString(Object object, String def)
    {
        return object instanceof String ? (String)object : def;
    }

    public static String toString(Object object)
    {
        return toString(object, null);
    }

    public static int toInt(Object object, int def)
    {
        return object instanceof Number ? ((Number)object).intValue() : def;
    }

    public static int toInt(Object object)
    {
        return toInt(object, 0);
    }

    public static long toLong(Object object, long def)
    {
        return object instanceof Number ? ((Number)object).longValue() : def;
    }

    public static long toLong(Object object)
    {
        return toLong(object, 0L);
    }

    public static double toDouble(Object object, double def)
    {
        return object instanceof Number ? ((Number)object).doubleValue() : def;
    }

    public static double toDouble(Object object)
    {
        return toDouble(object, 0.0);
    }

    public static boolean toBoolean(Object object, boolean def)
    {
        return object instanceof Boolean ? ((Boolean)object).booleanValue() : def;
    }

    public static boolean toBoolean(Object object)
    {
        return toBoolean(object, false);
    }

    public static Date toDate(Object object, Date def)
    {
        // Only a script Date is converted; if the conversion fails, the default is returned.
        if(!isDate(object))
        {
            return def;
        }
        else
        {
            try
            {
                return (Date)Context.jsToJava(object, Date.class);
            }
            catch (Exception e)
            {
                return def;
            }
        }
    }

    public static Date toDate(Object object)
    {
        return toDate(object, null);
    }

    /** A script Date of the given instant (epoch milliseconds), made in the given scope. */
    public static Scriptable newDate(Scriptable scope, long time)
    {
        // Each Context.enter is matched by the exit in finally, so the thread's context is
        // released even when creating the object throws.
        Context cx = Context.enter();
        try
        {
            return cx.newObject(scope, "Date", new Object[] {Double.valueOf(time)});
        }
        finally
        {
            Context.exit();
        }
    }

    /** A script array of the given elements, made in the given scope. */
    public static Scriptable newArray(Scriptable scope, Object[] elements)
    {
        Context cx = Context.enter();
        try
        {
            return cx.newArray(scope, elements);
        }
        finally
        {
            Context.exit();
        }
    }

    public static boolean isDate(Object object)
    {
        // Only NativeDate counts; a java.util.Date gives false.
        if(object instanceof NativeDate) {
        	return true;
        } else {
        	return false;
        }
    }

    /**
     * Strings and Booleans pass through unchanged. Any Number becomes a Double (Integer 5 gives
     * 5.0), and a Date becomes a script Date of the same instant. Any other object becomes a
     * ValueObject holding its readable bean properties of those four kinds; null values and
     * properties of other types, such as the class property, are left out. Any exception, for
     * example from a null bean or a property with no getter, makes the whole result null.
     */
    public static Object getBeanToObject(Object bean)
    {
        try
        {
            if(bean instanceof String) return bean;

            if(bean instanceof Number) return new Double(((Number) bean).doubleValue());

            if(bean instanceof Boolean) return bean;

            if(bean instanceof Date) return RuntimeObject.newDate(((Date) bean).getTime());

            ValueObject result = new ValueObject();

            BeanInfo info = Introspector.getBeanInfo(bean.getClass());
            PropertyDescriptor [] descriptors = info.getPropertyDescriptors();

            for(int i=0;i<descriptors.length;i++) {
                Method method = descriptors[i].getReadMethod();
                Object ret = method.invoke(bean);

                if(ret instanceof String) {
                    result.defineProperty(descriptors[i].getName(), ret, ScriptableObject.EMPTY);
                } else if(ret instanceof Number) {
                    result.defineProperty(descriptors[i].getName(), new Double(((Number) ret).doubleValue()), ScriptableObject.EMPTY);
                } else if(ret instanceof Boolean) {
                    result.defineProperty(descriptors[i].getName(), ret, ScriptableObject.EMPTY);
                } else if(ret instanceof Date) {
                    result.defineProperty(descriptors[i].getName(), RuntimeObject.newDate(((Date) ret).getTime()), ScriptableObject.EMPTY);
                }
                descriptors[i].getName();
            }

            return result;

        }
        catch(Exception e)
        {
            return null;
        }
    }
}
