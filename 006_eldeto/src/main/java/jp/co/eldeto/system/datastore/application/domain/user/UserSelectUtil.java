package jp.co.eldeto.system.datastore.application.domain.user;

import jp.co.eldeto.system.datastore.application.model.DataStoreConst;
import jp.co.eldeto.system.datastore.common.config.TableConfigUtil;

/**
 * ユーザ情報の検索条件定数クラス
 */
public class UserSelectUtil {

	/** ユーザコード*/
	public static final String COLUMN_USER_CD = TableConfigUtil.getColumnName(
			DataStoreConst.APPLICATION_NAME, DataStoreConst.USER, "userCode"); //$NON-NLS-1$
	/** アカウント利用フラグ*/
	public static final String COLUMN_ACCOUNT_FLAG = TableConfigUtil.getColumnName(
			DataStoreConst.APPLICATION_NAME, DataStoreConst.USER, "accountFlag"); //$NON-NLS-1$
	/** 注釈メモ*/
	public static final String COLUMN_NOTES = TableConfigUtil.getColumnName(
			DataStoreConst.APPLICATION_NAME, DataStoreConst.USER, "notes"); //$NON-NLS-1$
	/**  並び順ソートキー*/
	public static final String COLUMN_SORT_KEY = TableConfigUtil.getColumnName(
			DataStoreConst.APPLICATION_NAME, DataStoreConst.USER, "sortKey"); //$NON-NLS-1$
	/** 電話番号*/
	public static final String COLUMN_TELEPHONE_NUMBER = TableConfigUtil.getColumnName(
			DataStoreConst.APPLICATION_NAME, DataStoreConst.USER, "telephoneNumber"); //$NON-NLS-1$
	/** 携帯番号*/
	public static final String COLUMN_MOBILE_NUMBER = TableConfigUtil.getColumnName(
			DataStoreConst.APPLICATION_NAME, DataStoreConst.USER, "mobileNumber"); //$NON-NLS-1$
	/** FAX番号*/
	public static final String COLUMN_FAX_NUMBER = TableConfigUtil.getColumnName(
			DataStoreConst.APPLICATION_NAME, DataStoreConst.USER, "faxNumber"); //$NON-NLS-1$
	/** 電話内線番号*/
	public static final String COLUMN_EXTENSION_NUMBER = TableConfigUtil.getColumnName(
			DataStoreConst.APPLICATION_NAME, DataStoreConst.USER, "extensionNumber"); //$NON-NLS-1$
	/** FAX内線番号*/
	public static final String COLUMN_EXTENSION_FAX_NUMBER = TableConfigUtil.getColumnName(
			DataStoreConst.APPLICATION_NAME, DataStoreConst.USER, "extensionFaxNumber"); //$NON-NLS-1$
	/** 国コード*/
	public static final String COLUMN_COUNTRY_CD = TableConfigUtil.getColumnName(
			DataStoreConst.APPLICATION_NAME, DataStoreConst.USER, "countryCode"); //$NON-NLS-1$
	/** 郵便番号*/
	public static final String COLUMN_ZIP_CODE = TableConfigUtil.getColumnName(
			DataStoreConst.APPLICATION_NAME, DataStoreConst.USER, "zipCode"); //$NON-NLS-1$
	/** メールアドレス（PC1）*/
	public static final String COLUMN_EMAIL_ADDRESS1 = TableConfigUtil.getColumnName(
			DataStoreConst.APPLICATION_NAME, DataStoreConst.USER, "emailAddress1"); //$NON-NLS-1$
	/** メールアドレス（PC2）*/
	public static final String COLUMN_EMAIL_ADDRESS2 = TableConfigUtil.getColumnName(
			DataStoreConst.APPLICATION_NAME, DataStoreConst.USER, "emailAddress2"); //$NON-NLS-1$
	/** メールアドレス（携帯）*/
	public static final String COLUMN_MOBILE_EMAIL_ADDRESS = TableConfigUtil.getColumnName(
			DataStoreConst.APPLICATION_NAME, DataStoreConst.USER, "mobileEmailAddress"); //$NON-NLS-1$
	/** URL*/
	public static final String COLUMN_URL = TableConfigUtil.getColumnName(
			DataStoreConst.APPLICATION_NAME, DataStoreConst.USER, "url"); //$NON-NLS-1$
	/** ユーザ名*/
	public static final String COLUMN_USER_NAME = TableConfigUtil.getColumnName(
			DataStoreConst.APPLICATION_NAME, DataStoreConst.USER, "name"); //$NON-NLS-1$
	/** ユーザ名読み*/
	public static final String COLUMN_USER_NAME_SYLLABARY = TableConfigUtil.getColumnName(
			DataStoreConst.APPLICATION_NAME, DataStoreConst.USER, "nameSyllabary"); //$NON-NLS-1$
	/** ユーザ名（英）*/
	public static final String COLUMN_USER_NAME_ENG = TableConfigUtil.getColumnName(
			DataStoreConst.APPLICATION_NAME, DataStoreConst.USER, "nameEnglish"); //$NON-NLS-1$
	/** 住所*/
	public static final String COLUMN_ADDRESS = TableConfigUtil.getColumnName(
			DataStoreConst.APPLICATION_NAME, DataStoreConst.USER, "address"); //$NON-NLS-1$

	/** ユーザテーブル（ベース） */
	public static final String TABLE_B = TableConfigUtil.getBaseTableName(
			DataStoreConst.APPLICATION_NAME, DataStoreConst.USER);
	/** ユーザテーブル（ターミナブル） */
	public static final String TABLE_T = TableConfigUtil.getTerminableTableName(
			DataStoreConst.APPLICATION_NAME, DataStoreConst.USER);
	/** ユーザテーブル（ターミナブル）情報期間区分 */
	public static final String COLUMN_TERM_CD_T = TableConfigUtil.getTerminableTableTermCd(
			DataStoreConst.APPLICATION_NAME, DataStoreConst.USER);
	/** ユーザテーブル（ターミナブル）情報始日 */
	public static final String COLUMN_START_DATE = TableConfigUtil.getTerminableTableStartDate(
			DataStoreConst.APPLICATION_NAME, DataStoreConst.USER);
	/** ユーザテーブル（ターミナブル）情報終日 */
	public static final String COLUMN_END_DATE = TableConfigUtil.getTerminableTableEndDate(
			DataStoreConst.APPLICATION_NAME, DataStoreConst.USER);
	/** ユーザテーブル（ターミナブル・インターナショナル） */
	public static final String TABLE_T_I = TableConfigUtil.getTerminableInternationalTableName(
			DataStoreConst.APPLICATION_NAME, DataStoreConst.USER);
	/** ユーザテーブル（ターミナブル・インターナショナル）情報期間区分 */
	public static final String COLUMN_TERM_CD_T_I = TableConfigUtil.getTerminableInternationalTableTermCd(
			DataStoreConst.APPLICATION_NAME, DataStoreConst.USER);
	/** ユーザテーブル（ターミナブル・インターナショナル）ロケールID */
	public static final String COLUMN_LOCALE_ID_T_I = TableConfigUtil.getTerminableInternationalTableLocaleId(
			DataStoreConst.APPLICATION_NAME, DataStoreConst.USER);
}
