/*
 * Lets the user edit a diagram's data type list in a table and turns the result into a command for
 * the caller. createTable fills one row per diagram data type, attaching the DataType returned by
 * cloneDataType to each row, and the cell editors and DataTypeCellModifier then work on those row
 * objects. Add and delete buttons insert or remove rows, and delete is enabled only while a row is
 * selected. On OK the rows are checked for empty and repeated names, then getNewDataTypeList
 * collects the row objects in table order into a CompoundCommand that getCommand returns. The
 * dialog never executes that command itself.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.ui.dialogs;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.util.DataTypeUtil;
import jp.co.eldeto.app.producer.core.util.StringListUtil;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.DataType;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.listener.MaxLengthVerifyListener;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.listener.ToUpperCaseVerifyListener;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.table.DataTypeCellModifier;
import jp.co.melmelor.app.producer.db.dm.diagram.util.CheckUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.ResourceMessages;
import jp.co.melmelor.app.producer.db.dm.diagram.util.TableUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.maker.DiagramCommandMaker;
import jp.co.melmelor.app.producer.db.dm.diagram.util.maker.TableMaker;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.NamedItemUtil;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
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
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class EditDataTypeDialog extends Dialog {

	/**
	 * Labels are read from the resource bundle once, when the class is first loaded, and shared by
	 * every dialog instance.
	 */
	private static String lblButtonAdd = ResourceMessages.getString("DataTypeDialogLabel_BUTTON_ADD");
	private static String lblButtonDelete = ResourceMessages.getString("DataTypeDialogLabel_BUTTON_DELETE");
	private static String lblDataTypeDialogTitle = ResourceMessages.getString("DataTypeDialog_TITLE");
	private static String lblDataTypeErrorMessage = ResourceMessages.getString("DataTypeDialogLabel_ErrorMessage");
	private static String lblDataTypeErrorTitle = ResourceMessages.getString("DataTypeDialogLabel_ErrorTitle");
	private static String lblDataTypeRepeatMessage = ResourceMessages.getString("DataTypeDialogLabel_DATATYPE_REPEAT_MESSAGE");

	/**
	 * Column indexes; each must match the position of its name in COLUMN_NAMES, since the cell
	 * editor array, the row texts and the cell modifier all address columns by that order.
	 */
	private static final int COL_DATATYPE = 0;
    private static final int COL_LENGTH = 1;
	private static final int COL_SCALE = 2;
	private static final int COL_DEFAULT = 3;

	private static final String[] COLUMN_NAMES = {"DATATYPE", "LENGTH", "SCALE", "DEFAULT"}; //$NON-NLS-1$

	private DiagramCommandMaker diagramCommandMaker = null;

	//Controls
	private Button mButtonAddNew = null;
	private Button mButtonDelete = null;

	/**
	 * Stays null until okPressed passes both checks, so a cancelled dialog gives a null command
	 * from getCommand.
	 */
	private Command mCommand = null;
	private DataModelDiagram modelDiagram = null;

	// table
	private TableItem mSelectedTableItem = null;
	private Table mTable = null;
	private TableViewer mTableViewer = null;
	private TableMaker tableMaker = null;
	private Shell shell = null;

	public EditDataTypeDialog(Shell parentShell, DataModelDiagram modelDiagram, TransactionalEditingDomain domain) {
		super(parentShell);

		this.shell = parentShell;
		this.modelDiagram = modelDiagram;
		this.diagramCommandMaker = new DiagramCommandMaker(domain);

		// RESIZE lets the table grow with the window, and APPLICATION_MODAL blocks input to other
		// windows while the dialog is open.
		setShellStyle(getShellStyle() | SWT.RESIZE | SWT.APPLICATION_MODAL);
	}

	/**
	 * Inserts a default data type at pos, selects it and updates the delete button. The explicit
	 * handleTableSelectionChanged call is needed because Table.select does not send a selection
	 * event.
	 */
	private void addNewColumn(int pos) {
		int cnt = mTable.getItemCount();
		// The row count taken before the new row is added is the argument to createDefaulDataType.
		DataType dataType = DataTypeUtil.createDefaulDataType(cnt);
		makeTableItem(dataType, pos);
		mTable.select(pos);
		handleTableSelectionChanged();
	}

	private void addNewDataTypeColumn() {
		int index = mTable.getSelectionIndex();
		int cnt = mTable.getItemCount();
    	// Inserts after the selected row, otherwise appends. With 5 rows and row 2 selected pos is
    	// 3; with no selection (index -1) or with row 0 selected pos is 5, the end of the table.
    	int pos = (index > 0 ? (index + 1) : cnt);
		addNewColumn(pos);
	}

    /*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#cancelPressed()
	 */
	@Override
	protected void cancelPressed() {

		super.cancelPressed();
	}

    /*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.
	 * widgets.Shell)
	 */
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(lblDataTypeDialogTitle);
	}

	private void createButtonPanel(Composite parent) {
		Composite panel = new Composite(parent, SWT.NONE);

		panel.setLayout(new GridLayout(7, false));
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		panel.setLayoutData(gd);

		mButtonAddNew = new Button(panel, SWT.PUSH);
		mButtonAddNew.setText(lblButtonAdd);
		mButtonAddNew.setToolTipText("Add New Column"); //$NON-NLS-1$
		mButtonAddNew.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleAddNewPressed();
			}
		});

		mButtonDelete = new Button(panel, SWT.PUSH);
		// Disabled until a row is selected; handleTableSelectionChanged switches it on and off
		// from then on.
		mButtonDelete.setEnabled(false);
		mButtonDelete.setText(lblButtonDelete);
		mButtonDelete.setToolTipText("Delete Column"); //$NON-NLS-1$
		mButtonDelete.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleDeletePressed();
			}
		});
	}

    /**
     * Must run while the table still exists, because getNewDataTypeList reads the table widgets
     * and super.okPressed disposes them when it closes the dialog.
     */
    protected void createCommand() {

		CompoundCommand command = new CompoundCommand();
		// The whole list, in table order, goes into one update command rather than one command per
		// change.
		Command cmdDataType = diagramCommandMaker.makeDataTypeListUpdateCommand(modelDiagram, getNewDataTypeList());
		command.add(cmdDataType);
		mCommand = command;

	}

    /*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets
	 * .Composite)
	 */
	@Override
	protected Control createDialogArea(Composite parent) {

		Composite result = (Composite) super.createDialogArea(parent);

    	GridLayout gridLayout = new GridLayout(1, false);
		result.setLayout(gridLayout);
		result.setLayoutData(new GridData(GridData.FILL_BOTH));

		createTable(result);

		createButtonPanel(result);

		return result;
	}

    private void createTable(Composite parent) {

		tableMaker = new TableMaker("DataTypeTableColumn", COLUMN_NAMES, null); //$NON-NLS-1$

		tableMaker.createTable(parent);
		mTable = tableMaker.getTable();
		mTableViewer = tableMaker.getTableViewer();

		CellEditor[] cellEditors = new CellEditor[COLUMN_NAMES.length];

		cellEditors[COL_DATATYPE] = new TextCellEditor(mTable);
		Text text = (Text) cellEditors[COL_DATATYPE].getControl();
		// The data type editor caps input at CheckUtil.MAX_DATATYPE_SIZE and converts typed text
		// to upper case through these two verify listeners.
		text.addVerifyListener(new MaxLengthVerifyListener(CheckUtil.MAX_DATATYPE_SIZE, text, true));
		text.addVerifyListener(new ToUpperCaseVerifyListener());
		// Length and scale are picked from the read-only list from getInputLimitList;
		// makeTableItem shows the same values through getInputLimitName.
		cellEditors[COL_LENGTH] = new ComboBoxCellEditor(mTable, DataTypeUtil.getInputLimitList(), SWT.READ_ONLY);
		cellEditors[COL_SCALE] = new ComboBoxCellEditor(mTable, DataTypeUtil.getInputLimitList(), SWT.READ_ONLY);
		cellEditors[COL_DEFAULT] = new TextCellEditor(mTable);

		mTableViewer.setCellEditors(cellEditors);
		mTableViewer.setCellModifier(new DataTypeCellModifier(null, COLUMN_NAMES));
		mTableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				handleTableSelectionChanged();
			}
		});

		// Each row holds the object returned by cloneDataType, and getNewDataTypeList later reads
		// those row objects back with whatever edits the cell modifier made.
		int cnt = modelDiagram.getDataTypeList().size();
		for (int i = 0; i < cnt; i++) {
			DataType dataType = modelDiagram.getDataTypeList().get(i);
			DataType dataTypeNew = DataTypeUtil.cloneDataType(dataType);
			makeTableItem(dataTypeNew, i);
		}

	}

    public Command getCommand() {
		return mCommand;
	}

	/**
	 * Reads each row's attached DataType in display order, so the result reflects inserts, deletes
	 * and cell edits. Callable only while the table widget exists.
	 */
	public List<DataType> getNewDataTypeList() {
        List<DataType> listNew = new ArrayList<DataType>();
		for (int i = 0; i < mTable.getItemCount(); i++) {
			TableItem tableItem = mTable.getItem(i);
			DataType dataType = (DataType) tableItem.getData();
			listNew.add(dataType);
		}
		return listNew;
	}

	protected void handleAddNewPressed() {
		addNewDataTypeColumn();
	}

	protected void handleDeletePressed() {
		// Nothing happens until some row has been selected; after a successful delete this guard
		// blocks further presses until a new selection.
		if (mSelectedTableItem == null) {
			return;
		}

		int index = mTable.getSelectionIndex();
		boolean isOk = TableUtil.deleteTableItem(mTable, index);
		if (isOk) {
			mSelectedTableItem = null;
			// Refreshes the delete button from whatever selection remains after the removal.
			handleTableSelectionChanged();
		}
	}

	protected void handleTableSelectionChanged() {

		// Only the first selected row is remembered, matching getSelectionIndex, which the delete
		// uses.
		if (mTable.getSelectionCount() > 0) {
			mSelectedTableItem = mTable.getSelection()[0];
			mButtonDelete.setEnabled(true);
		} else {
			mButtonDelete.setEnabled(false);
		}
	}

    private void makeTableItem(DataType dataType, int index) {
    	// TableUtil.makeTableItem can return null, in which case no column texts are set.
    	TableItem tableItem = TableUtil.makeTableItem(mTable, index, dataType);

    	if (tableItem != null) {
        	tableItem.setText(COL_DATATYPE, dataType.getName());
        	tableItem.setText(COL_LENGTH, DataTypeUtil.getInputLimitName(dataType.getLengthLimit()));
        	tableItem.setText(COL_SCALE, DataTypeUtil.getInputLimitName(dataType.getScaleLimit()));
        	tableItem.setText(COL_DEFAULT, dataType.getLengthDefault());
    	}
	}

    /*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	@Override
	protected void okPressed() {
		// Any row whose first column text is null or empty stops OK with an error and keeps the
		// dialog open for correction.
		if (mTable.getItemCount() > 0) {
			for (int i = 0; i < mTable.getItemCount(); i++) {
				if (mTable.getItem(i).getText(0) == null) {
					MessageDialog.openError(null, lblDataTypeErrorTitle, lblDataTypeErrorMessage);
					return;
				} else if (mTable.getItem(i).getText(0).length() == 0) {
					MessageDialog.openError(null, lblDataTypeErrorTitle, lblDataTypeErrorMessage);
					return;
				}
			}
		}

		// findRepeat gives the position of a repeated display name or -1; that position indexes
		// getNewDataTypeList to pick the row whose first column is opened for editing after the
		// warning.
		String[] dataType = NamedItemUtil.getDisplayNameList(getNewDataTypeList(), false);
	    int index = StringListUtil.findRepeat(dataType);

	    if (index != -1) {
	    	MessageDialog.openWarning(shell, lblDataTypeErrorTitle, lblDataTypeRepeatMessage);
	    	mTableViewer.editElement(getNewDataTypeList().get(index),0);
        	return;
	    }

		createCommand();
		super.okPressed();
	}
}
