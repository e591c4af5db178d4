/*
 * Exposes the license manager to scripts. Static functions read product, application and system
 * license data without an instance. Instance functions act on the LicenseManager given to the
 * script constructor, so they need an object made with new and one string argument. Each
 * AccessSecurityException is written to Report.error and replaced by a fallback result: null for
 * objects and arrays, false for booleans, -1 for most numbers and 0 for getApplicationLicense.
 * Several per-account and setter calls are synchronized, so calls on the same wrapper object run
 * one at a time.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.Serializable;
import java.util.ArrayList;

import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.license.ApplicationInfo;
import jp.co.eldeto.foundation.security.license.LicenseManager;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

public class LicenseManagerObject extends ScriptableObject implements Serializable {
	/**
	 * Stays null for objects made by the public no-arg constructor; only jsConstructor supplies a
	 * manager.
	 */
	private LicenseManager licenseManager = null;
	public LicenseManagerObject() {
	}
	LicenseManagerObject(LicenseManager licenseManager) {
		this.licenseManager = licenseManager;
	}
	public String getClassName() {
		return "LicenseManager";
	}
	/**
	 * Returns null instead of an object when called without new, when not given exactly one String
	 * argument, or when the LicenseManager constructor throws. For example, new with a single
	 * string gives a wrapper, while a plain call gives null.
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {
		if(!inNewExpr) {
			return null;
		} else if(args.length == 1 && (args[0] instanceof String)) {
			try {
				return new LicenseManagerObject(new LicenseManager((String) args[0]));
			} catch (AccessSecurityException e) {
				return null;
			}
		} else {
			return null;
		}
	}
	/**
	 * Wraps the result of LicenseManager.getProduct as an ApplicationInfoObject.
	 */
	public static Scriptable jsStaticFunction_getProduct(String applicationId) {
		ApplicationInfo applicationInfo = null;
		try {
			applicationInfo = LicenseManager.getProduct();
		} catch (AccessSecurityException e) {
			Report.error.write(e.getMessage(), e);
			return null;
		}
		return new ApplicationInfoObject(applicationInfo);
	}
	public static Scriptable jsStaticFunction_getApplication(String applicationId) {
		ApplicationInfo applicationInfo = null;
		try {
			applicationInfo = LicenseManager.getApplication(applicationId);
		} catch (AccessSecurityException e) {
			Report.error.write(e.getMessage(), e);
			return null;
		}
		// An application id with no info gives null rather than an empty wrapper.
		if(applicationInfo != null) {
			return new ApplicationInfoObject(applicationInfo);
		} else {
			return null;
		}
	}
	/**
	 * Unlike the other numeric calls, this one returns 0, not -1, on failure.
	 */
	public static double jsStaticFunction_getApplicationLicense(String applicationId) {
		try {
			return LicenseManager.getApplicationLicense(applicationId);
		} catch(AccessSecurityException e) {
			Report.error.write(e.getMessage(), e);
			return 0;
		}
	}
	/**
	 * Each ApplicationInfo is wrapped in the order LicenseManager returns them, then the list
	 * becomes a script array. A failure drops the whole list and returns null.
	 */
	public static Scriptable jsStaticFunction_getApplications() {
		ApplicationInfo[] appInfo = null;
		ArrayList results = new ArrayList();
		try {
			appInfo = LicenseManager.getApplications();
			for(int i = 0; i < appInfo.length; i++) {
				results.add(new ApplicationInfoObject(appInfo[i]));
			}
		} catch(AccessSecurityException e) {
			Report.error.write(e.getMessage(), e);
			return null;
		}
		ScriptableObject array = RuntimeObject.newArrayInstance((Object[])results.toArray());
		return array;
	}
	/**
	 * -1 marks failure, so callers must check for it before using the value.
	 */
	public static double jsStaticFunction_getSystemLicense() {
		try {
			return LicenseManager.getSystemLicense();
		} catch(AccessSecurityException e) {
			Report.error.write(e.getMessage(), e);
			return -1;
		}
	}
	public static double jsStaticFunction_getSystemMaxLicense() {
		try {
			return LicenseManager.getSystemMaxLicense();
		} catch(AccessSecurityException e) {
			Report.error.write(e.getMessage(), e);
			return -1;
		}
	}
	/**
	 * Returns true once deleteAccountLicense completes without an AccessSecurityException, since
	 * that call gives no result of its own.
	 */
	public boolean jsFunction_deleteAccountLicense(String userId) {
		try {
			 licenseManager.deleteAccountLicense(userId);
			 return true;
		} catch(AccessSecurityException e) {
			Report.error.write(e.getMessage(), e);
			return false;
		}
	}
	/**
	 * Synchronized on this wrapper, so two script threads sharing this object cannot interleave
	 * this call with the other synchronized ones.
	 */
	public synchronized boolean jsFunction_deleteApplicationLicenseFromAccount(String userId, String applicationId) {
		try {
			licenseManager.deleteApplicationLicenseFromAccount(userId, applicationId);
			return true;
		} catch(AccessSecurityException e) {
			Report.error.write(e.getMessage(), e);
			return false;
		}
	}
	public double jsFunction_getLicense() {
		try {
			return licenseManager.getLicense();
		} catch(AccessSecurityException e) {
			Report.error.write(e.getMessage(), e);
			return -1;
		}
	}
	public double jsFunction_getMaxLicense() {
		try {
			return licenseManager.getMaxLicense();
		} catch(AccessSecurityException e) {
			Report.error.write(e.getMessage(), e);
			return -1;
		}
	}
	/**
	 * The user ids come back as a script array; on failure the result is null, not an empty array.
	 */
	public Scriptable jsFunction_getRegisteredAccountLicenses() {
		String[] userIds;
		try {
			userIds = licenseManager.getRegisteredAccountLicenses();
		} catch(AccessSecurityException e) {
			Report.error.write(e.getMessage(), e);
			return null;
		}
		ScriptableObject array = RuntimeObject.newArrayInstance((Object[])userIds);
		return array;
	}
	public synchronized Scriptable jsFunction_getRegisteredApplicationLicensesToAccount(String userId) {
		String[] licenses;
		try {
			licenses = licenseManager.getRegisteredApplicationLicensesToAccount(userId);
		} catch(AccessSecurityException e) {
			Report.error.write(e.getMessage(), e);
			return null;
		}
		ScriptableObject array = RuntimeObject.newArrayInstance((Object[])licenses);
		return array;
	}
	public boolean jsFunction_isRegisteredAccountLicense(String userId) {
		try {
			return licenseManager.isRegisteredAccountLicense(userId);
		} catch(AccessSecurityException e) {
			Report.error.write(e.getMessage(), e);
			return false;
		}
	}
	public synchronized boolean jsFunction_isRegisteredApplicationLicenseToAccount(String userId, String applicationId) {
		try {
			return licenseManager.isRegisteredApplicationLicenseToAccount(userId, applicationId);
		} catch(AccessSecurityException e) {
			Report.error.write(e.getMessage(), e);
			return false;
		}
	}
	/**
	 * Passes through the manager's own boolean, so false can mean either a refusal by the manager
	 * or a logged AccessSecurityException.
	 */
	public synchronized boolean jsFunction_registerAccountLicense(String userId) {
		try {
			return licenseManager.registerAccountLicense(userId);
		} catch(AccessSecurityException e) {
			Report.error.write(e.getMessage(), e);
			return false;
		}
	}
	public synchronized boolean jsFunction_registerApplicationLicenseToAccount(String userId, String applicationId) {
		try {
			return licenseManager.registerApplicationLicenseToAccount(userId, applicationId);
		} catch(AccessSecurityException e) {
			Report.error.write(e.getMessage(), e);
			return false;
		}

	}
	/**
	 * As with registration, false covers both a refusal by the manager and a logged failure.
	 */
	public synchronized boolean jsFunction_setMaxLicense(double maxLicense) {
		try {
			return licenseManager.setMaxLicense(maxLicense);
		} catch(AccessSecurityException e) {
			Report.error.write(e.getMessage(), e);
			return false;
		}
	}
	public synchronized boolean jsFunction_setLoginGroupMaxApplicationLicense(String applicationId, double maxLicense)  {
		try {
			return licenseManager.setLoginGroupMaxApplicationLicense(applicationId, maxLicense);
		} catch(AccessSecurityException e) {
			Report.error.write(e.getMessage(), e);
			return false;
		}
	}
	/**
	 * Returns -1 on failure, as the other numeric instance functions do.
	 */
	public double jsFunction_getLoginGroupMaxApplicationLicense(String applicationId) {
		try {
			return licenseManager.getLoginGroupMaxApplicationLicense(applicationId);
		} catch(AccessSecurityException e) {
			Report.error.write(e.getMessage(), e);
			return -1;
		}
	}
	public double jsFunction_getLoginGroupApplicationLicense(String applicationId) {
		try {
			return licenseManager.getLoginGroupApplicationLicense(applicationId);
		} catch(AccessSecurityException e) {
			Report.error.write(e.getMessage(), e);
			return -1;
		}
	}
	
}
