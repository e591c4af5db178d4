package jp.co.eldeto.system.datastore.application.domain.item;

import jp.co.eldeto.foundation.datastore.application.domain.item.catalogue.ItemCatalogue;
import jp.co.eldeto.foundation.datastore.application.model.item.catalogue.ItemCatalogueBaseModel;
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
public class ItemCatalogueModelDtoConverter {

    /**
     * Model to DTO<BR>
     * <BR>
     *
     * @param model 変換もと
     * @param dto   変換さき
     * @throws AccessorException
     */
    public static void modelToDTO(ItemCatalogueBaseModel model, ItemCatalogue dto) throws AccessorException {
        // Copies every field, including the two key codes.
        dto.setItemCode(model.getItemCode());
        dto.setItemCatalogueCode(model.getItemCatalogueCode());
        dto.setMediaCls(model.getMediaCls());
        dto.setMedia(model.getMedia());
        dto.setNotes(model.getNotes());
        dto.setSortKey(model.getSortKey());
    }

    /**
     * DTO to Model<BR>
     * <BR>
     *
     * @param dto   変換もと
     * @param model 変換さき
     * @throws AccessorException
     */
    public static void dtoToModel(ItemCatalogue dto, ItemCatalogueBaseModel model) throws AccessorException{
        // The key codes are not copied back, because they were already fixed when the model was
        // created or selected.
        ModelUtil.refleshModel(model);
        model.setMediaCls(dto.getMediaCls());
        model.setMedia(dto.getMedia());
        model.setNotes(dto.getNotes());
        model.setSortKey(dto.getSortKey());
    }

}
