/*
 * Returns both values unchanged, so null stays null and the stored text is the plain input.
 */
package jp.co.eldeto.foundation.security.cryption;

/**
 * 暗号化／復号化を行わないクラスです。
 * @status CUSTOMIZE(pluggable)
 */
public class NoCryption implements Cryption {
	
	/**
	 * とくにパスワードを暗号化しません。
	 */
	public String encrypt(String plane) {
		return plane;
	}
	
	/**
	 * とくにパスワードを復号化しません。
	 */
	public String decrypt(String secret) {
		return secret;
	}
}
