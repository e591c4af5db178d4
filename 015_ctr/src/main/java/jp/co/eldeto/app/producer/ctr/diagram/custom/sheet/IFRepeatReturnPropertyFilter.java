/*
 * Decides whether a property tab applies to a diagram selection: it accepts only an IF shape,
 * reached directly or through its compartment, that sits somewhere inside a For, For2, While or
 * While2 edit part. select unwraps the selection to the shape's notation node and model element,
 * then isInnerReapter climbs the edit part parent chain.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.sheet;

import jp.co.eldeto.app.producer.core.model.ctr.IF;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.For2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ForEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.While2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.WhileEditPart;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.jface.viewers.IFilter;

public class IFRepeatReturnPropertyFilter implements IFilter {
	@Override
	public boolean select(final Object object) {
		Object selected = object;
		if (selected instanceof CompartmentEditPart) {
			// A compartment is selected; use the shape that owns it
			selected = ((CompartmentEditPart) selected).getParent();
		}
		if (selected instanceof ShapeNodeEditPart) {
			final Object node = ((ShapeNodeEditPart) selected).getModel();
			if (node instanceof Node) {
				final EObject ifObject = ((Node) node).getElement();
				if (ifObject instanceof IF) {
					// The element is checked as an IF, but the loop test runs on the edit part
					// hierarchy, not on the model.
					return isInnerReapter((ShapeNodeEditPart) selected);
				} else {
					return false;
				}
			}
		}
		return false;
	}

	/**
	 * Returns whether the edit part lies inside a For or While loop.
	 */
	private boolean isInnerReapter(ShapeNodeEditPart selected) {
		EditPart parent = selected.getParent();
		// Stops at the first loop ancestor, so nesting at any depth counts; reaching the root's
		// null parent yields false.
		while (parent != null) {
			if (!(parent instanceof ForEditPart) &&
					!(parent instanceof For2EditPart) &&
					!(parent instanceof WhileEditPart) &&
					!(parent instanceof While2EditPart)) {
				parent = parent.getParent();
				continue;
			}
			return true;
		}
		return false;
	}
}
