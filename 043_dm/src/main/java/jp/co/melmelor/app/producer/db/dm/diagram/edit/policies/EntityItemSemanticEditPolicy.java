package jp.co.melmelor.app.producer.db.dm.diagram.edit.policies;

import java.util.ArrayList;
import java.util.List;

import jp.co.melmelor.app.producer.db.dm.BaseRelationship;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.SubEntity;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.column.CopyFkColumnCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.column.RemoveFkColumnCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.entity.AddSubChildIdCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.entity.SubEntityCreateCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.relationship.DependentRelationshipCreateCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.relationship.IndependentRelationshipCreateCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.relationship.ManyToManyRelationshipCreateCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.relationship.SubrelationshipCreateCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.view.ReferenceCreateCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.EntityEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.providers.DMElementTypes;
import jp.co.melmelor.app.producer.db.dm.diagram.util.CommandUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.ConnectionUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.maker.EntityCommandMaker;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ModelUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.RelationshipUtil;
import jp.co.melmelor.app.producer.db.dm.impl.dmFactoryImpl;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class EntityItemSemanticEditPolicy extends DMBaseItemSemanticEditPolicy {

	/**
	 * @generated NOT
	 */
	@Override
	protected Command getDestroyElementCommand(DestroyElementRequest req) {
		View view = (View) getHost().getModel();
		// サブエンティティのみを削除する場合
		if (view.getElement() instanceof SubEntity) {
			SubEntity subEntity = (SubEntity) view.getElement();
			TransactionalEditingDomain domain = ModelUtil
					.getEditingDomain(this);
			EntityCommandMaker cmdMaker = new EntityCommandMaker(domain);
			return cmdMaker.makeDelSubEntityCommand(subEntity);

		}
		// 接続線の削除
		CompoundCommand cc = getDestroyEdgesCommand();

		addDestroyShortcutsCommand(cc);
		if (view.getEAnnotation("Shortcut") != null) { //$NON-NLS-1$
			req.setElementToDestroy(view);
		}
		cc.add(getGEFWrapper(new DestroyElementCommand(req)));
		return cc.unwrap();
	}

	/**
	 * Returns command to create link See source Diagram Navigator generated
	 * code for details.
	 * 
	 * @generated NOT
	 */
	@Override
	protected Command getCreateRelationshipCommand(CreateRelationshipRequest req) {
		Command command = req.getTarget() == null ? getStartCreateRelationshipCommand(req)
				: getCompleteCreateRelationshipCommand(req);
		return command != null ? command : super
				.getCreateRelationshipCommand(req);
	}

	/**
	 * @generated
	 */
	protected Command getStartCreateRelationshipCommand(
			CreateRelationshipRequest req) {

		if (req.getSource() instanceof SubEntity) {
			return getGEFWrapper(new SubrelationshipCreateCommand(req,
					req.getSource(), req.getTarget()));
		} else if (DMElementTypes.Reference_3001 == req.getElementType()) {
			return getGEFWrapper(new ReferenceCreateCommand(req,
					req.getSource(), req.getTarget()));
		} else if (DMElementTypes.IndependentRelationship_3002 == req
				.getElementType()) {
			return getGEFWrapper(new IndependentRelationshipCreateCommand(req,
					req.getSource(), req.getTarget()));
		} else if (DMElementTypes.ManyToManyRelationship_3003 == req
				.getElementType()) {
			return getGEFWrapper(new ManyToManyRelationshipCreateCommand(req,
					req.getSource(), req.getTarget()));
		} else if (DMElementTypes.DependentRelationship_3004 == req
				.getElementType()) {
			return getGEFWrapper(new DependentRelationshipCreateCommand(req,
					req.getSource(), req.getTarget()));
		} else if (DMElementTypes.Subrelationship_3005 == req.getElementType()) {
			return getGEFWrapper(new SubrelationshipCreateCommand(req,
					req.getSource(), req.getTarget()));
		}
		return UnexecutableCommand.INSTANCE;
	}

	/**
	 * @generated
	 */
	protected Command getCompleteCreateRelationshipCommand(
			CreateRelationshipRequest req) {

		// 途中までは作成方法が共通なのでここでコマンドを構成しておく

		Entity from = ConnectionUtil.getContainerEntity(req.getSource());
		Entity to = ConnectionUtil.getContainerEntity(req.getTarget());

		boolean isFromSub = from instanceof SubEntity;
		boolean isToSub = to instanceof SubEntity;
		if (isToSub) { // 応答：サブの子にはつなげない
			return UnexecutableCommand.INSTANCE;
		}
		if (isFromSub) { // サブエンティティの処理
			return getMakeSubrelationshipCommand(from, to, req);
		}

		CompoundCommand command = new CompoundCommand();

		if (DMElementTypes.Reference_3001 == req.getElementType()) {
			command.add(getGEFWrapper(new ReferenceCreateCommand(req, req
					.getSource(), req.getTarget())));
		}
		if (DMElementTypes.IndependentRelationship_3002 == req.getElementType()) {
			command.add(getGEFWrapper(new IndependentRelationshipCreateCommand(
					req, req.getSource(), req.getTarget())));
			command.add(getCopyFkColumnCommand(req, false));
		}
		if (DMElementTypes.ManyToManyRelationship_3003 == req.getElementType()) {
			command.add(getGEFWrapper(new ManyToManyRelationshipCreateCommand(
					req, req.getSource(), req.getTarget())));
		}
		if (DMElementTypes.DependentRelationship_3004 == req.getElementType()) {
			if (from == to) { // 応答：同じ親には従属
								// できない
				return UnexecutableCommand.INSTANCE;
			}
			if (RelationshipUtil.hasDependentOn(to, from)) { // 応答：循環するので生成できない
				return UnexecutableCommand.INSTANCE;
			}

			command.add(getGEFWrapper(new DependentRelationshipCreateCommand(
					req, req.getSource(), req.getTarget())));
			command.add(getCopyFkColumnCommand(req, true));
		}
		if (DMElementTypes.Subrelationship_3005 == req.getElementType()) {
			if (from == to) { // 応答：同じ親には従属
								// できない
				return UnexecutableCommand.INSTANCE;
			}
			if (RelationshipUtil.hasDependentOn(to, from)) { // 応答：循環するので生成できない
				return UnexecutableCommand.INSTANCE;
			}

			return getMakeSubEntityCommand(from, to, req);

		}
		if (command.isEmpty())
			return UnexecutableCommand.INSTANCE;
		return command;

	}

	/**
	 * サブエンティティのリレーションシップ生成処理
	 * 
	 * @param from
	 * @param to
	 * @param req
	 * @return
	 */
	protected Command getMakeSubrelationshipCommand(Entity from, Entity to,
			CreateRelationshipRequest req) {

		CompoundCommand command = new CompoundCommand();
		SubEntity subEntity = (SubEntity) from;

		// 応答：サブエンティティからの線の生成ではこのロジック
		if (subEntity.getSubParent() == to) { // 親からは接続できない
			return UnexecutableCommand.INSTANCE;
		}

		TransactionalEditingDomain domain = ModelUtil.getEditingDomain(this);
		DataModelDiagram container = ModelUtil.getDataModelDiagram(req
				.getSource());
		// 処理の順番は重要
		// 1.サブエンティティの子を追加
		AddSubChildIdCommand addCmd = new AddSubChildIdCommand(domain,
				"AddSubChildId", null);
		addCmd.setSubEntity(subEntity);
		addCmd.setChildId(to.getUID());
		command.add(getGEFWrapper(addCmd));
		// 2.リレーションシップを生成
		command.add(getGEFWrapper(new SubrelationshipCreateCommand(req, from,
				to)));
		// 3.FKをコピーして関連付け
		CopyFkColumnCommand copyCmd = new CopyFkColumnCommand(domain,
				"CopyFkColumn", null);
		copyCmd.setSource(subEntity.getSubParent());
		copyCmd.setTarget(to);
		command.add(getGEFWrapper(copyCmd));
		// ダミーコマンドの追加
		command.add(CommandUtil.makeDumyCommand(domain, container));

		return command;
	}

	/**
	 * サブエンティティ生成処理
	 * 
	 * @param from
	 * @param to
	 * @param req
	 * @return
	 */
	protected Command getMakeSubEntityCommand(Entity from, Entity to,
			CreateRelationshipRequest req) {
		CompoundCommand command = new CompoundCommand();
		if (from == to) { // 応答：同じ親には従属 できない
			return UnexecutableCommand.INSTANCE;
		}

		// Editing Domainの取得
		TransactionalEditingDomain domain = ModelUtil.getEditingDomain(this);
		DataModelDiagram container = ModelUtil.getDataModelDiagram(req
				.getSource());

		SubEntity subEntity = dmFactoryImpl.init().createSubEntity();
		subEntity.setSubParent(from);
		List<String> childList = new ArrayList<String>();
		childList.add(to.getUID());
		subEntity.setSubChildIdList(childList);

		SubEntityCreateCommand subCommand = new SubEntityCreateCommand(domain,
				"MakeSubEntity", null);
		subCommand.setDataModelDiagram(container);
		subCommand.setSubEntity(subEntity);
		command.add(getGEFWrapper(subCommand));
		// リレーションシップを生成
		command.add(getGEFWrapper(new SubrelationshipCreateCommand(req, from,
				subEntity)));
		command.add(getGEFWrapper(new SubrelationshipCreateCommand(req,
				subEntity, to)));
		command.add(getCopyFkColumnCommand(req, true));

		return command;

	}

	/**
	 * 外部キーのコピーを行う
	 * @param req
	 * @param copyToPk
	 * @return
	 */
	protected Command getCopyFkColumnCommand(CreateRelationshipRequest req,
			boolean copyToPk) {
		final Entity entitySource = ConnectionUtil
				.getContainerEntity(req.getSource());
		final Entity entityTarget = ConnectionUtil
				.getContainerEntity(req.getTarget());
		if (getHost() instanceof EntityEditPart) {

			// Editing Domainの取得
			TransactionalEditingDomain domain = ModelUtil.getEditingDomain(this);

			CopyFkColumnCommand command = new CopyFkColumnCommand(domain,
					"CopyFkColumn", null);

			command.setSource(entitySource);
			command.setTarget(entityTarget);

			return getGEFWrapper(command);
		}
		return UnexecutableCommand.INSTANCE;
	}

	/**
	 * @param source
	 * @param target
	 * @param copyToPk
	 * @return
	 */
	protected Command getCopyFkColumnCommand(final Entity source,
			Entity target, boolean copyToPk) {
		if (getHost() instanceof EntityEditPart) {

			// Editing Domainの取得
			TransactionalEditingDomain domain = ModelUtil.getEditingDomain(this);

			CopyFkColumnCommand command = new CopyFkColumnCommand(domain,
					"CopyFkColumn", null);

			command.setSource(source);
			command.setTarget(target);

			return getGEFWrapper(command);
		}
		return UnexecutableCommand.INSTANCE;

	}

	/**
	 * @param source
	 * @param target
	 * @param relationship
	 * @return
	 */
	protected Command getRemoveFkColumnCommand(final Entity source,
			Entity target, BaseRelationship relationship) {
		if (getHost() instanceof EntityEditPart) {

			// Editing Domainの取得
			TransactionalEditingDomain domain = ModelUtil.getEditingDomain(this);

			RemoveFkColumnCommand command = new RemoveFkColumnCommand(domain,
					"RemoveFkColumn", null);

			command.setSource(source);
			command.setTarget(target);
			command.setRelationship(relationship);

			return getGEFWrapper(command);
		}
		return UnexecutableCommand.INSTANCE;

	}

	/**
	 * Returns command to reorient EReference based link. New link target or
	 * source should be the domain model element associated with this GMF model
	 * element. See source Diagram Navigator generated code for details.
	 * 
	 * @generated
	 */
	@Override
	protected Command getReorientRelationshipCommand(
			ReorientRelationshipRequest req) {

		return UnexecutableCommand.INSTANCE;

	}

}
