/*
 * Exposes system settings and SystemManager data to scripts as a "System" object whose
 * jsStaticFunction_ methods become static script functions. Key/value settings come from the
 * Registry when the class is loaded, and from property files through read. They are kept in four
 * static collections that defineProperty keeps consistent: the raw string, a parsed number, and
 * membership in a true list or a false list. The other functions call SystemManager and convert
 * the Java results (client types, color patterns, locales, super user, menu items, dates) into
 * read-only script objects or arrays. Most of them log failures to Report.error and return null or
 * false instead of throwing.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.security.ClientTypeInfo;
import jp.co.eldeto.foundation.security.ColorPatternInfo;
import jp.co.eldeto.foundation.security.LocaleInfo;
import jp.co.eldeto.foundation.security.SystemManager;
import jp.co.eldeto.foundation.security.admin.SuperUser;
import jp.co.eldeto.foundation.security.menu.MenuItem;
import jp.co.eldeto.foundation.service.client.information.InitialFile;
import jp.co.eldeto.system.Registry;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.javascript.ScriptRuntime;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.Undefined;

/***********************************************************
 *
 * ScriptObject for System Management.
 *
 **********************************************************/

public class SystemObject extends ScriptableObject implements Serializable {

	/**
	 * Scripts see this object under the class name "System".
	 */
	@Override public String getClassName(){ return "System"; }

    // for MENU
	private static final String ID_MENU_ID           = "id";
	private static final String ID_MENU_DISPLAY_NAME = "displayName";
	private static final String ID_MENU_URL          = "url";
	private static final String ID_MENU_CONTENTS     = "contents";
	private static final String ID_IMAGE_PATH        = "imagePath";

	// for ClientType
	private static final String CLIENT_TYPE_DISPLAY_NAME  = "displayName";
	private static final String CLIENT_TYPE_ID            = "clientType";
	private static final String CLIENT_TYPE_ATTR_ID       = "attribute";

	// for ColorPattern
	private static final String COLOR_PATTERN_ID           = "id";
	private static final String COLOR_PATTERN_DISPLAY_NAME = "displayName";
	private static final String COLOR_PATTERN_CODE         = "code";
	private static final String COLOR_PATTERN_CSS          = "cssFile";
	private static final String COLOR_PATTERN_CSSS         = "cssFiles";
	private static final String COLOR_PATTERN_IMAGE        = "imageFolder";
	private static final String COLOR_PATTERN_PROPERTY     = "property";

	// for Locale
	private static final String LOCALE_ID           = "locale";
	private static final String LOCALE_DISPLAY_NAME = "displayName";
	private static final String LOCALE_ENCODING     = "encoding";
	private static final String LOCALE_ENCODINGS    = "encodings";

	// for SuperUser
	private static final String SUPER_USER_ID           = "userId"      ;
	private static final String SUPER_USER_PASSWORD     = "password"    ;
	private static final String SUPER_USER_LOCALE       = "locale"      ;
	private static final String SUPER_USER_ENCODING     = "encoding"    ;
	private static final String SUPER_USER_MAIL_ADDRESS = "mailAddress" ;
	private static final String SUPER_USER_TEL_NO       = "telNo"       ;

	/**
	 * Keys whose lower-cased value is "off" or "false"; read by isFalse.
	 */
	private static Set  SYSTEM_FALSE_LIST = new HashSet();
	/**
	 * Key to Double for values that Double.valueOf could parse; getInteger and getFloat read from
	 * here.
	 */
	private static Map  SYSTEM_NUMBERS    = new HashMap();
	/**
	 * Key to raw string value for every defined key, including empty values; getValue and isValid
	 * read from here.
	 */
	private static Map  SYSTEM_POOL       = new HashMap();
	/**
	 * Keys whose lower-cased value is "on" or "true"; read by isTrue.
	 */
	private static Set  SYSTEM_TRUE_LIST  = new HashSet();

	
	static {
		// Loads the Registry entries when the class is initialised. This block sits after the four
		// collection fields, so they are created before defineProperty runs; moving it above them
		// would make defineProperty see null collections.
		defineProperties(Registry.instance());
	}
	
	/**
	 * Feeds each map entry through jsStaticFunction_defineProperty, so the Registry and files
	 * loaded by read are classified the same way as keys set from scripts. A later entry with the
	 * same key replaces the earlier one.
	 */
	private static void defineProperties(Map list) {
		Iterator cursor = list.entrySet().iterator();
		while(cursor.hasNext()) {
			Map.Entry entry = (Map.Entry)cursor.next();
			jsStaticFunction_defineProperty(entry.getKey(), entry.getValue());
		}
	}	
	
	/**
	 * Converts the script object with toSuperUser and hands it to SystemManager. Returns false
	 * after logging if the conversion or the add throws.
	 */
	public static boolean jsStaticFunction_addSuperUser(Scriptable superUser){
		try {
			SystemManager.getInstance().addSuperUser(toSuperUser(superUser));
			return true;
		} catch(Exception e) {
			Report.error.write(e.getMessage(), e);
			return false;
		}
	}
	
	/**
	 * Stores one setting and reclassifies it, keeping each key in at most one of the number map,
	 * the true list or the false list.
	 */
	public static void jsStaticFunction_defineProperty(Object keyObj, Object valueObj){
		final String trueWord  = "true"; //$NON-NLS-1$
		final String yesWord   = "on";   //$NON-NLS-1$
		final String falseWord = "false";//$NON-NLS-1$
		final String noWord    = "off";  //$NON-NLS-1$
		String key = JsUtil.toString(keyObj); String value = JsUtil.toString(valueObj);
		// A null key is ignored entirely, so nothing is stored.
		if (key!=null) {
			SYSTEM_POOL.put(key,value);
			// Values are classified only when they are non-empty. An empty value stays in the pool
			// but leaves the other three collections, so isValid is still true while isTrue,
			// isFalse and the number getters fall back.
			if (value.length()>0) {
				try {
					// A successful parse makes the key numeric only. For example "42" stores 42.0
					// and clears any earlier true/false state. A word like "true" fails to parse
					// and falls through to the catch below.
					SYSTEM_NUMBERS.put(key, Double.valueOf(value));
					SYSTEM_TRUE_LIST.remove(key);
					SYSTEM_FALSE_LIST.remove(key);
				} catch(Exception e) {
					// A stale number from an earlier definition must be dropped, or getInteger
					// would keep returning it.
					SYSTEM_NUMBERS.remove(key);
					// The comparison ignores case, so "On" and "TRUE" count as true and "OFF"
					// counts as false. Any other word, such as "yes", lands in neither list.
					String word = value.toLowerCase();
					if (yesWord.equals(word) || trueWord.equals(word)){
						SYSTEM_TRUE_LIST.add(key);
					} else {
						SYSTEM_TRUE_LIST.remove(key);
					}
					if (noWord.equals(word) || falseWord.equals(word)){
						SYSTEM_FALSE_LIST.add(key);
					} else {
						SYSTEM_FALSE_LIST.remove(key);
					}
			}
			} else {
				// Empty value: the key is removed from the three derived collections, so it holds
				// no number and no boolean state.
				SYSTEM_NUMBERS.remove(key);
				SYSTEM_TRUE_LIST.remove(key);
				SYSTEM_FALSE_LIST.remove(key);
		}
	}
	}
	
	/**
	 * Looks up one client type for the locale string and client type id, converting the locale
	 * string with LocaleUtil. It returns null if SystemManager finds nothing or anything throws.
	 */
	public static Scriptable jsStaticFunction_getClientType(Object locale, Object clientType){
		try {
			ClientTypeInfo clientTypeInfo = SystemManager.getInstance().getClientType(LocaleUtil.toLocale(JsUtil.toString(locale)), JsUtil.toString(clientType));
			return toClientTypeInfoObject(clientTypeInfo);
		} catch(Exception e) {
			Report.error.write(e.getMessage(), e);
			return null;
		}
	}
	
	/**
	 * Builds a script array with one converted entry per client type. Any exception, including a
	 * null array from SystemManager, yields null for the whole call rather than a partial array.
	 */
	public static Scriptable jsStaticFunction_getClientTypes(Object locale){
		ClientTypeInfo[] clientTypeInfo = null;
		try {
			clientTypeInfo = SystemManager.getInstance().getClientTypes(LocaleUtil.toLocale(JsUtil.toString(locale)));
			Object[] list = new Object[clientTypeInfo.length];
			for (int i=0; i<clientTypeInfo.length; i++) {
				list[i] = toClientTypeInfoObject(clientTypeInfo[i]);
			}	
			return RuntimeObject.newArrayInstance(list);
		} catch(Exception e) {
			Report.error.write(e.getMessage(), e);
			return null;
		}
	}
	
	/**
	 * Same lookup pattern as getClientType, for a single color pattern id under the requested
	 * locale.
	 */
	public static Scriptable jsStaticFunction_getColorPattern(Object reqLocale, Object colorId){
		ColorPatternInfo colorPatternInfo = null;
		try {
			colorPatternInfo = SystemManager.getInstance().getColorPattern(LocaleUtil.toLocale(JsUtil.toString(reqLocale)), JsUtil.toString(colorId));
			return toColorPatternInfoObject(colorPatternInfo);
		} catch(Exception e) {
			Report.error.write(e.getMessage(), e);
			return null;
		}
	}
	
	/**
	 * Converts every color pattern for the locale into a script array, or returns null on any
	 * exception.
	 */
	public static Scriptable jsStaticFunction_getColorPatterns(Object locale){
		ColorPatternInfo[] colorPatternInfo = null;
		try {
			colorPatternInfo = SystemManager.getInstance().getColorPatterns(LocaleUtil.toLocale(JsUtil.toString(locale)));
			Object[] list = new Object[colorPatternInfo.length];
			for (int i=0; i<colorPatternInfo.length; i++) {
				list[i] = toColorPatternInfoObject(colorPatternInfo[i]);
			}	
			return RuntimeObject.newArrayInstance(list);
		} catch(Exception e) {
			Report.error.write(e.getMessage(), e);
			return null;
		}
	}
	
	/**
	 * Passes SystemManager's default client type through unchanged, or returns null after logging
	 * an error.
	 */
	public static String jsStaticFunction_getDefaultClientType(){
		try { return SystemManager.getInstance().getDefaultClientType(); }
		catch (Exception e) { Report.error.write(e.getMessage(), e); return null; }
	}
	
	public static String jsStaticFunction_getDefaultColorPatternId(){
		try { return SystemManager.getInstance().getDefaultColorPatternId(); }
		catch (Exception e) { Report.error.write(e.getMessage(), e); return null; }
	}
	
	/**
	 * Returns the default Locale in its toString form, such as "ja_JP". A missing default returns
	 * null without logging.
	 */
	public static String jsStaticFunction_getDefaultLocale(){
		try {
			java.util.Locale systemDefaultLocale = SystemManager.getInstance().getDefaultLocale();
			if ( systemDefaultLocale == null ) {
				return null;
			}
			return JsUtil.toString(systemDefaultLocale.toString());
		} catch (Exception e) { Report.error.write(e.getMessage(), e); return null; }
	}
	
	/**
	 * A NaN default is replaced by 0.0, so scripts passing no usable default get 0.0 when the
	 * lookup throws.
	 */
	public static double jsStaticFunction_getFloat(Object key, double def){
		if (Double.isNaN(def)) def=0.0;
		try { return JsUtil.toDouble(SYSTEM_NUMBERS.get(JsUtil.toString(key))); }
		catch (Exception e) { return def; }
	}
	
	/**
	 * Returns the stored number truncated by intValue; "3.9" gives 3. A missing key makes the cast
	 * result null, and intValue throws, so def is returned.
	 */
	public static int jsStaticFunction_getInteger(Object key, int def){
		try { return ((Number)SYSTEM_NUMBERS.get(JsUtil.toString(key))).intValue(); }
		catch (Exception e) { return def; }
	}
	
	/**
	 * Both arguments are locale strings. The first selects the language for display data, and the
	 * second is the locale being described.
	 */
	public static Scriptable jsStaticFunction_getLocale(Object reqLocale, Object locale){
		LocaleInfo localeInfo = null;
		try {
			localeInfo = SystemManager.getInstance().getLocale(LocaleUtil.toLocale(JsUtil.toString(reqLocale)), LocaleUtil.toLocale(JsUtil.toString(locale)));
			return toLocaleInfoObject(localeInfo);
		} catch(Exception e) {
			Report.error.write(e.getMessage(), e);
			return null;
		}
	}
	
	/**
	 * Converts every known locale into a script array, or returns null if anything throws.
	 */
	public static Scriptable jsStaticFunction_getLocales(Object locale){
		LocaleInfo[] localeInfo = null;
		try {
			localeInfo = SystemManager.getInstance().getLocales(LocaleUtil.toLocale(JsUtil.toString(locale)));
			Object[] list = new Object[localeInfo.length];
			for (int i=0; i<localeInfo.length; i++) {
				list[i] = toLocaleInfoObject(localeInfo[i]);
			}	
			return RuntimeObject.newArrayInstance(list);
}
		catch (Exception e){ Report.error.write(e.getMessage(), e); return null; }
	}	
	
	/**
	 * Converts the current super user to a script object, returning null if there is none or the
	 * lookup fails.
	 */
	public static Scriptable jsStaticFunction_getSuperUser(){ 
		try { return toSuperUserObject(SystemManager.getInstance().getSuperUser()); }
		catch (Exception e) { Report.error.write(e.getMessage(), e); return null; }
	}
	
	/**
	 * Looks the key up with keyString rather than JsUtil.toString, so a String key is used exactly
	 * as given.
	 */
	public static Object jsStaticFunction_getValue(Object key, Object def){
		String val = (String)SYSTEM_POOL.get(keyString(key));
		if (val != null) return val;
		// An omitted script argument arrives as Undefined and is reported as null. Any other
		// default, including null, is returned as passed.
		if (def instanceof Undefined) return null;
		return def;
	}
	
	/**
	 * True only for keys last defined as "off" or "false". An undefined key is neither true nor
	 * false.
	 */
	public static boolean jsStaticFunction_isFalse(Object key){
		return SYSTEM_FALSE_LIST.contains(JsUtil.toString(key));
	}
	
	public static boolean jsStaticFunction_isTrue(Object key){
		return SYSTEM_TRUE_LIST.contains(JsUtil.toString(key));
	}
	
	/**
	 * True for any key ever defined with a non-null key, even with an empty value.
	 */
	public static boolean jsStaticFunction_isValid(Object key){
		return SYSTEM_POOL.containsKey(JsUtil.toString(key));
	}
	
	/**
	 * Loads a property file through InitialFile and defines each entry via defineProperties. The
	 * message includes the path and the whole property set.
	 */
	public static boolean jsStaticFunction_read(Object file_name){ 
		try {
			Properties properties = new InitialFile(JsUtil.toString(file_name));
			Report.system.write("Read configuration: path=" + file_name + ", " + properties); //$NON-NLS-1$ //$NON-NLS-2$
			// An empty file reports false and defines nothing. Since it is a load that is not an
			// exception, no error is logged.
			if (properties.isEmpty()) return false;
			defineProperties(properties);
			return true;
		} catch(Exception e) {
			Report.error.write("Setup ini Error: " + JsUtil.toString(file_name), e); //$NON-NLS-1$
			return false;
		}
	}
	
	/**
	 * Mirrors addSuperUser, calling updateSuperUser with the converted object.
	 */
	public static boolean jsStaticFunction_updateSuperUser(Scriptable superUser){
		try {
			SystemManager.getInstance().updateSuperUser(toSuperUser(superUser));
			return true;
		} catch(Exception e) {
			Report.error.write(e.getMessage(), e);
			return false;
		}
	}

	// Private Method ----------------------------
	/***********************************************************
	 * Convert "Object type" to "Key for Map Object"
	 * 
	 * @param key Object type
	 * @return Key String for Map
	 **********************************************************/
	private static String keyString(Object key) {
		// Non-string keys, including null, are converted with the script runtime's own string
		// conversion.
		if (key==null || !(key instanceof String)) return ScriptRuntime.toString(key);
		return (String)key;
	}

	/***********************************************************
	 * ClientTypeInfo -> Javascript object
	 * 
	 * @param clientTypeInfo Java ClientTypeInfo Object
	 **********************************************************/
	private static Scriptable toClientTypeInfoObject(ClientTypeInfo clientTypeInfo) {
		// Produces an object with read-only clientType and displayName plus an "attribute" object
		// holding one read-only property per attribute name.
		if (clientTypeInfo == null) return null;
		
		ScriptableObject result = new ValueObject();
		result.defineProperty(CLIENT_TYPE_ID           , clientTypeInfo.getClientType()  , READONLY);
		result.defineProperty(CLIENT_TYPE_DISPLAY_NAME , clientTypeInfo.getDisplayName() , READONLY);

		// The attribute names come from getAttributeNames. For example, names ["os"] yield
		// attribute.os equal to getAttribute("os").
		String[] keys = clientTypeInfo.getAttributeNames();
		ScriptableObject properties = new ValueObject();
		for(int i=0; i<keys.length; i++) {
			properties.defineProperty(keys[i], clientTypeInfo.getAttribute(keys[i]), READONLY);
		}
		result.defineProperty(CLIENT_TYPE_ATTR_ID , properties , READONLY);
		
		return result;
	}

	/***********************************************************
	 * ColorPatternInfo -> Javascript object
	 * 
	 * @param colorPatternInfo Java ColorPatternInfo Object
	 **********************************************************/
	private static Scriptable toColorPatternInfoObject(ColorPatternInfo colorPatternInfo) {
		if (colorPatternInfo == null) return null;
		
		// All color pattern fields are read-only. cssFiles is turned into a script array, and the
		// pattern's property keys are nested under "property".
		ScriptableObject result = new ValueObject();
		result.defineProperty(COLOR_PATTERN_ID           , colorPatternInfo.getColorPatternId() , READONLY);
		result.defineProperty(COLOR_PATTERN_DISPLAY_NAME , colorPatternInfo.getDisplayName()    , READONLY);
		result.defineProperty(COLOR_PATTERN_CODE         , colorPatternInfo.getColorCode()      , READONLY);
		result.defineProperty(COLOR_PATTERN_CSS          , colorPatternInfo.getCssFile()        , READONLY);
		result.defineProperty(COLOR_PATTERN_CSSS         , RuntimeObject.newArrayInstance(colorPatternInfo.getCssFiles())         , READONLY);
		result.defineProperty(COLOR_PATTERN_IMAGE        , colorPatternInfo.getImageFolder()    , READONLY);

		String[] keys = colorPatternInfo.getPropertyKeys();
		ScriptableObject properties = new ValueObject();
		for(int i=0; i<keys.length; i++) {
			properties.defineProperty(keys[i], colorPatternInfo.getProperty(keys[i]), READONLY);
		}
		result.defineProperty(COLOR_PATTERN_PROPERTY , properties , READONLY);
		
		return result;
	}

	/***********************************************************
	 * LocaleInfo -> Javascript object
	 * 
	 * @param localeInfo Java LocaleInfo Object
	 **********************************************************/
	private static Scriptable toLocaleInfoObject(LocaleInfo localeInfo) {
		// The locale is exposed by its toString form, or null when the Locale itself is null. The
		// encodings become a script array.
		if (localeInfo == null) return null;
		
		ScriptableObject result = new ValueObject();
		result.defineProperty(LOCALE_ID           , localeInfo.getLocale() != null ? localeInfo.getLocale().toString() : null , READONLY);
		result.defineProperty(LOCALE_DISPLAY_NAME , localeInfo.getDisplayName()                                    , READONLY);
		result.defineProperty(LOCALE_ENCODING     , localeInfo.getEncoding()                                       , READONLY);
		result.defineProperty(LOCALE_ENCODINGS    , RuntimeObject.newArrayInstance(localeInfo.getEncodings()) , READONLY);
		
		return result;
	}

	/***********************************************************
	 * Javascript object -> Java SuperUser
	 * 
	 * @param object Javascript object
	 **********************************************************/
	private static SuperUser toSuperUser(Scriptable object) {
		// Builds a SuperUser from the script object's userId, password, locale, encoding,
		// mailAddress and telNo properties, each read with get(name, null). The locale string goes
		// through LocaleUtil.toLocale.
		if (object == null) return null;
		
		SuperUser superUser = new SuperUser(JsUtil.toString(object.get(SUPER_USER_ID ,null)));
        superUser.setPassword    ( JsUtil.toString(object.get(SUPER_USER_PASSWORD     ,null)) );
        superUser.setLocale      ( LocaleUtil.toLocale(JsUtil.toString(object.get(SUPER_USER_LOCALE ,null))) );
        superUser.setEncoding    ( JsUtil.toString(object.get(SUPER_USER_ENCODING     ,null)) );
        superUser.setMailAddress ( JsUtil.toString(object.get(SUPER_USER_MAIL_ADDRESS ,null)) );
        superUser.setTelNo       ( JsUtil.toString(object.get(SUPER_USER_TEL_NO        ,null)) );
        
		return superUser;
	}

	/***********************************************************
	 * Java SuperUser -> Javascript object
	 * 
	 * @param superUser Java SuperUser Object
	 **********************************************************/
	private static Scriptable toSuperUserObject(SuperUser superUser) {
		if (superUser == null) return null;
		
		// Uses the same property names as toSuperUser, so an object read here can be edited and
		// passed back to updateSuperUser.
		Map map = new HashMap();
		map.put(SUPER_USER_ID          ,superUser.getUserId());
		map.put(SUPER_USER_PASSWORD    ,superUser.getPassword());
		// A missing locale becomes the empty string, not null.
		map.put(SUPER_USER_LOCALE      ,superUser.getLocale() != null ? superUser.getLocale().toString() : StringUtil.EMPTY_STRING);
		map.put(SUPER_USER_ENCODING    ,superUser.getEncoding());
		map.put(SUPER_USER_MAIL_ADDRESS,superUser.getMailAddress());
		map.put(SUPER_USER_TEL_NO      ,superUser.getTelNo());
		
		return new ValueObject(map);
	}
	
	/***********************************************************
	 * System menu items -> Javascript array
	 **********************************************************/
	public static Scriptable jsStaticFunction_getSystemMenu() { 
		// Collects converted menu items in order. If SystemManager throws, the error is logged and
		// the items gathered so far are still returned.
		ArrayList results = new ArrayList();
		try {
			MenuItem[] systemMenus = SystemManager.getInstance().getSystemMenu();
			for(int i=0; i<systemMenus.length; i++){
				results.add(toMenuItemObject(systemMenus[i]));
			}
		} catch(Exception e) {
			Report.error.write(e.getMessage() ,e);
		}
		// Always returns an array, possibly empty, never null; entries may be null where
		// toMenuItemObject failed.
		return RuntimeObject.newArrayInstance(results.toArray());
    }	

	/**
	 * Converts a MenuItem to an object with id, url, imagePath, contents and a displayName object
	 * keyed by locale. Any exception is swallowed and null is returned.
	 */
	private static Scriptable toMenuItemObject(MenuItem menuItem) {
		try {
			if(menuItem == null) return null;

			ValueObject result = new ValueObject();

			result.defineProperty(ID_MENU_ID, menuItem.getId()       , READONLY);
			result.defineProperty(ID_MENU_URL, menuItem.getUrl()     , READONLY);
			// imagePath and the individual display names use EMPTY attributes rather than
			// READONLY, so they are not flagged read-only on the returned object.
			result.defineProperty(ID_IMAGE_PATH, menuItem.getImagePath(), EMPTY);
			result.defineProperty(ID_MENU_CONTENTS, menuItem.getContents(), READONLY);

			Locale[] displayNameLocales = menuItem.getLocales();

			ScriptableObject displayName = new ValueObject();

			for (int i=0; i<displayNameLocales.length; i++){
				// Each display name is keyed by the Locale's toString. For example, a ja_JP entry
				// becomes displayName["ja_JP"].
				displayName.defineProperty(displayNameLocales[i].toString() ,menuItem.getDisplayName(displayNameLocales[i]) ,EMPTY);
			}

			result.defineProperty(ID_MENU_DISPLAY_NAME ,displayName ,READONLY);

			return result;
		} catch (Exception e){
		}
		return null;
	}
	
	/***********************************************************
	 * Java getSystemMinDate() -> Javascript Date
	 **********************************************************/
	public static Object jsStaticFunction_getSystemMinDate(){
		try  {
			// Turns the Java date into a script Date from its millisecond value. A null date
			// throws, which is logged and returns null.
			return RuntimeObject.newDate(SystemManager.getInstance().getSystemMinDate().getTime());
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
			return null;
		}
	}
	
	/***********************************************************
	 * Java getSystemMaxDate() -> Javascript Date
	 **********************************************************/
	public static Object jsStaticFunction_getSystemMaxDate(){
		try  {
			// Same conversion as getSystemMinDate, for the upper bound.
			return RuntimeObject.newDate(SystemManager.getInstance().getSystemMaxDate().getTime());
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
			return null;
		}
	}
	
	/**
	 * Unlike the getters above, this and the remaining functions have no try/catch, so any
	 * exception from SystemManager propagates to the calling script.
	 */
	public static boolean jsStaticFunction_existClientType(String clientType) {
		return SystemManager.getInstance().existClientType(clientType);
	}
	
	/**
	 * Wraps the client type ids matching the given attribute name and value in a script array.
	 */
	public static Object jsStaticFunction_getClientTypesByAttribute(String name, String value) {
		String[] result = SystemManager.getInstance().getClientTypesByAttribute(name, value);
		return RuntimeObject.newArrayInstance(result);
	}

	/**
	 * Converts the locale string first, so scripts pass a form like "ja_JP" rather than a Locale.
	 */
	public static boolean jsStaticFunction_existLocale(Object locale) {
		return SystemManager.getInstance().existLocale(LocaleUtil.toLocale(JsUtil.toString(locale)));
	}

	public static boolean jsStaticFunction_existColorPatternId(String colorPatternId) {
		return SystemManager.getInstance().existColorPatternId(colorPatternId);
	}

	public static boolean jsStaticFunction_existLoginType(String loginType) {
		return SystemManager.getInstance().existLoginType(loginType);
	}

	/**
	 * Returns all login types as a script array.
	 */
	public static Object jsStaticFunction_getLoginTypes() {
		String[] loginTypes = SystemManager.getInstance().getLoginTypes();
		return RuntimeObject.newArrayInstance(loginTypes);
	}

	public static String jsStaticFunction_getDefaultLoginType() {
		return SystemManager.getInstance().getDefaultLoginType();
	}
}
