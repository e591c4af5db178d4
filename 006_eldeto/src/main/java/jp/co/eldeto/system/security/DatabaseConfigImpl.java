/*
 * Holds the password encryption object for database integration. The XML constructor chooses the
 * class name, falling back to a standard one, and creates the instance once.
 */
package jp.co.eldeto.system.security;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.security.cryption.Cryption;
import jp.co.eldeto.foundation.security.exception.AccessSecurityConfigException;

/**
 * アクセスセキュリティにおけるデータベース連携の設定情報を示すクラスです。
 */
public class DatabaseConfigImpl implements DatabaseConfig
{
	/**
	 * データベース連携設定タグID
	 */
	private static final String ID_PASSWORD_CRYPTION_CLASS	= "password-cryption-class";
	
	
	//==============================================================================
	// クライアントアプリが使用するリソースを扱うメンバ変数
	//==============================================================================
	/** 標準の暗号化処理を実現するクラス名 */
	private static final String STANDARD_CRYPTION_CLASS = "jp.co.eldeto.foundation.security.cryption.DESedeCryption";
	
	/** パスワード暗号化/複合処理を実現するクラスのインスタンス */
	private Cryption cryption = null;
	
	/**
	 * インスタンス生成。
	 */
	DatabaseConfigImpl()
	{
		// 特に無し。
	}

	/**
	 * インスタンス生成。
	 */
	@SuppressWarnings("unchecked")
    DatabaseConfigImpl(XmlNode databaseConfigNode)
	{
		this();

		// Uses the standard DESede class when the node is null or has no password-cryption-class
		// entry.
		String cryptionClassName = STANDARD_CRYPTION_CLASS;
		
		if(databaseConfigNode != null){
			cryptionClassName = databaseConfigNode.getString(ID_PASSWORD_CRYPTION_CLASS, cryptionClassName);
		}
		
		try{
			// Loads the class by name and creates it through its no-arg constructor. Any failure,
			// including a class that does not implement Cryption, becomes an
			// AccessSecurityConfigException naming the class.
			Class c = Class.forName(cryptionClassName);
			cryption = (Cryption)c.newInstance();
		}catch(Exception e){
			throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.class.initialize.error", cryptionClassName),e);
		}
	}
	

	/**
	 * パスワードの暗号化/複合を実現するクラスのインスタンスを返します。
	 * @return	暗号化/複合を実現するクラスのインスタンス<br>
	 *			何も設定されていない場合はnullを返します。
	 */
	@Override
    public Cryption getPasswordCryptionClass()
	{
		// Null only after the no-arg constructor; the XML constructor either sets this or throws.
		return cryption;
	}
}
