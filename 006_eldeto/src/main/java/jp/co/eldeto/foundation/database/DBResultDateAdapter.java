/*
 * Reads a DATE column and returns a date object built by RuntimeObject.newDate from its
 * millisecond value, or null for SQL NULL.
 */
package jp.co.eldeto.foundation.database;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;

import jp.co.eldeto.system.database.DatabaseLog;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;

import org.w3c.dom.Node;

/*-------------------------------------------------------------------------*/
/**
 * 各種DBのDate型のデータをファイル、加算情報から取得するクラス<br>
 */
/*-------------------------------------------------------------------------*/
public class DBResultDateAdapter implements DBResultAdapter {

	/** 本クラスに設定情報はないため空の実装 */
	/**
	 * @throws SQLException
	 */
	public void init(Node node)throws SQLException{}

	/**
	 * Date型のデータを取得する<br>
	 * 
	 *Date型のデータを取得したオブジェクト
	 */
	public Object getValue(ResultSet rs, int num)throws SQLException{

		Date tmp = rs.getDate( num );

		try{
            // getDate already returns null for SQL NULL, so a null check stands in for wasNull.
            if(tmp==null) return null;
			// Only the epoch millisecond value of the SQL date is passed on to build the returned
			// object.
			return RuntimeObject.newDate(tmp.getTime());
		}catch(Exception e){
			// Any failure while building the object is logged and reported as null.
			DatabaseLog.logMessage(e);
			return null;
		}
	}
}
