/*
 * Contract through which every column enum here reports its ColumnType.
 */
package jp.co.eldeto.foundation.workflow.application.model.column;

public interface IColumn {
	ColumnType getColumnType();
}
