/*
 * Fails with the stored message only for null or a value equal to "". Whitespace-only strings and
 * objects that are not strings pass. The three Input*Validator classes build one of these for each
 * check.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.validators;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.databinding.validation.ValidationStatus;
import org.eclipse.core.runtime.IStatus;

/**
 * 必須入力項目バリデータ
 */
public class RequiredInputValidator implements IValidator {

	//エラーメッセージ
	String errorMessage;

	/**
	 * コンストラクタ
	 * @param errorMessage エラーメッセージ
	 */
	public RequiredInputValidator(final String errorMessage) {
		this.errorMessage = errorMessage;
	}

	@Override
	public IStatus validate(Object value) {
		if (value == null || "".equals(value)) {
			return ValidationStatus.error(errorMessage);
		}
		return ValidationStatus.ok();
	}

}
