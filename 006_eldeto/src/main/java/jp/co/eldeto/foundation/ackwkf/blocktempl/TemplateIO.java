/*
 * Copies the three approval-route template tables to and from one plain-text document. exportData
 * walks b_m_ack_rt_info_tpl by tpl_cd and writes, for each template, its info row, its
 * b_m_ack_blk_tpl rows and its b_m_ack_rt_tpl rows as three sections. importData turns CRLF into
 * LF, reads three sections per template through nextSection, splits them with separator, and
 * inserts each row with the inherited user code and record date. The column order export writes
 * must match the order each set_ method reads, and values must not contain tabs or newlines, which
 * would be read as separators.
 */
package jp.co.eldeto.foundation.ackwkf.blocktempl;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import jp.co.eldeto.foundation.ackwkf.WorkFlow;
import jp.co.eldeto.foundation.database.DbsConnection;

/**
 * 稟議テンプレート情報をタブ・改行区切りのテキストで出力・取込するクラス <br/>
 * ＊＊＊使い方＊＊＊
 * 
 * String data = templateio.exportData(con); //データ出力
 * <ul>
 * <li>カラムはタブ、行は改行、テーブルは改行2つ、テンプレートは改行3つで区切る</li>
 * <li>取込時はCRLFを改行に変換する</li>
 * </ul>
 * <p/>
 * TemplateIO templateio = new TemplateIO(connectID);
 * <p/>
 * templateio.importData(data, con, isTran); //データインポート
 * <p/>
 * isTran が false の場合、コミットは呼び出し側が行うこと
 * <p/>
 */
public class TemplateIO extends WorkFlow {
	/**
	 * These separators nest. DATA_SEP is three newlines and TABL_SEP is two. Import reads the
	 * three sections of each template in order, the first two up to TABL_SEP and the last up to
	 * DATA_SEP, so an empty section keeps its place.
	 */
	private static String CLMN_SEP = "\t"; // カラムセパレータ（カラムとカラムをわける）
	private static String NEW_LINE = "\n"; // 行と行をわける
	private static String TABL_SEP = NEW_LINE + NEW_LINE; // テーブルとテーブルをわける
	private static String DATA_SEP = TABL_SEP + NEW_LINE; // データとデータをわける
	private static String ILLEGAL_SEP = "\r\n"; // 取込時に NEW_LINE へ置き換える改行

	private String GROUP_ID;

	public TemplateIO(String connectID) {
		super();

		this.GROUP_ID = connectID;
	}

	/**
	* 稟議テンプレート情報をSQLデータ全部取り出す
	*/
	public String exportData(DbsConnection con) throws SQLException {
		StringBuffer sb = new StringBuffer();

		String strSql = "SELECT tpl_cd,name,cat_cd,record_user_cd,record_date FROM b_m_ack_rt_info_tpl ORDER BY tpl_cd";
		List info = con.select(strSql);
		Iterator infoItr = info.iterator();
		while (infoItr.hasNext()) {
			Map map = (Map) infoItr.next();
			String tpl_cd = (String) map.get("tpl_cd");
			String name = (String) map.get("name");
			String cat_cd = (String) map.get("cat_cd");
			// SQL 文字列リテラル用に単一引用符をエスケープする
			String tpl_cd_sql = String.valueOf(tpl_cd).replace("'", "''");
			// A null column is written as nothing between two tabs, so import reads it back as an
			// empty string, not null.
			if (tpl_cd != null)
				sb.append(tpl_cd);
			sb.append(CLMN_SEP);
			if (name != null)
				sb.append(name);
			sb.append(CLMN_SEP);
			if (cat_cd != null)
				sb.append(cat_cd);
			sb.append(TABL_SEP);

			strSql =
				"SELECT tpl_cd,blk_cd,ack_type,before_cd,after_cd,candidate_type,candidate_cd,ack_user_cd,ack_term,comp_zone,ack_path,comp_attribute,end_flg,official_zone,record_date,record_user_cd FROM b_m_ack_blk_tpl ";
			strSql += "WHERE tpl_cd='" + tpl_cd_sql + "'";
			strSql += "ORDER BY blk_cd asc";
			List blk = con.select(strSql);
			Iterator blkItr = blk.iterator();
			int idx = 0;
			while (blkItr.hasNext()) {
				map = (Map) blkItr.next();
				String blk_cd = (String) map.get("blk_cd");
				String ack_type = (String) map.get("ack_type");
				String ack_user_cd = (String) map.get("ack_user_cd");
				String candidate_type = (String) map.get("candidate_type");
				String candidate_cd = (String) map.get("candidate_cd");
				String before_cd = (String) map.get("before_cd");
				String after_cd = (String) map.get("after_cd");
				// ack_term arrives as a Double and is written as its truncated int, so 30.0
				// becomes "30"; null becomes an empty field, which import stores as 0.
				String ack_term =
					map.get("ack_term") != null
						? String.valueOf(((Double) map.get("ack_term")).intValue())
						: "";
				String ack_path = (String) map.get("ack_path");
				String end_flg = (String) map.get("end_flg");

				String comp_zone = (String) map.get("comp_zone");
				String comp_attribute = (String) map.get("comp_attribute");
				String official_zone = (String) map.get("official_zone");

				// The newline goes between rows only, never after the last one, so no stray
				// newline lands at the start of the next section.
				if (idx++ > 0)
					sb.append(NEW_LINE);
				// ack_user_cd is written right after ack_type, not in SELECT order;
				// set_b_m_ack_blk_tpl reads the columns in this same order.
				if (tpl_cd != null)
					sb.append(tpl_cd);
				sb.append(CLMN_SEP);
				if (blk_cd != null)
					sb.append(blk_cd);
				sb.append(CLMN_SEP);
				if (ack_type != null)
					sb.append(ack_type);
				sb.append(CLMN_SEP);
				if (ack_user_cd != null)
					sb.append(ack_user_cd);
				sb.append(CLMN_SEP);
				if (candidate_type != null)
					sb.append(candidate_type);
				sb.append(CLMN_SEP);
				if (candidate_cd != null)
					sb.append(candidate_cd);
				sb.append(CLMN_SEP);
				if (before_cd != null)
					sb.append(before_cd);
				sb.append(CLMN_SEP);
				if (after_cd != null)
					sb.append(after_cd);
				sb.append(CLMN_SEP);
				if (ack_term != null)
					sb.append(ack_term);
				sb.append(CLMN_SEP);
				if (ack_path != null)
					sb.append(ack_path);
				sb.append(CLMN_SEP);
				if (end_flg != null)
					sb.append(end_flg);
				sb.append(CLMN_SEP);
				if (comp_zone != null)
					sb.append(comp_zone);
				sb.append(CLMN_SEP);
				if (comp_attribute != null)
					sb.append(comp_attribute);
				sb.append(CLMN_SEP);
				if (official_zone != null)
					sb.append(official_zone);
			}

			sb.append(TABL_SEP);

			strSql =
				"SELECT tpl_cd,blk_cd,next_blk_cd,record_user_cd,record_date FROM b_m_ack_rt_tpl ";
			strSql += "WHERE tpl_cd='" + tpl_cd_sql + "'";
			strSql += "ORDER BY blk_cd,next_blk_cd asc";
			List rte = con.select(strSql);
			Iterator rteItr = rte.iterator();
			idx = 0;
			while (rteItr.hasNext()) {
				map = (Map) rteItr.next();
				String blk_cd = (String) map.get("blk_cd");
				String next_blk_cd = (String) map.get("next_blk_cd");

				if (idx++ > 0)
					sb.append(NEW_LINE);
				if (tpl_cd != null)
					sb.append(tpl_cd);
				sb.append(CLMN_SEP);
				if (blk_cd != null)
					sb.append(blk_cd);
				sb.append(CLMN_SEP);
				if (next_blk_cd != null)
					sb.append(next_blk_cd);
			}

			// DATA_SEP also ends the last template. Import stops at the end of the text, so
			// import sees no extra template.
			sb.append(DATA_SEP);
		}
		return (sb.toString());
	}

	/**
	* 出力された稟議テンプレート情報をテーブルに取り込む
	*/
	public void importData(String exp_data, DbsConnection con, boolean isTran)
		throws SQLException {
		// Without this step, text with CRLF line ends would contain no TABL_SEP or DATA_SEP at
		// all, and the whole text would be read as one section.
		String str = chgNewLine(exp_data);
		// A one-element array lets nextSection hand the advanced read position back to this loop.
		int[] pos = new int[] { 0 };
		try {
			if (isTran)
				con.transaction();

			// Each pass reads exactly one template's info, block and route sections. The loop ends
			// when the trailing DATA_SEP of the last template moves the position to the end of the
			// text.
			while (pos[0] < str.length()) {
				// If a template chunk has fewer than three sections, nextSection throws
				// NoSuchElementException. Runtime exceptions are also rolled back below.
				set_b_m_ack_rt_info_tpl(nextSection(str, pos, TABL_SEP), con);
				set_b_m_ack_blk_tpl(nextSection(str, pos, TABL_SEP), con);
				set_b_m_ack_rt_tpl(nextSection(str, pos, DATA_SEP), con);
			}
			if (isTran)
				con.commit();
		} catch (SQLException e) {
			if (isTran)
				con.rollback();
			throw e;
		} catch (RuntimeException e) {
			if (isTran)
				con.rollback();
			throw e;
		}
	}

	/**
	 * Returns the text from pos[0] up to the next delim, or to the end if there is none, and moves
	 * pos[0] past the delimiter, clamped to the length. For example, "A\n\nB" at pos 0 with
	 * TABL_SEP gives idx 1, returns "A" and sets pos to 3.
	 */
	private String nextSection(String sSrc, int[] pos, String delim) {
		int start = pos[0];
		if (start >= sSrc.length())
			throw new NoSuchElementException();
		int idx = sSrc.indexOf(delim, start);
		if (idx == -1)
			idx = sSrc.length();
		pos[0] = Math.min(idx + delim.length(), sSrc.length());
		return sSrc.substring(start, idx);
	}

	/**
	 * An empty info section inserts nothing. Exactly three columns are read: fewer throw
	 * NoSuchElementException and extra ones are ignored.
	 */
	private void set_b_m_ack_rt_info_tpl(String record, DbsConnection con)
		throws SQLException {
		if (record.length() == 0)
			return;
		Iterator clumns = separator(record, CLMN_SEP);
		Map map = new HashMap();
		map.put("tpl_cd", (String) clumns.next());
		map.put("name", (String) clumns.next());
		map.put("cat_cd", (String) clumns.next());
		// The record user and date come from inherited WorkFlow methods, not from the exported
		// text.
		map.put("record_user_cd", getUserCode());
		map.put("record_date", getRecordDate());
		con.insert("b_m_ack_rt_info_tpl", map);
	}

	private void set_b_m_ack_blk_tpl(String record, DbsConnection con) throws SQLException {
		if (record.length() == 0)
			return;
		Iterator records = separator(record, NEW_LINE);
		// One map is reused for every row. Each row overwrites all fourteen column keys, while the
		// two record keys stay the same.
		Map map = new HashMap();
		map.put("record_user_cd", getUserCode());
		map.put("record_date", getRecordDate());
		while (records.hasNext()) {
			Iterator clumns = separator((String) records.next(), CLMN_SEP);
			map.put("tpl_cd", (String) clumns.next());
			map.put("blk_cd", (String) clumns.next());
			map.put("ack_type", (String) clumns.next());
			map.put("ack_user_cd", (String) clumns.next());
			map.put("candidate_type", (String) clumns.next());
			map.put("candidate_cd", (String) clumns.next());
			map.put("before_cd", (String) clumns.next());
			map.put("after_cd", (String) clumns.next());
			// An empty ack_term is stored as 0; a non-numeric one throws NumberFormatException,
			// which importData handles like any other runtime failure.
			String ack_term = (String) clumns.next();
			map.put(
				"ack_term",
				ack_term.length() > 0 ? new Integer(ack_term) : new Integer(0));
			map.put("ack_path", (String) clumns.next());
			map.put("end_flg", (String) clumns.next());

			map.put("comp_zone", (String) clumns.next());
			map.put("comp_attribute", (String) clumns.next());
			map.put("official_zone", (String) clumns.next());

			con.insert("b_m_ack_blk_tpl", map);
		}
	}

	private void set_b_m_ack_rt_tpl(String record, DbsConnection con) throws SQLException {
		if (record.length() == 0)
			return;
		// Each line of the route section is one link from blk_cd to next_blk_cd, read as exactly
		// three columns.
		Iterator records = separator(record, NEW_LINE);
		Map map = new HashMap();
		map.put("record_user_cd", getUserCode());
		map.put("record_date", getRecordDate());
		while (records.hasNext()) {
			Iterator clumns = separator((String) records.next(), CLMN_SEP);
			map.put("tpl_cd", (String) clumns.next());
			map.put("blk_cd", (String) clumns.next());
			map.put("next_blk_cd", (String) clumns.next());
			con.insert("b_m_ack_rt_tpl", map);
		}
	}

	/**
	 * Splits sSrc at every delim and keeps empty pieces. Tracing "a\tb\t" with a tab gives "a",
	 * then "b", leaving start at 4; no tab remains and start equals the length, but length-1 (3)
	 * equals start-1 (3), so a final "" is added, which keeps a trailing empty column such as
	 * official_zone.
	 */
	private Iterator separator(String sSrc, String delim) {
		List ary = new ArrayList();
		int idx = 0;
		int start = 0;
		while (true) {
			idx = sSrc.indexOf(delim, start);
			if (idx == -1) {
				if (sSrc.length() > start)
					ary.add(sSrc.substring(start));
				else if (sSrc.length() - 1 == start - delim.length())
					ary.add("");
				break;
			}
			ary.add(sSrc.substring(start, idx));
			start = idx + delim.length();
		}
		return (ary.iterator());
	}

	/**
	 * Replaces every CRLF with LF and returns the input itself when it has none, so "a\r\nb"
	 * becomes "a\nb"; a lone CR is left as it is.
	 */
	private String chgNewLine(String sSrc) {
		StringBuffer sb = new StringBuffer();
		int idx = 0;
		int start = 0;

		while (true) {
			idx = sSrc.indexOf(ILLEGAL_SEP, start);
			if (idx == -1) {
				if (start == 0) {
					return sSrc;
				} else {
					if (sSrc.length() > start)
						sb.append(sSrc.substring(start));
					break;
				}
			}
			sb.append(sSrc.substring(start, idx));
			sb.append(NEW_LINE);
			start = idx + ILLEGAL_SEP.length();
		}

		return sb.toString();
	}

	/**
	 * Deletes every row of all three template tables. importData only inserts, so calling this
	 * first leaves only the imported templates. With isTran true, the three deletes commit
	 * together or are rolled back on SQLException.
	 */
	public void removeAllData(DbsConnection con, boolean isTran) throws SQLException {
		try {
			if (isTran)
				con.transaction();
			con.execute("delete from b_m_ack_rt_info_tpl");
			con.execute("delete from b_m_ack_blk_tpl");
			con.execute("delete from b_m_ack_rt_tpl");
			if (isTran)
				con.commit();
		} catch (SQLException e) {
			if (isTran)
				con.rollback();
			throw e;
		}
	}
}
