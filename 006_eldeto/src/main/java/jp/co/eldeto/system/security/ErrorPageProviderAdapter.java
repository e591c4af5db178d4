/*
 * Wraps a configured ErrorPageProvider, which returns page locations as strings, so it can serve
 * as an ExtendsErrorPageProvider that returns PageUrl objects. The constructor first initializes
 * the wrapped provider with init parameters built from the ClassInfo's XML node. Each of the eight
 * lookups passes its arguments through unchanged and converts the string result by the same rule.
 */
package jp.co.eldeto.system.security;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.foundation.security.AccessSecurityUtil;
import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.certification.ErrorPageProvider;
import jp.co.eldeto.foundation.security.certification.ExtendsErrorPageProvider;
import jp.co.eldeto.foundation.security.certification.PageUrl;

/**
 * 設定ファイルから読み込んだErrorPageProviderクラスの、拡張機能を適応させるためのアダプタークラスです。
 *
 */
public class ErrorPageProviderAdapter implements ExtendsErrorPageProvider
{
	/**
	 * The wrapped provider, set once in the constructor and package-visible.
	 */
	ErrorPageProvider instance = null;

	public ErrorPageProviderAdapter(ErrorPageProvider instance, ClassInfo info) {
		this.instance = instance;

		// init runs once per adapter, here. Both instance and info must be non-null, because both
		// are dereferenced on this line.
		this.instance.init(AccessSecurityUtil.createInitParamMap(info.getNode()));
	}

	@Override
    public PageUrl getCertificationErrorPage(SessionInfo sessionInfo, HttpServletRequest request, HttpServletResponse response) {
		String result = this.instance.getCertificationErrorPage(sessionInfo, request, response);
		// A null or empty string from the provider becomes null, meaning no page. Any other string
		// is wrapped as is, so "/err/auth.jsp" becomes new PageUrl("/err/auth.jsp"). Every lookup
		// below uses the same rule.
		return (result != null && result.length() > 0) ? new PageUrl(result) : null;
	}

	@Override
    public PageUrl getGroupErrorPage(SessionInfo sessionInfo, HttpServletRequest request, HttpServletResponse response) {
		String result = this.instance.getGroupErrorPage(sessionInfo, request, response);
		return (result != null && result.length() > 0) ? new PageUrl(result) : null;
	}

	@Override
    public PageUrl getLicenceErrorPage(SessionInfo sessionInfo, HttpServletRequest request, HttpServletResponse response) {
		String result = this.instance.getLicenceErrorPage(sessionInfo, request, response);
		return (result != null && result.length() > 0) ? new PageUrl(result) : null;
	}

	@Override
    public PageUrl getLockedErrorPage(SessionInfo sessionInfo, HttpServletRequest request, HttpServletResponse response) {
		String result = this.instance.getLockedErrorPage(sessionInfo, request, response);
		return (result != null && result.length() > 0) ? new PageUrl(result) : null;
	}

	@Override
    public PageUrl getNoPermissionErrorPage(SessionInfo sessionInfo, HttpServletRequest request, HttpServletResponse response) {
		String result = this.instance.getNoPermissionErrorPage(sessionInfo, request, response);
		return (result != null && result.length() > 0) ? new PageUrl(result) : null;
	}

	@Override
    public PageUrl getSessionErrorPage(SessionInfo sessionInfo, HttpServletRequest request, HttpServletResponse response) {
		String result = this.instance.getSessionErrorPage(sessionInfo, request, response);
		return (result != null && result.length() > 0) ? new PageUrl(result) : null;
	}

	@Override
    public PageUrl getSessionTimeoutErrorPage(HttpServletRequest request, HttpServletResponse response) {
		// The timeout lookup takes no SessionInfo, matching the wrapped provider's signature.
		String result = this.instance.getSessionTimeoutErrorPage(request, response);
		return (result != null && result.length() > 0) ? new PageUrl(result) : null;
	}

	@Override
    public PageUrl getSystemErrorPage(SessionInfo sessionInfo, HttpServletRequest request, HttpServletResponse response) {
		String result = this.instance.getSystemErrorPage(sessionInfo, request, response);
		return (result != null && result.length() > 0) ? new PageUrl(result) : null;
	}

}
