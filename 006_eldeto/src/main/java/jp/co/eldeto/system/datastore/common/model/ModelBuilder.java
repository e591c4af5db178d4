/*
 * Builds a fully initialised BaseModel tree from one BaseAccessor. The tree holds the base model
 * and, depending on the entity's flags, a map of per-locale international models and a map of
 * per-term terminable models. Each terminable model may in turn hold per-locale
 * terminable-international models, and every level gets its own extended model map. Call
 * setBaseAccessor first: it resets the default date and locale, so setDefaultDate and
 * setDefaultLocale only take effect when called after it. getModel builds a context per model,
 * fills it, and then calls init(context), so nested maps are complete before their parent is
 * initialised.
 */
package jp.co.eldeto.system.datastore.common.model;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.InternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.TerminableAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.TerminableInternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.common.model.BaseModelContext;
import jp.co.eldeto.foundation.datastore.common.model.InternationalModel;
import jp.co.eldeto.foundation.datastore.common.model.InternationalModelContext;
import jp.co.eldeto.foundation.datastore.common.model.InternationalModelMap;
import jp.co.eldeto.foundation.datastore.common.model.TerminableInternationalModel;
import jp.co.eldeto.foundation.datastore.common.model.TerminableInternationalModelContext;
import jp.co.eldeto.foundation.datastore.common.model.TerminableInternationalModelMap;
import jp.co.eldeto.foundation.datastore.common.model.TerminableModel;
import jp.co.eldeto.foundation.datastore.common.model.TerminableModelContext;
import jp.co.eldeto.foundation.datastore.common.model.TerminableModelMap;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.system.datastore.common.accessor.AccessorUtil;
import jp.co.eldeto.system.datastore.common.structure.SystemLocale;

/**
 * 各種Modelのオブジェクトを作成
 */
public class ModelBuilder {

    /** BaseAccessor */
    private BaseAccessor baseAccessor = null;
    /** ソースBaseModelマップ */
    private Map sourceBaseModels = new HashMap();
    /** ターゲットBaseModelマップ */
    private Map targetBaseModels = new HashMap();
    /** デフォルト有効日付 */
    private Date defaultDate = null;
    /** デフォルトロケール */
    private Locale defaultLocale = null;

    /**
     * BaseAccessor設定
     * @param accessor BaseAccessor
     */
    public void setBaseAccessor(BaseAccessor accessor) {
        // Reset runs before the accessor is stored, so a date or locale set earlier is replaced by
        // the current time and the system default locale.
        initialzie();
        baseAccessor = accessor;
    }

    /**
     * デフォルト有効日付設定
     * @param date デフォルト有効日付
     */
    public void setDefaultDate(Date date) {
        // Overwritten by a later setBaseAccessor call, so set it after choosing the accessor.
        defaultDate = date;
    }

    /**
     * デフォルトロケール設定
     * @param locale デフォルトロケール
     */
    public void setDefaultLocale(Locale locale) {
        // Also overwritten by setBaseAccessor; the value in effect when getModel runs is passed
        // both to the base context and to every terminable map and context.
        defaultLocale = locale;
    }

    /**
     * BaseModel取得
     * @return BaseModel
     * @throws AccessorException 生成中に発生した例外
     */
    public BaseModel getModel() throws AccessorException {
        // Until setBaseAccessor has been called, no model is built and callers get null.
        if (baseAccessor == null) return null;

        // The context is filled completely before model.init, so the model sees the finished
        // international, terminable and extended maps; the child maps are built during these
        // setter calls.
        BaseModel model = createBaseModel();
        BaseModelContext context = new BaseModelContextImpl();
        context.setBaseAccessor(baseAccessor);
        context.setDefaultDate(defaultDate);
        context.setDefaultLocale(defaultLocale);
        // Null when the entity is not international; any AccessorException thrown while building
        // it escapes getModel before the base model is initialised.
        context.setInternationalModelMap(getInternationalModelMap());
        // Null when the entity is not terminable.
        context.setTerminableModelMap(getTerminableModelMap());
        context.setExtendedBaseModelMap( ModelBuilderUtil.createExtendedBaseModelMap(baseAccessor) );
        model.init(context);
        return model;
    }

    /**
     * 初期化
     */
    private void initialzie() {
        sourceBaseModels.clear();
        targetBaseModels.clear();
        // The default date is the moment setBaseAccessor ran, not the moment getModel runs.
        defaultDate = new Date();
        defaultLocale = SystemLocale.getInstance().getDefaultLocale();
    }

    /**
     * BaseModel生成
     * @return BaseModel
     */
    private BaseModel createBaseModel() {
        // Instantiation by reflection happens in ModelFactory, which reports failures as
        // DataStoreSystemException.
        return ModelBuilderUtil.createBaseModel(baseAccessor);
    }

    /**
     * InternationalModel設定
     * @return InternationalModelMap
     * @throws AccessorException 生成中に発生した例外
     */
    private InternationalModelMap getInternationalModelMap()
            throws AccessorException {

        // 国際化以外の場合は処理しない
        if (!AccessorUtil.getEntity(baseAccessor).isInternational()) return null;

        // The map is created before the loop because each per-locale model is obtained from this
        // map rather than constructed directly.
        InternationalModelMap map =
            ModelBuilderUtil.createInternationalModelMap(baseAccessor);

        // ロケール分ループ
        Locale[] locales = AccessorUtil.getLocales(baseAccessor);
        // One model per locale reported by the accessor; an empty locale array gives a map with no
        // models.
        for (int index = 0; index < locales.length; index++) {
            InternationalAccessor accessor = 
                AccessorUtil.getInternationalAccessor(baseAccessor, locales[index]);
            InternationalModel model = 
                ModelBuilderUtil.createInternationalModel(map, locales[index]);
            InternationalModelContext context = new InternationalModelContextImpl();
            context.setInternationalAccessor(accessor);
            // Each locale gets its own extended map built from that locale's accessor, not from
            // the base accessor.
            context.setExtendedInternationalModelMap( ModelBuilderUtil.createExtendedInternationModelMap(accessor) );
            model.init(context);
        }
        return map;
    }

    /**
     * TerminableModel設定
     * @return TerminableModelMap
     * @throws AccessorException 生成中に発生した例外
     */
    private TerminableModelMap getTerminableModelMap()
            throws AccessorException {

        // 有効期間以外の場合は処理しない
        if (!AccessorUtil.getEntity(baseAccessor).isTerminable()) return null;

        // The default locale is handed to the map as well as to each term's context below.
        TerminableModelMap map =
            ModelBuilderUtil.createTerminableModelMap(baseAccessor,
                                                      defaultLocale);
        // 有効期間分ループ
        Term[] terms = AccessorUtil.getTerms(baseAccessor);
        // One terminable model per term; for example, two terms produce two models, each with its
        // own accessor and nested maps.
        for (int index = 0; index < terms.length; index++) {
            TerminableAccessor accessor = 
                AccessorUtil.getTerminableAccessor(baseAccessor,
                                                   terms[index]);
            TerminableModel model = ModelBuilderUtil.createTerminableModel(map,
                                                                           terms[index]);
            TerminableModelContext context = new TerminableModelContextImpl();
            context.setTerminableAccessor(accessor);
            context.setDefaultLocale(defaultLocale);
            // The nested per-locale map for this term is built before model.init; it is null when
            // the entity is not terminable-international.
            context.setTerminableInternationalModelMap( getTerminableInternationalMap(accessor) );
            context.setExtendedTerminableModelMap( ModelBuilderUtil.createExtendedTerminableModelMap(accessor) );
            model.init(context);
        }
        return map;
    }

    /**
     * TerminableInternationalModel設定
     * @param termAccessor TerminableAccessor
     * @return TerminableInternationalModelMap
     * @throws AccessorException 生成中に発生した例外
     */
    private TerminableInternationalModelMap getTerminableInternationalMap(
            TerminableAccessor termAccessor) throws AccessorException {

        // 有効期間 × 国際化以外の場合は処理しない
        if (!AccessorUtil.getEntity(termAccessor).isTerminableInternational()) 
                return null;

        // Reached only when the term accessor's entity is terminable-international; otherwise the
        // method has already returned null.
        TerminableInternationalModelMap map =
            ModelBuilderUtil.createTerminableInternationalModelMap(termAccessor);

        // ロケール分ループ
        Locale[] locales = AccessorUtil.getLocales(termAccessor);
        // Locales come from the term accessor, so different terms may yield different locale sets.
        for (int index = 0; index < locales.length; index++) {
            TerminableInternationalAccessor accessor =
                AccessorUtil.getTerminableInternationalAccessor(termAccessor,
                                                               locales[index]);
            TerminableInternationalModel model = 
                ModelBuilderUtil.createTerminableInternationalModel(map, locales[index]);
            TerminableInternationalModelContext context =
                new TerminableInternationalModelContextImpl();
            context.setTerminableInternationalAccessor(accessor);
            // The extended map is built per term-and-locale accessor and is set before init so the
            // model sees it.
            context.setExtendedTerminableInternationalModelMap( ModelBuilderUtil.createExtendedTerminableInternationalModelMap(accessor) );
            model.init(context);
        }
        return map;
    }
}
