/*
 * Supplies the first page of the layout wizard: a file-name field and a layout-name field
 * prefilled with "newLayout", on top of the template page it extends. Every edit to either field
 * reruns dialogChanged. It checks, in order, the target container, the file name, the .xml
 * extension and the layout name, and reports only the first problem through updateStatus; null is
 * passed when all checks pass. The wizard reads the entered values and the target IFile through
 * the getters, which read the widgets directly, so createPartControl must have run first.
 */
package jp.co.eldeto.app.producer.vc.maskat.wizards;

import jp.co.eldeto.app.producer.vc.I18N.Messages;
import jp.co.eldeto.app.producer.vc.templatehtml.wizards.NewTemplateHTMLWizardPage;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Layoutファイル作成用のウィザードページクラス.
 */
public class NewLayoutFileWizardPage extends NewTemplateHTMLWizardPage {
    private Text fileText;

    private Text layoutNameText;

    /**
     * Member name that dialogChanged looks up in the working folder; no code in this class assigns
     * it.
     */
    private String templateHTMLName = "";

    private String transitionXmlName = "";

    public NewLayoutFileWizardPage(final ISelection pSelection) throws Exception {
        super("wizardPage", pSelection);
        setTitle(Messages.getString("wizard.layout.title"));
        setDescription(Messages.getString("wizard.layout.description"));
        // Keeps the selection in the inherited field as well as passing it to the base
        // constructor.
        this.selection = pSelection;
    }

    @Override
    public void createPartControl(final Composite thisComposite) {

        Label label;
        GridData gd;

        // Layoutファイル名設定画面.
        label = new Label(thisComposite, SWT.NULL);
        label.setText(Messages.getString("wizard.layout.label.finename"));
        fileText = new Text(thisComposite, SWT.BORDER | SWT.SINGLE);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        // Each text field spans three cells beside its one-cell label.
        gd.horizontalSpan = 3;
        fileText.setLayoutData(gd);
        fileText.addModifyListener(new ModifyListener() {

            @Override
            public void modifyText(final ModifyEvent e) {
                dialogChanged();
            }
        });

        // Layout設定.
        label = new Label(thisComposite, SWT.NULL);
        label.setText(Messages.getString("wizard.layout.label.layout"));
        layoutNameText = new Text(thisComposite, SWT.BORDER | SWT.SINGLE);
        // Prefilled so the layout-name check passes until the user clears the field.
        layoutNameText.setText("newLayout");
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 3;
        layoutNameText.setLayoutData(gd);
        layoutNameText.addModifyListener(new ModifyListener() {

            @Override
            public void modifyText(final ModifyEvent e) {
                dialogChanged();
            }
        });

    }

    /**
     * ファイル名と拡張子のチェック. ファイル名とLayout名に変更があると呼び出されます。
     * コンテナ保存先の存在、ファイル名、拡張子、Layout名の正当性チェックを行います。
     */
    private void dialogChanged() {

        // Validation starts from the working folder, the same folder getNewSavingFile and
        // getContainerName use.
        IFolder workingFolder = getWorkingFolder();

        // TemplateHTMLの存在確認.
        IResource container = workingFolder.findMember(templateHTMLName);
        String fileName = getFileName();

        // Fails with the must-exist error when the member is missing or, by the bit mask of
        // resource types, is neither a folder nor a project.
        if (container == null || (container.getType() & (IResource.FOLDER | IResource.PROJECT)) == 0) {
            String[] msgArgs = { getContainerName() };
            updateStatus(Messages.format("wizard.layout.msg.error.container.mustexist", msgArgs));
            return;
        }
        // An existing but inaccessible container, such as a closed project, gets the writable
        // error instead.
        if (!container.isAccessible()) {
            String[] msgArgs = { getContainerName() };
            updateStatus(Messages.format("wizard.layout.msg.error.container.mustwritable", msgArgs));
            return;
        }
        if (fileName.length() == 0) {
            updateStatus(Messages.getString("wizard.layout.msg.error.filename.invalidname"));
            return;
        }
        // Rejects a separator after the first character, with backslashes treated as slashes. For
        // example, "sub\a.xml" fails, while "/a.xml" passes here because indexOf starts searching
        // at index 1.
        if (fileName.replace('\\', '/').indexOf('/', 1) > 0) {
            updateStatus(Messages.getString("wizard.layout.msg.error.filename.invalidchar"));
            return;
        }
        IWorkspace workspace = ResourcesPlugin.getWorkspace();
        // The workspace's naming rules then check the whole string as a single file name.
        IStatus nameStatus = workspace.validateName(fileName, IResource.FILE);
        if (!nameStatus.isOK()) {
            updateStatus(nameStatus.getMessage());
            return;
        }

        // Only the text after the last dot counts: "a.b.XML" passes because case is ignored, while
        // "a.txt" and "layout", which has no dot, both fail.
        int dotLoc = fileName.lastIndexOf('.');
        if (dotLoc != -1) {
            String ext = fileName.substring(dotLoc + 1);
            if (!ext.equalsIgnoreCase("xml")) {
                updateStatus(Messages.getString("wizard.layout.msg.error.filename.invalidextension"));
                return;
            }
        } else {
            updateStatus(Messages.getString("wizard.layout.msg.error.filename.invalidextension"));
            return;
        }

        // Layout名の存在確認.
        String layoutName = getLayoutName();
        // Only emptiness is tested, so a name of spaces passes.
        if (layoutName.length() == 0) {
            updateStatus(Messages.getString("wizard.layout.msg.error.invalidlayoutname"));
            return;
        }

        // Reached only after every check passed; null reports that there is no error.
        updateStatus(null);

    }

    /**
     * The folder the layout file is saved in (the page's save folder field), as a workspace path.
     */
    public String getContainerName() {
        // Full workspace path of the working folder, used as the argument of the container error
        // messages.
        return getWorkingFolder().getFullPath().toString();
    }

    public String getFileName() {
        // Reads the widget, so it needs createPartControl to have run.
        return fileText.getText();
    }

    public IFile getNewSavingFile() {
        // Resolves the file name relative to the working folder and returns a handle; nothing is
        // created on disk here.
        return this.getWorkingFolder().getFile(getFileName());
    }

    public String getLayoutName() {
        return layoutNameText.getText();
    }

    /**
     * 入力画面で拡張子「xml」が指定されたか否か確認.
     */
    public boolean validatePartControl() {
        // Repeats only the extension check of dialogChanged and sets the same error on failure.
        // For example, "a.xml" returns true, while "a" returns false.
        boolean isValidatedExeCfg = false;

        String fileName = getFileName();
        int dotLoc = fileName.lastIndexOf('.');
        if (dotLoc != -1) {
            String ext = fileName.substring(dotLoc + 1);
            if (ext.equalsIgnoreCase("xml")) {
                isValidatedExeCfg = true;
            } else {
                updateStatus(Messages.getString("wizard.layout.msg.error.filename.invalidextension"));
            }
        } else {
            updateStatus(Messages.getString("wizard.layout.msg.error.filename.invalidextension"));
        }

        return isValidatedExeCfg;
    }

}
