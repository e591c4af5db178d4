/*
 * Builds a wizard that creates a Maskat-aware template HTML, optionally with transition, layout
 * and event files. It has a content page for names and on/off choices, then one template chooser
 * for the HTML and one for layouts. The constructors create the pages, and addPages only
 * initializes and adds them, using the selection from init. On Finish, the page choices and both
 * template texts are copied into finals and passed to a single save on a forked, non-cancelable
 * operation. After the run, when the open-editor mode is 0, the HTML editor opens, and the
 * transition editor also opens if that file exists. The content page supplies the paths reported
 * by getContentPathFullName and getAllGeneratedFilePaths.
 */
package jp.co.eldeto.app.producer.vc.maskat.wizards;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.vc.ViewContentType;
import jp.co.eldeto.app.producer.core.util.EditorUtil;
import jp.co.eldeto.app.producer.vc.I18N.Messages;
import jp.co.eldeto.app.producer.vc.maskat.Activator;
import jp.co.eldeto.app.producer.vc.templatehtml.wizards.TemplateContentProvider;
import jp.co.eldeto.app.producer.vc.templatehtml.wizards.TemplatesSelectWizardPage;
import jp.co.eldeto.app.producer.vc.wizards.AbstractViewContentNewWizard;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Maskat対応TemplateHTML作成用ウィザードクラス.
 */
public class NewTemplateHTMLMaskatWizard extends AbstractViewContentNewWizard implements INewWizard {

    public static final String WIZARD_ID = "jp.co.eldeto.app.producer.vc.maskat.NewTemplateHTMLMaskatWizard";

    // private pages
    private NewTemplateHTMLMaskatWizardPage newContentsPage;
    // テンプレート選択.
    private TemplatesSelectWizardPage templateHTMLSelectPage;
    /**
     * Layout template chooser; its text is passed to the save together with the layout flag and
     * file name.
     */
    private TemplatesSelectWizardPage maskatLayoutSelectPage;

    // selection.
    private IStructuredSelection selection;

    // 作成ファイルのフルパス.
    private String newTemplateHTMLFullName;

    /**
     * コンテンツ編集画面から割り込み用 ダミーコンストラクタ.
     */
    public NewTemplateHTMLMaskatWizard() {
        super();
        this.setWindowTitle(Messages.getString("wizard.app.windowTitle"));
        this.setNeedsProgressMonitor(true);

        // Runs before init, so the selection field is still null here. The pages are built with no
        // project and no package, and the project stays resettable.
        createWizardPageInstances(this.selection, null, null, true);
    }

    /**
     * コンテンツ編集画面から割り込み用コンストラクタ.
     *
     * @param selectedProject プロジェクトリソース
     * @param contentsPackage パッケージ名
     * @param resettableProject 編集プロジェクトの設定可否
     */
    public NewTemplateHTMLMaskatWizard(final IProject selectedProject,
            final String contentsPackage, final boolean resettableProject) {
        super();
        this.setWindowTitle(Messages.getString("wizard.app.windowTitle"));
        this.setNeedsProgressMonitor(true);

        // Same setup as the default constructor, but the project, package and resettable flag come
        // from the caller.
        createWizardPageInstances(this.selection, selectedProject,
            contentsPackage, resettableProject);
    }

    /**
     * Wizardページ生成.
     *
     * @param selection 選択
     * @param selectedProject プロジェクトリソース
     * @param contentsPackage パッケージ名
     * @param resettableProject 編集プロジェクトの設定可否
     */
    protected void createWizardPageInstances(final ISelection selection,
            final IProject selectedProject, final String contentsPackage,
            final boolean resettableProject) {
        ImageDescriptor wizImg = null;
        // Pages are created only when absent, so a repeated call keeps the existing pages with
        // their titles and icons.
        if (newContentsPage == null) {
            try {
                newContentsPage = new NewTemplateHTMLMaskatWizardPage(
                    "NewTemplateHTMLMaskatWizardPage", selection,
                    TemplateContentProvider.TEMP_MASKAT_HTML, selectedProject,
                    contentsPackage, resettableProject);
                newContentsPage.setTitle(Messages.getString("wizard.app.title"));
                newContentsPage.setDescription(Messages.getString("wizard.app.description"));
                wizImg = Activator.getImageDescriptor("icons/newfile_wiz.png");
                newContentsPage.setImageDescriptor(wizImg);
            } catch (Exception ignore) {
            }

        }
        // Runs on every call, so a later call can point the existing content page at another
        // project and package.
        newContentsPage.setSelectedProject(selectedProject);
        newContentsPage.setContentPackage(contentsPackage);

        // テンプレートタイプ選択.
        if (templateHTMLSelectPage == null) {
            templateHTMLSelectPage = new TemplatesSelectWizardPage(
                "TemplateHTMLTemplatesSelectWizardPage",
                /* 対象コンテナのselection */selection,
                /* コンテンツタイプ */TemplateContentProvider.TEMP_MASKAT_HTML,
                /* プロジェクト */selectedProject);
            templateHTMLSelectPage.setSelectedProject(selectedProject);
            templateHTMLSelectPage.setTitle(Messages.getString("wizard.app.container.template.title"));
            templateHTMLSelectPage.setDescription(Messages.getString("wizard.app.container.template.desc"));
            // These chooser pages load the icon by plug-in id rather than through the activator
            // used for the content page.
            wizImg = AbstractUIPlugin.imageDescriptorFromPlugin("jp.co.eldeto.app.producer.vc.maskat",
                "icons/newfile_wiz.png");
            templateHTMLSelectPage.setImageDescriptor(wizImg);
        }
        if (maskatLayoutSelectPage == null) {
            maskatLayoutSelectPage = new TemplatesSelectWizardPage(
                "MaskatLayoutTemplatesSelectWizardPage",
                /* 対象コンテナのselection */selection,
                /* コンテンツタイプ */TemplateContentProvider.TEMP_MASKAT_LAYOUT,
                /* プロジェクト */selectedProject);
            maskatLayoutSelectPage.setSelectedProject(selectedProject);
            maskatLayoutSelectPage.setTitle(Messages.getString("wizard.app.layout.template.title"));
            maskatLayoutSelectPage.setDescription(Messages.getString("wizard.app.layout.template.desc"));
            wizImg = AbstractUIPlugin.imageDescriptorFromPlugin("jp.co.eldeto.app.producer.vc.maskat",
                "icons/newfile_wiz.png");
            maskatLayoutSelectPage.setImageDescriptor(wizImg);
        }
    }

    /**
     * ワイザード内ページ追加.
     */
    @Override
    public void addPages() {

        // This initialize runs outside the try below, so an exception here leaves addPages before
        // any page is added.
        newContentsPage.initialize(selection);

        try {

            addPage(newContentsPage);
            templateHTMLSelectPage.initialize(selection);
            addPage(templateHTMLSelectPage);
            maskatLayoutSelectPage.initialize(selection);
            addPage(maskatLayoutSelectPage);

        } catch (Exception ex) {
            // A failure while initializing or adding a page is only printed; pages added before it
            // stay in the wizard.
            ex.printStackTrace();
        }
    }

    /**
     * This method is called when 'Finish' button is pressed in the wizard. We
     * will create an operation and run it using wizard as execution context.
     * @return ファイル作成の操作が正しく終了したらtrue、何らかの問題が発生したらfalseが返ります。
     */
    @Override
    public boolean performFinish() {

        boolean performedOK = false;

        IFile file = null;

        // Finish時点で選択リストを更新する.
        newContentsPage.refreshSelectedList();

        // 子コンテナの内容生成パターンを解析.
        boolean containerFileFlg = newContentsPage.isSelectedContainerFile();
        // All names and flags are read here on the UI thread, before the forked run, because SWT
        // allows widget access only from that thread.
        String containerFileName = newContentsPage.getContainerFileName();
        // The HTML template text is taken without a name argument, unlike the layout template in
        // the layout-only wizard.
        String containerContents = templateHTMLSelectPage.getTemplateString();

        // 遷移XMLの内容生成パターンを確認
        boolean transitionFileFlg = newContentsPage.isSelectedTransitionFile();
        String transitionFileName = newContentsPage.getTransitionFileName();

        // Layoutの内容生成パターンを解析.
        boolean layoutFileFlg = newContentsPage.isSelectedLayoutFile();
        String layoutFileName = newContentsPage.getLayoutFileName();
        // Layout template text is read whether or not the layout file is selected; the flag goes
        // to the save alongside it.
        String maskatLayoutContents = maskatLayoutSelectPage.getTemplateString();

        // Event内容生成パターンを解析.
        boolean eventFileFlg = newContentsPage.isSelectedEventFile();
        String eventFileName = newContentsPage.getEventFileName();

        // Final copies let the anonymous runnable below read these values.
        final boolean finalContainerFileFlg = containerFileFlg;
        final String finalContainerFileName = containerFileName;
        final String finalContainerContents = containerContents;

        final boolean finaltransitionFileFlg = transitionFileFlg;
        final String finaltransitionFileName = transitionFileName;

        final boolean finalLayoutFileFlg = layoutFileFlg;
        final String finalLayoutFileName = layoutFileName;
        final String finalLayoutContents = maskatLayoutContents;

        final boolean finalEventFileFlg = eventFileFlg;
        final String finalEventFileName = eventFileName;

        IRunnableWithProgress op = new IRunnableWithProgress() {

            @Override
            public void run(final IProgressMonitor monitor)
                    throws InvocationTargetException, InterruptedException {

                try {

                    // A single call receives all four flags with their file names, plus the
                    // template texts for HTML and layout.
                    newContentsPage.saveNewContents(
                                    // 子コンテナ関連
                                    finalContainerFileFlg, finalContainerFileName,
                                    finalContainerContents,
                                    // 遷移XML関連
                                    finaltransitionFileFlg, finaltransitionFileName,
                                    // レイアウト関連
                                    finalLayoutFileFlg, finalLayoutFileName,
                                    finalLayoutContents,
                                    // イベント関連
                                    finalEventFileFlg, finalEventFileName,
                                    // 進捗モニタ
                                    monitor);

                } finally {
                    // Ends the progress display even when the save throws.
                    monitor.done();
                }
            }
        };

        try {
            // The save runs forked and cannot be cancelled. A save failure is reported and the
            // wizard stays open; otherwise it carries on to look for the generated files.
            getContainer().run /* fork */ /* cancelable */ (true, false, op);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            // Shows the message of the exception thrown inside the save. Returning false keeps the
            // wizard open.
            MessageDialog.openError(getShell(), getWindowTitle(), e.getTargetException().getMessage());
            return false;
        } catch (InterruptedException e) {
            // An interruption is only printed, and the method continues to the file checks.
            e.printStackTrace();
        }

        // 作成したフルネーム取得
        newTemplateHTMLFullName = newContentsPage.getFullPathName(finalContainerFileName);

        // 生成ファイル取得.
        file = newContentsPage.getSaveFolder().getFile(newTemplateHTMLFullName);
        // Transition file handle, resolved the same way as the HTML file; it is used only to
        // decide whether to open the transition editor.
        IFile file2 = newContentsPage.getSaveFolder().getFile(newContentsPage.getFullPathName(finaltransitionFileName));

        // Mode 0 means the generated files open in editors; any other mode skips them. A missing
        // HTML file skips both editors, even if the transition file exists.
        if (getOpenEditorMode() ==
        /* 生成時自動的にエディタで開く */0
        && file != null && file.exists()) { // ファイル生成に成功してたら自動的にエディタを開く（ファイル作成過程で問題があったらnullのケースもある）

            EditorUtil.openEditor(file,
                /* editor= */"jp.co.eldeto.app.producer.vc.templatehtml.editor.TemplateHTMLEditor");

            if (file2 != null && file2.exists()) { // 遷移ファイルが作成できていれば追加でオープンする。
                EditorUtil.openEditor(file2,
                    /* editor= */"jp.co.eldeto.app.producer.vc.maskat.editor.IMTransitionXmlEditor");
            }
            performedOK = true;
        } else {
            // Finish returns true here, even when no editor is opened.
            performedOK = true; // エディタを開かない場合も正常終了とする
        }

        // Always true at this point; only the InvocationTargetException branch above returns
        // false.
        return performedOK;
    }

    @Override
    public void init(final IWorkbench workbench, final IStructuredSelection selection) {
        // Stored for addPages. The pages already exist from the constructor, so they receive this
        // selection only through initialize.
        this.selection = selection;
    }

    /**
     * 作成ファイルの総称フルパス取得メソッド（実装）.
     * @return 作成ファイルのフルパス
     */
    public String getContentPathFullName() {
        // Null until performFinish has got past the save.
        return newTemplateHTMLFullName;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ViewContentType getViewContentType() {
        // Fixed content type for this wizard: template HTML with Maskat.
        return ViewContentType.TEMPLATE_HTML_WITH_MASKAT;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<String> getAllGeneratedFilePaths() {
        // Taken from the content page, which knows which files the save generated.
        return newContentsPage.getAllGenFilePaths();
    }

}
