package jp.co.eldeto.system.jssp.script;

import java.util.Locale;

import jp.co.eldeto.jssp.LocaleHandler;

/**
 * ロケールを取得します。
 * <p>
 * 指定されたロケールを返します。
 * </p>
 */
public class DefaultLocaleHandler implements LocaleHandler {


	/**
	 * 指定されたロケールを返します。
	 * @return ロケール
	 */
	public Locale getLocale() {
		// Follows the JVM default, which can change at runtime through Locale.setDefault.
		return Locale.getDefault();
	}
	
}
