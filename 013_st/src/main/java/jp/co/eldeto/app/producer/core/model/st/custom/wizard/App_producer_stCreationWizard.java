package jp.co.eldeto.app.producer.core.model.st.custom.wizard;

import java.util.List;

import jp.co.eldeto.app.producer.core.component.wizard.ComponentNewWizardManager;
import jp.co.eldeto.app.producer.core.component.wizard.IComponentNewWizardPage;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.i10n.Messages;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.util.CommandUtil;
import jp.co.eldeto.app.producer.core.model.st.diagram.part.App_producer_stDiagramEditorPlugin;
import jp.co.eldeto.app.producer.core.model.st.diagram.part.App_producer_stDiagramEditorUtil;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PartInitException;

/**
 * This is a simple wizard for creating a new model file.
 * 
 */
public class App_producer_stCreationWizard extends Wizard implements INewWizard {

	/**
	 * The workbench.
	 */
	private IWorkbench workbench;

	/**
	 * The selection.
	 */
	protected IStructuredSelection selection;

	/**
	 * The component page.
	 */
	protected IComponentNewWizardPage componentNewWizardPage;

	/**
	 * The diagram which created at the time of finish.
	 */
	protected Resource diagram;

	/**
	 * Whether to open the diagram editor.
	 */
	private boolean openNewlyCreatedDiagramEditor = true;
	
	/**
	 * Returns the workbench.
	 * 
	 * @return the workbench
	 */
	public IWorkbench getWorkbench() {
		return workbench;
	}

	/**
	 * Returns the selection.
	 * 
	 * @return the selection
	 */
	public IStructuredSelection getSelection() {
		return selection;
	}

	/**
	 * Returns the diagram which created at the time of finish.
	 * 
	 * @return the diagram
	 */
	public final Resource getDiagram() {
		return diagram;
	}

	/**
	 * Returns whether opening the diagram editor.
	 * 
	 * @return {@code true} if opening the diagram editor
	 */
	public final boolean isOpenNewlyCreatedDiagramEditor() {
		return openNewlyCreatedDiagramEditor;
	}

	/**
	 * Sets whether to open the diagram editor.
	 * 
	 * @param openNewlyCreatedDiagramEditor
	 *            {@code true} to open the diagram editor
	 */
	public void setOpenNewlyCreatedDiagramEditor(
			boolean openNewlyCreatedDiagramEditor) {
		this.openNewlyCreatedDiagramEditor = openNewlyCreatedDiagramEditor;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench,org.eclipse
	 * .jface
	 * .viewers.IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// These are stored before addPages runs, since addPages reads the selection to build the
		// component page.
		this.workbench = workbench;
		this.selection = selection;
		setWindowTitle(Messages.App_producer_stCreationWizardTitle);
		setDefaultPageImageDescriptor(App_producer_stDiagramEditorPlugin.getBundledImageDescriptor("icons/wizban/NewStWizard.gif"));
		// The progress monitor lets the container passed to CommandUtil.createSTComponent report
		// progress during file creation.
		setNeedsProgressMonitor(true);
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages() {

		// コンポーネント拡張ファクトリからST用の拡張機能のページ情報を取得
		List<IWizardPage> wizardPages = ComponentNewWizardManager.getComponentNewWizardPages(getSelection(),"st");
		// 新規コンポーネント情報の取得および設定
		this.componentNewWizardPage = (IComponentNewWizardPage) wizardPages.get(0);
		
		// Only the first page from the extension list is added; addPages assumes the list holds at
		// least one page and that it is an IComponentNewWizardPage, otherwise get or the cast
		// throws.
		addPage(componentNewWizardPage);
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#performFinish()
	 */
	public boolean performFinish() {
		// Creation runs first, and the editor is opened only on success, because openDiagramEditor
		// needs the diagram field set by createSTComponent.
		boolean createSTComponent = createSTComponent(componentNewWizardPage);
		if(createSTComponent){
		    // ファイル作成処理が終了した場合、コンポーネントオプションにしたがってデザイナ起動を行う
			if (componentNewWizardPage.isEditorOpenOnCreate() && openNewlyCreatedDiagramEditor) openDiagramEditor();			
		}
		// Returning false keeps the wizard open, so the user can change the page and retry.
		return createSTComponent;
	}

	/**
	 * Open the diagram editor.
	 */
	private void openDiagramEditor() {
		// The flag is checked again here although performFinish already tests it, so this method
		// stays guarded on its own; a null diagram means creation failed and nothing is opened.
		if (isOpenNewlyCreatedDiagramEditor() && diagram != null) {
			try {
				App_producer_stDiagramEditorUtil.openDiagram(diagram);
			} catch (PartInitException e) {
				// A failure to open the editor is only reported in a dialog; the wizard still
				// finishes and the created file stays.
				ErrorDialog.openError(
					getContainer().getShell(),
					jp.co.eldeto.app.producer.core.model.st.diagram.part.Messages.App_producer_stCreationWizardOpenEditorError,
					null,
					e.getStatus());
			}
		}
	}

	/**
	 * Create a new st component.
	 * @param componentNewWizardPage the page holding the new component
	 * 
	 * @return boolean created or not
	 */
	public boolean createSTComponent(IComponentNewWizardPage componentNewWizardPage) {
		// Assigns the created resource to diagram as a side effect, so a failed call also clears
		// any earlier diagram to null; returns true only when a resource was created.
		return (diagram = CommandUtil.createSTComponent(componentNewWizardPage.getNewComponentFileURI(),
                                                     (ScreenTransitionComponent) componentNewWizardPage.getNewComponent(),
                                                     getContainer())) != null;
	}

}
