package jp.co.eldeto.system.workflow.util.model;

/**
 * ExecFlowNodeFileModel.
 */
public class ExecFlowNodeFileModel {

    private String nodeId;

    /**
     * Coordinates are 0 until set. Nothing checks their range or sign.
     */
    private int x;

    private int y;

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

}
