package jp.co.eldeto.system.jssp.script;

import java.util.Locale;

import jp.co.eldeto.jssp.LocaleHandler;

/**
 * ロケールを取得します。
 * 
 * <p>
 * 指定されたロケールを返します。
 * </p>
 */
public class JapanLocaleHandler implements LocaleHandler {


	/**
	 * 指定されたロケールを返します。
	 * @return ロケール
	 */
	public Locale getLocale() {
		// Always Japanese/Japan, whatever the JVM or the user setting.
		return java.util.Locale.JAPAN;
	}
	
}
