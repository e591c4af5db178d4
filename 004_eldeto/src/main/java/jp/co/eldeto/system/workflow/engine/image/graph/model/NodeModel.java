package jp.co.eldeto.system.workflow.engine.image.graph.model;

import jp.co.eldeto.foundation.workflow.code.NodeType;
import jp.co.eldeto.system.workflow.internal.manager.flow.Comment;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;
import jp.co.eldeto.system.workflow.internal.manager.flow.Swimlane;

/**
 * NodeModel.
 */
public class NodeModel {

    private Comment comment;

    /**
     * Position and size are plain ints with no checks, so negative or zero values pass through as
     * given.
     */
    private int height;

    private String id;

    private String name;

    private NodeType nodeType;

    /** the node's option labels; none unless set */
    private String[] optionLabels = new String[0];

    private int width;

    private int x;

    private int y;

    /**
     * Besides the flat values in this model, it also keeps the flow Node and Swimlane objects
     * themselves. Nothing here keeps the two in step, so changing one does not change the other.
     */
    private Node node;

    private Swimlane swimlane;

    /**
     * The next and previous ids are each held as one string, not an array; this class neither
     * splits nor checks them.
     */
    private String nextIds;

    private String previousIds;

    public Comment getComment() {
        return comment;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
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

    public NodeType getNodeType() {
        return nodeType;
    }

    public void setNodeType(NodeType nodeType) {
        this.nodeType = nodeType;
    }

    /**
     * Returns the held array itself, so changes made by a caller show in this model.
     */
    public String[] getOptionLabels() {
        return optionLabels;
    }

    /**
     * Stores the array as given, so passing null replaces the empty default with null.
     */
    public void setOptionLabels(String[] optionLabels) {
        this.optionLabels = optionLabels;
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

    public Node getNode() {
        return node;
    }

    public void setNode(Node node) {
        this.node = node;
    }

    public Swimlane getSwimlane() {
        return swimlane;
    }

    public void setSwimlane(Swimlane swimlane) {
        this.swimlane = swimlane;
    }

    public String getNextIds() {
        return nextIds;
    }

    public void setNextIds(String nextIds) {
        this.nextIds = nextIds;
    }

    public String getPreviousIds() {
        return previousIds;
    }

    public void setPreviousIds(String previousIds) {
        this.previousIds = previousIds;
    }

}
