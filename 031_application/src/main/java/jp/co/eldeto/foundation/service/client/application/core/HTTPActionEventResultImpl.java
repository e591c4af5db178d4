/*
 * Captures an HTTP response for later inspection. The constructor reads the status code and
 * message at once and keeps either each value or the IOException that prevented it. getInputStream
 * reads the body once into memory and then serves copies of it. Every failure met along the way is
 * appended to one list, which isError and getLastException consult, so their answers can change
 * after a body read fails. Errors reach callers as IOExceptions that carry the original cause.
 */
package jp.co.eldeto.foundation.service.client.application.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.LinkedList;
import java.util.NoSuchElementException;

import jp.co.eldeto.foundation.service.client.application.HTTPActionEventResult;

/**
 * HTTPActionEventResultインターフェイスのデフォルト実装<br>
 */
public class HTTPActionEventResultImpl implements HTTPActionEventResult {

    /**
     * HTTPレスポンスコードI/O例外
     */
    private IOException httpResponseCodeException = null;
    /**
     * HTTPレスポンスコード
     */
    private Integer httpResponseCode = null;

    /**
     * HTTPレスポンスメッセージ(ok)
     */
    private String httpResponseMessage = null;
    /**
     * HTTPレスポンスメッセージI/O例外
     */
    private IOException httpResponseMessageException = null;

    /**
     * コネクション
     */
    private HttpURLConnection connection;

    /**
     * 発生した例外コレクション
     */
    private LinkedList throwableCollection = new LinkedList();

    /**
     * 入力ストリーム
     */
    private byte[] input = null;

    /**
     * 情報を取得し、結果値を解析します。
     *
     * @param connection HttpURLConnection インスタンス
     */
    public HTTPActionEventResultImpl(HttpURLConnection connection) {
        super();
        this.connection = connection;
        // Querying the code makes HttpURLConnection send the request. A failure is stored instead
        // of thrown, so the object is always built and the error is reported later by
        // getResponseCode and isError.
        try {
            /* レスポンスコード時に例外 */
            this.httpResponseCode = new Integer(connection.getResponseCode());
        } catch (IOException e) {
            /* 例外情報はとっておく */
            this.httpResponseCodeException = e;
            this.throwableCollection.add(e);
        }
        // The message is fetched on its own, so a failure of one query does not stop the attempt
        // at the other.
        try {
            /* レスポンスメッセージ時に例外 */
            this.httpResponseMessage = connection.getResponseMessage();
        } catch (IOException e) {
            /* 例外情報はとっておく */
            this.httpResponseMessageException = e;
            this.throwableCollection.add(e);
        }
    }

    /**
     * コネクションを返します。
     *
     * @return コネクション
     */
    public HttpURLConnection getConnection() {
        return connection;
    }

    /**
     * Returns the code captured at construction, or throws its stored failure wrapped with the
     * original as cause; the connection is not asked again.
     */
    public int getResponseCode() throws IOException {
        if (this.httpResponseCode != null) {
            return this.httpResponseCode.intValue();
        } else if (this.httpResponseCodeException != null) {
            throw new ExtendedIOException(
                    "HTTP response I/O error.", this.httpResponseCodeException);
        } else {
            throw new IOException("HTTP response I/O error.");
        }
    }

    /**
     * The message may be null without any error, for example when the status line has no text;
     * only a stored exception leads to a throw.
     */
    public String getResponseMessage() throws IOException {
        if (this.httpResponseMessageException == null) {
            return this.httpResponseMessage;
        } else {
            throw new ExtendedIOException(
                    "HTTP message receive error.", this.httpResponseMessageException);
        }
    }

    /**
     * The first successful call buffers the whole body in input, and later calls return a new
     * stream over the same bytes, each starting at the beginning. After a failure input stays
     * null, so the next call reads from the connection again.
     */
    public InputStream getInputStream() throws IOException {
        try {
            if (this.input == null) {
                boolean catchThrowable = false;
                try {
                    int len = getConnection().getContentLength();

                    ByteArrayOutputStream out = new ByteArrayOutputStream(2048);
                    InputStream in = getConnection().getInputStream();
                    try {
                        // Without a Content-Length the body is read to end of stream. With one,
                        // exactly that many bytes are read and an early end is an error: for
                        // example, 300 of 512 bytes gives "input=300/content-length=512".
                        if (len == -1) {
                            int b = -1;
                            while ((b = in.read()) != -1) {
                                out.write(b);
                            }
                        } else {
                            /* データ部分を読み込む */
                            while (out.size() < len) {
                                int b = in.read();
                                if (b > -1) {
                                    out.write(b);
                                } else {
                                    throw new IOException(
                                            "Input is empty: input=" + out.size() + "/content-length=" + len);
                                }
                            }
                        }
                    } catch (IOException e) {
                        // The flag records that this failure is already in the list, so the outer
                        // handler does not add it a second time.
                        catchThrowable = true;
                        this.throwableCollection.add(e);
                        throw e;
                    } finally {
                        try {
                            in.close();
                        } catch (IOException e) {
                            // If the read already failed, a close failure is only recorded, so the
                            // read error remains the one thrown. Otherwise the close failure is
                            // thrown and then recorded by the outer handler.
                            if (catchThrowable) {
                                this.throwableCollection.add(e);
                            } else {
                                throw e;
                            }
                        }
                    }

                    /* 結果データをバイト配列化 */
                    this.input = out.toByteArray();
                } catch (IOException e) {
                    // Records failures not yet in the list, such as opening the connection's
                    // stream or an unexpected close error.
                    if (!catchThrowable) {
                        this.throwableCollection.add(e);
                    }
                    throw e;
                }
            }

            /* データ提供 */
            return new ByteArrayInputStream(this.input);
        } catch (IOException e) {
            // Every body failure is wrapped once more, with the original kept as the cause.
            throw new ExtendedIOException(
                    "HTTP response I/O error.", e);
        }
    }

    /**
     * Reports an error for any status other than 200, for a status that could not be read, or when
     * any exception has been recorded, including a message or body failure.
     */
    public boolean isError() {

        try {
            // コード
            if (getResponseCode() != HttpURLConnection.HTTP_OK) {
                return true;
            }
            // 例外が無いかチェック
            return getLastException() != null;
        } catch (IOException e) {
            return true;
        }
    }

    /**
     * getLast throws NoSuchElementException on an empty list, which here means no failure was
     * recorded, so null is returned.
     */
    public Throwable getLastException() {
        Throwable lastThrowable;
        try {
            lastThrowable = (Throwable) this.throwableCollection.getLast();
        } catch (NoSuchElementException e) {
            lastThrowable = null;
        }
        return lastThrowable;
    }

    /**
     * 原因例外を保持するI/O例外です。
     */
    private static class ExtendedIOException extends IOException {

        /**
         * インスタンス生成
         */
        public ExtendedIOException() {
            super();
        }

        /**
         * インスタンス生成
         *
         * @param message 説明
         */
        public ExtendedIOException(String message) {
            super(message);
        }

        /**
         * インスタンス生成
         *
         * @param message 説明
         * @param cause 原因例外
         */
        public ExtendedIOException(String message, Throwable cause) {
            // The cause is attached with initCause after the message constructor, so getCause
            // returns the original exception.
            super(message);
            initCause(cause);
        }
    }
}
