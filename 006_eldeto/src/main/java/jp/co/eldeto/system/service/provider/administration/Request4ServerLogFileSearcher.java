/*
 * Finds the lines of a configured log file that contain every keyword, ignoring case, and returns
 * one page of them in a SearchLogResult together with paging data. The path lookup works as in the
 * other log readers and resolves a relative path under the platform subfolder. The file is read
 * twice. The first pass counts matches to derive the page count and the requested page's start and
 * end. The second pass skips to that page's first match and collects matches through its end. A
 * page of 0 selects the last page. Missing configuration, a missing or empty file, or any error
 * yields null.
 */
package jp.co.eldeto.system.service.provider.administration;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.NoSuchElementException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import jp.co.eldeto.foundation.service.provider.HomeDirectory;
import jp.co.eldeto.system.Registry;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.tools.admin.util.AdminProperties;
import jp.co.eldeto.tools.admin.util.SearchLogResult;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * 指定キーワードをフィルタリングしたログファイルの行数分読み込む要求を扱います。
 */
public class Request4ServerLogFileSearcher extends AbstractServerRequest {
    /**
     * Key used with AdminProperties.getLogHomePath to find the log path.
     */
    private String type;
    /**
     * Matches per page; it is the divisor in the page count, so it must not be 0.
     */
    private long lines;
    /**
     * One-based page to return, or 0 for the last page; action replaces 0 with the computed
     * maximum.
     */
    private long page;
    /**
     * Every key must appear in a line for it to count; null matches every line.
     */
    private String[] keys;
    /**
     * Holds the current page's matching lines; action replaces it before the second pass.
     */
    private ArrayList log;

    public Request4ServerLogFileSearcher(String type, long lines, long page, String[] keys) {
        this.type = type;
        this.lines = lines;
        this.page = page;
        this.keys = keys;
        this.log = new ArrayList();
    }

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
            // The configuration reader is closed once the document has been parsed.
            reader.close();
        } catch (Exception e) {
            Report.error.write("File read error[" + f.getAbsolutePath() + "]: " + e.getMessage(), e);
            return null;
        }
        // <intra-mart> Tagの取得
        NodeList list = document.getElementsByTagName("intra-mart");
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
        f = new File(logPath);
        if (!f.isAbsolute()) {
            // For example, directory "log" and path "s.log" give home/log/platform/s.log.
            String filePath = xmlNode.getString("log/output/directory") + "/platform/" + logPath;
            f = new File(HomeDirectory.instance(), filePath);
        }
        try {
            int bufferSize = 8192;
            // A non-file or empty file returns null without an error report.
            if (!f.isFile())
                return null;
            long fileSize = f.length();
            if (fileSize <= 0)
                return null;
            if (fileSize < bufferSize) {
                bufferSize = (int) fileSize;
            }
            /*
             * 検索結果
             */
            SearchLogResult result = new SearchLogResult();
            /*
             * ログファイルの読み込みリーダー
             */
            FileInputStream fis = new FileInputStream(f);
            BufferedInputStream bis = new BufferedInputStream(fis, bufferSize);
            InputStreamReader in = new InputStreamReader(bis, Registry
                    .instance()
                    .getProperty("intra-mart/server-charset", java.lang.System.getProperty("file.encoding")));
            /*
             * 読み込みバッファ
             */
            CharArrayWriter buffer = new CharArrayWriter();
            /*
             * 一行単位のオブジェクト
             */
            String str;
            /*
             * 結果リスト行数カウント
             */
            int idx = 0;
            /*
             * 一行単位のリーダー
             */
            BufferedReader line = new BufferedReader(in);
            /*
             * まずキーワードにマッチする行の件数を取得する。
             */
            int count = 0;
            // First pass: count all matching lines so the page count is known before any lines are
            // collected.
            try {
                str = line.readLine();
                while (str != null) {
                    if (isMatch(str, keys)) {
                        count++;
                    }
                    str = line.readLine();
                }
            } finally {
                line.close();
            }
            // クエリに対する検索結果が存在しない場合は、件数0の結果情報を設定する。
            if (count == 0) {
                result.setCount(0);
                result.setLines(lines);
                result.setType(type);
                result.setKeys(keys);
            }
            // maxPage is count / lines rounded up: 25 matches at 10 per page give 3, and 20 give
            // 2.
            if (count % lines == 0) {
                result.setMaxPage(count / lines);
            } else {
                result.setMaxPage((count / lines) + 1);
            }
            result.setCount(count);
            result.setLines(lines);
            result.setType(type);
            // Page 0 becomes the last page, so with 25 matches and 10 per page it becomes 3.
            if (page == 0) {
                page = result.getMaxPage();
            }
            result.setPage(page);
            // start and end are one-based match ordinals: page 3 at 10 per page gives 21 to 30.
            result.setStart(((page - 1) * lines) + 1);
            result.setEnd(result.getStart() + lines - 1);
            result.setKeys(keys);
            /*
             * ログファイルの読み込みリーダーを再度生成
             */
            fis = new FileInputStream(f);
            bis = new BufferedInputStream(fis, bufferSize);
            in = new InputStreamReader(bis, Registry
                    .instance()
                    .getProperty("intra-mart/server-charset", java.lang.System
                            .getProperty("file.encoding")));
            /*
             * 読み込みバッファ
             */
            buffer = new CharArrayWriter();
            /*
             * 一行単位のリーダー
             */
            line = new BufferedReader(in);
            /*
             * 結果リスト行数カウント
             */
            idx = 0;
            /*
             * 結果リスト行数カウント
             */
            int resultCount = 0;
            /*
             * ログ１ページ分の行リスト
             */
            log = new ArrayList();
            /*
             * 行取得結果が実際に指定したキーワードを含んでいるかを判定。
             */
            boolean bool = true;
            /*
             * 対象pageの開始行まで移動
             */
            for (resultCount = 0; resultCount < result.getStart();) {
                str = line.readLine();
                // If the file ends before the page's first match, for example because the page
                // exceeds maxPage, the result comes back with count 0 and no log text.
                if (str == null) {
                    line.close();
                    result.setCount(0);
                    result.setLines(lines);
                    result.setType(type);
                    result.setKeys(keys);
                    return result;
                }
                if (isMatch(str, keys)) {
                    resultCount++;
                }
            }
            /*
             * ログ読み込み
             */
            try {
                // The line already held in str is matched first and adds one to resultCount.
                // Matches 21 to 30 are therefore collected, and the loop breaks when resultCount
                // reaches 31.
                while (str != null) {
                    // 指定キーワードにマッチしているかチェック
                    bool = isMatch(str, keys);
                    // キーワードにマッチすれば、行追加
                    if (bool) {
                        log.add(str);
                        resultCount++;
                    }
                    // 終了位置を検出
                    if (resultCount > result.getEnd()) {
                        break;
                    }
                    str = line.readLine();
                }
                // If the file ended inside the page, end becomes the last collected match; with 25
                // matches on page 3, end is 25.
                if (str == null)
                    result.setEnd(resultCount - 1);
            } finally {
                line.close();
                in.close();
                bis.close();
                fis.close();
            }
            // The collected lines are joined, each followed by '\n', into the result's log text.
            StringBuffer buff = new StringBuffer();
            for (int loop = 0; loop < log.size(); loop++) {
                String tmp = (String) log.get(loop);
                buff.append(tmp);
                buff.append('\n');
            }
            result.setLog(buff.toString());
            // next is set on pages before the last; prev is set on any page other than 1.
            if (page < result.getMaxPage()) {
                result.setNext(true);
            }
            if (page != 1) {
                result.setPrev(true);
            }
            return result;
        } catch (Exception e) {
            Report.error.write("File read error[" + f.getAbsolutePath() + "]: " + e.getMessage(), e);
            return null;
        }
    }

    /**
     * 指定の行文字列に指定の文字列キーワードが含まれているか否かを返す。
     * @param str 文字列
     * @param keys キーワード
     * @return 含まれている場合、true
     */
    private boolean isMatch(String str, String[] keys) {
        // A null line never matches; null keys or an empty array match every line. Otherwise each
        // key must occur in the lowercased line, so "ERROR db timeout" matches {"error", "DB"} but
        // not {"error", "disk"}.
        if (str == null)
            return false;
         if (keys == null)
             return true;
        boolean bool = true;
        for (int idx = 0; idx < keys.length; idx++) {
            if (str.toLowerCase().indexOf(keys[idx].toLowerCase()) == -1) {
                bool = false;
                break;
            }
        }
        return bool;
    }
}
