package jp.co.eldeto.app.producer.process.event.diagram.parsers;

import jp.co.eldeto.app.producer.process.event.diagram.part.App_producer_processDiagramEditorPlugin;
import jp.co.eldeto.app.producer.process.event.diagram.part.Messages;
import jp.co.eldeto.app.producer.core.diagram.parsers.AbstractMessageFormatParser;

import org.eclipse.emf.ecore.EAttribute;

/**
 * Shows and edits the values of the given attributes of an element, joined by the view pattern.
 *
 * @generated
 */
public class MessageFormatParser extends AbstractMessageFormatParser {

	/**
	 * @generated
	 */
	public MessageFormatParser(EAttribute[] features) {
		super(features, App_producer_processDiagramEditorPlugin.ID, Messages.MessageFormatParser_InvalidInputError);
	}
}
