/*
 * Checks that a value is an integer greater than zero. Failures get a message formatted from the
 * constructor's key.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.validators;

import jp.co.eldeto.system.bpw.designer.client.ui.Messages;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.databinding.validation.ValidationStatus;
import org.eclipse.core.runtime.IStatus;

/**
 * 正の整数をチェックするバリデータです。
 * エラーメッセージは Messages#format(String pattern, java.lang.Object... params) にキーの情報を与えて生成します。
 */
public class PositiveNumberValidator implements IValidator {

	private final String key;

	public PositiveNumberValidator(String key) {
		this.key = key;
	}

	@Override
	public IStatus validate(Object value) {
		// Unlike the other number validators, a null value throws NullPointerException and
		// non-integer text throws NumberFormatException instead of giving a status. The value must
		// therefore already be checked as an integer.
		int intValue = Integer.parseInt(value.toString());
		if (intValue <= 0) {
			return  ValidationStatus.error(Messages.format("PositiveNumberValidator.requirePositiveNumber", key));
		}
		return ValidationStatus.ok();
	}

}
