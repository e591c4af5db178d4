package jp.co.eldeto.app.producer.mapping.gef.policy;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editpolicies.SelectionEditPolicy;

/**
 * ラベルの選択状態を、ラベルを囲む枠としてフィードバックレイヤーに表示するポリシー。
 * ラベルの文字が変わった時は {@link #refreshFeedback()} で枠を合わせ直します。
 */
public class App_producerTextSelectionEditPolicy extends SelectionEditPolicy {

	private IFigure selectionFeedbackFigure;

	@Override
	protected void showPrimarySelection() {
		showSelection();
	}

	@Override
	protected void showSelection() {
		// Any earlier frame is removed first, so a repeated show never leaves two frames on the
		// feedback layer.
		hideSelection();
		selectionFeedbackFigure = new RectangleFigure();
		selectionFeedbackFigure.setForegroundColor(ColorConstants.black);
		((RectangleFigure) selectionFeedbackFigure).setFill(false);
		addFeedback(selectionFeedbackFigure);
		refreshFeedback();
	}

	@Override
	protected void hideSelection() {
		if (selectionFeedbackFigure != null) {
			removeFeedback(selectionFeedbackFigure);
			selectionFeedbackFigure = null;
		}
	}

	/**
	 * 表示中の選択枠をホストの現在の大きさに合わせます。
	 */
	public void refreshFeedback() {
		if (selectionFeedbackFigure != null) {
			IFigure hostFigure = ((GraphicalEditPart) getHost()).getFigure();
			// A copy is used because the translate calls change the rectangle in place and would
			// otherwise alter the host's own bounds.
			Rectangle bounds = hostFigure.getBounds().getCopy();
			// The host's coordinates are taken to absolute and then into the feedback layer's
			// coordinates.
			hostFigure.translateToAbsolute(bounds);
			selectionFeedbackFigure.translateToRelative(bounds);
			// One pixel is added on each side so the frame surrounds the label. For example,
			// bounds (10,10) 100x20 become (9,9) 102x22.
			selectionFeedbackFigure.setBounds(bounds.expand(1, 1));
		}
	}
}
