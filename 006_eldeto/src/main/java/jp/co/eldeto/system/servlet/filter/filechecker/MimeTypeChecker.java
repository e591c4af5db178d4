/*
 * For request paths listed in a properties mapping, checks that an uploaded file's content matches
 * the MIME type implied by its name. init loads the file named by the "config" init parameter into
 * a static table that all instances share. check builds its path key the same way
 * FileExtensionChecker does, returns at once if the key is absent, and otherwise hands the file's
 * stream and name to MimeChecker. On a mismatch, the file name is set as a request attribute and
 * IllegalFileFormatException is thrown.
 */
package jp.co.eldeto.system.servlet.filter.filechecker;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import jp.co.eldeto.common.aid.javaee.http.MultipartFormData;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.system.servlet.filter.filechecker.exception.IllegalFileFormatException;
import jp.co.eldeto.system.servlet.filter.filechecker.exception.NotAcceptableFileException;
import jp.co.eldeto.system.session.IMQuery;

/**
 * アップロードファイル名拡張子からMIMEタイプの類推を行い、実際のMIMEタイプとの比較を行うフィルタリングクラス.<br>
 * マッピング定義ファイル上に「アクセス先パス」:「許可する拡張子」 を記述済みでなければならない。<br>
 *
 */
public class MimeTypeChecker implements FileChecker {

    /**
     * Typed Object, which Map.get accepts, so the lookup is still by the "config" key.
     */
    private static final Object MAPPING_FILE_NAME = "config";
    private static Logger logger = Logger.getLogger();
    /**
     * Only the keys are read; whether a path is a key decides whether the content check runs at
     * all.
     */
    private static Properties acceptExtensionsList = new Properties();

    @Override
    public void init(Map<String, String> initParams) {
        String mappingFileName = initParams.get(MAPPING_FILE_NAME);
        // 初期化パラメータ「config」に指定がない場合はフィルタ処理は行わない
        if(mappingFileName == null) {
            logger.warn("mapping filename not defined.");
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
            // ファイルストリームオープンエラーの場合は無視して、処理を先に進める。
            logger.warn("mapping file not found.");
        }

        logger.info("initialize");
    }

    @Override
    public void check(HttpServletRequest request, MultipartFormData.Entity entity) throws NotAcceptableFileException {
        // リクエストパスを取得する。
        // JSSPリクエストからくる場合はServletパスが独自サーブレットにマッピンングされてしまうので、個別に判断する。
        // マッピングのキーはJSSPの場合は「<ページ名>.jssp」、サーブレットの場合はサーブレットパスとなる。
        String path;
        if(isJsspRequest(request)) {
            try {
                IMQuery query = new IMQuery(request);
                // A JSSP request is keyed by its target page, such as "sample/upload.jssp"; if the
                // query cannot be built, the key becomes "".
                path = query.getNextPage() + ".jssp";
            } catch(Exception e) {
                path = "";
            }
        } else {
            path = request.getServletPath();
        }

        // マッピング定義ファイル上にマッピング情報が存在しない場合は、何もしない。
        if (!acceptExtensionsList.containsKey(path)) {
            return;
        }

        // ファイル内容から判定したMIMEタイプと拡張子から類推したMIMEタイプを比較する.
        BufferedInputStream in = new BufferedInputStream(entity.getInputStream());
        String fileName = entity.getFileName();
        if (!MimeChecker.isContentCorrespondingToExtension(in, fileName)) {
            logger.warn(fileName + " is not acceptable file.");
            // Lets the error handling report which file was refused.
            request.setAttribute("file_name", fileName);
            throw new IllegalFileFormatException(fileName);
        }
    }

    private boolean isJsspRequest(HttpServletRequest req) {
        String SECURE_JSSP_SUFFIX = ".jssps";
        String NON_SECURE_JSSP_SUFFIX = ".jssp";
        String servletPath = req.getServletPath();
        // "/a/b.jssp" gives ".jssp" and counts as JSSP; a servlet path with no dot is never JSSP.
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

}
