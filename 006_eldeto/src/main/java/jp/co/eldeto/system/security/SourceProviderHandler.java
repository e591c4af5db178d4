/*
 * Maps provider keys to class names read from two XML resources on the classpath, and builds
 * instances of those classes on request. The constructor reads the default resource first and the
 * custom one second. Each child of the root becomes a key (its node name) with a value (the class
 * name), so a key present in both resources keeps the custom value. getInstance creates the one
 * shared instance lazily. getClassInstance looks the key up through getHandlerName, then loads and
 * instantiates that class by reflection.
 */
package jp.co.eldeto.system.security;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.common.aid.jdk.javax.xml.DOMBuilder;
import jp.co.eldeto.common.aid.jdk.javax.xml.DOMInfo;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.security.exception.AccessSecurityConfigException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;

/**
 * プロバイダ取得ハンドラ
 * Singleton
 */
public class SourceProviderHandler {
	private static final String DEFAULT_SOURCE_PROVIDER_FILE = "/jp/co/eldeto/system/security/default-security-config.xml";
	private static final String SOURCE_PROVIDER_FILE = "/jp/co/eldeto/system/security/security-config.xml";

	private static SourceProviderHandler instance = null;
	/**
	 * Filled only by the constructor; later calls only read it.
	 */
	private Map providers = new HashMap();

	protected SourceProviderHandler() throws IOException, org.xml.sax.SAXException {
		// システムデフォルト
		InputStream defaultIn = SourceProviderHandler.class.getResourceAsStream(DEFAULT_SOURCE_PROVIDER_FILE);
		// Either resource may be absent and is then skipped; with neither present the map stays
		// empty and every lookup gives the empty-string result.
		if ( defaultIn != null ) {
			DOMInfo domInfo  = DOMBuilder.newInstance( defaultIn );
			XmlNode root     = new XmlNode( domInfo.getRootNode() );
			defaultIn.close();

			// プロバイダ
			XmlNode[] nodes = root.getChildNode();
			for(int i=0 ; i<nodes.length ; i++) {
				providers.put(nodes[i].getNodeName(), nodes[i].getValue());
			}
		}


		// カスタムファイルを初期化
		InputStream in = SourceProviderHandler.class.getResourceAsStream(SOURCE_PROVIDER_FILE);
		if ( in != null ) {
			DOMInfo domInfo  = DOMBuilder.newInstance( in );
			XmlNode root     = new XmlNode( domInfo.getRootNode() );
			in.close();

			// プロバイダ
			XmlNode[] nodes = root.getChildNode();
			for(int i=0 ; i<nodes.length ; i++) {
				providers.put(nodes[i].getNodeName(), nodes[i].getValue());
			}
		}
	}

	/**
	 * インスタンスを返します。
	 * @return インスタンス
	 */
	public static SourceProviderHandler getInstance() {
		try {
			if ( instance == null ) {
				// An IOException or SAXException from parsing is wrapped in
				// AccessSecurityConfigException, and instance stays null, so the next call tries
				// again.
				instance = new SourceProviderHandler();
			}
		} catch (Exception e) {
			// ブランクの場合もここでエラーが発生します
			throw new AccessSecurityConfigException(DEFAULT_SOURCE_PROVIDER_FILE + " not found." , e);
		}
		return instance;
	}

	/**
	 * プロバイダ名を返します。
	 * @param key プロバイダキー
	 * @return プロバイダクラス名
	 */
	public String getHandlerName(String key) {
		String result = (String)providers.get(key);
		if ( result != null ){
			return result;
		} else {
			// An unknown key returns StringUtil.EMPTY_STRING rather than null, and
			// getClassInstance passes it on to getNewInstance unchanged.
			return StringUtil.EMPTY_STRING;
		}
	}

	/**
	 * 指定されたキーに関連づけられたクラスのインスタンスを返します。
	 * @param key プロバイダキー
	 * @return インスタンス
	 * @throws AccessSecurityException クラス初期化エラーが起こった場合
	 */
	public Object getClassInstance(String key) throws AccessSecurityException{
		String className = getHandlerName(key);
		return getNewInstance(className);
	}

	private Object getNewInstance(String className) throws AccessSecurityException{

		try {
			// The class needs an accessible no-argument constructor. The three reflective failures
			// become a configuration error naming the class; anything else, including errors
			// thrown by the constructor, becomes a general AccessSecurityException.
			return Class.forName(className).newInstance();
		} catch (ClassNotFoundException e) {
			throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.class.initialize.error",className),e);
		} catch (InstantiationException e) {
			throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.class.initialize.error",className),e);
		} catch (IllegalAccessException e) {
			throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.class.initialize.error",className),e);
		} catch (Throwable e){
			throw new AccessSecurityException(AccessSecurityMessageBundle.getMessage("system.error"),e);
		}
	}
}
