/*
 * Parses one SQL statement and keeps its input, output and ORDER BY columns together with the
 * tables, columns, CRUD type and main query for later use. The DTP query parser builds a
 * QueryStatement, and QueryStatementParser breaks it down. Every output and input name is then
 * upper-cased. When a producer id is set, each table and column must exist in the DM model and
 * each column must be found in the data dictionary. The input, output and order lists are appended
 * to on each parse, while the table and column lists are replaced. formatSQL is a separate static
 * helper that pretty-prints SQL with the Blanco formatter.
 */
package jp.co.eldeto.app.producer.core.util.sql;

import blanco.commons.sql.format.BlancoSqlFormatter;
import blanco.commons.sql.format.BlancoSqlFormatterException;
import blanco.commons.sql.format.BlancoSqlRule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.exception.ApplicationProducerProductUnexpectedException;
import jp.co.eldeto.app.producer.core.model.dao.CrudType;
import jp.co.eldeto.app.producer.core.model.dao.InputColumn;
import jp.co.eldeto.app.producer.core.model.dao.OrderByOutputColumn;
import jp.co.eldeto.app.producer.core.model.dao.OutputColumn;
import jp.co.eldeto.app.producer.core.model.dao.Table;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.DAOUtil;
import jp.co.eldeto.app.producer.ddf.Attribute;
import jp.co.eldeto.app.producer.ddf.IDomain;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.View;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.datatools.modelbase.sql.query.QueryStatement;
import org.eclipse.datatools.sqltools.parsers.sql.SQLParseErrorInfo;
import org.eclipse.datatools.sqltools.parsers.sql.SQLParserException;
import org.eclipse.datatools.sqltools.parsers.sql.SQLParserInternalException;
import org.eclipse.datatools.sqltools.parsers.sql.query.SQLQueryParseResult;
import org.eclipse.datatools.sqltools.parsers.sql.query.SQLQueryParserManager;
import org.eclipse.datatools.sqltools.parsers.sql.query.SQLQueryParserManagerProvider;

public class SQLManager {
	/**
	 * inputList, outputList and orderList are never cleared here, so parsing twice on one instance
	 * builds up columns from both statements.
	 */
	private List<InputColumn> inputList = new ArrayList<InputColumn>();
	private List<OutputColumn> outputList = new ArrayList<OutputColumn>();
	private List<OrderByOutputColumn> orderList = new ArrayList<OrderByOutputColumn>();
	private List<Table> tableList = new ArrayList<Table>();
	private List<jp.co.eldeto.app.producer.core.model.dao.Column> columnList = new ArrayList<jp.co.eldeto.app.producer.core.model.dao.Column>();
	private CrudType crudType;
	/**
	 * A null producer id turns off every DM and data dictionary check, so columns are only
	 * normalised.
	 */
	private String producerId;
	private String mainQuery;
	/**
	 * Set only when the parser reports a syntax error. It keeps the source text and the expected
	 * text of the first error.
	 */
	private String parseError;

	public List<InputColumn> getInputList() {
		return inputList;
	}

	public List<OutputColumn> getOutputList() {
		return outputList;
	}

	public List<OrderByOutputColumn> getOrderList() {
		return orderList;
	}

	public List<Table> getTableList() {
		return tableList;
	}

	public void setCrudType(CrudType crudType) {
		this.crudType = crudType;
	}

	public CrudType getCrudType() {
		return crudType;
	}

	public String getMainQuery() {
		return mainQuery;
	}
	
	public List<jp.co.eldeto.app.producer.core.model.dao.Column> getColumnList() {
		return columnList;
	}
	
	public String getParseError() {
		return parseError;
	}

	/**
	 * デフォルトコンストラクタ
	 */
	public SQLManager() {
		// The checks inside parseQuerySql all run only when producerId is not null, so this
		// instance skips them.
		this.producerId = null;
	}

	/**
	 * コンストラクタ
	 * @param producerId
	 */
	public SQLManager(String producerId) {
		this.producerId = producerId;
	}

	/**
	 * 引数のSQLをパースし、入力項目、出力項目、orderBy句の対象となるカラムを保持する。
	 * @param sql
	 */
	public void parseQuerySql(String sql) throws Exception {
		QueryStatementParser parser = new QueryStatementParser();

		// SQL構文解析準備開始
		SQLQueryParserManager provider = SQLQueryParserManagerProvider.getInstance().getParserManager(null, null);
		try {

			String trimedSQL = SQLUtil.trimSql(sql);
			// Blank SQL is rejected before parsing. This Exception is not one of the caught types,
			// so it reaches the caller unchanged.
			if ("".equals(trimedSQL) || trimedSQL == null) {
				throw new Exception("SQLが入力されていません");
			}

			// 構文解析開始
			SQLQueryParseResult result = provider.parseQuery(trimedSQL);

			// パースQueryStatementオブジェクト取得
			QueryStatement queryStatement = result.getQueryStatement();

			parser.parse(queryStatement, producerId);

			List<InputColumn> sqlInputModel = parser.getInputList();
			List<OutputColumn> sqlOutputModel = parser.getOutputList();
			// tableList and columnList are replaced with the parser's lists, unlike the
			// accumulated lists.
			tableList = parser.getTableList();

			columnList = parser.getColumnList();

			// 分析結果取得
			crudType = parser.getCrudType();

			mainQuery = parser.getMainQuery();


			Map<String, String> valMap = new HashMap<String, String>();

			// SQL出力項目情報設定
			if (producerId != null) {
				// Each table named in the SQL has to exist in the producer's project as a DM
				// entity or a DM view. Otherwise the whole parse fails before any output column is
				// added.
				for (Table table : tableList) {
					Entity entity = ApplicationProducerProjectManager.getDMEntityByTableName(ApplicationProducerProjectManager.getProjectByProducerId(producerId), table.getTableName());
					View view = ApplicationProducerProjectManager.getDMViewByViewName(ApplicationProducerProjectManager.getProjectByProducerId(producerId), table.getTableName());
					if (entity == null && view == null) {
						throw new Exception("DMに指定されたテーブル、カラムが存在しません");
					}
				}
			}
			for (OutputColumn aOutput : sqlOutputModel) {
				// Null names become empty strings, and every name is stored in upper case.
				// Example: an alias emp_name becomes EMP_NAME.
				String schemaName = aOutput.getSchemaName() == null ? "" : aOutput.getSchemaName();
				aOutput.setSchemaName(schemaName.toUpperCase());
				String tableName = aOutput.getTableName() == null ? "" : aOutput.getTableName().toLowerCase();
				aOutput.setTableName(tableName.toUpperCase());
				String tableAliasName = aOutput.getTableAliasName() == null ? "" : aOutput.getTableAliasName().toLowerCase();
				aOutput.setTableAliasName(tableAliasName.toUpperCase());
				String columnName = aOutput.getColumnName() == null ? "" : aOutput.getColumnName().toUpperCase();
				aOutput.setColumnName(columnName.toUpperCase());
				String columnAliasName = aOutput.getColumnAliasName() == null ? "" : aOutput.getColumnAliasName().toUpperCase();
				aOutput.setColumnAliasName(columnAliasName.toUpperCase());

				String functionName = aOutput.getFunctionName() == null ? "" : aOutput.getFunctionName().toUpperCase();
				aOutput.setFunctionName(functionName.toUpperCase());
				// A function result needs an alias. Example: SELECT COUNT(ID) FROM T is rejected,
				// while COUNT(ID) AS CNT passes this check.
				if (!"".equals(functionName) && "".equals(columnAliasName)) {
					throw new Exception("関数、演算を利用するときはエイリアスをつけてください");
				}

				if (producerId != null) {
					Entity entity = DAOUtil.getTargetEntity(producerId, aOutput);
					jp.co.melmelor.app.producer.db.dm.Column column = DAOUtil.getTargetColumn(producerId, aOutput);
					if (entity == null || column == null) {
						throw new Exception("DMに指定されたテーブル、カラムが存在しません");
					}

					// データディクショナリ　domain利用により追加
					IDomain domain = DomainDefComponentManager.getElementByColumnName(producerId, columnName);
					if (domain == null) {
						throw new Exception("データディクショナリに定義されていない項目が存在しています");
					}
					// エイリアス名は属するテーブルのドメインにあっているかチェックする。
					if(!"".equals(columnAliasName)){
						// The alias must resolve to the same domain as the column. An Attribute is
						// compared by the item id of its owning domain, and any other entry by its
						// own item id. Example: a column EMP_NM aliased as BOSS_NM passes only
						// when both names belong to one domain.
						IDomain domain2 = DomainDefComponentManager.getElementByColumnName(producerId, columnAliasName);
						if (domain2 == null) {
							throw new Exception("データディクショナリに定義されていない項目が存在しています");
						}
						String domain1Id = "";
						String domain2Id = "";
						if (domain instanceof Attribute){
							domain1Id =((Attribute) domain).getDomain().getItemId();
						}
						else{
							domain1Id=domain.getItemId();
						}
						if (domain2 instanceof Attribute){
							domain2Id =((Attribute) domain2).getDomain().getItemId();
						}
						else{
							domain2Id=domain2.getItemId();
						}
						if(! domain1Id.equals(domain2Id)){
							throw new Exception("エイリアス名はカラムの属するドメインの別名に設定されなければなりません。");
						}
					}
					// valMap lives for one call only. Two outputs that map to the same physical
					// name fail the parse, even when their SQL column names differ.
					String valName = domain.getPhysicalName();
					if (valMap.containsKey(valName)) {
						throw new Exception("Outputのカラム名は重複しないように設定してください");
					}
					aOutput.setColumnValiableName(valName);
					valMap.put(valName, columnName);
				}

				// Outputs are added after every check has passed, so a failing column ends the
				// parse before it is added.
				outputList.add(aOutput);
			}

			// SQL入力項目情報設定
			for (InputColumn aInput : sqlInputModel) {
				String schemaName = aInput.getSchemaName() == null ? "" : aInput.getSchemaName();
				aInput.setSchemaName(schemaName.toUpperCase());
				String tableName = aInput.getTableName() == null ? "" : aInput.getTableName().toLowerCase();
				aInput.setTableName(tableName.toUpperCase());
				String tableAliasName = aInput.getTableAliasName() == null ? "" : aInput.getTableAliasName().toLowerCase();
				aInput.setTableAliasName(tableAliasName.toUpperCase());
				String columnName = aInput.getColumnName() == null ? "" : aInput.getColumnName().toUpperCase();
				aInput.setColumnName(columnName.toUpperCase());

				// Inputs with no column name skip the DM and dictionary checks, but they are still
				// normalised and added.
				if (!"".equals(columnName) && producerId != null) {
					Entity entity = DAOUtil.getTargetEntity(producerId, aInput);
					jp.co.melmelor.app.producer.db.dm.Column column = DAOUtil.getTargetColumn(producerId, aInput);
					if (entity == null || column == null) {
						throw new Exception("DMに指定されたテーブル、カラムが存在しません");
					}
					// A NOT NULL column in the DM forces acceptNull to false. Otherwise the
					// parser's setting is left unchanged.
					if (column.isNotNull()) {
						aInput.setAcceptNull(false);
					}

					// データディクショナリ　domain利用により追加
					IDomain domain = DomainDefComponentManager.getElementByColumnName(producerId, columnName);
					if (domain == null) {
						throw new Exception("データディクショナリに定義されていない項目が存在しています");
					}
					aInput.setColumnValiableName(domain.getPhysicalName());
				}
				// Input columns never keep an alias, whatever the SQL gave them.
				aInput.setColumnAliasName(null);
				inputList.add(aInput);
			}

			orderList.addAll(parser.getOrderList());

		} catch(SQLParserException e) {
			StringBuilder errorSb = new StringBuilder();
			// Only the first error info is read, and only when it is an SQLParseErrorInfo. In
			// every other case parseError is set to an empty message before the original exception
			// is rethrown.
			if (e.getErrorInfoList() != null && e.getErrorInfoList().size() != 0 && e.getErrorInfoList().get(0) instanceof SQLParseErrorInfo) {
				SQLParseErrorInfo errorInfo = (SQLParseErrorInfo)e.getErrorInfoList().get(0);
				errorSb.append(" Error text : ");
				errorSb.append(errorInfo.getErrorSourceText());
				errorSb.append(", Expected : ");
				errorSb.append(errorInfo.getExpectedText());
			}
			parseError =errorSb.toString();
			throw e;
		} catch (SQLParserInternalException e) {
			// Internal parser failures and IllegalArgumentException from the steps above are
			// turned into plain Exceptions with fixed messages, and the cause is not attached.
			throw new Exception("SQLパース中に予想外のエラーが発生しました");
		} catch (IllegalArgumentException e) {
			throw new Exception("DMに定義されているカラムとSQLで設定したカラムの数に不整合が発生しています。");
		}
	}

	/**
	 *
	 * SQLのフォーマットを行う。
	 *
	 * @param sql
	 * @return フォーマット済みのSQL
	 */
	public static String formatSQL(String sql) throws CoreException {
		// フォーマッター作成
		BlancoSqlFormatter formatter = new BlancoSqlFormatter(new BlancoSqlRule());
		// Formatter errors become a CoreException with ERROR status under the plugin id. Any other
		// failure is wrapped in ApplicationProducerProductUnexpectedException.
		try {
			// フォーマット実行
			return formatter.format(sql);
		} catch (BlancoSqlFormatterException e) {
			IStatus status = new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core", "フォーマットエラー", e);
			throw new CoreException(status);
		} catch (Exception e) {
			throw new ApplicationProducerProductUnexpectedException("フォーマットエラー",e);
		}
	}
}
