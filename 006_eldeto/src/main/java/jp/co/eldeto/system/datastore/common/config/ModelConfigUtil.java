/*
 * Hands out the model definitions held by an entity or an extended entity: one getter per kind
 * (base, international, terminable and terminable-international), plus the entity's property map.
 * Every entity getter goes through getModel and every extended getter through getExtendedModel.
 * Each call therefore reads the current model object, with no caching and no null checks, and a
 * missing model surfaces as a NullPointerException in the caller.
 */
package jp.co.eldeto.system.datastore.common.config;

import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.config.BaseModel;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedBaseModel;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedEntity;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedInternationalModel;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedModel;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedTerminableInternationalModel;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedTerminableModel;
import jp.co.eldeto.foundation.datastore.common.config.InternationalModel;
import jp.co.eldeto.foundation.datastore.common.config.Model;
import jp.co.eldeto.foundation.datastore.common.config.TerminableInternationalModel;
import jp.co.eldeto.foundation.datastore.common.config.TerminableModel;

public class ModelConfigUtil {

    /**
     * コンストラクタ．<br>
     */
    private ModelConfigUtil() {}

    /**
     * This is the single point that reads the entity's model; the property getter and the four
     * per-kind getters all delegate here.
     */
    public static Model getModel(Entity entity) {
        return entity.getModel();
    }

    /**
     * Returns whatever map the model's getProperties gives; no copy is made here.
     */
    public static Map getProperties(Entity entity) {
        return getModel(entity).getProperties();
    }

    public static BaseModel getBaseModel(Entity entity) {
        return getModel(entity).getBaseModel();
    }

    public static InternationalModel getInternationalModel(Entity entity) {
        return getModel(entity).getInternationalModel();
    }

    public static TerminableModel getTerminableModel(Entity entity) {
        return getModel(entity).getTerminableModel();
    }

    public static TerminableInternationalModel getTerminableInternationalModel(Entity entity) {
        return getModel(entity).getTerminableInternationalModel();
    }

    /**
     * The extended getters mirror the entity getters but read from the extended entity's
     * ExtendedModel.
     */
    public static ExtendedBaseModel getExtendedBaseModel(ExtendedEntity entity) {
        return getExtendedModel(entity).getExtendedBaseModel();
    }

    public static ExtendedInternationalModel getExtendedInternationalModel(ExtendedEntity entity) {
        return getExtendedModel(entity).getExtendedInternationalModel();
    }

    public static ExtendedTerminableModel getExtendedTerminableModel(ExtendedEntity entity) {
        return getExtendedModel(entity).getExtendedTerminableModel();
    }

    public static ExtendedTerminableInternationalModel getExtendedTerminableInternationalModel(ExtendedEntity entity) {
        return getExtendedModel(entity).getExtendedTerminableInternationalModel();
    }

    private static ExtendedModel getExtendedModel(ExtendedEntity entity) {
        return entity.getExtendedModel();
    }
}
