/*
 * Takes a snapshot of one connection pool's address, port, capacity, size, peak and status records
 * at construction, then answers thread-count queries over recent records. A static weak map
 * remembers when the last snapshot of each pool was made. As a result, period is the gap between
 * successive snapshots of the same pool, or the registry default (2000 ms if unset) for the first
 * snapshot.
 */
package jp.co.eldeto.system.service.provider;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import jp.co.eldeto.system.Registry;

/**
 * ネットワークのコネクション数を取得します。
 */
public class NetworkConnectionCounter implements Serializable {

	/**
	 * Weak keys let a pool's entry disappear once the pool itself is no longer referenced
	 * elsewhere.
	 */
	private static Map inspectTime = new WeakHashMap();

	private static long defaultPeriod = Registry.instance().intValue("intra-mart/platform/network/inspection/status/keep-alive", 2000);

	private long createTime = System.currentTimeMillis();

	private Collection statusCollection;
	private int poolSize;
	private int poolCapacity;
	private String connectAddress;
	private int connectPort;
	private PlatformConnectManagerStatus peakStatus;
	private long period = defaultPeriod;

	protected NetworkConnectionCounter(PlatformConnectManager socketPool) {
		connectAddress = socketPool.getAddress();
		connectPort = socketPool.getPort();
		poolCapacity = socketPool.getCapacity();
		poolSize = socketPool.getSize();
		peakStatus = socketPool.peak();
		statusCollection = socketPool.getPlatformConnectManagerStatusCollection();
		Number time = (Number)inspectTime.get(socketPool);
		if (time != null)
			period = createTime - time.longValue();
		inspectTime.put(socketPool, new Long(createTime));
	}

	public int capacity() {
		return poolCapacity;
	}

	public int size() {
		return poolSize;
	}

	public int currentRequestedSize() {
		int count = 0;
		Iterator cursor = statusCollection.iterator();
		while (cursor.hasNext()) {
			PlatformConnectManagerStatus status = (PlatformConnectManagerStatus)cursor.next();
			count = status.getThreads();
		}
		return count;
	}

	public PlatformConnectManagerStatus getPeak() {
		return peakStatus;
	}

	public int requestedSize() {
		return requestedSize(period);
	}

	/**
	 * Returns the maximum thread count among records newer than createTime minus millis. For
	 * example, createTime 10000, millis 2000 and records (7900,5), (8500,3), (9900,7) give 7.
	 * Returns 0 when no record qualifies.
	 */
	public synchronized int requestedSize(long millis) {
		int maxThreads = 0;
		long border = createTime - millis;
		Iterator cursor = statusCollection.iterator();
		while (cursor.hasNext()) {
			PlatformConnectManagerStatus status = (PlatformConnectManagerStatus)cursor.next();
			if (status.getTime() > border)
				maxThreads = Math.max(status.getThreads(), maxThreads);
		}
		return maxThreads;
	}

	public synchronized int getQuantity(long millis) {
		int count = 0;
		// Unlike requestedSize, the window here ends at the current time rather than at
		// createTime, and matching records are counted rather than maximized.
		long border = System.currentTimeMillis() - millis;
		Iterator cursor = statusCollection.iterator();
		while (cursor.hasNext()) {
			PlatformConnectManagerStatus status = (PlatformConnectManagerStatus)cursor.next();
			if (status.getTime() > border)
				count++;
		}
		return count;
	}

	public String getAddress() {
		return connectAddress;
	}

	public int getPort() {
		return connectPort;
	}

}
