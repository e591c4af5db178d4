package jp.co.eldeto.system.datastore.application.domain.unit;

import jp.co.eldeto.foundation.datastore.application.model.unit.UnitBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.system.datastore.application.domain.ModelUtil;

/**
 * UnitBaseModel モデルと DTO の変換を行うクラスです。
 */
public class UnitModelDtoConverter {

    /**
     * DTO を model に変換します。
     * 
     * @param dto DTO オブジェクト。
     * @param model model オブジェクト。
     */
    public static void dtoToModel(Unit dto, UnitBaseModel model) throws AccessorException {
        // model をリフレッシュします。
        ModelUtil.refleshModel(model);
        // setter を呼び出し設定します。
        // 項目説明は Unit を参照してください。
        model.setUnitName(dto.getUnitName());
    }

    /**
     * モデルを DTO に変換します。
     * 
     * @param model model オブジェクト。
     * @param dto DTO オブジェクト。
     */
    public static void modelToDTO(UnitBaseModel model, Unit dto) throws AccessorException {
        // setter を呼び出し設定します。
        // 項目説明は Unit を参照してください。
        dto.setUnitCode(model.getUnitCode());
        // 項目説明は Unit を参照してください。
        dto.setUnitName(model.getUnitName());
    }

}
