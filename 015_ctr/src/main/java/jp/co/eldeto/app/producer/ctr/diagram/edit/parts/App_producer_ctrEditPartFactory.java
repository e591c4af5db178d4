package jp.co.eldeto.app.producer.ctr.diagram.edit.parts;

import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrVisualIDRegistry;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ITextAwareEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrapLabel;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Text;

/**
 * Maps each notation View to the edit part for its visual ID, as read from the registry. Views
 * with an unknown ID, and models that are not a View, fall through to createUnrecognizedEditPart.
 */
public class App_producer_ctrEditPartFactory implements EditPartFactory {

	public EditPart createEditPart(EditPart context, Object model) {
		if (model instanceof View) {
			View view = (View) model;
			// Most cases use literal IDs, but a few use the class's VISUAL_ID constant. Any
			// literal here must stay equal to the VISUAL_ID of the class it builds, or that view
			// gets the wrong edit part or none at all.
			switch (App_producer_ctrVisualIDRegistry.getVisualID(view)) {

			// The diagram root is ID 79. Nodes take the 1000s and 2000s, the connection 3001, name
			// labels the 4000s, compartments the 5000s, and Break and Continue the 8000s and
			// 9000s.
			case BizProcessControllerComponentEditPart.VISUAL_ID:
				return new BizProcessControllerComponentEditPart(view);

			case 1001:
				return new DaoComponentElementEditPart(view);

			case 1002:
				return new ForEditPart(view);

			case 1003:
				return new GroupEditPart(view);

			case 1004:
				return new IFEditPart(view);

			case 1005:
				return new BizProcessControllerComponentElementEditPart(view);

			case 1006:
				return new CatchEditPart(view);

			case 1007:
				return new SignEditPart(view);

			case 1008:
				return new TRYEditPart(view);

			case 1009:
				return new ElseIFEditPart(view);

			case 1010:
				return new ElseEditPart(view);

			case 1011:
				return new FinallyEditPart(view);

			case 1012:
				return new FunctionComponentElementEditPart(view);

			case 1013:
				return new StarterElementEditPart(view);

			case 1014:
				return new EnderElementEditPart(view);

			case 1015:
				return new WhileEditPart(view);

			case 1016:
				return new ControlEditPart(view);

			case 2001:
				return new For2EditPart(view);

			case 2002:
				return new BizProcessControllerComponentElement2EditPart(view);

			case 2003:
				return new Catch2EditPart(view);

			case 2004:
				return new Control2EditPart(view);

			case 2005:
				return new Else2EditPart(view);

			case 2006:
				return new DaoComponentElement2EditPart(view);

			case 2007:
				return new ElseIF2EditPart(view);

			case 2008:
				return new EnderElement2EditPart(view);

			case 2009:
				return new Finally2EditPart(view);

			case 2010:
				return new FunctionComponentElement2EditPart(view);

			case 2011:
				return new Group2EditPart(view);

			case 2012:
				return new IF2EditPart(view);

			case 2013:
				return new Sign2EditPart(view);

			case 2014:
				return new TRY2EditPart(view);

			case 2015:
				return new While2EditPart(view);

			case 3001:
				return new RelationEditPart(view);

			case 4001:
				return new DaoComponentElementNameEditPart(view);

			case 4002:
				return new BizProcessControllerComponentElementName2EditPart(
						view);

			case 4003:
				return new DaoComponentElementName2EditPart(view);

			case 4004:
				return new EnderElementName2EditPart(view);

			case 4005:
				return new FunctionComponentElementName2EditPart(view);

			case 4006:
				return new GroupName2EditPart(view);

			// No case exists for 4007 or 4022, so views with those IDs reach the fallback and get
			// a null edit part.
			case 4008:
				return new WhileName2EditPart(view);

			case 4009:
				return new TRYName2EditPart(view);

			case 4010:
				return new IFName2EditPart(view);

			case 4011:
				return new FinallyName2EditPart(view);

			case 4012:
				return new ElseIFName2EditPart(view);

			case 4013:
				return new ElseName2EditPart(view);

			case 4014:
				return new ControlName2EditPart(view);

			case 4015:
				return new CatchName2EditPart(view);

			case 4016:
				return new ForName2EditPart(view);

			case 4017:
				return new ForNameEditPart(view);

			case 4018:
				return new GroupNameEditPart(view);

			case 4019:
				return new IFNameEditPart(view);

			case 4020:
				return new BizProcessControllerComponentElementNameEditPart(
						view);

			case 4021:
				return new CatchNameEditPart(view);

			case 4023:
				return new TRYNameEditPart(view);

			case 4024:
				return new ElseIFNameEditPart(view);

			case 4025:
				return new ElseNameEditPart(view);

			case 4026:
				return new FinallyNameEditPart(view);

			case 4027:
				return new FunctionComponentElementNameEditPart(view);

			case 4028:
				return new StarterElementNameEditPart(view);

			case 4029:
				return new EnderElementNameEditPart(view);

			case 4030:
				return new WhileNameEditPart(view);

			case 4031:
				return new ControlNameEditPart(view);

			case 5001:
				return new ForForCompartmentEditPart(view);

			case 5002:
				return new ForForCompartment2EditPart(view);

			case CatchCatchCompartmentEditPart.VISUAL_ID:
				return new CatchCatchCompartmentEditPart(view);

			case ControlControlCompartmentEditPart.VISUAL_ID:
				return new ControlControlCompartmentEditPart(view);

			case 5005:
				return new ElseElseCompartmentEditPart(view);

			case 5006:
				return new ElseIFElseIFCompartmentEditPart(view);

			case 5007:
				return new FinallyFinallyCompartmentEditPart(view);

			case 5008:
				return new IFIFCompartmentEditPart(view);

			case 5009:
				return new TRYTryCompartmentEditPart(view);

			case 5010:
				return new WhileWhileCompartmentEditPart(view);

			case 5011:
				return new IFIFCompartment2EditPart(view);

			case CatchCatchCompartment2EditPart.VISUAL_ID:
				return new CatchCatchCompartment2EditPart(view);

			case 5013:
				return new TRYTryCompartment2EditPart(view);

			case 5014:
				return new ElseIFElseIFCompartment2EditPart(view);

			case 5015:
				return new ElseElseCompartment2EditPart(view);

			case 5016:
				return new FinallyFinallyCompartment2EditPart(view);

			case 5017:
				return new WhileWhileCompartment2EditPart(view);

			case ControlControlCompartment2EditPart.VISUAL_ID:
				return new ControlControlCompartment2EditPart(view);

			case 8001:
				return new BreakEditPart(view);

			case 8010:
				return new BreakNameEditPart(view);

			case 9001:
				return new ContinueEditPart(view);

			case 9010:
				return new ContinueNameEditPart(view);
			}
		}
		// Reached for a non-View model and for any View whose visual ID has no case above.
		return createUnrecognizedEditPart(context, model);
	}

	/**
	 * Always returns null. Callers of createEditPart must therefore cope with a null result for
	 * unrecognized views.
	 */
	private EditPart createUnrecognizedEditPart(EditPart context, Object model) {
		// Handle creation of unrecognized child node EditParts here
		return null;
	}

	/**
	 * Picks the locator from the label's figure type. Any figure that is not a WrapLabel is cast
	 * to Label, so a figure of another type throws ClassCastException.
	 */
	public static CellEditorLocator getTextCellEditorLocator(
			ITextAwareEditPart source) {
		if (source.getFigure() instanceof WrapLabel)
			return new TextCellEditorLocator((WrapLabel) source.getFigure());
		else {
			return new LabelCellEditorLocator((Label) source.getFigure());
		}
	}

	/**
	 * Places the in-place text editor over a WrapLabel's text, in absolute coordinates.
	 */
	static private class TextCellEditorLocator implements CellEditorLocator {

		private WrapLabel wrapLabel;

		public TextCellEditorLocator(WrapLabel wrapLabel) {
			this.wrapLabel = wrapLabel;
		}

		public WrapLabel getWrapLabel() {
			return wrapLabel;
		}

		public void relocate(CellEditor celleditor) {
			Text text = (Text) celleditor.getControl();
			// A copy is taken because translateToAbsolute mutates the rectangle, and the label's
			// own text bounds must stay unchanged.
			Rectangle rect = getWrapLabel().getTextBounds().getCopy();
			getWrapLabel().translateToAbsolute(rect);
			// Wrapped, non-empty text keeps the label's width and lets the editor compute its
			// height. Otherwise the editor takes its natural size. An empty label would otherwise
			// produce a zero-width editor.
			if (getWrapLabel().isTextWrapped()
					&& getWrapLabel().getText().length() > 0) {
				rect.setSize(new Dimension(text.computeSize(rect.width, -1)));
			} else {
				// Adds two average character widths of slack so the next typed character fits
				// before the next relocate. For example, with avr = 7, a natural width of 50
				// becomes 64.
				int avr = FigureUtilities.getFontMetrics(text.getFont())
						.getAverageCharWidth();
				rect.setSize(new Dimension(text.computeSize(-1, -1))
						.expand(avr * 2, 0));
			}
			// setBounds is only called when the size or position actually changes.
			if (!rect.equals(new Rectangle(text.getBounds()))) {
				text.setBounds(rect.x, rect.y, rect.width, rect.height);
			}
		}
	}

	/**
	 * Same placement as TextCellEditorLocator, but for a plain Label. It always uses the natural
	 * text size plus two average character widths, with no wrapping case.
	 */
	private static class LabelCellEditorLocator implements CellEditorLocator {

		private Label label;

		public LabelCellEditorLocator(Label label) {
			this.label = label;
		}

		public Label getLabel() {
			return label;
		}

		public void relocate(CellEditor celleditor) {
			Text text = (Text) celleditor.getControl();
			Rectangle rect = getLabel().getTextBounds().getCopy();
			getLabel().translateToAbsolute(rect);
			int avr = FigureUtilities.getFontMetrics(text.getFont())
					.getAverageCharWidth();
			rect.setSize(new Dimension(text.computeSize(-1, -1)).expand(avr * 2, 0));
			if (!rect.equals(new Rectangle(text.getBounds()))) {
				text.setBounds(rect.x, rect.y, rect.width, rect.height);
			}
		}
	}

}
