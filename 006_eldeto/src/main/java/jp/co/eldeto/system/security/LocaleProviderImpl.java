/*
 * Mutable holder of the current locale and encoding; the locale starts as null and the encoding as
 * the empty string.
 */
package jp.co.eldeto.system.security;

import java.util.Locale;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.foundation.security.LocaleProvider;

public class LocaleProviderImpl implements LocaleProvider {
	private Locale locale   = null;
	private String encoding = StringUtil.EMPTY_STRING;

	@Override
	public Locale getLocale() {
		return locale;
	}

	@Override
	public String getEncoding() {
		return encoding;
	}

	/* null の場合は現在の値を保持 */
	public void setEncoding(String encoding) {
		if (encoding != null) {
			this.encoding = encoding;
		}
	}

	/**
	 * Unlike setEncoding, this accepts null and clears the locale.
	 */
	public void setLocale(Locale locale) {
		this.locale = locale;
	}
}
