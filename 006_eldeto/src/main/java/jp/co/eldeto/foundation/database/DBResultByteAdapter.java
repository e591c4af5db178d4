/*
 * Reads a one-byte column and returns its unsigned value as a boxed Double, or null for SQL NULL.
 */
package jp.co.eldeto.foundation.database;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.w3c.dom.Node;

/*-------------------------------------------------------------------------*/
/**
 * 各種DBのByte型のデータをファイル、加算情報から取得するクラス<br>
 */
/*-------------------------------------------------------------------------*/

public class DBResultByteAdapter implements DBResultAdapter{

	/** 本クラスに設定情報はないため空の実装 */
	/**
	 * @throws SQLException
	 */
	public void init(Node node)throws SQLException{}

	/**
	 * Byte(Double型)のデータを取得する<br>
	 * 
	 *Byte型(Double型)のデータを取得したオブジェクト
	 */
	public Object getValue( ResultSet rs, int num )throws SQLException{
		byte tmp = rs.getByte( num ) ;
		int x;
		// getByte gives 0 for SQL NULL, so wasNull tells NULL apart from a stored zero.
		if(!rs.wasNull())
		{
			// Masking with 0xff reads the byte as unsigned, so a stored -1 becomes 255 while 127
			// stays 127.
			x = tmp & 0x000000ff;
			return new Double(x);
		}
		return null ;
	}
}
