package jp.co.melmelor.fw.producer.imscript.javascript;

import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * スクリプト プラグイン。プロジェクトに記録するプラグインのバージョンを、このクラスを載せたバンドルから返します。
 */
public class JavaScriptPlugin {

	private static final JavaScriptPlugin plugin = new JavaScriptPlugin();

	/**
	 * プラグインインスタンス を返します。
	 * @return プラグインインスタンス
	 */
	public static JavaScriptPlugin getDefault() {
		return plugin;
	}

	/**
	 * このプラグインのバンドルを返します。
	 * @return バンドル
	 */
	public Bundle getBundle() {
		// Returns null when this class was not loaded from an OSGi bundle, as in plain unit tests.
		return FrameworkUtil.getBundle(JavaScriptPlugin.class);
	}
}
