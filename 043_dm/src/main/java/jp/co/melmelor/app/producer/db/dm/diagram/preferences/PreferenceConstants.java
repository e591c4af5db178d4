/*
 * Holds the string keys under which the diagram plugin keeps its settings in a preference store.
 * They cover logical view display, DDL generation options (quoting, comments, create and drop,
 * foreign key, index, constraint and pre/post SQL output, key placement, lower-casing, terminator
 * and last save path), the name prefixes edited by DiagramPrefixPreferencePage, and an engine
 * choice flag. DDL options share the "DDL." namespace, prefixes share "Prefix.", and the engine
 * flag uses "ExportTable.". Only the key strings live here; the values themselves live in the
 * store.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.preferences;

/**
 * Contains only static final String constants. A store looks a setting up by its exact string, so
 * changing a constant's value leaves anything already saved under the old string unread.
 */
public class PreferenceConstants
{
    /**
     * プリファレンスキー：論理ビュー表示フラグ
     */
    public static final String	P_SHOW_LOGICAL_VIEW		= "showLogicalView";
    /**
     * プリファレンスキー：外部キーまたはインデックスの状態
     */
    public static final String	P_SET_LOGICAL_OUTSIDE	= "setLogicalOutside";

    /**
     * プリファレンスキー：全ての識別子を""で括る
     */
    public static final String	P_ALWAYS_QUOTE		= "DDL.alwaysQuote";
    /**
     * プリファレンスキー：テーブルにコメントを付与する
     */
    public static final String	P_COMMENT_TABLE		= "DDL.commentTable";
    /**
     * プリファレンスキー：カラムにコメントを付与する
     */
    public static final String	P_COMMENT_COLUMN	= "DDL.commentColumn";
    /**
     * プリファレンスキー：テーブルを生成するか
     */
    public static final String	P_CREATE_TABLE		= "DDL.createTable";
    /**
     * プリファレンスキー：ビューを生成するか
     */
    public static final String	P_CREATE_VIEW		= "DDL.createView";
    /**
     * プリファレンスキー：テーブルを削除するか
     */
    public static final String	P_DROP_TABLE		= "DDL.dropTable";
    /**
     * プリファレンスキー：ビューを削除するか
     */
    public static final String	P_DROP_VIEW		= "DDL.dropView";
    /**
     * プリファレンスキー：外部キーを出力するかどうか
     */
    public static final String	P_OUTPUT_FK			= "DDL.outputFK";
    /**
     * プリファレンスキー：インデックスを出力するかどうか
     */
    public static final String	P_OUTPUT_INDEX		= "DDL.outputIndex";
    /**
     * プリファレンスキー：一意キーを出力するかどうか
     */
    public static final String	P_OUTPUT_CONSTRAINT	= "DDL.outputConstraint";
    /**
    * プリファレンスキー：PreDDLを出力するかどうか
    */
    public static final String P_OUTPUT_PRESQL		= "DDL.preSql";
    /**
    * プリファレンスキー：PostDDLを出力するかどうか
    */
    public static final String P_OUTPUT_POSTSQL		= "DDL.postSql";
    /**
     * プリファレンスキー：主キーの状態
     */
    public static final String	P_OUTSIDE_PK	= "DDL.outsidePK";
    /**
     * プリファレンスキー：一意キーの状態
     */
    public static final String	P_OUTSIDE_UK	= "DDL.outsideUK";
    /**
     * プリファレンスキー：外部キーの状態
     */
    public static final String	P_OUTSIDE_FK	= "DDL.outsideFK";
    /**
     * プリファレンスキー：識別子小文字変換
     */
    public static final String	P_TO_LOWERCASE		= "DDL.toLowercase";
    /**
     * プリファレンスキー：区切り文字（「;」か「/」）
     */
    public static final String	P_TERMINATOR		= "DDL.terminator";
    /**
     * プリファレンスキー：最後にSQLを出力したパス
     */
    public static final String	P_SAVE_PATH			= "DDL.savePath";
    /**
     * プリファレンスキー：エンティティ名(論理名)の接頭辞
     */
    public static final String	P_ENTITY_NAME_PREFIX	= "Prefix.EntityName";
    /**
     * プリファレンスキー：テーブル名(物理名)の接頭辞
     */
    public static final String	P_TABLE_NAME_PREFIX	= "Prefix.TableName";
    /**
     * プリファレンスキー：プロパティ名の接頭辞
     */
    public static final String	P_PROPERTY_NAME_PREFIX	= "Prefix.PropertyName";
    /**
     * プリファレンスキー：カラム名の接頭辞
     */
    public static final String	P_COLUMN_NAME_PREFIX	= "Prefix.ColumnName";

    /**
     * プリファレンスキー：制約名の接頭辞
     */
    public static final String  P_CONSTRAINT_NAME_PREFIX= "Prefix.ConstraintName";

    /**
     * プリファレンスキー：ビュー別名(論理名)の接頭辞
     */
    public static final String	P_VIEW_ALIAS_PREFIX	= "Prefix.ViewAlias";
    /**
     * プリファレンスキー：ビュー名(物理名)の接頭辞
     */
    public static final String	P_VIEW_NAME_PREFIX		= "Prefix.ViewName";

    /**
     * プリファレンスキー：表現の接頭辞
     */
    public static final String P_EXPRESSION_PREFIX      = "Prefix.Expression";

    /**
     * プリファレンスキー：表現エイリアス名の接頭辞
     */
    public static final String P_EXPRESSION_ALIAS_PREFIX= "Prefix.ExpressionAlias";

    /**
     * プリファレンスキー：作業用エンジンの選択フラグ
     */
    public static final String P_CHOOSE_ENGINE_PATH       = "ExportTable.ChooseEnginePath";

}
