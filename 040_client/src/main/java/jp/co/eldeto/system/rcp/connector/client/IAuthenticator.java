package jp.co.eldeto.system.rcp.connector.client;

import org.apache.commons.httpclient.HttpClient;

/**
 * intra-martにログインするための認証インターフェース。
 * <p>
 * 実装として{@link PortalLoginPageAuthenticator}があります。
 * </p>
 */
public interface IAuthenticator {
	/**
	 * 指定された認証情報でログインします。
	 * 
	 * @param client ログイン時に使用する {@link HttpClient}<br/>
	 *            認証後に通信に使用するものにログイン状態を付与する。
	 * @param contextPath サーバのコンテキストパス。
	 * @param groupId 認証を行うグループのグループID
	 * @param userId ログインのユーザID
	 * @param password ログインのパスワード
	 * @throws LoginException 認証に成功しなかった場合。
	 */
	void login(HttpClient client, String contextPath, String groupId, String userId, String password) throws LoginException;
}
