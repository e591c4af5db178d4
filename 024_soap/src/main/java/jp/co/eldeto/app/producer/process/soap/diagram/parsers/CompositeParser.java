/*
 * Presents two parsers as one IParser, so that reading and writing a label can be served by
 * different parsers. Calls that decide or produce the shown text go to the reader, while calls
 * that check, apply or assist an edit go to the writer. Each call passes its arguments on
 * unchanged and returns the delegate's result as is.
 */
package jp.co.eldeto.app.producer.process.soap.diagram.parsers;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParserEditStatus;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;

public class CompositeParser implements IParser {

	/**
	 * Neither field is checked for null, so a null argument fails only when its side is first
	 * used.
	 */
	private final IParser reader; 
	private final IParser writer;
	
	public CompositeParser(IParser reader, IParser writer) {
		this.reader = reader;
		this.writer = writer;
	}
	
	/* (非 Javadoc)
	 * @see org.eclipse.gmf.runtime.common.ui.services.parser.IParser#isAffectingEvent(java.lang.Object, int)
	 */
	@Override
	public boolean isAffectingEvent(Object event, int eventType) {
		// Refresh decisions follow the reader, since the shown text comes from it.
		return reader.isAffectingEvent(event, eventType);
	}

	/* (非 Javadoc)
	 * @see org.eclipse.gmf.runtime.common.ui.services.parser.IParser#getPrintString(org.eclipse.core.runtime.IAdaptable, int)
	 */
	@Override
	public String getPrintString(IAdaptable element, int flags) {
		return reader.getPrintString(element, flags);
	}

	/* (非 Javadoc)
	 * @see org.eclipse.gmf.runtime.common.ui.services.parser.IParser#getEditString(org.eclipse.core.runtime.IAdaptable, int)
	 */
	@Override
	public String getEditString(IAdaptable element, int flags) {
		return reader.getEditString(element, flags);
	}

	/* (非 Javadoc)
	 * @see org.eclipse.gmf.runtime.common.ui.services.parser.IParser#isValidEditString(org.eclipse.core.runtime.IAdaptable, java.lang.String)
	 */
	@Override
	public IParserEditStatus isValidEditString(IAdaptable element,
			String editString) {
		// Validation uses the writer, the same parser that builds the parse command, so an edit
		// string is judged by the parser that applies it.
		return writer.isValidEditString(element, editString);
	}

	/* (非 Javadoc)
	 * @see org.eclipse.gmf.runtime.common.ui.services.parser.IParser#getParseCommand(org.eclipse.core.runtime.IAdaptable, java.lang.String, int)
	 */
	@Override
	public ICommand getParseCommand(IAdaptable element, String newString,
			int flags) {
		return writer.getParseCommand(element, newString, flags);
	}

	/* (非 Javadoc)
	 * @see org.eclipse.gmf.runtime.common.ui.services.parser.IParser#getCompletionProcessor(org.eclipse.core.runtime.IAdaptable)
	 */
	@Override
	public IContentAssistProcessor getCompletionProcessor(IAdaptable element) {
		return writer.getCompletionProcessor(element);
	}

}
