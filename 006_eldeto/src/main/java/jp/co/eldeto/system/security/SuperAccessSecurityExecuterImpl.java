/*
 * Builds five ordered chains from a UserSecurityInfo in the constructor, then answers each
 * interface call by walking the matching chain. The two analyzer chains work as pipelines: each
 * non-null analyzer receives the LoginRequestInfo returned by the one before it. The page-provider
 * and certification chains are first-match: the first provider giving a non-empty URL, or the
 * first executer whose validate returns true, wins. The arrays are assigned only in the
 * constructor and only read afterwards. A class that cannot be loaded or set up stops construction
 * with an AccessSecurityConfigException.
 */
package jp.co.eldeto.system.security;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.foundation.security.AccessSecurityUtil;
import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.XmlInitParamable;
import jp.co.eldeto.foundation.security.admin.SuperUser;
import jp.co.eldeto.foundation.security.certification.ExtendsRequestAnalyzer;
import jp.co.eldeto.foundation.security.certification.ExtendsUserPageProvider;
import jp.co.eldeto.foundation.security.certification.LoginInfo;
import jp.co.eldeto.foundation.security.certification.LoginRequestInfo;
import jp.co.eldeto.foundation.security.certification.PageUrl;
import jp.co.eldeto.foundation.security.certification.RequestAnalyzer;
import jp.co.eldeto.foundation.security.certification.UserPageProvider;
import jp.co.eldeto.foundation.security.exception.AccessSecurityConfigException;

public class SuperAccessSecurityExecuterImpl  implements SuperAccessSecurityExecuter {

	private ExtendsRequestAnalyzer[] initRequestAnalyzers;
	private ExtendsRequestAnalyzer[] loginRequestAnalyzers;
	private SuperCertificationExecuter[] autoCertificationExecuters;
	private SuperCertificationExecuter[] certificationExecuters;
	private ExtendsUserPageProvider[] pageProviders;
	
	/**
	 * Each chain keeps the order of the entries returned by userSecurityInfo, and that order
	 * decides priority in every lookup below.
	 */
	public SuperAccessSecurityExecuterImpl(UserSecurityInfo userSecurityInfo) {
		initRequestAnalyzers = createRequestAnalyzers(userSecurityInfo.getInitialRequestAnalyzers());
		loginRequestAnalyzers = createRequestAnalyzers(userSecurityInfo.getLoginRequestAnalyzers());
		autoCertificationExecuters = createSuperCertificationExecuter(userSecurityInfo.getAutoCertifications());
		certificationExecuters = createSuperCertificationExecuter(userSecurityInfo.getCertifications());
		pageProviders = createPageProviders(userSecurityInfo.getPageProviders());
	}

	// --------------------------------------------------------------------------
	//  コンストラクタ実行時の初期化処理
	// --------------------------------------------------------------------------
	private ExtendsUserPageProvider[] createPageProviders(ClassInfo[] pageProviderInfos) {
		// An entry whose class name is null stays null in the array, and getInitalPage and
		// getMainPage skip it.
		ExtendsUserPageProvider[] result = new ExtendsUserPageProvider[pageProviderInfos.length];
		for (int i = 0; i < pageProviderInfos.length; i++) {
			result[i] = null;
			try {
				if (pageProviderInfos[i].getClassName() != null) {
					// Reflection needs a no-argument constructor; any failure here, including the
					// cast at 777, is caught and rethrown at 788 with the class name.
					Object instance = Class.forName(pageProviderInfos[i].getClassName()).newInstance();
					// A plain UserPageProvider is wrapped together with its ClassInfo so it can
					// sit in the chain; any other class must itself be an ExtendsUserPageProvider
					// or the cast fails.
					if (instance instanceof UserPageProvider) {
						result[i] = (ExtendsUserPageProvider)new UserPageProviderAdapter((UserPageProvider)instance, pageProviderInfos[i]);
					} else {
						result[i] = (ExtendsUserPageProvider)instance;
					}
			
					// Init runs on the created instance, not on the adapter; the two checks are
					// independent, so a class implementing both interfaces is initialized from the
					// XML node first and then from the parameter map.
					if (instance instanceof XmlInitParamable) {
						((XmlInitParamable)instance).init(pageProviderInfos[i].getNode());
					}
					if (instance instanceof PropertyInitParamable) {
						((PropertyInitParamable)instance).init(AccessSecurityUtil.createInitParamMap(pageProviderInfos[i].getNode()));
					}
				}
			} catch (Exception ex) {
				throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.class.initialize.error", pageProviderInfos[i].getClassName()), ex);
			}
		}
		return result;
	}

	private ExtendsRequestAnalyzer[] createRequestAnalyzers(ClassInfo[] requestAnalyzerInfos) {
		ExtendsRequestAnalyzer[] result = new ExtendsRequestAnalyzer[requestAnalyzerInfos.length];
		for (int i = 0; i < requestAnalyzerInfos.length; i++) {
			result[i] = null;
			try {
				// Same rules as page providers: a null class name leaves a null entry, and
				// parsing skips it.
				if (requestAnalyzerInfos[i].getClassName() != null) {
					Object instance = Class.forName(requestAnalyzerInfos[i].getClassName()).newInstance();
					// Same wrapping rule as page providers: a plain RequestAnalyzer gets an
					// adapter carrying its ClassInfo.
					if (instance instanceof RequestAnalyzer) {
						result[i] = (ExtendsRequestAnalyzer)new RequestAnalyzerAdapter((RequestAnalyzer)instance, requestAnalyzerInfos[i]);
					} else {
						result[i] = (ExtendsRequestAnalyzer)instance;
					}
			
					// XML init runs before property-map init when a class implements both.
					if (instance instanceof XmlInitParamable) {
						((XmlInitParamable)instance).init(requestAnalyzerInfos[i].getNode());
					}
					if (instance instanceof PropertyInitParamable) {
						((PropertyInitParamable)instance).init(AccessSecurityUtil.createInitParamMap(requestAnalyzerInfos[i].getNode()));
					}
				}
			} catch (Exception ex) {
				throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.class.initialize.error", requestAnalyzerInfos[i].getClassName()), ex);
			}
		}
		return result;
	}

	/**
	 * One SuperCertificationExecuterImpl per group, in group order; no reflection is used, so this
	 * step does not raise the config exception.
	 */
	private SuperCertificationExecuter[] createSuperCertificationExecuter(CertificationGroup[] certificationGroups) {
		SuperCertificationExecuter[] result = new SuperCertificationExecuter[certificationGroups.length];
		for (int i = 0; i < certificationGroups.length; i++) {
			result[i] = new SuperCertificationExecuterImpl(certificationGroups[i]);
		}
		return result;
	}

	@Override
	public PageUrl getInitalPage(LoginInfo loginInfo, SessionInfo sessionInfo, HttpServletRequest request, HttpServletResponse response) {
		PageUrl result = null;
		// A null result, null URL or empty URL falls through to the next provider. Example: with
		// providers [A, null, B], if A returns a PageUrl with "" and B returns "/menu", "/menu" is
		// returned; if none gives a URL, null.
		for (int i = 0; i < pageProviders.length; i++) {
			if (pageProviders[i] == null) {
				continue;
			}
			result = pageProviders[i].getInitalPage(loginInfo, sessionInfo, request, response);
			if ((result != null) && (result.getUrl() != null) && (result.getUrl().length() > 0)) {
				return result;
			}
		}
		return null;
	}

	@Override
	public PageUrl getMainPage(LoginInfo loginInfo, SessionInfo sessionInfo, HttpServletRequest request, HttpServletResponse response) {
		PageUrl result = null;
		// Same first-match rule as getInitalPage, using each provider's main page.
		for (int i = 0; i < pageProviders.length; i++) {
			if (pageProviders[i] == null) {
				continue;
			}
			result = pageProviders[i].getMainPage(loginInfo, sessionInfo, request, response);
			if ((result != null) && (result.getUrl() != null) && (result.getUrl().length() > 0)) {
				return result;
			}
		}
		return null;
	}

	@Override
	public LoginRequestInfo initialParseRequest(LoginRequestInfo loginInfo, HttpServletRequest request) {
		// Each analyzer's return value replaces loginInfo, so later analyzers see earlier changes;
		// if one returns null, null is what the next analyzer receives.
		for (int i = 0; i < initRequestAnalyzers.length; i++) {
			if (initRequestAnalyzers[i] != null) {
				loginInfo = initRequestAnalyzers[i].parseRequest(loginInfo, request);
			}
		}
		return loginInfo;
	}

	@Override
	public LoginRequestInfo loginParseRequest(LoginRequestInfo loginInfo, HttpServletRequest request) {
		// Same pipeline as initialParseRequest, over the login-stage analyzers.
		for (int i = 0; i < loginRequestAnalyzers.length; i++) {
			if (loginRequestAnalyzers[i] != null) {
				loginInfo = loginRequestAnalyzers[i].parseRequest(loginInfo, request);
			}
		}
		return loginInfo;
	}

	@Override
	public SuperCertificationExecuter selectAutoCertification(LoginInfo loginInfo, SuperUser user, HttpServletRequest request, HttpServletResponse response) {
		SuperCertificationExecuter result = null;
		// Stops at the first executer whose validate is true, so later ones are never validated;
		// null when none matches or the chain is empty.
		for (int i = 0; i < autoCertificationExecuters.length; i++) {
			if (autoCertificationExecuters[i].validate(loginInfo, user, request, response)) {
				result = autoCertificationExecuters[i];
				break;
			}
		}
		return result;
	}

	@Override
	public SuperCertificationExecuter selectCertification(LoginInfo loginInfo, SuperUser user, HttpServletRequest request, HttpServletResponse response) {
		SuperCertificationExecuter result = null;
		// Same first-match rule as selectAutoCertification, over the regular certification chain.
		for (int i = 0; i < certificationExecuters.length; i++) {
			if (certificationExecuters[i].validate(loginInfo, user, request, response)) {
				result = certificationExecuters[i];
				break;
			}
		}
		return result;
	}

}
