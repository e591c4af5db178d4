/*
 * Builds the export-wizard page used to generate design documents. It shows a tree and list of
 * workspace resources narrowed to files whose extensions are target keys, a destination directory
 * field, one checkbox per supplied design document grouped by category, and one radio button per
 * output format. createControl hides the other workspace projects while createControl4Base builds
 * the groups in a fixed order, then unhides them. Events from the field, the browse button and the
 * checkboxes, and clicks on the select buttons, end in updatePageCompletion, which reruns the
 * three overridden validate methods. The public getters expose the checked resources, the trimmed
 * destination, the ticked documents and the chosen format; checkboxes and radio buttons are
 * matched to designDocuments and ReportFormat by position.
 */
package jp.co.eldeto.app.producer.core.docgen.wizards;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.eldeto.app.producer.core.docgen.DocumentCategory;
import jp.co.eldeto.app.producer.core.docgen.DocumentGeneratorPlugin;
import jp.co.eldeto.app.producer.core.docgen.IDesignDocument;
import jp.co.eldeto.app.producer.core.docgen.util.DestinationFolderUtil;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.dialogs.WizardExportResourcesPage;
import org.eclipse.ui.ide.dialogs.ResourceTreeAndListGroup;
import org.eclipse.ui.internal.dialogs.DialogUtil;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 *
 * 設計書出力ウィザード ページクラス
 * 
 */
public class DocumentGenerateWizardPage extends WizardExportResourcesPage {

    // 出力対象となるコンポーネントファイル拡張子
    public static Map<String, Object> docGenTargetComponentFileExtensions = new HashMap<String, Object>();
    static {
        // The map is used as a set: only the keys matter and every value is null, so callers test
        // membership with containsKey, and a file whose extension is null or not a key is never
        // offered for generation.
        docGenTargetComponentFileExtensions.put("vc", null);
        docGenTargetComponentFileExtensions.put("evt", null);
        docGenTargetComponentFileExtensions.put("fc", null);

        docGenTargetComponentFileExtensions.put("dao", null);
        docGenTargetComponentFileExtensions.put("biz", null);

        docGenTargetComponentFileExtensions.put("ctr", null);
        docGenTargetComponentFileExtensions.put("st", null);
        docGenTargetComponentFileExtensions.put("bs", null);
        docGenTargetComponentFileExtensions.put("ws", null);

        docGenTargetComponentFileExtensions.put("ddf", null);
        docGenTargetComponentFileExtensions.put("dm", null);

    }

    // 設計書一覧表示ツリーウィジット
    private ResourceTreeAndListGroup resourceGroup;

    /**
     * This is the selection the wizard was opened with; it is read again while building controls,
     * to pre-check tree items and design-document checkboxes.
     */
    private final IStructuredSelection initialResourceSelection;

    /**
     * This project stays visible while the control is built; every other accessible, visible
     * project is hidden for that time.
     */
    private final IProject project;

    /**
     * This is passed to DestinationFolderUtil to compute the default destination folder.
     */
    private final IApplicationProducerProjectInfo applicationProducerProjectInfo;

    /**
     * These documents are offered as checkboxes; element i corresponds to element i of
     * designDocumentCheckboxes, and getEnableDesignDocuments depends on that.
     */
    private final IDesignDocument[] designDocuments;

    // 生成先ファイルパス表示テキストフィールド
    private Text destinationNameField;

    // 参照ボタン
    private Button destinationBrowseButton;

    // 設計書選択チェックボックス
    private List<Button> designDocumentCheckboxes;

    // 出力結果フォーマットリスト
    private Group formatGroup;

    // すべて選択ボタン
    private Button selectAllButton;

    // すべて解除ボタン
    private Button deselectAllButton;

    /**
     * コンストラクタ
     * 
     * @param name
     *            名前
     * @param selection
     *            IStructuredSelection
     * @param project
     *            IProject
     * @param applicationProducerProjectInfo
     *            IApplicationProducerProjectInfo
     * @param designDocuments
     *            IDesignDocument[]
     */
    protected DocumentGenerateWizardPage(String name, IStructuredSelection selection, IProject project,
            IApplicationProducerProjectInfo applicationProducerProjectInfo, IDesignDocument[] designDocuments) {
        super(name, selection);
        this.initialResourceSelection = selection;
        this.project = project;
        this.applicationProducerProjectInfo = applicationProducerProjectInfo;
        this.designDocuments = designDocuments;

        setTitle("設計書出力");
        setDescription("選択されたファイルから指定された設計書を出力します。");

        // 選択された対象ファイルの拡張子を保持
        // 拡張子チェックに使用する。
        Set<String> supportedExtensions = new HashSet<String>();
        // The selection must be non-null because it is iterated here; only IFile elements with a
        // target extension contribute, so a selected folder adds nothing at this step.
        Iterator<?> iterator = selection.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();

            if (element instanceof IFile) {
                // 選択対象が単一ファイルの場合
                IFile file = (IFile) element;
                String fileExtension = file.getFileExtension();
                if (fileExtension != null && fileExtension.length() > 0
                        && docGenTargetComponentFileExtensions.containsKey(fileExtension)) {
                    supportedExtensions.add(fileExtension);
                }
            }
        }

        // サポートされている設計書の拡張子を保持
        // 拡張子チェックに使用する。
        for (IDesignDocument designDocument : designDocuments) {
            // Every extension a supplied design document supports is also added, whether or not
            // any selected file has it.
            supportedExtensions.addAll(Arrays.asList(designDocument.getSupportExtensions()));
        }

        // The collected extensions are appended to the list returned by the base class's
        // getTypesToExport; the set has already removed duplicates among them.
        List<String> typesToExport = getTypesToExport();
        typesToExport.addAll(supportedExtensions);
    }

    /**
     * コントロール作成
     * 
     * @param parent
     *            コントロール作成元コンポジット
     */
    @Override
    public void createControl(Composite parent) {

        // Other projects are hidden only while controls are created; the finally block unhides
        // them even if building the controls throws.
        HiddenProjectMaker hiddenProjectMaker = new HiddenProjectMaker(project);
        try {
            hiddenProjectMaker.hideOtherProjects();

            // The base class creates its select-all and deselect-all buttons through the
            // overridden createButton, which is how the two fields below are set before they are
            // checked.
            createControl4Base(parent);

            // チェックボックス操作を検知するリスナー追加(全選択、全解除)
            if (selectAllButton != null) {
                // The base class's buttons change the tree checks; this extra listener reruns
                // validation so page completion follows the new check state.
                selectAllButton.addSelectionListener(new SelectionAdapter() {
                    public void widgetSelected(SelectionEvent e) {
                        updatePageCompletion();
                    }
                });
            }
            // The field is cleared once its listener is attached, and deselectAllButton is cleared
            // the same way below, so neither field is used after createControl.
            selectAllButton = null;
            if (deselectAllButton != null) {
                deselectAllButton.addSelectionListener(new SelectionAdapter() {
                    public void widgetSelected(SelectionEvent e) {
                        updatePageCompletion();
                    }
                });
            }
            deselectAllButton = null;
        } finally {
            hiddenProjectMaker.restore();
        }

    }

    /**
     * コントロール作成。
     * 
     * @param parent
     *            コントロール作成元コンポジット
     */
    public void createControl4Base(Composite parent) {

        // Dialog units must be initialized from the parent's font before setButtonLayoutData in
        // createDestinationGroup sizes the browse button.
        initializeDialogUnits(parent);

        Composite workArea = new Composite(parent, SWT.NONE);
        workArea.setLayout(new GridLayout());
        workArea.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
        workArea.setFont(parent.getFont());

        // 設計書出力ファイルグループ(設計書選択ツリー)
        createResourcesGroup4Docgen(workArea);

        // 設計書出力ボタングループ(すべて選択、すべて解除ボタン)
        createButtonsGroup(workArea);

        // 出力先グループ(出力先テキストフィールド、出力先選択ボタン)
        createDestinationGroup(workArea);

        // 設計書出力オプショングループ(設計書出力対象選択、設計書出力フォーマット選択)
        createOptionsGroup(workArea);

        // リソース設定を設計書選択ツリーに反映。
        restoreResourceSpecificationWidgetValues();
        // ダイアログの設定を保持。
        restoreWidgetValues();
        // Initial checks are applied after the saved widget values are restored, so the wizard's
        // own selection takes effect last.
        if (initialResourceSelection != null) {
            setupBasedOnInitialSelections();
        }

        // Enablement and completion are computed only once every group exists.
        updateWidgetEnablements();
        setPageComplete(determinePageCompletion());
        // The error message is cleared after the first completion check, so the page opens without
        // an error; messages set by the validate methods through setMessage are not cleared by
        // this call.
        setErrorMessage(null);

        // setControl comes last, after all widgets exist.
        setControl(workArea);

    }

    /**
     * 設計書出力ファイルグループ(設計書選択ツリー)
     * 
     * @param parent
     *            親コンポジット
     */
    private void createResourcesGroup4Docgen(Composite parent) {
        // The input is a plain list of the open projects; the content provider returns its
        // elements directly as the top-level tree nodes.
        List input = new ArrayList();
        // createControl hides every other visible project first, and getProjects() without flags
        // leaves hidden projects out, so this list holds at most the target project.
        IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
        for (int i = 0; i < projects.length; i++) {
            if (projects[i].isOpen()) {
                input.add(projects[i]);
            }
        }

        // The tree shows folders and projects and the list shows files; both use providers from
        // getResourceProvider that drop any resource with no target-extension file beneath it.
        resourceGroup = new ResourceTreeAndListGroup(parent, input,
                this.getResourceProvider(IResource.FOLDER | IResource.PROJECT),
                WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider(), this
                        .getResourceProvider(IResource.FILE),
                WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider(), SWT.NONE,
                DialogUtil.inRegularFontMode(parent));

        // チェック状態変更時にウィジットの制御を実行
        ICheckStateListener listener = new ICheckStateListener() {
            // Each check change in the tree or list reruns updateWidgetEnablements.
            public void checkStateChanged(CheckStateChangedEvent event) {
                updateWidgetEnablements();
            }
        };
        resourceGroup.addCheckStateListener(listener);

    }

    /**
     * ファイルの存在チェック
     * 
     * @param resource
     *            IResource
     * @return 有効ファイルが存在する場合→true 存在しない場合→false
     */
    private boolean existFiles4Docgen(IResource resource) {
        // The method counts matching direct members and returns whether the count is nonzero;
        // isFile4Docgen recurses into subfolders, so the whole subtree is searched. Example: for
        // project P holding a/b/x.dao, existFiles4Docgen(P) calls isFile4Docgen(a), which calls
        // existFiles4Docgen(a), then isFile4Docgen(b) and existFiles4Docgen(b); x.dao matches
        // there, so every level returns true.
        int count = 0;
        // 対象がフォルダの場合
        if (resource instanceof IContainer) {
            // If members() fails, the exception is swallowed and the count stays zero, so the
            // container is treated as having no target files.
            try {
                // 下位のリソースを取得
                IResource resources[] = ((IContainer) resource).members();
                for (IResource aResource : resources) {
                    // 設計書出力ファイルの存在チェック
                    if (isFile4Docgen(aResource)) {
                        // 設計書出力ファイルが存在した場合
                        count++;
                    }
                }
            } catch (CoreException e) {
            }
        } else {
            // 対象がファイルの場合
            // 設計書出力ファイルの存在チェック
            if (isFile4Docgen(resource)) {
                count++;
            }
        }
        return (count != 0);
    }

    /**
     * 設計書出力ファイルの存在チェック
     * 
     * @param resource
     *            リソース
     * @return 存在する場合→true 存在しない場合→false
     */
    private boolean isFile4Docgen(IResource resource) {

        // 対象がフォルダの場合
        if (resource instanceof IContainer) {
            // ファイルの存在チェックを呼び出し
            return existFiles4Docgen(resource);
        } else {

            // A file without an extension yields null, which is not a key, so the result is false.
            return docGenTargetComponentFileExtensions.containsKey(resource.getFileExtension());
        }

    }

    /**
     * ツリーの表示コンテンツプロバイダー
     * 
     * @param resourceType
     *            リソースの種類
     * @return ツリーの表示コンテンツプロバイダー
     */
    private ITreeContentProvider getResourceProvider(final int resourceType) {
        // getChildren both filters by resource type and prunes empty branches; the same factory
        // serves the tree (folders and projects) and the list (files).
        return new WorkbenchContentProvider() {
            public Object[] getChildren(Object o) {
                // 対象がコンテナの場合
                if (o instanceof IContainer) {
                    IContainer container = (IContainer) o;
                    IResource[] members = null;
                    try {
                        members = container.members();
                    } catch (CoreException e) {
                        // A container whose members cannot be read shows no children instead of
                        // failing the viewer.
                        return new Object[0];
                    }
                    // Example: resourceType FOLDER|PROJECT is 2|4=6; a folder (type 2) gives
                    // 6&2=2>0 and is kept only if existFiles4Docgen finds a target file below it,
                    // while a file (type 1) gives 6&1=0 and is skipped.
                    ArrayList results = new ArrayList();
                    for (int i = 0; i < members.length; i++) {
                        // 指定された種類のリソースのみ対象
                        if ((members[i].getType() & resourceType) > 0) {
                            // 設計書出力ファイルの存在チェック
                            boolean file4DocgenFlg = existFiles4Docgen(members[i]);
                            if (file4DocgenFlg)
                                results.add(members[i]);
                        }
                    }
                    return results.toArray();
                }
                // 対象が入力リストの場合
                else if (o instanceof ArrayList) {
                    // The input list is returned unfiltered, so an open project appears as a root
                    // even when it has no target files.
                    ArrayList arryList = (ArrayList) o;
                    return arryList.toArray();
                }
                // Any other element has no children.
                return new Object[0];
            }
        };
    }

    /**
     * 設計書出力ファイルグルーブで選択された要素を取得
     * 
     * @return 設計書出力ファイルグループで選択された要素
     */
    protected Iterator getSelectedResourcesIterator() {
        // The base class builds getSelectedResources from this iterator, so getResources and
        // validateSourceGroup see exactly the checked list items.
        return resourceGroup.getAllCheckedListItems().iterator();
    }

    /**
     * 初期選択に基づいて設計書選択ツリーのチェック状態を設定
     */
    protected void setupBasedOnInitialSelections() {
        Iterator it = initialResourceSelection.iterator();

        while (it.hasNext()) {
            // Every element of the initial selection must be an IResource or this cast fails;
            // files are checked in the list pane, and anything else checks its tree node.
            IResource currentResource = (IResource) it.next();
            if (currentResource.getType() == IResource.FILE) {
                resourceGroup.initialCheckListItem(currentResource);
            } else {
                resourceGroup.initialCheckTreeItem(currentResource);
            }
        }
    }

    /**
     * ボタンを作成し、すべて選択ボタン/すべて解除ボタンの場合は保持する。
     * 
     * @param parent
     *            ダイアログバーのためのペアレント・コンポジット
     * @param id
     *            ボタンを識別するID
     * @param label
     *            ボタンのラベル
     * @param defaultButton
     *            ボタンがdefaultボタンならtrue
     * @return 新しいボタン
     */
    @Override
    protected Button createButton(Composite parent, int id, String label, boolean defaultButton) {
        // The two select buttons are remembered here so createControl can attach validation
        // listeners to them; other buttons are returned untouched.
        Button button = super.createButton(parent, id, label, defaultButton);
        if (id == IDialogConstants.SELECT_ALL_ID)
            selectAllButton = button;
        if (id == IDialogConstants.DESELECT_ALL_ID)
            deselectAllButton = button;
        return button;
    }

    /**
     * 出力先グルーブ作成
     * 
     * @param parent
     *            親コンポジット
     */
    protected void createDestinationGroup(Composite parent) {
        Font font = parent.getFont();
        Composite destinationSelectionGroup = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 3;
        destinationSelectionGroup.setLayout(layout);
        destinationSelectionGroup.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL
                | GridData.VERTICAL_ALIGN_FILL));
        destinationSelectionGroup.setFont(font);

        Label destinationLabel = new Label(destinationSelectionGroup, SWT.NONE);
        destinationLabel.setText("出力先:");
        destinationLabel.setFont(font);

        destinationNameField = new Text(destinationSelectionGroup, SWT.SINGLE | SWT.BORDER);

        // Both listeners route to this page's handleEvent, so every edit of the destination reruns
        // page validation.
        destinationNameField.addListener(SWT.Modify, this);
        destinationNameField.addListener(SWT.Selection, this);

        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.widthHint = 250;
        destinationNameField.setLayoutData(data);
        destinationNameField.setFont(font);

        // The default destination is the file-system location of the folder DestinationFolderUtil
        // derives from the project info, shown as an OS-specific path.
        IFolder defaultDestinationFolder = DestinationFolderUtil.getDefaultDestinationFolder(applicationProducerProjectInfo);
        String defaultDestination = defaultDestinationFolder.getLocation().toOSString();
        destinationNameField.setText(defaultDestination);

        destinationBrowseButton = new Button(destinationSelectionGroup, SWT.PUSH);
        destinationBrowseButton.setText("選択...");
        // handleEvent recognizes this button as the event source and opens the directory dialog.
        destinationBrowseButton.addListener(SWT.Selection, this);
        destinationBrowseButton.setFont(font);
        setButtonLayoutData(destinationBrowseButton);

        // This empty label is a spacer between the destination row and the options group in the
        // parent's single-column layout.
        new Label(parent, SWT.NONE);

    }

    /**
     * 出力先選択ダイアログ表示
     */
    protected void handleDestinationBrowseButtonPressed() {
        // The dialog starts in the directory currently typed in the field; a cancelled dialog
        // returns null and leaves the field and messages unchanged.
        DirectoryDialog dialog = new DirectoryDialog(getContainer().getShell(), SWT.SAVE);
        dialog.setMessage("出力先を選択");
        dialog.setText("出力先を選択してください");
        dialog.setFilterPath(getDestinationValue());

        String selectedDirectoryName = dialog.open();

        if (selectedDirectoryName != null) {
            setErrorMessage(null);
            // Setting the text fires SWT.Modify, which reaches handleEvent and revalidates with
            // the new path.
            destinationNameField.setText(selectedDirectoryName);
        }
    }

    /**
     * 設計書出力オプショングループ(設計書出力対象選択、設計書出力フォーマット選択)作成
     * 
     * @param parent
     *            親コンポジット
     */
    protected void createOptionsGroup(Composite parent) {
        Font font = parent.getFont();

        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(2, false);
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        composite.setFont(font);

        // The options area has two columns: document checkboxes on the left, and on the right a
        // holder composite containing the format radio group.
        createDocumentsComposite(composite, font);
        Composite rightPageComposition = createRightSide(composite, font);
        createFormatComposite(rightPageComposition, font);
    }

    /**
     * 設計書選択コンポジット作成
     * 
     * @param parent
     *            親コンポジット
     * @param font
     *            フォント
     */
    private void createDocumentsComposite(Composite parent, Font font) {
        final Group group = new Group(parent, SWT.NONE);
        group.setLayout(new GridLayout(1, false));
        group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        group.setText("出力する設計書を選択してください");
        group.setFont(font);

        createDocumentCheckboxes(group, font);
        createDocumentCheckButtons(group, font);
    }

    /**
     * 設計書ごとのチェックボックス作成
     * 
     * @param parent
     *            親コンポジット
     * @param font
     *            フォント
     */
    private void createDocumentCheckboxes(Composite parent, Font font) {
        // There are three columns: the first stacks the COMMON and SCREEN groups, the second holds
        // PROCESS and the third DATABASE.
        Composite grid = new Composite(parent, SWT.NONE);
        grid.setLayout(new GridLayout(3, false));
        grid.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        grid.setFont(font);

        Composite grid0 = createChildCategoryComposite(grid, font);

        Composite grid1 = createCategoryCommonComposite(grid0, DocumentCategory.COMMON);
        Composite grid2 = createCategoryCommonComposite(grid0, DocumentCategory.SCREEN);

        Composite grid3 = createCategoryComposite(grid, DocumentCategory.PROCESS);
        Composite grid4 = createCategoryComposite(grid, DocumentCategory.DATABASE);

        // Extensions come from every file in or beneath the initial selection, so selecting a
        // folder pre-checks the documents that match its contents.
        Set<String> extensions = collectExtensions(initialResourceSelection);

        designDocumentCheckboxes = new ArrayList<Button>();
        for (IDesignDocument designDocument : designDocuments) {
            Composite parentComposite = null;
            // 設計書の種類に応じたコンポジットに追加
            if (DocumentCategory.COMMON.getTitle().equals(designDocument.getCategory().getTitle())) {
                parentComposite = grid1;
            } else if (DocumentCategory.SCREEN.getTitle().equals(designDocument.getCategory().getTitle())) {
                parentComposite = grid2;
            } else if (DocumentCategory.PROCESS.getTitle().equals(designDocument.getCategory().getTitle())) {
                parentComposite = grid3;
            } else if (DocumentCategory.DATABASE.getTitle().equals(designDocument.getCategory().getTitle())) {
                parentComposite = grid4;
            }

            Button checkbox = new Button(parentComposite, SWT.CHECK | SWT.LEFT);
            checkbox.setText(designDocument.getName());
            checkbox.setFont(font);
            // Events go to handleEvent, so each toggle reruns page validation.
            checkbox.addListener(SWT.Modify, this);
            checkbox.addListener(SWT.Selection, this);

            // 初期状態でリソースの拡張子に一致するものは選択状態にする。
            for (String supportExtension : designDocument.getSupportExtensions()) {
                if (extensions.contains(supportExtension)) {
                    checkbox.setSelection(true);
                }
            }

            // Checkboxes are added in designDocuments order, keeping index i of both lists
            // aligned.
            designDocumentCheckboxes.add(checkbox);
        }
    }

    /**
     * [1]子カテゴリごとのコンポジット作成
     * 
     * @param parent
     *            親コンポジット
     * @param font
     *            フォント
     * @return 子カテゴリごとのコンポジット
     */
    private Composite createChildCategoryComposite(Composite parent, Font font) {
        // This is a holding column for the two stacked category groups and has no heading of its
        // own.
        Composite grid = new Composite(parent, SWT.NONE);
        grid.setLayout(new GridLayout(1, false));
        grid.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        return grid;
    }

    /**
     * [2]カテゴリごとのコンポジット作成
     * 
     * @param parent
     *            親コンポジット
     * @param category
     *            対象カテゴリ
     * @return カテゴリごとのコンポジット
     */
    private Composite createCategoryComposite(Composite parent, DocumentCategory category) {

        // The heading label is the category title followed by a colon; the document checkboxes are
        // added below it later by createDocumentCheckboxes.
        Composite grid = new Composite(parent, SWT.NONE);

        GridLayout layout = new GridLayout(1, false);
        layout.marginTop = 5;
        grid.setLayout(layout);

        GridData gd = new GridData(GridData.FILL_BOTH);
        grid.setLayoutData(gd);

        Label label = new Label(grid, SWT.NONE);
        label.setText(category.getTitle()+":");

        return grid;
    }

    /**
     * [2]カテゴリごとのコンポジット作成
     * 
     * @param parent
     *            親コンポジット
     * @param category
     *            対象カテゴリ
     * @return カテゴリごとのコンポジット
     */
    private Composite createCategoryCommonComposite(Composite parent, DocumentCategory category) {

        // This is the same as createCategoryComposite except for the bottom margin, and it is used
        // for the COMMON and SCREEN groups stacked in one column.
        Composite grid = new Composite(parent, SWT.NONE);

        GridLayout layout = new GridLayout(1, false);
        layout.marginBottom = 45;
        grid.setLayout(layout);

        GridData gd = new GridData(GridData.FILL_BOTH);
        grid.setLayoutData(gd);
        
        Label label = new Label(grid, SWT.NONE);
        label.setText(category.getTitle()+":");

        return grid;
    }

    /**
     * 設計書選択チェックボックス下のボタン作成
     * 
     * @param parent
     *            親コンポジット
     * @param font
     *            フォント
     */
    private void createDocumentCheckButtons(Composite parent, Font font) {

        // These buttons act on the document checkboxes, not on the resource tree; they set every
        // checkbox and then rerun validation, because setSelection sends no selection event of its
        // own.
        Composite grid = new Composite(parent, SWT.NONE);
        grid.setLayout(new RowLayout(SWT.HORIZONTAL));
        grid.setFont(font);

        Button selectButton = new Button(grid, SWT.NONE);
        selectButton.setText("すべて選択");
        selectButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                setSelectionToAllDocumentCheckboxes(true);
                updatePageCompletion();
            }
        });

        Button deselectButton = new Button(grid, SWT.NONE);
        deselectButton.setText("すべて解除");
        deselectButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                setSelectionToAllDocumentCheckboxes(false);
                updatePageCompletion();
            }
        });

    }

    /**
     * すべて選択ボタン/すべて解除ボタン処理
     * 
     * @param value
     *            選択→true 解除→false
     */
    private void setSelectionToAllDocumentCheckboxes(boolean value) {
        // Every checkbox in the list gets the same value, whatever its category.
        for (Button button : designDocumentCheckboxes) {
            button.setSelection(value);
        }
    }

    /**
     * 選択要素とその子孫に含まれるファイルの拡張子を収集
     * 
     * @param structuredSelection
     *            IStructuredSelection
     * @return 拡張子の集合
     */
    private Set<String> collectExtensions(IStructuredSelection structuredSelection) {
        final Set<String> extensions = new HashSet<String>();

        // The walk covers each resource of the initial selection and every descendant through
        // accept; returning true from visit keeps the walk going into children.
        for (Iterator iterator = initialResourceSelection.toList().iterator(); iterator.hasNext();) {
            IResource resource = (IResource) iterator.next();
            try {
                resource.accept(new IResourceVisitor() {
                    public boolean visit(IResource resource) throws CoreException {
                        int type = resource.getType();
                        if (type == IResource.FILE) {
                            IFile file = (IFile) resource;
                            String extension = file.getFileExtension();
                            // Files without an extension add null to the set, and that entry
                            // matches no supported extension.
                            extensions.add(extension);
                        }
                        return true;
                    }

                });
            } catch (CoreException ex) {
                // A failing resource is logged and skipped; extensions already gathered are kept
                // and the next resource is still visited.
                DocumentGeneratorPlugin.logException(ex);
            }
        }

        return extensions;
    }

    /**
     * 出力フォーマットコンポジット作成
     * 
     * @param parent
     *            親コンポジット
     * @param font
     *            フォント
     */
    private void createFormatComposite(Composite parent, Font font) {

        formatGroup = new Group(parent, SWT.NONE);
        GridLayout gridLayout = new GridLayout(1, false);
        formatGroup.setLayout(gridLayout);
        formatGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING));
        formatGroup.setFont(font);
        formatGroup.setText("出力ファイル形式を選択してください");
        formatGroup.setFont(font);

        // There is one radio per ReportFormat item in enum order, so a button's index among
        // formatGroup's children equals the format's ordinal; getFormatValue depends on the group
        // holding only these buttons.
        for (String format : ReportFormat.getItems()) {
            Button formatRadioButton = new Button(formatGroup, SWT.RADIO);
            formatRadioButton.setText(format);
        }
        // 初期表示時は先頭の形式を選択状態にする。
        ((Button) formatGroup.getChildren()[0]).setSelection(true);

    }

    /**
     * イベント処理
     * 
     * @param event
     *            イベント
     */
    public void handleEvent(Event event) {
        // Only the browse button needs its own action; every event then reruns validation.
        Widget source = event.widget;
        if (source == destinationBrowseButton) {
            handleDestinationBrowseButtonPressed();
        }

        updatePageCompletion();

    }

    /**
     * 右側コンポジット作成
     * 
     * @param parent
     *            親コンポジット
     * @param font
     *            フォント
     * @return 指定されたパラメータで作成されたコンポジット
     */
    private Composite createRightSide(Composite parent, Font font) {

        // This one-column holder places the format group in the second column of the options area.
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(1, false);
        layout.marginBottom = 218;
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        return composite;
    }

    //
    // 以下、入力チェック処理
    // グループごとにバリデーション結果を表示

    /*
     * 設計書出力ファイルグループの入力チェック
     */
    @Override
    protected boolean validateSourceGroup() {

        // The count comes from the checked list items; when it is zero, a prompt is shown and the
        // page stays incomplete without reaching the base check.
        if (getResources().size() == 0) {
            setMessage("設計書を出力するファイルを選択してください。");
            return false;
        }
        return super.validateSourceGroup();

    }

    /*
     * 出力先グループの入力チェック
     */
    @Override
    protected boolean validateDestinationGroup() {

        String destinationValue = getDestinationValue();
        // The value is trimmed, so input of only whitespace counts as empty.
        if (destinationValue.length() == 0) {
            setMessage("設計書の出力先を選択してください。");
            return false;
        }

        return super.validateDestinationGroup();
    }

    /*
     * 設計書出力オプショングループの入力チェック
     */
    @Override
    protected boolean validateOptionsGroup() {

        // At least one document checkbox must be ticked.
        List<IDesignDocument> enableDesignDocuments = getEnableDesignDocuments();
        if (enableDesignDocuments.size() == 0) {
            setMessage("出力する設計書の種類を選択してください。");
            return false;
        }

        String formatValue = getFormatValue();
        // An empty format only comes from an out-of-range index in ReportFormat.getOutputFormat,
        // and getFormatValue passes an index within the radio count, which equals the enum size.
        if (formatValue.length() == 0) {
            setMessage("設計書の出力フォーマットを選択してください。");
            return false;
        }

        return super.validateOptionsGroup();
    }

    /**
     * リソース、フォーマット、オプションの有効、無効を切り替える
     */
    @Override
    protected void updateWidgetEnablements() {
        super.updateWidgetEnablements();

    }

    /**
     * Returns the resources currently selected for export.
     * 
     * @return a list of IResource objects
     */
    public List<IResource> getResources() {
        return super.getSelectedResources();
    }

    /**
     * 出力先入力欄の現在の値を返す
     * 
     * @return 出力先入力欄の現在の値
     */
    public String getDestinationValue() {
        // The text is read from the destination field, so this works only after
        // createDestinationGroup has run.
        return destinationNameField.getText().trim();

    }

    /**
     * The method returns the output format of the first selected radio; if none is selected, index
     * 0 is kept and the first format results. Example: with the PDF radio selected, index 1 maps
     * to values()[1], giving "pdf".
     */
    public String getFormatValue() {
        Control[] children = formatGroup.getChildren();
        int selectIndex = 0;
        for (int i = 0; i < children.length; i++) {
            if (((Button) children[i]).getSelection()) {
                selectIndex = i;
                break;
            }
        }
        return ReportFormat.getOutputFormat(selectIndex);
    }

    /**
     * 出力対象の設計書を取得
     * 
     * @return IDesignDocument のリスト
     */
    public List<IDesignDocument> getEnableDesignDocuments() {
        List<IDesignDocument> enableDesignDocuments = new ArrayList<IDesignDocument>();
        // The loop relies on designDocumentCheckboxes and designDocuments being in the same order:
        // checkbox i stands for designDocuments[i].
        for (int i = 0; i < designDocumentCheckboxes.size(); i++) {
            Button checkbox = designDocumentCheckboxes.get(i);
            if (checkbox.getSelection()) {
                // チェックされているものを enable 対象として追加する。
                IDesignDocument enableDesignDocument = designDocuments[i];
                enableDesignDocuments.add(enableDesignDocument);
            }
        }

        return enableDesignDocuments;
    }

}
