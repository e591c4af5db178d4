/*
 * Builds the request parameters for a web application call that only shows a presentation page.
 * The handler holds a page path, which defaults to "main". getEventRequestParameterMap packs that
 * path and the inherited encoded query string into a Properties under two fixed keys. getName
 * reports the provider-side event class. The public constructor requires a non-null path, while
 * the protected one keeps the default for subclasses.
 */
package jp.co.eldeto.foundation.service.client.application.content;

import java.io.IOException;
import java.util.Properties;

import jp.co.eldeto.foundation.service.client.application.HTTPActionEventHandlerParameterException;
import jp.co.eldeto.foundation.service.client.application.WebApplicationHTTPActionEventHandler;
import jp.co.eldeto.foundation.service.client.application.core.HTTPActionEventQueryBuilder;

/**
 * プレゼンテーションページを参照するだけのWebアプリ呼び出しハンドラ
 */
public class PresentationPageHTTPActionEventHandler extends WebApplicationHTTPActionEventHandler {

    private static final String EVENT_CLASS_NAME = "jp.co.eldeto.foundation.service.provider.application.core.PresentationPageHTTPActionEvent";


    /**
     * リクエストパラメータ（Propertyに格納する場合用）
     */
    private static final String ID_REQUEST_PARAETER = "event-presentationpage-request-parameter";

    /**
     * アクセスパス（Propertyに格納する場合用）
     */
    private static final String ID_PAGE_PATH = "event-presentationpage-path";

    /**
     * アクセスパス（URL）
     */
    private String pagePath = "main";

    /**
     * インスタンス生成
     */
    protected PresentationPageHTTPActionEventHandler() {
    }

    /**
     * インスタンス生成
     *
     * @param pagePath アクセスパス
     */
    public PresentationPageHTTPActionEventHandler(String pagePath) {
        // The protected constructor runs first so the field default is in place, and then it is
        // replaced; a null path throws NullPointerException from setPagePath.
        this();
        setPagePath(pagePath);
    }

    /**
     * このイベント処理クラス名を返します。
     *
     * @return イベント処理クラス名
     */
    public String getName() {
        return EVENT_CLASS_NAME;
    }

    /**
     * プレゼンテーションページ領域にあるHTMLファイルの場所を設定します。
     *
     * @param url プレゼンテーションページ領域からみたHTMLファイルのURL
     */
    protected void setPagePath(String url) {
        // Null is rejected rather than stored, so pagePath is never null and keeps "main" until a
        // valid path is given.
        if (url != null) {
            this.pagePath = url;
        } else {
            throw new NullPointerException("Method-parameter error at " +
                    this.getClass().getName() +
                    "#setPagePath(): url is null.");
        }
    }

    /**
     * プレゼンテーションページ領域にあるHTMLファイルの場所を返します。
     *
     * @return プレゼンテーションページ領域にあるファイルのURL
     */
    public String getPagePath() {
        return this.pagePath;
    }

    /**
     * サービス呼び出しのためのRequestParameterのMapを生成します。
     *
     * @return RequestParameterのMap
     * @throws HTTPActionEventHandlerParameterException 引数構築エラー
     */
    protected Properties getEventRequestParameterMap() throws HTTPActionEventHandlerParameterException {
        // Example: with path "top" and query string "ab12", the result holds
        // event-presentationpage-path=top and event-presentationpage-request-parameter=ab12.
        try {
            HTTPActionEventQueryBuilder builder = new HTTPActionEventQueryBuilder();
            Properties properties = new Properties();

            // ページ位置を設定
            if (getPagePath() != null) {
                properties.setProperty(ID_PAGE_PATH, getPagePath());
            }

            // その他のリクエストパラメータをエンコードし、Propertyに設定されたパラメータと一緒にする
            String encodedRequestParameter = getQueryString();
            // getQueryString is inherited; when it returns null the request-parameter key is left
            // out entirely rather than stored empty.
            if (encodedRequestParameter != null) {
                properties.setProperty(ID_REQUEST_PARAETER, encodedRequestParameter);
            }
            return properties;
        } catch (IOException e) {
            // An IOException from building the query string is wrapped, with the page path in the
            // message so the failing call can be located.
            throw new HTTPActionEventHandlerParameterException(
                    "Web-Application request parameter error: location=" + getPagePath(), e);
        }
    }

}
