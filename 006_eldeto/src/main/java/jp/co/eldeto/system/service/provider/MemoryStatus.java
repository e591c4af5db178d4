/*
 * Reports JVM heap figures: configured initial and maximum heap read from registry keys, the
 * runtime's maxMemory, and current free and total memory. One shared instance is built lazily and
 * refreshed on every instance() call. Callers only ever receive a copy of it, so each caller holds
 * a fixed snapshot.
 */
package jp.co.eldeto.system.service.provider;

import java.io.Serializable;
import java.lang.reflect.Method;

import jp.co.eldeto.system.Registry;

/**
 * JVM状態取得を行うクラスです。
 */
public class MemoryStatus implements Serializable {

	private static MemoryStatus _instance = null;

	/**
	 * Synchronized because it changes the shared instance. update() runs before the copy is made,
	 * so the snapshot carries fresh free and total values.
	 */
	public synchronized static MemoryStatus instance() {
		if (_instance == null)
			_instance = new MemoryStatus();
		_instance.update();
		return _instance.reproduction();
	}

	/**
	 * Reads prefix/size and scales it by prefix/unit, ignoring case: size 512 with unit "M" gives
	 * 512 << 20 = 536870912 bytes. An empty or unrecognized unit leaves the size unchanged.
	 */
	private static long getMemorySize(String keyPlefix) {
		Registry registry = Registry.instance();
		long memorySize = registry.longValue(keyPlefix.concat("/size"));
		String unitWord = registry.getProperty(keyPlefix.concat("/unit"), ""); // k(KByte), m(MByte) or g(GByte)
		if (unitWord.length() > 0) {
			String lowerCaseWord = unitWord.toLowerCase();
			if (lowerCaseWord.equals("k")) {
				memorySize = memorySize << 10;
			} else if (lowerCaseWord.equals("m")) {
				memorySize = memorySize << 20;
			} else if (lowerCaseWord.equals("g")) {
				memorySize = memorySize << 30;
			}
		}
		return memorySize;
	}

	private long maxSize  = Long.MAX_VALUE;
	private long xmsSize  = -1;
	private long xmxSize  = Long.MAX_VALUE;
	/**
	 * Field initializers run before the constructor body, so totalSize already holds the live
	 * value when the constructor clamps xmsSize against it.
	 */
	private long freeSize = Runtime.getRuntime().freeMemory();
	private long totalSize = Runtime.getRuntime().totalMemory();

	private MemoryStatus() {
		xmsSize = getMemorySize("intra-mart/platform/java/server/memory/xms");
		xmxSize = getMemorySize("intra-mart/platform/java/server/memory/xmx");
		if (xmsSize > totalSize)
			xmsSize = totalSize;
		try {
			// maxMemory is looked up by reflection; if the lookup or the call fails, xmxSize is
			// only raised to totalSize. Example: configured 256 MB, maxMemory 512 MB and total 64
			// MB give xmxSize 512 MB.
			Method maxMemoryMethod = Runtime.class.getMethod("maxMemory", new Class[0]);
			maxSize  = ((java.lang.Number)maxMemoryMethod.invoke(Runtime.getRuntime(), new Object[0])).longValue();
			if (maxSize != Long.MAX_VALUE) {
				xmxSize = Math.max(xmxSize, Math.max(maxSize, totalSize));
			} else {
				xmxSize = Math.max(xmxSize, totalSize);
			}
		} catch (Exception e) {
			xmxSize = Math.max(xmxSize, totalSize);
		}
	}

	private MemoryStatus(MemoryStatus ms) {
		maxSize   = ms.maxSize;
		xmsSize   = ms.xmsSize;
		xmxSize   = ms.xmxSize;
		freeSize  = ms.freeSize;
		totalSize = ms.totalSize;
	}

	private MemoryStatus(long maxSize, long xmsSize, long xmxSize, long freeSize, long totalSize) {
		this.maxSize	= maxSize;
		this.xmsSize	= xmsSize;
		this.xmxSize	= xmxSize;
		this.freeSize	= freeSize;
		this.totalSize	= totalSize;
	}

	public long initialHeapMemory() {
		return xmsSize;
	}

	public long maximumHeapMemory() {
		return xmxSize;
	}

	public long maxMemory() {
		return maxSize;
	}

	public long freeMemory() {
		return freeSize;
	}

	public long totalMemory() {
		return totalSize;
	}

	private MemoryStatus reproduction() {
		return new MemoryStatus(this);
	}

	private void update() {
		Runtime.getRuntime();
		freeSize = Runtime.getRuntime().freeMemory();
		totalSize = Runtime.getRuntime().totalMemory();
		// Keeps xmxSize at least totalSize as the heap grows. It is set to maxSize when maxSize is
		// bounded and not below totalSize, and to totalSize otherwise.
		if (xmxSize < totalSize) {
			if (maxSize != Long.MAX_VALUE) {
				if (maxSize < totalSize) {
					xmxSize = totalSize;
				} else {
					xmxSize = maxSize;
				}
			} else {
				xmxSize = totalSize;
			}
		}
	}

}
