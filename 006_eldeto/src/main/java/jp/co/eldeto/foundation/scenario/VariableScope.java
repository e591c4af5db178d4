/*
 * A script value that is also a scope. It lists its keys, looks up properties and calls named
 * functions, with single string and number overloads alongside the array form.
 */
package jp.co.eldeto.foundation.scenario;

/**
 * ECMAScript variable scope script variavle interface
 */
public interface VariableScope extends ScriptValue {
    
    public ScriptValue invoke(String name, String arg)
        throws ScriptRuntimeException, NoSuchPropertyException;

    public ScriptValue invoke(String name, Number arg)
        throws ScriptRuntimeException, NoSuchPropertyException;

    public ScriptValue invoke(String name, Object[] args)
        throws ScriptRuntimeException, NoSuchPropertyException;

    public ScriptValue getProperty(String name)
        throws NoSuchPropertyException;

    public boolean hasProperty(String name);

    public Object[] keys();
}
