/*
 * Holds one confirmation-user row. SYSTEM_MATTER_ID, NODE_ID, LOCALE_ID and USER_CODE are the four
 * primary fields, ARRIVED_DATE is required, and USER_NAME, NODE_NAME and CONFIRM_CPL_FLAG are
 * optional. Each field lists both PARAMETER and RESULT mapping and is read and written through a
 * plain getter and setter. The class annotation leaves tableName empty, and
 * ConfirmEnableUserDataModel extends this class and names imw_t_confirm_user.
 */
package jp.co.eldeto.system.workflow.engine.database.model;

import java.util.Date;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * No table is named here; the subclass ConfirmEnableUserDataModel is the one whose annotation
 * names a table.
 */
@WorkflowDAOClass(
		tableName = "",
		mapping = { MappingType.PARAMETER, MappingType.RESULT }
	)
public class
		ConfirmEnableUserDataSelectModel
	{

	/**
	 * システム案件ID
	 */
	@WorkflowDAOPrimaryField(
			columnName = "SYSTEM_MATTER_ID",
			mapping = { MappingType.PARAMETER, MappingType.RESULT }
		)
	private String systemMatterId;

	/**
	 * ノードID
	 */
	@WorkflowDAOPrimaryField(
			columnName = "NODE_ID",
			mapping = { MappingType.PARAMETER, MappingType.RESULT }
		)
	private String nodeId;

	/**
	 * ロケールID
	 */
	@WorkflowDAOPrimaryField(
			columnName = "LOCALE_ID",
			mapping = { MappingType.PARAMETER, MappingType.RESULT }
		)
	private String localeId;

	/**
	 * ユーザコード
	 */
	@WorkflowDAOPrimaryField(
			columnName = "USER_CODE",
			mapping = { MappingType.PARAMETER, MappingType.RESULT }
		)
	private String userCode;

	/**
	 * ユーザ名称
	 */
	@WorkflowDAOField(
			columnName = "USER_NAME",
			mapping = { MappingType.PARAMETER, MappingType.RESULT },
			required = false
		)
	private String userName;

	/**
	 * 到達日
	 */
	@WorkflowDAOField(
			columnName = "ARRIVED_DATE",
			mapping = { MappingType.PARAMETER, MappingType.RESULT },
			required = true
		)
	private Date arrivedDate;

	/**
	 * ノード名称
	 */
	@WorkflowDAOField(
			columnName = "NODE_NAME",
			mapping = { MappingType.PARAMETER, MappingType.RESULT },
			required = false
		)
	private String nodeName;

	/**
	 * 到達確認完了フラグ
	 */
	@WorkflowDAOField(
			columnName = "CONFIRM_CPL_FLAG",
			mapping = { MappingType.PARAMETER, MappingType.RESULT },
			required = false
		)
	private String confirmCplFlag;

	/**
	 * @return systemMatterId
	 */
	public String
			getSystemMatterId()
		{
			return systemMatterId;
		}

	/**
	 * @return nodeId
	 */
	public String
			getNodeId()
		{
			return nodeId;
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
	public void setLocaleId( String localeId )
		{
			this.localeId = localeId;
		}

	/**
	 * @return userCode
	 */
	public String
	getUserCode()
		{
			// userCode is a primary field here, so a row is keyed by user as well as by matter,
			// node and locale.
			return userCode;
		}

	/**
	 * @param systemMatterId セットする systemMatterId
	 */
	public void setSystemMatterId( String systemMatterId )
		{
			this.systemMatterId = systemMatterId;
		}

	/**
	 * @param nodeId セットする nodeId
	 */
	public void setNodeId( String nodeId )
		{
			this.nodeId = nodeId;
		}

	/**
	 * @param userCode セットする userCode
	 */
	public void setUserCode( String userCode )
		{
			this.userCode = userCode;
		}

	/**
	 * @return userName
	 */
	public String
			getUserName()
		{
			return userName;
		}

	/**
	 * @param userName セットする userName
	 */
	public void setUserName( String userName )
		{
			// userName is optional even though userCode is a key field, so a row may carry a code
			// with no name.
			this.userName = userName;
		}

	/**
	 * @return arrivedDate
	 */
	public Date
			getArrivedDate()
		{
			// Returns the stored Date itself, not a copy, so changes made through it alter this
			// model.
			return arrivedDate;
		}

	/**
	 * @param arrivedDate セットする arrivedDate
	 */
	public void setArrivedDate( Date arrivedDate )
		{
			this.arrivedDate = arrivedDate;
		}

	/**
	 * @return nodeName
	 */
	public String
			getNodeName()
		{
			return nodeName;
		}

	/**
	 * @param nodeName セットする nodeName
	 */
	public void setNodeName( String nodeName )
		{
			this.nodeName = nodeName;
		}

	/**
	 * @return confirmCplFlag
	 */
	public String
			getConfirmCplFlag()
		{
			// confirmCplFlag is an optional String, and this class enforces no allowed values for
			// it.
			return confirmCplFlag;
		}

	/**
	 * @param confirmCplFlag セットする confirmCplFlag
	 */
	public void setConfirmCplFlag( String confirmCplFlag )
		{
			this.confirmCplFlag = confirmCplFlag;
		}

	}
