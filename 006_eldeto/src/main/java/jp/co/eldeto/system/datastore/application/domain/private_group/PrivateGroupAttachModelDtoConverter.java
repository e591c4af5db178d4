/*
 * Copies private group membership values between the persisted base model and the DTO; only the
 * sort key flows from DTO to model, while all four fields flow back from model to DTO.
 */
package jp.co.eldeto.system.datastore.application.domain.private_group;

import jp.co.eldeto.foundation.datastore.application.domain.private_group.attach.PrivateGroupAttach;
import jp.co.eldeto.foundation.datastore.application.model.private_group.attach.PrivateGroupAttachBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.system.datastore.application.domain.ModelUtil;

/**
 * <pre>
 * PrivateGroupAttachModelDtoConverterです。
 * PrivateGroupAttachBaseModel、及び、PrivateGroupAttachDTOの値を相互に変換します。
 * </pre>
 */
public class PrivateGroupAttachModelDtoConverter {
	/**
	 * PrivateGroupAttachBaseModelにDTOの値を設定します。
	 * @param dto PrivateGroupAttachDTO
	 * @param model PrivateGroupAttachBaseModel
	 * @exception AccessorException アクセス処理でエラーが発生した場合
	 */
	public static void dtoToModel(PrivateGroupAttach dto, PrivateGroupAttachBaseModel model)
		throws AccessorException {
		// Key codes are not copied here; callers have already fixed them when they created or
		// selected the model.
		ModelUtil.refleshModel(model);
		model.setSortKey(dto.getSortKey());
	}
	
	/**
	 * DTOにPrivateGroupAttachBaseModelの値を設定します。
	 * @param model PrivateGroupAttachBaseModel
	 * @param dto PrivateGroupAttachDTO
	 * @exception AccessorException アクセス処理でエラーが発生した場合
	 */
	public static void modelToDTO(PrivateGroupAttachBaseModel model, PrivateGroupAttach dto)
		throws AccessorException {
		// The three codes form the membership key that the mapper's select and create take.
		dto.setOwnerCode(model.getOwnerCode());
		dto.setPrivateGroupCode(model.getPrivateGroupCode());
		dto.setUserCode(model.getUserCode());
		dto.setSortKey(model.getSortKey());
	}
}
