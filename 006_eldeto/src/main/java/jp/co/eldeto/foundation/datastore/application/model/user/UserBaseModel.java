package jp.co.eldeto.foundation.datastore.application.model.user;

import java.util.Date;
import java.util.Locale;

import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.IllegalTermException;

/**
 * ユーザー情報ベースモデル.<br>
 *
 */
public interface UserBaseModel extends BaseModel {

	// ///////////////////////////////////////////////////////////////////////
	// データベース物理カラム名
	// ///////////////////////////////////////////////////////////////////////

	/**
	 * ユーザーコード を表す物理カラム名です。
	 */
	public static final String	USER_CODE					= "userCode";

	/**
	 * ログイン可否識別値 を表す物理カラム名です。
	 */
	public static final String	ACCOUNT_FLAG				= "accountFlag";

	/**
	 * 備考 を表す物理カラム名です。
	 */
	public static final String	NOTES						= "notes";

	/**
	 * ソートキー を表す物理カラム名です。
	 */
	public static final String	SORT_KEY					= "sortKey";

	/**
	 * 登録ユーザーコード を表す物理カラム名です。
	 */
	public static final String	RECORD_USER_CODE			= "recordUserCode";

	/**
	 * 登録日時 を表す物理カラム名です。
	 */
	public static final String	RECORD_DATE					= "recordDate";

	/**
	 * 勤務先電話番号 を表す物理カラム名です。<br>
	 */
	public static final String	TELEPHONE_NUMBER			= "telephoneNumber";

	/**
	 * 携带電話番号 を表す物理カラム名です。<br>
	 */
	public static final String	MOBILE_NUMBER				= "mobileNumber";

	/**
	 * ファックス番号 を表す物理カラム名です。<br>
	 */
	public static final String	FAX_NUMBER					= "faxNumber";

	/**
	 * 勤務先内線番号 を表す物理カラム名です。<br>
	 */
	public static final String	EXTENSION_NUMBER			= "extensionNumber";

	/**
	 * 勤務先内線FAX番号 を表す物理カラム名です。<br>
	 */
	public static final String	EXTENSION_FAX_NUMBER		= "extensionFaxNumber";

	/**
	 * 国コード を表す物理カラム名です。<br>
	 */
	public static final String	COUNTRY_CODE				= "countryCode";

	/**
	 * 郵便番号 を表す物理カラム名です。<br>
	 */
	public static final String	ZIP_CODE					= "zipCode";

	/**
	 * メールアドレス1 を表す物理カラム名です。<br>
	 */
	public static final String	EMAIL_ADDRESS1				= "emailAddress1";

	/**
	 * メールアドレス2 を表す物理カラム名です。<br>
	 */
	public static final String	EMAIL_ADDRESS2				= "emailAddress2";

	/**
	 * 携帯電話メールアドレス を表す物理カラム名です。<br>
	 */
	public static final String	MOBILE_EMAIL_ADDRESS		= "mobileEmailAddress";

	/**
	 * URL を表す物理カラム名です。<br>
	 */
	public static final String	URL							= "url";

	/**
	 * ユーザー名 を表す物理カラム名です。<br>
	 */
	public static final String	NAME						= "name";

	/**
	 * ユーザー名(読み) を表す物理カラム名です。<br>
	 */
	public static final String	NAME_SYLLABARY				= "nameSyllabary";

	/**
	 * ユーザー名(英語) を表す物理カラム名です。<br>
	 */
	public static final String	NAME_ENGLISH				= "nameEnglish";

	/**
	 * 住所 を表す物理カラム名です。<br>
	 */
	public static final String	ADDRESS						= "address";

	// ///////////////////////////////////////////////////////////////////////
	// アカウントフラグ定数
	// ///////////////////////////////////////////////////////////////////////

	/**
	 * ログイン不可を表す定数です。
	 */
	public static final String	UNAVALIABLE_LOGIN_USER		= "0";

	/**
	 * ログイン可を表す定数です。
	 */
	public static final String	AVALIABLE_LOGIN_USER		= "1";

	// ///////////////////////////////////////////////////////////////////////
	// プライマリキー取得メソッド
	// ///////////////////////////////////////////////////////////////////////

	/**
	 * ユーザーコードプロパティの取得します。
	 * @return ユーザーコード
	 */
	public String getUserCode() throws AccessorException;

	// ///////////////////////////////////////////////////////////////////////
	// プロパティ取得/設定メソッド
	// ///////////////////////////////////////////////////////////////////////

	/**
	 * ログイン可否識別値プロパティの取得します。
	 * @return ログイン可否識別値
	 */
	public String getAccountFlag() throws AccessorException;

	/**
	 * ログイン可否識別値プロパティの設定します。
	 * @param accountFlag ログイン可否識別値
	 */
	public void setAccountFlag(String accountFlag) throws AccessorException;

	/**
	 * 備考プロパティの取得します。
	 * @return 備考
	 */
	public String getNotes() throws AccessorException;

	/**
	 * 備考プロパティの設定します。
	 * @param notes 備考
	 */
	public void setNotes(String notes) throws AccessorException;

	/**
	 * ソートキー プロパティの取得を表します。
	 * @return ソートキー値
	 */
	public int getSortKey() throws AccessorException;

	/**
	 * ソートキー プロパティの設定を表します。
	 * @param sortKey ソートキー値
	 */
	public void setSortKey(int sortKey) throws AccessorException;

	/**
	 * 登録ユーザーコードプロパティの取得します。<br>
	 * @return 登録ユーザーコードの値
	 */
	public String getRecordUserCode() throws AccessorException;

	/**
	 * 登録日時プロパティの取得します。<br>
	 * @return 登録日時の値
	 */
	public Date getRecordDate() throws AccessorException;

	/**
	 * 勤務先電話番号 を取得します。<br>
	 * @return 勤務先電話番号の値
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getTelephoneNumber() throws AccessorException;

	/**
	 * 勤務先電話番号 を取得します。<br>
	 * <br>
	 * <p>指定した日時を有効期限の基準として、有効な勤務先電話番号を取得します。</p>
	 * @param fixDate 有効期限の基準となる日時
	 * @return 勤務先電話番号の値
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getTelephoneNumber(Date fixDate) throws AccessorException;

	/**
	 * 勤務先電話番号 を設定します。<br>
	 * @param value 勤務先電話番号の値
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setTelephoneNumber(String value) throws AccessorException;

	/**
	 * 勤務先電話番号 を設定します。<br>
	 * <br>
	 * <p>指定した日時を有効期限の基準として、有効な勤務先電話番号を設定します。</p>
	 * @param value 勤務先電話番号の値
	 * @param fixDate 設定対象となる有効期限の基準となる日時
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setTelephoneNumber(String value, Date fixDate) throws AccessorException;

	/**
	 * 携带電話番号 を取得します。<br>
	 * @return 携带電話番号の値
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getMobileNumber() throws AccessorException;

	/**
	 * 携带電話番号 を取得します。<br>
	 * <br>
	 * <p>指定した日時を有効期限の基準として、有効な携带電話番号を取得します。</p>
	 * @param fixDate 有効期限の基準となる日時
	 * @return 携带電話番号の値
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getMobileNumber(Date fixDate) throws AccessorException;

	/**
	 * 携带電話番号 を設定します。<br>
	 * @param value 携带電話番号の値
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setMobileNumber(String value) throws AccessorException;

	/**
	 * 携带電話番号 を設定します。<br>
	 * <br>
	 * <p>指定した日時を有効期限の基準として、有効な携带電話番号を設定します。</p>
	 * @param value 携带電話番号の値
	 * @param fixDate 設定対象となる有効期限の基準となる日時
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setMobileNumber(String value, Date fixDate) throws AccessorException;

	/**
	 * ファックス番号 を取得します。<br>
	 * @return ファックス番号の値
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getFaxNumber() throws AccessorException;

	/**
	 * ファックス番号 を取得します。<br>
	 * <br>
	 * <p>指定した日時を有効期限の基準として、有効なファックス番号を取得します。</p>
	 * @param fixDate 有効期限の基準となる日時
	 * @return ファックス番号の値
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getFaxNumber(Date fixDate) throws AccessorException;

	/**
	 * ファックス番号 を設定します。<br>
	 * @param value ファックス番号の値
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setFaxNumber(String value) throws AccessorException;

	/**
	 * ファックス番号 を設定します。<br>
	 * <br>
	 * <p>指定した日時を有効期限の基準として、有効なファックス番号を設定します。</p>
	 * @param value ファックス番号の値
	 * @param fixDate 設定対象となる有効期限の基準となる日時
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setFaxNumber(String value, Date fixDate) throws AccessorException;

	/**
	 * 勤務先内線番号 を取得します。<br>
	 * @return 勤務先内線番号の値
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getExtensionNumber() throws AccessorException;

	/**
	 * 勤務先内線番号 を取得します。<br>
	 * <br>
	 * <p>指定した日時を有効期限の基準として、有効な勤務先内線番号を取得します。</p>
	 * @param fixDate 有効期限の基準となる日時
	 * @return 勤務先内線番号の値
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getExtensionNumber(Date fixDate) throws AccessorException;

	/**
	 * 勤務先内線番号 を設定します。<br>
	 * @param value 勤務先内線番号の値
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setExtensionNumber(String value) throws AccessorException;

	/**
	 * 勤務先内線番号 を設定します。<br>
	 * <br>
	 * <p>指定した日時を有効期限の基準として、有効な勤務先内線番号を設定します。</p>
	 * @param value 勤務先内線番号の値
	 * @param fixDate 設定対象となる有効期限の基準となる日時
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setExtensionNumber(String value, Date fixDate) throws AccessorException;

	/**
	 * 勤務先内線FAX番号 を取得します。<br>
	 * @return 勤務先内線FAX番号の値
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getExtensionFaxNumber() throws AccessorException;

	/**
	 * 勤務先内線FAX番号 を取得します。<br>
	 * <br>
	 * <p>指定した日時を有効期限の基準として、有効な勤務先内線FAX番号を取得します。</p>
	 * @param fixDate 有効期限の基準となる日時
	 * @return 勤務先内線FAX番号の値
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getExtensionFaxNumber(Date fixDate) throws AccessorException;

	/**
	 * 勤務先内線FAX番号 を設定します。<br>
	 * @param value 勤務先内線FAX番号の値
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setExtensionFaxNumber(String value) throws AccessorException;

	/**
	 * 勤務先内線FAX番号 を設定します。<br>
	 * <br>
	 * <p>指定した日時を有効期限の基準として、有効な勤務先内線FAX番号を設定します。</p>
	 * @param value 勤務先内線FAX番号の値
	 * @param fixDate 設定対象となる有効期限の基準となる日時
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setExtensionFaxNumber(String value, Date fixDate) throws AccessorException;

	/**
	 * 国コード を取得します。<br>
	 * @return 国コードの値
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getCountryCode() throws AccessorException;

	/**
	 * 国コード を取得します。<br>
	 * <br>
	 * <p>指定した日時を有効期限の基準として、有効な国コードを取得します。</p>
	 * @param fixDate 有効期限の基準となる日時
	 * @return 国コードの値
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getCountryCode(Date fixDate) throws AccessorException;

	/**
	 * 国コード を設定します。<br>
	 * @param value 国コードの値
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setCountryCode(String value) throws AccessorException;

	/**
	 * 国コード を設定します。<br>
	 * <br>
	 * <p>指定した日時を有効期限の基準として、有効な国コードを設定します。</p>
	 * @param value 国コードの値
	 * @param fixDate 設定対象となる有効期限の基準となる日時
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setCountryCode(String value, Date fixDate) throws AccessorException;

	/**
	 * 郵便番号 を取得します。<br>
	 * @return 郵便番号の値
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getZipCode() throws AccessorException;

	/**
	 * 郵便番号 を取得します。<br>
	 * <br>
	 * <p>指定した日時を有効期限の基準として、有効な郵便番号を取得します。</p>
	 * @param fixDate 有効期限の基準となる日時
	 * @return 郵便番号の値
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getZipCode(Date fixDate) throws AccessorException;

	/**
	 * 郵便番号 を設定します。<br>
	 * @param value 郵便番号の値
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setZipCode(String value) throws AccessorException;

	/**
	 * 郵便番号 を設定します。<br>
	 * <br>
	 * <p>指定した日時を有効期限の基準として、有効な郵便番号を設定します。</p>
	 * @param value 郵便番号の値
	 * @param fixDate 設定対象となる有効期限の基準となる日時
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setZipCode(String value, Date fixDate) throws AccessorException;

	/**
	 * メールアドレス1 を取得します。<br>
	 * @return メールアドレス1の値
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getEmailAddress1() throws AccessorException;

	/**
	 * メールアドレス1 を取得します。<br>
	 * <br>
	 * <p>指定した日時を有効期限の基準として、有効なメールアドレス1を取得します。</p>
	 * @param fixDate 有効期限の基準となる日時
	 * @return メールアドレス1の値
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getEmailAddress1(Date fixDate) throws AccessorException;

	/**
	 * メールアドレス1 を設定します。<br>
	 * @param value メールアドレス1の値
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setEmailAddress1(String value) throws AccessorException;

	/**
	 * メールアドレス1 を設定します。<br>
	 * <br>
	 * <p>指定した日時を有効期限の基準として、有効なメールアドレス1を設定します。</p>
	 * @param value メールアドレス1の値
	 * @param fixDate 設定対象となる有効期限の基準となる日時
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setEmailAddress1(String value, Date fixDate) throws AccessorException;

	/**
	 * メールアドレス2 を取得します。<br>
	 * @return メールアドレス2の値
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getEmailAddress2() throws AccessorException;

	/**
	 * メールアドレス2 を取得します。<br>
	 * <br>
	 * <p>指定した日時を有効期限の基準として、有効なメールアドレス2を取得します。</p>
	 * @param fixDate 有効期限の基準となる日時
	 * @return メールアドレス2の値
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getEmailAddress2(Date fixDate) throws AccessorException;

	/**
	 * メールアドレス2 を設定します。<br>
	 * @param value メールアドレス2の値
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setEmailAddress2(String value) throws AccessorException;

	/**
	 * メールアドレス2 を設定します。<br>
	 * <br>
	 * <p>指定した日時を有効期限の基準として、有効なメールアドレス2を設定します。</p>
	 * @param value メールアドレス2の値
	 * @param fixDate 設定対象となる有効期限の基準となる日時
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setEmailAddress2(String value, Date fixDate) throws AccessorException;

	/**
	 * 携帯電話メールアドレス を取得します。<br>
	 * @return 携帯電話メールアドレスの値
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getMobileEmailAddress() throws AccessorException;

	/**
	 * 携帯電話メールアドレス を取得します。<br>
	 * <br>
	 * <p>指定した日時を有効期限の基準として、有効な携帯電話メールアドレスを取得します。</p>
	 * @param fixDate 有効期限の基準となる日時
	 * @return 携帯電話メールアドレスの値
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getMobileEmailAddress(Date fixDate) throws AccessorException;

	/**
	 * 携帯電話メールアドレス を設定します。<br>
	 * @param value 携帯電話メールアドレスの値
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setMobileEmailAddress(String value) throws AccessorException;

	/**
	 * 携帯電話メールアドレス を設定します。<br>
	 * <br>
	 * <p>指定した日時を有効期限の基準として、有効な携帯電話メールアドレスを設定します。</p>
	 * @param value 携帯電話メールアドレスの値
	 * @param fixDate 設定対象となる有効期限の基準となる日時
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setMobileEmailAddress(String value, Date fixDate) throws AccessorException;

	/**
	 * URL を取得します。<br>
	 * @return URLの値
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getUrl() throws AccessorException;

	/**
	 * URL を取得します。<br>
	 * <br>
	 * <p>指定した日時を有効期限の基準として、有効なURLを取得します。</p>
	 * @param fixDate 有効期限の基準となる日時
	 * @return URLの値
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getUrl(Date fixDate) throws AccessorException;

	/**
	 * URL を設定します。<br>
	 * @param value URLの値
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setUrl(String value) throws AccessorException;

	/**
	 * URL を設定します。<br>
	 * <br>
	 * <p>指定した日時を有効期限の基準として、有効なURLを設定します。</p>
	 * @param value URLの値
	 * @param fixDate 設定対象となる有効期限の基準となる日時
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setUrl(String value, Date fixDate) throws AccessorException;

	/**
	 * ユーザー名 を取得します。<br>
	 * @return ユーザー名の値
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getName() throws AccessorException;

	/**
	 * ユーザー名 を取得します。<br>
	 * <br>
	 * <p>指定したロケールに対応する国際化モデルを対象とします。</p>
	 * @param locale ユーザー名を取得したい言語のロケールオブジェクト
	 * @return ユーザー名の値
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getName(Locale locale) throws AccessorException;

	/**
	 * ユーザー名 を取得します。<br>
	 * <br>
	 * <p>指定した日時を有効期限の基準として、有効なユーザー名を取得します。</p>
	 * @param fixDate 有効期限の基準となる日時
	 * @return ユーザー名の値
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getName(Date fixDate) throws AccessorException;

	/**
	 * ユーザー名 を取得します。<br>
	 * <br>
	 * <p>指定した日時を有効期限の基準として、有効なユーザー名を取得します。</p>
	 * <p>また、指定したロケールに対応する国際化モデルを対象とします。</p>
	 * @param fixDate 有効期限の基準となる日時
	 * @param locale ユーザー名を取得したい言語のロケールオブジェクト
	 * @return ユーザー名の値
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getName(Date fixDate, Locale locale) throws AccessorException;

	/**
	 * ユーザー名 を設定します。<br>
	 * @param value ユーザー名の値
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setName(String value) throws AccessorException;

	/**
	 * ユーザー名 を設定します。<br>
	 * <br>
	 * <p>指定した日時を有効期限の基準として、有効なユーザー名を設定します。</p>
	 * @param value ユーザー名の値
	 * @param fixDate 設定対象となる有効期限の基準となる日時
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setName(String value, Date fixDate) throws AccessorException;

	/**
	 * ユーザー名 を設定します。<br>
	 * <br>
	 * <p>指定したロケールに対応する国際化モデルを対象とします。</p>
	 * @param value ユーザー名の値
	 * @param locale ユーザー名を設定したい言語のロケールオブジェクト
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setName(String value, Locale locale) throws AccessorException;

	/**
	 * ユーザー名 を設定します。<br>
	 * <br>
	 * <p>指定した日時を有効期限の基準として、有効なユーザー名を設定します。</p>
	 * <p>また、指定したロケールに対応する国際化モデルを対象とします。</p>
	 * @param value ユーザー名の値
	 * @param fixDate 設定対象となる有効期限の基準となる日時
	 * @param locale ユーザー名を設定したい言語のロケールオブジェクト
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setName(String value, Date fixDate, Locale locale) throws AccessorException;

	/**
	 * ユーザー名(読み) を取得します。<br>
	 * @return ユーザー名(読み)の値
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getNameSyllabary() throws AccessorException;

	/**
	 * ユーザー名(読み) を取得します。<br>
	 * <br>
	 * <p>指定したロケールに対応する国際化モデルを対象とします。</p>
	 *
	 * @param locale ユーザー名(読み)を取得したい言語のロケールオブジェクト
	 * @return ユーザー名(読み)の値
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getNameSyllabary(Locale locale) throws AccessorException;

	/**
	 * ユーザー名(読み) を取得します。<br>
	 * <br>
	 * <p>指定した日時を有効期限の基準として、有効なユーザー名(読み)を取得します。</p>
	 * @param fixDate 有効期限の基準となる日時
	 * @return ユーザー名(読み)の値
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getNameSyllabary(Date fixDate) throws AccessorException;

	/**
	 * ユーザー名(読み) を取得します。<br>
	 * <br>
	 * <p>指定した日時を有効期限の基準として、有効なユーザー名(読み)を取得します。</p>
	 * <p>また、指定したロケールに対応する国際化モデルを対象とします。</p>
	 * @param locale ユーザー名(読み)を取得したい言語のロケールオブジェクト
	 * @param fixDate 有効期限の基準となる日時
	 * @return ユーザー名(読み)の値
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getNameSyllabary(Date fixDate, Locale locale) throws AccessorException;

	/**
	 * ユーザー名(読み) を設定します。<br>
	 * @param value ユーザー名(読み)の値
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setNameSyllabary(String value) throws AccessorException;

	/**
	 * ユーザー名(読み) を設定します。<br>
	 * <br>
	 * <p>指定した日時を有効期限の基準として、有効なユーザー名(読み)を設定します。</p>
	 * @param value ユーザー名(読み)の値
	 * @param fixDate 設定対象となる有効期限の基準となる日時
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setNameSyllabary(String value, Date fixDate) throws AccessorException;

	/**
	 * ユーザー名(読み) を設定します。<br>
	 * <br>
	 * <p>指定したロケールに対応する国際化モデルを対象とします。</p>
	 * @param value ユーザー名(読み)の値
	 * @param locale ユーザー名(読み)を設定したい言語のロケールオブジェクト
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setNameSyllabary(String value, Locale locale) throws AccessorException;

	/**
	 * ユーザー名(読み) を設定します。<br>
	 * <br>
	 * <p>指定した日時を有効期限の基準として、有効なユーザー名(読み)を設定します。</p>
	 * <p>また、指定したロケールに対応する国際化モデルを対象とします。</p>
	 * @param value ユーザー名(読み)の値
	 * @param fixDate 設定対象となる有効期限の基準となる日時
	 * @param locale ユーザー名(読み)を設定したい言語のロケールオブジェクト
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setNameSyllabary(String value, Date fixDate, Locale locale)
			throws AccessorException;

	/**
	 * ユーザー名(英語) を取得します。<br>
	 * @return ユーザー名(英語)の値
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getNameEnglish() throws AccessorException;

	/**
	 * ユーザー名(英語) を取得します。<br>
	 * <br>
	 * <p>指定したロケールに対応する国際化モデルを対象とします。</p>
	 *
	 * @param locale ユーザー名(英語)を取得したい言語のロケールオブジェクト
	 * @return ユーザー名(英語)の値
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getNameEnglish(Locale locale) throws AccessorException;

	/**
	 * ユーザー名(英語) を取得します。<br>
	 * <br>
	 * <p>指定した日時を有効期限の基準として、有効なユーザー名(英語)を取得します。</p>
	 * @param fixDate 有効期限の基準となる日時
	 * @return ユーザー名(英語)の値
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getNameEnglish(Date fixDate) throws AccessorException;

	/**
	 * ユーザー名(英語) を取得します。<br>
	 * <br>
	 * <p>指定した日時を有効期限の基準として、有効なユーザー名(英語)を取得します。</p>
	 * <p>また、指定したロケールに対応する国際化モデルを対象とします。</p>
	 * @param locale ユーザー名(英語)を取得したい言語のロケールオブジェクト
	 * @param fixDate 有効期限の基準となる日時
	 * @return ユーザー名(英語)の値
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getNameEnglish(Date fixDate, Locale locale) throws AccessorException;

	/**
	 * ユーザー名(英語) を設定します。<br>
	 * @param value ユーザー名(英語)の値
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setNameEnglish(String value) throws AccessorException;

	/**
	 * ユーザー名(英語) を設定します。<br>
	 * <br>
	 * <p>指定した日時を有効期限の基準として、有効なユーザー名(英語)を設定します。</p>
	 * @param value ユーザー名(英語)の値
	 * @param fixDate 設定対象となる有効期限の基準となる日時
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setNameEnglish(String value, Date fixDate) throws AccessorException;

	/**
	 * ユーザー名(英語) を設定します。<br>
	 * <br>
	 * <p>指定したロケールに対応する国際化モデルを対象とします。</p>
	 * @param value ユーザー名(英語)の値
	 * @param locale ユーザー名(英語)を設定したい言語のロケールオブジェクト
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setNameEnglish(String value, Locale locale) throws AccessorException;

	/**
	 * ユーザー名(英語) を設定します。<br>
	 * <br>
	 * <p>指定した日時を有効期限の基準として、有効なユーザー名(英語)を設定します。</p>
	 * <p>また、指定したロケールに対応する国際化モデルを対象とします。</p>
	 * @param value ユーザー名(英語)の値
	 * @param fixDate 設定対象となる有効期限の基準となる日時
	 * @param locale ユーザー名(英語)を設定したい言語のロケールオブジェクト
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setNameEnglish(String value, Date fixDate, Locale locale) throws AccessorException;

	/**
	 * 住所 を取得します。<br>
	 * @return 住所の値
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getAddress() throws AccessorException;

	/**
	 * 住所 を取得します。<br>
	 * <br>
	 * <p>指定したロケールに対応する国際化モデルを対象とします。</p>
	 *
	 * @param locale 住所を取得したい言語のロケールオブジェクト
	 * @return 住所の値
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getAddress(Locale locale) throws AccessorException;

	/**
	 * 住所 を取得します。<br>
	 * <br>
	 * <p>指定した日時を有効期限の基準として、有効な住所を取得します。</p>
	 * @param fixDate 有効期限の基準となる日時
	 * @return 住所の値
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getAddress(Date fixDate) throws AccessorException;

	/**
	 * 住所 を取得します。<br>
	 * <br>
	 * <p>指定した日時を有効期限の基準として、有効な住所を取得します。</p>
	 * <p>また、指定したロケールに対応する国際化モデルを対象とします。</p>
	 * @param locale 住所を取得したい言語のロケールオブジェクト
	 * @param fixDate 有効期限の基準となる日時
	 * @return 住所の値
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getAddress(Date fixDate, Locale locale) throws AccessorException;

	/**
	 * 住所 を設定します。<br>
	 * @param value 住所の値
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setAddress(String value) throws AccessorException;

	/**
	 * 住所 を設定します。<br>
	 * <br>
	 * <p>指定した日時を有効期限の基準として、有効な住所を設定します。</p>
	 * @param value 住所の値
	 * @param fixDate 設定対象となる有効期限の基準となる日時
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setAddress(String value, Date fixDate) throws AccessorException;

	/**
	 * 住所 を設定します。<br>
	 * <br>
	 * <p>指定したロケールに対応する国際化モデルを対象とします。</p>
	 * @param value 住所の値
	 * @param locale 住所を設定したい言語のロケールオブジェクト
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setAddress(String value, Locale locale) throws AccessorException;

	/**
	 * 住所 を設定します。<br>
	 * <br>
	 * <p>指定した日時を有効期限の基準として、有効な住所を設定します。</p>
	 * <p>また、指定したロケールに対応する国際化モデルを対象とします。</p>
	 * @param value 住所の値
	 * @param fixDate 設定対象となる有効期限の基準となる日時
	 * @param locale 住所を設定したい言語のロケールオブジェクト
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setAddress(String value, Date fixDate, Locale locale) throws AccessorException;

	// ///////////////////////////////////////////////////////////////////////
	// 便利メソッド
	// ///////////////////////////////////////////////////////////////////////

	/**
	 * 有効期限アクセスモデルを取得します.<br>
	 *
	 * @param date 有効期限アクセスモデルを取得したい日付
	 * @return 有効期限アクセスモデル
	 * @throws IllegalTermException 日付が不正な場合
	 */
	public UserTerminableModel selectUserTerminableModel(Date date) throws IllegalTermException;

}
