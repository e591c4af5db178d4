/*
 * Serves as the content compartment for the control block, visual ID 5004. Its collapse title is
 * hidden and ratio changes are ignored. Its layout and refresh roles are replaced with
 * ControlLayoutPolicy and ControlRefreshLayoutPolicy, and the drag-drop role is cleared of
 * whatever the superclass put there.
 */
package jp.co.eldeto.app.producer.ctr.diagram.edit.parts;

import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.parts.CTRCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.policies.ControlLayoutPolicy;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.policies.ControlRefreshLayoutPolicy;
import jp.co.eldeto.app.producer.ctr.diagram.edit.policies.ControlControlCompartmentCanonicalEditPolicy;
import jp.co.eldeto.app.producer.ctr.diagram.edit.policies.ControlControlCompartmentItemSemanticEditPolicy;
import jp.co.eldeto.app.producer.ctr.diagram.part.Messages;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CreationEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.ResizableCompartmentEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.figures.ResizableCompartmentFigure;
import org.eclipse.gmf.runtime.notation.View;

public class ControlControlCompartmentEditPart extends CTRCompartmentEditPart {

	public static final int VISUAL_ID = 5004;

	public ControlControlCompartmentEditPart(View view) {
		super(view);
	}

	public String getCompartmentName() {
		return Messages.ControlControlCompartmentEditPart_title;
	}

	/**
	 * カスタム<br>
	 * コンパートメントの折りたたみタイトルを非表示にする。
	 */
	public IFigure createFigure() {
		ResizableCompartmentFigure result = (ResizableCompartmentFigure) super
				.createFigure();
		result.setTitleVisibility(false);
		return result;
	}

	/**
	 * カスタム<br>
	 * LayoutEditPolicyとCTRDiagramRefreshを独自のものに付け替え、<br>
	 * DragDropPolicyを削除する。
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		// The superclass's layout and refresh policies are removed first. Their role keys are then
		// refilled further down with the control-specific policies.
		removeEditPolicy("LayoutEditPolicy");
		removeEditPolicy("CTRDiagramRefresh");
		installEditPolicy("PrimaryDrag Policy",
				new ResizableCompartmentEditPolicy());
		installEditPolicy("SemanticPolicy",
				new ControlControlCompartmentItemSemanticEditPolicy());
		installEditPolicy("CreationPolicy",
				new CreationEditPolicy());
		installEditPolicy("Canonical",
				new ControlControlCompartmentCanonicalEditPolicy());

		installEditPolicy("LayoutEditPolicy",
				new ControlLayoutPolicy());
		installEditPolicy("CTRDiagramRefresh",
				new ControlRefreshLayoutPolicy());

		// No drag-drop policy is installed in this method, so this removal clears any policy the
		// superclass placed in that role. The compartment ends with no drag-drop policy.
		removeEditPolicy("DragDropPolicy");

	}

	/**
	 * @param ratio
	 *            カスタム<br>
	 *            比率の変更は行わない。
	 */
	protected void setRatio(Double ratio) {
	}

}
