package jp.co.eldeto.foundation.database;

import java.io.Serializable;
import java.util.Properties;

/**
 * The JDBC driver of a data source: driver type (class), URL, user, password and driver properties.
 */
public class JDBCDriverInfo implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	private String type;
	private String url;
	private String user;
	private String password;
	/**
	 * This field is final and never replaced, so every getProperty caller sees the same map.
	 */
	private final Properties property = new Properties();

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/** the driver properties (the live map) */
	public Properties getProperty() {
		return property;
	}

	public void setProperty(String name, String value) {
		property.setProperty(name, value);
	}

	/** a copy with its own property map */
	@Override
	public JDBCDriverInfo clone() {
		// The copy is built with new, so it is a JDBCDriverInfo whatever the runtime class.
		JDBCDriverInfo copy = new JDBCDriverInfo();
		copy.type = type;
		copy.url = url;
		copy.user = user;
		copy.password = password;
		// The entries are copied, so changing the copy's properties leaves the original's alone.
		copy.property.putAll(property);
		return copy;
	}
}
