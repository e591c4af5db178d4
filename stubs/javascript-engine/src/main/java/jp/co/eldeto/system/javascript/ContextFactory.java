// Stand-in for the script engine: hands its work to Mozilla Rhino (org.mozilla.javascript).
package jp.co.eldeto.system.javascript;

/**
 * Where Contexts come from; Rhino's global ContextFactory makes them.
 */
public class ContextFactory {

    /** Told when a Context is made and when it is let go. */
    public interface Listener {
        public void contextCreated(Context cx);

        public void contextReleased(Context cx);
    }

    protected ContextFactory() {
    }
}
