/*
 * Creates the BaseModel class configured for an entity by reflection, using its no-argument
 * constructor. All three reflective failures are wrapped in DataStoreSystemException, whose
 * message names the class that could not be created.
 */
package jp.co.eldeto.system.datastore.common.model;

import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.system.datastore.common.MessageUtil;
import jp.co.eldeto.system.datastore.common.config.ModelConfigUtil;

/**
 * モデルファクトリー
 */
public class ModelFactory {

    /**
     * BaseModel生成
     * @param entity Entity
     * @return BaseModel
     * @throws DataStoreSystemException システムエラー
     */
    public static BaseModel createBaseModel(Entity entity)
            throws DataStoreSystemException {
        try {
            // The configured class is loaded and instantiated; a class that is not a BaseModel
            // fails at the cast with a ClassCastException, which is not caught here.
            return (BaseModel)Class.forName(getClass(entity)).newInstance();
        } catch (InstantiationException e) {
            // All three catch blocks build the same message, so the failing class name is the only
            // diagnostic detail besides the wrapped cause.
            throw new DataStoreSystemException(
                                    getMessage(entity), e);
        } catch (IllegalAccessException e) {
            throw new DataStoreSystemException(
                                    getMessage(entity), e);
        } catch (ClassNotFoundException e) {
            throw new DataStoreSystemException(
                                    getMessage(entity), e);
        }
    }

    /**
     * クラス名取得
     * @param entity Entity
     * @return クラス名
     */
    private static String getClass(Entity entity) {
        // Used both for instantiation and for the error message, so the message shows the same
        // name that failed.
        return ModelConfigUtil.getBaseModel(entity).getClassName();
    }

    /**
     * メッセージ取得
     * @param entity Entity
     * @return メッセージ
     */
    private static String getMessage(Entity entity) {
        // The key system.create.model gets the class name as its single embedded value.
        return MessageUtil.getMessage("jp.co.eldeto.system.datastore" +
                                      ".common.model.i18n",
                                      "system.create.model",
                                      new String[]{getClass(entity)});
    }
}
