/*
 * An SWT panel that lists the references of the view being edited (entities or subquery SQL) in a
 * two-column name/alias table. Users can add references through dialogs or delete the selected
 * row. Each row is built from the view's reference list and keeps its ViewReference as item data.
 * After a dialog changes the view, refreshViewReferences rebuilds every row from that list. The
 * column panel shares the same view and must be set through setEditViewColumnPanel before the
 * choose button is used, because that handler and updateRefAlias call it to redraw renamed or
 * added columns.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.ui.dialogs;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.util.StringUtil;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.Reference;
import jp.co.melmelor.app.producer.db.dm.ReferenceType;
import jp.co.melmelor.app.producer.db.dm.View;
import jp.co.melmelor.app.producer.db.dm.ViewColumn;
import jp.co.melmelor.app.producer.db.dm.ViewReference;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.table.InputDialogCellEditor;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.table.ViewReferenceCellModifier;
import jp.co.melmelor.app.producer.db.dm.diagram.util.ResourceMessages;
import jp.co.melmelor.app.producer.db.dm.diagram.util.TableUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.maker.TableMaker;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ViewReferenceUtil;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

public class EditViewReferencePanel extends Composite {

	private Shell shell;
	private View mViewNew;
	private DataModelDiagram container;
	private EditViewColumnPanel viewColumnPanel = null;
	private List<ViewReference> newViewRefList = new ArrayList<ViewReference>();
	private List<Reference> newRefList = new ArrayList<Reference>();
	private List<ViewColumn> newViewColList = new ArrayList<ViewColumn>();

	private TableMaker tableMaker = null;

	private TableViewer mTableViewer = null;
	private Table mTable = null;

	/**
	 * Selection state is written by handleTableSelectionChanged and read by handleDeletePressed.
	 * It holds the first selected row and the ViewReference stored on it.
	 */
	private TableItem mSelectedTableItem = null;
	private ViewReference selectedVR = null;

	/**
	 * Only the length of this array is used, to size the cell editor array, so it must keep one
	 * entry per column in COL_NAMES.
	 */
	private static final int[] COL_WIDTHS = { 130, 110 };
	private static final int[] COL_ALGINS = { SWT.LEFT, SWT.LEFT };
	private static final String CFG_PREFIX = "ViewReferenceTableColumn";
	/**
	 * These names serve both as column headers and as viewer column properties; their order must
	 * match the COL_NAME and COL_ALIAS indexes.
	 */
	private static final String[] COL_NAMES = { "NAME", "ALIAS" };

	private static final int COL_NAME = 0;
	private static final int COL_ALIAS = 1;
	private Button mBtnAddTable;
	private Button mBtnAddSubquery;
	private Button mBtnDelTable;
	private static String lblButtonChoose = ResourceMessages.getString("ViewDialogLabel_BUTTON_CHOOSE");
	private static String lblButtonSQL = ResourceMessages.getString("ViewDialogLabel_BUTTON_SQL");
	private static String lblButtonDeleteTable = ResourceMessages.getString("ViewDialogLabel_BUTTON_DELETE");
	private static String lblInputDialogTitle = ResourceMessages.getString("ViewDialogLabel_INPUTDIALOG_TITLE");

	public EditViewReferencePanel(Composite parent, Shell parentShell, DataModelDiagram container, View viewNew) {
		super(parent, 16);
		this.shell = parentShell;
		mViewNew = viewNew;
		this.container = container;
		// init runs after the fields are assigned because building the initial rows reads mViewNew
		// and container.
		init();
	}

	public TableViewer getTableViewer() {
		return this.mTableViewer;
	}


	private void init() {
		GridLayout layout = new GridLayout(1, false);
		this.setLayout(layout);
		this.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		createEntityToolPanel(this);
		createViewReferenceTabel(this);
	}

	public void setEditViewColumnPanel(EditViewColumnPanel panel) {
		this.viewColumnPanel = panel;
	}

	public List<ViewReference> getNewViewRefList() {
		return newViewRefList;
	}

	public List<Reference> getNewRefList(){
		return newRefList;
	}

	public List<ViewColumn> getNewViewColList() {
		return newViewColList;
	}

	public Table getTable() {
		return mTable;
	}
	/**
	 * ツールバー
	 *
	 * @param parent
	 */
	private void createEntityToolPanel(Composite parent) {
		Composite panel = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(4, false);
		panel.setLayout(layout);
		panel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		this.mBtnAddTable = new Button(panel, SWT.NO_FOCUS);
		this.mBtnAddTable.setText(lblButtonChoose);
		this.mBtnAddTable.setToolTipText("add Table");
		this.mBtnAddTable.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				SetViewReferenceDialog dialog = new SetViewReferenceDialog(shell, container, mViewNew);
				int reply = dialog.open();
				// The table is redrawn only when the dialog returns OK; a cancelled dialog leaves
				// the rows untouched.
				if (reply == Dialog.OK) {
					// Tab1以外も再描画する
					refreshViewReferences();
					// viewColumnPanel is not null-checked here, so the choose button fails if
					// setEditViewColumnPanel was never called.
					viewColumnPanel.refreshViewColumns();
				}
			}
		});

		this.mBtnAddSubquery = new Button(panel, SWT.NO_FOCUS);
		this.mBtnAddSubquery.setText(lblButtonSQL);
		this.mBtnAddSubquery.setToolTipText("Add SubQuery");
		this.mBtnAddSubquery.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				SubQueryDialog dialog = new SubQueryDialog(shell, mViewNew);
				int reply = dialog.open();
				if (reply == Dialog.OK) {
					// After a subquery is added, only the reference table is rebuilt; the column
					// panel is not redrawn.
					refreshViewReferences();
				}
			}
		});

		this.mBtnDelTable = new Button(panel, SWT.NO_FOCUS);
		this.mBtnDelTable.setText(lblButtonDeleteTable);
		this.mBtnDelTable.setToolTipText("Delete Table");
		this.mBtnDelTable.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				handleDeletePressed();
			}
		});
		// Delete stays disabled until handleTableSelectionChanged sees a selected row.
		this.mBtnDelTable.setEnabled(false);
	}

	/**
	 * Select Table
	 *
	 * @param parent
	 */
	private void createViewReferenceTabel(Composite parent) {
		Composite panel = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		panel.setLayout(layout);
		panel.setLayoutData(new GridData(GridData.FILL_BOTH));

		// TableMaker builds the table and its viewer, so mTable and mTableViewer are read only
		// after createTable has run.
		this.tableMaker = new TableMaker(CFG_PREFIX, COL_NAMES, COL_ALGINS);
				tableMaker.createTable(panel);
		this.mTable = tableMaker.getTable();
		this.mTableViewer = tableMaker.getTableViewer();

		this.mTable.setLinesVisible(false);
		this.mTableViewer.setColumnProperties(COL_NAMES);

		// One editor per column: the name column opens an input dialog and the alias column is
		// edited as plain text.
		CellEditor[] cellEditors = new CellEditor[COL_WIDTHS.length];
		cellEditors[COL_NAME] = new InputDialogCellEditor(this.mTable, lblInputDialogTitle, 1);
		cellEditors[COL_ALIAS] = new TextCellEditor(this.mTable);
		this.mTableViewer.setCellEditors(cellEditors);
		this.mTableViewer.setCellModifier(new ViewReferenceCellModifier(COL_NAMES, this));

		this.mTableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				handleTableSelectionChanged();
			}
		});

		//元のviewrefのlist→元のviewrefをnumの段のテーブルアイテムに置き換え、それをテーブルに
		int cnt = mViewNew.getViewReferenceList().size();
		for (int i = 0; i < cnt; i++) {
			ViewReference viewRefer = mViewNew.getViewReferenceList().get(i);
			makeTableItem(viewRefer, i);
		}
	}

	private TableItem makeTableItem(ViewReference viewRefer, int num) {
		final TableItem tableItem = new TableItem(mTable, SWT.NONE, num);
		tableItem.setData(viewRefer);

		// Entity references show the name of the entity found in the diagram; every other
		// reference type shows its subquery SQL text.
		if (viewRefer.getReferenceType() == ReferenceType.ENTITY) {
			tableItem.setText(COL_NAME, ViewReferenceUtil.findEntity(viewRefer, this.container).getName());
		} else {
			tableItem.setText(COL_NAME, viewRefer.getSubQuerySql());
		}
		tableItem.setText(COL_ALIAS, viewRefer.getRefAlias());
		return tableItem;
	}

	/**
	 * With several rows selected, only the first is remembered; with none, the remembered row is
	 * kept but delete is disabled.
	 */
	protected void handleTableSelectionChanged() {
		if (this.mTable.getSelectionCount() > 0) {
			this.mSelectedTableItem = this.mTable.getSelection()[0];
			this.selectedVR = (ViewReference) this.mSelectedTableItem.getData();
			this.mBtnDelTable.setEnabled(true);
		} else {
			this.mBtnDelTable.setEnabled(false);
		}
	}

	/**
	 * Removes the row at the current selection index and then removes the remembered reference
	 * from the view's list. If there is no remembered row, nothing happens.
	 */
	protected void handleDeletePressed() {
		if (this.mSelectedTableItem == null)
			return;

		int index = this.mTable.getSelectionIndex();

		boolean isOk = TableUtil.deleteTableItem(this.mTable, index);

		mViewNew.getViewReferenceList().remove(selectedVR);

		// After a successful delete, the selection is cleared and recomputed, so the delete button
		// turns off when no row is left selected.
		if (isOk) {
			this.mSelectedTableItem = null;
			handleTableSelectionChanged();
		}
	}

	/**
	 * Appends a row at the current item count, giving the same text as makeTableItem.
	 */
	private TableItem addTableItem(ViewReference viewRef) {
		int index = this.mTable.getItemCount();
		TableItem tableItem = new TableItem(mTable, SWT.NONE, index);
		tableItem.setData(viewRef);
		if (viewRef.getReferenceType() == ReferenceType.ENTITY) {
			tableItem.setText(COL_NAME, ViewReferenceUtil.findEntity(viewRef, this.container).getName());
		} else {
			tableItem.setText(COL_NAME, viewRef.getSubQuerySql());
		}
		tableItem.setText(COL_ALIAS, viewRef.getRefAlias());
		index++;
		return tableItem;
	}

	/**
	 * TableのItemをviewの参照一覧から作り直す。
	 */
	public void refreshViewReferences() {
		// Clearing all rows first, then re-adding them in list order, keeps the table aligned with
		// the view after dialogs add references.
		this.mTable.removeAll();
		for (ViewReference viewRef : this.mViewNew.getViewReferenceList()) {
			this.addTableItem(viewRef);
		}
	}

	/**
	 * viewrefの別名の変更を、そのviewrefを参照するviewcolumnの名前に反映する。
	 */
	public void updateRefAlias(ViewReference viewRef) {
		// Without a column panel, alias changes are not propagated and column names stay as they
		// are.
		if (this.viewColumnPanel != null) {
			String newPrefix = viewRef.getRefAlias().trim();
			// A blank alias on an entity reference falls back to the entity's name as the prefix.
			// For a subquery with a blank alias, the prefix stays empty, giving names like ".ID".
			if (StringUtil.isNullOrBlank(newPrefix) && viewRef.getReferenceType() == ReferenceType.ENTITY) {
				Entity entity = ViewReferenceUtil.findEntity(viewRef, this.container);
				if (entity != null) {
					newPrefix = entity.getName();
				}
			}

			//変更内容をviewcolumnとviewrefに反映させなおす
			for (ViewColumn viewCol : this.mViewNew.getViewColumnList()) {
				// Columns are matched by object identity, so only columns holding this exact
				// ViewReference instance are renamed.
				if (viewCol.getViewReference() == viewRef) {
					String oldName = viewCol.getName();
					// Everything after the first dot is kept. For example, "T1.ID" with prefix
					// "emp" gives "ID", then "emp.ID". A name with no dot gives indexOf -1 plus 1,
					// which is 0, so "ID" also becomes "emp.ID". The name "a.b.c" keeps "b.c".
					String newLastName = oldName.substring(oldName.indexOf(".") + 1, oldName.length());
					viewCol.setName(newPrefix + "." + newLastName);
					viewCol.setViewReference(viewRef);
				}
			}
			// The column panel is redrawn once after all matching columns are renamed.
			this.viewColumnPanel.refreshViewColumns();
		}
	}

}
