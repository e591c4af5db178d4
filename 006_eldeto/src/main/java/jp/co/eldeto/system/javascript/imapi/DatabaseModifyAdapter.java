package jp.co.eldeto.system.javascript.imapi;

import jp.co.eldeto.system.javascript.Scriptable;

/**
 * 更新系SQLを発行するアダプタ<br>
 */
public interface DatabaseModifyAdapter {
	/**
	 * UpdateのSQLを発行
	 */
	public DatabaseResult update(boolean js_isJoint, String js_connectId, String js_tableName, Scriptable js_columnData, String js_condition);
	
	/**
	 * InsertのSQLを発行
	 */
	public DatabaseResult insert(boolean js_isJoint, String js_connectId, String js_tableName, Scriptable js_affectedColumns);
	
	/**
	 * DeleteのSQLを発行
	 */
	public DatabaseResult remove(boolean js_isJoint, String js_connectId, String js_tableName, String js_condition);
}
