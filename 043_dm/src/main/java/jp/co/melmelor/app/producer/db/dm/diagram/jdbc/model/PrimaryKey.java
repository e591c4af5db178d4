/*
 * Specializes UniqueKey for a table's primary key, so that adding or removing a column also fires
 * a PROP_PK_COLUMN change on the column itself, reporting its primary-key status before and after
 * the change.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model;

/**
 * <p>
 * 主キークラス
 * </p>
 *
 */
public class PrimaryKey extends UniqueKey {

    /**
     * カラムプロパティ
     */
    public static final String PROP_PK_COLUMN = "primaryKeyColumn";

    /**
     * コンストラクタ
     */
    protected PrimaryKey() {
        super();
    }

    /**
     * コンストラクタ
     * @param name String 主キー名称
     */
    protected PrimaryKey(String name) {
        super(name);
    }

    /**
     * コンストラクタ
     * @param uid UID
     */
    public PrimaryKey(UID uid) {
        super(uid);
    }

    /**
     * カラム追加
     * @param column DBColumn
     */
    public void addColumn(DBColumn column) {
        // The old status is read before delegating so the event shows the transition; e.g. a newly
        // added column reports false then true.
        boolean oldValue = column.isPrimaryKey();
        super.addColumn(column);
        column.firePropertyChange(PROP_PK_COLUMN, oldValue, true);
    }

    /**
     * プロパティを取得
     * @return String
     */
    protected String getPropertyName() {
        // Gives PROP_PK_COLUMN as the property name for this key in place of the one UniqueKey
        // returns.
        return PROP_PK_COLUMN;
    }

    /**
     * カラムを削除
     * @param column DBColumn
     * @return true:削除成功
     */
    public boolean removeColumn(DBColumn column) {
        boolean oldValue = column.isPrimaryKey();
        boolean result = super.removeColumn(column);
        // The event reports the old status going to false even when super.removeColumn returned
        // false.
        column.firePropertyChange(PROP_PK_COLUMN, oldValue, false);
        return result;
    }

    /**
     * 文字列表現を取得
     *@return 文字列
     */
    public String toString() {
        StringBuffer result = new StringBuffer();
        result.append("PrimaryKey[name=");
        result.append(getName());
        result.append(", table=");
        if (getTable() == null) {
            result.append("null");
        } else {
            result.append(getTable().getName());
            result.append("(").append(Integer.toHexString(getTable().hashCode()))
                    .append(')');
        }
        result.append("]@").append(Integer.toHexString(hashCode()));

        return result.toString();
    }

}
