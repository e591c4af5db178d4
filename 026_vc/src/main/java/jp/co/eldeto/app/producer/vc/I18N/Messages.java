package jp.co.eldeto.app.producer.vc.I18N;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * 画面コンポーネント関連 i18n
 */
public class Messages {

	private static final String BUNDLE_NAME = "jp.co.eldeto.app.producer.vc.I18N.messages"; //$NON-NLS-1$

	/**
	 * The bundle is loaded when the class is initialised. If it is missing, the first use of
	 * Messages fails.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	/**
	 * キーに対応するメッセージを返します。無ければ !key! を返します。
	 * @param key キー
	 * @return メッセージ
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}

	/**
	 * キーに対応するメッセージに引数を埋め込んで返します。
	 * @param key キー
	 * @param args 引数 ({0}, {1}, ...)
	 * @return メッセージ
	 */
	public static String format(String key, Object[] args) {
		// MessageFormat treats single quotes as escapes, so a literal quote in a message must be
		// written as two.
		return MessageFormat.format(getString(key), args);
	}
}
