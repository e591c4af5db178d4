/*
 * Builds a compound command that creates a new SubEntity in the diagram and then removes it. Each
 * step is wrapped in ICommandProxy, so the GMF commands can run in a GEF CompoundCommand. Running
 * the whole command leaves the diagram's contents as they were before.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.util;

import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.SubEntity;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.entity.RemoveSubEntityCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.entity.SubEntityCreateCommand;
import jp.co.melmelor.app.producer.db.dm.impl.dmFactoryImpl;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;

/**
 * コマンド操作時の utility.
 */
public class CommandUtil {
	/**
	 * ダミーコマンド<br>
	 * サブエンティティを作成して削除するだけのコマンドを返す。<br>
	 *
	 */
	public static Command makeDumyCommand(TransactionalEditingDomain domain, DataModelDiagram container) {
		CompoundCommand command = new CompoundCommand();

		// The same instance goes into both commands, so the removal targets exactly the sub-entity
		// that was created.
		SubEntity subEntity = dmFactoryImpl.init().createSubEntity();

		SubEntityCreateCommand subCommand = new SubEntityCreateCommand(domain, "MakeSubEntity", null);
		subCommand.setSubEntity(subEntity);
		subCommand.setDataModelDiagram(container);
		command.add(new ICommandProxy(subCommand));

		RemoveSubEntityCommand rmvCmd = new RemoveSubEntityCommand(domain, "RemoveSubEntity", null);
		rmvCmd.setSubEntity(subEntity);
		rmvCmd.setDataModelDiagram(container);
		// Added after the create step; the compound runs its commands in order, so creation comes
		// before removal.
		command.add(new ICommandProxy(rmvCmd));

		return command;
	}
}
