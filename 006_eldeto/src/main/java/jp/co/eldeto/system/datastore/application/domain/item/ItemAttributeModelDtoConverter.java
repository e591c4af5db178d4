/*
 * Copies item attribute values between the persistence model and the DTO in both directions.
 * modelToDTO copies the three key codes, the number value and one string value for each locale
 * found in the model's international map. dtoToModel writes only the field that the given data
 * type selects, the number value for the number type and the per-locale strings for the string
 * type. It never writes the key codes, which the mapper sets when it creates or selects the model.
 */
package jp.co.eldeto.system.datastore.application.domain.item;

import java.util.Locale;

import jp.co.eldeto.foundation.datastore.application.domain.item.attribute.ItemAttribute;
import jp.co.eldeto.foundation.datastore.application.domain.item.attribute.ItemAttributeInternational;
import jp.co.eldeto.foundation.datastore.application.model.item.attribute.ItemAttributeBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.item.attribute.ItemAttributeInternationalModel;
import jp.co.eldeto.foundation.datastore.application.model.item_template.detail.ItemTemplateDetailBaseModel;
import jp.co.eldeto.foundation.datastore.common.model.InternationalModelMap;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.system.datastore.application.domain.ModelUtil;

/**
 * <div lang="ja">
 * Model⇔DTOの変換を行うクラス。<BR>
 * MapperからModelの生成に付随して行われます。
 *
 * </div>
 *
 * <div lang="en">
 * Model⇔DTOの変換を行うクラス。<BR>
 * MapperからModelの生成に付随して行われます。
 *
 * </div>
 */
public class ItemAttributeModelDtoConverter {

    /**
     * Model to DTO<BR>
     * <BR>
     *
     * @param model 変換元
     * @param dto 変換先
     * @throws AccessorException
     */
    public static void modelToDTO(ItemAttributeBaseModel model, ItemAttribute dto) throws AccessorException {
        dto.setItemCode(model.getItemCode());
        dto.setTemplateCode(model.getTemplateCode());
        dto.setTemplateDetailCode(model.getTemplateDetailCode());
        dto.setNumberValue(model.getNumberValue());

        InternationalModelMap iModelMap = model.getInternationalModelMap();
        Locale[] locales = iModelMap.getLocales();
        for(int i = 0; i < locales.length; i ++){
            // The cast assumes the international map holds ItemAttributeInternationalModel entries
            // for each locale it reports.
            ItemAttributeInternationalModel iModel = (ItemAttributeInternationalModel)iModelMap.findInternationalModel(locales[i]);
            ItemAttributeInternational iDto = new ItemAttributeInternational();
            // The new international DTO is registered under its locale and then filled with its
            // string value by the private overload.
            dto.putInternational(locales[i], iDto);

            modelToDTO(iModel, iDto);
        }
    }

    private static void modelToDTO(ItemAttributeInternationalModel iModel, ItemAttributeInternational iDto) throws AccessorException {
        iDto.setStringValue(iModel.getStringValue());
    }

    /**
     * DTO to Model<BR>
     * <BR>
     *
     * @param dataType データ種別
     * @param dto 変換元
     * @param model 変換先
     * @throws AccessorException
     */
    public static void dtoToModel(int dataType,ItemAttribute dto, ItemAttributeBaseModel model) throws AccessorException{
        // ModelUtil.refleshModel runs on the model before any setter, in both the insert and the
        // update path of the mapper.
        ModelUtil.refleshModel(model);
        // 数値を設定
        if(dataType == ItemTemplateDetailBaseModel.DATA_TYPE_NUMBER){
            model.setNumberValue(dto.getNumberValue());
        }
        // 国際化文字列を設定
        if(dataType == ItemTemplateDetailBaseModel.DATA_TYPE_STRING){
            // Locales come from the DTO, so only languages present in it get an international
            // model created; a DTO with no locales writes no strings.
            Locale[] locales = dto.getLocales();
            InternationalModelMap iModelMap = model.getInternationalModelMap();
            for(int i = 0; i < locales.length; i++){
                ItemAttributeInternationalModel iModel = (ItemAttributeInternationalModel)iModelMap.createInternationalModel(locales[i]);
                ItemAttributeInternational iDto = dto.getItemAttributeInternational(locales[i]);
                dtoToModel(iDto, iModel);
            }
        }
    }

    private static void dtoToModel(ItemAttributeInternational iDto, ItemAttributeInternationalModel iModel) throws AccessorException {
        iModel.setStringValue(iDto.getStringValue());
    }

}
