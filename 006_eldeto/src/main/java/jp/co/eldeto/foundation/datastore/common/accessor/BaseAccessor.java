package jp.co.eldeto.foundation.datastore.common.accessor;

import java.io.Serializable;

import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.exception.AccessorClosedException;
import jp.co.eldeto.foundation.datastore.exception.AccessorIllegalPropertyValueException;
import jp.co.eldeto.foundation.datastore.exception.DataNotFoundException;

/* 
 * 基底アクセサ
 * 
 */
public interface BaseAccessor extends Serializable {

	/**
	 * 基底アクセサに関連づくエンティティを返します。
	 * 
	 * @return 基底アクセサに関連づくエンティティ
	 */
	public Entity getEntity();

	/**
	 * 基底アクセサに関連づく国際化アクセサマップを返します。
	 * 
	 * @return 基底アクセサに関連づく国際化アクセサマップ
	 */
	public InternationalAccessorMap getInternationalAccessorMap();

	/**
	 * 基底アクセサに関連づく期間付アクセサマップを返します。
	 * 
	 * @return 基底アクセサに関連づく期間付アクセサマップ
	 */
	public TerminableAccessorMap getTerminableAccessorMap();

	/**
	 * 基底アクセサに関連づく拡張基底アクセサマップを返します。
	 * 
	 * @return 基底アクセサに関連づく拡張基底アクセサマップ
	 */
	public ExtendedBaseAccessorMap getExtendedBaseAccessorMap();

	/**
	 * 基底アクセサから指定されたプロパティ名を持つ属性を取得します。
	 * 
	 * @param name 属性名
	 * @return プロパティ値
	 * @exception DataNotFoundException 属性名に対応するプロパティが見つからない場合
	 */
	public Object getProperty(String name) throws DataNotFoundException;

	/**
	 * 基底アクセサに指定されたプロパティ名を持つ属性を設定します。
	 * 
	 * @param name 属性名
	 * @param value プロパティ値
	 * @exception IllegalArgumentException 属性名に対応するプロパティが見つからない場合
	 */
	public void setProperty(String name, Object value) throws AccessorClosedException, AccessorIllegalPropertyValueException;

	/**
	 * 基底アクセサの無効化チェックを行います。
	 * 無効化されている場合はtrueを返します。
	 * 
	 * @return 無効化されている場合はtrue
	 */
	public boolean isClosed();

	/**
	 * トランザクションが終了している場合等、無効化されたことを設定します。
	 */
	public void setClosed();
}
