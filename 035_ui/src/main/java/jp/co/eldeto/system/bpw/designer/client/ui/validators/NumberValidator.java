/*
 * Accepts strings that parse as a Java int and rejects all other non-empty strings with the
 * constructor's message. Values that are not strings, and the empty string, pass.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.validators;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.databinding.validation.ValidationStatus;
import org.eclipse.core.runtime.IStatus;

/**
 * 数字専用バリデータ
 */
public class NumberValidator implements IValidator {

	// エラーメッセージ
	private final String errorMessage;

	/**
	 * コンストラクタ
	 * @param errorMessage エラーメッセージ
	 */
	public NumberValidator(final String errorMessage) {
		this.errorMessage = errorMessage;
	}

	@Override
	public IStatus validate(Object value) {
		if (value instanceof String) {
			String inputValue = (String) value;
			if (inputValue == null || inputValue.length() == 0) {
				return ValidationStatus.ok();
			} else {
				try {
					// 整数に変換できることを調べる
					Integer.valueOf(inputValue);
					// 変換できる場合は成功とする
					return ValidationStatus.ok();
				} catch (NumberFormatException ignoe) {
					// 変換できない場合はエラーとする
					return ValidationStatus.error(errorMessage);
				}
			}
		}
		return ValidationStatus.ok();
	}

}
