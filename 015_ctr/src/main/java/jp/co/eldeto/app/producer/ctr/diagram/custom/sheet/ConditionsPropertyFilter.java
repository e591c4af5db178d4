/*
 * Filter that lets a property section show only for diagram shapes, or compartments inside them,
 * whose semantic element is an IF or an ElseIF.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.sheet;

import jp.co.eldeto.app.producer.core.model.ctr.ElseIF;
import jp.co.eldeto.app.producer.core.model.ctr.IF;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.jface.viewers.IFilter;

/**
 * 制御構造(If/ElseIf)選択時のみにプロパティセクションを表示させる為のフィルター実装
 */
public class ConditionsPropertyFilter implements IFilter
{
    /**
     * 該当選択時のみtrueを返却して表示制御
     */
    public boolean select(Object toTest)
    {
        // A compartment is resolved to its parent shape, so selecting inside an IF box still
        // matches.
        if (toTest instanceof CompartmentEditPart) {
			CompartmentEditPart comp = (CompartmentEditPart) toTest;
			toTest = comp.getParent();
		}
		if (toTest instanceof ShapeNodeEditPart) {
			ShapeNodeEditPart snep = (ShapeNodeEditPart) toTest;
			Object model = snep.getModel();

			if (model instanceof Node) {
				Node node = (Node) model;
				EObject obj = node.getElement();

				if (obj instanceof ElseIF || obj instanceof IF) {
					return true;
				}
			}
		}
        // Any other selection, including non-diagram objects, hides the section.
        return false;
    }

}
