/*
 * Splits parser duties between two delegates. The reader supplies the text shown and the event
 * check, while the writer validates edits, builds the parse command and offers completion.
 */
package jp.co.eldeto.app.producer.ctr.diagram.parsers;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParserEditStatus;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;

public class CompositeParser implements IParser {

    /**
     * Both delegates are fixed at construction. Neither is checked for null, so each must be
     * non-null for the methods that forward to it.
     */
    private final IParser reader;
    private final IParser writer;

    public CompositeParser(IParser reader, IParser writer) {
        this.reader = reader;
        this.writer = writer;
    }

    /**
     * Whether an event forces a refresh is decided by the reader, because it produces the
     * displayed text.
     */
    public boolean isAffectingEvent(Object event, int flags) {
        return reader.isAffectingEvent(event, flags);
    }

    public String getPrintString(IAdaptable element, int flags) {
        return reader.getPrintString(element, flags);
    }

    public String getEditString(IAdaptable element, int flags) {
        return reader.getEditString(element, flags);
    }

    /**
     * Validation uses the writer, the same parser whose parse command will apply the edited
     * string.
     */
    public IParserEditStatus isValidEditString(IAdaptable element, String editString) {
        return writer.isValidEditString(element, editString);
    }

    public ICommand getParseCommand(IAdaptable element, String newString, int flags) {
        return writer.getParseCommand(element, newString, flags);
    }

    public IContentAssistProcessor getCompletionProcessor(IAdaptable element) {
        return writer.getCompletionProcessor(element);
    }

}
