package jp.co.eldeto.foundation.http;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.foundation.utility.MultipurposeInternetMailExtensions;

/**
 * ファイルをユーザにダウンロードさせるためのクラス
 * 
 * FileSenderはOutputStreamを利用して、ユーザにファイルの書き込みを行う。
 * このクラスは再利用できないため注意のこと。
 * 
 * @see javax.servlet.http.HttpServletResponse
 */
public class FileSender {
    private HttpServletResponse httpResponse;
    /**
     * This is the response's own stream; it is never closed or flushed here, so the caller or the
     * container finishes the response.
     */
    private OutputStream out;

    /**
     * コンストラクタ
     * 
     * ContentTypeは"application/octet-stream"、ContentDispositionは"attachment"となる
     * 
     * @param httpResponse レスポンス
     * @exception IOException ファイルの書き込みを行えなかった場合
     */
    public FileSender(HttpServletResponse httpResponse) throws IOException {
        this(httpResponse, new MultipurposeInternetMailExtensions("application", "octet-stream"));
    }

    /**
     * コンストラクタ
     * 
     * ContentDispositionは"attachment"となる
     * 
     * @param mimeType ContentTypeを決めるMIMEタイプ
     * @param httpResponse レスポンス
     * @exception IOException ファイルの書き込みを行えなかった場合
     */
    public FileSender(HttpServletResponse httpResponse, MultipurposeInternetMailExtensions mimeType) throws IOException {
        this.httpResponse = httpResponse;
        // Headers are set after the stream is fetched but before any write; once the response is
        // committed by written bytes, the content type and disposition would no longer take
        // effect.
        out = httpResponse.getOutputStream();
        httpResponse.setContentType(mimeType.getType());
        httpResponse.setHeader("Content-Disposition", "attachment");
    }

    /**
     * コンストラクタ
     * 
     * ContentTypeはファイル名から決定され、ContentDispositionはattachmentとファイル名が指定される
     * 
     * @param httpResponse レスポンス
     * @param filename ファイル名
     * @exception IOException ファイルの書き込みを行えなかった場合
     */
    public FileSender(HttpServletResponse httpResponse, String filename) throws IOException {
        this(httpResponse, new MultipurposeInternetMailExtensions(filename), filename);
    }

    /**
     * コンストラクタ
     * 
     * ContentDispositionはattachmentとファイル名が指定される
     * 
     * @param httpResponse レスポンス
     * @param filename ファイル名
     * @param mimeType ContentTypeを決めるMIMEタイプ
     * @exception IOException ファイルの書き込みを行えなかった場合
     */
    public FileSender(HttpServletResponse httpResponse,
                      MultipurposeInternetMailExtensions mimeType,
                      String filename) throws IOException {
        this.httpResponse = httpResponse;
        out = httpResponse.getOutputStream();
        httpResponse.setContentType(mimeType.getType());
        httpResponse.setHeader("Content-Disposition", contentDisposition(filename));
    }

    /**
     * ファイル名を指定したattachmentのContentDispositionを返す
     * 
     * The filename is percent-encoded as UTF-8 and sent both quoted and as an RFC 5987 filename* parameter.
     * 
     * @param filename ファイル名
     * @return ContentDispositionヘッダの値
     * @exception UnsupportedEncodingException UTF-8が使えない場合
     */
    public static String contentDisposition(String filename) throws UnsupportedEncodingException {
        String encoded = URLEncoder.encode(filename, "UTF-8").replace("+", "%20").replace("*", "%2A");
        return "attachment; filename=\"" + encoded + "\"; filename*=UTF-8''" + encoded;
    }

    /**
     * ユーザにファイルのバイトデータを書き込む
     * 
     * @param b ファイルのバイトデータ
     * @exception IOException ファイルの書き込みを行えなかった場合
     */
    public void write(byte b) throws IOException {
        // OutputStream.write(int) writes only the low eight bits, so a negative byte is sent
        // unchanged.
        out.write((int) b);
    }

    /**
     * ユーザにファイルのバイトデータを書き込む
     * 
     * @param src ファイルのバイトデータ
     * @exception IOException ファイルの書き込みを行えなかった場合
     */
    public void write(byte[] src) throws IOException {
        out.write(src);
    }

    /**
     * ユーザにファイルのバイトデータを書き込む
     * 
     * @param src ファイルのバイトデータ
     * @param off 書き込み開始位置
     * @param len 書き込みバイト数
     * @exception IOException ファイルの書き込みを行えなかった場合
     * @exception IndexOutOfBoundsException off, lenが負の値、off + len がsrcより大きい場合
     */
    public void write(byte[] src, int off, int len) throws IOException {
        // Bounds are checked by the underlying stream, which throws IndexOutOfBoundsException when
        // off or len is negative or off + len exceeds src.length.
        out.write(src, off, len);
    }

}
