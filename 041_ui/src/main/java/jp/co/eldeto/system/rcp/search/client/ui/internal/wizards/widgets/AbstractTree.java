/*
 * Shows a tree of TreeNode wrappers in a JFace viewer. The content provider walks each node's
 * child list, and the label provider asks the subclass for the text of the wrapped model. The
 * input is itself a TreeNode whose children become the top-level items, so the input node is never
 * drawn. Callers build and link the nodes, and clear sets the input to null.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.widgets.Composite;

/**
 * 共通ツリー
 */
public abstract class AbstractTree extends BaseTree
{
	/**
	 * Wraps one model. addChild does not set the child's parent, so getParent returns null unless
	 * setParent was called.
	 */
	public class TreeNode
	{
		private final Object model;
		private final List<TreeNode> children;
		private TreeNode parent;

		public TreeNode(Object model)
		{
			this.model = model;
			children = new ArrayList<TreeNode>();
		}

		public TreeNode()
		{
			this(null);
		}

		/**
		 * An unchecked cast: the caller picks M, and a wrong type fails only where the returned
		 * value is used.
		 */
		@SuppressWarnings("unchecked")
		public <M> M getModel()
		{
			return (M) model;
		}

		public TreeNode getParent()
		{
			return parent;
		}

		public void setParent(TreeNode parent)
		{
			this.parent = parent;
		}

		public void addChild(TreeNode child)
		{
			children.add(child);
		}

		public List<TreeNode> getChildren()
		{
			return children;
		}
	}

	private class TreeContentProvider implements ITreeContentProvider
	{
		@Override
		public void dispose()
		{}

		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
		{}

		@Override
		public Object[] getChildren(Object parentElement)
		{
			TreeNode parent = (TreeNode) parentElement;

			if (parent.getChildren() != null)
			{
				List<TreeNode> children = parent.getChildren();
				// Returns the node's children in the order they were added.
				return children.toArray(new Object[children.size()]);
			}
			else
			{
				return null;
			}
		}

		@Override
		public Object getParent(Object element)
		{
			TreeNode model = (TreeNode) element;
			return model.getParent();
		}

		@Override
		public boolean hasChildren(Object element)
		{
			TreeNode model = (TreeNode) element;

			if (model.getChildren() != null)
			{
				if (model.getChildren().size() > 0)
					return true;
				else
					return false;
			}
			else
			{
				return false;
			}
		}

		@Override
		public Object[] getElements(Object inputElement)
		{
			// The input node's children are the visible root items.
			return getChildren(inputElement);
		}

	}

	/**
	 * バインド時ラベルプロバイダー
	 */
	private class TreeLabelProvider extends LabelProvider
	{
		public String getText(Object element)
		{
			TreeNode node = ((TreeNode) element);
			// getDisplayText receives the wrapped model, which is null for a node made with the
			// no-argument constructor.
			return getDisplayText(node.getModel());
		}
	}

	public AbstractTree(Composite parent, int style)
	{
		super(parent, style);
		// Runs after the base constructor has created treeViewer, so the providers can be
		// attached.
		init();
	}

	/**
	 * 初期化
	 */
	private void init()
	{
		treeViewer.setContentProvider(new TreeContentProvider());
		treeViewer.setLabelProvider(new TreeLabelProvider());
	}

	/**
	 * 状態をクリアする
	 */
	public void clear()
	{
		treeViewer.setInput(null);
	}

	public void expandToLevel(int level)
	{
		treeViewer.expandToLevel(level);
	}

	public void addPostSelectionChangedListener(ISelectionChangedListener listener)
	{
		this.treeViewer.addPostSelectionChangedListener(listener);
	}

	public boolean isFocusControl()
	{
		return this.tree.isFocusControl();
	}

	/**
	 * 表示文字取得
	 * @param model 表示モデル
	 * @return 表示文字列
	 */
	protected abstract String getDisplayText(Object model);

	public void addMouseListener(MouseListener listener)
	{
		tree.addMouseListener(listener);
	}
}
