/*
 * Reads a floating-point column as a double and returns it boxed, or null when the column is SQL
 * NULL.
 */
package jp.co.eldeto.foundation.database;

import java.sql.ResultSet;
import java.sql.SQLException;

import jp.co.eldeto.system.database.DatabaseLog;

import org.w3c.dom.Node;

/*-------------------------------------------------------------------------*/
/**
 * 各種DBのDouble型のデータをファイル、加算情報から取得するクラス<br>
 */
/*-------------------------------------------------------------------------*/
public class DBResultDoubleAdapter implements DBResultAdapter {

	/** 本クラスに設定情報はないため空の実装 */
	/**
	 * @throws SQLException
	 */
	public void init( Node node ) throws SQLException{}

	/**
	 * Double型のデータを取得する<br>
	 * 
	 *Double型のデータを取得したオブジェクト
	 */
	public Object getValue( ResultSet rs, int num )throws SQLException{

		double tmp = rs.getDouble( num ) ;

		try{
			// getDouble returns 0.0 for SQL NULL, so wasNull must follow the read to tell NULL
			// from a stored zero.
			if(rs.wasNull()) return null;
			return new Double(tmp);
		}catch(Exception e){
			// Unexpected failures are logged and turned into null instead of being thrown.
			DatabaseLog.logMessage(e);
			return null;
		}
	}
}
