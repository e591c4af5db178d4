package jp.co.eldeto.foundation.i18n.locale;

import jp.co.eldeto.foundation.security.LocaleInfo;
import jp.co.eldeto.foundation.security.SystemManager;

/**
 * The locales the system offers.
 */
public final class SystemLocale {

    private SystemLocale() {
    }

    /** The locales of the system, described in the default locale. */
    public static LocaleInfo[] getLocaleInfos() {
        SystemManager manager = SystemManager.getInstance();
        try {
            // Any failure of SystemManager is thrown unchecked, as IllegalStateException.
            return manager.getLocales(manager.getDefaultLocale());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The default locale of the system. */
    public static LocaleInfo getDefaultLocaleInfo() {
        SystemManager manager = SystemManager.getInstance();
        try {
            // The default locale is given twice: once as the locale looked up, and once as the
            // locale it is described in.
            return manager.getLocale(manager.getDefaultLocale(), manager.getDefaultLocale());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
