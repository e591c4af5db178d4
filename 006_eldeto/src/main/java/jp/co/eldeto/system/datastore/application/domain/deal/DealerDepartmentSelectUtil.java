package jp.co.eldeto.system.datastore.application.domain.deal;

import jp.co.eldeto.system.datastore.common.config.TableConfigUtil;

/**
 * 他社部署に対するindataのDTOを取得するための
 * クエリを作成するユーティリティクラスです。
 */
public class DealerDepartmentSelectUtil {
    //得意先会社コード
    public static final String COLUMN_CUSTOMER_COMPANY_CD    = TableConfigUtil.getColumnName("jp.co.melmelor.foundation.datastore.common", "DealerDepartment", "customerCompanyCode");
    //得意先部署コード
    public static final String COLUMN_CUSTOMER_DEPARTMENT_CD = TableConfigUtil.getColumnName("jp.co.melmelor.foundation.datastore.common", "DealerDepartment", "customerDepartmentCode");
    //案件コード
    public static final String COLUMN_DEAL_CD = TableConfigUtil.getColumnName("jp.co.melmelor.foundation.datastore.common", "DealerDepartment", "dealCode");
    //他社会社コード
    public static final String COLUMN_COMPANY_CD = TableConfigUtil.getColumnName("jp.co.melmelor.foundation.datastore.common", "DealerDepartment", "companyCode");
    //他社部署コード
    public static final String COLUMN_DEPARTMENT_CD = TableConfigUtil.getColumnName("jp.co.melmelor.foundation.datastore.common", "DealerDepartment", "departmentCode");
    //テーブル
    public static final String TABLE_B = TableConfigUtil.getBaseTableName("jp.co.melmelor.foundation.datastore.common", "DealerDepartment");

}
