/*
 * Parses an XML classpath resource once, when the class initializes, into a map from each provider
 * element's provider-name to its provider-class string. getClassInstance resolves a name through
 * getHandlerName and then creates the class reflectively with its no-argument constructor, so each
 * call returns a new object. Read, parse and instantiation failures are wrapped in
 * DataStoreSystemException.
 */
package jp.co.eldeto.foundation.datastore.common.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.common.aid.jdk.javax.xml.DOMBuilder;
import jp.co.eldeto.common.aid.jdk.javax.xml.DOMInfo;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;

import org.xml.sax.SAXException;

/**
 * app-common-config.xmlからモジュール名、モジュール設定クラスの対応表を作成し、<br>
 * クラス名の取得やインスタンス生成を行うクラスです。<br>
 * 物理名とクラス名の対応表は {@link #getHandlerName(String)} で参照することができます。<br>
 * また、物理名からインスタンス生成を行う{@link #getClassInstance(String)}を使用することもできます。
 *
 *
 */
public class SourceProviderHandler {

	private static final String SOURCE_PROVIDER_FILE = "/jp/co/eldeto/foundation/datastore/common/config/app-common-config.xml";
	/**
	 * Built eagerly in the static initializer, so an exception from the constructor aborts class
	 * initialization.
	 */
	private static SourceProviderHandler instance = new SourceProviderHandler();
	/**
	 * Raw map from provider-name to class-name strings, filled only by the constructor.
	 */
	private Map providers = new HashMap();
	private static final String PROVIDER = "provider";
	private static final String PROVIDER_NAME = "provider-name";
	private static final String PROVIDER_CLASS = "provider-class";

	/**
	 * インスタンスを取得します.<br>
	 * 本メソッドはライブラリ処理専用です。
	 * @return インスタンス
	 */
	public static synchronized SourceProviderHandler getInstance(){
		if(instance == null){
			instance = new SourceProviderHandler();
		}
		return instance;
	}

	/**
	 * コンストラクタ
	 */
	protected SourceProviderHandler(){

    	try{

    		final InputStream in = SourceProviderHandler.class.getResourceAsStream(SOURCE_PROVIDER_FILE);
    		final DOMInfo domInfo = DOMBuilder.newInstance(in);
    		final XmlNode root = new XmlNode(domInfo.getRootNode());
    		// The DOM is fully built before the stream is closed, so the node reads below do not
    		// touch the stream.
    		in.close();

    		final XmlNode[] nodes = root.select(PROVIDER);
    		for(int i=0; i<nodes.length; i++){
    			final String key = nodes[i].getString(PROVIDER_NAME);
    			final String className = nodes[i].getString(PROVIDER_CLASS);
				// With duplicate provider-name values, the later element overwrites the earlier
				// one.
				providers.put(key, className);
    		}

    	}catch(IOException e){
    		throw new DataStoreSystemException(e);
    	}catch(SAXException e){
    		throw new DataStoreSystemException(e);
    	}

	}

	/**
	 * 物理名からハンドラクラス名を取得します.
	 * @param key 物理名
	 * @return ハンドラクラス名
	 */
	public String getHandlerName(String key){
		final String result = (String)providers.get(key);
		if(result != null){
			return result;
		} else {
			// Unregistered keys yield StringUtil.EMPTY_STRING, not null, and getClassInstance
			// passes that on to getNewInstance.
			return StringUtil.EMPTY_STRING;
		}
	}

	/**
	 * 物理名からハンドラクラスのインスタンスを取得します。<br>
	 * クラスは事前に登録しておく必要があります。<br>
	 * 未登録の場合、DataStoreSystemExceptionがスローされます。
	 * @param key 物理名
	 * @return クラスを格納したオブジェクト
	 */
	public Object getClassInstance(String key){
		return getNewInstance(getHandlerName(key));
	}

	/**
	 * クラス名からインスタンスを生成します.
	 * @param className クラス名
	 * @return クラスを格納したオブジェクト
	 */
	private Object getNewInstance(String className){

		Object object = null;

		try{
			// This needs an accessible no-argument constructor. Exceptions thrown by the
			// constructor itself are not caught here and propagate unwrapped.
			object = Class.forName(className).newInstance();
		}catch(InstantiationException e){
			throw new DataStoreSystemException(e);
		}catch(IllegalAccessException e){
			throw new DataStoreSystemException(e);
		}catch(ClassNotFoundException e){
			throw new DataStoreSystemException(e);
		}

		return object;

	}
}
