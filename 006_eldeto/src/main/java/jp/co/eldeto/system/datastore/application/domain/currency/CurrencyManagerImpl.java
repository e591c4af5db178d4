package jp.co.eldeto.system.datastore.application.domain.currency;

import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.application.domain.currency.CurrencyManager;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;

/**
 * 通貨マネージャの実装です（ManagerFactory が manager_config のキー "currency" で生成）。
 * 通貨情報は初期化時に CurrencyManagerUtil が読み込み、以降はその内容を返します。
 */
public class CurrencyManagerImpl extends CurrencyManager {

	/**
	 * Set only by init. Currency data is read there, so calling a getter first throws a
	 * NullPointerException.
	 */
	private CurrencyManagerUtil managerUtil = null;

	/**
	 * Both arguments are passed on in the order received.
	 */
	protected void init(String managerID, String dataSourceName) throws ManagerException {
		managerUtil = new CurrencyManagerUtil();
		managerUtil.init(managerID, dataSourceName);
	}

	public String getSystemCurrencyCode() throws ManagerException {
		return managerUtil.getSystemCurrencyCode();
	}

	public String[] getCurrencyCodes() throws ManagerException {
		return managerUtil.getCurrencyCodes();
	}

	public String getCurrencyName(String currencyCode, Locale locale) throws ManagerException {
		return managerUtil.getCurrencyName(currencyCode, locale);
	}

	/**
	 * The raw Map comes straight from CurrencyManagerUtil; its key and value types are not checked
	 * here.
	 */
	public Map getCurrencyName(String currencyCode) throws ManagerException {
		return managerUtil.getCurrencyName(currencyCode);
	}
}
