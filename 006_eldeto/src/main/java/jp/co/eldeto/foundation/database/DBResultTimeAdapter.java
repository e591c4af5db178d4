/*
 * Reads a TIME column and returns a date object built by RuntimeObject.newDate from its
 * millisecond value, or null for SQL NULL.
 */
package jp.co.eldeto.foundation.database;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;

import jp.co.eldeto.system.database.DatabaseLog;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;

import org.w3c.dom.Node;

/*-------------------------------------------------------------------------*/
/**
 * 各種DBのTimeのデータをファイル、加算情報から取得するクラス<br>
 */
/*-------------------------------------------------------------------------*/
public class DBResultTimeAdapter implements DBResultAdapter {

	/** 本クラスに設定情報はないため空の実装 */
	/**
	 * @throws SQLException
	 */
	public void init(Node node)throws SQLException{}

	/**
	 * Time型のデータを取得する<br>
	 * 
	 *Time型のデータを取得したオブジェクト
	 */
	public Object getValue(ResultSet rs, int num)throws SQLException{

		Time tmp = rs.getTime( num ) ;
		
		try{
			// getTime on the result set already yields null for SQL NULL, so no wasNull call is
			// made.
			if(tmp==null) return null;
			// Only the epoch millisecond value of the Time is passed on to build the returned
			// object.
			return RuntimeObject.newDate(tmp.getTime());
		}catch(Exception e){
			// Any failure while building the object is logged and reported as null.
			DatabaseLog.logMessage(e);
			return null;
		}
	}
}
