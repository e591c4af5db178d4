package jp.co.eldeto.framework.base.service;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 標準のページ遷移。<br>
 * サービス定義の next-page から次ページのパスを返す。
 * ページキーの無い next-page が既定の次ページとなる。
 */
public class DefaultTransition {

	/** リクエスト */
	private HttpServletRequest request;

	/** アプリケーションID */
	private String application;

	/** サービスID */
	private String service;

	/** ページキーと次ページのパス(キー null は既定の次ページ) */
	private Map<String, String> nextPages;

	/**
	 * 遷移を初期化する。
	 * @param request リクエスト
	 * @param application アプリケーションID
	 * @param service サービスID
	 * @param nextPages ページキーと次ページのパス(キー null は既定の次ページ)
	 */
	public void init(HttpServletRequest request, String application, String service,
			Map<String, String> nextPages) {
		this.request = request;
		this.application = application;
		this.service = service;
		// The map is kept as given, not copied, so later changes to it change the pages found.
		this.nextPages = nextPages;
	}

	/**
	 * 既定の次ページのパスを返す。
	 * @return 次ページのパス
	 * @throws ServicePropertyException 既定の次ページが定義されていない場合
	 * @throws TransitionException ページ遷移に失敗した場合
	 */
	public String getNextPage() throws ServicePropertyException, TransitionException {
		// The default page is stored under a null key, e.g. {null → "/menu.jsp"}, so the map must
		// accept null keys, as HashMap does and TreeMap with natural order does not.
		return getNextPagePath(null);
	}

	/**
	 * ページキーに対応する次ページのパスを返す。ページキーが null の場合は既定の次ページを返す。
	 * @param pageKey ページキー
	 * @return 次ページのパス
	 * @throws ServicePropertyException 次ページが定義されていない場合
	 * @throws TransitionException ページ遷移に失敗した場合
	 */
	protected String getNextPage(String pageKey) throws ServicePropertyException, TransitionException {
		return getNextPagePath(pageKey);
	}

	/**
	 * ページキーに対応する次ページのパスを返す。
	 * @param pageKey ページキー
	 * @return 次ページのパス
	 * @throws ServicePropertyException 次ページが定義されていない場合
	 */
	protected String getNextPagePath(String pageKey) throws ServicePropertyException {
		// A null map, a missing key and a key mapped to null all end in ServicePropertyException;
		// this method never answers null.
		String path = (this.nextPages == null) ? null : this.nextPages.get(pageKey);
		if (path == null) {
			throw new ServicePropertyException("next-page is not defined: application=" + this.application
					+ ", service=" + this.service + ", page-key=" + pageKey);
		}
		return path;
	}

	/**
	 * リクエストを返す。
	 * @return リクエスト
	 */
	protected HttpServletRequest getRequest() {
		return this.request;
	}

	/**
	 * アプリケーションIDを返す。
	 * @return アプリケーションID
	 */
	protected String getApplication() {
		return this.application;
	}

	/**
	 * サービスIDを返す。
	 * @return サービスID
	 */
	protected String getService() {
		return this.service;
	}
}
