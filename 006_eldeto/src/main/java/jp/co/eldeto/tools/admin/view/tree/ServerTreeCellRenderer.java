package jp.co.eldeto.tools.admin.view.tree;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import jp.co.eldeto.tools.admin.util.DataForTreeNode;

/**
 * Shows each node of the server tree with the icon of what it stands for.
 */
@SuppressWarnings("serial")
public class ServerTreeCellRenderer extends DefaultTreeCellRenderer {

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
			boolean expanded, boolean leaf, int row, boolean hasFocus) {
		// Super sets the text, the colours and the default leaf or folder icon first.
		super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
		if (value instanceof DefaultMutableTreeNode) {
			Object data = ((DefaultMutableTreeNode) value).getUserObject();
			// Nodes without a DataForTreeNode, or with a null icon, keep that default icon.
			if (data instanceof DataForTreeNode && ((DataForTreeNode) data).getIcon() != null) {
				setIcon(((DataForTreeNode) data).getIcon());
			}
		}
		// The same renderer component is returned and reused for every cell.
		return this;
	}
}
