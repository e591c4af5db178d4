/*
 * Loads handler class names from two classpath XML resources into one map, keyed by the name of
 * each direct child of the root element. The default resource is read first and the override
 * resource second, so for a key present in both, the override value wins. A lazily created single
 * instance holds the map, and each getter looks up one fixed key. A missing key yields the
 * empty-string constant, never null.
 */
package jp.co.eldeto.system.secure;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.javax.xml.DOMBuilder;
import jp.co.eldeto.common.aid.jdk.javax.xml.DOMInfo;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.system.security.SourceProviderHandler;

import org.w3c.dom.Node;

/**
 * システム独自の処理をあつかうクラス
 * default-product-config.xmlとproduct-config.xmlの内、ハンドラに値が設定されているプロパティのみを保持する。
 */
public class ProductHandler {
	/** default-product-config.xml */
	private static final String DEFAULT_SOURCE_PROVIDER_FILE =
		"/jp/co/eldeto/system/secure/default-product-config.xml";

	/** product-config.xmlファイル */
	private static final String SOURCE_PROVIDER_FILE =
		 "/jp/co/eldeto/system/secure/product-config.xml";

	/** 初期化処理ハンドラを示すノード */
	private static final String PRODUCT_INITIALIZER = "product-initializer";
	/** ソースプロバイダのクラス名を示すノード名 */
	private static final String SOURCE_PROVIDER_NAME = "product-listener-source-provider";
	/** システム導入時のプロバイダ名を示すノード名 */
	private static final String SYSTEM_INSTALL_SOURCE_PROVIDER = "system-install-source-provider";
	/** システムパーミッションチェックを行うクラス名を示すノード名 */
	private static final String SYSTEM_PERMISSION_CHECKER = "system-permission-checker";
	/** インスタンス */
	private static ProductHandler instance = null;

	/** ハンドラ用マップ（ノード名とハンドラクラス名） */
	private Map productHandlers = new HashMap();

	/**
	 * ハンドラマップの設定
	 */
	protected ProductHandler(){
		// One try covers both files, so an exception stops loading but keeps the entries already
		// added. If the default file loads and the override fails to parse, the default values
		// remain.
		try{
			// default-product-config.xmlファイル読み込み
			InputStream defaultIn = SourceProviderHandler.class.
				getResourceAsStream(DEFAULT_SOURCE_PROVIDER_FILE);
			// A resource missing from the classpath yields null and is skipped without error.
			if(defaultIn != null){
				DOMInfo domInfo = DOMBuilder.newInstance(defaultIn);
				XmlNode root = new XmlNode((Node) domInfo.getRootNode());
				defaultIn.close();
				XmlNode[] nodes = root.getChildNode();
				for(int i = 0; i < nodes.length; i++){
					// Within one file, two children with the same name leave only the later value.
					productHandlers.put(nodes[i].getNodeName(),nodes[i].getValue());
				}
			}
			// product-config.xmlファイル読み込み（同じキーは上書き）
			InputStream in = SourceProviderHandler.class.
				getResourceAsStream(SOURCE_PROVIDER_FILE);
			if(in != null){
				DOMInfo domInfo = DOMBuilder.newInstance(in);
				XmlNode root = new XmlNode((Node) domInfo.getRootNode());
				in.close();
				XmlNode[] nodes = root.getChildNode();
				for(int i = 0; i < nodes.length; i++){
					// Puts into the same map as the default file, replacing values for matching
					// keys.
					productHandlers.put(nodes[i].getNodeName(),nodes[i].getValue());
				}
			}
		}catch(Exception e){

		}
	}

	/**
	 * インスタンス取得
	 * @return
	 */
	public static ProductHandler getInstance(){
		// The constructor, and so the file loading, runs only on the first call that finds no
		// instance.
		if( instance == null ){
			instance = new ProductHandler();
		}
		return instance;
	}

	/**
	 * ハンドラマップからハンドラ名を取得する
	 * @param key
	 * @return ハンドラ名。マッチするキーが無い場合、空文字列を返す。
	 */
	public String getHandlerName(String key){
		String result = (String)productHandlers.get(key);

		if( result != null ){
			return result;
		}
		// The shared empty-string constant lets callers test for emptiness instead of null.
		return jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;
	}

	/**
	 * Listenerプロバイダ名の取得
	 * @return
	 */
	public String getListenerProviderClass(){
		return getHandlerName(SOURCE_PROVIDER_NAME);
	}

	/**
	 * Initializerクラス名の取得
	 * @return
	 */
	public String getInitializerClass(){
		return getHandlerName(PRODUCT_INITIALIZER);
	}

	/**
	 * システム導入時のプロバイダクラス名の取得
	 * @return
	 */
	public String getSystemInstallProviderClass(){
		return getHandlerName(SYSTEM_INSTALL_SOURCE_PROVIDER);
	}

	public String getSystemPermissionCheckerClass(){
		return getHandlerName(SYSTEM_PERMISSION_CHECKER);
	}

}
