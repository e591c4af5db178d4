/*
 * Resolves the DealerRole physical column names and base table name from table configuration once,
 * when the class loads, so the SQL built elsewhere uses the configured names.
 */
package jp.co.eldeto.system.datastore.application.domain.deal;

import jp.co.eldeto.system.datastore.common.config.TableConfigUtil;

/**
 * DealerRole 検索ユーティリティ
 *
 */
public class DealerRoleSelectUtil {

	/**
	 * Each column is looked up by property name under the same application name that
	 * DealerRoleDtoMapper uses.
	 */
	public static final String COLUMN_CUSTOMER_COMPANY_CD = TableConfigUtil.getColumnName("jp.co.melmelor.foundation.datastore.common","DealerRole", "customerCompanyCode");
	public static final String COLUMN_CUSTOMER_DEPARTMENT_CD = TableConfigUtil.getColumnName("jp.co.melmelor.foundation.datastore.common","DealerRole", "customerDepartmentCode");
	public static final String COLUMN_DEAL_CD = TableConfigUtil.getColumnName("jp.co.melmelor.foundation.datastore.common","DealerRole", "dealCode");
	public static final String COLUMN_ROLE_ID = TableConfigUtil.getColumnName("jp.co.melmelor.foundation.datastore.common","DealerRole", "roleId");
	/**
	 * Used as the FROM table in both getRolesQuery and roleDeleteSQL.
	 */
	public static final String TABLE_B = TableConfigUtil.getBaseTableName("jp.co.melmelor.foundation.datastore.common", "DealerRole");
	
}
