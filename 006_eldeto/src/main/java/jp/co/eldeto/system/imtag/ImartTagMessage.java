/*
 * Implements the message tag, which looks up a message by the id attribute and returns it escaped.
 * Arguments come from args, which may be a single string or a script array of strings; any other
 * value means no arguments. The locale comes from the locale attribute. If that attribute is
 * absent or LocaleUtil returns null, it comes from the session info of AccessSecurityManager.
 * Every attribute value is escaped before use, and errors other than TagRuntimeException are
 * wrapped in one.
 */
package jp.co.eldeto.system.imtag;

import java.util.Locale;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.message.MessageManager;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.ImartTagType;
import jp.co.eldeto.system.javascript.imapi.exception.TagRuntimeException;
import jp.co.eldeto.system.jssp.utility.StringEscapeUtil;

public class ImartTagMessage implements ImartTagType {
	private static String IMART_TAG_NAME = "message";

	private static String IMART_ATTR_ID = "id";

	private static String IMART_ATTR_ARGS = "args";

	private static String IMART_ATTR_LOCALE = "locale";

	public String getTagName() {
		return IMART_TAG_NAME;
	}

	public String doTag(Scriptable oAttr, Scriptable oInner) {
		Object id = null;
		String[] args = null;
		Locale locale = null;
		Object objArgs = null;

		try {
			//------------------------------
			// IDの取得と検索
			//------------------------------
			id = oAttr.get(IMART_ATTR_ID, null);
			// Only an absent id is rejected here. An id that is not a string fails at the cast
			// below, and the generic handler wraps that failure.
			if (id == Scriptable.NOT_FOUND) {
				throw new TagRuntimeException(IMART_TAG_NAME,
						new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("id is null", "doTag"));
			}
			id = StringEscapeUtil.doEscape(oAttr, (String) id);

			//------------------------------
			// 引数取得
			//------------------------------
			objArgs = oAttr.get(IMART_ATTR_ARGS, null);
			if (objArgs instanceof String) {
				args = new String[]{StringEscapeUtil.doEscape(oAttr, (String) objArgs)};
			} else if (objArgs instanceof NativeArray){
				NativeArray ary = (NativeArray) objArgs;
				// The array length sets the argument count. Each element must be a string, or the
				// cast fails. An empty array gives zero arguments, the same as an absent
				// attribute.
				args = new String[(int)ary.getLength()];
				for (int i = 0; i < args.length; i++){
					args[i] = StringEscapeUtil.doEscape(oAttr, (String) ary.get(i, null));
				}
			} else
				args = new String[0];

			//------------------------------
			// ロケール取得
			//------------------------------
			Object strLocale = oAttr.get(IMART_ATTR_LOCALE, null);
			// Only absence is checked here. A present value that is not a string fails at the
			// cast.
			if (strLocale != Scriptable.NOT_FOUND) {
				locale = LocaleUtil.toLocale(StringEscapeUtil.doEscape(oAttr, (String) strLocale));
			}

			// ロケールが空の場合
			if (locale == null) {
				// Used when no locale attribute is given or LocaleUtil returns null, so the
				// message follows the session's locale.
				AccessSecurityManager manager = AccessSecurityManager.getInstance();
				SessionInfo info = manager.getSessionInfo();
				locale = info.getLocale();
			}

			// メッセージを取得して返す
			return StringEscapeUtil.doEscape(oAttr, MessageManager.getInstance().getMessage(locale, (String) id, args));

		} catch (TagRuntimeException tre) {
			throw tre;
		} catch (Exception e) {
			// メッセージ取得時の例外
			throw new TagRuntimeException(IMART_TAG_NAME, e);
		}
	}
}
