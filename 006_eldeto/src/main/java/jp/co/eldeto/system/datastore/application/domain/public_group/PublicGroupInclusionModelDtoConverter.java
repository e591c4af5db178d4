package jp.co.eldeto.system.datastore.application.domain.public_group;

import jp.co.eldeto.foundation.datastore.application.model.public_group.inclusion.PublicGroupInclusionBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.system.datastore.application.domain.ModelUtil;

/**
 * 形式公開グループ (内包) モデル DTOコンバーター
 * 
 */
public class PublicGroupInclusionModelDtoConverter {

    /**
     * DTO → モデル
     * @param dto 形式公開グループ (内包)用 DTO
     * @param model 形式グループ (内包)用 モデル
     * @throws AccessorException Accessor関連で例外が発生した場合
     */
    public static void dtoToModel(PublicGroupInclusion dto, PublicGroupInclusionBaseModel model) 
    throws AccessorException {
        // The model is reset before copying, so after this call only the depth comes from the DTO.
        // Every other field of the model is left as the reset leaves it, not as it was before.
        ModelUtil.refleshModel(model);
        
        // 階層
        model.setDepth(dto.getDepth());
    }
    
    /**
     * モデル → DTO
     * @param model 形式公開グループ (内包)用 モデル
     * @param dto 形式公開グループ (内包)用 DTO
     * @throws AccessorException Accessor関連で例外が発生した場合
     */
    public static void modelToDTO(PublicGroupInclusionBaseModel model, PublicGroupInclusion dto) 
    throws AccessorException {
        // The DTO receives all five key and depth fields from the model, whereas the reverse
        // direction writes back only the depth.
        dto.setPublicGroupSetCode(model.getPublicGroupSetCode());
        dto.setVersionCode(model.getVersionCode());
        dto.setParentPublicGroupCode(model.getParentPublicGroupCode());
        dto.setPublicGroupCode(model.getPublicGroupCode());
        dto.setDepth(model.getDepth());
    }

}
