/*
 * Represents one attached-file row of imw_t_actv_matter_attach_file, with every field mapped both
 * as a parameter and as a result column. System matter ID, system file name and locale ID are
 * declared as primary fields, so the three together identify a row. The other five are ordinary
 * columns, and only real_file_name among them is marked required. All values, including size and
 * creation time, are held as strings without conversion.
 */
package jp.co.eldeto.foundation.workflow.application.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.FieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOFieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * 添付ファイル情報を示すクラス。
 */
@WorkflowDAOClass(tableName = "imw_t_actv_matter_attach_file", mapping = { MappingType.PARAMETER, MappingType.RESULT })
public class AttachFileDataModel {
	/** システム申請書ID（主キー）*/
	@WorkflowDAOPrimaryField(columnName = "system_matter_id", mapping = { MappingType.PARAMETER, MappingType.RESULT })
	private String systemMatterId;

	/** システムファイル名（主キー）*/
	@WorkflowDAOPrimaryField(columnName = "system_file_name", mapping = { MappingType.PARAMETER, MappingType.RESULT })
	private String systemFileName;

	/** ロケールID（主キー）*/
	@WorkflowDAOPrimaryField(columnName = "locale_id", mapping = { MappingType.PARAMETER, MappingType.RESULT })
	private String localeId;

	/** 実ファイル名 */
	@WorkflowDAOField(columnName = "real_file_name", mapping = { MappingType.PARAMETER, MappingType.RESULT }, required = true)
	private String realFileName;

	/** ファイルサイズ */
	@WorkflowDAOField(columnName = "file_size", mapping = { MappingType.PARAMETER, MappingType.RESULT }, required = false)
	private String fileSize;

	/** 添付ユーザコード */
	@WorkflowDAOField(columnName = "auth_user_code", mapping = { MappingType.PARAMETER, MappingType.RESULT }, required = false)
	private String authUserCode;

	/** 添付ユーザ名 */
	@WorkflowDAOField(columnName = "auth_user_name", mapping = { MappingType.PARAMETER, MappingType.RESULT }, required = false)
	private String authUserName;

	/** 作成日時 */
	@WorkflowDAOField(columnName = "create_datetime", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
	@WorkflowDAOFieldType(fieldType = FieldType.TIMESTAMP_WITH_MILLISEC)
	private String createDatetime;

	// The matter ID is the first part of the key. Many file rows can share it when one matter has
	// several attachments.
	public String getSystemMatterId() {
		return systemMatterId;
	}
	public void setSystemMatterId(String systemMatterId) {
		this.systemMatterId = systemMatterId;
	}
	// The system file name is part of the key and is distinct from realFileName. Keep the two
	// apart when building lookups.
	public String getSystemFileName() {
		return systemFileName;
	}
	public void setSystemFileName(String systemFileName) {
		this.systemFileName = systemFileName;
	}
	// The locale is also part of the key, so one system file name may appear with different locale
	// values.
	public String getLocaleId() {
		return localeId;
	}
	public void setLocaleId(String localeId) {
		this.localeId = localeId;
	}
	public String getRealFileName() {
		return realFileName;
	}
	public void setRealFileName(String realFileName) {
		this.realFileName = realFileName;
	}
	// The file size is a string, not a number. Arithmetic or size checks need an explicit parse,
	// which fails on null or non-numeric text.
	public String getFileSize() {
		return fileSize;
	}
	public void setFileSize(String fileSize) {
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
	// The creation time is declared TIMESTAMP_WITH_MILLISEC but stored and returned as text,
	// unparsed.
	public String getCreateDatetime() {
		return createDatetime;
	}
	public void setCreateDatetime(String createDatetime) {
		this.createDatetime = createDatetime;
	}
}
