package jp.co.eldeto.common.platform.database.io.user;

import java.util.Properties;
import java.util.Set;

/**
 * An import listener chosen in the import options: the listener's name (as registered in the import
 * configuration), the table it listens to and the parameters it is given at init.
 */
public class ImportListenerModel {

	private final String name;
	private final String tableName;
	private final Properties parameters = new Properties();

	public ImportListenerModel(String name, String tableName) {
		this.name = name;
		this.tableName = tableName;
	}

	public String getName() {
		return name;
	}

	public String getTableName() {
		return tableName;
	}

	/** the parameters' names */
	public Set<String> getParameters() {
		// The returned set does not write back to the parameters; call getParameter for each name
		// to get its value.
		return parameters.stringPropertyNames();
	}

	public String getParameter(String key) {
		return parameters.getProperty(key);
	}

	public void setParameter(String key, String value) {
		parameters.setProperty(key, value);
	}

	/** a copy of the parameters, as a listener's init receives them */
	public Properties getProperties() {
		// A new copy on every call, so a listener changing its Properties leaves this model
		// unchanged.
		Properties copy = new Properties();
		copy.putAll(parameters);
		return copy;
	}
}
