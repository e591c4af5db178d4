/*
 * Shows a file's validation markers as messages on the matching controls of a function section's
 * form. loadEditor clears the form's message manager and reads the file's component markers. It
 * then resolves each marker's target key to a control through BindConstant and adds a message
 * whose type comes from the marker severity.
 */
package jp.co.eldeto.app.producer.ctr.fc.editors.binder;

import java.util.List;

import jp.co.eldeto.app.producer.core.component.validator.ComponentValidatorManager;
import jp.co.eldeto.app.producer.ctr.fc.editors.figures.section.FunctionSection;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.IMessageManager;

/**
 * Markerに基づいてメッセージを表示、解除するクラス.
 * <p>
 * Markerが付加されているか確認し、エラーならエラーの表示、解除を行う。
 * </p>
 */
public class MessageBinder {

	/** managedForm */
	private final IManagedForm fManagedForm;

	/** function section */
	private final FunctionSection fFunctionSection;


	/**
	 * Construct.
	 * @param managedForm 
	 * @param functionSection 
	 */
	public MessageBinder(IManagedForm managedForm, FunctionSection functionSection) {
		fManagedForm = managedForm;
		fFunctionSection = functionSection;
	}


	/**
	 * Validate判定と警告/エラーの通知.
	 * <p>
	 * 既存のメッセージを全て解除し、ファイルのMarkerに対応する項目にメッセージを表示します。
	 * </p>
	 * @param file
	 */
	public synchronized void loadEditor(final IFile file) {
		
		final IMessageManager messageManager = fManagedForm.getMessageManager();
		
		final List<IMarker> markers = ComponentValidatorManager.getComponentMarkers(file);
		messageManager.removeAllMessages();
		
		// Message keys are the bind key plus a running count from 1, for example "crudTable1" then
		// "javaSrcPath2", so two markers on one control get distinct keys. The count rises only
		// for markers that are placed.
		int index = 1;
		for (final IMarker marker : markers) {
			final int severity = marker.getAttribute(IMarker.SEVERITY, IMessageProvider.NONE);
			final String message = marker.getAttribute(IMarker.MESSAGE, "");
			final String bindKey = marker.getAttribute("targetObject", "");
			
			Control control = BindConstant.getControl(bindKey, fFunctionSection);
			// A marker whose target key maps to no control, including one without a targetObject
			// attribute, is skipped silently.
			if (control != null && control.getDisplay() != null) {
				messageManager.addMessage(bindKey + index, message, null, getMessageType(severity), control);
				index++;
			}
		}
	}

	
	/**
	 * Marker の Severity から IMessageProvider のエラー表示種別に変換します.
	 * @param severity Markerの重要度
	 * @return message type
	 */
	private int getMessageType(int severity) {
		
		// Error, warning and info severities map to the matching message types; any other value
		// becomes NONE.
		if (severity == IMarker.SEVERITY_ERROR) {
			return IMessageProvider.ERROR;
		} else if (severity == IMarker.SEVERITY_WARNING) {
			return IMessageProvider.WARNING;
		} else if (severity == IMarker.SEVERITY_INFO) {
			return IMessageProvider.INFORMATION;
		} else {
			return IMessageProvider.NONE;
		}
	}
	
}
