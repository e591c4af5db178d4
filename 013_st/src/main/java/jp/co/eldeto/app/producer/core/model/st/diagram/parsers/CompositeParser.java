/*
 * Combines two label parsers into one. The reader supplies the display and edit text and decides
 * which model events refresh the label. The writer validates edited text, turns it into a change
 * command and offers content assist. Both delegates are fixed at construction, and each call
 * passes its arguments through unchanged.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.parsers;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParserEditStatus;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;

public class CompositeParser implements IParser {
  
  private final IParser reader;
  private final IParser writer;

  /**
   * Neither delegate is checked, so a null one fails only when a call is forwarded to it.
   */
  public CompositeParser(IParser reader, IParser writer) {
    this.reader = reader;
    this.writer = writer;
  }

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
   * The writer validates the text because getParseCommand also hands it to the writer.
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
