package jp.co.eldeto.foundation.propagation;

import jp.co.eldeto.foundation.propagation.exception.BeginException;
import jp.co.eldeto.foundation.propagation.exception.DecideException;
import jp.co.eldeto.foundation.propagation.exception.SendException;

/**
 * Sends events to the applications that receive them, within a unit begun by begin() and ended
 * by decide() (or abort()). This server has no receiving application installed (the message
 * box application that takes "SEND_NOTICE_THREAD" is not part of it), so every event sent is
 * refused.
 */
public class PropagationManager {

    /**
     * One unit at a time per instance. The flag is not synchronized.
     */
    private boolean begun;

    public void begin() throws BeginException {
        if (begun) {
            throw new BeginException("already begun");
        }
        begun = true;
    }

    public <T> T send(String eventKey, Object data, Class<T> resultType) throws SendException {
        if (!begun) {
            throw new SendException("not begun: " + eventKey);
        }
        // Even within a unit every send fails. The unit stays begun, so decide or abort must still
        // end it.
        throw new SendException("no application receives " + eventKey);
    }

    public void decide() throws DecideException {
        if (!begun) {
            throw new DecideException("not begun");
        }
        begun = false;
    }

    public void abort() {
        // Ends the unit whether or not one was begun, and never throws.
        begun = false;
    }
}
