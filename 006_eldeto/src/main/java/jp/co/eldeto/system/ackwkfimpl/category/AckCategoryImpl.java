/*
 * Represents one application category (code, name, notes), either built from given values or read
 * from b_m_ack_category by code through the supplied connection. Loading copies each String column
 * through the setters, so the name passes setCategoryName's non-empty check, and isData records
 * whether a row was found. A failed query or missing row is raised from the constructor as
 * SQLException or DataNotFoundException.
 */
package jp.co.eldeto.system.ackwkfimpl.category;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.foundation.ackwkf.DataNotFoundException;
import jp.co.eldeto.foundation.ackwkf.category.AckCategory;
import jp.co.eldeto.foundation.database.DbsConnection;
import jp.co.eldeto.system.common.Log;

/***************************************************/
// G申分類実装クラス
/***************************************************/
public class AckCategoryImpl implements AckCategory {
	/**                                                              */
	/**    G申分類データの有無                                       */
	/**                                                              */
	private boolean isData = false;
	/**                                                              */
	/** プロパティ                                                   */
	/**                                                              */
	private String cat_cd = "";			// 分類コード
	private String cat_name = ""; 		// 分類名
	private String notes = "";			// 備考

	private String connectID = null;


	/**                                                              */
	/** 分類コード、分類名を指定し、対象となるオブジェクトを生成します*/
	/**                                                              */
	public AckCategoryImpl(String cat_cd, String cat_name,String connectID) {
		// The name is assigned directly, not through setCategoryName, so a null or empty name is
		// accepted by this constructor.
		this.connectID = connectID;
		setCategoryCode(cat_cd);
		this.cat_name = cat_name;
	}

	/**                                                              */
	/** 分類コードを指定し、対象となるオブジェクトを生成します        */
	/**                                                              */
	public AckCategoryImpl(String cat_cd, DbsConnection con,String connectID)
		throws SQLException, DataNotFoundException{
			this.connectID = connectID;
			// The requested code is stored first, so it remains as the code if the row's cat_cd
			// column is not a String.
			this.cat_cd = cat_cd;
			getCategory(cat_cd, con);
	}

	// SQL文字列リテラル用にシングルクォートをエスケープする
	private static String escapeSql(String value) {
		// For example X'1 becomes X''1 inside the quotes; null returns null.
		return (value == null) ? null : value.replace("'", "''");
	}

	/**                                                              */
	/** 分類情報を取得します                                         */
	/**                                                              */
	private void getCategory(String cat_cd, DbsConnection con)
	throws SQLException, DataNotFoundException{


		DbsConnection connect = con;

		List listKind = null;	//取得データ保持用

		try
		{
			// Only the three columns this class keeps are selected, by exact code match.
			String strSql = "SELECT cat_cd, cat_name, notes FROM b_m_ack_category WHERE cat_cd='";
			strSql = strSql + escapeSql(cat_cd) + "'";

			listKind = connect.select(strSql);
		}
		catch(SQLException se)
		{
			isData = false;

			// The SQL text is built inside the try block and is out of scope here, so an empty
			// string is logged in its place along with the connection id.
			Log.dbErr(connectID,se,"",connect.getConnectionInfo().getConId());
			throw se;
		}

		// A code with no row sets isData false and throws DataNotFoundException.
		if( listKind.isEmpty() ){
			isData = false ;
			throw new DataNotFoundException();
		}

		// Only the first row is read.
		Map map = (Map)listKind.get(0);

		if (map.get("cat_cd") instanceof String) {
			this.setCategoryCode((String)map.get("cat_cd"));
		}
		// An empty-string name column makes setCategoryName throw IllegalArgumentException, which
		// leaves the constructor; non-String values keep the defaults.
		if (map.get("cat_name") instanceof String) {
			this.setCategoryName((String)map.get("cat_name"));
		}
		if (map.get("notes") instanceof String) {
			this.setCategoryNotes((String)map.get("notes"));
		}
		// Set only after every column has been copied, so it is true only on a complete load.
		isData = true;
	}

	/**                                                              */
	/** 分類コードを取得します                                       */
	/**                                                              */
	@Override
	public String getCategoryCode() {
		return cat_cd;
	}

	/**                                                              */
	/** 分類コードを設定します                                       */
	/**                                                              */
	private void setCategoryCode(String cat_cd) {
		this.cat_cd = cat_cd;
	}

	/**                                                              */
	/** 分類名を取得します	                                          */
	/**                                                              */
	@Override
	public String getCategoryName() {
		return cat_name;
	}

	/**                                                              */
	/** 分類名を設定します			                                  */
	/**                                                              */
	@Override
	public void setCategoryName(String cat_name) throws IllegalArgumentException {
		// Rejects null and zero-length names with IllegalArgumentException, leaving the old name
		// in place.
		if((cat_name == null) || (cat_name.length() == 0)){
			throw new IllegalArgumentException();
		}
		this.cat_name = cat_name;
	}

	/**                                                              */
	/** 備考を取得します				                              */
	/**                                                              */
	@Override
	public String getCategoryNotes() {
		return notes;
	}

	/**                                                              */
	/** 備考を設定します				                              */
	/**                                                              */
	@Override
	public void setCategoryNotes(String  notes) {
		this.notes = notes;
	}
}
