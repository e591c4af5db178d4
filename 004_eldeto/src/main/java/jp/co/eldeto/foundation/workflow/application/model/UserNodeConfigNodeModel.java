/*
 * Holds the middle level of a user's node configuration: one node within a configuration, keyed by
 * user code, node config ID and node number, with an optional name and an array of
 * UserNodeConfigDetailModel rows. The detail rows extend this key with an execution order, and
 * instances of this class sit in the array held by UserNodeConfigModel. The detail array has no
 * column annotation and is set only through its setter.
 */
package jp.co.eldeto.foundation.workflow.application.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * ノード設定ノード情報を持つモデルです。
 * 
 */
@WorkflowDAOClass(tableName="imw_t_user_node_config_node", mapping={MappingType.PARAMETER, MappingType.RESULT})
public class UserNodeConfigNodeModel {
	
	/**
	 * コンストラクタ
	 */
	public UserNodeConfigNodeModel() {
		
	}

	/**
	 * ユーザーコードを設定します。
	 * 
	 * @param aUserCode ユーザーコード
	 */
	public void setUserCode(final String aUserCode){
		this.userCode = aUserCode;
	}
	
	/**
	 * ユーザーコードを取得します。
	 * 
	 * @return ユーザーコード
	 */
	public String getUserCode(){
		return this.userCode;
	}
	
	/**
	 * ノード設定IDを設定します。
	 * 
	 * @param aNodeConfigId ノード設定ID
	 */
	public void setNodeConfigId(final String aNodeConfigId){
		this.nodeConfigId = aNodeConfigId;
	}
	
	/**
	 * ノード設定IDを取得します。
	 * 
	 * @return ノード設定ID
	 */
	public String getNodeConfigId(){
		return this.nodeConfigId;
	}
	
	/**
	 * ノード番号を設定します。
	 * 
	 * @param aNodeNo ノード番号
	 */
	public void setNodeNo(final String aNodeNo){
		// The node number is the third key part; each attached detail repeats user code, node
		// config ID and this number, and nothing here enforces that they match.
		this.nodeNo = aNodeNo;
	}
	
	/**
	 * ノード番号を取得します。
	 * 
	 * @return ノード番号
	 */
	public String getNodeNo(){
		return this.nodeNo;
	}
	
	/**
	 * ノード名を設定します。
	 * 
	 * @param aNodeName ノード名
	 */
	public void setNodeName(final String aNodeName){
		// nodeName is declared required = false, so a null name is permitted by its annotation.
		this.nodeName = aNodeName;
	}
	
	/**
	 * ノード名を取得します。
	 * 
	 * @return ノード名
	 */
	public String getNodeName(){
		return this.nodeName;
	}

	/**
	 * ユーザーノード設定詳細モデルを設定します。
	 * 
	 * @param aUserNodeConfigDetails ユーザーノード設定詳細モデル
	 */
	public void setUserNodeConfigDetails(final UserNodeConfigDetailModel[] aUserNodeConfigDetails){
		// The array is kept by reference, not copied; changing an element later changes what
		// getUserNodeConfigDetails returns.
		this.userNodeConfigDetails = aUserNodeConfigDetails;
	}
	
	/**
	 * ユーザーノード設定詳細モデルを取得します。
	 * 
	 * @return ユーザーノード設定詳細モデル
	 */
	public UserNodeConfigDetailModel[] getUserNodeConfigDetails(){
		return this.userNodeConfigDetails;
	}

	/** ユーザーコード */
	@WorkflowDAOPrimaryField(columnName="USER_CODE", mapping={MappingType.PARAMETER, MappingType.RESULT})
	private String userCode;
	
	/** ノード設定ID */
	@WorkflowDAOPrimaryField(columnName="NODE_CONFIG_ID", mapping={MappingType.PARAMETER, MappingType.RESULT})
	private String nodeConfigId;
	
	/** ノード番号 */
	@WorkflowDAOPrimaryField(columnName="NODE_NO", mapping={MappingType.PARAMETER, MappingType.RESULT})
	private String nodeNo;
	
	/** ノード名 */
	@WorkflowDAOField(columnName="NODE_NAME", mapping={MappingType.PARAMETER, MappingType.RESULT}, required=false)
	private String nodeName;
	
	/** ユーザーノード設定詳細モデル */
	private UserNodeConfigDetailModel[] userNodeConfigDetails;
}
