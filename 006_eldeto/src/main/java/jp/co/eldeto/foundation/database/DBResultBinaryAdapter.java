/*
 * Reads a binary column as raw bytes and returns them as a String with exactly one char per byte,
 * or null for SQL NULL.
 */
package jp.co.eldeto.foundation.database;

import java.io.UnsupportedEncodingException;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.w3c.dom.Node;

/*-------------------------------------------------------------------------*/
/**
 * 各種DBのBinary型のデータをファイル、加算情報から取得するクラス<br>
 */
/*-------------------------------------------------------------------------*/
public class DBResultBinaryAdapter implements DBResultAdapter {

	/** 本クラスに設定情報はないため空の実装 */
	/**
	 * @throws SQLException
	 */
	public void init(Node node)throws SQLException{}

	/**
	 * Binary型のデータを取得する<br>
	 * 
	 *Binary型のデータを取得したオブジェクト
	 */
	public Object getValue( ResultSet rs, int num )throws SQLException{
		byte [] tmp = null;
		try {
			// A NegativeArraySizeException thrown while the driver reads the bytes is caught and
			// treated as no value.
			tmp = rs.getBytes(num);
		}catch(NegativeArraySizeException e){
			tmp = null;
		}

		if(tmp==null) return null;
		try {
			// ISO-8859-1 maps each byte 0x00 to 0xFF to the char with the same code, so bytes
			// {0x41, 0xE9} give "Aé", and getBytes("8859_1") on the result gives back the same
			// bytes.
			return new String(tmp,"8859_1");
		} catch(UnsupportedEncodingException e){
			return null;
		}
	}
}
