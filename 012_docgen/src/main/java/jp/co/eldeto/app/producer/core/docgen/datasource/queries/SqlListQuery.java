/*
 * Builds a three-column ODA result set with one row per DAO component: its ID, its SQL statement
 * after SQLUtil.trimSql, and the names of the tables in its CRUD description. setupFromContext
 * reads the components from a list stored in the context map under DAO_COMPONENT; without that
 * list, the single DAO file named by queryText is loaded instead. The nested result set copies
 * everything into row objects in its constructor. getString indexes those objects by the inherited
 * current row.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.ResourceUtil;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.fc.Table;
import jp.co.eldeto.app.producer.core.util.sql.SQLUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;
import org.eclipse.emf.common.util.EList;

/**
 *
 * SQL一覧を取得するクエリ
 *
 */
public class SqlListQuery extends AbstractQuery {

	/** カラムの定義。 */
	private static final List<Column> COLUMNS = Arrays.asList(
			new Column("DAOID", Types.CHAR),
			new Column("SQL定義", Types.CHAR),
			new Column("テーブル名", Types.CHAR)
			);

	/** コンテキストから取得するオブジェクトのキー */
	public static final String DAO_COMPONENT = SqlListQuery.class.getName() + ".daoComponent";

	/** DAOコンポーネント */
	private ArrayList<DAOComponent> daoComponents = null;

	/**
	 * {@inheritDoc}
	 */
	@Override
	@SuppressWarnings("unchecked")
	protected void setupFromContext(Map<String, Object> context) {

		// The value stored under DAO_COMPONENT must be an ArrayList of DAOComponent, or the cast
		// throws ClassCastException; a missing key leaves the field null and defers to queryText.
		daoComponents = (ArrayList<DAOComponent>) context.get(DAO_COMPONENT);
	}

	/**
	 * SQL一覧のクエリ結果を取得します。
	 *
	 */
	@Override
	public IResultSet executeQuery() throws OdaException {
		try {


			if (daoComponents != null) {
				return new SqlListResultSet(daoComponents);
			}

			// 引数が空の場合
			if (queryText == null || queryText.length() == 0) {
				return new SqlListResultSet();
			} else {
				// ワークスペース内のファイルを取得
				IFile file = ResourceUtil.getWorkspaceFile(queryText);
				DAOComponent component = ComponentUtil.loadDaoFile(file);
				// The loaded component is kept in daoComponents, so later executeQuery calls on
				// this query reuse it and no longer look at queryText.
				daoComponents = new ArrayList<>();
				daoComponents.add(component);
				return new SqlListResultSet(daoComponents);
			}
		} catch (RuntimeException e) {
			// Runtime failures, such as those from loading the file, are logged and then rethrown
			// unchanged.
			e.printStackTrace();
			throw e;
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

	private static class SqlListResultSet extends AbstractResultSet {

		/**
		 * DAOリスト一覧のリスト
		 */
		private List<DaoList> daoList = new ArrayList<>();

		/*
		 * 各DAO情報を保持するクラス
		 */
		private static class DaoList {
			/** DAOID */
			String daoId;
			/** SQL定義 */
			String sqlDefine;
			/** テーブル名 */
			String tableName;

			DaoList(String daoId, String sqlDefine, String tableName) {
				this.daoId = daoId;
				this.sqlDefine = sqlDefine;
				this.tableName = tableName;
			}
		}

		/**
		 * 空のResultSetオブジェクトを作成します。
		 *
		 */
		SqlListResultSet() {
			super(COLUMNS);
		}

		SqlListResultSet(ArrayList<DAOComponent> daoComponents) throws OdaException {
			super(COLUMNS);

			if (daoComponents != null) {
				for (DAOComponent dao : daoComponents) {
					String daoId = dao.getId();
					String sqlDefine = SQLUtil.trimSql(dao.getSqlStatement());
					String tableName = "";
					if (dao.getCurdDescription() != null) {
						EList<Table> tables = dao.getCurdDescription().getTables();

						// Each table name is followed by a line break, so tables A and B give
						// "A\nB\n"; with no CRUD description or no tables, the value stays an
						// empty string.
						if (tables.size() > 0) {
							StringBuffer sb = new StringBuffer();
							for (Table table : tables) {
								sb.append(table.getTableName());
								sb.append("\n");
							}
							tableName = sb.toString();
						}
					}
					daoList.add(new DaoList(daoId, sqlDefine, tableName));
				}
			}
			setMaxRows(daoList.size());
		}

		@Override
		public String getString(int index) throws OdaException {
			switch (index) {
			case 1:
				return getDaoComponent().daoId;
			case 2:
				return getDaoComponent().sqlDefine;
			case 3:
				return getDaoComponent().tableName;
			default:
				throw new UnsupportedOperationException();
			}
		}

		/**
		 * 現在のrowに該当するDAOListオブジェクトを返します
		 * @return DaoList DAO情報
		 * @throws OdaException
		 */
		private DaoList getDaoComponent() throws OdaException {
			// Looks up the entry at getRow(); getString calls this separately for each column of
			// the same row.
			return daoList.get(getRow());
		}
	}
}
