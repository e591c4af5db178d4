/*
 * Builds parameterized insert and update statements from a script object and runs them through the
 * inherited execute. Each String property id becomes a column with a "?" placeholder. Its value is
 * turned into a DbParameter by getParameter in the same loop, so placeholders and parameters line
 * up by position.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.util.ArrayList;
import java.util.Date;

import jp.co.eldeto.system.javascript.Scriptable;

/**
 * PreparedStatement を使用したクエリを使用する為の更新処理
 */
public class PreparedDatabaseModifyAdapter extends StandardDatabaseModifyAdapter{
	/**
	 * <p>SQLのinsert処理（ PreparedStatement ）を実行します。</p>
	 * @param isGroup true:グループDB接続
	 * @param connectId 実行するSQLに接続するDBID
	 * @param tableName insert処理（ PreparedStatement ）が実行されるテーブル名
	 * @param insertData insert処理（ PreparedStatement ）で設定するデータセット
	 * @return insert処理（ PreparedStatement ）結果
	 */
	public DatabaseResult insert(boolean isGroup, String connectId, String tableName, Scriptable insertData){
		Object[] ids = insertData.getIds();

		StringBuffer fields = new StringBuffer();
		StringBuffer values = new StringBuffer();
		ArrayList<DbParameter> params = new ArrayList<DbParameter>();

		for (int i = 0; i < ids.length; i++) {
			// Only String ids become columns, so numeric index ids are skipped. Example:
			// {name:"a", age:3} gives "insert into T(name,age) values (?,?)" with parameters for
			// "a" and 3, in that order.
			if (ids[i] instanceof String) {
				// The comma goes before every entry except the first, keeping fields and values
				// aligned.
				if (fields.length() > 0) {
					fields.append(",");
					values.append(",");
				}
				fields.append( ids[i].toString() );
				values.append("?");
				params.add(getParameter(insertData.get(ids[i].toString(), null)));
			}
		}

		// With no String ids, this produces "insert into T() values ()".
		StringBuffer sqlBuff = new StringBuffer("");
		sqlBuff.append("insert into ");
		sqlBuff.append(tableName);
		sqlBuff.append("(");
		sqlBuff.append(fields.toString());
		sqlBuff.append(") values (");
		sqlBuff.append(values.toString());
		sqlBuff.append(")");

		return execute(isGroup, connectId, sqlBuff.toString().trim(), params.toArray(new DbParameter[params.size()]), 0, 0, new Date());
	}

	/**
	 * <p>SQLのupdate処理を実行します。</p>
	 * @param isGroup true:グループDB接続
	 * @param connectId 実行するSQLに接続するDBID
	 * @param tableName update処理（ PreparedStatement ）が実行されるテーブル名
	 * @param updateData update処理（ PreparedStatement ）で設定するデータセット
	 * @param condition update処理（ PreparedStatement ）で設定する更新条件
	 * @return update処理（ PreparedStatement ）実行結果
	 */
	public DatabaseResult update(boolean isGroup, String connectId, String tableName, Scriptable updateData, String condition){
		Object[] ids = updateData.getIds();
		StringBuffer updateSmt = new StringBuffer();
		ArrayList<DbParameter> params = new ArrayList<DbParameter>();

		for (int i = 0; i < ids.length; i++) {
			if (ids[i] instanceof String) {
				// Example: {name:"a"} with condition "where id=1" gives "update T set name=? where
				// id=1" and one parameter.
				if (updateSmt.length() > 0) {
					updateSmt.append(",");
				}
				updateSmt.append( ids[i].toString() );
				updateSmt.append("=");
				updateSmt.append("?");
				params.add(getParameter(updateData.get(ids[i].toString(), null)));
			}
		}

		StringBuffer sqlBuff = new StringBuffer("");
		sqlBuff.append("update ");
		sqlBuff.append(tableName);
		sqlBuff.append(" set ");
		sqlBuff.append(updateSmt.toString());
		sqlBuff.append(" ");
		// The condition is appended as given. An empty condition leaves a trailing space, which
		// trim removes, so the statement has no where clause.
		sqlBuff.append(condition);

		return execute(isGroup, connectId, sqlBuff.toString().trim(), params.toArray(new DbParameter[params.size()]), 0, 0, new Date());
	}
}
