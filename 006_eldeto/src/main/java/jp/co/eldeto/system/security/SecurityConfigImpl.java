/*
 * Builds the security settings from one XML configuration node and then serves them unchanged
 * through getters. The node-taking constructor first looks up every child element. It checks that
 * each required element is present and only then fills the fields, so a missing element ends
 * construction with an AccessSecurityConfigException naming that element. Both constructors are
 * package-private, so instances come only from code in this package.
 */
package jp.co.eldeto.system.security;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.security.exception.AccessSecurityConfigException;

public class SecurityConfigImpl implements SecurityConfig {
	/**
	 * Element names looked up under the security configuration node; each name also goes into the
	 * error message when its element is absent.
	 */
	private static final String ID_ERROR_PAGE_PROVIDER = "error-page-provider";
	private static final String ID_SUPER_USER_SECURITY = "super-user-security";
	private static final String ID_GROUP_SUPER_USER_SECURITY = "group-super-user-security";
	private static final String ID_USER_SECURITY = "user-security";
	
	private ClassInfo[]      errorPageProviders       = null;
	private UserSecurityInfo superUserSecurity        = null;
	private UserSecurityInfo groupSuperUserSecurity   = null;
	private UserSecurityInfo userSecurity             = null;
	
	/**
	 * Leaves every field null, so each getter on an instance made this way returns null.
	 */
	SecurityConfigImpl() {}
	
	SecurityConfigImpl(XmlNode securityConfigNode) {
		//ノード取得
		XmlNode[] errorPageProviderNodes = securityConfigNode.select(ID_ERROR_PAGE_PROVIDER);
		// The provider list may hold several elements but must have at least one, while each user
		// security section is a single element that must exist.
		XmlNode   superUserSecurityNode = securityConfigNode.lookup(ID_SUPER_USER_SECURITY);
		XmlNode   groupSuperUserSecurityNode = securityConfigNode.lookup(ID_GROUP_SUPER_USER_SECURITY);
		XmlNode   userSecurityNode = securityConfigNode.lookup(ID_USER_SECURITY);
		
		//ノード存在チェック
		if (errorPageProviderNodes.length == 0) {
			throw new AccessSecurityConfigException(
					AccessSecurityMessageBundle.getMessage(
						"access.security.config.no.element", 
						ID_ERROR_PAGE_PROVIDER
					)
				);
		}
		
		if (superUserSecurityNode == null) {
			throw new AccessSecurityConfigException(
					AccessSecurityMessageBundle.getMessage(
						"access.security.config.no.element", 
						ID_SUPER_USER_SECURITY
					)
				);
		}
		
		if (groupSuperUserSecurityNode == null) {
			throw new AccessSecurityConfigException(
					AccessSecurityMessageBundle.getMessage(
						"access.security.config.no.element", 
						ID_GROUP_SUPER_USER_SECURITY
					)
				);
		}
		
		if (userSecurityNode == null) {
			throw new AccessSecurityConfigException(
					AccessSecurityMessageBundle.getMessage(
						"access.security.config.no.element", 
						ID_USER_SECURITY
					)
				);
		}
		
		//各種プロバイダクラスを取得
		errorPageProviders = new ClassInfo[errorPageProviderNodes.length];
		
		// Each provider element becomes its own entry, in the order the elements were returned.
		for (int i = 0; i < errorPageProviderNodes.length; i++) {
			errorPageProviders[i] = new PageProviderClassInfoImpl(errorPageProviderNodes[i]);
			
			if (errorPageProviders[i] == null) {
				throw new AccessSecurityConfigException(
						AccessSecurityMessageBundle.getMessage(
							"access.security.config.no.class", 
							"page-provider-class"
						)
					);
			}
		}
		// Reached only when all four presence checks above have passed, so every user security
		// section has a node to build from.
		superUserSecurity      = new UserSecurityInfoImpl(superUserSecurityNode);
		groupSuperUserSecurity = new UserSecurityInfoImpl(groupSuperUserSecurityNode);
		userSecurity           = new UserSecurityInfoImpl(userSecurityNode);
	}
	
	@Override
	public ClassInfo[] getErrorPageProviders() {
		return errorPageProviders;
	}
	
	@Override
	public UserSecurityInfo getSuperUserSecurity() {
		return superUserSecurity;
	}
	
	@Override
	public UserSecurityInfo getGroupSuperUserSecurity() {
		return groupSuperUserSecurity;
	}
	
	@Override
	public UserSecurityInfo getUserSecurity() {
		return userSecurity;
	}
}
