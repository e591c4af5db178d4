/*
 * Builds the address and the query string for a remote search listing feed, mostly from fixed
 * constants. getURL joins the scheme, host and feed path. getQueryParameters joins key=value pairs
 * with '&' in a fixed order: partner, market, bolding, the two encodings, type, maxCount, the
 * three filters and serveUrl. Only two values are worked out when it is called: the product
 * version is read at that moment, and the serve URL is percent-encoded. The two methods share no
 * state, so they can be called in any order.
 */
package jp.co.eldeto.system.common.parts.search_bar;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.service.client.information.core.ProductData;
import jp.co.eldeto.system.secure.Product;

/**
 * 検索結果Webサービス用のアプリケーションのpartnerID情報を保持するクラス<br>
 *
 */
public class SSearchKeys {

	/**
	 * Failures while building the query are logged here and the query is still returned.
	 */
	private static final Logger logger = Logger.getLogger();

	/**
	 * webサービスのホスト名
	 */
	public static final String HOST_NAME ="xml.listing.yahoo.co.jp";
	/**
	 * webサービスのパス
	 */
	public static final String FEED_PATH ="/d/search/p/standard/xml/jp/rlb/";

	/**
	 * 登録パートナーID
	 */
	public static final String PARTNER_KEY ="Partner";

	/**
	 * マーケット
	 */
	public static final String MARKET_KEY ="mkt";
	/**
	 * 検索キーワードの強調表示
	 */
	public static final String BOLD_KEY ="bolding";
	/**
	 * 検索キーワードのエンコード
	 */
	public static final String KEYWORD_ENCODE_KEY ="keywordCharEnc";

	/**
	 * 出力のエンコード
	 */
	public static final String OUTPUT_ENCODE_KEY ="outputCharEnc";

	public static final String TYPE_KEY ="type";

	public static final String MAX_COUNT_KEY = "maxCount";

	public static final String URL_FILTER_KEY ="urlFilters";

	public static final String ACCOUNT_FILTER_KEY ="accountFilters";

	public static final String TERM_FILTER_KEY ="termFilters";

	public static final String SERVE_URL_KEY ="serveUrl";

	public static final String AFFILIATE_DATA_KEY ="affilData";

	// クエリーのキー
	public static final String QUERY_KEY ="Keywords";

	public static final String PARTNER_NAME ="YOUR_PARTNER_ID";

	public static final String MARKET_CODE ="jp";

	public static final boolean  BOLD = true;

	// KEYWORDのEncode
	public static final String KEYWORD_ENCODE ="utf8";

	// XMLのエンコード
	public static final String OUTPUT_ENCODE ="utf8";


	public static final int MAX_COUNT = 12;

	public static final String URL_FILTER ="YOUR_FILTER_ID";

	public static final String ACCOUNT_FILTER ="YOUR_FILTER_ID";

	public static final String TERM_FILTER ="YOUR_FILTER_ID";

	public static final String SERVE_URL ="http://www.vendor.example/system/common/parts/search_bar/result.html";

	/**
	 * 情報を返すサービスのURLを返すメソッド
	 * @return サービスのURL
	 */
	public static String getURL(){
		StringBuilder builder = new StringBuilder();
		builder.append("http://");
		builder.append(HOST_NAME);
		builder.append(FEED_PATH);
		return builder.toString();
	}

	/**
	 * QueryParametersを返すメソッド
	 * @return クエリパラメータ文字列
	 */
	public static String getQueryParameters(){
		// Pairs are written with no leading '?', so the result starts with "Partner=".
		StringBuilder builder = new StringBuilder();

		// クエリーKEY：登録パートナーID
		String partnerName = PARTNER_NAME;

		// 登録ID
		builder.append(PARTNER_KEY);
		builder.append("=");
		builder.append(partnerName);

		// マーケットコード
		builder.append("&");
		builder.append(MARKET_KEY);
		builder.append("=");
		builder.append(MARKET_CODE);

		// 強調表示
		builder.append("&");
		builder.append(BOLD_KEY);
		builder.append("=");
		// StringBuilder.append(boolean) writes the text "true".
		builder.append(BOLD);

		// 検索対象KEYWORD_EncodeキーEncode種別
		builder.append("&");
		builder.append(KEYWORD_ENCODE_KEY);
		builder.append("=");
		builder.append(KEYWORD_ENCODE);

		// 出力時XMLのEncode種別
		builder.append("&");
		builder.append(OUTPUT_ENCODE_KEY);
		builder.append("=");
		builder.append(OUTPUT_ENCODE);

		// 改版情報
		String version = "";
		// The version is read again on every call. If an IOException occurs, it is logged and the
		// version stays empty, so "type=" is sent with no value.
		try {
			Product product = ProductData.instance().getProduct();
			// The version has the form type.major.minor; for example, type X with major 2 and
			// minor 1 gives "X.2.1".
			version = product.getType() + "." + product.getMajorVersion() + "." + product.getMinorVersion();

		} catch (IOException e) {
			logger.error(e.getMessage(), e);
		}

		builder.append("&");
		builder.append(TYPE_KEY);
		builder.append("=");
		builder.append(version);

		// 最大取得件数
		builder.append("&");
		builder.append(MAX_COUNT_KEY);
		builder.append("=");
		// Appended as the decimal text "12".
		builder.append(MAX_COUNT);

		// URLフィルター
		builder.append("&");
		builder.append(URL_FILTER_KEY);
		builder.append("=");
		builder.append(URL_FILTER);

		// アカウントフィルター
		builder.append("&");
		builder.append(ACCOUNT_FILTER_KEY);
		builder.append("=");
		builder.append(ACCOUNT_FILTER);

		// タームフィルター
		builder.append("&");
		builder.append(TERM_FILTER_KEY);
		builder.append("=");
		builder.append(TERM_FILTER);
		// This ampersand separates termFilters from serveUrl, which is appended only after the
		// encoding step below.
		builder.append("&");

		// サーブURL
		String serveUrl = SERVE_URL;

		try {
			//urlEncode
			serveUrl = URLEncoder.encode(SERVE_URL, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			logger.error(e.getMessage(), e);
		}
		builder.append(SERVE_URL_KEY);
		builder.append("=");
		builder.append(serveUrl);

		return builder.toString();
	}

}
