/*
 * Preference page for nine name prefixes kept in the diagram plugin's preference store: entity,
 * table, property, column and constraint names, then view alias, view name, expression and
 * expression alias. The constructor binds the page to that store. addFields builds two titled
 * groups, each a two-column grid of StringFieldEditors, and registers every editor with addField
 * so the base page loads and saves it under its PreferenceConstants key. Once an editor is built,
 * verify listeners are attached to its text box: every field gets a 20-character cap, and the
 * table, column, constraint, view name and expression fields also get upper-casing and a
 * word-character pattern. initDefaults supplies each key's default from the message bundle.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.preferences;

import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.listener.InputRangeVerifyListener;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.listener.MaxLengthVerifyListener;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.listener.ToUpperCaseVerifyListener;
import jp.co.melmelor.app.producer.db.dm.diagram.util.ResourceMessages;

import org.eclipse.gmf.runtime.common.ui.preferences.AbstractPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;

/**
 * Diagram Prefix Preference Page
 */
public class DiagramPrefixPreferencePage extends AbstractPreferencePage {

    /**
     * エンティティ系ラべル
     */
    private static String	lblColumnName	= ResourceMessages.getString("PrefixPrefPageLable_COLUMN_NAME");
    /**
     * Each label is looked up once, when the class is initialised, and shared by every instance of
     * the page. lblEntityGroup and lblViewGroup title the two groups; the rest label the
     * individual field editors.
     */
    private static String lblConstraintName  = ResourceMessages.getString("PrefixPrefPageLable_CONSTRAINT_NAME");
    private static String	lblEntityGroup	= ResourceMessages.getString("PrefixPrefPageLable_ENTITY_GROUP");
    private static String	lblEntityName	= ResourceMessages.getString("PrefixPrefPageLable_ENTITY_NAME");
    private static String	lblExpression	= ResourceMessages.getString("PrefixPrefPageLable_EXPRESSION");
    private static String lblExpressionAlias = ResourceMessages.getString("PrefixPrefPageLable_EXPRESSION_ALIAS");
    private static String	lblPropertyName	= ResourceMessages.getString("PrefixPrefPageLable_PROPERTY_NAME");
    private static String	lblTableName	= ResourceMessages.getString("PrefixPrefPageLable_TABLE_NAME");
    private static String	lblViewAlias	= ResourceMessages.getString("PrefixPrefPageLable_VIEW_ALIAS");
    private static String lblViewGroup     = ResourceMessages.getString("PrefixPrefPageLable_VIEW_GROUP");
    private static String	lblViewName		= ResourceMessages.getString("PrefixPrefPageLable_VIEW_NAME");


    /**
     * Prefixの初期値を設定する
     */
    public static void initDefaults(IPreferenceStore store)
    {
        // Sets a store default for each of the nine prefix keys this page edits, each read from
        // the message bundle. A field editor falls back to these values when the store has no
        // value of its own, and Restore Defaults reloads them.
        store.setDefault(PreferenceConstants.P_ENTITY_NAME_PREFIX, ResourceMessages.getString("DefaultPrefix_EntityName"));
        store.setDefault(PreferenceConstants.P_TABLE_NAME_PREFIX, ResourceMessages.getString("DefaultPrefix_TableName"));
        store.setDefault(PreferenceConstants.P_PROPERTY_NAME_PREFIX, ResourceMessages.getString("DefaultPrefix_PropertyName"));
        store.setDefault(PreferenceConstants.P_COLUMN_NAME_PREFIX, ResourceMessages.getString("DefaultPrefix_ColumnName"));
        store.setDefault(PreferenceConstants.P_CONSTRAINT_NAME_PREFIX, ResourceMessages.getString("DefaultPrefix_ConstraintName"));
        store.setDefault(PreferenceConstants.P_VIEW_ALIAS_PREFIX, ResourceMessages.getString("DefaultPrefix_ViewAlias"));
        store.setDefault(PreferenceConstants.P_VIEW_NAME_PREFIX, ResourceMessages.getString("DefaultPrefix_ViewName"));
        store.setDefault(PreferenceConstants.P_EXPRESSION_PREFIX, ResourceMessages.getString("DefaultPrefix_Expression"));
        store.setDefault(PreferenceConstants.P_EXPRESSION_ALIAS_PREFIX, ResourceMessages.getString("DefaultPrefix_ExpressionAlias"));
    }

    /**
     * 表
     * カラム名のテキストボックス
     * */
    private StringFieldEditor ColumnName = null;
    /**
     * 制約名のテキストボックス
     * */
    private StringFieldEditor constraintName = null;
    /**
     * エンティティ名のテキストボックス
     * */
    private StringFieldEditor EntityName = null;
    /**
     * プロパティ名のテキストボックス
     * */
    private StringFieldEditor PropertyName = null;
    /**
     * 物理名のテキストボックス
     * */
    private StringFieldEditor TableName = null;
    /**
     * ビュー
     * ビュー別名のテキストボックス
     * */
    private StringFieldEditor ViewAlias = null;
    /**
     * ビュー
     * カラム別名のテキストボックス
     * */
    private StringFieldEditor viewColumnAlias = null;
    /**
     * ビュー
     * 表現のテキストボックス
     * */
    private StringFieldEditor viewColumnName = null;
    /**
     * ビュー名のテキストボックス
     * */
    private StringFieldEditor ViewName = null;

    /* (非 Javadoc)
     * プラグインのプリファレンスストアを設定します
     */
    public DiagramPrefixPreferencePage() {
        // Every editor registered through addField reads and writes this store, so the prefixes
        // are saved with the diagram plugin's other settings.
        setPreferenceStore(DMDiagramEditorPlugin.getInstance()
                .getPreferenceStore());
    }

    // ダイアログ内に表示するコンポーネント群（エンティティ・ビューのグループ）を作成します
    @Override
    protected void addFields(Composite parent) {
        // One-column wrapper that stacks the entity group above the view group, stretching
        // horizontally across the page.
        Composite	composite	= new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout(1, false));
        composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // エンティティのPrefix
        this.createEntityPrefixGroup(composite);
        // ビューのPrefix
        this.createViewPrefixGroup(composite);

    }

    /**
     * 入力文字を大文字に変換するリスナーのアタッチ
     * @param stringFieldEditor 自分
     * @param parent カレントの親ノード
     */
    private void addToUpperListener(StringFieldEditor stringFieldEditor, Group parent)
    {
        // The editor already built its text control against this group in its constructor, so this
        // returns that existing control rather than making a new one. The listener therefore acts
        // on the box the user actually types into.
        Text text = stringFieldEditor.getTextControl(parent);
        text.addVerifyListener(new ToUpperCaseVerifyListener());
    }

    /**
     * 最大文字数制限リスナーのアタッチ（最大20文字）
     * @param stringFieldEditor 自分
     * @param parent カレントの親ノード
     */
    private void addLimitLengthListener(StringFieldEditor stringFieldEditor, Group parent)
    {
        Text text = stringFieldEditor.getTextControl(parent);
        // 20 is the character cap used for every prefix field on this page.
        text.addVerifyListener(new MaxLengthVerifyListener(20, text, false));

    }

    /**
     * 英数字とアンダースコアのみ入力を許可する。
     * @param stringFieldEditor 自分
     * @param parent カレントの親ノード
     */
    private void addVerifyCharacterListener(StringFieldEditor stringFieldEditor, Group parent)
    {
        Text text = stringFieldEditor.getTextControl(parent);
        // The pattern requires one or more word characters from start to end. In Java regex, \w is
        // ASCII letters, digits and underscore, so a space, a hyphen or a non-ASCII letter does
        // not match.
        String patternStr = "^\\w+$";
        text.addVerifyListener(new InputRangeVerifyListener(patternStr));
    }

    /* (非 Javadoc)
     * エンティティ名・物理名・プロパティ名・カラム名・制約名のパネルを作成する
     */
    private void createEntityPrefixGroup(Composite parent) {

        Group	group = new Group(parent, SWT.NONE);
        // Two equal columns let each StringFieldEditor put its label and text box on one row.
        GridLayout gridLayout = new GridLayout(2, true);
        group.setLayout(gridLayout);

        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        group.setLayoutData(gridData);

        // The group title comes from the static label loaded at class initialisation.
        group.setText(lblEntityGroup);

        //        エンティティ名のテキストボックスを作成する
        //        プリファレンス名P_ENTITY_NAME_PREFIX
        //        ラベル名lblEntityName
        EntityName = new StringFieldEditor(
                jp.co.melmelor.app.producer.db.dm.diagram.preferences.PreferenceConstants.P_ENTITY_NAME_PREFIX, lblEntityName, group);
        // addField hands the editor to the base page, which loads its value from the store and
        // writes it back on OK. An editor built but not added here would be shown but never saved.
        addField(EntityName);

        // The entity name gets only the length cap. Unlike the table, column and constraint
        // fields, it is neither upper-cased nor checked against the pattern.
        addLimitLengthListener(EntityName, group);

        //        テーブル名のテキストボックスを作成する
        //        プリファレンス名
        //        P_TABLE_NAME_PREFIX
        //        ラベル名lblTableName
        TableName = new StringFieldEditor(
                jp.co.melmelor.app.producer.db.dm.diagram.preferences.PreferenceConstants.P_TABLE_NAME_PREFIX, lblTableName, group);
        // The table name gets all three listeners, added in this order: upper-casing, the
        // 20-character cap, then the word-character pattern.
        addField(TableName);

        // 自動大文字化
        addToUpperListener(TableName, group);

        // 文字数制限
        addLimitLengthListener(TableName, group);

        // 英数字とアンダースコアのみ入力を許可する。
        addVerifyCharacterListener(TableName, group);

        //        エンティティのプロパティ名のテキストボックスを作成する
        //        プリファレンス名...P_PROPERTY_NAME_PREFIX
        //        ラベル名lblPropertyName
        PropertyName = new StringFieldEditor(
                jp.co.melmelor.app.producer.db.dm.diagram.preferences.PreferenceConstants.P_PROPERTY_NAME_PREFIX, lblPropertyName, group);
        addField(PropertyName);

        // Like the entity name, the property name is only length-capped.
        addLimitLengthListener(PropertyName, group);


        //カラム名プレフィックスの設定
        //プリファレンス名、テキストボックスの定義、ラベル名を定義する
        //（P_COLUMN_NAME_PREFIX,ColumnName コンポーネント,lblColumnName）
        ColumnName = new StringFieldEditor(
                jp.co.melmelor.app.producer.db.dm.diagram.preferences.PreferenceConstants.P_COLUMN_NAME_PREFIX, lblColumnName, group);
        // The column name gets the same three listeners as the table name, in the same order.
        addField(ColumnName);

        // 自動大文字化
        addToUpperListener(ColumnName, group);

        // 文字数制限
        addLimitLengthListener(ColumnName, group);

        // 英数字とアンダースコアのみ入力を許可する。
        addVerifyCharacterListener(ColumnName, group);

        //制約名プレフィックスの設定
        //プリファレンス名、テキストボックスの定義、ラベル名を定義する
        //（P_CONSTRAINT_NAME_PREFIX,constraintName コンポーネント,lblConstraintName）
        constraintName = new StringFieldEditor(
                jp.co.melmelor.app.producer.db.dm.diagram.preferences.PreferenceConstants.P_CONSTRAINT_NAME_PREFIX, lblConstraintName, group);
        // The constraint name also gets all three listeners, which closes the entity group with
        // five editors.
        addField(constraintName);

        // 自動大文字化
        addToUpperListener(constraintName, group);

        // 文字数制限
        addLimitLengthListener(constraintName, group);

        // 英数字とアンダースコアのみ入力を許可する。
        addVerifyCharacterListener(constraintName, group);

    }

    /* (非 Javadoc)
     * ビューの別名・物理名・表現・エイリアス名のパネルを作成する
     */
    private void createViewPrefixGroup(Composite parent) {

        Group	group = new Group(parent, SWT.NONE);
        // The view group uses the same equal two-column layout as the entity group, so labels and
        // boxes line up the same way.
        GridLayout gridLayout = new GridLayout(2, true);
        group.setLayout(gridLayout);

        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        group.setLayoutData(gridData);

        group.setText(lblViewGroup);

        //        プリファレンス名P_VIEW_ALIAS_PREFIX
        //        ラベル名lblViewAlias
        ViewAlias = new StringFieldEditor(
                jp.co.melmelor.app.producer.db.dm.diagram.preferences.PreferenceConstants.P_VIEW_ALIAS_PREFIX, lblViewAlias, group);
        addField(ViewAlias);

        // Like the entity and property names, the view alias is only length-capped; the view name,
        // expression and expression alias below get all three listeners.
        addLimitLengthListener(ViewAlias, group);

        //        ビュー名のテキストボックスを作成する
        //        プリファレンス名P_VIEW_NAME_PREFIX
        //        ラベル名lblViewName
        ViewName = new StringFieldEditor(
                jp.co.melmelor.app.producer.db.dm.diagram.preferences.PreferenceConstants.P_VIEW_NAME_PREFIX, lblViewName, group);
        addField(ViewName);

        // 自動大文字化
        addToUpperListener(ViewName, group);

        // 文字数制限
        addLimitLengthListener(ViewName, group);

        // 英数字とアンダースコアのみ入力を許可する。
        addVerifyCharacterListener(ViewName, group);

        //        プリファレンス名P_EXPRESSION_PREFIX
        //        ラベル名lblExpression
        viewColumnName = new StringFieldEditor(
                jp.co.melmelor.app.producer.db.dm.diagram.preferences.PreferenceConstants.P_EXPRESSION_PREFIX ,lblExpression, group);
        // viewColumnName edits the P_EXPRESSION_PREFIX key and is labelled lblExpression.
        addField(viewColumnName);

        // 自動大文字化
        addToUpperListener(viewColumnName, group);

        // 文字数制限
        addLimitLengthListener(viewColumnName, group);

        // 英数字とアンダースコアのみ入力を許可する。
        addVerifyCharacterListener(viewColumnName, group);
        //        プリファレンス名P_EXPRESSION_ALIAS_PREFIX
        //        ラベル名lblExpressionAlias
        viewColumnAlias = new StringFieldEditor(
                jp.co.melmelor.app.producer.db.dm.diagram.preferences.PreferenceConstants.P_EXPRESSION_ALIAS_PREFIX, lblExpressionAlias , group);
        // viewColumnAlias edits the P_EXPRESSION_ALIAS_PREFIX key, making four editors in the view
        // group.
        addField(viewColumnAlias);

        // 自動大文字化
        addToUpperListener(viewColumnAlias, group);

        // 文字数制限
        addLimitLengthListener(viewColumnAlias, group);

        // 英数字とアンダースコアのみ入力を許可する。
        addVerifyCharacterListener(viewColumnAlias, group);

    }

    /**
     * Left empty, so no help context is registered for this page.
     */
    @Override
    protected void initHelp() {
    }

}
