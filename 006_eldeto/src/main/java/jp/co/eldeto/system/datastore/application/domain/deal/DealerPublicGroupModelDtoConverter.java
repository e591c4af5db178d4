/*
 * Converts between the DealerPublicGroup DTO and its base model. dtoToModel is called by
 * DealerPublicGroupDtoMapper before every insert and update, and it passes the model to
 * ModelUtil.refleshModel. modelToDTO copies the five key codes from the model into the DTO.
 */
package jp.co.eldeto.system.datastore.application.domain.deal;

import jp.co.eldeto.foundation.datastore.application.domain.deal.public_group.DealerPublicGroup;
import jp.co.eldeto.foundation.datastore.application.model.deal.public_group.DealerPublicGroupBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.system.datastore.application.domain.ModelUtil;

/**
 * 取引可否パブリックグループデータコンバータ<br>
 */
public class DealerPublicGroupModelDtoConverter {
  
  /**
   * DTOからモデルへの変換<br>
   * 
   * @param dto 処理対象DTO
   * @param model 処理対象モデル
   * @throws  AccessorException アクセサエラー 
   */
  public static void dtoToModel(DealerPublicGroup dto, DealerPublicGroupBaseModel model)
  throws AccessorException {
    ModelUtil.refleshModel(model);
    
  }

  /**
   * モデルからDTOへの変換<br>
   * 
   * @param model 処理対象モデル
   * @param dto 処理対象DTO
   * @throws  AccessorException アクセサエラー 
   */
  public static void modelToDTO(DealerPublicGroupBaseModel model, DealerPublicGroup dto)
  throws AccessorException {
    //基本項目
    dto.setCustomerCompanyCode(model.getCustomerCompanyCode());
    // Together with the company code, these four codes form the key that
    // DealerPublicGroupDtoMapper uses for its select and create calls.
    dto.setCustomerDepartmentCode(model.getCustomerDepartmentCode());
    dto.setDealCode(model.getDealCode());
    dto.setPublicGroupSetCode(model.getPublicGroupSetCode());
    dto.setPublicGroupCode(model.getPublicGroupCode());
    
  }
}
