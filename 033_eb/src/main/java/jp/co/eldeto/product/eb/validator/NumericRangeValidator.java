package jp.co.eldeto.product.eb.validator;

import java.math.BigInteger;
import java.util.ResourceBundle;

import jp.co.eldeto.framework.base.service.validator.ValidatorConfig;
import jp.co.eldeto.framework.base.service.validator.ValidatorException;

/**
 * 数値範囲のValidator<br>
 * 桁数の大きい値も扱えるようにBigInteger型でハンドリングする<br>
 *
 */
public class NumericRangeValidator extends EBAbstractValidator {

	// 「min」の設定値
	/** 最小値 */
	private BigInteger min = null;
	/** 最小値境界線 */
	private boolean minInclude = true;

	// 「max」の設定値
	/** 最大値 */
	private BigInteger max = null;
	/** 最大値境界線 */
	private boolean maxInclude = true;

	/** エラーメッセージ */
	private String message = "";

	/** 最小値のバリデーションルール */
	private String validateRule4Min = "";

	/** 最大値のバリデーションルール */
	private String validateRule4Max = "";

	/**
	 * バリデーション固有の初期化処理。<br>
	 * 各設定値をもつフィールドに設定値が格納される。<br>
	 * 
	 * @param config  設定XML
	 * @throws ValidatorException 設定値取得時に問題が発生した場合
	 */
	public void customizeInit(ValidatorConfig config) throws ValidatorException {
		// An unset max means no upper bound is checked.
		String maxString = config.getInitParameter(PARAM_MAX);
		if (maxString == null) {
			this.max = null;
		} else {
			this.max = new BigInteger(maxString);
			// 設定値を格納(プロパティに含まれるが、特定のValidate向けの設定値ではないのでここに設定)
			this.validateRule4Max = PARAM_MAX + " = " + this.max;
		}
		// 「max_include」が設定されている場合、値を取得し設定
		String maxIncludeString = config.getInitParameter(PARAM_MAX_INCLUDE);
		if (maxIncludeString != null) {
			this.maxInclude = Boolean.parseBoolean(maxIncludeString);
			this.validateRule4Max += ", " + PARAM_MAX_INCLUDE + " = " + this.maxInclude;
		}
		// max_include without max is rejected, and this runs before min is read.
		if (max == null && maxIncludeString != null) {
			throw new ValidatorException(
					ResourceBundle.getBundle(NumericRangeValidator.class.getPackage().getName() + ".i18n")
							.getString("NumericRangeValidator.WrongMaxInclude"));
		}

		String minString = config.getInitParameter(PARAM_MIN);
		if (minString == null) {
			this.min = null;
		} else {
			this.min = new BigInteger(minString);
			this.validateRule4Min = PARAM_MIN + " = " + this.min; // 設定値を格納(プロパティに含むが、特定のValidate向けの設定値ではないのでここに設定)
		}

		// 不正な設定値なのかチェック
		if (this.min != null && this.max != null && this.max.compareTo(this.min) < 0) {
			throw new ValidatorException(
					ResourceBundle.getBundle(NumericRangeValidator.class.getPackage().getName() + ".i18n")
							.getString("NumericRangeValidator.WrongMinMax"));
		}

		// 「min_include」が設定されている場合、値を取得し設定
		String minIncludeString = config.getInitParameter(PARAM_MIN_INCLUDE);
		if (minIncludeString != null) {
			this.minInclude = Boolean.parseBoolean(minIncludeString);
			this.validateRule4Min += ", " + PARAM_MIN_INCLUDE + " = " + this.minInclude;
		}
		// Same rule for min_include, checked only after the min/max comparison.
		if (min == null && minIncludeString != null) {
			throw new ValidatorException(
					ResourceBundle.getBundle(NumericRangeValidator.class.getPackage().getName() + ".i18n")
							.getString("NumericRangeValidator.WrongMinInclude"));
		}

		// 「message」設定値取得
		message = config.getInitParameter(PARAM_MESSAGE);
		// One message covers both the low and the high failure.
		if (message == null) {
			message = ResourceBundle.getBundle(NumericRangeValidator.class.getPackage().getName() + ".i18n")
					.getString("NumericRangeValidator.OutOfRange");
		}
	}

	/**
	 * 本Validatorのdestroy()は使用せずブランクとする。
	 */
	public void destroy() {
	}

	/**
	 * 整数型の範囲をもとに入力値の内容チェックを行う。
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

		EBValidationExceptionDetailInfo detailInfo = null;
		// 判定
		boolean isOk = validateRangeByClzType(checkValue);
		if (!isOk) {
			// エラーである場合は、値を設定して返却
			detailInfo = new EBValidationExceptionDetailInfo();
			detailInfo.setErrItemName(propertyName);
			detailInfo.setErrorItemLabel(this.label);
			detailInfo.setItemIndex(valueIdx);
			detailInfo.setErrorMssg(this.message);
			// Both rule texts are joined even when one is empty.
			detailInfo.setValidateRule(validateRule4Min + " " + validateRule4Max);
			return detailInfo;
		}

		// エラーが無い場合はnullを返却
		return detailInfo;
	}

	/**
	 * BigInteger型にして判定する
	 * 
	 * @param checkValue 対象チェックデータ
	 * @return true:問題無しの場合 false:問題有りの場合
	 * @throws ValidatorException 判定時に問題が発生した場合
	 */
	private boolean validateRangeByClzType(Object checkValue) throws ValidatorException {
		if (checkValue instanceof String) {
			String strCheckValue = (String) checkValue;
			// Always false here, because instanceof already excluded null.
			if (checkValue == null) {
				return false; // 「null」の場合はエラー返却
			} else if ("".equals(checkValue)) {
				// 「ブランク」の場合はエラーではない
				return true;
			}

			BigInteger num = null;
			try {
				// Decimals or spaces fail to parse, giving an out-of-range error.
				num = new BigInteger(strCheckValue);
			} catch (NumberFormatException e) {
				// 正常な数値形式ではない場合
				return false;
			}
			// 値判定
			if (!validateRange(num)) {
				return false;
			}
		}

		// Non-String values, including null, pass unchecked.
		return true;
	}

	/**
	 * 入力されたBigInteger値から範囲値に収まっているかを判断する
	 * 
	 * @param num 入力形式を変換して取得された値
	 * @return true:範囲内の場合 false:範囲外の場合
	 */
	private boolean validateRange(BigInteger num) {
		int comparedValue;
		if (this.min != null) {
			comparedValue = num.compareTo(this.min);
			// When minInclude is true (the default), the value equal to min is accepted; for
			// example min=1 accepts 1, and with min_include=false rejects 1 and accepts 2.
			if (!this.minInclude) {
				if (comparedValue <= 0) {
					return false; // 「等しい」場合もエラーとする
				}
			} else {
				if (comparedValue < 0) {
					return false; // 最小値未満の場合はエラーとする
				}
			}
		}

		if (this.max != null) {
			// maxInclude=true (the default) also accepts a value equal to max; for example max=10
			// accepts 10, and with max_include=false rejects it.
			if (!this.maxInclude) {
				if (num.compareTo(this.max) >= 0) { // 「等しい」場合もエラーとする
					return false;
				}
			} else {
				if (num.compareTo(this.max) > 0) { // 最大値超過の場合はエラーとする
					return false;
				}
			}
		}
		return true;
	}
}
