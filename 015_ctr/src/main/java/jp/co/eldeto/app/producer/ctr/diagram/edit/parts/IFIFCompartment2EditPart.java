package jp.co.eldeto.app.producer.ctr.diagram.edit.parts;

import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.parts.CTRCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.policies.CompartmentDragDropEditPolicy;
import jp.co.eldeto.app.producer.ctr.diagram.edit.policies.IFIFCompartment2CanonicalEditPolicy;
import jp.co.eldeto.app.producer.ctr.diagram.edit.policies.IFIFCompartment2ItemSemanticEditPolicy;
import jp.co.eldeto.app.producer.ctr.diagram.part.Messages;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CreationEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DragDropEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.ResizableCompartmentEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.figures.ResizableCompartmentFigure;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class IFIFCompartment2EditPart extends CTRCompartmentEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 5011;

	/**
	 * @generated
	 */
	public IFIFCompartment2EditPart(View view) {
		super(view);
	}

	/**
	 * @generated
	 */
	@Override
	public String getCompartmentName() {
		return Messages.IFIFCompartment2EditPart_title;
	}

	/**
	 * @generated
	 */
	public IFigure createFigure() {
		ResizableCompartmentFigure result = (ResizableCompartmentFigure) super
				.createFigure();
		result.setTitleVisibility(false);
		return result;
	}

	/**
	 * @generated
	 */
	@Override
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy("PrimaryDrag Policy",
				new ResizableCompartmentEditPolicy());
		installEditPolicy("SemanticPolicy",
				new IFIFCompartment2ItemSemanticEditPolicy());
		installEditPolicy("CreationPolicy",
				new CreationEditPolicy());
		installEditPolicy("DragDropPolicy",
				new DragDropEditPolicy());
		installEditPolicy("Canonical",
				new IFIFCompartment2CanonicalEditPolicy());
		installEditPolicy("DragDropPolicy",
				new CompartmentDragDropEditPolicy());
	}

	/**
	 * @generated
	 */
	protected void setRatio(Double ratio) {
		// the ratio is not applied to this compartment
	}
}
