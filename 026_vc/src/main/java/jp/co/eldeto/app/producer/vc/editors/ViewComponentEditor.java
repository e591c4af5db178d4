/*
 * Edits a view component model in an Eclipse form editor, rebuilding its pages whenever the
 * content behind it changes. addContentPages loads the ViewComponent from the editor's file, or
 * builds a new one, and then adds the content pages chosen by content type, followed by a mockup
 * page and a screen-definition page. The properties section lets the user change the content type
 * and content path, and each change rebuilds every page after index 0 through reopenContentPages.
 * Saving writes the dirty nested editors first, then the two form pages, then validates the model
 * and saves it. All of these paths share viewComponent, the provider, the two form pages,
 * inputItem and the hasOpenedEditor flag.
 */
package jp.co.eldeto.app.producer.vc.editors;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.component.ComponentNotFoundException;
import jp.co.eldeto.app.producer.core.component.dialog.BrowseAvaribleResourceDialog;
import jp.co.eldeto.app.producer.core.component.editors.AbstractComponentEditor;
import jp.co.eldeto.app.producer.core.component.ui.parts.ComboItem;
import jp.co.eldeto.app.producer.core.component.ui.parts.InputItem;
import jp.co.eldeto.app.producer.core.component.ui.parts.SimpleComboItemListener;
import jp.co.eldeto.app.producer.core.component.ui.parts.SimpleInputItemListener;
import jp.co.eldeto.app.producer.core.component.ui.util.InputItemUtil;
import jp.co.eldeto.app.producer.core.exception.ApplicationProducerProductUnexpectedException;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interfaces;
import jp.co.eldeto.app.producer.core.model.vc.DependencyViewContent;
import jp.co.eldeto.app.producer.core.model.vc.VcFactory;
import jp.co.eldeto.app.producer.core.model.vc.VcPackage;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.model.vc.ViewContentType;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;
import jp.co.eldeto.app.producer.vc.Activator;
import jp.co.eldeto.app.producer.vc.I18N.Messages;
import jp.co.eldeto.app.producer.vc.component.ViewComponentManager;
import jp.co.eldeto.app.producer.vc.component.cache.ViewContentReferenceCacheManager;
import jp.co.eldeto.app.producer.vc.extension.ViewContentEditorManager;
import jp.co.eldeto.app.producer.vc.util.VCUtil;
import jp.co.eldeto.app.producer.vc.wizards.AbstractViewContentNewWizard;
import jp.co.eldeto.app.producer.vc.wizards.ViewContentNewWizardManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.internal.PageEventAction;
import org.eclipse.ui.internal.WorkbenchPage;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.ITextEditorActionConstants;

/**
 *
 * コンポーネント エディタクラス.
 *
 */
public class ViewComponentEditor extends AbstractComponentEditor {

    /** ViewComponent */
    private ViewComponent viewComponent;

    /** 拡張ポイントから呼び出されるエディタプロバイダ */
    private IViewContentEditorProvider viewContentEditorProvider;

    /** プログラム情報. */
    private ScreenDefinitionFormPage screenDefinitionFormPage;

    /** * 画面モックアップデータ. */
    private MockupDataFormPage mockupDataFormPage;

    /** コンポーネントプロパティタブ */
    private InputItem inputItem;

    /** エディタをひとつでも開いていたフラグ */
    private boolean hasOpenedEditor;

    /**
     * コンストラクタ
     */
    public ViewComponentEditor() {
    }

    /**
     * コンポーネントを保存.
     *
     * @param monitor
     *            プログレスモニタ
     * @see org.eclipse.ui.forms.editor.FormEditor#doSave(org.eclipse.core.runtime.IProgressMonitor)
     */
    @Override
    protected void doSaveComponent(IProgressMonitor monitor) {
        // Only an IOException reaches the catch below, and it comes from saving the component
        // itself. It cancels the monitor and shows an error dialog, and the finally block always
        // ends the task.
        try {

            monitor.beginTask("保存処理",5);

            //プログラムを保存
            if(this.viewContentEditorProvider != null) {
                // Nested page editors are saved only once a content provider exists, which means
                // content pages were added. FormPage instances are skipped here because the mockup
                // and screen-definition pages are saved separately below.
                int pageCnt = getPageCount();
                for(int pageIndex = 0;pageIndex < pageCnt;pageIndex++) {
                    if(getEditor(pageIndex) == null || getEditor(pageIndex) instanceof FormPage) {
                        // FormPageは無視する
                        continue;
                    }
                    // Each page's editor is looked up again for every check, and only a dirty one
                    // is saved.
                    if(getEditor(pageIndex).isDirty()) {
                        getEditor(pageIndex).doSave(monitor);
                    }
                }
            }

            monitor.worked(1);

            // 画面モックアップ情報を保存
            if (mockupDataFormPage != null && mockupDataFormPage.isDirty()) {
                // The mockup data is saved after the content editors, and the null check covers
                // editors whose content file was missing, where the form pages were never created.
                mockupDataFormPage.doSave(monitor);
            }
            monitor.worked(2);

            // プログラム情報を保存
            if(screenDefinitionFormPage != null && screenDefinitionFormPage.isDirty()) {
                screenDefinitionFormPage.doSave(monitor);
            }
            monitor.worked(1);

            //バリデーション実行
            try {
                // Validation runs after every page is saved so that it sees their latest state. An
                // unexpected exception is swallowed so that the component model below is still
                // saved.
                ViewComponentManager.validateAndUpdateViewComponent(viewComponent, true);
                monitor.worked(1);
            } catch (ApplicationProducerProductUnexpectedException ignore) {
            }

            // VIew Component自体の保存
            saveNewComponent(monitor, VcPackage.eINSTANCE);
            monitor.worked(1);

        } catch (IOException e) {
            e.printStackTrace();
            monitor.setCanceled(true);
            MessageDialog.openError(getSite().getShell(), Messages.getString("ErrdialogTitle"), e.getMessage());
        } finally{
            monitor.done();
        }
    }

    /**
     * @return ViewComponent
     */
    @Override
    public Component getComponent() {
        // Returns null until addContentPages has run createViewComponent.
        return this.viewComponent;
    }

    /**
     * @return ViewComponent
     */
    public ViewComponent getViewComponent() {
        return viewComponent;
    }

    /**
     * @return Interfaces
     */
    public Interfaces getInterfaces() {
        // viewComponent must already be loaded, or this dereferences null.
        return viewComponent.getInterfaces();
    }

    /**
     * エディターページ追加.
     *
     * @param formEditor
     *            formエディタ
     * @throws PartInitException
     *             PartInitException
     */
    @Override
    protected void addContentPages(FormEditor formEditor) throws PartInitException {

        //ViewComponent作成
        createViewComponent();

        //ViewContentの追加
        if(!hasOpenedEditor) {
            // The flag stays false while the content file is missing, so a later addContentPages
            // call tries again. Once pages have been added, they are not added a second time.
            // createViewComponent still reloads the model on every call.
            hasOpenedEditor = addViewContentPages();
        }

    }


    /**
     * ViewComponentの作成。
     */
    private void createViewComponent() {

        final IFile viewComponentFile = getComponentFile();

        try {
            // The component reader registered under "vc" parses the editor's file, and its result
            // is cast to ViewComponent.
            viewComponent = (ViewComponent)ComponentManager.getComponentReader("vc").getComponent(viewComponentFile);

            // 入力項目定義の undefined 判断
            if (viewComponent.getInputItemDocument() == null) {
                // Guarantees a non-null input item document for code that uses the model later.
                viewComponent.setInputItemDocument(VcFactory.eINSTANCE.createViewComponentDocument());
            }

        } catch (ComponentNotFoundException ignore) {

            // With no stored component, a new model is filled in with the producer id of the
            // file's project, an id taken from the file, and an empty input item document.
            viewComponent = VCUtil.createNewViewComponent();

            String producerId = ApplicationProducerProjectManager.getProducerId(viewComponentFile.getProject());
            viewComponent.setProducerId(producerId);
            viewComponent.setId(ComponentManager.getComponentId(viewComponentFile));

            viewComponent.setInputItemDocument(VcFactory.eINSTANCE.createViewComponentDocument());

        }

    }

    /**
     * 再生成した場合のコンテンツエディタ再表示.
     *
     * @return コンテンツテンプレートの有無
     * @throws PartInitException 生成例外
     */
    private boolean reopenContentPages() throws PartInitException {
        // This is never changed, so the method always returns true.
        boolean viewContentPageAddFlg = true;

        // 全Pageクローズ
        for (int index = 1;index < getPageCount();) {
            // The index is never incremented. Each removal shifts the later pages down, so page 1
            // is removed again and again until only page 0 remains.
            deleteEditor(index);
        }

        // The provider is looked up again because the content type may have changed, and its pages
        // are inserted starting at index 1, directly after the kept page.
        viewContentEditorProvider = ViewContentEditorManager.getViewContentEditorProvider(viewComponent.getContentType());
        viewContentEditorProvider.addViewContentPages(this,1);

        // 画面モックアップ＆プログラム情報再生成
        try {
            // Both form pages are rebuilt against the current model and appended after the content
            // pages. Any exception here is ignored, and the method still returns true.
            mockupDataFormPage = new MockupDataFormPage(this, viewComponent);
            screenDefinitionFormPage = new ScreenDefinitionFormPage(this, viewComponent);
            addPage(mockupDataFormPage);
            addPage(screenDefinitionFormPage);
        } catch (Exception ignore) {}

        return viewContentPageAddFlg;
    }

    /**
     * エディタを削除する。
     *
     * @param index
     *            削除するエディタのインデックス
     */
    private void deleteEditor(final int index) {
        // syncExec runs removePage on the UI thread and waits for it to finish. That way the
        // caller's loop sees the reduced page count before it checks again.
        Activator.getDefault().getWorkbench().getDisplay().syncExec(new Runnable(){
            public void run() {
                removePage(index);
            }
        });
    }

    /**
     * Tells the text editor's save action, cast to PageEventAction, that the workbench window's
     * active page is active. Any exception, including a failed cast, is printed and ignored.
     */
    public void refreshActivePage(ITextEditor textEditor) {
        try {
        PageEventAction saveAction = (PageEventAction) textEditor.getAction(ITextEditorActionConstants.SAVE);
        WorkbenchPage workbenchPage = (WorkbenchPage)this.getEditorSite().getPage();
        IWorkbenchPage activePage = workbenchPage.getWorkbenchWindow().getActivePage();

        saveAction.pageActivated(activePage);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * ViewContentのエディターページ追加
     * @return Contentが存在しない場合falseを返す
     *
     * @throws PartInitException パーツ初期化例外
     */
    private boolean addViewContentPages() throws PartInitException {

        // Returns false without adding any page when the component's content file does not exist.
        if(!VCUtil.existsContentFile(viewComponent)) {
            return false;
        }

        // On the first call, the provider adds its content pages and then the mockup and
        // screen-definition pages are appended. If a provider already exists, it is looked up
        // again and asked to reopen its own pages instead.
        if(viewContentEditorProvider == null) {
            viewContentEditorProvider = ViewContentEditorManager.getViewContentEditorProvider(viewComponent.getContentType());
            viewContentEditorProvider.addViewContentPages(this);

            mockupDataFormPage = new MockupDataFormPage(this, viewComponent);
            screenDefinitionFormPage = new ScreenDefinitionFormPage(this, viewComponent);
            addPage(mockupDataFormPage);
            addPage(screenDefinitionFormPage);

        } else {
            viewContentEditorProvider = ViewContentEditorManager.getViewContentEditorProvider(viewComponent.getContentType());
            viewContentEditorProvider.reopenViewContentPages(this);
        }

        return true;

    }

    /**
     * コンポーネントプロパティタブを生成する。
     *
     * @param sectionPart
     *            SectionPart
     */
    @Override
    protected void createContentInformationSettingSectionPart(final SectionPart sectionPart) {

        final Section contentSection = sectionPart.getSection();
        final FormToolkit toolkit = sectionPart.getManagedForm().getToolkit();

        // The section's client is a one-column grid holding a single composite, and the combo and
        // the content path field go inside that composite.
        Composite contentComposite = toolkit.createComposite(contentSection);
        contentSection.setClient(contentComposite);

        GridLayout layout = new GridLayout(1, true);
        contentComposite.setLayout(layout);

        Composite componentPropertiesSectionComposite = toolkit.createComposite(contentComposite);
        GridData gridData = new GridData();
        // Fixes the preferred width of the property controls at 500 pixels.
        gridData.widthHint = 500;
        componentPropertiesSectionComposite.setLayoutData(gridData);

        List<ViewContentType> viewContentTypes = ViewContentEditorManager.getViewContentTypes();
        List<String> items = new ArrayList<String>();

        // Selects the index of the first type equal to the component's type. For types [A, B, C]
        // and type B, the result is 1. Type A, or no match at all, leaves 0.
        int selectedItem = 0;
        for (int idx = 0; idx < viewContentTypes.size(); idx++) {

            ViewContentType viewContentType = viewContentTypes.get(idx);

            if (selectedItem == 0 && viewContentType.equals(viewComponent.getContentType())) {
                selectedItem = idx;
            }

            String item = viewContentType.getLiteral();
            items.add(item);

        }

        // The combo lists each type's literal in the order the manager returns them, and it starts
        // on the index computed above.
        final ComboItem comboItem = new ComboItem(componentPropertiesSectionComposite, toolkit, "コンテンツタイプ", items, false, selectedItem);
        comboItem.setFormEntryListener(new SimpleComboItemListener() {
            public void comboDirty(ComboItem comboItem) {
                // The model's content type is updated before the branches below, so it stays
                // changed even when the user later declines to create transition.xml.
                comboValueChanged(comboItem.getSelectedText());

                ViewContentType contentType = ViewContentType.get(comboItem.getSelectedText());
                // TemplateHtmlの場合はエディター再表示
                if (contentType == ViewContentType.TEMPLATE_HTML) {
                    reopenEditor();
                    return;
                }

                //元のコンテンツパスを取得
                String contentPath = viewComponent.getContentPath();

                //trasition.xml のパスを取得
                EList<DependencyViewContent> dependencyContents = viewComponent.getDependencyViewContents();
                // Takes the first dependency path ending in transition.xml, if there is one.
                String transitionXmlPath = null;
                for(DependencyViewContent dependencyContent:dependencyContents) {
                    if(dependencyContent.getContentPath().endsWith("transition.xml")) {
                        transitionXmlPath = dependencyContent.getContentPath();
                        break;
                    }
                }

                IApplicationProducerProjectInfo projectInfo = new ApplicationProducerProjectInfoImpl(viewComponent.getProducerId());;
                // Dependency and content paths are resolved relative to the producer project's
                // "page-layout" directory.
                final IFolder pageLayoutFolder = (IFolder)projectInfo.getApplicaitonProjectDirectoryByID("page-layout");

                if(transitionXmlPath != null) {

                    IFile transitionXmlFile = pageLayoutFolder.getFile(transitionXmlPath);

                    // If the recorded transition.xml exists, the pages are rebuilt and no dialog
                    // is shown.
                    if(transitionXmlFile != null && transitionXmlFile.exists()) {
                        reopenEditor();
                        return;
                    }

                }

                //コンテンツパスから trasition.xml のパスを創造する
                int folderEndIdx = contentPath.lastIndexOf("/");

                // Next it tries the folder of the content path: "a/b/page.html" gives
                // "a/b/transition.xml". A path with no slash skips this check.
                if(folderEndIdx > -1) {
                    String folderPath = contentPath.substring(0,folderEndIdx);

                    IFile transitionXmlFile = pageLayoutFolder.getFile(folderPath + "/" + "transition.xml");

                    if(transitionXmlFile != null && transitionXmlFile.exists()) {
                        reopenEditor();
                        return;
                    }
                }

                // When neither file is found, the user is asked whether to create new content.
                // Accepting runs the wizard, marks the section dirty and rebuilds the pages.
                // Declining rebuilds nothing.
                boolean isCreateNewTransitionXml = MessageDialog.openConfirm(contentSection.getShell(), Messages.getString("transitionxml.notexist.title"), Messages.getString("transitionxml.notexist.message"));

                if(isCreateNewTransitionXml) {
                    Shell shell = contentSection.getShell();
                    callNewContentsWizardAndSetContentsPath(shell);
                    sectionPart.markDirty();
                    reopenEditor();
                }
            }

            public void comboValueChanged(ComboItem comboItem) {
                // Both listener callbacks share the private helper below, which takes the text.
                comboValueChanged(comboItem.getValue());
            }

            private void comboValueChanged(String value) {
                // ViewContentType.get maps the literal back to its enum. The section is marked
                // dirty only when the type actually differs.
                ViewContentType currContentType = viewComponent.getContentType();
                ViewContentType newContentType = ViewContentType.get(value);
                if (currContentType != newContentType) {
                    viewComponent.setContentType(ViewContentType.get(value));
                    sectionPart.markDirty();
                }
            }

            /**
             * エディタリオープン
             */
            private void reopenEditor() {
                try {
                    // A PartInitException during the rebuild is printed, and the editor keeps
                    // whatever pages remain.
                    reopenContentPages();
                } catch (PartInitException e) {
                    e.printStackTrace();
                }
            }
        });

        // The content path field cannot be typed into. It changes only through its two buttons,
        // "Select..." and "New...".
        inputItem = InputItemUtil.createInputItem(componentPropertiesSectionComposite, toolkit,
                "コンテンツパス", viewComponent.getContentPath(),
                "選択...", "新規作成...");
        inputItem.setInputEditable(false);

        boolean updateCacheFlg = false;
        if(VCUtil.existsContentFile(viewComponent)) {
            updateCacheFlg = true;
        }

        inputItem.setFormEntryListener(new SimpleInputItemListener() {

            @Override
            public void browseButton1Selected(InputItem inputItem) {
                super.browseButton1Selected(inputItem);

                // The previous path is kept so that the reference cache can drop it once a new
                // path replaces it.
                final String preValue = inputItem.getValue();

                BrowseAvaribleResourceDialog selDialog = new BrowseAvaribleResourceDialog(
                        contentSection.getShell(),
                        getCurrentProject(),
                        4L,
                        8192L );
                // The dialog browses from the workspace root, limited to the current project.
                selDialog.setInput( ResourcesPlugin.getWorkspace().getRoot() );
                selDialog.setTitle( "TemplateHTML ファイルの選択" );
                selDialog.setMessage( "TemplateHTML(html) ファイルを選択してください。" );
                IResource res = selDialog.Open();

                if (res != null) {

                    // Converts the chosen file into the component's content path format before
                    // comparing it with the current path.
                    String selectedContentPath = ViewComponentManager.getViewContentPath((IFile)res);


                    //同じパスが選ばれた場合はなにもしない。
                    if(!selectedContentPath.equals(viewComponent.getContentPath())) {
                        // A file already used by some view component is refused with an error.
                        // Otherwise the model, the field, the dirty state and the cache are
                        // updated together.
                        if (ViewComponentManager.hasUsedViewContentFileInViewComponent((IFile)res)) {
                            MessageDialog.openError(
                                    contentSection.getShell(),
                                    Messages.getString("ErrdialogTitle"),
                                    Messages.getString("selectcontentPathError_Used"));
                        } else {

                            viewComponent.setContentPath(selectedContentPath);
                            inputItem.commit();
                            inputItem.setValue(selectedContentPath);
                            sectionPart.markDirty();

                            ViewContentReferenceCacheManager.updateCacheByRemovedViewContent(viewComponent.getProducerId(),preValue);

                        }
                    }

                    // Runs after every non-null selection, even an unchanged or refused one.
                    // asyncExec defers the rebuild until the listener has returned.
                    sectionPart.getSection().getDisplay().asyncExec(new Runnable() {
                        public void run() {
                            try {
                                reopenContentPages();
                            } catch (PartInitException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            @Override
            public void browseButton2Selected(InputItem inputItem) {
                super.browseButton2Selected(inputItem);
                Shell shell = contentSection.getShell();
                // The wizard updates the path and the dependencies only when it finishes with OK,
                // yet the section is marked dirty and rebuilt either way.
                callNewContentsWizardAndSetContentsPath(shell);
                sectionPart.markDirty();

                sectionPart.getSection().getDisplay().asyncExec(new Runnable() {
                    public void run() {
                        try {
                            reopenContentPages();
                        } catch (PartInitException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

    }

    /**
     * コンテンツ編集ページのタブに表示するテキストを設定
     */
    @Override
    public void setPageText(int pageIndex, String text) {
        // Overrides the inherited setPageText, which is protected in the multi-page editor, as
        // public so that other classes can label the content tabs.
        super.setPageText(pageIndex, text);
    }

    /**
     * カレントプロジェクトを取得
     * @return カレントプロジェクト
     */
    private IProject getCurrentProject() {
        // Assumes the editor input is a file input, and the project is the one that owns that
        // file.
        return ((IFileEditorInput)this.getEditorInput()).getFile().getProject();
    }

    /**
     * コンテンツパス（入力コントロール項目の現在値）からパッケージ文字列を取得
     * @param contentsPath コンテンツパス
     * @return パッケージ文字列
     */
    private String getPackageStr(String contentsPath) {
        String packageStr = null;

        // A null or empty path gives null.
        if (contentsPath == null || contentsPath.length() < 1) {
            return packageStr;
        }

        // Turns the folder part into dot notation: "com/x/page.html" gives "com.x". A path with no
        // slash gives null.
        int slashLastIdx = contentsPath.lastIndexOf("/");
        if (slashLastIdx != -1) {
            packageStr = contentsPath.substring(0, slashLastIdx);
            packageStr = packageStr.replaceAll("/", ".");
        }
        return packageStr;
    }

    /**
     * コンテンツ新規ウィザードを呼び出す
     * @param shell
     */
    private void callNewContentsWizardAndSetContentsPath(Shell shell) {
        String packageStr = getPackageStr(viewComponent.getContentPath());

        // The wizard is chosen for the current content type and project, seeded with the package
        // derived from the current content path.
        AbstractViewContentNewWizard wizard
            = (AbstractViewContentNewWizard)ViewContentNewWizardManager.getComponentNewWizard(viewComponent.getContentType(), getCurrentProject(), packageStr,false);

        wizard.setOpenEditorMode(1);

        WizardDialog dialog = new WizardDialog(shell, wizard);
        dialog.create();
        int result = dialog.open();
        // On OK, the new full path goes into both the field and the model. The dependency list is
        // then replaced by every file the wizard generated, transition.xml among them if the
        // wizard produced it.
        if (result == Window.OK) {

            String contentPathFullName = wizard.getContentPathFullName();

            inputItem.commit();
            inputItem.setValue(contentPathFullName);
            viewComponent.setContentPath(contentPathFullName);

            List<String> allGenFilePaths = wizard.getAllGeneratedFilePaths();
            //既存の依存コンテンツパスのクリア
            viewComponent.getDependencyViewContents().clear();
            //関連コンテンツパスの登録
            for(String path : allGenFilePaths) {
                DependencyViewContent viewContent = VcFactory.eINSTANCE.createDependencyViewContent();
                viewContent.setContentPath(path);
                viewComponent.getDependencyViewContents().add(viewContent);
            }
            try {
                // Its result is not used. A FileNotFoundException only ends the method, and the
                // path and dependencies set above are kept.
                ViewComponentManager.getViewContentFile(viewComponent);
            } catch (FileNotFoundException e) {
                return;
            }

        }
    }

}
