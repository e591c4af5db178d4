package jp.co.eldeto.app.producer.core.util;

/**
 * 文字列配列を扱うユーティリティクラス。
 */
public class StringListUtil {

	private StringListUtil() {
	}

	/**
	 * 配列中で value と等しい最初の要素の位置を返します。見つからない場合は -1。
	 */
	public static int indexOf(String[] list, String value) {
		if (list == null) {
			return -1;
		}
		for (int i = 0; i < list.length; i++) {
			// A null element matches a null value.
			if (list[i] == null ? value == null : list[i].equals(value)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * value が配列に含まれるかどうかを返します。
	 */
	public static boolean inList(String[] list, String value) {
		return indexOf(list, value) >= 0;
	}

	/**
	 * 配列中で、前の要素と重複する最初の要素の位置を返します(空の要素は対象外)。見つからない場合は -1。
	 */
	public static int findRepeat(String[] list) {
		if (list == null) {
			return -1;
		}
		// The scan starts at 1 and returns the later index of the pair. Null or empty elements are
		// skipped as candidates, so {"a","","a"} returns 2.
		for (int i = 1; i < list.length; i++) {
			if (list[i] == null || list[i].length() == 0) {
				continue;
			}
			for (int j = 0; j < i; j++) {
				if (list[i].equals(list[j])) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * value が配列に含まれる(重複する)かどうかを返します。
	 */
	public static boolean findRepeat(String value, String[] list) {
		// This is the same as inList, but the arguments come in the opposite order from the int
		// overload.
		return inList(list, value);
	}

	/**
	 * 最初の null または空の要素の位置を返します。見つからない場合は -1。
	 */
	public static int findNull(String[] list) {
		if (list == null) {
			return -1;
		}
		for (int i = 0; i < list.length; i++) {
			// Unlike findRepeat, an element holding only whitespace counts as empty here.
			if (list[i] == null || list[i].trim().length() == 0) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 2つの配列をつなげた配列を返します。
	 */
	public static String[] combineList(String[] first, String[] second) {
		// A null array counts as empty. The result is always a new array, never null.
		String[] a = first == null ? new String[0] : first;
		String[] b = second == null ? new String[0] : second;
		String[] result = new String[a.length + b.length];
		System.arraycopy(a, 0, result, 0, a.length);
		System.arraycopy(b, 0, result, a.length, b.length);
		return result;
	}

	/**
	 * 各要素を prefix と suffix で囲んだ配列を返します。
	 */
	public static String[] encloseList(String[] list, String prefix, String suffix) {
		if (list == null) {
			return null;
		}
		String[] result = new String[list.length];
		for (int i = 0; i < list.length; i++) {
			// String concatenation turns a null element, prefix or suffix into the text "null".
			result[i] = prefix + list[i] + suffix;
		}
		return result;
	}

	/**
	 * 要素を区切り文字でつなげた文字列を返します。
	 */
	public static String join(String[] list, String separator) {
		if (list == null) {
			return StringUtil.EMPTY_STRING;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.length; i++) {
			if (i > 0) {
				sb.append(separator);
			}
			// A null element is appended as "null".
			sb.append(list[i]);
		}
		return sb.toString();
	}
}
