package jp.co.eldeto.system.workflow.internal.manager.flow;

/**
 * PageInfo.
 */
public class PageInfo {

    /**
     * Eight independent strings with no checks or defaults. Nothing here requires any field, or
     * ties type or classify to the paths.
     */
    private String applicationId;

    private String classify;

    private String id;

    private String pagePath;

    private String parameter;

    /**
     * A pagePath and a scriptPath can both be held at once; this class does not choose between
     * them.
     */
    private String scriptPath;

    private String serviceId;

    private String type;

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPagePath() {
        return pagePath;
    }

    public void setPagePath(String pagePath) {
        this.pagePath = pagePath;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public String getScriptPath() {
        return scriptPath;
    }

    public void setScriptPath(String scriptPath) {
        this.scriptPath = scriptPath;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
