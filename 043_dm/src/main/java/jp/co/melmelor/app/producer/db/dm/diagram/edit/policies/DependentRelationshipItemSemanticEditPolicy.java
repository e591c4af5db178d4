/*
 * Deleting a dependent relationship is built as one compound command. It first removes the
 * foreign-key columns that the relationship placed in the child entity, then runs the standard
 * destroy of the relationship element itself.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.edit.policies;

import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.Relationship;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.column.RemoveFkColumnCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.DependentRelationshipEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ModelUtil;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.notation.View;

/**
 * 依存関係 EditPoliciy
 *
 */
public class DependentRelationshipItemSemanticEditPolicy extends
        DMBaseItemSemanticEditPolicy {

    @Override
    protected Command getDestroyElementCommand(DestroyElementRequest req) {
        Relationship relationship = null;
        CompoundCommand compoundCommand = new CompoundCommand();
        View view = (View) getHost().getModel();
        if (view.getElement() != null) {
            relationship = (Relationship) view.getElement();
        }

        // カラム削除コマンド
        compoundCommand.add(getRemoveFkColumnCommand(relationship));

        // リレーションシップ削除コマンド
        compoundCommand.add(getGEFWrapper(new DestroyElementCommand(req)));

        return compoundCommand;
    }

    /**
     * 子エンティティからFKカラムを削除する。
     * @param relationship リレーションシップ
     * @return Command TargetエンティティからFKカラムを削除するコマンド
     */
    protected Command getRemoveFkColumnCommand(Relationship relationship) {
        // The parent becomes the source and the child becomes the target of the removal command.
        Entity entitySource = relationship.getParent();
        Entity entityTarget = relationship.getChild();
        // Only a dependent-relationship host gets a real command. Otherwise UnexecutableCommand is
        // returned, which makes the whole compound delete non-executable.
        if (getHost() instanceof DependentRelationshipEditPart) {
            TransactionalEditingDomain domain = ModelUtil.getEditingDomain(this);
            RemoveFkColumnCommand command = new RemoveFkColumnCommand(domain, "",null);
            command.setSource(entitySource);
            command.setTarget(entityTarget);
            command.setRelationship(relationship);
            return this.getGEFWrapper(command);
        }
        return UnexecutableCommand.INSTANCE;
    }
}
