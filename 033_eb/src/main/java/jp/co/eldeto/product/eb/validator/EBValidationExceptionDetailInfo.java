package jp.co.eldeto.product.eb.validator;

import java.io.Serializable;

/**
 * 当クラスは、ValidationRuleエラーによる例外の詳細を示す。<br>
 * ValidationExceptionDetailとの大きな違いは単項目のみだけではなく複数項目の場合にはこのクラスが複数インスタンス化される。<br>
 * e.g.<br>
 * ----------------------------------------------------------------<br>
 * [入力]<br>
 * inputValues = testMail1@example.com, testMail2@example.com, testMail3@example.com, ...<br>
 * <br>
 * [出力]<br>
 * errInfo<br>
 * errorMssg1 : コードNo2 ドメイン形式が不正<br>
 * errorMssg2 : コードNo10 ドメイン形式が不正<br>
 * ----------------------------------------------------------------<br>
 * <br>
 * e.g.2<br>
 * ----------------------------------------------------------------<br>
 * [入力]<br>
 * inputValues = おはようございます<br>
 * <br>
 * [出力]<br>
 * errInfo<br>
 * errorMssg : おはようございますは頭文字が4桁数字である必要性があります。<br>
 * ----------------------------------------------------------------<br>
 *
 */
public class EBValidationExceptionDetailInfo implements Serializable {

	/** 直列化ID */
	private static final long serialVersionUID = -6906956124828828397L;
	
	/** 単項目であることを示すIndex値 */
	private static final int SINGLE_ITEM_IDX = -1;
	
	/** エラーコード */
	public static final String IMAJAX_ERR_CODE = "ImAjax-InputValidation-Error";
	
	/** 入力エラーとなったプロパティ名 */
    private String errItemName;
    
    /** 入力エラーとなったプロパティラベル */
    private String errorItemLabel;
    
    /** 入力エラーとなったインデックス値(単複判定にもつかうカウンタ) */
    private int itemIndex = SINGLE_ITEM_IDX;
    
    /** エラーメッセージ */
	private String errorMssg;
	
	/** エラールール<br>
	 *  入力エラーが発生したルール(CFなどの入力ルール記号ではなく、バリデーションルール名で保持される)
	 */
	private String validateRule;
    
    /**
     * 入力エラーとなったプロパティ名を取得する。
     * @return errItemName
     */
    public String getErrItemName() {
    	// Holds the property name, not the display label.
    	return errItemName;
    }
    
    /**
     * 入力エラーとなったプロパティ名を設定する
     * @param errItemName 入力エラーとなったプロパティ名
     */
    public void setErrItemName(String errItemName) {
    	this.errItemName = errItemName;
    }
    
    /**
     * 入力エラーとなったプロパティラベルを取得する。
     * @return errorItemLabel
     */
    public String getErrorItemLabel() {
    	// May be null when the label lookup in validate failed.
    	return errorItemLabel;
    }
    
    /**
     * 入力エラーとなったプロパティラベルを設定する
     * @param errorItemLabel 入力エラーとなったプロパティラベル
     */
    public void setErrorItemLabel(String errorItemLabel) {
    	this.errorItemLabel = errorItemLabel;
    }
    
    /**
     * 入力エラーとなったインデックス値(カウンタ値)を取得する。
     * @return itemIndex 入力エラーとなったインデックス値(単複判定にもつかうカウンタ) 
     */
    public int getItemIndex() {
		// -1 for a single value; 0 or more is the position within a multi-valued parameter.
		return itemIndex;
	}
	
    /**
     * 入力エラーとなったインデックス値(カウンタ値)を設定する
     * @param itemIndex 入力エラーとなったインデックス値(単複判定にもつかうカウンタ)
     */
	public void setItemIndex(int itemIndex) {
		this.itemIndex = itemIndex;
	}
	
	/**
	 * 単項目か複数項目か判定を行う
	 * @return true:単項目の場合 false:複数項目の場合
	 */
	public boolean isSingleItem() {
		// Only -1 counts as single; any other value, including 0, means one element of a
		// multi-valued input.
		if (this.itemIndex == SINGLE_ITEM_IDX) {
			return true;
		} else {
			return false;
		}
	}

	/**
     * エラーメッセージを取得する。
     * @return errorMssg エラーメッセージ
     */
    public String getErrorMssg() {
		return errorMssg;
	}
	
    /**
     * エラーメッセージを設定する。
     * @param errorMssg エラーメッセージ
     */
	public void setErrorMssg(String errorMssg) {
		this.errorMssg = errorMssg;
	}
	
	/**
	 * 入力エラーが発生したルール(CFなどの入力ルール記号ではなく、バリデーションルール名で保持される)を取得する
	 * @return 入力エラーが発生したルール(CFなどの入力ルール記号ではなく、バリデーションルール名で保持される)
	 */
	public String getValidateRule() {
		// Set by FormatValidator, LengthValidator and NumericRangeValidator; NotEmptyValidator and
		// NumericValidator leave it null.
		return validateRule;
	}

	/**
	 * 入力エラーが発生したルール(CFなどの入力ルール記号ではなく、バリデーションルール名で保持される)を設定する
	 * @param validateRule 入力エラーが発生したルール(CFなどの入力ルール記号ではなく、バリデーションルール名で保持される)
	 */
	public void setValidateRule(String validateRule) {
		this.validateRule = validateRule;
	}

}
