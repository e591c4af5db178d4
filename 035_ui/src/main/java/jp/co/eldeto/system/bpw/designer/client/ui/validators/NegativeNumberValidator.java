/*
 * Rejects strings that parse to an integer of zero or less, using the message given to the
 * constructor. Values that are not strings, empty strings and text that is not an integer all
 * pass, because those checks belong to other validators.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.validators;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.databinding.validation.ValidationStatus;
import org.eclipse.core.runtime.IStatus;

/**
 * 0以下の数値をエラーとするバリデータです。
 */
public class NegativeNumberValidator implements IValidator {

	// エラーメッセージ
	private final String errorMessage;

	public NegativeNumberValidator(final String errorMessage) {
		this.errorMessage = errorMessage;
	}

	@Override
	public IStatus validate(Object value) {
		// 文字ではない場合は正常を返す。
		if (!(value instanceof String)) {
			return ValidationStatus.ok();
		}

		// 空の場合も正常を返す。空のチェックは別のバリデータの範疇。
		String inputValue = (String) value;
		if (inputValue == null || inputValue.length() == 0) {
			return ValidationStatus.ok();
		}

		// 数値に変換できない場合も除外。こちらは別のバリデータの範疇。
		try {
			// Example: "0" and "-3" give the error and "5" passes. "abc" and "9999999999", which
			// is beyond int range, throw NumberFormatException and end as OK.
			int inputNumber = Integer.valueOf(inputValue);
			if (inputNumber <= 0) {
				return ValidationStatus.error(errorMessage);
			}
		} catch (NumberFormatException ignoe) {
		}

		return ValidationStatus.ok();
	}

}
