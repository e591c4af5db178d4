/*
 * Shows a modal, resizable dialog that either adds a new index to an entity or edits an existing
 * one. The header holds the read-only entity alias, the index alias and the physical name. A tab
 * folder holds a general tab, with index-type radio buttons, a delay check box and two column
 * lists with arrow buttons between them, and a description tab. Widget listeners copy input into
 * fields (strIndexName, strPhyName, indexType, isSelected, mIndexDescription) that are read when
 * OK is pressed. The caller must call setIndexOld before opening in edit mode and setMIndexTable
 * before OK is pressed. okPressed runs checkIndexProperty, and only if it passes does it write the
 * model through addOrEditIndex and close.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.ui.dialogs;

import java.util.ArrayList;

import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.Index;
import jp.co.melmelor.app.producer.db.dm.IndexType;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.listener.InputRangeVerifyListener;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.listener.MaxLengthVerifyListener;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.listener.ToUpperCaseVerifyListener;
import jp.co.melmelor.app.producer.db.dm.diagram.util.CheckUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.ResourceMessages;
import jp.co.melmelor.app.producer.db.dm.diagram.util.maker.TabFolderMaker;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ColumnUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.EntityUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.IndexUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.UIDUtil;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

/**
 * テーブル-インデックスダイアログクラス<br>
 * 
 */
public class EditTableIndexDialog extends Dialog {

    /** テーブル名*/
    private Entity                entity;
    /** 編集Flag*/
    private boolean               isEdit;
    /** 編集するIndex*/
    private Index                 indexNew;
    /** 編集されるIndex*/
    private Index                 indexOld;
    /** インデックス種類*/
    private IndexType             indexType;
    /** インデックス一覧*/
    private Table                 mIndexTable;

    /** カラム選択リスト*/
    private List                  mVLList          = null;
    /**
     * mVLList holds the columns that will make up the index, in their final index order. mVRList
     * holds the entity's other columns.
     */
    private List                  mVRList          = null;
    /**
     * buttonLeft moves the mVRList selection into mVLList, and buttonRight does the reverse. Each
     * is disabled after its move and is enabled again by a new selection in its source list.
     */
    private Button                buttonLeft       = null;
    private Button                buttonRight      = null;
    /**
     * Scratch array that each move handler rebuilds to hold the target list's old items followed
     * by the moved ones; a new array is allocated on every move.
     */
    private String[]              totalColumnList  = null;
    /** Command*/
    private CompoundCommand       mCommand         = new CompoundCommand();
    /** TabFolder設定*/ 
    private final static String[] TABFOLDER_NAMES  = { "GENERAL", "DESCRIPTION" };
    /**
     * Prefix and names are handed to TabFolderMaker. createDialogArea assumes item 0 is the
     * general tab and item 1 the description tab, matching the order of TABFOLDER_NAMES.
     */
    private final static String   TABFOLDER_PREFIX = "IndexDialogTableFolderLabel_";
    private TabFolder             mTabFolder;
    /**
     * Set in createDialogArea, which passes the dialog area to createTabFolder and then reads the
     * folder back through getMTabFolder.
     */
    private TabFolderMaker        tabFolderMaker   = null;
    /** Label*/
    private static String         lblEntityAlias   = ResourceMessages
                                                           .getString("IndexDialogLabel_Entity_ALIAS");
    /**
     * These label and message strings are static, so they are read from ResourceMessages once,
     * when the class is initialised, and shared by every dialog instance.
     */
    private static String         lblIndexAlias    = ResourceMessages
                                                           .getString("IndexDialogLabel_Index_ALIAS");
    private static String         lblIndexName     = ResourceMessages
                                                           .getString("IndexDialogLabel_Index_NAME");
    private static String         lblIndexRemark   = ResourceMessages
                                                           .getString("IndexDialogLabel_REMARKS");
    private static String         lblIndexTitle    = ResourceMessages
                                                           .getString("IndexDialogLabelTitle_TITLE");
    /** Button*/
    private static String         lblIndexIndexType   = ResourceMessages
                                                              .getString("IndexDialogLabel_INDEX_TYPE");
    private static String         btnIndexPremierKey  = ResourceMessages
                                                              .getString("BtnIndexDialogLabel_PRIMARY_KEY");
    private static String         btnIndexUnique      = ResourceMessages
                                                              .getString("BtnIndexDialogLabel_UNIQUE");
    private static String         btnIndexUniquekey   = ResourceMessages
                                                              .getString("BtnIndexDialogLabel_UNIQUE_KEY");
    private static String         btnIndexNotUnique   = ResourceMessages
                                                              .getString("BtnIndexDialogLabel_NOT_UNIQUE");
    private static String         btnIndexDelay       = ResourceMessages
                                                              .getString("BtnIndexDialogLabel_DELAY");
    private static String         lblIndexIndexProperty    = ResourceMessages
                                                                   .getString("IndexDialogLabel_INDEX_PROPERTY");
    private static String         lblIndexEntityProperty   = ResourceMessages
                                                                   .getString("IndexDialogLabel_ENTITY_PROPERTY");
    /**
     * Error texts shown by checkIndexProperty, one for each check that can fail.
     */
    private static String         indexDialogErrorTitle    = ResourceMessages.getString("IndexDialog_ERROR_TITLE");
    private static String         indexDialogNullIndexName = ResourceMessages.getString("IndexDialog_NULL_INDEX_NAME");
    private static String         indexDialogNullName      = ResourceMessages.getString("IndexDialog_NULL_PHYSICAL_NAME");
    private static String         indexDialogSameIndexName = ResourceMessages.getString("IndexDialog_SAME_INDEX_NAME");
    private static String         indexDialogSamePhysicalName = ResourceMessages.getString("IndexDialog_SAME_PHYSICAL_NAME");
    private static String         indexDialogNullIndexList    = ResourceMessages.getString("IndexDialog_NULL_INDEX_LIST");

    /** Label*/
    private Label                 mEntityNameLabel;
    private Label                 mIndexNameLabel;
    private Label                 mIndexDescriptionLabel;

    /** Text*/
    private Text                  mEntityNameText;
    /**
     * mIndexNameText holds the index alias and mPhysicalNameText the physical name. Their modify
     * listeners copy the text into strIndexName and strPhyName.
     */
    private Text                  mIndexNameText;
    private Text                  mPhysicalNameText;
    private Text                  mIndexDescriptionText;
    /**
     * Null until the description text is first modified. A null value tells the tab-folder mouse
     * listener and addOrEditIndex that no description has been set in this dialog yet.
     */
    private String                mIndexDescription;
    /**
     * Delay flag. It is false unless the check box is toggled, or is preset from indexOld in edit
     * mode.
     */
    private boolean               isSelected;
    /**
     * Copy of the alias text. It is null until that text is first modified, and checkIndexProperty
     * rejects null just like an empty name.
     */
    private String                strIndexName;
    private String                strPhyName;
    /**
     * Regular expression handed to InputRangeVerifyListener for both name fields; ^\w+$ matches
     * one or more letters, digits or underscores.
     */
    private final String          patternStr = "^\\w+$";
    /**
     * Column UIDs for the index. addOrEditIndex appends one per mVLList item and then hands the
     * list to the index as its column id list.
     */
    private java.util.List<String>    IndexList  = new ArrayList<String>();

    /**
     * コンストラクタ<br>
     * 
     * @param parentShell
     * @param entity テーブル名
     * @param isEdit 追加/編集Flag
     */
    public EditTableIndexDialog(Shell parentShell, Entity entity, boolean isEdit) {
        // isEdit decides how every panel is preset. In edit mode, indexOld must already be set
        // through setIndexOld when the dialog is opened, because the create methods read it.
        super(parentShell);
        this.entity = entity;
        this.isEdit = isEdit;
        // Adds application modality and resizing to the default JFace shell style.
        setShellStyle(getShellStyle() | SWT.APPLICATION_MODAL | SWT.RESIZE);
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Composite dialogArea = (Composite) super.createDialogArea(parent);
        // The header must be built before the tabs. createGenerateGroupPanel, reached through
        // createGeneralPanel, writes into mIndexNameText and mPhysicalNameText in edit mode.
        createHeaderPanel(dialogArea);
        // The tab items are created in TABFOLDER_NAMES order, so item 0 receives the general panel
        // and item 1 the description panel.
        tabFolderMaker = new TabFolderMaker(TABFOLDER_PREFIX, TABFOLDER_NAMES);
        tabFolderMaker.createTabFolder(dialogArea);

        mTabFolder = tabFolderMaker.getMTabFolder();
        // If TabFolderMaker yields no folder, only the header is shown, and none of the general or
        // description widgets are created.
        if (mTabFolder != null) {
            mTabFolder.getItem(0).setControl(createGeneralPanel(mTabFolder));
            mTabFolder.getItem(1).setControl(createDescriptionPanel(mTabFolder));

            // The first mouse press on the tab folder loads the description from indexOld while
            // nothing has been entered yet; nothing happens when adding, as indexOld is then null.
            mTabFolder.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseDown(MouseEvent e) {
                    if (indexOld != null && mIndexDescription == null) {
                        mIndexDescriptionText.setText(indexOld.getDescription());
                    }
                }
            });
        }
        return dialogArea;
    }

    /*
     * (非 Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.Dialog#configureShell(org.eclipse.swt .widgets.Shell)
     */
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);

        // ダイアログのタイトルを設定する。
        newShell.setText(lblIndexTitle);
    }

    /**
     * ヘッダーエリア生成処理<br>
     * 
     * @param parent ヘッダーエリアの親コンポジット
     */
    private void createHeaderPanel(Composite parent) {
        // Two-column grid in which each row is a label followed by a text field that fills the
        // width, with a 200-pixel width hint.
        Composite panel = new Composite(parent, SWT.RESIZE);
        GridLayout layout = new GridLayout(2, false);
        panel.setLayout(layout);
        panel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        mEntityNameLabel = new Label(panel, SWT.LEFT);
        mEntityNameLabel.setText(lblEntityAlias);
        mEntityNameText = new Text(panel, SWT.BORDER);
        GridData gd1 = new GridData(GridData.FILL_HORIZONTAL);
        gd1.widthHint = 200;
        mEntityNameText.setLayoutData(gd1);
        mEntityNameText.setEditable(false);
        // The entity alias is for display only and is never written back by this dialog.
        mEntityNameText.setText(entity.getAlias());

        mIndexNameLabel = new Label(panel, SWT.LEFT);
        mIndexNameLabel.setText(lblIndexAlias);
        mIndexNameText = new Text(panel, SWT.BORDER);
        GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
        gd2.widthHint = 200;
        mIndexNameText.setLayoutData(gd2);
        mIndexNameText.addVerifyListener(new ToUpperCaseVerifyListener());
        mIndexNameText.addVerifyListener(new InputRangeVerifyListener(patternStr));
        // strIndexName follows every change, including setText calls made when edit mode presets
        // the field.
        mIndexNameText.addModifyListener(new ModifyListener() {
            @Override
            public void modifyText(ModifyEvent e) {
                strIndexName = mIndexNameText.getText();
            }
        });

        mIndexNameLabel = new Label(panel, SWT.LEFT);
        mIndexNameLabel.setText(lblIndexName);
        mPhysicalNameText = new Text(panel, SWT.BORDER);
        GridData gd3 = new GridData(GridData.FILL_HORIZONTAL);
        gd3.widthHint = 200;
        mPhysicalNameText.setLayoutData(gd3);
        // Only the physical name gets MaxLengthVerifyListener, limited to
        // CheckUtil.MAX_ITEM_NAME_SIZE; the alias field has no length listener.
        mPhysicalNameText.addVerifyListener(new MaxLengthVerifyListener(CheckUtil.MAX_ITEM_NAME_SIZE, mPhysicalNameText, false));
        mPhysicalNameText.addVerifyListener(new ToUpperCaseVerifyListener());
        mPhysicalNameText.addVerifyListener(new InputRangeVerifyListener(patternStr));
        mPhysicalNameText.addModifyListener(new ModifyListener() {
            @Override
            public void modifyText(ModifyEvent e) {
                // strPhyName follows the physical name text in the same way, including the
                // edit-mode preset.
                strPhyName = mPhysicalNameText.getText();
            }
        });
    }

    /**
     * 新規/編集Indexエリア生成処理<br>
     * 
     * @param parent Indexエリアの親コンポジット
     */
    private void createGenerateGroupPanel(Composite parent) {

        // Four equal-width columns put the four type radio buttons on one row.
        Group generateGroup = new Group(parent, SWT.NONE);
        generateGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        generateGroup.setLayout(new GridLayout(4, true));
        generateGroup.setText(lblIndexIndexType);

        // radioBtn1, the primary key button, is disabled in every branch below, so a primary key
        // cannot be chosen here. It is shown selected only when an existing primary key is being
        // edited.
        Button radioBtn1 = new Button(generateGroup, SWT.RADIO);
        radioBtn1.setText(btnIndexPremierKey);
        // Each radio button records its type on mouse press only, so indexType changes only
        // through a mouse press or the presets below.
        radioBtn1.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseDown(MouseEvent e) {
                indexType = IndexType.PRIMARY_KEY;
            }
        });

        Button radioBtn2 = new Button(generateGroup, SWT.RADIO);
        radioBtn2.setText(btnIndexUnique);
        radioBtn2.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseDown(MouseEvent e) {
                indexType = IndexType.UNIQUE;
            }
        });

        Button radioBtn3 = new Button(generateGroup, SWT.RADIO);
        radioBtn3.setText(btnIndexUniquekey);
        radioBtn3.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseDown(MouseEvent e) {
                indexType = IndexType.UNIQUE_KEY;
            }
        });

        Button radioBtn4 = new Button(generateGroup, SWT.RADIO);
        radioBtn4.setText(btnIndexNotUnique);
        radioBtn4.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseDown(MouseEvent e) {
                indexType = IndexType.NOT_UNIQUE;
            }
        });

        // Setting the name texts fires their modify listeners, which is how strIndexName and
        // strPhyName receive the old alias and name before any typing.
        if (isEdit) {
            mIndexNameText.setText(indexOld.getAlias());
            mPhysicalNameText.setText(indexOld.getName());

            // For a primary key, every type button is locked and indexType is not set here.
            // addOrEditIndex therefore sets PRIMARY_KEY itself instead of reading indexType.
            if (indexOld.getIndexType().getName().equals("PrimaryKey")) {
                radioBtn1.setEnabled(false);
                radioBtn1.setSelection(true);
                radioBtn2.setEnabled(false);
                radioBtn3.setEnabled(false);
                radioBtn4.setEnabled(false);
            } else {
                radioBtn1.setEnabled(false);
                radioBtn2.setEnabled(true);
                radioBtn3.setEnabled(true);
                radioBtn4.setEnabled(true);
                // Any other value selects no button and leaves indexType as it was.
                switch (indexOld.getIndexType().getValue()) {
                case IndexType.UNIQUE_VALUE:
                    radioBtn2.setSelection(true);
                    indexType = IndexType.UNIQUE;
                    break;
                case IndexType.UNIQUE_KEY_VALUE:
                    radioBtn3.setSelection(true);
                    indexType = IndexType.UNIQUE_KEY;
                    break;
                case IndexType.NOT_UNIQUE_VALUE:
                    radioBtn4.setSelection(true);
                    indexType = IndexType.NOT_UNIQUE;
                    break;
                default:
                    break;
                }
            }
        } else {
            // Adding defaults to UNIQUE, both on screen and in indexType, so indexType is non-null
            // even if no button is pressed.
            radioBtn1.setEnabled(false);
            radioBtn2.setEnabled(true);
            radioBtn2.setSelection(true);
            indexType = IndexType.UNIQUE;
            radioBtn3.setEnabled(true);
            radioBtn4.setEnabled(true);
        }

    }

    /**
     * 全般エリア生成処理<br>
     * 
     * @param parent 全般エリアの親コンポジット
     * @return 全般エリア-Control
     */
    private Control createGeneralPanel(Composite parent) {
        Composite generalPanel = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(1, false);
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        generalPanel.setLayout(layout);
        generalPanel.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL
                | GridData.HORIZONTAL_ALIGN_FILL
                | GridData.VERTICAL_ALIGN_FILL));

        createGenerateGroupPanel(generalPanel);
        // Check box for the delay option, placed between the type group and the column lists.
        final Button ChkDelay = new Button(generalPanel, SWT.CHECK);
        ChkDelay.setText(btnIndexDelay);
        // isSelected changes on a selection event; setting the check state in code below does
        // not fire that event, so isSelected is set there as well.
        ChkDelay.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                isSelected = ChkDelay.getSelection();
            }
        });

        if (isEdit) {
            ChkDelay.setSelection(indexOld.isDelay());
            isSelected = indexOld.isDelay();
        }
        createChoosePanel(generalPanel);

        return generalPanel;
    }

    /**
     * インデックス追加・編集エリア<br>
     * 
     * @param parent 全般エリアの親コンポジット
     */
    private void createChoosePanel(Composite parent) {
        // Three columns: the index-column list (mVLList), the arrow-button panel and the
        // remaining-column list (mVRList), under a row of header labels. The empty middle label
        // keeps each header above its list.
        Composite panel = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(3, false);
        panel.setLayout(layout);
        panel.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL
                | GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));

        Label lblIndexProperty = new Label(panel, SWT.LEFT);
        lblIndexProperty.setText(lblIndexIndexProperty);
        Label lblright = new Label(panel, SWT.LEFT);
        lblright.setText("");
        Label lblLeft = new Label(panel, SWT.LEFT);
        lblLeft.setText(lblIndexEntityProperty);

        mVLList = new List(panel, SWT.MULTI | SWT.BORDER | SWT.RESIZE);
        GridData gd1 = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL
                | GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
        mVLList.setLayoutData(gd1);
        // A selection in mVLList enables buttonRight. Clearing the selection does not disable it
        // again.
        mVLList.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                if (mVLList.getSelectionCount() > 0) {
                    buttonRight.setEnabled(true);
                }
            }
        });

        // Creating the button panel between the two lists places it in the middle grid column.
        // buttonLeft and buttonRight exist only after this call.
        createButtonPanel(panel);

        mVRList = new List(panel, SWT.MULTI | SWT.BORDER);
        GridData gd2 = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL
                | GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
        mVRList.setLayoutData(gd2);
        // A selection in mVRList enables buttonLeft, mirroring the listener on mVLList.
        mVRList.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                if (mVRList.getSelectionCount() > 0) {
                    buttonLeft.setEnabled(true);
                }
            }
        });

        // In edit mode, mVLList gets the names for indexOld's column ids and mVRList the entity's
        // remaining columns. For a primary key, both lists are disabled, as are the arrow buttons
        // in createButtonPanel, so its columns cannot change.
        if (isEdit) {
            mVLList.setItems(UIDUtil.getIndexListArray(indexOld.getIndexColumnIdList(),
                    entity, ""));
            mVRList.setItems(UIDUtil.getNotIndexListArray(EntityUtil.ColumnList2StringList(entity), indexOld.getIndexColumnIdList(), entity));
            if (indexOld.getIndexType().getName().equals("PrimaryKey")) {
                mVLList.setEnabled(false);
                mVRList.setEnabled(false);
            } else {
                mVLList.setEnabled(true);
                mVRList.setEnabled(true);
            }
        } else {
            // Adding starts with an empty mVLList and the columns from UIDUtil.getColumnListArray
            // in mVRList.
            mVRList.setItems(UIDUtil.getColumnListArray(entity));
        }

    }

    /**
     * インデックス追加・編集ボタンエリア<br>
     * 
     * @param parent 全般エリアの親コンポジット
     */
    private void createButtonPanel(Composite parent) {
        Composite panel = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(1, false);
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        panel.setLayout(layout);

        // buttonLeft runs handleVRSelected (mVRList to mVLList) and buttonRight runs
        // handleVLSelected (mVLList to mVRList).
        buttonLeft = new Button(panel, SWT.ARROW | SWT.LEFT);
        buttonLeft.setLayoutData(new GridData());
        buttonLeft.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                handleVRSelected();
            }
        });

        buttonRight = new Button(panel, SWT.ARROW | SWT.RIGHT);
        buttonRight.setLayoutData(new GridData());
        buttonRight.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                handleVLSelected();
            }
        });

        panel.setLayoutData(new GridData());

        // The buttons start enabled only when editing an index that is not a primary key. When
        // adding, they wait for a list selection to enable them.
        if (isEdit) {
            if (indexOld.getIndexType().getName().equals("PrimaryKey")) {
                buttonLeft.setEnabled(false);
                buttonRight.setEnabled(false);
            } else {
                buttonLeft.setEnabled(true);
                buttonRight.setEnabled(true);
            }
        } else {
            buttonLeft.setEnabled(false);
            buttonRight.setEnabled(false);
        }
    }

    /**
     * インデックス説明エリア<br>
     * 
     * @param parent 説明エリアの親コンポジット
     * @return 説明エリア-Control
     */
    private Control createDescriptionPanel(Composite parent) {
        Composite panel = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(1, false);
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        panel.setLayout(layout);
        panel.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL
                | GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));

        Composite remarksPanel = new Composite(panel, SWT.NONE);
        GridLayout layout2 = new GridLayout(1, false);
        remarksPanel.setLayout(layout2);
        remarksPanel.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL
                | GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));

        mIndexDescriptionLabel = new Label(remarksPanel, SWT.LEFT);
        mIndexDescriptionLabel.setText(lblIndexRemark);

        mIndexDescriptionText = new Text(remarksPanel, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
        GridData gd = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL
                | GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
        gd.heightHint = 300;
        mIndexDescriptionText.setLayoutData(gd);

        // Fires both on typing and when the tab-folder mouse listener loads indexOld's
        // description, so mIndexDescription stays null only until one of these happens.
        mIndexDescriptionText.addModifyListener(new ModifyListener() {
            @Override
            public void modifyText(ModifyEvent e) {
                mIndexDescription = mIndexDescriptionText.getText();
            }
        });
        return panel;
    }

    /**
     * 右→左移動処理<br>
     * 右リストの選択項目を左リストへ移動する。<br>
     */
    private void handleVRSelected() {

        // mVLListにItemを移動処理
        int cnt = mVLList.getItemCount();
        // The new item array is sized as the current mVLList items plus the selected mVRList
        // items. For example, mVLList [A] and mVRList [B, C, D] with C and D selected gives a
        // length of 3.
        int selectLength = mVRList.getSelectionIndices().length;
        int length = cnt + selectLength;
        totalColumnList = new String[length];

        for (int j = 0; j < mVLList.getItemCount(); j++) {
            totalColumnList[j] = mVLList.getItem(j);
        }

        // Selected items are appended after the existing ones in selection order. With cnt 1, this
        // fills positions 1 and 2, giving [A, C, D].
        for ( int i = 0; i < mVRList.getSelectionIndices().length; i++) {
            int index = mVRList.getSelectionIndices()[i];
            if (cnt != 0) {
                totalColumnList[cnt + i] = mVRList.getItem(index);
            } else {
                totalColumnList[i] = mVRList.getItem(index);
            }
        }

        // setItems replaces the whole list, which is why the existing items were copied in first.
        mVLList.setItems(totalColumnList);
        // Removal walks the selection from its last entry back to its first and re-reads the
        // selection each time, so positions still to be removed are not shifted. In the example, D
        // at 2 goes first, then C at 1, leaving [B].
        for (int i = selectLength - 1; i >= 0; i--) {
            int index = mVRList.getSelectionIndices()[i];
            mVRList.remove(index);
        }
        // buttonLeft stays disabled until a new selection is made in mVRList.
        buttonLeft.setEnabled(false);
    }

    /**
     * 左→右移動処理<br>
     * 左リストの選択項目を右リストへ移動する。<br>
     */
    private void handleVLSelected() {

        // 左リストから右リストへ移動
        int cnt = mVRList.getItemCount();
        // Same steps as handleVRSelected in the other direction: mVRList gets its old items
        // followed by the selected mVLList items, and those items are then removed from mVLList.
        int selectLength = mVLList.getSelectionIndices().length;
        int length = cnt + selectLength;
        totalColumnList = new String[length];

        for (int j = 0; j < mVRList.getItemCount(); j++) {
            totalColumnList[j] = mVRList.getItem(j);
        }

        for (int i = 0; i < selectLength; i++) {
            int index = mVLList.getSelectionIndices()[i];
            if (cnt != 0) {
                totalColumnList[cnt + i] = mVLList.getItem(index);
            } else {
                totalColumnList[i] = mVLList.getItem(index);
            }
        }

        mVRList.setItems(totalColumnList);
        for (int i = selectLength - 1; i >= 0; i--) {
            int index = mVLList.getSelectionIndices()[i];
            mVLList.remove(index);
        }
        // Moved columns are appended at the end of mVRList, so its order can drift from the
        // entity's column order.
        buttonRight.setEnabled(false);
    }

    /**
     * インデックス追加・編集処理<br>
     * （追加：新規Indexをテーブルに追加）<br>
     * （編集：入力内容を編集されるIndexに反映）<br>
     */
    protected void addOrEditIndex() {
        // Index column ids follow mVLList order, so the order in which columns were moved in
        // becomes the index column order. Each name is resolved with ColumnUtil.findColumnByName,
        // and that column's UID is stored.
        for (int i = 0; i < mVLList.getItemCount(); i++) {
            IndexList.add(ColumnUtil.findColumnByName(entity,
                    mVLList.getItem(i), false).getUID());
        }

        // 新規追加の場合
        if (!isEdit) {
            // A default index from IndexUtil.createDefaultIndex(0) is filled with the dialog's
            // values and added to entity through IndexUtil.addNewIndex.
            indexNew = IndexUtil.createDefaultIndex(0);

            indexNew.setAlias(strIndexName);
            indexNew.setName(strPhyName);
            indexNew.setIndexType(indexType);
            indexNew.setDescription(mIndexDescription);
            indexNew.setIndexColumnIdList(IndexList);
            indexNew.setDelay(isSelected);
            IndexUtil.addNewIndex(entity, indexNew);
        } else {
            // Edit mode also builds a fresh index and passes it, with indexOld, to
            // IndexUtil.copyIndex, rather than setting fields on indexOld directly here.
            indexNew = IndexUtil.createDefaultIndex(0);
            // A primary key is given PRIMARY_KEY explicitly, because createGenerateGroupPanel
            // never sets indexType in that case.
            if (indexOld.getIndexType().getName().equals("PrimaryKey")) {
                indexNew.setIndexType(IndexType.PRIMARY_KEY);
            } else {
                indexNew.setIndexType(indexType);
            }
            indexNew.setAlias(strIndexName);
            indexNew.setName(strPhyName);
            // If no description was set in this dialog, indexOld's description is kept.
            indexNew.setDescription(mIndexDescription != null ? mIndexDescription : indexOld.getDescription());
            indexNew.setIndexColumnIdList(IndexList);
            indexNew.setDelay(isSelected);
            IndexUtil.copyIndex(indexNew, indexOld);
        }
    }

    /**
     * Command取得<br>
     * 
     * @return command コンテキスト
     */
    public Command getCommand() {
        // Returns the CompoundCommand created along with the dialog; no method of this class adds
        // commands to it.
        return mCommand;
    }

    @Override
    protected void okPressed() {
        // Validation runs first. On failure an error dialog has already been shown, the model is
        // untouched and this dialog stays open.
        if (!checkIndexProperty()) {
            return;
        }
        // The model is written before super.okPressed closes the dialog, while mVLList and the
        // other widgets can still be read.
        addOrEditIndex();
        super.okPressed();
    }

    /**
     * 編集されるインデックスを設定<br>
     * 
     * @param indexOld
     */
    public void setIndexOld(Index indexOld) {
        // Must be called before the dialog opens whenever isEdit is true, since the create methods
        // and checkIndexProperty dereference indexOld.
        this.indexOld = indexOld;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each showing its own error dialog
     * with no parent shell. The order is: alias present, physical name present, alias unique,
     * physical name unique, and at least one index column.
     */
    private boolean checkIndexProperty() {
        
        java.util.List<String> indexnameList = new ArrayList<String>();
        java.util.List<String> physicalnameList = new ArrayList<String>();
        
        // Existing names are read from mIndexTable, taking column 0 as aliases and column 1 as
        // physical names, so setMIndexTable must have been called first.
        for (int i = 0; i < mIndexTable.getItemCount(); i++) {
            String indexName = mIndexTable.getItem(i).getText(0);
            String physicalName = mIndexTable.getItem(i).getText(1);
            indexnameList.add(indexName);
            physicalnameList.add(physicalName);
        }
        
        /** Index論理名の重複と未入力をチェック **/
        if (strIndexName == null || strIndexName.length() == 0) {
            MessageDialog.openError(null, indexDialogErrorTitle, indexDialogNullIndexName);
            return false;
            }
        if(strPhyName == null || strPhyName.length() == 0) {
            MessageDialog.openError(null, indexDialogErrorTitle, indexDialogNullName);
            return false;
        }
        
        // In edit mode, a match is allowed while the alias still equals indexOld's, because the
        // table's own row for this index holds that alias. For example, editing IDX_A and keeping
        // IDX_A passes, but renaming it to IDX_B when another row holds IDX_B fails. The
        // comparison is case-sensitive.
        for (String name : indexnameList) {
            if (isEdit) {
                if (!strIndexName.equals(indexOld.getAlias())
                        && strIndexName.equals(name)) {
                    MessageDialog.openError(null, indexDialogErrorTitle, indexDialogSameIndexName);
                    return false;
                }
            } else {
                if (strIndexName.equals(name)) {
                    MessageDialog.openError(null, indexDialogErrorTitle, indexDialogSameIndexName);
                    return false;
                }
            }
        }
        
        String strTemp = strPhyName == null ? "" : strPhyName; 
        /** Index物理名の重複と未入力をチェック **/
        for (String name : physicalnameList) {
            // Same rule as the alias check: in edit mode, an unchanged physical name may match its
            // own row in the table.
            if (isEdit) {
                if (!strTemp.equals(indexOld.getName())
                        && !strTemp.equals("") && strTemp.length() != 0
                        && strPhyName.equals(name)) {
                    MessageDialog.openError(null, indexDialogErrorTitle, indexDialogSamePhysicalName);
                    return false;
                }
            } else {
                if (!strTemp.equals("") && strTemp.length() != 0
                        && strTemp.equals(name)) {
                    MessageDialog.openError(null, indexDialogErrorTitle, indexDialogSamePhysicalName);
                    return false;
                }
            }
        }
        
        /** インデックスに含むカラムなし **/
        if (mVLList.getItemCount() == 0 || mVLList == null ) {
            // An index needs at least one column in mVLList.
            MessageDialog.openError(null, indexDialogErrorTitle, indexDialogNullIndexList);
            return false;
        }
        
        // All checks passed, so okPressed goes on to addOrEditIndex.
        return true;
    }

    /**
     * インデックス一覧を設定<br>
     * 
     * @param indexTable
     */
    public void setMIndexTable(Table indexTable) {
        // The table is only read, by checkIndexProperty, for the existing aliases and physical
        // names.
        mIndexTable = indexTable;
    }
}
