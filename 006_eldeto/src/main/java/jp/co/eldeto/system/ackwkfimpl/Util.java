package jp.co.eldeto.system.ackwkfimpl;

import jp.co.eldeto.foundation.database.DbsConnection;

/***************************************************/
// システム実装小用関数群
/***************************************************/
public class Util {

	/***************************************************/
	// DBのコネクション取得
	/***************************************************/
	public static DbsConnection getUsingConnection(String connectID) {

		// The platform holds no connection in use for a login group (each DbsConnectionImpl opens one of its own,
		// and a page's transaction reaches it through the container), so there is none to share: the callers open
		// their own and release it.
		return null;
	}

}
