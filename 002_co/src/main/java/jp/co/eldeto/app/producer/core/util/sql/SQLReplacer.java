/*
 * Renders a parsed SQL statement tree back into formatted SQL text, dropping or rewriting
 * parameter predicates according to per-parameter runtime options. Each appendSpecificSQL overload
 * handles one node type and writes into a StringBuffer, reaching child nodes through the inherited
 * appendSQL. Parameter predicates read the inputList entry at currentInputIndex, which advances in
 * the order those predicates and list variables are visited, so the list must follow the
 * statement's parameter order. Predicate handlers set whereClauseFlg whenever they emit a
 * condition. The SELECT, UPDATE and DELETE handlers read that flag after rendering WHERE, cut the
 * clause out when it stayed false, and then reset the flag.
 */
package jp.co.eldeto.app.producer.core.util.sql;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.dao.InputColumn;
import jp.co.eldeto.app.producer.core.model.dao.PreparedStatementRuntimeOptionType;

import org.eclipse.datatools.modelbase.sql.query.ColumnName;
import org.eclipse.datatools.modelbase.sql.query.OrderByResultColumn;
import org.eclipse.datatools.modelbase.sql.query.PredicateBasic;
import org.eclipse.datatools.modelbase.sql.query.PredicateBetween;
import org.eclipse.datatools.modelbase.sql.query.PredicateExists;
import org.eclipse.datatools.modelbase.sql.query.PredicateInValueList;
import org.eclipse.datatools.modelbase.sql.query.PredicateInValueSelect;
import org.eclipse.datatools.modelbase.sql.query.PredicateLike;
import org.eclipse.datatools.modelbase.sql.query.PredicateQuantifiedValueSelect;
import org.eclipse.datatools.modelbase.sql.query.QueryDeleteStatement;
import org.eclipse.datatools.modelbase.sql.query.QueryExpressionBody;
import org.eclipse.datatools.modelbase.sql.query.QueryExpressionRoot;
import org.eclipse.datatools.modelbase.sql.query.QuerySelect;
import org.eclipse.datatools.modelbase.sql.query.QuerySelectStatement;
import org.eclipse.datatools.modelbase.sql.query.QueryUpdateStatement;
import org.eclipse.datatools.modelbase.sql.query.ResultColumn;
import org.eclipse.datatools.modelbase.sql.query.ResultTableAllColumns;
import org.eclipse.datatools.modelbase.sql.query.SearchConditionCombined;
import org.eclipse.datatools.modelbase.sql.query.TableCorrelation;
import org.eclipse.datatools.modelbase.sql.query.TableExpression;
import org.eclipse.datatools.modelbase.sql.query.TableFunction;
import org.eclipse.datatools.modelbase.sql.query.TableInDatabase;
import org.eclipse.datatools.modelbase.sql.query.TableReference;
import org.eclipse.datatools.modelbase.sql.query.UpdateAssignmentExpression;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionAtomic;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionColumn;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionFunction;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionSimple;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionVariable;
import org.eclipse.datatools.modelbase.sql.query.WithTableSpecification;
import org.eclipse.datatools.modelbase.sql.query.helper.StatementHelper;
import org.eclipse.datatools.modelbase.sql.query.util.SQLQuerySourceFormat;
import org.eclipse.datatools.modelbase.sql.query.util.SQLQuerySourceInfo;
import org.eclipse.datatools.modelbase.sql.query.util.SQLQuerySourceWriter;
import org.eclipse.datatools.modelbase.sql.schema.SQLObject;
import org.eclipse.datatools.modelbase.sql.schema.Schema;

/**
 * SQL構文を置き換えるユーティリティクラス。<br>
 *
 */
@SuppressWarnings("unchecked")
public class SQLReplacer extends SQLQuerySourceWriter {
	
	/** LowerCase指定。 */
	private boolean lowerCaseFlg;

	/** 入力リスト(DTOメソッド名、オプション情報) */
	private List<InputColumn> inputList = new ArrayList<InputColumn>();

	/** where句を生成するか否かを示す	 */
	private boolean whereClauseFlg = false;

	/** 単数を処理しているか否かを示す	 */
	private boolean inSingularFlg = true;

	/** レコード数取得か否かを示す	 */
	private boolean countCaseFlg;

	/**
	 * LowerCase指定を設定する。<br>
	 * 
	 * @param lowerCaseFlg LowerCase指定
	 */
	public void setLowerCaseFlg(final boolean lowerCaseFlg) {
		// Lowercasing applies to identifiers such as columns, aliases, tables and schemas. SQL
		// keywords this class writes, such as SELECT and WHERE, are not affected.
		this.lowerCaseFlg = lowerCaseFlg;
	}

	/**
	 * inputListを設定する。<br>
	 * 
	 * @param inputList 入力リスト
	 */
	public void setInputDataList(final List<InputColumn> inputList) {
		// The list is read by position through currentInputIndex, so entry n must describe the
		// n-th parameter the renderer reaches. Only the reference is stored; the list is not
		// copied.
		this.inputList = inputList;
	}

	/** 入力データのカレントのインデックス */
	private int currentInputIndex = 0;

	/**
	 * 
	 * SELECT SQL に固有のSQLを設定します。<br>
	 * 
	 * @param select
	 *            SELECT SQL 文
	 * @param sb
	 *            変換されたSQL文を保持するStringBuffer
	 */
	protected void appendSpecificSQL(final QuerySelect select, final StringBuffer sb) {
		// The SELECT is built in its own buffer so the WHERE text can be cut by position and the
		// whole statement trimmed before it joins sb.
		StringBuffer sbSelect = new StringBuffer();
		StringBuffer clauseIndent = new StringBuffer();
		int selectStartOffset = getLastLineLength(sb);
		String spacer4 = "";

		// When the SELECT would start past column 20 of the current line, it moves to a new line
		// indented four past that line's indent. For example, a 30-character line indented 2 gives
		// an offset of 6, and clauseIndent then holds 8 spaces.
		if (selectStartOffset > 20) {
			selectStartOffset = getLastLineIndent(sb) + 4;
			sbSelect.append('\n');
			appendSpace(sbSelect, selectStartOffset);
		}

		// clauseIndent lines up FROM, WHERE, GROUP BY and HAVING two columns right of the offset
		// where SELECT starts.
		appendSpace(clauseIndent, selectStartOffset + 2);
		sbSelect.append("SELECT");
		sbSelect.append(' ');

		if (select.isDistinct()) {
			sbSelect.append("DISTINCT");
			sbSelect.append(' ');
		}

		// A list of ResultColumn objects
		if (select.getSelectClause() != null && !select.getSelectClause().isEmpty()) {
			// The select list goes through appendSQLForSQLObjectList, so each plain variable in it
			// consumes one input entry.
			appendSQLForSQLObjectList(select.getSelectClause(), sbSelect);
		} else {
			// An empty or missing select list becomes count(*) when countCaseFlg is set, and *
			// otherwise.
			if (countCaseFlg) { // レコード数取得
				sbSelect.append("count(*)");
			} else {
				sbSelect.append("*");
			}
		}

		appendNewLine(sbSelect);
		sbSelect.append(clauseIndent);
		sbSelect.append("FROM"); // A list of TableReference objects
		sbSelect.append(' ');

		if (select.getFromClause() != null && !select.getFromClause().isEmpty()) {
			// lastTableStartIndex marks where the latest table begins, so a table that pushes the
			// line past displayWidth can be moved to a new line after it has been written.
			int lastTableStartIndex = sbSelect.length();
			// A list of TableReference objects
			for (Iterator fromIt = select.getFromClause().iterator(); fromIt
					.hasNext();) {
				TableReference tableRef = (TableReference) fromIt.next();
				appendSQLForTableExpression(tableRef, sbSelect);
				if (fromIt.hasNext()) {
					sbSelect.append(',');
					sbSelect.append(' ');
				}

				if (getLastLineLength(sbSelect) > displayWidth) {
					// The three inserts at one index end up in reverse order: newline,
					// clauseIndent, then spacer4. They go just before the space that precedes the
					// table, so the moved table keeps one leading space after the indent.
					sbSelect.insert(lastTableStartIndex - 1, spacer4);
					sbSelect.insert(lastTableStartIndex - 1, clauseIndent.toString());
					sbSelect.insert(lastTableStartIndex - 1, '\n');
				}

				// This is taken after the separator, so it points at the start of the next table.
				lastTableStartIndex = sbSelect.length();
			}
		}

		// Null possible SearchCondition object
		if (select.getWhereClause() != null) {
			appendNewLine(sbSelect);
			sbSelect.append(clauseIndent);
			int whereStartIndex = sbSelect.length();
			sbSelect.append("WHERE");
			sbSelect.append(' ');
			// Predicates under this clause set whereClauseFlg only when they write text.
			// Predicates whose entry is OPTIONAL write nothing.
			appendSQL(select.getWhereClause(), sbSelect);
			// When every predicate was suppressed by option 2, the WHERE clause is empty, so
			// everything from "WHERE " onward is removed. The cut starts at the position recorded
			// just before this clause's WHERE was written.
			if (!whereClauseFlg) {
				sbSelect.delete(whereStartIndex,
						sbSelect.length());
			}
			// The flag is reset so the next WHERE clause this instance renders starts from false.
			whereClauseFlg = false;
		}

		// A list of ValueExpressionColumn objects
		if (select.getGroupByClause() != null && !select.getGroupByClause().isEmpty()) {
			appendNewLine(sbSelect);
			sbSelect.append(clauseIndent);
			sbSelect.append("GROUP BY");
			sbSelect.append(' ');
			appendSQLForSQLObjectList(select.getGroupByClause(), sbSelect);
		}

		// Null possible SearchCondition object
		if (select.getHavingClause() != null) {
			appendNewLine(sbSelect);
			sbSelect.append(clauseIndent);
			sbSelect.append("HAVING");
			sbSelect.append(' ');
			appendSQL(select.getHavingClause(), sbSelect);
		}

		if (select.getIntoClause() != null && !select.getIntoClause().isEmpty()) {
			// INTO clauses are rejected with UnsupportedOperationException rather than rendered.
			String msg = "#appendSQL(QuerySelect) not implemented for IntoClause!";
			throw new UnsupportedOperationException(getClass().getName() + msg);
		}

		if ((!(select.eContainer() instanceof QueryExpressionRoot)
				|| !(select.eContainer().eContainer() instanceof QuerySelectStatement))
				&& sbSelect.length() < 0) {
			trimWhiteSpace(sbSelect);
		}
		// SQLUtil.trimSql is applied to the whole SELECT text before it is appended to the
		// caller's buffer.
		sb.append(SQLUtil.trimSql(sbSelect.toString()));

	}

	/**
	 * 
	 * UPDATE 文を処理する。<br>
	 * 
	 * @param updateStmt
	 *            UPDATE 文
	 * @param sb
	 *            変換されたSQL文を保持するStringBuffer
	 */
	protected void appendSpecificSQL(final QueryUpdateStatement updateStmt, final StringBuffer sb) {
		// Clause keywords after UPDATE get two spaces of indent; wrapped SET items get four more,
		// six in all.
		int clauseIndent = 2;

		sb.append("UPDATE");
		appendSpace(sb, 1);

		appendSQL(updateStmt.getTargetTable(), sb);
		appendNewLine(sb);
		appendSpace(sb, clauseIndent);

		// A list of UpdateAssignmentExpression objects
		if (!updateStmt.getAssignmentClause().isEmpty()) {
			sb.append("SET");
			sb.append(' ');
			// A list of UpdateAssignmentExpression objects
			for (Iterator it = updateStmt.getAssignmentClause().iterator(); it
					.hasNext();) {
				UpdateAssignmentExpression assign = (UpdateAssignmentExpression) it
						.next();
				appendSQL(assign, sb);
				if (it.hasNext()) {
					sb.append(',');
					// After each comma, a line already longer than 60 characters wraps. For
					// example, a 62-character SET line gets a newline and six spaces, while a
					// 50-character one gets a single space.
					if (getLastLineLength(sb) > 60) {
						sb.append('\n');
						appendSpace(sb, clauseIndent + 4);
					} else {
						sb.append(' ');
					}
				}
			}
		}

		// Null possible SearchCondition object
		if (updateStmt.getWhereClause() != null) {
			appendNewLine(sb);
			appendSpace(sb, clauseIndent);
			sb.append("WHERE");
			appendSpace(sb, 1);
			appendSQL(updateStmt.getWhereClause(), sb);
			// With no predicate emitted, everything from the first occurrence of "WHERE " anywhere
			// in sb up to the end is deleted.
			if (!whereClauseFlg) {
				sb.delete(sb.toString().indexOf("WHERE "), sb.length());
			}
			whereClauseFlg = false;
		}

		// A WHERE CURRENT OF clause is not rendered; placeholder text naming the statement class
		// is appended instead.
		if (updateStmt.getWhereCurrentOfClause() != null) {
			sb.append("  CURSOR REFERENCE TO BE getSQL()ed IN "
					+ updateStmt.getClass() + "! "); //$NON-NLS-1$
		}
	}

	/**
	 * 
	 * DELETE 文を処理する。<br>
	 * 
	 * @param deleteStmt
	 *            DELETE 文
	 * @param sb
	 *            変換されたSQL文を保持するStringBuffer
	 */
	protected void appendSpecificSQL(final QueryDeleteStatement deleteStmt, final StringBuffer sb) {

		// Unlike SELECT and UPDATE, DELETE writes WHERE after a newline and a single space rather
		// than a clause indent.
		sb.append("DELETE");
		appendSpace(sb, 1);
		sb.append("FROM");
		appendSpace(sb, 1);
		appendSQL(deleteStmt.getTargetTable(), sb);
		appendNewLine(sb);

		// Null possible SearchCondition object
		if (deleteStmt.getWhereClause() != null) {
			appendSpace(sb, 1);
			sb.append("WHERE");
			appendSpace(sb, 1);
			appendSQL(deleteStmt.getWhereClause(), sb);
			// The removal works as in UPDATE: the cut starts at the first "WHERE " found in the
			// buffer.
			if (!whereClauseFlg) {
				sb.delete(sb.toString().indexOf("WHERE "), sb.length());
			}
			whereClauseFlg = false;
		}

		if (deleteStmt.getWhereCurrentOfClause() != null) {
			sb.append("  CURSOR REFERENCE TO BE getSQL()ed IN "
					+ deleteStmt.getClass() + "! "); //$NON-NLS-1$
		}
	}

	/**
	 * 
	 * PredicateBasicノードを処理する。<br>
	 * 
	 * @param pred 条件のノード
	 * @param sb 変換されたSQL文を保持するStringBuffer
	 */
	protected void appendSpecificSQL(final PredicateBasic pred, final StringBuffer sb) {
		// The predicate is built separately so an OPTIONAL parameter can leave it empty.
		StringBuffer sbPred = new StringBuffer();

		// Only a column compared with a variable, in either order, counts as a parameter predicate
		// and reads the option of entry currentInputIndex. OPTIONAL emits nothing, TO_ISNULL turns
		// the predicate into an IS NULL test, and any other option keeps the comparison.
		// inputList.get throws IndexOutOfBoundsException when there are fewer entries than
		// parameter predicates.
		if ((pred.getLeftValueExpr() instanceof ValueExpressionColumn && pred
				.getRightValueExpr() instanceof ValueExpressionVariable)
				|| (pred.getLeftValueExpr() instanceof ValueExpressionVariable && pred
						.getRightValueExpr() instanceof ValueExpressionColumn)) {

			// オプションを取得する。(OPTIONAL の場合は条件を出力しない)

			if (inputList.get(currentInputIndex).getRuntimeInputOption().getOptionType().getValue() != PreparedStatementRuntimeOptionType.OPTIONAL_VALUE) {
				// オプション処理 ＝＝＝==>==>
				// 「NULL」の場合
				if (inputList.get(currentInputIndex).getRuntimeInputOption().getOptionType().getValue() == PreparedStatementRuntimeOptionType.TO_ISNULL_VALUE) {

					// For TO_ISNULL the column side is kept and the operator and variable are
					// dropped, so both "name = ?" and "? = name" become "name IS NULL".
					if (pred.getLeftValueExpr() instanceof ValueExpressionColumn) {
						appendSQL(pred.getLeftValueExpr(), sbPred);
						sbPred.append(' ');
						sbPred.append("IS");
						sbPred.append(' ');
						sbPred.append("NULL"); //$NON-NLS-1$
					} else {
						appendSQL(pred.getRightValueExpr(), sbPred);
						sbPred.append(' ');
						sbPred.append("IS");
						sbPred.append(' ');
						sbPred.append("NULL"); //$NON-NLS-1$
					}

					whereClauseFlg = true;

				}
				// 通常の場合
				else {

					// Any other option writes the comparison as parsed; the variable appears as
					// its name or as the parameter marker.
					if (pred.getLeftValueExpr() != null) {
						appendSQL(pred.getLeftValueExpr(), sbPred);
					}
					appendSpace(sbPred, 1);
					if (pred.getComparisonOperator() != null) {
						appendSpecificSQL(pred.getComparisonOperator(), sbPred);
					}
					appendSpace(sbPred, 1);

					if (pred.getRightValueExpr() != null) {
						appendSQL(pred.getRightValueExpr(), sbPred);
					}

					if (pred.isHasSelectivity()) {
						sbPred.append(' ');
						sbPred.append("SELECTIVITY");
						sbPred.append(' ');
						sbPred.append(pred.getSelectivityValue());
					}

				}
				whereClauseFlg = true;

				// <==<== オプション処理 ＝＝＝

			}

			// The entry is consumed whatever the option, so a skipped OPTIONAL predicate still
			// leaves later predicates aligned with their entries.
			currentInputIndex++;

		} else {
			// Predicates without a column-variable pair, such as a comparison of two columns, use
			// no input entry and are always written.
			if (pred.getLeftValueExpr() != null) {
				appendSQL(pred.getLeftValueExpr(), sbPred);
			}
			appendSpace(sbPred, 1);
			if (pred.getComparisonOperator() != null) {
				appendSpecificSQL(pred.getComparisonOperator(), sbPred);
			}
			appendSpace(sbPred, 1);
			if (pred.getLeftValueExpr() != null) {
				appendSQL(pred.getRightValueExpr(), sbPred);
			}
			if (pred.isHasSelectivity()) {
				sbPred.append(' ');
				sbPred.append("SELECTIVITY");
				sbPred.append(' ');
				sbPred.append(pred.getSelectivityValue());
			}
			whereClauseFlg = true;

		}

		if (sbPred.toString() != null || "".equals(sbPred)) {
			// wrapSQL applies the inherited wrapping for this node before the fragment joins sb.
			// For a suppressed predicate the fragment is empty.
			wrapSQL(pred, sbPred);
			sb.append(sbPred);
		}

	}

	/**
	 * 変数のノード<br>
	 * 
	 * @param variable
	 *            ValueExpressionVariableノード
	 * @param sb
	 *            変換されたSQL文を保持するStringBuffer
	 */
	protected void appendSpecificSQL(final ValueExpressionVariable variable, final StringBuffer sb) {
		StringBuffer sbExpr = new StringBuffer();
		// The marker defaults to "?". It is replaced by the source format's parameter marker only
		// when both the source info and its format are present.
		String paramMarker = "?";

		if (variable.getSourceInfo() != null) {
			if (variable.getSourceInfo().getSqlFormat() != null) {
				SQLQuerySourceFormat sf = variable.getSourceInfo().getSqlFormat();
				paramMarker = String.valueOf(sf.getParameterMarker());
			}
		}

		// A named variable is written by name and an unnamed one as the marker. This handler does
		// not advance currentInputIndex; the predicate or list that holds the variable does.
		if (variable.getName() != null) {
			sbExpr.append(variable.getName());
		} else {
			sbExpr.append(paramMarker);
		}

		wrapSQL(variable, sbExpr);
		sb.append(sbExpr);
	}

	/**
	 * 
	 * PredicateLikeノードを処理する。<br>
	 * 
	 * @param like
	 *            PredicateLikeノード
	 * @param sb
	 *            変換されたSQL文を保持するStringBuffer
	 */
	protected void appendSpecificSQL(final PredicateLike like, final StringBuffer sb) {
		StringBuffer sbPred = new StringBuffer();
		// Only "column LIKE variable" is a parameter predicate here. A variable on the matching
		// side, or a column as the pattern, takes the plain path and uses no input entry.
		if (like.getMatchingValueExpr() instanceof ValueExpressionColumn
				&& like.getPatternValueExpr() instanceof ValueExpressionVariable) {

			// オプション処理 ＝＝＝==>==>
			if (inputList.get(currentInputIndex).getRuntimeInputOption().getOptionType().getValue() != PreparedStatementRuntimeOptionType.OPTIONAL_VALUE) {
				// For TO_ISNULL the column is followed by IS NULL, so NOT, the pattern and any
				// ESCAPE are all dropped.
				appendSQL(like.getMatchingValueExpr(), sbPred);

				// オプション処理
				// 値がNULLの場合
				if (inputList.get(currentInputIndex).getRuntimeInputOption().getOptionType().getValue() == PreparedStatementRuntimeOptionType.TO_ISNULL_VALUE) {

					sbPred.append(' ');
					sbPred.append("IS");
					sbPred.append(' ');
					sbPred.append("NULL");

				} else {
					sbPred.append(' ');
					if (like.isNotLike()) {
						sbPred.append("NOT");
						sbPred.append(' ');
					}
					sbPred.append("LIKE");
					sbPred.append(' ');
					appendSQL(like.getPatternValueExpr(), sbPred);

					if (like.getEscapeValueExpr() != null) {
						sbPred.append(' ');
						sbPred.append("ESCAPE");
						sbPred.append(' ');
						appendSQL(like.getEscapeValueExpr(), sbPred);
					}

				}
				whereClauseFlg = true;
				// <==<== オプション処理 ＝＝＝
			}

			// As with the basic predicate, the entry is consumed for every option, OPTIONAL
			// included.
			currentInputIndex++;

		} else {
			// A non-parameter LIKE is always written and marks the WHERE clause as non-empty.
			appendSQL(like.getMatchingValueExpr(), sbPred);
			sbPred.append(' ');
			if (like.isNotLike()) {
				sbPred.append("NOT");
				sbPred.append(' ');
			}
			sbPred.append("LIKE");
			sbPred.append(' ');
			appendSQL(like.getPatternValueExpr(), sbPred);

			if (like.getEscapeValueExpr() != null) {
				sbPred.append(' ');
				sbPred.append("ESCAPE");
				sbPred.append(' ');
				appendSQL(like.getEscapeValueExpr(), sbPred);
			}
			whereClauseFlg = true;

		}

		wrapSQL(like, sbPred);
		sb.append(sbPred);
	}

	/**
	 * 
	 * PredicateInValueListノードを処理する。<br>
	 * 
	 * @param predInValueList PredicateInValueListノード
	 * @param sb 変換されたSQL文を保持するStringBuffer
	 */
	protected void appendSpecificSQL(final PredicateInValueList predInValueList,
			final StringBuffer sb) {
		StringBuffer sbPred = new StringBuffer();
		// A list holding exactly one variable, as in "code IN (?)", is treated as one parameter
		// and uses one input entry. Any other list shape takes the plain path.
		if (predInValueList.getValueExprList().size() == 1
				&& predInValueList.getValueExprList().get(0) instanceof ValueExpressionVariable) {

			// オプション処理 ＝＝＝==>==>
			if (inputList.get(currentInputIndex).getRuntimeInputOption().getOptionType().getValue() != PreparedStatementRuntimeOptionType.OPTIONAL_VALUE) {
				appendSQL(predInValueList.getValueExpr(), sbPred);
				sbPred.append(' ');

				// オプション処理
				// 値がNULLの場合
				if (inputList.get(currentInputIndex).getRuntimeInputOption().getOptionType().getValue() == PreparedStatementRuntimeOptionType.TO_ISNULL_VALUE) {

					sbPred.append("IS");
					sbPred.append(' ');
					sbPred.append("NULL");
					// The IS NULL path advances the index here, and the normal path advances it
					// after the appended comment has read the current entry.
					currentInputIndex++;

				} else {
					if (predInValueList.isNotIn()) {
						sbPred.append("NOT");
						sbPred.append(' ');
					}
					sbPred.append("IN");
					sbPred.append(' ');
					if (predInValueList.getValueExprList() != null) {
						sbPred.append('(');
						appendSQLForSQLObjectList(predInValueList
								.getValueExprList(), sbPred);
						sbPred.append(" /* "
										+ inputList.get(currentInputIndex)
												.getColumnValiableName() + " */");
						sbPred.append(')');
					}
					currentInputIndex++;
				}

				whereClauseFlg = true;
				// <==<== オプション処理 ＝＝＝
			} else {
				// An OPTIONAL entry writes nothing but is still consumed.
				currentInputIndex++;
			}

		} else {
			// inSingularFlg is cleared while a multi-item IN predicate is written, so variables
			// reached through appendSQLForSQLObjectList inside it use no input entries. It is set
			// back once the predicate is done.
			inSingularFlg = false;
			appendSQL(predInValueList.getValueExpr(), sbPred);
			sbPred.append(' ');
			if (predInValueList.isNotIn()) {
				sbPred.append("NOT");
				sbPred.append(' ');
			}
			sbPred.append("IN");
			sbPred.append(' ');

			if (predInValueList.getValueExprList() != null) {
				sbPred.append('(');
				appendSQLForSQLObjectList(predInValueList.getValueExprList(),
						sbPred);
				sbPred.append(')');
			}
			whereClauseFlg = true;
			inSingularFlg = true;
		}

		wrapSQL(predInValueList, sbPred);
		sb.append(sbPred);
	}

	/**
	 * Writes the items comma-separated and skips null items. This is where variables in select
	 * lists, function arguments and similar lists consume input entries.
	 */
	protected void appendSQLForSQLObjectList(final List sqlObjectList,
			final StringBuffer sb) {

		// Wrapped items are indented two columns past the indent of the line the list starts on.
		int indent = getLastLineIndent(sb) + 2;

		if (sqlObjectList != null) {
			for (Iterator it = sqlObjectList.iterator(); it.hasNext();) {
				SQLObject sqlObject = (SQLObject) it.next();
				if (sqlObject != null) {
					appendSQL(sqlObject, sb);

					// IN リスト以外の変数は入力データを1件消費する
					if (sqlObject instanceof ValueExpressionVariable && inSingularFlg
							&& !(sqlObject.eContainer() instanceof PredicateInValueList)) {
						// A variable consumes an entry only when inSingularFlg is set and its
						// direct container is not an IN value list; the IN handler counts that
						// single variable itself.
						currentInputIndex++;
					}

					if (it.hasNext()) {
						sb.append(',');

						// A line longer than displayWidth minus 20 wraps after the comma. If
						// displayWidth were 80, a 61-character line would wrap and a 60-character
						// line would get a space.
						if (getLastLineLength(sb) > displayWidth - 20) {
							sb.append('\n');
							appendSpace(sb, indent);
						} else {
							sb.append(' ');
						}
					}
				}
			}
		}
	}

	/**
	 * 
	 * PredicateBetweenノードを処理する。<br>
	 * 
	 * @param between
	 *            PredicateBetweenノード
	 * @param sb
	 *            変換されたSQL文を保持するStringBuffer
	 */
	@Override
	protected void appendSpecificSQL(final PredicateBetween between, final StringBuffer sb) {
		// The inherited rendering is kept. BETWEEN is never suppressed, and nothing here advances
		// currentInputIndex; the flag keeps the enclosing WHERE.
		super.appendSpecificSQL(between, sb);

		whereClauseFlg = true;

	}

	/**
	 * 
	 * PredicateExistsノードを処理する。<br>
	 * 
	 * @param exists
	 *            PredicateExistsノード
	 * @param sb
	 *            変換されたSQL文を保持するStringBuffer
	 */
	@Override
	protected void appendSpecificSQL(final PredicateExists exists, final StringBuffer sb) {
		// EXISTS is rendered by the superclass and always counts as a condition, so a WHERE
		// holding only EXISTS survives.
		super.appendSpecificSQL(exists, sb);

		whereClauseFlg = true;
	}

	/**
	 * 
	 * PredicateInValueSelectノードを処理する。<br>
	 * 
	 * @param predInSelect
	 *            PredicateInValueSelectノード
	 * @param sb
	 *            変換されたSQL文を保持するStringBuffer
	 */
	@Override
	protected void appendSpecificSQL(final PredicateInValueSelect predInSelect,
			final StringBuffer sb) {
		// IN with a subquery is rendered by the superclass and always counts as a condition, with
		// no input entry used here.
		super.appendSpecificSQL(predInSelect, sb);

		whereClauseFlg = true;
	}

	/**
	 * 
	 * PredicateQuantifiedValueSelectノードを処理する。<br>
	 * 
	 * @param predQuantified
	 *            PredicateQuantifiedValueSelectノード
	 * @param sb
	 *            変換されたSQL文を保持するStringBuffer
	 */
	@Override
	protected void appendSpecificSQL(final PredicateQuantifiedValueSelect predQuantified,
			final StringBuffer sb) {
		// Quantified comparisons such as ANY or ALL over a subquery are rendered by the superclass
		// and always keep the WHERE clause.
		super.appendSpecificSQL(predQuantified, sb);

		whereClauseFlg = true;
	}

	/**
	 * 
	 * SearchConditionCombinedノードを処理する。<br>
	 * 
	 * @param condCombined
	 *            SearchConditionCombinedノード
	 * @param sb
	 *            変換されたSQL文を保持するStringBuffer
	 */
	protected void appendSpecificSQL(final SearchConditionCombined condCombined, final StringBuffer sb) {

		// Each side is rendered into its own buffer first, so a side emptied by OPTIONAL
		// parameters can be detected by its length before the operator is written.
		StringBuffer sbCond = new StringBuffer();
		StringBuffer sbRightCond = new StringBuffer();

		if (condCombined.getLeftCondition() != null) {
			appendSQL(condCombined.getLeftCondition(), sbCond);
		}

		if (condCombined.getRightCondition() != null) {
			appendSQL(condCombined.getRightCondition(), sbRightCond);
		}

		// With no newline in the left text, lastIndexOf returns -1, so the current line length is
		// the whole length plus one; a 30-character left text gives 31.
		int currentLineLength = sbCond.length()
				- sbCond.lastIndexOf(NEW_LINE_STRING);
		int prospectiveNewLineLength = currentLineLength + sbRightCond.length();
		int leftCondLength = sbCond.length();

		// If the left line plus the right text fits within displayWidth, the sides are joined by
		// one space. Otherwise the right side starts a new line indented four spaces.
		if (currentLineLength <= displayWidth
				&& prospectiveNewLineLength <= displayWidth) {
			appendSpace(sbCond, 1);
		} else {
			sbCond.append('\n');
			appendSpace(sbCond, 4);
		}

		// 条件式をセットします。
		if (leftCondLength > 3 && sbRightCond.length() > 3) {
			appendSpecificSQL(condCombined.getCombinedOperator(), sbCond);
			appendSpace(sbCond, 1);
			sbCond.append(sbRightCond);
		} else if (sbRightCond.length() > 3) {
			sbCond.append(sbRightCond);
		}

		wrapSQL(condCombined, sbCond);
		// The combined text goes through SQLUtil.trimSql before joining sb, including any
		// separator left behind when one side was dropped.
		sb.append(SQLUtil.trimSql(sbCond.toString()));

	}

	/**
	 * 
	 * TableInDatabaseノードを処理する。<br>
	 * 
	 * @param tableInDB
	 *            TableInDatabaseノード
	 * @param sb
	 *            変換されたSQL文を保持するStringBuffer
	 */
	protected void appendSpecificSQL(final TableInDatabase tableInDB, final StringBuffer sb) {
		// The table name, schema-qualified where appropriate, is followed by its correlation alias
		// after one space, with no AS keyword.
		appendSQLForTableInDatabase(tableInDB, sb);
		if (tableInDB.getTableCorrelation() != null) {
			sb.append(' ');
			appendSQL(tableInDB.getTableCorrelation(), sb);
		}

	}

	/**
	 * Appends a SQL representation of the specified <code>TableReference</code> to the specified <code>StringBuffer</code>.
	 */
	protected void appendSQLForTableExpression(final TableReference tableRef, final StringBuffer sb) {
		// A nested query used as a table is wrapped in parentheses and followed by its alias.
		// Table functions and other references go through the inherited dispatch.
		if (tableRef instanceof QueryExpressionBody) { // JoinをQueryExpressionとして
			QueryExpressionBody nestedQuery = (QueryExpressionBody) tableRef;
			sb.append('(');
			appendSQL(nestedQuery, sb);
			sb.append(')');
			TableCorrelation tableCorr = nestedQuery.getTableCorrelation();
			if (tableCorr != null) {
				sb.append(' ');
				appendSQL(tableCorr, sb);
			}
		} else if (tableRef instanceof TableFunction) {
			TableFunction tableFunction = (TableFunction) tableRef;
			appendSQL(tableFunction, sb);
		} else {
			appendSQL(tableRef, sb);
		}
	}

	/**
	 * 
	 * ColumnNameノードを処理する。<br>
	 * 
	 * @param columnName
	 *            ColumnNameノード
	 * @param sb
	 *            変換されたSQL文を保持するStringBuffer
	 */
	protected void appendSpecificSQL(final ColumnName columnName, final StringBuffer sb) {
		// The name is converted to SQL identifier form with the delimiter quote first, then the
		// converted text is lowercased when lowerCaseFlg is set.
		if (lowerCaseFlg) {
			String column = StatementHelper.convertCatalogIdentifierToSQLFormat(
					columnName.getName(), getDelimitedIdentifierQuote());
			sb.append(column.toLowerCase());
		} else {
			sb.append(StatementHelper.convertCatalogIdentifierToSQLFormat(columnName.getName(),
					getDelimitedIdentifierQuote()));
		}
	}

	/**
	 * 
	 * OrderByResultColumn ノードを処理する。<br>
	 * 
	 * @param orderByExpr
	 *            OrderByResultColumn ノード
	 * @param sb
	 *            変換されたSQL文を保持するStringBuffer
	 */
	protected void appendSpecificSQL(final OrderByResultColumn orderByExpr, final StringBuffer sb) {
		// A missing node or result column writes nothing.
		if (orderByExpr == null || orderByExpr.getResultCol() == null) {
			return;
		}
		StringBuffer localSb = new StringBuffer();
		ResultColumn resultColumn = orderByExpr.getResultCol();
		String orderByColumnName = null;
		// The result column's alias is used when it has one. Otherwise its value expression is
		// rendered through getSQL.
		if (resultColumn.getName() != null) {
			orderByColumnName = StatementHelper.convertCatalogIdentifierToSQLFormat(resultColumn
					.getName(), getDelimitedIdentifierQuote());
		} else {
			orderByColumnName = getSQL(resultColumn.getValueExpr());
		}

		// Lowercasing covers both forms, including any expression text that getSQL produced.
		if (lowerCaseFlg) {
			orderByColumnName = orderByColumnName.toLowerCase();
		}
		localSb.append(orderByColumnName);
		wrapSQL(orderByExpr, localSb);
		sb.append(localSb);
	}

	/**
	 * 
	 * ResultColumn ノードを処理する。<br>
	 * 
	 * @param result
	 *            ResultColumn ノード
	 * @param sb
	 *            変換されたSQL文を保持するStringBuffer
	 */
	protected void appendSpecificSQL(final ResultColumn result, final StringBuffer sb) {
		appendSQL(result.getValueExpr(), sb);
		// AS and the alias are written only for a non-blank name, so a name made only of spaces
		// gives just the expression.
		if (result.getName() != null && result.getName().trim().length() > 0) {
			sb.append(' ');
			sb.append("AS");
			sb.append(' ');

			if (lowerCaseFlg) {
				String columnName = StatementHelper.convertCatalogIdentifierToSQLFormat(result
						.getName(), getDelimitedIdentifierQuote());
				sb.append(columnName.toLowerCase());
			} else {
				sb.append(StatementHelper.convertCatalogIdentifierToSQLFormat(result.getName(),
						getDelimitedIdentifierQuote()));
			}

		}
	}

	/**
	 * 
	 * ResultTableAllColumns ノードを処理する。<br>
	 * 
	 * @param result
	 *            ResultTableAllColumnsノード
	 * @param sb
	 *            変換されたSQL文を保持するStringBuffer
	 */
	protected void appendSpecificSQL(final ResultTableAllColumns result, final StringBuffer sb) {
		// In lower-case mode the qualifier is written in lower case; both modes end with the ".*"
		// suffix.
		if (lowerCaseFlg) {
			// The qualifier is the first that applies: a non-blank correlation name, the full
			// rendering of a database table, or the table expression's name. With no table
			// expression, the node's own name is used.
			if (result.getTableExpr() != null) {
				TableExpression tableExpr = result.getTableExpr();
				TableCorrelation tableCor = tableExpr.getTableCorrelation();
				if (tableCor != null && tableCor.getName() != null
						&& tableCor.getName().trim().length() > 0) {
					String tableCorrName = tableCor.getName();
					tableCorrName = StatementHelper.convertCatalogIdentifierToSQLFormat(
							tableCorrName, getDelimitedIdentifierQuote());
					sb.append(tableCorrName.toLowerCase());

				} else if (tableExpr instanceof TableInDatabase) {
					// table expression may be a table, view, or nested
					// select
					TableInDatabase tableInDB = (TableInDatabase) tableExpr;
					// appendSQLForTableInDatabase applies lowerCaseFlg itself, so no extra
					// lowercasing is needed here.
					appendSQLForTableExpression(tableInDB, sb);
				} else {
					sb.append(tableExpr.getName().toLowerCase());
				}

			} else {
				sb.append(result.getName().toLowerCase());
			}

			sb.append('.');
			sb.append("*");
		} else {
			if (result.getTableExpr() != null) {
				TableExpression tableExpr = result.getTableExpr();
				TableCorrelation tableCor = tableExpr.getTableCorrelation();
				if (tableCor != null && tableCor.getName() != null
						&& tableCor.getName().trim().length() > 0) {
					String tableCorrName = tableCor.getName();
					tableCorrName = StatementHelper.convertCatalogIdentifierToSQLFormat(
							tableCorrName, getDelimitedIdentifierQuote());
					sb.append(tableCorrName);

				} else if (tableExpr instanceof TableInDatabase) {
					// table expression may be a table, view, or nested
					// select
					TableInDatabase tableInDB = (TableInDatabase) tableExpr;
					appendSQLForTableExpression(tableInDB, sb);
				} else {
					sb.append(tableExpr.getName());
				}

			} else {
				sb.append(result.getName());
			}

			sb.append('.');
			sb.append("*");
		}
	}

	/**
	 * 
	 * TableCorrelation ノードを処理する。<br>
	 * 
	 * @param tableCorrelation
	 *            TableCorrelation ノード
	 * @param sb
	 *            変換されたSQL文を保持するStringBuffer
	 */
	protected void appendSpecificSQL(final TableCorrelation tableCorrelation,
			final StringBuffer sb) {
		// The alias is followed by " (col, ...)" only when the correlation carries a column list.
		if (lowerCaseFlg) {
			String tableCorrName = StatementHelper.convertCatalogIdentifierToSQLFormat(
					tableCorrelation.getName(), getDelimitedIdentifierQuote());
			sb.append(tableCorrName.toLowerCase());

			if (tableCorrelation.getColumnNameList().size() > 0) {
				// a list of ColumnName objects
				List columnNameList = tableCorrelation.getColumnNameList();
				sb.append(' ');
				sb.append('(');
				appendSQLForSQLObjectList(columnNameList, sb);
				sb.append(')');
			}

		} else {
			sb.append(StatementHelper.convertCatalogIdentifierToSQLFormat(tableCorrelation
					.getName(), getDelimitedIdentifierQuote()));
			if (tableCorrelation.getColumnNameList().size() > 0) {
				// a list of ColumnName objects
				List columnNameList = tableCorrelation.getColumnNameList();
				sb.append(' ');
				sb.append('(');
				appendSQLForSQLObjectList(columnNameList, sb);
				sb.append(')');
			}
		}
	}

	/**
	 * 
	 * TableFunction ノードを処理する。<br>
	 * 
	 * @param tableFunc
	 *            TableFunction ノード
	 * @param sb
	 *            変換されたSQL文を保持するStringBuffer
	 */
	protected void appendSpecificSQL(final TableFunction tableFunc, final StringBuffer sb) {
		// The output has the form TABLE (schema.func(args)) AS alias. The schema prefix appears
		// only when the function, its schema and the schema name are all present.
		sb.append("TABLE");
		sb.append(' ');
		sb.append('(');

		if (tableFunc.getFunction() != null && tableFunc.getFunction().getSchema() != null
				&& tableFunc.getFunction().getSchema().getName() != null) {

			if (lowerCaseFlg) {
				String schemaName = StatementHelper
						.convertCatalogIdentifierToSQLFormat(tableFunc.getFunction().getSchema()
								.getName(), getDelimitedIdentifierQuote());
				sb.append(schemaName);
			} else {
				sb.append(StatementHelper.convertCatalogIdentifierToSQLFormat(tableFunc
						.getFunction().getSchema().getName(), getDelimitedIdentifierQuote()));
			}
			sb.append('.');
		}

		if (lowerCaseFlg) {
			String tableFuncName = StatementHelper.convertCatalogIdentifierToSQLFormat(tableFunc
					.getName(), getDelimitedIdentifierQuote());
			sb.append(tableFuncName);
		} else {
			sb.append(StatementHelper.convertCatalogIdentifierToSQLFormat(tableFunc.getName(),
					getDelimitedIdentifierQuote()));
		}

		sb.append('(');
		List paramList = tableFunc.getParameterList();
		if (paramList != null) {
			// Arguments go through appendSQLForSQLObjectList, so variables among them consume
			// input entries.
			appendSQLForSQLObjectList(paramList, sb);
		}

		sb.append(')');
		sb.append(')');

		// Unlike a plain table, a table function's alias is preceded by AS.
		TableCorrelation tableCorr = tableFunc.getTableCorrelation();
		if (tableCorr != null) {
			sb.append(' ');
			sb.append("AS");
			sb.append(' ');
			appendSQL(tableCorr, sb);
		}
	}

	/**
	 * 
	 * WithTableSpecification ノードを処理する。<br>
	 * 
	 * @param withTable
	 *            WithTableSpecification ノード
	 * @param sb
	 *            変換されたSQL文を保持するStringBuffer
	 */
	protected void appendSpecificSQL(final WithTableSpecification withTable,
			final StringBuffer sb) {
		int tableWithIndent = getLastLineIndent(sb);
		// The query in parentheses starts on a new line indented three past the current line's
		// indent; an indent of 4 gives 7 spaces.
		int tableWithQueryIndent = (tableWithIndent + 3);

		if (lowerCaseFlg) {
			String withTableName = StatementHelper.convertCatalogIdentifierToSQLFormat(withTable
					.getName(), getDelimitedIdentifierQuote());
			sb.append(withTableName.toLowerCase());
		} else {
			sb.append(StatementHelper.convertCatalogIdentifierToSQLFormat(withTable.getName(),
					getDelimitedIdentifierQuote()));
		}
		// A non-empty column list is written as " (col, ...)" between the name and AS.
		if (!withTable.getColumnNameList().isEmpty()) {
			// a list of ColumnName objects
			List columnNameList = withTable.getColumnNameList();
			sb.append(' ');
			sb.append('(');
			appendSQLForSQLObjectList(columnNameList, sb);
			sb.append(')');
		}
		sb.append(' ');
		sb.append("AS");
		sb.append('\n');
		appendSpace(sb, tableWithQueryIndent);
		sb.append('(');
		appendSQL(withTable.getWithTableQueryExpr(), sb);
		sb.append(')');
	}

	/**
	 * 
	 * TableInDatabase ノードを処理する。<br>
	 * 
	 * @param tableInDB
	 *            TableInDatabaseノード
	 * @param sb
	 *            変換されたSQL文を保持するStringBuffer
	 */
	protected void appendSQLForTableInDatabase(final TableInDatabase tableInDB, final StringBuffer sb) {
		String tableName = null;
		// Only a table bound to a database table gets identifier conversion and a possible schema
		// prefix. An unbound table is written by its raw name.
		if (tableInDB.getDatabaseTable() != null) { // if the table is defined in the database
			Schema schema = tableInDB.getDatabaseTable().getSchema();
			tableName = StatementHelper.convertCatalogIdentifierToSQLFormat(tableInDB.getName(),
							getDelimitedIdentifierQuote());
			// append the schema if there is one
			if (schema != null && schema.getName() != null
					&& schema.getName().length() > 0) {

				SQLQuerySourceInfo sourceInfo = tableInDB.getSourceInfo();
				SQLQuerySourceFormat sourceFormat = sourceInfo.getSqlFormat();
				int qualifySpec = sourceFormat.getQualifyIdentifiers();
				boolean qualify = true;
				// qualifySpec decides the schema prefix: 2 or 3 omit it, 1 always writes it, and 0
				// defers to StatementHelper.omitSchema. Any other value keeps the default of
				// writing it.
				if (qualifySpec == 3 || qualifySpec == 2) {
					qualify = false;
				} else if (qualifySpec == 1) {
					qualify = true;
				} else if (qualifySpec == 0) {
					qualify = !StatementHelper.omitSchema(tableInDB);
				}

				if (qualify) {
					String schemaName = StatementHelper
							.convertCatalogIdentifierToSQLFormat(schema.getName(),
									getDelimitedIdentifierQuote());
					if (lowerCaseFlg) {
						sb.append(schemaName.toLowerCase());
					} else {
						sb.append(schemaName);
					}
					sb.append('.');
				}
			}
		} else {
			// table is not defined in the database
			tableName = tableInDB.getName();
		}

		// Lowercasing here covers only the table name; any schema prefix was already lowercased
		// above.
		if (lowerCaseFlg) {
			sb.append(tableName.toLowerCase());
		} else {
			sb.append(tableName);
		}
	}

	/**
	 * 
	 * ValueExpressionColumn ノードを処理する。<br>
	 * 
	 * @param column
	 *            ValueExpressionColumn ノード
	 * @param sb
	 *            変換されたSQL文を保持するStringBuffer
	 */
	protected void appendSpecificSQL(final ValueExpressionColumn column, final StringBuffer sb) {

		TableExpression tableExpr = column.getTableExpr();
		// A column with no table expression is written without any qualifier.
		if (tableExpr != null) {
			// 修飾の指定を取得する。
			SQLQuerySourceInfo sourceInfo = column.getSourceInfo();
			SQLQuerySourceFormat sourceFormat = sourceInfo.getSqlFormat();
			int qualifySpec = sourceFormat.getQualifyIdentifiers();
			boolean qualifyNever = qualifySpec == 3;
			boolean qualifyWithSchema = qualifySpec == 1;
			boolean qualifyWithTable = qualifySpec == 2;
			boolean qualifyInContext = qualifySpec == 0;
			// Values 1 and 2 always qualify, and 0 qualifies only when
			// isQualifiedColumnNameRequiredInQuery agrees. A value of 3, or any other value,
			// writes the bare column name.
			boolean qualify = qualifyWithSchema || qualifyWithTable
					|| (qualifyInContext && isQualifiedColumnNameRequiredInQuery(column));

			if (qualify) {
				// The qualifier is the correlation alias when one exists, else the table rendering
				// with its schema handled by appendSQLForTableInDatabase, else the table
				// expression's own name.
				if (tableExpr.getTableCorrelation() != null) {
					String tableCorrName = tableExpr.getTableCorrelation().getName();
					tableCorrName = StatementHelper.convertCatalogIdentifierToSQLFormat(
							tableCorrName, getDelimitedIdentifierQuote());
					if (lowerCaseFlg) {
						sb.append(tableCorrName.toLowerCase());
					} else {
						sb.append(tableCorrName);
					}
				} else if (tableExpr instanceof TableInDatabase) { // 「TableInDatabase」は テーブル・ビューの設定が無くてもここを通る
					// table expression is a table or view
					TableInDatabase tableInDB = (TableInDatabase) tableExpr;
					appendSQLForTableInDatabase(tableInDB, sb);
				} else {
					if (lowerCaseFlg) {
						String tableName = StatementHelper.convertCatalogIdentifierToSQLFormat(
								tableExpr.getName(), getDelimitedIdentifierQuote());
						sb.append(tableName.toLowerCase());
					} else {
						sb.append(StatementHelper.convertCatalogIdentifierToSQLFormat(tableExpr
								.getName(), getDelimitedIdentifierQuote()));
					}
				}
				sb.append('.');
			}

		}

		// The column name comes after the qualifier and its dot, if any were written.
		if (lowerCaseFlg) {
			String columnName = StatementHelper.convertCatalogIdentifierToSQLFormat(column
					.getName(), getDelimitedIdentifierQuote());
			sb.append(columnName.toLowerCase());
		} else {
			sb.append(StatementHelper.convertCatalogIdentifierToSQLFormat(column.getName(),
					getDelimitedIdentifierQuote()));
		}
	}

	/**
	 * Decides context-dependent qualification from the inherited options. It returns true when the
	 * column name is ambiguous, or when an enabled option matches: more than one table in the
	 * column's SELECT or in the SELECT around it, the column sitting in a subquery, or the column
	 * referring to a table owned by a different SELECT.
	 */
	private boolean isQualifiedColumnNameRequiredInQuery(final ValueExpressionColumn column) {
		boolean qualify = true;

		boolean multipleTables = false;
		boolean subquery = false;
		boolean ambiguousColumnNames = false;
		boolean referenceInSubquery = false;

		if (alwaysQualifyColumnNamesForMultipleTables) {
			QuerySelect colTableSelect = (QuerySelect) StatementHelper.getEContainerRecursively(
					column, QuerySelect.class);
			List fromTables = StatementHelper.getTableExpressionsInQuerySelect(colTableSelect);
			multipleTables = fromTables != null && fromTables.size() > 1;
			if (qualifyColumnNamesInSubqueriesWhenQualifiedInSuperQuery) {
				// subselect is the SELECT holding the column, and superSelect the next SELECT that
				// contains that one.
				QuerySelect subselect = (QuerySelect) StatementHelper.getEContainerRecursively(
						column, QuerySelect.class);
				QuerySelect superSelect = (QuerySelect) StatementHelper.getEContainerRecursively(
						subselect, QuerySelect.class);
				if (superSelect != null) {
					fromTables = StatementHelper.getTableExpressionsInQuerySelect(superSelect);
					if (fromTables != null && fromTables.size() > 1) {
						multipleTables = true;
					}
				}
			}
		}

		if (alwaysQualifyColumnNamesForSubqueries) {
			QuerySelect colRefSelect = (QuerySelect) StatementHelper.getEContainerRecursively(
					column, QuerySelect.class);
			QuerySelect superSelect = (QuerySelect) StatementHelper.getEContainerRecursively(
					colRefSelect, QuerySelect.class);
			// A column counts as being in a subquery when its own SELECT has an enclosing SELECT.
			subquery = superSelect != null;
		}

		if (alwaysQualifyColumnNamesReferencedInSubqueries) {
			QuerySelect colRefSelect = (QuerySelect) StatementHelper.getEContainerRecursively(
					column, QuerySelect.class);
			QuerySelect colTableSelect = StatementHelper.getQuerySelectForTableReference(column
					.getTableExpr());
			// referenceInSubquery is true when the table the column refers to belongs to a
			// different SELECT than the one the column appears in.
			referenceInSubquery = colRefSelect != null && colTableSelect != colRefSelect;
		}

		// Ambiguity is checked regardless of the option flags.
		ambiguousColumnNames = StatementHelper.isColumnNameAmbiguous(column);

		qualify = ambiguousColumnNames
				|| (alwaysQualifyColumnNamesForMultipleTables && multipleTables)
				|| (alwaysQualifyColumnNamesForSubqueries && subquery)
				|| (alwaysQualifyColumnNamesReferencedInSubqueries && referenceInSubquery);

		return qualify;
	}

	/**
	 * 
	 * ValueExpressionFunction ノードを処理する。<br>
	 * 
	 * @param function
	 *            ValueExpressionFunction ノード
	 * @param sb
	 *            変換されたSQL文を保持するStringBuffer
	 */
	protected void appendSpecificSQL(final ValueExpressionFunction function, final StringBuffer sb) {
		// The call is built in its own buffer so wrapSQL can wrap it as a whole.
		StringBuffer sbExpr = new StringBuffer();
		if (function.getFunction() != null && function.getFunction().getSchema() != null
				&& function.getFunction().getSchema().getName() != null) {
			String schemaName = StatementHelper
					.convertCatalogIdentifierToSQLFormat(function.getFunction().getSchema()
							.getName(), getDelimitedIdentifierQuote());
			if (lowerCaseFlg) {
				sbExpr.append(schemaName.toLowerCase());
			} else {
				sbExpr.append(schemaName);
			}
			sbExpr.append('.');
		}

		// A special register is written as its name, followed after a space by the first
		// parameter's value when that value is non-null. The first parameter must be a
		// ValueExpressionSimple, or the cast throws ClassCastException.
		if (function.isSpecialRegister()) {
			// set the function name
			if (lowerCaseFlg) {
				sbExpr.append(function.getName().toLowerCase());
			} else {
				sbExpr.append(function.getName());
			}

			// if the special register has a simple expression,
			// append its value after the name
			List paramList = function.getParameterList();
			if (!paramList.isEmpty()) {
				// only the first simple expression is used
				ValueExpressionSimple simpleExpr = (ValueExpressionSimple) paramList
						.get(0);
				String value = simpleExpr.getValue();

				if (value != null) { // do not show any expression if
					// value is null
					sbExpr.append(' ');
					sbExpr.append(value);
				}
			}

		} else {
			// Ordinary function names are identifier-converted, whereas special register names are
			// written as they stand.
			if (lowerCaseFlg) {
				sbExpr
						.append(StatementHelper.convertCatalogIdentifierToSQLFormat(function
								.getName(), getDelimitedIdentifierQuote()).toLowerCase());
			} else {
				sbExpr.append(StatementHelper.convertCatalogIdentifierToSQLFormat(function
						.getName(), getDelimitedIdentifierQuote()));
			}
			sbExpr.append('(');
			if (function.isDistinct()) {
				sbExpr.append("DISTINCT");
				sbExpr.append(' ');
			}
			List paramList = function.getParameterList();
			// COUNT with no parameters, in any letter case, becomes COUNT(*). Other calls list
			// their arguments, and variables among those arguments consume input entries.
			boolean isCountAll = function.getName().equalsIgnoreCase("COUNT")
					&& (paramList == null || paramList.isEmpty());

			if (isCountAll) {
				sbExpr.append("*"); //$NON-NLS-1$
			} else if (paramList != null) {
				appendSQLForSQLObjectList(paramList, sbExpr);
			}
			sbExpr.append(')');
		}
		wrapSQL(function, sbExpr);
		sb.append(sbExpr);
	}

	/**
	 * 
	 * ValueExpressionAtomic ノードを処理する。<br>
	 * 
	 * @param atomicExpr
	 *            ValueExpressionAtomic ノード
	 * @param sb
	 *            変換されたSQL文を保持するStringBuffer
	 */
	protected void appendSpecificSQL(final ValueExpressionAtomic atomicExpr, final StringBuffer sb) {
		// 何も出力しない
	}

}
