/*
 * Reads a STRUCT column and returns its attribute values as an Object array, or null for SQL NULL.
 */
package jp.co.eldeto.foundation.database;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Struct;

import org.w3c.dom.Node;

/*-------------------------------------------------------------------------*/
/**
 * 各種DBのStruct型のデータをファイル、加算情報から取得するクラス<br>
 */
/*-------------------------------------------------------------------------*/
public class DBResultStructAdapter implements DBResultAdapter {

	/** 本クラスに設定情報はないため空の実装 */
	/**
	 * @throws SQLException
	 */
	public void init(Node node)throws SQLException{}

	/**
	 * Struct型のデータを取得する<br>
	 * 
	 *Struct型のデータを取得したオブジェクト
	 */
	public Object getValue(ResultSet rs, int num)throws SQLException{

		// The column is read through getObject and cast, so a value that is not a Struct fails
		// with ClassCastException, not SQLException.
		Struct tmp = ((Struct)rs.getObject(num)) ;
		// getAttributes returns the attribute values in the order the SQL type declares them.
		if(tmp!=null) return tmp.getAttributes();
		return null;
	}
}
