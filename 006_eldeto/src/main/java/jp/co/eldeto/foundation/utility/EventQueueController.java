package jp.co.eldeto.foundation.utility;

import java.util.LinkedList;
import java.util.NoSuchElementException;

/**
 * A queue of events handled in order by a daemon thread, which looks at the queue at least every
 * given number of milliseconds and at once when an event is entered. The queue may be bounded.
 */
public class EventQueueController {

	private final LinkedList<EventListener> queue = new LinkedList<EventListener>();

	private final long inspectionTime;

	private int capacity = Integer.MAX_VALUE;

	private boolean alive = true;

	private Thread worker;

	public EventQueueController(long inspectionTime) {
		// The period must be at least 1 ms, because wait(0) would wait without limit.
		if (inspectionTime < 1L) {
			throw new IllegalArgumentException("inspection time: " + inspectionTime);
		}
		this.inspectionTime = inspectionTime;
	}

	/** the most events waiting at once; IllegalArgumentException when below 1 */
	public synchronized void setCapacity(int capacity) {
		if (capacity < 1) {
			throw new IllegalArgumentException("capacity: " + capacity);
		}
		this.capacity = capacity;
	}

	/**
	 * Queues the event: NullPointerException for null, IndexOutOfBoundsException when the queue is
	 * full, IllegalStateException once destroyed.
	 */
	public synchronized void entry(EventListener listener) {
		if (listener == null) {
			throw new NullPointerException("listener is null.");
		}
		if (!alive) {
			throw new IllegalStateException("event queue destroyed");
		}
		if (queue.size() >= capacity) {
			throw new IndexOutOfBoundsException("event queue is full: " + capacity);
		}
		queue.addLast(listener);
		// The worker starts with the first event and clears itself when it quits, so a later entry
		// starts a new one.
		if (worker == null) {
			worker = new Thread("event-queue") {
				@Override
				public void run() {
					work();
				}
			};
			// A daemon, so waiting events never keep the JVM alive.
			worker.setDaemon(true);
			worker.start();
		}
		// Wakes the worker before its inspection period runs out.
		notifyAll();
	}

	/** handles the oldest event in the calling thread; NoSuchElementException when none waits */
	public void eventGenerating() {
		EventListener listener;
		synchronized (this) {
			// removeFirst throws NoSuchElementException on an empty queue. The handler runs
			// outside the lock, so entry is not blocked meanwhile.
			listener = queue.removeFirst();
		}
		listener.handleEvent();
	}

	/** handles every waiting event in the calling thread */
	public void flush() {
		while (true) {
			try {
				eventGenerating();
			} catch (NoSuchElementException e) {
				return;
			}
		}
	}

	/** handles what waits, then stops taking events */
	public void destroy() {
		// Clearing alive first refuses new entries. flush then drains the rest in the caller,
		// while the worker may take some too.
		synchronized (this) {
			alive = false;
			notifyAll();
		}
		flush();
	}

	private void work() {
		while (true) {
			synchronized (this) {
				if (queue.isEmpty()) {
					if (!alive) {
						worker = null;
						return;
					}
					try {
						wait(inspectionTime);
					} catch (InterruptedException e) {
						worker = null;
						return;
					}
					// Checks again after the wait, which may end by timeout, by notify or
					// spuriously.
					continue;
				}
			}
			try {
				eventGenerating();
			} catch (NoSuchElementException e) {
				// taken by a flush meanwhile
			} catch (RuntimeException e) {
				// A failing handler is logged and the loop goes on, so one bad event doesn't stop
				// the queue.
				jp.co.eldeto.common.aid.jdk.java.lang.StdErr.write("Event handling error: " + e, e);
			}
		}
	}
}
