/*
 * Logs in by posting the user ID and password as form fields to a portal URL built from the
 * context path and group ID, so the passed HttpClient keeps the resulting session. Status 200 or
 * 304 counts as success; any other status or an HTTP or I/O error becomes a LoginException.
 */
package jp.co.eldeto.system.rcp.connector.client;

import java.io.IOException;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.cookie.CookiePolicy;
import org.apache.commons.httpclient.methods.PostMethod;

/**
 * ポータルにログインページから認証するための認証クラス。
 * <p>
 * ログインページにユーザIDとパスワードをPOSTし、intra-martポータルにログイン済み（セッション状態）に持って行きます。
 * </p>
 */
public class PortalLoginPageAuthenticator implements IAuthenticator {

	/**
	 * {@inheritDoc}
	 */
	public void login(final HttpClient client, final String contextPath,
			final String groupId, final String userId, final String password)
			throws LoginException {
		// Plain concatenation with no separator: contextPath "/app/" and groupId "g1" give
		// "/app/g1.portal".
		PostMethod post = new PostMethod(new StringBuilder(contextPath).append(groupId).append(".portal").toString());
		post.getParams().setCookiePolicy(CookiePolicy.BROWSER_COMPATIBILITY);
		post.addParameter("im_user", userId); //$NON-NLS-1$
		post.addParameter("im_password", password); //$NON-NLS-1$

		try {
			int code = client.executeMethod(post);
			if (code == HttpStatus.SC_OK || code == HttpStatus.SC_NOT_MODIFIED) {
				// 問題なし
			} else {
				// ログイン失敗
				throw new LoginException(HttpStatus.getStatusText(code));
			}
		} catch (HttpException e) {
			throw new LoginException(e);
		} catch (IOException e) {
			throw new LoginException(e);
		} finally {
			// Runs on success and on every failure path, returning the connection to the client.
			post.releaseConnection();
		}

	}
}
