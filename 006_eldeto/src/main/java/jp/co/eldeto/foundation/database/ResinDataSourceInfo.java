package jp.co.eldeto.foundation.database;

import java.io.Serializable;

/**
 * A data source of the container (Resin) as the platform configures it: JNDI name, pool limits and times (Resin period texts such as "30s"), ping settings and its JDBC driver. A value left null is the container default.
 */
public class ResinDataSourceInfo implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	private String jndiName;
	/**
	 * The int setters box into these Integer fields; null, the container default, holds only until
	 * a setter is called, and no setter sets null back.
	 */
	private Integer maxConnections;
	private Integer preparedStatementCacheSize;
	private String maxIdleTime;
	private String maxPoolTime;
	private String maxActiveTime;
	private Integer maxCreateConnections;
	private Integer maxCloseStatements;
	private String connectionWaitTime;
	private Integer maxOverflowConnections;
	private String transactionTimeout;
	/**
	 * spy and ping stay false unless they are set.
	 */
	private boolean spy;
	private boolean ping;
	private String pingInterval;
	private String pingTable;
	private String pingQuery;
	private JDBCDriverInfo driverInfo;
	/** false for a data source the server itself defines: the platform may not change it */
	protected boolean update = true;

	public String getJndiName() {
		return jndiName;
	}

	public void setJndiName(String jndiName) {
		this.jndiName = jndiName;
	}

	public Integer getMaxConnections() {
		return maxConnections;
	}

	public void setMaxConnections(int maxConnections) {
		this.maxConnections = maxConnections;
	}

	public Integer getPreparedStatementCacheSize() {
		return preparedStatementCacheSize;
	}

	public void setPreparedStatementCacheSize(int preparedStatementCacheSize) {
		this.preparedStatementCacheSize = preparedStatementCacheSize;
	}

	public String getMaxIdleTime() {
		return maxIdleTime;
	}

	public void setMaxIdleTime(String maxIdleTime) {
		this.maxIdleTime = maxIdleTime;
	}

	public String getMaxPoolTime() {
		return maxPoolTime;
	}

	public void setMaxPoolTime(String maxPoolTime) {
		this.maxPoolTime = maxPoolTime;
	}

	public String getMaxActiveTime() {
		return maxActiveTime;
	}

	public void setMaxActiveTime(String maxActiveTime) {
		this.maxActiveTime = maxActiveTime;
	}

	public Integer getMaxCreateConnections() {
		return maxCreateConnections;
	}

	public void setMaxCreateConnections(int maxCreateConnections) {
		this.maxCreateConnections = maxCreateConnections;
	}

	public Integer getMaxCloseStatements() {
		return maxCloseStatements;
	}

	public void setMaxCloseStatements(int maxCloseStatements) {
		this.maxCloseStatements = maxCloseStatements;
	}

	public String getConnectionWaitTime() {
		return connectionWaitTime;
	}

	public void setConnectionWaitTime(String connectionWaitTime) {
		this.connectionWaitTime = connectionWaitTime;
	}

	public Integer getMaxOverflowConnections() {
		return maxOverflowConnections;
	}

	public void setMaxOverflowConnections(int maxOverflowConnections) {
		this.maxOverflowConnections = maxOverflowConnections;
	}

	public String getTransactionTimeout() {
		return transactionTimeout;
	}

	public void setTransactionTimeout(String transactionTimeout) {
		this.transactionTimeout = transactionTimeout;
	}

	public boolean isSpy() {
		return spy;
	}

	public void setSpy(boolean spy) {
		this.spy = spy;
	}

	public boolean isPing() {
		return ping;
	}

	public void setPing(boolean ping) {
		this.ping = ping;
	}

	public String getPingInterval() {
		return pingInterval;
	}

	public void setPingInterval(String pingInterval) {
		this.pingInterval = pingInterval;
	}

	public String getPingTable() {
		return pingTable;
	}

	public void setPingTable(String pingTable) {
		this.pingTable = pingTable;
	}

	public String getPingQuery() {
		return pingQuery;
	}

	public void setPingQuery(String pingQuery) {
		this.pingQuery = pingQuery;
	}

	public JDBCDriverInfo getDriverInfo() {
		return driverInfo;
	}

	public void setDriverInfo(JDBCDriverInfo driverInfo) {
		this.driverInfo = driverInfo;
	}

	/**
	 * There is no setter here, so only a subclass or this package can clear update.
	 */
	public boolean isUpdate() {
		return update;
	}

	/** a copy (with a copy of its driver) */
	@Override
	public ResinDataSourceInfo clone() {
		try {
			// The shallow copy shares the Strings and Integers, which are immutable, and the
			// driver, which is replaced next.
			ResinDataSourceInfo copy = (ResinDataSourceInfo) super.clone();
			// The driver is copied, so changing the copy's driver or its properties leaves the
			// original's alone.
			copy.driverInfo = driverInfo == null ? null : driverInfo.clone();
			return copy;
		} catch (CloneNotSupportedException e) {
			// This is not reached, since this class is Cloneable.
			throw new IllegalStateException(e);
		}
	}
}
