/*
 * Holds the column and base table names of the dealer public group entity that
 * DealerPublicGroupDtoMapper uses to build its query. Each value is looked up once from
 * TableConfigUtil by application, entity and property name when the class is initialized, so the
 * table configuration must be loadable at that point.
 */
package jp.co.eldeto.system.datastore.application.domain.deal;

import jp.co.eldeto.system.datastore.common.config.TableConfigUtil;

/**
 * 取引可否パブリックグループSQL作成支援<br>
 */
public class DealerPublicGroupSelectUtil {

  //カラム名
  public static final String COLUMN_CUSTOMER_COMPANY_CD = TableConfigUtil.getColumnName("jp.co.melmelor.foundation.datastore.common", "DealerPublicGroup", "customerCompanyCode");
  /**
   * The company, department and deal code columns are the three keys that the query's WHERE clause
   * filters on.
   */
  public static final String COLUMN_CUSTOMER_DEPARTMENT_CD = TableConfigUtil.getColumnName("jp.co.melmelor.foundation.datastore.common", "DealerPublicGroup", "customerDepartmentCode");
  public static final String COLUMN_DEAL_CD = TableConfigUtil.getColumnName("jp.co.melmelor.foundation.datastore.common", "DealerPublicGroup", "dealCode");
  /**
   * The set code and group code columns are the pair used to join the public group base table.
   */
  public static final String COLUMN_PUBLIC_GROUP_SET_CD = TableConfigUtil.getColumnName("jp.co.melmelor.foundation.datastore.common", "DealerPublicGroup", "publicGroupSetCode");
  public static final String COLUMN_PUBLIC_GROUP_CD = TableConfigUtil.getColumnName("jp.co.melmelor.foundation.datastore.common", "DealerPublicGroup", "publicGroupCode");

  //テーブル名
  public static final String TABLE_B = TableConfigUtil.getBaseTableName("jp.co.melmelor.foundation.datastore.common", "DealerPublicGroup");

}
