package jp.co.eldeto.foundation.security.menu;

import java.io.OutputStream;

import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.exception.AccessSecurityExportException;

/**
 * 管理者メニューエクスポートクラス
 * 
 */
public interface AdminMenuExporter extends PropertyInitParamable {
	/**
	 * メニューをエクスポートする。
	 */
	void doExport(AdminMenuManager menuManager, OutputStream out)
			throws AccessSecurityExportException;
}
