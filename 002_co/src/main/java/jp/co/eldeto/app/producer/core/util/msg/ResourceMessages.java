package jp.co.eldeto.app.producer.core.util.msg;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * 多言語化リソース(messages.properties)へのアクセスクラス。
 */
public class ResourceMessages {

	private static final String BUNDLE_NAME = "jp.co.eldeto.app.producer.core.util.msg.messages"; //$NON-NLS-1$

	private ResourceMessages() {
	}

	/**
	 * キーに対応するリソース文字列を返します。見つからない場合は "!キー!" を返します。
	 */
	public static String getString(String key) {
		try {
			return ResourceBundle.getBundle(BUNDLE_NAME).getString(key);
		} catch (MissingResourceException e) {
			// A missing bundle or key yields "!key!" instead of throwing, so gaps stay visible in
			// the output.
			return '!' + key + '!';
		}
	}
}
