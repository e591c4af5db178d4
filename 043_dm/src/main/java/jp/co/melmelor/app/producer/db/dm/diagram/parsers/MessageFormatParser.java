package jp.co.melmelor.app.producer.db.dm.diagram.parsers;

import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin;
import jp.co.melmelor.app.producer.db.dm.diagram.part.Messages;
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
		super(features, DMDiagramEditorPlugin.ID, Messages.MessageFormatParser_InvalidInputError);
	}
}
