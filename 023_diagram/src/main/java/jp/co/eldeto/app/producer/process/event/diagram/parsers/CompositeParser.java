package jp.co.eldeto.app.producer.process.event.diagram.parsers;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParserEditStatus;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;

/**
 * @generated NOT
 *
 * 参照と編集で別のパーサーを使うため、delegate.
 */
public class CompositeParser
        implements IParser {

    private final IParser reader, writer;

    public CompositeParser(IParser reader, IParser writer) {
        this.reader = reader;
        this.writer = writer;
    }

    @Override
    public boolean isAffectingEvent(Object event, int flags) {
        return this.reader.isAffectingEvent(event, flags);
    }

    @Override
    public String getPrintString(IAdaptable element, int flags) {
        return this.reader.getPrintString(element, flags);
    }

    @Override
    public String getEditString(IAdaptable element, int flags) {
        return this.reader.getEditString(element, flags);
    }

    @Override
    public IParserEditStatus isValidEditString(IAdaptable element, String editString) {
        return this.writer.isValidEditString(element, editString);
    }

    @Override
    public ICommand getParseCommand(IAdaptable element, String newString, int flags) {
        return this.writer.getParseCommand(element, newString, flags);
    }

    @Override
    public IContentAssistProcessor getCompletionProcessor(IAdaptable element) {
        return this.writer.getCompletionProcessor(element);
    }

}
