package jp.co.eldeto.system.workflow.util.model;

/**
 * ExecFlowCommentFileModel.
 */
public class ExecFlowCommentFileModel {

    /**
     * Position and size are plain ints: 0 until set, with no check on range or sign, so a zero or
     * negative size is kept as given.
     */
    private int height;

    /**
     * The setter keeps the caller's array and the getter hands back that same array, so changing
     * its elements afterwards changes this model. It is null until set.
     */
    private String[] nodeIds;

    private String note;

    private int width;

    private int x;

    private int y;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String[] getNodeIds() {
        return nodeIds;
    }

    public void setNodeIds(String[] nodeIds) {
        this.nodeIds = nodeIds;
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
