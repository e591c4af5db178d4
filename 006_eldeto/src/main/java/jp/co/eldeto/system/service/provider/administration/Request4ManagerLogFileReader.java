/*
 * Returns the last N lines of a configured log file as one char array, where N is fixed when the
 * request is built. action parses the XML configuration under the home directory and looks up the
 * log path for the requested type through AdminProperties. A relative path is resolved under the
 * configured log output directory's manager subfolder. The file is then streamed line by line into
 * a ring buffer, which getCharArray unrolls oldest-first. The log array and pointer are shared
 * between addLog and getCharArray, and every error is reported and yields null.
 */
package jp.co.eldeto.system.service.provider.administration;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.NoSuchElementException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import jp.co.eldeto.foundation.service.provider.HomeDirectory;
import jp.co.eldeto.system.Registry;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.tools.admin.util.AdminProperties;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * 指定したログファイルの行数分読み込む要求を扱います。
 */
public class Request4ManagerLogFileReader extends AbstractServerRequest {
    /**
     * Key handed to AdminProperties.getLogHomePath to choose which log's path entry is read from
     * the configuration.
     */
    private String type;
    /**
     * Slot addLog writes next; it starts at 0 and advances modulo the array length. Once the
     * buffer has wrapped, it also marks the oldest retained line.
     */
    private int pointer = 0;
    /**
     * Ring buffer holding at most num lines; num must be at least 1, because addLog takes the
     * index modulo this length.
     */
    private String[] log;

    public Request4ManagerLogFileReader(String type, int num) {
        this.type = type;
        log = new String[num];
    }

    /**
     * The argument is ignored. The result is a char[] of the retained lines, each ending in '\n',
     * or null if the configuration or the log cannot be read.
     */
    @Override
    public Object action(Object arg) {
        // 変数宣言
        File f = new File(HomeDirectory.instance(), "conf/imart.xml");
        FileReader reader = null;
        DocumentBuilderFactory dbf = null;
        DocumentBuilder documentBuilder = null;
        Document document = null;
        //--------------------
        // imart.xmlの解析
        //--------------------
        try {
            reader = new FileReader(f);
            dbf = DocumentBuilderFactory.newInstance();
            documentBuilder = dbf.newDocumentBuilder();
            InputSource is = new InputSource(reader);
            document = documentBuilder.parse(is);
        } catch (Exception e) {
            // Any failure opening or parsing the configuration file ends the request here with
            // null.
            Report.error.write("File read error[" + f.getAbsolutePath() + "]: " + e
                    .getMessage(), e);
            return null;
        }
        // <intra-mart> Tagの取得
        NodeList list = document.getElementsByTagName("intra-mart");
        // The first element with this tag is the base node for every later path lookup; if there
        // is none, the request returns null.
        if (list.getLength() == 0) {
            //ログ出力
            NoSuchElementException e = new NoSuchElementException("Configuration file has not XML tag[intra-mart].");
            Report.error.write("File read error[" + f.getAbsolutePath() + "]: " + e.getMessage(), e);
            return null;
        }
        XmlNode xmlNode = new XmlNode(list.item(0));
        AdminProperties prop = new AdminProperties();

        // ログファイルパスの取得
        String logPath = xmlNode.getString(prop.getLogHomePath(this.type)
                + "/output/file/path");

        //--------------------
        // 指定したログファイルの読み込み
        //--------------------
        clear();
        // A relative path becomes home/<log/output/directory>/manager/<path>; for example,
        // directory "log" and path "a.log" resolve to home/log/manager/a.log.
        f = new File(logPath);
        if (!f.isAbsolute()) {
            String filePath = xmlNode.getString("log/output/directory") + "/manager/" + logPath;
            f = new File(HomeDirectory.instance(), filePath);
        }
        try {
            // The buffer is capped at the file size, so a 300-byte file gets a 300-byte buffer. An
            // empty file yields a size of 0, which BufferedInputStream rejects, so the catch
            // returns null. A path that is not a file keeps 8192, and opening it fails into the
            // catch.
            int bufferSize = 8192;
            if (f.isFile()) {
                long fileSize = f.length();
                if (fileSize < bufferSize) {
                    bufferSize = (int) fileSize;
                }
            }
            FileInputStream fis = new FileInputStream(f);
            BufferedInputStream bis = new BufferedInputStream(fis, bufferSize);
            // Decoding uses the registry's server charset, falling back to the JVM's
            // file.encoding.
            InputStreamReader in = new InputStreamReader(bis, Registry
                    .instance().getProperty("intra-mart/server-charset",
                                            java.lang.System.getProperty("file.encoding")));

            CharArrayWriter buffer = new CharArrayWriter();
            String str;
            BufferedReader line = new BufferedReader(in);
            try {
                // Each line overwrites the oldest slot once the buffer is full, so only the final
                // log.length lines remain at the end.
                while ((str = line.readLine()) != null) {
                    addLog(str);
                }
            } finally {
                // Closing the BufferedReader closes the whole chain down to the FileInputStream.
                line.close();
            }
            return getCharArray();
        } catch (Exception e) {
            Report.error.write("File read error[" + f.getAbsolutePath() + "]: " + e.getMessage(), e);
            return null;
        }
    }

    /**
     * logをクリアします。
     */
    private void clear() {
        // Nulls every slot so getCharArray can tell unfilled slots from wrapped ones; pointer is
        // left unchanged.
        for (int cnt = 0; cnt < log.length; cnt++) {
            log[cnt] = null;
        }
    }

    /**
     * logに文字列を追加します。
     */
    private void addLog(String s) {
        // With length 3, adding a, b, c, d leaves [d, b, c] and pointer 1.
        log[pointer] = s;
        pointer = (pointer + 1) % log.length;
    }

    /**
     * index順序に並び変えたStringの配列を参照し、char[]に変換します。
     * @return char[] 参照したlogをchar[]に変換した値
     */
    private char[] getCharArray() {
        // A non-null slot at pointer means the buffer wrapped, so pointer..end is written first
        // and then 0..pointer-1, giving [d, b, c] with pointer 1 as "b\nc\nd\n". Otherwise only
        // 0..pointer-1 is written. The initial capacity assumes about 80 chars per line.
        CharArrayWriter caw = new CharArrayWriter(log.length * 80);
        try {
            if (log[pointer] != null) {
                for (int idx = pointer; idx < log.length; idx++) {
                    caw.write(log[idx]);
                    caw.write('\n');
                }
            }
            for (int idx = 0; idx < pointer; idx++) {
                caw.write(log[idx]);
                caw.write('\n');
            }
        } catch (IOException ex) {
            // CharArrayWriter.write declares IOException; if one occurs, an empty array is
            // returned instead of partial text.
            return new char[0];
        }
        return caw.toCharArray();
    }
}
