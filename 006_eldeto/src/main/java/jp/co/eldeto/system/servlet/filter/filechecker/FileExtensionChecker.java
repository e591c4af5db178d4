/*
 * Rejects an uploaded multipart file whose extension is not in the list configured for the
 * request's path. init loads a properties file, named by the "config" init parameter, into a
 * static table that every instance shares. check derives a lookup key from the request, splits the
 * mapped comma-separated value into a lowercase set, and compares the file name's last suffix
 * against it. A path with no mapping, or a file with no name, passes unchecked. A refused file
 * leaves its name and the allowed list as request attributes before IllegalFileExtensionException
 * is thrown.
 */
package jp.co.eldeto.system.servlet.filter.filechecker;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import jp.co.eldeto.common.aid.javaee.http.MultipartFormData;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.system.servlet.filter.filechecker.exception.IllegalFileExtensionException;
import jp.co.eldeto.system.servlet.filter.filechecker.exception.NotAcceptableFileException;
import jp.co.eldeto.system.session.IMQuery;

/**
 * アップロードファイルが許可された拡張子ファイルかを判定するフィルタリングクラス.<br>
 * マッピング定義ファイル上に「アクセス先パス」:「許可する拡張子」 を記述済みでなければならない。<br>
 * マッピング定義ファイルの確認対象パスがJSSPリクエストだった場合、
 * リクエストパラメータに遷移先ページ名「nextPage」が記述されていなければならない。.
 */
public class FileExtensionChecker implements FileChecker {

    private static final String MAPPING_FILE_NAME = "config";
    /**
     * Static, so a load made through any instance is seen by all of them, and a second init adds
     * its keys on top of those already loaded.
     */
    private static Properties acceptExtensionsList = new Properties();
    private static Logger logger = Logger.getLogger();

    @Override
    public void init(Map<String, String> initParams) {
        String mappingFileName = initParams.get(MAPPING_FILE_NAME);
        // 初期化パラメータ「config」に指定がない場合はマッピングを読み込まない
        if (mappingFileName == null) {
            logger.warn("mapping filename not defined.");
            // When the parameter or the resource is missing, the table keeps whatever it already
            // holds; with nothing loaded, every path passes.
            return;
        }
        InputStream is = this.getClass().getClassLoader().getResourceAsStream(mappingFileName);
        if (is == null) {
            logger.warn("mapping file not found.");
            return;
        }
        try {
            acceptExtensionsList.load(is);
        } catch (IOException e) {
            logger.warn("mapping file not found.");
        }

        logger.info("initialize");
    }

    @Override
    public void check(HttpServletRequest request, MultipartFormData.Entity entity) throws NotAcceptableFileException  {

        // アップロードファイル名を取得しておく
        String fileName = entity.getFileName();
        // 確認対象となる拡張子リストを取得する
        // リクエストパスを取得する。
        // JSSPリクエストからくる場合はServletパスが独自サーブレットにマッピンングされてしまうので、個別に判断する。
        String path;
        // For a JSSP request the key is the target page plus ".jssp", whatever the servlet path
        // was: nextPage "sample/upload" gives "sample/upload.jssp". Any failure while building the
        // query gives the key "", which matches only an entry with an empty key.
        if(isJsspRequest(request)) {
            try {
                IMQuery query = new IMQuery(request);
                path = query.getNextPage() + ".jssp";
            } catch(Exception e) {
                path = "";
            }
        } else {
            path = request.getServletPath();
        }
        String acceptExtensions = acceptExtensionsList.getProperty(path);

        // マッピング定義ファイル上にマッピング情報が存在しない場合は、とくに制限はないものとして処理する。
        // HashSetの生成とcontainsMethodを使わせるために配列からセットに詰め替える
        Set<String> acceptExtensionsSet = null;
        if(acceptExtensions != null) {
            // A value of "Jpg, PNG" becomes {"jpg", "png"}. The entries are trimmed and lowercased
            // because the suffix compared later is lowercased too.
            String[] array = acceptExtensions.split(",");
            acceptExtensionsSet = new HashSet<String>();
            for(String extension: array) {
                acceptExtensionsSet.add(extension.trim().toLowerCase());
            }
        }

        logger.trace("path: " + path + ", acceptExtensionsSet:" + acceptExtensionsSet);

        if (!acceptableSuffix(acceptExtensionsSet, fileName)) {
            logger.trace(fileName + " is not acceptable.");
            ArrayList<String> list = new ArrayList<String>();
            // The set cannot be null here, because acceptableSuffix returns true for a null set.
            list.addAll(acceptExtensionsSet);
            // These attributes let whatever handles the exception show the rejected name and the
            // allowed extensions.
            request.setAttribute("file_name", fileName);
            request.setAttribute("accept_extensions", list);
            throw new IllegalFileExtensionException(fileName, list);
        }
    }

    private boolean isJsspRequest(HttpServletRequest req) {
        String SECURE_JSSP_SUFFIX = ".jssps";
        String NON_SECURE_JSSP_SUFFIX = ".jssp";
        String servletPath = req.getServletPath();
        // The suffix runs from the last dot. "/app/page.jssps" gives ".jssps", while
        // "/app.v2/upload" gives ".v2/upload" and is not treated as JSSP.
        int dotIndex = servletPath.lastIndexOf('.');
        // 拡張子のないパスはJSSPリクエストではない
        if (dotIndex < 0) {
            return false;
        }
        String suffix = servletPath.substring(dotIndex);
        if (SECURE_JSSP_SUFFIX.equals(suffix) || NON_SECURE_JSSP_SUFFIX.equals(suffix)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * アップロードファイルが許可された拡張子を持つかを判定する.<br>
     * @param acceptExtensionsSet 許可されたファイルの拡張子、これが null の場合は無制限
     * @param fileName ファイル名
     * @return 許可 => true / 不許可 => false、判定対象が無いときもtrue
     */
    private boolean acceptableSuffix(Set<String> acceptExtensionsSet, String fileName) {
        // 許可されている拡張子がない場合は何もしない
        if (acceptExtensionsSet == null || fileName == null) {
            return true;
        }

        // ファイルパスから拡張子を抜き出して、小文字化して比較
        String suffix = fileName.substring(fileName.lastIndexOf('.') + 1);
        // With no dot, lastIndexOf gives -1, so the whole name becomes the suffix: "README" is
        // checked as "readme", and "photo.JPG" is checked as "jpg".
        if (acceptExtensionsSet.contains(suffix.toLowerCase())) {
            return true;
        } else {
            return false;
        }
    }
}
