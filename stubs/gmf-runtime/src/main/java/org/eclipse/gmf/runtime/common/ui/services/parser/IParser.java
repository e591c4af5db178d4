// Stand-in for the GMF runtime (common UI services), written from the project's callers.
package org.eclipse.gmf.runtime.common.ui.services.parser;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;

import org.eclipse.gmf.runtime.common.core.command.ICommand;

/** Shows an element as text and turns edited text back into a command. */
public interface IParser {
	String getEditString(IAdaptable element, int flags);
	IParserEditStatus isValidEditString(IAdaptable element, String editString);
	ICommand getParseCommand(IAdaptable element, String newString, int flags);
	String getPrintString(IAdaptable element, int flags);
	boolean isAffectingEvent(Object event, int flags);
	IContentAssistProcessor getCompletionProcessor(IAdaptable element);
}
