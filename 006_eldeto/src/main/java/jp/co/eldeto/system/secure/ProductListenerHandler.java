/*
 * Holds a lazily created single instance whose map of listener key to ClassInfo[] is loaded from a
 * provider class. ProductHandler supplies that class name, and the class is instantiated by
 * reflection. setSourceProvider can replace the whole map later, and getListeners never returns
 * null.
 */
package jp.co.eldeto.system.secure;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.system.security.ClassInfo;

/**
 * リスナーハンドラを扱うクラス
 */
public class ProductListenerHandler {
	/** インスタンス（シングルトン） */
	private static ProductListenerHandler instance = null;

	/** リスナマップ */
	private Map listenerMap;

	/**
	 * 設定されたプロバイダからリスナ情報を読み込む
	 */
	protected ProductListenerHandler(){
		// Set before the try, so a failing provider leaves an empty map rather than null.
		listenerMap = new HashMap();
		try{
			String className = ProductHandler.getInstance().getListenerProviderClass();
			// An empty or unknown class name makes Class.forName throw, and the empty map is kept.
			ProductListenerSourceProvider provider = (ProductListenerSourceProvider)Class.
				forName(className).newInstance();
			listenerMap = provider.getProductListeners();
		}catch(Exception e){}
	}

	/**
	 * インスタンス取得
	 * @return
	 */
	public static ProductListenerHandler getInstance(){
		if(instance == null){
			instance = new ProductListenerHandler();
		}
		return instance;
	}

	/**
	 * プロバイダを設定し、プロバイダからリスナ情報を取得する。
	 * @param provider
	 */
	public void setSourceProvider(ProductListenerSourceProvider provider){
		// Replaces the map wholesale; listeners from the previous provider are dropped.
		listenerMap = provider.getProductListeners();
	}

	/**
	 * リスナ情報の取得
	 * @param key
	 * @return
	 */
	public ClassInfo[] getListeners(String key){
		// Values are cast to ClassInfo[], which is the shape the multiple-source provider builds.
		ClassInfo[] listeners = (ClassInfo[])listenerMap.get(key);
		if(listeners != null){
			return listeners;
		}
		return new ClassInfo[0];
	}
}
