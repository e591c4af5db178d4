/*
 * Returns a stream over conf/system-install.xml as is, without merging any other files.
 */
package jp.co.eldeto.system.secure;

import java.io.InputStream;

import jp.co.eldeto.system.service.provider.platform.AdministrationFile;

public class SystemInstallSourceProviderImpl
implements SystemInstallSourceProvider {

	private static final String ROOT_FOLDER = "conf/";
	private static final String INSTALL_FILE = ROOT_FOLDER + "system-install.xml";


	/**
	 * "system-install.xml"から、アクセス制御リスナクラス設定情報ストリームを返します。
	 * @return アクセス制御リスナクラス設定情報ストリーム
	 */
	public InputStream getInputStream() {
	    //============================================================
	    // 読み込むXMLファイルのInputStreamを取得する
	    //============================================================
		AdministrationFile adminFile = new AdministrationFile(INSTALL_FILE);
		try {
			return adminFile.getInputStream();
		} catch (Exception e) {
			// Any failure opening the file becomes a null return with nothing logged, so callers
			// must check for null.
			return null;
		}
	}
}
