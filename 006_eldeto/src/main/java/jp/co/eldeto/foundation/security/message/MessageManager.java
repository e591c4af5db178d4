/*
 * Serves localized message texts: it loads every properties file named by a MessageSourceProvider
 * and merges them per locale, falling back from root to language to country to variant. It keeps
 * one copy of that map per login group, with the group's enabled database rows laid over it.
 * Lookups take the login group, and for the key-only forms also the locale, from the current
 * session or its cookie form, and fall back to the base messages and the empty-string root entry.
 * The argument forms pass the text they find to MessageFormat. One cached instance is built on the
 * first getInstance call; setProvider and clearInstance drop it, so the next call rebuilds
 * everything.
 */
package jp.co.eldeto.foundation.security.message;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.database.DatabaseManager;
import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.SystemManager;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NoFilterException;
import jp.co.eldeto.foundation.security.group.LoginGroupManager;
import jp.co.eldeto.system.security.MessageSourceProvider;
import jp.co.eldeto.system.security.SourceProviderHandler;

/**
 * メッセージを取得しローカライズするクラス。
 * このクッラスはリソースバンドルからのメッセージ取得とパターンメッセージのフォーマットを行う。<br>
 * 
 */
public class MessageManager{
    /** プロパティファイルを示す拡張子 */
    private static final String EXT_PROPERTIES  = ".properties";
    
    /** インスタンス */
    private static MessageManager instance = null;
    
    /** メッセージ情報プロバイダ */
    private static MessageSourceProvider provider = null;
    
    /** メッセージ情報プロバイダ名 */
    private static final String SOURCE_PROVIDER_NAME = "message-source-provider";
    
    /** ロケールを示す区切り文字 */
    private static final String LOCALE_SEPARATOR  = "_";
    
    /**
     * メッセージ情報プロバイダを設定する。
     * 設定したメッセージプロバイダのもつメッセージを利用してサービスを提供する。
     *
     * <p>
     * provider に null を設定した場合は、例外を送出する。
     * 
     * @param provider メッセージ情報プロバイダのインスタンス
     */
    static void setProvider(MessageSourceProvider provider) throws AccessSecurityException{
        if(provider == null){
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("provider", "setProvider()");
        }

        // Clearing the instance after replacing the provider makes the next getInstance call
        // rebuild the cache from the new provider's files; an instance already handed out keeps
        // its old messages.
        MessageManager.provider = provider;
        
        //インスタンスをクリアする
        instance = null;
    }
    
    //クラス初期化
    static{
        // Runs once when the class loads. Any failure is swallowed and leaves provider null until
        // setProvider is called, and getMessageMap reads its file list from provider.
        try{
            provider = (MessageSourceProvider)SourceProviderHandler.getInstance().getClassInstance(SOURCE_PROVIDER_NAME);
        }catch (Exception e) {
        }
    }
    
    /**
     * Builds the message cache for each login group. The empty-string key holds the base messages.
     * Each login group gets its own copy of every Properties object, so one group's database
     * customizations never change the base or another group. If an AccessSecurityException occurs,
     * it is only logged, and the cache keeps the base messages and whatever groups were added before it.
     */
    private MessageManager() {
        try {
            // getMessageMap builds the file-based map once. The base entry stored next is that map
            // itself, while each group below works on copies.
            Map<Object, Properties> messages = getMessageMap();
            
            //ログインユーザ用のメッセージのCashe
            loginGroups.put(StringUtil.EMPTY_STRING, messages);
            String[] groupIds = LoginGroupManager.getInstance().getLoginGroupIds();
            for (int i = 0; i < groupIds.length; i++) {
                // Properties values here are Strings, which cannot change, so copying the entries
                // with putAll is enough to keep the groups apart.
                Map<Object, Properties> prop = new HashMap<Object, Properties>();
                //グループごとに独立したプロパティを持たせる
                for (Map.Entry<Object, Properties> entry : messages.entrySet()) {
                    Properties copy = new Properties();
                    copy.putAll(entry.getValue());
                    prop.put(entry.getKey(), copy);
                }
                // customizeMessage logs its own failures, so a database error for one group leaves
                // that group with the plain file texts and the loop goes on to the next group.
                customizeMessage(prop, groupIds[i]);
                loginGroups.put(groupIds[i], prop);
            }
        } catch (AccessSecurityException e) {
            Logger logger = Logger.getLogger();
            logger.error(e.getMessage(), e);
        }
    }
    
    /**
     * Overlays the group's enabled customization rows onto map. Each row's locale_id is turned
     * into a Locale by LocaleUtil, and a row whose locale has no entry in map is skipped. The root
     * entry is keyed by the empty String, which no Locale equals, so root texts are never
     * customized. A row only replaces a message_id that already exists, so the table cannot add
     * keys. Example: a row for msg.save under ja_JP changes the ja_JP entry only if that entry
     * exists, and it counts even when msg.save reached that entry from the root file through
     * merging.
     */
    private void customizeMessage(Map<Object, Properties> map, String groupId) {
        Connection con = null;
        Statement stmt = null;
        ResultSet result = null;
        
        try {
            // The connection is requested for groupId, and the same query text is run on it for
            // every group.
            con = DatabaseManager.getInstance().getLoginGroupConnection(groupId);
            stmt = con.createStatement();
            result = stmt.executeQuery(SQL_SELECT_MESSAGE);
            while (result.next()) {
                Locale locale = LocaleUtil.toLocale(result.getString("locale_id"));
                
                Properties messages = map.get(locale);
                if (messages == null) continue;
                
                String messageId = result.getString("message_id");                                
                String message = result.getString("message");
                
                if (messages.containsKey(messageId))
                    messages.put(messageId, message);
            }
        } catch (Exception e) {
            Logger logger = Logger.getLogger();
            logger.error(e.getMessage(), e);
        } finally {
            // Resources are closed in the reverse order of opening; each null check covers a
            // failure that happened before that resource was created.
            try {
                if (result != null) result.close();
                if (stmt != null) stmt.close();
                if (con != null) con.close();
            } catch (SQLException e) {
                // No Action
            }
        }
    }    
    
    /**
     * Returns a map from locale key to merged Properties: the empty String for files whose name
     * has no locale part, otherwise a Locale. Files are first grouped by locale in localeMap. Each
     * Locale entry is then rebuilt as root, then language, then country, then its own texts, and
     * each putAll overwrites the earlier ones, so the most specific file wins. Example: with
     * messages.properties, messages_ja.properties and messages_ja_JP.properties, the ja_JP entry
     * takes root values, then ja values, then ja_JP values.
     */
    private Map<Object, Properties> getMessageMap() {
        Map<Object, Properties> messages = new HashMap<Object, Properties>();
        Map<Object, Properties> localeMap = new HashMap<Object, Properties>();
        
        //Localeの取得
        Set<String> languages = new HashSet<String>(Arrays.asList(Locale.getISOLanguages()));
        
        //プロパティの取得
        String[] files = provider.getProperties();
        for(int i = 0;i < files.length;i++){
            //Bundle情報の取得
            Object locale = StringUtil.EMPTY_STRING;
            // Names that do not end in .properties are ignored. The bundle base name is not used
            // as a key, so files of different bundles with the same locale fill one Properties,
            // and a key loaded later overwrites an earlier one in the provider's order.
            if (files[i].endsWith(EXT_PROPERTIES)) {
                String bundle =  files[i].substring(0, files[i].length() - EXT_PROPERTIES.length());
                BundleInfo info = parseBundle(bundle, languages);
                if (info.getLocale() != null) {
                    locale = info.getLocale();
                }
                
                Properties properties = localeMap.get(locale);
                if (properties == null) {
                    properties = new Properties();
                    localeMap.put(locale, properties);
                }
                
                try {
                    // A file that fails to load is skipped without notice, but its locale already
                    // has an entry, so after merging that locale still serves the root and
                    // language texts.
                    properties.load(provider.getPropertyStream(files[i]));
                } catch (Exception e) {                    
                }
            }
        }
        
        //合成
        Iterator<Object> iterator = localeMap.keySet().iterator();
        while (iterator.hasNext()) {
            Object key = iterator.next();
            // The empty String is the only String key. It is the root entry and is kept as it is,
            // without merging.
            if (key instanceof String) {
                //そまま
                messages.put(key, localeMap.get(key));
            } else if (key instanceof Locale) {
                Locale locale = (Locale) key;
                //合成する
                Properties properties = new Properties();
                
                //合成  - ROOT
                Properties parentProperties = localeMap.get(StringUtil.EMPTY_STRING);
                if (parentProperties != null)
                    properties.putAll(parentProperties);                
                //合成  - language
                Locale languageLocale = new Locale(locale.getLanguage());
                parentProperties = localeMap.get(languageLocale);
                if (parentProperties != null)
                    properties.putAll(parentProperties);
                //合成  - Country
                if (locale.getCountry().length() > 0) {
                    Locale countryLocale = new Locale(locale.getLanguage(), locale.getCountry());
                    parentProperties = localeMap.get(countryLocale);
                    if (parentProperties != null)
                        properties.putAll(parentProperties);
                }
                //合成 - Variant
                if (locale.getVariant().length() > 0) {
                    parentProperties = localeMap.get(locale);
                    if (parentProperties != null)
                        properties.putAll(parentProperties);
                }
                messages.put(key, properties);
            }
        }
        
        // clear drops only the mappings; the root Properties object, which was put into messages
        // as it is, stays intact.
        localeMap.clear();
        localeMap = null;
        
        return messages;        
    }    
    
    /**
     * インスタンスを取得します。
     * 
     * @return インスタンス
     */
    public static synchronized MessageManager getInstance(){
        // The first call runs the constructor, which reads all files and queries every login
        // group's database; synchronized makes concurrent first calls share a single build.
        if(instance == null) {
            instance = new MessageManager();
        }

        return instance;
    }
    
    /**
     * インスタンスの再作成を行う。
     */
    public static synchronized void clearInstance(){
        // Callers that kept the old instance still use its cache; only later getInstance calls see
        // a rebuilt one with the current files and customization rows.
        instance = null;
    }
    
    /**
     * Maps a login group id to that group's locale map; the empty-string id holds the base map.
     * Inner keys are the empty String for the root entry or a Locale, hence Object.
     */
    private Map<String, Map<Object, Properties>> loginGroups = new HashMap<String, Map<Object, Properties>>();
    /**
     * Only rows with enable_flg = 1 are read; customizeMessage runs this query on each login
     * group's connection.
     */
    private static String SQL_SELECT_MESSAGE = "SELECT message_id, locale_id, message FROM b_m_message_customize WHERE enable_flg = 1";
    
    /**
     * メッセージを取得する。
     * パターンメッセージの取得とメッセージのフォーマットを行う。
     * 
     * @param locale ロケール
     * @param key リソースバンドルのキー
     * @return メッセージ
     * @throws AccessSecurityException
     */
    public String getMessage(Locale locale, String key) throws AccessSecurityException{
        if (locale == null) {
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("locale", "getMessage()");
        }

        if(key == null) {
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("key", "getMessage()");
        }
        
        //trim()
        if(key.trim().length() == 0){
            return StringUtil.EMPTY_STRING;
        }
        
        // The login group comes from the session, or from the cookie session when there is none.
        // Any exception, or having no session at all, selects the empty-string id, which is the
        // base map.
        String loginGroupId = null;
        try {
            SessionInfo sessionInfo = AccessSecurityManager.getInstance().getSessionInfo();
            if (sessionInfo == null)
                sessionInfo = AccessSecurityManager.getInstance().getCookieSessionInfo();
            
            if (sessionInfo == null) {
                loginGroupId = StringUtil.EMPTY_STRING;
                Logger.getLogger(MessageManager.class).trace("loginGroupId is not found.");
            } else {
                loginGroupId = sessionInfo.getLoginGroup();
            }
        } catch (Exception e) {
            loginGroupId = StringUtil.EMPTY_STRING;
            Logger.getLogger(MessageManager.class).trace(e.getMessage());
        }        

        //メッセージの取得
        Map<Object, Properties> messages = loginGroups.get(loginGroupId);
        // An id with no entry, such as a null group or a group added after the cache was built,
        // falls back to the base map.
        if(messages == null) {
            messages = loginGroups.get(StringUtil.EMPTY_STRING);
        }

        String message = null;
        // The lookup is exact: a ja_JP request when only a ja file exists finds no ja_JP entry and
        // falls to the root Properties, not to ja.
        Properties properties = messages.get(locale);
        if (properties == null)
            properties = messages.get(StringUtil.EMPTY_STRING);
        
        // properties is null only when no root file was loaded and the locale has no entry.
        if (properties != null) {
            message = properties.getProperty(key);
            // For key msg.save and Locale ja_JP, the text returned when nothing is found is
            // #msg.save[ja_JP], because Locale.toString joins language and country with an
            // underscore.
            if (message != null)
                return message;
        }
        
        //メッセージが見つからなかったため、#キー[ロケール] が返る
        return "#" + key + "[" + locale + "]";
    }    
    
    /**
     * メッセージを取得する。
     * パターンメッセージの取得とメッセージのフォーマットを行う。
     * 
     * @param locale ロケール
     * @param key リソースバンドルのキー
     * @param arg パラメータ
     * @return メッセージ
     * @throws AccessSecurityException
     */
    public String getMessage(Locale locale, String key, String arg) throws AccessSecurityException{
        if (locale == null) {
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("locale", "getMessage()");
        }

        if(key == null) {
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("key", "getMessage()");
        }

        if(arg == null) {
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("arg", "getMessage()");
        }
        
        // The text that was found is used as a MessageFormat pattern, so braces and single quotes
        // in it are pattern syntax; the #key[locale] text has neither, so it passes through
        // unchanged.
        return MessageFormat.format(getMessage(locale, key), arg);
    }    

    
    /**
     * メッセージを取得する。
     * 
     * @param locale ロケール
     * @param key リソースバンドルのキー
     * @param arg1 1つ目のパラメータ
     * @param arg2 2つ目のパラメータ
     * @return メッセージ
     * @throws AccessSecurityException
     */
    public String getMessage(Locale locale, String key, String arg1, String arg2) throws AccessSecurityException{
        if (locale == null) {
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("locale", "getMessage()");
        }

        if(key == null) {
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("key", "getMessage()");
        }
        
        if(arg1 == null) {
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("arg1", "getMessage()");
        }
        
        if(arg2 == null) {
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("arg2", "getMessage()");
        }
        
        return MessageFormat.format(getMessage(locale, key), arg1, arg2);
    }
    
    /**
     * メッセージを取得する。
     * 
     * @param locale ロケール
     * @param key リソースバンドルのキー
     * @param arg1 1つ目のパラメータ
     * @param arg2 2つ目のパラメータ
     * @param arg3 3つ目のパラメータ
     * @return メッセージ
     * @throws AccessSecurityException
     */
    public String getMessage(Locale locale, String key, String arg1, String arg2, String arg3) throws AccessSecurityException{
        if (locale == null) {
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("locale", "getMessage()");
        }

        if(key == null) {
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("key", "getMessage()");
        }
        
        if(arg1 == null) {
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("arg1", "getMessage()");
        }
        
        if(arg2 == null) {
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("arg2", "getMessage()");
        }
        
        if(arg3 == null) {
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("arg3", "getMessage()");
        }
        
        return MessageFormat.format(getMessage(locale, key), arg1, arg2, arg3);
    }    
    
    /**
     * メッセージを取得する。
     * 
     * @param locale ロケール
     * @param key リソースバンドルのキー
     * @param args パラメータ
     * @return メッセージ
     * @throws AccessSecurityException
     */
    public String getMessage(Locale locale, String key, String[] args) throws AccessSecurityException{
        if (locale == null) {
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("locale", "getMessage()");
        }

        if(key == null) {
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("key", "getMessage()");
        }
        
        if(args == null) {
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("args", "getMessage()");
        }        
        
        // With no arguments the text is returned without MessageFormat, so a doubled quote ''
        // stays doubled here, while the formatting forms turn it into a single quote.
        if(args.length == 0){
            return getMessage(locale, key);
        }
        
        return MessageFormat.format(getMessage(locale, key), (Object[])args);
    }
    
    /**
     * メッセージを取得する。
     * パターンメッセージの取得とメッセージのフォーマットを行う。
     * 
     * @param key リソースバンドルのキー
     * @return メッセージ
     * @throws AccessSecurityException
     */
    public String getMessage(String key) throws AccessSecurityException{
        if(key == null) {
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("key", "getMessage()");
        }
        
        Locale locale = null;
        SessionInfo sessionInfo = null;

        // Only NoFilterException and AccessSecurityException are absorbed here, and without a
        // session the system default locale is used. getMessage(Locale, String) then looks up the
        // session again to find the login group.
        try{
            //セッション情報を取得する
            sessionInfo = AccessSecurityManager.getInstance().getSessionInfo();
            if (sessionInfo == null)
                sessionInfo = AccessSecurityManager.getInstance().getCookieSessionInfo();
        }catch (NoFilterException e) {
            //何もしない
        }catch (AccessSecurityException e) {
        }

        // A session whose getLocale returns null passes null on, and getMessage(Locale, String)
        // rejects it with IllegalArgumentException.
        if(sessionInfo != null){
            //セッション情報からロケールを取得
            locale = sessionInfo.getLocale();
        }else{
            //デフォルトのロケールを取得
            locale = SystemManager.getInstance().getDefaultLocale();
        }

        return getMessage(locale, key);
    }
    
    /**
     * メッセージを取得する。
     * 
     * @param key リソースバンドルのキー
     * @param arg パラメータ
     * @return メッセージ
     * @throws AccessSecurityException
     */
    public String getMessage(String key, String arg) throws AccessSecurityException{
        if(key == null) {
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("key", "getMessage()");
        }

        if(arg == null) {
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("arg", "getMessage()");
        }
        
        return MessageFormat.format(getMessage(key), arg);
    }    

    
    /**
     * メッセージを取得する。
     * 
     * @param key リソースバンドルのキー
     * @param arg1 1つ目のパラメータ
     * @param arg2 2つ目のパラメータ
     * @return メッセージ
     * @throws AccessSecurityException
     */
    public String getMessage(String key, String arg1, String arg2) throws AccessSecurityException{
        if(key == null) {
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("key", "getMessage()");
        }
        
        if(arg1 == null) {
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("arg1", "getMessage()");
        }
        
        if(arg2 == null) {
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("arg2", "getMessage()");
        }
        
        return MessageFormat.format(getMessage(key), arg1, arg2);
    }
    
    /**
     * メッセージを取得する。
     * 
     * @param key リソースバンドルのキー
     * @param arg1 1つ目のパラメータ
     * @param arg2 2つ目のパラメータ
     * @param arg3 3つ目のパラメータ
     * @return メッセージ
     * @throws AccessSecurityException
     */
    public String getMessage(String key, String arg1, String arg2, String arg3) throws AccessSecurityException{
        if(key == null) {
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("key", "getMessage()");
        }
        
        if(arg1 == null) {
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("arg1", "getMessage()");
        }
        
        if(arg2 == null) {
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("arg2", "getMessage()");
        }
        
        if(arg3 == null) {
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("arg3", "getMessage()");
        }
        
        return MessageFormat.format(getMessage(key), arg1, arg2, arg3);
    }    
    
    /**
     * メッセージを取得する。
     * パターンメッセージの取得とメッセージのフォーマットを行う。
     * 
     * @param key キー
     * @param args パラメータ
     * @return メッセージ
     * @throws AccessSecurityException
     */
    public String getMessage(String key, String[] args) throws AccessSecurityException{
        if(key == null) {
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("key", "getMessage()");
        }
        
        if(args == null) {
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("args", "getMessage()");
        }

        //引数が0ならそのまま返す
        if(args.length == 0){
            return getMessage(key);
        }
        
        return MessageFormat.format(getMessage(key), (Object[])args);
    }
    
    /**
     * テナントのメッセージを取得する。
     * The message of the current login group (the tenant) in the session's locale: getMessage
     * already reads the login group's customized messages, falling back to the base messages.
     * 
     * @param key リソースバンドルのキー
     * @param args パラメータ
     * @return メッセージ
     * @throws AccessSecurityException
     */
    public String getTenantMessage(String key, String... args) throws AccessSecurityException{
        // As varargs, a call with no arguments arrives as an empty array and returns the
        // unformatted text; an explicit null array is rejected by getMessage(String, String[]).
        return getMessage(key, args);
    }
    
    /**
     * Splits name at underscores and scans the segments from the right for the first ISO language
     * code; that segment and everything after it form the locale string, and everything before it
     * forms the bundle name. Example: app_msg_en_US splits into app, msg, en, US; US is not a
     * lowercase language code, en is, so the bundle is app_msg and the locale string is en_US. The
     * first segment is never tested, so a name like messages, or one with no language segment,
     * yields the whole name and a null locale.
     */
    private BundleInfo parseBundle(String name, Set<String> languages) {
        StringBuffer bundle = new StringBuffer();
        StringBuffer localeName = new StringBuffer();
        String[] names = name.split(LOCALE_SEPARATOR);
        
        bundle.append(names[0]);
        for (int i = names.length - 1; i > 0;i--) {
            if (languages.contains(names[i])) {
                localeName.append(names[i]);
                
                for (int idx = 1; idx < i; idx++) {
                    bundle.append(LOCALE_SEPARATOR).append(names[idx]);
                }
                
                for (int idx = i + 1; idx < names.length; idx++) {
                    localeName.append(LOCALE_SEPARATOR).append(names[idx]);
                }
                
                break;
            }
        }
        
        if (localeName.length() > 0) {
            return new BundleInfo(bundle.toString(), LocaleUtil.toLocale(localeName.toString()));
        }
        
        return new BundleInfo(name, null);
    }    
    
    /**
     * Pair returned by parseBundle: the bundle base name and the parsed locale, which is null when
     * the file name has no language segment.
     */
    private static class BundleInfo {
        private String name;
        private Locale locale;

        public BundleInfo(String name, Locale locale) {
            this.name = name;
            this.locale = locale;
        }

        public String getName() {
            return name;
        }

        public Locale getLocale() {
            return locale;
        }
    }
}
