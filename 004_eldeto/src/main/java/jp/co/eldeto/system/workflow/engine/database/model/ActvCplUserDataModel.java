/*
 * Holds one row of the imw_t_cpl_user table as an annotated bean that the class-level mapping
 * marks for both bind parameters and query results. Three fields are marked as key columns and the
 * rest as plain columns, six of those required. The accessors only store and return values and do
 * not check the required flags.
 */
package jp.co.eldeto.system.workflow.engine.database.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * 処理済みタスクのユーザ情報DTO
 * 
 */
@WorkflowDAOClass(tableName="imw_t_cpl_user",mapping={MappingType.PARAMETER,MappingType.RESULT})
public class ActvCplUserDataModel {
	// SYSTEM_MATTER_ID and TASK_ID are the same key columns as in the task model.
	@WorkflowDAOPrimaryField(columnName="SYSTEM_MATTER_ID",mapping={MappingType.PARAMETER,MappingType.RESULT})
	private String systemMatterId;
	
	@WorkflowDAOPrimaryField(columnName="TASK_ID",mapping={MappingType.PARAMETER,MappingType.RESULT})
	private String taskId;
	
	// LOCALE_ID is a third key column here, so rows that share a system matter and task can still
	// differ by locale.
	@WorkflowDAOPrimaryField(columnName="LOCALE_ID",mapping={MappingType.PARAMETER,MappingType.RESULT})
	private String localeId;
	
	// The user code and name pairs for AUTH, EXECUTE and OPERATE are the fields marked
	// required=true, six in all.
	@WorkflowDAOField(columnName="AUTH_USER_CODE",mapping={MappingType.PARAMETER,MappingType.RESULT},required=true)
	private String authUserCode;
	
	@WorkflowDAOField(columnName="AUTH_USER_NAME",mapping={MappingType.PARAMETER,MappingType.RESULT},required=true)
	private String authUserName;
	
	// The company and organization fields are all marked required=false.
	@WorkflowDAOField(columnName="AUTH_COMPANY_NAME",mapping={MappingType.PARAMETER,MappingType.RESULT},required=false)
	private String authCompanyName;
	
	@WorkflowDAOField(columnName="AUTH_COMPANY_CODE",mapping={MappingType.PARAMETER,MappingType.RESULT},required=false)
	private String authCompanyCode;
	
	@WorkflowDAOField(columnName="AUTH_ORGZ_SET_CODE",mapping={MappingType.PARAMETER,MappingType.RESULT},required=false)
	private String authOrgzSetCode;
	
	@WorkflowDAOField(columnName="AUTH_ORGZ_CODE",mapping={MappingType.PARAMETER,MappingType.RESULT},required=false)
	private String authOrgzCode;
	
	@WorkflowDAOField(columnName="AUTH_ORGZ_NAME",mapping={MappingType.PARAMETER,MappingType.RESULT},required=false)
	private String authOrgzName;
	
	@WorkflowDAOField(columnName="EXECUTE_USER_CODE",mapping={MappingType.PARAMETER,MappingType.RESULT},required=true)
	private String executeUserCode;
	
	@WorkflowDAOField(columnName="EXECUTE_USER_NAME",mapping={MappingType.PARAMETER,MappingType.RESULT},required=true)
	private String executeUserName;

	@WorkflowDAOField(columnName="OPERATE_USER_CODE",mapping={MappingType.PARAMETER,MappingType.RESULT},required=true)
	private String operateUserCode;
	
	@WorkflowDAOField(columnName="OPERATE_USER_NAME",mapping={MappingType.PARAMETER,MappingType.RESULT},required=true)
	private String operateUserName;
	
	// No accessor checks the required flag, so null can be set on a field marked required.
	public String getSystemMatterId()
	{
		return systemMatterId;
	}

	public void setSystemMatterId(String systemMatterId)
	{
		this.systemMatterId = systemMatterId;
	}

	public String getTaskId()
	{
		return taskId;
	}

	public void setTaskId(String taskId)
	{
		this.taskId = taskId;
	}

	public String getLocaleId()
	{
		return localeId;
	}

	public void setLocaleId(String localeId)
	{
		this.localeId = localeId;
	}

	public String getAuthUserCode()
	{
		return authUserCode;
	}

	public void setAuthUserCode(String authUserCode)
	{
		this.authUserCode = authUserCode;
	}

	public String getAuthUserName()
	{
		return authUserName;
	}

	public void setAuthUserName(String authUserName)
	{
		this.authUserName = authUserName;
	}

	public String getAuthCompanyName()
	{
		return authCompanyName;
	}

	public void setAuthCompanyName(String authCompanyName)
	{
		this.authCompanyName = authCompanyName;
	}
	
	public String getAuthCompanyCode()
	{
		return authCompanyCode;
	}

	public void setAuthCompanyCode(String authCompanyCode)
	{
		this.authCompanyCode = authCompanyCode;
	}
	
	public String getAuthOrgzSetCode()
	{
		return authOrgzSetCode;
	}

	// The parameter is named authOrganizationSetCode but the value goes into authOrgzSetCode; the
	// two setters after this one follow the same pattern.
	public void setAuthOrgzSetCode(String authOrganizationSetCode)
	{
		this.authOrgzSetCode = authOrganizationSetCode;
	}

	public String getAuthOrgzCode()
	{
		return authOrgzCode;
	}

	public void setAuthOrgzCode(String authOrganizationCode)
	{
		this.authOrgzCode = authOrganizationCode;
	}

	public String getAuthOrgzName()
	{
		return authOrgzName;
	}

	public void setAuthOrgzName(String authOrganizationName)
	{
		this.authOrgzName = authOrganizationName;
	}

	public String getExecuteUserCode()
	{
		return executeUserCode;
	}

	public void setExecuteUserCode(String executeUserCode)
	{
		this.executeUserCode = executeUserCode;
	}

	public String getExecuteUserName()
	{
		return executeUserName;
	}

	public void setExecuteUserName(String executeUserName)
	{
		this.executeUserName = executeUserName;
	}

	public String getOperateUserCode()
	{
		return operateUserCode;
	}

	public void setOperateUserCode(String operateUserCode)
	{
		this.operateUserCode = operateUserCode;
	}

	public String getOperateUserName()
	{
		return operateUserName;
	}

	public void setOperateUserName(String operateUserName)
	{
		this.operateUserName = operateUserName;
	}
}
