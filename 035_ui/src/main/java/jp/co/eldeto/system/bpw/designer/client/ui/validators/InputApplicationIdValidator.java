/*
 * Requires a non-empty application ID only while the linked combo's selection index is 1. Index 0,
 * index 2 or -1 (no selection) always pass. The combo is read at each validate call, so the rule
 * follows the current selection without rebinding.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.validators;

import jp.co.eldeto.system.bpw.designer.client.ui.Messages;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.databinding.validation.ValidationStatus;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Combo;

/**
 * アプリケーションID指定時の入力バリデータ
 */
public class InputApplicationIdValidator implements IValidator {

	private final Combo combo;

	public InputApplicationIdValidator(final Combo combo) {
		this.combo = combo;
	}

	@Override
	public IStatus validate(Object value) {
		if (combo.getSelectionIndex() == 1) {
			return new RequiredInputValidator(Messages.getString("InputApplicationIdValidator.errorMessage")).validate(value);
		}
		return ValidationStatus.ok();
	}

}
