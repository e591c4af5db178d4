/*
 * Maps rows of imw_t_cpl_matter_attach_file to a mutable bean with eight String fields. Each field
 * declares its column together with both PARAMETER and RESULT mappings. The key is declared across
 * three columns: system_matter_id, system_file_name and locale_id. real_file_name is the only
 * non-key column marked required. The creation timestamp is held as a String but is tagged with
 * FieldType.TIMESTAMP_WITH_MILLISEC. The accessors only store and return fields.
 */
package jp.co.eldeto.system.workflow.engine.database.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.FieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOFieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 *  データ取得用のモデルクラスです。
 */
@WorkflowDAOClass(tableName = "imw_t_cpl_matter_attach_file", mapping = { MappingType.PARAMETER, MappingType.RESULT })
public class CplMatterAttachFileDataModel {
	  // This is the first of the three key columns. Column names are written exactly as the
	  // annotations give them: lower case for the first five fields and upper case for the last
	  // three.
	  @WorkflowDAOPrimaryField(columnName = "system_matter_id", mapping = { MappingType.PARAMETER, MappingType.RESULT })
	  private String systemMatterId;

	  // The system file name is part of the key. Two entries with the same matter ID and locale ID
	  // are distinct keys only if this value differs.
	  @WorkflowDAOPrimaryField(columnName = "system_file_name", mapping = { MappingType.PARAMETER, MappingType.RESULT })
	  private String systemFileName;

	  @WorkflowDAOPrimaryField(columnName = "locale_id", mapping = { MappingType.PARAMETER, MappingType.RESULT })
	  private String localeId;

	  // This is marked required = true, unlike the other non-key columns. It is the one data
	  // column that the annotation flags as mandatory.
	  @WorkflowDAOField(columnName = "real_file_name", required = true, mapping = { MappingType.PARAMETER, MappingType.RESULT })
	  private String realFileName;

	  // The file size is held as text, not a number. Arithmetic on it needs parsing first, for
	  // example turning "2048" into 2048L, and a null or non-numeric value has to be handled at
	  // that point.
	  @WorkflowDAOField(columnName = "file_size", required = false, mapping = { MappingType.PARAMETER, MappingType.RESULT })
	  private String fileSize;

	  @WorkflowDAOField(columnName = "AUTH_USER_CODE", required = false, mapping = { MappingType.PARAMETER, MappingType.RESULT })
	  private String authUserCode;

	  @WorkflowDAOField(columnName = "AUTH_USER_NAME", required = false, mapping = { MappingType.PARAMETER, MappingType.RESULT })
	  private String authUserName;

	  // The value is a String even though the field type annotation marks it as a timestamp with
	  // milliseconds. The accessors do no conversion, so the text format is whatever was set.
	  @WorkflowDAOField(columnName = "CREATE_DATETIME", required = false, mapping = { MappingType.PARAMETER, MappingType.RESULT })
	  @WorkflowDAOFieldType(fieldType = FieldType.TIMESTAMP_WITH_MILLISEC)
	  private String createDatetime;
  

	  /**
	   * systemMatterIdを設定します。
	   * @param systemMatterId systemMatterId
	   */
	  public void setSystemMatterId(String systemMatterId) {
	    // Assigns without validation, and a null here clears the key value held by this model.
	    this.systemMatterId = systemMatterId;
	  }


	  /**
	   * systemMatterIdを取得します。
	   * @return systemMatterId
	   */
	  public String getSystemMatterId() {
	    return systemMatterId;
	  }


	  /**
	   * systemFileNameを設定します。
	   * @param systemFileName systemFileName
	   */
	  public void setSystemFileName(String systemFileName) {
	    this.systemFileName = systemFileName;
	  }


	  /**
	   * systemFileNameを取得します。
	   * @return systemFileName
	   */
	  public String getSystemFileName() {
	    return systemFileName;
	  }


	  /**
	   * localeIdを設定します。
	   * @param localeId localeId
	   */
	  public void setLocaleId(String localeId) {
	    this.localeId = localeId;
	  }


	  /**
	   * localeIdを取得します。
	   * @return localeId
	   */
	  public String getLocaleId() {
	    return localeId;
	  }


	  /**
	   * realFileNameを設定します。
	   * @param realFileName realFileName
	   */
	  public void setRealFileName(String realFileName) {
	    // This setter does not enforce the required flag, so null is stored like any other value.
	    this.realFileName = realFileName;
	  }


	  /**
	   * realFileNameを取得します。
	   * @return realFileName
	   */
	  public String getRealFileName() {
	    return realFileName;
	  }


	  /**
	   * fileSizeを設定します。
	   * @param fileSize fileSize
	   */
	  public void setFileSize(String fileSize) {
	    this.fileSize = fileSize;
	  }


	  /**
	   * fileSizeを取得します。
	   * @return fileSize
	   */
	  public String getFileSize() {
	    return fileSize;
	  }

	  
	  /**
	   * authUserCodeを設定します。
	   * @param authUserCode authUserCode
	   */
    public void setAuthUserCode(String authUserCode) {
      this.authUserCode = authUserCode;
    }

    
    /**
     * authUserCodeを取得します。
     * @return authUserCode
     */
    public String getAuthUserCode() {
      return authUserCode;
    }

    
    /**
     * authUserNameを設定します。
     * @param authUserName authUserName
     */
    public void setAuthUserName(String authUserName) {
      this.authUserName = authUserName;
    }

    
    /**
     * authUserNameを取得します。
     * @return authUserName
     */
    public String getAuthUserName() {
      return authUserName;
    }

    
    /**
     * createDatetimeを設定します。
     * @param createDatetime createDatetime
     */
    public void setCreateDatetime(String createDatetime) {
      this.createDatetime = createDatetime;
    }

    
    /**
     * createDatetimeを取得します。
     * @return createDatetime
     */
    public String getCreateDatetime() {
      // Returns the stored text unchanged. Code that needs a date value has to parse it.
      return createDatetime;
    }

}
