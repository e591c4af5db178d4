/*
 * Declares the super-user side of access security, in the order a login passes through it:
 * analyzing the request at the initial and login stages, choosing the initial and main page URLs,
 * and picking an automatic or a regular certification executer for a super user. Each analysis
 * method returns the LoginRequestInfo that later stages should use instead of the one passed in.
 */
package jp.co.eldeto.system.security;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.admin.SuperUser;
import jp.co.eldeto.foundation.security.certification.LoginInfo;
import jp.co.eldeto.foundation.security.certification.LoginRequestInfo;
import jp.co.eldeto.foundation.security.certification.PageUrl;

public interface SuperAccessSecurityExecuter {
	public LoginRequestInfo initialParseRequest(LoginRequestInfo loginInfo, HttpServletRequest request);
	public LoginRequestInfo loginParseRequest(LoginRequestInfo loginInfo, HttpServletRequest request);
	public PageUrl getInitalPage(LoginInfo loginInfo, SessionInfo sessionInfo, HttpServletRequest request, HttpServletResponse response);
	public PageUrl getMainPage(LoginInfo loginInfo, SessionInfo sessionInfo, HttpServletRequest request, HttpServletResponse response);
	public SuperCertificationExecuter selectAutoCertification(LoginInfo loginInfo, SuperUser user, HttpServletRequest request, HttpServletResponse response);
	public SuperCertificationExecuter selectCertification(LoginInfo loginInfo, SuperUser user, HttpServletRequest request, HttpServletResponse response);
}
