/*
 * Wraps a designer model and a connector provider as the input an Eclipse editor opens, so the
 * editor can get both back through the getters. The editor's name and tooltip both come from the
 * process name in the model's basic info. Returning null from getPersistable means the workbench
 * cannot save and restore this input between sessions.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.editors;

import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;
import jp.co.eldeto.system.rcp.connector.client.IClientConnectorProvider;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

public class BPWEditorInput implements IEditorInput {

	private final BPWDesignerInfoModel model;

	private final IClientConnectorProvider connectorProvider;

	public BPWEditorInput(BPWDesignerInfoModel model,
			final IClientConnectorProvider connectorProvider) {
		this.model = model;
		this.connectorProvider = connectorProvider;
	}

	public boolean exists() {
		return true;
	}

	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	public String getName() {
		return model.getBasicInfo().getProcessData().getProcessName();
	}

	public IPersistableElement getPersistable() {
		return null;
	}

	public String getToolTipText() {
		return model.getBasicInfo().getProcessData().getProcessName();
	}

	public Object getAdapter(Class adapter) {
		return null;
	}

	public BPWDesignerInfoModel getModel() {
		return model;
	}

	public IClientConnectorProvider getConnectorProvider(){
		return connectorProvider;
	}

}
