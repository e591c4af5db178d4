/*
 * Builds model maps for a newly created term-limited accessor. The accessor must be supplied
 * through setCreatedAccessor before either getter runs, since both read it.
 * getExtendedTerminableModelMap hands it straight to ModelBuilderUtil.
 * getTerminableInternationalMap returns null for entities that are not term-limited multilingual;
 * otherwise it creates one map and, for each available locale, builds that locale's accessor, a
 * model on the map, and a context that the model is initialized with.
 */
package jp.co.eldeto.system.datastore.common.model;

import java.util.Locale;

import jp.co.eldeto.foundation.datastore.common.accessor.TerminableAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.TerminableInternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.model.ExtendedTerminableModelMap;
import jp.co.eldeto.foundation.datastore.common.model.TerminableInternationalModel;
import jp.co.eldeto.foundation.datastore.common.model.TerminableInternationalModelContext;
import jp.co.eldeto.foundation.datastore.common.model.TerminableInternationalModelMap;
import jp.co.eldeto.foundation.datastore.common.model.TerminableModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.IllegalExtensionException;
import jp.co.eldeto.system.datastore.common.accessor.AccessorUtil;

/**
 * 有効期限付きModelMapヘルパ.
 */
public class GenericTerminableModelMapHelper {
  /** 新規Accessor */
  private TerminableAccessor newAccessor = null;

  /** 削除Model */
  private TerminableModel removedModel = null;

  /**
   * 削除モデルを設定します.
   * @param removedModel 削除モデル
   */
  public void setRemovedModel(TerminableModel removedModel) {
    this.removedModel = removedModel;
  }

  /**
   * 新規Accessorを設定します.
   * @param newAccessor 新規Accessor
   */
  public void setCreatedAccessor(TerminableAccessor newAccessor) {
    // Both map getters read this field, so it must be set before they are called; it starts as
    // null.
    this.newAccessor = newAccessor;
  }

  /**
   * 拡張用Mapを取得します.
   * @return  拡張用Map
   * @throws IllegalExtensionException 拡張異常
   */
  public ExtendedTerminableModelMap getExtendedTerminableModelMap() throws IllegalExtensionException {
    return ModelBuilderUtil.createExtendedTerminableModelMap(this.newAccessor);
  }

  /**
   * 多言語Mapを作成します.
   * <p>
   * 多言語情報を初期化し、結合します.<br>
   * ここでは、拡張用Mapの情報も付与します.
   * </p>
   * @return  多言語Map
   * @throws AccessorException  DataStore在庫例外
   */
  public TerminableInternationalModelMap getTerminableInternationalMap() throws AccessorException {
    // 多言語Entityのみ、保持する.
    if (!AccessorUtil.getEntity(this.newAccessor).isTerminableInternational())
      return null;

    try {
      // 多言語Mapの生成
      TerminableInternationalModelMap modelMap = ModelBuilderUtil.createTerminableInternationalModelMap(this.newAccessor);

      // 取得可能ロケール数分、情報を扱う.
      Locale[] locale = AccessorUtil.getLocales(this.newAccessor);
      // With no locales the loop body never runs, and the map comes back with no locale models
      // initialized.
      for (int i = 0; i < locale.length; i++) {
        // 対象の多言語Accessorを取得.
        TerminableInternationalAccessor accessor = AccessorUtil.getTerminableInternationalAccessor(this.newAccessor, locale[i]);

        // Modelの生成
        TerminableInternationalModel model = ModelBuilderUtil.createTerminableInternationalModel(modelMap, locale[i]);

        // 多言語Modelのコンテキストを作成
        TerminableInternationalModelContext context = new TerminableInternationalModelContextImpl();

        // 各Model初期化
        context.setTerminableInternationalAccessor(accessor);
        // The extended map is built from the per-locale accessor rather than newAccessor, so each
        // locale's context carries its own extension map; the context is filled before model.init,
        // which receives it.
        context.setExtendedTerminableInternationalModelMap(ModelBuilderUtil.createExtendedTerminableInternationalModelMap(accessor));

        // Model初期化（汎用ModelMap登録）
        model.init(context);
      }

      return modelMap;
    } catch (AccessorException e) {
      // An AccessorException from any locale ends the loop and propagates unchanged, so no partly
      // built map is returned.
      throw e;
    }
  }
}
