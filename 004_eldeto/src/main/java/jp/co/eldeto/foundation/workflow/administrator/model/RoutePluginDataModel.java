/*
 * Holds one record of the imw_m_route_plugin table as plain String properties. Each field carries
 * two annotations: one names its column for the workflow DAO layer, the other names the field type
 * the validator checks it as. Four fields (route plugin, route, route version and node) are
 * declared with WorkflowDAOPrimaryField. The other six use WorkflowDAOField. The class and every
 * field list both PARAMETER and RESULT mapping, so one object type is declared for bound values
 * and for read results alike. The accessors only store and return values, with no checks and no
 * required call order, and any field not set stays null.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateClass;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateField;

/**
 * 経路プラグイン情報のデータモデルクラスです。
 * 
 */
@WorkflowDAOClass(
        tableName = "imw_m_route_plugin",
        mapping = {
            MappingType.PARAMETER, MappingType.RESULT
        }
)
@WorkflowValidateClass(className = "RoutePluginDataModel")
public class RoutePluginDataModel {
    

    // This is the first of four WorkflowDAOPrimaryField fields. Like the other three, its
    // validation entry sets requiredIf to "true", and none of the four sets the separate required
    // flag that WorkflowDAOField takes.
    @WorkflowDAOPrimaryField(
            columnName = "ROUTE_PLUGIN_ID",
            mapping = {
                MappingType.PARAMETER, MappingType.RESULT
            }
    )
    @WorkflowValidateField(fieldType = "routePluginId", requiredIf = "true")
    private String routePluginId;

    @WorkflowDAOPrimaryField(
            columnName = "ROUTE_ID",
            mapping = {
                MappingType.PARAMETER, MappingType.RESULT
            }
    )
    @WorkflowValidateField(fieldType = "routeId", requiredIf = "true")
    private String routeId;

    // The column is ROUTE_VERSION_ID and the bean property is RouteVersionId, but its setter names
    // the incoming parameter routeVerId.
    @WorkflowDAOPrimaryField(
            columnName = "ROUTE_VERSION_ID",
            mapping = {
                MappingType.PARAMETER, MappingType.RESULT
            }
    )
    @WorkflowValidateField(fieldType = "routeVersionId", requiredIf = "true")
    private String routeVersionId;
    
    @WorkflowDAOPrimaryField(
            columnName = "NODE_ID",
            mapping = {
                MappingType.PARAMETER, MappingType.RESULT
            }
    )
    @WorkflowValidateField(fieldType = "nodeId", requiredIf = "true")
    private String nodeId;

    // From here on the fields use WorkflowDAOField with an explicit required flag. NODE_TYPE,
    // EXTENSION_POINT_ID and PLUGIN_ID set it to true and also give requiredIf "true" on the
    // validation side.
    @WorkflowDAOField(
            columnName = "NODE_TYPE",
            mapping = {
                MappingType.PARAMETER, MappingType.RESULT
            },
            required = true
    )
    @WorkflowValidateField(fieldType = "nodeType", requiredIf = "true")
    private String nodeType;

    @WorkflowDAOField(
            columnName = "EXTENSION_POINT_ID",
            mapping = {
                MappingType.PARAMETER, MappingType.RESULT
            },
            required = true
    )
    @WorkflowValidateField(fieldType = "extensionPointId", requiredIf = "true")
    private String extensionPointId;

    @WorkflowDAOField(
            columnName = "PLUGIN_ID",
            mapping = {
                MappingType.PARAMETER, MappingType.RESULT
            },
            required = true
    )
    @WorkflowValidateField(fieldType = "pluginId", requiredIf = "true")
    private String pluginId;

    // PARAMETER, TARGET_TYPE and TARGET_CODE set required to false, and their validation entries
    // give no requiredIf, unlike the seven fields above. The Java field here is named parameter,
    // but its validation type is pluginParameter.
    @WorkflowDAOField(
            columnName = "PARAMETER",
            mapping = {
                MappingType.PARAMETER, MappingType.RESULT
            },
            required = false
    )
    @WorkflowValidateField(fieldType = "pluginParameter")
    private String parameter;

    // The validation types pluginTargetType and pluginTargetCode carry a plugin prefix that the
    // field names targetType and targetCode lack. Search by validation type, not by field name,
    // when tracing their checks.
    @WorkflowDAOField(
            columnName = "TARGET_TYPE",
            mapping = {
                MappingType.PARAMETER, MappingType.RESULT
            },
            required = false
    )
    @WorkflowValidateField(fieldType = "pluginTargetType")
    private String targetType;

    @WorkflowDAOField(
            columnName = "TARGET_CODE",
            mapping = {
                MappingType.PARAMETER, MappingType.RESULT
            },
            required = false
    )
    @WorkflowValidateField(fieldType = "pluginTargetCode")
    private String targetCode;
    
    /**
     * @return routePluginId
     */
    public String getRoutePluginId() {
        return routePluginId;
    }
    /**
     * @param routePluginId セットする routePluginId
     */
    public void setRoutePluginId(String routePluginId) {
        this.routePluginId = routePluginId;
    }
    /**
     * @return routeId
     */
    public String getRouteId() {
        return routeId;
    }
    /**
     * @param routeId セットする routeId
     */
    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    /**
     * @return routeVersionId
     */
    public String getRouteVersionId() {
        return routeVersionId;
    }
    /**
     * @param routeVerId セットする routeVerId
     */
    public void setRouteVersionId(String routeVerId) {
        // Writes routeVersionId even though the parameter is named routeVerId. Callers still reach
        // it through the RouteVersionId property pair.
        this.routeVersionId = routeVerId;
    }
    /**
     * @return nodeId
     */
    public String getNodeId() {
        return nodeId;
    }
    /**
     * @param nodeId セットする nodeId
     */
    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }
    /**
     * @return nodeType
     */
    public String getNodeType() {
        return nodeType;
    }
    /**
     * @param nodeType セットする nodeType
     */
    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }
    /**
     * @return extensionPointId
     */
    public String getExtensionPointId() {
        return extensionPointId;
    }
    /**
     * @param extensionPointId セットする extensionPointId
     */
    public void setExtensionPointId(String extensionPointId) {
        this.extensionPointId = extensionPointId;
    }

    /**
     * @return pluginId
     */
    public String getPluginId() {
        return pluginId;
    }
    /**
     * @param pluginId セットする pluginId
     */
    public void setPluginId(String pluginId) {
        this.pluginId = pluginId;
    }

    /**
     * @return parameter
     */
    public String getParameter() {
        return parameter;
    }
    /**
     * @param parameter セットする parameter
     */
    public void setParameter(String parameter) {
        this.parameter = parameter;
    }
    /**
     * @return targetType
     */
    public String getTargetType() {
        return targetType;
    }
    /**
     * @param targetType セットする targetType
     */
    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }
    /**
     * @return targetCode
     */
    public String getTargetCode() {
        return targetCode;
    }
    /**
     * @param targetCode セットする targetCode
     */
    public void setTargetCode(String targetCode) {
        this.targetCode = targetCode;
    }
    
    
}
