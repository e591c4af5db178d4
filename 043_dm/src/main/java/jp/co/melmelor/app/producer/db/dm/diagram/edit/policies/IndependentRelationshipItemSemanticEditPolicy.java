package jp.co.melmelor.app.producer.db.dm.diagram.edit.policies;

import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.Relationship;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.column.RemoveFkColumnCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.IndependentRelationshipEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ModelUtil;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated NOT
 */
public class IndependentRelationshipItemSemanticEditPolicy extends
		DMBaseItemSemanticEditPolicy {

	/**
	 * @generated NOT
	 */

	@Override
	protected Command getDestroyElementCommand(DestroyElementRequest req) {

		Relationship relationship = null;

		CompoundCommand compoundCommand = new CompoundCommand();

		View view = (View) getHost().getModel();
		if (view.getElement() != null) {
			relationship = (Relationship) view.getElement();
		}

		compoundCommand.add(getRemoveFkColumnCommand(relationship));
		compoundCommand.add(getGEFWrapper(new DestroyElementCommand(req)));
		return compoundCommand;
	}

	/**
	 * 外部キー削除コマンド
	 * 
	 * @param relationship
	 * @return
	 */
	protected Command getRemoveFkColumnCommand(Relationship relationship) {


		final Entity entitySource = relationship.getParent();
		final Entity entityTarget = relationship.getChild();
		if (getHost() instanceof IndependentRelationshipEditPart) {

			// Editing Domainの取得
			TransactionalEditingDomain domain = ModelUtil.getEditingDomain(this);

			RemoveFkColumnCommand command = new RemoveFkColumnCommand(domain,
					"", null);

			command.setSource(entitySource);
			command.setTarget(entityTarget);
			command.setRelationship(relationship);

			return getGEFWrapper(command);
		}
		return UnexecutableCommand.INSTANCE;

	}

}
