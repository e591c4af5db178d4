/*
 * Decides whether a user may use a shortcut by calling a script function named isAllowUser. The
 * validation parameter is split at its first comma: the text before it goes to Content to obtain a
 * script scope, and the rest becomes an extra string argument. The shortcut's fields are copied
 * into a script object for the function to inspect. Any failure while loading or calling the
 * script surfaces as AccessSecurityException.
 */
package jp.co.eldeto.foundation.security.shortcut;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.system.display.Content;
import jp.co.eldeto.system.display.ScriptScope;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.JsUtil;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

public class ScriptShortCutValidator implements ShortCutValidator {
	private static final String URL_ID = "url";
	private static final String URL_PARAMS_ID = "urlParams";

	private static final String ALLOW_USERS_ID = "allowUsers";

	private static final String IS_AUTH_ID = "isAuth";

	private static final String VALIDATION_CODE_ID = "validationCode";

	private static final String VALIDATION_PARAM_ID = "validationParam";

	private static final String VALID_END_DATE_ID = "validEndDate";

	private static final String VALIDATOR_METHOD = "isAllowUser";

	public boolean isAllowUser(String groupId, ShortCutInfo shortcutInfo, String userId) throws AccessSecurityException {
		// Limit 2 splits only at the first comma, so "a,b,c" gives ["a", "b,c"] and later commas
		// stay in the extra argument.
		String[] params = shortcutInfo.getValidationParam().split(",", 2);

		// An empty validation parameter, or one starting with a comma, denies access without
		// running any script.
		if (params[0].length() <= 0) return false;

		String param = jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;

		if (params.length == 2) {
			param = params[1];
		}

		try {
			ScriptScope scope = new Content(params[0]).getScope();
			Function isAllowUserFunc = (Function)(scope.get(VALIDATOR_METHOD, scope));

			Scriptable shortCut = this.toShortCutInfoObject(shortcutInfo);

			// The arguments are group id, shortcut object, user id and extra parameter, in that
			// order; the result is read as a boolean with false as the fallback.
			Object obj = isAllowUserFunc.call(Context.enter(), scope, scope, new Object[] { groupId, shortCut, userId, param });

			if (JsUtil.toBoolean(obj, false)) {
				return true;
			}

			return false;
		} catch (Exception e) {
			// This also covers a ClassCastException when isAllowUser is not a function; the cause
			// is kept.
			throw new AccessSecurityException(e.getMessage(), e);
		}
	}

	/**
	 * Returns null for null input or if any step throws, so the script may receive null as its
	 * shortcut argument.
	 */
	private Scriptable toShortCutInfoObject(ShortCutInfo shortCutInfo) {

		try {
			if (shortCutInfo == null) return null;

			Map map = new HashMap();
			map.put(URL_ID, shortCutInfo.getUrl());
			String[] urlParamKeys = shortCutInfo.getUrlParamKeys();

			Map urlParamMap = new HashMap();

			for (int i = 0; i < urlParamKeys.length; i++) {
				if (urlParamKeys[i].toString() != null) {
					urlParamMap.put(urlParamKeys[i].toString(), shortCutInfo.getUrlParam(urlParamKeys[i].toString()));
				}
			}

			map.put(URL_PARAMS_ID, new ValueObject(urlParamMap));
			map.put(
				ALLOW_USERS_ID,
				(shortCutInfo.getAllowsUsers() != null ? RuntimeObject.newArrayInstance(shortCutInfo.getAllowsUsers()) : RuntimeObject
						.newArrayInstance()));
			map.put(IS_AUTH_ID, new Boolean(shortCutInfo.isAuth()));

			map.put(VALIDATION_CODE_ID, shortCutInfo.getValidationCode());
			map.put(VALIDATION_PARAM_ID, shortCutInfo.getValidationParam());

			map.put(VALID_END_DATE_ID, (shortCutInfo.getValidEndDate() != null ? RuntimeObject
					.newDate(shortCutInfo.getValidEndDate().getTime()) : null));

			return new ValueObject(map);
		} catch (Exception e) {
			return null;
		}
	}
}
