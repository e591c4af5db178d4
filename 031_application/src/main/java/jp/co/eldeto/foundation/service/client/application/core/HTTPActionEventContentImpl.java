/*
 * Represents content fetched over an HttpURLConnection. The constructor wraps a new
 * HTTPActionEventResultImpl, which reads the response code and message at once, and the methods
 * here answer from that wrapped result. getBytes refuses to read when the result reports an error,
 * and otherwise drains the buffered body into a byte array.
 */
package jp.co.eldeto.foundation.service.client.application.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import jp.co.eldeto.foundation.service.client.application.HTTPActionEventContent;
import jp.co.eldeto.foundation.service.client.application.HTTPActionEventResultWrapper;

/**
 * コンテンツデータを表現するリザルトクラスの実装クラス<br>
 * 返す主要データは、リクエストURL（オリジナル）と入力ストリームです。
 */
public class HTTPActionEventContentImpl extends HTTPActionEventResultWrapper implements HTTPActionEventContent {

    /**
     * 結果値を受け取り、それをベースにインスタンス生成します。
     *
     * @param connection HTTP接続
     * @throws IOException コネクション取得エラー
     */
    public HTTPActionEventContentImpl(HttpURLConnection connection) throws IOException {
        // Building the result queries the response code, so the request is sent during
        // construction rather than on the first read.
        super(new HTTPActionEventResultImpl(connection));
    }

    /**
     * アクセス先のURLを返します。
     *
     * @return アクセス先のURL値
     */
    public URL getRequestURL() {
        return getConnection().getURL();
    }

    /**
     * 受け渡し予定のデータを取得します。
     *
     * @return 受け渡し予定のデータ
     * @throws java.io.IOException データが無い場合、アクセスエラーが発生した場合
     */
    public byte[] getBytes() throws IOException {

        // 正常チェック
        if (!isError()) {
            // isError covers a non-200 status, a status that could not be read, and any recorded
            // exception. Only after it passes is the body copied byte by byte until read returns
            // -1.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream inputStream = getInputStream();
            int i;
            while (true) {
                i = inputStream.read();
                if (i == -1) break;
                out.write(i);
            }
            return out.toByteArray();
        } else {
            // The same exception is thrown for every error case, so the cause has to be taken from
            // getLastException or getResponseCode.
            throw new IOException("Connection is invalid.");
        }
    }
}
