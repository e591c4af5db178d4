package jp.co.eldeto.foundation.page;

import java.io.Serializable;
import java.util.Comparator;

/**
 * ツリーのノード名比較用コンポレータ（昇順）
 * 
 */
public class NodeNameComparator implements Comparator, Serializable {

    /**
     * 
     * @param o1
     *            比較対象1。
     * @param o2
     *            比較対象2。ただし、Objectの実体が TreeNode の実装クラスである必要がある。
     * @return 比較Objectの順序。
     * @exception ClassCastException
     *                オブジェクトの実体がjp.co.eldeto.foundation.page.TreeNodeの実装クラスではない場合発生する。
     */
    public int compare(Object o1, Object o2) {
        // Both arguments must be TreeNode, otherwise ClassCastException.
        TreeNode node1 = (TreeNode) o1;
        TreeNode node2 = (TreeNode) o2;

        String nodeName1 = node1.getName();
        String nodeName2 = node2.getName();

        // Null names sort before any non-null name.
        if (nodeName1 == null) {
            if (nodeName2 == null) {
                if (o1.equals(o2)) {
                    return 0;
                } else {// 同じ名前だけど実体は違う場合
                    // Distinct nodes with equal names never compare as 0, so a TreeSet keeps both;
                    // they are ordered by identity hash code, so compare(a,b) and compare(b,a)
                    // give opposite signs.
                    int h1 = System.identityHashCode(o1);
                    int h2 = System.identityHashCode(o2);
                    return (h1 < h2) ? -1 : 1;
                }
            } else {
                return -1;
            }
        } else {
            if (nodeName2 == null) {
                return 1;
            } else {
                int comp = nodeName1.compareTo(nodeName2);
                if (comp > 0) {
                    return 1;
                } else if (comp < 0) {
                    return -1;
                } else {// compareTo = 0の場合
                    // 0 only when equals holds, so sets sorted by this comparator drop only equal
                    // nodes.
                    if (o1.equals(o2)) {
                        return 0;
                    } else {// 同じ名前だけど実体は違う場合
                        int h1 = System.identityHashCode(o1);
                        int h2 = System.identityHashCode(o2);
                        return (h1 < h2) ? -1 : 1;
                    }
                }
            }
        }
    }
}
