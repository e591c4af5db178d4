/*
 * Reads relationship definitions from the configuration and answers questions about their keys.
 * Relationships are fetched per application through getRelationships, which asks
 * ConfigurationFactory for a configuration on each call; the other methods take a Relationship
 * that has already been found. A relationship counts as international when it has an international
 * key and as terminable when it has a terminable key. The has*Key methods check whether such a key
 * refers to no other relationship. Most missing lookups come back as null or false by catching
 * NullPointerException, but hasInternationalKey and hasTerminableKey expect their key to exist.
 */
package jp.co.eldeto.system.datastore.common.config;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jp.co.eldeto.foundation.datastore.common.config.ActivationKey;
import jp.co.eldeto.foundation.datastore.common.config.Attribute;
import jp.co.eldeto.foundation.datastore.common.config.Configuration;
import jp.co.eldeto.foundation.datastore.common.config.ConfigurationFactory;
import jp.co.eldeto.foundation.datastore.common.config.ExpirationKey;
import jp.co.eldeto.foundation.datastore.common.config.InternationalKey;
import jp.co.eldeto.foundation.datastore.common.config.Relationship;
import jp.co.eldeto.foundation.datastore.common.config.TerminableKey;

public class RelationshipConfigUtil {

    /**
     * 指定したエンティティをソースとするリレーションシップを
     * 取得します。<br>
     *
     * @param application アプリケーション名。
     * @param entity エンティティ名。
     */
    public static Collection getSourceRelationships(String application, String entity) {
        // A HashSet holds the matches, so the result has no defined order.
        Set result = new HashSet();
        Map map = getRelationships(application);
        for(Iterator it = map.values().iterator(); it.hasNext();) {
            Relationship relation = (Relationship) it.next();
            // Matches on the source entity's name alone, using equals on that name, so a null
            // entity argument matches nothing; the target side is never examined.
            if(relation.getSourceEntity().getName().equals(entity)) {
                result.add(relation);
            }
        }
        return result;
    }

    public static Map getRelationships(String application) {
        try {
            Configuration config = ConfigurationFactory.getInstance().createConfiguration();
            return config.getApplication(application).getRelationships();
        } catch(NullPointerException e) {
            return null;
        }
    }

    /**
     * アプリケーション名とリレーション名を指定して
     * Relationshipを取得します。<br>
     *
     * @param applicationName アプリケーション名
     * @param relationshipName リレーション名
     * @return 指定されたリレーションシップ<br>
     */
    public static Relationship getRelationship(String applicationName, String relationshipName) {
        try {
            // A null map from getRelationships makes get throw, and the catch below handles it, so
            // both an unknown application and an unknown relationship name give null.
            Map relationshipMap = getRelationships(applicationName);
            Relationship relationship = (Relationship)relationshipMap.get(relationshipName);
            return relationship;
        } catch(NullPointerException e) {
            return null;
        }
    }

    /**
     * Returns null when the relationship has no international key, otherwise that key's attribute;
     * the terminable, activation and expiration getters follow the same rule.
     */
    public static Attribute getInternationalKeyAttribute(Relationship relationship) {
        InternationalKey key = relationship.getInternationalKey();
        return ((key != null) ? key.getAttribute() : null);
    }

    public static Attribute getTerminableKeyAttribute(Relationship relationship) {
        TerminableKey key = relationship.getTerminableKey();
        return ((key != null) ? key.getAttribute() : null);
    }

    /**
     * 指定したリレーションシップが国際化対応かどうか<br>
     * リレーションシップの定義の中に<i-Key>が存在すれば
     * 国際化対応と判定します。<br>
     *
     * @return リレーションシップが国際化対応の場合、「true」が返ります。指定したリレーションシップが国際化対応でない場合、「false」が返ります。
     * @param relationship リレーションシップ
     */
    public static boolean isInternational(Relationship relationship) {
        return relationship.getInternationalKey() != null;
    }

    /**
     * 指定したリレーションシップの<i-Key>が
     * 他のリレーションシップを参照していないかどうか<br>
     *
     * @return <i-Key>の参照リレーションシップが存在しない場合、「true」が返ります。存在する場合、「false」が返ります。
     * @param relationship リレーションシップ
     */
    public static boolean hasInternationalKey(Relationship relationship) {
        // Precondition: the relationship must have an international key (check isInternational
        // first), or this throws NullPointerException; returns true only when the key's
        // referenced-relationship array is empty.
        return relationship.getInternationalKey().getRefereRelationships().length == 0;
    }

    /**
     * このリレーションシップが論理DB対応かどうか<br>
     * リレーションシップの定義の中に<t-Key>が存在すれば
     * 論理DB対応と判定します。<br>
     *
     * @return リレーションシップが論理DB対応の場合、「true」が返ります。指定したリレーションシップが論理DB対応でない場合、「false」が返ります。
     * @param relationship リレーションシップ
     */
    public static boolean isTerminable(Relationship relationship) {
        return relationship.getTerminableKey() != null;
    }

    /**
     * このリレーションシップが論理DB対応かつ国際化対応かどうか<br>
     * リレーションシップの定義の中に<i-Key>と<t-Key>が存在すれば
     * 論理DB国際化対応と判定します。<br>
     *
     * @return リレーションシップが論理DB国際化対応の場合、「true」が返ります。指定したリレーションシップが論理DB国際化対応でない場合、「false」が返ります。
     * @param relationship リレーションシップ
     */
    public static boolean isTerminableInternational(Relationship relationship) {
        // Both keys must be present; a relationship with only one of them is counted only by
        // isInternational or isTerminable.
        return RelationshipConfigUtil.isInternational(relationship) && RelationshipConfigUtil.isTerminable(relationship);
    }

    /**
     * 指定したリレーションシップの<t-Key>が
     * 他のリレーションシップを参照していないかどうか<br>
     *
     * @return <t-Key>の参照リレーションシップが存在しない場合、「true」が返ります。存在する場合、「false」が返ります。
     * @param relationship リレーションシップ
     */
    public static boolean hasTerminableKey(Relationship relationship) {
        // As with hasInternationalKey, call isTerminable first, because a missing terminable key
        // throws NullPointerException here.
        return relationship.getTerminableKey().getRefereRelationships().length == 0;
    }

    public static boolean hasActivationKey(Relationship relationship) {
        try{
            // Unlike the two key checks above, a missing activation key is caught and reported as
            // false, so false means either that there is no key or that the key refers to other
            // relationships.
            return relationship.getActivationKey().getRefereRelationships().length == 0;
        } catch(NullPointerException e) {
            return false;
        }
    }

    public static Attribute getActivationAttribute(Relationship relationship) {
        ActivationKey key = relationship.getActivationKey();
        return ((key != null) ? key.getAttribute() : null);
    }

    public static Attribute getExpirationAttribute(Relationship relationship) {
        ExpirationKey key = relationship.getExpirationKey();
        return ((key != null) ? key.getAttribute() : null);
    }

}
