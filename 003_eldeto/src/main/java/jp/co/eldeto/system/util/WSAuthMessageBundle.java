/*
 * Loads the WSAuthMessage resource bundle, using a default locale fixed once at class load.
 */
package jp.co.eldeto.system.util;

import java.util.Locale;
import java.util.ResourceBundle;

public class WSAuthMessageBundle {

    private static final String MESSAGE_BUNDLE_NAME =
        "jp.co.eldeto.foundation.web_service.WSAuthMessage";

    private static Locale messageBundleLocale;
    
    static
    {
    	messageBundleLocale = Locale.getDefault();
    	
    	// The key is this class's canonical name plus ".messageBundleLocale". Its whole value
    	// becomes the locale's language, with no country part.
    	String locale =
    		System.getProperty(WSAuthMessageBundle.class.getCanonicalName() + ".messageBundleLocale");
    	
    	if(locale != null) {
    		messageBundleLocale = new Locale(locale);
    	}
    }

    public static ResourceBundle getBundle() {
    	// Later changes to the JVM default locale are not picked up here.
    	return getBundle(messageBundleLocale);
    }

    public static ResourceBundle getBundle(Locale locale) {
    	return ResourceBundle.getBundle(MESSAGE_BUNDLE_NAME, locale);
    }

    public static Locale getMessageBundleDefaultLocale() {
        return messageBundleLocale;
    }
}
