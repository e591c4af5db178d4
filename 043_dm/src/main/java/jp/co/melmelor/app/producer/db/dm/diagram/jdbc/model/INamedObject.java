package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model;

/**
 * 名前と子オブジェクトを持つオブジェクト
 */
public interface INamedObject {

    /**
     * 親オブジェクトの子オブジェクトの追加
     *
     * @param index 指定インデックス位置
     * @param child 挿入する子オブジェクト
     */
    void addChild(int index, INamedObject child);

    /**
     * 指定されたオブジェクトの子オブジェクトの取得
     *
     * @param index 指定インデックス位置
     * @return 子オブジェクト
     */
    INamedObject getChildAt(int index);

    /**
     * 親オブジェクトの子オブジェクトの個数の取得
     *
     * @return 子オブジェクトの個数
     */
    int getChildCount();

    /**
     * 指定オブジェクトの名前を取得します。
     *
     * @return 名前
     */
    String getName();

    /**
     * このオブジェクトの親オブジェクトを取得します。
     *
     * @return 親オブジェクト
     */
    INamedObject getParent();

    /**
     * このオブジェクト内の指定の子オブジェクトのインデックス値を返します。
     *
     * @param child 子オブジェクト
     * @return 指定された子オブジェクトのインデックス値、なければ -1
     */
    int indexOf(INamedObject child);

    /**
     * 子オブジェクトの削除
     *
     * @param child 削除する子オブジェクト
     * @return 削除成功時は <code>true</code>
     */
    boolean removeChild(INamedObject child);

}
