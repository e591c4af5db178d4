/*
 * Builds an SWT panel for editing an entity's constraint list in a three-column table (name,
 * expression, delay) with Add and Delete buttons. The table is filled from the entity at
 * construction, and its rows store the Constraint objects as item data. The add and delete
 * handlers change the table and the entity's list together, so row index and list index must stay
 * in step. Selection changes update the tracked selected row and constraint and enable Delete only
 * while a row is selected.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.ui.dialogs;

import jp.co.melmelor.app.producer.db.dm.Constraint;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.listener.InputRangeVerifyListener;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.listener.MaxLengthVerifyListener;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.listener.ToUpperCaseVerifyListener;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.table.ConstraintCellModifier;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.table.InputDialogCellEditor;
import jp.co.melmelor.app.producer.db.dm.diagram.util.CheckUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.ResourceMessages;
import jp.co.melmelor.app.producer.db.dm.diagram.util.TableUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.maker.TableMaker;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ConstraintUtil;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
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
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class EditConstraintPanel extends Composite {

    /**
     * Used both as the table headers and as the viewer's column properties for the cell modifier;
     * the CONS_COL_* indices must match this order.
     */
    private static final String[] CONSTRAINT_COLUMN_NAMES = new String[] {
            "NAME", "CONSTRAINT", "DELAY" };
    private static final int CONS_COL_NAME = 0;
    private static final int CONS_COL_CONSTRAINT = 1;
    private static final int CONS_COL_DELAY = 2;
    private static String lblConTitle = ResourceMessages
                            .getString("InputDialogCellEditor_CONSTRAINTTITLE");
    private static String lblButtonAddCons = ResourceMessages
                            .getString("EntityDialogLabel_BUTTON_ADDCONSTRAINT");
    private static String lblButtonDelCons =  ResourceMessages
                            .getString("EntityDialogLabel_BUTTON_DELETECONSTRAINT");
    
    private TableMaker consTableMaker = null;
    private Table mConsTable = null;
    private TableViewer mConsTableViewer = null;
    private TableItem mSelectedConTableItem = null;

    private Button mButtonAddConstraint = null;
    private Button mButtonDeleteConstraint = null;
    private Text text = null;
    
    /**
     * The entity whose constraint list this panel changes directly as rows are added or deleted.
     */
    private Entity mEntityNew = null;
    /**
     * Constraint of the selected row; handleDeletePressed removes this object from the entity's
     * list.
     */
    private Constraint selectedCons = null;
    
    
    public EditConstraintPanel(Composite parent, Entity entityNew) {
        super(parent, 16);
        mEntityNew = entityNew;
        init();
    }
    
    /**
     * Gives callers access to the viewer that holds the cell editors and the cell modifier.
     */
    public TableViewer getTableViewer(){
        return mConsTableViewer;
    }
    
    private void init() {
        GridLayout layout = new GridLayout(1, false);
        this.setLayout(layout);
        GridData layData = new GridData(GridData.FILL_BOTH);
        this.setLayoutData(layData);

        createConstraintPanel(this);
    }
    
    /**
     * The Delete button starts disabled and is enabled only by handleConTableSelectionChanged when
     * a row is selected.
     */
    private Control createConstraintPanel(Composite parent) {

        Composite constraintPanel = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(2, false);
        constraintPanel.setLayout(layout);
        GridData layData = new GridData(GridData.FILL_BOTH);
        constraintPanel.setLayoutData(layData);

        mButtonAddConstraint = new Button(constraintPanel, SWT.NO_FOCUS);
        mButtonAddConstraint.setText(lblButtonAddCons);
        mButtonAddConstraint.setToolTipText("Add New Constraint");
        mButtonAddConstraint
                .addSelectionListener(new SelectionAdapter() {
                    public void widgetSelected(
                            SelectionEvent e) {
                        handleAddNewPressed();
                    }
                });

        mButtonDeleteConstraint = new Button(constraintPanel,
                SWT.NO_FOCUS);
        mButtonDeleteConstraint.setText(lblButtonDelCons);
        mButtonDeleteConstraint.setToolTipText("Delete Constraint");
        mButtonDeleteConstraint.setEnabled(false);
        mButtonDeleteConstraint
                .addSelectionListener(new SelectionAdapter() {
                    public void widgetSelected(
                            SelectionEvent e) {
                        handleDeletePressed();
                    }
                });

        createConstraintTable(constraintPanel);
        return constraintPanel;
    }
    
    private void createConstraintTable(Composite parent) {

        consTableMaker = new TableMaker("ConstraintTableColumn",
                CONSTRAINT_COLUMN_NAMES, null);
        consTableMaker.createTable(parent);
        mConsTable = consTableMaker.getTable();
        mConsTableViewer = consTableMaker.getTableViewer();

        mConsTableViewer.setColumnProperties(CONSTRAINT_COLUMN_NAMES);

        CellEditor[] cellEditors = new CellEditor[CONSTRAINT_COLUMN_NAMES.length];
        cellEditors[CONS_COL_NAME] = new TextCellEditor(
                mConsTable);
        // Constraint expressions are edited through a dialog-based cell editor titled with
        // lblConTitle instead of inline text.
        cellEditors[CONS_COL_CONSTRAINT] = new InputDialogCellEditor(
                mConsTable, lblConTitle, 1);
        
        // Name edits pass through verify listeners built with CheckUtil.MAX_ITEM_NAME_SIZE and a
        // case listener. They also pass a check against the pattern ^\w+$, which matches one or
        // more letters, digits or underscores.
        text = (Text) cellEditors[CONS_COL_NAME]
                .getControl();
        text.addVerifyListener(new MaxLengthVerifyListener(
                CheckUtil.MAX_ITEM_NAME_SIZE, text,true));
        text.addVerifyListener(new ToUpperCaseVerifyListener());
        String patternStr = "^\\w+$";
        text.addVerifyListener(new InputRangeVerifyListener(
                patternStr));

        cellEditors[CONS_COL_DELAY] = new CheckboxCellEditor(
                mConsTable);
        
        mConsTableViewer.setCellEditors(cellEditors);

        mConsTableViewer.setCellModifier(new ConstraintCellModifier(
                CONSTRAINT_COLUMN_NAMES));

        mConsTableViewer
                .addSelectionChangedListener(new ISelectionChangedListener() {
                    public void selectionChanged(
                            SelectionChangedEvent event) {
                        handleConTableSelectionChanged();
                    }
                });

        // Rows are created in list order at matching indices, so row i holds constraint i of the
        // entity.
        int cnt = mEntityNew.getConstraintList().size();
        for (Integer i = 0; i < cnt; i++) {
            Constraint constraint = mEntityNew.getConstraintList()
                    .get(i);
            makeConTableItem(constraint, i);
        }
    }
    
    /**
     * Inserts the row at the given index and stores the Constraint as item data so selection
     * handlers can map a row back to its model object.
     */
    private TableItem makeConTableItem(Constraint constraint,
            int index) {

        TableItem tableItem = new TableItem(mConsTable, SWT.NONE,
                index);
        tableItem.setData(constraint);

        tableItem.setText(CONS_COL_NAME, constraint.getConstraintName());
        tableItem.setText(CONS_COL_CONSTRAINT, constraint.getExpression());
        TableUtil.setCheckImage(tableItem, CONS_COL_DELAY, constraint.isDelay(),
                false);
       
        return tableItem;

    }
    
    protected void handleConTableSelectionChanged() {
        // Only the first selected row is tracked. When nothing is selected, the previous item and
        // constraint fields are left as they were, and only the button is disabled.
        if (mConsTable.getSelectionCount() > 0) {
            mSelectedConTableItem = mConsTable.getSelection()[0];
            selectedCons = (Constraint)mSelectedConTableItem.getData();
            mButtonDeleteConstraint.setEnabled(true);
        } else {
            mButtonDeleteConstraint.setEnabled(false);
        }
    }
    
    
    protected void handleAddNewPressed() {
        // The item count is the end of both the table and the list, so a new constraint is always
        // appended. With 2 existing rows it goes in at index 2.
        int cnt = mConsTable.getItemCount();
        addNewConstraint(cnt);
    }
    
    protected void handleDeletePressed() {
        // Guards against a click with no row selected since the last selection change.
        if (mSelectedConTableItem == null)
            return;
        int index = mConsTable.getSelectionIndex();
        boolean isOk = TableUtil.deleteTableItem(mConsTable, index);
        mEntityNew.getConstraintList().remove(selectedCons);
        if (isOk) {
            // Clears the tracked row, then re-reads the selection so the Delete button reflects
            // what remains selected.
            mSelectedConTableItem = null;
            handleConTableSelectionChanged();
        }
    }
    /**
     * The list insert and the row insert use the same position so they stay aligned. The new row
     * is then selected and the selection handler is called by hand so the Delete button is
     * enabled.
     */
    private void addNewConstraint(int pos) {
        Constraint constraint = ConstraintUtil
                .createDefaultConstraint(pos);
        mEntityNew.getConstraintList().add(pos, constraint);
        makeConTableItem(constraint, pos);
        mConsTable.select(pos);
        handleConTableSelectionChanged();
    }

}
