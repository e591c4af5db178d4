package jp.co.eldeto.foundation.security.menu;

import java.io.InputStream;

import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.exception.AccessSecurityImportException;

/**
 * 管理者メニューインポートクラス
 * 
 */
public interface AdminMenuImporter extends PropertyInitParamable {
	/**
	 * メニューをインポートします。
	 */
	void doImport(InputStream in, AdminMenuManager menuManager)
			throws AccessSecurityImportException;
}
