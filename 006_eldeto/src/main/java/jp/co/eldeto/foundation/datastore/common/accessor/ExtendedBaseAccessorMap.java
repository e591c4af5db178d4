package jp.co.eldeto.foundation.datastore.common.accessor;

import jp.co.eldeto.foundation.datastore.exception.AccessorClosedException;
import jp.co.eldeto.foundation.datastore.exception.IllegalExtensionException;

/* 
 * 拡張基底アクセサマップ
 * 
 */
public interface ExtendedBaseAccessorMap {

	/**
	 * 指定された拡張名を持つ拡張基底アクセサを生成します。
	 * すでにアクセサマップ中に拡張名に関連づく拡張基底アクセサが存在する場合は何もしません。
	 * 
	 * @param extension 拡張名
	 * @return 指定された拡張名を持つ拡張基底アクセサ
	 */
	public ExtendedBaseAccessor createExtendedBaseAccessor(String extension) throws IllegalExtensionException, AccessorClosedException;

	/**
	 * 拡張名をキーにしてアクセサマップから拡張基底アクセサを取得します。
	 * 何もない場合はnullを返します。
	 * 
	 * @param extension 拡張名
	 * @return 拡張名に関連する拡張基底アクセサ
	 */
	public ExtendedBaseAccessor findExtendedBaseAccessor(String extension) throws IllegalExtensionException;

	/**
	 * 拡張名をキーにして拡張基底アクセサを削除します。
	 * @param extension 拡張名
	 * @exception IllegalArgumentException 指定された拡張名を持たない場合
	 */
	public void remove(String extension) throws AccessorClosedException;
}
