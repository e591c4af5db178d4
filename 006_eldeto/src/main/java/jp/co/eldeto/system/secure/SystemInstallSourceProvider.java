/*
 * Supplies a stream over the system-install configuration that access-control settings are read
 * from.
 */
package jp.co.eldeto.system.secure;

import java.io.InputStream;

public  interface SystemInstallSourceProvider {

	/**
	 * "system-install.xml"の持つ、アクセス制御設定を読み込むためのInputStreamを返します。
	 * @return InputStream "system-install.xml"のストリーム
	 */
	public InputStream getInputStream();
}
