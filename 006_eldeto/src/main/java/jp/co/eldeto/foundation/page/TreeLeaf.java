package jp.co.eldeto.foundation.page;

/**
 * A node of a page tree that holds no other nodes.
 */
public class TreeLeaf implements TreeNode {

    private final String name;

    private final String note;

    private final String argument;

    /**
     * Same fields as TreeBranch, but this node holds no children; values are stored as given, null
     * included.
     */
    public TreeLeaf(String name, String note, String argument) {
        this.name = name;
        this.note = note;
        this.argument = argument;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public String getArgument() {
        return argument;
    }
}
