/*
 * Builds javax.crypto Cipher objects from a SecretKeyProvider's algorithm name and key, one set up
 * for encryption and one for decryption. Each call returns a newly obtained and initialised
 * Cipher.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.util;

import javax.crypto.Cipher;

/**
 * このクラスは暗号化・復号化メソッドをユーティリティメソッドとして保持します.
 */
public class CryptUtils {

	/**
	 * 暗号化するためのCipherを作成します.
	 * 
	 * @param provider 秘密鍵プロバイダ
	 * @return 暗号化のためCipher
	 */
	public static Cipher createEncryptCipher(SecretKeyProvider provider) {

		try {
			Cipher encrypt = Cipher.getInstance(provider.getAlgorhithm());
			encrypt.init(Cipher.ENCRYPT_MODE, provider.getSecretKey());
			return encrypt;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 復号するためのCipherを作成します.
	 * 
	 * @param provider 秘密鍵プロバイダ
	 * @return 復号のためのCipher
	 */
	public static Cipher createDecryptCipher(SecretKeyProvider provider) {

		try {
			Cipher decrypt = Cipher.getInstance(provider.getAlgorhithm());
			decrypt.init(Cipher.DECRYPT_MODE, provider.getSecretKey());
			return decrypt;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
