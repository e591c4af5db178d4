/*
 * Reads a BIGINT column as a long and returns it as a boxed Double, or null for SQL NULL.
 */
package jp.co.eldeto.foundation.database;

import java.sql.ResultSet;
import java.sql.SQLException;

import jp.co.eldeto.system.database.DatabaseLog;

import org.w3c.dom.Node;

/*-------------------------------------------------------------------------*/
/**
 * 各種DBのBigInt型のデータをファイル、加算情報から取得するクラス<br>
 */
/*-------------------------------------------------------------------------*/
public class DBResultBigIntAdapter implements DBResultAdapter {
	
	/** 本クラスに設定情報はないため空の実装 */
	/**
	 * @throws SQLException
	 */
	public void init(Node node) throws SQLException{}

	/**
	 * 各種DBのBigInt型のデータを取得するメソッド<br>
	 *
	 * @throws SQLException
	 */
	public Object getValue(ResultSet rs, int num) throws SQLException {

		long tmp = rs.getLong(num) ;

		try{
    		// getLong returns 0 for SQL NULL, so wasNull must be asked after the read to tell NULL
    		// from a stored zero.
    		if(rs.wasNull()) return null;
			// Widening to double is exact only up to 2^53, e.g. 9007199254740993 becomes
			// 9007199254740992.0.
			return new Double(tmp);
		}catch(Exception e){
			DatabaseLog.logMessage(e);
			return null;
		}
	}

}
