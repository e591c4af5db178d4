/*
 * Shows the events of the view component behind the selected diagram element as a table in a
 * tabbed property sheet. Double-clicking an event row opens its .evt file in an editor, and
 * creates the file first if it does not exist. createControls builds the table once. setInput runs
 * when the selection changes: it resolves the ViewElement and its ViewComponent, then refills the
 * rows through refreshTableItems. The double-click handler relies on the viewComponent field that
 * setInput set, and delegates file creation to createEventFile, which writes a new EventComponent
 * model inside a workspace operation under a progress dialog.
 */
package jp.co.eldeto.app.producer.core.model.st.custom.sheets;

import java.lang.reflect.InvocationTargetException;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.model.Description;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.process.EventComponent;
import jp.co.eldeto.app.producer.core.model.process.ProcessFactory;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.st.ViewElement;
import jp.co.eldeto.app.producer.core.model.vc.EventDetail;
import jp.co.eldeto.app.producer.core.model.vc.VcFactory;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.util.EditorUtil;
import jp.co.eldeto.app.producer.process.event.diagram.custom.util.EventUtil;
import jp.co.eldeto.app.producer.process.event.diagram.part.App_producer_processDiagramEditorPlugin;
import jp.co.eldeto.app.producer.process.event.diagram.part.Messages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.properties.sections.AbstractModelerPropertySection;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * Type of the "Event" properties on a ViewElement.
 */

public class EventPropertySection extends AbstractModelerPropertySection {

    /** EVTファイルTableViewer */
    private TableViewer tableViewer;

    /**
     * Property keys for the viewer's two columns, in the same order as the columns built in
     * setTableProperties.
     */
    private String[] columnProperties = new String[]{"name", "evt"};

    /** 選択されたエレメント */
    private ViewElement viewElement;

    /** TableViewerと紐付くViewComponent */
    private ViewComponent viewComponent;

    /**
     * Called to create the tabbed property section's controls. This is called only the first time the aTabbedPropertySheetPage is provided so it should not be necessary to reset these widgets during
     * the page's life.
     * 
     * @param    aParent    
     *           the client area of the page
     * @param    aTabbedPropertySheetPage    
     *           the tabbed property sheet page that this section is contained within
     */
    @Override
    public void createControls(Composite aParent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
        // Must run first: the superclass keeps the tabbed page, and getWidgetFactory below obtains
        // its factory from that page.
        super.createControls(aParent, aTabbedPropertySheetPage);
        aParent.setLayoutData(new GridData(GridData.FILL_BOTH));
        aParent.setLayout(new GridLayout(2, false));
        ((GridLayout) aParent.getLayout()).marginWidth = 20;

        Composite composite;

        // 左右分割された右側部分のコンポジットを作成
        composite = getWidgetFactory().createComposite(aParent);
        composite.setLayout(new GridLayout());
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));

        // EVTファイルTableViewerを作成
        tableViewer = new TableViewer(composite, SWT.FULL_SELECTION | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
        // setTableProperties replaces this layout data with FILL_BOTH straight after.
        tableViewer.getTable().setLayoutData(new GridData(GridData.FILL_VERTICAL));

        // テーブルプロパティ設定
        setTableProperties(tableViewer.getTable());

        tableViewer.setColumnProperties(columnProperties);
        tableViewer.addDoubleClickListener(new IDoubleClickListener() {

            public void doubleClick(DoubleClickEvent aEvent) {
                // The table has no SWT.MULTI style, so at most one row can be selected; this skips
                // double-clicks that leave nothing selected.
                if (tableViewer.getTable().getSelection().length == 1) {
                    TableItem tableItem = tableViewer.getTable().getSelection()[0];
                    // Column 1 holds the event ID that refreshTableItems wrote. Rows exist only if
                    // viewComponent was non-null at the last refresh, so viewComponent is set
                    // whenever this point is reached.
                    String eventId = tableItem.getText(1);
                    if (eventId == null || eventId.length() == 0) {
                        return;
                    }

                    //イベントIDでEvent情報を取得
                    EventDetail data = viewComponent.getEventDetail(eventId);
                    // When the component stores no detail for this ID, a transient EventDetail is
                    // built from the row text so that createEventFile still has an ID and a name;
                    // it is not added to the component.
                    if (data == null) {
                        data = VcFactory.eINSTANCE.createEventDetail();
                        data.setEventId(eventId);
                        data.setEventName(tableItem.getText(0));// イベント名
                    }

                    //リソースの実態があるかチェック
                    RefComponent aEventRefComponent = viewComponent.getEventRefComponent(data.getEventId());
                    // Without a reference component there is no file location to open or create,
                    // so the double-click does nothing.
                    if (aEventRefComponent == null) {
                        return;
                    }

                    //.evtファイルが存在していなければ.evtファイルを作成
                    if (!aEventRefComponent.exist()) {
                        // The progress dialog runs without forking, so the file is written before
                        // this call returns; if creation failed, the check below stays false and
                        // no editor opens.
                        createEventFile(data, tableViewer.getControl().getShell());
                    }

                    if (aEventRefComponent.exist()) {
                        IFile file = ComponentManager.getComponentFile(aEventRefComponent);
                        FileEditorInput fileEditorInput = new FileEditorInput(file);
                        String editorID = EditorUtil.getEditorId(file);
                        try {
                            // The editor ID comes from EditorUtil for this file; an open failure
                            // is only printed, not shown to the user.
                            PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().openEditor(fileEditorInput, editorID);
                        } catch (PartInitException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        });
    }

    /**
     * 引数のイベントの.evtファイルを作成する。
     * @param aEventDetail
     */
    private void createEventFile(EventDetail aEventDetail, Shell shell) {
        // Looked up again from the event ID; it provides the producer ID, the component ID and the
        // target file for the new model.
        RefComponent aEventRefComponent = viewComponent.getEventRefComponent(aEventDetail.getEventId());

        //.evtモデルの作成
        final EventComponent aEventComponent = ProcessFactory.eINSTANCE.createEventComponent();
        aEventComponent.setProducerId(aEventRefComponent.getProducerId());
        aEventComponent.setId(aEventRefComponent.getId());
        aEventComponent.setFileExtension("evt");
        aEventComponent.setName(aEventDetail.getEventName());
        // The default description carries the event's action remark as its contents.
        Description aDescription = ComponentManager.createDefaultDescription();
        aDescription.setContents(aEventDetail.getActionRemark());
        aEventComponent.getDescriptions().add(aDescription);
        aEventComponent.setEvent(aEventDetail.getEventId());
        // Links the new event model back to the view component that owns the event.
        aEventComponent.setRefVC(viewComponent.toRefComponent());
        aEventComponent.setLastUpdate(ComponentManager.getCurrentTime());
        final IFile eventFile = ComponentManager.getComponentFile(aEventRefComponent);
        // Turns the workspace path into a platform resource URI, without percent-encoding (false).
        final URI uri = URI.createPlatformResourceURI(eventFile.getFullPath().toString(), false);

        // Wrapping the write in a WorkspaceModifyOperation groups the resource changes made by
        // EventUtil.createEvtFile into one workspace operation.
        IRunnableWithProgress op = new WorkspaceModifyOperation(null) {

            protected void execute(IProgressMonitor monitor) throws CoreException, InterruptedException {
                EventUtil.createEvtFile(uri, aEventComponent, monitor);
            }
        };

        ProgressMonitorDialog dialog = new ProgressMonitorDialog(shell);

        try {
            // fork=false runs the operation on the UI thread, and cancelable=false hides the
            // cancel button; the call blocks until the file is written or fails.
            dialog.run(false, false, op);
        } catch (InterruptedException x) {
            return;
        } catch (InvocationTargetException x) {
            // The real failure is unwrapped: a CoreException's status is shown in an error dialog,
            // and any other throwable is only logged through the plugin.
            Throwable targetException = x.getTargetException();
            if (targetException instanceof CoreException) {
                ErrorDialog.openError(shell, Messages.App_producer_processCreationWizardCreationError, null, ((CoreException) targetException).getStatus());
            } else {
                App_producer_processDiagramEditorPlugin.getInstance().logError("Error creating diagram", targetException);
            }
            return;
        }
    }

    /**
     * テーブルプロパティ設定
     * 
     * @param table
     */
    private void setTableProperties(Table table) {
        table.setLayoutData(new GridData(GridData.FILL_BOTH));

        table.setLinesVisible(true);
        table.setHeaderVisible(true);

        // The TableLayout shares the table width among the columns by the weights added here.
        TableLayout tl = new TableLayout();

        ColumnWeightData cwd1 = new ColumnWeightData(30);
        ColumnWeightData cwd2 = new ColumnWeightData(70);
        ColumnWeightData cwd3 = new ColumnWeightData(30);

        tl.addColumnData(cwd1);
        tl.addColumnData(cwd2);
        tl.addColumnData(cwd3);

        table.setLayout(tl);

        // Column 0 is the event name and column 1 the event ID; these indices match setText in
        // refreshTableItems and getText in the double-click handler.
        TableColumn c1 = new TableColumn(table, SWT.LEFT);
        c1.setText("イベント名");

        TableColumn c2 = new TableColumn(table, SWT.LEFT);
        c2.setText("イベントID");
    }

    /**
     * Set the selection.
     * 
     * @param aPart   
     *        コンテキストを取得するオプションのパート。これが null の場合、aSelection の状態の把握は困難です。
     * @param aSelection   
     *        チェックする選択
     */
    @Override
    public void setInput(IWorkbenchPart aPart, ISelection aSelection) {
        super.setInput(aPart, aSelection);

        EObject obj = getElement(aSelection);
        // Re-selecting the same element keeps the current rows. On the first call viewElement is
        // null, so any selected element passes.
        if (obj == viewElement) {
            return;
        }

        // The cast assumes the selected edit part adapts to a ViewElement; any other element type
        // fails here with a ClassCastException.
        viewElement = (ViewElement) obj;

        // A component reference whose target does not exist is treated like no component:
        // viewComponent becomes null and the table is left empty.
        if (viewElement.getComponent() != null && viewElement.getComponent().exist()) {
            viewComponent = (ViewComponent) viewElement.getComponent().getComponent();
        } else {
            viewComponent = null;
        }

        refreshTableItems();
    }

    /**
     * EVTファイルTableItemセット
     */
    private void refreshTableItems() {
        Table table = tableViewer.getTable();

        // テーブルクリア
        table.clearAll();
        // All rows are removed before refilling, so a component without events, or no component at
        // all, leaves an empty table.
        table.removeAll();

        if (viewComponent != null) {
            // getEventNames yields event IDs, which are used both as the lookup key and as the
            // text of column 1.
            for (String eventId : viewComponent.getEventNames()) {
                String aEventName = null;

                EventDetail aEventDetail = viewComponent.getEventDetail(eventId);

                if (aEventDetail != null) {
                    aEventName = aEventDetail.getEventName();
                }
                if (aEventName == null) {
                    // Fallback name is the text after the last '/'; for example "a/b/click" gives
                    // "click", and an ID without '/' gives lastIndexOf -1, so the whole ID is
                    // used.
                    aEventName = eventId.substring(eventId.lastIndexOf('/') + 1);
                }

                TableItem item = new TableItem(table, SWT.NULL);
                item.setText(0, aEventName);
                item.setText(1, eventId);

            }
        }
    }

    /**
     * Utility method to get the associated EObject
     */
    private EObject getElement(ISelection aSelection) {
        // Casts assume a structured selection whose first element is a ShapeNodeEditPart; the
        // model object comes from the edit part's EObject adapter.
        IStructuredSelection sel = (IStructuredSelection) aSelection;
        ShapeNodeEditPart ep = (ShapeNodeEditPart) sel.getFirstElement();
        EObject ob = (EObject) ep.getAdapter(EObject.class);
        // The assert is checked only when assertions are enabled; otherwise a
        // non-ScreenTransitionElement passes through to the cast in setInput.
        assert ob instanceof ScreenTransitionElement;
        return ob;
    }
}
