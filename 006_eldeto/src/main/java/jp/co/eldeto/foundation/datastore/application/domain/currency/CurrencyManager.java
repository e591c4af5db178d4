/*
 * Gives the currency lookups (the system currency code, the list of currency codes, and currency
 * names by code and locale) through an abstract type whose concrete class comes from
 * ManagerFactory. One initialized manager per data source name is shared through a static map.
 */
package jp.co.eldeto.foundation.datastore.application.domain.currency;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.system.datastore.application.domain.ManagerFactory;

public abstract class CurrencyManager {

	// データソース名ごとに生成済みのマネージャを保持します。
	private static Map managerMap = new HashMap();

	/**
	 * Synchronized so two threads cannot both create a manager for one data source. The cache key
	 * ignores managerID, so a later call with another ID reuses the manager that was initialized
	 * with the first ID.
	 */
	public synchronized static CurrencyManager getCurrencyManager(String managerID, String dataSourceName) throws ManagerException {
		CurrencyManager manager = (CurrencyManager)managerMap.get(dataSourceName);
		if (manager == null) {
			ManagerFactory factory = new ManagerFactory();
			manager = factory.createCurrencyManager();
			manager.init(managerID, dataSourceName);
			// The manager is stored only after init succeeds, so a failed init leaves nothing
			// cached and the next call tries again.
			managerMap.put(dataSourceName,manager);
		}
		return manager;
	}

	protected abstract void init(String managerID, String dataSourceName) throws ManagerException;

	/**
	 * システム通貨コードを取得します。
	 * @return システム通貨コード
	 */
	public abstract String getSystemCurrencyCode() throws ManagerException;

	/**
	 * 通貨コードの一覧を取得します。
	 * @return 通貨コードの配列
	 */
	public abstract String[] getCurrencyCodes() throws ManagerException;

	/**
	 * 指定された通貨コードにより、指定された言語での通貨名を取得します。
	 * @param currencyCode 通貨コード
	 * @param locale　言語
	 * @return 通貨名
	 */
	public abstract String getCurrencyName(String currencyCode, Locale locale) throws ManagerException;

	/**
	 * 指定した通貨コードに対する、通貨名一覧を取得します。
	 * 通貨名一覧は、IDとロケールをキーとし、通貨名を値とするMapです。
	 * ＜pre＞
	 * 通貨名一覧Mapの中身
	 * キー 	ID(String)
	 * 値	 	通貨名(String)
	 * ＜/pre＞
	 * @param currencyCode 通貨コード
	 * @return 通貨名一覧
	 */
	public abstract Map getCurrencyName(String currencyCode) throws ManagerException;

}
