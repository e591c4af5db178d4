// Stand-in for the GMF runtime (diagram requests), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.requests;

import org.eclipse.gef.requests.GroupRequest;

/** A group request that the keyboard started (for example delete from the keyboard). */
public class GroupRequestViaKeyboard extends GroupRequest {

	private boolean showInformationDialog = true;

	public GroupRequestViaKeyboard(Object type) {
		super(type);
	}

	public boolean isShowInformationDialog() { return showInformationDialog; }
	public void setShowInformationDialog(boolean value) { this.showInformationDialog = value; }
}
