/*
 * Context-menu action for a diagram connection that opens an EVM mapping wizard for the selected
 * edge. selectionChanged captures the first selected DirectedEdgeEditPart and its DirectedEdge
 * model. run first validates that edge with checkData and, when validation fails, shows an error
 * dialog with the returned message instead of the wizard. Validation requires both ends, and an
 * end that is a CtrElement must have a component that exists.
 */
package jp.co.eldeto.app.producer.process.event.diagram.custom.action;

import jp.co.eldeto.app.producer.core.model.process.AbstractElement;
import jp.co.eldeto.app.producer.core.model.process.CtrElement;
import jp.co.eldeto.app.producer.core.model.process.DirectedEdge;
import jp.co.eldeto.app.producer.process.event.diagram.custom.wizards.EVMSelectWizard;
import jp.co.eldeto.app.producer.process.event.diagram.edit.parts.DirectedEdgeEditPart;
import jp.co.eldeto.app.producer.process.event.diagram.part.Messages;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class SelectEVMAction implements IObjectActionDelegate {

	private DirectedEdgeEditPart selected;

	private DirectedEdge edge;

	private Shell shell;

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		shell = targetPart.getSite().getShell();
	}

	public void run(IAction action) {

		// checkData returns null when the edge is usable, otherwise a localized reason.
		String message = this.checkData(this.edge);

		if(message != null){
			//エラー文言の表示
			MessageDialog.openError(shell,
							Messages.EVMFILE_CANNOT_OPEN_REASON,
							message);
			return;
		}

		// The wizard receives the edit part, not the DirectedEdge that was validated above.
		EVMSelectWizard wizard = new EVMSelectWizard(selected,"EVM Mapping","evm");
		WizardDialog wizardDialog = new WizardDialog(shell,wizard);
		wizardDialog.addPageChangedListener(wizard);
		wizardDialog.open();
	}

	public void selectionChanged(IAction action, ISelection selection) {
		if(selection instanceof StructuredSelection){
			Object object = ((StructuredSelection) selection).getFirstElement();
			if(object instanceof DirectedEdgeEditPart){
				selected = (DirectedEdgeEditPart) object;
				// The model element is obtained through the edit part's adapter for EObject and
				// cast to DirectedEdge.
				edge = (DirectedEdge) selected.getAdapter(EObject.class);

				// checkIfCanCreateFile returns true for any edge, so the action is enabled
				// whenever the first selected element is a DirectedEdgeEditPart.
				boolean isCanCreate = checkIfCanCreateFile(edge);
				if(isCanCreate){
					action.setEnabled(true);
					return;
				}
			}
		}

		// Any other selection clears the edit part and disables the action.
		selected = null;
		action.setEnabled(false);
	}

	/**
	 * チェックを行う。
	 * @param edge チェック前のデータ
	 * @return エラー文言。エラーがない場合はreturnでnullがreturnされる。
	 */
	private String checkData(DirectedEdge edge){

		// Checks stop at the first failure, in this order: missing edge, missing source, missing
		// target, then the target component, then the source component.
		if(edge == null){
			return Messages.EVMFILE_CANNOT_OPEN_CANNOT_FIND_CONNECTION;
		}

		if(edge.getEdgeSource()== null){
			return Messages.EVMFILE_CANNOT_OPEN_CANNOT_FIND_SOURCE_CONNECTION;
		}

		if(edge.getEdgeTarget()== null){
			return Messages.EVMFILE_CANNOT_OPEN_CANNOT_FIND_TARGET_CONNECTION;
		}

		AbstractElement source = edge.getEdgeSource();
		AbstractElement target = edge.getEdgeTarget();

		String sourceElementName = source.getName();
		String targetElementName = target.getName();

		// A null, empty or literal "null" name is replaced by a placeholder so the error message
		// still names the end; for example, a source named "null" is shown as the placeholder.
		if(sourceElementName == null || sourceElementName.equals("") || sourceElementName.equals("null")){
			sourceElementName = "<未設定>";
		}

		if(targetElementName == null || targetElementName.equals("") || targetElementName.equals("null")){
			targetElementName = "<未設定>";
		}

		// Only CtrElement ends need a component, and other element kinds skip this check. A
		// component that is set but whose exist() returns false yields a message that takes its id
		// as the second argument.
		if(target instanceof CtrElement){
			if(target.getComponent() == null){
				return NLS.bind(Messages.EVMFILE_CANNOT_OPEN_NOT_SET_TARGET_COMPONENT,targetElementName);
			}else{
				if(!target.getComponent().exist()){
					String id = target.getComponent().getId();
					return NLS.bind(Messages.EVMFILE_CANNOT_OPEN_CANNOT_FIND_TARGET_COMPONENT,targetElementName,id);
				}
			}
		}

		if(source instanceof CtrElement){
			if(source.getComponent() == null){
				return NLS.bind(Messages.EVMFILE_CANNOT_OPEN_NOT_SET_SOURCE_COMPONENT,sourceElementName);
			}else{
				if(!source.getComponent().exist()){
					String id = source.getComponent().getId();
					return NLS.bind(Messages.EVMFILE_CANNOT_OPEN_CANNOT_FIND_SOURCE_COMPONENT,sourceElementName,id);
				}
			}
		}

		return null;
	}


	private boolean checkIfCanCreateFile(DirectedEdge edge) {

		return true;

	}

}
