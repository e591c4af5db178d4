/*
 * Converts a Properties into a text token and back. encodeParameter stores the properties, gzips
 * them, XORs each compressed byte with a fixed key and writes it as two lowercase hex digits.
 * decodeParameter undoes these steps in reverse order. The builder keeps no state, so one instance
 * can serve any number of calls. The public name constants are not used by either method.
 */
package jp.co.eldeto.foundation.service.client.application.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Properties;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Webアプリ呼び出しのためのパラメータを生成するクラス<br>
 */
public class HTTPActionEventQueryBuilder {


    /**
     * リクエスト発行日時パラメータ名
     */
    public static final String ID_EVENT_REQUEST_TIME = "event-request-time";

    /**
     * イベント名パラメータ名
     */
    public static final String ID_EVENT_NAME = "event-name";

    /**
     * イベントパラメータ名
     */
    public static final String ID_EVENT_PARAMETER = "event-parameter";

    /**
     * イベントパラメータキャラセット
     */
    public static final String ID_EVENT_PARAMETER_CHARSET = "event-parameter-encoding";

    /**
     * XORキー値
     */
    private static final int KEY_XOR = 0x6C;

    /**
     * デフォルトコンストラクタ
     */
    public HTTPActionEventQueryBuilder() {
    }

    /**
     * Propertyから URLエンコードされたString値を生成します。
     *
     * @param property 情報を詰めるプロパティ
     * @return プロパティ情報を保持する文字列(圧縮し、XORを掛け、URLエンコードされたもの)
     */
    public String encodeParameter(Properties property) throws IOException {
        ByteArrayOutputStream array = new ByteArrayOutputStream(1024 * 4);
        GZIPOutputStream out = new GZIPOutputStream(array);
        property.store(out, null);
        // Closing the gzip stream writes its trailer; taking the bytes before this would give a
        // truncated stream that decodeParameter could not load.
        out.close();
        byte[] binary = array.toByteArray();
        // Each byte becomes exactly two characters, so the writer is sized to twice the compressed
        // length.
        StringWriter writer = new StringWriter(binary.length << 1);

        // The byte is sign-extended to int, but the XOR and the 0xf masks keep only its low eight
        // bits. For example, a value of 0x3A after the XOR is written as "3" then "a".
        for (int index = 0; index < binary.length; index++) {

            //　1バイト抜き出す
            int fixedByte = binary[index];

            // xor
            fixedByte ^= KEY_XOR;

            //　0 - 9 A-F　にする(１ニブル分)＋URL対応
            writer.write(Character.forDigit((fixedByte >> 4) & 0xf, 16));
            // Character.forDigit yields lowercase letters, so the token uses only 0-9 and a-f,
            // which need no URL escaping.
            writer.write(Character.forDigit(fixedByte & 0xf, 16));
        }
        writer.flush();
        return writer.toString();
    }

    /**
     * Propertyを生成します。
     *
     * @param encodedParameter URLエンコードされたString値(圧縮し、XORを掛け、URLエンコードされたもの)
     * @return 情報詰め込み後のプロパティ
     * @throws IOException 展開例外
     */
    public Properties decodeParameter(String encodedParameter) throws IOException {
        // Two characters yield one byte, so the buffer is larger than needed.
        ByteArrayOutputStream array = new ByteArrayOutputStream(encodedParameter.length());
        StringReader in = new StringReader(encodedParameter);

        // Characters are read in pairs, high nibble first, matching the order in which
        // encodeParameter wrote them.
        while (true) {

            // １ニブル抜き出す
            int first = in.read();
            if (first == -1) {
                break;
            }

            // １ニブル抜き出す
            int second = in.read();
            // An odd-length input leaves one unpaired character, which is reported in the message.
            if (second == -1) {
                throw new IOException("Data not found: Last byte=" + (char) first);
            }

            // バイトから溢れないことを前提に構成
            int fixedByte = (Character.digit((char) first, 16) << 4) | Character.digit((char) second, 16);

            // xor
            fixedByte ^= KEY_XOR;

            //　配列に入れる
            array.write(fixedByte);
        }
        Properties property = new Properties();
        ByteArrayInputStream bais = new ByteArrayInputStream(array.toByteArray());
        GZIPInputStream out = new GZIPInputStream(bais);
        // Loading fails with an IOException if the bytes are not a complete gzip stream, for
        // example when the token was cut short.
        property.load(out);
        return property;
    }


}
