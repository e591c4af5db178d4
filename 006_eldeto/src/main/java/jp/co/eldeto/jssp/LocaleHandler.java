package jp.co.eldeto.jssp;

import java.util.Locale;

/**
 * ロケール の処理を担うインターフェースです。
 */
public interface LocaleHandler {
		/**
		 * このリクエストの主体がクライアントマシンと同じロケールを返します。<BR>
		 * @return このリクエストの主体がクライアントマシンと同じロケール
		 */
	public abstract Locale getLocale();
}
