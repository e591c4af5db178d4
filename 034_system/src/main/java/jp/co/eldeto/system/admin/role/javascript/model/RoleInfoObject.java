/*
 * Converts role information between a JavaScript object and the Java RoleInfo model in both
 * directions. createRoleInfo reads the category, displayName, notes, roleId and roleName
 * properties from a Scriptable, treating displayName as a map from locale-id strings to names.
 * createRoleInfoObject goes the other way. It defines the same five properties on a new
 * RoleInfoObject, with the per-locale names gathered into a ValueObject by getDisplayName.
 */
package jp.co.eldeto.system.admin.role.javascript.model;

import java.util.Arrays;
import java.util.Locale;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.admin.role.model.RoleInfo;
import jp.co.eldeto.system.admin.AbstractModelObject;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.imapi.JsUtil;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

/**
 * IMAPIRoleInfoオブジェクトと、Javaオブジェクトを相互変換するクラスです。
 */
public class RoleInfoObject extends AbstractModelObject {

	/** SerialUID */
	private static final long serialVersionUID = 512050199130328840L;

	// プロパティ名
	private static final String CATEGORY = "category";
	private static final String NOTES = "notes";
	private static final String DISPLAY_NAME = "displayName";
	private static final String ROLE_ID = "roleId";
	private static final String ROLE_NAME = "roleName";
	/**
	 * Attribute value passed to every defineProperty call in this class, so all defined properties
	 * get identical attributes.
	 */
	private static final int MASK = 0;

	/**
	 * IMAPIRoleInfoオブジェクトを、ロール情報(RoleInfo)に変換します。<br>
	 * @param object IMAPIRoleInfoオブジェクト
	 * @return ロール情報(RoleInfo)<br>
	 * 			引数がnullの場合、nullを返します。
	 */
	public static RoleInfo createRoleInfo(Scriptable object) {
		// A null object yields null; any non-null object yields a RoleInfo, even one with none of
		// the expected properties.
		if(object == null) return null;
		RoleInfo roleInfo = new RoleInfo(null);
		roleInfo.setCategory(JsUtil.toString(getPropertyForScriptable(object, CATEGORY)));

		// ロケールのキーが何者かわからないため、ロケールをまわしてキーに変換
		Scriptable displayName = JsUtil.toObject(getPropertyForScriptable(object, DISPLAY_NAME));
		// The per-locale names are read only when displayName converts to an object; otherwise the
		// RoleInfo gets no display names at all.
		if(displayName != null) {
			for (Object localeId : displayName.getIds()) {
				// Ids that are not strings, or strings that LocaleUtil.toLocale cannot turn into a
				// Locale, are skipped silently instead of failing the conversion.
				if (localeId instanceof String) {
					Locale locale = LocaleUtil.toLocale((String)localeId);
					if (locale != null) {
						String value = JsUtil.toString(displayName.get((String)localeId, null));
						roleInfo.setDisplayName(locale, value);
					}
				}
			}
		}
		roleInfo.setNotes(JsUtil.toString(getPropertyForScriptable(object, NOTES)));
		roleInfo.setRoleId(JsUtil.toString(getPropertyForScriptable(object, ROLE_ID)));
		roleInfo.setRoleName(JsUtil.toString(getPropertyForScriptable(object, ROLE_NAME)));
		return roleInfo;
	}

	/**
	 * ロール情報(RoleInfo)を、IMAPIRoleInfoオブジェクトに変換します。<br>
	 * @param scope ファンクションもしくは配列などのクラススコープ
	 * @param roleInfo ロール情報(RoleInfo)
	 * @return IMAPIRoleInfoオブジェクト<br>
	 * 			引数がnullの場合、nullを返します。
	 */
	public static Object createRoleInfoObject(Scriptable scope, RoleInfo roleInfo) {
		// A null RoleInfo yields null rather than an empty object.
		if(roleInfo == null) return null;
		// Built as a RoleInfoObject so the result reports the script class name "RoleInfo".
		ScriptableObject object = new RoleInfoObject();
		object.defineProperty(ROLE_ID,
				convertJs(scope, roleInfo.getRoleId()), MASK);
		object.defineProperty(ROLE_NAME,
				convertJs(scope, roleInfo.getRoleName()), MASK);
		object.defineProperty(CATEGORY,
				convertJs(scope, roleInfo.getCategory()), MASK);
		// displayName is not passed through convertJs: it is either the ValueObject from
		// getDisplayName or null when there are no locales.
		object.defineProperty(DISPLAY_NAME, getDisplayName(roleInfo), MASK);
		object.defineProperty(NOTES,
				convertJs(scope, roleInfo.getNotes()), MASK);

		return object;
	}

	/**
	 * ロール情報のロケール別表示名をValueObjectに変換します
	 * @param roleInfo ロール情報(RoleInfo)
	 * @return ValueObject<br>
	 * 			ロケールがnullもしくは0件の場合、nullを返します。
	 */
	private static ScriptableObject getDisplayName(RoleInfo roleInfo) {
		// A null or zero-length locale array gives null, so the displayName property is then
		// defined with a null value rather than an empty object.
		if (roleInfo.getLocales() == null || Arrays.asList(roleInfo.getLocales()).isEmpty()) return null;
		ScriptableObject object = new ValueObject();
		for (Locale key : roleInfo.getLocales()) {
			// Each Locale's toString becomes the property key, so Locale.JAPAN produces the key
			// "ja_JP", and its display name is the value.
			object.defineProperty(key.toString(), roleInfo.getDisplayName(key), MASK);
		}
		return object;
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.javascript.Scriptable#getClassName()
	 */
	@Override
	public String getClassName() {
		return "RoleInfo";
	}
}
