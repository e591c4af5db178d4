/*
 * Maps each notation View to the GEF edit part for its visual ID and provides the locators that
 * place an in-place text editor over a label's text. The factory reads a visual ID from
 * App_producer_ctrVisualIDRegistry and builds the edit part class that declares that ID as its
 * VISUAL_ID, passing the view to its constructor. Models that are not Views, and IDs that match no
 * case, go to a fallback that returns null. Label edit parts call the static locator method. The
 * locator then resizes and moves the SWT Text control each time the cell editor is relocated.
 */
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

public class App_producer_ctrEditPartFactory implements EditPartFactory {

	/**
	 * Each call creates a new edit part for the given model. The context argument is used only
	 * when it is passed on to the fallback, so the choice depends only on the view's visual ID.
	 */
	public EditPart createEditPart(EditPart context, Object model) {
		// Any model that is not a View skips the switch and goes straight to the fallback below.
		if (model instanceof View) {
			View view = (View) model;
			// Each case label is a VISUAL_ID constant from another class. Two equal constants
			// would not compile as case labels, so each visual ID selects at most one edit part
			// here.
			switch (App_producer_ctrVisualIDRegistry.getVisualID(view)) {

			// Example: a view whose registry ID is 79, the value
			// BizProcessControllerComponentEditPart declares, gets that diagram-level edit part.
			case BizProcessControllerComponentEditPart.VISUAL_ID:
				return new BizProcessControllerComponentEditPart(view);

			case DaoComponentElementEditPart.VISUAL_ID:
				return new DaoComponentElementEditPart(view);

			case ForEditPart.VISUAL_ID:
				return new ForEditPart(view);

			case GroupEditPart.VISUAL_ID:
				return new GroupEditPart(view);

			case IFEditPart.VISUAL_ID:
				return new IFEditPart(view);

			case BizProcessControllerComponentElementEditPart.VISUAL_ID:
				return new BizProcessControllerComponentElementEditPart(view);

			case CatchEditPart.VISUAL_ID:
				return new CatchEditPart(view);

			case SignEditPart.VISUAL_ID:
				return new SignEditPart(view);

			case TRYEditPart.VISUAL_ID:
				return new TRYEditPart(view);

			case ElseIFEditPart.VISUAL_ID:
				return new ElseIFEditPart(view);

			case ElseEditPart.VISUAL_ID:
				return new ElseEditPart(view);

			case FinallyEditPart.VISUAL_ID:
				return new FinallyEditPart(view);

			case FunctionComponentElementEditPart.VISUAL_ID:
				return new FunctionComponentElementEditPart(view);

			case StarterElementEditPart.VISUAL_ID:
				return new StarterElementEditPart(view);

			case EnderElementEditPart.VISUAL_ID:
				return new EnderElementEditPart(view);

			case WhileEditPart.VISUAL_ID:
				return new WhileEditPart(view);

			case ControlEditPart.VISUAL_ID:
				return new ControlEditPart(view);

			case For2EditPart.VISUAL_ID:
				return new For2EditPart(view);

			case BizProcessControllerComponentElement2EditPart.VISUAL_ID:
				return new BizProcessControllerComponentElement2EditPart(view);

			case Catch2EditPart.VISUAL_ID:
				return new Catch2EditPart(view);

			case Control2EditPart.VISUAL_ID:
				return new Control2EditPart(view);

			case Else2EditPart.VISUAL_ID:
				return new Else2EditPart(view);

			case DaoComponentElement2EditPart.VISUAL_ID:
				return new DaoComponentElement2EditPart(view);

			case ElseIF2EditPart.VISUAL_ID:
				return new ElseIF2EditPart(view);

			case EnderElement2EditPart.VISUAL_ID:
				return new EnderElement2EditPart(view);

			case Finally2EditPart.VISUAL_ID:
				return new Finally2EditPart(view);

			case FunctionComponentElement2EditPart.VISUAL_ID:
				return new FunctionComponentElement2EditPart(view);

			case Group2EditPart.VISUAL_ID:
				return new Group2EditPart(view);

			case IF2EditPart.VISUAL_ID:
				return new IF2EditPart(view);

			case Sign2EditPart.VISUAL_ID:
				return new Sign2EditPart(view);

			case TRY2EditPart.VISUAL_ID:
				return new TRY2EditPart(view);

			case While2EditPart.VISUAL_ID:
				return new While2EditPart(view);

			case RelationEditPart.VISUAL_ID:
				return new RelationEditPart(view);

			case DaoComponentElementNameEditPart.VISUAL_ID:
				return new DaoComponentElementNameEditPart(view);

			case BizProcessControllerComponentElementName2EditPart.VISUAL_ID:
				return new BizProcessControllerComponentElementName2EditPart(
						view);

			case DaoComponentElementName2EditPart.VISUAL_ID:
				return new DaoComponentElementName2EditPart(view);

			case EnderElementName2EditPart.VISUAL_ID:
				return new EnderElementName2EditPart(view);

			case FunctionComponentElementName2EditPart.VISUAL_ID:
				return new FunctionComponentElementName2EditPart(view);

			case GroupName2EditPart.VISUAL_ID:
				return new GroupName2EditPart(view);

			case WhileName2EditPart.VISUAL_ID:
				return new WhileName2EditPart(view);

			case TRYName2EditPart.VISUAL_ID:
				return new TRYName2EditPart(view);

			case IFName2EditPart.VISUAL_ID:
				return new IFName2EditPart(view);

			case FinallyName2EditPart.VISUAL_ID:
				return new FinallyName2EditPart(view);

			case ElseIFName2EditPart.VISUAL_ID:
				return new ElseIFName2EditPart(view);

			case ElseName2EditPart.VISUAL_ID:
				return new ElseName2EditPart(view);

			case ControlName2EditPart.VISUAL_ID:
				return new ControlName2EditPart(view);

			case CatchName2EditPart.VISUAL_ID:
				return new CatchName2EditPart(view);

			case ForName2EditPart.VISUAL_ID:
				return new ForName2EditPart(view);

			case ForNameEditPart.VISUAL_ID:
				return new ForNameEditPart(view);

			case GroupNameEditPart.VISUAL_ID:
				return new GroupNameEditPart(view);

			case IFNameEditPart.VISUAL_ID:
				return new IFNameEditPart(view);

			case BizProcessControllerComponentElementNameEditPart.VISUAL_ID:
				return new BizProcessControllerComponentElementNameEditPart(
						view);

			case CatchNameEditPart.VISUAL_ID:
				return new CatchNameEditPart(view);

			case TRYNameEditPart.VISUAL_ID:
				return new TRYNameEditPart(view);

			case ElseIFNameEditPart.VISUAL_ID:
				return new ElseIFNameEditPart(view);

			case ElseNameEditPart.VISUAL_ID:
				return new ElseNameEditPart(view);

			case FinallyNameEditPart.VISUAL_ID:
				return new FinallyNameEditPart(view);

			case FunctionComponentElementNameEditPart.VISUAL_ID:
				return new FunctionComponentElementNameEditPart(view);

			case StarterElementNameEditPart.VISUAL_ID:
				return new StarterElementNameEditPart(view);

			case EnderElementNameEditPart.VISUAL_ID:
				return new EnderElementNameEditPart(view);

			case WhileNameEditPart.VISUAL_ID:
				return new WhileNameEditPart(view);

			case ControlNameEditPart.VISUAL_ID:
				return new ControlNameEditPart(view);

			case ForForCompartmentEditPart.VISUAL_ID:
				return new ForForCompartmentEditPart(view);

			case ForForCompartment2EditPart.VISUAL_ID:
				return new ForForCompartment2EditPart(view);

			case CatchCatchCompartmentEditPart.VISUAL_ID:
				return new CatchCatchCompartmentEditPart(view);

			case ControlControlCompartmentEditPart.VISUAL_ID:
				return new ControlControlCompartmentEditPart(view);

			case ElseElseCompartmentEditPart.VISUAL_ID:
				return new ElseElseCompartmentEditPart(view);

			case ElseIFElseIFCompartmentEditPart.VISUAL_ID:
				return new ElseIFElseIFCompartmentEditPart(view);

			case FinallyFinallyCompartmentEditPart.VISUAL_ID:
				return new FinallyFinallyCompartmentEditPart(view);

			case IFIFCompartmentEditPart.VISUAL_ID:
				return new IFIFCompartmentEditPart(view);

			case TRYTryCompartmentEditPart.VISUAL_ID:
				return new TRYTryCompartmentEditPart(view);

			case WhileWhileCompartmentEditPart.VISUAL_ID:
				return new WhileWhileCompartmentEditPart(view);

			case IFIFCompartment2EditPart.VISUAL_ID:
				return new IFIFCompartment2EditPart(view);

			case CatchCatchCompartment2EditPart.VISUAL_ID:
				return new CatchCatchCompartment2EditPart(view);

			case TRYTryCompartment2EditPart.VISUAL_ID:
				return new TRYTryCompartment2EditPart(view);

			case ElseIFElseIFCompartment2EditPart.VISUAL_ID:
				return new ElseIFElseIFCompartment2EditPart(view);

			case ElseElseCompartment2EditPart.VISUAL_ID:
				return new ElseElseCompartment2EditPart(view);

			case FinallyFinallyCompartment2EditPart.VISUAL_ID:
				return new FinallyFinallyCompartment2EditPart(view);

			case WhileWhileCompartment2EditPart.VISUAL_ID:
				return new WhileWhileCompartment2EditPart(view);

			case ControlControlCompartment2EditPart.VISUAL_ID:
				return new ControlControlCompartment2EditPart(view);

			case BreakEditPart.VISUAL_ID:
				return new BreakEditPart(view);

			case BreakNameEditPart.VISUAL_ID:
				return new BreakNameEditPart(view);

			case ContinueEditPart.VISUAL_ID:
				return new ContinueEditPart(view);

			case ContinueNameEditPart.VISUAL_ID:
				return new ContinueNameEditPart(view);
			}
		}
		// This is reached for non-View models and for visual IDs that no case matches.
		return createUnrecognizedEditPart(context, model);
	}

	/**
	 * Always returns null, so an unrecognized view gets no edit part from this factory.
	 */
	private EditPart createUnrecognizedEditPart(EditPart context, Object model) {
		// Handle creation of unrecognized child node EditParts here
		return null;
	}

	/**
	 * Chooses the locator by the runtime type of the source's figure: a WrapLabel gets the
	 * wrapping-aware locator and any other figure gets the plain-label one.
	 */
	public static CellEditorLocator getTextCellEditorLocator(
			ITextAwareEditPart source) {
		if (source.getFigure() instanceof WrapLabel)
			return new TextCellEditorLocator((WrapLabel) source.getFigure());
		else {
			// The cast assumes the figure is a draw2d Label. A figure that is neither a WrapLabel
			// nor a Label makes it throw ClassCastException.
			return new LabelCellEditorLocator((Label) source.getFigure());
		}
	}

	/**
	 * Keeps the WrapLabel it was built with and positions the editor over that label's text area.
	 */
	static private class TextCellEditorLocator implements CellEditorLocator {

		private WrapLabel wrapLabel;

		public TextCellEditorLocator(WrapLabel wrapLabel) {
			this.wrapLabel = wrapLabel;
		}

		public WrapLabel getWrapLabel() {
			return wrapLabel;
		}

		/**
		 * Sizes the editor in one of two ways. Wrapped, non-empty text keeps the label's text
		 * width and lets SWT compute the height. Otherwise the text's natural size is used, padded
		 * in width.
		 */
		public void relocate(CellEditor celleditor) {
			Text text = (Text) celleditor.getControl();
			// The bounds are copied before translating, so that translateToAbsolute changes only
			// this local rectangle and not the label's own text bounds.
			Rectangle rect = getWrapLabel().getTextBounds().getCopy();
			getWrapLabel().translateToAbsolute(rect);
			// Both conditions must hold for the fixed-width layout. Unwrapped text, or an empty
			// label, falls to the natural-size branch.
			if (getWrapLabel().isTextWrapped()
					&& getWrapLabel().getText().length() > 0) {
				// The -1 is SWT.DEFAULT, so the width is fixed to the label's text width and SWT
				// computes the height the wrapped text needs at that width.
				rect.setSize(new Dimension(text.computeSize(rect.width, -1)));
			} else {
				// Adds twice the average character width of the editor's font to the natural
				// width, leaving room for a character or two. Example: an average width of 7 px
				// gives 14 px extra.
				int avr = FigureUtilities.getFontMetrics(text.getFont())
						.getAverageCharWidth();
				rect.setSize(new Dimension(text.computeSize(-1, -1))
						.expand(avr * 2, 0));
			}
			// setBounds is called only when the computed rectangle differs from the control's
			// current bounds, so repeated relocations with no change do not reset the control.
			if (!rect.equals(new Rectangle(text.getBounds()))) {
				text.setBounds(rect.x, rect.y, rect.width, rect.height);
			}
		}
	}

	/**
	 * The counterpart for plain draw2d Labels, which have no wrapping state to check.
	 */
	private static class LabelCellEditorLocator implements CellEditorLocator {

		private Label label;

		public LabelCellEditorLocator(Label label) {
			this.label = label;
		}

		public Label getLabel() {
			return label;
		}

		/**
		 * Always uses the natural-size rule: SWT's preferred size for the current text, widened by
		 * two average character widths, at the label text's absolute position.
		 */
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
