package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.core;

/**
 * HSQLDB 1.8.0 Dialect.
 */
public class HSQLDB_1_8_0_Dialect extends HSQLDB_1_7_3_Dialect {

}
