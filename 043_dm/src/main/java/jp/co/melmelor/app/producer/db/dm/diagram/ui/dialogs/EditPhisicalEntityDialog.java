/*
 * Shows a modal title-area dialog for editing an entity's physical design. It covers the table
 * name, remarks, a column grid, a description, indexes, constraints, a DDL preview and pre- and
 * post-SQL. All edits go into mEntityNew, the object returned by EntityUtil.cloneEntity; mEntity
 * is only read for comparison and passed as the target of the commands. Widget listeners push each
 * change into mEntityNew and re-run doCheck, which sets the title-area message and enables or
 * disables OK. On OK the column list is rebuilt from the grid rows and validated with focus moves,
 * and createCommand bundles the differences into a CompoundCommand that callers read through
 * getCommand.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.ui.dialogs;

import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.DataTypePropUtil;
import jp.co.eldeto.app.producer.core.util.DataTypeUtil;
import jp.co.eldeto.app.producer.core.util.DomainUtil;
import jp.co.eldeto.app.producer.core.util.StringListUtil;
import jp.co.eldeto.app.producer.core.util.StringUtil;
import jp.co.eldeto.app.producer.ddf.IDomain;
import jp.co.melmelor.app.producer.db.dm.Column;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.DataType;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.InputLimitType;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.listener.InputRangeVerifyListener;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.listener.MaxLengthVerifyListener;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.listener.ToUpperCaseVerifyListener;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.table.EntityCellModifier;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.table.InputDialogCellEditor;
import jp.co.melmelor.app.producer.db.dm.diagram.util.CheckUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.PluginUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.PreferenceStoreUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.ResourceMessages;
import jp.co.melmelor.app.producer.db.dm.diagram.util.TableUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.db.DDLConfig;
import jp.co.melmelor.app.producer.db.dm.diagram.util.db.SqlLineStylerListener;
import jp.co.melmelor.app.producer.db.dm.diagram.util.maker.DDLMaker;
import jp.co.melmelor.app.producer.db.dm.diagram.util.maker.EntityCommandMaker;
import jp.co.melmelor.app.producer.db.dm.diagram.util.maker.StyledTextMaker;
import jp.co.melmelor.app.producer.db.dm.diagram.util.maker.TabFolderMaker;
import jp.co.melmelor.app.producer.db.dm.diagram.util.maker.TableMaker;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ColumnUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ConstraintUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.DiagramUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.EntityUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ModelUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gmf.runtime.common.core.command.IModificationValidator;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * The instance is handed to EntityCellModifier as its IModificationValidator, which gives the
 * grid's cell modifier a path back into doCheck through validateEdit.
 */
public class EditPhisicalEntityDialog extends TitleAreaDialog implements IModificationValidator{
    /**
     * Grid column positions. Each must equal the position of its label in COLUMN_NAMES, because
     * createTable uses these values both as slots in the cell editor array and as TableItem text
     * positions.
     */
    private static final int COL_PK = 0;

    private static final int COL_DOMAIN = 1;

    private static final int COL_COLUMN = 2;

    private static final int COL_NAME = 3;

    private static final int COL_TYPE = 4;

    private static final int COL_LENGTH = 5;

    private static final int COL_SCALE = 6;

    private static final int COL_DEFAULTVALUE = 7;

    private static final int COL_NOTNULL = 8;

    private static final int COL_AUTOINCREMENT = 9;

    private static final int COL_REMARK = 10;

    private static final int COL_DESCRIPTION = 11;

    private static final int COL_FK = 12;

    /**
     * Column headers, also set as the viewer's column properties, so EntityCellModifier sees these
     * strings as property names; the order must match the COL_ constants, for example "TYPE" sits
     * at position 4, which is COL_TYPE.
     */
    private static final String[] COLUMN_NAMES = new String[] { "PK", //$NON-NLS-1$
            "DOMAIN", //$NON-NLS-1$
            "COLUMN", //$NON-NLS-1$
            "NAME", //$NON-NLS-1$
            "TYPE", //$NON-NLS-1$
            "LENGTH", //$NON-NLS-1$
            "SCALE", //$NON-NLS-1$
            "DEFAULTVALUE", //$NON-NLS-1$
            "NOTNULL", //$NON-NLS-1$
            "AUTOINCREMENT", //$NON-NLS-1$
            "REMARK", //$NON-NLS-1$
            "DESCRIPTION", //$NON-NLS-1$
            "FK" }; //$NON-NLS-1$

    /**
     * Label prefix handed to TabFolderMaker together with TABFOLDER_NAMES when the tab folder is
     * built.
     */
    private static final String ENTITY_TABFORLDER_TABITEM_LABEL = "EntityTabForlderItemLabel_ENTITY_"; //$NON-NLS-1$

    /**
     * Tab positions used with TabFolder.getItem and in the tab mouse handler; they must follow the
     * order of TABFOLDER_NAMES, where PROPERTY is 0, CONSTRAINT is 3 and POSTSQL is 6.
     */
    private static final int INDEX_Constraint = 3;

    private static final int INDEX_Ddl = 4;

    private static final int INDEX_Description = 1;

    private static final int INDEX_Index = 2;

    private static final int INDEX_PostSql = 6;

    private static final int INDEX_PreSql = 5;

    private static final int INDEX_Property = 0;
    
    /**
     * Resource strings are read once when the class loads; several warning texts carry {1} and {2}
     * placeholders that doCheck replaces with table, file, type or column names before showing
     * them.
     */
    private static String lblAlias = ResourceMessages.getString("EntityDialogLabel_ENTITY_ALIAS");
    private static String lblEditEntity = ResourceMessages.getString("EditEntityPhysical");
    private static String lblName = ResourceMessages.getString("EntityDialogLabel_ENTITY_NAME");
    private static String lblRemarks = ResourceMessages.getString("EntityDialogLabel_ENTITY_REMARK");
    private static String lblTitle = ResourceMessages.getString("InputDialogCellEditor_TITLE");
    
    private static String lblPhyWainingMessage = ResourceMessages.getString("EntityDialogLabel_PHYSICAL_WAINING_MESSAGE");
    private static String lblConsWainingMessage = ResourceMessages.getString("ConstraintPanelLabel_EXPRESSION_WAINING_MESSAGE");
    private static String lblConsNameWainingMessage = ResourceMessages.getString("ConstraintPanelLabel_CONSTRAINT_WAINING_MESSAGE");
    private static String lblLengthWainingMessage = ResourceMessages.getString("EntityDialogLabel_LENGTH_MUST_MESSAGE");
    private static String lblScaleWainingMessage = ResourceMessages.getString("EntityDialogLabel_SCALE_MUST_MESSAGE");
    private static String lblScaleBigMessage = ResourceMessages.getString("EntityDialogLabel_SCALE_BIG_MESSAGE");
    private static String lblTableNullValueMessage = ResourceMessages.getString("EntityDialogLabel_TABLE_NULL_VALUE_MESSAGE");
    private static String lblEntityNameRepeatMessage = ResourceMessages.getString("EntityDialogLabel_ENTITY_NAME_REPEAT_MESSAGE");
    private static String lblColumnNameNullMessage = ResourceMessages.getString("EntityDialogLabel_COLUMN_NULL_VALUE_MESSAGE");
    private static String lblMsgPhysical = ResourceMessages.getString("EntityDialogLabel_SET_PHYSICAL_INFO");
    private static String lblDomain = ResourceMessages.getString("EntityDialogLabel_SET_DOMAIN_INFO_PHY");
    

    /**
     * Tab names in display order; the INDEX_ constants are positions in this array.
     */
    private static final String[] TABFOLDER_NAMES = new String[] { "PROPERTY", "DESCRIPTION", //$NON-NLS-1$ //$NON-NLS-2$
            "INDEX", "CONSTRAINT", "DDL", "PRESQL", "POSTSQL" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

    /**
     * Names offered by the TYPE combo; loaded in createDialogArea before createTable builds the
     * ComboBoxCellEditor that takes this array.
     */
    private String[] dataTypeNameList = null;

    private EditIndexPanel editIndexPanel = null;
    
    private EditConstraintPanel editConstraintPanel = null;

    /**
     * Result of createCommand; it stays null until okPressed has passed doCheck.
     */
    private Command mCommand = null;

    private EntityCommandMaker mCommandMaker = null;

    /**
     * Editing domain handed to EntityCommandMaker; every command this dialog builds comes from
     * that maker.
     */
    private TransactionalEditingDomain mDomain = null;

    /** Entityが所属するDataModelDiagram */
    private DataModelDiagram mDiagram = null;

    /**
     * Entity being edited; this class never sets anything on it, it only compares names with it
     * and passes it to the command maker.
     */
    private Entity mEntity = null;

    /**
     * Working copy that every widget and panel here writes into, and that doCheck, DDL generation
     * and createCommand read.
     */
    private Entity mEntityNew = null;

    private DomainUtil mDomainUtil = null;

    private DataTypePropUtil propUtil = null;

    /**
     * True when the first selected grid row has a non-blank domain item id; it only chooses which
     * information message doCheck shows on success, and edits to the table name or remarks clear
     * it.
     */
    private boolean domainSelected = false;

    private Label mLabelEntityName = null;

    private Label mLabelRemarks = null;

    private Label mLabelTableName = null;

    private StyledTextMaker mStyledTextMakerDdl = null;

    private StyledTextMaker mStyledTextMakerPostSql = null;

    private StyledTextMaker mStyledTextMakerPreSql = null;

    private TabFolder mTabFolder = null;

    private TabFolderMaker mTabFolderMaker = null;

    private Table mTable = null;

    private TableMaker mTableMaker = null;

    private TableViewer mTableViewer = null;

    private StyledText mTextDdl = null;

    private Text mTextDescription = null;

    private Text mTextEntityName = null;

    private StyledText mTextPostSQL = null;

    private StyledText mTextPreSQL = null;

    private Text mTextRemarks = null;

    private Text mTextTableName = null;

    private Shell shell = null;

    /**
     * Producer id of the project active at construction; it picks the DomainUtil and
     * DataTypePropUtil instances, the DDL preferences and is passed to EntityCellModifier.
     */
    private String producerId = null;

    /**
     * コンストラクタ
     * 
     * @param parentShell
     *            parentShell
     * @param domain
     *            domain
     * @param entity
     *            entity
     */
    public EditPhisicalEntityDialog(Shell parentShell,
            TransactionalEditingDomain domain, Entity entity) {
        super(parentShell);

        this.shell = parentShell;
        this.mDomain = domain;
        this.mEntity = entity;
        this.mDiagram = ModelUtil.getDataModelDiagram(this.mEntity);
        // The clone is made before EditIndexPanel is built so that panel receives the same working
        // copy the rest of the dialog edits.
        this.mEntityNew = EntityUtil.cloneEntity(this.mEntity);
        this.mCommandMaker = new EntityCommandMaker(this.mDomain);
        this.editIndexPanel = new EditIndexPanel(shell, mEntityNew);
        this.mStyledTextMakerDdl = new StyledTextMaker(new SqlLineStylerListener());
        // Each SQL text area gets its own SqlLineStylerListener instance rather than sharing one.
        this.mStyledTextMakerPreSql = new StyledTextMaker(
                new SqlLineStylerListener());
        this.mStyledTextMakerPostSql = new StyledTextMaker(
                new SqlLineStylerListener());
        this.producerId = ApplicationProducerProjectManager
                .getProducerId(PluginUtil.getActiveProject());

        // Both helpers are looked up per producer, so they depend on producerId having been
        // resolved on the statement above.
        this.mDomainUtil = DomainUtil.getInstance(this.producerId);
        this.propUtil = DataTypePropUtil.getInstance(producerId);
        // Adds application modality and resizing to the inherited style; JFace applies the shell
        // style when the shell is created, so it has to be set here before the dialog opens.
        this.setShellStyle(this.getShellStyle() | SWT.APPLICATION_MODAL | SWT.RESIZE);
    }

    @Override
    protected void cancelPressed() {
        super.cancelPressed();
    }

    @Override
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText(lblEditEntity);
    }

    /**
     * Builds one CompoundCommand in the order columns, constraints, indexes, entity, adding each
     * list command only when the maker returns one. It runs only from okPressed after doCheck
     * succeeded, so the working copy has already been validated and its column lengths already
     * passed through formatLength.
     */
    protected void createCommand() {

        CompoundCommand command = new CompoundCommand();

        // カラムコマンドの生成
        Command cmdColumn = this.mCommandMaker
                .makeEntityColumnListUpdateCommand(this.mEntity,
                        this.mEntityNew.getColumnList());
        if (cmdColumn != null) {
            command.add(cmdColumn);
        }

        // 制約コマンドの生成
        Command cmdConstraint = this.mCommandMaker
                .makeEntityConstraintListUpdateCommand(this.mEntity,
                        this.mEntityNew.getConstraintList());
        if (cmdConstraint != null) {
            command.add(cmdConstraint);
        }

        // The index panel's refreshIndexList is called right before the index list is read, the
        // same step the DDL tab performs before generating DDL.
        editIndexPanel.refreshIndexList();
        // 索引コマンドの生成
        Command cmdIndex = this.mCommandMaker.makeEntityIndexListUpdateCommand(
                this.mEntity, this.mEntityNew.getIndexList());
        if (cmdIndex != null) {
            command.add(cmdIndex);
        }

        // エンティティコマンドの生成（概説、テーブルの物理名は必ず配置コマンド内に含める）
        command.add(this.mCommandMaker.makeEntityUpdateCommand(
                this.mEntityNew, this.mEntity));

        // Kept for getCommand; the dialog itself does not execute it.
        this.mCommand = command;
    }

    /**
     * ddl説明　タブ
     * 
     * @param parent
     *            Composite_ddl説明
     * @return ・ddl説明
     */
    private Control createDdlPanel(Composite parent) {

        Composite ddlPanel = new Composite(parent, SWT.NONE);

        FillLayout fillLayout = new FillLayout();
        ddlPanel.setLayout(fillLayout);

        this.mStyledTextMakerDdl.createStyledText(ddlPanel);
        this.mTextDdl = this.mStyledTextMakerDdl.getStyledText();
        // The DDL text is read-only; it is filled only when the DDL tab is clicked, from the
        // working copy.
        this.mTextDdl.setEditable(Boolean.FALSE);

        return ddlPanel;
    }

    /**
     * 「概説」タブ
     * 
     * @param parent
     *            Composite_「概説」
     * @return ・「概説」
     */
    private Control CreateDescriptionPanel(Composite parent) {

        Composite descriptionPanel = new Composite(parent, SWT.NONE);

        FillLayout fillLayout = new FillLayout();

        descriptionPanel.setLayout(fillLayout);

        this.mTextDescription = new Text(descriptionPanel, SWT.H_SCROLL
                | SWT.V_SCROLL | SWT.MULTI | SWT.BORDER);

        // 概説
        this.mTextDescription.addModifyListener(new ModifyListener() {

            public void modifyText(ModifyEvent e) {
                EditPhisicalEntityDialog.this.mEntityNew
                        .setDescription(EditPhisicalEntityDialog.this.mTextDescription
                                .getText());
            }

        });

        // The listener is attached first, so this initial setText fires modifyText and writes the
        // same description back into mEntityNew.
        this.mTextDescription.setText(this.mEntityNew.getDescription());

        return descriptionPanel;
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        // Loaded once per dialog instance; a later call to createDialogArea reuses the array.
        if (this.dataTypeNameList == null) {
            this.dataTypeNameList = this.propUtil.getDataTypeNameList();
        }

        // entityPanelControl must run before createTabFolder: createTable, reached through the
        // property tab, writes the initial table name and remarks into the text fields that
        // entityPanelControl creates.
        Composite result = (Composite) super.createDialogArea(parent);

        // テーブル情報パネル
        this.entityPanelControl(result);

        // タブフォルダ
        this.createTabFolder(result);

        return result;
    }

    /**
     * 「後処理」タブ
     * 
     * @param parent
     *            Composite_後処理
     * @return ・後処理
     */
    private Control createPostSQLPanel(Composite parent) {
        Composite postSQLPanel = new Composite(parent, SWT.NONE);
        FillLayout fillLayout = new FillLayout();
        postSQLPanel.setLayout(fillLayout);

        this.mStyledTextMakerPostSql.createStyledText(postSQLPanel);
        this.mTextPostSQL = this.mStyledTextMakerPostSql.getStyledText();
        this.mTextPostSQL.addModifyListener(new ModifyListener() {

            public void modifyText(ModifyEvent e) {
                EditPhisicalEntityDialog.this.mEntityNew
                        .setPostSql(EditPhisicalEntityDialog.this.mTextPostSQL
                                .getText());
            }
        });

        // Same pattern as the description tab: the listener is attached before this setText, so
        // the initial value already passes through it into mEntityNew.
        this.mTextPostSQL.setText(this.mEntityNew.getPostSql());

        return postSQLPanel;

    }

    /**
     * 「前処理」タブ
     * 
     * @param parent
     *            Composite_前処理
     * @return ・前処理
     */
    private Control createPreSQLPanel(Composite parent) {
        Composite preSQLPanel = new Composite(parent, SWT.NONE);
        FillLayout fillLayout = new FillLayout();
        preSQLPanel.setLayout(fillLayout);

        this.mStyledTextMakerPreSql.createStyledText(preSQLPanel);
        this.mTextPreSQL = this.mStyledTextMakerPreSql.getStyledText();
        this.mTextPreSQL.addModifyListener(new ModifyListener() {

            public void modifyText(ModifyEvent e) {
                EditPhisicalEntityDialog.this.mEntityNew
                        .setPreSql(EditPhisicalEntityDialog.this.mTextPreSQL
                                .getText());
            }
        });

        // As with post-SQL, the initial setText goes through the listener above into mEntityNew.
        this.mTextPreSQL.setText(this.mEntityNew.getPreSql());

        return preSQLPanel;
    }

    /**
     * 「プロパティ」タブ
     * 
     * @param parent
     *            Composite_「プロパティ」
     * @return ・「プロパティ」
     */
    private Control createPropertyPanel(Composite parent) {
        // A two-column grid with no margins. The panel attaches itself to the property tab, so
        // createTabFolder ignores the returned control.
        Composite Propertypanel = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(2, false);
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        Propertypanel.setLayout(layout);
        Propertypanel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // The panel goes into its tab before the table and its cell editors are made: on GTK the
        // tab moves its control, and a combo made on the table before the move has no window later.
        this.mTabFolder.getItem(EditPhisicalEntityDialog.INDEX_Property).setControl(Propertypanel);

        // テーブル情報
        createTable(Propertypanel);

        return Propertypanel;
    }

    /**
     * タブフォルダ
     * 
     * @param parent
     */
    private void createTabFolder(Composite parent) {
        // Every tab except the property tab gets its control through setControl at its INDEX_
        // position, after the folder exists.
        this.mTabFolderMaker = new TabFolderMaker(
                EditPhisicalEntityDialog.ENTITY_TABFORLDER_TABITEM_LABEL,
                TABFOLDER_NAMES);
        this.mTabFolderMaker.createTabFolder(parent);
        this.mTabFolder = this.mTabFolderMaker.getMTabFolder();
        // The constraint panel is a child of the folder and is built with the working copy;
        // doCheck later uses its table viewer to open cells with bad constraint data.
        this.editConstraintPanel = new EditConstraintPanel(mTabFolder, mEntityNew);
       
        // Without a folder none of the tab panels, including the column grid, are built.
        if (this.mTabFolder == null) {
            return;
        }

        this.createPropertyPanel(this.mTabFolder);
        this.mTabFolder.getItem(EditPhisicalEntityDialog.INDEX_Description)
                .setControl(this.CreateDescriptionPanel(this.mTabFolder));
        this.mTabFolder.getItem(EditPhisicalEntityDialog.INDEX_Index)
                .setControl(this.editIndexPanel.createIndexPanel(this.mTabFolder));
        this.mTabFolder.getItem(EditPhisicalEntityDialog.INDEX_Constraint)
                .setControl(this.editConstraintPanel);
        this.mTabFolder.getItem(EditPhisicalEntityDialog.INDEX_Ddl)
                .setControl(this.createDdlPanel(this.mTabFolder));
        this.mTabFolder.getItem(EditPhisicalEntityDialog.INDEX_PreSql)
                .setControl(this.createPreSQLPanel(this.mTabFolder));
        this.mTabFolder.getItem(EditPhisicalEntityDialog.INDEX_PostSql)
                .setControl(this.createPostSQLPanel(this.mTabFolder));

        // タブを押下
        this.mTabFolder.addMouseListener(new MouseAdapter() {
            // Acts only on two tabs: the index tab refreshes the index table, and the DDL tab
            // rebuilds the preview. Clicks on any other tab do nothing.
            public void mouseDown(MouseEvent e) {
                switch (EditPhisicalEntityDialog.this.mTabFolder.getSelectionIndex()) {
                case INDEX_Index:
                    EditPhisicalEntityDialog.this.editIndexPanel.refreshIndexTable();

                    break;
                case INDEX_Ddl:
                    // The column list is rebuilt from the grid rows and the index list refreshed
                    // before generation, so the DDL reflects the current rows and index panel
                    // rather than the lists as they stood earlier.
                    EditPhisicalEntityDialog.this.refreshColumnList();
                    // 索引の一覧をリフレッシュ
                    EditPhisicalEntityDialog.this.editIndexPanel.refreshIndexList();

                    // A new DDLMaker is built on each click from the producer's DDLConfig, and its
                    // output replaces the whole preview text.
                    DDLConfig config = PreferenceStoreUtil
                            .getDDLConfig(EditPhisicalEntityDialog.this.producerId);
                    DDLMaker maker = new DDLMaker(config,
                            EditPhisicalEntityDialog.this.producerId);
                    String strDdl = maker.toDDL(EditPhisicalEntityDialog.this.mEntityNew);
                    EditPhisicalEntityDialog.this.mTextDdl.setText(strDdl);

                    break;
                }
            }
        });
    }

    /**
     * テーブル情報
     * 
     * @param parent
     *            Composite_「テーブル情報」
     */
    private void createTable(Composite parent) {
        // Cell editors are set for NAME, TYPE, LENGTH, SCALE, DEFAULTVALUE, NOTNULL,
        // AUTOINCREMENT, REMARK and DESCRIPTION; the slots for PK, DOMAIN, COLUMN and FK stay
        // null, so JFace offers no editor in those columns.
        this.mTableMaker = new TableMaker("EntityTableColumn", //$NON-NLS-1$
                EditPhisicalEntityDialog.COLUMN_NAMES, null);
        this.mTableMaker.createTable(parent);
        this.mTable = this.mTableMaker.getTable();
        this.mTableViewer = this.mTableMaker.getTableViewer();

        this.mTableViewer.setColumnProperties(EditPhisicalEntityDialog.COLUMN_NAMES);

        CellEditor[] cellEditors = new CellEditor[EditPhisicalEntityDialog.COLUMN_NAMES.length];
        cellEditors[EditPhisicalEntityDialog.COL_NAME] = new TextCellEditor(
                this.mTable);
        ((Text) cellEditors[EditPhisicalEntityDialog.COL_NAME].getControl()).addVerifyListener(
                new ToUpperCaseVerifyListener());
        // Physical column names pass through the upper-casing listener and the word-character
        // pattern ^\w+$, the same pair used on the table name field.
        String PatternName = "^\\w+$"; //$NON-NLS-1$
        ((Text) cellEditors[EditPhisicalEntityDialog.COL_NAME].getControl()).addVerifyListener(
                new InputRangeVerifyListener(PatternName));

        cellEditors[EditPhisicalEntityDialog.COL_LENGTH] = new TextCellEditor(
                this.mTable);
        Text lengthText = (Text) cellEditors[EditPhisicalEntityDialog.COL_LENGTH]
                .getControl();
        // Length and scale accept only digits by the pattern ^[\d]*$, which also matches an empty
        // value, and both carry a MaxLengthVerifyListener sized by CheckUtil.MAX_DATA_LENGTH_SIZE.
        String lengthPattern = "^[\\d]*$"; //$NON-NLS-1$
        lengthText.addVerifyListener(new MaxLengthVerifyListener(CheckUtil.MAX_DATA_LENGTH_SIZE, lengthText,
                true));
        lengthText.addVerifyListener(new InputRangeVerifyListener(lengthPattern));

        // 「有効桁数」
        cellEditors[EditPhisicalEntityDialog.COL_SCALE] = new TextCellEditor(
                this.mTable);
        Text scaleText = (Text) cellEditors[EditPhisicalEntityDialog.COL_SCALE].getControl();
        String scalePattern = "^[\\d]*$"; //$NON-NLS-1$
        scaleText.addVerifyListener(new MaxLengthVerifyListener(CheckUtil.MAX_DATA_LENGTH_SIZE, scaleText,
                true));
        scaleText.addVerifyListener(new InputRangeVerifyListener(scalePattern));

        // 「デフォルト値」
        cellEditors[EditPhisicalEntityDialog.COL_DEFAULTVALUE] = new TextCellEditor(
                this.mTable);

        // 「備考」
        cellEditors[EditPhisicalEntityDialog.COL_REMARK] = new TextCellEditor(
                this.mTable);

        // 「NOT NULL」
        cellEditors[EditPhisicalEntityDialog.COL_NOTNULL] = new CheckboxCellEditor(
                this.mTable);
        // 「自動連番」
        cellEditors[EditPhisicalEntityDialog.COL_AUTOINCREMENT] = new CheckboxCellEditor(
                this.mTable);
        // 「タイプ」
        cellEditors[EditPhisicalEntityDialog.COL_TYPE] = new ComboBoxCellEditor(
                this.mTable, this.dataTypeNameList, SWT.READ_ONLY);

        // 概説
        cellEditors[EditPhisicalEntityDialog.COL_DESCRIPTION] = new InputDialogCellEditor(
                this.mTable, lblTitle, SWT.NONE);
        
        
        this.mTableViewer.setCellEditors(cellEditors);
        ModelUtil.getDataModelDiagram(this.mEntity);
        
        // The modifier receives this dialog as its IModificationValidator, through which
        // validateEdit can re-run doCheck without moving focus.
        this.mTableViewer.setCellModifier(new EntityCellModifier(
                this.producerId, false,
                EditPhisicalEntityDialog.COLUMN_NAMES, this));


        // Selecting a row updates domainSelected and re-runs doCheck, which switches the success
        // message between the domain and physical texts.
        this.mTableViewer.addSelectionChangedListener(new ISelectionChangedListener() {

            public void selectionChanged(SelectionChangedEvent event) {
                EditPhisicalEntityDialog.this.handleTableSelectionChanged();
            }

        }

        );

        // Setting these texts fires the modify listeners from entityPanelControl, which store the
        // name and remarks in mEntityNew and run doCheck; the OK button does not exist yet at this
        // point, which is why setOkBtnEnabled tolerates a null button.
        this.mTextTableName.setText(this.mEntityNew.getName());
        this.mTextRemarks.setText(this.mEntityNew.getRemarks());
        
        // Rows are inserted at position i, so the grid order matches the column list;
        // refreshColumnList relies on this when it rebuilds the list from the rows.
        int cnt = this.mEntityNew.getColumnList().size();
        for (Integer i = 0; i < cnt; i++) {
            Column column = this.mEntityNew.getColumnList().get(i);
            this.makeTableItem(column, i);
        }
    }

    /**
     * Only the first selected row counts: a non-blank domain item id sets domainSelected, an empty
     * selection or a row without a domain clears it, and doCheck then refreshes the message
     * without moving focus.
     */
    protected void handleTableSelectionChanged() {
        if (this.mTable.getSelectionCount() > 0) {
            TableItem selectedTableItem = this.mTable.getSelection()[0];
            Column selectedColumn = (Column) selectedTableItem.getData();

            String domainId = selectedColumn.getDomainItemId();
            if (!StringUtil.isNullOrBlank(domainId)) {
                this.domainSelected = true;
                DiagramUtil.findDomain(domainId);
            } else {
                this.domainSelected = false;
            }
        } else {
            this.domainSelected = false;
        }

        doCheck(false);
    }

    /**
     * 「テーブル情報」
     * 
     * @param parent
     *            Composite_「テーブル情報」
     */
    private void entityPanelControl(Composite parent) {
        // parentPanel
        Composite entityPanel = new Composite(parent, SWT.NONE);

        // レイアウト
        GridLayout gridLayout = new GridLayout();
        // Two columns, so each label sits to the left of its text field, and the field fills the
        // remaining width.
        gridLayout.numColumns = 2;
        entityPanel.setLayout(gridLayout);
        entityPanel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // 「論理名」ラベル
        this.mLabelEntityName = new Label(entityPanel, 5000);
        this.mLabelEntityName.setText(EditPhisicalEntityDialog.lblAlias);

        // 「論理名」テキスト
        this.mTextEntityName = new Text(entityPanel, SWT.SINGLE | SWT.BORDER);
        this.mTextEntityName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // The logical name is shown for reference only: the field is disabled and has no modify
        // listener, so the alias is not changed here.
        this.mTextEntityName.setEnabled(Boolean.FALSE);

        if (!this.mEntityNew.getAlias().equals("")) {
            this.mTextEntityName.setText(this.mEntityNew.getAlias());
        }

        // 「表名」ラベル
        this.mLabelTableName = new Label(entityPanel, SWT.LEFT);
        this.mLabelTableName.setText(EditPhisicalEntityDialog.lblName);

        // 「表名」テキスト
        this.mTextTableName = new Text(entityPanel, SWT.SINGLE | SWT.BORDER);
        this.mTextTableName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // Table name input passes through a size limit of CheckUtil.MAX_ITEM_NAME_SIZE, an
        // upper-casing listener and the pattern ^\w+$.
        this.mTextTableName.addVerifyListener(new MaxLengthVerifyListener(
                CheckUtil.MAX_ITEM_NAME_SIZE, this.mTextTableName, Boolean.FALSE));
        this.mTextTableName.addVerifyListener(new ToUpperCaseVerifyListener());
        String patternStr = "^\\w+$"; //$NON-NLS-1$
        this.mTextTableName.addVerifyListener(new InputRangeVerifyListener(patternStr));

        this.mTextTableName.addModifyListener(new ModifyListener() {

            public void modifyText(ModifyEvent e) {
                // The trimmed text is stored, which matches doCheck's blank test that also trims
                // the field, and the name comparison against mEntity in doCheck then uses the
                // trimmed value.
                EditPhisicalEntityDialog.this.mEntityNew.setName(EditPhisicalEntityDialog.this.mTextTableName
                        .getText().trim());
                // Editing an entity-level field switches the success message back to the
                // physical-info text.
                EditPhisicalEntityDialog.this.domainSelected = false;
                doCheck(false);
            }

        });

        // 「備考」ラベル
        this.mLabelRemarks = new Label(entityPanel, SWT.LEFT);
        this.mLabelRemarks.setText(EditPhisicalEntityDialog.lblRemarks);
        // 「備考」テキスト
        this.mTextRemarks = new Text(entityPanel, SWT.SINGLE | SWT.BORDER);
        this.mTextRemarks.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        this.mTextRemarks.addModifyListener(new ModifyListener() {

            public void modifyText(ModifyEvent e) {
                // Remarks are stored as typed, without trimming, unlike the table name.
                EditPhisicalEntityDialog.this.mEntityNew.setRemarks(EditPhisicalEntityDialog.this.mTextRemarks
                        .getText());
                EditPhisicalEntityDialog.this.domainSelected = false;
                doCheck(false);
            }

        });

    }

    /**
     * Null unless the dialog closed through okPressed with a passing doCheck.
     */
    public Command getCommand() {
        return this.mCommand;
    }

    /**
     * テーブル行を追加する。
     * 
     * @param column
     *            カラム情報
     * @param index
     *            行番号
     * @return TabelItem テーブル行
     */
    private TableItem makeTableItem(Column column, int index) {
        TableItem tableItem = new TableItem(this.mTable, SWT.NULL, index);
        // The Column object itself is the row data; refreshColumnList and
        // handleTableSelectionChanged read it back through getData.
        tableItem.setData(column);
        boolean useDomain = ColumnUtil.hasDomain(column);
        IDomain domain = null;

        // A domain is looked up only for columns that have one; otherwise null goes to the
        // ColumnUtil getters below.
        if (useDomain) {
            domain = this.mDomainUtil.getDomainById(column.getDomainItemId());
        }

        tableItem.setText(EditPhisicalEntityDialog.COL_NAME, ColumnUtil.getColumnName(
                column, domain));
        tableItem.setText(EditPhisicalEntityDialog.COL_COLUMN, ColumnUtil
                .getColumnAlias(column, domain));
        String typeName = ColumnUtil.getColumnTypeName(column, this.propUtil, domain);
        // The displayed type name is resolved back to a DataType, which the length and scale
        // getters receive for formatting.
        DataType dataType = this.propUtil.getDataTypeByName(typeName);

        tableItem.setText(EditPhisicalEntityDialog.COL_TYPE, typeName);
        tableItem.setText(EditPhisicalEntityDialog.COL_LENGTH, ColumnUtil
                .getColumnLengthStr(column, domain, dataType));
        tableItem.setText(EditPhisicalEntityDialog.COL_SCALE, ColumnUtil
                .getColumnScaleStr(column, domain, dataType));
        tableItem.setText(EditPhisicalEntityDialog.COL_DEFAULTVALUE, column.getDefaultVal());
        tableItem.setText(EditPhisicalEntityDialog.COL_REMARK, ColumnUtil
                .getColumnRemarks(column, domain));
        tableItem.setText(EditPhisicalEntityDialog.COL_DESCRIPTION, column
                .getDescription());

        TableUtil.setCheckImage(tableItem, EditPhisicalEntityDialog.COL_PK,
                column.isIsPkColumn(), false);

        TableUtil.setCheckImage(tableItem, EditPhisicalEntityDialog.COL_DOMAIN,
                useDomain, false);

        TableUtil.setCheckImage(tableItem, EditPhisicalEntityDialog.COL_FK,
                column.isIsFkColumn(), false);

        // Unlike the other check images, NOT NULL passes the negation of the PK flag as its last
        // argument, and AUTOINCREMENT passes true.
        TableUtil.setCheckImage(tableItem, EditPhisicalEntityDialog.COL_NOTNULL,
                column.isNotNull(), !column.isIsPkColumn());

        TableUtil.setCheckImage(tableItem, EditPhisicalEntityDialog.COL_AUTOINCREMENT,
                column.isAutoIncrement(), true);
        
        
        return tableItem;
    }



    /**
     * Runs the checks in a fixed order and stops at the first failure: blank table name, duplicate
     * table name (only if the name changed), blank column name, duplicate column name, per-column
     * length and scale, blank constraint expression, duplicate constraint name. A failure shows an
     * error, disables OK and, when needFocus is true, focuses the name field or opens the
     * offending cell; success shows an information message and enables OK.
     */
    private boolean doCheck(boolean needFocus) {
        if (this.mTextTableName.getText().trim().length() == 0) {
            this.setMessage(lblTableNullValueMessage,
                    IMessageProvider.ERROR);
            if (needFocus) {
                this.mTextTableName.setFocus();
            }

            this.setOkBtnEnabled(false);

            return false;

        }

        // テーブル名が変更された場合のみ、他のモデル内に同じ名前が存在ないかを確認
        // エラーメッセージを出力する。
        if (!this.mEntityNew.getName().equals(this.mEntity.getName())) {
            // プロジェクト内のファイル
            String name = this.mEntityNew.getName();
            // A renamed table is first looked up among the project's data model files; on a hit
            // {1} becomes the new name, for example CUSTOMER, and {2} the name of the file
            // returned.
            IFile file = ApplicationProducerProjectManager.getDMFileByName(
                    PluginUtil.getActiveProject(), name);
            if (file != null) {
                String msg = StringUtil.replaceAll(lblEntityNameRepeatMessage, "{1}", name);
                msg = StringUtil.replaceAll(msg, "{2}", file.getName());

                this.setMessage(msg, IMessageProvider.ERROR);
                if (needFocus) {
                    this.mTextTableName.setFocus();
                }

                this.setOkBtnEnabled(false);

                return false;

            }

            // 現エディターファイル
            String[] diagramName = ModelUtil.getDiagramNameList(this.mDiagram, false);

            // Next the names in the current diagram are searched; here {2} is filled with the name
            // of the file open in the editor instead.
            if (StringListUtil.findRepeat(this.mEntityNew.getName(), diagramName)) {
                String msg = StringUtil.replaceAll(lblEntityNameRepeatMessage, "{1}", name);
                file = PluginUtil.getEditFile();
                msg = StringUtil.replaceAll(msg, "{2}", file.getName());

                this.setMessage(msg, IMessageProvider.ERROR);
                if (needFocus) {
                    this.mTextTableName.setFocus();
                }

                this.setOkBtnEnabled(false);

                return false;

            }
        }

        // ①　カラム名が未入力
        String[] colName = this.mDomainUtil.getDisplayNameList(
                this.mEntityNew.getColumnList(), false);
        // findNull yields a position or -1, and the position is used directly as an index into the
        // column list to name the column and open its COLUMN cell.
        int pos = StringListUtil.findNull(colName);
        if (pos != -1) {
            Column column = this.mEntityNew.getColumnList().get(pos);
            String msg = EditPhisicalEntityDialog.lblColumnNameNullMessage.replace("{1}",
                    column.getAlias());

            this.setMessage(msg, IMessageProvider.ERROR);
            if (needFocus) {
                this.mTableViewer.editElement(this.mEntityNew.getColumnList().get(pos),
                        EditPhisicalEntityDialog.COL_COLUMN);
            }

            this.setOkBtnEnabled(false);

            return false;

        }

        // ②　重複した物理名が存在
        int index = StringListUtil.findRepeat(colName);
        // The position of a repeated display name is used the same way, but the NAME cell is
        // opened instead.
        if (index != -1) {
            Column column = this.mEntityNew.getColumnList().get(index);
            String msg = EditPhisicalEntityDialog.lblPhyWainingMessage.replace("{1}",
                    column.getAlias());

            this.setMessage(msg, IMessageProvider.ERROR);
            if (needFocus) {
                this.mTableViewer.editElement(this.mEntityNew.getColumnList().get(index),
                        EditPhisicalEntityDialog.COL_NAME);
            }

            this.setOkBtnEnabled(false);

            return false;
        }

        // ③　タイプに応じた長さ、precision
        int posLength = 0;
        // posLength tracks the list index of the current column and is also bumped for domain
        // columns, so editElement targets the right row even though domain columns skip every type
        // check.
        for (Column column : this.mEntityNew.getColumnList()) {
            boolean useDomain = ColumnUtil.hasDomain(column);
            if (useDomain) {
                posLength++;
                continue;
            }
            DataType type = this.propUtil.getDataType(column.getTypeId());
            String length = column.getLength();
            String newLen = DataTypeUtil.formatLength(type, length);
            // When formatLength returns a value it is written back into the column, so a passing
            // check also leaves the working copy's lengths in formatted form for createCommand.
            if (newLen != null) {
                column.setLength(newLen);
            }

            // A type that must have a length makes an empty formatted length an error.
            if ((type.getLengthLimit().getValue() == InputLimitType.MUST_VALUE)
                    && (StringUtil.isNullOrBlank(newLen))) {
                String msg = EditPhisicalEntityDialog.lblLengthWainingMessage.replace(
                        "{1}", type.getName());
                msg = msg.replace("{2}", column.getAlias());

                this.setMessage(msg, IMessageProvider.ERROR);
                if (needFocus) {
                    this.mTableViewer.editElement(this.mEntityNew.getColumnList().get(posLength),
                            EditPhisicalEntityDialog.COL_LENGTH);
                }

                this.setOkBtnEnabled(false);

                return false;
            }

            // A type that must have a scale needs a formatted length that contains a comma and
            // does not end in ",0". For example "10,2" passes, while "10", "10,0" and an empty
            // value fail.
            if ((type.getScaleLimit().getValue() == InputLimitType.MUST_VALUE)
                    && (StringUtil.isNullOrBlank(newLen) || newLen.indexOf(",") < 0 || newLen
                            .endsWith(",0"))) {
                String msg = EditPhisicalEntityDialog.lblScaleWainingMessage.replace(
                        "{1}", type.getName());
                msg = msg.replace("{2}", column.getAlias());

                this.setMessage(msg, IMessageProvider.ERROR);
                if (needFocus) {
                    this.mTableViewer.editElement(this.mEntityNew.getColumnList().get(posLength),
                            EditPhisicalEntityDialog.COL_SCALE);
                }

                this.setOkBtnEnabled(false);

                return false;
            }

            // 有効桁数がNoneではない場合、「有効桁数」≧「長さ」の場合、エラーを出す。
            if (type.getLengthLimit().getValue() != InputLimitType.NO_NEED_VALUE
                    && type.getScaleLimit().getValue() != InputLimitType.NO_NEED_VALUE) {

                // The comparison runs only when both values are non-null and neither limit is
                // NO_NEED_VALUE; length 5 with scale 5 fails, while length 10 with scale 2 passes.
                Long len = ColumnUtil.getColumnLength(column);
                Long scale = ColumnUtil.getColumnScale(column);
                if (len != null && scale != null && scale >= len) {
                    String msg = EditPhisicalEntityDialog.lblScaleBigMessage.replace(
                            "{1}", column.getAlias());
                    this.setMessage(msg, IMessageProvider.ERROR);
                    if (needFocus) {
                        this.mTableViewer.editElement(this.mEntityNew.getColumnList().get(posLength),
                                EditPhisicalEntityDialog.COL_SCALE);
                    }

                    this.setOkBtnEnabled(false);

                    return false;
                }
            }

            posLength++;

        }
        
        // ④　制約のExpressionはnull value
        String[] expression = ConstraintUtil.getExpressionList(mEntityNew);
        // A blank expression opens column 1 of the constraint table; a repeated constraint name
        // below opens column 0.
        int posExp = StringListUtil.findNull(expression);
        if (posExp != -1) {

            this.setMessage(lblConsWainingMessage,
                    IMessageProvider.ERROR);
            if (needFocus) {
                editConstraintPanel.getTableViewer().editElement(this.mEntityNew
                        .getConstraintList().get(posExp), 1);
            }

            this.setOkBtnEnabled(false);

            return false;
        }

        // ⑤　制約名重複
        String[] consName = ConstraintUtil.getNameList(mEntityNew);
        int posName = StringListUtil.findRepeat(consName);
        if (posName != -1) {

            this.setMessage(lblConsNameWainingMessage,
                    IMessageProvider.ERROR);
            if (needFocus) {
                editConstraintPanel.getTableViewer().editElement(this.mEntityNew
                        .getConstraintList().get(posName),
                        0);
            }

            this.setOkBtnEnabled(false);

            return false;
        }

        // Both outcomes are information messages; only the wording differs depending on
        // domainSelected.
        if (this.domainSelected) {
            this.setMessage(lblDomain,
                    IMessageProvider.INFORMATION);
        } else {
            this.setMessage(lblMsgPhysical,
                    IMessageProvider.INFORMATION);
        }

        this.setOkBtnEnabled(true);

        return true;
    }

    /**
     * getButton returns null until the button bar exists, and doCheck already runs from modify
     * listeners while the dialog area is being built, before JFace creates the buttons.
     */
    private void setOkBtnEnabled(boolean enabled) {
        Button btnOk = this.getButton(IDialogConstants.OK_ID);
        if (btnOk != null) {
            btnOk.setEnabled(enabled);
        }
    }

    @Override
    protected void okPressed() {
        // doCheck and createCommand read the column list, not the grid, so the list is rebuilt
        // from the rows first.
        this.refreshColumnList();

        // Okボタンのタイミングで全てチェックする。
        if (this.doCheck(true)) {
            // If a check fails the dialog stays open, showing the error with focus on the
            // offending field.
            createCommand();
            super.okPressed();
        }
    }
    
    /**
     * Clears the working copy's column list and refills it with each row's Column in table order,
     * so the list length always equals the row count afterwards.
     */
    private void refreshColumnList(){
     // tableItemの中に格納されている Column を　ColumnList に登録。
        this.mEntityNew.getColumnList().clear();
        for (int i = 0; i < this.mTable.getItemCount(); i++) {
            TableItem tableItem = this.mTable.getItem(i);
            Column column = (Column) tableItem.getData();
            this.mEntityNew.getColumnList().add(column);
        }
        
    }

    /**
     * Re-runs every check without moving focus so the message and OK button follow grid edits; the
     * files argument is not consulted.
     */
    public IStatus validateEdit(IFile[] files) {
        this.doCheck(Boolean.FALSE);

        return null;
    }
}
