package jp.co.eldeto.app.producer.core.docgen.datasource;

import org.eclipse.datatools.connectivity.oda.IConnection;
import org.eclipse.datatools.connectivity.oda.IDriver;
import org.eclipse.datatools.connectivity.oda.LogConfiguration;
import org.eclipse.datatools.connectivity.oda.OdaException;

/**
 * 設計書データソースの ODA ドライバです。接続ごとに新しい Connection を返します。
 */
public class Driver implements IDriver {

	public IConnection getConnection(String dataSourceType) throws OdaException {
		// Connections are not pooled or shared, so no state carries over between them.
		return new Connection();
	}

	public void setLogConfiguration(LogConfiguration logConfig) throws OdaException {
	}

	public int getMaxConnections() throws OdaException {
		// In ODA, 0 means the driver sets no limit on connections.
		return 0;
	}

	public void setAppContext(Object context) throws OdaException {
	}
}
