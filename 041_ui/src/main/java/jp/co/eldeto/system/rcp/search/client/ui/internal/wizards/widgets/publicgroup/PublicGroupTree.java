/*
 * Shows public groups as a tree in which each group sits under its parent group within the same
 * group set. setInput turns a flat list into TreeNode objects in two passes. The first pass
 * indexes every group by group code and group set code. The second pass links each node to the
 * node with its parent code and the same set code, or to an unlabelled root when no such node
 * exists. The root goes to the tree viewer, and getSelections and getDisplayText read
 * PublicGroupModel back from the nodes.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.publicgroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.AbstractTree;
import jp.co.eldeto.system.rcp.search.model.PublicGroupModel;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TreeItem;

/**
 * 公開グループツリーウィジェットクラス<br>
 * グループ－グループ
 */
class PublicGroupTree extends AbstractTree {

	/**
	 * コンストラクタ
	 *
	 * @param parent
	 * @param style
	 */
	public PublicGroupTree(Composite parent, int style) {
		super(parent, style);
	}

	/**
	 * ツリーに公開グループリストをセットする。
	 *
	 * @param groups 公開グループリスト
	 */
	public void setInput(List<PublicGroupModel> groups) {
		// A null or empty list clears the tree instead of setting an empty root.
		if (groups != null && !groups.isEmpty()) {
			TreeNode root = createGroupTreeRoot(groups);
			treeViewer.setInput(root);
		} else {
			clear();
		}
	}

	/**
	 * ツリーのルートノードを生成する。
	 *
	 * @param publicGroups 公開グループ
	 * @return ルートノード
	 */
	private TreeNode createGroupTreeRoot(List<PublicGroupModel> publicGroups) {

		//ルートノード生成
		TreeNode rootNode = new TreeNode();

		//キーをグループコード・グループセットコードとした、グループツリーノードマップを作成
		Map<PublicGroupKey, TreeNode> nodes = new HashMap<PublicGroupKey, TreeNode>();

		//ノード生成
		for(PublicGroupModel publicGroup : publicGroups) {
			PublicGroupKey key =
				new PublicGroupKey(
						publicGroup.getPublicGroupCd(), publicGroup.getPublicGroupSetCd());
			TreeNode node = new TreeNode(publicGroup);
			// Two groups with the same code and set code share a key, so the later one replaces
			// the earlier one and only the later one appears in the tree.
			nodes.put(key, node);
		}

		//ノード間の親子関係をセット
		for (Map.Entry<PublicGroupKey, TreeNode> entry : nodes.entrySet()) {
			TreeNode      node        = entry.getValue();
			PublicGroupModel publicGroup = (PublicGroupModel) node.getModel();
			// The parent is looked up only within the same set. Example: A(code 1, set S), B(code
			// 2, set S, parent 1) and C(code 3, set T, parent 1) put B under A, while C goes to
			// the root because no key (1, T) exists.
			PublicGroupKey   parentKey   =
				new PublicGroupKey(
						publicGroup.getParentPublicGroupCd(), publicGroup.getPublicGroupSetCd());

			TreeNode parentNode;

			if (nodes.containsKey(parentKey)) {
				//親ノードが存在すれば、設定をセット
				parentNode = nodes.get(parentKey);
				node.setParent(parentNode);
			} else {
				//親ノードが存在しなければ、ルートノードをセット
				parentNode = rootNode;
			}

			//親ノードに子ノードをセット
			parentNode.addChild(node);
		}

		return rootNode;
	}

	/**
	 * グループツリーナビゲータ内で、公開グループ情報を一意に識別するためのキー。<br>
	 * 公開グループ情報のグループコード、グループセットコードのそれぞれが識別のためのフィールドとなる。
	 */
	private static class PublicGroupKey {
		/**
		 * Either code may be null; equals and hashCode treat null as equal only to another null.
		 */
		private final String publicGroupCd;
		private final String publicGroupSetCd;

		/**
		 * コンストラクタ
		 *
		 * @param publicGroupCd
		 * @param publicGroupSetCd
		 */
		public PublicGroupKey(String publicGroupCd, String publicGroupSetCd) {
			this.publicGroupCd    = publicGroupCd;
			this.publicGroupSetCd = publicGroupSetCd;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			// Standard 31-based combination: with both codes null the hash is 31 * (31 * 1 + 0) +
			// 0 = 961.
			result = prime
				   * result + ((publicGroupCd == null) ? 0 : publicGroupCd.hashCode());
			result = prime
				   * result + ((publicGroupSetCd == null)	? 0 : publicGroupSetCd.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			// Because the check uses getClass rather than instanceof, an instance of a subclass
			// never equals a PublicGroupKey.
			if (getClass() != obj.getClass())
				return false;
			final PublicGroupKey other = (PublicGroupKey) obj;
			if (publicGroupCd == null) {
				if (other.publicGroupCd != null)
					return false;
			} else if (!publicGroupCd.equals(other.publicGroupCd))
				return false;
			if (publicGroupSetCd == null) {
				if (other.publicGroupSetCd != null)
					return false;
			} else if (!publicGroupSetCd.equals(other.publicGroupSetCd))
				return false;
			return true;
		}
	}

	/**
	 * 選択されているグループリストをすべて取得する。
	 *
	 * @return 選択されているグループリスト
	 */
	public List<PublicGroupModel> getSelections() {
		List<PublicGroupModel> selectionList = new ArrayList<PublicGroupModel>();

		TreeItem[] selections = tree.getSelection();

		if(selections != null) {
			for(TreeItem selection :  selections) {
				// Each tree item's data is a TreeNode, so the model is read through the node; the
				// list is empty when nothing is selected.
				TreeNode node = (TreeNode) selection.getData();
				PublicGroupModel group = (PublicGroupModel) node.getModel();
				selectionList.add(group);
			}
		} else {
			return selectionList;
		}

		return selectionList;
	}

	@Override
	protected String getDisplayText(Object model) {
		if(model != null) {
			// Labels show only the group name, and a null model yields null.
			PublicGroupModel publicGroup = (PublicGroupModel) model;
			return publicGroup.getPublicGroupName();
		}
		return null;
	}
}
