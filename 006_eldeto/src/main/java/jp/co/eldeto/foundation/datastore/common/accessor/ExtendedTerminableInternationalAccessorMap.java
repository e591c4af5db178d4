package jp.co.eldeto.foundation.datastore.common.accessor;

import jp.co.eldeto.foundation.datastore.exception.AccessorClosedException;
import jp.co.eldeto.foundation.datastore.exception.IllegalExtensionException;

/* 
 * 拡張期間付国際化アクセサマップ
 * 
 */
public interface ExtendedTerminableInternationalAccessorMap {

	/**
	 * 期間付国際化アクセサ上で指定された拡張名を持つ拡張期間付国際化アクセサを生成します。
	 * すでに期間付国際化アクセサマップ中に拡張名に関連づく拡張期間付国際化アクセサが存在する場合は何もしません。
	 * 
	 * @param extension 拡張名
	 * @return 指定された拡張名を持つ拡張期間付国際化アクセサ
	 */
	public ExtendedTerminableInternationalAccessor createExtendedTerminableInternationalAccessor(String extension) throws IllegalExtensionException, AccessorClosedException;

	/**
	 * 拡張名をキーにして期間付国際化アクセサマップから拡張期間付国際化アクセサを取得します。
	 * 何もない場合はnullを返します。
	 * 
	 * @param extension 拡張名
	 * @return 拡張名に関連する拡張期間付国際化アクセサ
	 */
	public ExtendedTerminableInternationalAccessor findExtendedTerminableInternationalAccessor(String extension) throws IllegalExtensionException;

	/**
	 * 拡張名をキーにして拡張期間付国際化アクセサを削除します。
	 * @param extension 拡張名
	 * @exception IllegalArgumentException 指定された拡張名を持たない場合
	 */
	public void remove(String extension) throws AccessorClosedException;
}
