/*
 * A modal dialog for editing a data-model entity: its name, remarks, description and column list.
 * All edits go to a clone of the entity, so the original stays unchanged while the dialog is open.
 * The column table's rows carry Column objects as item data. The add, insert, delete and move
 * handlers keep those rows in the same order as the clone's column list. Every edit reruns
 * doCheck, which sets the title-area message and enables or disables OK. Only when OK passes
 * doCheck is a compound command built that applies the clone to the original; before that,
 * getCommand returns null.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.ui.dialogs;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.DataTypePropUtil;
import jp.co.eldeto.app.producer.core.util.DomainUtil;
import jp.co.eldeto.app.producer.core.util.StringListUtil;
import jp.co.eldeto.app.producer.core.util.StringUtil;
import jp.co.eldeto.app.producer.ddf.IDomain;
import jp.co.melmelor.app.producer.db.dm.Column;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.table.EntityCellModifier;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.table.InputDialogCellEditor;
import jp.co.melmelor.app.producer.db.dm.diagram.util.DialogUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.PluginUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.ResourceMessages;
import jp.co.melmelor.app.producer.db.dm.diagram.util.TableUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.maker.EntityCommandMaker;
import jp.co.melmelor.app.producer.db.dm.diagram.util.maker.TabFolderMaker;
import jp.co.melmelor.app.producer.db.dm.diagram.util.maker.TableMaker;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ColumnUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.DiagramUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.EntityUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ModelUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.NamedItemUtil;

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
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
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
 * 
 * テーブルの編集訴求ダイアログ
 * 
 */
public class EditLogicEntityDialog extends TitleAreaDialog implements IModificationValidator {

	// 各定数
	private static final String ENTITY_TABFORLDER_TABITEM_LABEL = "EntityTabForlderItemLabel_ENTITY_"; //$NON-NLS-1$

	// 各列
	private static final String[] COLUMN_NAMES = { "PK", "DOMAIN", "COLUMN", "REMARK", "DESCRIPTION", "FK" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ ,
	/**
	 * Order matters: createTabFolder puts the property panel on item 0 and the description panel
	 * on item 1.
	 */
	private static final String[] TABFOLDER_NAMES = { "PROPERTY", "DESCRIPTION" }; //$NON-NLS-1$ , //$NON-NLS-2$

	// ダイアログの各パーツ
	private TableMaker tableMaker = null; // テーブル
	/**
	 * Each row's data is a Column from mEntityNew, and row order must match that entity's column
	 * list because handlers use one index for both.
	 */
	private Table mTableColumns = null; // テーブル
	private TableViewer mTableViewer = null; // テーブルビュアー
	/**
	 * Set by handleTableSelectionChanged and cleared after a delete or move; while it is null,
	 * handleDeletePressed does nothing.
	 */
	private TableItem mSelectedTableItem = null; // 選択されてるテーブル
	private TabFolder mTabFolder = null; // タブコントロール
	private TabFolderMaker tabFolderMaker = null;
	/**
	 * Column behind the selected row, read to decide the domain state and whether delete is
	 * allowed.
	 */
	private Column selectedColumn = null; // テーブルで選択されている列
	private Button mButtonAddNew = null; // 「列追加」ボタン
	private Button mButtonInsertNew = null; // 「列挿入」ボタン
	private Button mButtonDelete = null; // 「列削除」ボタン
	private Button mButtonUp = null; // 「上に移動」ボタン
	private Button mButtonDown = null; // 「下に移動」ボタン

	private Label mLabelEntityName;// Label of EntityName
	private Label mLabelRemarks;// Label of Remarks
	private Text mTextEntityName;// Text of EntityName
	private Text mTextRemarks;// Text of Remarks
	private Text mTextDescription;

	// 変数
	private Entity mEntity = null;
	/**
	 * Working copy that every control writes to; mEntity is only read until the command built in
	 * createCommand is executed.
	 */
	private Entity mEntityNew = null;
	/**
	 * Stays null unless okPressed passes doCheck and createCommand runs.
	 */
	private Command mCommand = null;
	private EntityCommandMaker mCommandMaker = null;
	// テーブルの列
	private static final int COL_PK = 0;
	private static final int COL_DOMAIN = 1;
	private static final int COL_COLUMN = 2;
	private static final int COL_REMARKS = 3;
	private static final int COL_DESCRIPTION = 4;
	private static final int COL_FK = 5;
	// データモデル図
	private DataModelDiagram mDiagram = null;
	private DomainUtil mDomainUtil ;
	private String producerId = null;
	private DataTypePropUtil propUtil = null;

	/**
	 * Only chooses which information message doCheck shows on success; it is set when the selected
	 * column has a domain id and reset by any text edit.
	 */
	private boolean domainSelected = false;

	// 定数
	private static String lblTitle = ResourceMessages.getString("InputDialogCellEditor_TITLE"); //$NON-NLS-1$
	private static String lblAlias = ResourceMessages.getString("EntityDialogLabel_ENTITY_ALIAS"); //$NON-NLS-1$
	private static String lblRemarks = ResourceMessages.getString("EntityDialogLabel_ENTITY_REMARK"); //$NON-NLS-1$
	private static String lblButtonAdd = ResourceMessages.getString("EntityDialogLabel_BUTTON_ADD"); //$NON-NLS-1$
	private static String lblButtonInsert = ResourceMessages.getString("EntityDialogLabel_BUTTON_INSERT"); //$NON-NLS-1$
	private static String lblButtonDelete = ResourceMessages.getString("EntityDialogLabel_BUTTON_DELETE"); //$NON-NLS-1$
	private static String lblEditEntity = ResourceMessages.getString("EditEntityLogic"); //$NON-NLS-1$
	private static String lblEntityNullValueMessage = ResourceMessages
			.getString("EntityDialogLabel_ENTITY_NULL_VALUE_MESSAGE"); //$NON-NLS-1$
	private static String lblEntityNameRepeatMessage = ResourceMessages
			.getString("EntityDialogLabel_ENTITY_ALIAS_REPEAT_MESSAGE"); //$NON-NLS-1$
	private static String lblPropertyNullValueMessage = ResourceMessages
			.getString("EntityDialogLabel_PROPERTY_NULL_VALUE_MESSAGE"); //$NON-NLS-1$
	private static String lblWainingMessage = ResourceMessages.getString("EntityDialogLabel_LOGICAL_WAINING_MESSAGE"); //$NON-NLS-1$
	private static String lblMsgLogical = ResourceMessages.getString("EntityDialogLabel_SET_LOGICAL_INFO"); //$NON-NLS-1$
	private static String lblDomain = ResourceMessages.getString("EntityDialogLabel_SET_DOMAIN_INFO_LOG"); //$NON-NLS-1$

	// ----------------------------------------------------------------------
	/**
	 * 
	 * コンストラクタ
	 * 
	 * @param parentShell
	 *            親シェル
	 * @param domain
	 *            コマンドを生成するためのトランザクションドメイン
	 * @param entity
	 *            対象テーブル
	 */
	public EditLogicEntityDialog(Shell parentShell, TransactionalEditingDomain domain, Entity entity) {
		super(parentShell);
		mEntity = entity;
		// Cloning lets Cancel discard every edit, since controls never touch mEntity directly.
		mEntityNew = EntityUtil.cloneEntity(mEntity);
		mDiagram = ModelUtil.getDataModelDiagram(mEntity);
		mCommandMaker = new EntityCommandMaker(domain);
		// The active project's producer id selects the DomainUtil and DataTypePropUtil instances
		// used for domains and default columns.
		producerId = ApplicationProducerProjectManager.getProducerId(PluginUtil.getActiveProject());
		mDomainUtil = DomainUtil.getInstance(producerId);
		propUtil = DataTypePropUtil.getInstance(producerId);
		domainSelected = false;

		// Adds modality and resizing to the inherited shell style.
		setShellStyle(getShellStyle() | SWT.APPLICATION_MODAL | SWT.RESIZE);
	}

	// ----------------------------------------------------------------------
	/**
	 * 
	 * テーブルに列を追加します。
	 * 
	 * @param pos
	 *            列追加位置
	 */
	private void addNewColumn(int pos) {
		Column column = ColumnUtil.createDefaultColumn(propUtil,mEntityNew);
		// Removing first keeps the new column from being listed twice if the factory already
		// appended it. It is then placed at pos so the list matches the table row made next.
		// Example: columns [a,b,c] with pos 1 give [a,new,b,c].
		mEntityNew.getColumnList().remove(column);
		mEntityNew.getColumnList().add(pos, column);
		makeTableItem(column, pos);
		// A programmatic select sends no SWT selection event, so the button states are refreshed
		// by hand.
		mTableColumns.select(pos);
		handleTableSelectionChanged();
	}

	// ----------------------------------------------------------------------
	/**
	 * 
	 * キャンセルボタンを押したときの処理です。
	 * 
	 */
	@Override
	protected void cancelPressed() {
		// Only delegates; no command is built, so getCommand keeps returning null.
		super.cancelPressed();
	}

	// ----------------------------------------------------------------------
	/**
	 * 
	 * シェル形状を構成します。
	 * 
	 * @param newShell
	 *            設定するシェル
	 */
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(lblEditEntity);
	}

	// ----------------------------------------------------------------------
	/**
	 * 
	 * ボタン用の部品を構成します。
	 * 
	 * @param parent
	 *            親コンテナ
	 */
	private void createButtonPanel(Composite parent) {
		Composite panel = new Composite(parent, SWT.NONE);
		// Seven grid columns hold the five buttons in one row.
		panel.setLayout(new GridLayout(7, false)); // 7列
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		panel.setLayoutData(gd);

		// 追加ボタン

		mButtonAddNew = new Button(panel, SWT.PUSH);
		mButtonAddNew.setText(lblButtonAdd);
		mButtonAddNew.setToolTipText("Add New Column");
		mButtonAddNew.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				EditLogicEntityDialog.this.handleAddNewPressed();
			}
		});

		// 挿入ボタン
		mButtonInsertNew = new Button(panel, SWT.PUSH);
		mButtonInsertNew.setText(lblButtonInsert);
		// Insert, delete, up and down start disabled until a row is selected; add is always
		// enabled.
		mButtonInsertNew.setEnabled(false);
		mButtonInsertNew.setToolTipText("Insert New Column");
		mButtonInsertNew.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				EditLogicEntityDialog.this.handleInsertNewPressed();
			}
		});

		// 削除ボタン
		mButtonDelete = new Button(panel, SWT.PUSH);
		mButtonDelete.setEnabled(false);
		mButtonDelete.setText(lblButtonDelete);
		mButtonDelete.setToolTipText("Delete Column");
		mButtonDelete.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				EditLogicEntityDialog.this.handleDeletePressed();
			}
		});

		// 上ボタン
		mButtonUp = new Button(panel, SWT.ARROW | SWT.UP);
		mButtonUp.setEnabled(false);
		mButtonUp.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				EditLogicEntityDialog.this.handleUpPressed();
			}
		});

		// 下ボタン
		mButtonDown = new Button(panel, SWT.ARROW | SWT.DOWN);
		mButtonDown.setEnabled(false);
		mButtonDown.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				EditLogicEntityDialog.this.handleDownPressed();
			}
		});
	}

	// ----------------------------------------------------------------------
	/**
	 * 
	 * 構成されたコマンドを作成します。
	 * 
	 */
	protected void createCommand() {
		CompoundCommand command = new CompoundCommand();
		List< Column > newColumnList = new ArrayList< Column >();
		// Collects, in table order, the columns whose alias is non-empty; this list is used only
		// for the PK comparison below.
		for (int i = 0; i < mTableColumns.getItemCount(); i++) {
			TableItem tableItem = mTableColumns.getItem(i);
			Column column = (Column) tableItem.getData();
			if (!column.getAlias().equals("")) { //$NON-NLS-1$
				newColumnList.add(column);
			}
		}
		// The column-list update is skipped when the maker returns null.
		Command cmdColumn = mCommandMaker.makeEntityColumnListUpdateCommand(mEntity, mEntityNew.getColumnList());
		if (cmdColumn != null)
			command.add(cmdColumn);

		// Applies the clone's entity-level values to the original entity.
		command.add(mCommandMaker.makeEntityUpdateCommand(mEntityNew, mEntity));

		// 新旧PKに差異がある場合、子Entityに添付されているPKColumnを更新する
		List< Column > listAddedPk = ColumnUtil.getNewPkColumn(mEntity.getColumnList(), newColumnList);
		List< Column > listRemovedPk = ColumnUtil.getRemovedPkColumn(mEntity.getColumnList(), newColumnList);

		if (listAddedPk.size() > 0 || listRemovedPk.size() > 0) {
			command.add(mCommandMaker.makeChildEntityPkColumnListUpdateCommand(mEntity, listAddedPk, listRemovedPk));
		}
		mCommand = command;
	}

	// ----------------------------------------------------------------------
	/**
	 * 
	 * メインコンテナを構成します。
	 * 
	 * @param parent
	 *            親コンテナ
	 * @return メインコンテナ
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite result = (Composite) super.createDialogArea(parent);
		GridLayout gridLayout = new GridLayout();
		result.setLayout(gridLayout);
		result.setLayoutData(new GridData(GridData.FILL_BOTH));
		// The entity panel must be built first, because createTable writes into mTextEntityName
		// and mTextRemarks; reversing the calls would use them while still null.
		createEntityPanelControl(result);
		createTabFolder(result);
		return result;
	}

	// ----------------------------------------------------------------------
	/**
	 * 
	 * タブ コントロールを構成します。
	 * 
	 * @param parent
	 *            親コンテナ
	 */
	private void createTabFolder(Composite parent) {
		tabFolderMaker = new TabFolderMaker(ENTITY_TABFORLDER_TABITEM_LABEL, TABFOLDER_NAMES);
		tabFolderMaker.createTabFolder(parent);
		mTabFolder = tabFolderMaker.getMTabFolder();
		// Without a tab folder, neither the property panel nor the description panel is built.
		if (mTabFolder == null) {
			return;
		}

		mTabFolder.getItem(0).setControl(createPropertyPanel(mTabFolder));
		mTabFolder.getItem(1).setControl(createDescriptionPanel(mTabFolder));
	}

	// ----------------------------------------------------------------------
	/**
	 * 
	 * テーブルおよびボタンのコンテナを構成します。
	 * 
	 * @param parent
	 *            親コンテナ
	 * @return Propertypanel
	 */
	private Control createPropertyPanel(Composite parent) {
		Composite Propertypanel = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		Propertypanel.setLayout(gridLayout);
		Propertypanel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The table is created before the button panel, so it appears above the buttons.
		createTable(Propertypanel);
		createButtonPanel(Propertypanel);
		return Propertypanel;
	}

	// ----------------------------------------------------------------------
	/**
	 * 
	 * コントロールを構成します。
	 * 
	 * @param parent
	 *            親コンテナ
	 */

	private void createEntityPanelControl(Composite parent) {

		Composite entityPanel = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		entityPanel.setLayout(gridLayout);
		entityPanel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		mLabelEntityName = new Label(entityPanel, SWT.LEFT);
		mLabelEntityName.setText(lblAlias);

		mTextEntityName = new Text(entityPanel, SWT.SINGLE | SWT.BORDER);
		mTextEntityName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		mTextEntityName.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				// The alias is stored trimmed. Each edit resets domainSelected and reruns doCheck,
				// so the message and OK state follow the current text.
				mEntityNew.setAlias(mTextEntityName.getText().trim());
				domainSelected = false;
				doCheck(false);
			}
		});

		mLabelRemarks = new Label(entityPanel, SWT.LEFT);
		mLabelRemarks.setText(lblRemarks);

		mTextRemarks = new Text(entityPanel, SWT.SINGLE | SWT.BORDER);
		mTextRemarks.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		mTextRemarks.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				// Remarks are stored as typed, without trimming.
				mEntityNew.setRemarks(mTextRemarks.getText());
				domainSelected = false;
				doCheck(false);
			}
		});
	}

	// ----------------------------------------------------------------------
	/**
	 * 
	 * Description パネルを構成します。
	 * 
	 * @param parent
	 *            親コンテナ
	 */
	private Control createDescriptionPanel(Composite parent) {
		Composite descriptionPanel = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		descriptionPanel.setLayout(gridLayout);
		mTextDescription = new Text(descriptionPanel, SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
		// Sizes the multi-line field and lets it fill the panel.
		DialogUtil.setTextSize(mTextDescription, 10, 400, GridData.FILL_BOTH);
		mTextDescription.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				mEntityNew.setDescription(mTextDescription.getText());
				domainSelected = false;
				doCheck(false);
			}
		});
		// setText runs after the listener is added, so it sends a Modify event; loading the
		// initial description therefore also runs doCheck.
		mTextDescription.setText(mEntityNew.getDescription());

		return descriptionPanel;
	}

	// ----------------------------------------------------------------------
	/**
	 * 
	 * テーブル列構成を埋めます。
	 * 
	 * @param parent
	 *            親コンテナ
	 */
	private void createTable(Composite parent) {
		tableMaker = new TableMaker("EntityTableColumn", COLUMN_NAMES, null); //$NON-NLS-1$
		tableMaker.createTable(parent);
		mTableColumns = tableMaker.getTable();
		mTableViewer = tableMaker.getTableViewer();

		// テーブルのセルエディタを設定
		CellEditor[] cellEditors = new CellEditor[COLUMN_NAMES.length];
		// The DOMAIN and FK entries stay null, so those cells get no editor from the viewer.
		cellEditors[COL_PK] = new CheckboxCellEditor(mTableColumns); // PK列
		cellEditors[COL_COLUMN] = new TextCellEditor(mTableColumns); // カラム列
		cellEditors[COL_REMARKS] = new TextCellEditor(mTableColumns); // 説明列
		cellEditors[COL_DESCRIPTION] = new InputDialogCellEditor(mTableColumns, lblTitle, SWT.NONE); // Description列
		mTableViewer.setCellEditors(cellEditors);
		// The dialog is passed as the IModificationValidator, so the cell modifier can call
		// validateEdit, which reruns doCheck.
		mTableViewer.setCellModifier(new EntityCellModifier(producerId, true, COLUMN_NAMES, this));
		mTableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				handleTableSelectionChanged();
			}
		});

		// Filling the fields fires their modify listeners, which copy the values back into
		// mEntityNew and run doCheck before the OK button exists.
		mTextEntityName.setText(mEntityNew.getAlias());
		mTextRemarks.setText(mEntityNew.getRemarks());

		int cnt = mEntityNew.getColumnList().size();
		// Rows are created in list order, so row i shows column i.
		for (Integer i = 0; i < cnt; ++i) {
			Column column = mEntityNew.getColumnList().get(i);
			makeTableItem(column, i);
		}
	}

	// ----------------------------------------------------------------------
	/**
	 * 
	 * コマンドを取得します。
	 * 
	 * @return 構成されたコマンド
	 */
	public Command getCommand() {
		return mCommand;
	}

	// ----------------------------------------------------------------------
	/**
	 * 
	 * 「列追加」ボタンが押されたときに呼び出されます。
	 * 
	 */
	protected void handleAddNewPressed() {
		// Appends after the last row; an empty table gives position 0.
		int cnt = mTableColumns.getItemCount();
		addNewColumn(cnt);
	}

	// ----------------------------------------------------------------------
	/**
	 * 
	 * 「列削除」ボタンが押されたときに呼び出されます。
	 * 
	 */
	protected void handleDeletePressed() {
		if (mSelectedTableItem == null)
			return;

		int index = mTableColumns.getSelectionIndex();

		// テーブル表示列と、内部保持列の双方から削除
		selectedColumn = (Column) mSelectedTableItem.getData();

		// The non-short-circuit & runs both removals even if the first one fails. The selection is
		// cleared and the buttons refreshed only when both succeed.
		boolean isOk = TableUtil.deleteTableItem(mTableColumns, index)
				& ColumnUtil.deleteColumn(mEntityNew, selectedColumn);
		if (isOk) {
			mSelectedTableItem = null;
			handleTableSelectionChanged();
		}
	}

	// ----------------------------------------------------------------------
	/**
	 * 
	 * 「下に移動」ボタンが押されたときに呼び出されます。
	 * 
	 */
	protected void handleDownPressed() {
		int index = mTableColumns.getSelectionIndex();
		// The list is moved only after the table move succeeds, which keeps the two orders in
		// step. The selection then follows the moved row, for example from index 2 to 3.
		boolean isOk = TableUtil.moveItemDown(mTableColumns, index, COLUMN_NAMES.length);
		if (isOk) {
			EntityUtil.moveColumnDown(mEntityNew.getColumnList(), index);
			mSelectedTableItem = null;
			mTableColumns.select(index + 1);
			handleTableSelectionChanged();
		}
	}

	// ----------------------------------------------------------------------
	/**
	 * 
	 * 「列挿入」ボタンが押されたときに呼び出されます。
	 * 
	 */
	protected void handleInsertNewPressed() {
		int index = mTableColumns.getSelectionIndex();
		int cnt = mTableColumns.getItemCount();
		// Inserts just after the selected row, so selection 1 gives position 2; with no selection
		// (index -1) the column is appended.
		int pos = (index >= 0) ? index + 1 : cnt;
		addNewColumn(pos);
	}

	// ----------------------------------------------------------------------
	/**
	 * 
	 * テーブル表示列が選択されたときの処理です。
	 * 
	 */
	protected void handleTableSelectionChanged() {
		if (mTableColumns.getSelectionCount() > 0) {
			// Only the first selected row is used.
			mSelectedTableItem = mTableColumns.getSelection()[0];
			selectedColumn = (Column) mSelectedTableItem.getData();

			String domainId = selectedColumn.getDomainItemId();
			if (!StringUtil.isNullOrBlank(domainId)) {
				domainSelected = true;
				DiagramUtil.findDomain(domainId);
			} else {
				domainSelected = false;
			}

			mButtonInsertNew.setEnabled(true);

			// FK列は削除不可
			boolean canDelete = !selectedColumn.isIsFkColumn();
			mButtonDelete.setEnabled(canDelete);

			int index = mTableColumns.getSelectionIndex();
			// Up is disabled on the first row and down on the last; with four rows and index 3,
			// canDown is false.
			boolean canUp = (index != 0);
			boolean canDown = (index < mTableColumns.getItemCount() - 1);
			mButtonUp.setEnabled(canUp);
			mButtonDown.setEnabled(canDown);
		} else {
			mButtonInsertNew.setEnabled(false);
			mButtonDelete.setEnabled(false);
			mButtonUp.setEnabled(false);
			mButtonDown.setEnabled(false);
			domainSelected = false;
		}
		// Runs on both branches, so the message always reflects the current selection.
		doCheck(false);
	}

	// ----------------------------------------------------------------------
	/**
	 * 
	 * 「上に移動」ボタンが押されたときに呼び出されます。
	 * 
	 */
	protected void handleUpPressed() {
		int index = mTableColumns.getSelectionIndex();
		boolean isOk = TableUtil.moveItemUp(mTableColumns, index, COLUMN_NAMES.length);
		if (isOk) {
			EntityUtil.moveColumnUp(mEntityNew.getColumnList(), index);
			mSelectedTableItem = null;
			mTableColumns.select(index - 1);
			handleTableSelectionChanged();
		}
	}

	// ----------------------------------------------------------------------
	/**
	 * 
	 * テーブルに項目を追加します。
	 * 
	 * @param column
	 *            追加する列
	 * @param index
	 *            追加位置
	 */
	private void makeTableItem(Column column, int index) {
		TableItem tableItem = TableUtil.makeTableItem(mTableColumns, index, column);
		boolean useDomain = ColumnUtil.hasDomain(column);
		// When no item comes back, the row gets no images or texts.
		if (tableItem != null) {
			TableUtil.setCheckImage(tableItem, COL_PK, column.isIsPkColumn(), true); // PK列
			TableUtil.setCheckImage(tableItem, COL_DOMAIN, useDomain, false); // Domain列
			TableUtil.setCheckImage(tableItem, COL_FK, column.isIsFkColumn(), false); // FK列
			IDomain domain = null;
			// The domain is looked up only when the column has one. If it resolves, the domain's
			// logical name and remark are shown in place of the column's own alias and remarks.
			if (useDomain)
				domain = mDomainUtil.getDomainById(column.getDomainItemId());
			if ((domain != null)) {
				tableItem.setText(COL_COLUMN, domain.getLogicalName()); // Column列
				tableItem.setText(COL_REMARKS, domain.getRemark()); // 説明列
			} else {
				tableItem.setText(COL_COLUMN, column.getAlias()); // Column列
				tableItem.setText(COL_REMARKS, column.getRemarks());// Remarks列
			}
			tableItem.setText(COL_DESCRIPTION, column.getDescription()); // Description列
		}
	}

	@SuppressWarnings("restriction")
	private boolean doCheck(boolean needFocus) {
		if (mTextEntityName.getText().trim().length() == 0) {
			setMessage(lblEntityNullValueMessage, IMessageProvider.ERROR);
			if (needFocus) {
				mTextEntityName.setFocus();
			}
			setOkBtnEnabled(false);
			return false;
		}

		// テーブル名の重複チェック
		if (!mEntityNew.getAlias().equals(mEntity.getAlias())) {
			String[] diagramName = ModelUtil.getDiagramNameList(mDiagram, true);
			if (StringListUtil.findRepeat(mEntityNew.getAlias(), diagramName)) {
				setMessage(lblEntityNameRepeatMessage, IMessageProvider.ERROR);
				if (needFocus) {
					mTextEntityName.setFocus();
				}
				setOkBtnEnabled(false);
				return false;
			}
		}

		// カラム名の未入力チェック
		String[] alias = NamedItemUtil.getDisplayNameList(mEntityNew.getColumnList(), true);
		// findNull returns -1 when every name is filled in; otherwise the index points to the
		// column to edit.
		int pos = StringListUtil.findNull(alias);
		if (pos != -1) {
			setMessage(lblPropertyNullValueMessage, IMessageProvider.ERROR);
			if (needFocus) {
				mTableViewer.editElement(mEntityNew.getColumnList().get(pos), COL_COLUMN);
			}
			setOkBtnEnabled(false);
			return false;
		}

		// カラム名の重複警告チェック
		int index = StringListUtil.findRepeat(alias);
		if (index != -1) {
			Column column = mEntityNew.getColumnList().get(index);
			// Puts the duplicated column's alias in place of the {1} placeholder in the message.
			String msg = lblWainingMessage.replace("{1}", column.getAlias()); //$NON-NLS-1$

			// A duplicate column name disables OK, just like the error cases above.
			setMessage(msg, IMessageProvider.ERROR);
			if (needFocus) {
				mTableViewer.editElement(mEntityNew.getColumnList().get(index), COL_COLUMN);
			}
			setOkBtnEnabled(false);
			return false;
		}

		// On success the message is informational, chosen by whether the selected column uses a
		// domain.
		if (domainSelected) {
			setMessage(lblDomain, IMessageProvider.INFORMATION);
		} else {
			setMessage(lblMsgLogical, IMessageProvider.INFORMATION);
		}

		setOkBtnEnabled(true);
		return true;
	}

	@Override
	protected void okPressed() {

		// 前方チェック
		if (doCheck(true)) {
			createCommand();
			super.okPressed();
		}
	}

	private void setOkBtnEnabled(boolean enabled) {
		Button btnOk = getButton(IDialogConstants.OK_ID);
		// getButton returns null before the button bar exists, for example when doCheck runs while
		// the dialog area is being built.
		if (btnOk != null) {
			btnOk.setEnabled(enabled);
		}
	}

	@Override
	public IStatus validateEdit(IFile[] files) {
		// Reruns validation after a cell edit so the message and OK state stay current; the files
		// argument is not read.
		doCheck(false);
		return null;
	}
}
