package jp.co.eldeto.system.datastore.application.domain.item_category;

import jp.co.eldeto.foundation.datastore.application.domain.item_category.attach.ItemAttach;
import jp.co.eldeto.foundation.datastore.application.model.item_category.attach.ItemAttachBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.system.datastore.application.domain.ModelUtil;

/**
 * ItemAttach Entity のモデルから、ItemAttach DTO への変換ロジックを保持するクラス
 *
 */
public class ItemAttachModelDtoConverter {

	//-----------------------------------------------------------------------------------
	//-- dto -> model
	//-----------------------------------------------------------------------------------
	/**
	 * DTO の値をモデルに反映する。
	 * キー項目のみのため、モデルのリフレッシュのみ行う。
	 *
	 * @param dto	DTO
	 * @param model モデル
	 */
	public static void dtoToModel(ItemAttach dto, ItemAttachBaseModel model) throws AccessorException {
		// ItemAttach carries only key fields, which are already fixed by create or select, so
		// nothing is copied from the DTO; the DTO argument is unused.
		ModelUtil.refleshModel(model);
	}

	//-----------------------------------------------------------------------------------
	//-- model -> dto
	//-----------------------------------------------------------------------------------
	/**
	 * モデルの値を DTO に設定する。
	 *
	 * @param model モデル
	 * @param dto	DTO
	 */
	public static void modelToDTO(ItemAttachBaseModel model, ItemAttach dto) throws AccessorException {
		// All three values are key columns, so a DTO filled here fully identifies the attach
		// record.
		dto.setItemCategoryTypeCode(model.getItemCategoryTypeCode());
		dto.setItemCategoryCode(model.getItemCategoryCode());
		dto.setItemCode(model.getItemCode());
	}

}
