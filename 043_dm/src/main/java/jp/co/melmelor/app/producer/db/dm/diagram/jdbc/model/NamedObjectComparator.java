package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model;

import java.util.Comparator;

/**
 * <p>
 * 名前付きオブジェクトを名称で比較するクラス
 * </p>
 *
 */
public class NamedObjectComparator implements Comparator {

    /**
     * 2つのINamedObjectを名称で比較する。
     *
     * @param o1
     * @param o2
     * @return 名称の比較結果
     */
    public int compare(Object o1, Object o2) {
        // Both arguments must be INamedObject with non-null names, or the cast or compareTo
        // throws; the ordering is case-sensitive.
        INamedObject named1 = (INamedObject) o1;
        INamedObject named2 = (INamedObject) o2;
        return named1.getName().compareTo(named2.getName());
    }

}
