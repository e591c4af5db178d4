/*
 * Opens a JDBC connection through DriverManager and reads the database's size limits from
 * DatabaseMetaData into a Restrictions object. It can render those limits as Java statements or
 * print a broad dump of the metadata. connect must succeed before reverseEngineerRestrictions or
 * dumpMeta is called, since both read the stored connection; disconnect closes it afterwards. main
 * runs that sequence as a console tool: connect, read the limits, print them as source, dump the
 * metadata, then disconnect.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.Restrictions;

/**
 * 制約DAOクラス.
 */
class RestrictionsDAO
{

	/**
	 * 接続インスタンス.
	 */
	private Connection mConnection = null;

	/**
	 * 接続URL.
	 */
	private String mUrl = null;
	

	/**
	 * デフォルトコンストラクタ.
	 */
	public RestrictionsDAO()
	{

	}

	/**
	 * 接続.
	 * @param driver 接続DBドライバ
	 * @param url 接続DBURL
	 * @param userName 接続ユーザ
	 * @param password 接続パスワード
	 * @throws SQLException
	 * @throws ClassNotFoundException
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 */
	public void connect(String driver, String url, String userName, String password) throws SQLException,
			ClassNotFoundException, InstantiationException, IllegalAccessException
	{
		// Each argument is checked for null before any driver is loaded, and each has its own
		// NullPointerException message.
		if (driver == null)
		{
			throw new NullPointerException("driver is null.");
		}
		if (url == null)
		{
			throw new NullPointerException("url is null.");
		}
		if (userName == null)
		{
			throw new NullPointerException("userName is null.");
		}
		if (password == null)
		{
			throw new NullPointerException("password is null.");
		}
		// Class.forName loads the driver class and runs its static initializer, which is how JDBC
		// drivers register with DriverManager. newInstance also creates an instance, which can
		// throw InstantiationException or IllegalAccessException.
		Class.forName(driver).newInstance();
		// DriverManager picks the registered driver that accepts the URL. mUrl is recorded only
		// after the connection succeeds.
		mConnection = DriverManager.getConnection(url, userName, password);
		mUrl = url;
	}

	/**
	 * 切断.
	 */
	public void disconnect()
	{
		if (mConnection != null)
		{
			// Failures while closing are ignored, and the field is cleared anyway, so a second
			// call does nothing.
			try
			{
				mConnection.close();
			} catch (Exception ex)
			{
			}
			mConnection = null;
		}
	}

	/**
	 * 取得.
	 * @return 接続インスタンス
	 */
	protected Connection getConnection()
	{
		// Null until connect succeeds, and null again after disconnect.
		return mConnection;
	}

	/**
	 * メイン.
	 * @param args 
	 */
	public static void main(String[] args)
	{
		RestrictionsDAO dao = new RestrictionsDAO();

		try
		{

			// IBM AS400
			String driver = "com.ibm.as400.access.AS400JDBCDriver";
			String url = "jdbc:as400://db.example/SAMPLELIB";
			String user = "dbuser";
			String password = "PASSWORD_PLACEHOLDER";

			// Any failure in connecting, reading or dumping is printed, and the remaining steps
			// are skipped.
			dao.connect(driver, url, user, password);
			Restrictions restrictions = dao.reverseEngineerRestrictions();
			System.out.println(dao.asJavaSource(restrictions));
			System.out.println();
			dao.dumpMeta();

		} catch (Exception ex)
		{
			ex.printStackTrace();
		}

		// Runs even when connect failed, which disconnect tolerates because it checks for a null
		// connection.
		dao.disconnect();
	}

	/**
	 * 接続先DBのメタデータから制約情報を取得する.
	 * @return 制約情報
	 */
	public Restrictions reverseEngineerRestrictions() throws SQLException
	{
		// Throws NullPointerException if called before connect, since getConnection then returns
		// null.
		DatabaseMetaData dbmeta = getConnection().getMetaData();
		Restrictions result = new Restrictions();

		// Each value is copied unchanged from DatabaseMetaData, where JDBC uses 0 to mean no limit
		// or an unknown limit.
		result.setMaxColumnNameLength(dbmeta.getMaxColumnNameLength());
		result.setMaxColumnsInGroupBy(dbmeta.getMaxColumnsInGroupBy());
		result.setMaxColumnsInIndex(dbmeta.getMaxColumnsInIndex());
		result.setMaxColumnsInOrderBy(dbmeta.getMaxColumnsInOrderBy());
		result.setMaxColumnsInSelect(dbmeta.getMaxColumnsInSelect());
		result.setMaxColumnsInTable(dbmeta.getMaxColumnsInTable());

		result.setMaxSchemaNameLength(dbmeta.getMaxSchemaNameLength());
		result.setMaxTableNameLength(dbmeta.getMaxTableNameLength());

		result.setMaxTablesInSelect(dbmeta.getMaxTablesInSelect());

		return result;
	}

	private void dumpMeta() throws SQLException
	{
		// Reads metadata through the same stored connection as reverseEngineerRestrictions, so it
		// also needs a prior connect.
		DatabaseMetaData data = this.mConnection.getMetaData();
		Connection connection = mConnection;

		//database
		log("databaseProductName: '" + data.getDatabaseProductName() + "'");
		log("databaseProductVersion: '" + data.getDatabaseProductVersion() + "'");

		//driver
		log("DriverName: '" + data.getDriverName() + "'");
		log("DriverVersion: '" + data.getDriverVersion() + "'");

		//identifiers
		log("extraNameCharacters: '" + data.getExtraNameCharacters() + "'");
		log("catalogAtStart:" + data.isCatalogAtStart());
		log("identifierQuote: '" + data.getIdentifierQuoteString() + "'");
		// The selected catalog comes from the Connection rather than from the metadata, which is
		// why the connection is held in a local.
		log("selected catalog:" + connection.getCatalog());

		//capabilities
		log("supportsAlterTableWithAddColumn:" + data.supportsAlterTableWithAddColumn());
		log("supportsAlterTableWithDropColumn:" + data.supportsAlterTableWithDropColumn());
		log("supportsANSI92EntryLevelSQL:" + data.supportsANSI92EntryLevelSQL());
		log("supportsANSI92FullSQL:" + data.supportsANSI92FullSQL());
		log("supportsANSI92IntermediateSQL:" + data.supportsANSI92IntermediateSQL());
		log("supportsCatalogsInDataManipulation:" + data.supportsCatalogsInDataManipulation());
		log("supportsCatalogsInIndexDefinitions:" + data.supportsCatalogsInIndexDefinitions());
		log("supportsCatalogsInPrivilegeDefinitions:" + data.supportsCatalogsInPrivilegeDefinitions());
		log("supportsCatalogsInProcedureCalls:" + data.supportsCatalogsInProcedureCalls());
		log("supportsCatalogsInTableDefinitions:" + data.supportsCatalogsInTableDefinitions());
		log("supportsColumnAliasing:" + data.supportsColumnAliasing());
		log("supportsConvert:" + data.supportsConvert());
		log("supportsCoreSQLGrammar:" + data.supportsCoreSQLGrammar());
		log("supportsCorrelatedSubqueries:" + data.supportsCorrelatedSubqueries());
		log("supportsDataDefinitionAndDataManipulationTransactions:"
				+ data.supportsDataDefinitionAndDataManipulationTransactions());
		log("supportsTableCorrelationNames:" + data.supportsTableCorrelationNames());

		//other
		log("SQLKeywords:" + data.getSQLKeywords());
		log("StringFuctions:" + data.getStringFunctions());
		log("SystemFuctions:" + data.getSystemFunctions());
		log("NumericFuctions:" + data.getNumericFunctions());
		log("TimeFuctions:" + data.getTimeDateFunctions());
		log("Catalog Separator:" + data.getCatalogSeparator());

		// getTableTypes returns one row per table type, with the type name in column 1. The result
		// set is closed after the loop.
		ResultSet rs = data.getTableTypes();
		while (rs.next())
		{
			log("Table type:" + rs.getString(1));
		}
		rs.close();

		// identifiers
		log("storesLowerCaseIdentifiers:" + data.storesLowerCaseIdentifiers());
		log("storesLowerCaseQuotedIdentifiers:" + data.storesLowerCaseQuotedIdentifiers());
		log("storesMixedCaseIdentifiers:" + data.storesMixedCaseIdentifiers());
		log("storesMixedCaseQuotedIdentifiers:" + data.storesMixedCaseQuotedIdentifiers());
		log("storesUpperCaseIdentifiers:" + data.storesUpperCaseIdentifiers());
		log("storesUpperCaseQuotedIdentifiers:" + data.storesUpperCaseQuotedIdentifiers());
	}

	/**
	 * ログ.
	 * @param msg メッセージ
	 */
	private void log(String msg)
	{
		// All output goes to standard output.
		System.out.println(msg);
	}

	/**
	 * ソース出力.
	 * @param restrictions 制約情報
	 * @return Javaソース
	 */
	public String asJavaSource(Restrictions restrictions)
	{
		// The platform line separator ends each generated statement.
		String CR = System.getProperty("line.separator");
		StringBuffer result = new StringBuffer();

		result.append("Restrictions result = new Restrictions();").append(CR);
		result.append(CR);
		// JDBC metadata has no limits for constraint names or counts. The generated code therefore
		// sets CONSTRAINT_NAME to the column name limit and CONSTRAINT_COUNT to 0. For a column
		// name limit of 30, the line reads final int CONSTRAINT_NAME = 30; followed by its
		// trailing comment.
		result.append("final int CONSTRAINT_NAME = ").append(restrictions.getMaxColumnNameLength()).append(
				"; // ? used column name length...").append(CR);
		result.append("final int CONSTRAINT_COUNT = 0; // ? no info in JDBC meta data...").append(CR);
		result.append(CR);
		result.append("result.setMaxCheckConstraintNameLength(CONSTRAINT_NAME);").append(CR);
		// The column alias limit reuses the column name limit.
		result.append("result.setMaxColumnAliasNameLength(").append(restrictions.getMaxColumnNameLength()).append(
				"); // ? used maxColName...").append(CR);
		result.append("result.setMaxColumnNameLength(").append(restrictions.getMaxColumnNameLength()).append(");")
				.append(CR);
		result.append("result.setMaxColumnsInGroupBy(").append(restrictions.getMaxColumnsInGroupBy()).append(");")
				.append(CR);
		result.append("result.setMaxColumnsInIndex(").append(restrictions.getMaxColumnsInIndex()).append(");").append(
				CR);
		// The column counts for foreign, primary and unique keys all reuse the index column limit,
		// since the metadata gives none of them.
		result.append("result.setMaxColumnsInForeignKey(").append(restrictions.getMaxColumnsInIndex()).append(
				"); // ? used maxColsInIndex...").append(CR);
		result.append("result.setMaxColumnsInPrimaryKey(").append(restrictions.getMaxColumnsInIndex()).append(
				"); // ? used maxColsInIndex...").append(CR);
		result.append("result.setMaxColumnsInUniqueKey(").append(restrictions.getMaxColumnsInIndex()).append(
				"); // ? used maxColsInIndex...").append(CR);
		result.append("result.setMaxColumnsInOrderBy(").append(restrictions.getMaxColumnsInOrderBy()).append(");")
				.append(CR);
		result.append("result.setMaxColumnsInSelect(").append(restrictions.getMaxColumnsInSelect()).append(");")
				.append(CR);
		result.append("result.setMaxColumnsInTable(").append(restrictions.getMaxColumnsInTable()).append(");")
				.append(CR);
		// Every key and index name length takes CONSTRAINT_NAME, and every per-table count takes
		// CONSTRAINT_COUNT.
		result.append("result.setMaxForeignKeysInTable(CONSTRAINT_COUNT);").append(CR);
		result.append("result.setMaxForeignKeyNameLength(CONSTRAINT_NAME);").append(CR);
		result.append("result.setMaxIndexNameLength(CONSTRAINT_NAME);").append(CR);
		result.append("result.setMaxIndexesInTable(CONSTRAINT_COUNT);").append(CR);
		result.append("result.setMaxPrimaryKeyNameLength(CONSTRAINT_NAME);").append(CR);
		result.append("result.setMaxSchemaNameLength(").append(restrictions.getMaxSchemaNameLength()).append(");")
				.append(CR);
		result.append("result.setMaxTableNameLength(").append(restrictions.getMaxTableNameLength()).append(");")
				.append(CR);
		result.append("result.setMaxTablesInSelect(").append(restrictions.getMaxTablesInSelect()).append(");")
				.append(CR);
		result.append("result.setMaxUniqueKeysInTable(CONSTRAINT_COUNT);").append(CR);
		result.append("result.setMaxUniqueKeyNameLength(CONSTRAINT_NAME);").append(CR);
		// The view name limit reuses the table name limit.
		result.append("result.setViewNameLength(").append(restrictions.getMaxTableNameLength()).append(
				"); // ? used table name length...").append(CR);
		// The text ends with a return statement, so it fits as the body of a method that returns
		// the Restrictions it builds.
		result.append("return result;").append(CR);

		return result.toString();
	}
}
