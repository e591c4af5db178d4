/*
 * Maps one row of the imw_m_route_plugin table onto a bean in which every column is held as a
 * String. Four fields carry the primary-field annotation (ROUTE_PLUGIN_ID, ROUTE_ID,
 * ROUTE_VERSION_ID and NODE_ID), so a row is addressed by all four together. NODE_TYPE,
 * EXTENSION_POINT_ID and PLUGIN_ID are marked required, while PARAMETER, TARGET_TYPE and
 * TARGET_CODE are optional. The accessors only read and write fields with no checks, so any field
 * that is never set stays null. START_DATE and LIMIT_DATE list only the RESULT mapping and a DATE
 * field type, unlike the other columns.
 */
package jp.co.eldeto.system.workflow.sync.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.FieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOFieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * 経路プラグインテーブル(imw_m_route_plugin)のデータ構造
 *
 */
@WorkflowDAOClass(
		tableName="imw_m_route_plugin",
		mapping={MappingType.PARAMETER, MappingType.RESULT})
public class SyncRoutePluginDataModel {

	/** 経路プラグインID */
	@WorkflowDAOPrimaryField(columnName="ROUTE_PLUGIN_ID", mapping={MappingType.PARAMETER, MappingType.RESULT})
	private String routePluginId;

	/** 経路ID */
	@WorkflowDAOPrimaryField(columnName="ROUTE_ID", mapping={MappingType.PARAMETER, MappingType.RESULT})
	private String routeId;

	/** 経路バージョンID */
	@WorkflowDAOPrimaryField(columnName="ROUTE_VERSION_ID", mapping={MappingType.PARAMETER, MappingType.RESULT})
	private String routeVersionId;

	/** ノードID */
	@WorkflowDAOPrimaryField(columnName="NODE_ID", mapping={MappingType.PARAMETER, MappingType.RESULT})
	private String nodeId;

	/** ノードタイプ */
	@WorkflowDAOField(columnName="NODE_TYPE", mapping={MappingType.PARAMETER, MappingType.RESULT}, required=true)
	private String nodeType;

	/** 拡張ポイントID */
	@WorkflowDAOField(columnName="EXTENSION_POINT_ID", mapping={MappingType.PARAMETER, MappingType.RESULT}, required=true)
	private String extensionPointId;

	/** プラグインID */
	@WorkflowDAOField(columnName="PLUGIN_ID", mapping={MappingType.PARAMETER, MappingType.RESULT}, required=true)
	private String pluginId;

	/** パラメータ */
	@WorkflowDAOField(columnName="PARAMETER", mapping={MappingType.PARAMETER, MappingType.RESULT}, required=false)
	private String parameter;

	/** ターゲットタイプ */
	@WorkflowDAOField(columnName="TARGET_TYPE", mapping={MappingType.PARAMETER, MappingType.RESULT}, required=false)
	private String targetType;

	/** ターゲットコード */
	@WorkflowDAOField(columnName="TARGET_CODE", mapping={MappingType.PARAMETER, MappingType.RESULT}, required=false)
	private String targetCode;

	/**
	 * 開始日
	 */
	@WorkflowDAOField(columnName="START_DATE", mapping={MappingType.RESULT}, required=false)
	@WorkflowDAOFieldType(fieldType=FieldType.DATE)
	private String startDate;

	/**
	 * 有効期限
	 */
	@WorkflowDAOField(columnName="LIMIT_DATE", mapping={MappingType.RESULT}, required=false)
	@WorkflowDAOFieldType(fieldType=FieldType.DATE)
	private String limitDate;

	/**
	 * 経路プラグインIDを取得する。
	 * @return 経路プラグインID
	 */
	public String getRoutePluginId() {
		// One of the four key fields; returns null if it was never set, since the field has no
		// initializer.
		return this.routePluginId;
	}

	/**
	 * 経路プラグインIDを設定する。
	 * @param routePluginId 経路プラグインID
	 */
	public void setRoutePluginId(String routePluginId) {
		this.routePluginId = routePluginId;
	}

	/**
	 * 経路IDを取得する。
	 * @return 経路ID
	 */
	public String getRouteId() {
		return this.routeId;
	}

	/**
	 * 経路IDを設定する。
	 * @param routeId 経路ID
	 */
	public void setRouteId(String routeId) {
		this.routeId = routeId;
	}

	/**
	 * 経路バージョンIDを取得する。
	 * @return 経路バージョンID
	 */
	public String getRouteVersionId() {
		// The version ID is part of the key, so two rows for the same route and plugin ID can
		// differ by version alone.
		return this.routeVersionId;
	}

	/**
	 * 経路バージョンIDを設定する。
	 * @param routeVersionId 経路バージョンID
	 */
	public void setRouteVersionId(String routeVersionId) {
		this.routeVersionId = routeVersionId;
	}

	/**
	 * ノードIDを取得する。
	 * @return ノードID
	 */
	public String getNodeId() {
		return this.nodeId;
	}

	/**
	 * ノードIDを設定する。
	 * @param nodeId ノードID
	 */
	public void setNodeId(String nodeId) {
		// Changing the node ID changes the four-part key this bean carries, because NODE_ID is one
		// of the primary fields.
		this.nodeId = nodeId;
	}

	/**
	 * ノードタイプを取得する。
	 * @return ノードタイプ
	 */
	public String getNodeType() {
		return this.nodeType;
	}

	/**
	 * ノードタイプを設定する。
	 * @param nodeType ノードタイプ
	 */
	public void setNodeType(String nodeType) {
		// NODE_TYPE is declared required, yet the setter accepts any string, including null,
		// without checking.
		this.nodeType = nodeType;
	}

	/**
	 * 拡張ポイントIDを取得する。
	 * @return 拡張ポイントID
	 */
	public String getExtensionPointId() {
		return this.extensionPointId;
	}

	/**
	 * 拡張ポイントIDを設定する。
	 * @param extensionPointId 拡張ポイントID
	 */
	public void setExtensionPointId(String extensionPointId) {
		this.extensionPointId = extensionPointId;
	}

	/**
	 * プラグインIDを取得する。
	 * @return プラグインID
	 */
	public String getPluginId() {
		return this.pluginId;
	}

	/**
	 * プラグインIDを設定する。
	 * @param pluginId プラグインID
	 */
	public void setPluginId(String pluginId) {
		this.pluginId = pluginId;
	}

	/**
	 * パラメータを取得する。
	 * @return パラメータ
	 */
	public String getParameter() {
		return this.parameter;
	}

	/**
	 * パラメータを設定する。
	 * @param parameter パラメータ
	 */
	public void setParameter(String parameter) {
		// PARAMETER is optional (required=false), so null is an acceptable value here.
		this.parameter = parameter;
	}

	/**
	 * ターゲットタイプを取得する。
	 * @return ターゲットタイプ
	 */
	public String getTargetType() {
		return this.targetType;
	}

	/**
	 * ターゲットタイプを設定する。
	 * @param targetType ターゲットタイプ
	 */
	public void setTargetType(String targetType) {
		this.targetType = targetType;
	}

	/**
	 * ターゲットコードを取得する。
	 * @return ターゲットコード
	 */
	public String getTargetCode() {
		return this.targetCode;
	}

	/**
	 * ターゲットコードを設定する。
	 * @param targetCode ターゲットコード
	 */
	public void setTargetCode(String targetCode) {
		this.targetCode = targetCode;
	}

	/**
	 * 開始日を取得する。
	 * @return 開始日
	 */
	public String getStartDate() {
		// Returns the date as a String rather than a date object; any parsing is left to the
		// caller.
		return this.startDate;
	}

	/**
	 * 開始日を設定する。
	 * @param startDate 開始日
	 */
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	/**
	 * 有効期限を取得する。
	 * @return 有効期限
	 */
	public String getLimitDate() {
		return this.limitDate;
	}

	/**
	 * 有効期限を設定する。
	 * @param limitDate 有効期限
	 */
	public void setLimitDate(String limitDate) {
		// Stores the value unchecked, even though the LIMIT_DATE annotation lists only the RESULT
		// mapping.
		this.limitDate = limitDate;
	}

}
