package jp.co.eldeto.foundation.service.client.application;

import java.io.IOException;
import java.net.URL;

/**
 * A result that holds content fetched from a URL, which can be read as one byte array.
 */
public interface HTTPActionEventContent extends HTTPActionEventResult {
	/**
	 * コンテンツが取得されたURLを取得します。
	 * @return URLオブジェクト
	 */
	public URL getRequestURL();
	
	/**
	 * 取得したデータをバイト配列にして取得します。
	 * @return 取得したデータのバイト配列
	 * @exception IOException 入出力例外
	 */
	public byte[] getBytes() throws IOException;
}
