package jp.co.eldeto.system.security;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.foundation.security.AccessSecurityUtil;
import jp.co.eldeto.foundation.security.admin.SuperUser;
import jp.co.eldeto.foundation.security.certification.ExtendsSuperCertification;
import jp.co.eldeto.foundation.security.certification.LoginInfo;
import jp.co.eldeto.foundation.security.certification.SuperCertification;

/**
 * 下位互換のためのアダプタクラス。<br>
 * 管理画面用認証処理を実行します。
 *
 * @see SuperCertification
 */
public class SuperCertificationAdapter implements ExtendsSuperCertification {

	//----------------------------------------------------------------------
	// メンバ変数定義
	//----------------------------------------------------------------------
	/**
	 * 管理画面用認証処理
	 */
	SuperCertification instance;

    //----------------------------------------------------------------------
    // メソッド群
    //----------------------------------------------------------------------
	/**
	 * コンストラクタ。<br>
	 * 管理画面用認証処理を保持し、
	 * <br>設定情報のinit-paramを渡して
	 * メソッドinit()を実行する。
	 *
	 * @param instance 管理画面用認証処理
	 * @param certificationInfo 認証処理情報
	 */
	public SuperCertificationAdapter(SuperCertification instance, ClassInfo certificationInfo) {
		// The wrapped instance is kept before init runs, so certification always delegates to the
		// same object that received the init-param map.
		this.instance = instance;
		// Init runs once, here in the constructor, with the init-param map built from the
		// configuration node; a legacy certification is never initialised anywhere else.
		this.instance.init(AccessSecurityUtil.createInitParamMap(certificationInfo.getNode()));
	}

	/**
     * 管理画面用認証処理を行います。
	 *
	 * @param loginInfo ログイン情報
	 * @param user 管理ユーザアカウント情報
	 * @param request リクエスト
	 * @param response レスポンス
	 * @return int 認証結果
     */
    @Override
    public int certification(LoginInfo loginInfo, SuperUser user, HttpServletRequest request, HttpServletResponse response) {
    	// Pure delegation: the result code is passed through unchanged and the adapter adds no
    	// checks of its own.
    	return instance.certification(loginInfo, user, request, response);
    };
}
