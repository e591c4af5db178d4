/*
 * Hands out the access filter used for a request. A missing session or a login type other than
 * "user" gets a shared filter that denies nothing. A user login gets a manager stored as an
 * HttpSession attribute, which caches one AccessFilter4ApplicationRole per config key for that
 * user and group. If the session's current login no longer matches the stored manager, the manager
 * is replaced so that filters from an earlier login are not reused.
 */
package jp.co.eldeto.system.session.web;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;

public class AccessFilterManager4ApplicationRole implements Serializable{
    
	/*
	 * セッションに保存する際の属性名
	 */
	private static String saveId = "jp.co.eldeto.system.session.web.license.application";

	/**
	 * One shared instance serves every non-user request; it is never tied to a session.
	 */
	private static AccessFilter nonSecurityFilter = new NonSecurityAccessFilter();

	/**
	 * Static synchronized, so all calls across the class run one at a time.
	 */
	public static synchronized AccessFilter getAccessFilter(String configKey,
	                                                        HttpServletRequest request,
	                                                        HttpServletResponse response) throws IOException, AccessSecurityException {

		SessionInfo sessionInfo = AccessSecurityManager.getInstance().getSessionInfo(request, response);
		// A null session or any login type other than "user" means no role filtering at all.
		if ((sessionInfo == null)  || (!sessionInfo.getLoginType().equals("user"))) {
			return nonSecurityFilter;
		}
		String userId = sessionInfo.getUser();
		String groupId = sessionInfo.getLoginGroup();

		// 既存の AccessFilterManager の取得
		HttpSession httpSession = request.getSession();
		AccessFilterManager4ApplicationRole filterManager = (AccessFilterManager4ApplicationRole)httpSession.getAttribute(saveId);
		if (filterManager != null) {
			// Reuse is allowed only when both account and group match the current login; otherwise
			// the attribute is removed and rebuilt below.
			if (filterManager.getAccount().equals(userId) && filterManager.getGroup().equals(groupId)) {
				return filterManager.getAccessFilter(configKey);
			}
			// セッションの中身が不正な為、アクセスフィルタを作り直す。
			httpSession.removeAttribute(saveId);
		}
		// フィルタ生成
		filterManager = new AccessFilterManager4ApplicationRole(userId,groupId);
		httpSession.setAttribute(saveId, filterManager);
		return filterManager.getAccessFilter(configKey);
	}

	/*
	 * AccessFilter
	 */
	private Map accessFilters = new HashMap();
	/**
	 * The account and group the cached filters were built for, compared on every request.
	 */
	private String userId;
	private String groupId;
	/**
	 * Private, so instances come only from the static getAccessFilter and are always stored in the
	 * session.
	 */
	private AccessFilterManager4ApplicationRole(String userId, String group){
		this.userId = userId;
		this.groupId = group;
	}
	public String getAccount(){
		return this.userId;
	}
	public String getGroup(){
		return this.groupId;
	}
	/**
	 * Builds the filter for a key on its first request and returns the cached one afterwards;
	 * later license changes are not seen until the manager is rebuilt.
	 */
	private synchronized AccessFilter getAccessFilter(String configKey) throws IOException {

		AccessFilter accessFilter = (AccessFilter)accessFilters.get(configKey);
		if (accessFilter == null) {
			accessFilter = new AccessFilter4ApplicationRole(configKey, this.userId, this.groupId);
			accessFilters.put(configKey, accessFilter);
		}
		return accessFilter;
	}

	/*
	 * Null-Object: 常にアクセスを許可するフィルタ
	 */
	private static class NonSecurityAccessFilter implements AccessFilter {
		protected NonSecurityAccessFilter(){
		}
		/**
		 * Always true, because isDeny never denies.
		 */
		public boolean isAllow(String path){
			return (!isDeny(path));
		}
		public boolean isDeny(String path){
			return false;
		}
	}
}
