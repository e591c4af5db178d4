package jp.co.eldeto.system.bpw.designer.client.ui;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * デザイナーのメッセージリソースを読み込むクラス。
 */
public class Messages {

	/** リソースバンドル名 */
	private static final String BUNDLE_NAME = "jp.co.eldeto.system.bpw.designer.client.ui.messages"; //$NON-NLS-1$

	/** リソースバンドル */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	/**
	 * キーに対するメッセージを取得します。キーが無い場合は "!キー!" を返します。
	 *
	 * @param key メッセージのキー
	 * @return メッセージ
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key shows up in the UI instead of failing; for example, key 'x' gives
			// '!x!'.
			return '!' + key + '!';
		}
	}

	/**
	 * キーに対するメッセージにパラメータを埋め込みます。
	 *
	 * @param key メッセージのキー
	 * @param params パラメータ
	 * @return メッセージ
	 */
	public static String format(String key, Object... params) {
		// A missing key is formatted too, so '!key!' comes back. MessageFormat treats single
		// quotes in the resource text as quoting, so a literal quote must be written twice.
		return MessageFormat.format(getString(key), params);
	}
}
