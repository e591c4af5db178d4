package jp.co.eldeto.common.aid.jdk.java.lang;

/**
 * Told once when the process shuts down.
 */
public interface ShutdownListener {

	/**
	 * Runs on the thread that calls shutdown(int), or on the shutdown-hook thread.
	 */
	void handleShutdown();
}
