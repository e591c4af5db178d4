package jp.co.eldeto.system.datastore.application.domain.public_group;

import jp.co.eldeto.foundation.datastore.application.domain.public_group.version.PublicGroupVersion;
import jp.co.eldeto.foundation.datastore.application.model.public_group.version.PublicGroupVersionBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.system.datastore.application.domain.ModelUtil;

/**
 * PublicGroupVersionBaseModel モデルと DTO の変換を行うクラスです。
 */
public class PublicGroupVersionModelDtoConverter {
    
    /**
     * DTO を model に変換します。
     * @param dto DTO オブジェクト。
     * @param model model オブジェクト。
     */
    public static void dtoToModel(PublicGroupVersion dto, PublicGroupVersionBaseModel model)throws AccessorException {
        // model をリフレッシュします。
        ModelUtil.refleshModel(model);
        //setter を呼び出し設定します。
        //項目説明は PublicGroupVersion を参照してください。
        model.setStartDate(dto.getStartDate());
        //項目説明は PublicGroupVersion を参照してください。
        model.setEndDate(dto.getEndDate());
        //項目説明は PublicGroupVersion を参照してください。
        model.setNotes(dto.getNotes());
    }

    /**
     * モデルを DTO に変換します。
     * @param model model オブジェクト。
     * @param dto DTO オブジェクト。
     */
    public static void modelToDTO(PublicGroupVersionBaseModel model, PublicGroupVersion dto)throws AccessorException {
        //setter を呼び出し設定します。
        //項目説明は PublicGroupVersion を参照してください。
        dto.setPublicGroupSetCode(model.getPublicGroupSetCode());
        //項目説明は PublicGroupVersion を参照してください。
        dto.setVersionCode(model.getVersionCode());
        //項目説明は PublicGroupVersion を参照してください。
        dto.setStartDate(model.getStartDate());
        //項目説明は PublicGroupVersion を参照してください。
        dto.setEndDate(model.getEndDate());
        //項目説明は PublicGroupVersion を参照してください。
        dto.setNotes(model.getNotes());
    }

}
