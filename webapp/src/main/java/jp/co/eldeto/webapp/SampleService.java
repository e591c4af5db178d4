package jp.co.eldeto.webapp;

import jp.co.eldeto.foundation.web_service.auth.WSUserInfo;

/**
 * A small web service (WEB-INF/services/SampleService) to call through the authentication module im_ws_auth: its
 * operation takes the caller as first argument (wsUserInfo), as the IDE's generated services do.
 */
public class SampleService {

	/** The caller that the authentication module let in. */
	public String whoAmI(WSUserInfo wsUserInfo) {
		// Reached only after the authentication module admits the caller; user alice in group
		// default gives "alice@default".
		return wsUserInfo.getUserID() + "@" + wsUserInfo.getLoginGroupID();
	}
}
