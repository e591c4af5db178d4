/*
 * Builds the DAO definition's access table: one row per table listed in the DAO's CRUD
 * description, holding the table name and four flags for select, insert, update and delete.
 * executeQuery uses the inherited DAO component, or loads one from the workspace file named by the
 * query text. The result set copies every table into InterfaceTableItem rows at construction.
 * getString and getBoolean then read the current row by 1-based column index, in COLUMNS order.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.ResourceUtil;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.fc.Table;

import org.eclipse.core.resources.IFile;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;
import org.eclipse.emf.common.util.EList;

/**
 * DAO定義のアクセス表のクエリ
 * 
 * テーブル名、Select、Insert、Update、Deleteを取得するクエリ
 */
public class SqlDefineAccessQuery extends AbstractSqlDefineQuery {

	/** 列定義 */
	private static final List<Column> COLUMNS = Arrays.asList(
			new Column("テーブル名", Types.CHAR),
			new Column("Select", Types.BOOLEAN),
			new Column("Insert", Types.BOOLEAN),
			new Column("Update", Types.BOOLEAN),
			new Column("Delete", Types.BOOLEAN)
	);

	public IResultSet executeQuery() throws OdaException {

		// The inherited component takes precedence over the query text. With neither, the
		// no-argument result set is returned and no tables are read.
		if(daoComponent != null) {
			return new SqlDefineAccessResultSet(daoComponent);
		} else if(queryText != null && queryText.length() != 0) {
			IFile file = ResourceUtil.getWorkspaceFile(queryText);
			DAOComponent dao = ComponentUtil.loadDaoFile(file);
			return new SqlDefineAccessResultSet(dao);
		} else {
			return new SqlDefineAccessResultSet();
		}

	}

	@Override
	public IResultSetMetaData getMetaData() throws OdaException {
		return new ResultSetMetaData(COLUMNS);
	}

	/**
	 * DAO定義のアクセス表のResultSet
	 */
	private static class SqlDefineAccessResultSet extends AbstractResultSet{

		/** インターフェイス定義行 */
		private List<InterfaceTableItem> interfaceList = new ArrayList<InterfaceTableItem>();


		/** インターフェイス定義行のクラス */
		public static class InterfaceTableItem{
			String tableName;
			/**
			 * The flags are boxed Booleans copied from the table and unboxed when getBoolean
			 * returns them.
			 */
			Boolean isSelect;
			Boolean isInsert;
			Boolean isUpdate;
			Boolean isDelete;

			InterfaceTableItem(String tableName, Boolean isSelect, Boolean isInsert, Boolean isUpdate, Boolean isDelete ){
				this.tableName = tableName;
				this.isSelect = isSelect;
				this.isInsert = isInsert;
				this.isUpdate = isUpdate;
				this.isDelete = isDelete;
			}
		}

		/**
		 * SqlDefineAccessResultSetインスタンスを作成します。
		 */
		SqlDefineAccessResultSet() {
			super(COLUMNS);
		}

		SqlDefineAccessResultSet(DAOComponent daoComponent) throws OdaException{
			super(COLUMNS);
			// Rows are filled before setMaxRows, so the row limit equals the number of tables
			// copied; a DAO with two tables gives two rows.
			addInterfaceList(daoComponent);
			// インタフェース定義表のサイズを設定する
			setMaxRows(interfaceList.size());
		}

		/**
		 * インターフェース定義Listにアクセス表データを設定する
		 * @param daoComponent DAOコンポーネント
		 */
		private void addInterfaceList(DAOComponent daoComponent){
			/* CRUD情報がある場合にテーブル情報を取得 */
			if(daoComponent.getCurdDescription()!=null){
				// A missing CRUD description or an empty table list leaves interfaceList empty, so
				// the result set has zero rows.
				EList<Table> tables = daoComponent.getCurdDescription().getTables();
				if(tables.size()>0){
					// アクセスインタフェース定義表(Select句, Insert句, Update句, Delete句
					for(Table table:tables){
						// Tables are added in the order the CRUD description lists them,
						// duplicates included.
						interfaceList.add(new InterfaceTableItem(table.getTableName(),table.isSelect(),table.isInsert(),table.isUpdate(),table.isDelete()));
					}
				}
			}
		}

		/**
		 * DAO定義のアクセス表(テーブル名取得
		 */
		@Override
		public String getString(int index) throws OdaException {
			switch (index) {
			case 1: return getInterfaceTableItem().tableName;
			}
			// Only column 1 is a string; the flag columns 2 to 5 and any other index end here.
			throw new UnsupportedOperationException();
		}


		/**
		 * DAO定義のアクセス表(Select句、Insert句、Update句、Delete句)
		 */
		@Override
		public boolean getBoolean(int index) throws OdaException {
			switch (index) {
			// Columns 2 to 5 map to select, insert, update and delete in that order, matching
			// COLUMNS.
			case 2: return getInterfaceTableItem().isSelect;
			case 3: return getInterfaceTableItem().isInsert;
			case 4: return getInterfaceTableItem().isUpdate;
			case 5: return getInterfaceTableItem().isDelete;
			}
			throw new UnsupportedOperationException();
		}

		/**
		 * 対象となるのインタフェース定義表行
		 * @return 現在行のインタフェース定義表行
		 */
		private InterfaceTableItem getInterfaceTableItem() throws OdaException{
			InterfaceTableItem item;
			// The base class's current row indexes interfaceList directly, so row positions and
			// list positions must agree.
			item = interfaceList.get(this.getRow());
			return item;
		}
	}
}
