/*
 * Hooks every new script context into the builder debugger. Each created context gets a fresh
 * Debugger4eBuilder and interpreted execution, and releasing a context does nothing.
 */
package jp.co.eldeto.system.session.debug;

import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.ContextFactory;

public class ContextListener4eBuilder implements ContextFactory.Listener
{

    /* (non-Javadoc)
     * @see jp.co.eldeto.system.javascript.ContextFactory.Listener#contextCreated(jp.co.eldeto.system.javascript.Context)
     */
    public void contextCreated(Context cx)
    {
        cx.setDebugger(new Debugger4eBuilder(), cx.getDebuggerContextData());
        // Optimization level -1 runs scripts in the interpreter, which the debugger's per-line
        // callbacks need.
        cx.setOptimizationLevel(-1);
    }

    /* (non-Javadoc)
     * @see jp.co.eldeto.system.javascript.ContextFactory.Listener#contextReleased(jp.co.eldeto.system.javascript.Context)
     */
    public void contextReleased(Context cx)
    {
        // Do Nothing!!
    }
}
