package jp.co.eldeto.system.workflow.engine.image.graph.model;

/**
 * RouteModel.
 */
public class RouteModel {

    /**
     * The colour is three separate ints with no range check; a value outside 0 to 255 is kept as
     * given.
     */
    private int blue;

    private int green;

    private String id;

    private String name;

    /**
     * Routes refer to nodes by id string only; nothing checks that either id names a node in the
     * same WorkflowInfoModel.
     */
    private String nextNodeId;

    private String previousNodeId;

    private int red;

    public int getBlue() {
        return blue;
    }

    public void setBlue(int blue) {
        this.blue = blue;
    }

    public int getGreen() {
        return green;
    }

    public void setGreen(int green) {
        this.green = green;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNextNodeId() {
        return nextNodeId;
    }

    public void setNextNodeId(String nextNodeId) {
        this.nextNodeId = nextNodeId;
    }

    public String getPreviousNodeId() {
        return previousNodeId;
    }

    public void setPreviousNodeId(String previousNodeId) {
        this.previousNodeId = previousNodeId;
    }

    public int getRed() {
        return red;
    }

    public void setRed(int red) {
        this.red = red;
    }

}
