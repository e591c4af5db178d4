/*
 * Encrypts and decrypts strings with Triple DES under one key that is fixed when the object is
 * built, and carries the ciphertext as text through the base64 streams. The constructor builds a
 * 24-byte key from getKey and obtains a Cipher. Encrypt and decrypt then share that Cipher, and
 * each one re-initialises it for its own mode while holding a lock on this instance. Any failure
 * makes the method return null instead of throwing, and nothing is logged.
 */
package jp.co.eldeto.foundation.security.cryption;

import java.io.ByteArrayOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import jp.co.eldeto.common.aid.jdk.java.io.BASE64DecodeOutputStream;
import jp.co.eldeto.common.aid.jdk.java.io.BASE64EncodeOutputStream;

/**
 * 暗号化／復号化を行うクラスです<br>
 * 3重DES暗号化を利用します。
 * 変換されるバイナリは、base64エンコードされています。
 * @status CUSTOMIZE(pluggable)
 */
public class DESedeCryption implements Cryption {
	
	/** 暗号化アルゴリズム */
	private static final String ALGORITHM = "DESede";
	/** 秘密鍵 */
	private static final String SECLET_KEY = "PLACEHOLDER_SECRET_KEY";
	/** Cipher */
	private Cipher cipher   = null;
	/** 秘密鍵 */
	private SecretKey secretKey = null;
	
	/**
	 * コンストラクタ
	 */
	public DESedeCryption() {
		// The getKey bytes are copied into this 24-byte array. A longer key is cut at 24 bytes,
		// and a shorter one only fills the front: for example, a 10-byte key fills slots 0 to 9.
		byte byteKey[] = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
		// getKey is called during construction, so a subclass override runs before that subclass's
		// field initialisers. getBytes uses the platform default charset.
		byte[] tmpKey  = getKey().getBytes();
		
		for (int i=0; i<tmpKey.length && i<byteKey.length; i++) byteKey[i] = tmpKey[i];
		try {
			secretKey = new SecretKeySpec(byteKey, ALGORITHM);
			// If this fails, cipher stays null and every later encrypt and decrypt call returns
			// null.
			cipher = Cipher.getInstance(ALGORITHM);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 暗号化のためのキーを取得します。
	 * @return 暗号化のためのキー
	 */
	protected String getKey() {
		return SECLET_KEY;
	}
	
	/**
	 * 暗号化します。
	 * @param plane 暗号化するパスワード
	 * @return 暗号化したパスワード
	 */
	public String encrypt(String plane) {
		String result = null;
		BASE64EncodeOutputStream writer = null;
		
		try {
			// The one Cipher is shared by both methods and Cipher is not thread-safe, so init and
			// doFinal must stay together under this lock.
			synchronized (this) {
				if (cipher == null || plane == null) return null;
				
				cipher.init(Cipher.ENCRYPT_MODE, secretKey);
				
				// ISO-8859-1 turns each char up to U+00FF into one byte. Higher chars become '?',
				// so they do not survive a round trip.
				byte b[] = cipher.doFinal(plane.getBytes("8859_1"));
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				writer = new BASE64EncodeOutputStream(out);
				writer.write(b);
				writer.finish();
				writer.flush();
				
				result = out.toString();
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (Exception e) {
				}
				writer = null;
			}
		}
		return result;
	}
	
	/**
	 * 復号化します。
	 * @param secret 復号化するパスワード
	 * @return 復号化したパスワード
	 */
	public String decrypt(String secret) {
		String result = null;
		BASE64DecodeOutputStream writer = null;
		
		try {
			synchronized (this) {
				if (cipher == null || secret == null) return null;
				
				cipher.init(Cipher.DECRYPT_MODE, secretKey);
				
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				writer = new BASE64DecodeOutputStream(out);
				writer.write(secret.getBytes("8859_1"));
				writer.flush();
				
				// A wrong key or damaged input makes doFinal throw, and the method then returns
				// null.
				result = new String(cipher.doFinal(out.toByteArray()), "8859_1");
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (Exception e) {
				}
				writer = null;
			}
		}
		return result;
	}
}
