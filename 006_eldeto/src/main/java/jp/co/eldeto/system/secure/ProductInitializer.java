package jp.co.eldeto.system.secure;

/**
 * 製品情報の初期化クラス
 */
public interface ProductInitializer {
	/**
	 * 初期化メソッド
	 */
	public void doInitialize();
}
