package jp.co.eldeto.foundation.utility.report;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Reports to every reporter added, in the order they were added.
 */
public class MultiCastReporter implements MessageReporter {

	private final List<MessageReporter> reporters = new ArrayList<MessageReporter>();

	public synchronized void addReporter(MessageReporter reporter) {
		reporters.add(reporter);
	}

	/** the reporters (a copy) */
	public synchronized Iterator<MessageReporter> getReporters() {
		return new ArrayList<MessageReporter>(reporters).iterator();
	}

	public void report(String message) {
		for (Iterator<MessageReporter> it = getReporters(); it.hasNext();) {
			it.next().report(message);
		}
	}

	public void report(Object data) {
		for (Iterator<MessageReporter> it = getReporters(); it.hasNext();) {
			it.next().report(data);
		}
	}

	/** flushes every reporter; the first failure is raised after all were tried */
	public void flush() throws IOException {
		IOException failure = null;
		for (Iterator<MessageReporter> it = getReporters(); it.hasNext();) {
			try {
				it.next().flush();
			} catch (IOException e) {
				if (failure == null) {
					failure = e;
				}
			}
		}
		if (failure != null) {
			throw failure;
		}
	}
}
