/*
 * Opens configuration resources such as CSS files by path relative to a fixed "conf/" folder,
 * using AdministrationFile. A missing file or an IOException gives null instead of an exception,
 * with the IOException case logged.
 */
package jp.co.eldeto.system.security;

import java.io.IOException;
import java.io.InputStream;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.system.service.provider.platform.AdministrationFile;

/**
 * CSS情報などの入力情報を提供するクラス
 * 
 * AdministrationFileを使用
 */
public class CommonSourceProviderImpl implements CommonSourceProvider {
	
	/** AdministrationFile ルートフォルダー */
	private static final String ROOT_FOLDER = "conf/";
	
	/**
	 * 入力ストリームを取得します。
	 * @param path 指定ファイルパス
	 * @return InputStream 入力ストリーム（ファイルが存在しない場合は null）
	 */
	@Override
	public InputStream getInputStream( String path ){
		InputStream is = null;
		// For example, "css/base.css" becomes "conf/css/base.css"; the prefixed path is also what
		// the error log shows.
		path = ROOT_FOLDER + path;

		AdministrationFile adminFile = new AdministrationFile( path );
		try {
			// A file that does not exist returns null without logging; only an IOException is
			// logged.
			if(adminFile.exists()){
				is = adminFile.getInputStream();
			}
		} catch (IOException e) {
			Logger logger = Logger.getLogger();
			logger.error( AccessSecurityMessageBundle.getMessage("access.security.file.not.found", path), e );
			is = null;
		}
		// The caller owns the returned stream and must close it. The caller must also handle a
		// null return.
		return is;
	}
}
