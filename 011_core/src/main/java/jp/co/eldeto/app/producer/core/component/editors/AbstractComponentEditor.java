/*
 * Base multi-page form editor for one component file: subclasses add their own pages and save
 * logic, while this class adds the shared settings tab at index 0 and drives the save flow. init
 * converts a file-store input to a workspace file input when it can, rejects any other input, and
 * registers the editor as a workspace listener that dispose later removes. addPages copies
 * identity fields from the file's reference component onto getComponent() before
 * ComponentSettingFormPage is built from that same object. Saving runs a license check, commits
 * the pages, saves the settings page and then calls the subclass hook; a page switch refreshes the
 * property, outline and selection state.
 */
package jp.co.eldeto.app.producer.core.component.editors;

import java.io.IOException;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.util.ApplicationProducerLicenseUtil;
import jp.co.eldeto.app.producer.core.util.FileUtil;
import jp.co.eldeto.app.producer.core.util.IFMDeleteUtil;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.gef.ui.views.palette.PaletteView;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.ide.FileStoreEditorInput;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.views.contentoutline.ContentOutline;
import org.eclipse.ui.views.properties.PropertySheet;

/**
 * コンポーネント編集（リッチエディター）の共通基本クラス
 * 
 * <p>
 * 各リッチエディター（SQLEditorなど）は継承して生成する。
 * 
 */
public abstract class AbstractComponentEditor extends FormEditor implements IComponentEditor, IResourceChangeListener {
    /** コンポーネント設定フォームページ */
    private ComponentSettingFormPage componentSettingFormPage;

    /**
     * フォームページの作成ロジックを実装する
     * フォームページ毎のcreateFormContentメソッド内で実際の処理を記述します。
     * 
     */
    protected abstract void addContentPages(FormEditor anEditor) throws PartInitException;
    /**
     * 各リッチエディター毎のコンポーネント処理を実装します。
     * 
     * @param aMonitor
     */
    protected abstract void doSaveComponent(IProgressMonitor aMonitor);

    /**
     * 必要に応じて各製品毎にオーバーラードして独自の表示形式にする。
     * <p>
     * デフォルトでは、「コンポーネント設定」で固定
     * @return ComponentSettingFormPageに表示させるタイトル文字列
     */
    protected String getComponentSettingFormPageTitle(){
        // Subclasses override this to change the heading, and ComponentSettingFormPage uses it for
        // the form title, adding a suffix for DAO components whose id starts with dm.
        return "\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u8a2d\u5b9a";//"コンポーネント設定";
    }

    /**
     * @see org.eclipse.ui.forms.editor.FormEditor#addPages()
     */
    @Override
    protected final void addPages() {
        // 固有ページの追加
        try {
            // A failure here is only reported; addPages carries on, so the settings tab below is
            // still added.
            addContentPages(this);
        } catch (PartInitException e) {
            // The extension feeds only the error title, e.g. a file x.sql gives "Error creating
            // the Content Pages of the SQL Component Editor"; for a non-file input it stays empty.
            String ext = "";
            if (getEditorInput() instanceof IFileEditorInput) {
                ext = ((IFileEditorInput) getEditorInput()).getFile().getFileExtension();
            }
            ErrorDialog.openError(getSite().getShell(), "Error creating the Content Pages of the " + ext.toUpperCase() + " Component Editor", null, e.getStatus());
        }
        // モデルからコンポーネントを設定
        // ComponentEditorInputマネージャからComponentを取得
        if (getEditorInput() instanceof IFileEditorInput) {
            // The reference component is resolved from the editor's file through ComponentManager,
            // and its producer id, extension and id are copied onto the editor's model.
            RefComponent refComponent = ComponentManager.getRefComponent(ComponentManager.getRefComponent(((IFileEditorInput) getEditorInput()).getFile()));
            Component component = getComponent();
            component.setProducerId(refComponent.getProducerId());
            component.setFileExtension(refComponent.getFileExtension());
            // The ComponentSettingFormPage constructor then sets the producer id and id again,
            // from the project and from ComponentManager, so of these three only the file
            // extension keeps the value copied here.
            component.setId(refComponent.getId());
        }
        // コンポーネント設定タブ追加
        try {
            componentSettingFormPage = new ComponentSettingFormPage(this);
            // Index 0 places the settings tab before the pages that addContentPages added, so it
            // becomes the first tab.
            addPage(0, componentSettingFormPage);
        } catch (PartInitException e) {
            ErrorDialog.openError(getSite().getShell(), "Error creating the ComponentSettingFormPage", null, e.getStatus());
        }
    }

    /**
     * 各リッチエディター固有のセクションを作成します。
     * 
     * @param aSectionPart 
     */
    protected abstract void createContentInformationSettingSectionPart(SectionPart aSectionPart);

    /* (非 Javadoc)
     * @see org.eclipse.ui.forms.editor.FormEditor#doSave(org.eclipse.core.runtime.IProgressMonitor)
     */
    @Override
    public final void doSave(IProgressMonitor monitor) {
        // ライセンスの有効性チェック
        if (!ApplicationProducerLicenseUtil.isValidLicense()) {
            // Without a valid license the save is skipped silently: nothing is committed or
            // written and no dirty-state change is fired.
            return;
        }

        // Pending form edits are committed into the model first, so that the settings page and
        // doSaveComponent write current values.
        commitPages(true);
        // The settings page stamps the last-update time on the component before the subclass hook
        // runs.
        componentSettingFormPage.doSave(monitor);
        doSaveComponent(monitor);
        // Fires the dirty-state notification so the workbench reads isDirty again after the save.
        editorDirtyStateChanged();

    }

    /* (非 Javadoc)
     * @see org.eclipse.ui.forms.editor.FormEditor#doSaveAs()
     */
    @Override
    public final void doSaveAs() {
        // Not allowed.
    }

    /* (非 Javadoc)
     * @see org.eclipse.ui.forms.editor.FormEditor#isSaveAsAllowed()
     */
    @Override
    public final boolean isSaveAsAllowed() {
        // Save As is refused here and does nothing in doSaveAs; both methods are final, so
        // subclasses cannot enable it.
        return false;
    }

    /**
     * エディタを初期化し、ワークスペースのResourceChangeListenerを登録します。
     * 
     * @see org.eclipse.ui.part.EditorPart#init(org.eclipse.ui.IEditorSite, org.eclipse.ui.IEditorInput)
     */
    @Override
    public final void init(IEditorSite site, IEditorInput editorInput)
                                                                      throws PartInitException {

        // transform to FileEditorInput
        if (editorInput instanceof FileStoreEditorInput) {
            String path = ((FileStoreEditorInput) editorInput).getURI().getPath();
            // URIのパスから先頭3文字を除去してワークスペース内のファイルを取得
            path = path.substring(3);

            // If the trimmed path maps to no workspace file, the input stays a
            // FileStoreEditorInput and is rejected by the check just below.
            IFile file = FileUtil.getIFileInWorkspace(path);
            if (file != null) {
                editorInput = new FileEditorInput(file);
            }
        }

        // The casts of getEditorInput() to IFileEditorInput in getComponentFile, getProducerId and
        // addPages depend on this check.
        if (!(editorInput instanceof IFileEditorInput)) {
            throw new PartInitException("Invalid Input: Must be IFileEditorInput");
        }

        super.init(site, editorInput);
        // The tab title is the name of the input, after any conversion above.
        setPartName(editorInput.getName());
        // Add listeners to the resource delta of the workspace.
        ResourcesPlugin.getWorkspace().addResourceChangeListener(this);
    }

    /* (非 Javadoc)
     * @see org.eclipse.core.resources.IResourceChangeListener#resourceChanged(org.eclipse.core.resources.IResourceChangeEvent)
     */
    public void resourceChanged(IResourceChangeEvent event) {

        // Only POST_CHANGE events are examined; every other event type returns at once.
        if (event.getType() != IResourceChangeEvent.POST_CHANGE) {
            return;
        }

        if (!(getEditorInput() instanceof IFileEditorInput)) {
            // Not a file
            return;
        }

        // The delta for the entire workspace
        IResourceDelta rootDelta = event.getDelta();
        // The path of the edited file is used to pick its own delta out of the workspace-wide
        // delta tree.
        IFile currentFile = ((IFileEditorInput) getEditorInput()).getFile();
        IPath fullPath = currentFile.getFullPath();

        // pull out the delta for the corresponding file
        IResourceDelta fileDelta = rootDelta.findMember(fullPath);
        // No delta for that path means this change did not touch the edited file.
        if (fileDelta == null) return;

        // If the kind of delta is 'REMOVED', then the 'MOVED_TO' flag holds
        // the path to which the resource was moved.
        // The 'MOVED_TO' path is where our editor's input is now pointing.
        Runnable runnableToExecuteInUserInterfaceThread = null;

        // ファイルが削除された場合
        if (fileDelta.getKind() == IResourceDelta.REMOVED) {
            // A plain delete lacks the MOVED_TO flag and takes the else branch, which only closes
            // the editor.
            if ((fileDelta.getFlags() & IResourceDelta.MOVED_TO) != 0) {
                // ファイルの移動の場合
                IPath inputPath = fileDelta.getMovedToPath();
                // The new path is resolved in the workspace root of the removed resource.
                IWorkspaceRoot workspaceRoot = fileDelta.getResource().getWorkspace().getRoot();
                final IFile newFile = workspaceRoot.getFile(inputPath);
                if (newFile != null) {
                    runnableToExecuteInUserInterfaceThread = new Runnable() {
                        public void run() {
                            // The input is switched first, so getEditorInput() below already
                            // returns the moved file when the editor is reopened.
                            setInput(new FileEditorInput(newFile));
                            setPartName(getEditorInput().getName());
                            // 移動した際に閉じる・開くを行う
                            IWorkbenchPage wp = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
                            // Closing with save set to false discards unsaved edits; the file is
                            // then reopened through IDE.openEditor, which picks the editor for the
                            // new file.
                            wp.closeEditor(AbstractComponentEditor.this, false);
                            try {
                                IFile aIFile = ((IFileEditorInput) getEditorInput()).getFile();
                                if (aIFile != null) {
                                    IDE.openEditor(wp, aIFile);
                                }

                            } catch (PartInitException e) {
                                // A failed reopen is only printed, and the editor stays closed.
                                e.printStackTrace();
                            }

                        };
                    };
                }
            } else {
                // 移動ではなく削除された場合はエディタを閉じる
                runnableToExecuteInUserInterfaceThread = new Runnable() {
                    public void run() {
                        IWorkbenchPage wp = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
                        // The editor of a deleted file closes without a save prompt.
                        wp.closeEditor(AbstractComponentEditor.this, false);
                    }
                };
            }
        }

        // ユーザースレッドで実施するものを実行する
        if (runnableToExecuteInUserInterfaceThread != null) {
            // Resource change events can arrive on a non-UI thread, so the editor changes are
            // queued on the display with asyncExec instead of being run here.
            getSite().getShell().getDisplay().asyncExec(runnableToExecuteInUserInterfaceThread);
        }
    }

    /**
     * 終了処理を実施します。
     * 
     * @see org.eclipse.ui.forms.editor.FormEditor#dispose()
     */
    @Override
    public void dispose() {
        // Undoes the listener registration made in init before the part is torn down.
        ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);

        // IEditorInputからそのObjectを削除
        IFMDeleteUtil.eINSTANCE.delete(getEditorInput());

        super.dispose();
    }

    /**
     * ページ切替を行います。pageChangedの呼び出しが行われる
     * 
     * @see org.eclipse.ui.forms.editor.FormEditor#pageChange(int)
     */
    @Override
    protected void pageChange(int newPageIndex) {

        // super.pageChange switches the active page first, so pageChanged reads the new page's
        // part and selection.
        super.pageChange(newPageIndex);
        pageChanged();
    }

    /**
     * ページの表示切替を行います。
     * 
     */
    protected void pageChanged() {
        // プロパティービューの更新
        activatePropertiesViewPage();
        // アウトラインビューの更新
        activateOutlineViewPage();
        // createContenElementのツリーをセレクションプロバイダにセットする
        activateCurrenetPagePateSelection();
    }

    /**
     * エディタのアクティブなページのセレクションをリッチエディターの
     * セレクションへ設定します。（連動動作させる）
     * 
     */
    protected void activateCurrenetPagePateSelection() {
        // The active page may be a nested editor or a form page, and its own site's selection
        // provider is the source.
        IEditorPart activePagePart = getActivePagePart();
        ISelectionProvider sp = activePagePart.getSite().getSelectionProvider();
        if (sp != null) {
            // Copying the page's selection to the editor site's provider lets listeners on the
            // whole editor follow the page that is shown.
            getSite().getSelectionProvider().setSelection(sp.getSelection());
        }
    }

    /**
     * OutlineViewを表を変更します。
     * <p>
     * アクティブ化する対象は、ページ表示中のエディタを対象とします。
     * 
     */
    protected void activateOutlineViewPage() {
        //ページに掲示するViewのリストを取得
        IViewReference[] viewReferences = getSite().getPage().getViewReferences();
        //リストからアウトラインビューを引渡す
        IViewReference outlineReference = null;
        // The first view reference whose id is the content outline id is used, and the loop stops
        // there.
        for (IViewReference eachView : viewReferences) {
            if ("org.eclipse.ui.views.ContentOutline".equals(eachView.getId())) {
                // getView(false) does not create or restore the view, so an outline that has not
                // been instantiated is left alone.
                outlineReference = eachView;
                break;
            }
        }
        //アウトラインViewへアクティブ化を要求する
        if (null != outlineReference && null != outlineReference.getView(false)) {
            ((ContentOutline) outlineReference.getView(false)).partActivated(this);
        }
    }

    /**
     * プロパティービューの表を変更します。
     * <p>
     * このメソッドは、ページ切替あるいは、前入り力の変更を受けて、
     * プロパティービューを再描画させるために呼び出されます。
     * アクティブ化する対象は、ページ表示中のエディタを対象とします。
     * </p>
     * 
     */
    protected void activatePropertiesViewPage() {
        //ページに掲示するViewのリストを取得
        IViewReference[] viewReferences = getSite().getPage().getViewReferences();
        //リストからプロパティビューを引渡す
        IViewReference viewReferencePrpertySheet = null;
        // Same lookup as for the outline: the first reference with the property sheet id is taken.
        for (IViewReference eachView : viewReferences) {
            if ("org.eclipse.ui.views.PropertySheet".equals(eachView.getId())) {
                viewReferencePrpertySheet = eachView;
                break;
            }
        }
        //プロパティビューの再リフレッシュを要求
        if (null != viewReferencePrpertySheet && null != viewReferencePrpertySheet.getView(false)) {
            // As with the outline, getView(false) returns only an already created view, so this
            // refresh never opens the property sheet.
            PropertySheet propertySheet = (PropertySheet) viewReferencePrpertySheet.getView(false);
            // The view keeps the page it first made for this editor (on 4.x also a default one when
            // the page then shown handed out none); dropping it makes the view ask the page now shown.
            propertySheet.partClosed(this);
            propertySheet.partActivated(this);
        }
    }

    /**
     * パレットビューの表を変更します。
     * <p>
     * このメソッドは、ページ切替あるいは、ChildEditorが変更の発生により、
     * パレットビューを再描画させるために呼び出されます。
     * アクティブ化する対象は、ページ表示中のエディタを対象とします。
     * </p>
     * 
     */
    protected void activatePaletteViewPage() {

        //ページに掲示するViewのリストを取得
        IViewReference[] viewReferences = getSite().getPage().getViewReferences();
        //リストからパレットビューを引渡す
        IViewReference paletteViewRef = null;
        for (IViewReference eachView : viewReferences) {
            // As with the other views, the palette part is checked for null before the cast.
            if ("org.eclipse.gef.ui.palette_view".equals(eachView.getId())) {
                // This lookup uses getPart(false), which returns the part only if it already
                // exists, so a palette that was never opened is not created.
                paletteViewRef = eachView;
                break;
            }
        }
        // PaletteViewへアクティブ化を要求
        if (null != paletteViewRef && null != paletteViewRef.getPart(false)) {
            ((PaletteView) paletteViewRef.getPart(false)).partActivated(this);
        }
    }

    /**
     * フォームページの表示部を返します。
     * 
     * @see org.eclipse.ui.forms.editor.FormEditor#getActivePageInstance()
     */
    public IEditorPart getActivePagePart() {

        // getActiveEditor returns the active page only when it is a nested editor; for a plain
        // form page it gives null and the page instance is used instead.
        Object result = getActiveEditor();
        if (result == null) {
            result = getActivePageInstance();
        }
        // The cast assumes that the active form page is itself an IEditorPart, as FormPage is.
        return (IEditorPart) result;
    }

    /**
     * コンポーネントID
     * 
     * @return アクティブページとなるコンポーネントID
     */
    public String getComponentId() {
        // The id is derived by ComponentManager from the edited file, not read from the model.
        return ComponentManager.getComponentId(getComponentFile());
    }

    /**
     * ファイル形式のコンポーネント
     * 
     * @return ファイル形式のコンポーネント
     */
    public IFile getComponentFile() {
        // The cast relies on init having accepted only IFileEditorInput, and the move handler also
        // sets a FileEditorInput.
        return ((IFileEditorInput) getEditorInput()).getFile();
    }

    /**
     * 編集中のファイルが属するプロジェクトから取得したプロデューサIDを返します。
     * 
     * @return 編集中のファイルが属するプロジェクトのプロデューサID
     */
    public String getProducerId() {
        // The producer id is looked up from the file's project rather than from the file itself.
        IProject project = ((IFileEditorInput) getEditorInput()).getFile().getProject();
        return ProjectUtil.getProducerId(project);
    }

    /**
     * 各リッチエディター毎での情報保存ロジックを実装します。
     * 
     * @param aMonitor
     * @param ePackage
     * @throws IOException
     */
    public void saveNewComponent(IProgressMonitor aMonitor, EPackage ePackage) throws IOException {
        // The base version writes getComponent() to the edited file through ComponentManager.
        ComponentManager.saveComponentToFile(getComponentFile(), getComponent());
    }

    /**
     * リッチエディタの編集可否判定
     * 
     * @return true:編集可能(defaultはtrue)
     *         false:編集不可
     */
    public boolean isEditable() {
        // ComponentSettingFormPage passes this value to its ComponentSettingSectionPart, so
        // subclasses that return false change how that section is built.
        return true;
    }
}
