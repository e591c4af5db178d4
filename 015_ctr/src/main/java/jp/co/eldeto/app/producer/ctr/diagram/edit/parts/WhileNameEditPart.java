package jp.co.eldeto.app.producer.ctr.diagram.edit.parts;

import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.parts.CTRNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.providers.App_producer_ctrElementTypes;
import jp.co.eldeto.app.producer.ctr.diagram.providers.App_producer_ctrParserProvider;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserOptions;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserService;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrapLabel;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The name label of a While node. It cannot be edited in place (see CTRNameEditPart): the
 * registered parser only gives the text it shows.
 *
 * @generated
 */
public class WhileNameEditPart extends CTRNameEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 4030;

	/**
	 * @generated
	 */
	private IParser labelParser;

	/**
	 * @generated
	 */
	public WhileNameEditPart(View view) {
		super(view);
	}

	/**
	 * @generated
	 */
	protected IFigure createFigure() {
		WrapLabel figure = new WrapLabel();
		figure.setTextWrap(true);
		return figure;
	}

	/**
	 * @generated
	 */
	protected EObject getParserElement() {
		return resolveSemanticElement();
	}

	/**
	 * @generated
	 */
	protected String getLabelText() {
		String text = null;
		EObject parserElement = getParserElement();
		IParser parser = getLabelParser();
		if (parserElement != null && parser != null) {
			text = parser.getPrintString(new EObjectAdapter(parserElement),
					ParserOptions.NONE.intValue());
		}
		if (text == null || text.length() == 0) {
			text = ""; //$NON-NLS-1$
		}
		return text;
	}

	/**
	 * @generated
	 */
	protected IParser getLabelParser() {
		if (labelParser == null) {
			String parserHint = ((View) getModel()).getType();
			labelParser = ParserService.getInstance().getParser(
					new App_producer_ctrParserProvider.HintAdapter(
							App_producer_ctrElementTypes.While_1015,
							getParserElement(), parserHint));
		}
		return labelParser;
	}

	/**
	 * @generated
	 */
	protected void refreshVisuals() {
		super.refreshVisuals();
		((WrapLabel) getFigure()).setText(getLabelText());
	}
}
