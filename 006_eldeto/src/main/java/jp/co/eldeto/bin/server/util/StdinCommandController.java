package jp.co.eldeto.bin.server.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the standard input line by line: a line that is the command of listeners runs them; any
 * other line is passed on to the echo stream, if one is set (a child process's input, say).
 */
public final class StdinCommandController {

	/**
	 * The list is guarded by its own monitor, and echo by the class monitor, so the two locks are
	 * independent.
	 */
	private static final List<AbstractStdinCommandListener> LISTENERS = new ArrayList<AbstractStdinCommandListener>();

	private static OutputStream echo;

	private static Thread reader;

	private StdinCommandController() {
	}

	public static void addCommandListener(AbstractStdinCommandListener listener) {
		synchronized (LISTENERS) {
			// A listener added twice (by equals) is kept once.
			if (!LISTENERS.contains(listener)) {
				LISTENERS.add(listener);
			}
		}
	}

	/** true when the listener was registered */
	public static boolean removeCommandListener(AbstractStdinCommandListener listener) {
		synchronized (LISTENERS) {
			return LISTENERS.remove(listener);
		}
	}

	/** sets where other lines go (null: nowhere) and gives the stream set before */
	public static synchronized OutputStream echoOutputStream(OutputStream out) {
		OutputStream before = echo;
		echo = out;
		return before;
	}

	/** starts reading the standard input (once) on a daemon thread */
	public static synchronized void start() {
		if (reader != null) {
			return;
		}
		// The thread is a daemon, so waiting on input never keeps the JVM running after the other
		// threads end.
		reader = new Thread("stdin-command") {
			@Override
			public void run() {
				BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
				try {
					// Reading stops at the end of input. A read error also ends it, and no more
					// commands are taken.
					for (String line; (line = in.readLine()) != null;) {
						dispatch(line);
					}
				} catch (IOException e) {
					// standard input closed
				}
			}
		};
		reader.setDaemon(true);
		reader.start();
	}

	static void dispatch(String line) throws IOException {
		String command = line.trim();
		List<AbstractStdinCommandListener> matched = new ArrayList<AbstractStdinCommandListener>();
		// Matches are collected under the lock and run after it is released, so a listener may add
		// or remove listeners while it runs.
		synchronized (LISTENERS) {
			for (AbstractStdinCommandListener listener : LISTENERS) {
				if (listener.getCommand().equals(command)) {
					matched.add(listener);
				}
			}
		}
		// Every listener with the command runs on the reader thread, in the order added, and the
		// line is not echoed.
		if (!matched.isEmpty()) {
			for (AbstractStdinCommandListener listener : matched) {
				listener.run();
			}
			return;
		}
		OutputStream out;
		synchronized (StdinCommandController.class) {
			out = echo;
		}
		if (out != null) {
			try {
				// The untrimmed line is written in the default charset, followed by the platform's
				// line separator.
				out.write((line + System.lineSeparator()).getBytes());
				out.flush();
			} catch (IOException e) {
				// echo stream unusable (its reader gone, say): the line is dropped, reading goes on
			}
		}
	}
}
