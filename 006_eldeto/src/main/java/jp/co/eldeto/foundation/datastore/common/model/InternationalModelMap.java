package jp.co.eldeto.foundation.datastore.common.model;

import java.io.Serializable;
import java.util.Locale;

import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.IllegalLocaleException;

/**
 * 国際化モデルのコレクションを提供するインタフェースです。
 * <p>
 * 一定のルールに従い、国際化モデルのコレクションを提供します。
 * 本インタフェースはデータストアを通して、国際化モデルのコレクション
 * を提供します。
 * </p>
 */
public interface InternationalModelMap extends Serializable {
	/**
	 * 指定されたロケールに対応する国際化モデルを構築します。
	 * <code>InternationalModel</code>が保持するべきコンテキストオブジェクトの提供は本クラスが行います。<br>
	 * 
	 * @param locale ロケール
	 * @return 指定されたロケールで構築された国際化モデル
	 * @throws AccessorException 指定されたlocaleが無効である場合
	 */
	public InternationalModel createInternationalModel(Locale locale) throws AccessorException;
	
	/**
	 * 指定されたロケールが存在するかを返します。
	 * 
	 * @param locale ロケール
	 * @return 指定されたロケールが存在する場合はtrue、存在しない場合、false
	 */
	public boolean exists(Locale locale);
	
	/**
	 * 指定されたロケールの国際化モデルを取得します。
	 * 
	 * @param locale ロケール
	 * @return 国際化モデル
	 * @throws IllegalLocaleException 指定されたロケールが無効な場合
	 */
	public InternationalModel findInternationalModel(Locale locale) throws IllegalLocaleException;
	
	/**
	 * 保持されているすべてのロケールを配列として取得します。
	 * 
	 * @return 配列として出力されたロケール
	 */
	public Locale[] getLocales();
	
	/**
	 * 指定されたロケールの国際化モデルを削除します。
	 * 
	 * @param locale ロケール
	 * @throws AccessorException インタフェースの操作時に異常が発生した場合
	 */
	public void remove(Locale locale) throws AccessorException;
}
