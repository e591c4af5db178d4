/*
 * Serves as the content compartment for the second exception-block variant, visual ID 5012. Its
 * collapse title is hidden, its ratio changes are ignored, and it installs compartment policies
 * with a custom drag-and-drop policy in the drag-drop role.
 */
package jp.co.eldeto.app.producer.ctr.diagram.edit.parts;

import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.parts.CTRCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.policies.CompartmentDragDropEditPolicy;
import jp.co.eldeto.app.producer.ctr.diagram.edit.policies.CatchCatchCompartment2CanonicalEditPolicy;
import jp.co.eldeto.app.producer.ctr.diagram.edit.policies.CatchCatchCompartment2ItemSemanticEditPolicy;
import jp.co.eldeto.app.producer.ctr.diagram.part.Messages;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CreationEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DragDropEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.ResizableCompartmentEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.figures.ResizableCompartmentFigure;
import org.eclipse.gmf.runtime.notation.View;

public class CatchCatchCompartment2EditPart extends CTRCompartmentEditPart {

	public static final int VISUAL_ID = 5012;

	public CatchCatchCompartment2EditPart(View view) {
		super(view);
	}

	public String getCompartmentName() {
		return Messages.CatchCatchCompartment2EditPart_title;
	}

	/**
	 * カスタム<br>
	 * 例外のコンパートメントの折りたたみタイトルを非表示にする。
	 */
	public IFigure createFigure() {
		// The cast assumes the superclass figure is a ResizableCompartmentFigure; any other type
		// throws ClassCastException here.
		ResizableCompartmentFigure result = (ResizableCompartmentFigure) super
				.createFigure();
		result.setTitleVisibility(false);
		return result;
	}

	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy("PrimaryDrag Policy",
				new ResizableCompartmentEditPolicy());
		installEditPolicy("SemanticPolicy",
				new CatchCatchCompartment2ItemSemanticEditPolicy());
		installEditPolicy("CreationPolicy",
				new CreationEditPolicy());
		// This DragDropEditPolicy is replaced further down by a CompartmentDragDropEditPolicy
		// installed under the same "DragDropPolicy" role, because GEF keeps only the last policy
		// per role. Only the custom policy stays active.
		installEditPolicy("DragDropPolicy",
				new DragDropEditPolicy());
		installEditPolicy("Canonical",
				new CatchCatchCompartment2CanonicalEditPolicy());
		// カスタムのDnDポリシーで置き換え
		installEditPolicy("DragDropPolicy", new CompartmentDragDropEditPolicy());
	}

	/**
	 * @param ratio
	 *            カスタム<br>
	 *            比率の変更は行わない。
	 */
	protected void setRatio(Double ratio) {
	}

}
