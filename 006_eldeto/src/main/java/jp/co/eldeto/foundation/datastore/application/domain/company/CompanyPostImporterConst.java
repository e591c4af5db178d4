package jp.co.eldeto.foundation.datastore.application.domain.company;

/**
 * 会社役職マスタインポーター 定数
 *
 */
class CompanyPostImporterConst {
	/** 会社役職 */
	static final String COMPANY_POST = "company-post";
	/** 所属会社コード */
	static final String COMPANY_CODE = "company-code";
	/** 役職コード */
	static final String POST_CODE = "post-code";
	/** 備考 */
	static final String NOTES = "notes";
	/** 表示順キー */
	static final String SORT_KEY = "sort-key";
	/** 会社役職用語 */
	static final String COMPANY_POST_TERM = "company-post-term";
	/** 会社役職用語(国際化) */
	static final String COMPANY_POST_TERM_I18N = "company-post-term-i18n";
	/** 役職名 */
	static final String NAME = "name";
}
