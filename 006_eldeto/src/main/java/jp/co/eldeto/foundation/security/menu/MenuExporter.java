package jp.co.eldeto.foundation.security.menu;

import java.io.OutputStream;

import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.exception.AccessSecurityExportException;

/**
 * メニューエクスポートクラス
 * 
 */
public interface MenuExporter extends PropertyInitParamable {
	/**
	 * メニューをエクスポートする。
	 */
	void doExport(MenuManager menuManager, OutputStream out)
			throws AccessSecurityExportException;
}
