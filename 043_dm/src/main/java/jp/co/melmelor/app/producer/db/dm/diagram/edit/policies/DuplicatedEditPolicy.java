/*
 * Makes "duplicate" requests unexecutable on its host and leaves every other request type to the
 * base policy's getCommand.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.edit.policies;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;

public class DuplicatedEditPolicy extends AbstractEditPolicy{
	public static final String FITER_DUPLICATE_EDIT_POLICY = "filter_Req_duplicate"; //$NON-NLS-1$
	
	@Override
	public Command getCommand(Request request) {
		
		String type = (String) request.getType();
		// 複製リクエストは実行不可にする
		if("duplicate".equals(type)){
			return UnexecutableCommand.INSTANCE;
		}
		return super.getCommand(request);
	}
}
