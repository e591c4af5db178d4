/*
 * Reads a SMALLINT column as a short and returns it as a boxed Double, or null for SQL NULL.
 */
package jp.co.eldeto.foundation.database;

import java.sql.ResultSet;
import java.sql.SQLException;

import jp.co.eldeto.system.database.DatabaseLog;

import org.w3c.dom.Node;

/*-------------------------------------------------------------------------*/
/**
 * 各種DBのShort型のデータをファイル、加算情報から取得するクラス<br>
 */
/*-------------------------------------------------------------------------*/
public class DBResultShortAdapter implements DBResultAdapter {

	/** 本クラスに設定情報はないため空の実装 */
	/**
	 * @throws SQLException
	 */
	public void init(Node node) throws SQLException{}

	/**
	 * Short(Double型)のデータを取得する<br>
	 * 
	 *Short型(Double型)のデータを取得したオブジェクト
	 */
	public Object getValue(ResultSet rs, int num)throws SQLException{

		short tmp = rs.getShort(num) ;

		try{
			// getShort returns 0 for SQL NULL, so wasNull is needed to tell NULL from a stored
			// zero.
			if(rs.wasNull())return null;
			return new Double(tmp);
		}catch(Exception e){
			// Unexpected failures are logged and reported as null instead of thrown.
			DatabaseLog.logMessage(e);
			return null;
		}
	}
}
