package jp.co.eldeto.common.aid.jdk.java.lang;

import java.io.PrintStream;

/**
 * The process's standard out stream as it was when this class was loaded (later System.setOut
 * calls don't move it); each write is one line.
 */
public final class StdOut {

	private static final PrintStream STREAM = System.out;

	private StdOut() {
	}

	public static PrintStream getPrintStream() {
		return STREAM;
	}

	public static void write(String message) {
		// Locking the stream keeps a message and its stack trace together against other writes
		// through this class.
		synchronized (STREAM) {
			STREAM.println(message);
			STREAM.flush();
		}
	}

	/** the message, then the throwable's stack trace */
	public static void write(String message, Throwable t) {
		synchronized (STREAM) {
			STREAM.println(message);
			if (t != null) {
				t.printStackTrace(STREAM);
			}
			STREAM.flush();
		}
	}
}
