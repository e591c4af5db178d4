/*
 * Reads a whole file on the server into a char array, decoding it with the registry's server
 * charset or, failing that, the JVM's file.encoding. A relative path is resolved under the home
 * directory, and any error is reported and yields null.
 */
package jp.co.eldeto.system.service.provider.administration;

import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Serializable;

import jp.co.eldeto.foundation.service.provider.HomeDirectory;
import jp.co.eldeto.system.Registry;
import jp.co.eldeto.system.Report;

/**
 * 指定したファイルを読み込む要求を扱います。
 */
public class Request4ServerFileReader extends AbstractServerRequest implements Serializable {

    /**
     * Requested path; an absolute path is used as given.
     */
    private String filePath = null;

    public Request4ServerFileReader(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public Object action(Object arg) {
        File f = new File(filePath);
        if (!f.isAbsolute()) {
            f = new File(HomeDirectory.instance(), filePath);
        }
        try {
            InputStreamReader in = new InputStreamReader(new FileInputStream(f),
                    Registry.instance().getProperty("intra-mart/server-charset", System
                            .getProperty("file.encoding")));
            CharArrayWriter buffer = new CharArrayWriter();
            try {
                int chr = 0;
                // read returns one char as an int, or -1 at end of stream, so the cast is only
                // applied to real characters.
                while ((chr = in.read()) != -1) {
                    buffer.write((char) chr);
                }
            } finally {
                // Closing the reader also closes the FileInputStream it wraps, even when a read
                // fails.
                in.close();
            }
            return buffer.toCharArray();
        } catch (Exception e) {
            Report.error.write("File read error[" + f.getAbsolutePath() + "]: " + e.getMessage(), e);
            return null;
        }
    }
}
