package jp.co.eldeto.foundation.service.provider.application;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * HTTPプロトコルによるのイベントリクエストを処理するインターフェース。
 * HTTPプロトコルの処理に伴うイベント処理機能を提供します。<br>
 * <br>
 * いわゆる Servlet インターフェースに相当するインターフェース。
 * このインターフェースにより、起動される場合、Servlet のような基本的なリクエスト/レスポンス処理を行えます。
 */
public interface HTTPActionEvent {
	/**
	 * HTTPイベントの処理を行います。
	 * このメソッドは、HTTPイベントに応じて呼び出されます。
	 * @param context コンテキスト。
	 * @param request クライアントからのリクエスト情報。
	 * @param response クライアントに応答するレスポンス情報。
	 * @throws javax.servlet.ServletException Servlet例外。イベント処理に失敗した場合。
	 */
	public void action(HTTPActionEventContext context , HttpServletRequest request , HttpServletResponse response) throws javax.servlet.ServletException;
}
