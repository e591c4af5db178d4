package jp.co.eldeto.foundation.utility;

/**
 * Lets at most a number of threads run a section at once: {@link #entry()} waits for a place,
 * {@link #release()} gives it back. Counts the threads running, those waiting, and every entry.
 */
public class LockMonitor {

	private final int size;

	private int active = 0;

	private int waiting = 0;

	private int total = 0;

	public LockMonitor(int size) {
		if (size < 1) {
			throw new IllegalArgumentException("size: " + size);
		}
		this.size = size;
	}

	/** waits until fewer than size threads are inside, then enters */
	public synchronized void entry() {
		// This thread counts as waiting until it enters; finally undoes the count even on error.
		waiting++;
		try {
			boolean interrupted = false;
			while (active >= size) {
				try {
					wait();
				} catch (InterruptedException e) {
					// An interrupt doesn't abandon the wait; the flag is set again once a place is
					// had.
					interrupted = true;
				}
			}
			if (interrupted) {
				Thread.currentThread().interrupt();
			}
		} finally {
			waiting--;
		}
		active++;
		total++;
	}

	/** leaves; the longest waiting thread may enter */
	public synchronized void release() {
		// The guard keeps active from going below zero on an extra release.
		if (active > 0) {
			active--;
			// notifyAll, since any waiter may take the freed place.
			notifyAll();
		}
	}

	/** how many may be inside at once */
	public int size() {
		return size;
	}

	/** how many are inside */
	public synchronized int activeCount() {
		return active;
	}

	/** how many are waiting to enter */
	public synchronized int queue() {
		return waiting;
	}

	/** how many have entered so far */
	public synchronized int total() {
		return total;
	}
}
