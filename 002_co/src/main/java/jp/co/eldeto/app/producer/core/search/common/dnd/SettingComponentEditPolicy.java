/*
 * Drops a component onto an existing element instead of creating a new shape. It keeps the
 * inherited checks, so the file must resolve to a Component whose extension is in the map. It then
 * ignores the element type and runs a SettingComponentCommand on the host's own View.
 */
package jp.co.eldeto.app.producer.core.search.common.dnd;

import java.util.Map;

import jp.co.eldeto.app.producer.core.model.Component;

import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.DropObjectsRequest;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.View;

/**
 * 
 * <br>
 * <br>要素に参照要素を設定する。
 * 
 */
public class SettingComponentEditPolicy extends DropObjectEditPolicy {
	
	public SettingComponentEditPolicy(Map<String, IElementType> elementTypeMaps) {
		super(elementTypeMaps);
	}

	@Override
	protected Command getDropComponentCommand(Component c,
			DropObjectsRequest request, IElementType elementType) {
		// ドロップしたコンポーネントをホストの要素に設定する
		IGraphicalEditPart host = (IGraphicalEditPart) getHost();

		SettingComponentCommand dc = new SettingComponentCommand(
				host.getEditingDomain(), c, (View)host.getModel());
		return new ICommandProxy(dc);
	}

}
