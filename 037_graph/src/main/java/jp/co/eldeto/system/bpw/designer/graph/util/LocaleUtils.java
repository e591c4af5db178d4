package jp.co.eldeto.system.bpw.designer.graph.util;

import java.util.Locale;

/**
 * ロケール文字列を扱うユーティリティです。
 */
public class LocaleUtils {

	private LocaleUtils() {
	}

	/**
	 * "ja", "ja_JP", "ja_JP_xx" (区切りは "_" または "-") の形式の文字列からロケールを作成します。
	 * @param localeString ロケール文字列
	 * @return ロケール
	 */
	public static Locale newLocale(String localeString) {
		// With a limit of 3, anything after the second separator stays in the variant. For
		// example, "ja_JP_a_b" gives the variant "a_b".
		String[] parts = localeString.split("[_-]", 3);
		if (parts.length == 1) {
			return new Locale(parts[0]);
		} else if (parts.length == 2) {
			return new Locale(parts[0], parts[1]);
		}
		return new Locale(parts[0], parts[1], parts[2]);
	}
}
