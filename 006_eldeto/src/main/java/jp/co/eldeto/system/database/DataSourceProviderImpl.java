/*
 * Supplies the data-source XML as a stream, read from conf/data-source.xml through
 * AdministrationFile; callers must handle a null result.
 */
package jp.co.eldeto.system.database;

import java.io.IOException;
import java.io.InputStream;

import jp.co.eldeto.foundation.database.DataSourceProvider;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.security.AccessSecurityMessageBundle;
import jp.co.eldeto.system.service.provider.platform.AdministrationFile;

/**
 * インターフェイス：DataSourceProvider 実装クラスです。
 * <br>
 * 
 * このクラスは、jp.co.eldeto.foundation.database.DataSourceProvider インターフェイスの実装クラスです。
 * 
 * @see jp.co.eldeto.foundation.database.DataSourceProvider
 */
public class DataSourceProviderImpl implements DataSourceProvider {
	/** ルートフォルダ			. */
	private static final String ROOT_FOLDER       = "conf/";
	/** データソース設定XMLパス	. */
	private static final String DATA_SOURCE_FILE  = ROOT_FOLDER +"data-source.xml";
	/**
	 * インターフェイス：DataSourceProvideを実装します。
	 */
	public DataSourceProviderImpl(){
	}
	
	/**
	 * データソース設定ファイルのInputStreamを取得します。
	 * @return データソース設定ファイルのInputStreamオブジェクト
	 */
	@Override
	public InputStream getInputStream(){
		AdministrationFile adminFile = new AdministrationFile( DATA_SOURCE_FILE );
		try {
			// A missing file returns null without logging; only an IOException while opening is
			// reported.
			return !adminFile.exists() ? null : adminFile.getInputStream();
		} catch (IOException e) {
			// The error is written to the report and then swallowed, so the caller gets the same
			// null as for a missing file.
			Report.error.write( AccessSecurityMessageBundle.getMessage( "access.security.file.not.found", DATA_SOURCE_FILE ) , e );
			return null;
		}
	}
}
