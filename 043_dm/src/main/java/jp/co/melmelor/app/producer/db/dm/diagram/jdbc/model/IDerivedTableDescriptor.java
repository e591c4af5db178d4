package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model;

/**
 * ビュー・テーブルの{@link ITableDescriptor}
 */
public interface IDerivedTableDescriptor extends ITableDescriptor {

    /**
     * 更新可能なビュー・テーブルかどうかの判定
     *
     * @return 更新可能な場合 <code>true</code>
     */
    boolean isUpdatable();

    /**
     * ビュー・テーブルかどうかの判定
     *
     * @return ビュー・テーブルの場合 <code>true</code>
     */
    boolean isViewTable();

    /**
     * ビュー・テーブルのクエリ表現の取得
     *
     * @return クエリ表現
     */
    String getQueryExpression();

}
