package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model;

import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.ISQLDialect;

/**
 * データベース・モデルのインターフェイス
 *
 */
public interface IModelObject extends INamedObject, IDescribable {

    /**
     * 指定された UID を持つオブジェクトを、このオブジェクトとその子孫から検索します。
     *
     * @param uid UID
     * @return 見つかったオブジェクト (見つからない場合、null)
     */
    IModelObject findByUID(UID uid);
    
    /**
     * 論理名の取得
     *
     * @return 論理名
     */
    String getAlias();
    
    /**
     * UID の取得
     *
     * @return この型モデルの UID
     */
    public UID getUID();

    /**
     * SQL 方言の取得
     *
     * @return SQL 方言
     */
    ISQLDialect getSQLDialect();
}
