/*
 * Static helpers that ModelBuilder uses to create every kind of model and model map. The map
 * creators look up the configured model class name for the accessor's entity through
 * ModelConfigUtil and pair it with the accessor's matching accessor map. The per-key creators cast
 * a map to its Generic base class and ask it for a new model for a locale or term. The four
 * extended creators build a map initialised from an extended accessor map, then create and
 * initialise one extended model per extension name found in that accessor map. A private
 * constructor keeps the class from being instantiated.
 */
package jp.co.eldeto.system.datastore.common.model;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.ExtendedBaseAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.ExtendedInternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.ExtendedTerminableAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.ExtendedTerminableInternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.InternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.TerminableAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.TerminableInternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.common.model.ExtendedBaseModel;
import jp.co.eldeto.foundation.datastore.common.model.ExtendedBaseModelMap;
import jp.co.eldeto.foundation.datastore.common.model.ExtendedInternationalModel;
import jp.co.eldeto.foundation.datastore.common.model.ExtendedInternationalModelMap;
import jp.co.eldeto.foundation.datastore.common.model.ExtendedTerminableInternationalModel;
import jp.co.eldeto.foundation.datastore.common.model.ExtendedTerminableInternationalModelMap;
import jp.co.eldeto.foundation.datastore.common.model.ExtendedTerminableModel;
import jp.co.eldeto.foundation.datastore.common.model.ExtendedTerminableModelMap;
import jp.co.eldeto.foundation.datastore.common.model.GenericInternationalModelMap;
import jp.co.eldeto.foundation.datastore.common.model.GenericTerminableInternationalModelMap;
import jp.co.eldeto.foundation.datastore.common.model.GenericTerminableModelMap;
import jp.co.eldeto.foundation.datastore.common.model.InternationalModel;
import jp.co.eldeto.foundation.datastore.common.model.InternationalModelMap;
import jp.co.eldeto.foundation.datastore.common.model.TerminableInternationalModel;
import jp.co.eldeto.foundation.datastore.common.model.TerminableInternationalModelMap;
import jp.co.eldeto.foundation.datastore.common.model.TerminableModel;
import jp.co.eldeto.foundation.datastore.common.model.TerminableModelMap;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.IllegalExtensionException;
import jp.co.eldeto.foundation.datastore.exception.IllegalLocaleException;
import jp.co.eldeto.system.datastore.common.accessor.AccessorUtil;
import jp.co.eldeto.system.datastore.common.accessor.ExtendedBaseAccessorMapImpl;
import jp.co.eldeto.system.datastore.common.accessor.ExtendedInternationalAccessorMapImpl;
import jp.co.eldeto.system.datastore.common.accessor.ExtendedTerminableAccessorMapImpl;
import jp.co.eldeto.system.datastore.common.accessor.ExtendedTerminableInternationalAccessorMapImpl;
import jp.co.eldeto.system.datastore.common.config.ModelConfigUtil;

/**
 * 各種Model・ModelMapの生成
 */
public class ModelBuilderUtil {

    /**
     * コンストラクタ
     */
    private ModelBuilderUtil() {
        // Never called from outside, so the class cannot be instantiated.
        super();
    }

    /**
     * BaseModel生成
     * @param baseAccessor BaseAccessor
     * @return BaseModel
     */
    public static BaseModel createBaseModel(BaseAccessor baseAccessor) {
        // The entity is resolved from the accessor, and ModelFactory loads the class configured
        // for that entity by reflection.
        return ModelFactory.createBaseModel(AccessorUtil.getEntity(baseAccessor));
    }

    /**
     * InternationalModelMap生成
     * @param baseAccessor BaseAccessor
     * @return InternationalModelMap
     */
    public static InternationalModelMap createInternationalModelMap(
            BaseAccessor baseAccessor) {

        // The configured class name is handed to the map, which uses it to create per-locale
        // models later.
        String mapName = ModelConfigUtil.getInternationalModel(
                                            AccessorUtil.getEntity(baseAccessor))
                                         .getClassName();
        // The map is paired with the accessor's international accessor map, which supplies the
        // per-locale accessors.
        return new InternationalModelMapImpl(mapName,
                                             baseAccessor.getInternationalAccessorMap());
    }

    /**
     * TerminableModelMap生成
     * @param baseAccessor BaseAccessor
     * @param defaultLocale デフォルトロケール
     * @return TerminableModelMap
     */
    public static TerminableModelMap createTerminableModelMap(
            BaseAccessor baseAccessor, Locale defaultLocale) {

        // The entity is read once and reused for both configuration lookups below.
        Entity entity = AccessorUtil.getEntity(baseAccessor);
        // The terminable-international class name is optional: with no such configuration entry
        // the map gets null in its place, while the terminable model configuration is read
        // unconditionally.
        return new TerminableModelMapImpl(
            ModelConfigUtil.getTerminableModel(entity).getClassName(),
            ModelConfigUtil.getTerminableInternationalModel(entity) != null ? 
                    ModelConfigUtil.getTerminableInternationalModel(entity).getClassName() : 
                    null,
            baseAccessor.getTerminableAccessorMap(),
            defaultLocale);
    }

    /**
     * TerminableInternationalModelMap生成
     * @param termAccessor TerminableAccessor
     * @return TerminableInternationalModelMap
     */
    public static TerminableInternationalModelMap 
            createTerminableInternationalModelMap(
                    TerminableAccessor termAccessor) {
        // The class name comes from the entity of the term accessor, not the base accessor.
        String mapName = ModelConfigUtil.getTerminableInternationalModel(
                                            AccessorUtil.getEntity(termAccessor))
                                        .getClassName();
        // Pairs the class name with the term's per-locale accessor map; the map class passes both
        // straight to the generic base's init.
        return new TerminableInternationalModelMapImpl(mapName,
                                            termAccessor.getTerminableInternationalAccessorMap());
    }

    /**
     * InternationalModel生成
     * @param map InternationalModelMap
     * @param locale Locale
     * @return InternationalModel
     * @throws IllegalLocaleException 不正locale
     */
    public static InternationalModel createInternationalModel(
            InternationalModelMap map, Locale locale)
            throws IllegalLocaleException {

        // The cast requires a GenericInternationalModelMap; any other implementation causes a
        // ClassCastException here, and an invalid locale is reported as IllegalLocaleException.
        return ((GenericInternationalModelMap)map).newInternationalModel(locale);
    }

    /**
     * TerminableModel生成
     * @param map TerminableModelMap
     * @param term Term
     * @return TerminableModel
     */
    public static TerminableModel createTerminableModel(
            TerminableModelMap map, Term term) {
        // Same cast rule for terms: the map must extend GenericTerminableModelMap.
        return ((GenericTerminableModelMap)map).newTerminableModel(term);
    }

    /**
     * TerminableInternationalModel生成
     * @param map TerminableInternationalModelMap
     * @param locale Locale
     * @return TerminableInternationalModel
     * @throws IllegalLocaleException 不正locale
     */
    public static TerminableInternationalModel createTerminableInternationalModel(
            TerminableInternationalModelMap map, Locale locale)
            throws IllegalLocaleException {

        // The map must extend GenericTerminableInternationalModelMap; IllegalLocaleException
        // passes through to the caller.
        return ((GenericTerminableInternationalModelMap)map).newTerminableInternationalModel(locale);
    }

    /**
     * ExtendedBaseModelMap生成
     * @param baseAccessor BaseAccessor
     * @return ExtendedBaseModelMap
     * @throws IllegalExtensionException 不正拡張
     */
    public static ExtendedBaseModelMap createExtendedBaseModelMap(BaseAccessor baseAccessor) throws IllegalExtensionException {
        // The map is initialised with the accessor map before any model is requested, so
        // newExtendedBaseModel can resolve names against it.
        ExtendedBaseModelMapImpl map = new ExtendedBaseModelMapImpl();
        map.init( baseAccessor.getExtendedBaseAccessorMap() );

        // The cast requires the accessor map to be ExtendedBaseAccessorMapImpl, because only that
        // class exposes getExtendedAccessors.
        ExtendedBaseAccessorMapImpl accessorMap = (ExtendedBaseAccessorMapImpl) baseAccessor.getExtendedBaseAccessorMap();
        Map extendedAccessorMap = accessorMap.getExtendedAccessors();
        // One extended model per extension name; an empty accessor map yields an initialised map
        // with no models, and the creation order follows that map's key order.
        for (Iterator iterator = extendedAccessorMap.keySet().iterator(); iterator.hasNext();) {
            String extName = (String) iterator.next();
            ExtendedBaseAccessor acc = (ExtendedBaseAccessor) extendedAccessorMap.get(extName);
            // The model is created through the map under the same extension name, then bound to
            // that name's accessor by init.
            ExtendedBaseModel model = map.newExtendedBaseModel(extName);
            model.init(acc);
        }

        return map;
    }

    /**
     * ExtendedInternationalModelMap生成
     * @param accessor InternationalAccessor
     * @return ExtendedInternationalModelMap
     * @throws IllegalExtensionException 不正拡張
     */
    public static ExtendedInternationalModelMap createExtendedInternationModelMap(InternationalAccessor accessor) throws IllegalExtensionException {
        // Same two-phase build as the base version: initialise the map with the locale accessor's
        // extended accessor map, then create one model per name.
        ExtendedInternationalModelMapImpl map = new ExtendedInternationalModelMapImpl();
        map.init( accessor.getExtendedInternationalAccessorMap() );

        // Requires ExtendedInternationalAccessorMapImpl; another implementation causes a
        // ClassCastException.
        ExtendedInternationalAccessorMapImpl accessorMap = (ExtendedInternationalAccessorMapImpl) accessor.getExtendedInternationalAccessorMap();
        Map extendedAccessorMap = accessorMap.getExtendedAccessors();
        for (Iterator iterator = extendedAccessorMap.keySet().iterator(); iterator.hasNext();) {
            String extName = (String) iterator.next();
            ExtendedInternationalAccessor acc = (ExtendedInternationalAccessor) extendedAccessorMap.get(extName);
            // Each extension name becomes a model initialised with its own international accessor.
            ExtendedInternationalModel model = map.newExtendedInternationalModel(extName);
            model.init(acc);
        }

        return map;
    }

    /**
     * ExtendedTerminableModelMap生成
     * @param accessor TerminableAccessor
     * @return ExtendedTerminableModelMap
     * @throws IllegalExtensionException 不正拡張
     */
    public static ExtendedTerminableModelMap createExtendedTerminableModelMap(TerminableAccessor accessor) throws IllegalExtensionException {
        // Same pattern for one term's accessor: initialise, then create per name.
        ExtendedTerminableModelMapImpl map = new ExtendedTerminableModelMapImpl();
        map.init( accessor.getExtendedTerminableAccessorMap() );

        // Requires ExtendedTerminableAccessorMapImpl.
        ExtendedTerminableAccessorMapImpl accessorMap = (ExtendedTerminableAccessorMapImpl) accessor.getExtendedTerminableAccessorMap();
        Map extendedAccessorMap = accessorMap.getExtendedAccessors();
        for (Iterator iterator = extendedAccessorMap.keySet().iterator(); iterator.hasNext();) {
            String extName = (String) iterator.next();
            ExtendedTerminableAccessor acc = (ExtendedTerminableAccessor) extendedAccessorMap.get(extName);
            // Each extension name gets a terminable model initialised with its accessor.
            ExtendedTerminableModel model = map.newExtendedTerminableModel(extName);
            model.init(acc);
        }

        return map;
    }

    /**
     * ExtendedTerminableInternationalModelMap生成
     * @param accessor TerminableInternationalAccessor
     * @return ExtendedTerminableInternationalModelMap
     * @throws IllegalExtensionException 不正拡張
     */
    public static ExtendedTerminableInternationalModelMap createExtendedTerminableInternationalModelMap(TerminableInternationalAccessor accessor) throws IllegalExtensionException {
        // Same pattern for one term-and-locale accessor.
        ExtendedTerminableInternationalModelMapImpl map = new ExtendedTerminableInternationalModelMapImpl();
        map.init( accessor.getExtendedTerminableInternationalAccessorMap() );

        // Requires ExtendedTerminableInternationalAccessorMapImpl.
        ExtendedTerminableInternationalAccessorMapImpl accessorMap = (ExtendedTerminableInternationalAccessorMapImpl) accessor.getExtendedTerminableInternationalAccessorMap();
        Map extendedAccessorMap = accessorMap.getExtendedAccessors();
        for (Iterator iterator = extendedAccessorMap.keySet().iterator(); iterator.hasNext();) {
            String extName = (String) iterator.next();
            ExtendedTerminableInternationalAccessor acc = (ExtendedTerminableInternationalAccessor) extendedAccessorMap.get(extName);
            // One model per extension name, initialised with the matching accessor.
            ExtendedTerminableInternationalModel model = map.newExtendedTerminableInternationalModel(extName);
            model.init(acc);
        }

        return map;
    }
}
