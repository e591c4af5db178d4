/*
 * Renders a JSP custom tag that writes the HTML and inline JavaScript needed to place a
 * file-upload applet on a page. Static settings are read once from a properties resource when the
 * class loads: the applet class, archive and codebase, the script paths, a request-size limit and
 * a list of supported browsers. At the end tag the instance captures the request and response,
 * derives the context URL and session cookie, and checks its id against the ids already placed on
 * this page. It then prints two JavaScript object literals built from the tag attributes, followed
 * by a script include. The first tag on a page also loads the deployment script, declares the
 * shared globals and creates the page-scoped id set that later tags check and extend.
 */
package jp.co.eldeto.foundation.core.taglib;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

import jp.co.eldeto.common.aid.jsdk.utility.URLUtil;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NoFilterException;
import jp.co.eldeto.jssp.net.URLBuilder;
import jp.co.eldeto.system.Registry;

/**
 * ファイルアップロード用Appletのタグクラス<br/>
 * 同一ページに複数設置される可能性がある為、設置済みのidをページ属性で管理する<br/>
 */
public class UploadTag extends BodyTagSupport {

    /** serialVersionUID */
    private static final long serialVersionUID = -1795074517703535108L;

    /** logger */
    private static final Logger logger = Logger.getLogger(UploadTag.class);

    /** ページ属性用のキー */
    public static final String KEY = "jp.co.eldeto.foundation.core.taglib.UploadTag";

    /** Appletのクラス名 */
    public static String APPLET_CLASS;
    /** Appletのアーカイブ */
    public static String APPLET_ARCHIVE;
    /** Appletのコードベース */
    public static String CODEBASE;

    /** 外部deployJava.jsを使用する */
    public static boolean EXTERNAL_JS;
    /** Java配置を行うJavaScript */
    public static String DEPLOY_JAVA;
    /** Appletを管理するJavaScript */
    public static String UPLOAD_APPLET_JS;

    /** 最大リクエストサイズ */
    public static int MAX_REQUEST_SIZE;

    /** 動作サポートブラウザー  */
    public static String SUPPORT_BROWSERS;

    // プロパティの読込
    static {

        // プロパティファイルの読込
        Properties p = new Properties();
        // The resource is looked up next to this class, so the properties file must sit in the
        // same package as UploadTag on the classpath.
        InputStream in = UploadTag.class.getResourceAsStream("UploadTag.properties");
        try {
            p.load(in);
        } catch (IOException e) {
            // If loading fails, the properties object stays empty and every getProperty below
            // returns null.
            ; // 読み込めない場合なし
        }

        APPLET_CLASS = p.getProperty("im_upload_applet.appletClass");
        APPLET_ARCHIVE = p.getProperty("im_upload_applet.appletArchive");
        // A slash is appended here so that the codebase can be joined directly with a context URL
        // before it and a script path after it.
        CODEBASE = p.getProperty("im_upload_applet.codebase") + "/";
        EXTERNAL_JS = Boolean.valueOf(p.getProperty("im_upload_applet.deployJava.external")).booleanValue();
        if (EXTERNAL_JS) {
            // Only one of the two path properties is used, chosen by the external flag: an
            // external path is printed as given, while an internal path is later prefixed with the
            // context URL and the codebase.
            DEPLOY_JAVA = p.getProperty("im_upload_applet.deployJava.external.path");
        } else {
            DEPLOY_JAVA = p.getProperty("im_upload_applet.deployJava.internal.path");
        }
        UPLOAD_APPLET_JS = p.getProperty("im_upload_applet.js.path");

        // システムのリクエスト最大サイズをもとめる
        if (Boolean.valueOf(p.getProperty("im_upload_applet.restrict.max.length")).booleanValue()) {
            // The limit is copied from the system registry only when the restrict flag is true.
            // Otherwise MAX_REQUEST_SIZE stays 0, and because maxRequestLength defaults to it, no
            // maxRequestLength parameter is written.
            MAX_REQUEST_SIZE = Registry.instance().intValue(
                    "intra-mart/platform/service/application/http/accept/query/length/max");
        }

        // 動作サポートブラウザーの文字列を作成する。
        StringBuffer buf = new StringBuffer();
        String tmp;

        // The two browser properties become a JavaScript array literal: values x and y give
        // ["x","y"], and with both missing the result is [].
        tmp = p.getProperty("im_upload_applet.runApplet.support.browsers");
        buf.append("[");
        if (tmp != null && tmp.length() != 0) {
            buf.append('"').append(tmp).append('"');
        }

        tmp = p.getProperty("im_upload_applet.writeAppletTag.support.browsers");
        if (tmp != null && tmp.length() != 0) {
            buf.append(",\"").append(tmp).append('"');
        }
        buf.append("]");
        SUPPORT_BROWSERS = buf.toString();
    }

    /** 設置済みTagセット */
    private Set<String> ids;
    /** コンテキストパス */
    private String contextPath;
    /** セッションクッキー */
    private String cookie;
    /** HttpServletRequest */
    private HttpServletRequest request;
    /** HttpServletResponse */
    private HttpServletResponse response;

    /** コンポーネント名 */
    private String name;
    /** テキストフィールドの表示幅 */
    private int cols;
    /** リストボックスの表示行数 */
    private int rows;
    /** サーバーURL */
    private String action;
    /** アプリケーション */
    private String application;
    /** サービス */
    private String service;
    /** ページURL */
    private String page;
    /** 自動アップロードの有無 */
    private boolean auto = false;
    /** 自動アップロード時の遅延時間 */
    private int delay;
    /** コールバック */
    private String callback;
    /** ポーリング時間 */
    private int interval;
    /** コンポーネントの有効/無効 */
    private boolean enabled = true;
    /** コンポーネントの可視化 */
    private boolean visible = true;
    /** アップロードボタンの表示 */
    private boolean button = true;
    /** アイコンの表示 */
    private boolean icon = true;
    /** 動作モード */
    private String mode;
    /** 許可するコンテントタイプ */
    private String accept;
    /** 最大アップロードサイズ */
    private int maxSize;
    /** 最大リクエストサイズ */
    private int maxRequestLength = MAX_REQUEST_SIZE;
    /** 値変更イベント */
    private String onChange;
    /** フォーカス取得イベント */
    private String onFocus;
    /** フォーカス喪失イベント */
    private String onBlur;
    /** スタイルセット */
    private Map<String,Object> style;


    /**
     * コンストラクタ
     */
    public UploadTag() {
        // No state is set here; every instance field gets its value from the attribute setters or
        // from doEndTag.
        super();
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public int doStartTag() throws JspException {
        // Buffering the body makes the container evaluate it before doEndTag, so anything the body
        // stores in page scope is visible when the parameters are written. The buffered body text
        // itself is never printed by this tag.
        return EVAL_BODY_BUFFERED;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void doInitBody() throws JspException {
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public int doAfterBody() throws JspException {
        // The superclass result (SKIP_BODY) means the body is evaluated only once.
        return super.doAfterBody();
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public int doEndTag() throws JspException {
        // 書き出し
        JspWriter out = pageContext.getOut();

        // MalformedURLException from getContextPath is a subclass of IOException, so a bad context
        // URL also ends up in the catch below and produces only the error marker.
        try {
            // インスタンス保持
            request = (HttpServletRequest) pageContext.getRequest();
            // The request and response are stored before anything else because getContextPath,
            // validate, getPagePath and getServicePath all read these fields.
            response = (HttpServletResponse) pageContext.getResponse();

            // コンテキストパスを取得
            contextPath = getContextPath();

            // クッキー保持
            cookie = getCookie(request, response);

            // 設置済みIDセットの取得
            ids = (Set<String>) pageContext.getAttribute(UploadTag.KEY);
            // 初回のTagか判定
            boolean first = (ids == null);

            // 書き込み情報取得
            if (!validate()) {
                // When validation fails, nothing is written for the applet and the page id set is
                // left unchanged.
                writeError(out);
                return super.doEndTag();
            }

            // 初回のみ deployJava.js の読込
            if (first) {
                // The deployment script is included only by the first tag on a page; later tags
                // rely on the copy already loaded.
                out.print("<script src='");
                if (EXTERNAL_JS) {
                    // 指定されたパスを使用する
                    out.print(DEPLOY_JAVA);
                } else {
                    // コンテキストパス - アプレットコードベース - パスを使用する。
                    out.print(contextPath);
                    out.print(CODEBASE);
                    out.print(DEPLOY_JAVA);
                }
                out.print("'></script>\r\n");
            }
            // 設定値の書き込み
            out.print("<script><!-- //<![CDATA[\r\n");
            // Only the first tag declares the globals with var; later tags on the page reassign
            // the same two variables with their own values.
            if (first) {
                out.print("var ");
            }
            out.print("im_upload_attributes=");
            writeAttributesObject(out);
            out.print(';');

            if (first) {
                out.print("var ");
            }
            out.print("im_upload_parameters=");
            writeParametersObject(out);
            out.print(';');

            // 動作サポートブラウザー
            if (first) {
                // The supported-browser array is the same for every tag, so it is declared only
                // once per page.
                out.print("var im_upload_supports=");
                out.print(SUPPORT_BROWSERS);
                out.print(';');
            }

            out.print("\r\n// ]]> --></script>");

            // プラグイン処理
            out.print("<script src='");
            out.print(contextPath);
            // The applet script is included once per tag, after the inline block, so the element
            // for each tag comes after that tag's values have been assigned.
            out.print(UPLOAD_APPLET_JS);
            out.print("'></script>\r\n");

            out.print("<noscript>");
            out.print("</noscript>");

            // The id set is created only after the first tag has written its output successfully,
            // so a failed first tag leaves the next tag still treated as first.
            if (first) {
                ids = new HashSet<String>();
                pageContext.setAttribute(UploadTag.KEY, ids);
            }

            // Recording the id here is what makes validate reject a later tag on the same page
            // with the same id.
            ids.add(id);

        } catch (IOException e) {
            // 書き込み失敗
            try {
                writeError(out, e);
            } catch (IOException e1) {
                // If even the error marker cannot be written, the failure is only printed to
                // standard error and the tag still ends normally.
                e1.printStackTrace();
            }
        }

        return super.doEndTag();
    }

    /**
     * 値チェック処理
     *
     * @return 検査結果
     */
    private boolean validate() {

        // A null, blank or already-used id fails validation. On the first tag, ids is still null,
        // so only the blank check can reject it.
        if(id==null || id.trim().length()==0 ||  (ids != null && ids.contains(id))){
            return false;
        }

        try {
            // pageURLを変換、短縮
            if(page != null && page.length() != 0){
                // The target URL is chosen in priority order: page first, then application plus
                // service (both must be non-empty), then the raw action attribute with the session
                // id encoded by the response.
                action = getPagePath(page);
            }else if(application != null && application.length() != 0 && service != null && service.length() != 0){
                // getServicePath returns null on any failure, which leaves action null, so no
                // action parameter is written.
                action = getServicePath(application,service);
            }else if(action != null && action.length() != 0){
                action = response.encodeURL(action);
            }
        } catch (MalformedURLException e) {
            // 変換失敗
        }
        // A MalformedURLException keeps the previous action value, and validation still succeeds,
        // so only the id checks can cause a false result.
        return true;
    }


    /**
     * プロパティ書き込み
     *
     * @param out 書き込み対象
     * @param key キー
     * @param value 値
     * @throws IOException 書き込み失敗
     */
    private void writeProperty(JspWriter out, String key, Object value) throws IOException {
        // The comma form is the default because every property except the first one of an object
        // follows another property.
        writeProperty(out, key, value, true);
    }

    /**
     * プロパティ書き込み
     *
     * @param out 書き込み対象
     * @param key キー
     * @param value 値
     * @param comma カンマの有無
     * @throws IOException 書き込み失敗
     */
    private void writeProperty(JspWriter out, String key, Object value, boolean comma) throws IOException {
        // カンマがついていたら書き出し
        if (comma) {
            out.print(",");
        }

        out.print(key);
        out.print(':');
        // Numbers and Booleans are printed bare and everything else inside double quotes. For
        // example, width with 430 gives ,width:430 and id with u1 gives ,id:"u1". A null value
        // prints as "null" in quotes.
        if (value instanceof Number || value instanceof Boolean) {
            out.print(value);
        } else {
            out.print('"');
            out.print(value);
            out.print('"');
        }
    }

    /**
     * パラメータ書き込み
     *
     * @param out 書き込み対象
     * @param key キー
     * @param value 値
     * @param comma カンマの有無
     * @throws IOException 書き込み失敗
     */
    private void writeParam(JspWriter out, String key, Map<String,String> value, boolean comma) throws IOException {

        if (comma) {
            out.print(',');
        }

        out.print(key);
        out.print(':');
        out.print('"');
        boolean first = true;
        // Entries are joined as one quoted string, for example param:"$a:1, $b:2", in the map's
        // own iteration order.
        for (Map.Entry<String, String> entry: value.entrySet()) {
            if (first) {
                first = false;
            } else {
                out.print(", ");
            }
            out.print('$');
            out.print(entry.getKey());
            out.print(':');
            out.print(entry.getValue());
        }
        out.print('"');
    }

    /**
     * パス表書き込み
     *
     * @param out 書き込み対象
     * @param key キー
     * @param pathes ローカルパスリスト
     * @param comma カンマの有無
     * @throws IOException 書き込み失敗
     */
    private void writePath(JspWriter out, String key, List<String> pathes, boolean comma) throws IOException {
        if(comma){
            out.print(',');
        }
        out.print(key);
        out.print(':');
        out.print('"');
        boolean first = true;
        for(String path:pathes){
            if (first){
                first = false;
            }else{
                // Paths are joined with the server platform's path separator, ':' on Unix-like
                // systems and ';' on Windows, inside one quoted string.
                out.print(File.pathSeparatorChar);
            }
            out.print(path);
        }
        out.print('"');
    }

    /**
     * スタイル書き込み
     *
     * @param out 書き込み対象
     * @param key キー
     * @param value 値
     * @param comma カンマの有無
     * @throws IOException 書き込み失敗
     */
    private void writeStyle(JspWriter out, String key, Map<String,Object> value, boolean comma) throws IOException {

        if (comma) {
            out.print(',');
        }

        out.print(key);
        out.print(':');
        out.print('"');
        boolean first = true;
        // Entries are joined in CSS-like form, for example style:"color:red;width:10", in the
        // map's iteration order.
        for (Map.Entry<String, Object> entry: value.entrySet()) {
            if (first) {
                first = false;
            } else {
                out.print(";");
            }
            out.print(entry.getKey());
            out.print(':');
            out.print(entry.getValue());
        }
        out.print('"');
    }


    /**
     * エラー書き込み
     *
     * @param out 書き込み対象
     * @throws IOException 書き込み失敗
     */
    private void writeError(JspWriter out) throws IOException {
        // After logging and printing its own marker, this delegates to the two-argument form with
        // null, so a validation failure logs twice and prints the marker comment twice.
        logger.warn("UploadTag Write fail");
        out.print("<!-- UploadTag Write fail -->");
        writeError(out, null);
    }

    /**
     * エラー書き込み
     *
     * @param out 書き込み対象
     * @param e エラー
     * @throws IOException 書き込み失敗
     */
    private void writeError(JspWriter out, IOException e) throws IOException {
        if (e != null) {
            logger.warn("UploadTag Write fail. " + e.getMessage());
        } else {
            // Without an exception, the id and the resolved action are logged, which shows why
            // validation or URL resolution failed.
            logger.warn("UploadTag Write fail. " + id + ", " + action);
        }
        out.print("<!-- UploadTag Write fail -->");
    }


    /**
     * コンポーネント情報を書き込む
     *
     * @param out 書き込み対象
     * @throws IOException 書き込み失敗
     */
    private void writeAttributesObject(JspWriter out) throws IOException {

        out.print('{');

        // id opens the object without a leading comma, and the applet name is also set to id, not
        // to the name attribute.
        writeProperty(out, "id", id, false);

        writeProperty(out, "name", id);

        writeProperty(out, "code", APPLET_CLASS);

        // The codebase is an absolute URL made from the context URL and the slash-terminated
        // codebase property.
        writeProperty(out, "codebase", contextPath + CODEBASE);

        writeProperty(out, "archive", APPLET_ARCHIVE);

        writeProperty(out, "mayscript", Boolean.valueOf(true));

        int width, height;
        // Width is 0 when hidden; otherwise it is 10 pixels per column, or 380 when cols is not
        // positive. The button and icon each add 25 only when the width is positive. Example: cols
        // 30 with both shown gives 300+25+25=350; the defaults give 430.
        if (!visible) {
            width = 0;
        } else if (cols > 0) {
            width = cols * 10;
        } else {
            width = 380;
        }
        if (width > 0) {
            if (button) {
                width += 25;
            }
            if (icon) {
                width += 25;
            }
        }
        // Height is 25 pixels per row, a single 25-pixel row when rows is not positive, and 0 when
        // hidden, even when rows is set.
        if (!visible) {
            height = 0;
        } else if (rows > 0) {
            height = rows * 25;
        } else {
            height = 25;
        }

        writeProperty(out, "width", Integer.valueOf(width));

        writeProperty(out, "height", Integer.valueOf(height));

        out.print('}');
    }

    /**
     * コンポーネント設定値を書きこむ
     *
     * @param out 書き込み対象
     * @throws IOException 書き込み失敗
     */
    private void writeParametersObject(JspWriter out) throws IOException {

        out.print('{');

        // The parameter name falls back to the id when no name attribute was given; every later
        // property is optional and starts with a comma.
        writeProperty(out, "name", name == null ? id : name, false);
        if (action != null && action.length() != 0) {
            writeProperty(out, "action", action);
        }
        if (cols > 0) {
            writeProperty(out, "cols", Integer.valueOf(cols));
        }
        if (rows > 0) {
            writeProperty(out, "rows", Integer.valueOf(rows));
        }
        // Delay is written only together with auto, so a delay is ignored unless auto upload is
        // on.
        if (auto) {
            writeProperty(out, "auto", Boolean.valueOf(auto));
            if (delay > 0) {
                writeProperty(out, "delay", Integer.valueOf(delay));
            }
        }
        if (callback != null && callback.length() != 0) {
            writeProperty(out, "callback", callback);
        }
        if (interval > 0) {
            writeProperty(out, "interval", Integer.valueOf(interval));
        }
        // The four display flags default to true and are written only when switched off, so the
        // applet is left to assume true when they are missing.
        if (!enabled) {
            writeProperty(out, "enabled", Boolean.valueOf(enabled));
        }
        if (!visible) {
            writeProperty(out, "visible", Boolean.valueOf(visible));
        }
        if (!button) {
            writeProperty(out, "button", Boolean.valueOf(button));
        }
        if (!icon) {
            writeProperty(out, "icon", Boolean.valueOf(icon));
        }
        if (mode != null && mode.length() != 0) {
            writeProperty(out, "mode", mode);
        }
        if (accept != null && accept.length() != 0) {
            writeProperty(out, "accept", accept);
        }
        if (maxSize > 0) {
            writeProperty(out, "maxSize", Integer.valueOf(maxSize));
        }
        if (onChange != null && onChange.length() != 0) {
            writeProperty(out, "onChange", onChange);
        }
        if (onFocus != null && onFocus.length() != 0) {
            writeProperty(out, "onFocus", onFocus);
        }
        if (onBlur != null && onBlur.length() != 0) {
            writeProperty(out, "onBlur", onBlur);
        }
        // Zero or a negative limit, including the default when the registry limit was not loaded,
        // leaves this parameter out.
        if (maxRequestLength > 0) {
            writeProperty(out, "maxRequestLength", Integer.valueOf(maxRequestLength));
        }
        if (style != null) {
            writeStyle(out, "style", style, true);
        }

        // アップロードタグで指定されたパラメータ
        Map<String, String> params = (Map<String, String>) pageContext.getAttribute("jp.co.eldeto.foundation.core.taglib.UploadParamTag");
        // The map is removed after use so that values left in page scope under this key apply only
        // to this tag and not to the next upload tag on the page.
        if (params != null) {
            writeParam(out, "param", params, true);
            pageContext.removeAttribute("jp.co.eldeto.foundation.core.taglib.UploadParamTag");
        }

        // アップロードタグで指定されたパス
        List<String> pathes = (List<String>) pageContext.getAttribute("jp.co.eldeto.foundation.core.taglib.UploadPathTag");
        if(pathes != null){
            writePath(out,"path",pathes,true);
            // The path list is consumed and removed in the same way as the parameter map, scoping
            // it to this tag.
            pageContext.removeAttribute("jp.co.eldeto.foundation.core.taglib.UploadPathTag");
        }

        // The cookie is present only when getCookie found a cookie carrying the current session
        // id.
        if (cookie != null) {
            writeProperty(out, "cookie", cookie);
        }

        try {
            // If the security manager cannot supply session information, the warning is logged and
            // the encoding parameter is left out, while the rest of the object is still written.
            String encoding = AccessSecurityManager.getInstance().getSessionInfo().getEncoding();
            writeProperty(out, "encoding", encoding);
        } catch (NoFilterException e) {
            logger.warn(e.getMessage());
        } catch (AccessSecurityException e) {
            logger.warn(e.getMessage());
        }

        // codebase_lookup is always true and always the last entry, so the object never ends with
        // a trailing comma.
        writeProperty(out, "codebase_lookup", Boolean.valueOf(true));

        out.print('}');
    }


    /**
     * Cookie情報を返す
     * @param request リクエスト
     * @param response レスポンス
     * @return cookie情報
     */
    private String getCookie(HttpServletRequest request, HttpServletResponse response) {

        HttpSession session = request.getSession(false);
        // A cookie is looked for only when a session already exists (none is created), the
        // requested session id is valid and it arrived in a cookie rather than in the URL.
        if (session != null && request.isRequestedSessionIdValid() && request.isRequestedSessionIdFromCookie()) {

            Cookie[] cookies = request.getCookies();
            if (cookies != null) {
                for (int i = 0; i < cookies.length; i++) {
                    // The first cookie whose value contains the session id wins and is returned as
                    // name=value. For example, a cookie S with value abc.n1 matches session id abc
                    // and gives S=abc.n1.
                    if (cookies[i].getValue().indexOf(session.getId()) >= 0) {
                        return cookies[i].getName() + "=" + cookies[i].getValue();
                    }
                }
            }

        }
        return null;
    }

    /**
     * ページパスを変換して返す
     * @param page ページパス
     * @return 変換後のURL
     * @throws MalformedURLException　生成失敗
     */
    private String getPagePath(String page) throws MalformedURLException{
        URLBuilder builder = new URLBuilder(request, response);
        // The page is resolved against the full context URL through URLBuilder. A context string
        // that does not parse as a URL throws MalformedURLException, which validate swallows.
        return builder.createURLonSession(new URL(contextPath), page).toString();
    }

    /**
     * サービスパスを返す
     * @param application アプリケーション名
     * @param service サービス名
     * @return サービスパス
     */
    private String getServicePath(String application, String service){
        // Both framework classes are looked up by name at run time, so any failure here (a missing
        // class, field or method, or an invocation error) is caught, printed and turns into a null
        // path.
        try {
            // リフレクションで取得
            // ServiceServletクラス取得
            Class serviceServletClass = Class.forName("jp.co.eldeto.framework.base.service.ServiceServlet");
            // リクエスト区切り文字取得
            String separator = (String) serviceServletClass.getField("REQUEST_SEPARATOR").get(null);

            // ServiceManagerクラス取得
            Class serviceManagerClass = Class.forName("jp.co.eldeto.framework.base.service.ServiceManager");
            // ServiceManagerインスタンス取得
            Object serviceManager = serviceManagerClass.getMethod("getServiceManager").invoke(null);
            // 拡張子取得
            String ext = (String) serviceManagerClass.getMethod("getExtesion").invoke(serviceManager);

            // サービスパス作成
            StringBuffer buf = new StringBuffer();
            // This path uses the request's relative context path, not the full context URL used by
            // getPagePath. Example: context /ctx, application a, separator s, service svc and
            // extension e give /ctx/a + s + svc.e.
            buf.append(request.getContextPath());               // コンテキスト
            buf.append( "/" );                                  // セパレータ
            buf.append( application );                          // アプリケーションID
            buf.append( separator );                            // セパレータ
            buf.append( service );                              // サービスID
            buf.append( "." ).append(ext);                      // 拡張子

            String url = buf.toString();

            // セッション付与
            return response.encodeURL(url);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * コンテキストパスを返す
     * @return コンテキストパス
     * @throws MalformedURLException URL生成失敗
     */
    private String getContextPath() throws MalformedURLException {
        // The result is the absolute context URL as a string; it is the prefix for the codebase
        // and both script sources.
        return URLUtil.getContextURL(request).toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setBodyContent(BodyContent b) {
        // The buffered body is stored by the superclass only; doEndTag never reads or prints it.
        super.setBodyContent(b);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void release() {
        // Every attribute goes back to its field default, including maxRequestLength to the static
        // limit. contextPath, cookie and ids are not reset here, because doEndTag recomputes them
        // on each use.
        super.release();

        id = null;
        name = null;
        cols = 0;
        rows = 0;
        action = null;
        application = null;
        service = null;
        page = null;
        auto = false;
        delay = 0;
        callback = null;
        interval = 0;
        enabled = true;
        visible = true;
        button = true;
        icon = true;
        mode = null;
        accept = null;
        maxSize = 0;
        maxRequestLength = MAX_REQUEST_SIZE;
        onChange = null;
        onFocus = null;
        onBlur = null;
        style = null;

        request = null;
        response = null;

    }

    /**
     * コンポーネントID
     * @param id コンポーネントID
     */
    public void setId(String id) {
        // The id is held in the inherited TagSupport field; it must be non-blank and unique on the
        // page for the tag to render.
        this.id = id;
    }

    /**
     * コンポーネント名
     * @param name コンポーネント名
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * テキストフィールドの表示幅
     * @param cols テキストフィールドの表示幅
     */
    public void setCols(int cols) {
        this.cols = cols;
    }

    /**
     * リストボックスの表示行数
     * @param rows リストボックスの表示行数
     */
    public void setRows(int rows) {
        this.rows = rows;
    }

    /**
     * サーバーURL
     * @param action サーバーURL
     */
    public void setAction(String action) {
        // This value is used only when neither page nor application plus service is given;
        // otherwise validate overwrites it with the resolved URL.
        this.action = action;
    }

    /**
     * アプリケーションID
     * @param application アプリケーションID
     */
    public void setApplication(String application) {
        this.application = application;
    }

    /**
     * サービスID
     * @param service サービスID
     */
    public void setService(String service) {
        this.service = service;
    }

    /**
     * ページID
     * @param page ページID
     */
    public void setPage(String page) {
        this.page = page;
    }

    /**
     * 自動アップロードの有効/無効
     * @param auto 自動アップロードの有効/無効
     */
    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    /**
     * 自動アップロード時の遅延時間
     * @param delay 自動アップロード時の遅延時間
     */
    public void setDelay(int delay) {
        this.delay = delay;
    }

    /**
     * コールバック
     * @param callback コールバック
     */
    public void setCallback(String callback) {
        this.callback = callback;
    }

    /**
     * ポーリング時間
     * @param interval ポーリング時間
     */
    public void setInterval(int interval) {
        this.interval = interval;
    }

    /**
     * 有効/無効
     * @param enabled 有効/無効
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 表示/非表示
     * @param visible 表示/非表示
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * アップロードボタンの表示
     * @param button アップロードボタンの表示
     */
    public void setButton(boolean button) {
        this.button = button;
    }

    /**
     * アイコンの表示
     * @param icon アイコンの表示
     */
    public void setIcon(boolean icon) {
        this.icon = icon;
    }

    /**
     * 動作モード
     * @param mode 動作モード
     */
    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * 許可するコンテントタイプ
     * @param accept 許可するコンテントタイプ
     */
    public void setAccept(String accept) {
        this.accept = accept;
    }

    /**
     * 最大アップロードサイズ
     * @param maxSize 最大アップロードサイズ
     */
    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    /**
     * 最大リクエストサイズ
     * @param maxRequestLength 最大リクエストサイズ
     */
    public void setMaxRequestLength(int maxRequestLength) {
        // A value of zero or less keeps maxRequestLength out of the applet parameters altogether.
        this.maxRequestLength = maxRequestLength;
    }

    /**
     * 値変更イベント
     * @param onChange 値変更イベント
     */
    public void setOnChange(String onChange) {
        this.onChange = onChange;
    }

    /**
     * フォーカス取得イベント
     * @param onFocus フォーカス取得イベント
     */
    public void setOnFocus(String onFocus) {
        this.onFocus = onFocus;
    }

    /**
     * フォーカス喪失イベント
     * @param onBlur フォーカス喪失イベント
     */
    public void setOnBlur(String onBlur) {
        this.onBlur = onBlur;
    }

    /**
     * スタイル
     * @param style スタイル
     */
    public void setStyle(Map<String, Object> style) {
        // The map is kept as given and written as key:value pairs joined by semicolons; a null map
        // writes no style parameter.
        this.style = style;
    }

}
