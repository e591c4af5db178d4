/*
 * Turns a flat GroupModel list into a tree under an unlabeled root TreeNode. Groups with no parent
 * code become top-level nodes, and each node recursively gathers the groups whose parent code
 * equals its own group code. setInput installs the built root, or clears the tree for a null or
 * empty list. getSelections maps selected items back to models, and getDisplayText labels every
 * node with its group name.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.user;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.AbstractTree;
import jp.co.eldeto.system.rcp.search.model.GroupKey;
import jp.co.eldeto.system.rcp.search.model.GroupModel;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TreeItem;

/**
 * グループツリー
 *
 */
class GroupTree extends AbstractTree {

	/** グループ種別 */
	private GroupKey groupType;
	
	/**
	 * コンストラクタ
	 * 
	 * @param parent 親
	 * @param style スタイル
	 */
	public GroupTree(Composite parent, int style) {
		super(parent, style);
	}

	/**
	 * 入力を設定します。
	 * @param groups グループ情報
	 * @param groupType グループ種別
	 */
	public void setInput(List<GroupModel> groups, GroupKey groupType) {
		
		// A null or empty list clears the tree instead of installing an empty root.
		if(groups != null && groups.size() > 0 ) {
			TreeNode root = createGroupTreeRoot(groups, groupType);
			
			treeViewer.setInput(root);
		} else {
			clear();
		}
		
		// Recorded even when the tree was cleared, so getGroupType reflects the last call.
		this.groupType = groupType;
	}
	
	/**
	 * グループツリーのルートノードを作成します。
	 * @param groups グループ情報
	 * @param groupType グループ種別
	 */
	private TreeNode createGroupTreeRoot(List<GroupModel> groups, GroupKey groupType) {
		
		TreeNode root = new TreeNode();
		
		if(groups != null) {
			hierarchized(root, groups);
		}
		return root;
		
		

	}
	
	/**
	 * 階層化処理を行います。
	 * @param parent
	 * @param groups
	 */
	private void hierarchized(TreeNode parent, List<GroupModel> groups) {
		// Each call scans the whole list for children of parent. For example, A (no parent code),
		// B (parent code A's code) and C (parent code B's code) yield root → A → B → C. A group
		// whose parent code matches no reached group is left out.
		if(groups != null) {
			GroupModel parentModel = (GroupModel)parent.getModel();
			
			for(GroupModel group : groups) {
				
				// The root carries no model, so at this level only groups without a parent code
				// are attached.
				if(parentModel == null) {
					if(group.getParentGroupCode() == null) {
						TreeNode node = new TreeNode(group);
						
						parent.addChild(node);
						
						hierarchized(node, groups);
					}
				} else {
					if(group.getParentGroupCode() == null) continue;
					
					String parentCode = parentModel.getGroupCode();
					
					if(parentCode.equals(group.getParentGroupCode())) {
						TreeNode node = new TreeNode(group);
						
						parent.addChild(node);
						node.setParent(parent);
						
						hierarchized(node, groups);
					} 
						
				}
			}
		}
	}
	

	/**
	 * 設定されているグループタイプを返します。
	 * @return groupType 設定されているグループタイプ
	 */
	public GroupKey getGroupType() {
		return groupType;
	}
	
	/**
	 * 選択されたグループを取得します。
	 * @return 選択されたグループリスト
	 */
	public List<GroupModel> getSelections() {
		List<GroupModel> selectionList = new ArrayList<GroupModel>();
		
		TreeItem[] selections = tree.getSelection();
		
		if(selections != null) {
			for(TreeItem selection : selections) {
				// Each tree item's data is a TreeNode wrapping a GroupModel; the result is an
				// empty list when nothing is selected.
				TreeNode node = (TreeNode)selection.getData();
				GroupModel group = (GroupModel)node.getModel();
				selectionList.add(group);
			}
			return selectionList;
		}
		return selectionList;
		
	}
	
	/**
	 * 表示テキストを返します。
	 */
	@Override
	protected String getDisplayText(Object model) {
		if(model != null) {
			GroupModel groupModel = (GroupModel)model;
			return groupModel.getGroupName();
		}
		
		return null;
	}
	
	
	

}
