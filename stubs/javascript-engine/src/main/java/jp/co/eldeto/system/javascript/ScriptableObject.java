// Stand-in for the script engine: hands its work to Mozilla Rhino (org.mozilla.javascript).
package jp.co.eldeto.system.javascript;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;

/**
 * Base of the JavaScript objects. Each one stands for a Rhino object (its peer), which keeps the
 * properties; Rhino's calls on the peer come back here, so what a subclass overrides counts.
 */
public abstract class ScriptableObject implements Scriptable, Serializable {
    private static final long serialVersionUID = 1L;

    /** Property attributes, as Rhino's. */
    public static final int EMPTY = org.mozilla.javascript.ScriptableObject.EMPTY;
    public static final int READONLY = org.mozilla.javascript.ScriptableObject.READONLY;
    public static final int DONTENUM = org.mozilla.javascript.ScriptableObject.DONTENUM;
    public static final int PERMANENT = org.mozilla.javascript.ScriptableObject.PERMANENT;

    /** The Rhino object this one stands for. */
    final org.mozilla.javascript.Scriptable peer;

    public ScriptableObject() {
        peer = newPeer();
    }

    /** Stands for an object that Rhino made. */
    ScriptableObject(org.mozilla.javascript.Scriptable peer) {
        this.peer = peer;
        if (peer instanceof org.mozilla.javascript.ScriptableObject) {
            ((org.mozilla.javascript.ScriptableObject) peer).associateValue(Bridge.OWNER_KEY, this);
        }
    }

    org.mozilla.javascript.Scriptable newPeer() {
        return new ObjectPeer(this);
    }

    private Peer own() {
        return peer instanceof Peer ? (Peer) peer : null;
    }

    private org.mozilla.javascript.Scriptable start(Scriptable start) {
        return start == null ? peer : Bridge.toRhinoScriptable(start);
    }

    org.mozilla.javascript.ScriptableObject rhinoObject() {
        return (org.mozilla.javascript.ScriptableObject) peer;
    }

    public Object get(String name, Scriptable start) {
        Peer p = own();
        return Bridge.toJp(p != null ? p.rawGet(name, start(start)) : peer.get(name, start(start)));
    }

    public Object get(int index, Scriptable start) {
        Peer p = own();
        return Bridge.toJp(p != null ? p.rawGet(index, start(start)) : peer.get(index, start(start)));
    }

    public boolean has(String name, Scriptable start) {
        Peer p = own();
        return p != null ? p.rawHas(name, start(start)) : peer.has(name, start(start));
    }

    public boolean has(int index, Scriptable start) {
        Peer p = own();
        return p != null ? p.rawHas(index, start(start)) : peer.has(index, start(start));
    }

    public void put(String name, Scriptable start, Object value) {
        Peer p = own();
        if (p != null) {
            p.rawPut(name, start(start), Bridge.toRhino(value));
        } else {
            peer.put(name, start(start), Bridge.toRhino(value));
        }
    }

    public void put(int index, Scriptable start, Object value) {
        Peer p = own();
        if (p != null) {
            p.rawPut(index, start(start), Bridge.toRhino(value));
        } else {
            peer.put(index, start(start), Bridge.toRhino(value));
        }
    }

    public void delete(String name) {
        Peer p = own();
        if (p != null) {
            p.rawDelete(name);
        } else {
            peer.delete(name);
        }
    }

    public void delete(int index) {
        Peer p = own();
        if (p != null) {
            p.rawDelete(index);
        } else {
            peer.delete(index);
        }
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
        Peer p = own();
        return p != null ? p.rawGetIds() : peer.getIds();
    }

    /** Every id, the ones marked DONTENUM included. */
    public Object[] getAllIds() {
        return rhinoObject().getAllIds();
    }

    public Object getDefaultValue(Class hint) {
        Peer p = own();
        org.mozilla.javascript.Context rcx = Bridge.enter();
        try {
            return Bridge.toJp(p != null ? p.rawGetDefaultValue(hint) : peer.getDefaultValue(hint));
        } finally {
            Bridge.exit();
        }
    }

    public boolean hasInstance(Scriptable instance) {
        Peer p = own();
        org.mozilla.javascript.Scriptable r = Bridge.toRhinoScriptable(instance);
        return p != null ? p.rawHasInstance(r) : peer.hasInstance(r);
    }

    /** Defines a property on this object with the given attributes. */
    public void defineProperty(String propertyName, Object value, int attributes) {
        rhinoObject().defineProperty(propertyName, Bridge.toRhino(value), attributes);
    }

    /** Defines a property on the given object, which need not be a ScriptableObject. */
    public static void defineProperty(Scriptable destination, String propertyName, Object value, int attributes) {
        if (destination instanceof ScriptableObject) {
            ((ScriptableObject) destination).defineProperty(propertyName, value, attributes);
        } else {
            destination.put(propertyName, destination, value);
        }
    }

    public void sealObject() {
        rhinoObject().sealObject();
    }

    /** Looks a property up along the prototype chain; NOT_FOUND when nobody has it. */
    public static Object getProperty(Scriptable obj, String name) {
        Bridge.enter();
        try {
            return Bridge.toJp(org.mozilla.javascript.ScriptableObject.getProperty(Bridge.toRhinoScriptable(obj), name));
        } finally {
            Bridge.exit();
        }
    }

    public static boolean hasProperty(Scriptable obj, String name) {
        return org.mozilla.javascript.ScriptableObject.hasProperty(Bridge.toRhinoScriptable(obj), name);
    }

    public static void putProperty(Scriptable obj, String name, Object value) {
        Bridge.enter();
        try {
            org.mozilla.javascript.ScriptableObject.putProperty(Bridge.toRhinoScriptable(obj), name, Bridge.toRhino(value));
        } finally {
            Bridge.exit();
        }
    }

    public static Scriptable getTopLevelScope(Scriptable obj) {
        return Bridge.toJpScriptable(org.mozilla.javascript.ScriptableObject.getTopLevelScope(Bridge.toRhinoScriptable(obj)));
    }

    public static Scriptable getObjectPrototype(Scriptable scope) {
        return Bridge.toJpScriptable(org.mozilla.javascript.ScriptableObject.getObjectPrototype(Bridge.toRhinoScriptable(scope)));
    }

    public static Scriptable getFunctionPrototype(Scriptable scope) {
        return Bridge.toJpScriptable(org.mozilla.javascript.ScriptableObject.getFunctionPrototype(Bridge.toRhinoScriptable(scope)));
    }

    public static Scriptable getClassPrototype(Scriptable scope, String className) {
        return Bridge.toJpScriptable(org.mozilla.javascript.ScriptableObject.getClassPrototype(Bridge.toRhinoScriptable(scope), className));
    }

    /**
     * Defines each named method of clazz (static, or called on this object) as a function
     * property of this object.
     */
    public void defineFunctionProperties(String[] names, Class clazz, int attributes) throws PropertyException {
        ClassDefiner.defineFunctionProperties(this, names, clazz, attributes);
    }

    /**
     * Makes a JavaScript constructor of a ScriptableObject subclass: jsConstructor or a public
     * constructor, jsFunction_ and JSFunction methods on the prototype, jsStaticFunction_ on the
     * constructor, jsGet_/jsSet_ as accessors, then finishInit(scope, ctor, proto) if present; a class with a
     * static init(Scriptable) is left to define itself by it instead.
     */
    public static void defineClass(Scriptable scope, Class clazz, boolean sealed)
            throws IllegalAccessException, InstantiationException, InvocationTargetException,
            ClassDefinitionException, PropertyException {
        ClassDefiner.defineClass(scope, clazz, sealed);
    }
}
