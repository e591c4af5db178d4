/*
 * Builds the parameters for a call that runs a named service through the service framework. The
 * handler holds an application ID and a service ID, which must be set before
 * getEventRequestParameterMap is called. That method writes both IDs under fixed keys and adds the
 * inherited encoded query string under a third key. getName reports the provider-side event class.
 * The public constructor fills both IDs at once, while the protected one leaves them for
 * subclasses to set through the protected setters.
 */
package jp.co.eldeto.foundation.service.client.application.content;

import java.io.IOException;
import java.util.Properties;

import jp.co.eldeto.foundation.service.client.application.HTTPActionEventHandlerParameterException;
import jp.co.eldeto.foundation.service.client.application.WebApplicationHTTPActionEventHandler;

/**
 * サービス・フレームワークを呼び出すWebアプリ呼び出しハンドラ<br>
 * サービス・フレームワーク呼び出しイベントを実行し、
 * サービス・フレームワークから WebApplicationFrameworkResult インタフェースの実装インスタンスを受け取ります。<br>
 * フレームワークのパラメータやフレームワークが実行するサービスのパラメータは、生成時、もしくは、{@link #setQueryString}メソッドでセットします。
 */
public class ServiceFrameworkHTTPActionEventHandler extends WebApplicationHTTPActionEventHandler {

    private static final String EVENT_CLASS_NAME = "jp.co.eldeto.foundation.service.provider.application.core.ServiceFrameworkHTTPActionEvent";

    /**
     * サービス・フレームワーク・パラメータ（Propertyに格納する場合用）
     */
    private static final String ID_FRAMEWORK_PARAETER = "event-framework-parameter";
    /**
     * サービスID（Propertyに格納する場合用）
     */
    private static final String ID_FRAMEWORK_SERVICE_SERVICE = "service";
    /**
     * アプリケーションID（Propertyに格納する場合用）
     */
    private static final String ID_FRAMEWORK_SERVICE_APPLICATION = "application";

    /**
     * 呼ぶアプリケーションID
     */
    private String applicationId = null;

    /**
     * 呼ぶサービス種別
     */
    private String serviceId = null;

    /**
     * インスタンス生成
     */
    protected ServiceFrameworkHTTPActionEventHandler() {
    }

    /**
     * インスタンス生成
     *
     * @param applicationId 呼び出されるアプリケーションID値を指定します。
     * @param serviceId 呼び出されるサービス種別値を指定します。
     */
    public ServiceFrameworkHTTPActionEventHandler(String applicationId, String serviceId) {
        // Both setters reject null with NullPointerException, so a handler made by this
        // constructor always carries both IDs. The protected constructor leaves them null, and
        // then getEventRequestParameterMap fails with a parameter exception unless a subclass sets
        // them.
        setApplication(applicationId);
        setService(serviceId);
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
     * サービスを呼び出すiapji-coreアプリケーションのIDを設定します。
     *
     * @param id アプリケーションID
     */
    protected void setApplication(String id) {
        // Null is refused rather than stored, so once set the application ID can never go back to
        // null.
        if (id != null) {
            this.applicationId = id;
        } else {
            throw new NullPointerException("Method-parameter error at " +
                    this.getClass().getName() +
                    "#setApplication(): id is null.");
        }
    }

    /**
     * サービスを呼び出すiapji-coreアプリケーションのIDを返します。
     *
     * @return アプリケーションID
     */
    public String getApplication() {
        return this.applicationId;
    }

    /**
     * 呼び出すサービスの種別を設定します。
     *
     * @param id サービスの種別
     */
    protected void setService(String id) {
        // Null is refused in the same way as the application ID, so a set service ID stays
        // non-null.
        if (id != null) {
            this.serviceId = id;
        } else {
            throw new NullPointerException("Method-parameter error at " +
                    this.getClass().getName() +
                    "#setService(): id is null.");
        }
    }

    /**
     * 呼び出すサービスの種別を返します。
     *
     * @return サービスの種別
     */
    public String getService() {
        return this.serviceId;
    }

    /**
     * サービス呼び出しのためのRequestParameterのMapを生成します。
     *
     * @return RequestParameterのMap
     * @throws HTTPActionEventHandlerParameterException 引数構築例外
     */
    protected Properties getEventRequestParameterMap() throws HTTPActionEventHandlerParameterException {
        // Parameters are added in a fixed order: application ID, service ID, then the encoded
        // query string. Example: application "app1", service "list" and query string "9f3c" give
        // application=app1, service=list and event-framework-parameter=9f3c.
        try {
            Properties properties = new Properties();

            // アプリケーションID設定
            if (getApplication() != null) {
                properties.setProperty(ID_FRAMEWORK_SERVICE_APPLICATION, getApplication());
            } else {
                // A missing ID is reported as a parameter error before the query string is built,
                // so getQueryString is not called in that case.
                throw new HTTPActionEventHandlerParameterException(
                        "Application-ID is not defined: null.");
            }
            // サービスID設定
            if (getService() != null) {
                properties.setProperty(ID_FRAMEWORK_SERVICE_SERVICE, getService());
            } else {
                throw new HTTPActionEventHandlerParameterException(
                        "Service-ID is not defined: null.");
            }

            // その他のリクエストパラメータをエンコードし、Propertyに設定されたパラメータと一緒にする
            String encodedRequestParameter = getQueryString();
            // Only the query string is optional: a null value omits its key, whereas a missing ID
            // throws.
            if (encodedRequestParameter != null) {
                properties.setProperty(ID_FRAMEWORK_PARAETER, encodedRequestParameter);
            }
            return properties;
        } catch (IOException e) {
            // getQueryString is the only call here that can throw IOException; it is wrapped so
            // callers see only the declared parameter exception.
            throw new HTTPActionEventHandlerParameterException(
                    "Parameter create error.", e);
        }
    }

}
