/*
 * Reads a TIMESTAMP column and returns a date object built by RuntimeObject.newDate from its
 * millisecond value, or null for SQL NULL.
 */
package jp.co.eldeto.foundation.database;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

import jp.co.eldeto.system.database.DatabaseLog;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;

import org.w3c.dom.Node;

/*-------------------------------------------------------------------------*/
/**
 * 各種DBのTimestamp型のデータをファイル、加算情報から取得するクラス<br>
 */
/*-------------------------------------------------------------------------*/
public class DBResultTimestampAdapter implements DBResultAdapter {

	/** 本クラスに設定情報はないため空の実装 */
	/**
	 * @throws SQLException
	 */
	public void init(Node node)throws SQLException{}

	/**
	 * timestamp型のデータを取得する<br>
	 * 
	 *timestamp型のデータを取得したオブジェクト
	 */
	public Object getValue(ResultSet rs, int num)throws SQLException{

		Timestamp tmp = rs.getTimestamp( num );
		try{
			// getTimestamp returns null for SQL NULL, so this check replaces a wasNull call.
			if(tmp==null)return null;
			// getTime keeps only whole milliseconds, so sub-millisecond nanos are dropped, e.g.
			// 12:00:00.123456789 is passed on as 12:00:00.123.
			return RuntimeObject.newDate(tmp.getTime());
		}catch(Exception e){
			// Any failure while building the object is logged and turned into null.
			DatabaseLog.logMessage(e);
			return null;
		}
	}
}
