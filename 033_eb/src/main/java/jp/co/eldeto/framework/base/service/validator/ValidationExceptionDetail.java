package jp.co.eldeto.framework.base.service.validator;

import java.io.Serializable;

/**
 * バリデータ1件分の入力エラーの詳細。
 */
public class ValidationExceptionDetail implements Serializable {

	/** <code>serialVersionUID</code> フィールド */
	private static final long serialVersionUID = 1L;

	/** 入力エラーとなったバリデーションルール名 */
	private String validationRule;

	/**
	 * コンストラクタ
	 */
	public ValidationExceptionDetail() {
	}

	/**
	 * コンストラクタ
	 * @param validationRule 入力エラーとなったバリデーションルール名
	 */
	public ValidationExceptionDetail(String validationRule) {
		// The no-argument constructor leaves the rule null; this one stores the name as given.
		this.validationRule = validationRule;
	}
}
