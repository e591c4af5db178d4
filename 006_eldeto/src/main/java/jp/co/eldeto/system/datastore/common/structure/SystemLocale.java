/*
 * Supplies locales from a lazily created singleton. The first getInstance call builds it, and init
 * reads the system default locale and the locales listed for it from SystemManager once only.
 * getDefaultLocale asks AccessSecurityManager on every call, so a session's locale takes
 * precedence whenever a session exists. Security failures are rethrown as
 * DataStoreSystemException, which needs no throws clause.
 */
package jp.co.eldeto.system.datastore.common.structure;

import java.util.Locale;

import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.LocaleInfo;
import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.SystemManager;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;

/**
 * <p>Locale情報を保持するためのシングルトンクラスです。</p>
 * 
 */
public class SystemLocale {
    /** インスタンス */
    private static SystemLocale instance = null;
    /** システムロケール */
    private static Locale systemLocale = null;
    /** 利用可能ロケール */
    private Locale[] availableLocales = null;
    /*
     * コンストラクタ
     */
    private SystemLocale() {
        init();
    }
    /**
     * SystemLocaleを取得します。
     * @return SystemLocale
     */
    public static synchronized SystemLocale getInstance() {
        // Synchronization makes the null check and the creation atomic, so concurrent first calls
        // still build one instance and run init once.
        if (instance == null) {
            instance = new SystemLocale();
        }
        return instance;
    }
    /*
     * 初期化処理
     */
    private void init() {
        try {
            SystemManager systemManager = SystemManager.getInstance();
            systemLocale = systemManager.getDefaultLocale();
            availableLocales = this.getAvailableLocales(
                    systemManager.getLocales(systemManager.getDefaultLocale()));
        } catch (AccessSecurityException e) {
            throw new DataStoreSystemException(e);
        }
    }
    /**
     * セッション情報のLocaleを取得します。
     * セッション情報が存在しない場合にはシステムロケールのLocaleを取得します。
     * @return Locale
     * @throws DataStoreSystemException システムエラーを表す例外
     */
    public Locale getDefaultLocale() {
        try {
            SessionInfo sessionInfo = AccessSecurityManager.getInstance().getSessionInfo();
            // With no session, the default locale read during init is returned.
            return (sessionInfo == null) ? systemLocale: sessionInfo.getLocale();
        } catch (AccessSecurityException e) {
            throw new DataStoreSystemException(e);
        }
    }
    /**
     * 利用可能なLocaleを取得します。
     * @return LocaleList
     */
    public Locale[] getAvailableLocales() {
        // The stored array itself is returned, so a change made by one caller is seen by every
        // later caller.
        return availableLocales;
    }
    /**
     * LocaleInfoからLocale配列を取得します。
     * @param localeInfo ロケール情報
     * @return LocaleList
     */
    private Locale[] getAvailableLocales(LocaleInfo[] localeInfo) {
        // The result has the same length and order as the input; an empty input gives an empty
        // array.
        Locale[] result = new Locale[localeInfo.length];
        for (int i = 0; i < localeInfo.length; i++) {
            result[i] = localeInfo[i].getLocale();
        }
        return result;
    }
}
