/*
 * Holds one row of the imw_m_flow_detail table, keyed by flow ID, flow version ID and locale ID,
 * together with the child arrays of handle users, default organizations, cooperating flows and
 * cooperating nodes that belong to that flow version. The class and field annotations tell the DAO
 * layer which fields map to columns as parameters or results, and tell the validator which fields
 * are required and under which conditions. The key and version setters copy their value into the
 * child arrays that are attached at that moment, so those children carry the same keys as the
 * parent. The array setters do not do this, so attach the arrays before setting the IDs, or the
 * children keep whatever IDs they already had. The remaining accessors only read or write one
 * field.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.FieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOFieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateClass;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateField;

/**
 * フロー詳細のデータモデルクラス
 *
 * フロー詳細の保持を行うモデルクラスです。<br>
 */
@WorkflowDAOClass(tableName="imw_m_flow_detail", mapping={MappingType.PARAMETER,MappingType.RESULT})
@WorkflowValidateClass(className = "FlowDetailDataModel")
public class FlowDetailDataModel {

	/** フローID */
	@WorkflowDAOPrimaryField(columnName="FLOW_ID",
						  mapping={MappingType.PARAMETER,MappingType.RESULT})
	@WorkflowValidateField(fieldType="flowId", requiredIf = "true")
	private String flowId;

	/** フローバージョンID */
	@WorkflowDAOPrimaryField(columnName="FLOW_VERSION_ID",
						  mapping={MappingType.PARAMETER,MappingType.RESULT})
	@WorkflowValidateField(fieldType="flowVersionId", requiredIf = "true")
	private String flowVersionId;

	/** ロケールID */
	@WorkflowDAOPrimaryField(columnName="LOCALE_ID",
						  mapping={MappingType.PARAMETER,MappingType.RESULT})
	@WorkflowValidateField(fieldType="localeId", requiredIf = "true")
	private String localeId;

	/** 適用開始日 */
	@WorkflowDAOField(columnName="START_DATE",
						  mapping={MappingType.PARAMETER,MappingType.RESULT},
						  required=true)
	@WorkflowDAOFieldType(fieldType=FieldType.DATE)
	@WorkflowValidateField(fieldType="startDate", requiredIf = "true", smallerThan = "limitDate")
	private String startDate;
	
	/** 適用終了日 */
	@WorkflowDAOField(columnName="LIMIT_DATE",
						  mapping={MappingType.PARAMETER,MappingType.RESULT},
						  required=true)
	@WorkflowDAOFieldType(fieldType=FieldType.DATE)
	@WorkflowValidateField(fieldType="limitDate", requiredIf = "true", largerThan = "startDate")
	private String limitDate;
	
	/** バージョンステータス */
	@WorkflowDAOField(columnName="VERSION_STATUS",
						  mapping={MappingType.PARAMETER,MappingType.RESULT},
						  required=false)
	@WorkflowValidateField(fieldType="versionStatus", requiredIf = "true")
	private String versionStatus;
	
	/** 注釈 */
	@WorkflowDAOField(columnName="NOTE",
						  mapping={MappingType.PARAMETER,MappingType.RESULT},
						  required=false)
	@WorkflowValidateField(fieldType="flowVersionNote")
	private String note;
	
	/** フォームID */
	@WorkflowDAOField(columnName="CONTENTS_ID",
						  mapping={MappingType.PARAMETER,MappingType.RESULT},
						  required=false)
	@WorkflowValidateField(fieldType="contentsId", requiredIf = "isNotEquals(versionStatus, VersionStatus.versionStatus_SystemDisabled)")
	private String contentsId;
	
	/** ルートID */
	@WorkflowDAOField(columnName="ROUTE_ID",
						  mapping={MappingType.PARAMETER,MappingType.RESULT},
						  required=false)
	@WorkflowValidateField(fieldType="routeId", requiredIf = "isNotEquals(versionStatus, VersionStatus.versionStatus_SystemDisabled)")
	private String routeId;
	
	/** 一括進行可否 */
	@WorkflowDAOField(columnName="LUMP_PROCESS_FLAG",
						  mapping={MappingType.PARAMETER,MappingType.RESULT},
						  required=false)
	@WorkflowValidateField(fieldType="lumpProcessFlag")
	private String lumpProcessFlag;
	
	/** 一括確認可否 */
	@WorkflowDAOField(columnName="LUMP_CONFIRM_FLAG",
						  mapping={MappingType.PARAMETER,MappingType.RESULT},
						  required=false)
	@WorkflowValidateField(fieldType="lumpConfirmFlag")
	private String lumpConfirmFlag;
	
	/** 添付ファイル設定可否 */
	@WorkflowDAOField(columnName="ATTACH_FILE_FLAG",
						  mapping={MappingType.PARAMETER,MappingType.RESULT},
						  required=false)
	@WorkflowValidateField(fieldType="attachFileFlag")
	private String attachFileFlag;
	
	/** 確認ユーザ設定可否 */
	@WorkflowDAOField(columnName="CONFIRM_USER_SETUP_FLAG",
						  mapping={MappingType.PARAMETER,MappingType.RESULT},
						  required=false)
	@WorkflowValidateField(fieldType="confirmUserSetupFlag")
	private String confirmUserSetupFlag;
	
	/** 完了案件確認可否 */
	@WorkflowDAOField(columnName="CPL_MATTER_CONFIRM_FLAG",
						  mapping={MappingType.PARAMETER,MappingType.RESULT},
						  required=false)
	@WorkflowValidateField(fieldType="completeMatterConfirmFlag")
	private String completeMatterConfirmFlag;
	
	/** 自動進行可否 */
	@WorkflowDAOField(columnName="AUTO_PROCESS_FLAG",
						  mapping={MappingType.PARAMETER,MappingType.RESULT},
						  required=false)
	@WorkflowValidateField(fieldType="autoProcessFlag")
	private String autoProcessFlag;
	
	/** プロセスの自動進行日数 */
	@WorkflowDAOField(columnName="AUTO_PROCESS_LIMIT_DAY",
						  mapping={MappingType.PARAMETER,MappingType.RESULT},
						  required=false)
	@WorkflowValidateField(fieldType="autoProcessLimitDay", requiredIf = "isEquals(autoProcessFlag, FlagStatus.Enable)")
	private String autoProcessLimitDay;
	
	/** プロセスの自動進行カレンダー種別 */
	@WorkflowDAOField(columnName="AUTO_PROCESS_LIMIT_TYPE",
						  mapping={MappingType.PARAMETER,MappingType.RESULT},
						  required=false)
	@WorkflowValidateField(fieldType="autoProcessLimitType", requiredIf = "isEquals(autoProcessFlag, FlagStatus.Enable)")
	private String autoProcessLimitType;
	
	/** 自動保留可否 */
	@WorkflowDAOField(columnName="AUTO_PRESS_FLAG",
						  mapping={MappingType.PARAMETER,MappingType.RESULT},
						  required=false)
	@WorkflowValidateField(fieldType="autoPressFlag")
	private String autoPressFlag;
	
	/** 自動保留日数 */
	@WorkflowDAOField(columnName="AUTO_PRESS_LIMIT_DAY",
						  mapping={MappingType.PARAMETER,MappingType.RESULT},
						  required=false)
	@WorkflowValidateField(fieldType="autoPressLimitDay",requiredIf = "isEquals(autoPressFlag, FlagStatus.Enable)")
	private String autoPressLimitDay;
	
	/** 処理の非同期実行可否 */
	@WorkflowDAOField(columnName="ASYNC_PROCESS_FLAG",
						  mapping={MappingType.PARAMETER,MappingType.RESULT},
						  required=false)
	@WorkflowValidateField(fieldType="asyncProcessFlag")
	private String asyncProcessFlag;
	
	/** カレンダID */
	@WorkflowDAOField(columnName="CALENDAR_ID",
						  mapping={MappingType.PARAMETER,MappingType.RESULT},
						  required=false)
	@WorkflowValidateField(fieldType="calendarId")
	private String calendarId;

	/** 最新版フォームID */
	@WorkflowDAOField(columnName="",
						  mapping=MappingType.RESULT,
						  required=false)
	private String enabledContentsId;

	/** フォームバージョンID */
	@WorkflowDAOField(columnName="",
						  mapping=MappingType.RESULT,
						  required=false)
	private String contentsVersionId;

	/** 最新版ルートID */
	@WorkflowDAOField(columnName="",
						  mapping=MappingType.RESULT,
						  required=false)
	private String enabledRouteId;

	/** ルートバージョンID */
	@WorkflowDAOField(columnName="",
						  mapping=MappingType.RESULT,
						  required=false)
	private String routeVersionId;
	
	/** フロー操作許可ユーザ */
	private FlowHandleUserDataModel[] handleUsers;

	/** フロー関係者組織の配列 */
	private FlowDefaultOrgzDataModel[] defaultOrgzs;
	
	/** 結合されたフローの配列（多階層フローの情報持ち） */
	private FlowCooperationDataModel[] flows;

	/** 結合されたノードの配列（多階層フローのノード情報持ち） */
	private NodeCooperationDataModel[] nodes;
	
	/**
	 * フローIDを返します。
	 * @return フローID
	 */
	public String getFlowId() {
		return this.flowId;
	}
	
	/**
	 * フローIDを設定します。
	 * @param flowId - フローID
	 */
	
	public void setFlowId(String flowId) {
		// Stores the ID first and then copies it into every element of each child array that is
		// non-null at this moment. An array attached later through its own setter is not updated.
		// A null element inside an array throws NullPointerException when its setter is called.
		this.flowId = flowId;
		// Each of the four arrays is null-checked on its own, so any of them can be absent without
		// stopping the copy to the others.
		if (this.handleUsers != null) {
			for (FlowHandleUserDataModel handleUser : this.handleUsers) {
				handleUser.setFlowId(flowId);
			}
		}
		if (this.defaultOrgzs != null) {
			for (FlowDefaultOrgzDataModel defaultOrgz : this.defaultOrgzs) {
				defaultOrgz.setFlowId(flowId);
			}
		}
		if (this.flows != null) {
			for (FlowCooperationDataModel flow : this.flows) {
				flow.setFlowId(flowId);
			}
		}
		// After this loop, users, organizations, flows and nodes all hold the same flow ID as this
		// detail row.
		if (this.nodes != null) {
			for (NodeCooperationDataModel node : this.nodes) {
				node.setFlowId(flowId);
			}
		}
	}

	/**
	 * フローバージョンIDを返します。
	 * @return フローバージョンID
	 */
	public String getFlowVersionId() {
		return this.flowVersionId;
	}
	
	/**
	 * フローバージョンIDを設定します。
	 * @param flowVersionId - フローバージョンID
	 */
	public void setFlowVersionId(String flowVersionId) {
		// Works the same way as setFlowId, so children stay on this row's flow version. Example:
		// with two handle users and null flows, both users get the new version ID and the flows
		// loop is skipped.
		this.flowVersionId = flowVersionId;
		if (this.handleUsers != null) {
			for (FlowHandleUserDataModel handleUser : this.handleUsers) {
				handleUser.setFlowVersionId(flowVersionId);
			}
		}
		if (this.defaultOrgzs != null) {
			for (FlowDefaultOrgzDataModel defaultOrgz : this.defaultOrgzs) {
				defaultOrgz.setFlowVersionId(flowVersionId);
			}
		}
		if (this.flows != null) {
			for (FlowCooperationDataModel flow : this.flows) {
				flow.setFlowVersionId(flowVersionId);
			}
		}
		if (this.nodes != null) {
			for (NodeCooperationDataModel node : this.nodes) {
				node.setFlowVersionId(flowVersionId);
			}
		}
	}

	/**
	 * ロケールIDを返します。
	 * @return ロケールID
	 */
	public String getLocaleId() {
		return this.localeId;
	}
	
	/**
	 * ロケールIDを設定します。
	 * @param localeId - ロケールID
	 */
	public void setLocaleId(String localeId) {
		// Unlike the flow ID and version ID setters, the locale reaches only the nodes array.
		// Handle users, default organizations and cooperating flows keep their own values.
		this.localeId = localeId;

		// A null nodes array skips the loop, so only this model's locale changes.
		if(nodes!=null) {
			for(NodeCooperationDataModel model : nodes) {
				model.setLocaleId(localeId);
			}
		}
	}

	/**
	 * 適用開始日を返します。
	 * @return 適用開始日
	 */
	public String getStartDate() {
		return this.startDate;
	}
	
	/**
	 * 適用開始日を設定します。
	 * @param startDate - 適用開始日
	 */
	public void setStartDate(String startDate) {
		// The validation annotation declares this field smallerThan limitDate. Both date fields
		// are mapped as FieldType.DATE and marked required for the DAO, yet they are held here as
		// plain strings.
		this.startDate = startDate;
	}
	
	/**
	 * 適用終了日を返します。
	 * @return 適用終了日
	 */
	public String getLimitDate() {
		return this.limitDate;
	}
	
	/**
	 * 適用終了日を設定します。
	 * @param limitDate - 適用終了日
	 */
	public void setLimitDate(String limitDate) {
		// The matching annotation declares limitDate largerThan startDate, so changing one date
		// can make the pair fail validation even though the other did not change.
		this.limitDate = limitDate;
	}
	
	/**
	 * バージョンステータスを返します。
	 * @return バージョンステータス
	 */
	public String getVersionStatus() {
		return this.versionStatus;
	}
	
	/**
	 * バージョンステータスを設定します。
	 * @param versionStatus - バージョンステータス
	 */
	public void setVersionStatus(String versionStatus) {
		// Decides whether contentsId and routeId are required. Their validation conditions call
		// isNotEquals against VersionStatus.versionStatus_SystemDisabled, so only that status lets
		// them be empty.
		this.versionStatus = versionStatus;
	}
	
	/**
	 * 注釈を返します。
	 * @return 注釈
	 */
	public String getNote() {
		return this.note;
	}
	
	/**
	 * 注釈を設定します。
	 * @param note - 注釈
	 */
	public void setNote(String note) {
		this.note = note;
	}
	
	/**
	 * フォームIDを返します。
	 * @return フォームID
	 */
	public String getContentsId() {
		return this.contentsId;
	}
	
	/**
	 * フォームIDを設定します。
	 * @param contentsId - フォームID
	 */
	public void setContentsId(String contentsId) {
		// The validator requires this value unless versionStatus is the system-disabled status,
		// while the DAO annotation marks the column not required.
		this.contentsId = contentsId;
	}
	
	/**
	 * ルートIDを返します。
	 * @return ルートID
	 */
	public String getRouteId() {
		return this.routeId;
	}
	
	/**
	 * ルートIDを設定します。
	 * @param routeId - ルートID
	 */
	public void setRouteId(String routeId) {
		// Has the same versionStatus-based requirement as contentsId; this setter does not check
		// it.
		this.routeId = routeId;
	}
	
	/**
	 * 一括進行可否を返します。
	 * @return 一括進行可否
	 */
	public String getLumpProcessFlag() {
		return this.lumpProcessFlag;
	}
	
	/**
	 * 一括進行可否を設定します。
	 * @param lumpProcessFlag - 一括進行可否
	 */
	public void setLumpProcessFlag(String lumpProcessFlag) {
		this.lumpProcessFlag = lumpProcessFlag;
	}
	
	/**
	 * 一括確認可否を返します。
	 * @return 一括確認可否
	 */
	public String getLumpConfirmFlag() {
		return this.lumpConfirmFlag;
	}
	
	/**
	 * 一括確認可否を設定します。
	 * @param lumpConfirmFlag - 一括確認可否
	 */
	public void setLumpConfirmFlag(String lumpConfirmFlag) {
		this.lumpConfirmFlag = lumpConfirmFlag;
	}
	/**
	 * 添付ファイル設定可否を返します。
	 * @return 添付ファイル設定可否
	 */
	public String getAttachFileFlag() {
		return this.attachFileFlag;
	}
	
	/**
	 * 添付ファイル設定可否を設定します。
	 * @param attachFileFlag - 添付ファイル設定可否
	 */
	public void setAttachFileFlag(String attachFileFlag) {
		this.attachFileFlag = attachFileFlag;
	}
	/**
	 * 確認ユーザ設定可否を返します。
	 * @return 確認ユーザ設定可否
	 */
	public String getConfirmUserSetupFlag() {
		return this.confirmUserSetupFlag;
	}
	
	/**
	 * 確認ユーザ設定可否を設定します。
	 * @param confirmUserSetupFlag - 確認ユーザ設定可否
	 */
	public void setConfirmUserSetupFlag(String confirmUserSetupFlag) {
		this.confirmUserSetupFlag = confirmUserSetupFlag;
	}
	/**
	 * 完了案件確認可否を返します。
	 * @return 完了案件確認可否
	 */
	public String getCompleteMatterConfirmFlag() {
		return this.completeMatterConfirmFlag;
	}
	
	/**
	 * 完了案件確認可否を設定します。
	 * @param completeMatterConfirmFlag - 完了案件確認可否
	 */
	public void setCompleteMatterConfirmFlag(String completeMatterConfirmFlag) {
		this.completeMatterConfirmFlag = completeMatterConfirmFlag;
	}
	
	/**
	 * 自動進行可否を返します。
	 * @return 自動進行可否
	 */
	public String getAutoProcessFlag() {
		return this.autoProcessFlag;
	}
	
	/**
	 * 自動進行可否を設定します。
	 * @param autoProcessFlag - 自動進行可否
	 */
	public void setAutoProcessFlag(String autoProcessFlag) {
		// When this flag equals FlagStatus.Enable, autoProcessLimitDay and autoProcessLimitType
		// become required for validation. The setter itself neither clears nor checks those
		// fields.
		this.autoProcessFlag = autoProcessFlag;
	}
	/**
	 * プロセスの自動進行日数を返します。
	 * @return プロセスの自動進行日数
	 */
	public String getAutoProcessLimitDay() {
		return this.autoProcessLimitDay;
	}
	
	/**
	 * プロセスの自動進行日数を設定します。
	 * @param autoProcessLimitDay - プロセスの自動進行日数
	 */
	public void setAutoProcessLimitDay(String autoProcessLimitDay) {
		// The day count is kept as a string; it is not parsed or range-checked here.
		this.autoProcessLimitDay = autoProcessLimitDay;
	}
	/**
	 * プロセスの自動進行カレンダー種別を返します。
	 * @return プロセスの自動進行カレンダー種別
	 */
	public String getAutoProcessLimitType() {
		return this.autoProcessLimitType;
	}
	
	/**
	 * プロセスの自動進行カレンダー種別を設定します。
	 * @param autoProcessLimitType - プロセスの自動進行カレンダー種別
	 */
	public void setAutoProcessLimitType(String autoProcessLimitType) {
		this.autoProcessLimitType = autoProcessLimitType;
	}
	/**
	 * 自動保留可否を返します。
	 * @return 自動保留可否
	 */
	public String getAutoPressFlag() {
		return this.autoPressFlag;
	}
	
	/**
	 * 自動保留可否を設定します。
	 * @param autoPressFlag - 自動保留可否
	 */
	public void setAutoPressFlag(String autoPressFlag) {
		// Controls autoPressLimitDay the same way autoProcessFlag controls the process limit
		// fields: when it equals FlagStatus.Enable, that day count becomes required.
		this.autoPressFlag = autoPressFlag;
	}
	/**
	 * 自動保留日数を返します。
	 * @return 自動保留日数
	 */
	public String getAutoPressLimitDay() {
		return this.autoPressLimitDay;
	}
	
	/**
	 * 自動保留日数を設定します。
	 * @param autoPressLimitDay - 自動保留日数
	 */
	public void setAutoPressLimitDay(String autoPressLimitDay) {
		this.autoPressLimitDay = autoPressLimitDay;
	}
	/**
	 * 処理の非同期実行可否を返します。
	 * @return 処理の非同期実行可否
	 */
	public String getAsyncProcessFlag() {
		return this.asyncProcessFlag;
	}
	
	/**
	 * 処理の非同期実行可否を設定します。
	 * @param asyncProcessFlag - 処理の非同期実行可否
	 */
	public void setAsyncProcessFlag(String asyncProcessFlag) {
		this.asyncProcessFlag = asyncProcessFlag;
	}

	/**
	 * カレンダIDを返します。
	 * @return カレンダID
	 */
	public String getCalendarId() {
		return this.calendarId;
	}
	
	/**
	 * カレンダIDを設定します。
	 * @param calendarId - カレンダID
	 */
	public void setCalendarId(String calendarId) {
		this.calendarId = calendarId;
	}

	/**
	 * 最新版フォームIDを返します。
	 * @return 最新版フォームID
	 */
	public String getEnabledContentsId() {
		// This field and the other three version-related fields are mapped for RESULT only, with
		// an empty column name, so they take part in query results and not in the parameter
		// mapping.
		return enabledContentsId;
	}

	/**
	 * 最新版フォームIDを設定します。
	 * @param enabledContentsId - 最新版フォームID
	 */
	public void setEnabledContentsId(String enabledContentsId) {
		this.enabledContentsId = enabledContentsId;
	}

	/**
	 * フォームバージョンIDを返します。
	 * @return フォームバージョンID
	 */
	public String getContentsVersionId() {
		return contentsVersionId;
	}

	/**
	 * フォームバージョンIDを設定します。
	 * @param contentsVersionId - フォームバージョンID
	 */
	public void setContentsVersionId(String contentsVersionId) {
		// The field is always assigned, but only a non-empty value is copied, and only into flows
		// and nodes. Handle users and default organizations are not touched.
		this.contentsVersionId = contentsVersionId;

		// A null or empty string is stored here but not copied down, so clearing it leaves the
		// children's earlier value. Example: setting "" after "V1" leaves every flow and node at
		// "V1".
		if(contentsVersionId != null && !contentsVersionId.isEmpty()) {
			// flows and nodes are null-checked separately, so either one may be missing.
			if(flows!=null) {
				for(FlowCooperationDataModel model : flows) {
					model.setContentsVersionId(contentsVersionId);
				}
			}
	
			if(nodes!=null) {
				for(NodeCooperationDataModel model : nodes) {
					model.setContentsVersionId(contentsVersionId);
				}
			}
		}
	}

	/**
	 * 最新版ルートIDを返します。
	 * @return 最新版ルートID
	 */
	public String getEnabledRouteId() {
		return enabledRouteId;
	}

	/**
	 * 最新版ルートIDを設定します。
	 * @param enabledRouteId - 最新版ルートID
	 */
	public void setEnabledRouteId(String enabledRouteId) {
		// Like setEnabledContentsId, this setter reaches no child model, unlike the two version ID
		// setters.
		this.enabledRouteId = enabledRouteId;
	}

	/**
	 * ルートバージョンIDを返します。
	 * @return ルートバージョンID
	 */
	public String getRouteVersionId() {
		return routeVersionId;
	}

	/**
	 * ルートバージョンIDを設定します。
	 * @param routeVersionId - ルートバージョンID
	 */
	public void setRouteVersionId(String routeVersionId) {
		// Follows the same rule as setContentsVersionId: the value is always stored, and is copied
		// into flows and nodes only when it is non-null and non-empty.
		this.routeVersionId = routeVersionId;

		if(routeVersionId != null && !routeVersionId.isEmpty()) {
		
			if(flows!=null) {
				for(FlowCooperationDataModel model : flows) {
					// Reads the field assigned just above, so it passes the same value as the
					// parameter.
					model.setRouteVersionId(this.routeVersionId);
				}
			}

			if(nodes!=null) {
				for(NodeCooperationDataModel model : nodes) {
					model.setRouteVersionId(this.routeVersionId);
				}
			}
		}
	}


	/**
	 * フロー操作許可ユーザを返します。
	 * @return フロー操作許可ユーザの配列
	 */
	public FlowHandleUserDataModel[] getHandleUsers() {
		// Returns the held array itself, so changing its elements changes this model's children.
		return this.handleUsers;
	}
	
	/**
	 * フロー操作許可ユーザを設定します。
	 * @param handleUsers - フロー操作許可ユーザの配列
	 */
	public void setHandleUsers(FlowHandleUserDataModel[] handleUsers) {
		// Stores the reference as given and does not copy the current flow ID or flow version ID
		// into the elements. Call setFlowId and setFlowVersionId afterwards if the users must
		// carry the parent's keys.
		this.handleUsers = handleUsers;
	}
	
	/**
	 * フロー関係者組織を返します。
	 * @return フロー関係者組織の配列
	 */
	public FlowDefaultOrgzDataModel[] getDefaultOrgzs() {
		return this.defaultOrgzs;
	}
	
	/**
	 * フロー関係者組織を設定します。
	 * @param defaultOrgzs - フロー関係者組織の配列
	 */
	public void setDefaultOrgzs(FlowDefaultOrgzDataModel[] defaultOrgzs) {
		// As with setHandleUsers, no IDs are copied into the organizations when they are assigned.
		this.defaultOrgzs = defaultOrgzs;
	}
	
	/**
	 * 結合されたフローを返します。
	 * @return 結合されたフローの配列
	 */
	public FlowCooperationDataModel[] getFlows() {
		return this.flows;
	}
	
	/**
	 * 結合されたフローを設定します。
	 * @param flows - 多階層フローの配列
	 */
	public void setFlows(FlowCooperationDataModel[] flows) {
		// Assigning flows does not apply the current key, contents version or route version IDs.
		// Those reach the flows only when their setters run after this assignment.
		this.flows = flows;
	}
	
	/**
	 * 結合されたノードを取得します。
	 * @return 結合されたノードの配列
	 */
	public NodeCooperationDataModel[] getNodes() {
		return this.nodes;
	}
	
	/**
	 * 結合されたノードを設定します。
	 * @param nodes - 多階層フローノードの配列
	 */
	public void setNodes(NodeCooperationDataModel[] nodes) {
		// Nodes set here get the flow ID, version ID, locale ID and contents and route version IDs
		// only through later calls to those setters.
		this.nodes = nodes;
	}
}
