package jp.co.eldeto.foundation.utility;

/**
 * Told when an {@link ExtendedThread} it listens to has stopped.
 */
public interface ThreadStopListener {

	/**
	 * Called in the stopping thread, after fire returns or throws.
	 */
	void handleThreadStop();
}
