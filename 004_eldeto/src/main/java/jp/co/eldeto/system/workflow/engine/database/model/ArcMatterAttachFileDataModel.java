/*
 * Holds one attachment row of a completed matter as annotated fields, and every column is mapped
 * both into statement parameters and back from result rows. Three fields are marked primary:
 * system_matter_id, system_file_name and locale_id. So the same stored file name under one matter
 * can have one row for each locale. Among the other columns only real_file_name is marked
 * required. The getters and setters only read and write fields and check nothing, so any rule set
 * in the annotations is left to the code that reads them.
 */
package jp.co.eldeto.system.workflow.engine.database.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.FieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOFieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * 完了案件添付ファイル格納テーブルに対応するデータモデル
 */
@WorkflowDAOClass(tableName = "",
                  mapping = {MappingType.PARAMETER, MappingType.RESULT})
public class ArcMatterAttachFileDataModel {
	/** テーブル名 */
	private String tableName;

	/** システム案件ID */
	@WorkflowDAOPrimaryField(
			columnName = "system_matter_id",
			mapping = {MappingType.PARAMETER, MappingType.RESULT})
	private String systemMatterId;

	/** システムファイル名 */
	@WorkflowDAOPrimaryField(
			columnName = "system_file_name",
			mapping = {MappingType.PARAMETER, MappingType.RESULT})
	private String systemFileName;

	/** ロケールID */
	@WorkflowDAOPrimaryField(
			columnName = "locale_id",
			mapping = {MappingType.PARAMETER, MappingType.RESULT})
	private String localeId;

	/** 本体ファイル名 */
	@WorkflowDAOField(
			columnName = "real_file_name",
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			required = true)
	private String realFileName;

	/** ファイルサイズ */
	@WorkflowDAOField(
			columnName = "file_size",
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			required = false)
	private String fileSize;

	/** 認可ユーザコード */
	@WorkflowDAOField(
			columnName = "AUTH_USER_CODE",
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			required = false)
	private String authUserCode;

	/** 認可ユーザ名 */
	@WorkflowDAOField(
			columnName = "AUTH_USER_NAME",
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			required = false)
	private String authUserName;

	/** 作成日時 */
	@WorkflowDAOField(
			columnName = "CREATE_DATETIME",
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			required = false)
	@WorkflowDAOFieldType(fieldType=FieldType.TIMESTAMP_WITH_MILLISEC)
	private String createDatetime;

	/********** 以下、getter, setter ***********/
	public String getTableName() {
		// tableName is the only field with no column annotation, so it is outside both the key and
		// the column list declared in this class.
		return tableName;
	}

	public void setTableName(String tableName) {
		// Stored as given; null or any other value is accepted without a check.
		this.tableName = tableName;
	}

	public String getSystemMatterId() {
		return systemMatterId;
	}

	public void setSystemMatterId(String systemMatterId) {
		this.systemMatterId = systemMatterId;
	}

	public String getSystemFileName() {
		return systemFileName;
	}

	public void setSystemFileName(String systemFileName) {
		this.systemFileName = systemFileName;
	}

	public String getLocaleId() {
		// locale_id is part of the key, so changing it points the model at a different row for the
		// same matter and file.
		return localeId;
	}

	public void setLocaleId(String localeId) {
		this.localeId = localeId;
	}

	public String getRealFileName() {
		// real_file_name is the one non-key column marked required, so it needs a value before the
		// model is used to write a row.
		return realFileName;
	}

	public void setRealFileName(String realFileName) {
		this.realFileName = realFileName;
	}

	public String getFileSize() {
		return fileSize;
	}

	public void setFileSize(String fileSize) {
		// The size is kept as text, so nothing here checks that it is numeric or non-negative.
		this.fileSize = fileSize;
	}

	public String getAuthUserCode() {
		return authUserCode;
	}

	public void setAuthUserCode(String authUserCode) {
		this.authUserCode = authUserCode;
	}

	public String getAuthUserName() {
		return authUserName;
	}

	public void setAuthUserName(String authUserName) {
		this.authUserName = authUserName;
	}

	public String getCreateDatetime() {
		// Although the field is tagged TIMESTAMP_WITH_MILLISEC, it is a String, so its text must
		// fit whatever conversion that field type gets; nothing here parses it.
		return createDatetime;
	}

	public void setCreateDatetime(String createDatetime) {
		this.createDatetime = createDatetime;
	}
}
