/*
 * Drives the menu-file export through three pages that collect options, selected menus and a
 * review list, all sharing one MenuGenerateModel that the wizard holds and exposes through
 * getInput. Finish is allowed only on the review page, once every menu passes name validation.
 * performFinish then runs CreateMenuFileByContext on that model in a forked operation and shows
 * any failure in an error dialog while keeping the wizard open.
 */
package jp.co.eldeto.app.producer.core.codegen.menu.export.wizards;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.I18N.Messages;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * メニューXMLファイルを生成ウィザード
 */
public class MenuGenerateWizard
        extends Wizard
        implements INewWizard {

    private MenuGenerateWizardPage page;

    private STMenuSelectWizardPage menuSelectPage;

    private ShowSTSelectedMenuPage selectedMenuDisplayPage;

    private IStructuredSelection selection;

    /**
     * Created in the constructor; setInput replaces it, and the model held at finish is the one
     * written.
     */
    private MenuGenerateModel model;

    /**
     * Constructor for the New wizard list; the selection comes with init.
     */
    public MenuGenerateWizard() {
        // The selection starts as null and is replaced by init, which must run before addPages for
        // the pages to receive it.
        this(null);
    }

    /**
     * Constructor for MenuGenerateWizard.
     */
    public MenuGenerateWizard(IStructuredSelection selection) {
        super();
        setWindowTitle("メニューインポートファイル生成");
        setNeedsProgressMonitor(true);
        setHelpAvailable(false);
        this.selection = selection;
        model = new MenuGenerateModel();
    }

    /**
     * Adding the page to the wizard.
     */
    @Override
    public void addPages() {
        super.addPages();
        // Pages are built from the selection held at this moment and are shown in the order added;
        // canFinish depends on the third one being current.
        page = new MenuGenerateWizardPage("生成オプション設定", selection);
        menuSelectPage = new STMenuSelectWizardPage("メニューの選択", selection);
        selectedMenuDisplayPage = new ShowSTSelectedMenuPage("選択したメニュー一覧", selection);
        addPage(page);
        addPage(menuSelectPage);
        addPage(selectedMenuDisplayPage);
    }

    /**
     * This method is called when 'Finish' button is pressed in the wizard. We
     * will create an operation and run it using wizard as execution context.
     */
    @Override
    @SuppressWarnings("all")
    public boolean performFinish() {

        IRunnableWithProgress op = new IRunnableWithProgress() {
            @Override
            public void run(IProgressMonitor monitor)
                    throws InvocationTargetException {
                try {
                    doFinish(monitor);
                }catch (CoreException e) {
                    throw new InvocationTargetException(e);
                }finally {
                    monitor.done();
                }
            }
        };

        try{
            // Runs forked and not cancelable, so the UI stays responsive while the file is written
            // and the user cannot stop it midway.
            getContainer().run(true, false, op);
        }catch (InterruptedException e) {
            return false;
        }catch (InvocationTargetException e) {
            Throwable realException = e.getTargetException();
            MessageDialog.openError(getShell(), "エラー", realException.getMessage());
            return false;
        }
        return true;
    }

    /**
     * メニューインポートXMLファイルの生成
     * @param monitor Progress monitor
     * @throws CoreException
     */
    private void doFinish(IProgressMonitor monitor)
            throws CoreException {
        // A new writer is made for each finish, bound to the current model and this run's monitor.
        CreateMenuFileByContext write = new CreateMenuFileByContext(model, monitor);
        write.genXMLFile();
    }

    /**
     * Enables the progress monitor and keeps the given selection for the pages.
     *
     * @see IWorkbenchWizard#init(IWorkbench, IStructuredSelection)
     */
    @Override
    public void init(IWorkbench workbench, IStructuredSelection selection) {
        setNeedsProgressMonitor(true);
        this.selection = selection;
    }

    public MenuGenerateModel getInput() {
        return model;
    }

    public void setInput(MenuGenerateModel model) {
        this.model = model;
    }

    @Override
    public boolean canFinish() {
        // Finish is offered only on the review page; on the other pages it stays disabled even
        // when the model is complete.
        if(getContainer().getCurrentPage() instanceof ShowSTSelectedMenuPage){
            ShowSTSelectedMenuPage page = (ShowSTSelectedMenuPage)getContainer().getCurrentPage();
            MenuGenerateModel model =  this.getInput();
            List<MenuGenerateModel> inputs = new ArrayList<MenuGenerateModel>();
            inputs.add(model);

            String errorMessage = validationMenuName(inputs);
            if(errorMessage == null){
                return true;
            }else{
                // Validation runs on every canFinish check and leaves its message on the review
                // page as a side effect.
                page.setErrorMessage(errorMessage);
            }
            return false;
        }
        return false;
    }

    // メニュー名のチェック
    private String validationMenuName(List<MenuGenerateModel> inputs){
        List<String> stList = new ArrayList<String>();
        for(MenuGenerateModel menuGroup : inputs){
            for(MenuDocModel docModel : menuGroup.getMenuDoc()){
                // A menu's screen-transition ID is listed when its UI ID is blank, or when its
                // name is blank and the ID is not yet listed; only the name case checks for
                // duplicates. For example, two nameless menus from st "a" list "a" once.
                if((docModel.getMenuUIId() == null || docModel.getMenuUIId().trim().equals("")) ||
                        ((docModel.getMenuName() == null || docModel.getMenuName().trim().equals("")) && stList.indexOf(docModel.getStId()) == -1)){
                    stList.add(docModel.getStId());
                }
            }
        }
        if(stList.size() > 0){
            // The listed IDs are formatted with List.toString, for example "[a, b]", and bound
            // into the message; null means every menu passed.
            return NLS.bind(Messages.ShowSTSelectedMenuPage_NAME_EMPTY_ERROR, stList.toString());
        }
        return null;
    }
}
