/*
 * Builds the wizard page that shows the exceptions the new component throws. The table lives in a
 * ThrowsFormPart. Every update, whether from building the control, a project change or an
 * exception-list change, goes through fireTableContentsUpdate with a project and an id list.
 * Project changes re-read the ids from the shared component. Exception changes supply the list
 * themselves and use the main page's current project. Because throwsPanel is assigned only in
 * createControl, both listener callbacks need that method to have run first.
 */
package jp.co.eldeto.app.producer.ctr.fc.wizards.fc;

import java.util.List;

import jp.co.eldeto.app.producer.core.component.wizard.IComponentNewWizardPage;
import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;
import jp.co.eldeto.app.producer.ctr.fc.editors.figures.formpart.ThrowsFormPart;
import jp.co.eldeto.app.producer.ctr.fc.editors.listener.IFCExceptionChangeListener;
import jp.co.eldeto.app.producer.ctr.fc.wizards.WizardFormToolKit;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * 例外ページクラス
 * 
 *
 */
public class FCThrowsWizardPage extends WizardPage implements IProjectChangeListener, IFCExceptionChangeListener {

    /**
     * Shared with the interfaces page; it supplies both the component whose thrown ids are shown
     * and the currently selected project.
     */
    private final IComponentNewWizardPage componentNewWizardPage;
    
    /**
     * Null until createControl runs; fireTableContentsUpdate dereferences it without a check.
     */
    private ThrowsFormPart throwsPanel;

	
    /**
     * コンストラクタ
     * @param componentNewWizardPage 
     */
    public FCThrowsWizardPage(IComponentNewWizardPage componentNewWizardPage) {
        // Unlike the interfaces page, the internal page name here differs from the displayed
        // title.
        super("Throws Wizard Page");
        
        this.setTitle("FunctionComponent作成");
        this.setDescription("スロー例外の設定を行います。");
        this.componentNewWizardPage = componentNewWizardPage;
    }
    
    /* (非 Javadoc)
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl(Composite parent) {
        FormToolkit toolKit = new WizardFormToolKit(parent.getDisplay());
        
        Composite topComposite = toolKit.createComposite(parent, SWT.NONE);
        topComposite.setLayout(new GridLayout(1, false));
        // Horizontal fill only, so this page's content takes its natural height instead of
        // stretching vertically as the interfaces page does.
        topComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        FunctionComponent functionComponent = (FunctionComponent) componentNewWizardPage.getNewComponent();
        
        // スロー例外
        throwsPanel = new ThrowsFormPart(topComposite, toolKit);
        // Fills the table immediately from the model and the project selected at build time, so
        // the page is populated before any change event arrives.
        fireTableContentsUpdate(componentNewWizardPage.getSelectedProject(), functionComponent.getThrownExceptionIds());
        
        // コントロール指定
        this.setControl(topComposite);
    }

    /* (非 Javadoc)
     * @see jp.co.eldeto.app.producer.ctr.fc.wizards.fc.IProjectChangeListener#projectChanged(org.eclipse.core.resources.IProject)
     */
    public void projectChanged(IProject project) {
        // Re-reads the id list from the model on each project change, so the table reflects the
        // component's current thrown exceptions under the new project.
        FunctionComponent functionComponent = (FunctionComponent) componentNewWizardPage.getNewComponent();
        fireTableContentsUpdate(project, functionComponent.getThrownExceptionIds());
    }
    
    
    /* (非 Javadoc)
     * @see jp.co.eldeto.app.producer.ctr.fc.editors.listener.IFCExceptionChangeListener#fcExceptionChanged(java.util.List)
     */
    public void fcExceptionChanged(List<String> fcExceptionIds) {
        // Uses the list handed over by the event rather than re-reading the model, paired with the
        // main page's current project.
        fireTableContentsUpdate(componentNewWizardPage.getSelectedProject(), fcExceptionIds);
    }
    
    /**
     * テーブル内容更新
     * @param project プロジェクト
     * @param fcExceptionIds 例外リスト
     */
    private void fireTableContentsUpdate(IProject project, List<String> fcExceptionIds){
        
        // All three update paths end here, so the table is refreshed the same way regardless of
        // which event triggered it.
        throwsPanel.setTableContents(project, fcExceptionIds);
    }
}
