/*
 * Reads a CLOB column through its character stream and returns the full text as a String, or null
 * for SQL NULL or on a read error.
 */
package jp.co.eldeto.foundation.database;

import java.io.BufferedReader;
import java.io.IOException;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.w3c.dom.Node;

/*-------------------------------------------------------------------------*/
/**
 * 各種DBのClob型のデータをファイル、加算情報から取得するクラス<br>
 */
/*-------------------------------------------------------------------------*/
public class DBResultClobAdapter implements DBResultAdapter {

	/** 本クラスに設定情報はないため空の実装 */
	/**
	 * @throws SQLException
	 */
	public void init(Node node)throws SQLException{}

	/**
	 * Clob型のデータを取得する<br>
	 * 
	 *Clob型のデータを取得したオブジェクト
	 */
	public Object getValue(ResultSet rs, int num)throws SQLException{

		Clob temp = rs.getClob(num);
		StringBuffer sBuf;
		BufferedReader reader;
		char[] cbuf;
		int len;

		if(temp!=null){
			sBuf = new StringBuffer();
			reader = new BufferedReader(temp.getCharacterStream());

			try{
				// Each read fills at most 1024 chars and only the len chars actually read are
				// appended, so a short final chunk adds no stale chars left over from the previous
				// pass.
				for( cbuf = new char[1024] ; (len = reader.read(cbuf)) != -1 ; )
					sBuf.append(cbuf, 0, len);

				reader.close();
			}catch (IOException e) {
        		// On an I/O error the text read so far is dropped and null is returned.
        		return null ;
			}
  			// An empty CLOB returns "" here, unlike the BLOB adapter, which returns null for zero
  			// length.
  			return sBuf.toString();
		}
		return null;
	}
}
