package jp.co.eldeto.system.bpw.designer.client.ui.util;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 文字列から DES の秘密鍵を作る SecretKeyプロバイダー
 */
public class DesSecretKeyProvider implements SecretKeyProvider {

	/** アルゴリズム */
	private static final String ALGORITHM = "DES";

	/** 鍵の文字列 */
	private final String key;

	/**
	 * @param key 鍵の文字列 (先頭 8 バイトを使う)
	 */
	public DesSecretKeyProvider(String key) {
		// The key is not checked here; an unusable key fails only when getSecretKey is called.
		this.key = key;
	}

	public SecretKey getSecretKey() {
		try {
			// DESKeySpec uses the first 8 bytes of the UTF-8 form. A key shorter than 8 bytes
			// fails and is rethrown as a RuntimeException.
			return SecretKeyFactory.getInstance(ALGORITHM).generateSecret(new DESKeySpec(key.getBytes("UTF-8")));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public String getAlgorhithm() {
		return ALGORITHM;
	}
}
