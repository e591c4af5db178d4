/*
 * Wraps one script value. It reports its kind (object, function, undefined, null or class
 * instance) and converts it to a string, number or boolean.
 */
package jp.co.eldeto.foundation.scenario;

/**
 * abstract script variavle interface
 */
public interface ScriptValue {

    public boolean isObject();

    public boolean isFunction();

    public boolean isUndefined();

    public boolean isNull();

    public boolean isInstance(Class t);

    public Object getValue();

    public String toString();

    public double doubleValue();

    public boolean booleanValue();
}
