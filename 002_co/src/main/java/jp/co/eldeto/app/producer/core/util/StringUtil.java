package jp.co.eldeto.app.producer.core.util;

/**
 * 文字列操作のユーティリティクラス。
 */
public class StringUtil {

	/** 空文字列 */
	public static final String EMPTY_STRING = "";

	private StringUtil() {
	}

	/**
	 * null または空白のみの文字列かどうかを返します。
	 */
	public static boolean isNullOrBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * null を空文字列に変換します。
	 */
	public static String nullToBlank(String str) {
		return str == null ? EMPTY_STRING : str;
	}

	/**
	 * null を空文字列に、それ以外を文字列表現に変換します。
	 */
	public static String nullToBlank(Object obj) {
		return obj == null ? EMPTY_STRING : obj.toString();
	}

	/**
	 * "0" を空文字列に変換します。
	 */
	public static String zeroToBlank(String str) {
		// Only the exact string "0" is blanked, so "00" and " 0" are kept. Null also becomes
		// empty.
		return "0".equals(str) ? EMPTY_STRING : nullToBlank(str);
	}

	/**
	 * 文字列中の target をすべて replacement に置換します(正規表現は使用しません)。
	 */
	public static String replaceAll(String str, String target, String replacement) {
		// An empty target returns the input unchanged, because String.replace would otherwise
		// insert the replacement between every character.
		if (str == null || target == null || target.length() == 0) {
			return str;
		}
		// A null replacement deletes each occurrence.
		return str.replace(target, replacement == null ? EMPTY_STRING : replacement);
	}

	/**
	 * 文字列中の target をすべて replacement に置換します。
	 */
	public static String replace(String str, String target, String replacement) {
		if (str == null || target == null || target.length() == 0) {
			return str;
		}
		// Unlike replaceAll, a null replacement inserts the text "null".
		return str.replace(target, String.valueOf(replacement));
	}

	/**
	 * 大文字小文字を区別せずに prefix で始まるかどうかを返します(先頭の空白は無視します)。
	 */
	public static boolean isStartWith(String str, String prefix) {
		if (str == null || prefix == null) {
			return false;
		}
		// Only str is trimmed, so a prefix with leading spaces does not match. Both strings are
		// lowercased in the default locale.
		return str.trim().toLowerCase().startsWith(prefix.toLowerCase());
	}

	/**
	 * 数字のみからなる文字列かどうかを返します(空文字列は true)。
	 */
	public static boolean isNumber(String str) {
		if (str == null) {
			return false;
		}
		for (int i = 0; i < str.length(); i++) {
			// Character.isDigit also accepts non-ASCII digits such as full-width ones. The empty
			// string passes.
			if (!Character.isDigit(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 整数に変換します。変換できない場合は -1 を返します。
	 */
	public static int toInt(String str) {
		try {
			// Null, blank, non-numeric and out-of-range input all give -1, which cannot be told
			// apart from a real -1.
			return Integer.parseInt(str.trim());
		} catch (RuntimeException e) {
			return -1;
		}
	}

	/**
	 * long に変換します。変換できない場合は -1 を返します。
	 */
	public static long toLong(String str) {
		try {
			return Long.parseLong(str.trim());
		} catch (RuntimeException e) {
			return -1;
		}
	}

	/**
	 * 先頭文字を大文字にします。
	 */
	public static String upperFirst(String str) {
		if (str == null || str.length() == 0) {
			return str;
		}
		return Character.toUpperCase(str.charAt(0)) + str.substring(1);
	}

	/**
	 * 先頭文字を小文字にします。
	 */
	public static String lowerFirst(String str) {
		if (str == null || str.length() == 0) {
			return str;
		}
		return Character.toLowerCase(str.charAt(0)) + str.substring(1);
	}

	/**
	 * "userName" / "UserName" を "USER_NAME" に変換します。
	 */
	public static String upperToUnder(String str) {
		if (str == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			// An underscore goes in only where an uppercase letter follows a non-uppercase one, so
			// capitals stay together. For example, "userID" becomes "USER_ID".
			if (i > 0 && Character.isUpperCase(c) && !Character.isUpperCase(str.charAt(i - 1))) {
				sb.append('_');
			}
			sb.append(Character.toUpperCase(c));
		}
		return sb.toString();
	}

	/**
	 * "user_name" を "userName" に変換します(アンダースコアの次の文字を大文字にします)。
	 */
	public static String underToUpper(String str) {
		if (str == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		boolean upper = false;
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			// Repeated and trailing underscores are dropped, so "a__b" becomes "aB".
			if (c == '_') {
				upper = true;
			} else {
				sb.append(upper ? Character.toUpperCase(c) : c);
				upper = false;
			}
		}
		return sb.toString();
	}

	/**
	 * "USER_NAME" を変数名 "userName" に変換します。
	 */
	public static String underToVar(String str) {
		if (str == null) {
			return null;
		}
		// Lowercasing first lets all-caps input work: "USER_NAME" becomes "user_name" and then
		// "userName".
		return lowerFirst(underToUpper(str.toLowerCase()));
	}

	/**
	 * "USER_NAME" を "User Name" に変換します。
	 */
	public static String underToSentence(String str) {
		if (str == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		// Empty pieces produced by leading or doubled underscores are skipped, so no extra spaces
		// appear.
		for (String word : str.toLowerCase().split("_")) {
			if (word.length() == 0) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append(' ');
			}
			sb.append(upperFirst(word));
		}
		return sb.toString();
	}

	/**
	 * DB の名前 ("USER_NAME") を XSD の名前に変換します。
	 * upperFirst が true のとき "UserName"、false のとき "userName" となります。
	 */
	public static String convertToXSDName(String name, boolean upperFirst) {
		if (name == null) {
			return null;
		}
		// A name with an underscore, or one entirely in uppercase, is re-cased; any other name is
		// kept. For example, "USER_NAME" becomes "userName", "ID" becomes "id", and "userName"
		// stays as it is.
		String s = name.indexOf('_') >= 0 || name.equals(name.toUpperCase()) ? underToUpper(name.toLowerCase()) : name;
		return upperFirst ? upperFirst(s) : lowerFirst(s);
	}

	/**
	 * XSD の名前 ("userName") を列名 "USER_NAME" に変換します。
	 */
	public static String convertToColumnName(String name) {
		return upperToUnder(name);
	}

	/**
	 * 前後の半角・全角空白を除去します。null は空文字列になります。
	 */
	public static String trimDoubleByteSpaceNotNull(String str) {
		if (str == null) {
			return EMPTY_STRING;
		}
		int start = 0;
		int end = str.length();
		while (start < end && (Character.isWhitespace(str.charAt(start)) || str.charAt(start) == '\u3000')) {
			start++;
		}
		while (end > start && (Character.isWhitespace(str.charAt(end - 1)) || str.charAt(end - 1) == '\u3000')) {
			end--;
		}
		return str.substring(start, end);
	}

	/**
	 * 複数行の文字列の2行目以降を指定の桁数だけ字下げします。
	 */
	public static String indent(String str, int count) {
		if (str == null || count <= 0) {
			return str;
		}
		StringBuilder pad = new StringBuilder();
		for (int i = 0; i < count; i++) {
			pad.append(' ');
		}
		// The first line is not indented. Only \n is matched, so a \r stays before the inserted
		// spaces.
		return str.replace("\n", "\n" + pad);
	}
}
