/*
 * Keeps the start-element filter of DropSTFileObjectEditPolicy but does not create a new reference
 * shape. Instead it applies the dropped component to the host's existing view through
 * SettingREFComponentCommand, which then asks for the start element.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.search.policy;

import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.search.command.SettingREFComponentCommand;
import jp.co.eldeto.app.producer.core.search.common.dnd.SettingComponentCommand;

import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.DropObjectsRequest;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.View;

public class SettingSTFileObjectEditPolicy extends DropSTFileObjectEditPolicy {

	@Override
	protected Command getDropComponentCommand(Component c, DropObjectsRequest request, IElementType elementType) {
		IGraphicalEditPart host = (IGraphicalEditPart)getHost();
		// The host's model is cast to View, so this policy expects a host backed by a notation
		// view.
		SettingComponentCommand dc = new SettingREFComponentCommand(host.getEditingDomain(), c, (View) host.getModel());
		return new ICommandProxy(dc);
	}
}
