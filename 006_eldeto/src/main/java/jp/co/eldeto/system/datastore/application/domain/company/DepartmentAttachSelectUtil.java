package jp.co.eldeto.system.datastore.application.domain.company;

import jp.co.eldeto.system.datastore.common.config.TableConfigUtil;

/**
 * 部署所属複雑検索用カラム・テーブル情報を提供します。
 * 
 */
public class DepartmentAttachSelectUtil {

	/** ユーザコード */
	public static final String COLUMN_USER_CD = TableConfigUtil.getColumnName( "jp.co.melmelor.foundation.datastore.common" , "DepartmentAttach" , "userCode" ) ;
	
	/** 法人コード  */
	public static final String COLUMN_COMPANY_CD = TableConfigUtil.getColumnName( "jp.co.melmelor.foundation.datastore.common" , "DepartmentAttach" , "companyCode" ) ;
	
	/** 部署コード  */
	public static final String COLUMN_DEPARTMENT_CD = TableConfigUtil.getColumnName( "jp.co.melmelor.foundation.datastore.common" , "DepartmentAttach" , "departmentCode" ) ;
	
	/**  ソートキー  */
	public static final String COLUMN_SORT_KEY = TableConfigUtil.getColumnName( "jp.co.melmelor.foundation.datastore.common" , "DepartmentAttach" , "sortKey" ) ;
	
	/** 役職コード */
	public static final String COLUMN_POST_CD = TableConfigUtil.getColumnName( "jp.co.melmelor.foundation.datastore.common" , "DepartmentAttach" , "postCode" ) ;

	/** 基本テーブル名 */
	public static final String TABLE_B = TableConfigUtil.getBaseTableName( "jp.co.melmelor.foundation.datastore.common"  ,  "DepartmentAttach") ;
	
	/** 期間テーブル名 */
	public static final String TABLE_T = TableConfigUtil.getTerminableTableName( "jp.co.melmelor.foundation.datastore.common"  ,  "DepartmentAttach") ;
	
	/** 期間テーブルの期間コード */
	public static final String COLUMN_TERM_CD_T = TableConfigUtil.getTerminableTableTermCd( "jp.co.melmelor.foundation.datastore.common"  ,  "DepartmentAttach") ;
	
	/** 期間テーブルの開始日 */
	public static final String COLUMN_START_DATE = TableConfigUtil.getTerminableTableStartDate( "jp.co.melmelor.foundation.datastore.common"  ,  "DepartmentAttach") ;
	
	/** 期間テーブルの終了日 */
	public static final String COLUMN_END_DATE = TableConfigUtil.getTerminableTableEndDate( "jp.co.melmelor.foundation.datastore.common"  ,  "DepartmentAttach") ;

}
