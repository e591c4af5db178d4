/*
 * Holds the per-locale display data for one period, kept in a HashMap from Locale to
 * PublicGroupTerminableInternational. Data go in through put and are read back by locale, or the
 * set of stored locales is listed.
 */
package jp.co.eldeto.foundation.datastore.application.domain.public_group.group;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * 共通マスタ／グループクラスの世代管理されたファイルを表すクラス<br>
 */
public class PublicGroupTerminable implements Serializable {

	//==============================================================================
	//インスタンスフィールド
	//==============================================================================
	/**
	 * 国際化情報
	 * Map<Locale(キー),PublicGroupTerminableInternational>
	 */
	private Map	terminableInternationals			= new HashMap();

	//==============================================================================
	//	コンストラクタ
	//==============================================================================
	/**
	 * デフォルトコンストラクタ<br>
	 */
	public PublicGroupTerminable(){
	}

	//==============================================================================
	//	getter / setter
	//==============================================================================
	/**
	 * ロケールのリストを返します。<br>
	 * @return ロケールのリストを返します。<br>
	 */
	public Locale[] getLocales() {
		// The array is filled from the HashMap key set, whose iteration order is unspecified, so
		// the order of locales is not stable; an empty map gives an empty array.
		int n = terminableInternationals.size();
		Locale[] ls = new Locale[n];
		Iterator itor = terminableInternationals.keySet().iterator();
		for (int i = 0; i < n; i++) {
			Locale l = (Locale) itor.next();
			ls[i] = l;
		}
		return ls;
	}

	/**
	 * ロケールに対応するグループ表示のデータを取得します。<br>
	 * @param locale 取得対象のロケール<br>
	 * @return	ロケールに対応するグループ表示のデータを返します。<br>
	 */
	public PublicGroupTerminableInternational getPublicGroupTerminableInternational(Locale locale) {
		// Lookup uses Locale.equals with no fallback, so data stored under Locale.JAPAN are not
		// found for Locale.JAPANESE; an unknown locale returns null.
		return (PublicGroupTerminableInternational) terminableInternationals.get(locale);
	}

	/**
	 * ロケールに対応するグループ表示のデータをを設定します。<br>
	 * @param locale 設定対象のロケール
	 * @param data 設定するデータ
	 */
	public void putPublicGroupTerminableInternational(Locale locale ,PublicGroupTerminableInternational data ){
		// A second put for an equal Locale replaces the earlier data.
		terminableInternationals.put(locale , data);
	}
}
