/*
 * Holds one attachment-file row read as a query result: the class and each annotated field are
 * marked for RESULT mapping, and the class gives an empty table name. Each column-mapped field
 * pairs a column name with a required flag. The system file name, real file name and locale ID are
 * marked required, and the others are optional. Every value, including the creation timestamp, is
 * stored as a String, and callers read it back through plain getters and setters that do no checks
 * or conversion.
 */
package jp.co.eldeto.foundation.workflow.application.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.FieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOFieldType;

/**
 * 添付ファイル情報を保持するModelクラス<br>
 *
 *
 */
@WorkflowDAOClass(tableName = "", mapping = MappingType.RESULT)
public class MatterAttachFileModel {

	/** システムファイル名 */
	@WorkflowDAOField(columnName = "SYSTEM_FILE_NAME", mapping = MappingType.RESULT, required = true)
	private String systemFileName;

	/** リアルファイル名 */
	@WorkflowDAOField(columnName = "REAL_FILE_NAME", mapping = MappingType.RESULT, required = true)
	private String realFileName;

	/** ロケールID */
	@WorkflowDAOField(columnName = "LOCALE_ID", mapping = MappingType.RESULT, required = true)
	private String localeId;

	/** ファイルサイズ */
	@WorkflowDAOField(columnName = "FILE_SIZE", mapping = MappingType.RESULT, required = false)
	private String fileSize;

	/** ユーザーコード */
	@WorkflowDAOField(columnName = "AUTH_USER_CODE", mapping = MappingType.RESULT, required = false)
	private String authUserCode;

	/** ユーザー名 */
	@WorkflowDAOField(columnName = "AUTH_USER_NAME", mapping = MappingType.RESULT, required = false)
	private String authUserName;

	/** 作成日時 */
	@WorkflowDAOField(columnName = "CREATE_DATETIME", mapping = MappingType.RESULT, required = false)
	@WorkflowDAOFieldType(fieldType = FieldType.TIMESTAMP_WITH_MILLISEC )
	private String createDateTime;

	/** ファイルパス */
	private String filePath;

	/**
	 * システムファイル名取得
	 * @return システムファイル名
	 */
	public String getSystemFileName() {
		// Returns the stored value as is, with no check against the required flag; it is null
		// until the mapper or setSystemFileName assigns it.
		return this.systemFileName;
	}

	/**
	 * システムファイル名設定<br>
	 * @param systemFileName	システムファイル名
	 */
	public void setSystemFileName(String systemFileName) {
		this.systemFileName = systemFileName;
	}

	/**
	 * リアルファイル名取得
	 * @return リアルファイル名
	 */
	public String getRealFileName() {
		return this.realFileName;
	}

	/**
	 * リアルファイル名設定<br>
	 * @param realFileName	リアルファイル名
	 */
	public void setRealFileName(String realFileName) {
		this.realFileName = realFileName;
	}

	/**
	 * ロケールID取得
	 * @return ロケールID
	 */
	public String getLocaleId() {
		// localeId is one of the three required columns here, together with systemFileName and
		// realFileName.
		return this.localeId;
	}

	/**
	 * ロケールID設定<br>
	 * @param localeId	ロケールID
	 */
	public void setLocaleId(String localeId) {
		this.localeId = localeId;
	}

	/**
	 * ファイルサイズ取得
	 * @return ファイルサイズ
	 */
	public String getFileSize() {
		// fileSize is kept as text rather than a number, so any arithmetic on it needs the caller
		// to parse it first.
		return this.fileSize;
	}

	/**
	 * ファイルサイズ設定<br>
	 * @param fileSize	ファイルサイズ
	 */
	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	/**
	 * ユーザーコード取得
	 * @return ユーザーコード
	 */
	public String getAuthUserCode() {
		return this.authUserCode;
	}

	/**
	 * ユーザーコード設定<br>
	 * @param authUserCode	ユーザーコード
	 */
	public void setAuthUserCode(String authUserCode) {
		this.authUserCode = authUserCode;
	}

	/**
	 * ユーザー名取得
	 * @return ユーザー名
	 */
	public String getAuthUserName() {
		return this.authUserName;
	}

	/**
	 * ユーザー名設定<br>
	 * @param authUserName	ユーザー名
	 */
	public void setAuthUserName(String authUserName) {
		this.authUserName = authUserName;
	}

	/**
	 * 作成日時取得
	 * @return 作成日時
	 */
	public String getCreateDateTime() {
		// The column is declared as a timestamp with milliseconds but kept as a String, so its
		// text form follows the mapper's conversion.
		return this.createDateTime;
	}

	/**
	 * 作成日時設定<br>
	 * @param createDateTime	作成日時
	 */
	public void setCreateDateTime(String createDateTime) {
		this.createDateTime = createDateTime;
	}

	/**
	 * ファイルパス取得<br>
	 * @return ファイルパス
	 */
	public String getFilePath() {
		// filePath is the only field without a column annotation, and within this class only
		// setFilePath assigns it.
		return this.filePath;
	}

	/**
	 * ファイルパス設定<br>
	 * @param filePath	ファイルパス
	 */
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

}
