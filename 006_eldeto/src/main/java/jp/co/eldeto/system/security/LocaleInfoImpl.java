/*
 * Holds a display name, a Locale and an ordered list of encoding names, where the first encoding
 * serves as the default.
 */
package jp.co.eldeto.system.security;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.foundation.security.LocaleInfo;

public class LocaleInfoImpl implements LocaleInfo {
	/**
	 * Keeps the order of the constructor's array; index 0 is what getEncoding returns.
	 */
	private List       encodings  = new ArrayList();
	private Locale     locale     = null;
	private String     localeName = StringUtil.EMPTY_STRING;

	public LocaleInfoImpl() {
	}

	public LocaleInfoImpl(String name, Locale locale, String[] encodings) {
		super();
		this.localeName = name;
		this.locale     = locale;
		// A null array throws NullPointerException here; the no-argument constructor leaves the
		// list empty, so getEncoding returns the empty string.
		this.encodings.addAll(Arrays.asList(encodings));
	}

	@Override
	public String getDisplayName() {
		return this.localeName;
	}

	@Override
	public String getEncoding() {
		if (encodings.size() > 0) {
			return (String)encodings.get(0);
		}
		return StringUtil.EMPTY_STRING;
	}

	@Override
	public Locale getLocale() {
		return this.locale;
	}

	@Override
	public String[] getEncodings() {
		// Returns a fresh array, so changing it does not touch the list.
		return (String[]) encodings.toArray(new String[encodings.size()]);
	}
}
