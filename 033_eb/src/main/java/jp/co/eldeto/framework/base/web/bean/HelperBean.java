package jp.co.eldeto.framework.base.web.bean;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

/**
 * JSP から利用するヘルパービーンの基底クラス。<br>
 * 生成後にリクエストを与えられ、{@link #init()} で初期化される。
 */
public abstract class HelperBean implements Serializable {

	/** <code>serialVersionUID</code> フィールド */
	private static final long serialVersionUID = 1L;

	/** リクエスト */
	private transient HttpServletRequest request;

	/**
	 * コンストラクタ
	 * @throws HelperBeanException 生成に失敗した場合
	 */
	public HelperBean() throws HelperBeanException {
	}

	/**
	 * リクエストを設定し、ヘルパービーンを初期化する。
	 * @param request リクエスト
	 * @throws HelperBeanException 初期化に失敗した場合
	 */
	public final void init(HttpServletRequest request) throws HelperBeanException {
		// The request is set before init() runs, so a subclass may call getRequest() inside
		// init(). The field is transient, so after deserialization getRequest() gives null until
		// init(request) is called again.
		this.request = request;
		init();
	}

	/**
	 * ヘルパービーンを初期化する。
	 * @throws HelperBeanException 初期化に失敗した場合
	 */
	public abstract void init() throws HelperBeanException;

	/**
	 * リクエストを返す。
	 * @return リクエスト
	 */
	protected HttpServletRequest getRequest() {
		return this.request;
	}
}
