/*
 * A composite holding a JFace tree table of route check errors, with columns for message, node
 * name and node type. set builds a detached tree from the error list and compares its top-level
 * rows with the current ones. Only changed rows are removed or added, node name listeners are then
 * rebuilt, and the view is refreshed while expanded rows stay open. An error with several nodes
 * becomes a parent row with one child per node; any other error is a single row. Clicking a header
 * sorts by that column, and a repeat click on the same column reverses the order.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.views;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.system.bpw.designer.client.ui.Messages;
import jp.co.eldeto.system.bpw.designer.client.ui.ObservableRegistry;
import jp.co.eldeto.system.bpw.designer.graph.validator.RouteCheckErrorModel;
import jp.co.eldeto.system.bpw.designer.graph.validator.RouteCheckErrorModel.ErrorNodeModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;

class RouteProblemTree extends Composite {

	/** ルート */
	private final TreeNode root = new TreeNode();

	/**
	 * Created by createTree during construction; every later method reads the tree through it.
	 */
	private TreeViewer viewer;

	/**
	 * Outcome of TreeNode.compare. EQUAL means the models match and every child matches, or one
	 * side has no children. EQUAL_BUT_CHANGE_CHILREN means the models match and only some child
	 * pairs match. NOT_EQUAL means the models differ or no child matches.
	 */
	enum CompareResult {
		EQUAL,
		NOT_EQUAL,
		EQUAL_BUT_CHANGE_CHILREN;
	}

	/** フィールド一覧 */
	private final IField[] FIELDS = {
			new MessageField(),
			new NodeNameField(),
			new NodeTypeField(),
	};

	/**
	 * Holds one name-change listener per node basic-info object. It is emptied before each rebuild
	 * in set, in clear, and when the widget is disposed.
	 */
	private final ObservableRegistry observableRegistry = new ObservableRegistry();

	/**
	 * @param parent
	 * @param style
	 */
	public RouteProblemTree(final Composite parent, final int style) {
		// The caller's style goes to the inner tree viewer; this composite itself is created with
		// SWT.NONE.
		super(parent, SWT.NONE);

		this.initialize(style);
	}

	/**
	 * 画面を初期化します。
	 * @param style スタイル
	 */
	private void initialize(final int style) {
		final FillLayout parentLayout = new FillLayout();
		this.setLayout(parentLayout);

		this.createTree(this, style);

		// The root stays the viewer input for the whole life of the widget; updates change its
		// children in place and then refresh.
		this.setInput(this.root);

		// A dispose listener also runs when the parent is disposed, which does not call dispose()
		// on this widget.
		this.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(final DisposeEvent e) {
				// Drops every node listener, so a disposed tree is no longer refreshed by name
				// changes.
				RouteProblemTree.this.observableRegistry.dispose();
			}
		});
	}

	/**
	 * 入力にルートを設定します。
	 * @param root ルート
	 */
	private void setInput(final TreeNode root) {
		this.viewer.setInput(root);
	}

	/**
	 * ツリーを構築します。
	 * @param parent 親
	 * @param style スタイル
	 */
	private void createTree(final Composite parent, final int style) {
		this.viewer = new TreeViewer(parent, style);
		final Tree tree = this.viewer.getTree();
		tree.setLinesVisible(true);
		tree.setHeaderVisible(true);
		tree.setFont(parent.getFont());
		this.createTreeColumns(tree);

		this.viewer.setContentProvider(new TreeContentProvider());
		this.viewer.setLabelProvider(new TreeLabelProvider());
		// Before any sort column is set, getSortDirection sees no match for column 0 and picks
		// SWT.UP, so rows start sorted by message in ascending order.
		this.viewer.setSorter(new TreeSorter(0));
	}

	/**
	 * ツリーの列を生成します。
	 * @param tree ツリー
	 */
	private void createTreeColumns(final Tree tree) {
		// Columns are created in FIELDS order, so column index i is labelled, sorted and read
		// through FIELDS[i].
		for (final IField column : FIELDS) {
			final TreeColumn tc = new TreeColumn(tree, SWT.NONE);
			tc.setText(column.getColumnHeaderText());
			tc.setWidth(column.getColumnWidth());
			tc.addSelectionListener(new HeaderSelectionListener());
		}
	}

	/**
	 * ビューをソートします。
	 * @param columnIndex 列のインデックス
	 */
	private void sort(final int columnIndex) {
		// A new sorter is installed on each header click; its constructor reads the Tree's current
		// sort column to choose the direction.
		this.viewer.setSorter(new TreeSorter(columnIndex));
	}

	/* (非 Javadoc)
	 * @see org.eclipse.swt.widgets.Control#setFocus()
	 */
	@Override
	public boolean setFocus() {
		if (this.viewer != null && !this.viewer.getControl().isDisposed()) {
			return this.viewer.getControl().setFocus();
		} else {
			return super.setFocus();
		}
	}

	/**
	 * Applies a new error list and returns true when any top-level row was added or removed. Only
	 * rows that compare EQUAL to a new row are kept. For example, old rows [A, B] and new rows [B,
	 * C] give [B, C]: A is removed, C is added, B is kept, and the result is true.
	 */
	public boolean set(final List<RouteCheckErrorModel> errors) {
		final TreeNode newTree = this.createNewTree(errors);

		// Both passes loop over a copy of root's children because each pass changes that list. The
		// add pass takes its copy after the removal, so it compares only against the rows that
		// survived.
		final boolean removed = this.removeOldNodes(newTree.getChildren(), new ArrayList<>(this.root.getChildren()));
		final boolean added = this.addNewNode(newTree.getChildren(), new ArrayList<>(this.root.getChildren()));

		//一度登録をすべて外す
		this.removePropertyChangeListeners();
		//ツリー情報を構築
		for (final TreeNode node : this.root.getChildren()) {
			// Listeners are registered for the whole resulting tree, including kept rows, since
			// the registry was just emptied.
			this.addPropertyChangeListeners(node);
		}

		this.refresh();

		if (removed || added) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Appends to root each new node with no EQUAL match among the old nodes. Setting the parent
	 * moves the node from the detached tree under the live root.
	 */
	private boolean addNewNode(final List<TreeNode> newChildren, final List<TreeNode> oldChildren) {
		boolean added = false;
		final Object[] oldArray = oldChildren.toArray();
		for (final TreeNode nw : newChildren) {
			if (CompareResult.EQUAL != this.isContain(nw, oldArray)) {
				//存在しないモデルの場合はツリーに追加
				nw.setParent(this.root);
				this.root.addChild(nw);

				added = true;
			}
		}
		return added;
	}

	/**
	 * Removes from root each old node with no EQUAL match among the new nodes. A row whose
	 * children only partly match is also removed; the add pass then inserts its replacement.
	 */
	private boolean removeOldNodes(final List<TreeNode> newChildren, final List<TreeNode> oldChildren) {
		boolean removed = false;
		final Object[] newArray = newChildren.toArray();
		for (final TreeNode old : oldChildren) {
			if (CompareResult.EQUAL != this.isContain(old, newArray)) {
				//存在しないモデルの場合はツリーから削除
				this.root.removeChild(old);

				removed = true;
			}
		}
		return removed;
	}

	/**
	 * The detached root has no model and gets one top-level row per error, in list order; an empty
	 * list gives a root with no children.
	 */
	private TreeNode createNewTree(final List<RouteCheckErrorModel> errors) {

		final TreeNode newRoot = new TreeNode();
		for (final RouteCheckErrorModel e : errors) {
			this.add(newRoot, e.getErrorMessage(), e.getNodes());
		}
		return newRoot;
	}

	/**
	 * Builds the row for one error and attaches it under the given root. The parent of a
	 * multi-node error gets only the message, so its name and type cells stay empty.
	 */
	private void add(final TreeNode root, final String message, final List<ErrorNodeModel> nodes) {

		final RouteProblemModel model = new RouteProblemModel();
		final TreeNode treeNode = new TreeNode(model);

		//表示ルールがあるので、分岐
		if (nodes != null && nodes.size() > 1) {
			//２つ以上存在する場合は同じエラー内容で複数存在する
			//親と各子ノードに同じメッセージを表示する
			model.setMessage(message);

			// Each child carries the shared message plus one node, so it fills every column.
			for (final ErrorNodeModel node : nodes) {
				final RouteProblemModel child = new RouteProblemModel();
				child.setMessage(message);
				child.setNode(node);
				final TreeNode childNode = new TreeNode(child);
				childNode.setParent(treeNode);
				treeNode.addChild(childNode);
			}

		} else {
			//それ以外は子を作らず、最後のノードを設定する
			model.setMessage(message);
			// With zero or one node there are no children. One node is stored on the row; a null
			// or empty list leaves the row without a node.
			if (nodes != null) {
				for (final ErrorNodeModel node : nodes) {
					model.setNode(node);
				}
			}
		}

		//構築が終わったので、ツリーに組み込む
		treeNode.setParent(root);
		root.addChild(treeNode);
	}

	/**
	 * Unlike set, this drops every row without comparing; refresh then has no rows to re-expand.
	 */
	public void clear() {
		this.removePropertyChangeListeners();
		this.root.getChildren().clear();
		this.refresh();
	}

	private void removePropertyChangeListeners() {
		this.observableRegistry.dispose();
	}

	/**
	 * 変更を検知するリスナーを追加する
	 * @param node ノードモデル
	 */
	private void addPropertyChangeListeners(final TreeNode node) {

		// Only rows whose error node reaches a basic-info object are listened to. node must have a
		// model, which holds for root's children and their children but not for the root itself.
		final RouteCheckErrorModel.ErrorNodeModel model = node.getRouteProblem().getNode();
		if (model != null && model.getNode() != null && model.getNode().getBasicInfo() != null) {
			// The contain check keeps a single listener per basic-info object even when several
			// rows point at the same node.
			if (!this.observableRegistry.contain(model.getNode().getBasicInfo())) {
				this.observableRegistry.register(model.getNode().getBasicInfo(), new NodeNameChangeListener());
			}
		}
		if (node.getChildren() != null) {
			for (final TreeNode child : node.getChildren()) {
				this.addPropertyChangeListeners(child);
			}
		}
	}

	/**
	 * 指定した階層にあるノード数を返す
	 * 但し、０始まりなのでルート直下の子が階層０となる。
	 * @param depth 階層
	 * @return ノード数
	 */
	public int getNodeCount(final int depth) {
		// The root counts as depth -1, so depth 0 counts top-level rows and depth 1 counts child
		// rows. depth -1 returns 1 for the root itself, and anything lower returns 0.
		return this.getNodeCount(this.root, depth, -1);
	}

	/**
	 * Descends while the target depth is deeper than the current one and counts each node found
	 * exactly at that depth. For example, errors with one node and with three nodes give 2 at
	 * depth 0 and 3 at depth 1.
	 */
	private int getNodeCount(final TreeNode node, final int depth, final int nodeDepth) {
		int result = 0;
		if (depth == nodeDepth) {
			result++;
		} else if (depth > nodeDepth) {
			final List<TreeNode> children = node.getChildren();
			if (children != null) {
				for (final TreeNode child : children) {
					result += this.getNodeCount(child, depth, nodeDepth+1);
				}
			}
		}

		return result;
	}

	public void addPostSelectionChangedListener(final ISelectionChangedListener listener) {
		this.viewer.addPostSelectionChangedListener(listener);
	}

	public void addMouseListener(final MouseListener listener) {
		this.viewer.getTree().addMouseListener(listener);
	}

	public String getSelectionErrorMessage() {
		// Only the first selected row is read; with no selection the result is null.
		final TreeItem[] items = this.viewer.getTree().getSelection();
		if (items != null && items.length > 0) {
			final TreeNode node = (TreeNode)items[0].getData();
			final RouteProblemModel model = node.getRouteProblem();

			return this.FIELDS[0].getText(model);
		}
		return null;
	}

	/**
	 * A parent row yields the nodes of all its children, and a leaf row yields its own node. Rows
	 * without a node add nothing, so the list may be empty.
	 */
	public List<NodeModel> getSelectionErrorNodes() {
		final List<NodeModel> nodes = new ArrayList<>();
		final TreeItem[] items = this.viewer.getTree().getSelection();
		if (items != null && items.length > 0) {
			final TreeNode node = (TreeNode)items[0].getData();
			final List<TreeNode> children = node.getChildren();
			if (children != null && children.size() > 0) {
				for (final TreeNode child : children) {
					final RouteProblemModel model = child.getRouteProblem();
					if (model.getNode() != null) {
						nodes.add(model.getNode().getNode());
					}
				}
			} else {
				final RouteProblemModel model = node.getRouteProblem();
				if (model.getNode() != null) {
					nodes.add(model.getNode().getNode());
				}
			}
		}
		return nodes;
	}

	/**
	 * ルート配下のツリーを再描画する。
	 * トップのノードを比較し、展開状態を復元する。
	 */
	private void refresh() {
		try {
			// The tree is hidden while it is rebuilt and re-expanded, so intermediate states are
			// not drawn; finally makes it visible again even if refresh throws.
			this.viewer.getTree().setVisible(false);
			// Expansion is captured before refresh so that new row objects matching a formerly
			// expanded row by content can be expanded too. The viewer itself tracks expansion by
			// element equality, which TreeNode does not override.
			final Object[] expandedElements = this.viewer.getExpandedElements();
			this.viewer.refresh();

			if (expandedElements != null && expandedElements.length > 0) {
				final List<TreeNode> nodes = this.root.getChildren();
				if (nodes != null) {
					for (final TreeNode node : nodes) {
						//TreeNode#compareがNOT_EQUAL以外と判定した場合、
						//展開状態を維持する。
						final CompareResult contain = this.isContain(node, expandedElements);
						// A top-level row is expanded when it compares EQUAL or
						// EQUAL_BUT_CHANGE_CHILREN to any formerly expanded element, and collapsed
						// otherwise; child rows are not revisited.
						this.viewer.setExpandedState(node, (contain != CompareResult.NOT_EQUAL)? true : false);
					}
				}
			}
		} finally {
			this.viewer.getTree().setVisible(true);
		}
	}

	/**
	 * Returns the first EQUAL or EQUAL_BUT_CHANGE_CHILREN result from comparing node with each
	 * element, unwrapping a TreeItem to its TreeNode data. It returns NOT_EQUAL when nothing
	 * matches or the array is empty.
	 */
	private CompareResult isContain(final TreeNode node, final Object[] elements) {
		for (final Object element : elements) {
			TreeNode other = null;
			if (element instanceof TreeNode) {
				other = (TreeNode)element;
			} else if (element instanceof TreeItem) {
				other = (TreeNode)((TreeItem)element).getData();
			}
			if (other != null) {
				final CompareResult result = node.compare(other);
				if (result == CompareResult.EQUAL ||
					result == CompareResult.EQUAL_BUT_CHANGE_CHILREN) {
					//同じものと判定できた場合
					return result;
				}
			}
		}
		return CompareResult.NOT_EQUAL;
	}

	/**
	 * ツリーソーター
	 */
	private class TreeSorter extends ViewerSorter {

		private final int sortColumnIndex;
		private final int direction;

		/**
		 * コンストラクター
		 * @param columnIndex 選択された列インデックス
		 */
		public TreeSorter(final int columnIndex) {
			this.sortColumnIndex = columnIndex;
			this.direction = this.getSortDirection(this.sortColumnIndex);
			// Writing the column and direction to the Tree shows the header arrow, and lets the
			// next sorter read them.
			this.setSortItem(this.sortColumnIndex, this.direction);
		}

		/**
		 * 選択された列の次のソート方向を返す。
		 * @param columnIndex 選択された列インデックス
		 */
		private int getSortDirection(final int columnIndex) {
	        final Tree tree = RouteProblemTree.this.viewer.getTree();
	        final TreeColumn sortColumn = tree.getSortColumn();
	        final TreeColumn currentColumn = tree.getColumn(columnIndex);
	        int direction = tree.getSortDirection();

	        // A repeat click on the current sort column flips the direction; any other column
	        // starts ascending. For example, clicking column 2 twice gives UP then DOWN, and then
	        // clicking column 0 gives UP.
	        if (sortColumn == currentColumn) {
	            direction = (direction == SWT.UP) ? SWT.DOWN : SWT.UP;
	        } else {
	            direction = SWT.UP;
	        }

			return direction;
		}

		private void setSortItem(final int sortColumnIndex, final int direction) {
	        final Tree tree = RouteProblemTree.this.viewer.getTree();
	        final TreeColumn sortColumn = tree.getColumn(sortColumnIndex);
			tree.setSortColumn(sortColumn);
			tree.setSortDirection(direction);
		}

		/* (非 Javadoc)
		 * @see org.eclipse.jface.viewers.ViewerSorter#compare(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
		 */
		@Override
		public int compare(final Viewer viewer, final Object e1, final Object e2) {

			final TreeNode node1 = (TreeNode)e1;
			final TreeNode node2 = (TreeNode)e2;

			final String str1 = this.getSortData(this.sortColumnIndex, node1);
			final String str2 = this.getSortData(this.sortColumnIndex, node2);

			// Cell texts are ordered by String.compareTo and multiplied by -1 for SWT.DOWN.
			return str1.compareTo(str2) * ((SWT.UP == this.direction)? 1 : -1);
		}

		private String getSortData(final int columnIndex, final TreeNode node) {
			final RouteProblemModel model = node.getRouteProblem();

			final String result = RouteProblemTree.this.FIELDS[columnIndex].getText(model);

			// A missing text sorts as the empty string, so blank cells come first in ascending
			// order.
			return (result != null) ? result : "";
		}

	}

	/**
	 * ヘッダークリック選択リスナー
	 */
	private class HeaderSelectionListener extends SelectionAdapter {

		/* (非 Javadoc)
		 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
		 */
		@Override
		public void widgetSelected(final SelectionEvent event) {

			final TreeColumn currentColumn = (TreeColumn) event.getSource();
	        final Tree tree = RouteProblemTree.this.viewer.getTree();
	        // The header's position in the Tree maps back to FIELDS, because columns were created
	        // in that order.
	        final int columnIndex = tree.indexOf(currentColumn);

	        RouteProblemTree.this.sort(columnIndex);
		}
	}

	/**
	 * ツリーラベルプロバイダ
	 */
	private class TreeLabelProvider extends LabelProvider implements ITableLabelProvider {

		/* (非 Javadoc)
		 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
		 */
		@Override
		public Image getColumnImage(final Object element, final int columnIndex) {

			final TreeNode node = (TreeNode)element;
			final RouteProblemModel model = node.getRouteProblem();

			// Only MessageField returns an image, so only the first column shows an icon.
			return RouteProblemTree.this.FIELDS[columnIndex].getImage(model);
		}

		/* (非 Javadoc)
		 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
		 */
		@Override
		public String getColumnText(final Object element, final int columnIndex) {

			final TreeNode node = (TreeNode)element;
			final RouteProblemModel model = node.getRouteProblem();

			return RouteProblemTree.this.FIELDS[columnIndex].getText(model);
		}

	}

	/**
	 * ツリーコンテンツプロバイダ
	 */
	private class TreeContentProvider implements ITreeContentProvider {

		/* (非 Javadoc)
		 * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
		 */
		@Override
		public Object[] getChildren(final Object parentElement) {

			final TreeNode parent = (TreeNode)parentElement;
			if (parent.getChildren() != null) {
				final List<TreeNode> children = parent.getChildren();
				// Children are returned as a fresh array each time, so the viewer never holds the
				// live list.
				return children.toArray(new Object[children.size()]);
			}

			return null;
		}

		/* (非 Javadoc)
		 * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
		 */
		@Override
		public Object getParent(final Object element) {
			final TreeNode model = (TreeNode)element;
			return model.getParent();
		}

		/* (非 Javadoc)
		 * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
		 */
		@Override
		public boolean hasChildren(final Object element) {
			final TreeNode model = (TreeNode)element;
			if (model.getChildren() != null) {
				if (model.getChildren().size() > 0) {
					return true;
				} else {
					return false;
				}
			}
			return false;
		}

		/* (非 Javadoc)
		 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
		 */
		@Override
		public Object[] getElements(final Object inputElement) {

			// The input is the root TreeNode, so the top-level elements are its children.
			return this.getChildren(inputElement);
		}

		/* (非 Javadoc)
		 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
		 */
		@Override
		public void dispose() {

		}

		/* (非 Javadoc)
		 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
		 */
		@Override
		public void inputChanged(final Viewer viewer, final Object oldInput, final Object newInput) {

		}

	}

	/**
	 * ツリーノードクラス
	 */
	private class TreeNode {

		/** 自身のルート問題モデル */
		private final RouteProblemModel model;

		/** 子供問題モデル */
		private final List<TreeNode> children;

		/** 親問題モデル */
		private TreeNode parent;

		/**
		 * コンストラクタ
		 * @param model ルート問題モデル
		 */
		public TreeNode(final RouteProblemModel model) {

			// children is final and always a new list, so getChildren never returns null.
			this.model = model;
			this.children = new ArrayList<>();
		}

		/**
		 * コンストラクタ
		 */
		public TreeNode() {
			// This model-less form is used for roots, both the live root and the detached one
			// built by set.
			this(null);
		}

		public RouteProblemModel getRouteProblem() {
			return this.model;
		}

		/**
		 * @return parent
		 */
		public TreeNode getParent() {
			return this.parent;
		}

		/**
		 * @param parent セットする parent
		 */
		public void setParent(final TreeNode parent) {
			this.parent = parent;
		}

		/**
		 * 子問題モデルを追加します。
		 * @param child 子問題モデル
		 */
		public void addChild(final TreeNode child) {
			this.children.add(child);
		}

		public void removeChild(final TreeNode child) {
			// List.remove matches by equals, which TreeNode does not override, so the exact
			// instance must be passed.
			this.children.remove(child);
		}


		/**
		 * @return children
		 */
		public List<TreeNode> getChildren() {
			return this.children;
		}

		/**
		 * Models decide first; children are weighed only when both sides have some. Every matching
		 * pair of children adds to hit, and EQUAL needs equal child counts with hit equal to that
		 * count. For example, 3 children against 3 give EQUAL with 3 hits,
		 * EQUAL_BUT_CHANGE_CHILREN with 2 hits, and NOT_EQUAL with 0 hits.
		 */
		public CompareResult compare(final Object obj) {
			if (obj == null) {
				return CompareResult.NOT_EQUAL;
			}

			if (this.getClass() != obj.getClass()) {
				return CompareResult.NOT_EQUAL;
			}

			final TreeNode other = (TreeNode) obj;

			if (this.model == null) {
				if (other.model != null) {
					return CompareResult.NOT_EQUAL;
				}
			} else if (!this.model.compare(other.model)) {
				return CompareResult.NOT_EQUAL;
			}

			if (this.children == null) {
				if (other.children != null) {
					return CompareResult.NOT_EQUAL;
				}
			} else {
				if (other.children == null) {
					return CompareResult.NOT_EQUAL;
				}

				if (this.children.size() > 0 && other.children.size() > 0) {
					int hit = 0;
					for (final TreeNode child : this.children) {
						for (final TreeNode otherChild : other.children) {
							if (child.compare(otherChild) == CompareResult.EQUAL) {
								hit++;
							}
						}
					}

					if (hit == 0) {
						//子供の比較が１つも一致しなかった場合
						//違うものと判定する
						return CompareResult.NOT_EQUAL;

					} else if (this.children.size() == other.children.size() && other.children.size() == hit) {
						//子供を含めて等しい場合、
						return CompareResult.EQUAL;

					} else {
						//子供の一部のみが一致した場合、
						return CompareResult.EQUAL_BUT_CHANGE_CHILREN;
					}
				}
			}

			//どちらかに子供がいない場合は
			//比較は等しいと判断する
			return CompareResult.EQUAL;
		}


	}

	/**
	 * ルート問題モデル
	 */
	private class RouteProblemModel {

		/** エラーメッセージ */
		private String message;

		/** ノード */
		private ErrorNodeModel node;

		/**
		 * @return node
		 */
		public ErrorNodeModel getNode() {
			return this.node;
		}

		/**
		 * @param node セットする node
		 */
		public void setNode(final ErrorNodeModel node) {
			this.node = node;
		}

		/**
		 * @return message
		 */
		public String getMessage() {
			return this.message;
		}

		/**
		 * @param message セットする message
		 */
		public void setMessage(final String message) {
			this.message = message;
		}

		/**
		 * Two models match when their messages are equal (two nulls count as equal) and either
		 * both lack a node or both have one whose underlying node ids are equal under !=.
		 */
		private boolean compare(final Object obj) {
			if (obj == null) {
				return false;
			}

			if (this.getClass() != obj.getClass()) {
				return false;
			}

			final RouteProblemModel other = (RouteProblemModel) obj;

			if (this.message == null) {
				if (other.message != null) {
					return false;
				}
			} else if (!this.message.equals(other.message)) {
				return false;
			}

			if (this.node == null) {
				if (other.node != null) {
					return false;
				}
			} else if (other.node == null) {
				return false;
			} else if (this.node.getNode().getId() != other.node.getNode().getId()) {
				return false;
			}

			return true;
		}

	}

	/**
	 * フィールドインターフェース
	 */
	private interface IField {

		/**
		 * 列ヘッダーテキストを返します。
		 * @return 列ヘッダーテキスト
		 */
		public abstract String getColumnHeaderText();

		/**
		 * 問題モデルからイメージを取得します。
		 * @param model 問題モデル
		 * @return イメージ
		 */
		public abstract Image getImage(final RouteProblemModel model);

		/**
		 * 問題モデルから文字列を取得します。
		 * @param model 問題モデル
		 * @return 文字列
		 */
		public abstract String getText(final RouteProblemModel model);

		/**
		 * 列幅を取得します。
		 * @return 列幅
		 */
		public abstract int getColumnWidth();

	}

	/**
	 * 問題フィールド
	 */
	private class MessageField implements IField {

		/** イメージレジストリ */
		private final ImageRegistry imageRegistry = new ImageRegistry();

		/**
		 * イメージレジストリを返します。
		 * @return イメージレジストリ
		 */
		private ImageRegistry getImageRegistry() {
			// The icon is loaded on first use for the current display and cached under one key, so
			// each MessageField creates at most one image.
			if (this.imageRegistry.get("problem") == null) {
				this.imageRegistry.put("problem", new Image(Display.getCurrent(), this.getClass().getResourceAsStream("/icons/error_tsk.gif")));
			}

			return this.imageRegistry;
		}

		/*(非 Javadoc)
		 * @see jp.co.eldeto.system.bpw.designer.client.ui.views.RouteProblemTree.IField#getColumnHeaderText()
		 */
		@Override
		public String getColumnHeaderText() {

			return Messages.getString("RouteProblemTree.column.message");
		}

		/*(非 Javadoc)
		 * @see jp.co.eldeto.system.bpw.designer.client.ui.views.RouteProblemTree.IField#getColumnWidth()
		 */
		@Override
		public int getColumnWidth() {

			// The column widths are passed to TreeColumn.setWidth in pixels.
			return 300;
		}

		/*(非 Javadoc)
		 * @see jp.co.eldeto.system.bpw.designer.client.ui.views.RouteProblemTree.IField#getImage(jp.co.eldeto.system.bpw.designer.client.ui.views.RouteProblemTree.RouteProblemModel)
		 */
		@Override
		public Image getImage(final RouteProblemModel model) {

			return this.getImageRegistry().get("problem");
		}

		/*(非 Javadoc)
		 * @see jp.co.eldeto.system.bpw.designer.client.ui.views.RouteProblemTree.IField#getText(jp.co.eldeto.system.bpw.designer.client.ui.views.RouteProblemTree.RouteProblemModel)
		 */
		@Override
		public String getText(final RouteProblemModel model) {
			if (model.getMessage() != null) {
				return model.getMessage();
			}
			return null;
		}

	}

	/**
	 * ノード名フィールド
	 */
	private class NodeNameField implements IField {

		/*(非 Javadoc)
		 * @see jp.co.eldeto.system.bpw.designer.client.ui.views.RouteProblemTree.IField#getColumnHeaderText()
		 */
		@Override
		public String getColumnHeaderText() {

			return Messages.getString("RouteProblemTree.column.nodeName");
		}

		/*(非 Javadoc)
		 * @see jp.co.eldeto.system.bpw.designer.client.ui.views.RouteProblemTree.IField#getColumnWidth()
		 */
		@Override
		public int getColumnWidth() {

			return 200;
		}

		/*(非 Javadoc)
		 * @see jp.co.eldeto.system.bpw.designer.client.ui.views.RouteProblemTree.IField#getImage(jp.co.eldeto.system.bpw.designer.client.ui.views.RouteProblemTree.RouteProblemModel)
		 */
		@Override
		public Image getImage(final RouteProblemModel model) {

			return null;
		}

		/*(非 Javadoc)
		 * @see jp.co.eldeto.system.bpw.designer.client.ui.views.RouteProblemTree.IField#getText(jp.co.eldeto.system.bpw.designer.client.ui.views.RouteProblemTree.RouteProblemModel)
		 */
		@Override
		public String getText(final RouteProblemModel model) {
			if (model.getNode() != null) {
				// Rows without an error node, such as the parent of a multi-node error, get no
				// name.
				return model.getNode().getNodeName();
			}
			return null;
		}

	}

	/**
	 * ノード種別フィールド
	 */
	private class NodeTypeField implements IField {

		/*(非 Javadoc)
		 * @see jp.co.eldeto.system.bpw.designer.client.ui.views.RouteProblemTree.IField#getColumnHeaderText()
		 */
		@Override
		public String getColumnHeaderText() {

			return Messages.getString("RouteProblemTree.column.nodeType");
		}

		/*(非 Javadoc)
		 * @see jp.co.eldeto.system.bpw.designer.client.ui.views.RouteProblemTree.IField#getColumnWidth()
		 */
		@Override
		public int getColumnWidth() {

			return 150;
		}

		/*(非 Javadoc)
		 * @see jp.co.eldeto.system.bpw.designer.client.ui.views.RouteProblemTree.IField#getImage(jp.co.eldeto.system.bpw.designer.client.ui.views.RouteProblemTree.RouteProblemModel)
		 */
		@Override
		public Image getImage(final RouteProblemModel model) {

			return null;
		}

		/*(非 Javadoc)
		 * @see jp.co.eldeto.system.bpw.designer.client.ui.views.RouteProblemTree.IField#getText(jp.co.eldeto.system.bpw.designer.client.ui.views.RouteProblemTree.RouteProblemModel)
		 */
		@Override
		public String getText(final RouteProblemModel model) {
			if (model.getNode() != null) {
				// Rows without an error node get no type, as in the name column.
				return model.getNode().getNodeType();
			}
			return null;
		}

	}

	/**
	 * ノード名変更通知リスナー
	 */
	private class NodeNameChangeListener implements PropertyChangeListener {

		/* (非 Javadoc)
		 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
		 */
		@Override
		public void propertyChange(final PropertyChangeEvent event) {
			// The event can arrive on any thread; the refresh is moved to the UI thread, and any
			// property other than nodeName is ignored, as is one that runs after the tree is disposed.
			Display.getDefault().asyncExec(new Runnable(){
				@Override
				public void run() {
					final String propertyName = event.getPropertyName();
					if ("nodeName".equals(propertyName) && !RouteProblemTree.this.isDisposed()) {
						// refresh asks for every label again, so the name cells show whatever the
						// error node models now return.
						RouteProblemTree.this.refresh();
					}
				}
			});
		}
	}

}
