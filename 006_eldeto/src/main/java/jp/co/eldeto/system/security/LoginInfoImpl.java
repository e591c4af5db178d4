/*
 * Mutable login request record. String fields start empty and their setters ignore null, so their
 * getters return non-null strings, except the login type, which the constructor stores as given.
 * copySession fills only the fields that are still empty from a session. Free-form string
 * attributes live in a sorted map. The private no-argument constructor makes callers supply a
 * login type.
 */
package jp.co.eldeto.system.security;

import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.certification.LoginRequestInfo;

public final class LoginInfoImpl implements LoginRequestInfo {
	private String       clientType         = StringUtil.EMPTY_STRING;
	private String       encoding           = StringUtil.EMPTY_STRING;
	private Locale       locale             = null;
	private String       groupId            = StringUtil.EMPTY_STRING;
	private String       loginType          = StringUtil.EMPTY_STRING;
	private String       password           = StringUtil.EMPTY_STRING;
	private String       url                = StringUtil.EMPTY_STRING;
	private String       urlSignature       = StringUtil.EMPTY_STRING;
	private String       user               = StringUtil.EMPTY_STRING;
	private String       initialUrl         = StringUtil.EMPTY_STRING;
	private String       colorPatternId     = StringUtil.EMPTY_STRING;
	/**
	 * TreeMap with natural ordering rejects null keys, so getAttribute or removeAttribute with a
	 * null name throws NullPointerException; setAttribute filters null names out.
	 */
	private Map<String, String> attribute          = new TreeMap<String, String>();
	/**
	 * Changed only through setDoneCertification; copySession does not copy it, and
	 * LoginInfoSerializer does not store it.
	 */
	private boolean      doneCertification  = false;

	private LoginInfoImpl() {
	}

	public LoginInfoImpl(String loginType) {
		this.loginType = loginType;
	}

	/* 未設定の項目のみセッション情報からコピーします */
	public void copySession(SessionInfo sessionInfo) {
		// Emptiness is tested with length(), which relies on these fields never being null. A null
		// value from the session is dropped by the setter, so the field stays empty. Password,
		// colour pattern, URLs and attributes are never copied.
		if (getClientType().length() == 0) {
			setClientType(sessionInfo.getClientType());
		}
		if (getLocale() == null) {
			setLocale(sessionInfo.getLocale());
		}
		if (getEncoding().length() == 0) {
			setEncoding(sessionInfo.getEncoding());
		}

		if (getLoginGroup().length() == 0) {
			setLoginGroup(sessionInfo.getLoginGroup());
		}
		if (getUser().length() == 0) {
			setUser(sessionInfo.getUser());
		}
	}

	@Override
	public void crearAttributes() {
		this.attribute.clear();
	}

	@Override
	public String getAttribute(String name) {
		return attribute.get(name);
	}

	@Override
	public String[] getAttributeNames() {
		// A snapshot array, in sorted name order.
		return attribute.keySet().toArray(new String[attribute.size()]);
	}

	@Override
	public String getClientType() {
		return this.clientType;
	}

	@Override
	public String getColorPattern() {
		return colorPatternId;
	}

	@Override
	public String getEncoding() {
		return this.encoding;
	}

	@Override
	public String getInitialUrl() {
		return this.initialUrl;
	}

	@Override
	public Locale getLocale() {
		return this.locale;
	}

	@Override
	public String getLoginGroup() {
		return this.groupId;
	}

	@Override
	public String getLoginType() {
		return this.loginType;
	}

	@Override
	public String getPassword() {
		return this.password;
	}

	@Override
	public String getUser() {
		return this.user;
	}

	@Override
	public boolean isDoneCertification() {
		return doneCertification;
	}

	@Override
	public String removeAttribute(String name) {
		return attribute.remove(name);
	}

	@Override
	public void setAttribute(String name, String value) {
		// Null or empty names and null values are dropped silently, so stored values are never
		// null. LoginInfoSerializer.store relies on this, because Properties.setProperty throws on
		// a null value.
		if (name != null && name.length() > 0 && value != null) {
			this.attribute.put(name, value);
		}
	}

	@Override
	public void setClientType(String clientType) {
		if (clientType != null) {
			this.clientType = clientType;
		}
	}

	@Override
	public void setColorPattern(String colorPatternId) {
		if (colorPatternId != null ) {
			this.colorPatternId = colorPatternId;
		}
	}

	@Override
	public void setDoneCertification(boolean cert) {
		this.doneCertification = cert;
	}

	@Override
	public void setEncoding(String encoding) {
		if (encoding != null) {
			this.encoding = encoding;
		}
	}

	@Override
	public void setInitialUrl(String initialUrl) {
		if (initialUrl != null) {
			this.initialUrl = initialUrl;
		}
	}

	@Override
	public void setLocale(Locale locale) {
		// Unlike the string setters, this accepts null and clears the locale.
		this.locale = locale;
	}

	@Override
	public void setLoginGroup(String groupId) {
		if (groupId != null) {
			this.groupId = groupId;
		}
	}

	@Override
	public void setLoginType(String loginType) {
		if (loginType != null) {
			this.loginType = loginType;
		}
	}

	@Override
	public void setPassword(String password) {
		if (password != null) {
			this.password = password;
		}
	}

	@Override
	public void setUser(String user) {
		if (user != null) {
			this.user = user;
		}
	}

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public String getUrlSignature() {
		return urlSignature;
	}

	@Override
	public void setUrl(String url) {
		if(url != null) {
			this.url = url;
		}
	}

	@Override
	public void setUrlSignature(String signature) {
		if(signature != null) {
			this.urlSignature = signature;
		}
	}
}
