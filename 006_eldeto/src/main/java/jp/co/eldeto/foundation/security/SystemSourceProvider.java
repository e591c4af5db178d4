package jp.co.eldeto.foundation.security;

import java.io.InputStream;
import java.util.Locale;

/**
 * システムリソースを提供するインターフェース。
 */
public interface SystemSourceProvider {
	/**
	 * システムリソースのストリームを提供する。
	 * @return エンコーディングプロパティ
	 */
	public InputStream getStream();

	/** 
	 * JavaScriptで使用するロケール情報ストリームを返す。
	 * @param locale ロケール
	 * @return InputStreamを返す。
	 */
	public InputStream getPropertyStreamAsLocale(Locale locale);
	
	/** 
	 * JavaScriptで使用する配色パターン情報ストリームを返す。
	 * @param colorId 配色パターンID
	 * @param locale ロケール
	 * @return InputStreamを返す。
	 */
	public InputStream getPropertyStreamAsColorProperty(String colorId, Locale locale);

	/** 
	 * JavaScriptで使用する有効配色パターン情報ストリームを返す。
	 * @param locale ロケール
	 * @return InputStreamを返す。
	 */
	public InputStream getPropertyStreamAsColor(Locale locale);

	/** 
	 * JavaScriptで使用する有クライアントタイプ情報ストリームを返す。
	 * @param locale ロケール
	 * @return InputStreamを返す。
	 */
	public InputStream getPropertyStreamAsClientType(Locale locale);
}
