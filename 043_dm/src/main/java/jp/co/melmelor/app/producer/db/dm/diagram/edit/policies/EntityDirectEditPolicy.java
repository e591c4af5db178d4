/*
 * Handles direct edit of an entity by opening a modal dialog chosen by the entity's kind and
 * returning the command that dialog builds once OK is pressed. Sub-entities always get their own
 * dialog. Other entities with no name get a name-initialising command with no dialog, and the rest
 * get a logical or physical dialog depending on ModelUtil.isLogicalEditType. A cancelled dialog, a
 * host that is not an entity edit part, or a missing entity or domain all give an unexecutable
 * command.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.edit.policies;

import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.SubEntity;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.entity.InitEntityNameCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.EntityEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.dialogs.EditLogicEntityDialog;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.dialogs.EditPhisicalEntityDialog;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.dialogs.EditSubEntityDialog;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ModelUtil;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.editpolicies.DirectEditPolicy;
import org.eclipse.gef.requests.DirectEditRequest;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Shell;

/************************************
 //| 概要 : Entityダイレクト編集用EditPolicy
 //*************************/
public class EntityDirectEditPolicy extends DirectEditPolicy {
	/**
	 * ダイレクトエディット時のコマンドを返す。
	 * 名称未設定のEntityには名称初期化コマンドを、それ以外は編集ダイアログで確定されたコマンドを返す。
	 */
	@Override
	protected Command getDirectEditCommand(DirectEditRequest request) {
		
		Entity entity = null;
		TransactionalEditingDomain domain = null;
		if(this.getHost() instanceof EntityEditPart){
			EntityEditPart entityEditPart = (EntityEditPart)this.getHost();
			entity = entityEditPart.getEntity();
			domain = entityEditPart.getEditingDomain();
			if(entity == null || domain == null)
				return UnexecutableCommand.INSTANCE;
			
			// Dialogs are parented to the active workbench window's shell.
			Shell shell = DMDiagramEditorPlugin.getInstance().getWorkbench().getActiveWorkbenchWindow().getShell();

			// Sub-entities are tested first, so an unnamed sub-entity still opens its dialog
			// instead of getting a name-initialising command.
			if (entity instanceof SubEntity)
			{
				EditSubEntityDialog dialog = new EditSubEntityDialog(shell, domain, (SubEntity) entity );
				// open blocks until the dialog closes; only OK returns its command, and any other
				// reply falls through to the unexecutable command.
				int reply = dialog.open();
				if ( reply == Dialog.OK )
					return dialog.getCommand();
			}
	    	else
	    	{
	        	// A null name and an empty name both count as unnamed.
	        	if( entity.getName() == null || entity.getName().length() == 0 )
					{
	        		InitEntityNameCommand command = new InitEntityNameCommand(domain, "InitEntityName", null);
	        		command.setEntity(entity);
					return ( new ICommandProxy( command ) );
					}
	        	else if ( ModelUtil.isLogicalEditType( entity ) )
	    			{
		    			EditLogicEntityDialog dialog = new EditLogicEntityDialog( shell, domain, entity );
					int reply = dialog.open();
	    				if ( reply == Dialog.OK )
	    					return dialog.getCommand();
	    			}
	    			else
	    			{
		    			EditPhisicalEntityDialog dialog = new EditPhisicalEntityDialog( shell, domain, entity );
					int reply = dialog.open();
	    				if ( reply == Dialog.OK )
	    					return dialog.getCommand();
	    			}

			}        	
	    	return UnexecutableCommand.INSTANCE;
		}
		return UnexecutableCommand.INSTANCE;
	}

	/**
	 * Left empty, so no current value is shown on the figure while the edit is in progress.
	 */
	@Override
	protected void showCurrentEditValue(DirectEditRequest request) {
		//何も行わない
	}

}
