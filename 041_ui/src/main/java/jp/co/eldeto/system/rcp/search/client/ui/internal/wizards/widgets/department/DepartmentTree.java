/*
 * Shows departments as a hierarchy built from a flat list. Each department is keyed by its company
 * code and department code. It is attached under the department whose key is its own
 * parentDepartmentCd with the same company code, so a parent is found only within one company.
 * Departments whose parent is not in the list are placed under an invisible root node, which is
 * passed to the viewer as input. An empty or null list clears the tree instead. Selection and
 * display text unwrap the DepartmentModel held in each TreeNode.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.department;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.AbstractTree;
import jp.co.eldeto.system.rcp.search.model.DepartmentModel;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TreeItem;

/**
 * 部署選択をツリーで表示するためのウィジェットです。
 */
class DepartmentTree extends AbstractTree {

    /**
     * 引数付きのコンストラクタ
     * @param parent 親のコンポジット
     * @param style このウィジェットのスタイル
     */
    public DepartmentTree(Composite parent, int style) {
        super(parent, style);
    }

    /**
     * 部署の一覧を表示します。
     * @param groups 表示する部署一覧
     */
    public void setInput(List<DepartmentModel> groups) {
        // Both null and an empty list take the clear() path, so no root is built for them.
        if (groups != null && groups.size() > 0) {
            TreeNode root = createGroupTreeRoot(groups);
            treeViewer.setInput(root);
        } else {
            clear();
        }
    }

    /**
     * 部署ツリー情報を生成します。
     * @param departments 部署リスト
     */
    private TreeNode createGroupTreeRoot(List<DepartmentModel> departments) {
        TreeNode rootNode = new TreeNode();
        // 部署→ノード変換用のマップ
        Map<DepartmentKey, TreeNode> nodes = new HashMap<DepartmentKey, TreeNode>();

        // マップの組み立て
        for (DepartmentModel department : departments) {
            // When two departments share a company and department code, the later one replaces the
            // earlier one in the map, and only the later one appears in the tree.
            DepartmentKey key = new DepartmentKey(department.getDepartmentCd(), department.getCompanyCd());
            TreeNode node = new TreeNode(department);
            nodes.put(key, node);
        }

        // ツリーの組み立て
        TreeNode parentNode;
        // This loop goes through the HashMap, so the order of siblings follows hash order, not the
        // order of the input list.
        for (Map.Entry<DepartmentKey, TreeNode> entry : nodes.entrySet()) {
            TreeNode node = entry.getValue();
            DepartmentModel department = (DepartmentModel) node.getModel();

            // 親へ接続
            DepartmentKey parentKey = new DepartmentKey(department.getParentDepartmentCd(), department.getCompanyCd());
            // 親が存在しないか、親が無い場合、ノードの親はルートにする
            if (!nodes.containsKey(parentKey)) {
                // Example: in one company, department "10" has a null parent code and department
                // "20" has parent "10". The key (null, company) is absent, so "10" goes under the
                // root; the key ("10", company) is found, so "20" goes under "10".
                parentNode = rootNode;
            } else {
                parentNode = nodes.get(parentKey);
                // setParent is called only when a department parent is found; nodes added to the
                // root are linked as children without a parent set on them.
                node.setParent(parentNode);
            }
            parentNode.addChild(node);
        }

        return rootNode;
    }

    /**
     * マップ用に使用するキー・クラスです。
     */
    private static class DepartmentKey {
        private final String departmentCd;
        private final String companyCd;

        public DepartmentKey(String departmentCd, String companyCd) {
            this.departmentCd = departmentCd;
            this.companyCd = companyCd;
        }

        @Override
        public int hashCode() {
            // hashCode and equals both use companyCd and departmentCd, and they treat two nulls as
            // equal. So a null parentDepartmentCd matches a department whose own code is null in
            // the same company.
            final int prime = 31;
            int result = 1;
            result = prime * result + ((companyCd == null) ? 0 : companyCd.hashCode());
            result = prime * result + ((departmentCd == null) ? 0 : departmentCd.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null) return false;
            if (getClass() != obj.getClass()) return false;
            DepartmentKey other = (DepartmentKey) obj;
            if (companyCd == null) {
                if (other.companyCd != null) return false;
            } else if (!companyCd.equals(other.companyCd)) return false;
            if (departmentCd == null) {
                if (other.departmentCd != null) return false;
            } else if (!departmentCd.equals(other.departmentCd)) return false;
            return true;
        }
    }

    /**
     * 選択された行の部署リストを返します。
     * @return 選択された部署リスト
     */
    public List<DepartmentModel> getSelections() {
        List<DepartmentModel> selectionList = new ArrayList<DepartmentModel>();

        // Each TreeItem's data is the TreeNode the viewer built from the input, so the model is
        // taken from the node, in selection order.
        TreeItem[] selections = this.tree.getSelection();
        if (selections != null) {
            // 選択されたアイテムをセット
            for (TreeItem selection : selections) {
                AbstractTree.TreeNode node = (AbstractTree.TreeNode) selection.getData();
                DepartmentModel group = (DepartmentModel) node.getModel();
                selectionList.add(group);
            }
        } else {
            return selectionList;
        }
        return selectionList;
    }

    /**
     * 表示するテキストを取得します。
     * @param model 表示対象のモデル
     * @return 表示されるテキスト
     */
    @Override
    protected String getDisplayText(Object model) {
        // A null model gives null text; otherwise the node is labelled with the department name.
        if (model != null) {
            DepartmentModel publicGroup = (DepartmentModel) model;

            return publicGroup.getDepartmentName();
        } else {
            return null;
        }
    }
}
