// Stand-in for the script engine: hands its work to Mozilla Rhino (org.mozilla.javascript).
package jp.co.eldeto.system.javascript;

/**
 * A global scope with the standard objects and importPackage / importClass, Rhino's
 * ImporterTopLevel.
 */
public class ImporterTopLevel extends IdScriptableObject {
    private static final long serialVersionUID = 1L;

    public ImporterTopLevel(Context cx) {
        super(new org.mozilla.javascript.ImporterTopLevel(cx.rhino));
        Context.applyCaching(peer);
    }

    public String getClassName() {
        return peer.getClassName();
    }
}
