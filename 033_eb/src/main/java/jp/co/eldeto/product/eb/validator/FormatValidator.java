/*
 * Checks each submitted value against the configured format. customizeInit requires pattern_group
 * and reads pattern and message; execValidate then picks the check by exact pattern_group name.
 * The date, number and decimal groups pass the value and pattern to SimpleDataTypeConverter and
 * count its conversion exception as a failure, while any other group matches the value against
 * pattern as a regular expression.
 */
package jp.co.eldeto.product.eb.validator;

import java.util.ResourceBundle;

import jp.co.eldeto.framework.base.service.validator.ValidatorConfig;
import jp.co.eldeto.framework.base.service.validator.ValidatorException;
import jp.co.eldeto.product.eb.util.converter.SimpleDataTypeConverter;
import jp.co.eldeto.product.eb.util.converter.UnexpectedInputedConvertException;

/**
 * 入力フォーマットをチェックするValidator。<br>
 * 日付・数値・小数のパターングループは変換可否で、それ以外は正規表現でチェックする。<br>
 *
 */
public class FormatValidator extends EBAbstractValidator {
	
	/** パターングループ */
	private String patternGroup = null;
	
	/** 正規表現パターン */
	private String pattern = null;

	/** メッセージ */
	private String message = "";
	
    /**
     * バリデーション固有の初期化処理。
     * 各設定値をもつフィールドに設定値が格納される。
     * 
     * @param config 設定XML
	 * @throws ValidatorException 設定値取得時に問題が発生した場合
     */
    protected void customizeInit(ValidatorConfig config) throws ValidatorException {
		// 「pattern_group」設定値取得
		patternGroup = config.getInitParameter(PARAM_PATTERN_GROUP);
		// pattern_group is mandatory because execValidate calls equals on it for every value.
		if (patternGroup == null) {
    		String errorMess = null;
    		errorMess = ResourceBundle.getBundle(FormatValidator.class.getPackage().getName() + ".i18n")
					 				  .getString("FormatValidator.PatternGroupNotDefined");
    		throw new ValidatorException(errorMess);
		}

		// 設定値を格納(プロパティに含むが、特定のValidate向けの設定値ではないのでここに設定)
		this.validateRule = PARAM_PATTERN_GROUP + " = " + patternGroup;
		
		// 「pattern」設定値取得
		pattern = config.getInitParameter(PARAM_PATTERN);
		// The rule text attached to failures is the pattern setting, e.g. "pattern = \d{4}"; an
		// unset pattern gives "pattern = null".
		this.validateRule = PARAM_PATTERN + " = " + pattern;
    	
    	// 「message」設定値取得(entry-key : FormatValidator.PatternNotMatch)
        message = config.getInitParameter(PARAM_MESSAGE);
        // Without a configured message, the default text comes from the package i18n bundle.
        if (message == null) {
        	message = ResourceBundle.getBundle(FormatValidator.class.getPackage().getName() + ".i18n")
    								.getString("FormatValidator.PatternNotMatch");
        }

    }
    
	/**
	 * 本Validatorのdestroy()は使用せずブランクとする。
	 */
	public void destroy() {}
	
	/**
	 * パターン(Format)にマッチするかどうかチェックを行う。
	 * 
	 * @param propertyName 対象チェックデータのプロパティ名
	 * @param checkValue 対象チェックデータ
	 * @param valueIdx 配列要素インデックス値
	 * @return detailInfo 例外情報が保持されたEBValidationExceptionDetailInfoのインスタンス(エラーが無い場合はnull)
     * @throws ValidatorException パターン(Format)マッチ時に問題が発生した場合
	 * 
	 */
	public EBValidationExceptionDetailInfo execValidate(String propertyName, Object checkValue
																			, int valueIdx) throws ValidatorException {
		String strCheckValue = (String)checkValue;
		// A null value is checked as an empty string.
		if (strCheckValue == null) {
			strCheckValue = "";
		}
		// 形式エラーの場合、trueがセットされる
		boolean isCheckFailed = false;
		try {
			// 入力チェックルールIDに応じてチェックする。
			if (patternGroup.equals("DATE_FORMAT")) {
				// 日付のFormatチェック
				SimpleDataTypeConverter.convertStringToDate(strCheckValue, this.pattern);
			} else if (patternGroup.equals("NUMBER_FORMAT")) {
				// 数値のFormatチェック
				SimpleDataTypeConverter.convertStringToBigInteger(strCheckValue, this.pattern);
			} else if (patternGroup.equals("DECIMAL_FORMAT")) {
				// 小数のFormatチェック
				SimpleDataTypeConverter.convertStringToBigDecimal(strCheckValue, this.pattern);
			} else {
				// それ以外のFormatチェック
				if (strCheckValue.length() > 0) {
					// Empty input is skipped, so only a non-empty value must match; String.matches
					// needs the whole value to match, e.g. pattern "\d{4}" rejects "12345".
					if (!strCheckValue.matches(this.pattern)) {
						isCheckFailed = true;
					}
				}
			}
		} catch (UnexpectedInputedConvertException ex) {
			// Only this converter exception marks a failure; other exceptions propagate out of
			// execValidate.
			isCheckFailed = true;
		}
		
		// エラーである場合は、値を設定して返却
		EBValidationExceptionDetailInfo detailInfo = null ;
		if (isCheckFailed) {
			// The failure carries the label resolved in validate and the index given by the
			// caller.
			detailInfo = new EBValidationExceptionDetailInfo();
			detailInfo.setErrItemName(propertyName);
			detailInfo.setErrorItemLabel(this.label);
			detailInfo.setItemIndex(valueIdx);
			detailInfo.setErrorMssg(this.message);
			detailInfo.setValidateRule(this.validateRule);
		}
		return detailInfo;
	}

}
