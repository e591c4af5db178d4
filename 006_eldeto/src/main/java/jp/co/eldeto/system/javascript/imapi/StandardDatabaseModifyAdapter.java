/*
 * Builds INSERT, UPDATE and DELETE statements as plain text from a table name, a condition string
 * and the properties of a script object. Each statement runs through the inherited execute with no
 * bind parameters. Column names come from the object's String ids and values from getValue, and
 * both are written straight into the SQL text. The condition is appended verbatim, so it must
 * carry its own WHERE keyword if one is wanted.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.util.Date;

import jp.co.eldeto.system.javascript.Scriptable;

/**
 * 共通クラスです。<BR>
 *
 */
public class StandardDatabaseModifyAdapter extends ScriptDatabaseAccessor implements DatabaseModifyAdapter{

	/**
	 * 「カンマ」文字定数
	 */
	protected static final String CONMMA = ",";

	/**
	 * コネクションIDを指定し、テーブルを登録します。
	 * @param connectId コネクションID。
	 * @param tableName テーブル名。
	 * @param insertData 登録データ。
	 * @return 更新件数。
	 */
	public DatabaseResult insert(boolean isGroup, String connectId, String tableName, Scriptable insertData) {

		Object[] ids = insertData.getIds();
		StringBuffer fields = new StringBuffer();
		StringBuffer values = new StringBuffer();

		// Only String ids become columns; other ids, such as numeric indices, are skipped.
		for (int i = 0; i < ids.length; i++) {
			if (ids[i] instanceof String) {
				// The comma is added to both buffers together, so the n-th column always lines up
				// with the n-th value.
				if (fields.length() > 0) {
					fields.append(CONMMA);
					values.append(CONMMA);
				}
				fields.append(ids[i].toString());
				values.append(getValue(insertData.get(ids[i].toString(), null)));
			}
		}

		// For example, ids a and b give "insert into T(a,b) values (" followed by getValue of a
		// and of b, comma-separated. An object with no String ids gives empty parentheses.
		StringBuffer sqlBuff = new StringBuffer("");
		sqlBuff.append("insert into ");
		sqlBuff.append(tableName);
		sqlBuff.append("(");
		sqlBuff.append(fields.toString());
		sqlBuff.append(") values (");
		sqlBuff.append(values.toString());
		sqlBuff.append(")");

		return execute(isGroup, connectId, sqlBuff.toString().trim(), null, 0, 0, new Date());
	}

	/**
	 * コネクションIDを指定し、削除します。
	 * @param connectId コネクションID。
	 * @param tableName テーブル名。
	 * @param condition 条件。
	 * @return 削除件数。
	 */
	public DatabaseResult remove(boolean isGroup, String connectId, String tableName, String condition) {

		StringBuffer sqlBuff = new StringBuffer();
		// With an empty condition the trailing space is trimmed and the statement is just "delete
		// from T", which targets every row.
		sqlBuff.append("delete from");
		sqlBuff.append(" ");
		sqlBuff.append(tableName);
		sqlBuff.append(" ");
		sqlBuff.append(condition);

		return execute(isGroup, connectId, sqlBuff.toString().trim(), null, 0, 0, new Date());

	}


	protected static final String EQUAL = "=";
	/**
	 * コネクションIDを指定し、テーブルを更新します。
	 * @param connectId コネクションID。
	 * @param tableName テーブル名。
	 * @param updateData 更新データ。
	 * @param condition 条件。
	 * @return 更新件数。
	 */
	public DatabaseResult update(boolean isGroup, String connectId, String tableName, Scriptable updateData, String condition) {

		Object[] ids = updateData.getIds();
		StringBuffer updateSmt = new StringBuffer();

		for (int i = 0; i < ids.length; i++) {
			if (ids[i] instanceof String) {
				// Each pair is written as name=value and separated by commas, for example "set
				// a=x,b=y".
				if (updateSmt.length() > 0) {
					updateSmt.append(CONMMA);
				}
				updateSmt.append(ids[i].toString());
				updateSmt.append(EQUAL);
				updateSmt.append(getValue(updateData.get(ids[i].toString(), null)));
			}
		}

		StringBuffer sqlBuff = new StringBuffer("");
		sqlBuff.append("update ");
		sqlBuff.append(tableName);
		sqlBuff.append(" set ");
		sqlBuff.append(updateSmt.toString());
		sqlBuff.append(" ");
		// The condition follows the SET list after one space, so passing "where id=1" yields
		// "update T set a=x where id=1".
		sqlBuff.append(condition);

		return execute(isGroup, connectId, sqlBuff.toString().trim(), null, 0, 0, new Date());

	}
}
