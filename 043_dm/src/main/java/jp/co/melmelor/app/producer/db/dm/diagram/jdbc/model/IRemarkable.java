package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model;

/**
 * このインターフェイスは当該オブジェクトがコメント文字列 (リマーク) を
 * 持つことを表しています。
 */
public interface IRemarkable {
    /**
     * This may return the comment text attached to a table or column.
     */
    String getRemarks();
}
