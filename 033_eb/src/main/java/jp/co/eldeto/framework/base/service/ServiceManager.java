package jp.co.eldeto.framework.base.service;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * サービスマネージャ。<br>
 * サービス要求のパスは「アプリケーションID + "-" + サービスID + "." + 拡張子」である
 * (例 : p1.conf.app1-menu_s1.service)。
 */
public class ServiceManager {

	/** アプリケーションIDとサービスIDの区切り文字 */
	private static final String REQUEST_SEPARATOR = "-";

	/** サービス要求の拡張子 */
	private static final String EXTENSION = "service";

	/** インスタンス */
	private static ServiceManager instance = null;

	/**
	 * コンストラクタ
	 */
	private ServiceManager() {
	}

	/**
	 * サービスマネージャのインスタンスを返す。
	 * @return サービスマネージャ
	 * @throws ServiceManagerException インスタンスの取得に失敗した場合
	 */
	public static synchronized ServiceManager getServiceManager() throws ServiceManagerException {
		// Created lazily; synchronized so that concurrent first calls make only one instance.
		if (instance == null) {
			instance = new ServiceManager();
		}
		return instance;
	}

	/**
	 * サービス要求の拡張子を返す。
	 * @return 拡張子(「.」を含まない)
	 */
	public String getExtesion() {
		return EXTENSION;
	}

	/**
	 * 要求されたサービスのアプリケーションIDを返す。
	 * @param request リクエスト
	 * @param response レスポンス
	 * @return アプリケーションID
	 * @throws ServiceManagerException サービス要求のパスではない場合
	 */
	public String getApplication(HttpServletRequest request, HttpServletResponse response)
	throws ServiceManagerException {
		String path = request.getServletPath();
		// Path info is appended so the service name is found whether the mapping puts it in the
		// servlet path or the path info.
		if (request.getPathInfo() != null) {
			path = path + request.getPathInfo();
		}
		// 最後のパス要素から拡張子を除き、区切り文字の前をアプリケーションIDとする
		String name = path.substring(path.lastIndexOf('/') + 1);
		String suffix = "." + EXTENSION;
		// The last "-" separates, so an application ID may contain hyphens and a service ID may
		// not. E.g. "/p1.conf.app1-menu_s1.service" gives "p1.conf.app1".
		int separator = name.lastIndexOf(REQUEST_SEPARATOR);
		// separator 0 would give an empty application ID ("-menu.service"), and -1 means no
		// separator at all; both are refused.
		if (!name.endsWith(suffix) || separator <= 0) {
			throw new ServiceManagerException("Not a service request: " + path);
		}
		return name.substring(0, separator);
	}
}
