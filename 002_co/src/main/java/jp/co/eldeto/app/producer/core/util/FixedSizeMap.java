package jp.co.eldeto.app.producer.core.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 最大件数を超えると最も古く登録されたエントリから破棄する Map。
 */
public class FixedSizeMap<K, V> extends LinkedHashMap<K, V> {

	private static final long serialVersionUID = 1L;

	private final int maxSize;

	public FixedSizeMap(int maxSize) {
		super();
		this.maxSize = maxSize;
	}

	@Override
	protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
		// This runs after each put. Order is by insertion, so putting an existing key again does
		// not make it newer.
		return size() > maxSize;
	}
}
