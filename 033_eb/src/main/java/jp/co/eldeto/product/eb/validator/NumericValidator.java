package jp.co.eldeto.product.eb.validator;

import java.util.ResourceBundle;

import jp.co.eldeto.framework.base.service.validator.ValidatorConfig;
import jp.co.eldeto.framework.base.service.validator.ValidatorException;

/**
 * 数値形式に従っているかをチェックする。<br>
 * <br>
 * 
 *
 */
public class NumericValidator extends EBAbstractValidator {

	/** エラーメッセージ */
	private String message = "";

	/**
	 * バリデーション固有の初期化処理。<br>
	 * 各設定値をもつフィールドに設定値が格納される。<br>
	 * <br>
	 * 
	 * @param config 設定XML
	 * @throws ValidatorException 設定値取得時に問題が発生した場合
	 */
	public void customizeInit(ValidatorConfig config) throws ValidatorException {

		// 「message」設定値取得
		message = config.getInitParameter(PARAM_MESSAGE);
		// The bundle text is used only when no message is configured.
		if (message == null) {
			message = ResourceBundle.getBundle(NumericValidator.class.getPackage().getName() + ".i18n")
					.getString("NumericValidator.NotNumeric");
		}
	}

	/**
	 * 本Validatorのdestroy()は使用せずブランクとする。
	 */
	public void destroy() {
	}

	/**
	 * 数値が入っているかどうかチェックを行う。
	 * 
	 * @param propertyName 対象チェックデータのプロパティ名
	 * @param checkValue   対象チェックデータ
	 * @param valueIdx     配列要素インデックス値
	 * @return detailInfo 例外情報が保持されたEBValidationExceptionDetailInfoのインスタンス(エラーが無い場合はnull)
	 * @throws ValidatorException 数値チェック時に問題が発生した場合
	 * 
	 */
	public EBValidationExceptionDetailInfo execValidate(String propertyName, Object checkValue, int valueIdx)
			throws ValidatorException {

		// 判定
		boolean isOk = validateNumeric(checkValue);
		EBValidationExceptionDetailInfo detailInfo = null;
		if (!isOk) {
			// エラーである場合は、値を設定して返却
			detailInfo = new EBValidationExceptionDetailInfo();
			detailInfo.setErrItemName(propertyName);
			detailInfo.setErrorItemLabel(this.label);
			detailInfo.setItemIndex(valueIdx);
			detailInfo.setErrorMssg(this.message);
			return detailInfo;
		}

		// エラーが無い場合はnullを返却
		return detailInfo;

	}

	/**
	 * 文字の数値としてパースを行い、判定する
	 * 
	 * @param checkValue 対象チェックデータ
	 * @return true:問題なし false:エラーあり
	 * @throws ValidatorException 判定時に問題が発生した場合
	 */
	private boolean validateNumeric(Object checkValue) throws ValidatorException {
		// Non-String values and null pass without a check.
		if (checkValue instanceof String) {
			String strCheckValue = (String) checkValue;
			// The null test cannot be true after instanceof; only an empty string takes this
			// branch.
			if (strCheckValue == null || strCheckValue.length() == 0) {
				// 空文字
				return true;
			}
			// 正規表現マッチを行う。
			if (!strCheckValue.matches("-?\\d+")) {
				// The pattern allows only an optional leading minus and digits; "+1", "1.0" and "
				// 1" fail, while "-0" and "007" pass.
				return false; // 整数形式でない場合はエラー返却
			}
		}
		return true;
	}
}
