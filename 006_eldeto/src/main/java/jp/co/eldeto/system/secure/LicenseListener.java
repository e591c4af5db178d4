/*
 * Callback interface whose single method receives an update as an untyped Object.
 */
package jp.co.eldeto.system.secure;

public interface LicenseListener {

	public abstract void handleUpdate(Object object);

}
