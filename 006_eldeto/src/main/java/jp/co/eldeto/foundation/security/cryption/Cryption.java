package jp.co.eldeto.foundation.security.cryption;

/**
 * 暗号化／復号化を行うクラスです。
 * @status CUSTOMIZE(pluggable)
 */
public interface Cryption {
	
	/**
	 * 暗号化します。
	 * @param plane 暗号化するパスワード
	 * @return 暗号化したパスワード
	 */
	String encrypt(String plane);
	
	/**
	 * 復号化します。
	 * @param secret 復号化するパスワード
	 * @return 復号化したパスワード
	 */
	String decrypt(String secret);
}
