/*
 * Checks a wizard's path-selection combo against a PathInfoModel, using the combo's current
 * selection index and the model's fields rather than the value being validated. Index -1 fails
 * with message3. Index 0 or 2 requires a non-empty path. Any other index requires both a non-empty
 * application ID and a non-empty service ID. Every error message is formatted with the messageArg
 * given at construction.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.wizards.validators;

import jp.co.eldeto.system.bpw.designer.client.ui.Messages;
import jp.co.eldeto.system.bpw.designer.model.PathInfoModel;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.databinding.validation.ValidationStatus;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Combo;

/**
 * コンボボックス入力チェッククラス
 *
 * <br>
 * Validation Status <br>
 * OK OK<br>
 * Error コンボの未選択<br>
 * &nbsp&nbsp&nbsp&nbsp WizardPassSelectPassComboValidator.message3<br><br>
 * Error 選択位置が 0 または 2 の場合、パスが未入力<br>
 * &nbsp&nbsp&nbsp&nbsp WizardPassSelectPassComboValidator.message1<br><br>
 * Error それ以外の選択位置の場合、アプリケーションIDまたはサービスIDが未入力<br>
 * &nbsp&nbsp&nbsp&nbsp WizardPassSelectPassComboValidator.message2<br>
 * <br>
 */
public class WizardPassSelectPassComboValidator implements IValidator {

    /**
     * The model is read on each validate call, so edits made after construction are seen.
     */
    private final PathInfoModel contentsPathModel;
	private final Combo combo;
	private final String messageArg;

	/**
	 * コンストラクター
	 * @param contentsPathModel contentsPathModel
	 * @param combo combo
	 * @param messageArg messageArg
	 */
	public WizardPassSelectPassComboValidator(final PathInfoModel contentsPathModel , final Combo combo , final String messageArg) {
        this.contentsPathModel = contentsPathModel;
		this.combo = combo;
		this.messageArg = messageArg;
	}


	/**
	 * The value argument is ignored. For example, index 1 with appId "A" and serviceId "" returns
	 * the message2 error.
	 */
	@Override
	public IStatus validate(final Object value) {

	    // 1.コンボが選択されていない場合
	    if (this.combo.getSelectionIndex() == -1) {
	        // SWT returns -1 from getSelectionIndex when no item is selected.
	        return ValidationStatus.error(Messages.format("WizardPassSelectPassComboValidator.message3", this.messageArg));
	    }

	    // 2.選択位置が 0 または 2 の場合、パスの入力チェック
	    if (this.combo.getSelectionIndex() == 0
	            || this.combo.getSelectionIndex() == 2) {
            // Only null and zero length count as missing, so a path of spaces passes.
            if (this.contentsPathModel.getPath() == null || this.contentsPathModel.getPath().length() == 0) {
                return ValidationStatus.error(Messages.format("WizardPassSelectPassComboValidator.message1", this.messageArg));
            }
	    }
	    // 3. それ以外の場合、アプリケーションIDとサービスIDの入力チェック
	    else {
	        // 3.1 アプリケーションIDが空白の場合
	        if(null == this.contentsPathModel.getAppId()
	                || 0 == this.contentsPathModel.getAppId().length()) {
	            return ValidationStatus.error(Messages.format("WizardPassSelectPassComboValidator.message2", this.messageArg));
	        }

	        // 3.2 サービスIDが空白の場合
            if(null == this.contentsPathModel.getServiceId()
                    || 0 == this.contentsPathModel.getServiceId().length()) {
                // This uses the same key as the application ID check, so the message does not say
                // which ID is empty.
                return ValidationStatus.error(Messages.format("WizardPassSelectPassComboValidator.message2", this.messageArg));
            }
	    }

	    // 全てOK
	    return ValidationStatus.ok();
	}
}
