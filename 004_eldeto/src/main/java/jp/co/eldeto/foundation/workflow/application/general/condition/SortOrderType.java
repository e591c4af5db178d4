package jp.co.eldeto.foundation.workflow.application.general.condition;

/**
 * 順序の種類です。
 *
 */
public enum SortOrderType {

	/** 昇順 */
	ASC,
	/** 降順 */
	DESC;

}
