package jp.co.eldeto.foundation.datastore.common.accessor;

import java.util.Locale;

import jp.co.eldeto.foundation.datastore.exception.AccessorClosedException;
import jp.co.eldeto.foundation.datastore.exception.IllegalLocaleException;

/* 
 * 期間付国際化アクセサマップ
 * 
 */
public interface TerminableInternationalAccessorMap {

	/**
	 * 期間付アクセサ上で指定されたロケールを持つ期間付国際化アクセサを生成します。
	 * すでに期間付国際化アクセサマップ中に、ロケールに関連づく期間付国際化アクセサが存在する場合は何もしません。
	 * 
	 * @param locale 期間付国際化アクセサで設定したいロケール
	 * @return 指定されたロケールを持つ期間付国際化アクセサ
	 * @exception IllegalArgumentException 指定されたロケールを持たない場合
	 */
	public TerminableInternationalAccessor createTerminableInternationalAccessor(Locale locale) throws IllegalLocaleException, AccessorClosedException;

	/**
	 * ロケールをキーにして期間付国際化アクセサマップから期間付国際化アクセサを取得します。
	 * 何もない場合はnullを返します。
	 * 
	 * @param locale 期間付国際化アクセサで取得したいロケール
	 * @return ロケールに関連する期間付国際化アクセサ
	 * @exception IllegalArgumentException 指定されたロケールを持たない場合
	 */
	public TerminableInternationalAccessor findTerminableInternationalAccessor(Locale locale) throws IllegalLocaleException;

	/**
	 * ロケールをキーにして期間付国際化アクセサを削除します。
	 * @param locale キーとなるロケール
	 * @exception IllegalArgumentException 指定されたロケールを持たない場合
	 */
	public void remove(Locale locale) throws IllegalLocaleException, AccessorClosedException;

	/**
	 * 設定されているロケールのリストを取得します。
	 * @return 設定されている全ロケール
	 */
	public Locale[] getLocales();
}
