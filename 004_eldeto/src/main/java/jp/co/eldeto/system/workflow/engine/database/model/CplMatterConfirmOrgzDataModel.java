/*
 * Maps rows of imw_t_cpl_matter_confirm_orgz to a mutable bean with seven String fields. Each
 * field declares its column with both PARAMETER and RESULT mappings. NO, SYSTEM_MATTER_ID, NODE_ID
 * and AUTH_USER_CODE are declared as the four key columns. The approving company, organization set
 * and organization codes are optional columns. The annotation column names use the ORGZ
 * abbreviation, while the Java fields spell out "organization". The accessors store and return
 * values unchanged.
 */
package jp.co.eldeto.system.workflow.engine.database.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 *  imw_t_cpl_matter_confirm_orgz テーブルのデータ取得用のモデルクラスです。
 */
@WorkflowDAOClass(tableName = "imw_t_cpl_matter_confirm_orgz", mapping = { MappingType.PARAMETER, MappingType.RESULT })
public class CplMatterConfirmOrgzDataModel {
  /** NO */
  @WorkflowDAOPrimaryField(columnName = "NO", mapping = { MappingType.PARAMETER, MappingType.RESULT })
  private String no;

  /** システム統制案件ID */
  @WorkflowDAOPrimaryField(columnName = "SYSTEM_MATTER_ID", mapping = { MappingType.PARAMETER, MappingType.RESULT })
  private String systemMatterId;

  /** ノードID */
  @WorkflowDAOPrimaryField(columnName = "NODE_ID", mapping = { MappingType.PARAMETER, MappingType.RESULT })
  private String nodeId;

  /** 承認ユーザーコード */
  @WorkflowDAOPrimaryField(columnName = "AUTH_USER_CODE", mapping = { MappingType.PARAMETER, MappingType.RESULT })
  private String authUserCode;

  /** 承認会社コード */
  @WorkflowDAOField(columnName = "AUTH_COMPANY_CODE", mapping = { MappingType.PARAMETER, MappingType.RESULT }, required = false)
  private String authCompanyCode;

  /** 承認組織セットコード */
  @WorkflowDAOField(columnName = "AUTH_ORGZ_SET_CODE", mapping = { MappingType.PARAMETER, MappingType.RESULT }, required = false)
  private String authOrganizationSetCode;

  /** 承認組織コード */
  @WorkflowDAOField(columnName = "AUTH_ORGZ_CODE", mapping = { MappingType.PARAMETER, MappingType.RESULT }, required = false)
  private String authOrganizationCode;


  /**
   * NOを設定します。
   * @param no NO
   */
  public void setNo(String no) {
    // NO is a String key column that is not parsed or generated here. Whatever text is set becomes
    // part of the key.
    this.no = no;
  }


  /**
   * NOを取得します。
   * @return NO
   */
  public String getNo() {
    return no;
  }


  /**
   * システム統制案件IDを設定します。
   * @param systemMatterId システム統制案件ID
   */
  public void setSystemMatterId(String systemMatterId) {
    this.systemMatterId = systemMatterId;
  }


  /**
   * システム統制案件IDを取得します。
   * @return システム統制案件ID
   */
  public String getSystemMatterId() {
    return systemMatterId;
  }


  /**
   * ノードIDを設定します。
   * @param nodeId ノードID
   */
  public void setNodeId(String nodeId) {
    this.nodeId = nodeId;
  }


  /**
   * ノードIDを取得します。
   * @return ノードID
   */
  public String getNodeId() {
    return nodeId;
  }


  /**
   * 承認ユーザーコードを設定します。
   * @param authUserCode 承認ユーザーコード
   */
  public void setAuthUserCode(String authUserCode) {
    // The approving user code is part of the key. Entries with the same NO, matter ID and node ID
    // still have different keys when this code differs.
    this.authUserCode = authUserCode;
  }


  /**
   * 承認ユーザーコードを取得します。
   * @return 承認ユーザーコード
   */
  public String getAuthUserCode() {
    return authUserCode;
  }


  /**
   * 承認会社コードを設定します。
   * @param authCompanyCode 承認会社コード
   */
  public void setAuthCompanyCode(String authCompanyCode) {
    // Optional column. A null is stored as given, and no default company is filled in.
    this.authCompanyCode = authCompanyCode;
  }


  /**
   * 承認会社コードを取得します。
   * @return 承認会社コード
   */
  public String getAuthCompanyCode() {
    return authCompanyCode;
  }


  /**
   * 承認組織セットコードを設定します。
   * @param authOraganizationSetCode 承認組織セットコード
   */
  public void setAuthOrganizationSetCode(String authOraganizationSetCode) {
    // Assigns the parameter authOraganizationSetCode to the field whose annotation maps it to
    // AUTH_ORGZ_SET_CODE.
    this.authOrganizationSetCode = authOraganizationSetCode;
  }


  /**
   * 承認組織セットコードを取得します。
   * @return 承認組織セットコード
   */
  public String getAuthOrganizationSetCode() {
    return authOrganizationSetCode;
  }


  /**
   * 承認組織コードを設定します。
   * @param authOraganizationCode 承認組織コード
   */
  public void setAuthOrganizationCode(String authOraganizationCode) {
    // Assigns the parameter authOraganizationCode to the field whose annotation maps it to
    // AUTH_ORGZ_CODE.
    this.authOrganizationCode = authOraganizationCode;
  }


  /**
   * 承認組織コードを取得します。
   * @return 承認組織コード
   */
  public String getAuthOrganizationCode() {
    // Returns the code set last, or null if none was set. The set code and the organization code
    // are independent fields, and no consistency between them is checked.
    return authOrganizationCode;
  }

}
