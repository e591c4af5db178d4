package jp.co.eldeto.common.aid.jdk.java.io;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers.
 */
public final class IOUtil {

    private IOUtil() {
    }

    /** Closes the stream (if any), ignoring a failure to close. */
    public static void closeCloseableQuietly(Closeable closeable) {
        // A null stream does nothing, so callers can close in a finally block without a check.
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // nothing more can be done with a stream that will not close
        }
    }
}
