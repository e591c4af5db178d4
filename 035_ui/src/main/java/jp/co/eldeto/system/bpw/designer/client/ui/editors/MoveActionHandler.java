/*
 * Moves the scene's selected objects by a fixed offset when its command runs. The constructor
 * registers this action under the given command id with the site's handler service. Enabling or
 * disabling the action activates or deactivates that handler, so the command reaches this action
 * only while it is enabled.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.editors;

import java.awt.Point;

import jp.co.eldeto.system.bpw.designer.graph.EditableBPWGraphScene;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.commands.ActionHandler;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.handlers.IHandlerActivation;
import org.eclipse.ui.handlers.IHandlerService;

public class MoveActionHandler extends AbstractSceneAction {

	private final Point diff;

	private final IHandlerService handlerService;

	private IHandlerActivation activation;

	public MoveActionHandler(IAdaptable adaptable, IWorkbenchPartSite site,
			String commandId, Point diff) {
		super(adaptable);
		this.diff = diff;
		this.handlerService = site.getService(IHandlerService.class);

		initialize(handlerService, commandId);
	}

	private void initialize(IHandlerService handlerService, String commandId) {
		setId(commandId);
		setActionDefinitionId(commandId);
		activation = handlerService.activateHandler(commandId,
				new ActionHandler(this));
	}

	@Override
	protected void invoke(EditableBPWGraphScene scene) {
		scene.moveSelected(diff);
		// The scene is validated after the move so its layout reflects the new positions.
		scene.validate();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (enabled) {
			active();
		} else {
			deactive();
		}
	}

	private void deactive() {
		handlerService.deactivateHandler(activation);
	}

	private void active() {
		// Reactivating from the previous activation returns a new token. It is kept so the next
		// deactivate removes the current registration.
		activation = handlerService.activateHandler(activation);
	}
}
