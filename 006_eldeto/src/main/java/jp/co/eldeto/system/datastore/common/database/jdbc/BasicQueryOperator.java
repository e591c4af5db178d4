/*
 * Loads one entity's data into a base accessor by running a chain of SELECTs through the DAO.
 * getBaseAccessor stores the entity and key in fields, fetches the base row, and then runs the
 * extended-base, international and terminable steps. The international step also pulls extended
 * international rows. The terminable step pulls extended terminable and terminable international
 * rows, and the latter pulls extended terminable international rows. Every step reads the stored
 * entity and key, so setQueryGenerator must be called before getBaseAccessor.
 */
package jp.co.eldeto.system.datastore.common.database.jdbc;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedEntity;
import jp.co.eldeto.foundation.datastore.common.config.Relationship;

/**
 * QueryOperatorの実装クラス．
 */
public class BasicQueryOperator implements QueryOperator {

    /** ダオ */
    private JDBCMapperDAOImpl dao = null;
    /** SQL生成機 */
    private QueryGenerator generator = null;
    /** エンティティ */
    private Entity entity = null;
    /** 識別子 */
    private Map key = null;

    /**
     * コンストラクタ．
     * @param dao ダオ
     */
    public BasicQueryOperator(JDBCMapperDAOImpl dao) {
        this.dao = dao;
    }

    @Override
    public void setQueryGenerator(QueryGenerator generator) {
        this.generator = generator;
    }

    /**
     * エンティティ設定を行う．
     *
     * @param entity エンティティ
     */
    public void setEntity(Entity entity) {
        // getBaseAccessor overwrites this field with its own entity argument.
        this.entity = entity;
    }

    @Override
    public BaseAccessor getBaseAccessor(Entity entity, Map key) throws Exception {
        // Kept in fields because the add steps take only the builder and read the entity and key
        // from here.
        this.entity = entity;
        this.key = key;

        AccessorBuilder builder = new AccessorBuilder();

        // getBaseSQL returns the generator itself, now holding the statement that the DAO
        // receives.
        List result = dao.executeSelect(generator.getBaseSQL(key));

        // No base row means no accessor: null is returned, and none of the other tables are
        // queried.
        if (result == null || result.isEmpty()) {
            return null;
        }

        // Only the first row is used, even when the query returns several.
        builder.setBaseAccessor((DataSet)result.get(0), entity);

        // Extended base runs first; the international and terminable steps each chain their own
        // dependent lookups.
        addExtendedBaseAccessor(builder);
        addInternationalAccessor(builder);
        addTerminableAccessor(builder);

        return builder.getBaseAccessor();

    }

    @Override
    public List getBaseAccessors(Relationship relationship, Map key) throws Exception {
        // Returns null for every relationship and key.
        return null;
    }

    /**
     * 国際化アクセサを追加する．
     *
     * @param builder アクセサビルダ
     * @throws Exception 例外
     */
    protected void addInternationalAccessor(AccessorBuilder builder) throws Exception {
        // Skipped entirely, extended international lookups included, when the entity is not
        // international.
        if (!entity.isInternational()) {
            return;
        }

        builder.addInternational(dao.executeSelect(generator.getInternationalSQL(key)));

        addExtendedInternationalAccessor(builder);

    }

    /**
     * 時限アクセサを追加する．
     *
     * @param builder アクセサビルダ
     * @throws Exception 例外
     */
    protected void addTerminableAccessor(AccessorBuilder builder) throws Exception {
        if (!entity.isTerminable()) {
            return;
        }

        // The terminable international step is called only from here, so it is reached only for
        // entities that are both terminable and terminable-international.
        builder.addTerminable(dao.executeSelect(generator.getTerminableSQL(key)));

        addExtendedTerminableAccessor(builder);
        addTerminableInternationalAccessor(builder);

    }

    /**
     * 時限国際化アクセサを追加する．
     *
     * @param builder アクセサビルダ
     * @throws Exception 例外
     */
    protected void addTerminableInternationalAccessor(AccessorBuilder builder) throws Exception {
        if (!entity.isTerminableInternational()) {
            return;
        }

        builder.addTerminableInternational(dao.executeSelect(generator.getTerminableInternationalSQL(key)));

        addExtendedTerminableInternationalAccessor(builder);

    }

    /**
     * 拡張基本アクセサを追加する．
     *
     * @param builder アクセサビルダ
     * @throws Exception 例外
     */
    protected void addExtendedBaseAccessor(AccessorBuilder builder) throws Exception {

        // Each extended attribute that has base attributes gets its own query; the others are
        // skipped.
        Iterator it = entity.getExtendedEntities().keySet().iterator();

        while (it.hasNext()) {

            String name = (String)it.next();
            ExtendedEntity extended = (ExtendedEntity)entity.getExtendedEntities().get(name);

            if (extended.hasBaseAttributes()) {

                List result = dao.executeSelect(generator.getExtendedBaseSQL(key, name));

                // Unlike the other extended steps, a null or empty result is skipped here, and
                // only the first row is passed on.
                if (result == null || result.isEmpty()) {
                    continue;
                }

                builder.addExtendedBaseAccessor(name, (DataSet)result.get(0));
            }

        }

    }

    /**
     * 拡張国際化アクセサを追加する．
     *
     * @param builder アクセサビルダ
     * @throws Exception 例外
     */
    protected void addExtendedInternationalAccessor(AccessorBuilder builder) throws Exception {

        Iterator it = entity.getExtendedEntities().keySet().iterator();

        while (it.hasNext()) {

            String name = (String)it.next();
            ExtendedEntity extended = (ExtendedEntity)entity.getExtendedEntities().get(name);

            if (extended.hasInternationalAttributes()) {

                List result = dao.executeSelect(generator.getExtendedInternationalSQL(key, name));

                // The whole result list goes to the builder, including when it is empty or null.
                builder.addExtendedInternationalAccessor(name, result);

            }
        }


    }

    /**
     * 拡張時限アクセサを追加する．
     *
     * @param builder アクセサビルダ
     * @throws Exception 例外
     */
    protected void addExtendedTerminableAccessor(AccessorBuilder builder) throws Exception {

        Iterator it = entity.getExtendedEntities().keySet().iterator();

        while (it.hasNext()) {

            String name = (String)it.next();
            ExtendedEntity extended = (ExtendedEntity)entity.getExtendedEntities().get(name);

            if (extended.hasTerminableAttributes()) {

                List result = dao.executeSelect(generator.getExtendedTerminableSQL(key, name));

                builder.addExtendedTerminableAccessor(name, result);

            }
        }
    }

    /**
     * 拡張時限国際化アクセサを追加する．
     *
     * @param builder アクセサビルダ
     * @throws Exception 例外
     */
    protected void addExtendedTerminableInternationalAccessor(AccessorBuilder builder) throws Exception {

        Iterator it = entity.getExtendedEntities().keySet().iterator();

        while (it.hasNext()) {

            String name = (String)it.next();
            ExtendedEntity extended = (ExtendedEntity)entity.getExtendedEntities().get(name);

            if (extended.hasTerminableInternationalAttributes()) {

                List result = dao.executeSelect(generator.getExtendedTerminableInternationalSQL(key, name));

                builder.addExtendedTerminableInternationalAccessor(name, result);

            }
        }

    }


}
