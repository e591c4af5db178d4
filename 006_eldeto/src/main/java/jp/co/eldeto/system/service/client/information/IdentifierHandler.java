/*
 * Lazily built singleton that maps keys to class names read from two XML resources on the
 * classpath. Each child element of the root adds one entry, with the element's name as the key and
 * its value as the class name. The default file is read first, and the second file then replaces
 * entries with the same key. getClassInstance looks up a class name and instantiates it by
 * reflection.
 */
package jp.co.eldeto.system.service.client.information;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.common.aid.jdk.javax.xml.DOMBuilder;
import jp.co.eldeto.common.aid.jdk.javax.xml.DOMInfo;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.exception.FoundationRuntimeException;
import jp.co.eldeto.system.security.AccessSecurityMessageBundle;

/**
 * <p>識別子取得クラスの設定を読み込み、そのクラスのインスタンスを生成するクラスです。</p>
 */
public class IdentifierHandler{
	/**
	 * デフォルトの識別子取得クラスのXMLを指定します。
	 */
	private static final String DEFAULT_SOURCE_PROVIDER_FILE =
		"/jp/co/eldeto/system/service/client/information/default-identifier-config.xml";

	/**
	 * 識別子取得クラスのXMLを指定します。
	 */
	private static final String SOURCE_PROVIDER_FILE =
		"/jp/co/eldeto/system/service/client/information/identifier-config.xml";
	
	/**
	 * シングルトン
	 */
	private static IdentifierHandler instance = null;
	
	/**
	 * キーと識別子取得クラス名の対応を保持します。
	 */
	private Map<String, String> providers = new HashMap<String, String>();

	/**
	 * protectedのコンストラクタは自身のインスタンスを作成します。
	 */
	protected IdentifierHandler() {
		try {
			// If a resource is missing, that file is skipped and no error is raised.
			InputStream defaultIn = IdentifierHandler.class.getResourceAsStream(DEFAULT_SOURCE_PROVIDER_FILE);
			if (defaultIn != null) {
				DOMInfo domInfo = DOMBuilder.newInstance(defaultIn);
				XmlNode root = new XmlNode(domInfo.getRootNode());
				// The stream is closed right after parsing, before the child nodes are walked.
				defaultIn.close();
				XmlNode[] nodes = root.getChildNode();
				int length = nodes.length;
				for (int i = 0; i < length; i++) {
					providers.put(nodes[i].getNodeName(), nodes[i].getValue());
				}
			}

			// Read second, so for a key present in both files, put keeps this file's value.
			InputStream in = IdentifierHandler.class.getResourceAsStream(SOURCE_PROVIDER_FILE);
			if (in != null) {
				DOMInfo domInfo = DOMBuilder.newInstance(in);
				XmlNode root = new XmlNode(domInfo.getRootNode());
				in.close();
				XmlNode[] nodes = root.getChildNode();
				int length = nodes.length;
				for (int i = 0; i < length; i++) {
					providers.put(nodes[i].getNodeName(), nodes[i].getValue());
				}
			}
		} catch (Exception e){
			// Any failure while reading or parsing is wrapped in FoundationRuntimeException.
			throw new FoundationRuntimeException(e);
		}
	}

	/**
	 * 自身のインスタンスを返します。
	 * 
	 * @return 自身のインスタンス
	 */
	public static IdentifierHandler getInstance() {
		try {
			// IdentifierHandlerのインスタンス
			if (instance == null) {
				// The instance is created on the first call; if the constructor throws, the field
				// stays null and a later call tries again.
				instance = new IdentifierHandler();
			}
		} catch(Exception e) {
			// The wrapping message names the default resource path whatever the cause was.
			throw new FoundationRuntimeException(DEFAULT_SOURCE_PROVIDER_FILE + " not found.", e);
		}

		return instance;
	}

	/**
	 * 引数のキーに対応する識別子取得クラスのクラス名を返します。
	 * 
	 * @param key キー
	 * 
	 * @return 識別子取得クラスのクラス名。見つからない場合は空文字
	 */
	public String getHandlerName(String key) {
		// ハンドラーの名称
		String result = providers.get(key);

		// An unknown key returns StringUtil.EMPTY_STRING instead of null.
		if (result != null) {
			return result;
		} else {
			// 空文字
			return StringUtil.EMPTY_STRING;
		}
	}

	/**
	 * 引数のキーに対応する識別子取得クラスのインスタンスを返します。
	 * 
	 * @param key キー
	 * 
	 * @return 識別子取得クラスのインスタンス
	 */
	public Object getClassInstance(String key) {
		// Looks up the class name for the key and instantiates it, so an unknown key reaches
		// getNewInstance with the empty-string result.
		return getNewInstance(getHandlerName(key));
	}
	
	/**
	 * 引数のクラス名のクラスがあれば、そのクラスのインスタンスを返します。
	 * 
	 * @param className クラス名
	 * @return クラス名のクラスのインスタンス
	 */
	private Object getNewInstance(String className) {
		try{
			try{
				// Uses the class's no-argument constructor, so each configured class needs an
				// accessible one.
				return Class.forName(className).newInstance();
			} catch (ClassNotFoundException e) {
				// ClassNotFoundException, InstantiationException and IllegalAccessException get a
				// message that includes the class name; any other Throwable gets the generic
				// system error message.
				throw new FoundationRuntimeException(AccessSecurityMessageBundle.getMessage("access.security.config.class.initialize.error",className),e);
			} catch (InstantiationException e) {
				throw new FoundationRuntimeException(AccessSecurityMessageBundle.getMessage("access.security.config.class.initialize.error",className),e);
			} catch (IllegalAccessException e) {
				throw new FoundationRuntimeException(AccessSecurityMessageBundle.getMessage("access.security.config.class.initialize.error",className),e);
			} catch (Throwable e) {
				throw new FoundationRuntimeException(AccessSecurityMessageBundle.getMessage("system.error"),e);
			}
		} catch (FoundationRuntimeException e) {
			// Rethrown as is, so the outer catch does not wrap an exception that is already
			// wrapped.
			throw e;
		} catch (Exception e) {
			throw new FoundationRuntimeException(e);
		}
	}
}
