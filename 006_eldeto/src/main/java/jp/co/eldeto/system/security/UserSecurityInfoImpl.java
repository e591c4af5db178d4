/*
 * Reads the user-security XML node into class descriptors for the initial and login request
 * analyzers and the page providers, and into certification groups for automatic and regular
 * certification. The XmlNode constructor does all parsing and checking up front. Every required
 * child element is checked for presence before any descriptor is built, and analyzer or
 * page-provider descriptors lacking a class name are rejected. The getters then simply return the
 * parsed arrays. The no-argument constructor leaves every array null.
 */
package jp.co.eldeto.system.security;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.security.exception.AccessSecurityConfigException;

//******************************************************************
//        ユーザ認証設定情報を提供する実装。
//******************************************************************
public class UserSecurityInfoImpl implements UserSecurityInfo {

	/**
	 * Child element names looked up under the user-security node.
	 */
	private static final String ID_INIT_REQUEST_ANALYZER = "initial-request-analyzer";
	private static final String ID_LOGIN_REQUEST_ANALYZER = "login-request-analyzer";
	private static final String ID_AUTO_CERTIFICATION = "auto-certification";
	private static final String ID_CERTIFICATION = "certification";
	private static final String ID_PAGE_PROVIDER = "page-provider";

	private ClassInfo[] initRequestAnalyzers = null;
	private ClassInfo[] loginRequestAnalyzers = null;
	/**
	 * Auto-certification is optional, so after XML parsing this array may have length 0 but is not
	 * null.
	 */
	private CertificationGroup[] autoCertifications = null;
	private CertificationGroup[] certifications = null;
	private ClassInfo[] pageProviders = null;


	UserSecurityInfoImpl() {
	}

	UserSecurityInfoImpl( XmlNode userSecurityNode ){
		// 初期リクエストアナライザを取得する。存在しなければエラーとする。
		XmlNode[] initRequestAnalyzerNodes = userSecurityNode.select( ID_INIT_REQUEST_ANALYZER );
		// Presence checks run in this fixed order, so when several elements are missing the error
		// names the first of initial-request-analyzer, login-request-analyzer, certification and
		// page-provider.
		if( initRequestAnalyzerNodes.length == 0 ) {
			throw new AccessSecurityConfigException( AccessSecurityMessageBundle.getMessage( "access.security.config.no.element", ID_INIT_REQUEST_ANALYZER ) );
		}

		// ログイン状態リクエストアナライザを取得する。存在しなければエラーとする。
		XmlNode[] loginRequestAnalyzerNodes = userSecurityNode.select( ID_LOGIN_REQUEST_ANALYZER );
		if( loginRequestAnalyzerNodes.length == 0 ) {
			throw new AccessSecurityConfigException( AccessSecurityMessageBundle.getMessage( "access.security.config.no.element", ID_LOGIN_REQUEST_ANALYZER ) );
		}

		// 自動認証設定を取得する。存在しなくてもエラーにしない。
		XmlNode[] autoCertificationNodes = userSecurityNode.select( ID_AUTO_CERTIFICATION );
		
		// 認証設定を取得する。存在しなければエラーとする。
		XmlNode[] certificationNodes = userSecurityNode.select( ID_CERTIFICATION );
		if( certificationNodes.length == 0 ) {
			throw new AccessSecurityConfigException( AccessSecurityMessageBundle.getMessage( "access.security.config.no.element", ID_CERTIFICATION ) );
		}

		// ページプロバイダを取得する。存在しなければエラーとする。
		XmlNode[] pageProviderNodes = userSecurityNode.select( ID_PAGE_PROVIDER );
		if( pageProviderNodes.length == 0 ) {
			throw new AccessSecurityConfigException( AccessSecurityMessageBundle.getMessage( "access.security.config.no.element", ID_PAGE_PROVIDER ) );
		}

		// 初期リクエストアナライザのクラス名を設定する。
		initRequestAnalyzers = new ClassInfo[initRequestAnalyzerNodes.length];
		for( int i = 0; i < initRequestAnalyzerNodes.length; i++ ) {
			// A missing class name fails at the first such entry, and both analyzer lists report
			// it under the same name, request-analyzer-class.
			initRequestAnalyzers[i] = new RequestAnalyzerClassInfoImpl( initRequestAnalyzerNodes[i] );

			// クラス名が設定されて無ければエラーとる。
			if( initRequestAnalyzers[i].getClassName() == null ) {
				throw new AccessSecurityConfigException( AccessSecurityMessageBundle.getMessage( "access.security.config.no.class", "request-analyzer-class" ) );
			}
		}

		// ログイン状態リクエストアナライザのクラス名を設定する。
		loginRequestAnalyzers = new ClassInfo[loginRequestAnalyzerNodes.length];
		for( int i = 0; i < loginRequestAnalyzerNodes.length; i++ ) {
			// Same rule as the initial analyzers: each entry must carry a class name.
			loginRequestAnalyzers[i] = new RequestAnalyzerClassInfoImpl( loginRequestAnalyzerNodes[i] );

			// クラス名が設定されて無ければエラーとる。
			if( loginRequestAnalyzers[i].getClassName() == null ) {
				throw new AccessSecurityConfigException( AccessSecurityMessageBundle.getMessage( "access.security.config.no.class", "request-analyzer-class" ) );
			}

		}

		// 自動認証設定を追加する。
		autoCertifications = new CertificationGroup[autoCertificationNodes.length];
		for( int i = 0; i < autoCertificationNodes.length; i++ ) {
			// No class-name check is made here for certification groups, unlike the analyzers and
			// page providers.
			autoCertifications[i] = new CertificationGroupImpl( autoCertificationNodes[i] );
		}

		// 認証設定を追加する。
		certifications = new CertificationGroup[certificationNodes.length];
		for( int i = 0; i < certificationNodes.length; i++ ) {
			certifications[i] = new CertificationGroupImpl( certificationNodes[i] );
		}

		// ユーザーページプロバイダを設定する。
		pageProviders = new ClassInfo[pageProviderNodes.length];
		for( int i = 0; i < pageProviderNodes.length; i++ ) {
			pageProviders[i] = new PageProviderClassInfoImpl( pageProviderNodes[i] );

			// クラス名が設定されて無ければエラーとる。
			if( pageProviders[i].getClassName() == null ) {
				// The error names page-provider-class as the missing setting.
				throw new AccessSecurityConfigException( AccessSecurityMessageBundle.getMessage( "access.security.config.no.class", "page-provider-class" ) );
			}
		}
	}

	/**
	 * The getters return the internal arrays themselves, so a caller that replaces an element
	 * changes this configuration.
	 */
	public ClassInfo[] getInitialRequestAnalyzers() {
		return initRequestAnalyzers;
	}

	public ClassInfo[] getLoginRequestAnalyzers() {
		return loginRequestAnalyzers;
	}

	public CertificationGroup[] getAutoCertifications() {
		return autoCertifications;
	}

	public CertificationGroup[] getCertifications() {
		return certifications;
	}

	public ClassInfo[] getPageProviders() {
		return pageProviders;
	}
}
