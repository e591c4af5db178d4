/*
 * Holds the top level of a user's node configuration: a key of user code and node config ID, a
 * name, a node type, a creation timestamp kept as text, and an array of UserNodeConfigNodeModel
 * children. The children array has no column annotation and is set only through its setter; each
 * child repeats the user code and node config ID and adds a node number. Nothing here checks that
 * the children's keys match the parent's.
 */
package jp.co.eldeto.foundation.workflow.application.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.FieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOFieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * ノード設定情報を持つモデルです。
 * 
 */
@WorkflowDAOClass(tableName="imw_t_user_node_config", mapping={MappingType.PARAMETER, MappingType.RESULT})
public class UserNodeConfigModel {
	
	/**
	 * コンストラクタ
	 */
	public UserNodeConfigModel() {
	}

	/**
	 * ユーザーコードを設定します。
	 * 
	 * @param aUserCode ユーザーコード
	 */
	public void setUserCode(final String aUserCode){
		// The user code and node config ID are the two WorkflowDAOPrimaryField parts; child nodes
		// and their details repeat both, so changing them here does not update any children.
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
	 * ノード設定名を設定します。
	 * 
	 * @param aNodeConfigName ノード設定名
	 */
	public void setNodeConfigName(final String aNodeConfigName){
		this.nodeConfigName = aNodeConfigName;
	}
	
	/**
	 * ノード設定名を取得します。
	 * 
	 * @return ノード設定名
	 */
	public String getNodeConfigName(){
		return this.nodeConfigName;
	}
	
	/**
	 * ノード種別を設定します。
	 * 
	 * @param aNodeType ノード種別
	 */
	public void setNodeType(final String aNodeType){
		// Node type is a plain String; this class does not limit it to any set of values.
		this.nodeType = aNodeType;
	}
	
	/**
	 * ノード種別を取得します。
	 * 
	 * @return ノード種別
	 */
	public String getNodeType(){
		return this.nodeType;
	}
	
	/**
	 * 作成日時を設定します。
	 * 
	 * @param aCreateDatetime 作成日時
	 */
	public void setCreateDatetime(final String aCreateDatetime){
		// create_datetime is annotated TIMESTAMP_WITH_MILLISEC and required = false; the String is
		// stored and returned unchanged, with no parsing.
		this.createDatetime = aCreateDatetime;
	}
	
	/**
	 * 作成日時を取得します。
	 * 
	 * @return 作成日時
	 */
	public String getCreateDatetime(){
		return this.createDatetime;
	}
	
	/**
	 * ユーザーノード設定ノードモデルを設定します。
	 * 
	 * @param aUserNodeConfigNodes ユーザーノード設定ノードモデル
	 */
	public void setUserNodeConfigNodes(final UserNodeConfigNodeModel[] aUserNodeConfigNodes){
		// Keeps the caller's array reference, so edits to its elements are visible through the
		// getter; null and an empty array are both stored as given.
		this.userNodeConfigNodes = aUserNodeConfigNodes;
	}
	
	/**
	 * ユーザーノード設定ノードモデルを取得します。
	 * 
	 * @return ユーザーノード設定ノードモデル
	 */
	public UserNodeConfigNodeModel[] getUserNodeConfigNodes(){
		return this.userNodeConfigNodes;
	}
	
	/** ユーザーコード */
	@WorkflowDAOPrimaryField(columnName="USER_CODE", mapping={MappingType.PARAMETER, MappingType.RESULT})
	private String userCode;
	
	/** ノード設定ID */
	@WorkflowDAOPrimaryField(columnName="NODE_CONFIG_ID", mapping={MappingType.PARAMETER, MappingType.RESULT})
	private String nodeConfigId;
	
	/** ノード設定名 */
	@WorkflowDAOField(columnName="NODE_CONFIG_NAME", mapping={MappingType.PARAMETER, MappingType.RESULT}, required=true)
	private String nodeConfigName;
	
	/** ノード種別 */
	@WorkflowDAOField(columnName="NODE_TYPE", mapping={MappingType.PARAMETER, MappingType.RESULT}, required=true)
	private String nodeType;

	/** 作成日時 */
	@WorkflowDAOField(columnName="CREATE_DATETIME", mapping={MappingType.PARAMETER, MappingType.RESULT}, required=false)
	@WorkflowDAOFieldType(fieldType=FieldType.TIMESTAMP_WITH_MILLISEC)
	private String createDatetime;

	/** ユーザーノード設定ノードモデル */
	private UserNodeConfigNodeModel[] userNodeConfigNodes;
}
