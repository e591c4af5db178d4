/*
 * Supplies SQL text by key, preferring a database-specific properties file and falling back to a
 * shared common file. The common file is loaded when an instance is built. Each database's file is
 * loaded the first time getSql asks for that database type. getInstance keeps one shared instance
 * and rebuilds it when the unit's reload flag is set, which drops every cached per-database file
 * so each is read again on its next lookup.
 */
package jp.co.eldeto.system.workflow.engine.database;

import java.io.IOException;
import java.io.InputStream;

import jp.co.eldeto.common.aid.jdk.java.util.ExtendedProperties;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.database.DbTypes;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * 各データベースプロパティファイルおよび共通プロパティファイルを保持します。<br>
 * 各データベースのSQLが指定されている場合、<br>
 * 各データベースのSQLを返し、<br>
 * 指定されていない場合は共有のSQLを返します。
 *
 *
 */
public class SQLPropertyManager  {

	/** Logger */
	private static Logger logger = Logger.getLogger(SQLPropertyManager.class);
	/** This Class */
	private static SQLPropertyManager instance = null;

	/** Path of Foundation's SQLProperties */
	private static final String SQL_PROPERTIES_PATH = "/jp/co/eldeto/foundation/workflow/database/";
	/** SQLPropertiesファイル名の接尾辞 */
	private static final String SQL_PROPERTIES_NAME_POST = ".sql.properties";
	/** 共通SQLPropertiesファイル名 */
	private static final String SQL_PROPERTIES_COMMON = "common.sql.properties";

	/**
	 * Filled by the constructor, so getSql can always fall back to it once an instance exists.
	 */
	private ExtendedProperties commonProperties = null;

	/**
	 * Each per-database field stays null until getPrivateProperties first sees its type; null is
	 * what triggers the load.
	 */
	private ExtendedProperties oraclePrivatePro = null;
	private ExtendedProperties postgresPrivatePro = null;
	private ExtendedProperties sqlServerPrivatePro = null;
	private ExtendedProperties db2PrivatePro = null;


	/**
	 * コンストラクタ
	 *
	 * @throws WorkflowDAOException
	 */
	private SQLPropertyManager() throws WorkflowDAOException{
		// A load failure here makes the constructor throw, so getInstance assigns no instance.
		initCommonProperties();
	}

	/**
	 * サイングルトンメソッド
	 *
	 * @throws WorkflowDAOException WorkflowDAOException
	 */
	public static SQLPropertyManager getInstance() throws WorkflowDAOException{
		// The first call builds the instance; later calls reuse it unless the reload flag is on,
		// and then every call builds a fresh one.
		if(instance == null) {
			instance = new SQLPropertyManager();
		}else if(UnitModeUtil.getInstance().isReloadSqlProperty()){
			/*
			 * SQL再読込フラグがtrueの場合、インスタンスを再作成し、
			 * ExtendedPropertiesを再読み込みする
			 */
			instance = new SQLPropertyManager();
		}
		return instance;
	}

	/**
	 * 各データベースのSQLファイルを、設定されたデータベースタイプを元に読み込みます。
	 * @param dbTypes
	 * @throws WorkflowDAOException
	 */
	private void initPrivateProperties(DbTypes dbTypes) throws WorkflowDAOException{
		InputStream is = null;
		try {
			// The resource path is the folder constant, then dbTypes.getName(), then
			// ".sql.properties". The field is assigned before load runs, so after a failed load it
			// is non-null and getPrivateProperties will not call this method again for that type.
			switch (dbTypes) {
			case ORACLE:
				oraclePrivatePro = new ExtendedProperties();
				is = this.getClass().getResourceAsStream(SQL_PROPERTIES_PATH+ dbTypes.getName() + SQL_PROPERTIES_NAME_POST);
				oraclePrivatePro.load(is);
				break;
			case POSTGRESQL:
				postgresPrivatePro = new ExtendedProperties();
				is = this.getClass().getResourceAsStream(SQL_PROPERTIES_PATH+ dbTypes.getName() + SQL_PROPERTIES_NAME_POST);
				postgresPrivatePro.load(is);
				break;
			case SQLSERVER:
				sqlServerPrivatePro = new ExtendedProperties();
				is = this.getClass().getResourceAsStream(SQL_PROPERTIES_PATH+ dbTypes.getName() + SQL_PROPERTIES_NAME_POST);
				sqlServerPrivatePro.load(is);
				break;
			case DB2:
				db2PrivatePro = new ExtendedProperties();
				is = this.getClass().getResourceAsStream(SQL_PROPERTIES_PATH+ dbTypes.getName() + SQL_PROPERTIES_NAME_POST);
				db2PrivatePro.load(is);
				break;
			}
		} catch (IOException e) {
			logger.error(WorkflowUtil.getMessage("IMW.LOG.INF.1018"));
			throw new WorkflowDAOException("IMW.LOG.ERR.1301", e);
		} catch (NullPointerException e) {
			logger.error(WorkflowUtil.getMessage("IMW.LOG.INF.1018"));
			throw new WorkflowDAOException("IMW.LOG.ERR.1301", e);
		}finally{
			// The stream is closed even after a failed load; a close failure thrown here replaces
			// any exception already in flight.
			if(is != null){
				try {
					is.close();
				} catch (IOException e) {
					logger.error(WorkflowUtil.getMessage("IMW.LOG.INF.1018"));
					throw new WorkflowDAOException("IMW.LOG.ERR.1301", e);
				}
			}
		}
	}

	/**
	 * 共通プロパティファイルを読み込みます。
	 * @throws WorkflowDAOException
	 */
	private void initCommonProperties() throws WorkflowDAOException{
		commonProperties = new ExtendedProperties();
		InputStream is = null;
		try {
			is = this.getClass().getResourceAsStream(SQL_PROPERTIES_PATH+ SQL_PROPERTIES_COMMON);
			commonProperties.load(is);
		} catch (IOException e) {
			logger.error(WorkflowUtil.getMessage("IMW.LOG.INF.1019"));
			throw new WorkflowDAOException("IMW.LOG.ERR.1302", e);
		} catch (NullPointerException e) {
			logger.error(WorkflowUtil.getMessage("IMW.LOG.INF.1019"));
			throw new WorkflowDAOException("IMW.LOG.ERR.1302", e);
		}finally{
			if(is != null){
				try {
					is.close();
				} catch (IOException e) {
					logger.error(WorkflowUtil.getMessage("IMW.LOG.INF.1019"));
					throw new WorkflowDAOException("IMW.LOG.ERR.1302", e);
				}
			}
		}
	}


	/**
	 * 各データベースのSQL文を返します。
	 * @param dbTypes DBType
	 * @param prefix Prefix of .Property
	 * @param sqlId Key of .Property
	 * @return SQL Statement
	 * @throws WorkflowDAOException
	 */
	public String getSql(DbTypes dbTypes, String prefix, String sqlId) throws WorkflowDAOException{

		// For a type whose getName() is "oracle", prefix "select.xmldata" and sqlId "getxmldata",
		// the key is "select.xmldata.oracle.getxmldata".
		String sqlKey = prefix + "." + dbTypes.getName() + "." + sqlId;
		ExtendedProperties proPrivate = this.getPrivateProperties(dbTypes); // private

		String rtn = proPrivate.getProperty(sqlKey);
		// A missing, empty or whitespace-only value counts as unset. The common key, here
		// "select.xmldata.common.getxmldata", is used instead, and that lookup may return null.
		if(rtn != null && rtn.trim().length() != 0){
			return rtn;
		}else{
			sqlKey = prefix + ".common." + sqlId;
			return commonProperties.getProperty(sqlKey);
		}
	}

	/**
	 * DBのプライベートプロパティをタイプに応じて返します。
	 * @param dbTypes
	 * @return DBプロパティファイル
	 */
	private ExtendedProperties getPrivateProperties(DbTypes dbTypes) throws WorkflowDAOException{

		// 各データベースのプロパティ
		switch (dbTypes) {
		// Each case loads its file on first use only and then returns the cached object.
		case ORACLE:
			if(oraclePrivatePro == null){
				initPrivateProperties(dbTypes);
			}
			return oraclePrivatePro;
		case POSTGRESQL:
			if(postgresPrivatePro == null){
				initPrivateProperties(dbTypes);
			}
			return postgresPrivatePro;
		case SQLSERVER:
			if(sqlServerPrivatePro == null){
				initPrivateProperties(dbTypes);
			}
			return sqlServerPrivatePro;
		case DB2:
			if(db2PrivatePro == null){
				initPrivateProperties(dbTypes);
			}
			return db2PrivatePro;
		}

		// 想定外
		return new ExtendedProperties();
	}
}
