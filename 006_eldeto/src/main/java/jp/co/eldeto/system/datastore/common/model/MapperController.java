package jp.co.eldeto.system.datastore.common.model;

import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;

/**
 * 複数のMapperを操作するためのクラスです.
 */
public interface MapperController {
  /**
   * Mapperを作成します.
   * <p>
   * Mapperが存在しない場合は作成し、既に存在している場合はそのMapperを返します.
   * </p>
   * @param entity エンティティ
   * @return Mapper
   * @throws MapperException 不正な操作
   */
  public Mapper getMapper(Entity entity) throws MapperException;

  /**
   * Mapper群を初期化します.
   * @throws MapperException 不正な操作
   */
  public void close() throws MapperException;
}
