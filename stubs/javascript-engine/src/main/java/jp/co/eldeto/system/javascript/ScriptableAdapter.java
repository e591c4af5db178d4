// Stand-in for the script engine: hands its work to Mozilla Rhino (org.mozilla.javascript).
package jp.co.eldeto.system.javascript;

/**
 * Lets Rhino use a Scriptable of this package that is not a ScriptableObject.
 */
class ScriptableAdapter implements org.mozilla.javascript.Scriptable, java.io.Serializable {
    private static final long serialVersionUID = 1L;

    final Scriptable target;

    ScriptableAdapter(Scriptable target) {
        this.target = target;
    }

    /** The same for a Function of this package. */
    static final class Fn extends ScriptableAdapter implements org.mozilla.javascript.Function {
        private static final long serialVersionUID = 1L;

        Fn(Function target) {
            super(target);
        }

        @Override
        public Object call(org.mozilla.javascript.Context rcx, org.mozilla.javascript.Scriptable scope,
                org.mozilla.javascript.Scriptable thisObj, Object[] args) {
            try {
                return Bridge.toRhino(((Function) target).call(Context.of(rcx), Bridge.toJpScriptable(scope),
                        Bridge.toJpScriptable(thisObj), Bridge.toJpArgs(args)));
            } catch (JavaScriptException e) {
                throw Bridge.toRhinoException(e);
            }
        }

        @Override
        public org.mozilla.javascript.Scriptable construct(org.mozilla.javascript.Context rcx,
                org.mozilla.javascript.Scriptable scope, Object[] args) {
            try {
                return Bridge.toRhinoScriptable(((Function) target).construct(Context.of(rcx),
                        Bridge.toJpScriptable(scope), Bridge.toJpArgs(args)));
            } catch (JavaScriptException e) {
                throw Bridge.toRhinoException(e);
            }
        }
    }

    @Override
    public String getClassName() {
        return target.getClassName();
    }

    @Override
    public Object get(String name, org.mozilla.javascript.Scriptable start) {
        return Bridge.toRhino(target.get(name, Bridge.toJpScriptable(start)));
    }

    @Override
    public Object get(int index, org.mozilla.javascript.Scriptable start) {
        return Bridge.toRhino(target.get(index, Bridge.toJpScriptable(start)));
    }

    @Override
    public boolean has(String name, org.mozilla.javascript.Scriptable start) {
        return target.has(name, Bridge.toJpScriptable(start));
    }

    @Override
    public boolean has(int index, org.mozilla.javascript.Scriptable start) {
        return target.has(index, Bridge.toJpScriptable(start));
    }

    @Override
    public void put(String name, org.mozilla.javascript.Scriptable start, Object value) {
        target.put(name, Bridge.toJpScriptable(start), Bridge.toJp(value));
    }

    @Override
    public void put(int index, org.mozilla.javascript.Scriptable start, Object value) {
        target.put(index, Bridge.toJpScriptable(start), Bridge.toJp(value));
    }

    @Override
    public void delete(String name) {
        target.delete(name);
    }

    @Override
    public void delete(int index) {
        target.delete(index);
    }

    @Override
    public org.mozilla.javascript.Scriptable getPrototype() {
        return Bridge.toRhinoScriptable(target.getPrototype());
    }

    @Override
    public void setPrototype(org.mozilla.javascript.Scriptable prototype) {
        target.setPrototype(Bridge.toJpScriptable(prototype));
    }

    @Override
    public org.mozilla.javascript.Scriptable getParentScope() {
        return Bridge.toRhinoScriptable(target.getParentScope());
    }

    @Override
    public void setParentScope(org.mozilla.javascript.Scriptable parent) {
        target.setParentScope(Bridge.toJpScriptable(parent));
    }

    @Override
    public Object[] getIds() {
        return target.getIds();
    }

    @Override
    public Object getDefaultValue(Class<?> hint) {
        return Bridge.toRhino(target.getDefaultValue(hint));
    }

    @Override
    public boolean hasInstance(org.mozilla.javascript.Scriptable instance) {
        return target.hasInstance(Bridge.toJpScriptable(instance));
    }
}
