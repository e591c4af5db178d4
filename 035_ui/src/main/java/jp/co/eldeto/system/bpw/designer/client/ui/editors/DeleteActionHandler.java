/*
 * Delete action for the editable graph scene. Invoking it deletes the scene's current selection.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.editors;

import jp.co.eldeto.system.bpw.designer.graph.EditableBPWGraphScene;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.actions.ActionFactory;

public class DeleteActionHandler extends AbstractSceneAction {

	public DeleteActionHandler(IAdaptable adapatable, IEditorSite site) {
		super(adapatable, site);
		setEnabled(false);
	}

	@Override
	protected void invoke(EditableBPWGraphScene scene) {
		scene.delete(scene.getSelectedObjects());
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// This action is set as the global Delete handler only while enabled, and null is passed
		// otherwise, so the constructor's setEnabled(false) starts it with no handler.
		setGlobalAction(ActionFactory.DELETE.getId(), enabled ? this : null);
	}

}
