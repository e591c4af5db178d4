/*
 * Holds the connection constants for a batch search proxy and builds its fixed query string.
 * getQueryParameters returns three pairs (client, qp and sources) joined by '&', with no leading
 * '?'. The search term itself is not part of the result, so a caller must add it.
 */
package jp.co.eldeto.system.common.parts.search_bar;

/**
 * 検索結果Webサービス用のアプリケーションのclientName情報を保持するクラス<br>
 *
 *
 */
public class YSPSearchKeys {
	/**
	 * 接続先URL
	 */
	public static final String YSP_URL = "http://search-proxy.example/batchsearch";

	/**
	 * クエリを構成するための情報
	 */
	public static final String CLIENT_KEY = "client";
	/**
	 * クエリプロファイル
	 */
	public static final String QP_KEY = "qp";
	/**
	 * 使用するサービス
	 */
	public static final String SERVICE_KEY = "sources";
	/**
	 * 取得クエリ
	 */
	public static final String QUERY_KEY = "query";
	/**
	 * クライアント名
	 */
	public static final String CLIENT_NAME = "YOUR_CLIENT_NAME";	// 既存登録ID
	/**
	 * クエリプロファイル
	 */
	public static final String QUERY_PROFILE = "YOUR_QUERY_PROFILE";
	/**
	 * 使用するサービス
	 */
	public static final String WEB_SERVICE = "web";

	/**
	 * QueryParametersを返すメソッド
	 * @return クエリパラメータ文字列
	 */
	public static String getQueryParameters(){
		// The result is always "client=YOUR_CLIENT_NAME&qp=YOUR_QUERY_PROFILE&sources=web", and
		// none of the values is URL-encoded.
		StringBuilder builder = new StringBuilder();

		// クエリーKEY：クライアント名
		String clientName = CLIENT_NAME;

		// 登録ID
		builder.append(CLIENT_KEY);
		builder.append("=");
		builder.append(clientName);

		// クエリプロファイル
		builder.append("&");
		builder.append(QP_KEY);
		builder.append("=");
		builder.append(QUERY_PROFILE);

		// 使用するサービス
		builder.append("&");
		builder.append(SERVICE_KEY);
		builder.append("=");
		builder.append(WEB_SERVICE);

		return builder.toString();
	}

}
