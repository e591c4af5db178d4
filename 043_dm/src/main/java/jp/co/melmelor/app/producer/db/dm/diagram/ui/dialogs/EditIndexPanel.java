/*
 * Shows an entity's indexes in a table panel and opens EditTableIndexDialog to add or change them.
 * Row 0 holds the primary key index that addNewIndexColumn builds, and rows from 1 on hold the
 * entity's index list entries, so row n maps to list position n-1. createIndexPanel must run
 * first, since the other methods use the table it creates. After an add or edit dialog returns OK,
 * refreshIndexTable rebuilds all rows from the entity; a delete removes both the row and the
 * matching Index from the entity's list at once.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.ui.dialogs;

import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.Index;
import jp.co.melmelor.app.producer.db.dm.IndexType;
import jp.co.melmelor.app.producer.db.dm.diagram.util.ResourceMessages;
import jp.co.melmelor.app.producer.db.dm.diagram.util.TableUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.maker.TableMaker;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.IndexUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.UIDUtil;

import org.eclipse.jface.viewers.IOpenListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.OpenEvent;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

public class EditIndexPanel extends Composite {

	/**
	 * Column names in the order given by the INDEX_COL_ constants that makeIndexTableItem uses.
	 */
	private static final String[] INDEX_NAMES = { "INDEX_NAME", "PHYSICAL_NAME", "INDEX_PROPERTY", "INDEX_COLUMN" };
	private static final int INDEX_COL_NAME = 0;
	private static final int INDEX_COL_PHYSICAL = 1;
	private static final int INDEX_COL_PROPERTY = 2;
	private static final int INDEX_COL_COLUMN = 3;
	private static String lblButtonAdd = ResourceMessages.getString("IndexDialog_BUTTON_ADD");
	private static String lblButtonDelete = ResourceMessages.getString("IndexDialog_BUTTON_DELETE");

	private static String lblPrimaryKey = ResourceMessages.getString("IndexDialogLabel_PRIMARY_KEY");
	private Entity mEntity = null;
	private Button mIndexButtonAddNew = null;
	private Button mIndexButtonDelete = null;
	private TableMaker mIndexTableMaker = null;
	private Table mIndexTable = null;
	private TableViewer mIndexTableViewer = null;
	private TableItem mSelectedIndexTableItem = null;

	/**
	 * Row object of the last selection; handleDeleteIndexPressed removes this object from the
	 * entity's index list.
	 */
	private Index selectedIndex;

	public EditIndexPanel(Shell parentShell, Entity entity) {
		super(parentShell, SWT.RESIZE);
		this.mEntity = entity;
	}

	private void createButtonPanel(Composite parent) {
		Composite panel = new Composite(parent, SWT.NONE);

		panel.setLayout(new GridLayout(7, false));
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		panel.setLayoutData(gd);

		mIndexButtonAddNew = new Button(panel, SWT.PUSH);
		mIndexButtonAddNew.setText(lblButtonAdd);
		mIndexButtonAddNew.setToolTipText("Add New Index"); //$NON-NLS-1$
		mIndexButtonAddNew.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleAddNewIndexPressed();
			}
		});

		mIndexButtonDelete = new Button(panel, SWT.PUSH);
		mIndexButtonDelete.setText(lblButtonDelete);
		mIndexButtonDelete.setEnabled(false);
		mIndexButtonDelete.setToolTipText("Delete Index"); //$NON-NLS-1$
		mIndexButtonDelete.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleDeleteIndexPressed();
			}
		});
	}

	public Control createIndexPanel(Composite parent) {
		Composite indexpanel = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		indexpanel.setLayout(layout);
		indexpanel.setLayoutData(new GridData(GridData.FILL_BOTH));

		createButtonPanel(indexpanel);

		createIndex(indexpanel);

		return indexpanel;
	}

	private void createIndex(Composite parent) {
		mIndexTableMaker = new TableMaker("IndexTableColumn", INDEX_NAMES, null);

		mIndexTableMaker.createTable(parent);
		mIndexTable = mIndexTableMaker.getTable();
		mIndexTableViewer = mIndexTableMaker.getTableViewer();
		mIndexTableViewer.setColumnProperties(INDEX_NAMES);

		mIndexTableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				handleIndexTableSelectionChanged();
			}
		});
		// Opening a row edits it: row 0 edits the entity's primary key index, and any other row n
		// edits index list entry n-1, following the layout refreshIndexTable builds.
		mIndexTableViewer.addOpenListener(new IOpenListener() {

			public void open(OpenEvent event) {

				EditTableIndexDialog editTableIndexDialog = new EditTableIndexDialog(null, mEntity, true);

				int index = mIndexTable.getSelectionIndex();
				if (index == 0) {
					editTableIndexDialog.setIndexOld(mEntity.getPkIndex());
				} else {
					editTableIndexDialog.setIndexOld(mEntity.getIndexList().get(index - 1));
				}

				editTableIndexDialog.setMIndexTable(mIndexTable);
				int reply = editTableIndexDialog.open();

				if (reply == Window.OK) {
					refreshIndexTable();
				}
			}

		});
	}

	protected void handleAddNewIndexPressed() {

		// Opened with false as the third argument, where the open listener passes true, and with
		// no existing index set.
		EditTableIndexDialog editTableIndexDialog = new EditTableIndexDialog(null, mEntity, false);
		editTableIndexDialog.setMIndexTable(mIndexTable);
		int reply = editTableIndexDialog.open();
		if (reply == Window.OK) {
			refreshIndexTable();
		}
	}

	public void refreshIndexTable() {

		// Rebuilds from scratch: row 0 is a newly built primary key row, then each list entry i
		// goes to row i+1. For an entity with two indexes the table ends with 3 rows.
		mIndexTable.removeAll();

		addNewIndexColumn(0);

		int cnt = mEntity.getIndexList().size();
		for (int i = 0; i < cnt; i++) {
			Index index = mEntity.getIndexList().get(i);
			makeIndexTableItem(index, i + 1);
		}
	}

	protected void handleDeleteIndexPressed() {

		// Nothing to delete until a row has been selected.
		if (mSelectedIndexTableItem == null)
			return;

		int index = mIndexTable.getSelectionIndex();
		boolean isOk = TableUtil.deleteTableItem(mIndexTable, index);

		// The entity's list loses the selected Index whatever deleteTableItem returned, so the
		// model changes at once, not when the dialog closes.
		mEntity.getIndexList().remove(selectedIndex);

		if (isOk) {
			mSelectedIndexTableItem = null;
			handleIndexTableSelectionChanged();
		}
	}

	protected void handleIndexTableSelectionChanged() {

		if (mIndexTable.getSelectionCount() > 0) {
			mSelectedIndexTableItem = mIndexTable.getSelection()[0];
			selectedIndex = (Index)mSelectedIndexTableItem.getData();
			int index = mIndexTable.getSelectionIndex();
			// Row 0 is the primary key row, so the delete button stays off when it is selected.
			if (index == 0) {
				mIndexButtonDelete.setEnabled(false);
			} else {
				mIndexButtonDelete.setEnabled(true);
			}
		} else {
			mIndexButtonDelete.setEnabled(false);
		}
	}

	public TableItem makeIndexTableItem(Index indexCol, int index) {

		// Inserted at the given row position, with the Index attached as row data so selection
		// handling and refreshIndexList can read it back.
		TableItem tableItem = new TableItem(mIndexTable, SWT.NONE, index);
		tableItem.setData(indexCol);
		tableItem.setText(INDEX_COL_NAME, indexCol.getAlias());
		tableItem.setText(INDEX_COL_PHYSICAL, indexCol.getName());
		tableItem.setText(INDEX_COL_PROPERTY, IndexUtil.getInputLimitName(indexCol.getIndexType()));
		tableItem.setText(INDEX_COL_COLUMN, IndexUtil.getIndexColumnsName(mEntity, indexCol));
		return tableItem;
	}

	public void refreshIndexList() {
		// Starts at row 1 to skip the primary key row and appends each row's Index to the entity's
		// list without clearing it first, so entries already in the list stay there.
		for (int i = 1; i < mIndexTable.getItemCount(); i++) {
			TableItem tableItem = mIndexTable.getItem(i);
			Index index = (Index) tableItem.getData();
			mEntity.getIndexList().add(index);
		}
	}

	/**
	 * Builds the primary key row at pos and makes its Index the entity's primary key index.
	 */
	public void addNewIndexColumn(int pos) {
		Index index = IndexUtil.createDefaultIndex(pos);

		// Without an existing primary key the row gets the primary key label and an empty name and
		// description; otherwise alias, name, description and delay are taken from the current
		// one.
		if (mEntity.getPkIndex() == null) {
			index.setAlias(lblPrimaryKey);
			index.setName("");
			index.setDescription("");
			index.setDelay(false);
		} else {
			index.setAlias(mEntity.getPkIndex().getAlias());
			index.setName(mEntity.getPkIndex().getName());
			index.setDescription(mEntity.getPkIndex().getDescription());
			index.setDelay(mEntity.getPkIndex().isDelay());
		}

		// Type and column ids are always reset: the columns come from UIDUtil.getPkIdList for the
		// entity, whatever the previous primary key held.
		index.setIndexType(IndexType.PRIMARY_KEY);
		index.setIndexColumnIdList(UIDUtil.getPkIdList(mEntity));
		makeIndexTableItem(index, pos);
		// The entity's primary key is replaced by this new object on each call, so every
		// refreshIndexTable installs a new one.
		mEntity.setPkIndex(index);
	}
}
