package jp.co.eldeto.foundation.service.client.information;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.TimeUnit;

/**
 * A lock named by an id, shared by every server of the platform (held through the lock
 * service, {@link Lock}), with a limit on the wait. A failure to reach the lock service is
 * thrown as an UncheckedIOException.
 */
public class NewLock {

    private final Lock lock;

    public NewLock(String id) {
        this.lock = new Lock(id);
    }

    /** Takes the lock, waiting at most the time given; true when it was taken. */
    public boolean tryLock(long time, TimeUnit unit) {
        try {
            // Converted to whole seconds, rounding down: 1500 ms gives 1, and 999 ms gives 0.
            return lock.begin(unit.toSeconds(time));
        } catch (IOException e) {
            // Wrapped so callers need not handle IOException. The original exception is kept as
            // the cause.
            throw new UncheckedIOException(e);
        }
    }

    /** As tryLock; the lock is let go when the current request ends. */
    public boolean tryLockRequestScope(long time, TimeUnit unit) {
        try {
            return lock.beginRequestScope(unit.toSeconds(time));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public boolean unlock() {
        try {
            // True or false comes straight from the lock service's end.
            return lock.end();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
