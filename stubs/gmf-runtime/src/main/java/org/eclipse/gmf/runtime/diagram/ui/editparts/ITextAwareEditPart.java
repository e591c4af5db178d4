// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.viewers.ICellEditorValidator;

import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserOptions;

/** An edit part that shows a text that the user can edit in place. */
public interface ITextAwareEditPart extends IGraphicalEditPart {
	String getEditText();
	void setLabelText(String text);
	ICellEditorValidator getEditTextValidator();
	IContentAssistProcessor getCompletionProcessor();
	IParser getParser();
	ParserOptions getParserOptions();
}
