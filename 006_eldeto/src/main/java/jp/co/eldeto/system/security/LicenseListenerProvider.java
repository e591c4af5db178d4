/*
 * Supplies the listeners to notify when license information changes, selected by a type string.
 */
package jp.co.eldeto.system.security;

import java.util.Collection;

import jp.co.eldeto.foundation.security.license.LicenseChangedListener;

public interface LicenseListenerProvider {
	
	/**
	 * ライセンス情報変化リスナー取得メソッド
	 * 
	 * @return ライセンス情報変化リスナーコレクション
	 */
	public Collection<LicenseChangedListener> getLicenseChangedListeners(String type);

}
