package jp.co.melmelor.app.producer.db.dm.diagram.edit.policies;

import java.util.List;

import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.SubEntity;
import jp.co.melmelor.app.producer.db.dm.Subrelationship;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.column.RemoveFkColumnCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.entity.RemoveSubEntityChildCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.SubrelationshipEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.util.maker.EntityCommandMaker;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ModelUtil;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;

/**
 * @generated
 */
public class SubrelationshipItemSemanticEditPolicy extends
		DMBaseItemSemanticEditPolicy {

	/**
	 * サブエンティティの縁を削除した場合
	 * 
	 * @generated NOT
	 */
	@Override
	protected Command getDestroyElementCommand(DestroyElementRequest req) {
		// リレーションシップを取得
		Subrelationship subrelationship = ((SubrelationshipEditPart) getHost())
				.getSubrelationship();

		Entity source = subrelationship.getParent();
		Entity target = subrelationship.getChild();
		SubEntity subEntity = null;
		Entity another = null;
		
		boolean isFromSub = source instanceof SubEntity;
		boolean isDeleteAll = false;
		if(isFromSub){
			subEntity = (SubEntity)source;
			another = target;
			List<String> idList = subEntity.getSubChildIdList();
			if(idList != null && idList.size() == 1){
				isDeleteAll = true;
			}
		}else{
			subEntity = (SubEntity)target;
			another = source;
			isDeleteAll = true;
		}

		TransactionalEditingDomain domain = ModelUtil.getEditingDomain(this);
		EntityCommandMaker cmdMaker = new EntityCommandMaker(domain);

		CompoundCommand resultCmd = new CompoundCommand();

		if (isDeleteAll) {
			// サブエンティティごと削除
			resultCmd.add(cmdMaker.makeDelSubEntityCommand(subEntity));
		} else {
			// リレーションシップの削除
			resultCmd.add(getGEFWrapper(new DestroyElementCommand(req)));

			// 子の削除
			RemoveSubEntityChildCommand command = new RemoveSubEntityChildCommand(domain, "", null);
			command.setSubEntity(subEntity);
			command.setChildId(another.getUID());
			resultCmd.add(getGEFWrapper(command));

			// 外部キーの削除
			RemoveFkColumnCommand cmdFk = new RemoveFkColumnCommand(domain, "", null);
			cmdFk.setSource(subEntity.getSubParent());
			cmdFk.setTarget(another);
			cmdFk.setRelationship(subrelationship);
			resultCmd.add(getGEFWrapper(cmdFk));

		}
		
		return resultCmd;
	}

}
