package jp.co.eldeto.foundation.service.client.application;

import java.io.IOException;
import java.net.MalformedURLException;

/**
 * A result whose response is read as a URL, which getContent can fetch again as content.
 */
public interface HTTPActionEventURL extends HTTPActionEventResult {
	/**
	 * WebApplicationHTTPActionEventHandler で、動的なURL を作成します。
	 * @return URL 型文字列
	 * @exception IOException 入出力例外
	 */
	public String getURL() throws IOException;
	
	/**
	 * getURL()で生成されたURLからバイナリデータを取得し、 HTTPActionEventContent として返します。
	 * @return コンテンツをラップした HTTPActionEventContent オブジェクト
	 * @exception MalformedURLException 不正なURL例外
	 * @exception IOException 入出力例外
	 */
	public HTTPActionEventContent getContent() throws MalformedURLException, IOException;
}
