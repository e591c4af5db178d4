package jp.co.eldeto.system.datastore.common.model;

import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.TerminableAccessor;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.system.datastore.common.accessor.AccessorState;
import jp.co.eldeto.system.datastore.common.accessor.AccessorUtil;
import jp.co.eldeto.system.datastore.common.accessor.BaseAccessorImpl;
import jp.co.eldeto.system.datastore.common.structure.SystemLocale;

/**
 * 初期Accessorを構築します.
 * <p>
 * Accessorを生成し、Entity情報より、多言語Accessorや有効期限付きAccessor情報を付与します.
 * </p>
 */
public class InitialAccessorBuilder {
  /** 期限情報 */
  private static Term term = new Term();

  /**
   * BaseAccessorを生成します.
   * @param key 　生成時のキー
   * @param entity  Entity
   * @return  BaseAccessor
   * @throws AccessorException DataStore在庫例外
   */
  public static BaseAccessor getBaseAccessor(Map key, Entity entity) throws AccessorException {
    // A null entity yields null instead of an exception, so callers must check the result.
    if (entity == null) return null;

    // BasePropertyAccessor取得
    BaseAccessor accessor = AccessorUtil.getBaseAccessor();

    // 初期化処理
    ((BaseAccessorImpl) accessor).init(key, entity.getModel(), AccessorState.NEW);

    // 多言語情報の追加処理
    addInternationalAccessor(accessor, entity);

    // 期限付き情報の追加処理
    addTerminableAccessor(accessor, entity);

    return accessor;
  }

  /**
   * 多言語情報を追加します.
   * @param base  BaseAccessor
   * @param entity  Entity BaseAccessor作成時の引数
   * @throws AccessorException  DataStore在庫例外
   */
  private static void addInternationalAccessor(BaseAccessor base, Entity entity) throws AccessorException {
    // International accessors are seeded with only the system default locale; other locales must
    // be added later.
    if (entity.isInternational())
      AccessorUtil.addInternationalAccessor(base, SystemLocale.getInstance().getDefaultLocale());
  }

  /**
   * 期限付き情報を追加します.
   * @param base  BaseAccessor
   * @param entity  Entity
   * @throws AccessorException  DataStore在庫例外
   */
  private static void addTerminableAccessor(BaseAccessor base, Entity entity) throws AccessorException {
    if (entity.isTerminable()) {
      // The shared static Term is passed to every terminable accessor this builder creates.
      TerminableAccessor accessor = AccessorUtil.addTerminableAccessor(base, term);

      // 期限付き多言語にも要件を満たす場合、初期登録を行う.
      addTerminableInternationalAccessor(accessor, entity);
    }
  }

  /**
   * 期限付き多言語情報を追加します.
   * @param parent  親となる期限付きAccessor
   * @param entity  Entity
   * @throws AccessorException  DataStore在庫例外
   */
  private static void addTerminableInternationalAccessor(TerminableAccessor parent, Entity entity) throws AccessorException {
    // Only reached for terminable entities, so a terminable-international entity that is not
    // terminable gets no such accessor here.
    if (entity.isTerminableInternational())
      AccessorUtil.addTerminableInternationalAccessor(parent, SystemLocale.getInstance().getDefaultLocale());
  }
}
