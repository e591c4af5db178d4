package jp.co.eldeto.system.secure;

import java.util.Map;

/**
 * リスナソースプロバイダ
 * Productのリスナ情報を提供するプロバイダクラスが実装するインターフェース。
 */
public interface ProductListenerSourceProvider {
	/**
	 * Listenerの情報を取得する。
	 * @return
	 */
	public Map getProductListeners();
}
