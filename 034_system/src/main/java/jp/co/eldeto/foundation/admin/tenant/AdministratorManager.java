package jp.co.eldeto.foundation.admin.tenant;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.foundation.admin.exception.AdminException;
import jp.co.eldeto.foundation.admin.tenant.model.Administrator;
import jp.co.eldeto.foundation.security.admin.SuperUser;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.group.LoginGroupManager;
import jp.co.eldeto.foundation.service.client.information.core.TreasureData;

/**
 * The administrator of the tenant (the current session's login group): the login group's super
 * user, kept by the platform's {@link LoginGroupManager}. A login group has at most one, so the
 * lists hold none or one. The administrator's time zone, which the super user has no field for,
 * is kept in the tenant's record of the platform's permanent store.
 */
public class AdministratorManager {

	/**
	 * A key in the tenant's own record of the permanent store. The prefix keeps it apart from the
	 * tenant's time zone key, "timeZoneId", which TenantInfoManager writes to the same record.
	 */
	private static final String TIME_ZONE_ID = "administrator.timeZoneId";

	private static Administrator toAdministrator(SuperUser superUser, TreasureData store) throws Exception {
		Administrator administrator = new Administrator();
		administrator.setUserCd(superUser.getUserId());
		administrator.setPassword(superUser.getPassword());
		administrator.setLocale(superUser.getLocale());
		administrator.setEncoding(superUser.getEncoding());
		administrator.setEmailAddress(superUser.getMailAddress());
		administrator.setTelephoneNumber(superUser.getTelNo());
		administrator.setTimeZoneId((String) store.get(TIME_ZONE_ID));
		return administrator;
	}

	private static AdminException toAdminException(Exception e) {
		// An AdminException thrown inside a try block passes through as it is instead of being
		// wrapped a second time.
		return e instanceof AdminException ? (AdminException) e : new AdminException(e);
	}

	public void addAdministrator(Administrator administrator) throws AdminException {
		try {
			String groupId = TenantContext.getLoginGroupId();
			SuperUser superUser = new SuperUser(administrator.getUserCd());
			superUser.setPassword(administrator.getPassword());
			superUser.setLocale(administrator.getLocale());
			superUser.setEncoding(administrator.getEncoding());
			superUser.setMailAddress(administrator.getEmailAddress());
			superUser.setTelNo(administrator.getTelephoneNumber());
			// The super user is added before the time zone is written. If the store write fails,
			// the super user stays added and the caller still gets an AdminException.
			LoginGroupManager.getInstance().addSuperUser(groupId, superUser);
			new TreasureData(TenantInfoManager.TENANT_DOMAIN, groupId).set(TIME_ZONE_ID, administrator.getTimeZoneId());
		} catch (Exception e) {
			throw toAdminException(e);
		}
	}

	/** Deletes the administrator with the user code; nothing happens when there is none. */
	public void deleteAdministrator(String userCd) throws AdminException {
		try {
			String groupId = TenantContext.getLoginGroupId();
			LoginGroupManager loginGroupManager = LoginGroupManager.getInstance();
			SuperUser superUser = loginGroupManager.getSuperUser(groupId);
			// A different or missing user code leaves both the super user and the stored time zone
			// untouched.
			if (superUser != null && superUser.getUserId().equals(userCd)) {
				loginGroupManager.deleteSuperUser(groupId);
				new TreasureData(TenantInfoManager.TENANT_DOMAIN, groupId).remove(TIME_ZONE_ID);
			}
		} catch (Exception e) {
			throw toAdminException(e);
		}
	}

	/** @return the administrator with the user code, or null */
	public Administrator getAdministrator(String userCd) throws AdminException {
		for (Administrator administrator : getAdministrators()) {
			if (administrator.getUserCd().equals(userCd)) {
				return administrator;
			}
		}
		return null;
	}

	public int getAdministratorCount() throws AdminException {
		return getAdministrators().size();
	}

	public List<Administrator> getAdministrators() throws AdminException {
		try {
			String groupId = TenantContext.getLoginGroupId();
			List<Administrator> list = new ArrayList<Administrator>();
			SuperUser superUser = LoginGroupManager.getInstance().getSuperUser(groupId);
			if (superUser != null) {
				list.add(toAdministrator(superUser, new TreasureData(TenantInfoManager.TENANT_DOMAIN, groupId)));
			}
			return list;
		} catch (Exception e) {
			throw toAdminException(e);
		}
	}

	/**
	 * @param phase the position of the first one to return (1 for the first)
	 * @param row how many to return
	 */
	public List<Administrator> getAdministrators(int phase, int row) throws AdminException {
		List<Administrator> all = getAdministrators();
		// Worked example over one administrator: phase 1, row 10 gives from 0, to 1; phase 2 gives
		// from 1, to 1, an empty list.
		int from = Math.min(Math.max(phase - 1, 0), all.size());
		int to = Math.min(from + Math.max(row, 0), all.size());
		// Copied because subList is only a view of the backing list.
		return new ArrayList<Administrator>(all.subList(from, to));
	}

	/** Updates the administrator with the same user code; a field left empty keeps its value. */
	public void updateAdministrator(Administrator administrator) throws AdminException {
		try {
			String groupId = TenantContext.getLoginGroupId();
			LoginGroupManager loginGroupManager = LoginGroupManager.getInstance();
			SuperUser superUser = loginGroupManager.getSuperUser(groupId);
			// Throws instead of adding, so an update never creates an administrator.
			if (superUser == null || !superUser.getUserId().equals(administrator.getUserCd())) {
				throw new AdminException("administrator not found: " + administrator.getUserCd());
			}
			// Only null keeps the stored value. An empty string is written as given.
			if (administrator.getPassword() != null) {
				superUser.setPassword(administrator.getPassword());
			}
			if (administrator.getLocale() != null) {
				superUser.setLocale(administrator.getLocale());
			}
			if (administrator.getEncoding() != null) {
				superUser.setEncoding(administrator.getEncoding());
			}
			if (administrator.getEmailAddress() != null) {
				superUser.setMailAddress(administrator.getEmailAddress());
			}
			if (administrator.getTelephoneNumber() != null) {
				superUser.setTelNo(administrator.getTelephoneNumber());
			}
			// The super user is saved before the time zone. A failing store write leaves the super
			// user's changes in place.
			loginGroupManager.updateSuperUser(groupId, superUser);
			if (administrator.getTimeZoneId() != null) {
				new TreasureData(TenantInfoManager.TENANT_DOMAIN, groupId).set(TIME_ZONE_ID, administrator.getTimeZoneId());
			}
		} catch (Exception e) {
			throw toAdminException(e);
		}
	}
}
