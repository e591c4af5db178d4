package jp.co.eldeto.system.javascript.imapi;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * The page tags to scripts: runs a tag type and gives its markup, defines tag types written as
 * script functions, and sets attributes every tag gets unless it has its own.
 */
@SuppressWarnings("serial")
public class ImartObject extends ScriptableObject {

	/**
	 * This map is static, so its defaults are shared by every script in the class loader. Every
	 * access synchronizes on the map itself.
	 */
	private static final Map<String, String> DEFAULT_ATTRIBUTES = new HashMap<String, String>();

	@Override
	public String getClassName() {
		return "Imart";
	}

	/**
	 * The markup of the tag type for the attributes and the inner input; the attributes set with
	 * defineAttribute are added where the tag has none of that name. IllegalArgumentException for
	 * a type nobody defined.
	 */
	public static String jsStaticFunction_execute(String type, Scriptable oAttr, Scriptable oInput) {
		ImartTagType tag = ImartTagTypeManager.getInstance().getImartTagType(type);
		if (tag == null) {
			throw new IllegalArgumentException("Undefined tag type: " + type);
		}
		// The lock covers only the merge, not doTag. The merge writes into the caller's oAttr, so
		// that object is changed.
		synchronized (DEFAULT_ATTRIBUTES) {
			for (Map.Entry<String, String> entry : DEFAULT_ATTRIBUTES.entrySet()) {
				// An attribute the tag already has, whatever its value, is never overwritten by a
				// default.
				if (!oAttr.has(entry.getKey(), oAttr)) {
					oAttr.put(entry.getKey(), oAttr, entry.getValue());
				}
			}
		}
		return tag.doTag(oAttr, oInput);
	}

	/** defines a tag type whose markup the function gives (called with the attributes and input) */
	public static void jsStaticFunction_defineType(final String tagName, final Function function) {
		ImartTagTypeManager.getInstance().defineImartTag(new ImartTagType() {
			private static final long serialVersionUID = 1L;

			public String getTagName() {
				return tagName;
			}

			public String doTag(Scriptable oAttr, Scriptable oInput) {
				Context cx = Context.enter();
				try {
					// The top-level scope of the function serves as both its scope and its this.
					Scriptable scope = ScriptableObject.getTopLevelScope(function);
					// Context.toString converts the function's result, so an undefined return
					// becomes the text "undefined".
					return Context.toString(function.call(cx, scope, scope, new Object[] { oAttr, oInput }));
				} finally {
					Context.exit();
				}
			}
		});
	}

	/** an attribute every tag gets when it has none of that name */
	public static void jsStaticFunction_defineAttribute(String attrName, String attrValue) {
		synchronized (DEFAULT_ATTRIBUTES) {
			DEFAULT_ATTRIBUTES.put(attrName, attrValue);
		}
	}
}
