package jp.co.eldeto.foundation.admin.account;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.eldeto.foundation.admin.account.model.AccountInfo;
import jp.co.eldeto.foundation.admin.account.model.AccountRoleInfo;
import jp.co.eldeto.foundation.admin.exception.AdminException;
import jp.co.eldeto.foundation.admin.tenant.TenantContext;
import jp.co.eldeto.foundation.security.account.Account;
import jp.co.eldeto.foundation.security.account.AccountManager;
import jp.co.eldeto.foundation.security.account.AccountRole;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.role.RoleManager;

/**
 * The accounts of the tenant (the current session's login group), kept by the platform's
 * {@link AccountManager} in the account store its access-security configuration names. The
 * account settings the platform's account has no field for (time zone, calendar, first day of
 * the week, date-time formats, themes) are kept as the account's "im_" attributes, as the
 * platform keeps its other per-account settings.
 */
public class AccountInfoManager {

	private static final String ATTR_TIME_ZONE_ID = "im_time_zone_id";
	private static final String ATTR_CALENDAR_ID = "im_calendar_id";
	private static final String ATTR_FIRST_DAY_OF_WEEK = "im_first_day_of_week";
	private static final String ATTR_DATE_TIME_FORMAT = "im_date_time_format.";
	private static final String ATTR_THEME_ID = "im_theme_id.";

	private AccountManager manager() throws AccessSecurityException {
		return new AccountManager(TenantContext.getLoginGroupId());
	}

	private static Account toAccount(AccountInfo info) {
		Account account = new Account(info.getUserCd());
		account.setPassword(info.getPassword());
		account.setValidStartDate(info.getValidStartDate());
		account.setValidEndDate(info.getValidEndDate());
		account.setLockDate(info.getLockDate());
		account.setLoginFailureCount(info.getLoginFailureCount());
		account.setLocale(info.getLocale());
		account.setEncoding(info.getEncoding());
		account.setDescription(info.getNotes());
		return account;
	}

	private static AccountInfo toAccountInfo(AccountManager manager, Account account)
			throws AccessSecurityException {
		if (account == null) {
			return null;
		}
		String userCd = account.getUserId();
		AccountInfo info = new AccountInfo(userCd);
		info.setPassword(account.getPassword());
		info.setValidStartDate(account.getValidStartDate());
		info.setValidEndDate(account.getValidEndDate());
		info.setLockDate(account.getLockDate());
		info.setLoginFailureCount(account.getLoginFailureCount());
		info.setLocale(account.getLocale());
		info.setEncoding(account.getEncoding());
		info.setNotes(account.getDescription());
		info.setTimeZoneId(manager.getAttribute(userCd, ATTR_TIME_ZONE_ID));
		info.setCalendarId(manager.getAttribute(userCd, ATTR_CALENDAR_ID));
		info.setFirstDayOfWeek(Integer.parseInt(manager.getAttribute(userCd, ATTR_FIRST_DAY_OF_WEEK, "-1")));
		info.setDateTimeFormats(readMap(manager, userCd, ATTR_DATE_TIME_FORMAT));
		info.setThemeIds(readMap(manager, userCd, ATTR_THEME_ID));
		return info;
	}

	private static Map<String, String> readMap(AccountManager manager, String userCd, String prefix)
			throws AccessSecurityException {
		Map<String, String> map = new HashMap<String, String>();
		for (String name : toList(manager.getAttributeNames(userCd))) {
			if (name.startsWith(prefix)) {
				map.put(name.substring(prefix.length()), manager.getAttribute(userCd, name));
			}
		}
		return map;
	}

	/** Stores the settings the platform's account has no field for; a null setting is removed. */
	private static void writeSettings(AccountManager manager, AccountInfo info) throws AccessSecurityException {
		String userCd = info.getUserCd();
		writeAttribute(manager, userCd, ATTR_TIME_ZONE_ID, info.getTimeZoneId());
		writeAttribute(manager, userCd, ATTR_CALENDAR_ID, info.getCalendarId());
		writeAttribute(manager, userCd, ATTR_FIRST_DAY_OF_WEEK,
				info.getFirstDayOfWeek() == -1 ? null : String.valueOf(info.getFirstDayOfWeek()));
		writeMap(manager, userCd, ATTR_DATE_TIME_FORMAT, info.getDateTimeFormats());
		writeMap(manager, userCd, ATTR_THEME_ID, info.getThemeIds());
	}

	private static void writeAttribute(AccountManager manager, String userCd, String name, String value)
			throws AccessSecurityException {
		if (value != null) {
			manager.setAttribute(userCd, name, value);
		} else if (manager.getAttribute(userCd, name) != null) {
			manager.deleteAttribute(userCd, name);
		}
	}

	private static void writeMap(AccountManager manager, String userCd, String prefix, Map<String, String> map)
			throws AccessSecurityException {
		for (String name : toList(manager.getAttributeNames(userCd))) {
			if (name.startsWith(prefix)) {
				manager.deleteAttribute(userCd, name);
			}
		}
		if (map != null) {
			for (Map.Entry<String, String> entry : map.entrySet()) {
				manager.setAttribute(userCd, prefix + entry.getKey(), entry.getValue());
			}
		}
	}

	private static List<AccountInfo> toAccountInfos(AccountManager manager, Account[] accounts)
			throws AccessSecurityException {
		List<AccountInfo> list = new ArrayList<AccountInfo>();
		for (Account account : accounts) {
			list.add(toAccountInfo(manager, account));
		}
		return list;
	}

	private static AccountRole toAccountRole(AccountRoleInfo info) {
		AccountRole role = new AccountRole(info.getRoleId());
		role.setRoleValidStartDate(info.getRoleValidStartDate());
		role.setRoleValidEndDate(info.getRoleValidEndDate());
		return role;
	}

	private static List<AccountRoleInfo> toAccountRoleInfos(AccountRole[] roles) {
		List<AccountRoleInfo> list = new ArrayList<AccountRoleInfo>();
		for (AccountRole role : roles) {
			AccountRoleInfo info = new AccountRoleInfo(role.getRoleId());
			info.setRoleValidStartDate(role.getRoleValidStartDate());
			info.setRoleValidEndDate(role.getRoleValidEndDate());
			list.add(info);
		}
		return list;
	}

	/** The count entries from index start (0 for the first). */
	private static <T> List<T> range(List<T> list, int start, int count) {
		int from = Math.min(Math.max(start, 0), list.size());
		int to = Math.min(from + Math.max(count, 0), list.size());
		return new ArrayList<T>(list.subList(from, to));
	}

	/** the values as a list; none for null (an accessor that keeps no attributes answers null) */
	private static List<String> toList(String[] values) {
		return values == null ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(values));
	}

	public void addAccountInfo(AccountInfo accountInfo) throws AdminException {
		try {
			AccountManager manager = manager();
			manager.addAccount(toAccount(accountInfo));
			writeSettings(manager, accountInfo);
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public void addAccountRoleInfo(String userCd, AccountRoleInfo accountRoleInfo) throws AdminException {
		try {
			manager().addAccountRole(userCd, toAccountRole(accountRoleInfo));
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public boolean contains(String userCd) throws AdminException {
		try {
			return manager().contains(userCd);
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public void deleteAccountInfo(String userCd) throws AdminException {
		try {
			manager().deleteAccount(userCd);
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public void deleteAccountInfos() throws AdminException {
		try {
			manager().deleteAccounts();
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public void deleteAccountRoleInfo(String userCd, String roleId) throws AdminException {
		try {
			manager().deleteAccountRole(userCd, roleId);
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public void deleteAccountRoleInfos(String userCd) throws AdminException {
		try {
			manager().deleteAccountRoles(userCd);
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public void deleteAttribute(String userCd, String name) throws AdminException {
		try {
			manager().deleteAttribute(userCd, name);
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public void deleteAttributes(String userCd) throws AdminException {
		try {
			AccountManager manager = manager();
			for (String name : toList(manager.getAttributeNames(userCd))) {
				manager.deleteAttribute(userCd, name);
			}
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public AccountInfo getAccountInfo(String userCd) throws AdminException {
		try {
			AccountManager manager = manager();
			return toAccountInfo(manager, manager.getAccount(userCd));
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public int getAccountInfoCount() throws AdminException {
		try {
			return manager().count();
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public List<AccountInfo> getAccountInfos() throws AdminException {
		try {
			AccountManager manager = manager();
			return toAccountInfos(manager, manager.getAccounts());
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public List<AccountInfo> getAccountInfos(int start, int count) throws AdminException {
		return range(getAccountInfos(), start, count);
	}

	public List<AccountInfo> getAccountInfosByUserCds(String[] userCds) throws AdminException {
		try {
			AccountManager manager = manager();
			return toAccountInfos(manager, manager.getAccountsByUserIds(userCds));
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public List<String> getAccountRoleIds(String userCd) throws AdminException {
		try {
			return toList(manager().getAccountRoleIds(userCd));
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	/** The roles the account holds on the date. */
	public List<String> getAccountRoleIds(String userCd, Date date) throws AdminException {
		List<String> roleIds = new ArrayList<String>();
		for (AccountRoleInfo info : getAccountRoleInfos(userCd, date)) {
			roleIds.add(info.getRoleId());
		}
		return roleIds;
	}

	/** The roles the account holds on the date and every role below them. */
	public List<String> getAccountRoleIdsRecursively(String userCd, Date date) throws AdminException {
		try {
			RoleManager roleManager = new RoleManager(TenantContext.getLoginGroupId());
			Set<String> roleIds = new LinkedHashSet<String>();
			for (String roleId : getAccountRoleIds(userCd, date)) {
				roleIds.add(roleId);
				roleIds.addAll(Arrays.asList(roleManager.getAllSubRoleIds(roleId)));
			}
			return new ArrayList<String>(roleIds);
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public List<AccountRoleInfo> getAccountRoleInfos(String userCd) throws AdminException {
		try {
			return toAccountRoleInfos(manager().getAccountRoles(userCd));
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public List<AccountRoleInfo> getAccountRoleInfos(String userCd, Date date) throws AdminException {
		try {
			return toAccountRoleInfos(manager().getAccountRoles(userCd, date));
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public String getAttribute(String userCd, String name) throws AdminException {
		try {
			return manager().getAttribute(userCd, name);
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public String getAttribute(String userCd, String name, String defaultValue) throws AdminException {
		try {
			return manager().getAttribute(userCd, name, defaultValue);
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public List<String> getAttributeNames(String userCd) throws AdminException {
		try {
			return toList(manager().getAttributeNames(userCd));
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public List<String> getUserCds() throws AdminException {
		try {
			return toList(manager().getUserIds());
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public List<String> getUserCdsByAccountRoleId(String roleId) throws AdminException {
		try {
			return toList(manager().getUserIdsByAccountRole(roleId));
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public List<String> getUserCdsByAttribute(String key, String value) throws AdminException {
		try {
			return toList(manager().getUserIdsByAttribute(key, value));
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	/** The accounts holding the role, or a role above it, on the date. */
	public List<String> getUserCdsByRoleId(String roleId, Date date) throws AdminException {
		try {
			return toList(manager().getUserIdsByRole(roleId, date));
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public boolean isUpdate(Date date) throws AdminException {
		try {
			return manager().isUpdate(date);
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public List<AccountInfo> searchAccountInfos(String userCd) throws AdminException {
		try {
			AccountManager manager = manager();
			return toAccountInfos(manager, manager.searchAccounts(userCd));
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public List<AccountInfo> searchAccountInfos(String userCd, int start, int count) throws AdminException {
		return range(searchAccountInfos(userCd), start, count);
	}

	public void setAttribute(String userCd, String name, String value) throws AdminException {
		try {
			manager().setAttribute(userCd, name, value);
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public void updateAccountInfo(AccountInfo accountInfo) throws AdminException {
		try {
			AccountManager manager = manager();
			manager.updateAccount(toAccount(accountInfo));
			writeSettings(manager, accountInfo);
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}

	public void updateAccountRoleInfo(String userCd, AccountRoleInfo accountRoleInfo) throws AdminException {
		try {
			manager().updateAccountRole(userCd, toAccountRole(accountRoleInfo));
		} catch (AccessSecurityException e) {
			throw new AdminException(e);
		}
	}
}
