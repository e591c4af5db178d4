// Stand-in for the script engine: hands its work to Mozilla Rhino (org.mozilla.javascript).
package jp.co.eldeto.system.javascript;

import java.io.Serializable;

/**
 * A Java object as a script sees it, Rhino's NativeJavaObject.
 */
public class NativeJavaObject implements Scriptable, Wrapper, Serializable {
    private static final long serialVersionUID = 1L;

    final org.mozilla.javascript.NativeJavaObject peer;

    NativeJavaObject(org.mozilla.javascript.NativeJavaObject peer) {
        this.peer = peer;
    }

    public Object unwrap() {
        return peer.unwrap();
    }

    public String getClassName() {
        return peer.getClassName();
    }

    public Object get(String name, Scriptable start) {
        return Bridge.toJp(peer.get(name, peer));
    }

    public Object get(int index, Scriptable start) {
        return Bridge.toJp(peer.get(index, peer));
    }

    public boolean has(String name, Scriptable start) {
        return peer.has(name, peer);
    }

    public boolean has(int index, Scriptable start) {
        return peer.has(index, peer);
    }

    public void put(String name, Scriptable start, Object value) {
        peer.put(name, peer, Bridge.toRhino(value));
    }

    public void put(int index, Scriptable start, Object value) {
        peer.put(index, peer, Bridge.toRhino(value));
    }

    public void delete(String name) {
        peer.delete(name);
    }

    public void delete(int index) {
        peer.delete(index);
    }

    public Scriptable getPrototype() {
        return Bridge.toJpScriptable(peer.getPrototype());
    }

    public void setPrototype(Scriptable prototype) {
        peer.setPrototype(Bridge.toRhinoScriptable(prototype));
    }

    public Scriptable getParentScope() {
        return Bridge.toJpScriptable(peer.getParentScope());
    }

    public void setParentScope(Scriptable parent) {
        peer.setParentScope(Bridge.toRhinoScriptable(parent));
    }

    public Object[] getIds() {
        return peer.getIds();
    }

    public Object getDefaultValue(Class hint) {
        return Bridge.toJp(peer.getDefaultValue(hint));
    }

    public boolean hasInstance(Scriptable value) {
        return peer.hasInstance(Bridge.toRhinoScriptable(value));
    }
}
