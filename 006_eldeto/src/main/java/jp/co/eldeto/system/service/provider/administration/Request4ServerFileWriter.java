/*
 * Writes the char array passed to action into a file on the server, creating it or truncating an
 * existing one. Each line is rewritten with the platform line separator and encoded with the
 * registry's server charset or the JVM's file.encoding. A relative path resolves under the home
 * directory. The result is Boolean.TRUE on success, or Boolean.FALSE after any error inside the
 * try is reported.
 */
package jp.co.eldeto.system.service.provider.administration;

import java.io.BufferedReader;
import java.io.CharArrayReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Serializable;

import jp.co.eldeto.foundation.service.provider.HomeDirectory;
import jp.co.eldeto.system.Registry;
import jp.co.eldeto.system.Report;

/**
 * 指定したファイルに書き込む要求を扱います。
 * 指定したファイルが存在しない場合は新規作成します。
 */
public class Request4ServerFileWriter extends AbstractServerRequest implements Serializable {

    private String filePath = null;

    public Request4ServerFileWriter(String filePath) {
        this.filePath = filePath;
    }

    /**
     * arg must be a char[]; the cast happens before the try, so any other type throws
     * ClassCastException to the caller instead of returning FALSE.
     */
    @Override
    public Object action(Object arg) {
        // char配列を取得
        char[] datas = (char[]) arg;
        // システム依存の改行文字を取得
        java.lang.System.getProperty("line.separator").getBytes();
        // ファイルの生成
        File f = new File(filePath);
        if (!f.isAbsolute()) {
            f = new File(HomeDirectory.instance(), filePath);
        }
        try {
            // FileOutputStream opened without the append flag truncates an existing file.
            OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(f), Registry
                    .instance().getProperty("intra-mart/server-charset", System
                                            .getProperty("file.encoding")));
            PrintWriter out = new PrintWriter(writer, false); // 自動フラッシュ無し
            try {
                String oneLine = null;
                CharArrayReader car = new CharArrayReader(datas);
                // readLine splits on \n, \r or \r\n, so "a\r\nb" is written as "a", separator,
                // "b", separator. A trailing terminator in the input adds no extra empty line.
                BufferedReader in = new BufferedReader(car);
                try {
                    // On an in-memory reader, ready stays true while characters remain, so the
                    // loop ends when the array is used up.
                    while (in.ready()) {
                        // 一行刻みで読み込み
                        oneLine = in.readLine();
                        if (oneLine == null)
                            break;
                        // 読み込み一行毎にシステム依存の改行文字を付加して書き込む
                        out.println(oneLine);
                    }
                } finally {
                    in.close();
                }
            } finally {
                out.close();
            }
            // PrintWriter records IOExceptions instead of throwing them; close flushes first, and
            // checkError then reports any recorded error, turning it into FALSE.
            if (out.checkError()) {
                throw new IOException("write failed");
            }
            return Boolean.TRUE;
        } catch (Exception e) {
            Report.error.write("File write error[" + f.getAbsolutePath() + "]: " + e.getMessage(), e);
            return Boolean.FALSE;
        }
    }
}
