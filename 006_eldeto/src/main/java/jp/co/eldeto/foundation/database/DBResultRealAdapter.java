/*
 * Reads a REAL column as a float and returns it widened to a boxed Double, or null for SQL NULL.
 */
package jp.co.eldeto.foundation.database;

import java.sql.ResultSet;
import java.sql.SQLException;

import jp.co.eldeto.system.database.DatabaseLog;

import org.w3c.dom.Node;

/*-------------------------------------------------------------------------*/
/**
 * 各種DBのReal型のデータをファイル、加算情報から取得するクラス<br>
 */
/*-------------------------------------------------------------------------*/
public class DBResultRealAdapter implements DBResultAdapter {

	/** 本クラスに設定情報はないため空の実装 */
	/**
	 * @throws SQLException
	 */
	public void init(Node node) throws SQLException{}

	/**
	 * Real(Double型)のデータを取得する<br>
	 * 
	 *Real型(Double型)のデータを取得したオブジェクト
	 */
	public Object getValue(ResultSet rs, int num)throws SQLException{

		float tmp = rs.getFloat(num) ;

		try{
			// getFloat returns 0 for SQL NULL, so wasNull separates NULL from a stored zero.
			if(rs.wasNull())return null;
			// Widening keeps the float's binary value, so its rounding shows up: a stored 0.1f
			// becomes 0.10000000149011612.
			return new Double(tmp);
		}catch(Exception e){
			DatabaseLog.logMessage(e);
			return null;
		}
	}
}
