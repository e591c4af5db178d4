// Stand-in for the script engine: hands its work to Mozilla Rhino (org.mozilla.javascript).
package jp.co.eldeto.system.javascript;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A plain JavaScript object (and any object Rhino made that has no class of its own here).
 */
public class NativeObject extends IdScriptableObject {
    private static final long serialVersionUID = 1L;

    public NativeObject() {
        super(new org.mozilla.javascript.NativeObject());
    }

    NativeObject(org.mozilla.javascript.Scriptable peer) {
        super(peer);
    }

    public String getClassName() {
        return peer.getClassName();
    }

    /** The enumerable properties (id to value), in Rhino's order. */
    public Set<Map.Entry<Object, Object>> entrySet() {
        Map<Object, Object> map = new LinkedHashMap<Object, Object>();
        for (Object id : getIds()) {
            map.put(id, id instanceof Integer ? get(((Integer) id).intValue(), this) : get(id.toString(), this));
        }
        return map.entrySet();
    }
}
