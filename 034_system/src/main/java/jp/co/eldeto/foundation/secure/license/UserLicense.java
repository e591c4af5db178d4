package jp.co.eldeto.foundation.secure.license;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jp.co.eldeto.foundation.admin.tenant.TenantContext;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityRuntimeException;
import jp.co.eldeto.foundation.security.license.LicenseManager;
import jp.co.eldeto.system.secure.license.exception.LicenseException;
import jp.co.eldeto.system.secure.license.exception.NotInstalledProductException;
import jp.co.eldeto.system.secure.license.exception.OverMaxLicenseException;

/**
 * The user licences of the tenant (the current session's login group): account licences and
 * application licences given to its accounts. Every answer comes from the platform's licence
 * module ({@link LicenseManager}): an application that no installed licence key brings is not
 * installed, and no licence is given beyond what the installed keys allow.
 */
public class UserLicense {

	/**
	 * A fresh LicenseManager per call, tied to the current session's login group.
	 */
	private static LicenseManager manager() throws AccessSecurityException {
		return new LicenseManager(TenantContext.getLoginGroupId());
	}

	private static void checkInstalled(String applicationId)
			throws NotInstalledProductException, AccessSecurityException {
		// A static lookup, not one for the login group: installation is checked across the whole
		// platform.
		if (LicenseManager.getApplication(applicationId) == null) {
			throw new NotInstalledProductException("application not installed: " + applicationId);
		}
	}

	/** The users among users whose code contains userCd, in the order, from start, length of them (0: all). */
	private static String[] select(List<String> users, String userCd, int start, int length, String order) {
		List<String> found = new ArrayList<String>();
		for (String user : users) {
			// A null userCd matches every user. Otherwise the match is a case-sensitive substring
			// match.
			if (userCd == null || user.contains(userCd)) {
				found.add(user);
			}
		}
		// Natural String order, case-sensitive. Any order but "desc", null included, gives
		// ascending.
		Collections.sort(found);
		if ("desc".equalsIgnoreCase(order)) {
			Collections.reverse(found);
		}
		// start is 0-based, unlike the 1-based phase of getAdministrators. Example: five matches,
		// start 3, length 4 gives from 3, to 5, two users; a start past the end gives an empty
		// array.
		int from = Math.min(Math.max(start, 0), found.size());
		int to = length > 0 ? Math.min(from + length, found.size()) : found.size();
		return found.subList(from, to).toArray(new String[to - from]);
	}

	/**
	 * Only holders of an account licence are checked, so a user with an application licence but no
	 * account licence is never listed.
	 */
	private List<String> applicationUsers(String applicationId) throws AccessSecurityException {
		LicenseManager manager = manager();
		List<String> users = new ArrayList<String>();
		for (String user : manager.getRegisteredAccountLicenses()) {
			if (manager.isRegisteredApplicationLicenseToAccount(user, applicationId)) {
				users.add(user);
			}
		}
		return users;
	}

	public void registerAccountLicense(String userCd) throws LicenseException {
		try {
			// The platform reports that no licence is left by returning false, not by throwing, so
			// false is turned into OverMaxLicenseException here.
			if (!manager().registerAccountLicense(userCd)) {
				throw new OverMaxLicenseException("no account licence left for " + userCd);
			}
		} catch (AccessSecurityException e) {
			throw new LicenseException(e);
		}
	}

	public void registerApplicationLicense(String userCd, String applicationId) throws LicenseException {
		try {
			// The install check comes first, so an uninstalled application gives
			// NotInstalledProductException before any licence is attempted.
			checkInstalled(applicationId);
			if (!manager().registerApplicationLicenseToAccount(userCd, applicationId)) {
				throw new OverMaxLicenseException("no licence of " + applicationId + " left for " + userCd);
			}
		} catch (AccessSecurityException e) {
			throw new LicenseException(e);
		}
	}

	public void deleteAccountLicense(String userCd) throws LicenseException {
		try {
			manager().deleteAccountLicense(userCd);
		} catch (AccessSecurityException e) {
			throw new LicenseException(e);
		}
	}

	public void deleteApplicationLicense(String userCd, String applicationId) throws LicenseException {
		try {
			manager().deleteApplicationLicenseFromAccount(userCd, applicationId);
		} catch (AccessSecurityException e) {
			throw new LicenseException(e);
		}
	}

	public String[] getUserApplicationLicenses(String userCd) throws LicenseException {
		try {
			return manager().getRegisteredApplicationLicensesToAccount(userCd);
		} catch (AccessSecurityException e) {
			throw new LicenseException(e);
		}
	}

	/** @return how many account licences the tenant has given */
	public double getAccountLicense() throws LicenseException {
		try {
			return manager().getLicense();
		} catch (AccessSecurityException e) {
			throw new LicenseException(e);
		}
	}

	/** @return how many licences of the application the tenant has given */
	public double getApplicationLicense(String applicationId) throws LicenseException {
		try {
			return manager().getLoginGroupApplicationLicense(applicationId);
		} catch (AccessSecurityException e) {
			throw new LicenseException(e);
		}
	}

	/** @return how many account licences the tenant may give */
	public double getMaxAccountLicense() {
		try {
			return manager().getMaxLicense();
		} catch (AccessSecurityException e) {
			// The signature declares no checked exception, so a session failure is rethrown
			// unchecked.
			throw new AccessSecurityRuntimeException(e);
		}
	}

	/** @return how many licences of the application the tenant may give */
	public double getMaxApplicationLicense(String applicationId) throws NotInstalledProductException {
		try {
			checkInstalled(applicationId);
			return manager().getLoginGroupMaxApplicationLicense(applicationId);
		} catch (AccessSecurityException e) {
			// Only NotInstalledProductException is declared; a session failure is rethrown
			// unchecked, as in getMaxAccountLicense.
			throw new AccessSecurityRuntimeException(e);
		}
	}

	public boolean isRegisteredAccountLicense(String userCd) throws LicenseException {
		try {
			return manager().isRegisteredAccountLicense(userCd);
		} catch (AccessSecurityException e) {
			throw new LicenseException(e);
		}
	}

	public boolean isRegisteredApplicationLicense(String userCd, String applicationId) throws LicenseException {
		try {
			return manager().isRegisteredApplicationLicenseToAccount(userCd, applicationId);
		} catch (AccessSecurityException e) {
			throw new LicenseException(e);
		}
	}

	public int searchAccountLicenseCount(String userCd) throws LicenseException {
		// Start 0 and length 0 select every match, so each count runs a full search and sort.
		return searchAccountLicenseUsers(userCd, 0, 0, "asc").length;
	}

	public int searchApplicationLicenseCount(String userCd, String applicationId) throws LicenseException {
		return searchApplicationLicenseUsers(userCd, applicationId, 0, 0, "asc").length;
	}

	public String[] searchAccountLicenseUsers(String userCd, int start, int length, String order)
			throws LicenseException {
		try {
			return select(Arrays.asList(manager().getRegisteredAccountLicenses()), userCd, start, length, order);
		} catch (AccessSecurityException e) {
			throw new LicenseException(e);
		}
	}

	public String[] searchApplicationLicenseUsers(String userCd, String applicationId, int start, int length,
			String order) throws LicenseException {
		try {
			return select(applicationUsers(applicationId), userCd, start, length, order);
		} catch (AccessSecurityException e) {
			throw new LicenseException(e);
		}
	}
}
