/*
 * Builds the password reminder mail for one user of one group. The base settings of the group and
 * the mail template for a locale are loaded through a PasswordReminderAccessor implementation
 * created by class name. They are cached in static maps of PoolingManager keyed by group ID or by
 * "groupId[locale]", and reloaded when UpdateManager reports a change since the stored check date.
 * The constructor runs init, which fills mailConfigMap. getMailInfo reads those settings, creates
 * a shortcut link through getShortCutUrl, loads the template, substitutes %url and %limit into the
 * body and returns a PasswordReminderMailInfo. Both pooling provider classes call back into this
 * manager for their model maps and update checks.
 */
package jp.co.eldeto.foundation.security.reminder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.pool.PoolingManager;
import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.message.MessageManager;
import jp.co.eldeto.foundation.security.shortcut.ShortCutInfo;
import jp.co.eldeto.foundation.security.shortcut.ShortCutManager;
import jp.co.eldeto.foundation.update.UpdateManager;

/**
 * パスワードリマインダーを管理するマネージャークラスです。
 */
public class PasswordReminderManager {

    //パスワードリマインダー画面へのリンクに使用する静的文字
    private static final String REMINDER_URL = "%url";

    //リンクの有効期限に使用する静的文字
    private static final String URL_LIMIT = "%limit";

    //メールのリンクマッピング
    private Map<String, Object> mapping = new HashMap<String, Object>();

    //グループ会社ごとの設定情報更新日時を入れる時
    private static Map<String, Date> pooledDate = new HashMap<String, Date>();

    //グループ会社ごとの、メールテンプレートの設定情報更新日時を入れる時
    private static Map<String, Date> TamplatePooledDate = new HashMap<String, Date>();

    // IM共通マスタのパスワードメール設定のキー
    public static final String MAIL_BASE_UPDATE_KEY = "im_password_reminder_mail_base";
    // IM共通マスタのパスワードメールテンプレート設定のキー
    public static final String MAIL_TEMPLATE_UPDATE_KEY = "im_password_reminder_mail_template";

    // アップデートマネージャー
    private UpdateManager updateManager = null;

    // メールテンプレート情報を保持するマップ
    // key:グループIDとロケールを連結した値、value:プーリングマネージャ
    private static final Map<String, PoolingManager> mailTemplateInfoMap = new HashMap<String, PoolingManager>();

    // PasswordReminderMailBaseInfo情報を保持するマップ
    // key:グループID、value:プーリングマネージャ
    private static final Map<String, PoolingManager> mailBaseInfoMap = new HashMap<String, PoolingManager>();

    // パスワードリマインダーの有効区分を保持するキー
    private static final String REMINDER_ENABLE = "reminderEnable";
    // リマインダーメールの差出人を保持するキー
    private static final String MAIL_FROM = "mailFrom";
    // リマインダーメールのCcを保持するキー
    private static final String MAIL_CC = "mailCc";
    // リマインダーメールのBccを保持するキー
    private static final String MAIL_BCC = "mailBcc";
    // リマインダーメールのReplyToを保持するキー
    private static final String MAIL_REPLY_TO = "mailReplyTo";
    // リンクの有効日数を保持するキー
    private static final String URL_LIMIT_COUNT = "urlLimitCount";
    // リンク有効期限に表示する日時形式を保持するキー
    private static final String URL_LIMIT_DATE_FORMAT = "urlLimitDateFormat";
    // メールのタイトルを保持するキー
    private static final String MAIL_TITLE = "mailTitle";
    // メールの本文を保持するキー
    private static final String MAIL_BODY = "mailBody";
    // パスワードリマインダー画面のパスを保持するキー
    private static final String REMINDER_PATH = "reminderPagePath";
    // パスワードリマインダー画面のデフォルトパス
    private static final String DEFAULT_REMINDER_PATH = "password_reminder/resetting.jssp";

    // ロケール
    private Locale locale = null;

    // ドメイン名
    private String host = null;

    // グループ ID
    private String gId = null;

    // ユーザー ID
    private String uId = null;

    // セパレータ
    private static final String SEP = ",";

    //PasswordReminderAccessorの実装クラス
    private static final String PASSWORD_REMINDER_ACCESSOR_IMPL = "jp.co.eldeto.foundation.security.reminder.PasswordReminderAccessorImpl";
    /**
     * Static and so shared by every instance; init and getMailTemplate replace it with a new
     * instance each time they reload data.
     */
    private static PasswordReminderAccessor accessor = null;

    //設定ファイル
    private static final String SETTING_FILE = "conf/password-reminder.xml";


    /**
     * コンストラクタ
     *
     * @param uId ユーザー ID
     * @param gId グループ ID
     * @param host ドメイン
     * @param locale 言語地域設定
     */
    public PasswordReminderManager(String uId, String gId, String host, String locale) {

        // Splits the locale string on underscores, so "ja_JP" gives ["ja", "JP"] and the
        // two-argument Locale constructor; one to three parts are handled, and with more parts
        // none of the branches runs and locale keeps its null value.
        String[] ary = locale.split("_");
        if (ary.length == 1) {
            this.locale = new Locale(ary[0]);
        }
        else if (ary.length == 2) {
            this.locale = new Locale(ary[0], ary[1]);
        }
        else if (ary.length == 3) {
            this.locale = new Locale(ary[0], ary[1], ary[2]);
        }

        this.host = host;
        this.gId = gId;
        this.uId = uId;

        // init reads gId, so it must run after the fields above are assigned.
        init();
    }

    /**
     * コンストラクタ
     * セッションから言語地域情報を取得します。
     *
     * @param uId ユーザー ID
     * @param gId グループ ID
     * @param host ドメイン
     */
    public PasswordReminderManager(String uId, String gId, String host) throws AccessSecurityException {

        try {
            // Takes the locale of the current session instead of parsing a string.
            SessionInfo sessionInfo = AccessSecurityManager.getInstance().getSessionInfo();
            this.locale = sessionInfo.getLocale();

            this.host = host;
            this.gId = gId;
            this.uId = uId;

            // Called after gId is set because the cache lookup in init is keyed by group ID.
            init();

        } catch(AccessSecurityException e) {
            Logger logger = Logger.getLogger();
            logger.error(e.getMessage(), e);

            // The original exception is logged above and then wrapped, so callers only see
            // AccessSecurityException.
            throw new AccessSecurityException(e);
        }

    }


    /**
     * Assigned in init from the static per-group map; isEnabled, getMailInfo and getShortCutUrl
     * all read the settings model through it.
     */
    private PoolingManager<Map> poolingManager = null;

    //設定情報
    private Map<String, Object> mailConfigMap = new HashMap<String, Object>();

    /**
     * 指定されたグループ会社の設定情報をロードし、保持しておきます。
     */
    private void init() {

        // Locks on the class object because the caches and check dates being changed below are
        // static and shared by all instances.
        synchronized (PasswordReminderManager.class) {
        try {

            // メイルベース情報のlastupdateを取得。
            Date chkDate = pooledDate.get(gId);
            // For the first load of a group, the current time is stored as the check date, and
            // isUpdate compares against it.
            if (chkDate == null) {
                chkDate = new Date();
                pooledDate.put(gId, chkDate);
            }
            // Asks UpdateManager whether the base mail settings were modified after the stored
            // check date for this group.
            boolean updateFlg = isUpdate(PasswordReminderManager.MAIL_BASE_UPDATE_KEY, chkDate);

            // メイルベース情報のプーリングマネージャーを取得。
            poolingManager = mailBaseInfoMap.get(gId);
            // 修正されていなく、プーリングマネージャーを取得できる場合は、そのプーリングマネージャーを
            // 使用する。
            if (poolingManager == null  || updateFlg) {

                // The accessor is created by reflection from the fixed class name whenever the
                // base settings must be loaded.
                accessor = (PasswordReminderAccessor)Class.forName(PASSWORD_REMINDER_ACCESSOR_IMPL).newInstance();

                PasswordReminderMailBaseInfo baseModel = accessor.getMailBaseInfo(gId);

                //「パスワードの有効期限切れ時のリマインダを使用する」
                String reminderFlg = baseModel.getEnableFlag();
                String reminderEnable = "";
                // The stored flag is inverted into a string: "0" becomes "true" and any other
                // value becomes "false"; isEnabled later parses this string.
                if (reminderFlg.equals("0")) {
                    reminderEnable = "true";
                } else {
                    reminderEnable = "false";
                }
                //有効日数
                String urlLimit = baseModel.getUrlLimitDays();
                //有効期限に表示する日時形式
                String dateFormat = baseModel.getUrlLimitDateFormat();
                //リンク先のパス
                String resettingPagePath = baseModel.getProgramPath();
                //差出人
                String fromAddress = baseModel.getMailFrom();
                //差出人(Reply-to)
                String replyToAddress = baseModel.getMailReplyTo();
                //CcとBcc
                List mailCcList = new ArrayList();
                List mailBccList = new ArrayList();
                // A null or empty CC value leaves an empty list; "a,b" is split on the comma into
                // a fixed-size list of two entries.
                if (baseModel.getMailCc() != null && !baseModel.getMailCc().equals("")) {
                    String[] ccString = baseModel.getMailCc().split(SEP);
                    mailCcList = Arrays.asList(ccString);
                }
                // BCC follows the same rule as CC: null or empty gives an empty list, otherwise
                // the comma-split values.
                if (baseModel.getMailBcc() != null && !baseModel.getMailBcc().equals("")) {
                    String[] bccString = baseModel.getMailBcc().split(SEP);
                    mailBccList = Arrays.asList(bccString);
                }

                // The map must be filled before the pooling manager is built, because the
                // provider's getModel returns this instance's mailConfigMap.
                mailConfigMap.put(REMINDER_ENABLE, reminderEnable);
                mailConfigMap.put(URL_LIMIT_COUNT, urlLimit);
                mailConfigMap.put(URL_LIMIT_DATE_FORMAT, dateFormat);
                mailConfigMap.put(REMINDER_PATH, resettingPagePath);
                mailConfigMap.put(MAIL_FROM, fromAddress);
                mailConfigMap.put(MAIL_CC, mailCcList);
                mailConfigMap.put(MAIL_BCC, mailBccList);
                mailConfigMap.put(MAIL_REPLY_TO, replyToAddress);

                // The provider keeps a reference to this manager, so the cached entry for the
                // group returns the settings of the instance that loaded them.
                poolingManager = new PoolingManager<Map>(new PasswordReminderPoolingProvider(this));
                mailBaseInfoMap.put(gId, poolingManager);

                // 登録したPoolingManagerインスタンスを取得し直して使用する。
                poolingManager = mailBaseInfoMap.get(gId);

                // キャッシュされる更新日時を最新に状態にする。
                modify(MAIL_BASE_UPDATE_KEY);
                // After modify records the change, the check date is moved to now, so the next
                // isUpdate compares against this reload.
                Date modifydate = new Date();
                pooledDate.put(gId, modifydate);
            }

        } catch(Exception e) {
            Logger logger = Logger.getLogger();

            // A load failure is logged with a message built from the settings file path and is not
            // rethrown, so the constructor still returns normally.
            String message = this.getReminderMessage("PASSWORD.REMINDER.DEFAULT_SETTING_FAILURE", SETTING_FILE);
            logger.error(message, e);
        }
        }
    }


    /**
     * チェックボックス「パスワードの有効期限切れ時のリマインダを使用する」にチェックされているかをチェック。
     * 有効:true、無効:false
     *
     * @return パスワードリマインダーが有効になっていればtrue、それ以外はfalse
     */
    public boolean isEnabled() throws AccessSecurityException {

        try {
            boolean enableFlg = false;

            // Fetches the cached settings for this group; a null model means the reminder is
            // reported as disabled.
            Map configMap = poolingManager.getModel(gId);
        
            if(configMap == null){
                return enableFlg;
            }
            // Parses the "true" or "false" string stored by init; any other string gives false.
            enableFlg = Boolean.valueOf(configMap.get(REMINDER_ENABLE).toString());
            return enableFlg;

        } catch(Exception e) {
            Logger logger = Logger.getLogger();
            logger.error(e.getMessage(), e);

            throw new AccessSecurityException(e);
        }
    }

    /**
     * IM共通マスタから取得された値を元に、リマインダーメールの情報を取得する。
     * <br>
     * 以下は取得される情報に含まれている値の一覧です。
     * <br>
     * ・差出人
     * <br>・CC
     * <br>・BCC
     * <br>・Reply-To
     * <br>・タイトル
     * <br>・本文
     * <br>
     * <br>
     * @return 上記の値を含むPasswordReminderMailInfo
     */
    public PasswordReminderMailInfo getMailInfo() throws AccessSecurityException {

        try {

            // IM共通マスタから取得した設定情報(差出人/CC/BCC/プログラムパス/有効日数など)
            Map configMap = poolingManager.getModel(gId);

            // IM共通マスタから取得したテンプレートを保持
            // 取得された値は固定文字が含まれているので、個別に置き換え作業を行う必要がある。
            Map template = getMailTemplate(locale);

            // パスワードリマインダーエントリーURL(固定文字 %url と置換する)
            String shortCutUrl = null;

            //パスを取得する
            String path = (String)configMap.get(REMINDER_PATH);
            // A null or empty path from the settings falls back to the default reminder page path.
            if (path == null || path.equals("")) {
                //テーブルからの取得が出来ない場合、デフォルトのパスを使用する
                path = DEFAULT_REMINDER_PATH;
            }
            //ショートカットURLを取得する
            shortCutUrl = getShortCutUrl(path);
            // getShortCutUrl has already stored the formatted expiry under %limit, so after this
            // line both placeholders are in mapping.
            mapping.put(REMINDER_URL, shortCutUrl);

            // getMailTemplate returns null when loading fails; the dereference then throws and the
            // error is rethrown as AccessSecurityException.
            String bodyString = template.get(MAIL_BODY).toString();
            String title = template.get(MAIL_TITLE).toString();

            // 本文:マッピングを行う。
            String body = replaceMapping(bodyString,mapping);

            // 取得された差出人、CC、BCC、本文、件名を格納する。
            PasswordReminderMailInfo info = new PasswordReminderMailInfo();
            // From and Reply-To are converted with toString, while CC and BCC are passed on as the
            // lists built in init.
            info.setMailFrom(configMap.get(MAIL_FROM).toString());
            info.setMailCc((List)configMap.get(MAIL_CC));
            info.setMailBcc((List)configMap.get(MAIL_BCC));
            info.setMailReplyTo(configMap.get(MAIL_REPLY_TO).toString());
            info.setMailSubject(title);
            info.setMailBody(body);

            return info;

        } catch(Exception e) {
            Logger logger = Logger.getLogger();
            logger.error(e.getMessage(), e);

            throw new AccessSecurityException(e);
        }
    }

    // ショートカット機能の認証方式
    private static final String VALIDATION_KEY = "PASSWORD_REMINDER";

    // ショートカットのURLとパラメータを区切る文字列
    private static final String SEP_KEY = "?im_shortcut=";

    /**
     * ショートカットURLを取得。
     *
     * @param path リンク先のパス
     * @return 生成されたショートカットURL
     */
    public String getShortCutUrl(String path) throws AccessSecurityException {

        try {

            // Needed for the link lifetime and the display format of the expiry date.
            Map configMap = poolingManager.getModel(gId);

            SessionInfo sessionInfo = AccessSecurityManager.getInstance().getSessionInfo();
            // The link base is the host given to the constructor followed by the initial URL of
            // the current session.
            String baseurl = this.host + sessionInfo.getInitialUrl();

            String key = VALIDATION_KEY;
            String SEP = SEP_KEY;
            String [] users = {this.uId};

            ShortCutManager manager = new ShortCutManager(gId);

            ShortCutInfo info = new ShortCutInfo();
            // The day count is stored as a string and parsed here; "7" gives addValidEndDate(7).
            String urlLimitCount = configMap.get(URL_LIMIT_COUNT).toString();

            Date limitDate = manager.addValidEndDate(new Integer(urlLimitCount));
            // The expiry is formatted with the configured pattern, for example "yyyy/MM/dd", and
            // the formatted text becomes the %limit substitution.
            SimpleDateFormat sdf = new SimpleDateFormat(configMap.get(URL_LIMIT_DATE_FORMAT).toString());
            String displayLimitDate = sdf.format(limitDate);
            // Stored in the instance mapping, which getMailInfo later applies to the mail body.
            mapping.put(URL_LIMIT, displayLimitDate);

            //ショートカットパラメータ設定
            info.setAuth(false);
            // The shortcut points at the reminder page path, is valid until limitDate, is limited
            // to this user and is checked with the PASSWORD_REMINDER validation key.
            info.setUrl(path);
            info.setValidEndDate(limitDate);
            info.setAllowsUsers(users);
            info.setValidationParam(key);

            //ショートカットの生成
            String scId = manager.createShortCut(info);

            //URLの生成
            String scUrl = baseurl + SEP + scId;

            // The result is the base URL, then "?im_shortcut=", then the ID returned by
            // createShortCut.
            return scUrl;

        } catch(Exception e) {
            Logger logger = Logger.getLogger();
            logger.error(e.getMessage(), e);

            throw new AccessSecurityException(e);
        }
    }

    /**
     * Set by getMailTemplate from the static map keyed by group and locale.
     */
    private PoolingManager<Map> templatePoolingManager = null;

    /**
     * Holds the template body and title under MAIL_BODY and MAIL_TITLE; the template provider
     * returns this map as its model.
     */
    private Map<String, String> templateInfo = new HashMap<String, String>();

    /**
     * 指定ロケールに対するパスワードリマインダーメールテンプレートを取得します。
     *
     * @param locale ロケール
     * @return 指定ロケールに対するパスワードリマインダーメールテンプレートのマップ
     */
    private Map getMailTemplate(Locale locale) {

        // Same class-wide lock as init, because the template caches are also static.
        synchronized (PasswordReminderManager.class) {
        try {

            // メールテンプレート情報のlastupdateを取得。
            Date chkDate = TamplatePooledDate.get(gId);
            // For the first template check of a group, the current time is stored as the check
            // date.
            if (chkDate == null) {
                chkDate = new Date();
                TamplatePooledDate.put(gId, chkDate);
            }
            boolean updateFlg = isUpdate(PasswordReminderManager.MAIL_TEMPLATE_UPDATE_KEY, chkDate);
            // When the templates changed, every cached entry whose key starts with "groupId[" is
            // removed, so all locales of the group reload, e.g. "G1[ja]" and "G1[en_US]".
            if (updateFlg) {
                Iterator<String> keys = mailTemplateInfoMap.keySet().iterator();
                while (keys.hasNext()) {
                    if (keys.next().startsWith(gId + "[")) {
                        keys.remove();
                    }
                }
            }

            // メールテンプレート情報のプーリングマネージャーを取得。
            templatePoolingManager = mailTemplateInfoMap.get(gId + "[" + locale + "]");
            // Loads the template from the accessor on a cache miss or after an update; otherwise
            // the cached model is used in the else branch.
            if (templatePoolingManager == null || updateFlg) {

               accessor = (PasswordReminderAccessor)Class.forName(PASSWORD_REMINDER_ACCESSOR_IMPL).newInstance();

               PasswordReminderMailTemplateInfo templateModel = accessor.getMailTemplateInfo(gId, locale);

               String mailBody = templateModel.getMailTemplate();
               String mailTitle = templateModel.getMailTitle();

               // The body and title are placed in templateInfo before the provider is created, so
               // the provider's getModel returns them.
               templateInfo.put(MAIL_BODY, mailBody);
               templateInfo.put(MAIL_TITLE, mailTitle);

               templatePoolingManager = new PoolingManager<Map>(new PasswordReminderTemplatePoolingProvider(this));
               // The cache key joins the group ID with the locale in brackets, matching the prefix
               // used when entries are removed.
               mailTemplateInfoMap.put(gId + "[" + locale + "]", templatePoolingManager);

               templatePoolingManager = mailTemplateInfoMap.get(gId + "[" + locale + "]");

               // キャッシュされる更新日時を最新に状態にする。
               modify(MAIL_TEMPLATE_UPDATE_KEY);

               // Moves the template check date to now, so later checks compare against this
               // reload.
               Date modifydate = new Date();
               TamplatePooledDate.put(gId, modifydate);
            }
            else {
                // On a cache hit the model comes from the pooling manager, which returns the
                // templateInfo of the manager that created the entry.
                templateInfo = (Map<String, String>)templatePoolingManager.getModel(gId + "[" + locale + "]");
            }
        } catch(Exception e) {
            Logger logger = Logger.getLogger();
            String message = this.getReminderMessage("PASSWORD.REMINDER.DEFAULT_SETTING_FAILURE", SETTING_FILE);
            logger.error(message, e);
            // Returns null after logging, so callers must handle a missing template.
            return null;
        }
        return templateInfo;
        }
    }


    /**
     * 置換文字を置換する。
     *
     * @param template 置換する文字列
     * @param mapping 設定されている対象文字群に対し、指定文字列に置換する対象文字群のマップ
     * @return 置換後の文字列
     */
    private String replaceMapping(String template, Map mapping) {

        // Applies each mapping entry to the text in turn; keys are used as regular expressions by
        // replaceAll.
        String body = template;
        String key = "";
        String with = "";

        Iterator ite = mapping.entrySet().iterator();
        while(ite.hasNext()) {
            Map.Entry<String, Object> entry = (Map.Entry)ite.next();
            key = entry.getKey();
            with = (String)mapping.get(key);

            try {
                //置換記号を無効にする
                String withConv = convertLiteral(with);
                // The value is escaped first, so backslashes and dollar signs in it are inserted
                // literally instead of being read as group references.
                body = body.replaceAll(key, withConv);
            } catch(Exception ex) {
                // If escaping or replacing throws, for example for a null value, the placeholder
                // is removed instead.
                body = body.replaceAll(key, "");
            }
        }

        return body;
    }

    /**
     * 置換文字を置換する前処理として、置換記号("¥","$")は文字にし、判定を行う。
     * @param src 判定対象文字列
     * @return 文字列に変換された文字列
     */
    private String convertLiteral(String src) {

        // Fast path: a value with no backslash and no dollar sign needs no escaping.
        if ((src.indexOf('\\') == -1) && (src.indexOf('$') == -1)) {
            return src;
        }

        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < src.length(); ++i) {
            char c = src.charAt(i);
            // Each backslash becomes two and each dollar sign gets a leading backslash, so "a$b"
            // becomes "a\$b" and replaceAll outputs "a$b".
            if (c =='\\'){
                buffer.append('\\');
                buffer.append('\\');
            } else {
                if (c =='$'){
                    buffer.append('\\');
                    buffer.append('$');
                } else {
                    buffer.append(c);
                }
            }
        }

        return buffer.toString();
    }

    /**
     * メッセージ取得。
     *
     * @param key アサインするメッセージのキー
     * @param arg プロパティメッセージに付与されている引数
     * @return メッセージ。取得できない場合は空文字
     */
    private String getReminderMessage(String key, String arg) {
        try {
            // The message is looked up for this manager's locale with one argument.
            return MessageManager.getInstance().getMessage(locale, key, arg);
        } catch(Exception e) {
            // Any lookup failure gives an empty string, so logging in the error handlers does not
            // throw itself.
            return "";
        }
    }

    /**
     * 前回のチェック日付からアップデートされているかの判定
     *
     * @param key キー
     * @param date 日付
     * @return アップデートされているかの判定
     */
    public boolean isUpdate(String key, Date date) throws AccessSecurityException {
        try {
            // The UpdateManager is created on first use for this group and reused by modify.
            if (updateManager == null) {
                updateManager = new UpdateManager(gId);
            }
            // Also called by both pooling providers, so their update checks go through the same
            // manager.
            return updateManager.isUpDate(key, date);
        }
        catch(Exception e) {
            throw new AccessSecurityException(e);
        }
    }

    /**
     * last update情報を更新します。
     *
     * @param key キー
     */
    private void modify(String key) throws AccessSecurityException {
        try {
            if (updateManager == null) {
                updateManager = new UpdateManager(gId);
            }
            // Records a change for the key, so other instances see isUpdate return true for check
            // dates older than this.
            updateManager.modify(key);
        }
        catch(Exception e) {
            throw new AccessSecurityException(e);
        }
    }

    /**
     * Package-private accessor read by PasswordReminderPoolingProvider; it returns the live map
     * filled by init.
     */
    Map getMilBaseInfoMap() {
        return mailConfigMap;
    }

    /**
     * Package-private accessor read by PasswordReminderTemplatePoolingProvider; it returns the map
     * that getMailTemplate fills or replaces.
     */
    Map getMailTemplateInfoMap() {
        return templateInfo;
    }
}
