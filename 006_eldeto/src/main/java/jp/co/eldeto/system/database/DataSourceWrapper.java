/*
 * Decorates a DataSource so that each connection it hands out is a ConnectionWrapper with its own
 * copy of the connection info. Every open attempt, whether it succeeds or fails, is written
 * through DatabaseLog. Settings such as the login timeout and the log writer pass straight to the
 * wrapped source.
 */
package jp.co.eldeto.system.database;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;

import javax.sql.DataSource;

import jp.co.eldeto.foundation.database.ConInfo;

/**
 * DataSourceのラッパー.
 * DataSourceから取得可能なConnectionをラップする.
 */
public class DataSourceWrapper implements DataSource {
	/** データベースアクセスを抽象化したオブジェクト. */
	private DataSource dataSource ;

	/** DB接続情報. */
	private ConInfo conInfo ;

	/**
	 * コンストラクタ.
	 * @param dataSource データベースアクセスを抽象化したオブジェクト
	 * @param conInfo 接続情報
	 */
	public DataSourceWrapper(final DataSource dataSource, final ConInfo conInfo) {
		this.dataSource = dataSource ;
		this.conInfo    = conInfo ;
	}

	/**
	 * ConInfoの複製を返します.
	 * @param conInfo コピー元
	 * @return コピーされたConInfo
	 */
	private ConInfo copyConInfo(final ConInfo conInfo) {
		// Each connection gets a new ConInfoImpl with the same id, connection type and ref name,
		// so no connection shares the wrapper's ConInfo instance.
		return new ConInfoImpl(conInfo.getConId(),
				conInfo.getConnectionType(),
				conInfo.getDataSourceRefName());
	}

	@Override
	public Connection getConnection() throws SQLException {
		// The time is taken before the driver call and passed to the log together with the
		// original conInfo when the open succeeds.
		Date startDate = new Date();
		try {
			Connection connection = new ConnectionWrapper(
					dataSource.getConnection(),
					copyConInfo(conInfo));
			DatabaseLog.logConnectionOpen(conInfo, startDate);
			return connection;
		} catch (SQLException e) {
			// A failure is logged with its exception and rethrown unchanged, so callers still see
			// the driver's SQLException.
			DatabaseLog.logConnectionOpen(conInfo, e);
			throw e;
		}
	}

	@Override
	public Connection getConnection(final String username, final String password) throws SQLException {
		// Same flow as getConnection(), with the credentials passed through to the wrapped source.
		Date startDate = new Date();
		try {
			Connection connection = new ConnectionWrapper(
					dataSource.getConnection(username, password),
					copyConInfo(conInfo));

			DatabaseLog.logConnectionOpen(conInfo, startDate);

			return connection;
		} catch (SQLException e) {
			DatabaseLog.logConnectionOpen(conInfo, e);

			throw e;
		}
	}

	@Override
	public int getLoginTimeout() throws SQLException {
		return dataSource.getLoginTimeout();
	}

	@Override
	public PrintWriter getLogWriter() throws SQLException {
		return dataSource.getLogWriter();
	}

	@Override
	public void setLoginTimeout(final int seconds) throws SQLException {
		dataSource.setLoginTimeout(seconds);
	}

	@Override
	public void setLogWriter(final PrintWriter out) throws SQLException {
		dataSource.setLogWriter(out);
	}

	@Override
	public boolean isWrapperFor(final Class<?> iface) throws SQLException {
		try {
			// This asks the wrapped source rather than this wrapper, so the answer reflects the
			// underlying driver's classes; a failure is logged and then rethrown.
			return dataSource.isWrapperFor(iface);
		} catch (SQLException e) {
			DatabaseLog.logAccess(conInfo, e, null, null );
			throw e;
		}
	}

	@Override
	public <T> T unwrap(final Class<T> iface) throws SQLException {
		try {
			return dataSource.unwrap(iface);
		} catch (SQLException e) {
			DatabaseLog.logAccess(conInfo, e, null, null );
			throw e;
		}
	}

    // JDBC 4.1 members (Java 7 and later), passed on to the wrapped object
    @Override
    public java.util.logging.Logger getParentLogger() throws java.sql.SQLFeatureNotSupportedException {
        // Passed to the wrapped source without the logging that the other overridden methods add.
        return dataSource.getParentLogger();
    }
}
