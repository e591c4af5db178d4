package jp.co.eldeto.app.producer.core.docgen.datasource;

import org.eclipse.datatools.connectivity.oda.IConnection;
import org.eclipse.datatools.connectivity.oda.IDataSetMetaData;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.OdaException;

/**
 * 設計書データソースのデータセットメタデータです。結果セットは一つ、パラメータはありません。
 */
class DataSetMetaData implements IDataSetMetaData {

	private final IConnection connection;

	DataSetMetaData(IConnection connection) {
		this.connection = connection;
	}

	public IConnection getConnection() throws OdaException {
		return connection;
	}

	public IResultSet getDataSourceObjects(String catalog, String schema, String object, String version) throws OdaException {
		// Looking up data source objects is not offered. Callers get an unchecked exception, not
		// OdaException.
		throw new UnsupportedOperationException();
	}

	/**
	 * Keep major 1 and minor 0 in step with the product version string "1.0".
	 */
	public int getDataSourceMajorVersion() throws OdaException {
		return 1;
	}

	public int getDataSourceMinorVersion() throws OdaException {
		return 0;
	}

	public String getDataSourceProductName() throws OdaException {
		return "Design Document Data Source";
	}

	public String getDataSourceProductVersion() throws OdaException {
		return "1.0";
	}

	public int getSQLStateType() throws OdaException {
		// SQL state codes follow the SQL99 convention.
		return sqlStateSQL99;
	}

	public boolean supportsMultipleResultSets() throws OdaException {
		// These false answers, and sortModeNone below, match a data set with one result set, no
		// parameters and no sorting.
		return false;
	}

	public boolean supportsMultipleOpenResults() throws OdaException {
		return false;
	}

	public boolean supportsNamedResultSets() throws OdaException {
		return false;
	}

	public boolean supportsNamedParameters() throws OdaException {
		return false;
	}

	public boolean supportsInParameters() throws OdaException {
		return false;
	}

	public boolean supportsOutParameters() throws OdaException {
		return false;
	}

	public int getSortMode() {
		return sortModeNone;
	}
}
