/*
 * Holds one role assignment for an account: a role ID plus a validity window that starts at
 * DateUtil's minimum date and ends at its maximum. The date setters turn null into those same
 * bounds, so passing null restores the open window. The start date is cut down to its date part,
 * while the end date is stored exactly as given. copy() builds a new instance through the public
 * constructor and the date setters.
 */
package jp.co.eldeto.foundation.security.account;

import java.io.Serializable;
import java.util.Date;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.common.platform.util.DateUtil;

/**
 * アカウント情報ロール管理情報VOクラス<br>
 */
public class AccountRole implements Serializable {

    private String roleId = StringUtil.EMPTY_STRING;

    private Date roleValidEndDate = DateUtil.getMaxDate();

    private Date roleValidStartDate = DateUtil.getMinDate();

    /**
     * コンストラクタ<br>
     */
    private AccountRole() {

    }

    /**
     * コンストラクタ(構築)<br>
     * @param roleId ロールID
     */
    public AccountRole(String roleId) {

        super();
        // Assigned directly rather than through setRoleId, so a null argument stays null instead
        // of becoming the empty string.
        this.roleId = roleId;
    }

    /**
     * オブジェクトを複製して返します。<br>
     *
     * @return オブジェクト複製
     */
    AccountRole copy() {
        AccountRole copy = new AccountRole(this.roleId);
        copy.setRoleValidStartDate(this.roleValidStartDate);
        // The end-date setter stores the given object, so the copy shares this Date instance with
        // the original.
        copy.setRoleValidEndDate(this.roleValidEndDate);
        return copy;
    }

    /**
     * ロールIDを取得します<br>
     * これは変更できない<br>
     *
     * @return ロールID
     */
    public String getRoleId() {

        return roleId;
    }

    /**
     * ロールの有効期限日付を取得します。
     *
     * @return 有効期限日付
     */
    public Date getRoleValidEndDate() {

        return roleValidEndDate;
    }

    /**
     * ロールの有効開始日付を取得します。
     *
     * @return 有効開始日付
     */
    public Date getRoleValidStartDate() {

        return roleValidStartDate;
    }

    /**
     * ロールIDを設定します<br>
     *
     * @param roleId ロールID
     */
    protected void setRoleId(String roleId) {

    	if (roleId == null) {
    		roleId = StringUtil.EMPTY_STRING;
    	}
        this.roleId = roleId;
    }

    /**
     * ロールの有効期限日付を設定します。nullの場合は最大日付を設定します。
     *
     * @param roleValidEndDate 有効期限日付
     */
    public void setRoleValidEndDate(Date roleValidEndDate) {

        if (roleValidEndDate != null) {
            this.roleValidEndDate = roleValidEndDate;
        }
        else {
            // Null means no end limit, so the window is reopened to the maximum date.
            this.roleValidEndDate = DateUtil.getMaxDate();
        }
    }

    /**
     * ロールの有効開始日付を日付部分のみで設定します。nullの場合は最小日付を設定します。
     *
     * @param roleValidStartDate 有効開始日付
     */
    public void setRoleValidStartDate(Date roleValidStartDate) {

        if (roleValidStartDate != null) {
            // Only the start date is trimmed to its date part; the end date keeps its time of day.
            this.roleValidStartDate = DateUtil.convertOnlyDate(roleValidStartDate);
        }
        else {
            this.roleValidStartDate = DateUtil.getMinDate();
        }
    }
}
