/*
 * Enables a diagram context action only when exactly one shape is selected whose model element can
 * be mapped, and remembers that element. On run it opens the mapping dialog for that element. The
 * dialog's parent shell comes from the last active part.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.edit.mapping;

import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement;
import jp.co.eldeto.app.producer.core.model.ctr.Break;
import jp.co.eldeto.app.producer.core.model.ctr.Continue;
import jp.co.eldeto.app.producer.core.model.ctr.FunctionComponentElement;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * テンプレート定義のマッピング情報を編集するアクションです。
 */
public class MappingAction implements IObjectActionDelegate {
	private Shell myShell;
	/**
	 * Set by selectionChanged and read by run; it is assigned only on the three accepted element
	 * branches, so a rejected selection leaves the previous value in place.
	 */
	private BizProcessControllerElement element;

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		myShell = targetPart.getSite().getShell();
    }

	public void run(IAction action) {
		MappingDialog mappingDialog = new MappingDialog(myShell,element);
		mappingDialog.open();
    }

	/**
	 * テンプレートエレメントが選択された場合にマッピング編集が可能かのチェックを行う。
	 *
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		if (selection instanceof IStructuredSelection) {
	        IStructuredSelection structselection = (IStructuredSelection)selection;
	        // Zero or several selected items disable the action.
	        if (structselection.size()!=1) {
	        	action.setEnabled(false);
	        	return;
	        }
	        Object obj=structselection.getFirstElement();
	        //EditPart?
	        if (!(obj instanceof ShapeNodeEditPart)) {
	        	action.setEnabled(false);
	        	return;
	        }
	        Object model=((ShapeNodeEditPart)obj).getModel();
	        //Node?
	        if (!(model instanceof Node)) {
	        	action.setEnabled(false);
	        	return;
	        }
	        //物理Elementを取得。
	        EObject eobj=((Node)model).getElement();
	        //Element? Break/Continueの場合は処理しない。
	        if (eobj instanceof Break) {
	        	action.setEnabled(false);
	        	return ;
	        };
	        if (eobj instanceof Continue) {
	        	action.setEnabled(false);
	        	return ;
	        };
	        //Element? 拡張コントロールの場合
	        if (eobj instanceof FunctionComponentElement) {
	        	// Calling elements are checked before the general element type, since both are
	        	// BizProcessControllerElement subtypes. They are enabled only when their
	        	// referenced component is set and exists; otherwise control falls through to the
	        	// final disable, with element already assigned.
	        	element = (FunctionComponentElement)eobj;
	        	//RefComponentを取得。
				RefComponent component = ((FunctionComponentElement)eobj).getComponent();
				if (component!=null && component.exist()){
					action.setEnabled(true);
					return;
				}
			// 呼び出しコントロールの場合
			}else if(eobj instanceof BizProcessControllerComponentElement) {
				element = (BizProcessControllerComponentElement)eobj;
	        	//RefComponentを取得。
				RefComponent component = ((BizProcessControllerComponentElement)eobj).getComponent();
				if (component!=null && component.exist()){
					action.setEnabled(true);
					return;
				}
			}else if(eobj instanceof BizProcessControllerElement) {
				element = (BizProcessControllerElement)eobj;
	        	//RefComponentを持たない要素は直接有効を設定。
				action.setEnabled(true);
				return;
			}
		}
		// Reached for non-structured selections and for calling elements whose component is
		// missing.
		action.setEnabled(false);
    }
}
