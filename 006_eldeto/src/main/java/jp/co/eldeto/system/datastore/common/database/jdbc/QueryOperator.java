package jp.co.eldeto.system.datastore.common.database.jdbc;

import java.util.List;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.common.config.Relationship;

/**
 * <p>
 * 
 * QueryGenerator を実行するインタフェースです。<br>
 * 
 * QueryGenerator の実行結果をBaseAccessor に変換して返却します。<br>
 * 
 *
 *
 */
public interface QueryOperator {

	/**
	 * 実行するクエリを設定します。
	 * @param generator クエリを保持したSQLGenerator
	 */
	public void setQueryGenerator(QueryGenerator generator);

	/**
	 * クエリを実行し、BaseAccessor に変換します。<br>
	 * キーとなる属性値を指定し、該当するBaseAccessorを取得します。<br>
	 * @param entity 取得対象のEntityオブジェクト
	 * @param key 属性値のキー
	 * @return 1つのBaseAccessor
	 * @throws Exception SQLからの変換に失敗
	 */
	public abstract BaseAccessor getBaseAccessor(Entity entity, Map key) throws Exception;

	/**
	 * クエリを実行し、BaseAccessor のListに変換します。<br>
	 * 外部キーとなる属性値を指定し、該当するBaseAccessorのListを取得します。<br>
	 * @param relationship 取得対象のRelationshipオブジェクト
	 * @param key 属性値のキー
	 * @return BaseAccessor のList
	 * @throws Exception SQLからの変換に失敗
	 */
	public abstract List getBaseAccessors(Relationship relationship, Map key) throws Exception;


}
