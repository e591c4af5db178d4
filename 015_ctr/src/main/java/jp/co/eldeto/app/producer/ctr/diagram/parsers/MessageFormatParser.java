package jp.co.eldeto.app.producer.ctr.diagram.parsers;

import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrDiagramEditorPlugin;
import jp.co.eldeto.app.producer.ctr.diagram.part.Messages;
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
		super(features, App_producer_ctrDiagramEditorPlugin.ID, Messages.MessageFormatParser_InvalidInputError);
	}
}
