/*
 * Requires a non-empty service ID only when the linked combo's selection index is 1, using
 * RequiredInputValidator. As a result, null or "" fail there, while whitespace-only text passes.
 * Every other index passes.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.validators;

import jp.co.eldeto.system.bpw.designer.client.ui.Messages;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.databinding.validation.ValidationStatus;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Combo;

/**
 * サービスID入力時の入力バリデータ
 */
public class InputServiceIdValidator implements IValidator {

	private final Combo combo;

	public InputServiceIdValidator(final Combo combo) {
		this.combo = combo;
	}

	@Override
	public IStatus validate(Object value) {
		if (combo.getSelectionIndex() == 1) {
			return new RequiredInputValidator(Messages.getString("InputServiceIdValidator.errorMessage1")).validate(value);
		}
		return ValidationStatus.ok();
	}
}
