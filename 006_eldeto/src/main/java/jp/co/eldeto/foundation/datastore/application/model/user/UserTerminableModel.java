package jp.co.eldeto.foundation.datastore.application.model.user;

import java.util.Locale;

import jp.co.eldeto.foundation.datastore.common.model.TerminableModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.IllegalLocaleException;

/**
 * 有効期限の機能を備えたアクセスモデルです.<br>
 *
 */
public interface UserTerminableModel extends TerminableModel {

	/**
	 * 勤務先電話番号 を取得します。<br>
	 * @return 勤務先電話番号
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getTelephoneNumber() throws AccessorException;

	/**
	 * 勤務先電話番号 を設定します。<br>
	 * @param value 勤務先電話番号の値
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setTelephoneNumber(String value) throws AccessorException;

	/**
	 * 携带電話番号 を取得します。<br>
	 * @return 携带電話番号
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getMobileNumber() throws AccessorException;

	/**
	 * 携带電話番号 を設定します。<br>
	 * @param value 携带電話番号の値
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setMobileNumber(String value) throws AccessorException;

	/**
	 * ファックス番号 を取得します。<br>
	 * @return ファックス番号
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getFaxNumber() throws AccessorException;

	/**
	 * ファックス番号 を設定します。<br>
	 * @param value ファックス番号の値
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setFaxNumber(String value) throws AccessorException;

	/**
	 * 勤務先内線番号 を取得します。<br>
	 * @return 勤務先内線番号
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getExtensionNumber() throws AccessorException;

	/**
	 * 勤務先内線番号 を設定します。<br>
	 * @param value 勤務先内線番号の値
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setExtensionNumber(String value) throws AccessorException;

	/**
	 * 勤務先内線FAX番号 を取得します。<br>
	 * @return 勤務先内線FAX番号
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getExtensionFaxNumber() throws AccessorException;

	/**
	 * 勤務先内線FAX番号 を設定します。<br>
	 * @param value 勤務先内線FAX番号の値
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setExtensionFaxNumber(String value) throws AccessorException;

	/**
	 * 国コード を取得します。<br>
	 * @return 国コード
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getCountryCode() throws AccessorException;

	/**
	 * 国コード を設定します。<br>
	 * @param value 国コードの値
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setCountryCode(String value) throws AccessorException;

	/**
	 * 郵便番号 を取得します。<br>
	 * @return 郵便番号
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getZipCode() throws AccessorException;

	/**
	 * 郵便番号 を設定します。<br>
	 * @param value 郵便番号の値
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setZipCode(String value) throws AccessorException;

	/**
	 * メールアドレス1 を取得します。<br>
	 * @return メールアドレス1
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getEmailAddress1() throws AccessorException;

	/**
	 * メールアドレス1 を設定します。<br>
	 * @param value メールアドレス1の値
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setEmailAddress1(String value) throws AccessorException;

	/**
	 * メールアドレス2 を取得します。<br>
	 * @return メールアドレス2
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getEmailAddress2() throws AccessorException;

	/**
	 * メールアドレス2 を設定します。<br>
	 * @param value メールアドレス2の値
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setEmailAddress2(String value) throws AccessorException;

	/**
	 * 携帯電話メールアドレス を取得します。<br>
	 * @return 携帯電話メールアドレス
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getMobileEmailAddress() throws AccessorException;

	/**
	 * 携帯電話メールアドレス を設定します。<br>
	 * @param value 携帯電話メールアドレスの値
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setMobileEmailAddress(String value) throws AccessorException;

	/**
	 * URL を取得します。<br>
	 * @return URL
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getUrl() throws AccessorException;

	/**
	 * URL を設定します。<br>
	 * @param value URLの値
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setUrl(String value) throws AccessorException;

	/**
	 * ユーザー名 を取得します。<br>
	 * @return ユーザー名
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getName() throws AccessorException;

	/**
	 * 指定したロケールのユーザー名 を取得します。<br>
	 * @param locale ユーザー名を取得したい言語のロケールオブジェクト
	 * @return ユーザー名
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getName(Locale locale) throws AccessorException;

	/**
	 * ユーザー名 を設定します。<br>
	 * @param value ユーザー名の値
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setName(String value) throws AccessorException;

	/**
	 * 指定したロケールのユーザー名 を設定します。<br>
	 * @param value ユーザー名の値
	 * @param locale ユーザー名を設定したい言語のロケールオブジェクト
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setName(String value, Locale locale) throws AccessorException;

	/**
	 * ユーザー名(読み) を取得します。<br>
	 * @return ユーザー名(読み)
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getNameSyllabary() throws AccessorException;

	/**
	 * 指定したロケールのユーザー名(読み) を取得します。<br>
	 * @param locale ユーザー名(読み)を取得したい言語のロケールオブジェクト
	 * @return ユーザー名(読み)
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getNameSyllabary(Locale locale) throws AccessorException;

	/**
	 * ユーザー名(読み) を設定します。<br>
	 * @param value ユーザー名(読み)の値
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setNameSyllabary(String value) throws AccessorException;

	/**
	 * 指定したロケールのユーザー名(読み) を設定します。<br>
	 * @param value ユーザー名(読み)の値
	 * @param locale ユーザー名(読み)を設定したい言語のロケールオブジェクト
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setNameSyllabary(String value, Locale locale) throws AccessorException;

	/**
	 * ユーザー名(英語) を取得します。<br>
	 * @return ユーザー名(英語)
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getNameEnglish() throws AccessorException;

	/**
	 * 指定したロケールのユーザー名(英語) を取得します。<br>
	 * @param locale ユーザー名(英語)を取得したい言語のロケールオブジェクト
	 * @return ユーザー名(英語)
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getNameEnglish(Locale locale) throws AccessorException;

	/**
	 * ユーザー名(英語) を設定します。<br>
	 * @param value ユーザー名(英語)の値
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setNameEnglish(String value) throws AccessorException;

	/**
	 * 指定したロケールのユーザー名(英語) を設定します。<br>
	 * @param value ユーザー名(英語)の値
	 * @param locale ユーザー名(英語)を設定したい言語のロケールオブジェクト
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setNameEnglish(String value, Locale locale) throws AccessorException;

	/**
	 * 住所 を取得します。<br>
	 * @return 住所
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getAddress() throws AccessorException;

	/**
	 * 指定したロケールの住所 を取得します。<br>
	 * @param locale 住所を取得したい言語のロケールオブジェクト
	 * @return 住所
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getAddress(Locale locale) throws AccessorException;

	/**
	 * 住所 を設定します。<br>
	 * @param value 住所の値
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setAddress(String value) throws AccessorException;

	/**
	 * 指定したロケールの住所 を設定します。<br>
	 * @param value 住所の値
	 * @param locale 住所を設定したい言語のロケールオブジェクト
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setAddress(String value, Locale locale) throws AccessorException;

	/**
	 * 国際化モデルと有効期限の機能を兼ね備えたアクセスモデルを取得します。<br>
	 * @param locale 国際化モデルを取得するときのロケールオブジェクト
	 * @return 国際化モデルと有効期限の機能を兼ね備えたアクセスモデル
	 * @throws IllegalLocaleException ロケールが不正な場合
	 */
	public UserTerminableInternationalModel selectUserTerminableInternationalModel(Locale locale) throws IllegalLocaleException;

}
