/*
 * Builds one administrator certification and its listeners from a single CertificationGroup at
 * construction, then serves three calls by delegation: validate goes to the chosen validation
 * object, certification goes to the built certification, and callSuperCertificationListener passes
 * the result to each built listener. Classes are loaded by name through reflection. Legacy
 * SuperCertification and SuperCertificationListener types are wrapped in adapters whose
 * constructors run their init. The validation object is chosen as a side effect of building the
 * certification, so all three fields are set only during construction and only read afterwards.
 */
package jp.co.eldeto.system.security;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.foundation.security.AccessSecurityUtil;
import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.XmlInitParamable;
import jp.co.eldeto.foundation.security.admin.SuperUser;
import jp.co.eldeto.foundation.security.certification.ExtendsSuperCertification;
import jp.co.eldeto.foundation.security.certification.ExtendsSuperCertificationListener;
import jp.co.eldeto.foundation.security.certification.LoginInfo;
import jp.co.eldeto.foundation.security.certification.SuperCertification;
import jp.co.eldeto.foundation.security.certification.SuperCertificationListener;
import jp.co.eldeto.foundation.security.certification.SuperCertificationValidation;
import jp.co.eldeto.foundation.security.exception.AccessSecurityConfigException;

/**
 * 基盤管理画面用認証処理を実行するためのクラスです。
 *
 * 一つのCertificationGroup設定情報を元に、認証処理を実行します。
 *
 * @see CertificationGroup
 */
public class SuperCertificationExecuterImpl implements SuperCertificationExecuter {

	//----------------------------------------------------------------------
	// メンバ変数定義
	//----------------------------------------------------------------------
	/**
	 * 管理ユーザ認証処理バリテーション
	 */
	private SuperCertificationValidation validation;

	/**
	 * 管理ユーザ認証処理
	 */
	private ExtendsSuperCertification certification;

	/**
	 * 管理ユーザ認証処理時に実行するリスナ配列
	 */
	private ExtendsSuperCertificationListener[] listeners;


    /**
     * デフォルトの管理ユーザ認証処理Validationします。<br>
     * <br>
     * バリデーションチェック結果はtrueのみを返します。
     *
     *
     * @see jp.co.eldeto.foundation.security.certification.SuperCertificationValidation
     */
    private static class DefaultValidation implements SuperCertificationValidation {

        /**
         * デフォルトの管理ユーザ認証処理バリテーションを行います。
         *
         * @param loginInfo ログイン情報
         * @param user 管理ユーザアカウント情報
         * @param request リクエスト
         * @param response レスポンス
         * @return boolean バリデーション判定
         */
        @Override
        public boolean validate(LoginInfo loginInfo, SuperUser user,
                                HttpServletRequest request, HttpServletResponse response) {
            // Used when the configured certification class does not itself implement
            // SuperCertificationValidation, so every login passes validation and the decision is
            // left to certification.
            return true;
        }
    }

    //==========================================================
    // コンストラクタ
    //==========================================================
	/**
	 * コンストラクタ。<br>
	 * 認証処理を行うクラスをインスタンス化する。
	 *
	 * @param certificationGroup 基盤管理画面用認証処理グループ
	 */
	public SuperCertificationExecuterImpl(CertificationGroup certificationGroup) {
		// Must run before any validate call, because createSuperCertification is also where the
		// validation field gets assigned.
		this.certification = createSuperCertification(certificationGroup.getCertificationInfo());
		// An empty listener info array yields an empty array, and callSuperCertificationListener
		// then calls nothing.
		this.listeners     = createSuperCertificationListeners(certificationGroup.getCertificationListenerInfos());
	}

	/**
	 * 認証処理を行うクラスをインスタンス化する。<br>
	 * インスタンスが {@link XmlInitParamable} または {@link PropertyInitParamable} 実装クラスの場合は、 init を実行する。<br>
	 * クラスが{@link SuperCertification}実装クラスの場合、下位互換のため {@link SuperCertificationAdapter} が作成される。<br>
	 * インスタンスが {@link SuperCertificationValidation} 実装クラスの場合、バリデーションクラスとして利用される。<br>
	 */
	private ExtendsSuperCertification createSuperCertification(ClassInfo certificationInfo) {
		ExtendsSuperCertification result = null;
		try {
			// With a null class name nothing is built: the method returns null and validation is
			// left unassigned.
			if(certificationInfo.getClassName() != null) {
				Object instance = Class.forName(certificationInfo.getClassName()).newInstance();
				// One instance can play two roles: if it also implements
				// SuperCertificationValidation, it is used both as the validator and as the
				// certification.
				if(instance instanceof SuperCertificationValidation) {
					validation = (SuperCertificationValidation)instance;
				} else {
					validation = new DefaultValidation();
				}

				// A legacy SuperCertification is wrapped, and the adapter's constructor already
				// calls its init with the init-param map.
				if(instance instanceof SuperCertification) {
					result = new SuperCertificationAdapter((SuperCertification)instance, certificationInfo);
				} else {
					// A class implementing neither interface fails this cast, and the catch below
					// wraps the ClassCastException like any load failure.
					result = (ExtendsSuperCertification)instance;
				}
				// The init checks below test the raw instance, not the adapter, so an instance
				// implementing both interfaces gets the XML init and then the property init.
				if(instance instanceof XmlInitParamable) {
					((XmlInitParamable)instance).init(certificationInfo.getNode());
				}
				if(instance instanceof PropertyInitParamable) {
					((PropertyInitParamable)instance).init(AccessSecurityUtil.createInitParamMap(certificationInfo.getNode()));
				}
			}
		} catch (Exception ex) {
			// Any failure while loading, instantiating, casting or initialising, such as
			// ClassNotFoundException or an exception thrown by init, surfaces as
			// AccessSecurityConfigException naming the configured class.
			throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.class.initialize.error", certificationInfo.getClassName()), ex);
		}
		return result;
	}

	/**
	 * 認証処理時に実行するリスナ配列を作成する。<br>
	 * クラス名が指定されていない要素はnullとなります。
	 *
	 * @param listenerClassInfos 基盤認証処理リスナの配列
	 */
	private ExtendsSuperCertificationListener[] createSuperCertificationListeners(ClassInfo[] listenerClassInfos) {
		// The array keeps the configured length and positions, and slot i stays null when entry i
		// has no class name.
		ExtendsSuperCertificationListener[] result = new ExtendsSuperCertificationListener[listenerClassInfos.length];

		try {
			for(int i=0; i < listenerClassInfos.length; i++) {
				if(listenerClassInfos[i].getClassName() != null) {
					try {
						Object instance = Class.forName(listenerClassInfos[i].getClassName()).newInstance();
						// Legacy listeners are wrapped in SuperCertificationListenerAdapter, whose
						// constructor runs their init; others must already be
						// ExtendsSuperCertificationListener, or the cast fails and is wrapped
						// below.
						if(instance instanceof SuperCertificationListener) {
							result[i] = new SuperCertificationListenerAdapter((SuperCertificationListener)instance, listenerClassInfos[i]);
						} else {
							result[i] = (ExtendsSuperCertificationListener)instance;
						}
						if(instance instanceof XmlInitParamable) {
							((XmlInitParamable)instance).init(listenerClassInfos[i].getNode());
						}
						if(instance instanceof PropertyInitParamable) {
							((PropertyInitParamable)instance).init(AccessSecurityUtil.createInitParamMap(listenerClassInfos[i].getNode()));
						}
					} catch(Exception e) {
						// The first failing entry aborts the whole build, so no partly filled
						// array is returned.
						throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.class.initialize.error", listenerClassInfos[i].getClassName()), e);
					}
				}
			}
		} catch(AccessSecurityConfigException asce) {
			throw asce;
		}
		return result;
	}
    //----------------------------------------------------------------------
    // method
    //----------------------------------------------------------------------
    //==========================================================
    // イベントメソッド
    //==========================================================

    /**
	 * 入力情報の妥当性検査を行います。
	 *
	 * @param loginInfo ログイン情報
     * @param user 管理ユーザアカウント情報
     * @param request リクエスト
     * @param response レスポンス
     * @return 妥当性を満たしているかのステータス
     */
    @Override
    public boolean validate(LoginInfo loginInfo, SuperUser user, HttpServletRequest request, HttpServletResponse response) {
    	// Delegates to the validator picked at construction, which is either the certification
    	// instance itself or DefaultValidation.
    	return validation.validate(loginInfo, user, request, response);
    }

    /**
     * 認証処理後に実行する処理を指定します。
     *
     * @param result 認証結果
     * @param loginInfo ログイン情報
     * @param user 管理ユーザアカウント情報
     * @param request リクエスト
     * @param response レスポンス
     */
    @Override
    public void callSuperCertificationListener(int result, LoginInfo loginInfo, SuperUser user,
                                               HttpServletRequest request, HttpServletResponse response) {
    	// Listeners run in configuration order; a null entry from a missing class name is
    	// skipped.
    	for(ExtendsSuperCertificationListener listener :listeners) {
    		if(listener == null) {
    			continue;
    		}
    		// Each non-null listener receives the same result and objects; an exception from one
    		// listener ends the loop, so later listeners are not called.
    		listener.doCertification(result, loginInfo, user, request, response);
    	}
    }

    /**
     * 管理画面用認証処理
     *
     * @param loginInfo ログイン情報
     * @param user 管理ユーザアカウント情報
     * @param request リクエスト
     * @param response レスポンス
     * @return int 認証結果
     */
    @Override
    public int certification(LoginInfo loginInfo, SuperUser user, HttpServletRequest request, HttpServletResponse response) {
	    // Returns whatever int the built certification returns, or the int from the adapter around
	    // a legacy one; no listeners are invoked here.
	    return certification.certification(loginInfo, user, request, response);
    };
}
