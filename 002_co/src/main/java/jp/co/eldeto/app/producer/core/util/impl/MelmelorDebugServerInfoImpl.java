/*
 * Resolves the standard subfolders of a debug server installation against the root path given at
 * construction. Each getter appends one fixed relative path and returns it only if something
 * exists at that location when called, otherwise null, so every result must be null-checked. The
 * check is repeated on each call and nothing is cached.
 */
package jp.co.eldeto.app.producer.core.util.impl;

import jp.co.eldeto.app.producer.core.util.IMelmelorDebugServerInfo;

import org.eclipse.core.runtime.IPath;

/**
 * Server IMの起動用情報を取得出来る
 *
 */
public class MelmelorDebugServerInfoImpl implements IMelmelorDebugServerInfo {

	/**
	 * Relative paths under the server root. Nested ones use forward slashes, which IPath.append
	 * splits into segments, so root "/srv/dbg" plus "bin/httpd" gives "/srv/dbg/bin/httpd".
	 */
	public static final String ServerBinFolder = "bin";
	public static final String ServerConfFolder = "conf";
	public static final String ServerHttpdFolder = "bin/httpd";
	public static final String ServerLibFolder = "lib";
	public static final String ServerWebInfFolder = "doc/imart/web-inf";
	public static final String ServerWebInfLibFolder = "doc/imart/web-inf/lib";
	
	/**
	 * Set once in the constructor and never reassigned; a null root would make every getter throw
	 * NullPointerException.
	 */
	private IPath serverPath;

	public MelmelorDebugServerInfoImpl(IPath debugserverPath) {
		serverPath = debugserverPath;
	}


	/** {@inheritDoc} */
	public IPath getServerBinFolder() {
		// exists() is also true for a plain file, so a file named "bin" is returned just as a
		// folder would be.
		IPath path = serverPath.append(ServerBinFolder);
		if (path.toFile().exists()) return path;
		return null;
	}

	/** {@inheritDoc} */
	public IPath getServerConfFolder() {
		IPath path = serverPath.append(ServerConfFolder);
		if (path.toFile().exists()) return path;
		return null;
	}

	/** {@inheritDoc} */
	public IPath getServerHttpdFolder() {
		IPath path = serverPath.append(ServerHttpdFolder);
		if (path.toFile().exists()) return path;
		return null;
	}

	/** {@inheritDoc} */
	public IPath getServerLibFolder() {
		IPath path = serverPath.append(ServerLibFolder);
		if (path.toFile().exists()) return path;
		return null;
	}

	/** {@inheritDoc} */
	public IPath getServerWebInfFolder() {
		IPath path = serverPath.append(ServerWebInfFolder);
		if (path.toFile().exists()) return path;
		return null;
	}

	/** {@inheritDoc} */
	public IPath getServerWebInfLibFolder() {
		IPath path = serverPath.append(ServerWebInfLibFolder);
		if (path.toFile().exists()) return path;
		return null;
	}

}
