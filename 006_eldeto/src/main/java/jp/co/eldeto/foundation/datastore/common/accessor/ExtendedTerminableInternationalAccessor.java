package jp.co.eldeto.foundation.datastore.common.accessor;

import jp.co.eldeto.foundation.datastore.exception.AccessorClosedException;
import jp.co.eldeto.foundation.datastore.exception.AccessorIllegalPropertyValueException;
import jp.co.eldeto.foundation.datastore.exception.DataNotFoundException;

/* 
 * 拡張期間付国際化アクセサ
 * 
 */
public interface ExtendedTerminableInternationalAccessor  {

	/**
	 * 拡張期間付国際化アクセサに関連づくベースとなる期間付国際化アクセサを返します。
	 * 
	 * @return 拡張期間付国際化アクセサに関連づく期間付国際化アクセサ
	 */
	public TerminableInternationalAccessor getTerminableInternationalAccessor();

	/**
	 * 拡張期間付国際化アクセサから指定された属性名を持つプロパティを取得します。
	 * 
	 * @param name 属性名
	 * @return プロパティ値
	 * @exception DataNotFoundException 属性名に対応するプロパティがない場合
	 */
	public Object getProperty(String name) throws DataNotFoundException;

	/**
	 * 拡張期間付国際化アクセサに指定された属性名を持つプロパティを設定します。
	 * 
	 * @param name 属性名
	 * @param value プロパティ値
	 * @exception IllegalArgumentException 属性名に対応するプロパティがない場合
	 */
	public void setProperty(String name, Object value) throws AccessorClosedException, AccessorIllegalPropertyValueException;
}
