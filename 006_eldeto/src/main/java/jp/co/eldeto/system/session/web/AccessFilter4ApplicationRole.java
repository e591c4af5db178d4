/*
 * Builds, for one config key, user and login group, the sets of path prefixes the user may or may
 * not reach. The constructor first puts every filter path of every append product into the deny
 * set. If the account belongs to an existing login group and holds application licenses, it then
 * adds the paths of the licensed product types to the allow set. Both sets are then pruned to
 * their shortest prefixes, and deny entries equal to allow entries are dropped. isAllow matches a
 * path by prefix against the allow set first, then falls back to the deny set.
 */
package jp.co.eldeto.system.session.web;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.common.platform.log.MDC;
import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.SecurityConstraint;
import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.account.AccountManager;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.group.LoginGroupManager;
import jp.co.eldeto.foundation.security.license.LicenseManager;
import jp.co.eldeto.system.log.SpecificLoggerFactory;

public class AccessFilter4ApplicationRole implements AccessFilter {

	/**
	 * Path prefixes granted by the user's licenses; checked before denyPaths, so an allow match
	 * wins over any deny match.
	 */
	private Collection allowPaths = new HashSet();

	private Collection denyPaths = new HashSet();

	public AccessFilter4ApplicationRole(String configKey, String userId, String groupId) throws IOException{

		// Application-Role に関係なく有効なパスのフィルタリングされるパターン
		setAllFiltersToDenyPaths(configKey);

		// Application-Role によるフィルタリング
		String [] applicationLicenses = new String[0];
		// Licenses are looked up only when the group exists and contains the account; an
		// AccessSecurityException leaves the array empty, so the user keeps only the deny set.
		try {
			LoginGroupManager lgm = LoginGroupManager.getInstance();
			if (lgm.getLoginGroup(groupId) != null) {
				AccountManager am = new AccountManager(groupId);
				if (am.contains(userId)) {
					LicenseManager licenseManager = new LicenseManager(groupId);
					applicationLicenses = licenseManager.getRegisteredApplicationLicensesToAccount(userId);
				}
			}
		} catch (AccessSecurityException e) {
			// 何もしない
		}
		// With no licenses allowPaths stays empty, and every product filter path set up above
		// stays denied.
		if (applicationLicenses.length > 0) {
			setAllowDenyPaths(configKey, applicationLicenses);
		}

		// Pruning loses nothing, because matching is by prefix: {"/a", "/a/b"} becomes {"/a"}, and
		// "/a/b/c" still matches "/a".
		allowPaths = reCollection(allowPaths);
		denyPaths = reCollection(denyPaths);

		// Only exact duplicates are removed, so a shorter deny prefix can survive. For allow
		// {"/a/b"} and deny {"/a"}, "/a/b/c" is allowed because isAllow checks allow first, while
		// "/a/x" is denied.
		if (!allowPaths.isEmpty()) {
			denyPaths.removeAll(allowPaths);
		}

		// Logs both sets at debug level only for a logged-on session; a failing session lookup
		// only skips the logging and never blocks filter construction.
		try {
			// debug用ログ出力
			SessionInfo sessionInfo = AccessSecurityManager.getInstance().getSessionInfo();
			// The paths are logged only when the session mode is CR_SESSION_LOGON and the security
			// logger has error level enabled.
			if (AccessSecurityManager.getInstance().getSessionMode(sessionInfo) == SecurityConstraint.CR_SESSION_LOGON) {
				Logger securityLogger = SpecificLoggerFactory.getLogger( SpecificLoggerFactory.LogKind.SECURITY_LOG );
				boolean enabledFlg = securityLogger.isErrorEnabled();
				if (enabledFlg) {
					// The MDC entries are thread-bound, so each one is removed after the two log
					// lines to keep them off later log output on this thread.
					MDC.put("security.id.session", "-");
					MDC.put("security.id.group",   sessionInfo.getLoginGroup());
					MDC.put("security.id.account", sessionInfo.getUser());
					MDC.put("security.id.logintype", "user");
					securityLogger.debug("Access license[" + configKey + "]: allow(" + userId + "@" + groupId + ") -> " + allowPaths.toString());
					securityLogger.debug("Access license[" + configKey + "]: deny(" + userId + "@" + groupId + ") -> " + denyPaths.toString());
					MDC.remove("security.id.session");
					MDC.remove("security.id.group");
					MDC.remove("security.id.account");
					MDC.remove("security.id.logintype");
				}
			}
		} catch (AccessSecurityException e) {
			// nop
		}
	}

	/**
	 * Adds the paths of every product type to the deny set, whether or not the user holds a
	 * license for it.
	 */
	private void setAllFiltersToDenyPaths(String configKey) throws IOException {

		Iterator cursor = AppendProductLicenseFiltersManager.instance().getFilters(configKey).entrySet().iterator();
		while (cursor.hasNext()) {
			Map.Entry entry = (Map.Entry)cursor.next();
			denyPaths.addAll((Collection)entry.getValue());
		}
	}

	/**
	 * The filter map is keyed by append product type, so each license string is compared against
	 * those type keys. Matching types feed allowPaths and all others feed denyPaths.
	 */
	private void setAllowDenyPaths(String configKey, String[] applicationLicenses) throws IOException{

		Collection allowPackages = new HashSet();
		Collection ary = Arrays.asList(applicationLicenses);
		if (ary != null) allowPackages.addAll(ary);

		Iterator cursor = AppendProductLicenseFiltersManager.instance().getFilters(configKey).entrySet().iterator();
		while (cursor.hasNext()) {
			Map.Entry entry = (Map.Entry)cursor.next();
			if (allowPackages.contains(entry.getKey())) {
				allowPaths.addAll((Collection)entry.getValue());
			} else {
				denyPaths.addAll((Collection)entry.getValue());
			}
		}
	}

	/**
	 * 接頭語を有しているパス文字列を除去したCollectionを返す。
	 * @param pathSet パス文字列の{@link java.util.Collection}。
	 * @return 他のパスを接頭語とするパスを除いた{@link java.util.Collection}。
	 */
	private Collection reCollection(Collection pathSet){

		// Removals go to a copy so that the nested iterations over pathSet are not disturbed.
		Collection view = new HashSet(pathSet);
		Iterator cursor = pathSet.iterator();
		while (cursor.hasNext()) {
			String plefix = (String)cursor.next();
			Iterator iterator = pathSet.iterator();
			while (iterator.hasNext()) {
				String path = (String)iterator.next();
				// The length check stops a path from removing itself. The test is plain
				// startsWith, so "/ab" is also removed by "/a", which matches isAllow's own plain
				// prefix test.
				if ((path.length() != plefix.length()) && (path.startsWith(plefix))) {
					view.remove(path);
				}
			}
		}

		return view;
	}

	/**
	 * A path that matches no allow prefix is still allowed unless a deny prefix matches; a path in
	 * neither set, such as one outside every product filter, is allowed.
	 */
	public boolean isAllow(String path){
		Iterator cursor = allowPaths.iterator();
		while (cursor.hasNext()) {
			if (path.startsWith((String)cursor.next())) return true;
		}
		return (!isDeny(path));
	}

	/**
	 * Returns true as soon as any deny prefix starts the path; with an empty deny set it is always
	 * false.
	 */
	public boolean isDeny(String path){
		Iterator cursor = denyPaths.iterator();
		while (cursor.hasNext()) {
			if (path.startsWith((String)cursor.next())) return true;
		}
		return false;
	}
}
