/*
 * Supplies a single-row ODA result set that describes one DAO's main SQL definition: names, CRUD
 * type, description, data source, method names, application IDs, DAO key, SQL text and a fetch
 * flag. executeQuery takes the DAO from the preset component or loads it from the workspace file
 * named by the query text. The result set's constructor derives most displayed values once from
 * the DAO and its state. The getters then return those stored values, with eleven text columns
 * read through getString and the single BOOLEAN column read through getBoolean.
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
import jp.co.eldeto.app.producer.core.util.DAOUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;

/**
 * SQL定義＿メイン定義 <br>
 * 
 */

public class SqlDefineMainQuery extends AbstractSqlDefineQuery {

	/**
	 * データソースカラム定義
	 */
	private static final List<Column> COLUMNS = Arrays.asList(

			new Column("DAO名", Types.CHAR),
			new Column("DAOID", Types.CHAR),
			new Column("CRUD操作", Types.CHAR),
			new Column("概要", Types.CHAR),
			new Column("データソース", Types.CHAR),
			new Column("DAOインターフェース名", Types.CHAR),
			new Column("メソッド名", Types.CHAR),
			new Column("ログイングループDB用アプリケーションID", Types.CHAR),
			new Column("システムDB用アプリケーションID", Types.CHAR),
			new Column("DAOキー", Types.CHAR),
			new Column("SQL定義", Types.CHAR),
			new Column("fetch対応Flag", Types.BOOLEAN));

	@Override
	public IResultSet executeQuery() throws OdaException {

		// A component set on the query takes priority over the query text.
		if (this.daoComponent != null) {
			return new SqlDefineMainResultSet(this.daoComponent);
		} else if (this.queryText == null || this.queryText.length() == 0) {
			// クエリテキストが無い場合は空の結果セット
			return new SqlDefineMainResultSet();
		} else {
			// クエリテキストのパスからDAOファイルを読み込む
			IFile file = ResourceUtil.getWorkspaceFile(this.queryText);
			// Loads the DAO from the workspace file resolved from the query text.
			DAOComponent dao = ComponentUtil.loadDaoFile(file);
			return new SqlDefineMainResultSet(dao);
		}
	}

	@Override
	public IResultSetMetaData getMetaData() throws OdaException {
		return new ResultSetMetaData(COLUMNS);
	}

	/**
	 * Holds one row whose values are mostly computed in the constructor; dao stays referenced
	 * because name, ID and interface name are read from it when requested.
	 */
	private static class SqlDefineMainResultSet extends AbstractResultSet {

		private DAOComponent dao;
		private List<String> descriptions = new ArrayList<String>();
		private String daoCrudType;
		private String javamethod;
		private String datasource;
		private String sqlDefine;
		private Boolean fetchFlag;
		private String loginGroupApplicationId;
		private String systemApplicationId;
		private String daoKey;

		SqlDefineMainResultSet() {
			super(COLUMNS);
		}

		SqlDefineMainResultSet(DAOComponent daoComponent) throws OdaException {
			super(COLUMNS);

			// Only the first entry of the non-empty description list is ever shown, in column 4.
			this.dao = daoComponent;
			// データリストの作成
			this.descriptions = ResultSetUtil.toNotEmptyStringList(this.dao
					.getDescriptions());

			// CRUD操作は状態が NOT_SELECT_CRUD より大きいときのみ設定する
			if (DAOComponentState.NOT_SELECT_CRUD_VALUE == this.dao.getState().getValue()) {
				// NOT_SELECT_CRUD leaves the CRUD column null; states above it show the CRUD type
				// name. Values below it also leave it null.
				this.daoCrudType = null;
			} else if (this.dao.getState().getValue() > DAOComponentState.NOT_SELECT_CRUD_VALUE) {
				// States above NOT_SELECT_CRUD show the CRUD type's name in column 3.
				this.daoCrudType = this.dao.getCrudType().getName();
			}

			// read の場合は count / exists のメソッドも併記する
			if ("read".equals(this.dao.getCrudType().getName())) {
				// For a read DAO the method column lists three names on separate lines, each
				// prefix joined without changing case, so method findAll gives findAll,
				// countfindAll and existsfindAll.
				StringBuffer sb = new StringBuffer();
				String method = this.dao.getJavaMethodName();
				sb.append(method);
				sb.append("\n");
				sb.append("count");
				sb.append(method);
				sb.append("\n");
				sb.append("exists");
				sb.append(method);

				this.javamethod = sb.toString();

				// The fetch flag is true only for a read DAO that does not return a single result;
				// every other DAO reports false.
				if (!this.dao.isSingleResult()) {
					this.fetchFlag = true;
				} else {
					this.fetchFlag = false;
				}
			} else {
				this.javamethod = this.dao.getJavaMethodName();
				this.fetchFlag = false;
			}

			// The data source text reflects which implementations are generated: both, login group
			// DB only, system DB only, or neither.
			if (this.dao.isGenLoginGroupDBDAOImpl()) {
				if (this.dao.isGenSystemDBDAOImpl()) {
					this.datasource = "ログイングループDB/システムDB";
				} else {
					this.datasource = "ログイングループDB";
				}
			} else if (this.dao.isGenSystemDBDAOImpl()) {
				this.datasource = "システムDB";
			} else {
				this.datasource = "データソースが選択されていません";
			}

			// ログイングループDB のアプリケーションID
			this.loginGroupApplicationId = DAOUtil.toJavaEEApplicationId4LoginGroupDB(this.dao);

			// システムDB のアプリケーションID
			this.systemApplicationId = DAOUtil.toJavaEEApplicationId4SystemDB(this.dao);

			// DAOキー
			this.daoKey = DAOUtil.toJavaEEDataKey(this.dao);

			// SQL定義内容
			if (DAOComponentState.EMPTY_SQL_VALUE == this.dao.getState()
					.getValue()) {
				// SQL text is shown only for states above NOT_COMPLETE_EDIT_SQL; EMPTY_SQL and
				// NOT_COMPLETE_EDIT_SQL show a message, and lower states leave it null.
				this.sqlDefine = "SQL定義が設定されていません";
			} else if (DAOComponentState.NOT_COMPLETE_EDIT_SQL_VALUE == this.dao.getState()
					.getValue()) {
				this.sqlDefine = "SQL定義が正しく設定されていません";
			} else if (this.dao.getState().getValue() > DAOComponentState.NOT_COMPLETE_EDIT_SQL_VALUE) {
				// Only states above NOT_COMPLETE_EDIT_SQL show the stored SQL statement itself.
				this.sqlDefine = this.dao.getSqlStatement();
			}

			// Always exactly one row, describing this DAO.
			setMaxRows(1);
		}

		@Override
		public String getString(int index) throws OdaException {
			// Column 12 is not handled here; it is served by getBoolean.
			switch (index) {
			case 1:
				return this.dao.getName();
			case 2:
				return this.dao.getId();
			case 3:
				return this.daoCrudType;
			case 4:
				// Reads the first entry of the list built in the constructor from the DAO
				// descriptions.
				return this.descriptions.get(0);
			case 5:
				return this.datasource;
			case 6:
				return this.dao.getDAOInterfaceName();
			case 7:
				return this.javamethod;
			case 8:
				return this.loginGroupApplicationId;
			case 9:
				return this.systemApplicationId;
			case 10:
				return this.daoKey;
			case 11:
				return this.sqlDefine;

			default:
				throw new UnsupportedOperationException();
			}
		}

		@Override
		public boolean getBoolean(int index) throws OdaException {
			switch (index) {
			case 12:
				// Column 12 is the BOOLEAN column in COLUMNS, so it is read through
				// getBoolean instead of getString.
				return this.fetchFlag;
			default:
				throw new UnsupportedOperationException();
			}
		}
	}
}
