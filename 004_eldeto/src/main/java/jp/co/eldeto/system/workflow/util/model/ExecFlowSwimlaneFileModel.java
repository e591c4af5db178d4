package jp.co.eldeto.system.workflow.util.model;

/**
 * ExecFlowSwimlaneFileModel.
 */
public class ExecFlowSwimlaneFileModel {

    /**
     * Width, height and position are ints: 0 until set and never range-checked, so a lane of zero
     * or negative size is held as given.
     */
    private int height;

    private String name;

    private int width;

    private int x;

    private int y;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
