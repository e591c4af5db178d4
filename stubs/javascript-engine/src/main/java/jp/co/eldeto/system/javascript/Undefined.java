// Stand-in for the script engine: hands its work to Mozilla Rhino (org.mozilla.javascript).
package jp.co.eldeto.system.javascript;

import java.io.Serializable;

/**
 * The value undefined; its one instance stands for Rhino's.
 */
public class Undefined implements Scriptable, Serializable {
    private static final long serialVersionUID = 1L;

    public static final Scriptable instance = new Undefined();

    private Undefined() {
    }

    private Object readResolve() {
        return instance;
    }

    public String getClassName() {
        return "undefined";
    }

    public Object get(String name, Scriptable start) {
        return NOT_FOUND;
    }

    public Object get(int index, Scriptable start) {
        return NOT_FOUND;
    }

    public boolean has(String name, Scriptable start) {
        return false;
    }

    public boolean has(int index, Scriptable start) {
        return false;
    }

    public void put(String name, Scriptable start, Object value) {
    }

    public void put(int index, Scriptable start, Object value) {
    }

    public void delete(String name) {
    }

    public void delete(int index) {
    }

    public Scriptable getPrototype() {
        return null;
    }

    public void setPrototype(Scriptable prototype) {
    }

    public Scriptable getParentScope() {
        return null;
    }

    public void setParentScope(Scriptable parent) {
    }

    public Object[] getIds() {
        return new Object[0];
    }

    public Object getDefaultValue(Class hint) {
        return this;
    }

    public boolean hasInstance(Scriptable value) {
        return false;
    }

    public String toString() {
        return "undefined";
    }
}
