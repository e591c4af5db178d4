/*
 * Base edit part for the diagram's link connections that adds a double-click behaviour on top of
 * the GMF connection defaults. Subclasses inherit this policy set-up and only pass the notation
 * view through the constructor.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part;

import jp.co.eldeto.app.producer.core.model.st.diagram.custom.policy.EdgeCtrlDoubleClickEditPolicy;

import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ITreeBranchEditPart;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Edgeエディットパートの基底
 */
public abstract class AbstractEdgeWithIFMEditPart extends ConnectionEditPart implements ITreeBranchEditPart {

	public AbstractEdgeWithIFMEditPart(View view) {
		super(view);
	}

	@Override
	protected void createDefaultEditPolicies() {

		// The parent call installs GMF's standard policies first. The custom policy is then
		// registered under its own role key, which replaces any policy already installed under
		// that key.
		super.createDefaultEditPolicies();
		//ダイアログ起動
		this.installEditPolicy("DoubleClickEditPolicy", new EdgeCtrlDoubleClickEditPolicy());
	}

}
