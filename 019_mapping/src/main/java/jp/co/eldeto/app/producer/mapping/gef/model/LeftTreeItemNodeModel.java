/*
 * Models a left-hand tree item as a diagram node that connections start from. It links an SWT
 * TreeItem to a location, a fixed 1x1 size and a list of outgoing MConnectionModels. It fires
 * property-change events named "location" and "outputs" so that listeners can react to moves and
 * wiring changes.
 */
package jp.co.eldeto.app.producer.mapping.gef.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.swt.widgets.TreeItem;

/**
 * 左のツリーを格納する用のモデル
 *
 */
public class LeftTreeItemNodeModel extends MappingModel {
    private static final long serialVersionUID = 7221052282970605526L;

    private Dimension size = new Dimension(1, 1);

    private Point location;

    private List<MConnectionModel> outputs = new ArrayList<MConnectionModel>();

    private TreeItem treeItem;

    public LeftTreeItemNodeModel(Point location, TreeItem treeItem) {
        this.location = location;
        this.treeItem = treeItem;
    }

    public Dimension getSize() {
        return size;
    }

    public Point getLocation() {
        return location;
    }

    /**
     * The first assignment, made while no location is set, fires no event, and a move to the same
     * x and y is ignored. Only a real change notifies listeners.
     */
    public void setLocation(Point newlocation) {
        if (location == null) {
            location = newlocation;
            return;
        }

        if (location.x == newlocation.x && location.y == newlocation.y) {
            return;
        }
        location = newlocation;
        // ・位置が変更された場合、通知
        firePropertyChangeListener("location", null, newlocation);
    }

    public List<MConnectionModel> getOutputs() {
        return this.outputs;
    }

    /**
     * Targets are compared by identity, so a second connection to the same target node is dropped
     * silently, with no event.
     */
    public void addOutput(MConnectionModel conn) {
        for (MConnectionModel output : outputs) {
            // 左ツリー原始情報が同じ場合　且つ　相対先が同じ場合、追加しない。
            if (output.getTargetNode() == conn.getTargetNode()) {
                return;
            }
        }
        outputs.add(conn);
        firePropertyChangeListener("outputs", null, conn);
    }

    /**
     * Fires the event even when conn was not in the list.
     */
    public void removeOutput(MConnectionModel conn) {
        outputs.remove(conn);
        firePropertyChangeListener("outputs", conn, null);
    }

    public TreeItem getTreeItem() {
        return treeItem;
    }

    public void setTreeItem(TreeItem treeItem) {
        this.treeItem = treeItem;
    }
}
