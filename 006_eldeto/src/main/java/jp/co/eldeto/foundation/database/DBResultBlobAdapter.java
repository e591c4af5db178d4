/*
 * Reads a BLOB column fully into memory and returns its bytes as a String with one char per byte,
 * or null when the column is NULL, empty or unreadable.
 */
package jp.co.eldeto.foundation.database;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Blob;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.w3c.dom.Node;

/*-------------------------------------------------------------------------*/
/**
 * 各種DBのBlob型のデータをファイル、加算情報から取得するクラス<br>
 */
/*-------------------------------------------------------------------------*/
public class DBResultBlobAdapter implements DBResultAdapter {

	/** 本クラスに設定情報はないため空の実装 */
	/**
	 * @throws SQLException
	 */
	public void init(Node node)throws SQLException{}

	/**
	 * Blob型のデータを取得する<br>
	 * 
	 *Blob型のデータを取得したオブジェクト
	 */
	public Object getValue(ResultSet rs, int num)throws SQLException{

		Blob tmp = rs.getBlob(num) ;
		String result = null ;
		InputStream sIn;
		ByteArrayOutputStream sBuf;
		if(tmp!=null){
			// The stream is copied one byte per read() call into an in-memory buffer, so the whole
			// BLOB is held in memory at once.
			sIn = tmp.getBinaryStream();
			sBuf = new ByteArrayOutputStream();

			try{
				int recvByte;
				while((recvByte=sIn.read()) != -1){
					sBuf.write(recvByte);
				}
				sBuf.flush();

				// Decoding with ISO-8859-1 turns each byte into exactly one char, so no byte value
				// is lost or merged.
				result = sBuf.toString("8859_1");
				sBuf.close();
			}catch (IOException e) {
				// An I/O error part way through drops whatever was read so far.
				result = null ;
			}
		}
		// A zero-length BLOB also ends here as null, so callers cannot tell an empty BLOB from SQL
		// NULL.
		if( (result==null)||(result.length()==0) ) return null ;
		else return result ;
	}
}
