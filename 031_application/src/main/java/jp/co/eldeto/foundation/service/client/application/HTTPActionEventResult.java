package jp.co.eldeto.foundation.service.client.application;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Result of a sent event. It gives the connection used, the response status and the body stream,
 * and isError reports failure without throwing.
 */
public interface HTTPActionEventResult {
	/**
	 * 接続に使用した HttpURLConnection を取得します。
	 * @return HttpURLConnection オブジェクト
	 */
	public HttpURLConnection getConnection();
	
	/**
	 * HttpURLConnectionオブジェクトからHTTPステータスコードを取得します。
	 * @return HTTPステータスコード(詳細は、HTTPの仕様を参照してください。)
	 * @exception IOException 入出力例外
	 */
	public int getResponseCode() throws IOException;
	
	/**
	 * HttpURLConnectionオブジェクトからHTTPステータスコードに対応したレスポンスメッセージを取得します。
	 * @return レスポンスメッセージ
	 * @exception IOException 入出力例外
	 */
	public String getResponseMessage() throws IOException;
	
	/**
	 * ネットワーク上を流れるバイナリフォーマットのデータを InputStream として取得します。
	 * @return コンテンツをラップした InputStream のコンテンツ
	 * @exception IOException 入出力例外
	 */
	public InputStream getInputStream() throws IOException;
	
	/**
	 * エラーが発生している場合に true を返します。
	 * @return エラーが発生している場合は true
	 */
	public boolean isError();
}
