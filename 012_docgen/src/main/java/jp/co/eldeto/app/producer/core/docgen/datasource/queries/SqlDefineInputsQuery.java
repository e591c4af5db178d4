/*
 * Supplies the rows of the input-attribute table for one DAO's interface definition as an ODA
 * result set. executeQuery takes the DAO from the component already set on the query, or loads it
 * from the workspace file whose path is the query text, and hands it to the nested result set with
 * its producer ID. That result set builds one row per input column of a DAO in the COMPLETE state,
 * looking up domain details by the column's variable name. All rows are built up front, so
 * getString only reads from the stored list by the current row. getMetaData and the result set
 * share one twelve-column definition, so column indexes always match positions in COLUMNS.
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
import jp.co.eldeto.app.producer.core.model.dao.InputColumn;
import jp.co.eldeto.app.producer.core.model.dao.PreparedStatementRuntimeOptionType;

import org.eclipse.core.resources.IFile;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;
import org.eclipse.emf.common.util.EList;

/**
 * インターフェース定義＿IN属性定義 <br>
 * 
 */

public class SqlDefineInputsQuery extends AbstractSqlDefineQuery {

	@Override
	public IResultSet executeQuery() throws OdaException {
		// producerId is taken only from the preset component; the file branch reads it from the
		// loaded DAO instead, so domain lookups always use the ID of the DAO being listed.
		String producerId = this.daoComponent == null ? null : this.daoComponent.getProducerId();
		if (this.daoComponent != null) {
			return new SqlDefineIuputResultSet(this.daoComponent, producerId);
		} else if (this.queryText == null || this.queryText.length() == 0) {
			// クエリテキストが無い場合は空の結果セット
			return new SqlDefineIuputResultSet();
		} else {
			// クエリテキストのパスからDAOファイルを読み込む
			IFile file = ResourceUtil.getWorkspaceFile(this.queryText);
			// The producer ID for domain lookups on this path comes from the DAO loaded here.
			DAOComponent dao = ComponentUtil.loadDaoFile(file);
			return new SqlDefineIuputResultSet(dao, dao.getProducerId());
		}
	}

	@Override
	public IResultSetMetaData getMetaData() throws OdaException {
		// Metadata is built from the same static list the result set passes to its superclass, so
		// the reported column count and types agree with what getString serves.
		return new ResultSetMetaData(SqlDefineIuputResultSet.COLUMNS);
	}

	/**
	 * Keeps every row in memory: the constructor builds the rows, the row count is set from how
	 * many there are, and reads index the list by the current row.
	 */
	private static class SqlDefineIuputResultSet extends AbstractResultSet {

		/**
		 * データソースカラム定義
		 * 名称：カラムタイプ
		 */
		public static final List<Column> COLUMNS = Arrays.asList(
				new Column("論理項目名", Types.CHAR),
				new Column("物理項目名", Types.CHAR),
				new Column("論理データ型", Types.CHAR),
				new Column("物理データ型", Types.CHAR),
				new Column("カラム名", Types.CHAR),
				new Column("カラムデータ型", Types.CHAR),
				new Column("カラムサイズ", Types.CHAR),
				new Column("カラムスケール", Types.CHAR),
				new Column("ドメイン名", Types.CHAR),
				new Column("実行値Null時動作", Types.CHAR),
				new Column("実行値Null時オプション", Types.CHAR),
				new Column("固定値", Types.CHAR));

		/** 行データ分のリスト */
		private List<InterfaceTableItem> interfaceList = new ArrayList<InterfaceTableItem>();

		/**
		 * インターフェースのリストアイテムクラス
		 * 
		 */
		private static class InterfaceTableItem {
			String locigalItemName;
			String pysicalItemName;
			String locigalDataType;
			String pysicalDataType;
			String columnName;
			String columnDataType;
			String columnSize;
			String columnScale;
			String domainName;
			String nullAction; //実行値 null 時の動作
			String nullOption; //実行値 null 時オプション
			String fixedValue; //固定値

			/**
			 * Parameters follow the COLUMNS order, which getString also follows when mapping an
			 * index to a field.
			 */
			InterfaceTableItem(String locigalItemName,
					String pysicalItemName,
					String locigalDataType,
					String pysicalDataType,
					String columnName,
					String columnDataType,
					String columnSize,
					String columnScale,
					String domainName,
					String nullAction,
					String nullOption,
					String fixedValue) {
				this.locigalItemName = locigalItemName;
				this.pysicalItemName = pysicalItemName;
				this.locigalDataType = locigalDataType;
				this.pysicalDataType = pysicalDataType;
				this.columnName = columnName;
				this.columnDataType = columnDataType;
				this.columnSize = columnSize;
				this.columnScale = columnScale;
				this.domainName = domainName;
				this.nullAction = nullAction;
				this.nullOption = nullOption;
				this.fixedValue = fixedValue;
			}
		}

		/**
		 * Used when there is no query text; nothing is added to interfaceList, so it holds no
		 * rows.
		 */
		SqlDefineIuputResultSet() {
			super(COLUMNS);
		}

		/**
		 * All rows must exist before setMaxRows below, because the row count is taken from the
		 * finished list.
		 */
		SqlDefineIuputResultSet(DAOComponent component, String producerId) throws OdaException {
			super(COLUMNS);

			// DataSourceに渡すデータの作成
			crateInputData(component, producerId);
			
			// DataSourceに渡すリストの件数をレコード数に設定する
			setMaxRows(interfaceList.size());
		}

		/**
		 * データのリストアイテム化
		 * @param component DAOコンポーネント
		 * @param producerId ID
		 */
		private void crateInputData(DAOComponent component, String producerId) {
			// Only a DAO whose state is exactly COMPLETE yields rows; any other state gives an
			// empty list.
			if (component.getState().getValue() == DAOComponentState.COMPLETE_VALUE) {
				EList<InputColumn> inputs = component.getInputColumns();
				
				// An empty input list adds no rows, just like a DAO that is not complete.
				if ( inputs.size() > 0) {
					String columnName;
					for (InputColumn input : inputs) {
						DomainModel domainModel;
						String nullOption;
						// The variable name is shown as the physical item name in column 2 and is
						// also the key, together with the producer ID, for the domain lookup.
						String physicalName = input.getColumnValiableName();
						columnName = input.getColumnName();
						// Logical name, logical and physical data types, column type, size, scale
						// and domain name all come from this domain model, not from the input
						// column.
						domainModel = ResultSetUtil.getIDomain(physicalName, producerId);
						// The option type's name is shown unchanged in column 11 and compared by
						// name against the four known option types below.
						nullOption = input.getRuntimeInputOption().getOptionType().getName();
						String nullAction = null;
						// Defaults: nullAction stays null and fixedValue stays an empty string
						// unless one of the four option names below matches.
						String fixedValue = "";
						if (PreparedStatementRuntimeOptionType.REQURIED.getName().equals(nullOption)) {
							nullAction = "例外がスローされます";
						} else if (PreparedStatementRuntimeOptionType.TO_ISNULL.getName().equals(nullOption)) {
							nullAction = "is nullとして問合せします";
						} else if (PreparedStatementRuntimeOptionType.OPTIONAL.getName().equals(nullOption)) {
							nullAction = "条件が削除されます";
						} else if (PreparedStatementRuntimeOptionType.FIXED_VALUE.getName().equals(nullOption)) {
							// Only the fixed-value option fills column 12; the message puts two
							// double-quote characters on each side of the value, so fixed value 1
							// gives 固定値""1""で問合せします.
							fixedValue = input.getRuntimeInputOption().getFixedValue();
							StringBuffer sb = new StringBuffer();
							sb.append("固定値\"\"");
							sb.append(fixedValue);
							sb.append("\"\"で問合せします");
							nullAction = sb.toString();
						}
						// Argument position n here is what getString returns for index n.
						interfaceList.add(new InterfaceTableItem(domainModel.getLogicalName(),
										physicalName,
										domainModel.getLogicalDataType(),
										domainModel.getPhysicalDataType(),
										columnName,
										domainModel.getColumnDataType(),
										domainModel.getColumnDataTypeLength(),
										domainModel.getColumnDataTypeScale(),
										domainModel.getDomainName(),
										nullAction,
										nullOption,
										fixedValue));
					}
				}
			}
		}

		@Override
		public String getString(int index) throws OdaException {
			// getRow() indexes interfaceList directly, so rows come out in the order the input
			// columns were listed.
			InterfaceTableItem item = this.interfaceList.get(getRow());
			// Indexes are 1-based and match COLUMNS; anything outside 1 to 12 throws
			// UnsupportedOperationException.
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
				return item.columnDataType;
			case 7:
				return item.columnSize;
			case 8:
				return item.columnScale;
			case 9:
				return item.domainName;
			case 10:
				return item.nullAction;
			case 11:
				return item.nullOption;
			case 12:
				return item.fixedValue;

			default:
				throw new UnsupportedOperationException();
			}
		}
	}
}
