package jp.co.melmelor.app.producer.db.dm.diagram.util.db;

import blanco.commons.sql.format.BlancoSqlFormatter;
import blanco.commons.sql.format.BlancoSqlRule;

public class SQLFormatter {


	/**
	 * Line separator of the running platform, so the output line endings depend on the operating
	 * system.
	 */
	public static final String LINE_SEP = System.getProperty("line.separator");

	public static String convert(String preSql) {
		String source = preSql;

		StringBuffer sb = new StringBuffer();
		SQLTokenizer st = new SQLTokenizer(source);

		while(st.hasMoreElements()){

			String sql = (String)st.nextElement();
			// Empty tokens from the splitter are skipped, so blank statements add no empty lines.
			if (sql != null && sql.length() > 0 ){
				String formatted = formatSql(sql);
				sb.append(formatted.length() > 0 ? formatted : sql);
				sb.append(LINE_SEP);
			}
		}

		return sb.toString();
	}

	/**
	 * SQL文を整形する。失敗した場合は空文字を返す。
	 * @param preSql 整形前のSQL
	 * @return 整形後のSQL
	 */
	public static String formatSql(String preSql){

		// Any failure, including Errors, is only printed; the statement then becomes an empty
		// string, so convert keeps the statement unformatted.
		try{
			BlancoSqlFormatter sf = new BlancoSqlFormatter(new BlancoSqlRule());
			return SQLFormatterPach.format(sf.format(preSql));
		}catch (Throwable e) {
			e.printStackTrace();
		}
		return "";
	}

}
