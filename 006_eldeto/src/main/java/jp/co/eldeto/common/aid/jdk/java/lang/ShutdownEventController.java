package jp.co.eldeto.common.aid.jdk.java.lang;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its {@link ShutdownListener}s, latest first, when the process ends, whether by
 * {@link #shutdown(int)} or by the virtual machine ending otherwise (signal, System.exit).
 */
public final class ShutdownEventController {

	private static final List<ShutdownListener> LISTENERS = new ArrayList<ShutdownListener>();

	private static volatile boolean shutdown = false;

	static {
		// The hook tells the listeners when the machine ends without shutdown(int) being called.
		Runtime.getRuntime().addShutdownHook(new Thread("shutdown-event") {
			@Override
			public void run() {
				fire();
			}
		});
	}

	private ShutdownEventController() {
	}

	public static void addListener(ShutdownListener listener) {
		synchronized (LISTENERS) {
			if (!LISTENERS.contains(listener)) {
				LISTENERS.add(listener);
			}
		}
	}

	public static void removeListener(ShutdownListener listener) {
		synchronized (LISTENERS) {
			LISTENERS.remove(listener);
		}
	}

	/** true once the shutdown has begun */
	public static boolean isShutdown() {
		return shutdown;
	}

	/** ends the process with status 0 */
	public static void shutdown() {
		shutdown(0);
	}

	/** ends the process with the given status; the listeners are told first */
	public static void shutdown(int status) {
		fire();
		System.exit(status);
	}

	private static void fire() {
		ShutdownListener[] listeners;
		synchronized (LISTENERS) {
			// Checked under the lock so listeners run once: shutdown(int) fires, then System.exit
			// starts the hook, which returns here.
			if (shutdown) {
				return;
			}
			shutdown = true;
			listeners = LISTENERS.toArray(new ShutdownListener[LISTENERS.size()]);
			// A listener added after this point is never told.
			LISTENERS.clear();
		}
		for (int i = listeners.length - 1; i >= 0; i--) {
			try {
				listeners[i].handleShutdown();
			} catch (RuntimeException e) {
				StdErr.write("Shutdown listener failed: " + listeners[i].getClass().getName() + ": " + e);
			}
		}
	}
}
