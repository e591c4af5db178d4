package jp.co.eldeto.system.ackwkfimpl;

import jp.co.eldeto.foundation.database.DbsConnection;
import jp.co.eldeto.system.database.DbsConnectionImpl;

/***************************************************/
// システム実装小用関数群
/***************************************************/
public class Util {

	/***************************************************/
	// DBのコネクション取得
	/***************************************************/
	public static DbsConnection getUsingConnection(String connectID) {

		DbsConnection con = null;

		try {
			// Any exception from the constructor is swallowed, so callers get null instead of an
			// error and must check the result before use.
			con = new DbsConnectionImpl(connectID);	// コネクションから取得
		} catch (Exception se) {
			//　コネクション取得失敗
			con = null;
		}
		return con;
	}

}
