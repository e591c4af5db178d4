package jp.co.eldeto.app.producer.process.batch.diagram.parsers;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParserEditStatus;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;

/**
 * @generated
 */
public class CompositeParser implements IParser {

	/**
	 * @generated
	 */
	private final IParser reader;

	/**
	 * @generated
	 */
	private final IParser writer;

	/**
	 * @generated
	 */
	public CompositeParser(IParser reader, IParser writer) {
		this.reader = reader;
		this.writer = writer;
	}

	/**
	 * @generated
	 */
	public boolean isAffectingEvent(Object event, int eventType) {
		return reader.isAffectingEvent(event, eventType);
	}

	/**
	 * @generated
	 */
	public String getPrintString(IAdaptable element, int flags) {
		return reader.getPrintString(element, flags);
	}

	/**
	 * @generated
	 */
	public String getEditString(IAdaptable element, int flags) {
		return reader.getEditString(element, flags);
	}

	/**
	 * @generated
	 */
	public IParserEditStatus isValidEditString(IAdaptable element,
			String editString) {
		return writer.isValidEditString(element, editString);
	}

	/**
	 * @generated
	 */
	public ICommand getParseCommand(IAdaptable element, String newString,
			int flags) {
		return writer.getParseCommand(element, newString, flags);
	}

	/**
	 * @generated
	 */
	public IContentAssistProcessor getCompletionProcessor(IAdaptable element) {
		return writer.getCompletionProcessor(element);
	}
}
