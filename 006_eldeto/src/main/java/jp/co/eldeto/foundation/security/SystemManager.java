/*
 * Loads and serves the system-wide configuration read from the XML stream of the static
 * SystemSourceProvider: locales with their encodings, client types with attributes, and color
 * patterns with CSS files and image folders, each with per-locale display names taken from
 * property streams, plus a system menu. A single lazily created instance builds all of it in its
 * constructor in a fixed order, because the client, color and menu setup read the locale maps
 * built first. Lookups take a requesting locale, use that locale's map or fall back to the default
 * map, and then fall back to the configured default entry. Super-user reads and writes go through
 * accessors, decorators and listeners that are instantiated reflectively on first use from the
 * access security configuration.
 */
package jp.co.eldeto.foundation.security;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.common.aid.jdk.javax.xml.DOMBuilder;
import jp.co.eldeto.common.aid.jdk.javax.xml.DOMInfo;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.common.platform.util.DateUtil;
import jp.co.eldeto.foundation.security.admin.SuperUser;
import jp.co.eldeto.foundation.security.admin.SuperUserAccessor;
import jp.co.eldeto.foundation.security.admin.SuperUserPostWriterListener;
import jp.co.eldeto.foundation.security.admin.SuperUserQueryWriterListener;
import jp.co.eldeto.foundation.security.admin.SuperUserReaderDecorator;
import jp.co.eldeto.foundation.security.exception.AccessSecurityConfigException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.IllegalArgumentException;
import jp.co.eldeto.foundation.security.exception.SystemConfigException;
import jp.co.eldeto.foundation.security.menu.MenuItem;
import jp.co.eldeto.system.log.masterlog.MasterLog;
import jp.co.eldeto.system.log.masterlog.MasterLog.ResultKind;
import jp.co.eldeto.system.security.AccessSecurityHandler;
import jp.co.eldeto.system.security.AccessSecurityHandlerBuilder;
import jp.co.eldeto.system.security.AccessSecurityMessageBundle;
import jp.co.eldeto.system.security.ClassInfo;
import jp.co.eldeto.system.security.ClientTypeInfoImpl;
import jp.co.eldeto.system.security.ColorPatternInfoImpl;
import jp.co.eldeto.system.security.CommonSourceProvider;
import jp.co.eldeto.system.security.DefaultComparator;
import jp.co.eldeto.system.security.LocaleInfoImpl;
import jp.co.eldeto.system.security.SourceProviderHandler;


public class SystemManager {
	/**
	 * Base menu file name; getInitialFiles expands it into per-locale variants such as
	 * "system-menu_ja.xml" before getSystemMenu reads them.
	 */
	private static final String SYSTEM_MENU_FILE = "system-menu.xml";

	/**
	 * Built lazily by getInstance; clearInstance and setSorucePovider set it back to null, so the
	 * next getInstance reloads all configuration from the current provider.
	 */
	private static SystemManager instance = null;

	/**
	 * Drops only the cached instance; the next getInstance call runs the constructor again and
	 * rereads the XML and property streams.
	 */
	public static synchronized void clearInstance(){
		instance = null;
	}

	/**
	 * Shared by every instance and read by the constructor and the initialize methods; null when
	 * the static lookup failed and no provider has been set.
	 */
	private static SystemSourceProvider provider = null;

	/**
	 * A null provider is rejected before anything changes; otherwise the instance is discarded so
	 * configuration is rebuilt from the new source on the next getInstance.
	 */
	public static void setSorucePovider(SystemSourceProvider prov) throws AccessSecurityException{
		if (prov == null){
			throw new IllegalArgumentException(
					"provider",
					"setSorucePovider()");
		}

		SystemManager.provider = prov;

		SystemManager.instance = null;
	}

	// Loads the configured source provider; on failure it stays null.
	static {
		try{
			SourceProviderHandler handler = SourceProviderHandler.getInstance();
			// The name constant is declared further down, but as a compile-time constant it is
			// already usable in this static block.
			SystemManager.provider = (SystemSourceProvider)handler.getClassInstance(SystemManager.SOURCE_PROVIDER_NAME);
		}
		catch(Exception ex){
		}
	}

	/**
	 * Synchronized so that concurrent first calls build one instance; if the constructor throws,
	 * instance stays null and a later call tries again.
	 */
	public static synchronized SystemManager getInstance(){
		if (SystemManager.instance == null){
			SystemManager.instance = new SystemManager();
		}
		return SystemManager.instance;
	}

	private static final String SOURCE_PROVIDER_NAME = "system-source-provider";

	private static final String COMMON_SOURCE_PROVIDER_NAME = "common-source-provider";

	/**
	 * Element names read from the configuration XML; the client, color and locale sections are
	 * looked up under the root element and handed to their initialize methods.
	 */
	private static final String TAG_CLIENT_CONFIG = "client-config";

	private static final String TAG_CLIENT_NAME = "client-type";

	private static final String TAG_CLIENT_TYPE_NAME = "client-type-name";

	/**
	 * Each "attribute" element under a client type holds "name" and "value" children, which are
	 * read into that client's attribute Properties.
	 */
	private static final String TAG_CLIENT_TYPE_ATTR_NAME = "attribute";

	private static final String TAG_CLIENT_TYPE_ATTR_NAME_NAME = "name";

	private static final String TAG_CLIENT_TYPE_ATTR_VALUE_NAME = "value";

	private static final String TAG_COLOR_CODE = "color-code";

	private static final String TAG_COLOR_CONFIG = "color-config";

	private static final String TAG_COLOR_CSS_FILE = "color-css-file";

	private static final String TAG_COLOR_IMAGE_FOLDER = "color-image-folder";

	private static final String TAG_COLOR_PATTERN = "color-pattern";

	private static final String TAG_COLOR_PATTERN_ID = "color-pattern-id";

	private static final String TAG_DEFAULT_CLIENT_TYPE_NAME = "default-client-type-name";

	private static final String TAG_DEFAULT_COLOR_PATTERN_ID = "default-color-pattern-id";

	private static final String TAG_DEFAULT_LOCALE_NAME = "default-locale-name";

	private static final String TAG_ENCODING_NAME = "encoding-name";

	private static final String TAG_LOCALE = "locale";

	private static final String TAG_LOCALE_CONFIG = "locale-config";

	private static final String TAG_LOCALE_NAME = "locale-name";

	private SystemManager(){
		try{
			// If no provider was loaded, this call throws a NullPointerException, which the
			// generic catch below reports as the parse-error SystemConfigException.
			InputStream imXml = SystemManager.provider.getStream();
			if(imXml == null){
				throw new SystemConfigException(
						AccessSecurityMessageBundle.getMessage("system.config.read.error"));
			}

			DOMInfo info     = (DOMInfo)DOMBuilder.newInstance(imXml);
			XmlNode  root    = new XmlNode(info.getRootNode());

			// Locales must be loaded first: client and color setup build one localized map per key
			// of localeMap, and getSystemMenu derives its file list from getLocales.
			this.initializeSystemLocales(root.lookup(TAG_LOCALE_CONFIG));
			this.initializeSystemClients(root.lookup(TAG_CLIENT_CONFIG));
			this.initializeSystemColors(root.lookup(TAG_COLOR_CONFIG));
			this.initializeSystemLoginTypes();
			// Called here so the menu is built and cached at load time, and malformed menu files
			// fail the whole construction instead of a later caller.
			this.getSystemMenu();
		}
		catch(SystemConfigException ex){
			// Rethrown as is so its specific message survives; every other exception is replaced
			// by the generic parse error.
			throw ex;
		}
		catch(Exception ex){
			throw new SystemConfigException(
					AccessSecurityMessageBundle.getMessage("system.config.parse.error"));
		}
	}

	/**
	 * The login types are fixed in code rather than read from the XML; defaultLoginType "user" is
	 * one of them.
	 */
	private void initializeSystemLoginTypes(){
		this.loginTypeSet.add("super");
		this.loginTypeSet.add("group");
		this.loginTypeSet.add("user");
	}


	/**
	 * Writers for super-user data in the order insert and update call them;
	 * initializeSuperUserAccess places transactional accessors first and INonTransaction ones
	 * last.
	 */
	private SuperUserAccessor[] accessor = null;


	/**
	 * Outer key is the viewing locale, inner map holds client types with display names in that
	 * language; keys are exactly the configured locales, and client lookups match them only on an
	 * exact Locale.
	 */
	private Map<Locale, Map<String, ClientTypeInfo>> clientMap =
		new HashMap<Locale, Map<String,ClientTypeInfo>>();


	private Map<Locale, Map<String, ColorPatternInfo>> colorMap =
		new HashMap<Locale, Map<String, ColorPatternInfo>>();


	/**
	 * Client types as configured, with display name equal to the type name; used as the fallback
	 * when a locale has no map, and checked by existClientType.
	 */
	private Map<String, ClientTypeInfo> defaultClientMap = new HashMap<String, ClientTypeInfo>();
	private String defaultClientType = null;
	private Map<String, ColorPatternInfo> defaultColorMap = new HashMap<String, ColorPatternInfo>();
	private String defaultColorPatternName = null;
	private Locale defaultLocale = null;
	/**
	 * Configured locales with their encodings, display names being the locale names written in the
	 * XML.
	 */
	private Map<Locale, LocaleInfo> defaultLocaleMap = new HashMap<Locale, LocaleInfo>();

	/**
	 * Outer key is the language names are shown in; each inner map lists every configured locale
	 * with its display name in that language.
	 */
	private Map<Locale, Map<Locale, LocaleInfo>> localeMap = new HashMap<Locale, Map<Locale, LocaleInfo>>();

	private Set<String> loginTypeSet = new HashSet<String>();
	private String defaultLoginType = "user";

	private SuperUserPostWriterListener[] postListener = null;
	private SuperUserQueryWriterListener[] queryListener = null;
	/**
	 * Also serves as the initialized flag for initializeSuperUserAccess: non-null only after the
	 * whole setup has completed.
	 */
	private SuperUserAccessor reader = null;
	/**
	 * Applied in configured order to the value read by reader, each receiving the previous
	 * decorator's result.
	 */
	private SuperUserReaderDecorator[] readerDecorator = null;

	/**
	 * Cache for getSystemMenu, filled once per instance.
	 */
	private MenuItem[] systemMenus = null;

	/**
	 * Writes run in three stages: query listeners, then every accessor, then post listeners; an
	 * exception from any stage propagates and the later stages do not run.
	 */
	private void createSuperUserData(SuperUser superUser) throws AccessSecurityException{
		this.initializeSuperUserAccess();

		for (int i = 0; i < this.queryListener.length; i++){
			this.queryListener[i].queryCreate(superUser);
		}

		for (int i = 0; i < this.accessor.length; i++) {
			this.accessor[i].insertSuperUser(superUser);
		}

		for (int i = 0; i < this.postListener.length; i++){
			this.postListener[i].postCreate(superUser);
		}
	}

	/**
	 * Instantiates by reflection, so each configured class needs an accessible no-argument
	 * constructor; the cast to the expected interface happens in the callers, which is why they
	 * catch ClassCastException themselves.
	 */
	private Object getNewInstance(String className){
		try {
			return Class.forName(className).newInstance();
		}
		catch (ClassNotFoundException e) {
			throw new AccessSecurityConfigException(
					AccessSecurityMessageBundle.getMessage("access.security.config.class.initialize.error",
															className),
					e);
		}
		catch (InstantiationException e) {
			throw new AccessSecurityConfigException(
					AccessSecurityMessageBundle.getMessage("access.security.config.class.initialize.error",
															className),
					e);
		}
		catch (IllegalAccessException e) {
			throw new AccessSecurityConfigException(
					AccessSecurityMessageBundle.getMessage("access.security.config.class.initialize.error",
															className),
					e);
		}
		catch (Throwable e){
			// Anything else, such as an error raised while loading or constructing the class, gets
			// the generic system-error message.
			throw new AccessSecurityConfigException(
					AccessSecurityMessageBundle.getMessage("system.error"),
					e);
		}
	}

	/**
	 * Reads through the single reader only, then chains the decorators: with decorators d1 and d2
	 * the result is d2(d1(read value)).
	 */
	private SuperUser getSuperUserData() throws AccessSecurityException{
		this.initializeSuperUserAccess();

		SuperUser superUser = null;

		superUser = this.reader.getSuperUser();
		for (int i = 0; i < this.readerDecorator.length; i++) {
			superUser = this.readerDecorator[i].doDecoration(superUser);
		}

		return superUser;
	}

	/**
	 * Synchronized and guarded by reader so that setup runs once; create, update and read all call
	 * it first and rely on every array being filled afterwards.
	 */
	private synchronized void initializeSuperUserAccess(){
		if (this.reader != null) {
			return;
		}

		try{
			AccessSecurityHandler handler = AccessSecurityHandlerBuilder.getInstance();

			// The local ClassInfo arrays shadow the fields of the same names; the fields receive
			// the created instances.
			ClassInfo[] readerDecorator = handler.getAccessConfig().getSuper().getReaderDecorator();
			this.readerDecorator = new SuperUserReaderDecorator[readerDecorator.length];

			for (int i = 0; i < this.readerDecorator.length; i++){
				try {
					this.readerDecorator[i] =
						(SuperUserReaderDecorator)this.getNewInstance(readerDecorator[i].getClassName());
					this.readerDecorator[i].init(readerDecorator[i].getParams());
				}
				catch (ClassCastException e) {
					throw new AccessSecurityConfigException(
							AccessSecurityMessageBundle.getMessage("access.security.config.cast.error",
																	readerDecorator[i].getClassName(),
																	SuperUserReaderDecorator.class
																	.toString()),
							e);
				}
			}

			ClassInfo[] accessorInfo = handler.getAccessConfig().getSuper().getAccessor();
			this.accessor = new SuperUserAccessor[accessorInfo.length];

			for (int i = 0; i < this.accessor.length; i++) {
				try {
					this.accessor[i] = (SuperUserAccessor)this.getNewInstance(accessorInfo[i].getClassName());
					this.accessor[i].init(accessorInfo[i].getParams());
				}
				catch (ClassCastException e) {
					throw new AccessSecurityConfigException(
							AccessSecurityMessageBundle.getMessage("access.security.config.cast.error",
																	accessorInfo[i].getClassName(),
																		SuperUserAccessor.class.toString()
																		),
							e);
				}
			}

			// The reader is taken before the reordering below, so it is the first accessor as
			// listed in the configuration even if that one is an INonTransaction; an empty
			// accessor list fails here with an index error that the outer catch wraps.
			this.reader = this.accessor[0];

			List<SuperUserAccessor> permanentAccessor = new ArrayList<SuperUserAccessor>();

			// Move the non-transactional accessors to the end, in order, so they are written last.
			int j = 0;
			// Example: [A, B(non-transactional), C] becomes [A, C, B]; j counts the transactional
			// accessors kept at the front, and the second loop fills the remaining slots, so the
			// array length stays the same.
			for (int i = 0; i < this.accessor.length; i++) {
				if (this.accessor[i] instanceof INonTransaction) {
					permanentAccessor.add(this.accessor[i]);
				}
				else {
					this.accessor[j] = this.accessor[i];
					j++;
				}
			}

			for (int i = 0; i < permanentAccessor.size(); i++) {
				this.accessor[j++] = permanentAccessor.get(i);
			}

			ClassInfo[] postListener = handler.getAccessConfig().getSuper().getPostWriterListener();
			this.postListener = new SuperUserPostWriterListener[postListener.length];
			for (int i = 0; i < this.postListener.length; i++){
				try {
					this.postListener[i] =
						(SuperUserPostWriterListener)this.getNewInstance(postListener[i].getClassName());
					this.postListener[i].init(postListener[i].getParams());
				}
				catch (ClassCastException e) {
					throw new AccessSecurityConfigException(
							AccessSecurityMessageBundle.getMessage("access.security.config.cast.error",
																	postListener[i].getClassName(),
																	SuperUserPostWriterListener.class
																	.toString()),
							e);
				}
			}

			ClassInfo[] queryListener = handler.getAccessConfig().getSuper().getQueryWriterListener();
			this.queryListener = new SuperUserQueryWriterListener[queryListener.length];

			for (int i = 0; i < this.queryListener.length; i++) {
				try {
					this.queryListener[i] =
						(SuperUserQueryWriterListener)this.getNewInstance(queryListener[i].getClassName());
					this.queryListener[i].init(queryListener[i].getParams());
				}
				catch (ClassCastException e) {
					throw new AccessSecurityConfigException(
							AccessSecurityMessageBundle.getMessage("access.security.config.cast.error",
																	queryListener[i].getClassName(),
																	SuperUserQueryWriterListener.class.toString()),
							e);
				}
			}
		}
		catch(Throwable t){
			// Resetting reader makes the next call redo the whole setup; an
			// AccessSecurityConfigException raised inside the try is wrapped once more here.
			this.reader = null;
			throw new AccessSecurityConfigException(t);
		}
	}

	@SuppressWarnings("unchecked")
	private void initializeSystemClients(XmlNode clientConfigNode){
		String  defType = null;

		Properties defaultClientProp = new Properties();

		try{
			if (clientConfigNode == null){
				throw new SystemConfigException(
						AccessSecurityMessageBundle.getMessage("system.config.no.client"));
			}

			defType = clientConfigNode.getString(TAG_DEFAULT_CLIENT_TYPE_NAME);
			if (defType == null){
				throw new SystemConfigException(
						AccessSecurityMessageBundle.getMessage("system.config.no.default.client"));
			}

			this.defaultClientType = defType;
			// Replaces the field's initial HashMap with a TreeMap ordered by a DefaultComparator
			// built from the default type, so lookups and the order returned by getClientTypes go
			// through that comparator.
			this.defaultClientMap = new TreeMap<String, ClientTypeInfo>(new DefaultComparator(this.defaultClientType));

			this.clientMap.clear();

			XmlNode[] clientNode = clientConfigNode.select(TAG_CLIENT_NAME);
			if (clientNode.length == 0){
				throw new SystemConfigException(
						AccessSecurityMessageBundle.getMessage("system.config.no.client"));
			}

			for (int i = 0; i < clientNode.length; i++){
				String clientType = clientNode[i].getString(TAG_CLIENT_TYPE_NAME);
				if (clientType == null){
					throw new SystemConfigException(
							AccessSecurityMessageBundle.getMessage("system.config.no.client"));
				}

				Properties attributes = new Properties();

				XmlNode[] clientAttr = clientNode[i].select(TAG_CLIENT_TYPE_ATTR_NAME);
				for(int j = 0;j < clientAttr.length;j++){
					String name  = clientAttr[j].getString(TAG_CLIENT_TYPE_ATTR_NAME_NAME, StringUtil.EMPTY_STRING);
					String value = clientAttr[j].getString(TAG_CLIENT_TYPE_ATTR_VALUE_NAME, StringUtil.EMPTY_STRING);

					// An attribute with an empty or missing name is skipped; a missing value is
					// stored as the empty string.
					if(name.length() > 0){
						attributes.setProperty(name, value);
					}
				}

				// A repeated client-type name replaces the earlier entry.
				this.defaultClientMap.put(clientType, new ClientTypeInfoImpl(clientType, clientType, attributes));
			}

			// The default must name a listed type, so the fallback in getClientType always has a
			// configured entry to aim at.
			if (!this.defaultClientMap.containsKey(this.defaultClientType)){
				throw new SystemConfigException(
						AccessSecurityMessageBundle.getMessage("system.config.no.unmatch.client"));
			}
		}
		catch (SystemConfigException ex){
			throw ex;
		}

		try{
			// Language-neutral display names; any failure, including a null stream, is ignored and
			// leaves the defaults empty.
			defaultClientProp.load(
					SystemManager.provider.getPropertyStreamAsClientType(null));
		}
		catch(Exception ex){
		}

		for (Iterator<Locale> i = this.localeMap.keySet().iterator(); i.hasNext();) {
			Locale locale = i.next();
			Map<String, ClientTypeInfo> clientInfoMap =
				new TreeMap<String, ClientTypeInfo>(new DefaultComparator(this.defaultClientType));
			Properties clientProp = null;

			// Built with defaultClientProp as its defaults: for type "pc", a missing key in the
			// locale file falls back to the neutral file, and if that lacks it too, the name stays
			// "pc".
			clientProp = new Properties(defaultClientProp);
			try{
				clientProp.load(
						SystemManager.provider.getPropertyStreamAsClientType(locale));
			}
			catch(Exception ex){
			}

			for (Iterator<Map.Entry<String, ClientTypeInfo>> j = this.defaultClientMap.entrySet().iterator(); j
					.hasNext();) {
				Map.Entry<String, ClientTypeInfo> entry = j.next();
				String sysClient = entry.getKey();

				ClientTypeInfoImpl clientTypeInfo = (ClientTypeInfoImpl)entry.getValue();

				Properties attributes = new Properties();
				// Each locale gets its own copy of the attributes instead of sharing the
				// Properties of the default entry.
				attributes.putAll(clientTypeInfo.getAttributes());

				String displayName = clientProp.getProperty(sysClient, sysClient);
				clientInfoMap.put(sysClient, new ClientTypeInfoImpl(sysClient, displayName, attributes));
			}
			this.clientMap.put(locale, clientInfoMap);
		}
	}

	@SuppressWarnings("unchecked")
	private void initializeSystemColors(XmlNode colorConfigNode){
		String  defType = null;

		try{
			if (colorConfigNode == null){
				throw new SystemConfigException(
						AccessSecurityMessageBundle.getMessage("system.config.no.color", TAG_COLOR_CONFIG));
			}

			defType = colorConfigNode.getString(TAG_DEFAULT_COLOR_PATTERN_ID);
			if (defType == null){
				throw new SystemConfigException(
						AccessSecurityMessageBundle.getMessage("system.config.no.default.color"));
			}

			this.defaultColorPatternName = defType;
			this.defaultColorMap = new TreeMap<String, ColorPatternInfo>(new DefaultComparator(this.defaultColorPatternName));

			this.colorMap.clear();

			XmlNode[] colorNode = colorConfigNode.select(TAG_COLOR_PATTERN);
			if (colorNode.length == 0){
				throw new SystemConfigException(
						AccessSecurityMessageBundle.getMessage("system.config.no.color", TAG_COLOR_PATTERN));
			}

			ColorPatternInfoImpl colorPatternInfo = null;

			// Each pattern needs an id, a color code, at least one CSS file and an image folder;
			// all four are checked before the pattern is stored.
			for (int i = 0; i < colorNode.length; i++){
				Properties defaultColorProp = new Properties();

				String colorId = colorNode[i].getString(TAG_COLOR_PATTERN_ID);

				String colorCode = colorNode[i].getString(TAG_COLOR_CODE);

				XmlNode[] colorCssNodes = colorNode[i].select(TAG_COLOR_CSS_FILE);

				String colorImage = colorNode[i].getString(TAG_COLOR_IMAGE_FOLDER);

				if (colorId == null){
					throw new SystemConfigException(
							AccessSecurityMessageBundle.getMessage("system.config.no.color.info",
																	TAG_COLOR_PATTERN_ID));
				}
				if (colorCode == null){
					throw new SystemConfigException(
							AccessSecurityMessageBundle.getMessage("system.config.no.color.info",
																	TAG_COLOR_CODE));
				}
				if (colorCssNodes == null || colorCssNodes.length == 0){
					throw new SystemConfigException(
							AccessSecurityMessageBundle.getMessage("system.config.no.color.info",
																	TAG_COLOR_CSS_FILE));
				}
				if (colorImage == null){
					throw new SystemConfigException(
							AccessSecurityMessageBundle
									.getMessage("system.config.no.color.info", TAG_COLOR_IMAGE_FOLDER));
				}

				try{
					// Pattern properties with no locale; a load failure leaves them empty, and a
					// repeated id replaces the earlier pattern.
					defaultColorProp.load(
							SystemManager.provider.getPropertyStreamAsColorProperty(colorId, null));
				}
				catch(Exception ex){
				}

				colorPatternInfo = new ColorPatternInfoImpl(colorId);
				colorPatternInfo.setColorCode(colorCode);
				// The display name starts as the id; localized maps may replace it below.
				colorPatternInfo.setDisplayName(colorId);

				String[] colorCss = new String[colorCssNodes.length];

				for (int j = 0; j < colorCssNodes.length; j++) {
					colorCss[j] = colorCssNodes[j].getValue();
				}

				colorPatternInfo.setCssFiles(colorCss);
				colorPatternInfo.setImageFolder(colorImage);
				colorPatternInfo.setProperties(defaultColorProp);

				this.defaultColorMap.put(colorId, colorPatternInfo);
			}

			if (!this.defaultColorMap.containsKey(this.defaultColorPatternName)){
				throw new SystemConfigException(
						AccessSecurityMessageBundle.getMessage("system.config.no.unmatch.color"));
			}
		}
		catch (SystemConfigException ex){
			throw ex;
		}

		Properties defaultLangColorProp = new Properties();
		try{
			// Neutral file of pattern display names keyed by pattern id; failures are ignored like
			// the other property loads.
			defaultLangColorProp.load(SystemManager.provider.getPropertyStreamAsColor(null));
		}
		catch(Exception ex){
		}

		for (Iterator<Locale> i = this.localeMap.keySet().iterator(); i.hasNext();) {
			Locale locale = i.next();

			Properties colorLangProp = new Properties(defaultLangColorProp);
			try{
				colorLangProp.load(SystemManager.provider.getPropertyStreamAsColor(locale));
			}
			catch(Exception ex){
			}

			Map<String, ColorPatternInfo> localeColorInfoMap =
				new TreeMap<String, ColorPatternInfo>(new DefaultComparator(this.defaultColorPatternName));

			for (Iterator<Map.Entry<String, ColorPatternInfo>> j = this.defaultColorMap.entrySet().iterator(); j.hasNext();) {
				Map.Entry<String, ColorPatternInfo> entry = j.next();
				String colorId = entry.getKey();

				ColorPatternInfoImpl colorPatternInfo = (ColorPatternInfoImpl)entry.getValue();

				Properties colorProp = new Properties();
				// Starts from the pattern's default properties, and loading the locale file
				// afterwards overwrites matching keys only: defaults a=1, b=2 plus locale a=9 give
				// a=9, b=2.
				colorProp.putAll(colorPatternInfo.getProperties());

				try{
					colorProp.load(
							SystemManager.provider.getPropertyStreamAsColorProperty(colorId, locale));
				}
				catch(Exception ex){
				}

				// A copy per locale lets each locale set its own name and properties without
				// touching the entry in defaultColorMap.
				colorPatternInfo = colorPatternInfo.copy();

				// The lookup also reaches the neutral file through the Properties defaults; if
				// neither has the id, the copied name, the id itself, remains.
				if (colorLangProp.getProperty(colorPatternInfo.getColorPatternId()) != null) {
					colorPatternInfo.setDisplayName(colorLangProp
							.getProperty(colorPatternInfo.getColorPatternId()));
				}

				colorPatternInfo.setProperties(colorProp);

				localeColorInfoMap.put(colorId, colorPatternInfo);
			}
			this.colorMap.put(locale, localeColorInfoMap);
		}
	}

	@SuppressWarnings("unchecked")
	private void initializeSystemLocales(XmlNode localeConfigNode){
		String  defLocale = null;
		Properties defaultLocaleProp = new Properties();

		try{
			if (localeConfigNode == null){
				throw new SystemConfigException(
						AccessSecurityMessageBundle.getMessage("system.config.no.locale"));
			}

			defLocale = localeConfigNode.getString(TAG_DEFAULT_LOCALE_NAME);
			if (defLocale == null){
				throw new SystemConfigException(
						AccessSecurityMessageBundle.getMessage("system.config.no.default.locale"));
			}
			this.defaultLocale = LocaleUtil.toLocale(defLocale);

			// A TreeMap ordered by a DefaultComparator built from the default locale's string form
			// replaces the initial HashMap.
			this.defaultLocaleMap = new TreeMap<Locale, LocaleInfo>(new DefaultComparator(this.defaultLocale.toString()));

			this.localeMap.clear();

			XmlNode[] localeNode = localeConfigNode.select(TAG_LOCALE);
			if (localeNode.length == 0){
				throw new SystemConfigException(
						AccessSecurityMessageBundle.getMessage("system.config.no.locale"));
			}

			for (int i = 0; i < localeNode.length; i++){
				List<String> encodeList = new ArrayList<String>();

				XmlNode node = localeNode[i];

				String localeName = node.getString(TAG_LOCALE_NAME);
				// The locale name must be present and non-empty; encodings follow, at least one
				// per locale, each non-empty and kept in the listed order.
				if (localeName == null || localeName.equals(StringUtil.EMPTY_STRING)){
					throw new SystemConfigException(
							AccessSecurityMessageBundle.getMessage("system.config.no.locale"));
				}

				Locale locale = LocaleUtil.toLocale(localeName);

				XmlNode[] encodingNode = node.select(TAG_ENCODING_NAME);
				if (encodingNode.length == 0){
					throw new SystemConfigException(
							AccessSecurityMessageBundle.getMessage("system.config.no.encoding"));
				}

				for (int j = 0; j < encodingNode.length; j++){
					if (encodingNode[j].getValue(StringUtil.EMPTY_STRING).length() == 0){
						throw new SystemConfigException(
								AccessSecurityMessageBundle.getMessage("system.config.no.encoding"));
					}

					encodeList.add(encodingNode[j].getValue());
				}
				this.defaultLocaleMap.put(locale,
						new LocaleInfoImpl(localeName, locale, encodeList
								.toArray(new String[encodeList.size()])));
			}

			// The default locale must be one of the listed ones, so getLocale's final fallback has
			// a configured entry.
			if (!this.defaultLocaleMap.containsKey(this.defaultLocale)){
				throw new SystemConfigException(
						AccessSecurityMessageBundle.getMessage("system.config.unmatch.locale"));
			}

		}
		catch (SystemConfigException ex){
			throw ex;
		}

		try{
			defaultLocaleProp.load(
					SystemManager.provider.getPropertyStreamAsLocale(null));
		}
		catch(Exception ex){
		}

		for (Iterator<Locale> i = this.defaultLocaleMap.keySet().iterator(); i.hasNext();) {
			Locale locale = i.next();

			Map<Locale, LocaleInfo> localeLocaleInfoMap =
				new TreeMap<Locale, LocaleInfo>(new DefaultComparator(this.defaultLocale.toString()));

			Properties localeProp = null;

			// Locale display names missing from this language's file fall back to the neutral file
			// through the Properties defaults.
			localeProp = new Properties(defaultLocaleProp);
			try{
				localeProp.load(
						SystemManager.provider.getPropertyStreamAsLocale(locale));
			}
			catch(Exception ex){
			}

			for (Iterator<Map.Entry<Locale, LocaleInfo>> j = this.defaultLocaleMap.entrySet().iterator(); j.hasNext();) {
				Map.Entry<Locale, LocaleInfo> entry = j.next();
				Locale sysLocale = entry.getKey();
				LocaleInfo localeInfo = entry.getValue();

				// Keyed by Locale.toString(): with locales ja_JP and en, property "ja_JP" in the
				// en file names Japanese for English viewers; with no entry anywhere the name is
				// "ja_JP".
				String displayName = localeProp.getProperty(sysLocale.toString(), sysLocale.toString());

				localeLocaleInfoMap.put(sysLocale,
						new LocaleInfoImpl(displayName, sysLocale, localeInfo.getEncodings()));
			}
			this.localeMap.put(locale, localeLocaleInfoMap);
		}
	}

	/**
	 * Same three stages as createSuperUserData, calling the update methods; a failure stops the
	 * remaining stages.
	 */
	private void updateSuperUserData(SuperUser superUser) throws AccessSecurityException{
		this.initializeSuperUserAccess();

		for (int i = 0; i < this.queryListener.length; i++) {
			this.queryListener[i].queryUpdate(superUser);
		}

		for (int i = 0; i < this.accessor.length; i++) {
			this.accessor[i].updateSuperUser(superUser);
		}

		for (int i = 0; i < this.postListener.length; i++) {
			this.postListener[i].postUpdate(superUser);
		}
	}

	public void addSuperUser(SuperUser superUser) throws AccessSecurityException{
		// The log entry is written in the finally block with FAIL unless the whole body completes;
		// the user id is captured only when logging is enabled.
		ResultKind logResult = ResultKind.FAIL;
		String logUserId = null;

		try {
			if (MasterLog.isLogEnabled() && superUser != null) {
				logUserId = superUser.getUserId();
			}

			if (superUser == null){
				throw new IllegalArgumentException(
						"superUser",
						"addSuperUser()");
			}

			// A user with a null or empty id is accepted without any write, yet is still logged as
			// SUCCESS.
			if ((superUser != null) && superUser.getUserId() != null && superUser.getUserId().length() > 0) {
				this.createSuperUserData(superUser);
			}

			logResult = ResultKind.SUCCESS;
		}
		finally {
			MasterLog.log(
					this.getClass().getName(),
					"C",
					"IM-MASTERLOG.SystemManager.addSuperUser.1",
					logResult,
					logUserId);
		}
	}

	public ClientTypeInfo getClientType(Locale reqLocale, String clientType) throws AccessSecurityException{
		if (reqLocale == null){
			throw new IllegalArgumentException(
					"reqLocale",
					"getClientType()");
		}

		if (clientType == null){
			throw new IllegalArgumentException(
					"clientType",
					"getClientType()");
		}

		// Exact-locale lookup without findLocaleInfo; an unknown locale falls back to
		// defaultClientMap, whose display names are the raw type names.
		Map<String, ClientTypeInfo> map = this.clientMap.get(reqLocale);

		if (map == null){
			map = this.defaultClientMap;
		}

		ClientTypeInfo result = map.get(clientType);
		if (result == null){
			// An unknown client type yields the default type's entry in the same map.
			result = map.get(this.getDefaultClientType());
		}

		return result;
	}

	public ClientTypeInfo[] getClientTypes(Locale reqLocale) throws AccessSecurityException{
		if (reqLocale == null){
			throw new IllegalArgumentException(
					"reqLocale",
					"getClientTypes()");
		}

		Map<String, ClientTypeInfo> map = this.clientMap.get(reqLocale);

		if (map == null){
			map = this.defaultClientMap;
		}

		// Array order follows the map's DefaultComparator ordering.
		return map.values().toArray(new ClientTypeInfo[map.values().size()]);
	}

	public ColorPatternInfo getColorPattern(Locale reqLocale, String colorPatternId) throws AccessSecurityException{
		if (reqLocale == null){
			throw new IllegalArgumentException(
					"reqLocale",
					"getColorPattern()");
		}

		if (colorPatternId == null){
			throw new IllegalArgumentException(
					"colorPatternId",
					"getColorPattern()");
		}

		// Same two fallbacks as getClientType: defaultColorMap for an unknown locale, then the
		// default pattern for an unknown id.
		Map<String, ColorPatternInfo> map = this.colorMap.get(reqLocale);

		if (map == null){
			map = this.defaultColorMap;
		}

		ColorPatternInfo result = map.get(colorPatternId);

		if (result == null){
			result = map.get(this.getDefaultColorPatternId());
		}

		return result;
	}

	public ColorPatternInfo[] getColorPatterns(Locale reqLocale) throws AccessSecurityException{
		if (reqLocale == null){
			throw new IllegalArgumentException(
					"reqLocale",
					"getColorPatterns()");
		}

		Map<String, ColorPatternInfo> map = this.colorMap.get(reqLocale);

		if (map == null){
			map = this.defaultColorMap;
		}

		return map.values().toArray(new ColorPatternInfo[map.values().size()]);
	}

	public String getDefaultClientType() {
		return defaultClientType;
	}

	public String getDefaultColorPatternId() {
		return defaultColorPatternName;
	}

	public String getDefaultEncoding(Locale reqLocale) throws AccessSecurityException{
		if (reqLocale == null){
			throw new IllegalArgumentException(
					"reqLocale",
					"getDefaultEncoding()");
		}

		// Uses reqLocale both as the viewing language and as the locale looked up, so "ja_JP" with
		// only "ja" configured resolves to ja's entry in ja's own map.
		return this.getLocale(reqLocale, reqLocale).getEncoding();
	}

	public Locale getDefaultLocale() {
		return defaultLocale;
	}

	public LocaleInfo getLocale(Locale reqLocale, Locale locale) throws AccessSecurityException{
		if (reqLocale == null){
			throw new IllegalArgumentException(
					"reqLocale",
					"getLocale()");
		}

		if (locale == null){
			throw new IllegalArgumentException(
					"locale",
					"getLocale()");
		}

		// Unlike client and color lookups, both locales go through findLocaleInfo, so a regional
		// or variant locale can match a broader configured one before the defaults are used.
		Map<Locale, LocaleInfo> map = findLocaleInfo(this.localeMap, reqLocale);

		if (map == null){
			map = this.defaultLocaleMap;
		}

		LocaleInfo result = findLocaleInfo(map, locale);
		if (result == null){
			// The default locale is in defaultLocaleMap and in every inner map of localeMap, since
			// each inner map lists all configured locales.
			result = map.get(this.getDefaultLocale());
		}

		return result;
	}

	public LocaleInfo[] getLocales(Locale reqLocale) throws AccessSecurityException{
		if (reqLocale == null){
			throw new IllegalArgumentException(
					"reqLocale",
					"getLocales()");
		}

		Map<Locale, LocaleInfo> map = findLocaleInfo(this.localeMap, reqLocale);

		if (map == null){
			map = this.defaultLocaleMap;
		}

		return map.values().toArray(new LocaleInfo[map.values().size()]);
	}

	// Looks up the locale, falling back to language+country, then language only.
	private <T> T findLocaleInfo(Map<Locale, T> map, Locale locale){
		// Example: ja_JP_X tries ja_JP_X, then ja_JP, then ja; a locale with only a language gets
		// no broader try and yields null.
		T result = map.get(locale);

		if (result != null){
			return result;
		}

		if (locale.getVariant().length() > 0){
			result = map.get(new Locale(locale.getLanguage(), locale.getCountry()));

			if (result != null){
				return result;
			}
		}

		if (locale.getCountry().length() > 0){
			return map.get(new Locale(locale.getLanguage()));
		}

		return null;
	}

	public SuperUser getSuperUser() throws AccessSecurityException{
		// No master log entry, unlike add and update; the first call may trigger
		// initializeSuperUserAccess.
		return this.getSuperUserData();
	}

	public void updateSuperUser(SuperUser superUser) throws AccessSecurityException{
		ResultKind logResult = ResultKind.FAIL;
		String logUserId = null;

		try {
			if (MasterLog.isLogEnabled() && superUser != null) {
				logUserId = superUser.getUserId();
			}

			if (superUser == null){
				throw new IllegalArgumentException("superUser", "updateSuperUser()");
			}

			if ((superUser != null) && superUser.getUserId() != null && superUser.getUserId().length() > 0) {
				this.updateSuperUserData(superUser);
			}

			logResult = ResultKind.SUCCESS;
		}
		finally {
			MasterLog.log(
					this.getClass().getName(),
					"U",
					"IM-MASTERLOG.SystemManager.updateSuperUser.1",
					logResult,
					logUserId);
		}
	}

	/**
	 * Synchronized and cached; every later call returns the same array instance built by the first
	 * successful call.
	 */
	public synchronized MenuItem[] getSystemMenu(){
		if (this.systemMenus == null){
			// Base file first, then one variant per configured locale, in getLocales order.
			String[] files = this.getInitialFiles(new String[]{SystemManager.SYSTEM_MENU_FILE});

			ArrayList<MenuItem> results = new ArrayList<MenuItem>();
			HashMap<String, MenuItem> menuMap = new HashMap<String, MenuItem>();
			CommonSourceProvider provider = null;

			try{
				// Menu files come from the common source provider, not from the system provider.
				provider = (CommonSourceProvider) SourceProviderHandler.getInstance().getClassInstance(SystemManager.COMMON_SOURCE_PROVIDER_NAME);
			}
			catch (AccessSecurityException e1) {
				throw new SystemConfigException(e1);
			}

			// Localized menu files override the entries of the base file by position.
			for (int idx = 0; idx < files.length; idx++) {
				try{
					InputStream in = provider.getInputStream(files[idx]);
					// A null stream means the file is absent and is skipped, so localized menu
					// files are optional.
					if(in != null){
						DOMInfo info     = (DOMInfo)DOMBuilder.newInstance(in);
						XmlNode root = new XmlNode(info.getRootNode());

						XmlNode[] menuNodes = root.select("menu");

						for (int i = 0; i < menuNodes.length; i++){
							// Example: a base file with three menus and a _ja file with two: the
							// ja file rewrites url and names of SystemMenu0 and SystemMenu1; a
							// longer later file appends new items.
							MenuItem item = menuMap.get("SystemMenu" + i);
							if (item == null){
								item = new MenuItem("SystemMenu" + i);
								menuMap.put("SystemMenu" + i , item);
								results.add(item);
							}
							item.setUrl(menuNodes[i].getString("url"));

							XmlNode[] displayNames = menuNodes[i].select("display-name");
							for (int j = 0; j < displayNames.length; j++){
								Locale locale = LocaleUtil.toLocale(displayNames[j].getString("locale"));
								if(locale != null){
									// A display-name whose locale does not convert is ignored; a
									// missing locale-display-name falls back to the item id.
									item.setDisplayName(locale,
											displayNames[j].getString("locale-display-name", "SystemMenu" + i));
								}
							}
						}
					}
				}
				catch(Exception ex){
					// Any failure in any file aborts the build and leaves systemMenus null, so the
					// next call starts over.
					throw new SystemConfigException(
							AccessSecurityMessageBundle.getMessage("access.security.read.error",
									"conf/system-menu.xml"));
				}
			}

			this.systemMenus = results.toArray(new MenuItem[results.size()]);
		}

		return this.systemMenus;
	}

	public Date getSystemMinDate() {
		// Bounds come from DateUtil, not from the XML configuration.
		return DateUtil.getMinDate();
	}

	public Date getSystemMaxDate() {
		return DateUtil.getMaxDate();
	}

	// Returns each base file followed by its "<name>_<locale>.<ext>" variants.
	private String[] getInitialFiles(String[] baseFiles){
		// Example: "system-menu.xml" with locales en and ja yields [system-menu.xml,
		// system-menu_en.xml, system-menu_ja.xml].
		LocaleInfo[] locales = null;

		try {
			locales = this.getLocales(this.getDefaultLocale());
		}
		catch (AccessSecurityException e) {
			// If the locale list fails, only the base files are returned.
			locales = new LocaleInfo[0];
		}

		List<String> results = new ArrayList<String>();

		for (int i = 0; i < baseFiles.length; i++) {
			results.add(baseFiles[i]);
			String [] names = baseFiles[i].split("\\.");
			for (int j = 0; j < locales.length; j++) {
				StringBuffer fileName = new StringBuffer(names[0]);
				fileName.append("_").append(locales[j].getLocale().toString());

				// The extension is re-added only when the name splits into exactly two parts; a
				// name without a dot just gets the suffix.
				if(names.length == 2){
					fileName.append(".").append(names[1]);
				}

				results.add(fileName.toString());
			}
		}

		return results.toArray(new String[results.size()]);
	}

	public boolean existClientType(String clientType){
		// The exist checks test the configured default maps and do not depend on any locale.
		return this.defaultClientMap.containsKey(clientType);
	}

	/**
	 * Compares attributes in the default locale's view; the TreeSet sorts and removes duplicates,
	 * and null arguments or any exception give an empty array.
	 */
	public String[] getClientTypesByAttribute(String name, String value){

		try{
			if (name == null || value == null){
				return new String[0];
			}

			Set<String> result = new TreeSet<String>();

			ClientTypeInfo[] ctis = this.getClientTypes(this.getDefaultLocale());

			for(int i = 0;i < ctis.length;i++){
				if (value.equals(ctis[i].getAttribute(name))){
					result.add(ctis[i].getClientType());
				}
			}

			return result.toArray(new String[result.size()]);
		}
		catch(Exception ex){
			return new String[0];
		}
	}

	public boolean existLocale(Locale locale){
		return this.defaultLocaleMap.containsKey(locale);
	}

	public boolean existColorPatternId(String colorPatternId){
		return this.defaultColorMap.containsKey(colorPatternId);
	}

	public boolean existLoginType(String loginType){
		return this.loginTypeSet.contains(loginType);
	}

	public String[] getLoginTypes(){
		// Order comes from the HashSet iteration and is not defined.
		return this.loginTypeSet.toArray(new String[this.loginTypeSet.size()]);
	}

	public String getDefaultLoginType(){
		return this.defaultLoginType;
	}
}
