/*
 * Holds one detail row of a user's node configuration, recording an extension point ID, a plugin
 * ID and an optional parameter string for one execution position at one node. Four String fields,
 * user code, node config ID, node number and execution order, carry WorkflowDAOPrimaryField
 * annotations and together form the row's key, extending the three-part key of
 * UserNodeConfigNodeModel by the execution order. Arrays of this type are held by
 * UserNodeConfigNodeModel; nothing here checks that a detail's key parts match the node that holds
 * it.
 */
package jp.co.eldeto.foundation.workflow.application.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * ノード別設定情報を持つモデルです。
 * 
 */
@WorkflowDAOClass(tableName="imw_t_user_node_config_detail", mapping={MappingType.PARAMETER, MappingType.RESULT})
public class UserNodeConfigDetailModel {
	
	/**
	 * コンストラクタ
	 */
	public UserNodeConfigDetailModel() {
		
	}
	
	/**
	 * ユーザーコードを設定します。
	 * 
	 * @param aUserCode ユーザーコード
	 */
	public void setUserCode(final String aUserCode){
		// Setters assign through this and keep the argument as is; a null key part is stored
		// without complaint.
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
	 * ノードコンフィグIDを設定します。
	 * 
	 * @param aNodeConfigId ノードコンフィグID
	 */
	public void setNodeConfigId(final String aNodeConfigId){
		this.nodeConfigId = aNodeConfigId;
	}
	
	/**
	 * ノードコンフィグIDを取得します。
	 * 
	 * @return ノードコンフィグID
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
	 * 実行順を設定します。
	 * 
	 * @param aExecUserNo 実行順
	 */
	public void setExecUserNo(final String aExecUserNo){
		// The execution order is a String and the fourth key part; for example the rows (user u,
		// config c, node n, order 1) and (u, c, n, 2) are two distinct rows under the same node.
		this.execUserNo = aExecUserNo;
	}
	
	/**
	 * 実行順を取得します。
	 * 
	 * @return 実行順
	 */
	public String getExecUserNo(){
		return this.execUserNo;
	}
	
	/**
	 * 拡張ポイントIDを設定します。
	 * 
	 * @param aExtensionPointId 拡張ポイントID
	 */
	public void setExtensionPointId(final String aExtensionPointId){
		// extensionPointId and pluginId are both marked required = true, but this setter stores
		// null just the same.
		this.extensionPointId = aExtensionPointId;
	}
	
	/**
	 * 拡張ポイントIDを取得します。
	 * 
	 * @return 拡張ポイントID
	 */
	public String getExtensionPointId(){
		return this.extensionPointId;
	}
	
	/**
	 * プラグインIDを設定します。
	 * 
	 * @param aPluginId プラグインID
	 */
	public void setPluginId(final String aPluginId){
		this.pluginId = aPluginId;
	}
	
	/**
	 * プラグインIDを取得します。
	 * 
	 * @return プラグインID
	 */
	public String getPluginId(){
		return this.pluginId;
	}
	
	/**
	 * パラメータを設定します。
	 * 
	 * @param aParameter パラメータ
	 */
	public void setParameter(final String aParameter){
		// parameter is the only non-key field here declared required = false, so a null value is
		// permitted by its annotation.
		this.parameter = aParameter;
	}
	
	/**
	 * パラメータを取得します。
	 * 
	 * @return パラメータ
	 */
	public String getParameter(){
		return this.parameter;
	}
	
	/** ユーザーコード */
	@WorkflowDAOPrimaryField(columnName="USER_CODE", mapping={MappingType.PARAMETER, MappingType.RESULT})
	private String userCode;
	
	/** ノードコンフィグID */
	@WorkflowDAOPrimaryField(columnName="NODE_CONFIG_ID", mapping={MappingType.PARAMETER, MappingType.RESULT})
	private String nodeConfigId;
	
	/** ノード番号 */
	@WorkflowDAOPrimaryField(columnName="NODE_NO", mapping={MappingType.PARAMETER, MappingType.RESULT})
	private String nodeNo;

	/** 処理順 */
	@WorkflowDAOPrimaryField(columnName="EXEC_USER_NO", mapping={MappingType.PARAMETER, MappingType.RESULT})
	private String execUserNo;
	
	/** 拡張ポイントID */
	@WorkflowDAOField(columnName="EXTENSION_POINT_ID", mapping={MappingType.PARAMETER, MappingType.RESULT}, required=true)
	private String extensionPointId;
	
	/** プラグインID */
	@WorkflowDAOField(columnName="PLUGIN_ID", mapping={MappingType.PARAMETER, MappingType.RESULT}, required=true)
	private String pluginId;
	
	/** パラメータ */
	@WorkflowDAOField(columnName="PARAMETER", mapping={MappingType.PARAMETER, MappingType.RESULT}, required=false)
	private String parameter;
	
}
