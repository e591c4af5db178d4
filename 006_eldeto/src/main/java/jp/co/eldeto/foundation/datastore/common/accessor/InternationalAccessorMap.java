package jp.co.eldeto.foundation.datastore.common.accessor;

import java.util.Locale;

import jp.co.eldeto.foundation.datastore.exception.AccessorClosedException;
import jp.co.eldeto.foundation.datastore.exception.IllegalLocaleException;

/* 
 * 国際化アクセサマップ
 * 
 */
public interface InternationalAccessorMap {

	/**
	 * 基底アクセサ上で指定されたロケールを持つ国際化アクセサを生成します。
	 * すでにアクセサマップ中に、ロケールに関連づく国際化アクセサが存在する場合は何もしません。
	 * 
	 * @param locale 国際化アクセサで設定したいロケール
	 * @return 指定されたロケールを持つ国際化アクセサ
	 * @exception IllegalArgumentException 指定されたロケールを持たない場合
	 */
	public InternationalAccessor createInternationalAccessor(Locale locale) throws IllegalLocaleException, AccessorClosedException;

	/**
	 * ロケールをキーにして国際化アクセサマップから国際化アクセサを取得します。
	 * 何もない場合はnullを返します。
	 * 
	 * @param locale 国際化アクセサで取得したいロケール
	 * @return ロケールに関連する国際化アクセサ
	 * @exception IllegalArgumentException 指定されたロケールを持たない場合
	 */
	public InternationalAccessor findInternationalAccessor(Locale locale) throws IllegalLocaleException;

	/**
	 * ロケールをキーにしてアクセサを削除します。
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
