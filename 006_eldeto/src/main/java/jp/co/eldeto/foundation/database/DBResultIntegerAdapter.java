/*
 * Reads an INTEGER column as an int and returns it as a boxed Double, or null for SQL NULL.
 */
package jp.co.eldeto.foundation.database;

import java.sql.ResultSet;
import java.sql.SQLException;

import jp.co.eldeto.system.database.DatabaseLog;

import org.w3c.dom.Node;

/*-------------------------------------------------------------------------*/
/**
 * 各種DBのInteger型のデータをファイル、加算情報から取得するクラス<br>
 */
/*-------------------------------------------------------------------------*/
public class DBResultIntegerAdapter implements DBResultAdapter {

	/** 本クラスに設定情報はないため空の実装 */
	/**
	 * @throws SQLException
	 */
	public void init(Node node) throws SQLException{}

	/**
	 * Integer(Double型)のデータを取得する<br>
	 * 
	 *Integer型(Double型)のデータを取得したオブジェクト
	 */
	public Object getValue(ResultSet rs, int num) throws SQLException{

		int tmp = rs.getInt(num) ;

		try{
			// getInt returns 0 for SQL NULL, so wasNull is needed to tell NULL from a stored zero.
			if(rs.wasNull())return null;
			// Every int fits exactly in a double, so no value is rounded here.
			return new Double(tmp);
		}catch(Exception e){
			// Unexpected failures are logged and reported as null.
			DatabaseLog.logMessage(e);
			return null;
		}
	}
}
