package jp.co.eldeto.system.rcp.search.client.ui.internal.logic;

/**
 * 各サービスのサーブレット名
 *
 */
public class Servlets {

	/**
	 * 検索を行うサーブレット
	 */
	public static final String SEARCH = "SearchServlet";
}
