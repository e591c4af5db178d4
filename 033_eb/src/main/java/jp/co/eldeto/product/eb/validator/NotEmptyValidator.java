/*
 * Reports an empty string value as missing input, using the configured message or a default from
 * the package i18n bundle.
 */
package jp.co.eldeto.product.eb.validator;

import java.util.ResourceBundle;

import jp.co.eldeto.framework.base.service.validator.ValidatorConfig;
import jp.co.eldeto.framework.base.service.validator.ValidatorException;

/**
 * 入力必須(未入力のチェック)をチェックするValidator。<br>
 * <br>
 *
 */
public class NotEmptyValidator extends EBAbstractValidator {

	/** メッセージ */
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
        // customizeInit reads only message; the bundle lookup names a class in this same package,
        // so it reads the shared i18n bundle.
        if (message == null) {
        	message = ResourceBundle.getBundle(
    			FormatValidator.class.getPackage().getName() + ".i18n")
    								.getString("NotEmptyValidator.Empty");
        }
        
    }
    
	/**
	 * 本Validatorのdestroy()は使用せずブランクとする。
	 */
	public void destroy() {}

	/**
	 * 未入力のチェックを行う。
	 * 
	 * @param propertyName 対象チェックデータのプロパティ名
	 * @param checkValue 対象チェックデータ
	 * @param valueIdx 配列要素インデックス値
	 * @return detailInfo 例外情報が保持されたEBValidationExceptionDetailInfoのインスタンス(エラーが無い場合はnull)
     * @throws ValidatorException 未入力チェック時に問題が発生した場合
	 * 
	 */
	public EBValidationExceptionDetailInfo execValidate(String propertyName, Object checkValue
																			, int valueIdx)
														throws ValidatorException {
		String strCheckValue = null;
		if (checkValue instanceof String) {
			strCheckValue = (String)checkValue;
		}
		if (strCheckValue == null) {
			strCheckValue = "";
		}
		EBValidationExceptionDetailInfo detailInfo = null ;
		// Only a String can fail: when the parameter is absent, validate passes null and the value
		// is accepted, so a field sent with empty text is the only case reported.
		if (checkValue instanceof String) {
			// Stringの場合だけチェック(Boolean・Intなど検知しない)
			if (strCheckValue.length() == 0) {
				// 空文字
				detailInfo = new EBValidationExceptionDetailInfo();
				detailInfo.setErrItemName(propertyName);
				detailInfo.setErrorItemLabel(this.label);
				// No validateRule is set on this failure, so its rule stays null.
				detailInfo.setItemIndex(valueIdx);
				detailInfo.setErrorMssg(this.message);
				return detailInfo;
			}
		}
		
		// エラーが無い場合はnullを返却
		return detailInfo;
		
	}
	
}
