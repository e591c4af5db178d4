/*
 * Shows the outcome of a JavaScript unit test run inside an Eclipse view: a counter panel on top,
 * and below it a split with a tab folder (test hierarchy tree and flat failures list) on the left
 * and a failure trace table on the right. createPartControl must run first to build all widgets;
 * each later call to run replaces the shared Model4View and then, on the UI thread, feeds counts
 * and that model into the widgets and picks an initial tab and row. Selecting a row in either tab
 * loads its messages into the trace table, switching tabs carries the selection across, and
 * double-clicking a trace row opens the referenced script and highlights the reported line.
 */
package jp.co.melmelor.fw.producer.imscript.jsunittest.view;

import java.text.NumberFormat;
import java.util.Arrays;

import jp.co.melmelor.fw.producer.imscript.jsunittest.JsUnitTestPlugin;
import jp.co.melmelor.fw.producer.imscript.jsunittest.core.JSLauncherShortcut;
import jp.co.melmelor.fw.producer.imscript.jsunittest.resource.ImScriptInternational;
import jp.co.melmelor.fw.producer.imscript.jsunittest.result.UnitTestResult;
import jp.co.melmelor.fw.producer.imscript.jsunittest.view.model.FailuresObject;
import jp.co.melmelor.fw.producer.imscript.jsunittest.view.model.Model4View;
import jp.co.melmelor.fw.producer.imscript.jsunittest.view.model.Model4View.ListObject;
import jp.co.melmelor.fw.producer.imscript.jsunittest.view.model.Model4View.TreeObject;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.ViewForm;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.texteditor.IDocumentProvider;

public class JsUnitTestResultsViewPart extends ViewPart {

    /**
     * Hierarchy tab viewer; its content comes from model4View through TreeViewContentProvider, and
     * its selection feeds rightView.
     */
    private TreeViewer treeViewer;
    /**
     * Failure trace table on the right; its input is an array of FailuresObject taken from the row
     * selected in the tree or the list.
     */
    private TableViewer rightView;
    /**
     * Failures tab viewer; its content provider ignores the input object and always reads the
     * failures of the current model4View.
     */
    private TableViewer listView;

    private CounterPanel counterPanel;
    private CTabFolder tabFolder;

    /**
     * Replaced on every run; the content providers read this field whenever they refresh, so they
     * always show the latest run's model rather than the one current when the input was set.
     */
    private Model4View model4View;
    /**
     * Kept only so setFocus has a control to hand focus to.
     */
    private Composite parent;

    /**
     * hierarchy treeview's content provider
     *
     */
    private class TreeViewContentProvider implements ITreeContentProvider {
        @Override
        public void inputChanged(Viewer v, Object oldInput, Object newInput) {}

        @Override
        public void dispose() {}

        @Override
        public Object getParent(Object child) {
            // Returning null means the viewer cannot walk upward from an element, so it relies on
            // the top-down path through getElements and getChildren.
            return null;
        }

        /**
         * get root element
         * @see org.eclipse.jface.viewers.ITreeContentProvider#getElements(java.lang.Object)
         */
        @Override
        public Object[] getElements(Object parent) {
            // The input object is ignored; the root elements always come from the current
            // model4View.
            return model4View.getElements();
        }

        /**
         * get next child element
         * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
         */
        @Override
        public Object[] getChildren(Object parent) {
            if (parent instanceof TreeObject) {
                return ((TreeObject) parent).getChildren();
            }
            // Anything that is not a TreeObject is treated as a leaf with no children.
            return new Object[0];
        }

        /**
         * is has child?
         * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
         */
        @Override
        public boolean hasChildren(Object parent) {
            // Delegates to the model rather than to getChildren, so the model's answer decides
            // whether an expand arrow is drawn and must agree with what the TreeObject returns as
            // children.
            return model4View.hasChildren(parent);
        }
    }

    /**
     * failure trace table's label provider
     *
     */
    private class FailureViewLabelProvider extends LabelProvider implements ITableLabelProvider {
        /**
         * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
         */
        @Override
        public String getColumnText(Object obj, int index) {
            if (obj instanceof FailuresObject) {
                FailuresObject failure = (FailuresObject)obj;
                // The column index follows the order in which createSashForm adds the columns: 0
                // is message, 1 comment, 2 path.
                switch (index) {
                    // message
                    case 0:
                        return failure.getMessage();
                    // comment
                    case 1:
                        return failure.getCommont();
                    // path
                    case 2:
                        return failure.getPathLine();
                    default:
                        break;
                }
            }
            // Non-failure rows and unknown columns show blank text rather than null.
            return "";
        }

        /**
         * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
         */
        @Override
        public Image getColumnImage(Object obj, int index) {
            if (obj instanceof FailuresObject) {
                FailuresObject failuresObject = (FailuresObject)obj;
                String message = failuresObject.getMessage();
                // The icon appears only in the message column and only when the message is
                // non-empty, so a row with message "" shows no icon in any column.
                return index == 0 && !message.equals("") ? getImage(obj) : null;
            }
            return null;
        }

        @Override
        public Image getImage(Object obj) {
            return JsUnitTestPlugin.createImage("icons/failures_trace.gif");
        }
    }

    @Override
    public void createPartControl(Composite parent) {
        this.parent = parent;
        GridLayout gridLayout = new GridLayout();
        gridLayout.marginWidth = 0;
        gridLayout.marginHeight = 0;
        parent.setLayout(gridLayout);

        // The counter panel is created first, so it sits above the split in the single-column
        // grid.
        Composite counterComposite = createProgressCountPanel(parent);
        counterComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        SashForm sashForm = createSashForm(parent);
        // The sash form is built as vertical in createSashForm; switching it to horizontal here
        // places the tab folder and the trace table side by side.
        sashForm.setOrientation(SWT.HORIZONTAL);
        sashForm.setLayoutData(new GridData(GridData.FILL_BOTH));
    }

    private SashForm createSashForm(Composite parent) {
        // Children are added in order, so leftView becomes the first pane and rightParent the
        // second, matching the 2 to 3 weights set at the end.
        SashForm sashForm = new SashForm(parent, SWT.VERTICAL);
        ViewForm leftView = new ViewForm(sashForm, SWT.NONE);
        ViewForm rightParent = new ViewForm(sashForm, SWT.NONE);
        CLabel label = new CLabel(rightParent, SWT.NONE);
        label.setText("Failure Trace");
        label.setImage(JsUnitTestPlugin.createImage("icons/failures_trace.gif"));
        rightParent.setTopLeft(label);
        Composite right = new Composite(rightParent, SWT.NONE);
        GridLayout gridLayoutRight = new GridLayout();
        gridLayoutRight.marginHeight = 0;
        gridLayoutRight.marginWidth = 0;
        right.setLayout(gridLayoutRight);
        // FULL_SELECTION highlights the whole row, so a double-click anywhere on the row selects
        // that failure.
        rightView = new TableViewer(right, SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL | SWT.FULL_SELECTION);
        Table table = rightView.getTable();
        table.setHeaderVisible(true);
        table.setLinesVisible(true);
        // テーブルレイアウトをセットする。
        TableLayout layout = new TableLayout();
        // Column widths come from this layout's weights rather than fixed pixels.
        table.setLayout(layout);
        // メッセージカラム
        layout.addColumnData(new ColumnWeightData(20));
        // Weights 20, 30 and 15 add to 65, so message gets about 31%, comment about 46% and path
        // about 23% of the table width.
        new TableColumn(table, SWT.NONE).setText("message");
        // コメントカラム
        layout.addColumnData(new ColumnWeightData(30));
        new TableColumn(table, SWT.NONE).setText("comment");
        // パスカラム
        layout.addColumnData(new ColumnWeightData(15));
        new TableColumn(table, SWT.NONE).setText("path");
        // ビューフォームのコンテンツを設定する。
        rightParent.setContent(right);
        // グリッドデータ
        GridData dataRightControl = new GridData(GridData.FILL_BOTH);
        rightView.getControl().setLayoutData(dataRightControl);
        rightView.setContentProvider(new IStructuredContentProvider() {
            @Override
            public Object[] getElements(Object inputElement) {
                // Only a FailuresObject array is shown as rows; any other input, such as the
                // String array set by run, gives an empty table.
                if (inputElement instanceof FailuresObject[]) {
                    return (FailuresObject[])inputElement;
                }
                return new FailuresObject[0];
            }
            @Override
            public void dispose() {}
            @Override
            public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}
        });
        // set label provider
        rightView.setLabelProvider(new FailureViewLabelProvider());
        // add double click listener
        rightView.addDoubleClickListener(new IDoubleClickListener() {
            @Override
            public void doubleClick(DoubleClickEvent event) {
                IStructuredSelection selection = (IStructuredSelection) event.getSelection();
                Object element = selection.getFirstElement();
                if (element instanceof FailuresObject) {
                    // A row with no path has no file to open, so the double-click does nothing.
                    if (((FailuresObject)element).getPathLine().equals("")) {
                        return;
                    }
                    openFile((FailuresObject)element);
                }
            }

            private void openFile(FailuresObject failure) {
                // Builds the workspace file from the failure's path, opens it, and gets the editor
                // back; a null editor means neither editor could be opened.
                TextEditor te = JsUnitTestResultsViewPart.this.openFile(getFileEditorInput(failure.getPath()));
                if (te == null) {
                    return;
                }
                try {
                    setSelection(te, Integer.parseInt(failure.getLineNo()) - 1);
                } catch (NumberFormatException e) {
                    JsUnitTestPlugin.logError(e);
                } catch (BadLocationException e) {
                    JsUnitTestPlugin.logError(e);
                }
            }
        });

        tabFolder = createTabFolder(leftView);
        leftView.setContent(tabFolder);
        // Gives the tab folder two fifths and the trace table three fifths of the width.
        sashForm.setWeights(new int[]{2, 3});
        return sashForm;
    }

    private CTabFolder createTabFolder(Composite parent) {
        // tab folder
        CTabFolder tabFolder = new CTabFolder(parent, SWT.TOP);
        // The tab folder sits inside a ViewForm, so this GridData only takes effect if the
        // folder's parent uses a GridLayout.
        tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
        // tab item
        CTabItem tab = new CTabItem(tabFolder, SWT.NONE);
        tab.setText("Hierarchy");
        tab.setImage(JsUnitTestPlugin.createImage("icons/hierarchy.gif"));
        // composite
        Composite panel = new Composite(tabFolder, SWT.NONE);
        GridLayout gridLayout = new GridLayout();
        gridLayout.marginHeight = 0;
        gridLayout.marginWidth = 0;
        // This same layout object is reused for the failures tab panel, so both panels share zero
        // margins.
        panel.setLayout(gridLayout);
        // グリッドデータ
        GridData gridData = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
        panel.setLayoutData(gridData);
        // tab item set contents
        tab.setControl(panel);
        // ツリービューを生成する。
        treeViewer = new TreeViewer(panel, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
        GridData treeGridData = new GridData(GridData.FILL_BOTH);
        treeViewer.getControl().setLayoutData(treeGridData);
        // コンテンツプロバイダを設定する。
        treeViewer.setContentProvider(new TreeViewContentProvider());
        // ラベルプロバイダを設定する。
        treeViewer.setLabelProvider(new ILabelProvider() {
            @Override
            public Image getImage(Object element) {
                // The null check is redundant with instanceof but harmless; anything other than a
                // TreeObject gets no icon.
                if (element != null && element instanceof TreeObject) {
                    TreeObject to = (TreeObject) element;
                    return getImageByType(to.getType());
                }
                return null;
            }

            @Override
            public void addListener(ILabelProviderListener listener) {}

            @Override
            public void dispose() {}

            @Override
            public boolean isLabelProperty(Object element, String property) {
                return false;
            }

            @Override
            public void removeListener(ILabelProviderListener listener) {}

            @Override
            public String getText(Object element) {
                if (element != null && element instanceof TreeObject) {
                    TreeObject to = (TreeObject) element;
                    // Tree labels are whatever TreeObject.toString returns.
                    return to.toString();
                }
                return "";
            }
        });
        treeViewer.addDoubleClickListener(new IDoubleClickListener() {
            @Override
            public void doubleClick(DoubleClickEvent event) {
                IStructuredSelection selection = (IStructuredSelection) event.getSelection();
                Object element = selection.getFirstElement();
                if (element instanceof TreeObject) {
                    // Double-clicking a tree row toggles it by one level only, leaving deeper
                    // levels in their current state.
                    if (treeViewer.getExpandedState(element)) {
                        treeViewer.collapseToLevel(element, 1);
                    } else {
                        treeViewer.expandToLevel(element, 1);
                    }
                }
            }
        });
        treeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
            @Override
            public void selectionChanged(SelectionChangedEvent event) {
                IStructuredSelection selection = (IStructuredSelection) event.getSelection();
                Object element = selection.getFirstElement();
                // An empty selection leaves the trace table unchanged.
                if (element != null) {
                    // Every element in the tree is assumed to be a TreeObject; the cast is not
                    // guarded.
                    TreeObject to = (TreeObject) element;
                    // The message array of the selected node becomes the trace table input; the
                    // table only shows rows if that array is a FailuresObject array.
                    if (to.getMessage().length > 0) {
                        rightView.setInput(to.getMessage());
                    } else if (rightView.getInput() != null) {
                        // Removes every element of the input array, so all rows are cleared.
                        rightView.remove((Object[]) rightView.getInput());
                    }
                }
            }
        });
        tab.setToolTipText("Test Hierarchy");

        CTabItem failuresTab = new CTabItem(tabFolder, SWT.NONE);
        failuresTab.setText("Failures");
        failuresTab.setImage(JsUnitTestPlugin.createImage("icons/allfailures.gif"));
        // composite
        Composite listPanel = new Composite(tabFolder, SWT.NONE);
        // The layout instance from the hierarchy panel is reused here.
        listPanel.setLayout(gridLayout);
        // グリッドデータ
        GridData failuresGridData = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
        listPanel.setLayoutData(failuresGridData);
        // tab item set contents
        failuresTab.setControl(listPanel);
        // failure & probrem view
        listView = new TableViewer(listPanel, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
        GridData listGridData = new GridData(GridData.FILL_BOTH);
        listView.getControl().setLayoutData(listGridData);
        listView.setContentProvider(new IStructuredContentProvider() {
            @Override
            public Object[] getElements(Object inputElement) {
                // The input passed to setInput is ignored; the rows are always the failures of the
                // current model.
                return model4View.getFailuers();
            }
            @Override
            public void dispose() {}
            @Override
            public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}
        });
        listView.setLabelProvider(new ILabelProvider() {
            @Override
            public Image getImage(Object element) {
                if (element != null && element instanceof ListObject) {
                    ListObject lo = (ListObject) element;
                    return getImageByType(lo.getType());
                }
                return null;
            }

            @Override
            public void addListener(ILabelProviderListener listener) {}

            @Override
            public void dispose() {}

            @Override
            public boolean isLabelProperty(Object element, String property) {
                return false;
            }

            @Override
            public void removeListener(ILabelProviderListener listener) {}

            @Override
            public String getText(Object element) {
                if (element != null && element instanceof ListObject) {
                    ListObject lo = (ListObject) element;
                    return lo.toString();
                }
                return "";
            }
        });
        listView.addSelectionChangedListener(new ISelectionChangedListener() {
            @Override
            public void selectionChanged(SelectionChangedEvent event) {
                IStructuredSelection selection = (IStructuredSelection) event.getSelection();
                Object element = selection.getFirstElement();
                if (element != null) {
                    // The list holds ListObject elements; the cast is not guarded.
                    ListObject lo = (ListObject)element;
                    // Same rule as in the tree: messages replace the trace input, no messages
                    // clears the current rows.
                    if (lo.getMessage().length > 0) {
                        rightView.setInput(lo.getMessage());
                    } else if (rightView.getInput() != null) {
                        rightView.remove((Object[]) rightView.getInput());
                    }
                }
            }
        });
        failuresTab.setToolTipText("Failures and Errors");
        // The hierarchy tab is shown until run chooses otherwise.
        tabFolder.setSelection(0);
        tabFolder.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent event) {
                Widget widget = event.item;
                // The tab is found through the item's string form; startsWith with offset 10 skips
                // the leading type name and brace, the "CTabItem {" prefix, and compares the tab
                // text that follows.
                String tab = widget.toString();
                if (tab.startsWith("Failures", 10)) {
                    listView.getControl().setFocus();
                    ISelection selection = treeViewer.getSelection();
                    Object element = ((IStructuredSelection)selection).getFirstElement();
                    if (element != null) {
                        TreeObject to = (TreeObject) element;
                        String type = to.getType();
                        // Only error and failure function results appear in the failures list, so
                        // only then is the tree selection copied across.
                        if (type.equals("function_result_error") || type.equals("function_result_failure")) {
                            listView.setSelection(selection);
                        } else {
                            // Otherwise the list keeps its own row; setting that selection again
                            // notifies the list's listener, which loads that row's messages into
                            // the trace table.
                            listView.setSelection(listView.getSelection());
                        }
                    }
                } else if (tab.startsWith("Hierarchy", 10)) {
                    treeViewer.getControl().setFocus();
                    // An empty list selection is not copied, so the tree keeps whatever it had
                    // selected.
                    if (!listView.getSelection().isEmpty()) {
                        treeViewer.setSelection(listView.getSelection());
                    }
                }

            }
        });
        return tabFolder;
    }

    /**
     * メンバ変数に一致したウィジットを生成する。
     * @param parent
     */
    private Composite createProgressCountPanel(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        // レイアウトを生成する。
        GridLayout layout = new GridLayout();
        composite.setLayout(layout);
        // Two columns are set, but only the counter panel is placed here, so it fills the first
        // cell with FILL_HORIZONTAL.
        layout.numColumns = 2;
        // カウンターパネルを作成する。
        counterPanel = new CounterPanel(composite);
        counterPanel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        return composite;
    }

    @Override
    public void setFocus() {
        // Focus goes to the view's own parent composite rather than to a particular viewer.
        parent.setFocus();
    }

    /**
     * The model is built on the caller's thread under the view's lock, while all widget work is
     * queued to the UI thread; a run that starts before an earlier one's queued update has
     * executed replaces model4View, and that update then reads the newer model.
     */
    public synchronized void run(final long startTime, final UnitTestResult result) {
        model4View = new Model4View(result);
        // asyncExec returns at once, so run does not wait for the view to refresh.
        JsUnitTestPlugin.getDisplay().asyncExec(new Runnable() {
            @Override
            public void run() {
                // A result marked as none gets a warning dialog instead of an update, and the
                // previous display stays unchanged.
                if (result.isNone()) {
                    MessageDialog.openWarning(new Shell(),
                            ImScriptInternational.UNIT_TEST_WARNING_COMMON_TITLE,
                            ImScriptInternational.UNIT_TEST_WARNING_FILE_NOT_TESTFILE_MESSAGE);
                    return;
                }
                // The elapsed time is measured here on the UI thread, so it includes the delay
                // before this runnable ran.
                setContentDescription(getContentMessage(startTime));
                counterPanel.setTestErrorCount(result.getErrorCount());
                counterPanel.setTestFailureCount(result.getFailureCount());
                counterPanel.setTestRunCount(result.getTotal());
                // The tree is filled before expandWrongElement, which needs the elements to exist
                // in the viewer.
                treeViewer.setInput(model4View);
                expandWrongElement(treeViewer);
                listView.setInput(model4View);
                // A String array is not a FailuresObject array, so the trace table ends up empty
                // until a row is selected.
                rightView.setInput(new String[]{""});
                // With for example one error and two failures the sum is 3, so the failures tab
                // opens with the first failure selected; with zero of both the hierarchy tab opens
                // with the first root element selected.
                if (model4View.getErrorCount() +
                        model4View.getFailuresCount() > 0) {
                    tabFolder.setSelection(1);
                    // The selected first failure triggers the list listener, which fills the trace
                    // table with that failure's messages.
                    listView.setSelection(new StructuredSelection(Arrays.asList((
                            new Object[] {model4View.getFailuers()[0]}))));
                } else {
                    tabFolder.setSelection(0);
                    // This requires at least one root element; the selection likewise fills the
                    // trace table through the tree listener.
                    treeViewer.setSelection(new StructuredSelection(Arrays.asList((
                            new Object[] {model4View.getElements()[0]}))));
                }
            }
        });
    }

    private void expandWrongElement (TreeViewer treeViewer) {
        // expand the whole hierarchy, then collapse the elements the model lists
        treeViewer.expandAll();
        Object[] collapses = model4View.getCollapseTree();
        for (int i = 0; i < collapses.length; i++) {
            treeViewer.collapseToLevel(collapses[i], 1);
        }
    }

    private Image getImageByType(String type) {
        // Type strings map one-to-one to icons; any type not listed, including one that only
        // differs in case, falls through to the function error icon.
        return type.equals("function_result") ? JsUnitTestPlugin.createImage("icons/function.gif") :
               type.equals("function_result_failure") ? JsUnitTestPlugin.createImage("icons/function_failure.gif") :
               type.equals("function_result_error") ? JsUnitTestPlugin.createImage("icons/function_error.gif") :
               type.equals("test_result_failure") ? JsUnitTestPlugin.createImage("icons/test_failure.gif") :
               type.equals("test_result") ? JsUnitTestPlugin.createImage("icons/test.gif") :
               type.equals("suite_test_result_failure") ? JsUnitTestPlugin.createImage("icons/suite_failure.gif") :
               type.equals("suite_test_result") ?  JsUnitTestPlugin.createImage("icons/suite.gif") :
               type.equals("test_result_error") ? JsUnitTestPlugin.createImage("icons/test_error.gif") :
               type.equals("suite_test_result_error") ? JsUnitTestPlugin.createImage("icons/suite_error.gif") :
               JsUnitTestPlugin.createImage("icons/function_error.gif");
    }

    /**
     * ファイルエディタインプットを取得する。
     * @param name
     * @return {@link FileEditorInput}
     */
    private FileEditorInput getFileEditorInput(String name) {
        // The path is workspace-relative: the page root, the failure's name, then ".js" is
        // appended, so a name of "lib/util" becomes the page root followed by "lib/util.js".
        String path = JSLauncherShortcut.getPageRoot() + name + "." + "js";
        IWorkspace workspace = ResourcesPlugin.getWorkspace();
        IWorkspaceRoot root = workspace.getRoot();
        // getFile only builds a handle; nothing checks here that the file exists, so a missing
        // file shows up later as a failure to open the editor.
        IFile file = root.getFile(new Path(path));
        return new FileEditorInput(file);
    }

    /**
     * ファイルを開く。
     * @param editorInput
     * @return {@link TextEditor}
     */
    private TextEditor openFile(FileEditorInput editorInput) {
        // エディタをオープンする
        IWorkbenchPage workbenPage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        try {
            // The script editor id is tried first, and on failure the error is logged and the
            // default text editor is tried.
            workbenPage.openEditor(editorInput, "jp.co.melmelor.fw.producer.imscript.javascript.ui.editor.IMScriptEditor");
        } catch (PartInitException e) {
            JsUnitTestPlugin.logError(e);
            try {
                workbenPage.openEditor(editorInput, "org.eclipse.ui.DefaultTextEditor");
            } catch (PartInitException e1) {
                JsUnitTestPlugin.logError(e1);
                // Both editors failed to open, so null tells the caller to skip the line
                // selection.
                return null;
            }
        }
        // The result is whatever editor the page reports as active after opening, cast to
        // TextEditor.
        return (TextEditor) workbenPage.getActiveEditor();
    }

    /**
     * 選択を行う。
     * @param te
     * @param line
     * @throws BadLocationException
     */
    private void setSelection(TextEditor te, int line) throws BadLocationException {
        IEditorInput editorInput = te.getEditorInput();
        IDocumentProvider documentProvider = te.getDocumentProvider();
        IDocument document = documentProvider.getDocument(editorInput);
        // Both calls throw BadLocationException when the line is outside the document, and
        // setSelection passes it to the caller.
        int offset = document.getLineOffset(line);
        // The line length includes the line delimiter, so the selection covers the whole line up
        // to the start of the next one.
        int length = document.getLineLength(line);
        // 選択
        ISelectionProvider selectionProvider = te.getSelectionProvider();
        TextSelection textSelection = new TextSelection(offset, length);
        selectionProvider.setSelection(textSelection);
    }

    private String getContentMessage(long startTime) {
        // Elapsed time is wall-clock milliseconds since the start time the caller passed to run.
        long millisTaken = System.currentTimeMillis() - startTime;
        String prefix = "Finished after ";
        String suffix = " seconds";
        NumberFormat formater = NumberFormat.getInstance();
        // Dividing as a double keeps the fraction: 2500 ms becomes 2.5, giving "Finished after 2.5
        // seconds"; NumberFormat uses the default locale, so separators differ by locale and at
        // most three fraction digits are shown.
        String time = formater.format((double)millisTaken/1000);
        return prefix + time + suffix;
    }
}
