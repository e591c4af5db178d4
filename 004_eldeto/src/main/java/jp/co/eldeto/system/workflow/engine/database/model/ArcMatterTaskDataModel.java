/*
 * Holds one task row as a plain bean: each column value sits in a private field whose annotation
 * gives the column name, and a getter/setter pair reads or replaces it with no checks or
 * conversions. SYSTEM_MATTER_ID, TASK_ID and LOCALE_ID are the fields marked as primary fields. Of
 * the other annotated fields, thirteen are flagged required and eleven are not. Every annotated
 * field lists both PARAMETER and RESULT mapping. The class annotation leaves the table name empty,
 * and a separate tableName field with no annotation carries a table name for each instance.
 */
package jp.co.eldeto.system.workflow.engine.database.model;

import java.util.Date;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * The empty tableName means this annotation names no table; its mapping lists the same two types
 * that each field lists.
 */
@WorkflowDAOClass(tableName = ""
	, mapping = {MappingType.PARAMETER, MappingType.RESULT}
	)
public class
		ArcMatterTaskDataModel
	{

	/**
	 * 検索対象のテーブル名設定
	 */
	private String tableName;


	/**
	 * システム案件ID
	 */
	@WorkflowDAOPrimaryField( columnName = "SYSTEM_MATTER_ID", mapping = { MappingType.PARAMETER, MappingType.RESULT } )
	private String systemMatterId;

	/**
	 * タスクID
	 */
	@WorkflowDAOPrimaryField( columnName = "TASK_ID", mapping = { MappingType.PARAMETER, MappingType.RESULT } )
	private String taskId;

	/**
	 * ロケールID
	 */
	@WorkflowDAOPrimaryField( columnName = "LOCALE_ID", mapping = { MappingType.PARAMETER, MappingType.RESULT } )
	private String localeId;


	/**
	 * ノードID
	 */
	@WorkflowDAOField( columnName = "NODE_ID", mapping = { MappingType.PARAMETER, MappingType.RESULT }, required = true )
	private String nodeId;

	/**
	 * ノード種別
	 */
	@WorkflowDAOField( columnName = "NODE_TYPE", mapping = { MappingType.PARAMETER, MappingType.RESULT }, required = true )
	private String nodeType;

	/**
	 * ノード名
	 */
	@WorkflowDAOField(  columnName = "NODE_NAME", mapping = { MappingType.PARAMETER, MappingType.RESULT }, required = false )
	private String nodeName;

	/**
	 * ルートトレースID
	 */
	@WorkflowDAOField( columnName = "route_trace_id", mapping = { MappingType.PARAMETER, MappingType.RESULT }, required = false )
	private String routeTraceId;

	/**
	 * 状態
	 */
	@WorkflowDAOField( columnName = "STATUS", mapping = { MappingType.PARAMETER, MappingType.RESULT }, required = true )
	private String status;

	/**
	 * 受信日時
	 */
	@WorkflowDAOField( columnName = "START_DATE", mapping = { MappingType.PARAMETER, MappingType.RESULT }, required = true )
	private Date startDate;

	/**
	 * 完了日時
	 */
	@WorkflowDAOField( columnName = "END_DATE", mapping = { MappingType.PARAMETER, MappingType.RESULT }, required = true )
	private Date endDate;

	/**
	 * 経過時間
	 */
	@WorkflowDAOField( columnName = "PROCESS_TIME", mapping = { MappingType.PARAMETER, MappingType.RESULT }, required = false )
	private String processTime;

	/**
	 * 起動処理ID
	 */
	@WorkflowDAOField( columnName = "START_PROCESS_ID", mapping = { MappingType.PARAMETER, MappingType.RESULT }, required = true )
	private String startProcessId;

	/**
	 * 完了処理ID
	 */
	@WorkflowDAOField( columnName = "CPL_PROCESS_ID", mapping = { MappingType.PARAMETER, MappingType.RESULT }, required = true )
	private String cplProcessId;

	/**
	 * アクションID
	 */
	@WorkflowDAOField( columnName = "ACTION_ID", mapping = { MappingType.PARAMETER, MappingType.RESULT }, required = false )
	private String actionId;

	/**
	 * 処理フラグ
	 */
	@WorkflowDAOField( columnName = "ACT_FLAG", mapping = { MappingType.PARAMETER, MappingType.RESULT }, required = false )
	private String actFlag;

	/**
	 * 処理コメント
	 */
	@WorkflowDAOField( columnName = "PROCESS_COMMENT", mapping = { MappingType.PARAMETER, MappingType.RESULT }, required = false )
	private String processComment;




	/**
	 * 権限ユーザコード
	 */
	@WorkflowDAOField( columnName = "AUTH_USER_CODE", mapping = { MappingType.PARAMETER, MappingType.RESULT }, required = true )
	private String authUserCode;

	/**
	 * 権限ユーザ名称
	 */
	@WorkflowDAOField( columnName = "AUTH_USER_NAME", mapping = { MappingType.PARAMETER, MappingType.RESULT }, required = true )
	private String authUserName;

	/**
	 * 権限会社名称
	 */
	@WorkflowDAOField( columnName = "AUTH_COMPANY_NAME", mapping = { MappingType.PARAMETER, MappingType.RESULT }, required = false )
	private String authCompanyName;

	/**
	 * 権限会社コード
	 */
	@WorkflowDAOField( columnName = "AUTH_COMPANY_CODE", mapping = { MappingType.PARAMETER, MappingType.RESULT }, required = false )
	private String authCompanyCode;

	/**
	 * 権限組織セットコード
	 */
	@WorkflowDAOField( columnName = "AUTH_ORGZ_SET_CODE", mapping = { MappingType.PARAMETER, MappingType.RESULT }, required = false )
	private String authOrgzSetCode;

	/**
	 * 権限組織コード
	 */
	@WorkflowDAOField( columnName = "AUTH_ORGZ_CODE", mapping = { MappingType.PARAMETER, MappingType.RESULT }, required = false )
	private String authOrgzCode;

	/**
	 * 権限組織名称
	 */
	@WorkflowDAOField( columnName = "AUTH_ORGZ_NAME", mapping = { MappingType.PARAMETER, MappingType.RESULT }, required = false )
	private String authOrgzName;

	/**
	 * 実行ユーザコード
	 */
	@WorkflowDAOField( columnName = "EXECUTE_USER_CODE", mapping = { MappingType.PARAMETER, MappingType.RESULT }, required = true )
	private String executeUserCode;

	/**
	 * 実行ユーザ名称
	 */
	@WorkflowDAOField( columnName = "EXECUTE_USER_NAME", mapping = { MappingType.PARAMETER, MappingType.RESULT }, required = true )
	private String executeUserName;



	/**
	 * オペレーションユーザコード
	 */
	@WorkflowDAOField( columnName = "OPERATE_USER_CODE", mapping = { MappingType.PARAMETER, MappingType.RESULT }, required = true )
	private String operateUserCode;

	/**
	 * オペレーションユーザ名称
	 */
	@WorkflowDAOField( columnName = "OPERATE_USER_NAME", mapping = { MappingType.PARAMETER, MappingType.RESULT }, required = true )
	private String operateUserName;


	// Returns this instance's tableName, which is null until setTableName is called; unlike every
	// other field, it has no column annotation.
	public String
			getTableName()
		{
			return tableName;
		}

	// Stores any string, null included, as this instance's table name; nothing here compares it
	// with the empty table name in the class annotation.
	public void
					setTableName( String tableName )
		{
			this.tableName = tableName;
		}

	/**
	 * @return systemMatterId
	 */
	public String
			getSystemMatterId()
		{
			// One of the three primary fields, together with taskId and localeId; it is null until
			// set.
			return systemMatterId;
		}

	/**
	 * @param systemMatterId セットする systemMatterId
	 */
	public void setSystemMatterId( String systemMatterId )
		{
			// Key values are stored exactly as given, with no trimming and no null check, so a
			// model with an unset key field carries null for that column.
			this.systemMatterId = systemMatterId;
		}

	/**
	 * @return taskId
	 */
	public String
			getTaskId()
		{
			// taskId is the second primary field; the getter returns exactly the string that was
			// last set.
			return taskId;
		}

	/**
	 * @param taskId セットする taskId
	 */
	public void setTaskId( String taskId )
		{
			this.taskId = taskId;
		}

	/**
	 * @return localeId
	 */
	public String
			getLocaleId()
		{
			return localeId;
		}

	/**
	 * @param localeId セットする localeId
	 */
	public void
					setLocaleId( String localeId )
		{
			// localeId is the third primary field; setting it to null leaves that key column
			// without a value in this object.
			this.localeId = localeId;
		}


	/**
	 * @return nodeId
	 */
	public String
			getNodeId()
		{
			// nodeId is annotated required = true, but this getter, like every accessor here,
			// returns the raw field and may return null.
			return nodeId;
		}

	/**
	 * @param nodeId セットする nodeId
	 */
	public void setNodeId( String nodeId )
		{
			// No code in this class checks the required flag, so the setter accepts null.
			this.nodeId = nodeId;
		}

	/**
	 * @return nodeType
	 */
	public String
			getNodeType()
		{
			// NODE_TYPE is a required column held as free text, so any string is accepted and
			// returned unchanged.
			return nodeType;
		}

	/**
	 * @param nodeType セットする nodeType
	 */
	public void setNodeType( String nodeType )
		{
			this.nodeType = nodeType;
		}

	/**
	 * @return routeTraceId
	 */
	public String
			getRouteTraceId()
		{
			// The annotation writes this field's column name in lower case (route_trace_id),
			// unlike the upper-case names around it; the field is optional.
			return routeTraceId;
		}

	/**
	 * @param routeTraceId セットする routeTraceId
	 */
	public void setRouteTraceId( String routeTraceId )
		{
			this.routeTraceId = routeTraceId;
		}


	/**
	 * @return status
	 */
	public String
			getStatus()
		{
			// status is a String, not an enum, so this class places no limit on which status
			// values are stored.
			return status;
		}

	/**
	 * @param status セットする status
	 */
	public void setStatus( String status )
		{
			this.status = status;
		}

	/**
	 * @return startDate
	 */
	public Date
			getStartDate()
		{
			// Returns the stored Date object itself, not a copy, so changing it through the
			// returned reference also changes this model.
			return startDate;
		}

	/**
	 * @param startDate セットする startDate
	 */
	public void setStartDate( Date startDate )
		{
			// Keeps the caller's Date reference, so later changes the caller makes to that Date
			// show up here.
			this.startDate = startDate;
		}

	/**
	 * @return endDate
	 */
	public Date getEndDate()
		{
			// Has the same reference behaviour as getStartDate; nothing here compares endDate with
			// startDate, so an end before the start is stored as given.
			return endDate;
		}

	/**
	 * @param endDate セットする endDate
	 */
	public void setEndDate( Date endDate )
		{
			this.endDate = endDate;
		}

	/**
	 * @return processTime
	 */
	public String
			getProcessTime()
		{
			// processTime is a String and is not computed from startDate and endDate in this
			// class; it holds whatever text was last set.
			return processTime;
		}

	/**
	 * @param processTime セットする processTime
	 */
	public void setProcessTime( String processTime )
		{
			this.processTime = processTime;
		}

	public String getStartProcessId()
		{
			// START_PROCESS_ID is required, but no default is supplied, so this returns null if
			// the setter was never called.
			return startProcessId;
		}

	public void setStartProcessId( String startProcessId )
		{
			this.startProcessId = startProcessId;
		}

	public String getCplProcessId()
		{
			// Maps to the required CPL_PROCESS_ID column; the field name follows that column's
			// abbreviation.
			return cplProcessId;
		}

	public void setCplProcessId( String cplProcessId )
		{
			this.cplProcessId = cplProcessId;
		}

	public String getActionId()
		{
			// ACTION_ID is optional, so null is an expected value here.
			return actionId;
		}

	public void setActionId( String actionId )
		{
			this.actionId = actionId;
		}

	/**
	 * @return nodeName
	 */
	public String getNodeName()
		{
			// NODE_NAME is optional; an absent name stays null rather than falling back to nodeId.
			return nodeName;
		}

	/**
	 * @param nodeName セットする nodeName
	 */
	public void
					setNodeName( String nodeName )
		{
			this.nodeName = nodeName;
		}




	/**
	 * @return actFlag
	 */
	public String getActFlag()
		{
			// actFlag is a String, not a boolean, so the class imposes no set of allowed flag
			// values.
			return actFlag;
		}

	/**
	 * @param actFlag セットする actFlag
	 */
	public void
					setActFlag( String actFlag )
		{
			this.actFlag = actFlag;
		}

	/**
	 * @return processComment
	 */
	public String getProcessComment()
		{
			// PROCESS_COMMENT is optional and may hold any text, including an empty string or
			// null.
			return processComment;
		}

	/**
	 * @param processComment セットする processComment
	 */
	public void
					setProcessComment( String processComment )
		{
			this.processComment = processComment;
		}



	/**
	 * @return authUserCode
	 */
	public String
			getAuthUserCode()
		{
			// authUserCode and authUserName are required, while the five auth company and
			// organization fields that follow are optional.
			return authUserCode;
		}

	/**
	 * @param authUserCode セットする authUserCode
	 */
	public void setAuthUserCode( String authUserCode )
		{
			this.authUserCode = authUserCode;
		}

	/**
	 * @return authUserName
	 */
	public String
			getAuthUserName()
		{
			return authUserName;
		}

	/**
	 * @param authUserName セットする authUserName
	 */
	public void setAuthUserName( String authUserName )
		{
			this.authUserName = authUserName;
		}

	/**
	 * @return authCompanyName
	 */
	public String
			getAuthCompanyName()
		{
			// Company name and company code are independent fields, and nothing checks that they
			// match each other.
			return authCompanyName;
		}

	/**
	 * @param authCompanyName セットする authCompanyName
	 */
	public void
					setAuthCompanyName( String authCompanyName )
		{
			this.authCompanyName = authCompanyName;
		}

	/**
	 * @return authCompanyCode
	 */
	public String getAuthCompanyCode()
		{
			return authCompanyCode;
		}

	/**
	 * @param authCompanyCode セットする authCompanyCode
	 */
	public void
					setAuthCompanyCode( String authCompanyCode )
		{
			this.authCompanyCode = authCompanyCode;
		}

	/**
	 * @return authOrgzSetCode
	 */
	public String
			getAuthOrgzSetCode()
		{
			// The organization set code, organization code and organization name are likewise
			// separate, unchecked values.
			return authOrgzSetCode;
		}

	/**
	 * @param authOrgzSetCode セットする authOrgzSetCode
	 */
	public void setAuthOrgzSetCode( String authOrgzSetCode )
		{
			this.authOrgzSetCode = authOrgzSetCode;
		}

	/**
	 * @return authOrgzCode
	 */
	public String getAuthOrgzCode()
		{
			return authOrgzCode;
		}

	/**
	 * @param authOrgzCode セットする authOrgzCode
	 */
	public void
					setAuthOrgzCode( String authOrgzCode )
		{
			this.authOrgzCode = authOrgzCode;
		}

	/**
	 * @return authOrgzName
	 */
	public String
			getAuthOrgzName()
		{
			return authOrgzName;
		}

	/**
	 * @param authOrgzName セットする authOrgzName
	 */
	public void setAuthOrgzName( String authOrgzName )
		{
			this.authOrgzName = authOrgzName;
		}

	/**
	 * @return executeUserCode
	 */
	public String
			getExecuteUserCode()
		{
			// The execute-user pair is required and kept apart from the auth-user pair; nothing
			// here copies one pair into the other when one is missing.
			return executeUserCode;
		}

	/**
	 * @param executeUserCode セットする executeUserCode
	 */
	public void setExecuteUserCode( String executeUserCode )
		{
			this.executeUserCode = executeUserCode;
		}

	/**
	 * @return executeUserName
	 */
	public String getExecuteUserName()
		{
			return executeUserName;
		}

	/**
	 * @param executeUserName セットする executeUserName
	 */
	public void
					setExecuteUserName( String executeUserName )
		{
			this.executeUserName = executeUserName;
		}

	/**
	 * @return operateUserCode
	 */
	public String
			getOperateUserCode()
		{
			// operateUserCode and operateUserName are the last two required columns, and they too
			// are stored without checks.
			return operateUserCode;
		}

	/**
	 * @param operateUserCode セットする operateUserCode
	 */
	public void setOperateUserCode( String operateUserCode )
		{
			this.operateUserCode = operateUserCode;
		}

	/**
	 * @return operateUserName
	 */
	public String
			getOperateUserName()
		{
			return operateUserName;
		}

	/**
	 * @param operateUserName セットする operateUserName
	 */
	public void
					setOperateUserName( String operateUserName )
		{
			// After this last setter the class defines no equals, hashCode or toString, so two
			// models with equal key fields are still distinct objects in Java collections.
			this.operateUserName = operateUserName;
		}


	}
