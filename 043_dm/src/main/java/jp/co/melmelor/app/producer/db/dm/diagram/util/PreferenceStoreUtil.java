/*
 * Reads this plugin's preference store for default name prefixes, an export path and DDL
 * generation switches. The store is captured once in a static initializer, so the
 * DMDiagramEditorPlugin instance must exist when the class is first used. getDDLConfig gathers the
 * DDL flags and the statement terminator into a new DDLConfig. All of them come from the
 * plugin-wide store except the lowercase flag, which is read per project.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.util;

import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin;
import jp.co.melmelor.app.producer.db.dm.diagram.util.db.DDLConfig;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.preference.IPreferenceStore;

public class PreferenceStoreUtil {

	/** インスタンス */
	public static IPreferenceStore store;
	static {
		// Set once at class load; the field is public and not final, so other code can replace the
		// store every getter reads.
		store = DMDiagramEditorPlugin.getInstance().getPreferenceStore();
	}

	/**
	 * カラム名のデフォルトプレフィックスを取得します
	 * @return String
	 */
	public static String getColumnDefaultNamePrefix(){
		// Each prefix getter returns the stored value, or the key's default, or "" when the key
		// has neither, following IPreferenceStore.getString.
		return store.getString("Prefix.ColumnName");
	}

	/**
	 * 制約名のデフォルトプレフィックスを取得します
	 * @return String
	 */
	public static String getConstraintDefaultNamePrefix(){
		return store.getString("Prefix.ConstraintName");
	}

	/**
	 * エンティティ名のデフォルトプレフィックスを取得します
	 * @return String
	 */
	public static String getEntityDefaultNamePrefix(){
		return store.getString("Prefix.EntityName");
	}

	/**
	 * プロパティ名のデフォルトプレフィックスを取得します
	 * @return String
	 */
	public static String getPropertyDefaultNamePrefix(){
		return store.getString("Prefix.PropertyName");
	}

	/**
	 * テーブル名のデフォルトプレフィックスを取得します
	 * @return String
	 */
	public static String getTableDefaultNamePrefix(){
		return store.getString("Prefix.TableName");
	}

	/**
	 * ビューカラムエイリアスのデフォルトプレフィックスを取得します
	 * @return String
	 */
	public static String getViewColumnDefaultAliasPrefix(){
		return store.getString("Prefix.ExpressionAlias");
	}

	/**
	 * ビューカラム名のデフォルトプレフィックスを取得します
	 * @return String
	 */
	public static String getViewColumnDefaultNamePrefix(){
		return store.getString("Prefix.Expression");
	}

	/**
	 * ビューエイリアスのデフォルトプレフィックスを取得します
	 * @return String
	 */
	public static String getViewDefaultAliasPrefix(){
		return store.getString("Prefix.ViewAlias");
	}

	/**
	 * ビュー名のデフォルトプレフィックスを取得します
	 * @return String
	 */
	public static String getViewDefaultNamePrefix(){
		return store.getString("Prefix.ViewName");
	}

	/**
	 * テーブル出力位置を取得します
	 * @return String
	 */
	public static String getExportTablePath(){
		// Same lookup pattern as the prefix getters, for the export path key.
		return store.getString("ExportTable.ChooseEnginePath");
	}

	/**
	 * DDL設定をプロデューサIDから取得します
	 * @param producerId
	 * @return DDLConfig
	 */
	public static DDLConfig getDDLConfig(String producerId) {
		// Resolves the project from the producer id through ProjectUtil, then delegates; the
		// project is used only for the lowercase flag.
		IProject project = ProjectUtil.getProjectByProducerId(producerId);
		return getDDLConfig(project);
	}

	/**
	 * DDL設定をプロジェクトから取得します
	 * @param project
	 * @return DDLConfig
	 */
	public static DDLConfig getDDLConfig(IProject project) {

		// A new DDLConfig is built on every call, so changes a caller makes to it do not affect
		// other callers.
		DDLConfig config = new DDLConfig();

		// Each boolean reads false when its key has neither a value nor a default.
		boolean enableCreateTable = store.getBoolean("DDL.createTable");
		boolean enableCreateView = store.getBoolean("DDL.createView");
		boolean enableCommentTable = store.getBoolean("DDL.commentTable");
		boolean enableCommentColumn = store.getBoolean("DDL.commentColumn");
		boolean enableDropTable = store.getBoolean("DDL.dropTable");
		boolean enableDropView = store.getBoolean("DDL.dropView");
		boolean enableOutputFK = store.getBoolean("DDL.outputFK");
		boolean enableOutputIndex = store.getBoolean("DDL.outputIndex");
		boolean enableOutputConstraint = store.getBoolean("DDL.outputConstraint");
		boolean enableOutputPresql = store.getBoolean("DDL.preSql");
		boolean enableOutputPostsql = store.getBoolean("DDL.postSql");
		boolean enableAlwaysQuote = store.getBoolean("DDL.alwaysQuote");
		boolean enableOutsideFK = store.getBoolean("DDL.outsideFK");
		boolean enableOutsideUK = store.getBoolean("DDL.outsideUK");
		boolean enableOutsidePK = store.getBoolean("DDL.outsidePK");
		// The only per-project setting, read through the core PluginUtil rather than this class's
		// store.
		boolean enableLowercase = jp.co.eldeto.app.producer.core.util.PluginUtil.getBoolean(project, "out_col_as_lower");
		// Returns "" when no terminator is set.
		String statementTerminator = store.getString("DDL.terminator");

		// Each value is copied to the setter of the same meaning; the setters do not depend on
		// each other's order.
		config.setEnableAlwaysQuote(enableAlwaysQuote);
		config.setEnableCreateTable(enableCreateTable);
		config.setEnableCreateView(enableCreateView);
		config.setEnableCommentTable(enableCommentTable);
		config.setEnableCommentColumn(enableCommentColumn);
		config.setEnableDropTable(enableDropTable);
		config.setEnableDropView(enableDropView);
		config.setEnableOutputFK(enableOutputFK);
		config.setEnableOutputIndex(enableOutputIndex);
		config.setEnableOutputConstraint(enableOutputConstraint);
		config.setEnableOutputPreSQL(enableOutputPresql);
		config.setEnableOutputPostSQL(enableOutputPostsql);
		config.setEnableOutsideFK(enableOutsideFK);
		config.setEnableOutsideUK(enableOutsideUK);
		config.setEnableOutsidePK(enableOutsidePK);
		config.setEnableLowercase(enableLowercase);
		config.setStatementTerminator(statementTerminator);

		return config;
	}

}
