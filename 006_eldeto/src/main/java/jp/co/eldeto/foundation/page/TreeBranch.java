package jp.co.eldeto.foundation.page;

/**
 * A node of a page tree that holds other nodes.
 */
public class TreeBranch extends AbstractTreeNodeContainer implements TreeNode {

    /**
     * All three fields are final and kept exactly as given, null included; the contained nodes
     * come from AbstractTreeNodeContainer.
     */
    private final String name;

    private final String note;

    private final String argument;

    public TreeBranch(String name, String note, String argument) {
        super();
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
