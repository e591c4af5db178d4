/*
 * A compartment that implements ITextAwareEditPart without offering text editing. Every getter
 * returns null, so there is no edit text, parser, parser options, validator or content assist.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.edit.parts;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserOptions;
import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ITextAwareEditPart;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.viewers.ICellEditorValidator;

public class CTRNameEditPart extends CompartmentEditPart implements
		ITextAwareEditPart {

	public CTRNameEditPart(EObject model){
		super(model);
	}

	@Override
	public IContentAssistProcessor getCompletionProcessor() {
		return null;
	}

	@Override
	public String getEditText() {
		return null;
	}

	@Override
	public ICellEditorValidator getEditTextValidator() {
		return null;
	}

	@Override
	public IParser getParser() {
		return null;
	}

	@Override
	public ParserOptions getParserOptions() {
		return null;
	}

	@Override
	public void setLabelText(String text) {
	}
}
