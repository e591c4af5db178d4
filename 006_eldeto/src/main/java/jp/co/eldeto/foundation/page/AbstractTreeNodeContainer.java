package jp.co.eldeto.foundation.page;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * ツリーのノードを保持する抽象クラス
 * 
 */
public abstract class AbstractTreeNodeContainer implements TreeNodeContainer {

    /**
     * 子ノードコレクション
     */
    private Collection children = null;

    /**
     * コンストラクタ
     */
    public AbstractTreeNodeContainer() {
        // Without a comparator, children keep insertion order and may hold duplicates.
        children = new ArrayList();
    }

    /**
     * コンストラクタ
     * 
     * @param comparator 
     *            子ノードコレクションのソート用コンパレータ。
     */
    public AbstractTreeNodeContainer(Comparator comparator) {
        if(comparator == null) {
            children = new ArrayList();
        } else {
            // With a comparator, children form a TreeSet: an element the comparator ranks equal to
            // an existing one is silently dropped, and contains/remove go by the comparator, not
            // equals.
            children = new TreeSet(comparator);
        }
    }

    /**
     * このノードの子として、 TreeNode を追加します。
     * 
     * @param obj
     *            このノードの子として指定の 'TreeNode' を追加する。
     * @throws NullPointerException
     *             obj が null の場合 例外を発生する。
     */
    public void addChildNode(TreeNode obj) throws NullPointerException {
        if (obj == null) {
            throw new NullPointerException("Node is null!");
        }

        // The return value of add is ignored, so a child rejected by a TreeSet as a duplicate
        // gives no signal to the caller.
        children.add(obj);
    }

    /**
     * このノードの子として、 TreeBranch を追加します。
     * 
     * @param obj
     *            このノードの子として指定の 'TreeBranch' を追加する。
     * @throws NullPointerException
     *             obj が null の場合 例外を発生する。
     */
    public void addChildBranch(TreeBranch obj) throws NullPointerException {
        if (obj == null) {
            throw new NullPointerException("Branch is null!");
        }

        children.add(obj);
    }

    /**
     * このノードの子として、 TreeLeaf を追加します。
     * 
     * @param obj
     *            このノードの子として指定の 'TreeLeaf' を追加する。
     * @exception NullPointerException
     *                obj が null の場合 例外を発生する。
     */
    public void addChildLeaf(TreeLeaf obj) {
        if (obj == null) {
            throw new NullPointerException("Leaf is null!");
        }

        children.add(obj);
    }

    /**
     * 指定のノードが子ノードに含まれる場合、 true を返し、ない場合、 false を返します。
     * 
     * @param obj
     *            検索対象となるオブジェクト。
     * @return このノードが指定の 'TreeNode' を含む場合、 true 。
     */
    public boolean hasChildNode(TreeNode obj) {
        return children.contains(obj);
    }

    /**
     * 指定のノードを子ノードから削除します。
     * 
     * @param obj
     *            除去するオブジェクト。
     * @return 指定のノードが含まれていた場合 true 。
     */
    public boolean removeChildNode(TreeNode obj) {
        return children.remove(obj);
    }

    /**
     * 全ての子ノードを除去します。
     * 
     */
    public void removeChildNodes() {
        // Equivalent to clearing the collection; the collection object itself is kept.
        children.removeAll(children);
    }

    /**
     * 指定のコンパレーターでソートを行います。
     * 
     * @param comp
     *            ソートに用いられる Comparator。
     */
    public void sort(Comparator comp) throws NullPointerException{
        if(comp == null) {
            throw new NullPointerException("Comparator is null!");
        }
        // Re-sorting copies into a new TreeSet, so children the new comparator ranks equal
        // collapse into one, and the container stays sorted by comp for later adds.
        Collection temp = new TreeSet(comp);
        Iterator ite = children.iterator();
        while (ite.hasNext()) {
            temp.add(ite.next());
        }
        // The collection is replaced, so any collection obtained earlier from getChildNodes no
        // longer reflects this node.
        children = temp;
    }

    /**
     * 指定のコンパレーターで子孫のソートを行います。
     * 
     * @param comp
     *            ソートに用いられる Comparator。
     */
    public void sortAll(Comparator comp) throws NullPointerException{

        // このノードの子をソート
        sort(comp);

        // 子のブランチも再帰的にソート
        Iterator ite = children.iterator();
        // Runs after sort, so it walks the new collection; only TreeBranch children recurse,
        // leaves and other nodes are left as they are.
        while (ite.hasNext()) {
            Object tempObject = ite.next();
            if (tempObject instanceof TreeBranch) {
                TreeBranch branch = (TreeBranch)tempObject;
                branch.sortAll(comp);
            }
        }
    }

    /**
     * このノードの子ノードコレクションを返します。
     * 
     * @return 子ノードコレクション (TreeNode のコレクション)。
     */
    public Collection getChildNodes() {
        // Returns the live internal collection, not a copy; changes through it bypass the null
        // checks of the add methods.
        return children;
    }

    /**
     * このノードに子ノードがあるかを示す値を返します。
     * 
     * @return 子ノードがあるかを表す真理値。
     */
    public boolean hasChildNodes() {
        if (isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * このノードが空かを示す値を返します。
     * 
     * @return 空かを表す真理値。
     */
    public boolean isEmpty() {
        return children.isEmpty();
    }

    /**
     * このノードに登録された枝の数を返します。
     * 
     * @return 枝の数。
     */
    public int size() {
        return children.size();
    }
}
