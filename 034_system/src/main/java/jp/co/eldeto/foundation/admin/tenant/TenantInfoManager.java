package jp.co.eldeto.foundation.admin.tenant;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.foundation.admin.exception.AdminException;
import jp.co.eldeto.foundation.admin.tenant.model.TenantInfo;
import jp.co.eldeto.foundation.security.group.LoginGroup;
import jp.co.eldeto.foundation.security.group.LoginGroupManager;
import jp.co.eldeto.foundation.service.client.information.core.TreasureData;

/**
 * The settings of the tenant (the current session's login group). Locale, encoding and the
 * account lock rules are the login group's own, kept by the platform's {@link LoginGroupManager};
 * the settings the login group has no field for (time zone, calendar, first day of the week,
 * date-time formats, themes, home URL, e-mail address) are kept in the platform's permanent
 * store ({@link TreasureData}, domain "im-tenant", one record per login group).
 */
public class TenantInfoManager {

	/** the permanent-store domain of the tenants' own settings */
	static final String TENANT_DOMAIN = "im-tenant";

	/**
	 * Keys within the tenant's record. AdministratorManager writes "administrator.timeZoneId" into
	 * the same record, so new keys here must not take that name.
	 */
	private static final String TIME_ZONE_ID = "timeZoneId";
	private static final String CALENDAR_ID = "calendarId";
	private static final String FIRST_DAY_OF_WEEK = "firstDayOfWeek";
	private static final String DATE_TIME_FORMATS = "dateTimeFormats";
	private static final String THEME_IDS = "themeIds";
	private static final String HOME_URL = "homeUrl";
	private static final String EMAIL_ADDRESS = "emailAddress";

	public TenantInfo getTenantInfo() throws AdminException {
		try {
			String groupId = TenantContext.getLoginGroupId();
			LoginGroup loginGroup = LoginGroupManager.getInstance().getLoginGroup(groupId);
			if (loginGroup == null) {
				throw new AdminException("login group not found: " + groupId);
			}
			TenantInfo tenant = new TenantInfo();
			tenant.setLocale(loginGroup.getLocale());
			tenant.setEncoding(loginGroup.getEncoding());
			tenant.setLockCount(loginGroup.getLockCount());
			tenant.setLockTerm(loginGroup.getLockTerm());

			TreasureData store = new TreasureData(TENANT_DOMAIN, groupId);
			tenant.setTimeZoneId((String) store.get(TIME_ZONE_ID));
			tenant.setCalendarId((String) store.get(CALENDAR_ID));
			Integer firstDayOfWeek = (Integer) store.get(FIRST_DAY_OF_WEEK);
			// -1 marks an unset first day of the week. updateTenantInfo stores it back as the
			// Integer -1, so an unset value survives a read-then-update round trip.
			tenant.setFirstDayOfWeek(firstDayOfWeek == null ? -1 : firstDayOfWeek.intValue());
			// Either map is null when it was never stored.
			tenant.setDateTimeFormats(readMap(store, DATE_TIME_FORMATS));
			tenant.setThemeIds(readMap(store, THEME_IDS));
			tenant.setHomeUrl((String) store.get(HOME_URL));
			tenant.setEmailAddress((String) store.get(EMAIL_ADDRESS));
			return tenant;
		} catch (Exception e) {
			throw e instanceof AdminException ? (AdminException) e : new AdminException(e);
		}
	}

	/**
	 * @param isFill whether to add the services' installation details; the tenant information kept
	 *        here carries none, so both answers are the same
	 */
	public TenantInfo getTenantInfo(boolean isFill) throws AdminException {
		return getTenantInfo();
	}

	public void updateTenantInfo(TenantInfo tenantInfo) throws AdminException {
		try {
			String groupId = TenantContext.getLoginGroupId();
			LoginGroupManager loginGroupManager = LoginGroupManager.getInstance();
			LoginGroup loginGroup = loginGroupManager.getLoginGroup(groupId);
			if (loginGroup == null) {
				throw new AdminException("login group not found: " + groupId);
			}
			// Every setting is overwritten, nulls and zeros included. Unlike updateAdministrator,
			// a partly filled TenantInfo clears the settings it leaves empty.
			loginGroup.setLocale(tenantInfo.getLocale());
			loginGroup.setEncoding(tenantInfo.getEncoding());
			loginGroup.setLockCount(tenantInfo.getLockCount());
			loginGroup.setLockTerm(tenantInfo.getLockTerm());
			// The login group is saved before the store. If a store write fails after that, the
			// login group changes stay and the store holds only the keys written so far.
			loginGroupManager.updateLoginGroup(loginGroup);

			TreasureData store = new TreasureData(TENANT_DOMAIN, groupId);
			store.set(TIME_ZONE_ID, tenantInfo.getTimeZoneId());
			store.set(CALENDAR_ID, tenantInfo.getCalendarId());
			store.set(FIRST_DAY_OF_WEEK, Integer.valueOf(tenantInfo.getFirstDayOfWeek()));
			// Stored as a plain HashMap copy, so later changes to the caller's map do not reach
			// the stored value.
			store.set(DATE_TIME_FORMATS, copy(tenantInfo.getDateTimeFormats()));
			store.set(THEME_IDS, copy(tenantInfo.getThemeIds()));
			store.set(HOME_URL, tenantInfo.getHomeUrl());
			store.set(EMAIL_ADDRESS, tenantInfo.getEmailAddress());
		} catch (Exception e) {
			throw e instanceof AdminException ? (AdminException) e : new AdminException(e);
		}
	}

	@SuppressWarnings("unchecked")
	private static Map<String, String> readMap(TreasureData store, String key) throws Exception {
		Map<String, String> map = (Map<String, String>) store.get(key);
		// The returned map is a new HashMap, apart from the object the store hands back.
		return map == null ? null : new HashMap<String, String>(map);
	}

	private static HashMap<String, String> copy(Map<String, String> map) {
		return map == null ? null : new HashMap<String, String>(map);
	}
}
