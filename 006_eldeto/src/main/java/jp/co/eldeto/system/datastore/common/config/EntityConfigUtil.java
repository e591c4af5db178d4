/*
 * Looks up entity definitions in the shared configuration and derives names and filtered attribute
 * sets from them. String-based lookups go through getEntity, which asks ConfigurationFactory for a
 * configuration on every call and finds the entity by application and entity name. The remaining
 * methods take an Entity that has already been found. The extended-entity helpers fetch one
 * ExtendedEntity by name and then either filter its attributes by the international and terminable
 * flags, or list the names of extended entities that carry a given kind of attribute. Full names
 * use the "application.entity" form.
 */
package jp.co.eldeto.system.datastore.common.config;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.eldeto.foundation.datastore.common.config.Attribute;
import jp.co.eldeto.foundation.datastore.common.config.Configuration;
import jp.co.eldeto.foundation.datastore.common.config.ConfigurationFactory;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedEntity;

public class EntityConfigUtil {
    /**
     * プライベートコンストラクタ<br>
     *
     */
    private EntityConfigUtil() {}

    /**
     * プライマリーキーの属性名の集合を取得します。<br>
     *
     * @param application アプリケーション名
     * @param entity エンティティ名
     *
     * @return プライマリーキーの属性名の集合を取得します
     */
    public static Collection getPrimaryKeyName(String application, String entity) {
        // getEntity's result is used without a check, so an entity name the application does not
        // define ends in a NullPointerException here.
        Attribute[] attributes = getEntity(application, entity).getPrimaryKeys();
        // A HashSet drops duplicate names and keeps no key order; use getPrimaryKeyNameArray when
        // the order of the keys matters.
        Set result = new HashSet();
        for(int i = 0; i < attributes.length; i++) {
            result.add(attributes[i].getName());
        }
        return result;
    }

    /**
     * プライマリーキーの属性名を、配列で取得します。<br>
     *
     * @param entity エンティティ
     * @return プライマリーキーの属性名
     */
    public static String[] getPrimaryKeyNameArray(Entity entity) {

            Attribute[] attributes = entity.getPrimaryKeys();
            // The array has the same length and order as getPrimaryKeys, so an entity with no
            // primary keys yields an empty array rather than null.
            String[] primaryKeyNames = new String [attributes.length];
            for(int i = 0; i < primaryKeyNames.length; i++) {
                primaryKeyNames[i] = attributes[i].getName();
            }

            return primaryKeyNames;
    }

    /**
     * Joins the application and entity names with a dot: application "sales" and entity "Order"
     * give "sales.Order", the same form TableConfigUtil uses as the key of its table map.
     */
    public static String getFullName(Entity entity) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(entity.getApplication().getName()).append(".").append(entity.getName());
        return buffer.toString();
    }

    /**
     * Builds the same "application.name" form as the Entity overload, from the extended entity's
     * own application and name.
     */
    public static String getFullName(ExtendedEntity extendedEntity) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(extendedEntity.getApplication().getName()).append(".").append(extendedEntity.getName());
        return buffer.toString();
    }

    /**
     * Returns null when the application has no entity of that name; getApplication's result is
     * dereferenced without a check.
     */
    public static Entity getEntity(String application, String entity) {
        Configuration config = ConfigurationFactory.getInstance().createConfiguration();
        Map entities = config.getApplication(application).getEntities();
        return (Entity) entities.get(entity);
    }

    public static ExtendedEntity getExtendedEntity(Entity entity, String name) {
        // Returns null when the entity has no extended entity registered under that name.
        return (ExtendedEntity)entity.getExtendedEntities().get(name);
    }

    /**
     * Returns an empty map rather than null for an unknown extended entity, so the filtering
     * overload can iterate without a null check and simply yields an empty result.
     */
    private static Map getExtendedAttributes(Entity entity, String name) {
        ExtendedEntity extendedEntity = getExtendedEntity(entity, name);
        if(extendedEntity == null) {
            return new HashMap();
        }
        return extendedEntity.getAttributes();
    }

    /**
     * Base attributes are those with neither the international nor the terminable flag set.
     */
    public static Map getExtendedBaseAttributes(Entity entity, String name) {
        return getExtendedAttributes(entity, name, false, false);
    }

    /**
     * Keeps only attributes that are terminable and not international; those with both flags are
     * returned by getExtendedTerminableInternationalAttributes instead.
     */
    public static Map getExtendedTerminableAttributes(Entity entity, String name) {
        return getExtendedAttributes(entity, name, false, true);
    }

    public static Map getExtendedInternationalAttributes(Entity entity, String name) {
        return getExtendedAttributes(entity, name, true, false);
    }

    public static Map getExtendedTerminableInternationalAttributes(Entity entity, String name) {
        return getExtendedAttributes(entity, name, true, true);
    }

    /**
     * Keeps an attribute only when both of its flags equal the requested ones, so every attribute
     * lands in exactly one of the four wrappers' results. For example, international=true with
     * terminable=false keeps an attribute flagged (true,false) and drops one flagged (true,true).
     */
    private static Map getExtendedAttributes(Entity entity, String name, boolean international, boolean terminable) {
        Map map = getExtendedAttributes(entity, name);
        Map result = new HashMap();
        Iterator ite = map.keySet().iterator();
        while(ite.hasNext()) {
            Attribute attribute = (Attribute)map.get(ite.next());
            if(attribute.isInternational() == international && attribute.isTerminable() == terminable) {
                // The result is keyed by attribute.getName(), not by the source map's key, and it
                // is a new map, so callers may change it without touching the configuration.
                result.put(attribute.getName(), attribute);
            }
        }
        return result;
    }

    /**
     * Collects the names of extended entities for which hasBaseAttributes is true, in the
     * extended-entity map's iteration order; an entity with no match gives an empty array. The
     * three methods below do the same with the terminable, international and
     * terminable-international tests.
     */
    public static String[] getExtendedBaseEntityNames(Entity entity) {
        Map extendedEntities = entity.getExtendedEntities();
        List names = new ArrayList();
        Iterator ite = extendedEntities.keySet().iterator();
        while(ite.hasNext()) {
            String extendedEntityName = (String)ite.next();
            ExtendedEntity extendedEntity = (ExtendedEntity)extendedEntities.get(extendedEntityName);
            if(extendedEntity.hasBaseAttributes()) {
                names.add(extendedEntityName);
            }
        }
        return (String[])names.toArray(new String [names.size()]);
    }

    public static String[] getExtendedTerminableEntityNames(Entity entity) {
        Map extendedEntities = entity.getExtendedEntities();
        List names = new ArrayList();
        Iterator ite = extendedEntities.keySet().iterator();
        while(ite.hasNext()) {
            String extendedEntityName = (String)ite.next();
            ExtendedEntity extendedEntity = (ExtendedEntity)extendedEntities.get(extendedEntityName);
            if(extendedEntity.hasTerminableAttributes()) {
                names.add(extendedEntityName);
            }
        }
        return (String[])names.toArray(new String [names.size()]);

    }

    public static String[] getExtendedInternationalEntityNames(Entity entity) {
        Map extendedEntities = entity.getExtendedEntities();
        List names = new ArrayList();
        Iterator ite = extendedEntities.keySet().iterator();
        while(ite.hasNext()) {
            String extendedEntityName = (String)ite.next();
            ExtendedEntity extendedEntity = (ExtendedEntity)extendedEntities.get(extendedEntityName);
            if(extendedEntity.hasInternationalAttributes()) {
                names.add(extendedEntityName);
            }
        }
        return (String[])names.toArray(new String [names.size()]);
    }

    public static String[] getExtendedTerminableInternationalEntityNames(Entity entity) {
        Map extendedEntities = entity.getExtendedEntities();
        List names = new ArrayList();
        Iterator ite = extendedEntities.keySet().iterator();
        while(ite.hasNext()) {
            String extendedEntityName = (String)ite.next();
            ExtendedEntity extendedEntity = (ExtendedEntity)extendedEntities.get(extendedEntityName);
            if(extendedEntity.hasTerminableInternationalAttributes()) {
                names.add(extendedEntityName);
            }
        }
        return (String[])names.toArray(new String [names.size()]);
    }
}
