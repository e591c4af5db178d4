/*
 * Implements the loginUser tag, which prints one property of the logged-in user. The style
 * attribute picks it: name, code, attach (main department) or kana, and any other value prints the
 * name. The date, locale, cache and separator attributes are read first. The date's hour, minute
 * and second fields are zeroed, and the locale falls back to the profile's user locale. With cache
 * true, name, kana and department values are stored in the HTTP session under one key per style
 * and reused. With cache false, any stored value is removed and LoginUserProfile is queried
 * afresh.
 */
package jp.co.eldeto.system.imtag;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.servlet.http.HttpSession;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContextManager;
import jp.co.eldeto.system.datastore.utility.LoginUserProfile;
import jp.co.eldeto.system.javascript.ScriptRuntime;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.ImartTagType;
import jp.co.eldeto.system.javascript.imapi.JsUtil;
import jp.co.eldeto.system.javascript.imapi.exception.TagRuntimeException;
import jp.co.eldeto.system.jssp.utility.StringEscapeUtil;

public class ImartTagLoginUser implements ImartTagType {
	private static final String IMART_TAG_NAME = "loginUser";

	private static final String STYLE = "style";

	private static final String DATE = "date";

	private static final String LOCALE = "locale";

	private static final String CACHE = "cache";

	private static final String SEPARATOR = "separator";

	public String getTagName() {
		return IMART_TAG_NAME;
	}

	public String doTag(Scriptable oAttr, Scriptable oInner) {
		try {
			String style = getStringValue(oAttr, STYLE, "name");
			Date date = getDate(oAttr);
			Locale locale = getLocale(oAttr);
			// Only text equal to "true", ignoring case, turns caching on. Like every value read
			// through getStringValue, it is escaped before parsing.
			boolean cache = Boolean.valueOf(getStringValue(oAttr, CACHE, "false"));
			String separator = getStringValue(oAttr, SEPARATOR, "/");

			if ("name".equals(style)) {
				return StringEscapeUtil.doEscape(oAttr, getUserName(date, locale, cache));
			} else if ("code".equals(style)) {
				// The user code is returned without the escaping applied to every other style.
				return getUserCode();
			} else if ("attach".equals(style)) {
				return StringEscapeUtil.doEscape(oAttr, getMainDepartment(date, locale, cache, separator));
			} else if ("kana".equals(style)) {
				return StringEscapeUtil.doEscape(oAttr, getUserNameSyllabary(date, locale, cache));
			} else {
				return StringEscapeUtil.doEscape(oAttr, getUserName(date, locale, cache));
			}
		} catch(TagRuntimeException tre) {
			throw tre;
		} catch(Exception e) {
			throw new TagRuntimeException(IMART_TAG_NAME, e);
		}
	}

	private String getUserName(Date date, Locale locale, boolean cache) {
		String key = getSessionKey("name");
		if (cache) {
			// The session key does not include the date or locale. A cached name is kept for later
			// calls that pass a different date or locale, until a call with cache false removes
			// it.
			if (getSession().getAttribute(key) == null) {
				getSession().setAttribute(key, LoginUserProfile.getName(date, locale));
			}
			return (String) getSession().getAttribute(key);
		} else {
			// Turning caching off removes the stored value, so the next cached call fetches and
			// stores it again.
			if (getSession().getAttribute(key) != null) {
				getSession().removeAttribute(key);
			}
			return LoginUserProfile.getName(date, locale);
		}
	}

	private String getUserCode() {
		return LoginUserProfile.getCode();
	}

	private String getUserNameSyllabary(Date date, Locale locale, boolean cache) {
		String key = getSessionKey("name_syllabary");
		if (cache) {
			if (getSession().getAttribute(key) == null) {
				getSession().setAttribute(key, LoginUserProfile.getNameSyllabary(date, locale));
			}
			return (String) getSession().getAttribute(key);
		} else {
			if (getSession().getAttribute(key) != null) {
				getSession().removeAttribute(key);
			}
			return LoginUserProfile.getNameSyllabary(date, locale);
		}
	}

	private String getMainDepartment(Date date, Locale locale, boolean cache, String separator) {
		String key = getSessionKey("main_attach");
		if (cache) {
			if (getSession().getAttribute(key) == null) {
				// The separator is built into the cached text. A later cached tag with another
				// separator still gets the first one.
				getSession().setAttribute(key, LoginUserProfile.getMainAttachment(date, locale, separator));
			}
			return (String) getSession().getAttribute(key);
		} else {
			if (getSession().getAttribute(key) != null) {
				getSession().removeAttribute(key);
			}
			return LoginUserProfile.getMainAttachment(date, locale, separator);
		}
	}

	private String getSessionKey(String type) {
		return "jp.co.eldeto.session.login_user_" + type;
	}

	private HttpSession getSession() {
		return HTTPContextManager.getInstance().getCurrentContext().getSession();
	}

	private Date getDate(Scriptable oAttr) {
		Calendar calendar = Calendar.getInstance();
		// The current time is passed to toDate as the second argument when the date attribute is
		// converted. Milliseconds are left as they are.
		calendar.setTime(JsUtil.toDate(oAttr.get(DATE, null), new Date()));
		calendar.set(Calendar.HOUR, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		return calendar.getTime();
	}

	private Locale getLocale(Scriptable oAttr) {
		if (oAttr.has(LOCALE, null)) {
			// has() tells an absent attribute from a present one. A present value is converted to
			// its string form before LocaleUtil parses it.
			return LocaleUtil.toLocale(ScriptRuntime.toString(oAttr.get(LOCALE, null)));
		} else {
			return LoginUserProfile.getUserLocale();
		}
	}

	private String getStringValue(Scriptable oAttr, String key, String substitute) {
		if (oAttr.has(key, null)) {
			// Every value read here is escaped, style included, so the comparisons in doTag see
			// the escaped text.
			return StringEscapeUtil.doEscape(oAttr, ScriptRuntime.toString(oAttr.get(key, null)));
		} else {
			return substitute;
		}
	}
}
