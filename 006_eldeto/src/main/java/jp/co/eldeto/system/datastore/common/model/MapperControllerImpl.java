/*
 * Caches one Mapper per Entity in a HashMap, so lookups depend on the entity's equals and
 * hashCode. A missing entry is created through MapperFactory from the entity's application and
 * name plus the group and user fixed at construction. close shuts every cached Mapper and empties
 * the cache.
 */
package jp.co.eldeto.system.datastore.common.model;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.common.model.MapperFactory;
import jp.co.eldeto.foundation.datastore.exception.MapperException;

/**
 * 複数のMapperを操作するクラスです.
 */
public class MapperControllerImpl implements MapperController {
  /** 作成したユーザーを識別するグループ名 */
  protected String group = null;

  /** ユーザーID */
  protected String user = null;

  /** Mapperを保管するMap */
  private Map mappers = new HashMap();

  /**
   * 新しくMapperControllerのインスタンスを作成します.
   * @param group 作成者が属するグループ
   * @param user 作成時に利用したユーザーID
   */
  public MapperControllerImpl(String group, String user) {
    super();

    this.group = group;
    this.user = user;
  }

  /**
   * Mapperを作成します.
   * <p>
   * Mapperが存在しない場合は作成し、既に存在している場合はそのMapperを返します.
   * </p>
   * @param entity エンティティ
   * @return Mapper
   * @throws MapperException 不正な操作
   */
  public Mapper getMapper(Entity entity) throws MapperException {
    // マップにエンティティが存在しない場合は
    if (!mappers.containsKey(entity)) {
      // 作成してマップに保存する
      mappers.put(entity, MapperFactory.newInstance().createMapper(entity.getApplication().getName(), entity.getName(), group, user));
    }

    return (Mapper) mappers.get(entity);
  }

  /**
   * 保管しているMapperを初期化します.
   * @throws MapperException 不正な操作
   */
  public void close() throws MapperException {
    // If any Mapper's close throws, the loop stops and the clear below is skipped, leaving all
    // mappers still cached.
    Iterator it = mappers.values().iterator();
    while (it.hasNext()) {
      ((Mapper) it.next()).close();
    }

    // After clearing, the next getMapper call for any entity creates a fresh Mapper.
    mappers.clear();
  }
}
