/*
 * Holds one row of the imw_t_actv_user_orgz table as a mutable bean with five primary-annotated
 * fields: the number no, the workflow ID, node ID, locale ID and auth user code. It also holds
 * company and organization codes and names. The organization fields are named differently from
 * their columns, so the columnName attribute on each annotation, not the field name, states which
 * column a field belongs to. No equals or hashCode is declared, so instances compare by identity.
 */
package jp.co.eldeto.system.workflow.engine.database.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * All five non-key fields are required = false; the primary-annotated fields carry no required
 * attribute.
 */
@WorkflowDAOClass(tableName = "imw_t_actv_user_orgz"
, mapping = {MappingType.PARAMETER, MappingType.RESULT})
public class ActvUserOrgzDataModel {

//	番号
	@WorkflowDAOPrimaryField(columnName="NO"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT})
	private String no;

//	システムワークフローID
	@WorkflowDAOPrimaryField(columnName="SYSTEM_MATTER_ID"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT})
	private String systemMatterId;

//	ノードID
	@WorkflowDAOPrimaryField(columnName="NODE_ID"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT})
	private String nodeId;

//	ロケールID
	@WorkflowDAOPrimaryField(columnName="LOCALE_ID"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT})
	private String localeId;

//	権限ユーザコード
	@WorkflowDAOPrimaryField(columnName="AUTH_USER_CODE"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT})
	private String authUserCode;

//	会社コード
	@WorkflowDAOField(columnName="AUTH_COMPANY_CODE"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT}
	,required = false)
	private String authCompanyCode;

//	会社名
	@WorkflowDAOField(columnName="AUTH_COMPANY_NAME"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT}
	,required = false)
	private String authCompanyName;

//	組織セットコード
	@WorkflowDAOField(columnName="AUTH_ORGZ_SET_CODE"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT}
	,required = false)
	private String authOrganizationSetCode;

//	組織コード
	@WorkflowDAOField(columnName="AUTH_ORGZ_CODE"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT}
	,required = false)
	private String authOrganizationCode;

//	組織名
	@WorkflowDAOField(columnName="AUTH_ORGZ_NAME"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT}
	,required = false)
	private String authOrganizationName;


	// get/set

	/**
	 * 番号を取得します。
	 * @return no
	 */
	public String getNo() {
		return no;
	}

	/**
	 * 番号を設定します。
	 * @param no no
	 */
	public void setNo(String no) {
		// no is kept as a String, so compared as text "10" sorts before "2".
		this.no = no;
	}

	/**
	 * システムワークフローIDを取得します。
	 * @return systemMatterId
	 */
	public String getSystemMatterId() {
		return systemMatterId;
	}

	/**
	 * システムワークフローIDを設定します。
	 * @param systemMatterId systemMatterId
	 */
	public void setSystemMatterId(String systemMatterId) {
		this.systemMatterId = systemMatterId;
	}

	/**
	 * ノードIDを取得します。
	 * @return nodeId
	 */
	public String getNodeId() {
		return nodeId;
	}

	/**
	 * ノードIDを設定します。
	 * @param nodeId nodeId
	 */
	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	/**
	 * ロケールIDを取得します。
	 * @return localeId
	 */
	public String getLocaleId() {
		return localeId;
	}

	/**
	 * ロケールIDを設定します。
	 * @param localeId localeId
	 */
	public void setLocaleId(String localeId) {
		this.localeId = localeId;
	}

	/**
	 * 権限ユーザコードを取得します。
	 * @return authUserCode
	 */
	public String getAuthUserCode() {
		return authUserCode;
	}

	/**
	 * 権限ユーザコードを設定します。
	 * @param authUserCode authUserCode
	 */
	public void setAuthUserCode(String authUserCode) {
		// The setters store values as given, with no check that all five primary-annotated fields
		// are filled.
		this.authUserCode = authUserCode;
	}

	/**
	 * 会社コードを取得します。
	 * @return authCompanyCode
	 */
	public String getAuthCompanyCode() {
		return authCompanyCode;
	}

	/**
	 * 会社コードを設定します。
	 * @param authCompanyCode authCompanyCode
	 */
	public void setAuthCompanyCode(String authCompanyCode) {
		this.authCompanyCode = authCompanyCode;
	}

	/**
	 * 会社名を取得します。
	 * @return authCompanyName
	 */
	public String getAuthCompanyName() {
		return authCompanyName;
	}

	/**
	 * 会社名を設定します。
	 * @param authCompanyName authCompanyName
	 */
	public void setAuthCompanyName(String authCompanyName) {
		this.authCompanyName = authCompanyName;
	}

	/**
	 * 組織セットコードを取得します。
	 * @return authOrganizationSetCode
	 */
	public String getAuthOrganizationSetCode() {
		return authOrganizationSetCode;
	}

	/**
	 * 組織セットコードを設定します。
	 * @param authOrganizationSetCode authOrganizationSetCode
	 */
	public void setAuthOrganizationSetCode(String authOrganizationSetCode) {
		// The field name and its column, AUTH_ORGZ_SET_CODE, differ, so searching by column name
		// leads to the annotation rather than to this accessor.
		this.authOrganizationSetCode = authOrganizationSetCode;
	}

	/**
	 * 組織コードを取得します。
	 * @return authOrganizationCode
	 */
	public String getAuthOrganizationCode() {
		return authOrganizationCode;
	}

	/**
	 * 組織コードを設定します。
	 * @param authOrganizationCode authOrganizationCode
	 */
	public void setAuthOrganizationCode(String authOrganizationCode) {
		this.authOrganizationCode = authOrganizationCode;
	}

	/**
	 * 組織名を取得します。
	 * @return authOrganizationName
	 */
	public String getAuthOrganizationName() {
		return authOrganizationName;
	}

	/**
	 * 組織名を設定します。
	 * @param authOrganizationName authOrganizationName
	 */
	public void setAuthOrganizationName(String authOrganizationName) {
		// The organization name is stored on its own, and nothing here keeps it consistent with
		// the organization code.
		this.authOrganizationName = authOrganizationName;
	}
}
