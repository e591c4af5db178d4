package jp.co.eldeto.framework.base.service.validator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 入力エラーを示す例外。バリデータが返した入力エラーの詳細を保持する。
 */
public class ValidationException extends Exception {

	/** <code>serialVersionUID</code> フィールド */
	private static final long serialVersionUID = 1L;

	/** 入力エラーの詳細 */
	private List<ValidationExceptionDetail> details;

	/**
	 * コンストラクタ
	 * @param details 入力エラーの詳細
	 */
	public ValidationException(List<ValidationExceptionDetail> details) {
		// Copied so later changes to the caller's list do not reach the exception; a null list
		// throws NullPointerException.
		this.details = new ArrayList<ValidationExceptionDetail>(details);
	}

	/**
	 * 入力エラーの詳細を返す。
	 * @return 入力エラーの詳細
	 */
	public Iterator<ValidationExceptionDetail> getValidationExceptionDetails() {
		// The iterator supports remove, which deletes from this exception's own copy.
		return this.details.iterator();
	}
}
