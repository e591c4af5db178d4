package jp.co.eldeto.app.producer.core.util;

import java.io.File;

import jp.co.eldeto.app.producer.core.Activator;
import jp.co.eldeto.app.producer.core.exception.ApplicationProducerCoreRuntimeException;

/**
 * アプリケーションプロジェクトのディレクトリ構成設定のユーティリティクラス。
 */
public class ApplicationProducerDirectoryUtil {

	/** デフォルトのディレクトリ構成設定ファイル(プラグイン内) */
	public static final String DEFAULT_DIRECTORY_SETTING_FILE = "/config/ApplicationProjectDirectory.xml"; //$NON-NLS-1$

	private ApplicationProducerDirectoryUtil() {
	}

	/**
	 * プラグインの config/ApplicationProjectDirectory.xml からデフォルトのディレクトリ構成設定を読み込みます。
	 * 各要素がディレクトリIDを、name 属性がフォルダ名を表し、要素の入れ子がフォルダの階層を表します。
	 */
	public static XMLDocumentImpl getDefaultDirectorySetting() {
		// The file is read from the installed plugin's directory on disk, so the path is the
		// plugin location with the relative setting path appended.
		String path = PluginUtil.getPluginOSPathString(Activator.getDefault()) + DEFAULT_DIRECTORY_SETTING_FILE;
		try {
			return new XMLDocumentImpl(new File(path));
		} catch (Exception e) {
			// Any read or parse failure becomes an unchecked exception naming the path, and
			// callers get no fallback setting.
			throw new ApplicationProducerCoreRuntimeException("ディレクトリ構成設定を読み込めません: " + path, e);
		}
	}
}
