/*
 * Builds a one-column ODA result set that lists a DAO component's SQL definition line by line,
 * each line prefixed with its 1-based number. executeQuery takes the DAO from the inherited
 * daoComponent or, failing that, loads it from the workspace file named by queryText, and passes
 * it to the nested result set. That result set builds all of its rows up front in its constructor.
 * getString then reads the row at the inherited current row position.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.ResourceUtil;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponentState;

import org.eclipse.core.resources.IFile;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;

/**
 *
 * SQL定義SQL一覧を取得するクエリ
 *
 */
public class SqlDefineSqlListQuery extends AbstractSqlDefineQuery {

	/** カラムの定義。 */
	private static final List<Column> COLUMNS = Arrays.asList(
			new Column("SQL定義", Types.CHAR)
			);

	/**
	 * SQL定義SQL一覧のクエリ結果を取得します。
	 *
	 */
	@Override
	public IResultSet executeQuery() throws OdaException {

		// An inherited daoComponent takes precedence over queryText; the text is only read when no
		// component is set.
		if (daoComponent != null) {
			return new SqlDefineSortResultSet(daoComponent);
		}

		// 引数が空の場合
		if (queryText == null || queryText.length() == 0) {
			// The no-argument result set never fills its list, so it holds no rows.
			return new SqlDefineSortResultSet();
		} else {
			// ワークスペース内のファイルを取得
			IFile file = ResourceUtil.getWorkspaceFile(queryText);
			DAOComponent dao = ComponentUtil.loadDaoFile(file);
			return new SqlDefineSortResultSet(dao);
		}
	}

	/**
	 * メタデータを取得します。
	 *
	 */
	@Override
	public IResultSetMetaData getMetaData() throws OdaException {
		return new ResultSetMetaData(COLUMNS);
	}

	private static class SqlDefineSortResultSet extends AbstractResultSet {
		/** SQL定義情報リスト */
		private ArrayList<SqlList> sqlList = new ArrayList<SqlList>();

		/* 行数分の情報を保持するためのクラス */
		private static class SqlList {
			/** SQL */
			String sql;

			SqlList(String sql) {
				this.sql = sql;
			}
		}

		/**
		 * 空のResultSetオブジェクトを作成します。
		 *
		 */
		SqlDefineSortResultSet() {
			super(COLUMNS);
		}

		SqlDefineSortResultSet(DAOComponent daoComponent) throws OdaException {
			super(COLUMNS);
			addInterface(daoComponent);
			// Runs after addInterface so the row limit equals the number of rows built; a state
			// that produces no rows gives a limit of zero.
			setMaxRows(sqlList.size());
		}

		private void addInterface(DAOComponent daoComponent) {
			// EMPTY_SQL or NOT_COMPLETE_EDIT_SQL yields one message row; NOT_COMPLETE_EDIT_INTERFACE
			// and anything below EMPTY_SQL yield no rows, and only states above
			// NOT_COMPLETE_EDIT_INTERFACE list the SQL.
			if (daoComponent.getState().getValue() == DAOComponentState.EMPTY_SQL_VALUE) {
				sqlList.add(new SqlList("SQL定義が設定されていません"));
			} else if (daoComponent.getState().getValue() == DAOComponentState.NOT_COMPLETE_EDIT_SQL_VALUE) {
				sqlList.add(new SqlList("SQL定義が正しく設定されていません"));
			} else if (daoComponent.getState().getValue() > DAOComponentState.NOT_COMPLETE_EDIT_INTERFACE_VALUE) {
				String sqlDefine = daoComponent.getSqlStatement();

				try {
					// readLine splits on \n, \r or \r\n and drops the terminator, so "SELECT
					// *\nFROM T" yields the rows "1    SELECT *" and "2    FROM T"; an empty
					// statement yields no rows, and a trailing line break adds no extra row.
					StringReader stReader = new StringReader(sqlDefine);
					BufferedReader inBuffer = new BufferedReader(stReader);

					String line;
					int lineNumber=1;
					while (( line = inBuffer.readLine() ) != null) {
						StringBuffer sb = new StringBuffer();
						sb.append(String.valueOf(lineNumber));
						sb.append("    ");
						sb.append(line);

						String sql = sb.toString();
						sqlList.add(new SqlList(sql));

						lineNumber++;
					}

					//ストリームを閉じる
					stReader.close();
					inBuffer.close();
				} catch(IOException e) {
					System.out.print("EXCEPTION:"+e);
				}
			}
		}

		@Override
		public String getString(int index) throws OdaException {
			// Column 1 is the only column; any other index throws UnsupportedOperationException.
			SqlList sql = sqlList.get(getRow());
			switch(index) {
			case 1:
				return sql.sql;
			default:
				throw new UnsupportedOperationException();
			}
		}
	}

}
