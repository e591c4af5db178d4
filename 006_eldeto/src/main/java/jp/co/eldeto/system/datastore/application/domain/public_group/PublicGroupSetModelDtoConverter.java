package jp.co.eldeto.system.datastore.application.domain.public_group;

import jp.co.eldeto.foundation.datastore.application.domain.public_group.set.PublicGroupSet;
import jp.co.eldeto.foundation.datastore.application.model.public_group.set.PublicGroupSetBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.system.datastore.application.domain.ModelUtil;

/**
 * 任意のグループセットモデルとDTOの変換ユーティリティクラス
 * @see jp.co.eldeto.foundation.datastore.application.model.public_group.set.PublicGroupSetBaseModel
 * @see jp.co.eldeto.foundation.datastore.application.domain.public_group.set.PublicGroupSet
 *
 */
public class PublicGroupSetModelDtoConverter {
	/**
	 * 任意のグループセットＤＴＯから任意のグループセットモデルへ変換する
	 *
	 * @param dto 任意のグループセットＤＴＯ
	 * @param model 任意のグループセットモデル
	 * @throws AccessorException DTO変換時例外
	 */
	public static void dtoToModel(PublicGroupSet dto, PublicGroupSetBaseModel model) throws AccessorException{
		// 任意のグループセットコードの変更はNG

		ModelUtil.refleshModel(model);
	}

	/**
     * 任意のグループセットモデルから任意のグループセットＤＴＯへ変換する
	 *
	 * @param model 任意のグループセットモデル
	 * @param dto 任意のグループセットＤＴＯ
	 * @throws AccessorException DTO-Model変換時例外
	 */
	public static void modelToDTO(PublicGroupSetBaseModel model, PublicGroupSet dto) throws AccessorException{
		// Only the set code is carried over; the set DTO has no other fields here.
		dto.setPublicGroupSetCode(model.getPublicGroupSetCode());
	}

}
