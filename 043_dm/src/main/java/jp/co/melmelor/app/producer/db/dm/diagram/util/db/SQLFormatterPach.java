/*
 * Post-processes SQL already formatted by BlancoSqlFormatter. Each token of the input is split
 * again on " (" and the pieces are rejoined. A piece after AND or OR starts a new line, indented
 * by the whitespace that came with the operator.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.util.db;

import blanco.commons.sql.format.BlancoSqlFormatter;
import blanco.commons.sql.format.BlancoSqlRule;

import jp.co.eldeto.app.producer.core.util.StringUtil;

public class SQLFormatterPach {


	public static String LINE_SEP = System.getProperty("line.separator");

	/**
	 * BlancoSqlFormatterで整形したSQLの AND / OR 周りの改行とインデントを補正する。
	 * @param sql 整形済みSQL
	 * @return 補正後のSQL
	 */
	public static String format( final String sql ){
		StringBuffer sb = new StringBuffer(sql.length());
		MyTokenizer t = new MyTokenizer(sql);
		String token = null;
		while( (token = t.nextToken()) != null){
			MyTokenizer t2 = new MyTokenizer(token," (");
			String token2 = null;
			// "dummy" is non-blank and is not an operator, so the first piece is appended with no
			// leading space.
			String pre2 = "dummy";
			while( (token2 = t2.nextToken()) != null){
				if( pre2.trim().length() == 0  ){
					sb.append(" " + token2);
				} else {
					String word = pre2.trim();
					// After a word ending in "=" or "IN", the next piece gets a single space.
					if( word.endsWith("=") || (word.endsWith("IN") ) ){
						sb.append(" " + token2);
					} else if( "AND".equals(word) || "OR".equals(word) ){
						sb.append(LINE_SEP);
						// For example, a previous piece "  AND" gives word "AND" and an indent of
						// 5 - 3 = 2.
						sb.append(StringUtil.indent(token2,pre2.length() - word.length()));
					} else {
						sb.append(token2);
					}
				}
				pre2 = token2;
			}
			// A line separator is added after each outer token.
			sb.append(LINE_SEP);
		}
		return sb.toString();
	}

	/**
	 * Manual check that prints the SQL before and after this correction.
	 */
	public static void main(String[] args) {

		String str= "select count (*) A   from tbl A where (a like 2 OR  val = 1)  and  val = 2 and val between 1 AND 10";
		test(str);

	}



	private static void test(String str) {
		try {
			BlancoSqlFormatter sf = new BlancoSqlFormatter(new BlancoSqlRule());
			String sql2 = sf.format(str);
			System.out.println(sql2);
			sql2 = SQLFormatterPach.format(sql2);
			System.out.println(sql2);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


}
