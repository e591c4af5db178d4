/*
 * Builds the preference page for DDL generation settings. It has two groups: checkboxes that
 * choose which statements to output plus a statement terminator text field, and checkboxes for
 * quoting and key placement options. Labels are looked up once when the class loads. Each editor
 * is bound to a "DDL." key in the plugin's preference store, which the constructor sets. The
 * static initDefaults seeds those same keys from a freshly built DDLConfig, so the key strings
 * there and in the editors must stay identical for every setting to get a default.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.preferences;

import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin;
import jp.co.melmelor.app.producer.db.dm.diagram.util.ResourceMessages;
import jp.co.melmelor.app.producer.db.dm.diagram.util.db.DDLConfig;

import org.eclipse.gmf.runtime.common.ui.preferences.AbstractPreferencePage;
import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class DiagramDDLPreferencePage extends AbstractPreferencePage {

    /**
     * Label texts shared by all instances of the page, filled in by the static block below.
     */
    private static String lblAlwaysQuote;
    private static String lblCommentColumn;
    private static String lblCommentTable;
    private static String lblCreateTable;
    private static String lblCreateView;
    private static String lblDropTable;
    private static String lblDropView;
    private static String lblGroupGenrate;
    private static String lblGroupOptions;
    private static String lblOutputConstraint;
    private static String lblOutputFK;
    private static String lblOutputIndex;
    private static String lblOutputPresql;
    private static String lblOutputPostsql;
    private static String lblOutsideFK;
    private static String lblOutsidePK;
    private static String lblOutsideUK;
    private static String lblTerminator;

    static {
        lblAlwaysQuote = ResourceMessages.getString("DDLPrefPageLabel_ALWAYS_QUOTE");
        lblCommentColumn = ResourceMessages.getString("DDLPrefPageLabel_COMMENT_COLUMN");
        lblCommentTable = ResourceMessages.getString("DDLPrefPageLabel_COMMENT_TABLE");
        lblCreateTable = ResourceMessages.getString("DDLPrefPageLabel_CREATE_TABLE");
        lblCreateView = ResourceMessages.getString("DDLPrefPageLabel_CREATE_VIEW");
        lblDropTable = ResourceMessages.getString("DDLPrefPageLabel_DROP_TABLE");
        lblDropView = ResourceMessages.getString("DDLPrefPageLabel_DROP_VIEW");
        lblGroupGenrate = ResourceMessages.getString("DDLPrefPageLabel_GROUP_GENERATE");
        lblGroupOptions = ResourceMessages.getString("DDLPrefPageLabel_GROUP_OPTIONS");
        lblOutputConstraint = ResourceMessages.getString("DDLPrefPageLabel_OUTPUT_CONSTRAINT");
        lblOutputFK = ResourceMessages.getString("DDLPrefPageLabel_OUTPUT_FK");
        lblOutputIndex = ResourceMessages.getString("DDLPrefPageLabel_OUTPUT_INDEX");
        lblOutputPresql = ResourceMessages.getString("DDLPrefPageLabel_OUTPUT_PRESQL");
        lblOutputPostsql = ResourceMessages.getString("DDLPrefPageLabel_OUTPUT_POSTSQL");
        lblOutsideFK = ResourceMessages.getString("DDLPrefPageLabel_OUTSIDE_FK");
        lblOutsidePK = ResourceMessages.getString("DDLPrefPageLabel_OUTSIDE_PK");
        lblOutsideUK = ResourceMessages.getString("DDLPrefPageLabel_OUTSIDE_UK");
        lblTerminator = ResourceMessages.getString("DDLPrefPageLabel_TERMINATOR");
    }

    /**
     * Registers a default for every key the editors below use, so an unset key reads back the
     * DDLConfig value and restoring defaults on the page returns to it.
     */
    public static void initDefaults(IPreferenceStore store) {
        // A new DDLConfig supplies the values and nothing from the store is read here, so the
        // defaults are whatever that object starts with.
        DDLConfig config = new DDLConfig();
        store.setDefault("DDL.alwaysQuote", config.getEnableAlwaysQuote());
        store.setDefault("DDL.createTable", config.getEnableCreateTable());
        store.setDefault("DDL.createView", config.getEnableCreateView());
        store.setDefault("DDL.commentTable", config.getEnableCommentTable());
        store.setDefault("DDL.commentColumn", config.getEnableCommentColumn());
        store.setDefault("DDL.dropTable", config.getEnableDropTable());
        store.setDefault("DDL.dropView", config.getEnableDropView());
        store.setDefault("DDL.outputFK", config.getEnableOutputFK());
        store.setDefault("DDL.outputIndex", config.getEnableOutputIndex());
        store.setDefault("DDL.outputConstraint", config.getEnableOutputConstraint());
        // The keys here are "DDL.preSql" and "DDL.postSql", while the matching editor fields are
        // named outputPresql and outputPostsql.
        store.setDefault("DDL.preSql", config.getEnableOutputPreSQL());
        store.setDefault("DDL.postSql", config.getEnableOutputPostSQL());
        store.setDefault("DDL.outsidePK", config.getEnableOutsidePK());
        store.setDefault("DDL.outsideUK", config.getEnableOutsideUK());
        store.setDefault("DDL.outsideFK", config.getEnableOutsideFK());
        // This is the only setting that is not a checkbox; it feeds the StringFieldEditor created
        // at the end of the generate group.
        store.setDefault("DDL.terminator", config.getStatementTerminator());
    }

    /**
     * These stay null until addFields runs; after addField the page itself loads and saves their
     * values.
     */
    private BooleanFieldEditor alwaysQuote = null;
    private BooleanFieldEditor commentColumn = null;
    private BooleanFieldEditor commentTable = null;
    private BooleanFieldEditor createTable = null;
    private BooleanFieldEditor createView = null;
    private BooleanFieldEditor dropTable = null;
    private BooleanFieldEditor dropView = null;
    private BooleanFieldEditor outputConstraint = null;
    private BooleanFieldEditor outputFK = null;
    private BooleanFieldEditor outputIndex = null;
    private BooleanFieldEditor outputPresql = null;
    private BooleanFieldEditor outputPostsql = null;
    private BooleanFieldEditor outsideFK = null;
    private BooleanFieldEditor outsidePK = null;
    private BooleanFieldEditor outsideUK = null;
    private StringFieldEditor terminator = null;

    /**
     * The store must be set here, before addFields creates the editors, so they read and write the
     * plugin's store.
     */
    public DiagramDDLPreferencePage() {
        super();
        setPreferenceStore(DMDiagramEditorPlugin.getInstance().getPreferenceStore());
    }

    @Override
    protected void addFields(Composite composite) {
        // A one-column grid that fills horizontally, so the generate group sits above the options
        // group.
        Composite contents = new Composite(composite, SWT.NULL);

        contents.setLayout(new GridLayout(1, false));
        contents.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        createGenerateGroup(contents);
        createOptionsGroup(contents);
    }

    /**
     * Fills the first group with the statement checkboxes and the terminator field.
     */
    private void createGenerateGroup(Composite parent) {
        Group group = new Group(parent, SWT.NONE);
        // Two equal-width columns; the editors take cells in the order they are created.
        GridLayout gridLayout = new GridLayout(2, true);
        group.setLayout(gridLayout);

        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        group.setLayoutData(gridData);

        group.setText(lblGroupGenrate);

        // Each editor pairs a store key with its label, and addField registers it so the page
        // loads its value and stores it when the user applies or confirms.
        createTable = new BooleanFieldEditor("DDL.createTable", lblCreateTable, group);
        addField(createTable);

        createView = new BooleanFieldEditor("DDL.createView", lblCreateView, group);
        addField(createView);

        dropTable = new BooleanFieldEditor("DDL.dropTable", lblDropTable, group);
        addField(dropTable);

        dropView = new BooleanFieldEditor("DDL.dropView", lblDropView, group);
        addField(dropView);

        commentTable = new BooleanFieldEditor("DDL.commentTable", lblCommentTable, group);
        addField(commentTable);

        commentColumn = new BooleanFieldEditor("DDL.commentColumn", lblCommentColumn, group);
        addField(commentColumn);

        outputFK = new BooleanFieldEditor("DDL.outputFK", lblOutputFK, group);
        addField(outputFK);

        outputIndex = new BooleanFieldEditor("DDL.outputIndex", lblOutputIndex, group);
        addField(outputIndex);

        outputConstraint = new BooleanFieldEditor("DDL.outputConstraint", lblOutputConstraint, group);
        addField(outputConstraint);

        outputPresql = new BooleanFieldEditor("DDL.preSql", lblOutputPresql, group);
        addField(outputPresql);

        outputPostsql = new BooleanFieldEditor("DDL.postSql", lblOutputPostsql, group);
        addField(outputPostsql);

        // Created last, so the text field follows all the checkboxes in the group.
        terminator = new StringFieldEditor("DDL.terminator", lblTerminator, group);
        addField(terminator);
    }

    /**
     * Fills the second group with the quoting and outside PK, UK and FK checkboxes, laid out like
     * the first group.
     */
    private void createOptionsGroup(Composite parent) {
        Group group = new Group(parent, SWT.NONE);
        GridLayout gridLayout = new GridLayout(2, true);
        group.setLayout(gridLayout);

        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        group.setLayoutData(gridData);

        group.setText(lblGroupOptions);

        alwaysQuote = new BooleanFieldEditor("DDL.alwaysQuote", lblAlwaysQuote, group);
        addField(alwaysQuote);

        outsidePK = new BooleanFieldEditor("DDL.outsidePK", lblOutsidePK, group);
        addField(outsidePK);

        outsideUK = new BooleanFieldEditor("DDL.outsideUK", lblOutsideUK, group);
        addField(outsideUK);

        outsideFK = new BooleanFieldEditor("DDL.outsideFK", lblOutsideFK, group);
        addField(outsideFK);
    }

    /**
     * Empty override, so no help context is attached to the page.
     */
    @Override
    protected void initHelp() {
    }
}
