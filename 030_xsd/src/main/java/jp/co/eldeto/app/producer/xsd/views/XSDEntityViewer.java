/*
 * Shows the XSD entity definitions of one application-producer project, plus the projects it
 * references, in a tree that entities can be dragged from. The constructor picks the starting
 * project from the current selection. createPartControl then builds the layout in three rows: a
 * filter text field with a search button, the tree, and a hidden status area. It also builds the
 * actions, menus and editor linking. The shared field currentProject is replaced whenever
 * initialize accepts a project, and initialize resets the search filter, queues the new tree input
 * and rebuilds the drag source and drop target. While linking is on, a part listener calls
 * editorActivated whenever an editor becomes active or changes input. For an .xsd file it selects
 * that file in the tree; for any other file it reinitializes the view with the file's project.
 */
package jp.co.eldeto.app.producer.xsd.views;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.component.dnd.ComponentCommonTransfer;
import jp.co.eldeto.app.producer.core.component.ui.parts.IEntityViewer;
import jp.co.eldeto.app.producer.core.component.ui.util.XSDEntityUtil;
import jp.co.eldeto.app.producer.core.component.ui.xsd.EntitySearchFilter;
import jp.co.eldeto.app.producer.core.component.ui.xsd.XSDEntityViewerContentProvider;
import jp.co.eldeto.app.producer.core.component.ui.xsd.XSDEntityViewerLabelProvider;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.DomainUtil;
import jp.co.eldeto.app.producer.core.util.MockupDataUtil;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.ddf.DdfViewerField;
import jp.co.eldeto.app.producer.ddf.IDomain;
import jp.co.eldeto.app.producer.xsd.Activator;
import jp.co.eldeto.app.producer.xsd.actions.ApplicationProjectSelectAction;
import jp.co.eldeto.app.producer.xsd.actions.DoubleClickAction;
import jp.co.eldeto.app.producer.xsd.actions.EntityTreeViewerChangeActionForListType;
import jp.co.eldeto.app.producer.xsd.actions.EntityTreeViewerChangeActionForTreeType;
import jp.co.eldeto.app.producer.xsd.actions.EntityTreeViewerRefreshAction;
import jp.co.eldeto.app.producer.xsd.actions.LinkedEditorWithEntityViewer;
import jp.co.eldeto.app.producer.xsd.actions.NewCreateDirectoryAction;
import jp.co.eldeto.app.producer.xsd.actions.NewCreateEntityAction;
import jp.co.eldeto.app.producer.xsd.actions.RemoveAction;
import jp.co.eldeto.app.producer.xsd.actions.RenameAction;
import jp.co.eldeto.app.producer.xsd.listener.XSDEntityDragSourceListener;
import jp.co.eldeto.app.producer.xsd.listener.XSDEntityDropTargetListener;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.DrillDownAdapter;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * <P>
 * 名称 : XSDEntityViewer.java
 * </P>
 * <b>機能概要：</b>
 * <UL>
 * <LI>エンティティビューワーです。RFDの生成時に、データモデルからエンティティ定義へD&Dさせます
 * </UL>
 */
public class XSDEntityViewer extends ViewPart implements IEntityViewer {
    /** フラットタイプを表すフラグ。(ディレクトリ構造を取り除き、直下にモデルのみ表示) */
    public boolean isPackageTypeView = true;

    /** 検索している状態かどうか */
    public boolean isEntitySearchTypeView = false;

    /** 現在のRFDエディタでアクティブになっているプロジェクト */
    private IProject currentProject;

    /**
     * Created in createPartControl; its input is the list of projects built by
     * getCurrentProjectAddReferencedProject, or an empty array when no project is known.
     */
    private TreeViewer entityTreeViewer;

    /**
     * The parent handed to createPartControl, laid out as a two-column grid: filter row first,
     * then the tree, then the status area.
     */
    private Composite composite;

    private DrillDownAdapter drillDownAdapter;

    private Text entityFilterMoji;

    /**
     * Switched between tree and flat mode by changeViewerType together with labelProvider.
     */
    private XSDEntityViewerContentProvider contentProvider;

    /**
     * Constructed with the project known when the part control is created, which may be null.
     */
    private XSDEntityViewerLabelProvider labelProvider;

    /** 連動操作 */
    private boolean fLinkingEnabled = true;

    /** 有効なオペレーションを保持している変数 */
    private int dragOperation = DND.DROP_NONE;

    /** Tranferタイプ(ComponentCommonTransfer) */
    private Transfer[] dragTypes = new Transfer[0];

    /** ドラッグ元のコントロール */
    private Control dragControl;

    /** DragSource */
    private DragSource dragSource;

    /** 有効なオペレーションを保持している変数 */
    private int dropOperation = DND.DROP_NONE;

    /** Tranferタイプ(ComponentCommonTransfer) */
    private Transfer[] dropTypes = new Transfer[0];

    /** ドロップ先のコントロール */
    private Control dropControl;

    /** DropTarget */
    private DropTarget dropTarget;

    private Action selectProjectAction;

    private Action refreshAction;

    private Action linkedEditorAction;

    private Action showTreeTypeAction;

    private Action showListTypeAction;

    private Action entityNameChangeAction;

    private Action createEntityAction;

    private Action createDirectoryAction;

    private Action doubleClickAction;

    /**
     * Built in makeActions as a plain Action that only delegates to doubleClickAction, so the
     * context menu and a double click run the same code.
     */
    private Action openEditorAction;

    private Action removeAction;

    /**
     * Cleared by initialize; its text is only applied as a filter when the search button is
     * pressed.
     */
    private Text fElementFilterText;

    /**
     * Updated on every keystroke by the modify listener and again when the search button is
     * pressed.
     */
    private String fElementFilterInputText;

    /**
     * The only filter installed on the tree; initialize sets its string back to empty so that
     * every element is shown.
     */
    private EntitySearchFilter fEntitySearchFilter;

    /**
     * Null until createPartControl runs; starts hidden and is handed to other code through
     * getStatusArea.
     */
    private Composite statusArea;

    /**
     * <P>
     * コンストラクタです。
     * </P>
     */
    public XSDEntityViewer() {
        // 選択しているノードからプロジェクトを取得する
        this.currentProject = ProjectUtil.getProjectBySelectedStructure();
    }

    /*
     * (非 Javadoc)
     *
     * @throws PartInitException
     *
     * @see org.eclipse.ui.IViewPart#init(org.eclipse.ui.IViewSite)
     */
    @Override
    public void init(IViewSite site) throws PartInitException {
        // Only delegates to the superclass; the view keeps no state from the site here.
        super.init(site);
    }

    /**
     * The order of the calls below matters. The filter row must be created before the tree so it
     * takes the first grid row, and makeActions must run before anything that reads the action
     * fields.
     */
    @Override
    public void createPartControl(Composite parent) {
        this.composite = parent;

        // Layout data for the tree: it fills both directions and spans both columns, so it sits
        // under the filter text and search button.
        GridData data = new GridData(GridData.FILL_BOTH);
        data.horizontalSpan = 2;

        // Two columns of equal width; the filter text takes one and the search toolbar the other.
        composite.setLayout(new GridLayout(2, true));

        this.createToolbar(composite);

        contentProvider = new XSDEntityViewerContentProvider();
        // Gets currentProject as it stands at this moment; a project accepted later by initialize
        // is not passed to this provider here.
        labelProvider = new XSDEntityViewerLabelProvider(currentProject);

        // SWT.SINGLE limits selection to one item, which the selection, menu and double-click
        // handlers rely on when they read only the first element.
        entityTreeViewer = new TreeViewer(composite,
                SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.VIRTUAL);
        drillDownAdapter = new DrillDownAdapter(entityTreeViewer);
        entityTreeViewer.setContentProvider(contentProvider);
        entityTreeViewer.setLabelProvider(labelProvider);
        entityTreeViewer.getControl().setLayoutData(data);
        // Hash lookup lets refresh(resource) find the tree item for an element directly; elements
        // therefore need consistent equals and hashCode.
        entityTreeViewer.setUseHashlookup(true);

        this.fEntitySearchFilter = new EntitySearchFilter();
        this.entityTreeViewer.setFilters(new ViewerFilter[] { this.fEntitySearchFilter });

        // デフォルトでは、グループを表すフォルダは開いておく
        entityTreeViewer.setAutoExpandLevel(2);

        // When the first selected element is an element declaration whose type is a simple type,
        // the domain viewer is synchronized using the producer ID of currentProject and the
        // element's alias name.
        entityTreeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
            @Override
            public void selectionChanged(SelectionChangedEvent event) {
                // A TreeViewer reports a TreeSelection, which is a StructuredSelection, so this
                // cast holds.
                StructuredSelection selectedItem = (StructuredSelection) event.getSelection();
                if (selectedItem != null) {
                    Object obj = selectedItem.getFirstElement();
                    if (obj instanceof XSDElementDeclaration) {
                        if (((XSDElementDeclaration) obj).getTypeDefinition() instanceof XSDSimpleTypeDefinition) {
                            XSDElementDeclaration elementDec = (XSDElementDeclaration) obj;
                            MockupDataUtil.synchronizedDomainViewer(
                                        ApplicationProducerProjectManager.getProducerId(currentProject),
                                        elementDec.getAliasName());
                        }
                    }
                }
                // Re-registers the tree as the site's selection provider on every selection
                // change, whatever was selected.
                getSite().setSelectionProvider(entityTreeViewer);

            }
        });
        // Attaches a help context ID to the tree control for the workbench help system.
        PlatformUI.getWorkbench().getHelpSystem().setHelp(entityTreeViewer.getControl(),
                "エンティティ定義");

        // setLinkingEnabled can reach initialize and setActionEnabled, which dereference the
        // action fields, so the actions must exist before it runs.
        this.makeActions();
        this.hookContextMenu();
        this.hookDoubleClickAction();
        this.contributeToActionBars();


        // リンク状態に応じて有効・無効設定する
        this.setLinkingEnabled(this.isLinkingEnabled());

        // With no project known, the tree gets an empty array as input. The project-dependent
        // actions were already disabled by setActionEnabled inside makeActions.
        if (currentProject != null) {
            this.initialize(currentProject);
        } else {
            this.entityTreeViewer.setInput(new Object[]{});
        }

        // ステータスエリアの作成
        this.createStatusArea(composite);
        // Registered again after initialize so the site's selection provider is the tree once the
        // part control is complete.
        getSite().setSelectionProvider(entityTreeViewer);
    }


    /**
     * <P>
     * 名称：ステータスエリア作成
     * </P>
     * <b>機能　：ステータスエリアおよびアニメーションアイコンの作成を行う。</b>
     *
     * @param parent 親コンポジット
     */
    private void createStatusArea( Composite parent ) {
        // ピアの作成
        statusArea = new Composite( parent, SWT.NO_FOCUS );

        // The status area fills the width of its row.
        GridData statusAreaGrid = new GridData();
        statusAreaGrid.horizontalIndent = 0;
        statusAreaGrid.horizontalAlignment = SWT.FILL;
        statusAreaGrid.grabExcessHorizontalSpace = true;
        statusAreaGrid.verticalIndent = 0;
        statusAreaGrid.horizontalSpan = 4;
        statusArea.setLayoutData( statusAreaGrid );

        // One column with zero margins, so the inner area lines up with the tree edges.
        GridLayout layout = new GridLayout( 1, false );
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        statusArea.setLayout( layout );

        // ステータスエリア用の小コンポジットの作成
        Composite subStatusArea = new Composite( statusArea, SWT.NO_FOCUS );
        // Two columns: the progress bar on the left and the stop button on the right.
        GridLayout subLayout = new GridLayout( 2, false );
        subLayout.marginHeight = 0;
        subLayout.marginWidth = 0;
        subStatusArea.setLayout( subLayout );

        GridData subStatusAreaGrid = new GridData();
        subStatusAreaGrid.horizontalIndent = 0;
        subStatusAreaGrid.horizontalAlignment = SWT.FILL;
        subStatusAreaGrid.grabExcessHorizontalSpace = true;
        subStatusAreaGrid.verticalIndent = 0;
        subStatusArea.setLayoutData( subStatusAreaGrid );

        /**
         * ProgressBarを表示
         */
        ProgressBar bar = new ProgressBar( subStatusArea, SWT.HORIZONTAL | SWT.INDETERMINATE );
        // The bar grabs the excess width, which pushes the stop toolbar to the right edge.
        GridData gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        gridData.grabExcessHorizontalSpace = true;
        bar.setLayoutData( gridData );

        /**
         * 中断ボタンを表示
         */
        ToolBar toolbar = new ToolBar( subStatusArea, SWT.FLAT );
        // A single push item showing the stop icon, loaded through Activator.getImage.
        ToolItem stopItem = new ToolItem( toolbar, SWT.PUSH );
        stopItem.setImage( Activator.getImage( "/icons/progress_stop.gif" ) );
        // Pressing stop cancels in-place editing in the tree and hides the status area; this
        // listener stops nothing else.
        stopItem.addSelectionListener( new SelectionListener() {
            @Override
            public void widgetDefaultSelected(SelectionEvent e) {
                // 現時点では特に処理無し
            }
            @Override
            public void widgetSelected(SelectionEvent e) {

                // 編集を解除
                entityTreeViewer.cancelEditing();

                // Statusバーを非表示にする
                statusArea.setVisible(false);
            }
        } );

        // Hidden from creation on; other code shows it through getStatusArea.
        statusArea.setVisible(false);
    }

    /**
     * <P>
     * 連動操作の設定をします。
     * </P>
     *
     * @param enabled 追従OKならtrue
     */
    public void setLinkingEnabled(boolean enabled) {
        // Stores the flag, then adds or removes the part listener. When linking is enabled it also
        // syncs at once with the page's active editor, if any, instead of waiting for the next
        // activation.
        fLinkingEnabled = enabled;
        IWorkbenchPage page = getSite().getPage();
        if (enabled) {
            page.addPartListener(fLinkWithEditorListener);
            IEditorPart editor = page.getActiveEditor();
            if (editor != null) {
                this.editorActivated(editor);
            }
        } else {
            page.removePartListener(fLinkWithEditorListener);
        }
    }

    /**
     * <P>
     * 登録済みのエディタがアクティブになった時に、 登録済みのプロジェクトを切り替えます。
     * </P>
     *
     * @param editor エディタパートクラス
     */
    private void editorActivated(IEditorPart editor) {
        // Returns without change for a null input or a non-file input. For example, an editor on
        // A.xsd or A.XSD (the extension test ignores case) selects that file through showInput. An
        // editor on a file with another extension, or with none (a null extension fails the test),
        // reinitializes with that file's project. initialize then ignores the project unless it is
        // an application-producer project.
        IEditorInput editorInput = editor.getEditorInput();
        if (editorInput == null) {
            return;
        }

        if (!(editorInput instanceof IFileEditorInput)) {
            return;
        }

        IFile currentFile = ((IFileEditorInput) editorInput).getFile();
        if (currentFile != null) {
            if ("xsd".equalsIgnoreCase(currentFile.getFileExtension())) {
                this.showInput(currentFile);
            } else {
                this.initialize(currentFile.getProject());
            }
        }
    }

    /**
     * <P>
     * 入力オブジェクトを表示します。
     * </P>
     *
     * @param currentFile フィール化されたエンティティ定義ファイル
     */
    private void showInput(IFile currentFile) {
        // The file's own project is used only for the application-producer check; the selection
        // call below is passed the view's currentProject.
        IProject cProject = currentFile.getProject();

        boolean isAppProducerPrj = ApplicationProducerProjectManager.isApplicationProducerProject(cProject);
        if (!isAppProducerPrj) {
            return;
        }
        // 選択されたファイルをXSDEntityViewerで選択状態にする
        XSDEntityUtil.setSelectedTreeItemForXSDEntity(currentFile, null, isPackageTypeView, currentProject, entityTreeViewer, this);
    }

    /**
     * <P>
     * リンク状態を返します。
     * </P>
     *
     * @return boolean
     */
    public boolean isLinkingEnabled() {
        return fLinkingEnabled;
    }

    /**
     * <P>
     * 右クリック時のコンテキストメニューを生成します。
     * </P>
     */
    private void hookContextMenu() {
        // These four path fragments decide which folders and files lose their create, rename and
        // remove entries. The first is written in dotted form and converted to a slash path in
        // isNotCommonXsdORXsdInVcFolder.
        String COMMON_XSD_FOLDER_PREFIX = "jp.co.eldeto.product.eb.model"; // 共通XSDのフォルダ名
        String VC_XSD_MODEL_PREFIX = "/Model/XSDModel/vc"; // VCフォルダ名
        String DM_XSD_MODEL_PREFIX = "/Model/XSDModel/dm"; // DMフォルダ名
        String DTO_XSD_MODEL_PREFIX = "/Model/XSDModel/dto"; // DTOフォルダ

        // setRemoveAllWhenShown empties the menu each time it opens, and menuAboutToShow fills it
        // again from the current selection.
        MenuManager menuMgr = new MenuManager("#PopupMenu");
        menuMgr.setRemoveAllWhenShown(true);
        Menu menu = menuMgr.createContextMenu(entityTreeViewer.getTree());
        entityTreeViewer.getTree().setMenu(menu);
        // Registering the menu with the site lets workbench contributions be added to it.
        getSite().registerContextMenu(menuMgr, entityTreeViewer);

        menuMgr.addMenuListener(new IMenuListener() {
            @Override
            public void menuAboutToShow(IMenuManager manager) {

                // getFirstElement is null for an empty selection, which falls through to the last
                // branch and offers only project selection.
                TreeSelection selection = (TreeSelection) XSDEntityViewer.this.entityTreeViewer.getSelection();
                Object selectObj = selection.getFirstElement();

                // アクションを全部クリア
                manager.removeAll();

                // 対象のオブジェクトが、プロジェクトの場合
                if (selectObj instanceof IProject) {
                    // A project node gets project selection plus creation of entities and folders.
                    manager.add(XSDEntityViewer.this.selectProjectAction);
                    manager.add(new Separator());
                    manager.add(XSDEntityViewer.this.createEntityAction);
                    manager.add(XSDEntityViewer.this.createDirectoryAction);
                } // 対象のオブジェクトが、フォルダーの場合
                else if (selectObj instanceof IFolder) {
                    // 共通XSDのフォルダ直下、および、vcフォルダ直下では、処理を実行しない
                    if (isNotCommonXsdORXsdInVcFolder((IFolder) selectObj)) {
                        // Folders outside the protected paths can be given children or removed;
                        // inside them the menu stays empty.
                        manager.add(XSDEntityViewer.this.createEntityAction);
                        manager.add(XSDEntityViewer.this.createDirectoryAction);
                        manager.add(new Separator());
                        manager.add(XSDEntityViewer.this.removeAction);
                    }
                } // 対象のオブジェクトが、ファイルの場合
                else if (selectObj instanceof IFile) {
                    // 共通XSDフォルダ、VC、DM、DTOフォルダ直下では
                    if (isNotCommonXsdORXsdInVcFolder((IFile) selectObj)) {
                        // Files outside the protected paths can be renamed, opened or removed;
                        // files inside them can only be opened.
                        manager.add(XSDEntityViewer.this.entityNameChangeAction);
                        manager.add(XSDEntityViewer.this.openEditorAction);
                        manager.add(new Separator());
                        manager.add(XSDEntityViewer.this.removeAction);
                    } else {
                        manager.add(XSDEntityViewer.this.openEditorAction);
                    }
                } // 対象のオブジェクトが、エンティティの場合
                else if ((selectObj instanceof XSDElementDeclaration)) {
                } else {
                    // Reached for any other element and for an empty selection.
                    manager.add(XSDEntityViewer.this.selectProjectAction);
                }
            }

            // A plain substring test on the full workspace path, so it matches at any depth and
            // not only for direct children. For example, /P/Model/XSDModel/dm/a.xsd contains
            // /Model/XSDModel/dm and returns false. /P/Model/XSDModel/dmx/b.xsd also contains that
            // fragment and returns false too.
            private boolean isNotCommonXsdORXsdInVcFolder(IResource resource) {
                String xsdFilePath = resource.getFullPath().toString();

                return (xsdFilePath.indexOf(COMMON_XSD_FOLDER_PREFIX.replaceAll("\\.", "/")) == -1
                        && xsdFilePath.indexOf(VC_XSD_MODEL_PREFIX) == -1
                        && xsdFilePath.indexOf(DM_XSD_MODEL_PREFIX) == -1
                        && xsdFilePath.indexOf(DTO_XSD_MODEL_PREFIX) == -1);
            }
        });
    }

    /**
     * <P>
     * ツールバーレイアウトのヘルパーです。
     * </P>
     */
    private void contributeToActionBars() {
        // Runs after makeActions because both fill methods add the action fields.
        IActionBars bars = getViewSite().getActionBars();
        fillLocalPullDown(bars.getMenuManager());
        fillLocalToolBar(bars.getToolBarManager());
    }

    /**
     * <P>
     * ローカルのプルダウンメニューに追加します。
     * </P>
     *
     * @param manager メニューマネージャ
     */
    private void fillLocalPullDown(IMenuManager manager) {
        // The view's pull-down menu holds only project selection.
        manager.add(selectProjectAction);
    }

    /**
     * ToolBarを作成します。
     *
     * @param parent Parentのコンポジットを指定します。
     */
    private void createToolbar(Composite parent) {
        // フィルタテキストの用意
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);

        // The filter text takes one grid column; the search toolbar created below takes the other.
        gridData.horizontalSpan = 1;
        fElementFilterText = new Text(parent, SWT.BORDER);

        // Only records the text; typing does not filter the tree.
        fElementFilterText.addModifyListener(new ModifyListener() {
            @Override
            public void modifyText(ModifyEvent e) {
                Text source = (Text) e.getSource();
                XSDEntityViewer.this.fElementFilterInputText = source.getText();
            }
        });

        final Text textInput = fElementFilterText;
        textInput.setLayoutData(gridData);

        GridData data = new GridData();
        data.horizontalAlignment = SWT.BEGINNING;

        final ToolBar bar = new ToolBar(parent, SWT.FLAT);
        bar.setLayoutData(data);

        final ToolItem toolItem = new ToolItem(bar, SWT.PUSH);
        toolItem.setImage(Activator.getImage("icons/search.gif"));
        toolItem.setToolTipText("検索");

        toolItem.addSelectionListener(new SelectionListener() {
            @Override
            public void widgetDefaultSelected(SelectionEvent e) {
            }

            @Override
            public void widgetSelected(SelectionEvent e) {
                // Reads the field again on click, then filters. An empty string makes search reset
                // the view instead.
                XSDEntityViewer.this.fElementFilterInputText = textInput.getText();
                XSDEntityViewer.this.search(XSDEntityViewer.this.fElementFilterInputText);
            }
        });
    }

    /**
     * 検索文字列に従って、ツリーの情報を絞り込みます。<br/>
     * 
     * @param inputText
     */
    private void search(String inputText) {
        // A non-empty string is set on the search filter and the tree is refreshed so the filter
        // is applied. An empty string calls initialize(), which clears the filter and reloads the
        // input for currentProject.
        if (!"".equals(inputText)) {
            fEntitySearchFilter.setFilterString(inputText);
            this.entityTreeViewer.refresh();
        } else {
            this.initialize();
        }
    }

    /**
     * <P>
     * ToolBarにActionを設定します。
     * </P>
     *
     * @param manager Managerを指定します。
     */
    private void fillLocalToolBar(IToolBarManager manager) {
        // Separators group the toolbar into refresh and link, tree and flat mode, entity creation,
        // and drill-down navigation.
        manager.add(new Separator());

        manager.add(this.refreshAction);
        manager.add(this.linkedEditorAction);
        manager.add(new Separator());

        manager.add(this.showTreeTypeAction);
        manager.add(this.showListTypeAction);
        manager.add(new Separator());

        manager.add(createEntityAction);

        manager.add(new Separator());

        // Appends the DrillDownAdapter's navigation buttons for moving into and back out of
        // subtrees.
        if (drillDownAdapter != null) {
            drillDownAdapter.addNavigationActions(manager);
        }
    }

    /**
     * 各アクションを作成します。
     */
    private void makeActions() {
        // プロジェクト
        this.selectProjectAction = new ApplicationProjectSelectAction(this);

        // ツリー更新(ビュー)
        this.refreshAction = new EntityTreeViewerRefreshAction(this);

        // リンク(エンティティビューワー)
        this.linkedEditorAction =  new LinkedEditorWithEntityViewer(this);

        // ツリータイプ
        this.showTreeTypeAction = new EntityTreeViewerChangeActionForTreeType(this);

        // リストタイプ
        this.showListTypeAction = new EntityTreeViewerChangeActionForListType(this);

        // フォルダ、エンティティの生成
        this.createEntityAction = new NewCreateEntityAction(this);
        // Each action gets this view so it can reach the tree, the current project and the reload
        // methods.
        this.createDirectoryAction = new NewCreateDirectoryAction(this);

        // エディタを開く(ダブルクリックと同じ)
        this.doubleClickAction = new DoubleClickAction(this);

        // エディタを開く(コンテキストメニュー)
        this.openEditorAction = new Action() {
            @Override
            public void run() {
                // Runs the same DoubleClickAction instance as a double click does.
                XSDEntityViewer.this.doubleClickAction.run();
            }
        };
        this.openEditorAction.setText("エディタを開く");

        // Rename
        this.entityNameChangeAction = new RenameAction(this);

        // 削除
        this.removeAction = new RemoveAction(this);

        // Called last because it sets the enabled state of several actions built above.
        this.setActionEnabled();
    }

    /**
     * <P>
     * 各種アクションの、有効・無効設定を行います。
     * </P>
     */
    public void setActionEnabled() {

        // Five actions (link, create entity, refresh, tree mode, list mode) depend on having a
        // project. Project selection, folder creation, rename, remove and open stay enabled, and
        // the context menu decides whether they are offered.
        boolean isActiveProject = (this.currentProject == null) ? false : true;

        // リンク処理
        this.linkedEditorAction.setEnabled(isActiveProject);

        // 作成処理
        this.createEntityAction.setEnabled(isActiveProject);

        // 更新処理
        this.refreshAction.setEnabled(isActiveProject);

        this.showTreeTypeAction.setEnabled(isActiveProject);
        this.showListTypeAction.setEnabled(isActiveProject);

        if (this.entityFilterMoji != null) {
            this.entityFilterMoji.setEnabled(isActiveProject);
        }
    }

    /**
     * ビューの表示タイプを切り替えます。<br/>
     *
     * @param isTreeType trueなら、ツリータイプ、falseなら、フラットタイプ
     */
    public void changeViewerType(boolean isTreeType) {
        // The two mode actions are kept mutually exclusive through their checked states.
        if (isTreeType) {
            this.showTreeTypeAction.setChecked(true);
            this.showListTypeAction.setChecked(false);
        } else {
            this.showTreeTypeAction.setChecked(false);
            this.showListTypeAction.setChecked(true);
        }

        // 種類をセットします.
        contentProvider.setTreeViewerType(isTreeType);
        // Both providers switch mode before initialize rebuilds the input, so the new input is
        // built in the new mode. Linking is then reapplied so the active editor's file is selected
        // again.
        labelProvider.setTreeViewerType(isTreeType);

        // ツリーを再構築します.
        this.initialize();

        // リンクを再度開始します.
        this.setLinkingEnabled(this.isLinkingEnabled());

    }

    /**
     * <P>
     * 現在のプロジェクトを設定します。
     * </P>
     *
     * @param project プロジェクト
     */
    public void setCurrentProject(IProject project) {
        // Only stores the project; neither the tree nor the actions change until initialize or
        // setActionEnabled runs.
        this.currentProject = project;
    }

    /**
     * <P>
     * ダブルクリック時の処理を設定します。
     * </P>
     */
    private void hookDoubleClickAction() {
        // Every double click runs doubleClickAction, whatever is selected.
        entityTreeViewer.addDoubleClickListener(new IDoubleClickListener() {
            @Override
            public void doubleClick(DoubleClickEvent event) {
                XSDEntityViewer.this.doubleClickAction.run();
            }
        });
    }

    /*
     * (非 Javadoc)
     *
     * @see org.eclipse.ui.part.ViewPart#dispose()
     */
    @Override
    public void dispose() {
        // Removes the editor-link listener so the page stops calling back into a disposed view.
        super.dispose();
        getSite().getPage().removePartListener(this.fLinkWithEditorListener);
    }

    @Override
    public void setFocus() {
        // Gives keyboard focus to the tree control.
        entityTreeViewer.getControl().setFocus();
    }

    /**
     * TreeViewer
     *
     * @return 保持しているViewerを返します。
     */
    public TreeViewer getEntityTreeViewer() {
        return entityTreeViewer;
    }

    /**
     * プロジェクトを返します。
     *
     * @return 保持しているProjectを返します。
     */
    public IProject getCurrentProject() {
        return this.currentProject;
    }

    /**
     * 参照しているプロジェクトまで含みます。
     *
     * @param project 設定するプロジェクト
     * @return 設定したプロジェクトと、その参照プロジェクトを返します。
     */
    public List<IProject> getCurrentProjectAddReferencedProject(IProject project) {

        // Falls back to the project of the current selection. It returns an empty list when no
        // project can be found, and otherwise stores the project in currentProject. For example, P
        // referencing Q and R yields [P, Q, R], and P with no references yields [P]. The list from
        // getReferencedProjects is modified in place.
        List<IProject> projects = null;

        IProject sProject = project;

        if (sProject == null) {
            // 選択しているノードからプロジェクトを取得する
            sProject = ProjectUtil.getProjectBySelectedStructure();
        }

        // プロジェクトが決められる場合のみ
        if (sProject == null) {
            return new ArrayList<IProject>();
        }

        this.currentProject = sProject;

        // このプロジェクトが参照しているプロジェクトとある場合もある
        projects = ProjectUtil.getReferencedProjects(sProject);

        // なにも設定されていない場合は、そのプロジェクトのみ
        if (projects.size() == 0) {
            // Adding to an empty list and inserting at index 0 both leave the given project first.
            projects.add(sProject);
        } else {
            projects.add(0, sProject);
        }

        return projects;
    }

    /**
     * <P>
     * ビューにインプットを設定します。
     * </P>
     */
    public void initialize() {
        this.initialize(this.currentProject);
    }

    /**
     * <P>
     * ビューにインプットを設定します。
     * </P>
     *
     * @param sProject プロジェクト
     */
    public void initialize(IProject sProject) {
        // 登録済みのプロジェクトでない場合は、処理しない
        if (sProject == null
                || !ApplicationProducerProjectManager.isApplicationProducerProject(sProject)) {
            // A null or non-producer project leaves everything unchanged, including currentProject
            // and the tree.
            return;
        }

        // Clearing the text also fires the modify listener, which resets fElementFilterInputText
        // to an empty string; the filter string is then cleared so every element is shown.
        this.currentProject = sProject;

        // フィルタのテキストを入力する
        this.fElementFilterText.setText("");

        // フィルタのを設定する。
        this.fEntitySearchFilter.setFilterString("");

        // このプロジェクトとこのプロジェクトで参照されているプロジェクトすべて
        final List<IProject> projects = this.getCurrentProjectAddReferencedProject(sProject);

        // setInput is queued on the UI thread and runs after this method returns. The action
        // states and drag-and-drop below are therefore set up while the tree still shows its old
        // input.
        this.entityTreeViewer.getControl().getDisplay().asyncExec(new Runnable() {
            @Override
            public void run() {
                entityTreeViewer.setInput(projects);
            }
        });

        // Reapplies the enabled states now that currentProject holds an accepted project.
        this.setActionEnabled();

        // D&D機能の追加
        this.createDragOperations(entityTreeViewer.getTree());
        // Drag source and drop target are rebuilt on every accepted initialize; each create method
        // first disposes the one it built before.
        this.createDropOperations(entityTreeViewer.getTree());

    }

    /**
     * labelProviderを返します。
     *
     * @return
     */
    public XSDEntityViewerLabelProvider getLabelProvider() {
        return this.labelProvider;
    }


    /**
     * ドラッグ機能の実装部分です。
     *
     * @param parent 親のコントロールです。
     */
    private void createDragOperations(Composite parent) {
        // The tree control is the drag origin.
        dragControl = parent;
        // The flags are set before createDragSource builds the DragSource with them.
        dragOperation |= DND.DROP_COPY | DND.DROP_MOVE | DND.DROP_LINK;
        // 今はダミーで、Drag&Drop可能
        this.createDragSource();

        // Added after the DragSource exists so that addDragTransfer also pushes the new array to
        // it. On the first call the types become the common component transfer followed by text.
        addDragTransfer(TextTransfer.getInstance());
    }

    /**
     * <P>
     * ドラッグソースを作成します。
     * </P>
     */
    private void createDragSource() {
        // SWT allows only one DragSource per control, so the previous one must be disposed before
        // a new one is created.
        if (dragSource != null) {
            dragSource.dispose();
        }

        // ドラッグのタイプ設定。(DND.DROP_MOVEとか)
        dragSource = new DragSource(dragControl, dragOperation);
        // An empty type list is seeded with the common component transfer.
        if (dragTypes == null || dragTypes.length == 0) {
            dragTypes = new Transfer[1];
            dragTypes[0] = ComponentCommonTransfer.getInstance();
        }

        dragSource.setTransfer(dragTypes);
        // The drag listener is bound to the same tree control.
        dragSource.addDragListener(new XSDEntityDragSourceListener(dragControl));
    }

    /**
     * ドラッグのタイプを追加します。
     *
     * @param transfer DND.Transfer
     */
    private void addDragTransfer(Transfer transfer) {
        // Grows the array by one and appends, for example [common] becomes [common, text].
        Transfer[] newTypes = new Transfer[dragTypes.length + 1];
        System.arraycopy(dragTypes, 0, newTypes, 0, dragTypes.length);
        newTypes[dragTypes.length] = transfer;
        dragTypes = newTypes;
        // Before a DragSource exists the new types are only stored and used when one is created.
        if (dragSource != null) {
            dragSource.setTransfer(dragTypes);
        }
    }


    /**
     * ドロップのタイプを追加します。
     */
    private void createDropOperations(Composite parent) {
        dropOperation |= DND.DROP_MOVE;
        // The drop target accepts move drops only, since dropOperation ends up as DROP_MOVE.
        dropControl = parent;

        // DROPは指定値
        dropOperation = DND.DROP_MOVE;
        this.createDropTarget();
    }

    /**
     * DropTargetの生成です。
     */
    private void createDropTarget() {
        // As with drag sources, a control may carry only one DropTarget, so the previous one is
        // disposed first.
        if (dropTarget != null) {
            dropTarget.dispose();
        }
        dropTarget = new DropTarget(dropControl, dropOperation);

        // An empty type list is seeded with the common component transfer, the same default the
        // drag side uses.
        if (dropTypes == null || dropTypes.length == 0) {
            dropTypes = new Transfer[1];
            dropTypes[0] = ComponentCommonTransfer.getInstance();
        }
        dropTarget.setTransfer(dropTypes);
        // The drop listener receives the tree viewer itself rather than just its control.
        dropTarget.addDropListener(new XSDEntityDropTargetListener(entityTreeViewer));

    }

    /** Editorのリスナ */
    private IPartListener2 fLinkWithEditorListener = new IPartListener2() {
        @Override
        public void partVisible(IWorkbenchPartReference partRef) {
        }

        @Override
        public void partBroughtToTop(IWorkbenchPartReference partRef) {
        }

        @Override
        public void partClosed(IWorkbenchPartReference partRef) {
        }

        @Override
        public void partDeactivated(IWorkbenchPartReference partRef) {
        }

        @Override
        public void partHidden(IWorkbenchPartReference partRef) {
        }

        @Override
        public void partOpened(IWorkbenchPartReference partRef) {
        }

        @Override
        public void partInputChanged(IWorkbenchPartReference partRef) {
            // A change of an editor's input is treated like a new activation, so the view follows
            // the editor's new file. getEditor(true) restores the editor if it has not been
            // instantiated yet.
            if (partRef instanceof IEditorReference) {
                XSDEntityViewer.this.editorActivated(((IEditorReference) partRef).getEditor(true));
            }
        }

        @Override
        public void partActivated(IWorkbenchPartReference partRef) {
            // Only editor activations are followed; activating other views is ignored.
            if (partRef instanceof IEditorReference) {
                XSDEntityViewer.this.editorActivated(((IEditorReference) partRef).getEditor(true));
            }
        }
    };

    /**
     * ドメインのプロパティソース
     */
    @SuppressWarnings("unused")
    private class IPropertySourceImpl implements IPropertySource {

        /**
         * The element declaration whose domain properties this source reports.
         */
        private XSDElementDeclaration model;

        /**
         * コンストラクター
         *
         * @param model XSDElementDeclaration
         */
        public IPropertySourceImpl(XSDElementDeclaration model) {
            this.model = model;
        }

        /**
         * プロパティを返します。
         *
         * @return プロパティディスクリプタの配列
         * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyDescriptors()
         */
        @Override
        public IPropertyDescriptor[] getPropertyDescriptors() {
            // One text descriptor for each DdfViewerField constant: its name is the property ID
            // and its literal is the label shown.
            DdfViewerField[] fields = DdfViewerField.values();
            IPropertyDescriptor[] descriptors = new IPropertyDescriptor[fields.length];
            int idx = 0;
            for (DdfViewerField field : fields) {
                descriptors[idx++] = new TextPropertyDescriptor(field.getName(),
                        field.getLiteral());
            }
            return descriptors;
        }

        /**
         * 値を返します。
         *
         * @param id アイデンティティ
         * @return 設定する値
         * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyValue(java.lang.Object)
         */
        @Override
        public Object getPropertyValue(Object id) {

            // The producer ID defaults to the one for the view's currentProject.
            String producerId = ApplicationProducerProjectManager.getProducerId(currentProject);

            // データモデルの場合
            if (model.getTypeDefinition() instanceof XSDSimpleTypeDefinition) {
                // For a simple-typed element, the schema location is resolved as a workspace path.
                // The producer ID then comes from that file's project, so domains defined in a
                // referenced project are found.
                XSDSchema schema = model.getRootContainer().getSchema();
                String schemaLocation = schema.getSchemaLocation();
                IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(schemaLocation));
                producerId = ApplicationProducerProjectManager.getProducerId(file.getProject());
            }
            // The domain is looked up by the element's alias name as its physical name, and the
            // requested property is read from it.
            IDomain domain = DomainDefComponentManager.getElementByPhysicalName(producerId, model.getAliasName());
            return DomainUtil.getPropertyValue(domain, id);
        }

        /**
         * プロパティが設定されているかを返します。
         *
         * @param id アイデンティティ
         * @return 常にfalse
         * @see org.eclipse.ui.views.properties.IPropertySource#isPropertySet(java.lang.Object)
         */
        @Override
        public boolean isPropertySet(Object id) {
            // Nothing is reported as set, and reset and set do nothing, so these properties are
            // effectively read-only.
            return false;
        }

        /**
         * プロパティを初期化します。
         *
         * @param id アイデンティティ
         * @see org.eclipse.ui.views.properties.IPropertySource#resetPropertyValue(java.lang.Object)
         */
        @Override
        public void resetPropertyValue(Object id) {
        }

        /**
         * プロパティ値を設定します。
         * 
         * @param id アイデンティティ
         * @param value 設定する値
         */
        @Override
        public void setPropertyValue(Object id, Object value) {

        }

        /**
         * 更新可能な値を返します。
         *
         * @return 変更値
         * @see org.eclipse.ui.views.properties.IPropertySource#getEditableValue()
         */
        @Override
        public Object getEditableValue() {
            return null;
        }

    }

    /**
     * リフレッシュします。
     *
     * @param resource resource
     */
    public void refresh(final IResource resource) {
        // Refreshing is queued on the UI thread, so this may be called from a non-UI thread; hash
        // lookup maps the resource to its tree item.
        final XSDEntityViewer viewPart = this;
        this.getSite().getShell().getDisplay().asyncExec(new Runnable() {

            @Override
            public void run() {
                viewPart.getEntityTreeViewer().refresh(resource);
            }
        });
    }

    /**
     * リフレッシュします。
     *
     */
    public void refreshAll() {
        // Queues a refresh of the whole tree on the UI thread; the input itself is not replaced.
        final XSDEntityViewer viewPart = this;
        this.getSite().getShell().getDisplay().asyncExec(new Runnable() {

            @Override
            public void run() {
                viewPart.getEntityTreeViewer().refresh();
            }
        });
    }

    /**
     * {@link XSDEntityViewer#statusArea} getter
     *
     * @return
     */
    public Composite getStatusArea() {
        // Null until createPartControl has run.
        return statusArea;
    }


}
