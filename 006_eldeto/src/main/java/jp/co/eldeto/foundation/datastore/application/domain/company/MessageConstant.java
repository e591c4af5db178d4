package jp.co.eldeto.foundation.datastore.application.domain.company;

/**
 * エラーメッセージ定数<br>
 *
 */
class MessageConstant {
// =====================================================
//　- Constant define -
// =====================================================
	
	/**
	 * the error code when department-code is not equal company-code<br>
	 *
	 */
	public static final String ILLEGAL_DEPARTMENT_CODE
						= "illegal.department.code";
}
