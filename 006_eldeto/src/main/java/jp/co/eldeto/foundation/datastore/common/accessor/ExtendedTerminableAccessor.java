package jp.co.eldeto.foundation.datastore.common.accessor;

import java.io.Serializable;

import jp.co.eldeto.foundation.datastore.exception.AccessorClosedException;
import jp.co.eldeto.foundation.datastore.exception.AccessorIllegalPropertyValueException;
import jp.co.eldeto.foundation.datastore.exception.DataNotFoundException;

/* 
 * 拡張期間付アクセサ
 * 
 */
public interface ExtendedTerminableAccessor extends Serializable {

	/**
	 * 拡張期間付アクセサに関連づく期間付アクセサを返します。
	 * 
	 * @return 拡張期間付アクセサに関連づく期間付アクセサ
	 */
	public TerminableAccessor getTerminableAccessor();

	/**
	 * 拡張期間付アクセサから指定されたプロパティ名を持つ属性を取得します。
	 * 
	 * @param name 属性名
	 * @return プロパティ値
	 * @exception DataNotFoundException 属性名に対応するプロパティがない場合
	 */
	public Object getProperty(String name) throws DataNotFoundException;

	/**
	 * 拡張期間付アクセサに指定されたプロパティ名を持つ属性を設定します。
	 * 
	 * @param name 属性名
	 * @param value プロパティ値
	 * @exception IllegalArgumentException 属性名に対応するプロパティがない場合
	 */
	public void setProperty(String name, Object value)  throws AccessorClosedException, AccessorIllegalPropertyValueException;
}
