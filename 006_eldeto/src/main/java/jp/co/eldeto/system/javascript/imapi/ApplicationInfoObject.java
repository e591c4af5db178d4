/*
 * Presents product and license information to scripts as read-only style properties plus two
 * lookup functions. The static PROTOTYPE, built with the no-argument constructor, carries only the
 * getProperty and getProperties functions. Each instance made from an ApplicationInfo copies its
 * values into properties once, at construction, and links to that prototype, so scripts reach the
 * functions through it while they run against the instance's own applicationInfo.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.Serializable;
import java.util.Locale;

import jp.co.eldeto.foundation.security.license.ApplicationInfo;
import jp.co.eldeto.system.common.Log;
import jp.co.eldeto.system.javascript.PropertyException;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * 製品情報のオブジェクトデータを保持します。<br>
 *
 */
public class ApplicationInfoObject extends ScriptableObject implements Serializable {

	/** 製品情報 */
	private ApplicationInfo applicationInfo = null;

	/** プロトタイプ */
	private static final ScriptableObject PROTOTYPE = new ApplicationInfoObject();

	/**
	 * コンストラクタ.
	 */
	public ApplicationInfoObject() {
		String[] funcs = {"getProperty", "getProperties"};
		try {
			// This registration is what puts the two lookup functions on PROTOTYPE; a failure is
			// logged and the object is still created.
			defineFunctionProperties(funcs, ApplicationInfoObject.class, 2);
		} catch (PropertyException e) {
			Log.sysErr("ApplicationInfoObject make err:" + e.getMessage());
		}
	}

	/**
	 * コンストラクタ.
	 *
	 * @param applicationInfo 製品情報
	 * @see jp.co.eldeto.system.javascript.ScriptableObject#ScriptableObject()
	 */
	ApplicationInfoObject(ApplicationInfo applicationInfo) {
		this.applicationInfo = applicationInfo;

		// All values are copied here, so later changes to the ApplicationInfo do not reach the
		// script object; String arrays become script arrays, and counts are boxed as Double, flags
		// as Boolean and dates as Long.
		defineProperty("licenseKeys", RuntimeObject.newArrayInstance(this.applicationInfo.getLicenseKeys()), 1);
		defineProperty("name", this.applicationInfo.getName(), 1);
		defineProperty("type", this.applicationInfo.getType(), 1);
		defineProperty("version", this.applicationInfo.getVersion(), 1);
		defineProperty("packageVersion", this.applicationInfo.getPackageVersion(), 1);
		defineProperty("serialNumbers", RuntimeObject.newArrayInstance(this.applicationInfo.getSerialNumbers()), 1);
		defineProperty("maxProcess", new Double(this.applicationInfo.getMaxProcess()), 1);
		defineProperty("maxAccount", new Double(this.applicationInfo.getMaxLicense()), 1);
		defineProperty("trial", new Boolean(this.applicationInfo.isTrial()), 1);
		defineProperty("free", new Boolean(this.applicationInfo.isFree()), 1);
		defineProperty("expired", new Boolean(this.applicationInfo.isExpired()), 1);
		defineProperty("limited", new Boolean(this.applicationInfo.isLimited()), 1);
		defineProperty("installDate", new Long(this.applicationInfo.getInstallDate()), 1);
		defineProperty("expiredDate", new Long(this.applicationInfo.getExpiredDate()), 1);
		defineProperty("limitedDate", new Long(this.applicationInfo.getLimitedDate()), 1);
		Locale[] locale = this.applicationInfo.getTargetLocales();
		// Locales are exposed as their toString() forms, for example a Japan locale becomes
		// "ja_JP".
		String[] localeString = new String[locale.length];
		for (int idx = 0; idx < locale.length; idx++) {
			localeString[idx] = locale[idx].toString();
		}
		defineProperty("targetLocales", RuntimeObject.newArrayInstance(localeString), 1);

		// Instances get their functions only through this prototype, because this constructor does
		// not call defineFunctionProperties.
		setPrototype(PROTOTYPE);
	}

	@Override
	public String getClassName() {
		return "ApplicationInfo";
	}

	/**
	 * プロパティを取得します.
	 *
	 * @param key アプリケーションキー
	 * @return プロパティ
	 */
	public String getProperty(String key) {
		return applicationInfo.getProperty(key);
	}

	/**
	 * プロパティをStringの配列で取得します.
	 *
	 * @param key アプリケーションキー
	 * @return プロパティ配列
	 */
	public Object getProperties(String key) {
		String[] datas = applicationInfo.getProperties(key);
		// A null lookup stays null for the script instead of becoming an empty array.
		if (datas != null) {
			return RuntimeObject.newArrayInstance(datas);
		} else {
			return null;
		}
	}
}
