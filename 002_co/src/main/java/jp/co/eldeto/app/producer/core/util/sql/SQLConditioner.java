/*
 * Turns parsed SQL into SQL with input conditions applied. checkVariableCondition reads one
 * condition code per input column that has runtime options enabled and collects those columns in
 * replaceInputColumnList. replaceSql parses the SQL, gives that list to an SQLReplacer and returns
 * the rebuilt, trimmed text. currentOptionIndex and the list are kept across calls, so repeated
 * checks go on reading from later option positions and keep adding to the same list.
 */
package jp.co.eldeto.app.producer.core.util.sql;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.dao.DaoFactory;
import jp.co.eldeto.app.producer.core.model.dao.InputColumn;
import jp.co.eldeto.app.producer.core.model.dao.PreparedStatementRuntimeOptionType;
import jp.co.eldeto.app.producer.core.model.dao.RuntimeInputOption;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;

import org.eclipse.datatools.modelbase.sql.query.QueryStatement;
import org.eclipse.datatools.sqltools.parsers.sql.SQLParserException;
import org.eclipse.datatools.sqltools.parsers.sql.SQLParserInternalException;
import org.eclipse.datatools.sqltools.parsers.sql.query.SQLQueryParseResult;
import org.eclipse.datatools.sqltools.parsers.sql.query.SQLQueryParserManager;
import org.eclipse.datatools.sqltools.parsers.sql.query.SQLQueryParserManagerProvider;

/**
 * 条件を付与されたSQLを構文解析するクラス
 *
 */
public class SQLConditioner {

	//	* ORANGE表示条件（指定なし、省略ロジック、任意、固定値）
	//	* 省略ロジック（IS NULLのみサポート）
	//	* 固定値（String型のみ）

	// 検証エラー時のメッセージ
	private String resultSql;
	// SQL編集後の入力情報リスト
	private List<InputColumn> replaceInputColumnList = new ArrayList<InputColumn>();
	/**
	 * Returns the live list, not a copy, so changes the caller makes are seen by the next
	 * replaceSql call.
	 */
	public List<InputColumn> getReplaceInputColumnList() { return replaceInputColumnList; }
	/** 入力順序管理用 */
	private int currentOptionIndex = 1;



	/**
	 * 受け取ったSQLをパースし、変更を加え、返却する。
	 *
	 * @param inputDefaultSql 入力条件設定されたSQL
	 * @param producerId producerID
	 * @return 入力条件を編集されたSQL
	 */
	public String replaceSql(String inputDefaultSql, String producerId) {

		// Parser exceptions are caught here, logged to standard output and turned into the literal
		// result "error", so callers have to compare the returned text with that value.
		SQLQueryParserManager parserManager;
		try {
			parserManager = SQLQueryParserManagerProvider.getInstance().getParserManager(null, null);
			SQLQueryParseResult parseResult = parserManager.parseQuery(inputDefaultSql);
			QueryStatement resultObject = parseResult.getQueryStatement();
			String defaultSql = resultObject.getSQL();

			// リプレそう開始
			SQLReplacer replacer = new SQLReplacer();

			// 入力条件を付与したテーブルリストを設定
			replacer.setInputDataList(replaceInputColumnList);

			// With no producer id, output columns are always rendered in lower case. Otherwise the
			// project flag "out_col_as_lower" of that producer's project decides.
			if (producerId == null || "".equals(producerId)) {
				replacer.setLowerCaseFlg(true);
			} else {
				replacer.setLowerCaseFlg(ApplicationProducerProjectManager.getBoolean(ApplicationProducerProjectManager.getProjectByProducerId(producerId), "out_col_as_lower"));
			}
			// The replacer works on whatever replaceInputColumnList holds at this point, whether
			// it was filled by checkVariableCondition or set through setReplaceInputColumnList.
			String replaceSql = replacer.getSQL( resultObject );

			// 余計な空白・改行タブ等のトリミング
			replaceSql = SQLUtil.trimSql(replaceSql);

			return replaceSql;

		// ライブラリの対応外の箇所でSQLが記述されていては、SQLParseExceptionがthrowされる。
		// その場合は、ライブラリの対応する書き方に直す（大文字に直したり、記号を正しい位置に置いたりなど）。
		} catch (SQLParserException spe) {
			System.out.println(spe.getMessage());
			List syntacticErrors = spe.getErrorInfoList();
			syntacticErrors.iterator();

		// たまに現れるライブラリそのものの内部エラー。
		} catch (SQLParserInternalException spie) {
			System.out.println(spie.getMessage());
		}

		return "error";
	}

	/**
	 * 検証結果のメッセージを取得する。
	 * @return 検証結果のメッセージ
	 */
	public String getResultSql() {
		// Holds the error message set by checkVariableCondition; it stays null while every
		// condition has been valid.
		return resultSql;
	}


	/**
	 * 入力されたデータと条件文字列に矛盾がないか検証
	 *
	 * @param inputList データをセットしたInputColumnリスト
	 * @param optionList 条件文字列リスト
	 */
	public void checkVariableCondition(List<InputColumn> inputList, List<String> optionList) {
		if (!inputList.isEmpty()) {
			for (int i = 0; i < inputList.size(); i ++) {
				if (inputList.get(i).isEnableRuntimeOption()) {

					String value = ""; // []の中の値（固定値のときのみ）
					try {
						// Options are read from currentOptionIndex, which starts at 1, so position
						// 0 of the option list is never read by the first call. Example: for three
						// inputs where only the second and third are enabled and the options are
						// [x, 2, 3], the second input gets OPTIONAL and the third gets
						// FIXED_VALUE. An option list that is too short raises
						// IndexOutOfBoundsException, which is not caught here.
						int condition = Integer.parseInt(optionList.get(currentOptionIndex));
						currentOptionIndex++;
						// 設定条件の妥当性チェック
						if (condition >= 0 && condition < 4) {
							// 各条件にsql文を変更
							RuntimeInputOption option = DaoFactory.eINSTANCE.createRuntimeInputOption();
							// Codes 0 to 3 map to REQURIED, TO_ISNULL, OPTIONAL and FIXED_VALUE.
							// Any other number, or any text that is not a number, stops the loop
							// and sets resultSql.
							switch (condition) {
								// 指定なし
								case 0:
									option.setOptionType(PreparedStatementRuntimeOptionType.REQURIED);
									break;
								// IS NULL
								case 1:
									option.setOptionType(PreparedStatementRuntimeOptionType.TO_ISNULL);
									break;
								// OPTIONAL
								case 2:
									option.setOptionType(PreparedStatementRuntimeOptionType.OPTIONAL);
									break;
								// 固定値
								case 3:
									option.setOptionType(PreparedStatementRuntimeOptionType.FIXED_VALUE);
									option.setFixedValue(value);
									break;
							}
							// 条件をセット
							inputList.get(i).setRuntimeInputOption(option);
							// データを新たに入力リストに追加
							InputColumn replaceInputColumn = DaoFactory.eINSTANCE.createInputColumn();
							replaceInputColumn = inputList.get(i);
							// Columns accepted before a failing code stay in the list, because the
							// method returns without removing them.
							replaceInputColumnList.add(replaceInputColumn);

						// 条件の設定値が不正だった場合
						} else {
							resultSql = "正しい値を入力してください";
							return;
						}

					// 条件の設定値が不正だった場合
					} catch (NumberFormatException e) {
						resultSql = "正しい値を入力してください";
						return;
					}
				}
			}
		}
	}


	/**
	 * Replaces the list by reference. Later checkVariableCondition calls append to the caller's
	 * list, and replaceSql reads from it.
	 */
	public void setReplaceInputColumnList(List<InputColumn> replaceInputColumnList) {
		this.replaceInputColumnList = replaceInputColumnList;
	}
}
