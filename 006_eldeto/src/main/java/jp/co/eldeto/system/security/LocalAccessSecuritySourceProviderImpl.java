/*
 * Reads the access-security XML from the classpath, from a fixed default resource or from a path
 * given to the constructor.
 */
package jp.co.eldeto.system.security;

import java.io.InputStream;

/**
 * アクセスセキュリティ設定のXMLを取得するProvider。<br>
 * ローカルにあるXMLを読み込む。
 */
public class LocalAccessSecuritySourceProviderImpl implements AccessSecuritySourceProvider {
	private static final String DEFAULT_XML_PATH = "/jp/co/eldeto/system/security/access-security.xml";

	private String path = null;

	public LocalAccessSecuritySourceProviderImpl(){
		this.path = DEFAULT_XML_PATH;
	}

	public LocalAccessSecuritySourceProviderImpl(String path){
		this.path = path;
	}

	//----------------------------
	// AccessSecuritySourceProvider
	//----------------------------
	/**
	 * XMLのInputStreamを返す。
	 * @return XMLのInputStream
	 */
	public InputStream getInputStream(){
		// Class.getResourceAsStream resolves a path starting with "/" from the classpath root and
		// one without it relative to this class's package; a missing resource gives null.
		return LocalAccessSecuritySourceProviderImpl.class.getResourceAsStream(path);
	}
}
