package jp.co.eldeto.app.producer.core.util.sql;

/**
 * SQL 文字列のユーティリティクラス。
 */
public class SQLUtil {

	private SQLUtil() {
	}

	/**
	 * 余計な空白・改行・タブ等をトリミングします。
	 * 連続する空白文字は 1 つの半角空白にまとめ、前後の空白を除去します。
	 * シングルクォートで囲まれたリテラルの中はそのまま残します。null は null を返します。
	 */
	public static String trimSql(String sql) {
		if (sql == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(sql.length());
		boolean inLiteral = false;
		boolean pendingSpace = false;
		for (int i = 0; i < sql.length(); i++) {
			char c = sql.charAt(i);
			if (!inLiteral && Character.isWhitespace(c)) {
				// Whitespace before the first kept character never sets a pending space, and a
				// pending space is only written before a later character, so leading and trailing
				// blanks vanish.
				pendingSpace = sb.length() > 0;
				continue;
			}
			if (pendingSpace) {
				sb.append(' ');
				pendingSpace = false;
			}
			// Each quote toggles the literal state, so a doubled quote inside a literal leaves and
			// re-enters it with the state unchanged.
			if (c == '\'') {
				inLiteral = !inLiteral;
			}
			sb.append(c);
		}
		return sb.toString();
	}
}
