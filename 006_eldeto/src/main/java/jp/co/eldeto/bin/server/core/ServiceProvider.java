package jp.co.eldeto.bin.server.core;

/**
 * A service of the platform, started by its {@link ServiceProfile}.
 */
public interface ServiceProvider {

	/**
	 * Called once, after the profile is already marked active.
	 */
	void start(ServiceProfile profile);
}
