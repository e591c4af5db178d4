package jp.co.eldeto.foundation.utility;

import java.util.ArrayList;
import java.util.List;

/**
 * A thread whose work is {@link #fire()} (or the given runnable), and that tells its
 * {@link ThreadStopListener}s when the work has ended, however it ended.
 */
public class ExtendedThread extends Thread {

	private final Runnable target;

	private final List<ThreadStopListener> stopListeners = new ArrayList<ThreadStopListener>();

	public ExtendedThread() {
		this.target = null;
	}

	public ExtendedThread(Runnable target) {
		this.target = target;
	}

	public void addThreadStopListener(ThreadStopListener listener) {
		synchronized (stopListeners) {
			stopListeners.add(listener);
		}
	}

	public void removeThreadStopListener(ThreadStopListener listener) {
		synchronized (stopListeners) {
			stopListeners.remove(listener);
		}
	}

	/** the thread's work; runs the runnable given to the constructor, if any */
	public void fire() {
		if (target != null) {
			target.run();
		}
	}

	@Override
	public void run() {
		// Listeners are told in finally, so they run even when fire throws.
		try {
			fire();
		} finally {
			// Listeners are copied under the lock and called outside it, so one may remove itself
			// during the call.
			ThreadStopListener[] listeners;
			synchronized (stopListeners) {
				listeners = stopListeners.toArray(new ThreadStopListener[stopListeners.size()]);
			}
			for (ThreadStopListener listener : listeners) {
				listener.handleThreadStop();
			}
		}
	}
}
