/*
 * Opens the data-source XML as a classpath resource stream, from the default location or from a
 * path given to the constructor, which is fixed once the object is built.
 */
package jp.co.eldeto.system.security;

import java.io.InputStream;

import jp.co.eldeto.foundation.database.DataSourceProvider;

public class LocalDataSourceProviderImpl implements DataSourceProvider {

	/** XMLファイルデフォルト位置 */
	private static final String DEFAULT_XML_PATH = "/jp/co/eldeto/system/security/data-source.xml";

	private String path = null;

	public LocalDataSourceProviderImpl() {
		path = DEFAULT_XML_PATH;
	}

	public LocalDataSourceProviderImpl(String path) {
		this.path = path;
	}

	@Override
	public InputStream getInputStream() {
		// A leading "/" resolves from the classpath root; the result is null when no resource
		// exists at the path.
		return LocalDataSourceProviderImpl.class.getResourceAsStream(path);
	}
}
