package jp.co.eldeto.system.workflow.engine.database.model;

import java.util.Date;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * Maps one confirmation record in imw_t_confirm. NO, SYSTEM_MATTER_ID and LOCALE_ID are the
 * fields marked as primary fields, as in the table's key. NODE_ID is an ordinary required field.
 */
@WorkflowDAOClass(
		tableName = "imw_t_confirm",
		mapping = { MappingType.PARAMETER, MappingType.RESULT }
	)
public class
		ConfirmDataSelectModel
	{

	/**
	 * No
	 */
	@WorkflowDAOPrimaryField(
			columnName = "NO",
			mapping = { MappingType.PARAMETER, MappingType.RESULT }
		)
	private String no;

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
	@WorkflowDAOField(
			columnName = "NODE_ID",
			mapping = { MappingType.PARAMETER, MappingType.RESULT },
			required = true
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
	@WorkflowDAOField(
			columnName = "USER_CODE",
			mapping = { MappingType.PARAMETER, MappingType.RESULT },
			required = true
		)
	private String userCode;

	/**
	 * ユーザ名称
	 */
	@WorkflowDAOField(
			columnName = "USER_NAME",
			mapping = { MappingType.PARAMETER, MappingType.RESULT },
			required = true
		)
	private String userName;

	/**
	 * 会社コード
	 */
	@WorkflowDAOField(
			columnName = "COMPANY_CODE",
			mapping = { MappingType.PARAMETER, MappingType.RESULT },
			required = false
		)
	private String companyCode;

	/**
	 * 会社名称
	 */
	@WorkflowDAOField(
			columnName = "COMPANY_NAME",
			mapping = { MappingType.PARAMETER, MappingType.RESULT },
			required = false
		)
	private String companyName;

	/**
	 * 組織セットコード
	 */
	@WorkflowDAOField(
			columnName = "ORGZ_SET_CODE",
			mapping = { MappingType.PARAMETER, MappingType.RESULT },
			required = false
		)
	private String organizationSetCode;

	/**
	 * 組織コード
	 */
	@WorkflowDAOField(
			columnName = "ORGZ_CODE",
			mapping = { MappingType.PARAMETER, MappingType.RESULT },
			required = false
		)
	private String organizationCode;

	/**
	 * 組織名称
	 */
	@WorkflowDAOField(
			columnName = "ORGZ_NAME",
			mapping = { MappingType.PARAMETER, MappingType.RESULT },
			required = false
		)
	private String organizationName;

	/**
	 * 確認日時
	 */
	@WorkflowDAOField(
			columnName = "CONFIRM_DATE",
			mapping = { MappingType.PARAMETER, MappingType.RESULT },
			required = true
		)
	private Date confirmDate;

	/**
	 * 到達日時
	 */
	@WorkflowDAOField(
			columnName = "ARRIVED_DATE",
			mapping = { MappingType.PARAMETER, MappingType.RESULT },
			required = true
		)
	private Date arrivedDate;

	/**
	 * 確認コメント
	 */
	@WorkflowDAOField(
			columnName = "CONFIRM_COMMENT",
			mapping = { MappingType.PARAMETER, MappingType.RESULT },
			required = false
		)
	private String confirmComment;

	/**
	 * @return no
	 */
	public String
			getNo()
		{
			// NO is held as a String, and nothing here converts or checks it as a number.
			return no;
		}

	/**
	 * @param no セットする no
	 */
	public void
					setNo( String no )
		{
			this.no = no;
		}

	/**
	 * @return systemMatterId
	 */
	public String
			getSystemMatterId()
		{
			return systemMatterId;
		}

	/**
	 * @param systemMatterId セットする systemMatterId
	 */
	public void setSystemMatterId( String systemMatterId )
		{
			this.systemMatterId = systemMatterId;
		}

	/**
	 * @return nodeId
	 */
	public String getNodeId()
		{
			return nodeId;
		}

	/**
	 * @param nodeId セットする nodeId
	 */
	public void
					setNodeId( String nodeId )
		{
			this.nodeId = nodeId;
		}

	/**
	 * @return localeId
	 */
	public String
			getLocaleId()
		{
			// One of the primary-field columns of this model.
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
	public String getUserCode()
		{
			return userCode;
		}

	/**
	 * @param userCode セットする userCode
	 */
	public void
					setUserCode( String userCode )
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
			this.userName = userName;
		}

	/**
	 * @return companyCode
	 */
	public String getCompanyCode()
		{
			// The company and organisation columns are all optional, while the user code and name
			// are required.
			return companyCode;
		}

	/**
	 * @param companyCode セットする companyCode
	 */
	public void
					setCompanyCode( String companyCode )
		{
			this.companyCode = companyCode;
		}

	/**
	 * @return companyName
	 */
	public String
			getCompanyName()
		{
			return companyName;
		}

	/**
	 * @param companyName セットする companyName
	 */
	public void setCompanyName( String companyName )
		{
			this.companyName = companyName;
		}

	/**
	 * @return organizationSetCode
	 */
	public String getOrganizationSetCode()
		{
			return organizationSetCode;
		}

	/**
	 * @param organizationSetCode セットする organizationSetCode
	 */
	public void
					setOrganizationSetCode( String organizationSetCode )
		{
			this.organizationSetCode = organizationSetCode;
		}

	/**
	 * @return organizationCode
	 */
	public String getOrganizationCode()
		{
			return organizationCode;
		}

	/**
	 * @param organizationCode セットする organizationCode
	 */
	public void
					setOrganizationCode( String organizationCode )
		{
			this.organizationCode = organizationCode;
		}

	/**
	 * @return organizationName
	 */
	public String getOrganizationName()
		{
			return organizationName;
		}

	/**
	 * @param organizationName セットする organizationName
	 */
	public void
					setOrganizationName( String organizationName )
		{
			this.organizationName = organizationName;
		}

	/**
	 * @return confirmDate
	 */
	public Date getConfirmDate()
		{
			// Returns the stored Date object itself. Changing it from outside changes this model.
			return confirmDate;
		}

	/**
	 * @param confirmDate セットする confirmDate
	 */
	public void
					setConfirmDate( Date confirmDate )
		{
			// Keeps the caller's Date reference rather than a copy.
			this.confirmDate = confirmDate;
		}

	/**
	 * @return arrivedDate
	 */
	public Date getArrivedDate()
		{
			// ARRIVED_DATE is required, and is shared by reference in the same way as confirmDate.
			return arrivedDate;
		}

	/**
	 * @param arrivedDate セットする arrivedDate
	 */
	public void
					setArrivedDate( Date arrivedDate )
		{
			this.arrivedDate = arrivedDate;
		}

	/**
	 * @return confirmComment
	 */
	public String getConfirmComment()
		{
			return confirmComment;
		}

	/**
	 * @param confirmComment セットする confirmComment
	 */
	public void
					setConfirmComment( String confirmComment )
		{
			this.confirmComment = confirmComment;
		}

	}
