/*
 * Chooses the IDialect implementation for a DbTypes value and returns a new instance on each call,
 * so no dialect object is shared between callers.
 */
package jp.co.eldeto.system.workflow.engine.database.dialect;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.database.DbTypes;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * DBダイアレクトファクトリ
 * 
 */
public class DialectFactory {
	
	/** ロガー */
	private static Logger logger = Logger.getLogger(DialectFactory.class);
	
	/**
	 * Dialect取得
	 * @param type DBタイプ
	 * @return Dialect
	 */
	public static IDialect getDialect(DbTypes type){
		
		// A null type makes this switch on an enum throw NullPointerException.
		switch(type){
		case POSTGRESQL:
			return new PostgreDialect();
		case ORACLE:
			return new OracleDialect();
		case DB2:
			return new DB2Dialect();
		case SQLSERVER:
			return new SQLServerDialect();
		// Any other type logs a warning and falls back to DefaultDialect, whose convertLimitSql
		// returns the SQL unchanged.
		default:
			logger.warn(WorkflowUtil.getMessage("IMW.LOG.WRN.1202"));
			return new DefaultDialect();
		}
	}

}
