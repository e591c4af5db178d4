package jp.co.eldeto.foundation.workflow.application.model;

/**
 * ProcessTargetModel.
 */
public class ProcessTargetModel {

    /**
     * Carries the same extensionPointId, parameter and pluginId as PluginModel, plus a name, a
     * node id and a classify name. The two classes share no type, so neither can be passed where
     * the other is expected. Every field starts null.
     */
    private String processTargetName;

    private String extensionPointId;

    private String nodeId;

    private String parameter;

    private String pluginId;

    private String processTargetClassifyName;

    public String getProcessTargetName() {
        return processTargetName;
    }

    public void setProcessTargetName(String processTargetName) {
        this.processTargetName = processTargetName;
    }

    public String getExtensionPointId() {
        return extensionPointId;
    }

    public void setExtensionPointId(String extensionPointId) {
        this.extensionPointId = extensionPointId;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public String getPluginId() {
        return pluginId;
    }

    public void setPluginId(String pluginId) {
        this.pluginId = pluginId;
    }

    public String getProcessTargetClassifyName() {
        return processTargetClassifyName;
    }

    public void setProcessTargetClassifyName(String processTargetClassifyName) {
        this.processTargetClassifyName = processTargetClassifyName;
    }

}
