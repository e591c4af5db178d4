package jp.co.eldeto.foundation.datastore.common.accessor;

import java.io.Serializable;
import java.util.Locale;

import jp.co.eldeto.foundation.datastore.exception.AccessorClosedException;
import jp.co.eldeto.foundation.datastore.exception.AccessorIllegalPropertyValueException;
import jp.co.eldeto.foundation.datastore.exception.DataNotFoundException;

/* 
 * 期間付国際化アクセサ
 * 
 */
public interface TerminableInternationalAccessor extends Serializable {

	/**
	 * 期間付国際化アクセサに設定されたロケールを返します。
	 * 
	 * @return 期間付国際化アクセサに設定されたロケール
	 */
	public Locale getLocale();

	/**
	 * 期間付国際化アクセサに関連づくベースとなる期間付アクセサを返します。
	 * 
	 * @return 期間付国際化アクセサに関連づく期間付アクセサ
	 */
	public TerminableAccessor getTerminableAccessor();

	/**
	 * 期間付国際化アクセサに関連づく拡張期間付国際化アクセサマップを返します。
	 * 
	 * @return 期間付国際化アクセサに関連づく拡張期間付国際化アクセサマップ
	 */
	public ExtendedTerminableInternationalAccessorMap getExtendedTerminableInternationalAccessorMap();

	/**
	 * 期間付国際化アクセサから指定された属性名を持つプロパティを取得します。
	 * 
	 * @param name 属性名
	 * @return プロパティ値
	 * @exception DataNotFoundException 属性名に対応するプロパティがない場合
	 */
	public Object getProperty(String name) throws DataNotFoundException;

	/**
	 * 期間付国際化アクセサに指定された属性名を持つプロパティを設定します。
	 * 
	 * @param name 属性名
	 * @param value プロパティ値
	 * @exception IllegalArgumentException 属性名に対応するプロパティがない場合
	 */
	public void setProperty(String name, Object value) throws AccessorClosedException, AccessorIllegalPropertyValueException;
}
