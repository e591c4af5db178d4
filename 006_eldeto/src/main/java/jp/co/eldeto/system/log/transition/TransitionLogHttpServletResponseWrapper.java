package jp.co.eldeto.system.log.transition;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * 遷移ログ出力フィルタ用のHttpServletResponse用のラッパークラス.
 * <p>HttpServletResponseをラッピングすることで、遷移ログで必要となるContentType情報を保持する処理を追加する。
 * </p>
 *
 */
public class TransitionLogHttpServletResponseWrapper extends
		HttpServletResponseWrapper {

	/**
	 * レスポンスヘッダを格納するMap
	 *
	 * <p>
	 * キー ： ヘッダ名(String)
	 *
	 * 値 ： ヘッダ値(String)
	 * </p>
	 */
	private Map headers;

	/** コンテントタイプ */
	private String contentType = null;

	/**
	 * インスタンス生成
	 * @param response ラッピング対象のレスポンス
	 * @param maxBuuferLength JSSPのレスポンスのバッファリングする際の最大の長さ
	 */
	public TransitionLogHttpServletResponseWrapper(
			HttpServletResponse response,
			int maxBuuferLength) {
		// maxBuuferLength is accepted but nothing in this class stores it.
		super(response);
		headers = new HashMap();
	}

	/* (非 Javadoc)
	 * @see javax.servlet.http.HttpServletResponseWrapper#addHeader(java.lang.String, java.lang.String)
	 */
	public void addHeader(String arg0, String arg1) {
		super.addHeader(arg0, arg1);
		// Only the last value per header name is kept, so a repeated addHeader replaces the
		// earlier value here while the real response keeps both.
		headers.put(arg0, arg1);
	}

	/* (非 Javadoc)
	 * @see javax.servlet.http.HttpServletResponseWrapper#setHeader(java.lang.String, java.lang.String)
	 */
	public void setHeader(String arg0, String arg1) {
		super.setHeader(arg0, arg1);
		headers.put(arg0, arg1);
	}

	/**
	 * @return Returns the value of the given header.
	 */
	public String getHeader(String headerKey) {
		// Returns null for a header that was never set through this wrapper, including headers set
		// on the wrapped response directly.
		return (String)headers.get(headerKey);
	}

	/* (非 Javadoc)
	 * @see javax.servlet.ServletResponseWrapper#setContentType(java.lang.String)
	 */
	public void setContentType(String arg0) {
		super.setContentType(arg0);
		// The content type is recorded only when it is set through this method. Types set in other
		// ways leave this null.
		contentType = arg0;
	}

	/**
	 * @return Returns the contentType.
	 */
	String _getContentType() {
		return contentType;
	}
}
