package jp.co.eldeto.jssp.net;

import java.net.MalformedURLException;
import java.net.URL;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * セッションID を付け足した ＵＲＬを作成する オブジェクトです。
 *
 * @see java.net.URL
 */
public class URLBuilder extends GenericURLBuilder {
    // Constructors
    /**
     * URLBuilder を取得 します。
     *
     * @param request 着信リクエスト。
     * @param response 着信レスポンス。
     */
    public URLBuilder(HttpServletRequest request, HttpServletResponse response) {
        // The request and response kept here are what the session encoding below is based on.
        super(request, response);
    }

    /**
     * 指定したパスから URLを生成し、その文字列に セッションID を付け足した URL を返します。
     *
     * @param path パス部分の指定。
     * @return URL オブジェクト。
     * @throws MalformedURLException 生成する URLパス の指定が不適切の場合投げられます。
     */
    public URL createURLonSession(String path)
        throws MalformedURLException {
        HttpServletResponse response = getResponse();
        URL url = createURL(path);
        String externalForm = url.toExternalForm();
        // encodeURL adds the session ID only when the container needs it, for example without
        // cookies. The result is parsed again, so a bad encoded string throws
        // MalformedURLException.
        return new URL(response.encodeURL(externalForm));
    }

    /**
     * 指定したコンテキストとパスから URLを生成し、その文字列に セッションID を付け足した URL を返します。
     *
     * @param context コンテキスト URL。
     * @param path パス部分の指定。
     * @return URL オブジェクト。
     * @throws MalformedURLException 生成する URLパス の指定が不適切の場合投げられます。
     */
    public URL createURLonSession(URL context, String path)
        throws MalformedURLException {
        HttpServletResponse response = getResponse();
        // The explicit super call skips any subclass override of createURL(URL, String), unlike
        // the one-argument method, which dispatches normally.
        URL url = super.createURL(context, path);
        String externalForm = url.toExternalForm();
        return new URL(response.encodeURL(externalForm));
    }
}
