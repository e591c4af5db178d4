package jp.co.eldeto.foundation.web_service.auth;

import java.io.Serializable;

/**
 * The caller's identity sent as the first argument ("wsUserInfo") of every web service
 * operation: login group, user, password (or the WSSE token) and the authentication type that
 * picks the WSAuthModule.
 */
public class WSUserInfo implements Serializable {

	/**
	 * Fixed, so serialized forms stay readable as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The request's wsUserInfo argument carries child elements with these same names, as the
	 * handler tests build them.
	 */
	private String loginGroupID;

	private String userID;

	private String password;

	/**
	 * The key under which WSAuthAxisModule registered the module that handles this caller.
	 */
	private String authType;

	public String getLoginGroupID() {
		return loginGroupID;
	}

	public void setLoginGroupID(String loginGroupID) {
		this.loginGroupID = loginGroupID;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getAuthType() {
		return authType;
	}

	public void setAuthType(String authType) {
		this.authType = authType;
	}

	/** The password is left out, since this is what the handlers log. */
	@Override
	public String toString() {
		return "WSUserInfo[loginGroupID=" + loginGroupID + ", userID=" + userID + ", authType=" + authType + "]";
	}

}
