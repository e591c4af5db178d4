package jp.co.eldeto.system.datastore.application.domain.deal;

import jp.co.eldeto.foundation.datastore.application.domain.deal.role.DealerRole;
import jp.co.eldeto.foundation.datastore.application.model.deal.role.DealerRoleBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.system.datastore.application.domain.ModelUtil;

/**
 * DealerRole DTOとモデルの変換
 */
public class DealerRoleModelDtoConverter {

	/**
	 * Dto変換
	 * @param dto DealerRole
	 * @param model DealerRole_Base
	 * @throws AccessorException
	 */
	public static void dtoToModel(DealerRole dto, DealerRoleBaseModel model) throws AccessorException {
		//Model更新します。
		ModelUtil.refleshModel(model);
	}

	/**
	 * Model変換
	 * @param model DealerRole_Base
	 * @param dto DealerRole
	 * @throws AccessorException
	 */
	public static void modelToDTO(DealerRoleBaseModel model, DealerRole dto) throws AccessorException {
		// Copies only the four key fields; the model's other content is not carried into the DTO.
		dto.setCustomerCompanyCode(model.getCustomerCompanyCode());
		dto.setCustomerDepartmentCode(model.getCustomerDepartmentCode());
		dto.setDealCode(model.getDealCode());
		dto.setRoleId(model.getRoleId());
	}

}
