// Stand-in for the script engine: hands its work to Mozilla Rhino (org.mozilla.javascript).
package jp.co.eldeto.system.javascript;

/**
 * The Rhino object behind a ScriptableObject of this package: Rhino keeps the properties, the
 * owner decides what get, put and the rest do.
 */
final class ObjectPeer extends org.mozilla.javascript.ScriptableObject implements Peer {
    private static final long serialVersionUID = 1L;

    ObjectPeer(ScriptableObject owner) {
        this.owner = owner;
    }

    private final ScriptableObject owner;

    @Override
    public ScriptableObject owner() {
        return owner;
    }

    @Override
    public String getClassName() {
        return owner.getClassName();
    }

    @Override
    public Object get(String name, org.mozilla.javascript.Scriptable start) {
        return Bridge.toRhino(owner.get(name, Bridge.toJpScriptable(start)));
    }

    @Override
    public Object get(int index, org.mozilla.javascript.Scriptable start) {
        return Bridge.toRhino(owner.get(index, Bridge.toJpScriptable(start)));
    }

    @Override
    public boolean has(String name, org.mozilla.javascript.Scriptable start) {
        return owner.has(name, Bridge.toJpScriptable(start));
    }

    @Override
    public boolean has(int index, org.mozilla.javascript.Scriptable start) {
        return owner.has(index, Bridge.toJpScriptable(start));
    }

    @Override
    public void put(String name, org.mozilla.javascript.Scriptable start, Object value) {
        owner.put(name, Bridge.toJpScriptable(start), Bridge.toJp(value));
    }

    @Override
    public void put(int index, org.mozilla.javascript.Scriptable start, Object value) {
        owner.put(index, Bridge.toJpScriptable(start), Bridge.toJp(value));
    }

    @Override
    public void delete(String name) {
        owner.delete(name);
    }

    @Override
    public void delete(int index) {
        owner.delete(index);
    }

    @Override
    public Object[] getIds() {
        return owner.getIds();
    }

    @Override
    public Object getDefaultValue(Class<?> hint) {
        return Bridge.toRhino(owner.getDefaultValue(hint));
    }

    @Override
    public boolean hasInstance(org.mozilla.javascript.Scriptable instance) {
        return owner.hasInstance(Bridge.toJpScriptable(instance));
    }

    @Override
    public Object rawGet(String name, org.mozilla.javascript.Scriptable start) {
        return super.get(name, start);
    }

    @Override
    public Object rawGet(int index, org.mozilla.javascript.Scriptable start) {
        return super.get(index, start);
    }

    @Override
    public boolean rawHas(String name, org.mozilla.javascript.Scriptable start) {
        return super.has(name, start);
    }

    @Override
    public boolean rawHas(int index, org.mozilla.javascript.Scriptable start) {
        return super.has(index, start);
    }

    @Override
    public void rawPut(String name, org.mozilla.javascript.Scriptable start, Object value) {
        super.put(name, start, value);
    }

    @Override
    public void rawPut(int index, org.mozilla.javascript.Scriptable start, Object value) {
        super.put(index, start, value);
    }

    @Override
    public void rawDelete(String name) {
        super.delete(name);
    }

    @Override
    public void rawDelete(int index) {
        super.delete(index);
    }

    @Override
    public Object[] rawGetIds() {
        return super.getIds();
    }

    @Override
    public Object rawGetDefaultValue(Class<?> hint) {
        return super.getDefaultValue(hint);
    }

    @Override
    public boolean rawHasInstance(org.mozilla.javascript.Scriptable instance) {
        return super.hasInstance(instance);
    }
}
