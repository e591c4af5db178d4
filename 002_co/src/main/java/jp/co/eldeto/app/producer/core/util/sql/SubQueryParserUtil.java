/*
 * Follows one output column back through nested SELECTs to the table column it comes from. It
 * scans the select list for the item whose expression name or alias matches the output's current
 * column name. A matching item that refers to a subquery becomes the new name to look for, and the
 * method calls itself on that subquery. A match on a real table fills in the column, alias, table,
 * table alias and schema. The same OutputColumn is changed in place and returned.
 */
package jp.co.eldeto.app.producer.core.util.sql;

import jp.co.eldeto.app.producer.core.model.dao.OutputColumn;

import org.eclipse.datatools.modelbase.sql.query.QuerySelect;
import org.eclipse.datatools.modelbase.sql.query.ResultColumn;
import org.eclipse.datatools.modelbase.sql.query.TableInDatabase;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionColumn;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionFunction;

public class SubQueryParserUtil {
	
	/**
	 * サブクエリから各項目の情報を取得
	 * 
	 * @param query 対象のクエリ
	 * @param output 情報を設定する出力項目
	 * @return 情報を設定した出力項目
	 */
	public OutputColumn getSubQueryInfomation(QuerySelect query, OutputColumn output) {

		// When nothing matches, the output is returned as it stands, keeping any names already set
		// on the way down.
		if (query.getSelectClause() != null && !query.getSelectClause().isEmpty()) {
			
			// SELECT句
			for (int i = 0; i < query.getSelectClause().size(); i++) {
				if (query.getSelectClause().get(i) instanceof ResultColumn) {
					ResultColumn resultcolumn = (ResultColumn) query.getSelectClause().get(i);
					// 抽出項目がカラムの場合
					if (resultcolumn.getValueExpr() instanceof ValueExpressionColumn) {
						// サブクエリが入っている場合再帰的に掘っていく
						if (((ValueExpressionColumn) resultcolumn.getValueExpr()).getTableExpr() instanceof QuerySelect) {
							// Example: in SELECT S.EMP_ID FROM (SELECT EMP_ID FROM EMP) S, the
							// outer item matches, and the search continues with EMP_ID inside the
							// inner SELECT.
							if (isOutputColumn(resultcolumn, output)) {
								QuerySelect query2 = (QuerySelect) ((ValueExpressionColumn) resultcolumn.getValueExpr()).getTableExpr();
								output.setColumnName(resultcolumn.getValueExpr().getName());
								// 再帰
								return getSubQueryInfomation(query2, output);
							}
						} else {	// 終端クエリ
							// 抽出項目がバリデーション対象カラム項目と一致する場合
							if (isOutputColumn(resultcolumn, output)) {
								// 取得した項目情報をバリデーション用項目にセット
								output.setColumnAliasName(resultcolumn.getName());
								output.setColumnName(resultcolumn.getValueExpr().getName());
								output.setTableName(((ValueExpressionColumn) resultcolumn.getValueExpr()).getTableExpr().getName());
								// テーブル別名を取得
								if (((ValueExpressionColumn) resultcolumn.getValueExpr()).getTableExpr().getTableCorrelation() != null ) {
									output.setTableAliasName(((ValueExpressionColumn) resultcolumn.getValueExpr()).getTableExpr().getTableCorrelation().getName());
								}
								// The schema is read from the database table behind the item's
								// table expression, which is cast to TableInDatabase.
								output.setSchemaName(((TableInDatabase) ((ValueExpressionColumn) resultcolumn.getValueExpr()).getTableExpr()).getDatabaseTable().getSchema().getName());
								return output;
							}
						}
					// 抽出項目が演算の場合
					} else if (resultcolumn.getValueExpr() instanceof ValueExpressionFunction) {
						// 関数の場合
						// A scalar subquery's output has no column name yet, so its function column is taken.
						if (resultcolumn.eContainer() instanceof QuerySelect
								&& (output.getColumnName() == null || isOutputColumn(resultcolumn, output))) {
							// For a function item, eContainer is the SELECT that holds it. Only
							// the first FROM entry of that SELECT is inspected.
							QuerySelect	query2 = (QuerySelect) resultcolumn.eContainer();
							output.setFunctionName(resultcolumn.getValueExpr().getName());
							// サブクエリが入っている場合再帰的に掘っていく
							if (query2.getFromClause().get(0) instanceof QuerySelect) {
								// 再帰
								output = getSubQueryInfomation((QuerySelect) query2.getFromClause().get(0), output);
								// Returns after the matching function column, so later select items
								// are not examined.
								return output;
							} else {	// 終端クエリ
								// 取得した項目情報をバリデーション用項目にセット
								output.setColumnAliasName(resultcolumn.getName());
								// The column name comes from the function's first parameter when
								// that parameter is a column. Example: MAX(SAL) gives SAL, and any
								// other form keeps the current name.
								output.setColumnName(getFunctionColumnName((ValueExpressionFunction) resultcolumn.getValueExpr(), output.getColumnName()));
								output.setTableName(((TableInDatabase) query2.getFromClause().get(0)).getName());
								// テーブル別名を取得
								if (((TableInDatabase) query2.getFromClause().get(0)).getTableCorrelation() != null ) {
									output.setTableAliasName(((TableInDatabase) query2.getFromClause().get(0)).getTableCorrelation().getName());
								}
								output.setSchemaName(((TableInDatabase) query2.getFromClause().get(0)).getDatabaseTable().getSchema().getName());
								return output;
							}
						}
					}
					
				}
			}
		}
		return output;
	}

	/** the select item is the output column: by its column name or by its alias */
	private boolean isOutputColumn(ResultColumn resultcolumn, OutputColumn output) {
		// The && part is evaluated first, so the alias is compared only when it is set. Both
		// comparisons are case-sensitive.
		return resultcolumn.getValueExpr().getName().equals(output.getColumnName()) || 
				resultcolumn.getName() != null && resultcolumn.getName().equals(output.getColumnName());
	}

	/**
	 * Returns defaultName when the function has no parameters or its first parameter is not a
	 * plain column.
	 */
	private String getFunctionColumnName(ValueExpressionFunction function, String defaultName) {
		if (!function.getParameterList().isEmpty() && function.getParameterList().get(0) instanceof ValueExpressionColumn) {
			return ((ValueExpressionColumn) function.getParameterList().get(0)).getName();
		}
		return defaultName;
	}

}
