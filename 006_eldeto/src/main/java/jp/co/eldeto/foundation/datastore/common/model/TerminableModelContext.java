package jp.co.eldeto.foundation.datastore.common.model;

import java.util.Locale;

import jp.co.eldeto.foundation.datastore.common.accessor.TerminableAccessor;

/**
 * TerminableModelの情報を保持するコンテキストクラスです。
 *
 */
public interface TerminableModelContext {
	
	/**
	 * TerminableAccessorを設定します。
	 * @param terminableAccessor TerminableAccessor
	 */
	public void setTerminableAccessor(
		TerminableAccessor terminableAccessor);
	/**
	 * TerminableAccessorを返します。
	 * @return TerminableAccessor
	 */
	public TerminableAccessor getTerminableAccessor();

	/**
	 * デフォルトロケールを設定します。
	 * @param locale ロケール
	 */
	public void setDefaultLocale(Locale locale);
	/**
	 * デフォルトロケールを返します。
	 * @return ロケール
	 */
	public Locale getDefaultLocale();
	
	/**
	 * TerminableInternationalModelMapを設定します。
	 * @param terminableInternationalModelMap TerminableInternationalModelMap
	 */
	public void setTerminableInternationalModelMap(
		TerminableInternationalModelMap terminableInternationalModelMap);
	/**
	 * TerminableInternationalModelMapを返します。
	 * @return TerminableInternationalModelMap
	 */
	public TerminableInternationalModelMap getTerminableInternationalModelMap();
	
	/**
	 * ExtendedTerminableModelMapを設定します。
	 * @param extendedTerminableModelMap ExtendedTerminableModelMap
	 */
	public void setExtendedTerminableModelMap(
		ExtendedTerminableModelMap extendedTerminableModelMap);
	/**
	 * ExtendedTerminableModelMapを返します。
	 * @return ExtendedTerminableModelMap
	 */
	public ExtendedTerminableModelMap getExtendedTerminableModelMap();
}
