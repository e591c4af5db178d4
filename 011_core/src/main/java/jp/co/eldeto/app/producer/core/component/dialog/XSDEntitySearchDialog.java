/*
 * Modal dialog for picking an entity (XSD) file from a project and the projects it references.
 * createDialogArea stacks a header with a tree/list toggle, a filter text field, the tree viewer
 * and a red message label. It then sets the viewer input and, when setSelectedTreeItem was called,
 * preselects that model. Callers set the initial model and the file being edited before opening
 * and read getSelectedEntityFile afterwards. The tree's selection listener enables OK only for an
 * IFile other than the edited file and records it; Cancel clears it.
 */
package jp.co.eldeto.app.producer.core.component.dialog;

import java.util.List;

import jp.co.eldeto.app.producer.core.component.Activator;
import jp.co.eldeto.app.producer.core.component.model.InterfaceModelManager;
import jp.co.eldeto.app.producer.core.component.ui.util.XSDEntityUtil;
import jp.co.eldeto.app.producer.core.component.ui.xsd.EntitySearchFilter;
import jp.co.eldeto.app.producer.core.component.ui.xsd.XSDEntityViewerContentProvider;
import jp.co.eldeto.app.producer.core.component.ui.xsd.XSDEntityViewerLabelProvider;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.dialogs.SelectionStatusDialog;

/**
 * エンティティ検索画面.
 * @category ST
 */
@SuppressWarnings("restriction")
public class XSDEntitySearchDialog extends SelectionStatusDialog {
    /**
     * Root of the tree input and passed to the label provider; when null, the tree gets no input.
     */
    private IProject currentProject;
    private TreeViewer entityTreeViewer;
    private Composite panel;
    private Text pattern;

    private ToolBar toolBar;
    private ToolItem treeItem;
    private ToolItem categoryItem;

    /**
     * Written by the selection listener, cleared on Cancel, and filled from the initial model by
     * getSelectedEntityFile when still null.
     */
    private IFile selectedEntityFile;
    /**
     * When set before opening, it is preselected in the tree and OK starts enabled.
     */
    private XSDModel initailizeSelectedXSDModel;
    /**
     * Defaults to false, the list mode, which matches the list toggle being selected at start.
     */
    private boolean isTreeViewerType;

    private XSDEntityViewerContentProvider contentProvider;
    private XSDEntityViewerLabelProvider   labelProvider;
    private EntitySearchFilter             entitySearchFilter;

    /**
     * The file that may not be chosen as its own parent entity; null disables that check.
     */
    private IFile editorFile;

    /**
     * Red label for the self-selection error; the listener empties it for any other file.
     */
    private Label txtXsdDetail;

    /**
     * メインコンストラクタ。
     * @param shell Shell
     * @param currentProject Project
     */
    public XSDEntitySearchDialog(Shell shell, IProject currentProject) {
        super(shell);
        this.currentProject = currentProject;
    }

    /**
     * @see Window#configureShell(Shell)
     */
    @Override
    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        shell.setText("エンティティ検索");
    }

    /**
     * @see Window#getInitialSize()
     */
    @Override
    protected Point getInitialSize() {
        // Fixed starting size of 600 by 500 pixels.
        return new Point(600, 500);
    }

    /**
     * @see Dialog#createDialogArea(Composite)
     */
    @Override
    protected Control createDialogArea(Composite parent) {
        // create composite
        final Composite dialogArea = (Composite) super.createDialogArea(parent);

        // One-column grid without margins, so header, filter field, labels, panel, tree and
        // message label sit one below another.
        final Composite content = new Composite(dialogArea, SWT.NONE);
        GridData gd = new GridData(GridData.FILL_BOTH);
        content.setLayoutData(gd);
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        content.setLayout(layout);

        createHeader(content);

        // search text field
        pattern = new Text(content, SWT.SINGLE | SWT.BORDER);
        pattern.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                Text t = (Text) e.getSource();
                // Each keystroke updates the filter string and refreshes the tree. The filter is
                // created in creatXSDPanel, which runs before the dialog can receive input.
                entitySearchFilter.setFilterString(t.getText());
                entityTreeViewer.refresh();
            }
        });
        gd = new GridData(GridData.FILL_HORIZONTAL);
        pattern.setLayoutData(gd);

        createLabels(content);

        // The tree is added to content, not to this composite.
        panel = new Composite(content, SWT.NONE);
        panel.setLayout(new GridLayout());

        creatXSDPanel(content);

        txtXsdDetail = new Label(content, SWT.NONE);
        txtXsdDetail.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        txtXsdDetail.setForeground(content.getDisplay().getSystemColor(SWT.COLOR_RED));

        // Runs after creatXSDPanel because it sets the viewer input; the preselection follows
        // because it needs that input in place.
        this.initialize(currentProject);
        if(initailizeSelectedXSDModel != null){
            XSDEntityUtil.setSelectedTreeItemForXSDEntity(null, initailizeSelectedXSDModel, isTreeViewerType, currentProject, entityTreeViewer, this);
        }
        return dialogArea;
    }

    /*
     *  (non-Javadoc)
     * @see org.eclipse.ui.dialogs.SelectionStatusDialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
     */
    @Override
    protected void createButtonsForButtonBar(Composite parent) {
        super.createButtonsForButtonBar(parent);

        // Without an initial model, OK stays disabled until the selection listener sees a valid
        // file. With one, OK starts enabled, since getSelectedEntityFile can fall back to that
        // model's file.
        if(initailizeSelectedXSDModel == null) {
            Button okButton = this.getOkButton();
            if(okButton != null) {
                okButton.setEnabled(Boolean.FALSE);
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.ui.dialogs.SelectionDialog#createButton(org.eclipse.swt.widgets.Composite, int, java.lang.String, boolean)
     */
    @Override
    protected Button createButton(Composite parent, int id, String label, boolean defaultButton) {
        // Delegates unchanged to the superclass.
        return super.createButton(parent, id, label, defaultButton);
    }

    /**
     * Two-column composite holding one full-width label above the tree.
     */
    private Label createLabels(Composite parent) {
        // label
        Composite labels = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        labels.setLayout(layout);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        Label label = new Label(labels, SWT.NONE);
        label.setText("一致する項目：");
        label.setLayoutData(gd);
        return label;
    }

    private Label createHeader(Composite parent) {
        // composite
        Composite header = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        header.setLayout(layout);

        // label
        Label headerLabel = new Label(header, SWT.NONE);
        headerLabel.setText("エンティティ名を入力してください。");
        // A mnemonic traversal on the label moves focus to the filter field; setting detail to
        // TRAVERSE_NONE stops the default traversal.
        headerLabel.addTraverseListener(new TraverseListener() {
            public void keyTraversed(TraverseEvent e) {

                if (e.detail == SWT.TRAVERSE_MNEMONIC && e.doit) {
                    e.detail = SWT.TRAVERSE_NONE;
                    pattern.setFocus();
                }
            }
        });
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        headerLabel.setLayoutData(gd);

        // view menu
        createViewMenu(header);
        header.setLayoutData(gd);
        return headerLabel;
    }

    private void createViewMenu(Composite parent) {
        toolBar = new ToolBar(parent, SWT.FLAT);
        treeItem = new ToolItem(toolBar, 1, 0);
        categoryItem = new ToolItem(toolBar, 1, 0);
        GridData data = new GridData();
        data.horizontalAlignment = GridData.END;
        toolBar.setLayoutData(data);

        treeItem.setImage(Activator.getImage("icons/xsd/xsd_package_view.gif")); //$NON-NLS-1$
        treeItem.setToolTipText("ツリー表示");

        treeItem.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // Switches the mode first, then reselects the current file so it is found in the
                // new layout.
                changeViewerType(true);
                customWidgetSelected(e);
            }
        });

        categoryItem.setImage(Activator.getImage("icons/xsd/xsd_list_view.gif")); //$NON-NLS-1$
        categoryItem.setToolTipText("一覧表示");
        categoryItem.setSelection(true);

        categoryItem.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                changeViewerType(false);
                customWidgetSelected(e);
            }
        });
    }

    /**
     * Reads the first selected element; if it is a file, loads its model and asks XSDEntityUtil to
     * select the matching item for the current mode. Other selections are left as they are.
     */
    private void customWidgetSelected(SelectionEvent e){
        ISelection selection = entityTreeViewer.getSelection();
        Object selectedObj = ((IStructuredSelection) selection).getFirstElement();
        if(selectedObj instanceof IFile) {
            XSDModel model = (XSDModel)InterfaceModelManager.getModel((IFile)selectedObj);
            XSDEntityUtil.setSelectedTreeItemForXSDEntity((IFile)selectedObj, model, isTreeViewerType, currentProject, entityTreeViewer, this);
        }
    }

    /**
     * Keeps the two toggle items mutually exclusive and gives both providers the new mode before
     * refreshing, so content and labels agree.
     */
    private void changeViewerType(boolean isTreeViewerType) {
        this.isTreeViewerType = isTreeViewerType;
        if (this.isTreeViewerType) {
            treeItem.setSelection(true);
            categoryItem.setSelection(false);
        } else {
            treeItem.setSelection(false);
            categoryItem.setSelection(true);
        }
        contentProvider.setTreeViewerType(this.isTreeViewerType);
        labelProvider.setTreeViewerType(this.isTreeViewerType);
        entityTreeViewer.refresh();
    }

    /**
     * 参照プロジェクトの作成.
     * @param sProject 親プロジェクト
     */
    public void initialize(IProject sProject){
        // A null project leaves the tree without input.
        if (sProject == null) {
            return;
        }
        List<IProject> projects = ProjectUtil.getReferencedProjects(sProject);
        // The given project goes first. Example: P referencing Q and R gives the input [P, Q, R].
        projects.add(0, sProject);
        entityTreeViewer.setInput(projects);
    }

    private void creatXSDPanel(Composite parent){
        final GridData aGridData = new GridData(GridData.FILL_BOTH);

        contentProvider = new XSDEntityViewerContentProvider();
        labelProvider   =  new XSDEntityViewerLabelProvider(currentProject);

        entityTreeViewer  = new TreeViewer(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
        entityTreeViewer.getTree().setLayoutData(aGridData);

        entityTreeViewer.setContentProvider(contentProvider);
        entityTreeViewer.setLabelProvider(labelProvider);
        entitySearchFilter = new EntitySearchFilter();
        entityTreeViewer.setFilters(new ViewerFilter[]{entitySearchFilter});
        // Shows the top two levels expanded when the input is set.
        entityTreeViewer.setAutoExpandLevel(2);

        //選択イベントのハンドラ
        entityTreeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
            @Override
            public void selectionChanged(SelectionChangedEvent e) {
                StructuredSelection selection = (StructuredSelection)e.getSelection();
                Object selectedItem = selection.getFirstElement();
                if(selectedItem != null) {
                    boolean isEntityFile = selectedItem instanceof IFile;
                    if(isEntityFile) {
                        IFile selectedEntityFile = (IFile)selectedItem;
                        // Compared by full path string. Example: while editing /P/xsd/A.xsd,
                        // selecting that same file shows the message and keeps OK disabled.
                        if(editorFile != null && selectedEntityFile.getFullPath().toString().equals(editorFile.getFullPath().toString())) {
                            txtXsdDetail.setText("自分自身を親エンティティに設定することはできません");
                            isEntityFile = Boolean.FALSE;
                        } else {
                            txtXsdDetail.setText("");
                        }
                    }
                    // OK is enabled only for an entity file other than the one being edited. A
                    // null selection leaves the state unchanged.
                    XSDEntitySearchDialog.this.getButton(IDialogConstants.OK_ID).setEnabled(isEntityFile);
                    if(isEntityFile) {
                        // Only a file that passed the checks is stored as the selection.
                        XSDEntitySearchDialog.this.setSelectedEntityFile((IFile)selectedItem);
                    }
                }
            }
        });


        // Gives both providers the starting mode, list by default, before any input is set.
        contentProvider.setTreeViewerType(this.isTreeViewerType);
        labelProvider.setTreeViewerType(this.isTreeViewerType);
    }

    /**
     * 選択されたエンティティファイル.
     * @return 選択されたエンティティファイル
     */
    public IFile getSelectedEntityFile() {
        // If the user never picked a file, the initial model's file is returned. This also applies
        // after Cancel, which only clears the stored file.
        if(initailizeSelectedXSDModel != null && selectedEntityFile == null) {
            selectedEntityFile = InterfaceModelManager.getModelFile(initailizeSelectedXSDModel);
        }
        return selectedEntityFile;
    }

    private void setSelectedEntityFile(IFile entityFile) {
        selectedEntityFile = entityFile;
    }

    @Override
    protected void buttonPressed(int id) {
        // Clears the choice so a cancelled dialog reports no picked file unless an initial model
        // is set.
        if (id == Window.CANCEL) {
            selectedEntityFile = null;
        }
        super.buttonPressed(id);
    }

    /**
     * Left empty, so the standard result list holds no entity; callers read getSelectedEntityFile
     * instead.
     */
    @Override
    protected void computeResult() {

    }

    /**
     * すでに選択後のアイテムを設定.
     * @param xsdModel xsdModel
     */
    public void setSelectedTreeItem(XSDModel xsdModel) {
        // Must be called before the dialog opens, because createDialogArea and
        // createButtonsForButtonBar read it.
        initailizeSelectedXSDModel = xsdModel;
    }

    /**
     * xsd file object.
     * @param editorFile xsd fileobj
     */
    public void setEditorFile(IFile editorFile) {
        // Should be set before the user selects, because the selection listener checks it on every
        // change.
        this.editorFile = editorFile;
    }

}
