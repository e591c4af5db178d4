/*
 * Twenty-three column constants, each with a fixed ColumnType that the constructor stores and
 * getColumnType returns. A confirmation flag and an arrival time come before the sixteen columns
 * from LAST_PROCESS_DATE to APPLY_BASE_DATE shared with ActvMatterType. After those come the
 * company and organization code and name columns, with FLOW_GROUP_ID last. ARRIVED_DATE,
 * LAST_PROCESS_DATE and APPLY_DATE are TIMESTAMP and APPLY_BASE_DATE is DATE; the rest,
 * CONFIRM_CPL_FLAG included, are VARCHAR.
 */
package jp.co.eldeto.foundation.workflow.application.model.column;

/**
 * カラム名定数
 */
public enum ActvMatterCnfmType implements IColumn {
  /** 確認完了フラグ */
  CONFIRM_CPL_FLAG        (ColumnType.VARCHAR),
  /** 到着時間 */
  ARRIVED_DATE            (ColumnType.TIMESTAMP),
  /** 更新日時 */
  LAST_PROCESS_DATE       (ColumnType.TIMESTAMP),
  /** 優先レベル */
  PRIORITY_LEVEL          (ColumnType.VARCHAR),
  /** システム案件ID */
  SYSTEM_MATTER_ID        (ColumnType.VARCHAR),
  /** ユーザーデータID */
  USER_DATA_ID            (ColumnType.VARCHAR),
  /** 案件名称 */
  MATTER_NAME             (ColumnType.VARCHAR),
  /** 案件番号 */
  MATTER_NUMBER           (ColumnType.VARCHAR),
  /** フローID */
  FLOW_ID                 (ColumnType.VARCHAR),
  /** フローバージョンID */
  FLOW_VERSION_ID         (ColumnType.VARCHAR),
  /** フロー名称 */
  FLOW_NAME               (ColumnType.VARCHAR),
  /** 申請対象ユーザコード */
  APPLY_AUTH_USER_CODE    (ColumnType.VARCHAR),
  /** 申請対象ユーザ名 */
  APPLY_AUTH_USER_NAME    (ColumnType.VARCHAR),
  /** 申請実行ユーザコード */
  APPLY_EXECUTE_USER_CODE (ColumnType.VARCHAR),
  /** 申請実行ユーザ名 */
  APPLY_EXECUTE_USER_NAME (ColumnType.VARCHAR),
  /** 申請時代理フラグ */
  APPLY_ACT_FLAG          (ColumnType.VARCHAR),
  /** 申請日時 */
  APPLY_DATE              (ColumnType.TIMESTAMP),
  /** 申請基準日 */
  APPLY_BASE_DATE         (ColumnType.DATE),
  /** 会社コード */
  COMPANY_CODE            (ColumnType.VARCHAR),
  /** 組織セットコード */
  ORGZ_SET_CODE           (ColumnType.VARCHAR),
  /** 組織コード */
  ORGZ_CODE               (ColumnType.VARCHAR),
  /** 組織名称 */
  ORGZ_NAME               (ColumnType.VARCHAR),
  /** フローグループID */
  FLOW_GROUP_ID         (ColumnType.VARCHAR);
  
  /** カラムタイプ */
  private final ColumnType columnType;
  
  /**
   * コンストラクタ
   * 
   * @param vType カラムタイプ
   */
  private ActvMatterCnfmType(ColumnType vType) {
    // Java calls this for each constant before the enum can be used; the field is final, so
    // changing a column's type means editing the argument of its constant.
    columnType = vType;
  }
  
  /** {@inheritDoc} */
  public ColumnType getColumnType() {
    // Returns the type fixed at declaration, for example TIMESTAMP for ARRIVED_DATE and VARCHAR
    // for ORGZ_CODE.
    return columnType;
  }
}
