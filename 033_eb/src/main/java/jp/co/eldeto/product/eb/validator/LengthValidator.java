/*
 * Checks that each submitted value has between min and max characters, counted as Unicode code
 * points. customizeInit reads max and min, defaulting to Integer.MAX_VALUE and 0, rejects a
 * negative min or a min above max, and loads the too-short and too-long messages. execValidate
 * reports at most one failure per value, using either the short message with the min rule or the
 * long message with the max rule.
 */
package jp.co.eldeto.product.eb.validator;

import java.util.ResourceBundle;

import jp.co.eldeto.framework.base.service.validator.ValidatorConfig;
import jp.co.eldeto.framework.base.service.validator.ValidatorException;

/**
 * 文字列長さをチェックするValidator。<br>
 * フォーマットとしては正規表現では扱えないため、本Validatorで個別にチェックする。<br>
 *
 */
public class LengthValidator extends EBAbstractValidator {

	// 「min」「max」通常の設定値
	/** 最小値 */
	private int min = 0;
	/** 最大値 */
	private int max = Integer.MAX_VALUE;
	
	/** エラーメッセージ */
	private String messageShort = "";
	private String messageLong = "";

	/** 最小値のバリデーションルール */
	private String validateRule4Min = null;
	
	/** 最大値のバリデーションルール */
	private String validateRule4Max = null;

    /**
     * バリデーション固有の初期化処理。<br>
     * 各設定値をもつフィールドに設定値が格納される。<br>
     * 
     * @param config 設定XML
	 * @throws ValidatorException 設定値取得時に問題が発生した場合
     */
    public void customizeInit(ValidatorConfig config) throws ValidatorException {
		String maxString = config.getInitParameter(PARAM_MAX);
		if (maxString != null) {
			// A non-integer setting makes Integer.parseInt throw NumberFormatException, which
			// leaves init as that exception rather than a ValidatorException.
			this.max = Integer.parseInt(maxString);
			// The rule text looks like "max = 20". When max is unset this stays null, which no
			// failure uses because no count can exceed Integer.MAX_VALUE.
			this.validateRule4Max = PARAM_MAX + " = " + this.max;
		} else {
			// 設定なし
			this.max = Integer.MAX_VALUE;
		}

		String minString = config.getInitParameter(PARAM_MIN);
		if (minString != null) {
			this.min = Integer.parseInt(minString);
			// When min is unset validateRule4Min stays null, and with min 0 no count falls below
			// it.
			this.validateRule4Min = PARAM_MIN + " = " + this.min;
		} else {
			// 設定なし
			this.min = 0;
		}
		
		// 不正値のチェック
		if (this.min < 0) {
			// 最小値がマイナスの場合
			throw new ValidatorException(ResourceBundle.getBundle(
					LengthValidator.class.getPackage().getName() + ".i18n")
					.getString("LengthValidator.InvalidMin")
					+ " (" + PARAM_MIN + " = "+ this.min + ")");
		}

		// min equal to max is allowed and fixes an exact length, e.g. min=max=8, while min=5 with
		// max=3 is rejected. The bundle read here is the same package i18n bundle.
		if (this.min > this.max) {
    		String errorMess = null;
    		errorMess = ResourceBundle.getBundle(FormatValidator.class.getPackage().getName() + ".i18n")
					 				  .getString("LengthValidator.WrongMinMax");
    		throw new ValidatorException(errorMess);
		}
    	
    	// 「message_short」「message_long」設定値取得
        messageShort = config.getInitParameter(PARAM_MESSAGE_SHORT);
        if (messageShort == null) {
        	messageShort = ResourceBundle.getBundle(
    			LengthValidator.class.getPackage().getName() + ".i18n")
    								.getString("LengthValidator.LengthShort");
        }
        
        messageLong = config.getInitParameter(PARAM_MESSAGE_LONG);
        if (messageLong == null) {
        	messageLong = ResourceBundle.getBundle(
    			LengthValidator.class.getPackage().getName() + ".i18n")
    								.getString("LengthValidator.LengthLong");
        }
        
    }
    
	/**
	 * 本Validatorのdestroy()は使用せずブランクとする。
	 */
	public void destroy() {}

	/**
	 * 文字数(バイト数ではない)のチェックを行う。
	 * 
	 * @param propertyName 対象チェックデータのプロパティ名
	 * @param checkValue 対象チェックデータ
	 * @param valueIdx 配列要素インデックス値
	 * @return detailInfo 例外情報が保持されたEBValidationExceptionDetailInfoのインスタンス(エラーが無い場合はnull)
     * @throws ValidatorException 文字数チェック時に問題が発生した場合
	 * 
	 */
	public EBValidationExceptionDetailInfo execValidate(String propertyName, Object checkValue, int valueIdx)
														throws ValidatorException {
		String strCheckValue = null;
		// Anything other than a String, such as null or an empty array from validate, is measured
		// as an empty string, so it fails only when min is above 0.
		if (checkValue instanceof String) {
			strCheckValue = (String)checkValue;
		}
		if (strCheckValue == null) {
			strCheckValue = "";
		}
		EBValidationExceptionDetailInfo detailInfo = null ;
		// codePointCount counts a surrogate pair as one character: "𠮷a" has length() 3 but counts
		// 2, so with min=3 it is too short.
		if (strCheckValue.codePointCount(0, strCheckValue.length()) < this.min) {
			// 文字数不足
			detailInfo = new EBValidationExceptionDetailInfo();
			detailInfo.setErrItemName(propertyName);
			detailInfo.setErrorItemLabel(this.label);
			detailInfo.setItemIndex(valueIdx);
			detailInfo.setErrorMssg(this.messageShort);
			detailInfo.setValidateRule(this.validateRule4Min);
			// Returning here means a too-short value is never also checked against max.
			return detailInfo;
		} else if (strCheckValue.codePointCount(0, strCheckValue.length()) > this.max) {
			// 文字数オーバー
			detailInfo = new EBValidationExceptionDetailInfo();
			detailInfo.setErrItemName(propertyName);
			detailInfo.setErrorItemLabel(this.label);
			detailInfo.setItemIndex(valueIdx);
			detailInfo.setErrorMssg(this.messageLong);
			detailInfo.setValidateRule(this.validateRule4Max);
			return detailInfo;
		}
		
		// エラーが無い場合はnullを返却
		return detailInfo;
		
	}
	
}
