package jp.co.eldeto.foundation.utility;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map that holds at most a fixed number of entries: putting one more drops the entry used least
 * recently.
 */
@SuppressWarnings({ "serial", "rawtypes" })
public class FixedSizeMap extends LinkedHashMap {

	private final int maxSize;

	public FixedSizeMap(int maxSize) {
		// true selects access order, so get counts as use too; 16 and 0.75 are the usual defaults.
		super(16, 0.75f, true);
		this.maxSize = maxSize;
	}

	@Override
	protected boolean removeEldestEntry(Map.Entry eldest) {
		// Checked after each put: with maxSize 3, a fourth put drops the least used entry.
		return size() > maxSize;
	}
}
