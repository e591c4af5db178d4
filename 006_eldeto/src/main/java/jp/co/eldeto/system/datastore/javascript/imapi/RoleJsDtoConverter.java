/*
 * Converts Role objects between their Java and script forms. toRole copies four string fields,
 * each validated when present. It then reads a displayName object whose keys are locale strings.
 * toScriptable writes the same fields and the same displayName shape back, and toNativeArray
 * applies toScriptable to each element of an array. On the Java-to-script side, a null Role or a
 * null array gives null.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import java.util.Locale;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.security.role.Role;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.JsUtil;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

/**
 * ロールマスタ TData.<br>
 */
public class RoleJsDtoConverter {
    /** ロールID */
    public static final String ROLE_ID = "roleId";
    /** ロール名称 */
    public static final String ROLE_NAME = "roleName";
    /** カテゴリ */
    public static final String CATEGORY = "category";
    /** 説明文 */
    public static final String DESCRIPTION = "description";
    /** ロール表示名称 */
    public static final String DISPLAY_NAME = "displayName";

    /**
     * Scriptableオブジェクトを<b>Role</b>へ変換します。<br>
     *
     * @param object Scriptableオブジェクト
     * @return <b>Role</b>オブジェクト
     * @throws JsDtoConvertException Scriptableオブジェクトの値がDtoに変換できない場合にスローされます。
     */
    public static Role toRole(Scriptable object) throws JsDtoConvertException {
        Role dto = new Role();

        // Every plain field is optional; a field that is present must pass validStringType before
        // it is copied.
        if (object.has(ROLE_ID, null)) {
            Object value = object.get(ROLE_ID, null);
            JsDtoConverterUtil.validStringType(ROLE_ID, value);
            dto.setRoleId(JsUtil.toString(value));
        }
        if (object.has(ROLE_NAME, null)) {
            Object value = object.get(ROLE_NAME, null);
            JsDtoConverterUtil.validStringType(ROLE_NAME, value);
            dto.setRoleName(JsUtil.toString(value));
        }
        if (object.has(CATEGORY, null)) {
            Object value = object.get(CATEGORY, null);
            JsDtoConverterUtil.validStringType(CATEGORY, value);
            dto.setCategory(JsUtil.toString(value));
        }
        if (object.has(DESCRIPTION, null)) {
            Object value = object.get(DESCRIPTION, null);
            JsDtoConverterUtil.validStringType(DESCRIPTION, value);
            dto.setDescription(JsUtil.toString(value));
        }

        // displayName is optional, and when JsUtil.toObject yields null no display names are set.
        Scriptable displayName = JsUtil.toObject(object.get(DISPLAY_NAME, null));
        if (displayName != null) {
            Object[] displayNameLocales = displayName.getIds();
            for (int i = 0; i < displayNameLocales.length; i++) {
                // Only string ids are treated as locale keys; any other kind of id is skipped.
                if (displayNameLocales[i] instanceof String) {
                    Locale locale = LocaleUtil.toLocale((String) displayNameLocales[i]);
                    // A key that LocaleUtil.toLocale cannot turn into a Locale is skipped silently
                    // instead of raising an error.
                    if (locale != null) {
                        // Unlike the plain fields, display name values are not type-checked and go
                        // straight through JsUtil.toString.
                        dto.setDisplayName(locale, JsUtil.toString(displayName.get((String) displayNameLocales[i],
                                null)));
                    }
                }
            }
        }

        return dto;
    }

    /**
     * <b>Role</b>オブジェクトの配列をNativeArrayへ変換します。<br>
     *
     * @param dtos <b>Role</b>オブジェクトの配列
     * @return NativeArray
     * @throws JsDtoConvertException <b>Role</b>オブジェクトの配列の値がjsオブジェクトに変換できない場合にスローされます。
     */
    public static NativeArray toNativeArray(Role[] dtos) throws JsDtoConvertException {
        // A null input array gives null here, not an empty array.
        if (dtos == null) {
            return null;
        }

        NativeArray arry = RuntimeObject.newArrayInstance(0);
        for (int i = 0; i < dtos.length; i++) {
            // Each element goes through toScriptable, so a null Role becomes a null entry at the
            // same index.
            arry.put(i, arry, toScriptable(dtos[i]));
        }

        return arry;
    }

    /**
     * <b>Role</b>オブジェクトをScriptableオブジェクトへ変換します。<br>
     *
     * @param dto <b>Role</b>オブジェクト
     * @return ScriptableオブジェクトをjsOBジェクトへ変換します。
     * @throws JsDtoConvertException <b>Role</b>オブジェクトの値がjsオブジェクトに変換できない場合にスローされます。
     */
    public static Scriptable toScriptable(Role dto) throws JsDtoConvertException {
        // A null Role maps to null rather than to an empty object.
        if (dto == null) {
            return null;
        }

        Scriptable object = new ValueObject();

        object.put(ROLE_ID, object, dto.getRoleId());
        object.put(ROLE_NAME, object, dto.getRoleName());
        object.put(CATEGORY, object, dto.getCategory());
        object.put(DESCRIPTION, object, dto.getDescription());

        // getLocales must return an array, because its length is read directly; an empty array
        // yields an empty displayName object.
        Locale[] locales = dto.getLocales();
        Scriptable displayName = new ValueObject();
        for (int i = 0; i < locales.length; i++) {
            // Display names are written under displayName keyed by locale string, mirroring the
            // shape that toRole reads.
            displayName.put(locales[i].toString(), displayName, dto.getDisplayName(locales[i]));
        }
        // The displayName object is always attached, even when it has no entries.
        object.put(DISPLAY_NAME, object, displayName);

        return object;
    }
}
