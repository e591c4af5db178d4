/*
 * Serves as a weak set of registered pools: keys are pools, and every value is null. Each call to
 * getNetworkConnectionCounterSet builds a fresh counter per pool, which also resets that pool's
 * inspection timestamp.
 */
package jp.co.eldeto.system.service.provider;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * ネットワークコネクション数を取得するＭＡＰです。
 */
public class NetworkConnectionCounterMap extends WeakHashMap {

	private static NetworkConnectionCounterMap _instance;
	public static NetworkConnectionCounterMap instance() {
		if (_instance == null)
			_instance = new NetworkConnectionCounterMap();
		return _instance;
	}

	private NetworkConnectionCounterMap() {
		super();
	}

	public synchronized void entry(PlatformConnectManager socketPool) {
		put(socketPool, null);
	}

	public synchronized void release(PlatformConnectManager socketPool) {
		remove(socketPool);
	}

	/**
	 * A new set is built on every call, so callers can modify it without affecting the
	 * registrations.
	 */
	public synchronized Set getNetworkConnectionCounterSet() {
		Set statusSet = new HashSet();
		Iterator cursor = keySet().iterator();
		while (cursor.hasNext())
			statusSet.add(new NetworkConnectionCounter((PlatformConnectManager)cursor.next()));
		return statusSet;
	}

}
