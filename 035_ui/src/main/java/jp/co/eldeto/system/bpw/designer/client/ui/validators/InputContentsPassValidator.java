/*
 * Requires a non-empty value only when the linked combo's selection index is 0 or 2, and reports
 * the message stored under this class's key. Index 1 and -1 (nothing selected) pass. The selection
 * is read again at each validate call.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.validators;

import jp.co.eldeto.system.bpw.designer.client.ui.Messages;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.databinding.validation.ValidationStatus;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Combo;

/**
 *　コンテンツキーによる入力チェック
 */
public class InputContentsPassValidator implements IValidator {

	private final Combo combo;

	public InputContentsPassValidator(final Combo combo) {
		this.combo = combo;
	}

	@Override
	public IStatus validate(Object value) {
		if (combo.getSelectionIndex() == 0 || combo.getSelectionIndex() == 2) {
			return new RequiredInputValidator(Messages.getString("InputContentsPassValidator.errorMessage")).validate(value);
		}
		return ValidationStatus.ok();
	}
}
