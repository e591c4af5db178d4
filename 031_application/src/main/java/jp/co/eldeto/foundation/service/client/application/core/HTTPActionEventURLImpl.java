/*
 * Treats the body of a finished HTTP call as a URL. getURL reads the wrapped result's body into a
 * string. getContent opens a new connection to that address and returns it wrapped as
 * HTTPActionEventContentImpl, which has its own status and body handling.
 */
package jp.co.eldeto.foundation.service.client.application.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import jp.co.eldeto.foundation.service.client.application.HTTPActionEventContent;
import jp.co.eldeto.foundation.service.client.application.HTTPActionEventResult;
import jp.co.eldeto.foundation.service.client.application.HTTPActionEventResultWrapper;
import jp.co.eldeto.foundation.service.client.application.HTTPActionEventURL;

/**
 * HTTPイベント結果URLクラスの実装<br>
 * 受け取った結果をURLとみなします。<br>
 */
public class HTTPActionEventURLImpl extends HTTPActionEventResultWrapper implements HTTPActionEventURL {

    /**
     * HTTP呼び出し結果を元にして、インスタンスを生成します。
     *
     * @param result HTTP呼び出し結果
     */
    public HTTPActionEventURLImpl(HTTPActionEventResult result) {
        super(result);
    }

    /**
     * 受け渡し予定のURLを取得します。
     *
     * @return 受け渡し予定のURL
     * @throws java.io.IOException URLが無い場合、アクセスエラーが発生した場合
     */
    public String getURL() throws IOException {
        // The whole body becomes the URL text, decoded with the platform default charset and
        // without trimming, so any surrounding whitespace becomes part of it. Read failures
        // surface as the IOException from getInputStream.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream inputStream = getInputStream();
        int i;
        while (true) {
            i = inputStream.read();
            if (i == -1) break;
            out.write(i);
        }
        return out.toString();
    }

    /**
     * 受け渡し予定のコンテンツデータを保持するオブジェクトを取得します。
     *
     * @return コンテンツデータオブジェクト
     * @throws java.net.MalformedURLException URLが不正であった場合
     * @throws java.io.IOException 読込に失敗した場合
     */
    public HTTPActionEventContent getContent() throws MalformedURLException, IOException {
        // A body that is not a valid URL fails here with MalformedURLException.
        URL url = new URL(getURL());
        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        // The new connection sends its request while HTTPActionEventContentImpl is being
        // constructed, because its wrapped result reads the response code at once.
        return new HTTPActionEventContentImpl(con);
    }
}
