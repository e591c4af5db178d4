/*
 * Lets the user attach a controller component to a CtrElement, either by picking an existing "CTR"
 * resource through the inherited selection pages or by creating a new one through pages supplied
 * for the "ctr" type. The inherited isCreate() flag switches the page flow, the finish rules and
 * the source of the reference between the two modes. In create mode, finishing builds the diagram
 * file in a workspace operation and then stores the new component's reference into the element.
 */
package jp.co.eldeto.app.producer.process.ws.custom.wizards;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.wizard.ComponentNewWizardManager;
import jp.co.eldeto.app.producer.core.component.wizard.ComponentSettingWizard;
import jp.co.eldeto.app.producer.core.component.wizard.IComponentNewWizardPage;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.process.CtrElement;
import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrDiagramEditorUtil;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.PageChangedEvent;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class ReferenceComponentWizard extends ComponentSettingWizard {

	private CtrElement element;

	private IStructuredSelection selection;

	/**
	 * First page returned by the component manager; the create-mode paths read the new component
	 * and its file URI from it, so addPages must set it before finishing.
	 */
	private IComponentNewWizardPage componentNewWizardPage;

	public ReferenceComponentWizard(IStructuredSelection select,
			CtrElement element) {
		this.selection = select;
		this.element = element;
	}

	private static IEditorPart getActiveEditor() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.getActivePage().getActiveEditor();
	}

	@Override
	public String getComponentFullName() {
		String title = "";
		if (element instanceof CtrElement) {
			title = "Messages.CtrElement4CreationTool_title";
		}
		return title;
	}

	@Override
	public String getComponentShortName() {
		String title = "";
		if (element instanceof CtrElement) {
			title = "CTR";
		}
		return title;
	}

	@Override
	public void addPages() {
		super.addPages();

		List<IWizardPage> wizardPages = null;
		if (element instanceof CtrElement) {
			wizardPages = ComponentNewWizardManager.getComponentNewWizardPages(
					selection, "ctr");
		}

		// Only the first page is kept here; any further pages are added to the wizard but are not
		// read by this class.
		if (wizardPages.size() > 0) {
			this.componentNewWizardPage = (IComponentNewWizardPage) wizardPages
					.get(0);
		}
		for (IWizardPage page : wizardPages) {
			addPage(page);
		}
	}

	@Override
	protected void radioButtonSelect(SelectionEvent e) {
		super.radioButtonSelect(e);
	}

	/**
	 * Outside create mode there is no next page, so the user stays on the selection pages and can
	 * only finish.
	 */
	@Override
	public IWizardPage getNextPage(IWizardPage page) {
		if (isCreate()) {
			return super.getNextPage(page);
		} else {
			return null;
		}
	}

	/**
	 * In create mode only the page at index 1 decides; otherwise every page except index 1 must be
	 * complete, e.g. with pages 0, 1 and 2, pages 0 and 2 are checked and page 1 is ignored.
	 */
	@Override
	public boolean canFinish() {
		if (isCreate()) {
			return this.getPages()[1].isPageComplete();
		} else {
			for (int i = 0; i < getPages().length; i++) {
				if ((i != 1) && !(getPages()[i].isPageComplete())) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public boolean isOnlySelectedSingleComponent() {
		return true;
	}

	@Override
	public String getCanbeSelectedResourceType() {
		return "CTR";
	}

	/**
	 * In create mode the reference is built from the component held by the first create page;
	 * otherwise the superclass supplies the selected one.
	 */
	@Override
	public RefComponent getRefComponent() {
		if (isCreate()) {
			return componentNewWizardPage.getNewComponent().toRefComponent();
		} else {
			return super.getRefComponent();
		}
	}

	@Override
	public boolean performFinish() {

		if (isCreate()) {
			if (element instanceof CtrElement) {
				return this.createCtrComponentFile(this.componentNewWizardPage,
						null, null);
			} else {
				if (element != null) {
					setRefComponentIntoElement(element, getRefComponent());
				}
			}
		}
		return true;
	}

	@Override
	public void pageChanged(PageChangedEvent event) {

	}

	public boolean createCtrComponentFile(
			final IComponentNewWizardPage componentNewWizardPage,
			final Interface inputInterface, final Interface outputInterface) {
		// The null argument gives the operation no scheduling rule of its own.
		IRunnableWithProgress op = new WorkspaceModifyOperation(null) {
			@Override
			protected void execute(IProgressMonitor monitor)
					throws CoreException, InterruptedException {
				final BizProcessControllerComponent model = (BizProcessControllerComponent) componentNewWizardPage
						.getNewComponent();

				App_producer_ctrDiagramEditorUtil.createDiagram(
						componentNewWizardPage.getNewComponentFileURI(),
						monitor, model, inputInterface, outputInterface);

				// Runs after createDiagram, so if diagram creation throws, the element keeps its
				// old reference.
				setRefComponentIntoElement(element, model.toRefComponent());
			}
		};
		try {
			// Runs in the UI thread without forking and can be cancelled; a cancel arrives as
			// InterruptedException and yields false.
			getContainer().run(false, true, op);
		} catch (InterruptedException e) {
			return false;
		} catch (InvocationTargetException e) {
			// Only a CoreException cause opens an error dialog; any other cause returns false
			// without a message.
			if (e.getTargetException() instanceof CoreException) {
				ErrorDialog.openError(getContainer().getShell(),
						"Ctr CreationWizardCreationError", null, //$NON-NLS-1$
						((CoreException) e.getTargetException()).getStatus());
			}
			return false;
		}

		return true;
	}
}
