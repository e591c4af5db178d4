/*
 * Exposes static escape helpers to scripts under the class name ImStringEscapeUtil, each
 * forwarding to StringEscapeUtil. Every function traces its arguments on entry and its result in a
 * finally block, so the closing trace runs even on an early return. Input of the wrong type is
 * handed back untouched rather than converted. Optional script arguments are detected by checking
 * for Undefined, which picks the one-, two- or three-argument overload. doEscape and
 * isEscapeAttrName serve imart_tag processing: one escapes an expanded value by its attributes,
 * the other tests an attribute name against StringEscapeUtil's name set.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.Serializable;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.system.javascript.ScriptRuntime;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.Undefined;
import jp.co.eldeto.system.jssp.utility.StringEscapeUtil;

/**
 * intra-mart JavaScript Extension - ImStringEscapeUtil
 */
public class ImStringEscapeUtilObject extends ScriptableObject implements Cloneable, Serializable {
	private static final long serialVersionUID = 1L;
	private static final Logger logger = Logger.getLogger();
	
	public String getClassName() { return "ImStringEscapeUtil"; }

	/**
	 * XML Escape
	 */
	public static Object jsStaticFunction_escapeXml(Object text, Object exclusions, Object delimiter4exclusion) {
		final String methodName = "escapeXml";
		// The guard keeps the Object arrays from being built when trace logging is off.
		if(logger.isTraceEnabled()) {
			logger.trace("------------ #{}() ------------", new Object[] {methodName});
			logger.trace("str                : {}", new Object[] {text});
			logger.trace("exclusions         : {}", new Object[] {exclusions});
			logger.trace("delimiter4exclusion: {}", new Object[] {delimiter4exclusion});
			logger.trace("----");
		}
		String result = null;
		
		try {
			// Numbers, null, Undefined and other non-strings come back as they were, so a script
			// can pass any value without a conversion error.
			if(! (text instanceof String)) {
				logger.trace("\"str\" is NOT String instance.");
				return text;
			}
			
			// Exclusions decide first: if they are Undefined the one-argument form runs and any
			// delimiter is ignored. Given exclusions but no delimiter, the two-argument form runs;
			// both given, the three-argument form runs. For example, escapeXml(s) uses one
			// argument, escapeXml(s, x) two, escapeXml(s, x, d) three.
			if(exclusions instanceof Undefined || delimiter4exclusion instanceof Undefined) {
				if(exclusions instanceof Undefined) {
					logger.trace("Exec -> StringEscapeUtil.{}(String)", new Object[] {methodName});
					result = StringEscapeUtil.escapeXml(ScriptRuntime.toString(text));
				}
				else {
					logger.trace("Exec -> StringEscapeUtil.{}(String, String)", new Object[] {methodName});
					result = StringEscapeUtil.escapeXml(ScriptRuntime.toString(text), ScriptRuntime.toString(exclusions));
				}
			}
			else {
				logger.trace("Exec -> StringEscapeUtil.{}(String, String, String)", new Object[] {methodName});
				result = StringEscapeUtil.escapeXml(ScriptRuntime.toString(text), ScriptRuntime.toString(exclusions), ScriptRuntime.toString(delimiter4exclusion));
			}
			
		}
		finally {
			// On the early return result is still null, so the trace shows null even though the
			// caller receives the original input.
			if(logger.isTraceEnabled()) {
				logger.trace("----");
				logger.trace("result             : {}", new Object[] {result});
				logger.trace("------------ #{}() ------------", new Object[] {methodName});
			}
		}
		
		return result;
	}
	
	/**
	 * JS用 Escape
	 */
	public static Object jsStaticFunction_escapeJs(Object text, Object exclusions, Object delimiter4exclusion) {
		final String methodName = "escapeJs";
		if(logger.isTraceEnabled()) {
			logger.trace("------------ #{}() ------------", new Object[] {methodName});
			logger.trace("str                : {}", new Object[] {text});
			logger.trace("exclusions         : {}", new Object[] {exclusions});
			logger.trace("delimiter4exclusion: {}", new Object[] {delimiter4exclusion});
			logger.trace("----");
		}
		String result = null;
		
		try {
			// Same type check as escapeXml: anything but a String is returned unchanged.
			if(! (text instanceof String)) {
				logger.trace("\"str\" is NOT String instance.");
				return text;
			}
			
			// Same overload choice as escapeXml: Undefined exclusions select the one-argument
			// form, and a missing delimiter selects the two-argument form.
			if(exclusions instanceof Undefined || delimiter4exclusion instanceof Undefined) {
				if(exclusions instanceof Undefined) {
					logger.trace("Exec -> StringEscapeUtil.{}(String)", new Object[] {methodName});
					result = StringEscapeUtil.escapeJs(ScriptRuntime.toString(text));
				}
				else {
					logger.trace("Exec -> StringEscapeUtil.{}(String, String)", new Object[] {methodName});
					result = StringEscapeUtil.escapeJs(ScriptRuntime.toString(text), ScriptRuntime.toString(exclusions));
				}
			}
			else {
				logger.trace("Exec -> StringEscapeUtil.{}(String, String, String)", new Object[] {methodName});
				result = StringEscapeUtil.escapeJs(ScriptRuntime.toString(text), ScriptRuntime.toString(exclusions), ScriptRuntime.toString(delimiter4exclusion));
			}
		}
		finally {
			if(logger.isTraceEnabled()) {
				logger.trace("----");
				logger.trace("result             : {}", new Object[] {result});
				logger.trace("------------ #{}() ------------", new Object[] {methodName});
			}
		}
		
		return result;
	}
	
	/**
	 * imart_tag タグにおける変数展開後の Escape 処理
	 */
	public static Object jsStaticFunction_doEscape(Object oAttr, Object target) {
		final String methodName = "doEscape";
		if(logger.isTraceEnabled()) {
			logger.trace("------------ #{}() ------------", new Object[] {methodName});
			logger.trace("oAttr  : {}", new Object[] {oAttr});
			logger.trace("target : {}", new Object[] {target});
			logger.trace("----");
		}
		String result = null;
		
		try {
			// Both checks must pass before escaping. If the attributes are not a script object, or
			// the target is not a String, the target is passed back unescaped.
			if(! (oAttr instanceof Scriptable)) {
				logger.trace("\"oAttr\" is NOT Scriptable instance.");
				return target;
			}
			if(! (target instanceof String)) {
				logger.trace("\"target\" is NOT String instance.");
				return target;
			}
			
			logger.trace("Exec -> StringEscapeUtil.{}(Scriptable, String)", new Object[] {methodName});
			// The casts are safe only because the two instanceof checks above returned early
			// otherwise.
			result = StringEscapeUtil.doEscape((Scriptable)oAttr, (String)target);
		}
		finally {
			if(logger.isTraceEnabled()) {
				logger.trace("----");
				logger.trace("result : {}", new Object[] {result});
				logger.trace("------------ #{}() ------------", new Object[] {methodName});
			}
		}
		
		return result;
	}
	
	/**
	 * 属性名が Escape 対象かどうかのチェック
	 */
	public static boolean jsStaticFunction_isEscapeAttrName(Object name) {
		final String methodName = "isEscapeAttrName";
		if(logger.isTraceEnabled()) {
			logger.trace("------------ #{}() ------------", new Object[] {methodName});
			logger.trace("value  : {}", new Object[] {name});
			logger.trace("----");
		}
		Boolean result = null;
		
		try {
			if(name instanceof String) {
				// Membership is an exact string match in the attribute-name collection; non-string
				// names are always false.
				result = StringEscapeUtil.ATTRIBUTE_NAMES_4_IMART_TAG_ESCAPE.contains(name);
			}
			else {
				logger.trace("\"name\" is NOT String instance.");
				result = Boolean.FALSE;
			}
		}
		finally {
			if(logger.isTraceEnabled()) {
				logger.trace("----");
				logger.trace("result : {}", new Object[] {result});
				logger.trace("------------ #{}() ------------", new Object[] {methodName});
			}
		}
		
		// Both branches assign result, so unboxing to boolean never meets null unless contains
		// throws.
		return result;
	}
}
