package jp.co.eldeto.system.workflow.internal.manager.flow;

/**
 * Comment.
 */
public class Comment {

    /**
     * The accessors are getHeigth and setHeigth, so anything binding by property name sees heigth,
     * not height.
     */
    private int heigth;

    /**
     * An array, so one comment can refer to several nodes; it starts null rather than empty.
     */
    private String[] nodeId;

    private String note;

    private int width;

    private int x;

    private int y;

    public int getHeigth() {
        return heigth;
    }

    public void setHeigth(int heigth) {
        this.heigth = heigth;
    }

    public String[] getNodeId() {
        return nodeId;
    }

    public void setNodeId(String[] nodeId) {
        this.nodeId = nodeId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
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
