package jp.co.eldeto.system.datastore.application.domain.deal;

import jp.co.eldeto.system.datastore.common.config.TableConfigUtil;

/**
 * 伝票明細テーブルのカラム名取得用の共通処理群.
 */
public class DealDetailSelectUtil {


	/** 顧客会社のカラム名取得 */
	public static final String COLUMN_CUSTOMER_COMPANY_CD =
								TableConfigUtil.getColumnName("jp.co.melmelor.foundation.datastore.common",
																"DealDetail", "customerCompanyCode");

	/** 顧客組織のカラム名取得 */
	public static final String COLUMN_CUSTOMER_DEPARTMENT_CD =
								TableConfigUtil.getColumnName("jp.co.melmelor.foundation.datastore.common",
																"DealDetail", "customerDepartmentCode");

	/** 伝票コードのカラム名取得 */
	public static final String COLUMN_DEAL_CD =
								TableConfigUtil.getColumnName("jp.co.melmelor.foundation.datastore.common",
																"DealDetail", "dealCode");

	/** アイテムコードのカラム名取得 */
	public static final String COLUMN_ITEM_CD =
								TableConfigUtil.getColumnName("jp.co.melmelor.foundation.datastore.common",
																"DealDetail", "itemCode");

	/** 単位コードのカラム名取得 */
	public static final String COLUMN_UNIT_CD =
								TableConfigUtil.getColumnName("jp.co.melmelor.foundation.datastore.common",
																"DealDetail", "unitCode");

	/** 数量のカラム名取得 */
	public static final String COLUMN_AMOUNT =
								TableConfigUtil.getColumnName("jp.co.melmelor.foundation.datastore.common",
																"DealDetail", "amount");

	/** 単価のカラム名取得 */
	public static final String COLUMN_UNIT_PRICE =
								TableConfigUtil.getColumnName("jp.co.melmelor.foundation.datastore.common",
																"DealDetail", "unitPrice");

	/** 伝票明細BaseモデルとTerminableモデルの共通テーブルカラム */

	/** BaseModelテーブルの取得 */
	public static final String TABLE_B = TableConfigUtil.getBaseTableName("jp.co.melmelor.foundation.datastore.common",
															"DealDetail");

	/** TerminableModelテーブルの取得 */
	public static final String TABLE_T = TableConfigUtil.getTerminableTableName("jp.co.melmelor.foundation.datastore.common",
																"DealDetail");

	/** TermTableのTCカラムの取得 */
	public static final String COLUMN_TERM_CD_T =
				TableConfigUtil.getTerminableTableTermCd("jp.co.melmelor.foundation.datastore.common", "DealDetail");

	/** TermTableの開始日カラムの取得 */
	public static final String COLUMN_START_DATE =
					TableConfigUtil.getTerminableTableStartDate("jp.co.melmelor.foundation.datastore.common", "DealDetail");

	/** TermTableの終了日カラムの取得 */
	public static final String COLUMN_END_DATE =
					TableConfigUtil.getTerminableTableEndDate("jp.co.melmelor.foundation.datastore.common", "DealDetail");



}
