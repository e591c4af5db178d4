/*
 * Lets a stdin command listener be switched on and off together with shutdown notification, and
 * takes it off the stdin controller once the application shuts down.
 */
package jp.co.eldeto.system;

import jp.co.eldeto.bin.server.util.AbstractStdinCommandListener;
import jp.co.eldeto.bin.server.util.StdinCommandController;
import jp.co.eldeto.common.aid.jdk.java.lang.ShutdownListener;

public abstract class ExtendedAbstractStdinCommandListener extends AbstractStdinCommandListener implements ShutdownListener {
    protected ExtendedAbstractStdinCommandListener(String command) {
        super(command);
    }

    /* (非 Javadoc)
     * @see jp.co.eldeto.common.aid.jdk.java.lang.ShutdownListener#handleShutdown()
     */
    public void handleShutdown() {
        StdinCommandController.removeCommandListener(this);
    }

    public void deploy() {
        // The shutdown registration comes first: once the shutdown phase has begun it returns
        // false, so no command listener is added that could never be taken off again.
        if(ShutdownController.addListener(this)) {
            StdinCommandController.addCommandListener(this);
        }
    }

    public void reject() {
        // This mirrors deploy in reverse order. The shutdown registration is dropped only if the
        // stdin registration was really removed.
        if(StdinCommandController.removeCommandListener(this)) {
            ShutdownController.removeListener(this);
        }
    }
}
