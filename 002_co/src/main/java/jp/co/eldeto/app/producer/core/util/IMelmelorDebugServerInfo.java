package jp.co.eldeto.app.producer.core.util;

import org.eclipse.core.runtime.IPath;

/**
 * Locations of debug server folders as IPath values.
 */
public interface IMelmelorDebugServerInfo {

	/**
	 * Get MelmeLor Debug Server bin 情報
	 * @return IPath
	 */
	public IPath getServerBinFolder();

	/**
	 * Get MelmeLor Debug Server conf 情報
	 * @return IPath
	 */
	public IPath getServerConfFolder();

	/**
	 * Get MelmeLor Debug Server httpd 情報
	 * @return IPath
	 */
	public IPath getServerHttpdFolder();

	/**
	 * Get MelmeLor Debug Server lib 情報
	 * @return IPath
	 */
	public IPath getServerLibFolder();

	/**
	 * Get MelmeLor Debug Server WEB-INF 情報
	 * @return IPath
	 */
	public IPath getServerWebInfFolder();
	
	/**
	 * Get MelmeLor Debug Server WEB-INF lib 情報
	 * @return IPath
	 */
	public IPath getServerWebInfLibFolder();

}
