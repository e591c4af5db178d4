/*
 * Holds the names used for session values: login type, client type, locale, encoding, login group,
 * user, login time, signature, session cookie, colour pattern id and initial URL. The node-taking
 * constructor reads each name from the configuration node by its element id, passing a fixed
 * jp.co.eldeto.session.* string alongside as the default. The getters return the stored strings
 * unchanged. Both constructors are package-private, so instances are built only inside this
 * package.
 */
package jp.co.eldeto.system.security;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.security.SessionConfig;

public class SessionConfigImpl implements SessionConfig {
	/**
	 * Element ids read from the session configuration node, one for each name this class stores.
	 */
	private static final String ID_LOGIN_TYPE_NAME = "login-type-name";
	private static final String ID_CLIENT_TYPE_NAME = "client-type-name";
	private static final String ID_LOCALE_NAME = "locale-name";
	private static final String ID_ENCODING_NAME = "encoding-name";
	private static final String ID_LOGIN_GROUP_NAME = "login-group-name";
	private static final String ID_USER_NAME = "user-name";
	private static final String ID_LOGIN_TIME_NAME = "login-time-name";
	private static final String ID_SIGNATURE_NAME = "signature-name";
	private static final String ID_SESSION_COOKIE_NAME= "session-cookie-name";
	private static final String ID_COLOR_PATTERN_ID_NAME = "color-pattern-id-name";
	
	private static final String ID_INITIAL_URL_NAME = "initial-url-name";
	
	/**
	 * Each field is set once by the constructor and never changed afterwards; the field localName
	 * backs getLocaleName.
	 */
	private String loginTypeName   = null;
	private String clientTypeName   = null;
	private String colorPatternIdName = null;
	private String localName       = null;
	private String encodingName    = null;
	private String loginGroupName  = null;
	private String userName        = null;
	private String loginTimeName   = null;
	private String signatureName   = null;
	private String sessionCookieName = null; 
	private String initialUrlName = null;
	
	/**
	 * Leaves every name null, so the getters return null on an instance made this way.
	 */
	SessionConfigImpl() {
	}
	
	/**
	 * Reads all eleven names with no presence checks of its own and stores whatever getString
	 * returns.
	 */
	SessionConfigImpl(XmlNode sessionConfigNode) {
		loginTypeName   = sessionConfigNode.getString(ID_LOGIN_TYPE_NAME,   "jp.co.eldeto.session.login_type");
		clientTypeName   = sessionConfigNode.getString(ID_CLIENT_TYPE_NAME,   "jp.co.eldeto.session.client_type");
		colorPatternIdName = sessionConfigNode.getString(ID_COLOR_PATTERN_ID_NAME,   "jp.co.eldeto.session.color_pattern_id");
		localName       = sessionConfigNode.getString(ID_LOCALE_NAME,       "jp.co.eldeto.session.locale");
		encodingName    = sessionConfigNode.getString(ID_ENCODING_NAME,     "jp.co.eldeto.session.encoding");
		loginGroupName  = sessionConfigNode.getString(ID_LOGIN_GROUP_NAME,  "jp.co.eldeto.session.group");
		userName        = sessionConfigNode.getString(ID_USER_NAME,         "jp.co.eldeto.session.user");
		loginTimeName   = sessionConfigNode.getString(ID_LOGIN_TIME_NAME,   "jp.co.eldeto.session.login_time");
		signatureName   = sessionConfigNode.getString(ID_SIGNATURE_NAME,    "jp.co.eldeto.session.signature");
		sessionCookieName = sessionConfigNode.getString(ID_SESSION_COOKIE_NAME, "jp.co.eldeto.session.cookie");
		// The initial URL name comes from its own element id, declared apart from the ten ids
		// listed together above.
		initialUrlName = sessionConfigNode.getString(ID_INITIAL_URL_NAME,    "jp.co.eldeto.session.initial.url");
	}
	
	
	@Override
    public String getLoginTypeName() {
		return loginTypeName;
	}
	
	@Override
    public String getClientTypeName() {
		return clientTypeName;
	}
	
	@Override
    public String getColorPatternIdName() {
		return colorPatternIdName;
	}
	
	@Override
    public String getLocaleName() {
		return localName;
	}
	
	@Override
    public String getEncodingName() {
		return encodingName;
	}
	
	@Override
    public String getInitialUrlName() {
		return initialUrlName;
	}
	
	@Override
    public String getLoginGroupName() {
		return loginGroupName;
	}
	
	@Override
    public String getUserName() {
		return userName;
	}
	
	@Override
    public String getLoginTimeName() {
		return loginTimeName;
	}
	
	@Override
    public String getSignatureName() {
		return signatureName;
	}
	
	@Override
    public String getSessionCookieName() {
    	return sessionCookieName;
    }
}
