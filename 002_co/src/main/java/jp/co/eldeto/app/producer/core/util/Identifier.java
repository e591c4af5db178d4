package jp.co.eldeto.app.producer.core.util;

import java.util.UUID;

/**
 * モデル要素・データソース・メニューなどに振る一意な識別子を発行します。
 */
public class Identifier {

	private Identifier() {
	}

	/**
	 * 新しい一意な識別子(区切り文字なしの 32 桁の 16 進文字列)を返します。
	 */
	public static String get() {
		// The UUID is 36 characters including four hyphens. Removing the hyphens leaves 32 hex
		// digits.
		return UUID.randomUUID().toString().replace("-", "");
	}
}
