package jp.co.eldeto.system.bpw.designer.client.ui.util;

import javax.crypto.SecretKey;

/**
 * SecretKeyサプライヤー
 */
public interface SecretKeyProvider {

	/**
	 * SecretKey を提供する
	 * @return SecretKey
	 */
	public SecretKey getSecretKey();
	
	/**
	 * アルゴリズムを取得する
	 * @return アルゴリズム
	 */
	public String getAlgorhithm();
}
