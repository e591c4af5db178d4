package jp.co.eldeto.foundation.workflow.application.model;

/**
 * PluginModel.
 */
public class PluginModel {

    /**
     * Three independent strings with no checks. The parameter is held exactly as given, as one
     * string, and any field stays null until set.
     */
    private String extensionPointId;

    private String parameter;

    private String pluginId;

    public String getExtensionPointId() {
        return extensionPointId;
    }

    public void setExtensionPointId(String extensionPointId) {
        this.extensionPointId = extensionPointId;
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

}
