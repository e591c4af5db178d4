/*
 * Drives user login from configuration. The constructor loads, by class name, request analyzers
 * for the initial and login requests, two ordered lists of certification executers (automatic and
 * normal), and page providers. Request parsing runs every analyzer in order, each receiving the
 * previous one's result, while page lookup and certification selection stop at the first provider
 * or executer that answers. Every array is filled once in the constructor and only read
 * afterwards.
 */
package jp.co.eldeto.system.security;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.foundation.security.AccessSecurityUtil;
import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.XmlInitParamable;
import jp.co.eldeto.foundation.security.account.Account;
import jp.co.eldeto.foundation.security.certification.ExtendsRequestAnalyzer;
import jp.co.eldeto.foundation.security.certification.ExtendsUserPageProvider;
import jp.co.eldeto.foundation.security.certification.LoginInfo;
import jp.co.eldeto.foundation.security.certification.LoginRequestInfo;
import jp.co.eldeto.foundation.security.certification.PageUrl;
import jp.co.eldeto.foundation.security.certification.RequestAnalyzer;
import jp.co.eldeto.foundation.security.certification.UserPageProvider;
import jp.co.eldeto.foundation.security.exception.AccessSecurityConfigException;

public class UserAccessSecurityExecuterImpl implements UserAccessSecurityExecuter {

	/**
	 * Positions in each array follow configuration order, which decides which analyzer runs first
	 * and which provider or executer wins.
	 */
	private ExtendsRequestAnalyzer[] initRequestAnalyzers;
	private ExtendsRequestAnalyzer[] loginRequestAnalyzers;

	private UserCertificationExecuter[]	autoCertificationExecuters;
	private UserCertificationExecuter[] certificationExecuters;

	private ExtendsUserPageProvider[] pageProviders;

	/**
	 * Any entry that fails to load aborts construction with AccessSecurityConfigException, and the
	 * arrays after it in this sequence are never built.
	 */
	public UserAccessSecurityExecuterImpl(UserSecurityInfo userSecurityInfo) {
		this.initRequestAnalyzers	 		= createRequestAnalyzers(userSecurityInfo.getInitialRequestAnalyzers());
		this.loginRequestAnalyzers			= createRequestAnalyzers(userSecurityInfo.getLoginRequestAnalyzers());

		this.autoCertificationExecuters 	= createUserCertificationExecuter(userSecurityInfo.getAutoCertifications());
		this.certificationExecuters			= createUserCertificationExecuter(userSecurityInfo.getCertifications());

		this.pageProviders					= createPageProviders(userSecurityInfo.getPageProviders());
	}

	private ExtendsUserPageProvider[] createPageProviders(ClassInfo[] pageProviderInfos) {
		ExtendsUserPageProvider[] result = new ExtendsUserPageProvider[pageProviderInfos.length];
		for(int i=0; i < pageProviderInfos.length; i++) {
			// Entries with no class name stay null, and page lookup skips them.
			result[i] = null;
			try {
				if(pageProviderInfos[i].getClassName() != null) {
					Object instance = Class.forName(pageProviderInfos[i].getClassName()).newInstance();
					if(instance instanceof UserPageProvider) {
						// Legacy UserPageProvider classes are wrapped in UserPageProviderAdapter;
						// anything else must implement ExtendsUserPageProvider, or the catch below
						// wraps the cast failure as a configuration error.
						result[i] = new UserPageProviderAdapter((UserPageProvider)instance, pageProviderInfos[i]);
					} else {
						result[i] = (ExtendsUserPageProvider)instance;
					}
					// These init calls test the raw instance rather than any adapter, so an
					// instance implementing both interfaces gets the XML init and then the
					// property init.
					if(instance instanceof XmlInitParamable) {
						((XmlInitParamable)instance).init(pageProviderInfos[i].getNode());
					}
					if(instance instanceof PropertyInitParamable) {
						((PropertyInitParamable)instance).init(AccessSecurityUtil.createInitParamMap(pageProviderInfos[i].getNode()));
					}
				}
			} catch(Exception ex) {
				throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.class.initialize.error", pageProviderInfos[i].getClassName()), ex);
			}
		}
		return result;
	}

	private ExtendsRequestAnalyzer[] createRequestAnalyzers(ClassInfo[] requestAnalyzerInfos) {
		ExtendsRequestAnalyzer[] result = new ExtendsRequestAnalyzer[requestAnalyzerInfos.length];
		for(int i=0; i < requestAnalyzerInfos.length; i++) {
			// Null slots are kept so that indices match the configuration, and the parse methods
			// skip them.
			result[i] = null;
			try {
				if(requestAnalyzerInfos[i].getClassName() != null) {
					Object instance = Class.forName(requestAnalyzerInfos[i].getClassName()).newInstance();
					if(instance instanceof RequestAnalyzer) {
						// Same wrapping rule as for page providers, using RequestAnalyzerAdapter
						// for legacy RequestAnalyzer classes.
						result[i] = new RequestAnalyzerAdapter((RequestAnalyzer)instance, requestAnalyzerInfos[i]);
					} else {
						result[i] = (ExtendsRequestAnalyzer)instance;
					}
					if(instance instanceof XmlInitParamable) {
						((XmlInitParamable)instance).init(requestAnalyzerInfos[i].getNode());
					}
					if(instance instanceof PropertyInitParamable) {
						((PropertyInitParamable)instance).init(AccessSecurityUtil.createInitParamMap(requestAnalyzerInfos[i].getNode()));
					}
				}
			} catch(Exception ex) {
				throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.class.initialize.error", requestAnalyzerInfos[i].getClassName()), ex);
			}
		}
		return result;
	}

	private UserCertificationExecuter[] createUserCertificationExecuter(CertificationGroup[] certificationGroups) {
		UserCertificationExecuter[] result = new UserCertificationExecuter[certificationGroups.length];
		for(int i=0; i < certificationGroups.length; i++) {
			// Unlike the other arrays, no slot is left null here, which is why the select methods
			// call validate without a null check; each group builds its own
			// UserCertificationExecuterImpl.
			result[i] = new UserCertificationExecuterImpl(certificationGroups[i]);
		}
		return result;
	}

	@Override
	public PageUrl getInitalPage(LoginInfo loginInfo, SessionInfo sessionInfo, HttpServletRequest request, HttpServletResponse response) {
		PageUrl result = null;
		for(int i=0; i < pageProviders.length; i++) {
			if(pageProviders[i] == null) {
				continue;
			}
			result = pageProviders[i].getInitalPage(loginInfo, sessionInfo, request, response);
			// A provider counts as answering only with a non-null PageUrl whose URL is non-null
			// and non-empty; a PageUrl with URL "" is passed over and the next provider is asked.
			if( result != null && result.getUrl() != null && result.getUrl().length() > 0) {
				return result;
			}
		}
		// Null when there are no providers or none gives a usable URL.
		return null;
	}

	@Override
	public PageUrl getMainPage(LoginInfo loginInfo, SessionInfo sessionInfo, HttpServletRequest request, HttpServletResponse response) {
		PageUrl result = null;
		for(int i=0; i < pageProviders.length; i++) {
			if(pageProviders[i] == null) {
				continue;
			}
			result = pageProviders[i].getMainPage(loginInfo, sessionInfo, request, response);
			// Same acceptance rule as getInitalPage, applied to each provider's main page.
			if( result != null && result.getUrl() != null && result.getUrl().length() > 0) {
				return result;
			}
		}
		return null;
	}

	@Override
	public LoginRequestInfo initialParseRequest(LoginRequestInfo loginInfo, HttpServletRequest request) {
		for(int i=0; i < initRequestAnalyzers.length; i++) {
			if(initRequestAnalyzers[i] != null) {
				// Each analyzer's returned LoginRequestInfo replaces the current one and becomes
				// the input to the next, so with analyzers A then B the result is
				// B.parseRequest(A.parseRequest(loginInfo, request), request).
				loginInfo = initRequestAnalyzers[i].parseRequest(loginInfo, request);
			}
		}
		// With no analyzers configured, the given loginInfo is returned as is.
		return loginInfo;
	}

	@Override
	public LoginRequestInfo loginParseRequest(LoginRequestInfo loginInfo, HttpServletRequest request) {
		for(int i=0; i < loginRequestAnalyzers.length; i++) {
			if(loginRequestAnalyzers[i] != null) {
				// Chained the same way as initialParseRequest, but over the login analyzers.
				loginInfo = loginRequestAnalyzers[i].parseRequest(loginInfo, request);
			}
		}
		return loginInfo;
	}

	@Override
	public UserCertificationExecuter selectAutoCertification(LoginInfo loginInfo, Account user, HttpServletRequest request, HttpServletResponse response) {
		UserCertificationExecuter result = null;
		for(int i=0; i < autoCertificationExecuters.length; i++)  {
			// validate is called on the executers in order until one accepts, and later executers
			// are not validated at all.
			if(autoCertificationExecuters[i].validate(loginInfo, user, request, response)) {
				result = autoCertificationExecuters[i];
				break;
			}
		}
		// Null when no automatic executer accepts, including when none are configured.
		return result;
	}

	@Override
	public UserCertificationExecuter selectCertification(LoginInfo loginInfo, Account user, HttpServletRequest request, HttpServletResponse response) {
		UserCertificationExecuter result = null;
		for(int i=0; i < certificationExecuters.length; i++)  {
			// Same first-match rule over the normal certification executers.
			if(certificationExecuters[i].validate(loginInfo, user, request, response)) {
				result = certificationExecuters[i];
				break;
			}
		}
		return result;
	}
}
