package jp.co.eldeto.system.security;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.foundation.security.AccessSecurityUtil;
import jp.co.eldeto.foundation.security.admin.SuperUser;
import jp.co.eldeto.foundation.security.certification.ExtendsSuperCertificationListener;
import jp.co.eldeto.foundation.security.certification.LoginInfo;
import jp.co.eldeto.foundation.security.certification.SuperCertificationListener;

/**
 * 下位互換のためのアダプタクラス。<br>
 * 管理ユーザ認証処理後処理用リスナを実行するクラスです。
 *
 * @see SuperCertificationListener
 */

public class SuperCertificationListenerAdapter implements ExtendsSuperCertificationListener {

	/**
	 * 基盤管理処理認証リスナー
	 */
	private SuperCertificationListener instance;

    //----------------------------------------------------------------------
    // メソッド群
    //----------------------------------------------------------------------
    /**
	 * コンストラクタ。<br>
	 * 基盤管理処理認証リスナーを保持し、
	 * <br>設定情報のinit-paramを渡して
	 * メソッドinit()を実行する。
	 *
	 * @param instance 基盤管理処理認証リスナー
	 * @param info 基盤管理処理認証リスナー情報
	 */
    public SuperCertificationListenerAdapter(SuperCertificationListener instance,  ClassInfo info) {
		// Kept before init so later doCertification calls reach the same initialised listener.
		this.instance = instance;
		// The legacy listener receives only the init-param map, built from the configuration node.
		this.instance.init(AccessSecurityUtil.createInitParamMap(info.getNode()));
	}

    /**
	 * 管理ユーザ認証処理後処理を行います。
	 *
     * @param result 認証結果
     * @param loginInfo ログイン情報
     * @param user 管理ユーザアカウント情報
     * @param request HTTPリクエスト
     * @param response HTTPレスポンス
     *
     */
    @Override
    public void doCertification(int result, LoginInfo loginInfo, SuperUser user, HttpServletRequest request, HttpServletResponse response){
        // Delegates with the same arguments; the result code is passed on unchanged.
        instance.doCertification(result, loginInfo, user, request, response);
    }
}
