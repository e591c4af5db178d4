package jp.co.eldeto.system.security;

import jp.co.eldeto.foundation.security.cryption.Cryption;

/**
 * アクセスセキュリティにおけるデータベース連携の設定情報を示すinterafsです。
 */
public interface DatabaseConfig
{
	/**
	 * パスワードの暗号化/複合を実現するクラスのインスタンスを返します。
	 * @return	暗号化/複合を実現するクラスのインスタンス<br>
	 *			何も設定されていない場合はnullを返します。
	 */
	public Cryption getPasswordCryptionClass();
}
