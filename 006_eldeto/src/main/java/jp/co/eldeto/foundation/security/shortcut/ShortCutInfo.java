package jp.co.eldeto.foundation.security.shortcut;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ショートカット情報クラス
 * createShortCutメソッドの引数に使用する
 */
public class ShortCutInfo implements Serializable {
	private String url = jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;

	private Map<String, String> urlParams = new HashMap<String, String>();

	private List<String> allowUsers = new ArrayList<String>();

	private String validationCode = jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;

	private String validationParam = jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;

	private boolean isAuth = true;

	private Date validEndDate;

	/**
	 * Upper bound for validEndDate: 9999-12-31 00:00:00.000 in the default time zone.
	 */
	private static Date MAX_DATE;

	static {
		Calendar calendar = new GregorianCalendar();
		calendar.set(9999, Calendar.DECEMBER, 31, 0, 0, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		MAX_DATE = calendar.getTime();
	}

	/**
	 * 許可されたユーザの配列を取得する。
	 * 
	 * @return 許可されたユーザの配列
	 */
	public String[] getAllowsUsers() {
		// Returns a new array each time, so changing it does not change the stored users.
		return allowUsers.toArray(new String[allowUsers.size()]);
	}

	/**
	 * 許可されたユーザを取得する。<br>
	 * 「allowUsers」で設定された値の先頭のユーザを回答する。
	 * 
	 * @return 許可されたユーザ
	 */
	public String getAllowsUser() {
		if (allowUsers.size() > 0) {
			return allowUsers.get(0);
		}

		// Returns an empty string, not null, when no users are set.
		return jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;
	}

	/**
	 * 確認用コードを取得する。
	 * 
	 * @return 確認用コード
	 */
	public String getValidationCode() {
		return validationCode;
	}

	/**
	 * 確認処理用拡張パラメータを取得する。
	 * 
	 * @return 確認処理用拡張パラメータ
	 */
	public String getValidationParam() {
		return validationParam;
	}

	/**
	 * URLを取得する。
	 * 
	 * @return URL
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * URLパラメータ値を取得する。
	 * 
	 * @param key URLパラメータキー
	 * @return URLパラメータ値
	 */
	public String getUrlParam(String key) {
		return urlParams.get(key);
	}

	/**
	 * URLパラメータキーを取得する。
	 * 
	 * @return URLパラメータキーの配列
	 */
	public String[] getUrlParamKeys() {
		return urlParams.keySet().toArray(new String[urlParams.keySet().size()]);
	}

	/**
	 * リンク有効期限日付を取得する。
	 * 
	 * @return リンク有効期限日付
	 */
	public Date getValidEndDate() {
		return validEndDate;
	}

	/**
	 * 認証要否を取得する。 <br>
	 * allowUsersが1つしか設定されておらずかつ validationCodeが未設定の場合のみ設定内容が返る。<br>
	 * それ以外の場合は認証要否に関わらず常にtrueが返る。
	 * 
	 * @return true:認証要、false：認証不要
	 */
	public boolean isAuth() {
		// 認証ユーザが「１」でかつコードが未入力の場合のみ「認証不要」設定が有効になる
		if (allowUsers.size() == 1 && validationCode.length() <= 0) {
			// The stored flag counts only with exactly one allowed user and no validation code;
			// otherwise authentication is always required.
			return isAuth;
		}

		return true;
	}

	/**
	 * 任意のURLパラメータを削除する。
	 * 
	 * @param key パラメータキー
	 */
	public void removeUrlParam(String key) {
		urlParams.remove(key);
	}

	/**
	 * 許可ユーザの配列を設定する。
	 * 
	 * @param allowUsers 許可ユーザの配列
	 */
	public void setAllowsUsers(String[] allowUsers) {
		// A null array is ignored and leaves the current users in place; a non-null array replaces
		// them all.
		if (allowUsers != null) {
			this.allowUsers.clear();
			this.allowUsers.addAll(Arrays.asList(allowUsers));
		}
	}

	/**
	 * 認証要否を設定する。
	 * 
	 * @param isAuth true:認証要、false：認証不要
	 */
	public void setAuth(boolean isAuth) {
		this.isAuth = isAuth;
	}

	/**
	 * 認証要否を設定する。
	 * 
	 * @param isAuth true:認証要、false：認証不要
	 */
	public void setIsAuth(boolean isAuth) {
		this.isAuth = isAuth;
	}

	/**
	 * 確認用コードを設定する。
	 * 
	 * @param code 確認用コード
	 */
	public void setValidationCode(String code) {
		// Null is ignored, so the code never becomes null and isAuth() can safely read its length.
		if (code != null) {
			this.validationCode = code;
		}
	}

	/**
	 * 確認処理用拡張パラメータを設定する。
	 * 
	 * @param param 確認処理用拡張パラメータ
	 */
	public void setValidationParam(String param) {
		if (param != null) {
			this.validationParam = param;
		}
	}

	/**
	 * 対象URLを設定する。
	 * 
	 * @param url URL
	 */
	public void setUrl(String url) {
		if (url != null) {
			this.url = url;
		}
	}

	/**
	 * URLパラメータを設定する。
	 * 
	 * @param key URLパラメータキー
	 * @param value URLパラメータ値
	 */
	public void setUrlParam(String key, String value) {
		// Empty keys and null values are silently dropped.
		if (key == null || key.length() <= 0 || value == null) {
			return;
		}

		this.urlParams.put(key, value);
	}

	/**
	 * リンク有効期限日付を設定する。 <br>
	 * リンク有効期限を最大値にするためには 9999/12/31　を設定する。<br>
	 * なお、9999/12/31より長い期間が設定された場合は、自動的に9999/12/31に調整される。<br>
	 * nullが設定された場合は現在日時になる。
	 * 
	 * @param validEndDate リンク有効期限日付
	 */
	public void setValidEndDate(Date validEndDate) {
		if (validEndDate != null) {
			// Dates later than 9999-12-31 are clamped to MAX_DATE.
			if (validEndDate.after(MAX_DATE)) {
				this.validEndDate = MAX_DATE;
			} else {
				this.validEndDate = validEndDate;
			}
		} else {
			// A null date means the link expires at the time of this call.
			this.validEndDate = new Date();
		}
	}
}
