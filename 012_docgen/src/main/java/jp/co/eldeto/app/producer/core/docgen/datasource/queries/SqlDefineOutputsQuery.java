/*
 * Supplies the rows of the output-attribute table for one DAO's interface definition as an ODA
 * result set. The DAO comes from the preset component or from the workspace file named in the
 * query text, and its producer ID drives the domain lookups. One row is built per output column of
 * a DAO in the COMPLETE state, combining the column's names and SQL with details from the matching
 * domain model. All rows are built in the constructor, and getString reads them by the current
 * row.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.ResourceUtil;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponentState;
import jp.co.eldeto.app.producer.core.model.dao.OutputColumn;

import org.eclipse.core.resources.IFile;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;
import org.eclipse.emf.common.util.EList;

/**
 * インターフェース定義＿OUT属性定義 <br>
 * 
 */

public class SqlDefineOutputsQuery extends AbstractSqlDefineQuery {

	@Override
	public IResultSet executeQuery() throws OdaException {
		// producerId comes from the preset component here and from the loaded DAO in the file
		// branch, so it always belongs to the DAO being listed.
		String producerId = this.daoComponent == null ? null : this.daoComponent.getProducerId();
		if (this.daoComponent != null) {
			return new SqlDefineOutputResultSet(this.daoComponent, producerId);
		} else if (this.queryText == null || this.queryText.length() == 0) {
			// クエリテキストが無い場合は空の結果セット
			return new SqlDefineOutputResultSet();
		} else {
			// クエリテキストのパスからDAOファイルを読み込む
			IFile file = ResourceUtil.getWorkspaceFile(this.queryText);
			DAOComponent dao = ComponentUtil.loadDaoFile(file);
			return new SqlDefineOutputResultSet(dao, dao.getProducerId());
		}
	}

	@Override
	public IResultSetMetaData getMetaData() throws OdaException {
		// Uses the result set's own static COLUMNS, so the metadata matches the seven columns
		// getString serves.
		return new ResultSetMetaData(SqlDefineOutputResultSet.COLUMNS);
	}

	private static class SqlDefineOutputResultSet extends AbstractResultSet {

		/**
		 * データソースカラム定義 名称：カラムタイプ
		 */
		public static final List<Column> COLUMNS = Arrays.asList(
				new Column("論理項目名", Types.CHAR),
				new Column("物理項目名", Types.CHAR),
				new Column("論理データ型", Types.CHAR),
				new Column("物理データ型", Types.CHAR),
				new Column("カラム名", Types.CHAR),
				new Column("ドメイン名", Types.CHAR),
				new Column("取得カラム", Types.CHAR));

		/** 行データ分のリスト */
		private List<InterfaceTableItem> interfaceList = new ArrayList<InterfaceTableItem>();

		/**
		 * インターフェースアイテム格納クラス
		 */
		public static class InterfaceTableItem {
			String locigalItemName;
			String pysicalItemName;
			String locigalDataType;
			String pysicalDataType;
			String columnName;
			String domainName;
			String getColumnSQL;

			/**
			 * Parameters follow the COLUMNS order.
			 */
			InterfaceTableItem(String locicalItemName,
					String pysicalItemName,
					String locicalDataType,
					String pysicalDataType,
					String columnName,
					String domainName,
					String getColumnSQL) {
				this.locigalItemName = locicalItemName;
				this.pysicalItemName = pysicalItemName;
				this.locigalDataType = locicalDataType;
				this.pysicalDataType = pysicalDataType;
				this.columnName = columnName;
				this.domainName = domainName;
				this.getColumnSQL = getColumnSQL;
			}
		}

		/**
		 * Used when there is no query text; no rows are added.
		 */
		SqlDefineOutputResultSet() {
			super(COLUMNS);
		}

		SqlDefineOutputResultSet(DAOComponent component, String producerId)
				throws OdaException {
			super(COLUMNS);

			// Rows must be built before setMaxRows, which takes its count from the list size.
			addInterface(component, producerId);

			// DataSourceに渡すリストの件数をレコード数に設定する
			setMaxRows(this.interfaceList.size());
		}

		/**
		 * データソースへ渡すリストアイテムの追加
		 * @param component DAOコンポーネント
		 * @param producerId ID
		 */
		private void addInterface(DAOComponent component, String producerId) {
			// Any state other than COMPLETE leaves the list empty, giving zero rows.
			if (component.getState().getValue() == DAOComponentState.COMPLETE_VALUE) {
				String physicalName;
				String columnName = "";
				String getColumnName = "";
				DomainModel domainModel;

				EList<OutputColumn> outputs = component.getOutputColumns();
				for (OutputColumn output : outputs) {
					physicalName = output.getColumnValiableName();
					// The column name and SQL are passed through checkString before storing; the
					// physical name is stored as read and also keys the domain lookup.
					columnName = ResultSetUtil.checkString(output.getColumnName());
					// The retrieved-column field is the column's SQL, passed through checkString too.
					getColumnName = ResultSetUtil.checkString(output.getSql());

					// The lookup by variable name and producer ID supplies the logical name,
					// logical data type, column data type and domain name.
					domainModel = ResultSetUtil.getIDomain(physicalName, producerId);
					// The fourth argument, shown as the physical data type column, is filled from
					// the domain's column data type.
					this.interfaceList.add(new InterfaceTableItem(domainModel.getLogicalName(),
									physicalName,
									domainModel.getLogicalDataType(),
									domainModel.getColumnDataType(),
									columnName,
									domainModel.getDomainName(),
									getColumnName));

				}
			}
		}

		@Override
		public String getString(int index) throws OdaException {
			// getRow() indexes interfaceList directly, so rows follow the DAO's output column
			// order.
			InterfaceTableItem item = this.interfaceList.get(getRow());
			// Indexes are 1-based and match COLUMNS; anything outside 1 to 7 throws.
			switch (index) {
			case 1:
				return item.locigalItemName;
			case 2:
				return item.pysicalItemName;
			case 3:
				return item.locigalDataType;
			case 4:
				return item.pysicalDataType;
			case 5:
				return item.columnName;
			case 6:
				return item.domainName;
			case 7:
				return item.getColumnSQL;

			default:
				throw new UnsupportedOperationException();
			}
		}
	}
}
