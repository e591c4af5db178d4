package jp.co.eldeto.system.rcp.search.client.ui.internal.util;

/**
 * 配列のユーティリティ。
 */
public class ArrayUtils {

	/**
	 * 配列が値を含むかどうかを返します。要素は equals で比べ、null の配列は何も含みません。
	 *
	 * @param <T> 要素の型
	 * @param array 配列
	 * @param value 値
	 * @return 含む場合は true
	 */
	public static <T> boolean contains(T[] array, T value) {
		if (array == null) {
			return false;
		}
		for (T element : array) {
			// A null value matches only a null element. equals is called on value, never on
			// element, so null elements are fine.
			if (value == null ? element == null : value.equals(element)) {
				return true;
			}
		}
		return false;
	}

	private ArrayUtils() {
	}
}
