package jp.co.eldeto.system.access;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 *
 * ユーザデータクラスです<BR>
 *
 *
 */
public final class UserData extends Data implements Serializable{
	/** パスワード */
	private String pswd = null;
	/** モバイル用パスワード */
	private String mpswd = null;
	/** ライセンス有無(true:ライセンス) */
	private boolean license = false;

	/**
	 * コンストラクタです<BR>
	 *
	 * @param id インスタンスID
	 * @param pd インスタンスのパスワード
	 * @param mpd モバイル用パスワード
	 * @param rls インスタンスが所持しているロールのID一覧
	 * @param attrs 各コンポーネントごとの属性設定値一覧
	 * @param licenseFlg ライセンス有無
	 */
	public UserData(String id, String pd, String mpd, Vector rls, Hashtable attrs, boolean licenseFlg) throws IllegalArgumentException{
		// roles is a field inherited from Data. It is assigned after the parent constructor runs,
		// so Data's constructor cannot see it.
		super(id, attrs);

		// Passwords are kept as given. No processing is done in this class.
		pswd = pd;
		mpswd = mpd;
		roles = rls;
		license = licenseFlg;
	}

	/**
	 * ライセンス有無の設定を変更します<BR>
	 *
	 * @param LicenseFlg true:ライセンス false:ライセンスなし
	 */
	public void chgLicense(boolean LicenseFlg){
		license = LicenseFlg;
	}

	/**
	 * ライセンス状態を返します<BR>
	 *
	 * @return true:ライセンス状態 false:ライセンスなし
	 */
	public boolean isLicense(){
		return license;
	}

	/**
	 *
	 * パスワードを取得します<BR>
	 *
	 * @return null or 設定したパスワード
	 */
	public String getPassword(){
		return pswd;
	}

	/**
	 *
	 * パスワードを設定します<BR>
	 *
	 * @param pd パスワード
	 */
	public void setPassword(String pd){
		pswd = pd;
	}

	/**
	 *
	 * モバイル用パスワードを取得します<BR>
	 *
	 * @return null or 設定したモバイル用パスワード
	 */
	public String getMobilePswd(){
		return mpswd;
	}

	/**
	 *
	 * モバイル用パスワードを設定します<BR>
	 *
	 * @param pd モバイル用パスワード
	 */
	public void setMobilePswd(String pd){
		mpswd = pd;
	}
}
