package jp.co.eldeto.system.datastore.application.domain.item_category;

import jp.co.eldeto.foundation.datastore.application.domain.item_category.type.ItemCategoryType;
import jp.co.eldeto.foundation.datastore.application.model.item_category.type.ItemCategoryTypeBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.system.datastore.application.domain.ModelUtil;

/**
 * <div lang="ja">
 * モデルとDTOを相互変換するクラスです。<br>
 * </div>
 */
public class ItemCategoryTypeModelDtoConverter {

	/**
	 * <div lang="ja">
	 * ドメインクラス<code>ItemCategoryType</code>の情報をモデルクラス<code>ItemCategoryTypeBaseModel</code>に変換します。<br>
	 * 
	 * @param dto
	 *            <div lang="ja">
	 *            ドメインクラス
	 *            </div>
	 * 
	 * @param model
	 *            <div lang="ja">
	 *            モデルクラス
	 *            </div>
	 * 
	 * @throws AccessorException
	 */
	public static void dtoToModel(ItemCategoryType dto,
			ItemCategoryTypeBaseModel model) throws AccessorException {

		// 予言更新日付、予約削除日付の初期化
		ModelUtil.refleshModel(model);
	}

	/**
	 * <div lang="ja">
	 * モデルクラス<code>ItemCategoryTypeBaseModel</code>の情報をドメインクラス<code>ItemCategoryType</code>に変換します。<br>
	 * 
	 * @param model
	 *            <div lang="ja">
	 *            モデルクラス
	 *            </div>
	 * 
	 * @param dto
	 *            <div lang="ja">
	 *            ドメインクラス
	 *            </div>
	 * 
	 * @throws AccessorException
	 */
	public static void modelToDTO(ItemCategoryTypeBaseModel model,
			ItemCategoryType dto) throws AccessorException {
		// Only the type code is copied back; this is the one field read from the model.
		dto.setItemCategoryTypeCode(model.getItemCategoryTypeCode());

	}

}
