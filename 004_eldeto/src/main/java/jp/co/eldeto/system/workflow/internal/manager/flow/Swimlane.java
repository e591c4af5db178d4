package jp.co.eldeto.system.workflow.internal.manager.flow;

/**
 * Swimlane.
 */
public class Swimlane {

    /**
     * As in Comment, the accessors are getHeigth and setHeigth, so bindings by property name see
     * heigth. Position and size are unchecked ints.
     */
    private int heigth;

    private String name;

    private int width;

    private int x;

    private int y;

    public int getHeigth() {
        return heigth;
    }

    public void setHeigth(int heigth) {
        this.heigth = heigth;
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
