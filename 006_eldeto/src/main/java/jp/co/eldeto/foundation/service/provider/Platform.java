package jp.co.eldeto.foundation.service.provider;

import jp.co.eldeto.system.Registry;
import jp.co.eldeto.system.Report;

/**
 * <p>The information about the service platform was summarized into a single class.<br>
 * <ul>
 * <li>environmental information
 * <li>system standard output
 * <li>system standard error output
 * </ul></p>
 */
public final class Platform {
	private Platform() {}	/* Forbid Constructor */

	/**
	 * System standard output
	 * @see jp.co.eldeto.system.Report
	 */
	public static SystemReporter out = Report.system;

	/**
	 * System standard error output
	 * @see jp.co.eldeto.system.Report
	 */
	public static SystemErrorReporter err = Report.error;

	/**
	 * Return the object that represents the system environment
	 * @return The object that represents the system environment
	 */
	public static Environment getEnvironment() {
		// The registry instance serves as the Environment; each call goes through
		// Registry.instance().
		return Registry.instance();
	}


	/**
	 * <p>Returns the environment property for the specified key</p>
	 * @param key property key
	 * @return Value for the corresponding key
	 */
	public static String getEnvironmentProperty(String key) {
		// Returns null when the key is absent, because this uses the one-argument getProperty.
		return Registry.instance().getProperty(key);
	}
}
