/*
 * Builds the editing panel for a view's column list: a row of add, delete, up and down buttons
 * above a table whose rows each carry one ViewColumn as item data. Every button handler changes
 * the table rows and the view's column list together, then calls handleTableSelectionChanged,
 * which caches the selected row and its ViewColumn and enables the buttons according to the row's
 * position. Cell text is edited through text cell editors and ViewColumnCellModifier. The handlers
 * use the table's selection index as an index into the column list, so row i must keep holding
 * list element i.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.ui.dialogs;

import java.util.Iterator;

import jp.co.melmelor.app.producer.db.dm.View;
import jp.co.melmelor.app.producer.db.dm.ViewColumn;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.table.ViewColumnCellModifier;
import jp.co.melmelor.app.producer.db.dm.diagram.util.ResourceMessages;
import jp.co.melmelor.app.producer.db.dm.diagram.util.TableUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.maker.TableMaker;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ViewColumnUtil;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jface.dialogs.MessageDialog;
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

/**
 * The Class EditViewColumnPanel.
 */
public class EditViewColumnPanel extends Composite {

	/** The view new. */
	private View mViewNew;

	/** The selected VC. */
	private ViewColumn selectedVC = null;

	/** The table maker. */
	private TableMaker tableMaker = null;

	/** The table viewer. */
	private TableViewer mTableViewer = null;

	/** The table. */
	private Table mTable = null;

	/** The selected table item. */
	private TableItem mSelectedTableItem = null;

	/** The Constant CFG_PREFIX. */
	private static final  String CFG_PREFIX = "ViewColumnTableColumn";

	/** The Constant COL_NAMES. */
	private static final String[] COL_NAMES = {
		"NAME", "ALIAS", "REMARKS"
	};

	/** The Constant COL_NAME. */
	private static final int COL_NAME = 0;

	/** The Constant COL_ALIAS. */
	private static final int COL_ALIAS = 1;

	/** The Constant COL_REMARKS. */
	private static final int COL_REMARKS = 2;

	/** The add button label. */
	private static String lblButtonAdd_VC = ResourceMessages.getString("ViewDialogLabel_BUTTON_ADD_VC");

	/** The delete button label. */
	private static String lblButtonDelete_VC = ResourceMessages.getString("ViewDialogLabel_BUTTON_DELETE_VC");

	/** The m button add. */
	private Button mButtonAdd;

	/** The m button delete. */
	private Button mButtonDelete;

	/** The m button up. */
	private Button mButtonUp;

	/** The m button down. */
	private Button mButtonDown;

	/** The shell. */
	private Shell shell;

	/**
	 * Instantiates a new edits the view column panel.
	 *
	 * @param parent the parent
	 * @param viewNew the view new
	 * @param shell the shell
	 */
	public EditViewColumnPanel(Composite parent, View viewNew, Shell shell) {
		super(parent, 16);
		// Both fields are assigned before init runs, because init reads mViewNew to fill the table
		// rows.
		this.mViewNew = viewNew;
		this.shell = shell;
		init();
	}

	/**
	 * Inits the.
	 */
	private void init() {

		// Set the top layout
		GridLayout layout = new GridLayout(1, false);
		this.setLayout(layout);
		this.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// The button panel is built first, so the buttons exist before the table's selection
		// listener can call handleTableSelectionChanged, which enables and disables them; with the
		// one-column grid this also places the buttons above the table.
		createViewToolPanel(this);

		createViewColumnTable(this);
	}

	/**
	 * Gets the table.
	 *
	 * @return the table
	 */
	public Table getTable() {
		return mTable;
	}

	/**
	 * Gets the table viewer.
	 *
	 * @return the table viewer
	 */
	public TableViewer getTableViewer() {
		return mTableViewer;
	}

	/**
	 * Creates the view tool panel.
	 *
	 * @param container the container
	 */
	private void createViewToolPanel(Composite container) {

		Composite panel = new Composite(container, SWT.NONE);

		GridLayout layout = new GridLayout(4, false);
		panel.setLayout(layout);
		panel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        mButtonAdd = new Button(panel, SWT.NO_FOCUS);
        mButtonAdd.setText(lblButtonAdd_VC);
        mButtonAdd.setToolTipText("Add Attribute");

        mButtonAdd.addSelectionListener(new SelectionAdapter() {
        	public void widgetSelected(SelectionEvent e) {
        		handleInsertNewPressed();
        	}
        });

        mButtonDelete = new Button(panel, SWT.NO_FOCUS);
        mButtonDelete.setText(lblButtonDelete_VC);
        mButtonDelete.setToolTipText("Delete Attribute");
        // Delete, up and down start disabled; only handleTableSelectionChanged enables them once a
        // row is selected.
        mButtonDelete.setEnabled(false);

        mButtonDelete.addSelectionListener(new SelectionAdapter() {
        	public void widgetSelected(SelectionEvent e) {
        		handleDeletePressed();
        	}
        });

        mButtonUp = new Button(panel, SWT.ARROW | SWT.UP);
        mButtonUp.setToolTipText("Move Up");
        mButtonUp.setEnabled(false);

        mButtonUp.addSelectionListener(new SelectionAdapter() {
        	public void widgetSelected(SelectionEvent e) {
        		handleUpPressed();
        	}
        });

        mButtonDown = new Button(panel, SWT.ARROW | SWT.DOWN);
        mButtonDown.setToolTipText("Move Down");
        mButtonDown.setEnabled(false);

        mButtonDown.addSelectionListener(new SelectionAdapter() {
        	public void widgetSelected(SelectionEvent e) {
        		handleDownPressed();
        	}
        });

	}

	/**
	 * Creates the view column table.
	 *
	 * @param container the container
	 */
	private void createViewColumnTable(Composite container) {

		Composite panel = new Composite(container, SWT.NONE);
		panel.setBackground(ColorConstants.white);

		GridLayout layout = new GridLayout(1, false);
		layout.marginHeight = 0;
		layout.marginWidth  = 0;
		panel.setLayout(layout);
		panel.setLayoutData(new GridData(GridData.FILL_BOTH));

		// TableMaker creates both the SWT table and its JFace viewer, and the fields below take
		// them from it instead of building their own.
		this.tableMaker =  new TableMaker(CFG_PREFIX, COL_NAMES, null);
		this.tableMaker.createTable(panel);
		this.mTable = this.tableMaker.getTable();

		this.mTableViewer = this.tableMaker.getTableViewer();

		this.mTableViewer.setColumnProperties(COL_NAMES);
		CellEditor[] cellEditors = new CellEditor[COL_NAMES.length];
		// Editor slots follow COL_NAMES order, and setColumnProperties above uses the same names,
		// so adding a column means extending both together.
		cellEditors[COL_NAME] = new TextCellEditor(mTable);
		cellEditors[COL_ALIAS] = new TextCellEditor(mTable);
		cellEditors[COL_REMARKS] = new TextCellEditor(mTable);
		this.mTableViewer.setCellEditors(cellEditors);
		this.mTableViewer.setCellModifier(new ViewColumnCellModifier(COL_NAMES));

		this.mTableViewer.addSelectionChangedListener(new ISelectionChangedListener() {

			/* (Non Javadoc)
			 * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
			 */
			public void selectionChanged(SelectionChangedEvent e) {
				EditViewColumnPanel.this.handleTableSelectionChanged();
			}
		});

		// Rows are created in list order, so the row at table index i holds list element i, which
		// the move and insert handlers rely on.
		int cnt = this.mViewNew.getViewColumnList().size();
		for (int i = 0; i < cnt; i++) {
			ViewColumn viewColumn = this.mViewNew.getViewColumnList().get(i);
			makeTableItem(viewColumn, i);
		}
	}

	/**
	 * Method handleInsertNewPressed.
	 */
	protected void handleInsertNewPressed() {
		int index = mTable.getSelectionIndex();
		int cnt = mTable.getItemCount();
		// A new column goes just below the selected row, or at the end when nothing is selected:
		// with 5 rows and row 2 selected, pos is 3; with no selection (index -1), pos is 5.
		int pos = index >= 0 ? index + 1 : cnt;

		addNewColumn(pos);
	}

	/**
	 * Method addNewColumn.
	 * @param pos
	 */
	private void addNewColumn(int pos) {
		ViewColumn viewCol = ViewColumnUtil.createDefaultViewColumn(mViewNew, pos);
		// The row is inserted at the same pos the ViewColumn was created for, so the table and the
		// list stay aligned.
		makeTableItem(viewCol, pos);

		// Selecting from code does not fire SWT selection events, so the handler is called
		// directly to cache the new row and update the buttons.
		mTable.select(pos);
		this.handleTableSelectionChanged();
	}

	/**
	 * Method handleDeletePressed.
	 */
	protected void handleDeletePressed() {
		// Nothing has been selected since the last reset, so there is no row to delete.
		if (this.mSelectedTableItem == null) {
			return;
		}

		int index = mTable.getSelectionIndex();
		boolean isOk = TableUtil.deleteTableItem(mTable, index);
		// The list entry is removed by object through the cached selectedVC, not by index, and
		// this happens whatever deleteTableItem returned.
		this.mViewNew.getViewColumnList().remove(this.selectedVC);

		// After a delete the cached row is cleared and the button states are worked out again from
		// whatever selection the table now has.
		if (isOk) {
			this.mSelectedTableItem = null;
			this.handleTableSelectionChanged();
		}
	}

	/**
	 * Handle up pressed.
	 */
	protected void handleUpPressed() {
        int index = mTable.getSelectionIndex();
        // The table rows are moved first; the list is changed only if that move succeeds.
        boolean isOk = TableUtil.moveItemUp(mTable, index, COL_NAMES.length);

        if (isOk) {
           // The list is moved with the same index as the table, which keeps row i and list
           // element i in step.
           ViewColumnUtil.moveViewColumnUp(this.mViewNew.getViewColumnList(), index);

           this.mSelectedTableItem = null;
           // The selection follows the moved row: with row 3 selected, the row moves to 2 and row
           // 2 is selected.
           this.mTable.select(index - 1);
           this.handleTableSelectionChanged();
        }
	}

	/**
	 * Handle down pressed.
	 */
	protected void handleDownPressed() {
        int index = mTable.getSelectionIndex();
        boolean isOk = TableUtil.moveItemDown(mTable, index, COL_NAMES.length);

        if (isOk) {
            // This mirrors the up case: the list moves only after the table move succeeds, at the
            // same index.
            ViewColumnUtil.moveViewColumnDown(this.mViewNew.getViewColumnList(), index);

            this.mSelectedTableItem = null;
            // With row 1 selected, the row moves to 2 and the selection follows it there.
            this.mTable.select(index + 1);
            this.handleTableSelectionChanged();
         }
	}

	/**
	 * Handle table selection changed.
	 */
	protected void handleTableSelectionChanged() {
        if (mTable.getSelectionCount() > 0) {
        	// Only the first selected row counts; its data is the ViewColumn that makeTableItem
        	// attached to it.
        	this.mSelectedTableItem =  mTable.getSelection()[0];
        	this.selectedVC = (ViewColumn)this.mSelectedTableItem.getData();
            int index = mTable.getSelectionIndex();
            boolean canUp 	   = index != 0;
            // With 4 rows and index 3 selected, canUp is true and canDown is false (3 < 3 fails);
            // index 0 disables up.
            boolean canDown = index < mTable.getItemCount() - 1;

            mButtonUp.setEnabled(canUp);
            mButtonDown.setEnabled(canDown);
            mButtonDelete.setEnabled(true);
        } else {
        	mButtonDelete.setEnabled(false);
        	mButtonUp.setEnabled(false);
        	mButtonDown.setEnabled(false);
        }

	}

	/**
	 * Make table item.
	 *
	 * @param viewCol the view col
	 * @param index the index
	 * @return the table item
	 */
	private TableItem makeTableItem(ViewColumn viewCol, int index) {
		// The index form of the TableItem constructor inserts at that position and shifts later
		// rows down; SWT rejects an index outside 0 to item count.
		TableItem tableItem = new TableItem(mTable, SWT.NONE, index);
		// This link from row to ViewColumn is how selection handling and deletion find the model
		// object behind a row.
		tableItem.setData(viewCol);
		tableItem.setText(COL_NAME,    viewCol.getName());
		tableItem.setText(COL_ALIAS,   viewCol.getAlias());
		tableItem.setText(COL_REMARKS, viewCol.getRemarks());

		return tableItem;
	}

	/**
	 * Refresh view columns.
	 */
	public void refreshViewColumns() {
		// Every row is dropped and rebuilt from the list in order, so the table again matches the
		// list's current contents and order.
		this.mTable.removeAll();

		int index = 0;
		for (Iterator iter = this.mViewNew.getViewColumnList().iterator(); iter.hasNext(); index++) {
			ViewColumn viewCol = (ViewColumn) iter.next();
			makeTableItem(viewCol, index);
		}
	}

	/**
	 * Method setRepeatResult.
	 * @param count
	 */
	public void setRepeatResult(int count) {
    	MessageDialog.openWarning(shell, "Warning", "Column Name Must Be Entered");
    	// count is taken as an index into the column list, and editing opens on column 0, the NAME
    	// column, so the user can enter the missing name.
    	mTableViewer.editElement(mViewNew.getViewColumnList().get(count), 0);
	}


}
