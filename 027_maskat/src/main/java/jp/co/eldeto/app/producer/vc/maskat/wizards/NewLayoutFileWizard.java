/*
 * Builds a two-page wizard that creates a layout XML file. The first page takes a file name and a
 * layout name, and the second offers only layout templates. init stores the workbench selection,
 * and addPages passes it to both pages, so init must run before addPages. On Finish, the contents
 * come from the chosen template, which is given the layout name when one was typed. If that yields
 * nothing, the generic layout template is filled with the file and layout names instead. A forked,
 * non-cancelable operation then saves the file, and the preview editor opens only if the file
 * exists afterwards.
 */
package jp.co.eldeto.app.producer.vc.maskat.wizards;

import java.lang.reflect.InvocationTargetException;

import jp.co.eldeto.app.producer.core.util.EditorUtil;
import jp.co.eldeto.app.producer.vc.I18N.Messages;
import jp.co.eldeto.app.producer.vc.maskat.Activator;
import jp.co.eldeto.app.producer.vc.templatehtml.wizards.TemplateContentProvider;
import jp.co.eldeto.app.producer.vc.templatehtml.wizards.TemplatesSelectWizardPage;
import jp.co.eldeto.app.producer.vc.templatehtml.wizards.templates.TemplateUtil4VC;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Layoutファイル作成用ウィザードクラス.
 */
public class NewLayoutFileWizard extends Wizard implements INewWizard {

    public static final String WIZARD_ID = "jp.co.eldeto.app.producer.vc.maskat.newLayoutFileWizard";

    /**
     * メイン設定画面.
     */
    private NewLayoutFileWizardPage newLayoutFilePage;

    /**
     * テンプレート選択画面.
     */
    private TemplatesSelectWizardPage maskatLayoutSelectPage;

    /**
     * Workbench selection from init. It stays null until init is called, and addPages hands it to
     * both pages and to the template page's initialize.
     */
    private ISelection selection;

    /**
     * This NewLayoutFileWizard constructor method sets the dialog's title and
     * enables the progress monitor.
     */
    public NewLayoutFileWizard() {
        super();
        setWindowTitle(Messages.getString("wizard.layout.windowtitle"));
        // Lets getContainer().run in performFinish show a progress bar while the file is saved.
        setNeedsProgressMonitor(true);
    }

    @Override
    public void addPages() {

        try {
            ImageDescriptor wizImg = null;

            // ファイル内容設定項目.
            newLayoutFilePage = new NewLayoutFileWizardPage(selection);
            // Both pages show the same wizard icon, looked up through the plug-in activator.
            wizImg = Activator.getImageDescriptor("icons/newfile_wiz.png");
            newLayoutFilePage.setImageDescriptor(wizImg);
            addPage(newLayoutFilePage);

            // テンプレートタイプ選択.
            maskatLayoutSelectPage = new TemplatesSelectWizardPage(
                "MaskatLayoutTemplatesSelectWizardPage",
                /* 対象コンテナのselection */selection,
                /* コンテンツタイプ */TemplateContentProvider.TEMP_MASKAT_LAYOUT,
                /* プロジェクト */null);
            maskatLayoutSelectPage.setTitle(Messages.getString("wizard.app.layout.template.title"));
            maskatLayoutSelectPage.setDescription(Messages.getString("wizard.app.layout.template.desc"));
            wizImg = Activator.getImageDescriptor("icons/newfile_wiz.png");
            maskatLayoutSelectPage.setImageDescriptor(wizImg);
            // Called after the title and icon are set and before the page is added, with the same
            // selection that was given to the constructor.
            maskatLayoutSelectPage.initialize(selection);
            addPage(maskatLayoutSelectPage);

        } catch (Exception ex) {

            // Failures while building the pages are only printed, so the wizard keeps whatever
            // pages were added before the exception.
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

        // Stays false unless the new file exists after the save, so Finish leaves the wizard open
        // when nothing was created.
        boolean performedOK = false;

        // 内容生成パターンを解析.
        String maskatLayoutName = newLayoutFilePage.getLayoutName();
        String maskatLayoutContents = null;
        // A non-empty layout name such as "newLayout" selects the template variant that takes the
        // name; an empty field uses the plain template string.
        if (maskatLayoutName != null && maskatLayoutName.length() > 0) {
            maskatLayoutContents = maskatLayoutSelectPage.getTemplateString(
                maskatLayoutName);
        } else {
            maskatLayoutContents = maskatLayoutSelectPage.getTemplateString();
        }

        // ファイル名取得.
        String maskatLayoutFileName = newLayoutFilePage.getFileName();

        // 設定内容（ファイル名）以外のNull判定.
        if (maskatLayoutContents == null || maskatLayoutContents.length() < 1) {
            // 空指定時は自動生成.
            maskatLayoutContents = newLayoutFilePage.getTemplate("layout.template");
            // Fallback when the chosen template gives null or empty text: the page's
            // "layout.template" text is filled with the file name and layout name, e.g. "a.xml"
            // and "newLayout".
            maskatLayoutContents = TemplateUtil4VC.getTemplateString(maskatLayoutContents,
                maskatLayoutFileName, maskatLayoutName);
        }

        // finalにして内部クラスからアクセス可能にする
        final String contents = maskatLayoutContents;

        // 保存先ファイル.
        final IFile newLayoutFile = newLayoutFilePage.getNewSavingFile();

        // The save runs inside this runnable and reads only the final locals above. monitor.done()
        // runs even when saveNewContent throws.
        IRunnableWithProgress op = new IRunnableWithProgress() {

            @Override
            public void run(IProgressMonitor monitor)
                    throws InvocationTargetException, InterruptedException {

                try {
                    newLayoutFilePage.saveNewContent(newLayoutFile, contents, monitor);
                } finally {
                    monitor.done();
                }
            }
        };

        // Eclipseにおける実行中タスクの表示機能を実現するためのメソッド.
        try {
            // fork=true runs op off the UI thread, and cancelable=false disables Cancel.
            // Exceptions thrown by the save arrive wrapped in InvocationTargetException.
            getContainer().run /* fork */ /* cancelable */ (true, false, op);
        } catch (InvocationTargetException e) {
            // Save failures are only printed; the existence check below alone decides the result.
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // ファイル生成に成功していたら自動的にエディタを開く（ファイル作成過程で問題があったら nullのケースもある）.
        if (newLayoutFile != null && newLayoutFile.exists()) {
            // エディタを開く.
            EditorUtil.openEditor(newLayoutFile, "jp.co.eldeto.app.producer.vc.maskat.editor.preview.IMLayoutPreviewBrowser");
            // Reached only when the file exists and the layout preview editor was asked to open
            // it.
            performedOK = true;
        }

        return performedOK;
    }

    /**
     * The workbench calls this before addPages; the selection tells both pages which container was
     * chosen.
     */
    @Override
    public void init(final IWorkbench workbench, final IStructuredSelection selection) {
        this.selection = selection;
    }

}
