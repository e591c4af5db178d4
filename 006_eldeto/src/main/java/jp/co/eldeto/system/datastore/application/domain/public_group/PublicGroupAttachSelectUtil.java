package jp.co.eldeto.system.datastore.application.domain.public_group;

import jp.co.eldeto.system.datastore.common.config.TableConfigUtil;

/**
 * 公開グループ配属のテーブル名、カラム名を保持する<br>
 * <br>
 */
public class PublicGroupAttachSelectUtil {
    // カラム
    /** カラム名：ユーザコード */
    public static final String COLUMN_USER_CD = 
    	TableConfigUtil.getColumnName( "jp.co.melmelor.foundation.datastore.common", "PublicGroupAttach", "userCode");
    /** カラム名：公開グループセットコード */
    public static final String COLUMN_PUBLIC_GROUP_SET_CD = 
    	TableConfigUtil.getColumnName( "jp.co.melmelor.foundation.datastore.common", "PublicGroupAttach", "publicGroupSetCode");
    /** カラム名：公開グループコード */
    public static final String COLUMN_PUBLIC_GROUP_CD = 
    	TableConfigUtil.getColumnName( "jp.co.melmelor.foundation.datastore.common", "PublicGroupAttach", "publicGroupCode");
    /** カラム名：ソートキー */
    public static final String COLUMN_SORT_KEY = 
    	TableConfigUtil.getColumnName( "jp.co.melmelor.foundation.datastore.common", "PublicGroupAttach", "sortKey");
    
    // 基本テーブル
    /** テーブル名：基本テーブル */
    public static final String TABLE_B = 
    	TableConfigUtil.getBaseTableName( "jp.co.melmelor.foundation.datastore.common", "PublicGroupAttach" );

    // テーブル
    /** テーブル名：期間有効レコードテーブル */
    public static final String TABLE_T = 
    	TableConfigUtil.getTerminableTableName( "jp.co.melmelor.foundation.datastore.common", "PublicGroupAttach" );
    /** カラム名：期間有効レコードテーブル：期間コード */
    public static final String COLUMN_TERM_CD_T = 
    	TableConfigUtil.getTerminableTableTermCd( "jp.co.melmelor.foundation.datastore.common", "PublicGroupAttach" );
    /** カラム名：期間有効レコードテーブル：有効期間(開始日) */
    public static final String COLUMN_START_DATE = 
    	TableConfigUtil.getTerminableTableStartDate( "jp.co.melmelor.foundation.datastore.common", "PublicGroupAttach" );
    /** カラム名：期間有効レコードテーブル：有効期間(終了日) */
    public static final String COLUMN_END_DATE = 
    	TableConfigUtil.getTerminableTableEndDate( "jp.co.melmelor.foundation.datastore.common", "PublicGroupAttach" );
}
