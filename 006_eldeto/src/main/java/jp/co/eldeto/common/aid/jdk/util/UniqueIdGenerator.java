package jp.co.eldeto.common.aid.jdk.util;

import java.util.UUID;

/**
 * Ids unique across processes and machines: 32 hexadecimal digits.
 */
public final class UniqueIdGenerator {

	private UniqueIdGenerator() {
	}

	public static String getUniqueId() {
		// A random UUID's 36 characters, less its 4 hyphens, leave 32 lowercase hexadecimal
		// digits.
		return UUID.randomUUID().toString().replace("-", "");
	}
}
