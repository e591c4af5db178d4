package jp.co.eldeto.foundation.security.menu;

import java.io.InputStream;

import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.exception.AccessSecurityImportException;

/**
 * メニューインポートクラス
 * 
 */
public interface MenuImporter extends PropertyInitParamable {
	/**
	 * メニューをインポートします。
	 */
	void doImport(InputStream in, MenuManager menuManager)
			throws AccessSecurityImportException;
}
