package jp.co.eldeto.app.producer.core.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

/**
 * 文字コード変換のユーティリティクラス。
 */
public class EncodeUtil {

	private EncodeUtil() {
	}

	/**
	 * プロパティファイル用に、ASCII 以外の文字を \\uXXXX 形式に変換します(native2ascii 相当)。
	 * コメント行(先頭が # または !)は出力しません。
	 */
	public static String native2AsciiWithoutComment(String text) throws IOException {
		StringBuilder sb = new StringBuilder();
		BufferedReader reader = new BufferedReader(new StringReader(text));
		String line;
		while ((line = reader.readLine()) != null) {
			String trimmed = line.trim();
			// A line whose first non-blank character is # or ! is dropped whole, so indented
			// comment lines are removed too.
			if (trimmed.startsWith("#") || trimmed.startsWith("!")) {
				continue;
			}
			for (int i = 0; i < line.length(); i++) {
				char c = line.charAt(i);
				if (c > 0x7f) {
					sb.append(String.format("\\u%04x", (int) c));
				} else {
					sb.append(c);
				}
			}
			// Every kept line ends with \n, whatever line endings the input used.
			sb.append('\n');
		}
		return sb.toString();
	}
}
