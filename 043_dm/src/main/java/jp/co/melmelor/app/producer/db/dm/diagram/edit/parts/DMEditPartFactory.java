package jp.co.melmelor.app.producer.db.dm.diagram.edit.parts;

import jp.co.melmelor.app.producer.db.dm.diagram.part.DMVisualIDRegistry;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class DMEditPartFactory implements EditPartFactory {

	/**
	 * @generated
	 */
	public EditPart createEditPart(EditPart context, Object model) {
		if (model instanceof View) {
			View view = (View) model;
			switch (DMVisualIDRegistry.getVisualID(view)) {
			case DataModelDiagramEditPart.VISUAL_ID:
				return new DataModelDiagramEditPart(view);
			case EntityEditPart.VISUAL_ID:
				return new EntityEditPart(view);
			case ViewEditPart.VISUAL_ID:
				return new ViewEditPart(view);
			case IndependentRelationshipLabelForChildEditPart.VISUAL_ID:
				return new IndependentRelationshipLabelForChildEditPart(view);
			case IndependentRelationshipLabelForParentEditPart.VISUAL_ID:
				return new IndependentRelationshipLabelForParentEditPart(view);
			case ManyToManyRelationshipLabelForChildEditPart.VISUAL_ID:
				return new ManyToManyRelationshipLabelForChildEditPart(view);
			case ManyToManyRelationshipLabelForParentEditPart.VISUAL_ID:
				return new ManyToManyRelationshipLabelForParentEditPart(view);
			case DependentRelationshipLabelForParentEditPart.VISUAL_ID:
				return new DependentRelationshipLabelForParentEditPart(view);
			case DependentRelationshipLabelForChildEditPart.VISUAL_ID:
				return new DependentRelationshipLabelForChildEditPart(view);
			case ReferenceEditPart.VISUAL_ID:
				return new ReferenceEditPart(view);
			case IndependentRelationshipEditPart.VISUAL_ID:
				return new IndependentRelationshipEditPart(view);
			case ManyToManyRelationshipEditPart.VISUAL_ID:
				return new ManyToManyRelationshipEditPart(view);
			case DependentRelationshipEditPart.VISUAL_ID:
				return new DependentRelationshipEditPart(view);
			case SubrelationshipEditPart.VISUAL_ID:
				return new SubrelationshipEditPart(view);
			}
		}
		return null;
	}
}
