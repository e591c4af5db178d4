/*
 * Shows a node's route choices in a two-column table (next node name, editable route name) and
 * lets the user reorder them with Up and Down buttons. createControls builds the table and
 * buttons, wires their listeners and sets the first button state. bind then loads the node's
 * routes into a WritableList that feeds the viewer, installs inline editing, a sorter and an error
 * handler, and registers property listeners through observableRegistry. A reorder runs as an
 * undoable MoveOperation that swaps two routes' sortNo values. The resulting sortNo events re-sort
 * the table, keep the moved row selected and refresh the buttons, so visible order always follows
 * sortNo.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.properties.section;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import jp.co.eldeto.system.bpw.designer.client.ui.CustomFormToolkit;
import jp.co.eldeto.system.bpw.designer.client.ui.ExceptionHandler;
import jp.co.eldeto.system.bpw.designer.client.ui.Messages;
import jp.co.eldeto.system.bpw.designer.client.ui.ObservableRegistry;
import jp.co.eldeto.system.bpw.designer.client.ui.util.ObservableHack;
import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;
import jp.co.eldeto.system.bpw.designer.model.RouteSelectInfoOptionModel;
import jp.co.eldeto.system.bpw.designer.model.RouteSelectModel;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.databinding.AggregateValidationStatus;
import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.list.ObservableList;
import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.core.databinding.observable.map.IObservableMap;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.IValueChangeListener;
import org.eclipse.core.databinding.observable.value.ValueChangeEvent;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.databinding.viewers.ObservableMapLabelProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class RouteSelectRouteSelectSection extends AbstractNodeSection {

    private CustomFormToolkit toolkit;
    private TableViewer routeSelectTableViewer;
    private TableViewerColumn taskColumn;
    private TableViewerColumn routeColumn;
    private Button upButton;
    private Button downButton;

    /**
     * Viewer input holding the node's routes; null until bind runs, then cleared and refilled
     * whenever the node's routes property changes.
     */
    private ObservableList routeSelectItems;

    /**
     * Holds the property listeners registered in bind; disposed at the start of each bind and
     * again when the section is disposed.
     */
    private final ObservableRegistry observableRegistry = new ObservableRegistry();

    @Override
    public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
        super.createControls(parent, tabbedPropertySheetPage);

        this.toolkit = getCustomWidgetFactory();

        GridLayout layout = new GridLayout();
        GridData layoutData = new GridData(SWT.FILL, SWT.FILL, true, true);
        parent.setLayout(layout);
        parent.setLayoutData(layoutData);
        this.createTargetComposite(parent);
        // Must follow createTargetComposite, because it dereferences the buttons and the viewer
        // that call creates.
        this.setListener();
        // The table has no rows yet, so the selection index is -1 and both buttons start disabled;
        // routeSelectItems is still null, but that branch never reads it.
        this.changeMovable();
    }

    /**
     * コンポジットの作成
     *
     * @param parent
     */
    private void createTargetComposite(Composite parent) {
        GridData layoutData = new GridData(SWT.FILL, SWT.FILL, true, true);
        GridLayout layout = new GridLayout(2, false);
        Composite routeSelectComposite = toolkit.createComposite(parent);
        routeSelectComposite.setLayout(layout);
        routeSelectComposite.setLayoutData(layoutData);

        this.createRouteSelectTable(routeSelectComposite);
        this.createTargetButtonComposite(routeSelectComposite);

        toolkit.createLabel(parent, Messages.getString("RouteSelectRouteSelectSection.toolTip"));
    }

    /**
     * 宛先選択テーブルの作成
     *
     * @param parent
     */
    private void createRouteSelectTable(Composite parent) {

        // SWT.SINGLE allows at most one selected row, which getSelectionIndex, the moves and the
        // sortNo listener rely on when they read only the first selection.
        Table routeSelectTable = toolkit.createTable(parent, SWT.SINGLE | SWT.FULL_SELECTION);
        this.routeSelectTableViewer = new TableViewer(routeSelectTable);

        this.taskColumn = new TableViewerColumn(routeSelectTableViewer, SWT.LEFT);
        this.taskColumn.getColumn().setText(Messages.getString("RouteSelectRouteSelectSection.taskName"));
        this.taskColumn.getColumn().setWidth(100);

        routeColumn = new TableViewerColumn(routeSelectTableViewer, SWT.LEFT);
        this.routeColumn.getColumn().setText(Messages.getString("RouteSelectRouteSelectSection.routeName"));
        this.routeColumn.getColumn().setWidth(300);

        routeSelectTable.setHeaderVisible(true);
        routeSelectTable.setLinesVisible(true);
        routeSelectTable.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    }

    private void setListener() {
        upButton.addSelectionListener(new UpListener());
        downButton.addSelectionListener(new DownListener());
        routeSelectTableViewer.addPostSelectionChangedListener(new SelectionTableListener());
        routeSelectTableViewer.getTable().addTraverseListener(new TableTraverseListener());
    }

    /**
     * 宛先選択ボタン用コンポジットの作成
     *
     * @param parent
     */
    private void createTargetButtonComposite(Composite parent) {
        GridLayout layout = new GridLayout();
        layout.marginWidth = 0;
        layout.marginHeight = 0;

        GridData layoutData = new GridData();
        layoutData.grabExcessVerticalSpace = true;
        layoutData.verticalAlignment = GridData.CENTER;

        Composite targetButtonComposite = toolkit.createComposite(parent);
        targetButtonComposite.setLayout(layout);

        upButton = toolkit.createButton(targetButtonComposite, Messages.getString("RouteSelectRouteSelectSection.up"), SWT.PUSH);
        upButton.setLayoutData(layoutData);
        downButton = toolkit.createButton(targetButtonComposite, Messages.getString("RouteSelectRouteSelectSection.down"), SWT.PUSH);
    }

    @Override
    protected void bind(DataBindingContext dataBindingContext, final NodeModel nodeModel) {

        final RouteSelectInfoOptionModel routeSelectInfo = nodeModel.getRouteSelectInfo();

        // Copied into an ArrayList because Arrays.asList is fixed-size, and the routes listener
        // below clears and refills this list.
        List<RouteSelectModel> routeList = new ArrayList<RouteSelectModel>(Arrays.asList(routeSelectInfo.getRoutes()));
        this.routeSelectItems = new WritableList(routeList, RouteSelectModel.class);


        // テーブル
        routeColumn.setEditingSupport(new InlineEditingSupport(
                routeSelectTableViewer,
                dataBindingContext,
                "routeName"
        ));
        // Column 1 was given inline editing of routeName just above; this provider shows
        // routeSelectItems, and its known elements feed the attribute maps.
        ObservableListContentProvider viewerContent = new ObservableListContentProvider();
        this.routeSelectTableViewer.setContentProvider(viewerContent);
        // Watches nextNodeId and routeName on every known row so a change to either bean property
        // relabels that row; the array order matches columns 0 and 1.
        IObservableMap[] attributeMaps = ObservableHack.observeMaps(viewerContent.getKnownElements(), RouteSelectModel.class,
                new String[]{"nextNodeId",
                            "routeName" });

        this.routeSelectTableViewer.setLabelProvider(new RouteSelectTableLabelProvider(attributeMaps));
        this.routeSelectTableViewer.setInput(this.routeSelectItems);

        // Rows are ordered by numeric sortNo, so the visible order can differ from the order
        // inside routeSelectItems.
        this.routeSelectTableViewer.setSorter(new RouteSelectTableSorter());
        // Resizes the task column to fit the node names now present, replacing its initial width
        // of 100.
        this.taskColumn.getColumn().pack();




        // エラーハンドラ
        AggregateValidationStatus aggregateValidationStatus = new AggregateValidationStatus(
                dataBindingContext.getBindings(),
                AggregateValidationStatus.MAX_SEVERITY);

        // Reacts to the worst status across all bindings in the context, including the one the
        // inline editor creates for each edit.
        aggregateValidationStatus.addValueChangeListener(new IValueChangeListener() {

            public void handleValueChange(ValueChangeEvent event) {

                IStatus currentStatus = (IStatus) event.diff.getNewValue();
                IStatus oldStatus = (IStatus) event.diff.getOldValue();
                if ((currentStatus != null) && (currentStatus.getSeverity() == IStatus.ERROR)) {
                    // The dialog appears only on the change from OK to ERROR; typing further
                    // invalid text moves ERROR to ERROR, so no new dialog appears.
                    if (oldStatus != null && oldStatus.getSeverity() == IStatus.OK) {
                        MessageDialog.openError(routeSelectTableViewer.getTable().getShell(), null, currentStatus.getMessage());
                    }
                    // Deferred to the display's event loop: updateTargets copies model values back
                    // to the widgets, then the editor reopens on the selected row so the user can
                    // correct the entry.
                    routeSelectTableViewer.getTable().getDisplay().asyncExec(new Runnable() {

                        public void run() {
                            dataBindingContext.updateTargets();
                            int row = routeSelectTableViewer.getTable().getSelectionIndex();
                            editCell(row);
                        }
                    });
                }
            }
        });

        // Drops registrations from any earlier bind before new listeners are added below.
        this.observableRegistry.dispose();


        // ルート情報にリスナーをぶらさげる。
        this.observableRegistry.register(routeSelectInfo, new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent event) {
                // Only a change to the whole routes array matters here; the new array becomes the
                // table's content.
                if ("routes".equals(event.getPropertyName())) {
                    final RouteSelectModel[] routeList = (RouteSelectModel[]) event.getNewValue();
                    routeSelectTableViewer.getTable().getDisplay().asyncExec(new Runnable() {

                        @Override
                        public void run() {
                            // Clears and refills the same WritableList, so the viewer input object
                            // stays the same while its rows change.
                            routeSelectItems.clear();
                            routeSelectItems.addAll(Arrays.asList(routeList));
                        }
                    });
                }
            }
        });

        // ルートすべてにリスナーをぶらさげる。
        for (RouteSelectModel model : routeSelectInfo.getRoutes()) {
            // Each route listens for sortNo, which MoveOperation changes on both swapped routes.
            this.observableRegistry.register(model, new PropertyChangeListener() {
                @Override
                public void propertyChange(PropertyChangeEvent event) {
                    if ("sortNo".equals(event.getPropertyName())) {
                        routeSelectTableViewer.getTable().getDisplay().asyncExec(new Runnable() {

                        @Override
                            public void run() {
                                // Remembers the selected model before re-sorting, since the row
                                // index of that model changes once the table re-sorts.
                                TableItem[] items = routeSelectTableViewer.getTable().getSelection();
                                RouteSelectModel selectModel = null;
                                if (items != null && items.length == 1) {
                                    selectModel = (RouteSelectModel) items[0].getData();
                                }
                                // Installing a fresh sorter instance makes the viewer sort its
                                // rows again under the new sortNo values.
                                routeSelectTableViewer.setSorter(new RouteSelectTableSorter());

                                if (selectModel != null) {
                                    // Finds the remembered model's new row and selects it, so the
                                    // moved route stays selected after each swap.
                                    for (int i = 0; i < routeSelectTableViewer.getTable().getItemCount(); i++) {
                                        RouteSelectModel data = (RouteSelectModel) routeSelectTableViewer.getTable().getItem(i).getData();
                                        if (data .equals(selectModel)) {
                                            routeSelectTableViewer.getTable().setSelection(i);
                                        }
                                    }
                                }
                                // Refreshes the buttons for the new position; for example, a route
                                // moved to row 0 disables Up.
                                changeMovable();
                                // Returns focus to the table after the button click, so the arrow
                                // keys and Return act on the table.
                                routeSelectTableViewer.getTable().forceFocus();
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Moves the selected route one place earlier; index 0 (already first) and -1 (no selection) do
     * nothing.
     */
    private void up() {
        int index = this.getSelectionIndex();
        if (index > 0) {
            // Offset -1 makes the operation swap the selected row's model with the row above it.
            IUndoableOperation operation = new MoveOperation(
                    Messages.getString("UndoableUpdateValueStrategy.DoSetOperation.label"),
                    index, -1);
            // The undo context lets the swap be undone and redone through the section's operation
            // history; the history calls MoveOperation.execute.
            operation.addContext(this.getUndoContext());
            try {
                this.getOperationHistory().execute(operation, null, null);
            } catch (ExecutionException e) {
                ExceptionHandler.handle(null, e);
            }
        }
    }

    /**
     * Moves the selected route one place later, only while it is above the last row.
     */
    private void down() {
        int index = this.getSelectionIndex();
        if (index < this.routeSelectTableViewer.getTable().getItemCount() - 1) {
            IUndoableOperation operation = new MoveOperation(
                    Messages.getString("UndoableUpdateValueStrategy.DoSetOperation.label"),
                    index, 1);
            operation.addContext(this.getUndoContext());
            try {
                this.getOperationHistory().execute(operation, null, null);
            } catch (ExecutionException e) {
                ExceptionHandler.handle(null, e);
            }
        }
    }

    /**
     * Swaps two sortNo strings; for example, "1" and "2" become "2" and "1".
     */
    private void changeSortNo(RouteSelectModel model1, RouteSelectModel model2) {
        String sortNo = model1.getSortNo();
        model1.setSortNo(model2.getSortNo());
        model2.setSortNo(sortNo);
    }

    /**
     * Index is in the table's sorted display order, the same order MoveOperation uses when it
     * reads items by index; -1 when nothing is selected.
     */
    private int getSelectionIndex() {
        Table table = routeSelectTableViewer.getTable();
        int[] selections = table.getSelectionIndices();
        if (selections != null && selections.length > 0) {
            return selections[0];
        }
        return -1;
    }

    /**
     * Returns the model of the first selected row, or null with no selection; editCell uses it.
     */
    private Object getSelectionElement() {
        IStructuredSelection selection = (IStructuredSelection) routeSelectTableViewer.getSelection();
        if (selection != null && !selection.isEmpty()) {
            return selection.getFirstElement();
        }
        return null;
    }

    /**
     * Example with 3 rows: selecting row 2 enables Up and disables Down; selecting row 0 disables
     * Up and enables Down.
     */
    private void changeMovable() {
        int selectionIndex = this.getSelectionIndex();
        if (selectionIndex < 0) {
            this.upButton.setEnabled(false);
            this.downButton.setEnabled(false);
        } else {
            if (selectionIndex == 0) {
                this.upButton.setEnabled(false);
            } else {
                this.upButton.setEnabled(true);
            }
            if (selectionIndex == routeSelectItems.size() - 1) {
                this.downButton.setEnabled(false);
            } else {
                this.downButton.setEnabled(true);
            }
        }
    }

    /**
     * Opens the column 1 (route name) editor on the selected element; with no selection it does
     * nothing.
     */
    private void editCell(int row) {
        Object selectedElem = this.getSelectionElement();
        if (selectedElem != null) {
            routeSelectTableViewer.editElement(selectedElem, 1);
        }
    }

    /**
     * Looks up both models when it is built, so later re-sorting cannot change which pair of
     * routes it swaps.
     */
    class MoveOperation extends AbstractOperation {
        private final RouteSelectModel model1;
        private final RouteSelectModel model2;

        public MoveOperation(String label, int selectionIndex, int i) {
            super(label);
            this.model1 = (RouteSelectModel) routeSelectTableViewer.getTable().getItem(selectionIndex).getData();
            this.model2 = (RouteSelectModel) routeSelectTableViewer.getTable().getItem(selectionIndex + i).getData();
        }

        @Override
        public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
            this.move(model1, model2);
            return Status.OK_STATUS;
        }

        @Override
        public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
            // Swapping the same pair again restores both original sortNo values, so undo is the
            // same exchange.
            this.move(model2, model1);
            return Status.OK_STATUS;
        }

        private void move(RouteSelectModel model1, RouteSelectModel model2) {
            RouteSelectRouteSelectSection.this.changeSortNo(model1, model2);
        }

        @Override
        public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
            // Redo repeats the swap, which the preceding undo reversed.
            return this.execute(monitor, info);
        }
    }

    private class SelectionTableListener implements ISelectionChangedListener {

        @Override
        public void selectionChanged(SelectionChangedEvent evt) {
            RouteSelectRouteSelectSection.this.changeMovable();
        }
    }

    private class UpListener extends SelectionAdapter {

        @Override
        public void widgetSelected(SelectionEvent evt) {
            RouteSelectRouteSelectSection.this.up();
        }
    }

    private class DownListener extends SelectionAdapter {

        @Override
        public void widgetSelected(SelectionEvent evt) {
            RouteSelectRouteSelectSection.this.down();
        }
    }

    private class RouteSelectTableLabelProvider extends ObservableMapLabelProvider {

        public RouteSelectTableLabelProvider(IObservableMap[] attributeMaps) {
            super(attributeMaps);
        }

        @Override
        public String getColumnText(Object element, int columnIndex) {
            RouteSelectModel model = (RouteSelectModel) element;
            // Column 0 shows the next node's name rather than the mapped nextNodeId value.
            if (columnIndex == 0) {
                BPWContext context = RouteSelectRouteSelectSection.this.getContext();
                NodeModel nextNodeModel = context.getNodeModel(model.getNextNodeId());
                if (nextNodeModel != null) {
                    if (nextNodeModel.getBasicInfo() != null) {
                        return nextNodeModel.getBasicInfo().getNodeName();
                    }
                }
                // Empty text when the next node id resolves to no node or the node has no basic
                // info.
                return "";
            }
            // Column 1 takes routeName from its observed attribute map.
            return super.getColumnText(element, columnIndex);
        }
    }

    private class TableTraverseListener implements TraverseListener {

        public void keyTraversed(TraverseEvent event) {
            // Only a plain Return with no modifier keys counts.
            if (event.stateMask == 0 && event.detail == SWT.TRAVERSE_RETURN) {
                // Cancelling the traversal keeps Return from moving focus or firing a default
                // action, so it opens the editor instead.
                event.doit = false;
                Table table = (Table) event.widget;
                int row = table.getSelectionIndex();
                editCell(row);
            }
        }
    }

    /**
     * Route name values move through a data binding created for each edit, not through getValue
     * and setValue.
     */
    private class InlineEditingSupport extends EditingSupport {

        protected TextCellEditor editor;
        protected DataBindingContext bindingContext;
        protected Binding binding;
        private final String propertyName;
        private IObservableValue observableValue;

        public InlineEditingSupport(ColumnViewer viewer, DataBindingContext bindingContext, String propertyName) {
            super(viewer);
            // One TextCellEditor on the table control is shared by every row.
            editor = new TextCellEditor((Composite) viewer.getControl());
            this.bindingContext = bindingContext;
            this.propertyName = propertyName;
        }

        @Override
        protected boolean canEdit(Object element) {
            return true;
        }

        @Override
        protected CellEditor getCellEditor(Object element) {
            return editor;
        }

        @Override
        protected Object getValue(Object element) {
            // The editor text is filled by the binding created in initializeCellEditorValue, so no
            // value is returned here.
            return null;
        }

        @Override
        protected void setValue(Object element, Object value) {
            // 値の反映はinitializeCellEditorValueで作成するバインディングで行う。
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void initializeCellEditorValue(CellEditor cellEditor, ViewerCell cell) {

            Realm realm = Realm.getDefault();
            Object modelElement = cell.getElement();

            // Removes the previous edit's binding before a new one is made, so the context holds
            // one binding for the editor at a time.
            if (binding != null) {
                bindingContext.removeBinding(binding);
                binding.dispose();
                observableValue.dispose();
            }
            // Observing SWT.Modify pushes each keystroke into the model property and re-validates
            // as the user types.
            observableValue = SWTObservables.observeText(cellEditor.getControl(), SWT.Modify);
            binding = bindingContext.bindValue(
                    observableValue,
                    BeansObservables.observeValue(
                            realm, modelElement, this.propertyName),
                    null,
                    null
            );
        }
    }

    /**
     * Compares sortNo as integers, so "9" comes before "10", unlike string order; a null or
     * non-numeric sortNo makes Integer.parseInt throw NumberFormatException.
     */
    private class RouteSelectTableSorter extends ViewerSorter {

        @Override
        public int compare(Viewer viewer, Object e1, Object e2) {

           RouteSelectModel model1 = (RouteSelectModel) e1;
           RouteSelectModel model2 = (RouteSelectModel) e2;
           Integer sortNo1 = Integer.parseInt(model1.getSortNo());
           Integer sortNo2 = Integer.parseInt(model2.getSortNo());

           return sortNo1.compareTo(sortNo2);
        }
    }

    @Override
    public void dispose() {
        // Releases the registered listeners before the base class disposes the section.
        this.observableRegistry.dispose();
        super.dispose();
    }
}
