/*
 * Writes a LoginInfo's fields into a Properties text, encrypts that text with StandardCryption,
 * and reverses both steps in load. Built-in fields use keys prefixed with "%", and attributes use
 * keys prefixed with "#", so an attribute can never overwrite a field. load removes each field key
 * first, then copies back only the "#" keys as attributes. User, password, URL, URL signature and
 * the certification flag are not stored.
 */
package jp.co.eldeto.system.security;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Iterator;
import java.util.Properties;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.security.certification.LoginInfo;
import jp.co.eldeto.foundation.security.cryption.Cryption;
import jp.co.eldeto.foundation.security.cryption.StandardCryption;

/**
 * LoginInfo を暗号化された文字列に変換し、また復元します。
 */
public class LoginInfoSerializer {
	/** ログイン情報キーの接頭辞 */
	private static final String LOGIN_PREFIX      = "%";
	/** 属性キーの接頭辞 */
	private static final String ATTR_PREFIX       = "#";

	/**
	 * store and load must use the same keys; after a rename, load no longer finds values written
	 * under the old key.
	 */
	private static final String LOGIN_TYPE_NAME   = LOGIN_PREFIX + "t";
	private static final String GROUP_NAME        = LOGIN_PREFIX + "g";
	private static final String CLIENT_TYPE_NAME  = LOGIN_PREFIX + "c";
	private static final String LOCALE_NAME       = LOGIN_PREFIX + "l";
	private static final String ENCODING_NAME     = LOGIN_PREFIX + "e";
	private static final String COLOR_PATTERN_NAME= LOGIN_PREFIX + "p";
	private static final String INITIAL_URL_NAME  = LOGIN_PREFIX + "i";

	public static String store(LoginInfo loginInfo) {
		Cryption   cryption    = new StandardCryption();
		Properties properties = new Properties();
		// Empty values are skipped, so after load such a field keeps LoginInfoImpl's empty-string
		// default.
		if (   loginInfo.getLoginType()     != null
			&& loginInfo.getLoginType().length() > 0) {
			properties.setProperty(LOGIN_TYPE_NAME,   loginInfo.getLoginType());
		}
		if (   loginInfo.getLoginGroup()    != null
			&& loginInfo.getLoginGroup().length() > 0) {
			properties.setProperty(GROUP_NAME,        loginInfo.getLoginGroup());
		}
		if (   loginInfo.getClientType()    != null
			&& loginInfo.getClientType().length() > 0) {
			properties.setProperty(CLIENT_TYPE_NAME,  loginInfo.getClientType());
		}
		if (loginInfo.getLocale()           != null) {
			// Written in Locale.toString form, for example "ja_JP", which load passes to
			// LocaleUtil.toLocale.
			properties.setProperty(LOCALE_NAME,       loginInfo.getLocale().toString());
		}
		if (   loginInfo.getEncoding()      != null
			&& loginInfo.getEncoding().length() > 0) {
			properties.setProperty(ENCODING_NAME,     loginInfo.getEncoding());
		}
		if (   loginInfo.getColorPattern()  != null
			&& loginInfo.getColorPattern().length() > 0) {
			properties.setProperty(COLOR_PATTERN_NAME,loginInfo.getColorPattern());
		}
		if (   loginInfo.getInitialUrl()    != null
			&& loginInfo.getInitialUrl().length() > 0) {
			properties.setProperty(INITIAL_URL_NAME,  loginInfo.getInitialUrl());
		}

		String[] attrs = loginInfo.getAttributeNames();
		for (int i = 0; i < attrs.length; i++) {
			// Attribute "lang" is stored as "#lang". A null value would make setProperty throw
			// NullPointerException outside the try below.
			properties.setProperty(ATTR_PREFIX + attrs[i], loginInfo.getAttribute(attrs[i]));
		}

		ByteArrayOutputStream out        = new ByteArrayOutputStream();
		try {
			properties.store(out, null);
			out.flush();
			// Both this toString and getBytes in load use the platform default charset, which
			// matches here because the text is ASCII.
			String result = out.toString();
			return cryption.encrypt(result);
		} catch (Exception e) {
			// Any failure, including in encrypt, yields the empty string, which load treats as
			// having no data.
			return StringUtil.EMPTY_STRING;
		} finally {
			try {
				out.close();
			} catch (Exception e) {
				;
			}
		}
	}

	/* 復元できない場合はログインタイプ "user" の空の情報を返します */
	public static LoginInfoImpl load(String storeData) {
		Cryption   cryption    = new StandardCryption();
		Properties attribute = new Properties();
		if (storeData != null && storeData.length() > 0) {
			// A null result from decrypt is treated as unreadable data, and falls back to the
			// default info below.
			storeData = cryption.decrypt(storeData);
			if (storeData == null) {
				return new LoginInfoImpl("user");
			}

			ByteArrayInputStream in = new ByteArrayInputStream(storeData.getBytes());
			try {
				attribute.load(in);
			} catch (Exception e) {
				return new LoginInfoImpl("user");
			} finally {
				try {
					in.close();
				} catch (Exception e) {
					;
				}
			}

			// remove takes each field key out, so only attribute keys are left for the loop. A
			// missing login type becomes null, because the constructor stores it unchecked. Other
			// missing string fields stay empty, because their setters ignore null.
			LoginInfoImpl loginInfo = new LoginInfoImpl((String)attribute.remove(LOGIN_TYPE_NAME));
			loginInfo.setLoginGroup((String)attribute.remove(GROUP_NAME));
			loginInfo.setClientType((String)attribute.remove(CLIENT_TYPE_NAME));
			loginInfo.setLocale(LocaleUtil.toLocale((String)attribute.remove(LOCALE_NAME)));
			loginInfo.setEncoding((String)attribute.remove(ENCODING_NAME));
			loginInfo.setColorPattern((String)attribute.remove(COLOR_PATTERN_NAME));
			loginInfo.setInitialUrl((String)attribute.remove(INITIAL_URL_NAME));

			for (Iterator i = attribute.keySet().iterator(); i.hasNext();) {
				String name = (String)i.next();
				// Keys without the "#" prefix are dropped; "#lang=ja" becomes attribute "lang"
				// with value "ja".
				if (name.startsWith(ATTR_PREFIX)) {
					loginInfo.setAttribute(name.substring(ATTR_PREFIX.length()), attribute.getProperty(name));
				}
			}

			return loginInfo;

		} else {
			return new LoginInfoImpl("user");
		}
	}
}
