// Stand-in for the script engine: hands its work to Mozilla Rhino (org.mozilla.javascript).
package jp.co.eldeto.system.javascript;

/**
 * A Rhino object made for an object of this package: Rhino's calls are passed to the owner, and
 * the owner's own behaviour reaches Rhino's storage through the raw methods.
 */
interface Peer {
    ScriptableObject owner();

    Object rawGet(String name, org.mozilla.javascript.Scriptable start);

    Object rawGet(int index, org.mozilla.javascript.Scriptable start);

    boolean rawHas(String name, org.mozilla.javascript.Scriptable start);

    boolean rawHas(int index, org.mozilla.javascript.Scriptable start);

    void rawPut(String name, org.mozilla.javascript.Scriptable start, Object value);

    void rawPut(int index, org.mozilla.javascript.Scriptable start, Object value);

    void rawDelete(String name);

    void rawDelete(int index);

    Object[] rawGetIds();

    Object rawGetDefaultValue(Class<?> hint);

    boolean rawHasInstance(org.mozilla.javascript.Scriptable instance);
}
