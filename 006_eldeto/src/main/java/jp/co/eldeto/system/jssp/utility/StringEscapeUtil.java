/*
 * Escapes strings for XML and JavaScript output by applying ordered regex replacement rules that
 * the static initializer loads from an XML resource beside the class. The public escapeXml and
 * escapeJs overloads normalise an exclusion list and its delimiter, then share one routine that
 * hides excluded substrings behind generated ids, applies the rules and restores the ids. doEscape
 * drives tag rendering: for XML and then JavaScript it reads the flag, exclusions and delimiter
 * from the tag's attribute object and, where an attribute is absent, from the current page's
 * source properties. Those properties come through a replaceable delegate that caches them per
 * request and, for pages with view compilation enabled, per path.
 */
package jp.co.eldeto.system.jssp.utility;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import jp.co.eldeto.system.jssp.utility.XMLProperties;
import jp.co.eldeto.common.aid.jdk.util.UniqueIdGenerator;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContextManager;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.jssp.LocaleHandler;
import jp.co.eldeto.system.display.ScriptScope;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.ImartObject;
import jp.co.eldeto.system.jssp.provider.SourceManager;
import jp.co.eldeto.system.jssp.provider.application.JSSPSourceManager;
import jp.co.eldeto.system.jssp.provider.application.LocaleHandlerManager;
import jp.co.eldeto.system.jssp.source.property.SourceProperties;

public class StringEscapeUtil {
    private static final Logger logger = Logger.getLogger();
    /**
     * --------------------------------------
     * [限定解除条件保存先デフォルトデリミタ]
     * --------------------------------------
     */
    private static final String DEFAULT_DELIMITER_4_EXCLUSION_ESCAPE = ":";
    /**
     * -------------------
     * [XMLエスケープ用]
     * -------------------
     */
    private static Pattern PATTERNS_FOR_ESCAPE_XML[];
    /**
     * Parallel arrays: the pattern at an index is replaced by the string at the same index, and
     * init fills both from the same configuration section.
     */
    private static String REPLACED_STRING_FOR_ESCAPE_XML[];
    /**
     * ---------------------
     * [JavaScriptエスケープ用]
     * ---------------------
     */
    private static Pattern PATTERNS_FOR_ESCAPE_JAVASCRIPT[];
    private static String REPLACED_STRING_FOR_ESCAPE_JAVASCRIPT[];
    /**
     * Declared before the static block because static fields and blocks run in textual order and
     * init already calls defineImartTagAttribute on it; being package-private and non-final,
     * same-package code can swap in another implementation.
     */
    static IStringEscapeUtilDelegate _delegate = new StringEscapeUtilDelegateDefaultImpl();
    /**
     * ----------------
     * [XMLエスケープ]
     * ----------------
     */
    public static final String ATTRIBUTE_NAME_4_ESCAPE_XML = "escapeXml";
    /**
     * Attribute holding the exclusion list, whose entries are split by the delimiter attribute
     * named on the next line.
     */
    public static final String ATTRIBUTE_NAME_4_ESCAPE_XML_EXCLUSION = "exclusionEscapeXml";
    public static final String ATTRIBUTE_NAME_4_ESCAPE_XML_DELIMITER = "delimiter4exclusionEscapeXml";
    /**
     * --------------------
     * [JavaScriptエスケープ]
     * --------------------
     */
    public static final String ATTRIBUTE_NAME_4_ESCAPE_JAVASCRIPT = "escapeJs";
    public static final String ATTRIBUTE_NAME_4_ESCAPE_JAVASCRIPT_EXCLUSION = "exclusionEscapeJs";
    public static final String ATTRIBUTE_NAME_4_ESCAPE_JAVASCRIPT_DELIMITER = "delimiter4exclusionEscapeJs";
    /**
     * ------------------------------------
     * [imart-tag用エスケープ属性名リスト]
     * ------------------------------------
     */
    public static Set<String> ATTRIBUTE_NAMES_4_IMART_TAG_ESCAPE;
    static {
        // For this class the resource path resolves to
        // /jp/co/eldeto/system/jssp/utility/StringEscapeUtil.xml, looked up from the classpath
        // root. A failure inside init escapes class initialisation as ExceptionInInitializerError,
        // leaving the class unusable.
        init("/" + StringEscapeUtil.class.getName().replaceAll("\\.", "/") + ".xml");
        /**
         * ---------------------------------------
         * [imart-tag用エスケープ属性名をセットする]
         * ---------------------------------------
         */
        ATTRIBUTE_NAMES_4_IMART_TAG_ESCAPE = new HashSet<String>();
        // The set collects the six escape-control attribute names declared above; it is public and
        // mutable.
        ATTRIBUTE_NAMES_4_IMART_TAG_ESCAPE.add( ATTRIBUTE_NAME_4_ESCAPE_XML );
        ATTRIBUTE_NAMES_4_IMART_TAG_ESCAPE.add( ATTRIBUTE_NAME_4_ESCAPE_XML_EXCLUSION );
        ATTRIBUTE_NAMES_4_IMART_TAG_ESCAPE.add( ATTRIBUTE_NAME_4_ESCAPE_XML_DELIMITER );
        ATTRIBUTE_NAMES_4_IMART_TAG_ESCAPE.add( ATTRIBUTE_NAME_4_ESCAPE_JAVASCRIPT );
        ATTRIBUTE_NAMES_4_IMART_TAG_ESCAPE.add( ATTRIBUTE_NAME_4_ESCAPE_JAVASCRIPT_EXCLUSION );
        ATTRIBUTE_NAMES_4_IMART_TAG_ESCAPE.add( ATTRIBUTE_NAME_4_ESCAPE_JAVASCRIPT_DELIMITER );
    }
    /**
     * ----------------------------------------------------
     * [デバッグ用のログ表示に使用するメソッド表示用情報]
     * ----------------------------------------------------
     */
    private static final String METHOD_NAME_4_doEscape = StringEscapeUtil.class.getName() + ".doEscape";
    /**
     * --------------------------------------------------------
     * [エスケープ処理を有効にするためのフラグ                 ]
     * [デフォルト：true                                       ]
     * [切り替え方法：システムプロパティでMETHOD_NAME_4_doEscape]
     * [＋".enable"をkeyにして"true"か"false"を指定する        ]
     * --------------------------------------------------------
     */
    public static boolean IS_ENABLE_ESCAPE = Boolean.valueOf(System.getProperty(METHOD_NAME_4_doEscape + ".enable", "true"));


    /**
     * Reads two rule lists and one attribute list from the XML settings by path expressions and
     * installs them into the static arrays and the delegate. Patterns are compiled once here, so
     * an invalid regex in the file stops initialisation instead of failing on each call. Every
     * exception, including PatternSyntaxException, is wrapped in IllegalStateException.
     */
    static void init(String xml) {
        try {
            InputStream is = StringEscapeUtil.class.getResourceAsStream(xml);
            XMLProperties setting = new XMLProperties(is);
            /**
             * ---------------------------------------
             * [XMLのエスケープ対象文字と置き換え文字]
             * ---------------------------------------
             */
            logger.debug("============================");
            logger.debug("escapeXml");
            logger.debug("----------------------------");
            // Patterns and substitutions are read as two separate lists and paired only by
            // position, so the nth pattern goes with the nth substitution; the assertions below
            // check the counts only when the JVM runs with assertions enabled.
            final String patterns4xml[] = (String[]) setting.getProperties("/configuration/escapeXml/replaces/replace/@pattern").toArray(new String[0]);
            final String substitutions4xml[] = (String[]) setting.getProperties("/configuration/escapeXml/replaces/replace/@substitution").toArray(new String[0]);
            assert patterns4xml.length > 0;
            assert patterns4xml.length == substitutions4xml.length;
            PATTERNS_FOR_ESCAPE_XML = new Pattern[patterns4xml.length];
            REPLACED_STRING_FOR_ESCAPE_XML = new String[substitutions4xml.length];
            // Rule order matters because escape applies the rules one after another to the running
            // result: a rule replacing '&' placed after a rule producing '&lt;' would rewrite the
            // ampersand of '&lt;' again.
            for (int idx = 0; idx < patterns4xml.length; idx++) {
                PATTERNS_FOR_ESCAPE_XML[idx] = Pattern.compile(patterns4xml[idx]);
                REPLACED_STRING_FOR_ESCAPE_XML[idx] = substitutions4xml[idx];
                logger.debug("PATTERNS_FOR_ESCAPE_XML[{}]: {}", idx, PATTERNS_FOR_ESCAPE_XML[idx]);
                logger.debug("REPLACED_STRING_FOR_ESCAPE_XML[{}]: {}", idx, REPLACED_STRING_FOR_ESCAPE_XML[idx]);
            }
            logger.debug("============================");
            /**
             * -------------------
             * [JS用エスケープ対象文字と置き換え文字]
             * -------------------
             */
            logger.debug("============================");
            logger.debug("escapeJs");
            logger.debug("----------------------------");
            // The JavaScript rules come from the escapeJs section and go into their own arrays, so
            // the two escapers never share rules.
            final String patterns4js[] = (String[]) setting.getProperties("/configuration/escapeJs/replaces/replace/@pattern").toArray(new String[0]);
            final String substitutions4js[] = (String[]) setting.getProperties("/configuration/escapeJs/replaces/replace/@substitution").toArray(new String[0]);
            assert patterns4js.length > 0;
            assert patterns4js.length == substitutions4js.length;
            PATTERNS_FOR_ESCAPE_JAVASCRIPT = new Pattern[patterns4js.length];
            REPLACED_STRING_FOR_ESCAPE_JAVASCRIPT = new String[substitutions4js.length];
            for (int idx = 0; idx < patterns4js.length; idx++) {
                PATTERNS_FOR_ESCAPE_JAVASCRIPT[idx] = Pattern.compile(patterns4js[idx]);
                REPLACED_STRING_FOR_ESCAPE_JAVASCRIPT[idx] = substitutions4js[idx];
                logger.debug("PATTERNS_FOR_ESCAPE_JAVASCRIPT[{}]: {}", idx, PATTERNS_FOR_ESCAPE_JAVASCRIPT[idx]);
                logger.debug("REPLACED_STRING_FOR_ESCAPE_JAVASCRIPT[{}]: {}", idx, REPLACED_STRING_FOR_ESCAPE_JAVASCRIPT[idx]);
            }
            logger.debug("============================");
            /**
             * -----------------------------------------------------------
             * [imart-tagのエスケープ属性用のJavaScriptフレームワーク属性名]
             * -----------------------------------------------------------
             */
            logger.debug("============================");
            logger.debug("imart-tag-attributes");
            logger.debug("----------------------------");
            final String attributeNames[] = (String[]) setting.getProperties("/configuration/imart-tag-attributes/attribute/@name").toArray(new String[0]);
            final String attributeValues[] = (String[]) setting.getProperties("/configuration/imart-tag-attributes/attribute/@value").toArray(new String[0]);
            // Unlike the rule lists, this list is not asserted to be non-empty, so a configuration
            // without attributes registers nothing.
            assert attributeNames.length == attributeValues.length;
            for (int idx = 0; idx < attributeNames.length; idx++) {
                // Each configured name/value pair is handed to the delegate, which in the default
                // implementation forwards it to ImartObject.jsStaticFunction_defineAttribute.
                _delegate.defineImartTagAttribute(attributeNames[idx], attributeValues[idx]);
                logger.debug("[{}]: {}={}", new Object[] {idx, attributeNames[idx], attributeValues[idx]});
            }
            logger.debug("============================");
        }
        catch (Exception ioe) {
            throw new IllegalStateException(ioe);
        }
    }

    /**
     * 文字列をXMLエスケープします。<br>
     * 
     * @param str
     * @return エスケープされた文字列。nullの場合はnullを返却します。
     */
    public static String escapeXml(String str) {
        return escapeXml(str, null);
    }

    /**
     * 文字列をXMLエスケープします。<br>
     * 
     * @param str
     * @param exclusions エスケープ除外設定（省略可能）
     * @return エスケープされた文字列。nullの場合はnullを返却します。
     */
    public static String escapeXml(String str, String exclusions) {
        return escapeXml(str, exclusions, null);
    }

    /**
     * 文字列をXMLエスケープします。<br>
     * 
     * @param str
     * @param exclusions エスケープ除外設定（省略可能）
     * @param delimiter4exclusion 上記のエスケープ除外設定の分割文字（null または空文字の場合は ":"）
     * @return エスケープされた文字列。nullの場合はnullを返却します。
     */
    public static String escapeXml(String str, String exclusions, String delimiter4exclusion) {
        // Both a null and an empty delimiter fall back to ':'. String.split treats the delimiter
        // as a regular expression, so with the default, exclusions '<br>:<hr>' become ['<br>',
        // '<hr>']. A null or empty exclusions string yields a null array, which makes escape skip
        // masking.
        final String delimiter = (delimiter4exclusion == null || delimiter4exclusion.length() == 0) ? DEFAULT_DELIMITER_4_EXCLUSION_ESCAPE : delimiter4exclusion;
        final String[] exclusionsArray = (exclusions == null || exclusions.length() == 0) ? null : exclusions.split(delimiter);
        if (logger.isTraceEnabled()) {
            logger.trace("- - - - - - - - - - - - - - - - -");
            logger.trace("[#escapeXml()] str: {}", str);
            logger.trace("[#escapeXml()] exclusions: {}", exclusions);
            logger.trace("[#escapeXml()] delimiter4exclusion: {}", delimiter4exclusion);
            logger.trace("- - - - - - - - - - - - - - - - -");
        }
        // The compiled XML rule arrays are passed in, so escape itself holds no knowledge of which
        // kind of escaping it performs.
        return escape(str, exclusionsArray, PATTERNS_FOR_ESCAPE_XML, REPLACED_STRING_FOR_ESCAPE_XML);
    }

    /**
     * 文字列をJavaScriptエスケープします。<br>
     * 
     * @param str
     * @return エスケープされた文字列。nullの場合はnullを返却します。
     */
    public static String escapeJs(String str) {
        return escapeJs(str, null);
    }

    /**
     * 文字列をJavaScriptエスケープします。<br>
     * 
     * @param str
     * @param exclusions エスケープ除外設定（省略可能）
     * @return エスケープされた文字列。nullの場合はnullを返却します。
     */
    public static String escapeJs(String str, String exclusions) {
        return escapeJs(str, exclusions, null);
    }

    /**
     * 文字列をJavaScriptエスケープします。<br>
     * 
     * @param str
     * @param exclusions エスケープ除外設定（省略可能）
     * @param delimiter4exclusion 上記のエスケープ除外設定の分割文字（nullの場合は ":"）
     * @return エスケープされた文字列。nullの場合はnullを返却します。
     */
    public static String escapeJs(String str, String exclusions, String delimiter4exclusion) {
        // Here only a null delimiter falls back to ':'; an empty delimiter is passed to
        // String.split as it is.
        final String delimiter = (delimiter4exclusion == null) ? DEFAULT_DELIMITER_4_EXCLUSION_ESCAPE : delimiter4exclusion;
        final String[] exclusionsArray = (exclusions == null || exclusions.length() == 0) ? null : exclusions.split(delimiter);
        if (logger.isTraceEnabled()) {
            logger.trace("- - - - - - - - - - - - - - - - -");
            logger.trace("[#escapeJs()] str: {}", str);
            logger.trace("[#escapeJs()] exclusions: {}", exclusions);
            logger.trace("[#escapeJs()] delimiter4exclusion: {}", delimiter4exclusion);
            logger.trace("- - - - - - - - - - - - - - - - -");
        }
        return escape(str, exclusionsArray, PATTERNS_FOR_ESCAPE_JAVASCRIPT, REPLACED_STRING_FOR_ESCAPE_JAVASCRIPT);
    }

    /**
     * 文字列をエスケープします。
     * 
     * @param str 文字列
     * @param exclusionsArray エスケープ除外設定
     * @param pattern4replace 文字列パターン
     * @param replacedStrings 置き換え文字
     * @return エスケープされた文字列。nullの場合はnullを返却します。
     */
    private static String escape(String str, String[] exclusionsArray, Pattern[] pattern4replace, String[] replacedStrings) {
        // A null input returns before any rule runs, which is what lets every public overload
        // return null for null.
        if (str == null) {
            return null;
        }
        String result = new String(str);
        int exclusionsLength = 0;
        Pattern[] pattern4exlusion = null;
        Pattern[] pattern4restore = null;
        // Masking pass: each excluded substring is replaced everywhere by a fresh id from
        // UniqueIdGenerator so the escape rules below cannot touch it; exclusions are masked in
        // array order. Example, assuming a rule mapping '<' to '&lt;': 'x<br>y<' with exclusion
        // '<br>' becomes 'x' + id + 'y<', then 'x' + id + 'y&lt;', and restoring gives
        // 'x<br>y&lt;'.
        if (exclusionsArray != null) {
            exclusionsLength = exclusionsArray.length;
            pattern4exlusion = new Pattern[exclusionsLength];
            pattern4restore = new Pattern[exclusionsLength];
            for (int idx = 0; idx < exclusionsLength; idx++) {
                // Pattern.quote makes each exclusion match as literal text, so regex
                // metacharacters in an exclusion carry no pattern meaning.
                pattern4exlusion[idx] = Pattern.compile(Pattern.quote(exclusionsArray[idx]));
                // The id doubles as the search pattern for restoration, so an id comes back only
                // while no escape rule alters its characters.
                pattern4restore[idx] = Pattern.compile(UniqueIdGenerator.getUniqueId());
                /**
                 * *********************************
                 * エスケープ不要文字列をマスキングする
                 * *********************************
                 */
                result = pattern4exlusion[idx].matcher(result).replaceAll(pattern4restore[idx].toString());
            }
        }
        // Rules run in configuration order over the accumulated result; quoteReplacement makes '$'
        // and backslash in a configured substitution literal characters instead of group
        // references.
        for (int idx = 0, max = replacedStrings.length; idx < max; idx++) {
            try {
                result = pattern4replace[idx].matcher(result).replaceAll(Matcher.quoteReplacement(replacedStrings[idx]));
            }
            catch (RuntimeException forRemoteDebug) {
                throw forRemoteDebug;
            }
        }
        // Restoration runs after all rules, swapping each id back to its exclusion text, again
        // quoted so the original characters return verbatim.
        if (exclusionsArray != null) {
            for (int idx = 0; idx < exclusionsLength; idx++) {
                /**
                 * ***************************************************************
                 * エスケープ済みの文字列の中からマスキングされた文字列を復帰させる
                 * ***************************************************************
                 */
                result = pattern4restore[idx].matcher(result).replaceAll(Matcher.quoteReplacement(exclusionsArray[idx]));
            }
        }
        return result;
    }

    /**
     * XMLエスケープまたはJavaScriptエスケープが有効かどうかを返します。
     * @param oAttr attributes部分のスクリプトオブジェクト
     * @return いずれかのエスケープが有効な場合 true
     */
    public static boolean isEscape(Scriptable oAttr) {
        // Both flags are resolved even when the first is true, so one call may read the page's
        // source properties twice.
        final boolean enableEscapeXml = isEscapeXml(oAttr);
        final boolean enableEscapeJs = isEscapeJs(oAttr);
        if (enableEscapeXml == false && enableEscapeJs == false) {
            return false;
        }
        return true;
    }

    /**
     * タグ属性と現在のページの設定に従って、文字列をXML、JavaScriptの順にエスケープします。<br>
     * IS_ENABLE_ESCAPE が false の場合は、対象の文字列をそのまま返却します。<br>
     * @param oAttr attributes部分のスクリプトオブジェクト
     * @param target 対象の文字列
     * @return エスケープ後の文字列。nullの場合はnullを返却します。
     */
    public static String doEscape(Scriptable oAttr, String target) {
        // null is returned before the global switch is checked, so a null target stays null either
        // way.
        if (target == null) {
            logger.trace("target: null");
            return null;
        }
        // IS_ENABLE_ESCAPE comes from the system property named after doEscape plus '.enable',
        // read at class load; Boolean.valueOf enables escaping only for 'true' in any letter case,
        // so a value such as 'yes' disables it. The field is public and non-final, so it can also
        // be changed at runtime.
        if (IS_ENABLE_ESCAPE == false) {
            logger.trace("IS_ENABLE_ESCAPE: fasle");
            return target;
        }
        logger.trace("========== [START] " + METHOD_NAME_4_doEscape + " ==========");
        String returnValue = null;
        try {
            // XML escaping runs first and JavaScript escaping then works on its output, so the JS
            // rules see entities produced by the XML rules. The finally block logs before and
            // after values even if a step throws, with returnValue holding the last completed
            // stage.
            returnValue = target;
            returnValue = doEscapeXml(oAttr, returnValue);
            returnValue = doEscapeJs(oAttr, returnValue);
            return returnValue;
        }
        finally {
            if (logger.isTraceEnabled()) {
                logger.trace("Before: {}", target);
                logger.trace("After : {}", returnValue);
                logger.trace("========== [ END ] " + METHOD_NAME_4_doEscape + " ==========");
            }
        }
    }

    /**
     * Exclusions and delimiter are resolved separately: a String attribute value overrides the
     * page setting, while a missing attribute or any non-String value falls back to the current
     * page's source properties.
     */
    private static String doEscapeJs(Scriptable oAttr, String target) {
        String returnValue = null;
        final Boolean enableEscapeJs = isEscapeJs(oAttr);
        if (enableEscapeJs) {
            final String exclusion;
            final String delimiter;
            Object attrValue = null;
            attrValue = oAttr.get(ATTRIBUTE_NAME_4_ESCAPE_JAVASCRIPT_EXCLUSION, null);
            if (attrValue instanceof String) {
                exclusion = (String) attrValue;
            } else {
                exclusion = getSourceProperties4CurrentPresentationPage().getExclusionEscapeJs();
            }
            attrValue = oAttr.get(ATTRIBUTE_NAME_4_ESCAPE_JAVASCRIPT_DELIMITER, null);
            if (attrValue instanceof String) {
                delimiter = (String) attrValue;
            } else {
                delimiter = getSourceProperties4CurrentPresentationPage().getDelimiter4exclusionEscapeJs();
            }
            returnValue = escapeJs(target, exclusion, delimiter);
        } else {
            returnValue = target;
        }
        return returnValue;
    }

    /**
     * JS のエスケープ許可フラグを取得します<br>
     * @param oAttr attributes部分のスクリプトオブジェクト 
     * @return JS のエスケープ許可フラグ
     */
    private static Boolean isEscapeJs(Scriptable oAttr) {
        // Resolution order: a Boolean attribute is used as it is; a String is parsed with
        // Boolean.valueOf, so 'TRUE' means true and 'on' means false; anything else, including an
        // absent attribute, defers to the page's enableEscapeJs setting.
        Boolean enableEscapeJs = null;
        Object attrValue = oAttr.get(ATTRIBUTE_NAME_4_ESCAPE_JAVASCRIPT, null);
        if (attrValue instanceof Boolean) {
            enableEscapeJs = (Boolean) attrValue;
        } else if (attrValue instanceof String) {
            enableEscapeJs = Boolean.valueOf((String) attrValue);
        }
        if (enableEscapeJs == null) {// undefined
            enableEscapeJs = getSourceProperties4CurrentPresentationPage().enableEscapeJs();
        }
        return enableEscapeJs;
    }

    /**
     * Follows the same steps as doEscapeJs with the XML attribute names and page settings, passing
     * the result to the three-argument escapeXml, where an empty delimiter also falls back to ':'.
     */
    private static String doEscapeXml(Scriptable oAttr, String target) {
        String returnValue = null;
        final Boolean enableEscapeXml = isEscapeXml(oAttr);
        if (enableEscapeXml) {
            final String exclusion;
            final String delimiter;
            Object attrValue = null;
            attrValue = oAttr.get(ATTRIBUTE_NAME_4_ESCAPE_XML_EXCLUSION, null);
            if (attrValue instanceof String) {
                exclusion = (String) attrValue;
            } else {
                exclusion = getSourceProperties4CurrentPresentationPage().getExclusionEscapeXml();
            }
            attrValue = oAttr.get(ATTRIBUTE_NAME_4_ESCAPE_XML_DELIMITER, null);
            if (attrValue instanceof String) {
                delimiter = (String) attrValue;
            } else {
                delimiter = getSourceProperties4CurrentPresentationPage().getDelimiter4exclusionEscapeXml();
            }
            returnValue = escapeXml(target, exclusion, delimiter);
        } else {
            returnValue = target;
        }
        return returnValue;
    }

    /**
     * XML のエスケープ許可フラグを取得します<br>
     * @param oAttr attributes部分のスクリプトオブジェクト 
     * @return XML のエスケープ許可フラグ
     */
    private static Boolean isEscapeXml(Scriptable oAttr) {
        // Same resolution order as isEscapeJs, applied to the escapeXml attribute and the page's
        // enableEscapeXml setting.
        Boolean enableEscapeXml = null;
        Object attrValue = oAttr.get(ATTRIBUTE_NAME_4_ESCAPE_XML,
                null);
        if (attrValue instanceof Boolean) {
            enableEscapeXml = (Boolean) attrValue;
        } else if (attrValue instanceof String) {
            enableEscapeXml = Boolean.valueOf((String) attrValue);
        }
        if (enableEscapeXml == null) {// undefined
            enableEscapeXml = getSourceProperties4CurrentPresentationPage().enableEscapeXml();
        }
        return enableEscapeXml;
    }

    /**
     * The page is identified by the delegate's current path; the default delegate turns a missing
     * script scope into a null path, which getSourceProperties replaces with setup.js.
     */
    private static SourceProperties getSourceProperties4CurrentPresentationPage() {
        final String currentPath = _delegate.getCurrentPath();
        final SourceProperties sourceProperties = _delegate.getSourceProperties(currentPath);
        if (logger.isTraceEnabled()) {
            logger.trace("------------------------");
            logger.trace("currentPath: {}", currentPath);
            logger.trace("sourceProperties : {}", sourceProperties);
            logger.trace("------------------------");
        }
        return sourceProperties;
    }


    /**
     * Gathers the three calls that depend on the running platform: finding the current page,
     * loading its properties and registering tag attributes.
     */
    interface IStringEscapeUtilDelegate {
        String getCurrentPath();
        SourceProperties getSourceProperties(String currentPath);
        void defineImartTagAttribute(String attrName, String attrValue);
    }

    private static class StringEscapeUtilDelegateDefaultImpl implements IStringEscapeUtilDelegate {

        private static final Logger logger = Logger.getLogger();

        /**
         * Prefix of the request attribute key; the full key is this prefix, a dot and the page
         * path.
         */
        private static final String _attrName4RequestScopdeSourcePropertiesCache = StringEscapeUtilDelegateDefaultImpl.class.getName() + "._attrName4RequestScopdeSourcePropertiesCache";

        /**
         * Fallback path used when there is no current page or its source cannot be read.
         */
        private static final String _certainlyExistsSourcePath = "setup.js";

        /**
         * ---------------------------
         * [パス単位のソースプロパティのキャッシュ]
         * ---------------------------
         */
        private static Map<String, SourceProperties> _cache4SourceProperties = new ConcurrentHashMap<String, SourceProperties>();

        /**
         * 現在のスクリプトスコープのキーからパスを求めます。スコープがない場合は null を返します。
         */
        @Override
        public String getCurrentPath() {
            // The scope key gains '.html', so a scope keyed 'sample/index' yields
            // 'sample/index.html', the form used both as cache key and as source path.
            String currentPath = null;
            final ScriptScope currentScriptScope = ScriptScope.current();
            if (currentScriptScope == null) {
                currentPath = null;
            } else {
                currentPath = currentScriptScope.getKey() + ".html";
            }
            return currentPath;
        }

        @Override
        public SourceProperties getSourceProperties(String currentPath) {
            // Lookup order: the process-wide cache by path, then the request attribute cache, then
            // the locale's source manager with a fallback to setup.js. The isCache and
            // isRequestScopdeCache flags only feed the trace label in finally, which also runs on
            // the early returns.
            SourceProperties properties = null;
            boolean isCache = false;
            boolean isRequestScopdeCache = false;
            String path = currentPath;
            try {
                logger.trace("= = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =");
                // ConcurrentHashMap rejects null keys, so the global cache is consulted only for a
                // real path; a null path never reads it, even though its setup.js result may later
                // be stored there.
                if (path != null) {
                    properties = _cache4SourceProperties.get(path);
                    if (properties != null) {
                        isCache = true;
                        return properties;
                    }
                }
                if (path == null) {
                    path = _certainlyExistsSourcePath;
                }
                HttpServletRequest req = null;
                try {
                    // Any exception while reaching the current request, for example outside an
                    // HTTP context, is logged at trace level and the lookup continues to the
                    // source manager; request caching is skipped if req was never assigned.
                    req = HTTPContextManager.getInstance().getCurrentContext().getRequest();
                    /**
                     * *****************************************************
                     * [リクエストスコープのキャッシュ参照 START]
                     * リクエスト属性に保持されたプロパティがあればそれを返す
                     * *****************************************************
                     */
                    if (path != null) {
                        // Properties stored earlier in the same request under the prefix, a dot
                        // and the path are reused, so repeated tags on one page skip the source
                        // manager.
                        properties = (SourceProperties) req.getAttribute(_attrName4RequestScopdeSourcePropertiesCache + "." + path);
                        if (properties != null) {
                            isRequestScopdeCache = true;
                            return properties;
                        }
                    }
                    /**
                     * *****************************************************
                     * [リクエストスコープのキャッシュ参照 END]
                     * *****************************************************
                     */
                }
                catch (Exception ignore) {
                    logger.trace(ignore.getLocalizedMessage(), ignore);
                }
                /**
                 * *********************************************
                 * ソースマネージャから読み込み
                 * *********************************************
                 */
                LocaleHandlerManager manager = LocaleHandlerManager.getManager();
                // The source manager is chosen by the locale of the current locale handler.
                LocaleHandler handler = manager.getLocaleHandler();
                Locale locale = handler.getLocale();
                SourceManager sourceManager = JSSPSourceManager.getSourceManager(locale);
                try {
                    // If the page source cannot be read, setup.js is loaded instead; if that also
                    // fails, IllegalStateException reaches the caller. A fallback result is still
                    // cached below under the original path.
                    properties = sourceManager.getSource(path).getSourceProperties();
                }
                catch (IOException e) {
                    logger.trace(e.getLocalizedMessage(), e);
                    try {
                        properties = sourceManager.getSource(_certainlyExistsSourcePath).getSourceProperties();
                    }
                    catch (IOException impossible) {
                        throw new IllegalStateException(impossible);
                    }
                }
                if (properties != null) {
                    if (req != null) {
                        // Request-scope caching happens whenever a request is available, so a
                        // later lookup for this path in the same request returns this object.
                        logger.trace("===== !!!! DO CACHE (REQUEST SCOPE) !!!! =====");
                        req.setAttribute(_attrName4RequestScopdeSourcePropertiesCache + "." + path,
                                properties);
                    }
                    /**
                     * ビューコンパイルが有効な場合のみキャッシュする
                     */
                    if (properties.enableViewCompile()) {
                        // Entries enter the process-wide map only when the page enables view
                        // compilation, and the map has no eviction, so they stay for the life of
                        // the class.
                        logger.trace("***** !!!! DO CACHE !!!! *****");
                        _cache4SourceProperties.put(path, properties);
                    }
                }
            }
            finally {
                if (logger.isTraceEnabled()) {
                    // The label distinguishes a global-cache hit, a request-cache hit and a fresh
                    // load in the trace output.
                    final String cachedString = isCache == true ? "(This is Cached Value!)"
                            : isRequestScopdeCache == true ? "(This is REQUEST SCOPE Cached Value!)"
                                    : "";
                    logger.trace("path: {}", path);
                    logger.trace("properties{} : {}", cachedString, properties);
                    logger.trace("= = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =");
                }
            }
            return properties;
        }

        @Override
        public void defineImartTagAttribute(String attrName, String attrValue) {
            // Forwards one configured name/value pair to
            // ImartObject.jsStaticFunction_defineAttribute.
            ImartObject.jsStaticFunction_defineAttribute(attrName, attrValue);
        }

    }

}
