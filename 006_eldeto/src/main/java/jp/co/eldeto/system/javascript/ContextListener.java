/*
 * Callbacks that receive the Context when it is created, released, entered or exited.
 */
package jp.co.eldeto.system.javascript;

public interface ContextListener {

    public void contextCreated(Context cx);

    public void contextReleased(Context cx);

    public void contextEntered(Context cx);

    public void contextExited(Context cx);

}
