/*
 * Decides whether a post-logout URL may be used: a relative URL or one with the http or https
 * scheme is returned unchanged, and any other scheme or a null input gives null.
 */
package jp.co.eldeto.foundation.security.servlet;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ログアウト後の初期表示URLを一般的にチェックします。 <br/>
 */
public class GenericLogoutInitialUrlValidator implements LogoutInitialUrlValidator {

	/** スキーマを取得する正規表現 */
	private static final Pattern SCHEME_PATTERN = Pattern.compile("^([A-Za-z0-9][A-Za-z0-9.-]+):", 0);

	/**
	 * スキーマの許可リストです。
	 * <p>http と https のみ許可します。
	 */
	private static final Collection<String> PERMITTED_SCHEME = Collections.unmodifiableCollection(
			Arrays.asList(
					"http",
					"https"
					));

	/* 
	 * (非 Javadoc)
	 * @see jp.co.eldeto.foundation.security.servlet.LogoutInitialUrlValidator#validation(java.lang.String)
	 */
	public String validation(String url) {
		if (url == null) {
			return null;
		}

		// ブラウザが無視する先頭の空白・制御文字を除いて判定する
		String target = url.replaceFirst("^[\\x00-\\x20]+", "");

		// Leading whitespace and control characters are stripped only for this check, so "
		// javascript:x" still yields its scheme, while the untrimmed url is what gets returned.
		Matcher matcher = SCHEME_PATTERN.matcher(target);
		if (!matcher.find()) {
			// 相対URL
			return url;
		}

		// The comparison is case-sensitive, so "HTTP:" yields null.
		if (PERMITTED_SCHEME.contains(matcher.group(1))) {
			return url;
		}

		// 許可リストにないスキーマの場合は null を返す
		return null;
	}
}
