package jp.co.eldeto.system.datastore.application.domain.deal;

import jp.co.eldeto.system.datastore.common.config.TableConfigUtil;

/**
 * 「Deal」ドメインの物理テーブル名・カラム名を提供するユーティリティーです。
 */
public class DealSelectUtil {

	/** 「Deal」ドメインの「顧客企業コード」カラムの物理カラム名 */
	public static final String COLUMN_CUSTOMER_COMPANY_CD = TableConfigUtil.getColumnName(
		"jp.co.melmelor.foundation.datastore.common", "Deal", "customerCompanyCode");

	/** 「Deal」ドメインの「顧客部門コード」カラムの物理カラム名 */
	public static final String COLUMN_CUSTOMER_DEPARTMENT_CD = TableConfigUtil.getColumnName(
		"jp.co.melmelor.foundation.datastore.common", "Deal", "customerDepartmentCode");

	/** 「Deal」ドメインの「取引コード」カラムの物理カラム名 */
	public static final String COLUMN_DEAL_CD = TableConfigUtil.getColumnName(
		"jp.co.melmelor.foundation.datastore.common", "Deal", "dealCode");

	/** 「Deal」ドメインの「取引名」カラムの物理カラム名 */
	public static final String COLUMN_DEAL_NAME = TableConfigUtil.getColumnName(
		"jp.co.melmelor.foundation.datastore.common", "Deal", "dealName");

	/** 「Deal」ドメインの「取引区分」カラムの物理カラム名 */
	public static final String COLUMN_DEAL_TYPE = TableConfigUtil.getColumnName(
		"jp.co.melmelor.foundation.datastore.common", "Deal", "dealType");

	/** 「Deal」ドメインの「通貨コード」カラムの物理カラム名 */
	public static final String COLUMN_CURRENCY_CD = TableConfigUtil.getColumnName(
		"jp.co.melmelor.foundation.datastore.common", "Deal", "currencyCode");

	/** 「Deal」ドメインの「備考」カラムの物理カラム名 */
	public static final String COLUMN_NOTES = TableConfigUtil.getColumnName(
		"jp.co.melmelor.foundation.datastore.common", "Deal", "notes");

	/** 「Deal」ドメインの「単価」カラムの物理カラム名 */
	public static final String COLUMN_UNIT_PRICE = TableConfigUtil.getColumnName(
		"jp.co.melmelor.foundation.datastore.common", "Deal", "unitPrice");

	/** 「Deal」ドメインの「基本情報」テーブルの物理テーブル名 */
	public static final String TABLE_B = TableConfigUtil.getBaseTableName(
		"jp.co.melmelor.foundation.datastore.common", "Deal");

	/** 「Deal」ドメインの「終端管理情報」テーブルの物理テーブル名 */
	public static final String TABLE_T = TableConfigUtil.getTerminableTableName(
		"jp.co.melmelor.foundation.datastore.common", "Deal");

	/** 「Deal」ドメインの「終端コード」カラムの物理カラム名 */
	public static final String COLUMN_TERM_CD_T = TableConfigUtil.getTerminableTableTermCd(
		"jp.co.melmelor.foundation.datastore.common", "Deal");

	/** 「Deal」ドメインの終端管理カラムの「適用日」カラムの物理カラム名 */
	public static final String COLUMN_START_DATE = TableConfigUtil.getTerminableTableStartDate(
		"jp.co.melmelor.foundation.datastore.common", "Deal");

	/** 「Deal」ドメインの終端管理カラムの「終了日」カラムの物理カラム名 */
	public static final String COLUMN_END_DATE = TableConfigUtil.getTerminableTableEndDate(
		"jp.co.melmelor.foundation.datastore.common", "Deal");
}
