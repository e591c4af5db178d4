/*
 * Converts between the dealer department DTO and its base model for the mapper's write and read
 * paths. modelToDTO copies the five key codes from the model onto the DTO. dtoToModel hands the
 * model to ModelUtil.refleshModel; the mapper calls it after creating or selecting a model and
 * before inserting or updating it.
 */
package jp.co.eldeto.system.datastore.application.domain.deal;

import jp.co.eldeto.foundation.datastore.application.domain.deal.department.DealerDepartment;
import jp.co.eldeto.foundation.datastore.application.model.deal.department.DealerDepartmentBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.system.datastore.application.domain.ModelUtil;

/**
 * 他社部署のDTOとModelの変換クラスです。
 */
public class DealerDepartmentModelDtoConverter {
    /**
     * DTOからModelへ変換を行います。
     * @param pDto 変換元のDTO(このクラスが行う変更はありません)
     * @param pModel 変換後のModel
     * @throws AccessorException 既に破棄されているModelからのデータの取得を行った、
     *                           もしくは既に破棄されていたDTOへデータの設定を行った場合に発生します。
     */
    public static void dtoToModel(DealerDepartment pDto, DealerDepartmentBaseModel pModel) throws AccessorException{
        // 全ての項目に対して再設定します
        ModelUtil.refleshModel(pModel);
    }

    /**
     * ModelからDTOへ変換を行います。
     * @param pModel 変換対象のModel(このクラスが行う変更はありません)
     * @param pDto 変換後のDTO
     * @throws AccessorException 既に破棄されているModelからのデータの取得を行った、
     *                           もしくは既に破棄されていたDTOへデータの設定を行った場合に発生します。
     */
    public static void modelToDTO(DealerDepartmentBaseModel pModel, DealerDepartment pDto) throws AccessorException{
        
        // Only the five key codes are copied; any other DTO values are left as they were.
        pDto.setCustomerCompanyCode(pModel.getCustomerCompanyCode());
        pDto.setCustomerDepartmentCode(pModel.getCustomerDepartmentCode());
        pDto.setDealCode(pModel.getDealCode());
        pDto.setCompanyCode(pModel.getCompanyCode());
        pDto.setDepartmentCode(pModel.getDepartmentCode());

    }
}
