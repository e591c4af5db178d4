/*
 * Finds the nearest enclosing while control of an edit part and copies the step's virtual value
 * into its logic value. The search starts at the parent, not at the edit part itself, and stops at
 * the first while part found or at the root.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.edit.commands;

import jp.co.eldeto.app.producer.core.model.ctr.While;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.parts.CTRControlEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.While2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.WhileEditPart;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.notation.Node;

/**
 * whileコントロールのStepを論理値に設定するCommand クラスです。
 */
public class SetWhileStepCommand extends Command {
private EditPart editPart;
	public SetWhileStepCommand(EditPart editPart) { this.editPart = editPart; }

	public void execute() { setWhileStep(editPart); }

	private void setWhileStep(EditPart e)
	{
		EditPart p = e.getParent();

		while(true)
		{
			if(p == null) 					  break;	//親発見せず
			if((p instanceof WhileEditPart) ||
				(p instanceof While2EditPart))
			{
				//判定Editpart(While)発見

				//Diagramか、コントロールのEditPart。
				Node node = (Node)((CTRControlEditPart)p).getModel();

				//Nodeのphysical elementを取得。While.
				While aWhile = (While)node.getElement();

				// Only the innermost enclosing while is changed; outer whiles are not visited.
				aWhile.getJava().getStep().setLogic(aWhile.getJava().getStep().getVirtual());
				break;
			}

			p = p.getParent();
		}
	}
}
