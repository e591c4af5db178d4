package jp.co.eldeto.foundation.datastore.application.domain.company;

/**
 * CompanyImporterで使用する定数<br>
 *
 * 
 */
class CompanyImporterlConst {

    /** 当社データノード*/
    public static final String COMPANY_DATE = "company-data";

    /** 当社ノード*/
    public static final String COMPANY = "company";

    /** 当社コード*/
    public static final String COMPANY_CODE = "company-code";
    
    /** 部署ノード*/
    public static final String DEPARTMENT = "department";
    
    /** 部署コード*/
    public static final String DEPARTMENT_CODE = "department-code";

    /** メモ */
    public static final String NOTES = "notes";
    
    /** 並び順キー */
    public static final String SORT_KEY = "sort-key";
    
    /** 部署期間 */
    public static final String DEPARTMENT_TERM = "department-term";
    
    /** 電話番号 */
    public static final String TELEPHONE_NUMBER = "telephone-number";
    
    /** FAX番号 */
    public static final String FAX_NUMBER = "fax-number";
    
    /** 内線番号 */
    public static final String EXTENSION_NUMBER = "extension-number";
    
    /** 内線FAX番号 */
    public static final String EXTENSION_FAX_NUMBER = "extension-fax-number";
    
    /** 国コード */
    public static final String COUNTRY_CODE = "country-code";
    
    /** 郵便番号 */
    public static final String ZIP_CODE = "zip-code";
    
    /** Eメールアドレス1 */
    public static final String EMAIL_ADDRESS1 = "email-address1";
    
    /** Eメールアドレス2 */
    public static final String EMAIL_ADDRESS2 = "email-address2";
    
    /** URL */
    public static final String URL = "url";
    
    /** 部課国際 */
    public static final String DEPARMENT_TERM_I18N = "department-term-i18n";
    
    /** ロケール */
    public static final String LOCALE = "locale";
    
    /** 名称 */
    public static final String NAME = "name";
    
    /** 名称(かな)*/
    public static final String NAME_SYLLABARY = "name-syllabary";
    
    /** 名称(英字) */
    public static final String NAME_ENGLISH = "name-english";
    
    /** 住所1 */
    public static final String ADDRESS1 = "address1";
    
    /** 住所2　*/
    public static final String ADDRESS2 = "address2";
    
    /** 会社バージョン */
    public static final String COMPANY_VERSION = "company-version";
    
    /** バージョンコード */
    public static final String VERSION_CODE = "version-code";
    
    /** 組織構成 */
    public static final String STRUCT = "struct";
    
    /** 分類クラス*/
    public static final String CATEGORY_CLASS = "category-class";
    
    /** 分類クラスコード*/
    public static final String CATEGORY_CLASS_CD = "category-class-code";
    
    /** 分類 */
    public static final String CATEGORY = "category";
    
    /** カテゴリ期間設定 */
    public static final String CATEGORY_TERM = "category-term";
    
    /** カテゴリコード */
    public static final String CATEGORY_CODE = "category-code";
    
    
}
