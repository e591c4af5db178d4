/*
 * Returns null for every column without reading the result set, leaving the cursor and driver
 * state as they were.
 */
package jp.co.eldeto.foundation.database;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.w3c.dom.Node;

/*-------------------------------------------------------------------------*/
/**
 * 各種DBのNullをファイル、加算情報から取得するクラス<br>
 */
/*-------------------------------------------------------------------------*/
public class DBResultNullAdapter implements DBResultAdapter {

	/** 本クラスに設定情報はないため空の実装 */
	/**
	 * @throws SQLException
	 */
	public void init(Node node)throws SQLException{}

	/**
	 * (Object)nullのデータを取得する<br>
	 * 
	 *(Object)null型のデータを取得したオブジェクト
	 */
	public Object getValue(ResultSet rs, int num)throws SQLException{
		// The column is not read, so a later wasNull call reflects whichever column was read
		// before, not this one.
		return null;
	}
}
