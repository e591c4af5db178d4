package jp.co.eldeto.system.bpw.designer.client.workbench;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * ワークベンチのメッセージリソースを読み込むクラス。
 */
class Messages {

	/** リソースバンドル名 */
	private static final String BUNDLE_NAME = "jp.co.eldeto.system.bpw.designer.client.workbench.messages"; //$NON-NLS-1$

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
	static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key gives '!key!' in a menu label instead of an exception; for example, a
			// missing "ApplicationActionBarAdvisor.file" shows as
			// "!ApplicationActionBarAdvisor.file!".
			return '!' + key + '!';
		}
	}
}
