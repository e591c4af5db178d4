/*
 * Serves as the content compartment for the second control-block variant, visual ID 5018. Its
 * collapse title is hidden and ratio changes are ignored. Its layout and refresh roles are
 * replaced with the control-specific ControlLayoutPolicy and ControlRefreshLayoutPolicy. By the
 * end of the setup, no policy remains in the drag-drop role.
 */
package jp.co.eldeto.app.producer.ctr.diagram.edit.parts;

import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.parts.CTRCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.policies.ControlLayoutPolicy;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.policies.ControlRefreshLayoutPolicy;
import jp.co.eldeto.app.producer.ctr.diagram.edit.policies.ControlControlCompartment2CanonicalEditPolicy;
import jp.co.eldeto.app.producer.ctr.diagram.edit.policies.ControlControlCompartment2ItemSemanticEditPolicy;
import jp.co.eldeto.app.producer.ctr.diagram.part.Messages;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CreationEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DragDropEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.ResizableCompartmentEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.figures.ResizableCompartmentFigure;
import org.eclipse.gmf.runtime.notation.View;

public class ControlControlCompartment2EditPart extends CTRCompartmentEditPart {

	public static final int VISUAL_ID = 5018;

	public ControlControlCompartment2EditPart(View view) {
		super(view);
	}

	public String getCompartmentName() {
		return Messages.ControlControlCompartment2EditPart_title;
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
		// The layout and refresh roles filled by the superclass are cleared first. They are then
		// refilled under the same role keys with the control-specific policies.
		removeEditPolicy("LayoutEditPolicy");
		removeEditPolicy("CTRDiagramRefresh");
		installEditPolicy("PrimaryDrag Policy",
				new ResizableCompartmentEditPolicy());
		installEditPolicy("SemanticPolicy",
				new ControlControlCompartment2ItemSemanticEditPolicy());
		installEditPolicy("CreationPolicy",
				new CreationEditPolicy());
		// This policy does not survive setup: the final removeEditPolicy call for "DragDropPolicy"
		// takes it out again, leaving that role empty.
		installEditPolicy("DragDropPolicy",
				new DragDropEditPolicy());
		installEditPolicy("Canonical",
				new ControlControlCompartment2CanonicalEditPolicy());

		installEditPolicy("LayoutEditPolicy",
				new ControlLayoutPolicy());
		installEditPolicy("CTRDiagramRefresh",
				new ControlRefreshLayoutPolicy());
		
		// Removal must come last, after every install for this role, or a later install would fill
		// the drag-drop role again.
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
