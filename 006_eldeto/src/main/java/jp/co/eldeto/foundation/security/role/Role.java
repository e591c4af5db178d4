package jp.co.eldeto.foundation.security.role;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.system.security.IdentifierManager;

/**
 * ロールを表すクラスです。
 */
public class Role implements Serializable {

    /**
     * カテゴリです。
     */
    private String category = StringUtil.EMPTY_STRING;

    /**
     * 説明です。
     */
    private String description = StringUtil.EMPTY_STRING;

    /**
     * ロールの表示名です。<br/>
     * KEY:{@link Locale}
     */
    private Map displayName = new HashMap();

    /**
     * ロールIDです。
     */
    private String roleId = StringUtil.EMPTY_STRING;

    /**
     * ロール名です。
     */
    private String roleName = StringUtil.EMPTY_STRING;

    /**
     * コンストラクタです。ロールIDを自動的に発行します。 <br/>
     * 
     * ロールIDはIdentifierManagerを使用して発行されます。
     */
    public Role() {
        // Only the ID is issued here; the role name stays the empty string until it is set.
        setRoleId(IdentifierManager.getInstance().getIdentifier());
    }

    /**
     * コンストラクタです。
     * 
     * ロールIDを設定します。また、ロール名とロールIDを同じものをして設定します。
     * 
     * @param roleId ロールID
     */
    public Role(String roleId) {
        // The role name defaults to the ID, so getRoleName() equals getRoleId() until it is
        // changed.
        setRoleId(roleId);
        setRoleName(roleId);
    }

    /**
     * コンストラクタです。
     * 
     * @param roleId ロールID
     * @param roleName ロール名
     * @throws IOException IO例外
     */
    public Role(String roleId, String roleName) throws IOException {
        setRoleId(roleId);
        setRoleName(roleName);
    }

    /*
     * (非 Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object role) {
        // This is the identity check, a shortcut for comparing the same instance.
        if (super.equals(role))
            return true;

        if (role instanceof Role) {
            // Equality rests on roleId alone, so roles with the same ID but different names,
            // categories or display names are equal. roleId is never null because setRoleId turns
            // null into the empty string.
            return getRoleId().equals(((Role)role).getRoleId());
        }
        return false;
    }

    /**
     * カテゴリを取得します。
     * 
     * @return カテゴリ
     */
    public String getCategory() {
        return category;
    }

    /**
     * 説明を取得します。
     * 
     * @return ロールの説明
     */
    public String getDescription() {
        return description;
    }

    /**
     * ロールに設定された表示名を取得します。
     * 
     * @param locale ロケール
     * @return 表示名
     */
    public String getDisplayName(Locale locale) {
        // An unset locale gives the empty string, not null. A null stored name is also saved as
        // the empty string, so the two cases look the same to callers.
        Object obj = displayName.get(locale);
        if (obj == null) {
            return StringUtil.EMPTY_STRING;
        }
        return (String)obj;
    }

    /**
     * 設定されたロールの表示名のロケールの一覧を取得します。
     * 
     * @return Localeの配列
     */
    public Locale[] getLocales() {
        // Only setDisplayName adds keys, and only non-null Locales, so the cast to Locale[] holds.
        // The order follows HashMap iteration and is not fixed.
        return (Locale[])displayName.keySet().toArray(new Locale[displayName.keySet().size()]);
    }

    /**
     * ロールIDを取得します。
     * 
     * @return ロールID
     */
    public String getRoleId() {
        return roleId;
    }

    /**
     * ロールの名前を取得します。
     * 
     * @return ロールの名前
     */
    public String getRoleName() {
        return roleName;
    }

    /*
     * (非 Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // This must stay in line with equals. Changing roleId while the role sits in a hash
        // collection makes it unreachable there.
        return getRoleId().hashCode();
    }

    /**
     * カテゴリを設定します。
     * 
     * @param category カテゴリ
     */
    public void setCategory(String category) {
        // Null is stored as the empty string, so the getters never return null.
        if (category == null) {
            category = StringUtil.EMPTY_STRING;
        }
        this.category = category;
    }

    /**
     * 説明を設定します。
     * 
     * @param description 説明
     */
    public void setDescription(String description) {
        if (description == null) {
            description = StringUtil.EMPTY_STRING;
        }
        this.description = description;
    }

    /**
     * 表示名を設定します。 <br/>
     * <p>
     * ロケールが存在しなかった場合、新規に設定されます。<br/>
     * 既に対象ロケールが設定されていた場合は上書きされます。<br/>
     * 
     * @param locale ロケール
     * @param displayName ロケール表示名
     */
    public void setDisplayName(Locale locale, String displayName) {
        // A null locale is ignored without error.
        if (locale != null) {
            if (displayName == null) {
                displayName = StringUtil.EMPTY_STRING;
            }
            this.displayName.put(locale, displayName);
        }
    }

    /**
     * 表示名を削除します。
     * 
     * @param locale ロケール
     */
    public void removeDisplayName(Locale locale) {
        if (locale != null) {
            displayName.remove(locale);
        }
    }

    /**
     * ロールIDを設定します。
     * 
     * @param roleId ロールID
     */
    public void setRoleId(String roleId) {
        if (roleId == null) {
            roleId = StringUtil.EMPTY_STRING;
        }
        this.roleId = roleId;
    }

    /**
     * ロール名を設定します。
     * 
     * @param name ロール名
     */
    public void setRoleName(String name) {
        if (name == null) {
            name = StringUtil.EMPTY_STRING;
        }
        roleName = name;
    }
}
