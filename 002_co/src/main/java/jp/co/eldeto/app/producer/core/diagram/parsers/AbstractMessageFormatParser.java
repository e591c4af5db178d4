package jp.co.eldeto.app.producer.core.diagram.parsers;

import java.text.MessageFormat;
import java.text.ParsePosition;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParserEditStatus;
import org.eclipse.gmf.runtime.emf.type.core.commands.SetValueCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.osgi.util.NLS;

/**
 * Shows and edits the values of the given attributes of an element, joined by the view pattern: the
 * MessageFormatParser of each diagram editor, which names its plug-in and its invalid-input message.
 * GMF's ParserEditStatus is not in the GMF stand-in: the edit status is the small class below.
 */
public abstract class AbstractMessageFormatParser implements IParser {

	private final EAttribute[] features;

	private String viewPattern;

	private MessageFormat viewProcessor;

	/** the plug-in the edit status names */
	private final String pluginId;

	/** the message of an edit string that does not match the pattern ({0}: where it stops matching) */
	private final String invalidInputError;

	protected AbstractMessageFormatParser(EAttribute[] features, String pluginId, String invalidInputError) {
		this.features = features;
		this.pluginId = pluginId;
		this.invalidInputError = invalidInputError;
	}

	/**
	 * Gives one argument per attribute, separated by single spaces. For example, three attributes
	 * give "{0} {1} {2}", and none gives an empty pattern.
	 */
	protected String getDefaultPattern() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < features.length; i++) {
			if (i > 0) {
				sb.append(' ');
			}
			sb.append('{');
			sb.append(i);
			sb.append('}');
		}
		return sb.toString();
	}

	public String getViewPattern() {
		return viewPattern != null ? viewPattern : getDefaultPattern();
	}

	protected MessageFormat getViewProcessor() {
		// Built once at first use, so the pattern stays fixed from then on.
		if (viewProcessor == null) {
			viewProcessor = new MessageFormat(getViewPattern());
		}
		return viewProcessor;
	}

	protected EObject getDomainElement(IAdaptable element) {
		return element.getAdapter(EObject.class);
	}

	protected Object[] getValues(EObject element) {
		Object[] values = new Object[features.length];
		for (int i = 0; i < features.length; i++) {
			Object value = element.eGet(features[i]);
			// A null attribute is shown as an empty string instead of "null".
			values[i] = value == null ? "" : value; //$NON-NLS-1$
		}
		return values;
	}

	public String getPrintString(IAdaptable adapter, int flags) {
		EObject element = getDomainElement(adapter);
		return element == null ? "" : getViewProcessor().format(getValues(element), new StringBuffer(), null).toString(); //$NON-NLS-1$
	}

	public String getEditString(IAdaptable adapter, int flags) {
		return getPrintString(adapter, flags);
	}

	public IParserEditStatus isValidEditString(IAdaptable adapter, String editString) {
		ParsePosition pos = new ParsePosition(0);
		Object[] values = getViewProcessor().parse(editString, pos);
		// parse returns null when the string does not match the pattern, and the error index is
		// where matching stopped. A result with a different number of values than attributes is
		// also rejected.
		if (values == null || values.length != features.length) {
			return new EditStatus(pluginId, IStatus.ERROR, NLS.bind(invalidInputError, Integer.valueOf(pos.getErrorIndex())));
		}
		return new EditStatus(pluginId, IStatus.OK, ""); //$NON-NLS-1$
	}

	public ICommand getParseCommand(IAdaptable adapter, String newString, int flags) {
		EObject element = getDomainElement(adapter);
		Object[] values = getViewProcessor().parse(newString, new ParsePosition(0));
		// This is the same check as isValidEditString. No command is given for a missing element
		// or a non-matching string.
		if (element == null || values == null || values.length != features.length) {
			return null;
		}
		TransactionalEditingDomain editingDomain = TransactionUtil.getEditingDomain(element);
		CompositeCommand command = new CompositeCommand("Set Values"); //$NON-NLS-1$
		for (int i = 0; i < features.length; i++) {
			// One set command per attribute, joined so the whole edit runs and undoes as one
			// command.
			command.compose(getModificationCommand(editingDomain, element, features[i], values[i]));
		}
		return command;
	}

	protected ICommand getModificationCommand(TransactionalEditingDomain editingDomain, EObject element,
			EStructuralFeature feature, Object value) {
		EClassifier type = feature.getEType();
		// Parsed values are strings, so a non-String attribute is converted through its package's
		// factory. For example, "12" becomes an Integer for an int attribute.
		if (value instanceof String && type.getInstanceClass() != String.class) {
			value = type.getEPackage().getEFactoryInstance().createFromString((org.eclipse.emf.ecore.EDataType) type,
					(String) value);
		}
		return new SetValueCommand(new SetRequest(editingDomain, element, feature, value));
	}

	public boolean isAffectingEvent(Object event, int flags) {
		if (event instanceof Notification) {
			Object feature = ((Notification) event).getFeature();
			for (int i = 0; i < features.length; i++) {
				// Features are compared by identity, so only a notification for one of these exact
				// attributes counts.
				if (features[i] == feature) {
					return true;
				}
			}
		}
		return false;
	}

	public IContentAssistProcessor getCompletionProcessor(IAdaptable element) {
		return null;
	}

	/**
	 * The status of a checked edit string.
	 */
	private static class EditStatus extends Status implements IParserEditStatus {

		EditStatus(String pluginId, int severity, String message) {
			// Status takes the severity first and the plug-in ID second.
			super(severity, pluginId, message);
		}
	}
}
