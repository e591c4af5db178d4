package jp.co.eldeto.foundation.datastore.common.accessor;

import java.util.Date;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.AccessorClosedException;
import jp.co.eldeto.foundation.datastore.exception.IllegalTermException;

/* 
 * 期間付アクセサマップ
 * 
 */
public interface TerminableAccessorMap {

	/**
	 * 基底アクセサ上で指定された期間を持つ期間付アクセサを生成します。
	 * すでにアクセサマップ中に、期間に関連づく期間付アクセサが存在する場合は何もしません。
	 * 
	 * @param term 期間付アクセサで設定したい期間
	 * @return 期間情報をキーとした期間付アクセサ
	 * @exception IllegalArgumentException 期間情報がない場合
	 */
	public TerminableAccessor createTerminableAccessor(Term term) throws IllegalTermException, AccessorClosedException;

	/**
	 * 日付をキーにして期間付アクセサマップから有効な期間付アクセサを取得します。
	 * 何もない場合はnullを返します。
	 * 
	 * @param date 有効な期間付アクセサを示す日付
	 * @return 日付に関連する一つの期間付アクセサ
	 */
	public TerminableAccessor findTerminableAccessor(Date date);

	/**
	 * 期間をキーにして期間付アクセサを削除します。
	 * @param term 削除対象の期間付アクセサに設定されている期間
	 * @return 削除された期間付アクセサ
	 */
	public Map remove(Term term) throws AccessorClosedException;

	/**
	 * 設定されている期間のリストを取得します。
	 * @return 設定されている全ての期間
	 */
	public Term[] getTerms();
}
