package jp.co.eldeto.system.datastore.common.database;

import java.util.List;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.common.config.Relationship;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.MapperDAOException;

/**
 *
 * マッパー(MapperFactory)からのリクエストに応答するためのデータアクセッサ (DAO) のインターフェースです。<br>
 * マッパーは本インターフェースを通じてデータソースに対するアクセス処理を行います。<br>
 * {@link #selectByPrimaryKey(Entity, Map)}以外のメソッドの引数には他メソッドの戻り値が使用できます。<br>
 * <br>
 * 本DAOインタフェースを実装したクラスによるデータソースへのアクセス形式は以下の順序が前提となります。
 * <ol>
 * <li>{@link #selectByPrimaryKey(Entity, Map)}または{@link #selectByForeignKey(Relationship, Map)}
 * または{@link #insert(BaseAccessor)}呼出しによる{@link BaseAccessor}の生成</li>
 * <li>{@link BaseAccessor}の編集</li>
 * <li>{@link #update(BaseAccessor)}、{@link #delete(BaseAccessor)}、{@link #selectByForeignKey(Relationship, Map)}
 * または{@link #selectByPrimaryKey(Entity, Map)}呼出し</li>
 * </ol>
 * <br>
 *
 */
public interface MapperDAO
{

	/**
	 *
	 * 指定条件に一致するデータを取得します。<br>
	 *
	 * @param entity データ定義情報(Entity)
	 * @param map   キー情報を格納した {@link Map}
	 * @return 　条件に一致した {@link BaseAccessor} 
	 * @throws AccessorException アクセッサの生成に失敗した場合 
	 * @throws MapperDAOException クエリの発行に失敗した場合、引数にnullがある場合
	 */
	public BaseAccessor selectByPrimaryKey( Entity entity, Map map ) throws AccessorException, MapperDAOException;
	
	/**
	 *
	 * 外部キーで関連を持つデータセットを取得します。<br>
	 *
	 * @param relationship データ定義情報
	 * @param map キー情報を格納した{@link Map}
	 * @return 外部キーで関連を持つデータセットを格納した {@link List}
	 * @throws AccessorException アクセッサの生成に失敗した場合  
	 * @throws MapperDAOException クエリの発行に失敗した場合、引数にnullがある場合
	 */
	public List selectByForeignKey( Relationship relationship, Map map ) throws AccessorException, MapperDAOException;
	
	/**
	 *
	 * 引数に指定されたアクセサインスタンスを元にデータの新規登録を行います。<br>
	 *
	 * @param accessor 新規登録するデータの情報を保持する{@link BaseAccessor}
	 * @throws AccessorException アクセッサの生成に失敗した場合  
	 * @throws MapperDAOException クエリの発行に失敗した場合、引数にnullがある場合
	 */
	public void insert( BaseAccessor accessor ) throws AccessorException, MapperDAOException;
	
	/**
	 *
	 * 引数に指定されたアクセサインスタンスを元にデータの登録更新を行います。<br>
	 *
	 * @param accessor 更新するデータの情報を保持する{@link BaseAccessor}
	 * @throws AccessorException アクセッサの生成に失敗した場合  
	 * @throws MapperDAOException クエリの発行に失敗した場合、引数にnullがある場合
	 */
	public void update( BaseAccessor accessor ) throws AccessorException, MapperDAOException;
	
	/**
	 *
	 * 引数に指定されたアクセサインスタンスを元にデータの削除を行います。<br>
	 *
	 * @param accessor 削除するデータの情報を保持する{@link BaseAccessor}
	 * @throws AccessorException アクセッサの生成に失敗した場合  
	 * @throws MapperDAOException クエリの発行に失敗した場合、引数にnullがある場合
	 */
	public void delete( BaseAccessor accessor ) throws AccessorException, MapperDAOException;
	
	/**
	 *
	 * 使用したリソース(コネクションハンドラなど)を解放します。<br>
	 *
	 */ 
	public void close();
	
}
