package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model;

/**
 * テーブル、ビュー中のカラムの詳細定義モデル
 */
public interface IColumnDescriptor extends IModelObject, IRemarkable {

    /**
     * カラムサイズ指定子の取得
     *
     * @return カラムサイズ
     */
    int getColumnSize();

    /**
     * データ型の取得
     *
     * @return 型を定義した DataType
     */
    DataType getDataType();

    /**
     * データ型の SQL 表現の取得
     *
     * @return データ型の SQL 表現
     */
    String getDataTypeAsSQL();

    /**
     * 小数点以下の桁数指定子の取得
     *
     * @return 小数点以下の桁数
     */
    int getDecimalDigits();

    /**
     * デフォルト値の取得
     *
     * @return カラム定義のデフォルト値
     */
    String getDefaultValue();

    /**
     * カラムのベースとなっているドメイン
     *
     * @return ドメイン
     */
    Domain getDomain();

    /**
     * カラムが定義された親テーブルの取得
     *
     * @return 親テーブル
     */
    ITableDescriptor getTableDescriptor();

    /**
     * このカラムがドメインに基づいてるかどうかを判定するフラグ
     *
     * @return このカラムがドメインに基づいている場合 <code>true</code>
     */
    boolean isDomainBased();

    /**
     * NULL を禁止するかどうかを判定するフラグ
     *
     * @return NULL が禁止されている場合 <code>true</code>
     */
    boolean isMandatory();

    /**
     * プライマリキーであるかどうかを判定するフラグ
     *
     * @return プライマリキーであるかどうかを判定する
     */
    boolean isPrimaryKey();

}
