package jp.co.eldeto.foundation.workflow.application.model;

/**
 * NodeProcessTypeModel.
 */
public class NodeProcessTypeModel {

    /**
     * The code and display name are set separately; nothing keeps them matched.
     */
    private String nodeProcess;

    private String nodeProcessName;

    public String getNodeProcess() {
        return nodeProcess;
    }

    public void setNodeProcess(String nodeProcess) {
        this.nodeProcess = nodeProcess;
    }

    public String getNodeProcessName() {
        return nodeProcessName;
    }

    public void setNodeProcessName(String nodeProcessName) {
        this.nodeProcessName = nodeProcessName;
    }

}
