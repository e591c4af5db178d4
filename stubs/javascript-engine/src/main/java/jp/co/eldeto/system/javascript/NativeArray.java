// Stand-in for the script engine: hands its work to Mozilla Rhino (org.mozilla.javascript).
package jp.co.eldeto.system.javascript;

/**
 * A JavaScript array, kept by a Rhino NativeArray.
 */
public class NativeArray extends IdScriptableObject {
    private static final long serialVersionUID = 1L;

    public NativeArray(Object[] array) {
        super(new org.mozilla.javascript.NativeArray(Bridge.toRhinoArgs(array)));
    }

    NativeArray(org.mozilla.javascript.NativeArray peer) {
        super(peer);
    }

    public String getClassName() {
        return "Array";
    }

    public long getLength() {
        return ((org.mozilla.javascript.NativeArray) peer).getLength();
    }

    public long jsGet_length() {
        return getLength();
    }
}
