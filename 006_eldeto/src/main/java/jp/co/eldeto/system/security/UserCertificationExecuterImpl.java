/*
 * Builds the certification, its validation and its listeners from one CertificationGroup, loading
 * each configured class by reflection in the constructor. Afterwards certification and validate
 * only delegate, and callUserCertificationListener passes a result to every listener. Plain
 * interface implementations are wrapped in adapters, while extended ones are cast directly. Any
 * loading or setup failure becomes an AccessSecurityConfigException that names the class.
 */
package jp.co.eldeto.system.security;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.foundation.security.AccessSecurityUtil;
import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.XmlInitParamable;
import jp.co.eldeto.foundation.security.account.Account;
import jp.co.eldeto.foundation.security.certification.ExtendsUserCertification;
import jp.co.eldeto.foundation.security.certification.ExtendsUserCertificationListener;
import jp.co.eldeto.foundation.security.certification.LoginInfo;
import jp.co.eldeto.foundation.security.certification.UserCertification;
import jp.co.eldeto.foundation.security.certification.UserCertificationListener;
import jp.co.eldeto.foundation.security.certification.UserCertificationValidation;
import jp.co.eldeto.foundation.security.exception.AccessSecurityConfigException;

public class UserCertificationExecuterImpl implements UserCertificationExecuter {

	private ExtendsUserCertification certification;
	private UserCertificationValidation validation;
	/**
	 * One slot per configured listener entry; a slot stays null when its entry has no class name.
	 */
	private ExtendsUserCertificationListener[] listeners;

	/**
	 * Used when the certification class does not also implement UserCertificationValidation, so
	 * validate then accepts every login.
	 */
	private static class DefaultValidation implements UserCertificationValidation {
		public boolean validate( LoginInfo loginInfo, Account user, HttpServletRequest request, HttpServletResponse response ){
			return true;
		}
	}

	public UserCertificationExecuterImpl( CertificationGroup certificationGroup ) {
		// createUserCertification also assigns validation as a side effect, so it has to run
		// before validate can be called.
		certification = createUserCertification( certificationGroup.getCertificationInfo() );
		listeners = createUserCertificationListeners( certificationGroup.getCertificationListenerInfos() );
	}

	private ExtendsUserCertification createUserCertification( ClassInfo certificationInfo ) {
		ExtendsUserCertification result = null;
		try {
			// With no class name, result stays null and validation is not assigned.
			if( certificationInfo.getClassName() != null ) {
				Object instance = (Class.forName( certificationInfo.getClassName() )).newInstance();
				// Validation is taken from the same instance as certification, not from a
				// separately configured class.
				if( instance instanceof UserCertificationValidation ) {
					this.validation = (UserCertificationValidation)instance;
				} else {
					this.validation = new DefaultValidation();
				}

				// Plain UserCertification instances are wrapped, and the adapter calls their init
				// with the parameter map. Anything else must already be an
				// ExtendsUserCertification, or the cast throws ClassCastException, which the catch
				// below wraps.
				if( instance instanceof UserCertification ) {
					result = new UserCertificationAdapter( (UserCertification)instance, certificationInfo );
				} else {
					result =  (ExtendsUserCertification)instance;
				}

				// These init hooks run on the raw instance in addition to any adapter init, so a
				// class implementing several of these interfaces receives each init call.
				if( instance instanceof XmlInitParamable ) {
					((XmlInitParamable)instance).init( certificationInfo.getNode() );
				}

				if( instance instanceof PropertyInitParamable ) {
					((PropertyInitParamable)instance).init( AccessSecurityUtil.createInitParamMap( certificationInfo.getNode() ) );
				}
			}
			return result;
		} catch( Exception ex ) {
			// Failures in class lookup, instantiation, casting or init all surface as this
			// configuration error, carrying the configured class name.
			throw new AccessSecurityConfigException( AccessSecurityMessageBundle.getMessage("access.security.config.class.initialize.error", certificationInfo.getClassName()), ex );
		}
	}

	private ExtendsUserCertificationListener[] createUserCertificationListeners( ClassInfo[] listenerClassInfos ) {
		// Array length matches the configuration. For example, three entries where the second
		// lacks a class name give listener, null, listener.
		ExtendsUserCertificationListener[] result = new ExtendsUserCertificationListener[listenerClassInfos.length];
		try {
			for( int i = 0; i < listenerClassInfos.length; i++ ) {
				if( listenerClassInfos[i].getClassName() != null ) {
					try {
						Object instance = (Class.forName( listenerClassInfos[i].getClassName() )).newInstance();
						if( instance instanceof UserCertificationListener ) {
							result[i] = new UserCertificationListenerAdapter( (UserCertificationListener)instance, listenerClassInfos[i] );
						} else {
							result[i] =  (ExtendsUserCertificationListener)instance;
						}

						if( instance instanceof XmlInitParamable ) {
							((XmlInitParamable)instance).init( listenerClassInfos[i].getNode() );
						}

						if( instance instanceof PropertyInitParamable ) {
							((PropertyInitParamable)instance).init( AccessSecurityUtil.createInitParamMap( listenerClassInfos[i].getNode() ) );
						}
					} catch( Exception e ) {
						// The first failing listener stops construction of the whole executer.
						throw new AccessSecurityConfigException( AccessSecurityMessageBundle.getMessage("access.security.config.class.initialize.error", listenerClassInfos[i].getClassName() ), e );
					}
				}
			}
			return result;
		} catch( AccessSecurityConfigException asce ) {
			throw asce;
		}
	}

	public void callUserCertificationListener( int certificationResult, LoginInfo loginInfo, Account user, HttpServletRequest request, HttpServletResponse response ) {
		// Listeners are notified in configuration order, and null slots are skipped.
		for( int i = 0; i < listeners.length; i++ ) {
			if( listeners[i] != null ) {
				listeners[i].doCertification( certificationResult, loginInfo, user, request, response );
			}
		}
	}

	public int certification( LoginInfo loginInfo, Account user, HttpServletRequest request, HttpServletResponse response ) {
		return certification.certification( loginInfo, user, request, response );
	}

	public boolean validate( LoginInfo loginInfo, Account user, HttpServletRequest request, HttpServletResponse response ) {
		return validation.validate( loginInfo, user, request, response );
	}
}
