package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.core;

/**
 * HSQLDB dialect for version 1.7.3.
 */
public class HSQLDB_1_7_3_Dialect extends HSQLDB_1_7_2_Dialect {

}
