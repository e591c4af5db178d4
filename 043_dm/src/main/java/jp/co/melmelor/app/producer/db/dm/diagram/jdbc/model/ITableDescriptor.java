package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model;

/**
 * テーブルの詳細定義モデル
 */
public interface ITableDescriptor extends IModelObject, IRemarkable {

    /**
     * テーブルに定義されたカラムの個数の取得
     *
     * @return 列定義の個数
     */
    int getColumnCount();

    /**
     * テーブルに定義されたカラムのリストの取得
     *
     * @return テーブル内のカラムリスト
     */
    IColumnDescriptor[] getColumnDescriptors();

    /**
     * テーブル定義に含まれているスキーマの取得
     *
     * @return スキーマ
     */
    Schema getSchema();

    /**
     * ベース・テーブルかどうかを判定するフラグ
     *
     * @return ベーステーブルの場合 <code>true</code>
     */
    boolean isBaseTable();
}
