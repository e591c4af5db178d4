/*
 * Context-menu action that lets the user choose a referenced component for a selected controller
 * diagram node through a wizard and writes the choice into the model. selectionChanged stores the
 * selection and setActivePart stores the shell, and run depends on both having been called first.
 * run resolves the model element and its editing domain from the first selected edit part, then
 * opens ReferenceComponentWizard. Only when the dialog closes with OK does setElementComponent
 * apply the component, the return variable name and the element name as one recorded command.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.reference;

import jp.co.eldeto.app.producer.core.component.wizard.ComponentSettingWizard;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement;
import jp.co.eldeto.app.producer.core.model.ctr.DaoComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.FunctionComponentElement;
import jp.co.eldeto.app.producer.ctr.diagram.custom.wizards.ReferenceComponentWizard;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class ReferenceComponentAction implements IObjectActionDelegate {
	
	// シェル
	private Shell shell;
	// 選択オブジェクト
	private IStructuredSelection select;
	// 要素
	private BizProcessControllerElement element;
	// 編集ドメイン
	private TransactionalEditingDomain editingDomain;
	
	/*
	 * (非 Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#setActivePart(org.eclipse.jface.action.IAction, org.eclipse.ui.IWorkbenchPart)
	 */
	@Override
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		// The shell is kept only to parent the wizard dialog opened in run.
		this.shell=targetPart.getSite().getShell();
	}

	/*
	 * (非 Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	@Override
	public void run(IAction action) {
		// 組品情報の取得
		getElement();
		// 組品情報のアサイン
		ComponentSettingWizard wizard = new ReferenceComponentWizard(this.select,this.element);
		WizardDialog wizardDialog = new WizardDialog(this.shell, wizard);
		// The wizard itself is registered as the page-change listener, so it is notified whenever
		// the dialog switches pages.
		wizardDialog.addPageChangedListener(wizard);
		// Cancelling the dialog leaves the model untouched.
		if(wizardDialog.open() == WizardDialog.OK) {
			setElementComponent(wizard.getRefComponent());
		}
	}

	/**
	 * 要素の取得
	 */
	private void getElement() {
		// These asserts only run when assertions are enabled; otherwise a selection of another
		// kind fails at the cast below.
		assert this.select.getFirstElement() instanceof ShapeNodeEditPart;
		Object object = ((ShapeNodeEditPart)this.select.getFirstElement()).getModel();
		assert object instanceof Node;
		EObject eObject = ((Node)object).getElement();
		assert eObject instanceof BizProcessControllerElement;
		this.element = (BizProcessControllerElement)eObject;
		// The domain is taken from the element itself, so the later command runs on the same
		// resource set as the diagram model.
		this.editingDomain = TransactionUtil.getEditingDomain(eObject);
	}

	/**
	 * コンポーネント情報の設定
	 * @param refComponent コンポーネント情報
	 */
	private void setElementComponent(final RefComponent refComponent) {
		// Executing through the command stack keeps all changes below in one write transaction and
		// one undo step.
		this.editingDomain.getCommandStack().execute(new RecordingCommand(this.editingDomain) {
			@Override
			protected void doExecute() {
				// The component must be set first because the id below is read back through
				// element.getComponent().
				element.setComponent(refComponent);
				
				// コンポーネントIDから末尾の変数名を取得
				String varName = "";
				// "function" is the fallback name for FunctionComponentElement and for any element
				// kind not matched below.
				String elementName = "function";
				
				String id = element.getComponent().getId();
				// For example, id "app.dao.OrderDao" gives "OrderDao"; an id with no dot gives the
				// whole id, since lastIndexOf returns -1.
				varName = id.substring(id.lastIndexOf(".") + 1);
				
				// 要素からキャストを行い、returnVarName を設定する
				if (element instanceof BizProcessControllerComponentElement)
				{
					((BizProcessControllerComponentElement)element).setReturnVarName(varName);
					elementName = "biz";
				}
				else if (element instanceof FunctionComponentElement)
				{
					((FunctionComponentElement)element).setReturnVarName(varName);
				}
				else if (element instanceof DaoComponentElement)
				{
					elementName = "dao";
					((DaoComponentElement)element).setReturnVarName(varName);
				}
				
				// コンポーネント名があればコンポーネント名、なければ要素種別名を設定する。
				if (refComponent.getComponent().getName() != null && !refComponent.getComponent().getName().equals("")) {
					// A non-empty component name wins, so a DAO component named "" is named "dao"
					// instead.
					element.setName(refComponent.getComponent().getName());
				}
				else {
					element.setName(elementName);
				}
			}
		});
	}

	/* (非 Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		// A selection that is not structured leaves the earlier selection and enabled state as
		// they were.
		if (selection instanceof IStructuredSelection) {
			this.select=(IStructuredSelection)selection;
	    	action.setEnabled(true);
		}
	}
	
}
