package jp.co.eldeto.foundation.security.permission;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.foundation.database.DatabaseManager;
import jp.co.eldeto.foundation.security.account.AccountManager;
import jp.co.eldeto.foundation.security.account.AccountRole;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;

/**
 * The category "account-role" of AccountManager.getRoleIds: the ids of the roles an account holds on a date, read from
 * the accounts' own store. The infos are the user id and the date as DatabaseManager.dateToString writes it.
 */
public class AccountRolePermissionSelector implements PermissionSelector {

	public void init(Map param) {

	}

	public Collection doSelection(String groupId, String[] accessPathList)
			throws AccessSecurityException {

		AccountRole[] roles = new AccountManager(groupId).getAccountRoles(accessPathList[0],
				DatabaseManager.getInstance().stringToDate(accessPathList[1]));
		List roleIds = new ArrayList();
		for (int i = 0; i < roles.length; i++) {
			roleIds.add(roles[i].getRoleId());
		}
		return roleIds;

	}

}
