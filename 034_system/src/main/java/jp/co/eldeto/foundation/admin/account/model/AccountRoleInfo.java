package jp.co.eldeto.foundation.admin.account.model;

import java.io.Serializable;
import java.util.Date;

/**
 * A role given to an account, with the dates between which the account holds it (null: no bound).
 */
public class AccountRoleInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String roleId;
	private Date roleValidStartDate;
	private Date roleValidEndDate;

	/**
	 * Only the role ID is fixed at creation; both dates start null, so a new holding has no start
	 * or end bound until one is set.
	 */
	public AccountRoleInfo(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleId() {
		return roleId;
	}

	public Date getRoleValidStartDate() {
		return roleValidStartDate;
	}

	public void setRoleValidStartDate(Date roleValidStartDate) {
		this.roleValidStartDate = roleValidStartDate;
	}

	public Date getRoleValidEndDate() {
		return roleValidEndDate;
	}

	public void setRoleValidEndDate(Date roleValidEndDate) {
		this.roleValidEndDate = roleValidEndDate;
	}
}
