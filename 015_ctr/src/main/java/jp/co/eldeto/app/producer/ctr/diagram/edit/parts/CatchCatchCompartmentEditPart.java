/*
 * Serves as the content compartment for the exception block, visual ID 5003. Its collapse title is
 * hidden, ratio changes are ignored through an empty setRatio override, and the usual compartment
 * policies are installed with a custom drag-and-drop policy.
 */
package jp.co.eldeto.app.producer.ctr.diagram.edit.parts;

import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.parts.CTRCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.policies.CompartmentDragDropEditPolicy;
import jp.co.eldeto.app.producer.ctr.diagram.edit.policies.CatchCatchCompartmentCanonicalEditPolicy;
import jp.co.eldeto.app.producer.ctr.diagram.edit.policies.CatchCatchCompartmentItemSemanticEditPolicy;
import jp.co.eldeto.app.producer.ctr.diagram.part.Messages;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CreationEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DragDropEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.ResizableCompartmentEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.figures.ResizableCompartmentFigure;
import org.eclipse.gmf.runtime.notation.View;

public class CatchCatchCompartmentEditPart extends CTRCompartmentEditPart {

	public static final int VISUAL_ID = 5003;

	public CatchCatchCompartmentEditPart(View view) {
		super(view);
	}

	public String getCompartmentName() {
		return Messages.CatchCatchCompartmentEditPart_title;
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
				new CatchCatchCompartmentItemSemanticEditPolicy());
		installEditPolicy("CreationPolicy",
				new CreationEditPolicy());
		// This DragDropEditPolicy is replaced further down by a CompartmentDragDropEditPolicy
		// installed under the same "DragDropPolicy" role. GEF keeps one policy per role, so only
		// the custom one stays.
		installEditPolicy("DragDropPolicy",
				new DragDropEditPolicy());
		installEditPolicy("Canonical",
				new CatchCatchCompartmentCanonicalEditPolicy());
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
