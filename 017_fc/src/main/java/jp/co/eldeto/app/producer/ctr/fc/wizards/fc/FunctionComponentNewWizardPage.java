/*
 * Serves as the wizard's main page for FunctionComponent files. It fills in the type-specific
 * hooks of the abstract component page: how the new component is created, and its EMF package,
 * file extension, file type and folder id. It also keeps a list of project-change listeners.
 * setProject first lets the base class record the project and then notifies every listener in the
 * order they were added, so the other wizard pages follow the selected project.
 */
package jp.co.eldeto.app.producer.ctr.fc.wizards.fc;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.wizard.AbstractComponentNewWizardPage;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.fc.FcPackage;
import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;
import jp.co.eldeto.app.producer.ctr.fc.utility.FCUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.jface.viewers.ISelection;

/**
 * FunctionComponentウィザードページ
 *
 */
public class FunctionComponentNewWizardPage extends AbstractComponentNewWizardPage {

    /**
     * Package-visible and never cleared; add does not check for duplicates, so a listener added
     * twice is notified twice per change.
     */
    List<IProjectChangeListener> projectChangedListeners = new ArrayList<IProjectChangeListener>();
    
    /**
     * コンストラクタ
     * @param selection 選択要素
     */
    public FunctionComponentNewWizardPage(ISelection selection) {
        super(selection);
    }
    
    /**
     * 変更リスナの追加
     * @param listener
     */
    public void addProjectChangedListener(IProjectChangeListener listener) {
        // Listeners added here see only changes made after they are added, not the project that is
        // already current.
        this.projectChangedListeners.add(listener);
    }


    /**
     * 新規作成コンポーネント作成（オーバーライド）
     * @see jp.co.eldeto.app.producer.core.component.wizard.AbstractComponentNewWizardPage#createNewComponent()
     */
    protected Component createNewComponent() {
        
        // FunctionCoponentオブジェクト作成
        FunctionComponent functionComponent = FCUtil.createFunctionComponent();

        // Returned as a Component. The other pages cast it back to FunctionComponent when they
        // read it through getNewComponent.
        return functionComponent;
    }

    /* (非 Javadoc)
     * @see jp.co.eldeto.app.producer.core.component.wizard.IComponentNewWizardPage#getEPackage()
     */
    public EPackage getEPackage() {
        // Supplies the EMF package instance for the function component model.
        return FcPackage.eINSTANCE;
    }

    /* (非 Javadoc)
     * @see jp.co.eldeto.app.producer.core.component.wizard.IComponentNewWizardPage#getFileExtension()
     */
    public String getFileExtension() {
        // The same extension the provider reports and the key the wizard passes to the manager.
        return "fc";
    }
    
    /* (非 Javadoc)
     * @see jp.co.eldeto.app.producer.core.component.wizard.IComponentNewWizardPage#getFileType()
     */
    public long getFileType() {
        // A fixed file-type value required by IComponentNewWizardPage; its meaning is defined
        // outside this class.
        return 4096L;
    }


    /* (非 Javadoc)
     * @see jp.co.eldeto.app.producer.core.component.wizard.IComponentNewWizardPage#getFolderId()
     */
    public String getFolderId() {
        // A fixed folder id returned to the base page through the interface.
        return "function";
    }

    /* (非 Javadoc)
     * @see jp.co.eldeto.app.producer.core.component.wizard.AbstractComponentNewWizardPage#setProject(org.eclipse.core.resources.IProject)
     */
    public void setProject(IProject project) {
        // Calling the superclass first means the base page's project is already updated when
        // listeners run.
        super.setProject(project);
        
        // プロジェクト変更時はリスナ通知をおこなう
        for (IProjectChangeListener listener : projectChangedListeners) {
            // Notification is synchronous, so each listener refreshes its page before setProject
            // returns.
            listener.projectChanged(project);
        }
    }
}
