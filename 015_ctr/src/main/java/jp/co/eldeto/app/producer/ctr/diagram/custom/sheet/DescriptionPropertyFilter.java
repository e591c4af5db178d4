/*
 * Decides whether the description section is shown for a selection. It accepts the two Control
 * edit part types directly, and shape nodes whose model element is a While or a For; a compartment
 * is first replaced by its owning shape. Every other selection is rejected.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.sheet;

import jp.co.eldeto.app.producer.core.model.ctr.For;
import jp.co.eldeto.app.producer.core.model.ctr.While;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Control2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ControlEditPart;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.jface.viewers.IFilter;

/**
 * 説明文設定用プロパティセクションフィルタクラス
 * 
 */
@SuppressWarnings("restriction")
public class DescriptionPropertyFilter implements IFilter {

	/*  (非 Javadoc)
	 * @see org.eclipse.jface.viewers.IFilter#select(java.lang.Object)
	 */
	public boolean select(Object toTest) {

		Object input = toTest;
		
		// コンパートメントの場合は親取得
		if (input instanceof CompartmentEditPart) {
			// Lets a click inside a compartment count as a selection of its owning shape.
			input = ((CompartmentEditPart) input).getParent();
		}
		
		// コントロール対象
		if (input instanceof ControlEditPart || input instanceof Control2EditPart) {
			return true;
		}
		
		if (input instanceof ShapeNodeEditPart) {
			ShapeNodeEditPart shapeNodeEP = (ShapeNodeEditPart) input;
			Object obj = shapeNodeEP.getModel();
			if (obj instanceof Node) {
				EObject eobj = ((Node) obj).getElement();
				// Loop elements also get the section, even though their edit parts are not among
				// the two Control types.
				if (eobj instanceof While || eobj instanceof For) {
					return true;
				}
			}
		}
		// Anything else, including the diagram background, is rejected here.
		return false;
	}
}
