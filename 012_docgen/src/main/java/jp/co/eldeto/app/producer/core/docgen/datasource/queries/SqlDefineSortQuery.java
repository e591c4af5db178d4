/*
 * Supplies a DAO's sort-definition table as an ODA result set with a flag column, a column-name
 * column and a sort-order column. The DAO comes from the preset component or from the workspace
 * file named by the query text. The result set lists one row per column of the DAO's default ORDER
 * BY clause. When there is no clause, or the clause has no columns, it lists a single placeholder
 * row flagged false. The flag is read through getBoolean and the two text columns through
 * getString.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.ResourceUtil;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.dao.OrderByClause;
import jp.co.eldeto.app.producer.core.model.dao.OrderByOutputColumn;

import org.eclipse.core.resources.IFile;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;
import org.eclipse.emf.common.util.EList;

/**
 * SQL定義＿ソート定義 <br>
 * 
 */


public class SqlDefineSortQuery extends AbstractSqlDefineQuery {

	/**
	 * データソースカラム定義 名称：カラムタイプ
	 */
	private static final List<Column> COLUMNS = Arrays.asList(
			new Column("ソート条件有無", Types.BOOLEAN),
			new Column("カラム名", Types.CHAR),
			new Column("ソート順", Types.CHAR));

	@Override
	public IResultSet executeQuery() throws OdaException {

		// A component set on the query takes priority over the query text.
		if (this.daoComponent != null) {
			return new SqlDefineSortResultSet(this.daoComponent);
		} else if (this.queryText == null || this.queryText.length() == 0) {
			// クエリテキストが無い場合は空の結果セット
			return new SqlDefineSortResultSet();
		} else {
			// クエリテキストのパスからDAOファイルを読み込む
			IFile file = ResourceUtil.getWorkspaceFile(this.queryText);
			DAOComponent dao = ComponentUtil.loadDaoFile(file);
			return new SqlDefineSortResultSet(dao);
		}
	}

	@Override
	public IResultSetMetaData getMetaData() throws OdaException {
		return new ResultSetMetaData(COLUMNS);
	}

	/**
	 * Rows are built once in the constructor, and the row count is set from how many there are.
	 */
	private static class SqlDefineSortResultSet extends AbstractResultSet {

		/** 行データ分のリスト */
		private List<InterfaceTableItem> interfaceList = new ArrayList<InterfaceTableItem>();

		/**
		 * アイテム格納クラス
		 * 
		 */
		public static class InterfaceTableItem {
			Boolean sortFlag;
			String columnName;
			String sortName;

			InterfaceTableItem(Boolean sortFlag, String columnName, String sortName) {
				this.sortFlag = sortFlag;
				this.columnName = columnName;
				this.sortName = sortName;
			}
		}

		SqlDefineSortResultSet() {
			super(COLUMNS);
		}

		SqlDefineSortResultSet(DAOComponent daoComponent) throws OdaException {
			super(COLUMNS);
			// リストへのアイテム追加
			addInterface(daoComponent);
			// DataSourceに渡すリストの件数をレコード数に設定する。
			setMaxRows(this.interfaceList.size());
		}

		/**
		 * リストへのアイテム追加
		 */
		private void addInterface(DAOComponent daoComponent) {

			// The dash placeholders survive only in the no-sort row; each sort row overwrites them
			// with real values.
			Boolean sortFlag = null;
			// （指定無し時にセットされる文字列）
			String columnName = "-";
			String sortName = "-";

			// Without an ORDER BY clause the result is exactly one row: false, "-", "-".
			if (daoComponent.hasOrderByClause()) {
				OrderByClause order = daoComponent.getDefaultOrderByClause();
				EList<OrderByOutputColumn> outputColumns = order.getOrderByOutputColumns();

				if (outputColumns.size() > 0) {
					// Each clause column adds one row in clause order with its output column's
					// name and ordering type name, so two sort columns give two rows, both flagged
					// true.
					for (OrderByOutputColumn orderByColumn : order.getOrderByOutputColumns()) {
						sortFlag = true;
						sortName = orderByColumn.getOrderingType().getName();
						columnName = orderByColumn.getOutputColumn().getColumnName();
						this.interfaceList.add(new InterfaceTableItem(sortFlag, columnName, sortName));
					}

				} else {
					// A clause with no columns is treated like no clause: one false row with
					// dashes.
					sortFlag = false;
					this.interfaceList.add(new InterfaceTableItem(sortFlag, columnName, sortName));
				}
			} else {
				sortFlag = false;
				this.interfaceList.add(new InterfaceTableItem(sortFlag, columnName, sortName));
			}
		}

		@Override
		public String getString(int index) throws OdaException {
			// Only indexes 2 and 3 are text; index 1 is the BOOLEAN column and must be read
			// through getBoolean.
			InterfaceTableItem item = this.interfaceList.get(getRow());
			switch (index) {
			case 2:
				return item.columnName;
			case 3:
				return item.sortName;
			default:
				throw new UnsupportedOperationException();
			}
		}

		@Override
		public boolean getBoolean(int index) throws OdaException {

			InterfaceTableItem item = this.interfaceList.get(getRow());
			switch (index) {
			case 1:
				// Every row added sets sortFlag to true or false first, so it always has a value
				// when returned here.
				return item.sortFlag;
			default:
				throw new UnsupportedOperationException();
			}
		}
	}
}
