package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model;

/**
 * 子オブジェクトの並べ替えが可能な型を表します。
 */
public interface IChildrenSortable {

    /**
     * 子オブジェクトを指定された順序に並べ替え、その結果の配列を返します。
     *
     * @param desiredOrder 希望する順序の子オブジェクトの配列
     * @return 並べ替えが実施済みの子オブジェクトの配列
     */
    INamedObject[] reorderChildren(INamedObject[] desiredOrder);
}
