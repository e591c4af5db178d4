package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model;

/**
 * 説明文字列を持つオブジェクト
 */
public interface IDescribable {

    /**
     * 説明文字列の取得
     *
     * @return 説明文字列
     */
    String getDescription();
}
