package jp.co.eldeto.system.rcp.search.client.ui.model;

/**
 * ユーザ情報のモデルクラス
 *
 */
public class UserModel {
	/** ユーザコード */
	private String userCd;
	/** ユーザ名 */
	private String userName;
	/** ユーザ名・カナ */
	private String userNameSyllabary;
	/** ロケールID */
	private String localeId;
	/**
	 * @return userCd
	 */
	public String getUserCd() {
		// A plain bean: setters store values as given, null included, and fire no change events.
		return userCd;
	}
	/**
	 * @param userCd セットする userCd
	 */
	public void setUserCd(String userCd) {
		this.userCd = userCd;
	}
	/**
	 * @return userName
	 */
	public String getUserName() {
		return userName;
	}
	/**
	 * @param userName セットする userName
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}
	/**
	 * @return userNameSyllabary
	 */
	public String getUserNameSyllabary() {
		return userNameSyllabary;
	}
	/**
	 * @param userNameSyllabary セットする userNameSyllabary
	 */
	public void setUserNameSyllabary(String userNameSyllabary) {
		this.userNameSyllabary = userNameSyllabary;
	}
	/**
	 * @return localeId
	 */
	public String getLocaleId() {
		return localeId;
	}
	/**
	 * @param localeId セットする localeId
	 */
	public void setLocaleId(String localeId) {
		this.localeId = localeId;
	}
}
