/*
 * Holds the status part of a matter as seven String fields, each with a plain setter and getter;
 * nothing is checked, defaulted or converted, and each field is null until set. The fields and
 * their column names are the same as the first seven of UserMatterStatusDetailModel, which adds
 * name, date, user and property values on top. Every field except archiveMonth is annotated with
 * mapping RESULT.
 */
package jp.co.eldeto.foundation.workflow.application.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;

/**
 * 案件のステータス情報を表すクラスです。シリアライズは行いません。
 * 
 *
 */
@WorkflowDAOClass(tableName = "", mapping = MappingType.RESULT)
public class UserMatterStatusModel {
	
	/**
	 * コンストラクタです。
	 * 
	 */
	public UserMatterStatusModel() {
	}
	
	/**
	 * システム案件IDを設定します。
	 * 
	 * @param aSystemMatterId システム案件ID
	 */
	public void setSystemMatterId(final String aSystemMatterId) {
		// Stores the ID unchanged and accepts null. The column name system_matter_id matches the
		// detail model's, so the two models stay aligned field for field.
		systemMatterId = aSystemMatterId;
	}
	
	/**
	 * システム案件IDを取得します。
	 * 
	 * @return システム案件ID
	 */
	public String getSystemMatterId() {
		return systemMatterId;
	}
	
	/**
	 * フローIDを設定します。
	 * 
	 * @param aFlowId フローID
	 */
	public void setFlowId(final String aFlowId) {
		flowId = aFlowId;
	}
	
	/**
	 * フローIDを取得します。
	 * 
	 * @return フローID
	 */
	public String getFlowId() {
		return flowId;
	}
	
	/**
	 * フローバージョンIDを設定します。
	 * 
	 * @param aFlowVersionId フローバージョンID
	 */
	public void setFlowVersionId(final String aFlowVersionId) {
		// Independent of flowId; no check ties this version ID to the stored flow.
		flowVersionId = aFlowVersionId;
	}
	
	/**
	 * フローバージョンIDを取得します。
	 * 
	 * @return フローバージョンID
	 */
	public String getFlowVersionId() {
		return flowVersionId;
	}
	
	/**
	 * ユーザデータIDを設定します。
	 * 
	 * @param aUserDataId ユーザデータID
	 */
	public void setUserDataId(final String aUserDataId) {
		userDataId = aUserDataId;
	}
	
	/**
	 * ユーザデータIDを取得します。
	 * 
	 * @return ユーザデータID
	 */
	public String getUserDataId() {
		return userDataId;
	}
	
	/**
	 * 案件ステータスコードを設定します。
	 * 
	 * @param aMatterStatusCode 案件ステータスコード
	 */
	public void setMatterStatusCode(final String aMatterStatusCode) {
		// Status code and end status code are separate Strings; neither is derived from the other
		// here.
		matterStatusCode = aMatterStatusCode;
	}
	
	/**
	 * 案件ステータスコードを取得します。
	 * 
	 * @return 案件ステータスコード
	 */
	public String getMatterStatusCode() {
		return matterStatusCode;
	}
	
	/**
	 * 案件終了ステータスコードを設定します。
	 * 
	 * @param aMatterEndStatusCode 案件終了ステータスコード
	 */
	public void setMatterEndStatusCode(final String aMatterEndStatusCode) {
		matterEndStatusCode = aMatterEndStatusCode;
	}
	
	/**
	 * 案件終了ステータスコードを取得します。
	 * 
	 * @return 案件終了ステータスコード
	 */
	public String getMatterEndStatusCode() {
		return matterEndStatusCode;
	}
	
	/**
	 * アーカイブ月を設定します。
	 * 
	 * @param aArchiveMonth アーカイブ月
	 */
	public void setArchiveMonth(final String aArchiveMonth) {
		// archiveMonth is the only field in this class annotated with mapping PARAMETER rather
		// than RESULT, the same split the detail model uses.
		archiveMonth = aArchiveMonth;
	}
	
	/**
	 * アーカイブ月を取得します。
	 * 
	 * @return アーカイブ月
	 */
	public String getArchiveMonth() {
		// Returns whatever was last set, or null; nothing here fills it in from the other fields.
		return archiveMonth;
	}
	
	/** システム案件ID */
	@WorkflowDAOField(columnName = "system_matter_id", mapping = MappingType.RESULT, required = false)
	private String systemMatterId;
	
	/** フローID */
	@WorkflowDAOField(columnName = "flow_id", mapping = MappingType.RESULT, required = false)
	private String flowId;
	
	/** フローバージョンID */
	@WorkflowDAOField(columnName = "flow_version_id", mapping = MappingType.RESULT, required = false)
	private String flowVersionId;
	
	/** ユーザデータID */
	@WorkflowDAOField(columnName = "user_data_id", mapping = MappingType.RESULT, required = false)
	private String userDataId;
	
	/** ステータスコード */
	@WorkflowDAOField(columnName = "matter_status_code", mapping = MappingType.RESULT, required = false)
	private String matterStatusCode;
	
	/** 案件終了ステータスコード */
	@WorkflowDAOField(columnName = "matter_end_status_code", mapping = MappingType.RESULT, required = false)
	private String matterEndStatusCode;
	
	/** アーカイブ月 */
	@WorkflowDAOField(columnName = "archive_month", mapping = MappingType.PARAMETER, required = false)
	private String archiveMonth;
}
