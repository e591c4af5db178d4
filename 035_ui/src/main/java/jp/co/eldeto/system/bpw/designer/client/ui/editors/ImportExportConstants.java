package jp.co.eldeto.system.bpw.designer.client.ui.editors;

import jp.co.eldeto.system.bpw.designer.client.ui.util.DesSecretKeyProvider;
import jp.co.eldeto.system.bpw.designer.client.ui.util.SecretKeyProvider;

/**
 * インポート/エクスポートで使用する定数群のクラスです。
 */
public class ImportExportConstants {

	/**
	 * 拡張子です。
	 */
	public static final String EXTENSION = ".wf";

	/**
	 * 秘密鍵のプロバイダーです。
	 */
	public static final SecretKeyProvider SECRET_KEY_PROVIDER
		= new DesSecretKeyProvider("CHANGEME");

}
