package jp.co.eldeto.foundation.datastore.common.accessor;

import java.io.Serializable;

import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.AccessorClosedException;
import jp.co.eldeto.foundation.datastore.exception.AccessorIllegalPropertyValueException;
import jp.co.eldeto.foundation.datastore.exception.DataNotFoundException;

/* 
 * 期間付アクセサ
 * 
 */
public interface TerminableAccessor extends Serializable {

	/**
	 * 期間付アクセサに関連づくベースとなる基底アクセサを返します。
	 * 
	 * @return 期間付アクセサに関連づく基底アクセサ
	 */
	public BaseAccessor getBaseAccessor();

	/**
	 * 期間付アクセサに設定された期間を返します。
	 * @return 期間付アクセサに設定された期間
	 */
	public Term getTerm();

	/**
	 * 期間付アクセサに設定された期間のコードを返します。
	 * @return 期間付アクセサに設定された期間のコード
	 */
	public String getTermCode();

	/**
	 * 期間付アクセサに関連づく期間付国際化アクセサマップを返します。
	 * 
	 * @return 期間付アクセサに関連づく期間付国際化アクセサマップ
	 */
	public TerminableInternationalAccessorMap getTerminableInternationalAccessorMap();

	/**
	 * 期間付アクセサに関連づく拡張期間付アクセサマップを返します。
	 * 
	 * @return 期間付アクセサに関連づく拡張期間付アクセサマップ
	 */
	public ExtendedTerminableAccessorMap getExtendedTerminableAccessorMap();

	/**
	 * 期間付アクセサから指定された属性名を持つプロパティを取得します。
	 * 
	 * @param name 属性名
	 * @return プロパティ値
	 * @exception DataNotFoundException 属性名に対応するプロパティがない場合
	 */
	public Object getProperty(String name) throws DataNotFoundException;

	/**
	 * 期間付アクセサに指定された属性名を持つプロパティを設定します。
	 * 
	 * @param name 属性名
	 * @param value プロパティ値
	 * @exception IllegalArgumentException 属性名に対応するプロパティがない場合
	 */
	public void setProperty(String name, Object value) throws AccessorClosedException, AccessorIllegalPropertyValueException;
}
