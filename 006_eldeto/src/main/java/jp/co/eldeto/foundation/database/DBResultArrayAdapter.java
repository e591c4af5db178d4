/*
 * Reads a SQL ARRAY column and returns its elements as a plain Java array, ignoring any XML setup
 * node passed to init.
 */
package jp.co.eldeto.foundation.database;

import java.sql.Array;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.w3c.dom.Node;

/*-------------------------------------------------------------------------*/
/**
 * 各種DBのArray型のデータをファイル、加算情報から取得するクラス<br>
 */
/*-------------------------------------------------------------------------*/
public class DBResultArrayAdapter implements DBResultAdapter {

	/** 本クラスに設定情報はないため空の実装 */
	/**
	 * @throws SQLException
	 */
	public void init(Node node)throws SQLException{}

	/**
	 * Array型のデータを取得する<br>
	 * 
	 * Array型のデータを取得したオブジェクト
	 */
	public Object getValue( ResultSet rs, int num )throws SQLException{
		Array tmp = rs.getArray( num ) ;
		// getArray on the result set gives null for SQL NULL, so this check keeps tmp.getArray()
		// from throwing a NullPointerException.
		if( tmp != null ) return tmp.getArray() ;
		return null ;
	}
}
