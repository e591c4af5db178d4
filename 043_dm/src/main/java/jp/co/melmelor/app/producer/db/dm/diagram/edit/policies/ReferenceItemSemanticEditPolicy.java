package jp.co.melmelor.app.producer.db.dm.diagram.edit.policies;

import jp.co.melmelor.app.producer.db.dm.Reference;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.view.ChangeViewReferenceCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.view.RefreshReferenceCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ModelUtil;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated NOT
 */
public class ReferenceItemSemanticEditPolicy extends DMBaseItemSemanticEditPolicy {

	/**
	 * 引用を削除した場合
	 * 
	 * @generated NOT
	 */

	@Override
	protected Command getDestroyElementCommand(DestroyElementRequest req) {

		Reference ref = null;
		
		CompoundCommand cmd = new CompoundCommand();
		
		View view = (View)getHost().getModel();
		if(view.getElement() != null){
			ref = (Reference)view.getElement();
		}

		TransactionalEditingDomain domain = ModelUtil.getEditingDomain(this);
		// Delete Reference Command
		RefreshReferenceCommand delCmd = new RefreshReferenceCommand(domain, null, null);
		delCmd.setView(ref.getView());
		cmd.add(new ICommandProxy(delCmd));
		
		ChangeViewReferenceCommand changeCommand = new ChangeViewReferenceCommand(domain, null, null);
		changeCommand.setRef(ref);
		cmd.add(new ICommandProxy(changeCommand));
		cmd.add(getGEFWrapper(new DestroyElementCommand(req)));
		
		return cmd;
	}

}
