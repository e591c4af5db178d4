package jp.co.eldeto.system.datastore.application.domain.item_template;

import java.util.Locale;

import jp.co.eldeto.foundation.datastore.application.domain.item_template.detail.ItemTemplateDetail;
import jp.co.eldeto.foundation.datastore.application.domain.item_template.detail.ItemTemplateDetailInternational;
import jp.co.eldeto.foundation.datastore.application.model.item_template.detail.ItemTemplateDetailBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.item_template.detail.ItemTemplateDetailInternationalModel;
import jp.co.eldeto.foundation.datastore.common.model.InternationalModelMap;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.system.datastore.application.domain.ModelUtil;

/**
 * <div lang="ja">
 * モデルとDTOを相互変換するクラスです。<br>
 * </div>
 * 
 * <div lang="en">
 * It is a class that converts mutually the model and the DTO.
 * </div>
 * 
 */
public class ItemTemplateDetailModelDtoConverter {

	/**
	 * <div lang="ja">
	 * ドメインクラス<code>ItemTemplateDetail</code>の情報をモデルクラス<code>ItemTemplateDetailBaseModel</code>に変換します。<br>
	 * 
	 * @param dto
	 *            <div lang="ja">
	 *            ドメインクラス
	 *            </div>
	 * 
	 *            <div lang="en">
	 *            The domain class
	 *            </div>
	 * 
	 * @param model
	 *            <div lang="ja">
	 *            モデルクラス
	 *            </div>
	 * 
	 *            <div lang="en">
	 *            The model class
	 *            </div>
	 * 
	 * @throws AccessorException
	 */
	public static void dtoToModel(ItemTemplateDetail dto, ItemTemplateDetailBaseModel model) throws AccessorException {

		// 予言更新日付、予約削除日付の初期化
		ModelUtil.refleshModel(model);

		// 項目詳細一般情報
		model.setDataType(dto.getDataType());
		// Data type, sort key and notes overwrite the model; the template and detail codes are not
		// copied here, so the keys always come from mapper.create or mapper.select.
		model.setSortKey(dto.getSortKey());
		model.setNotes(dto.getNotes());

		// 国際対応に応じた名称
		Locale[] locales = dto.getLocales();
		InternationalModelMap iModelMap = model.getInternationalModelMap();
		// A model entry is created for each locale held by the DTO; locales already on the model
		// but missing from the DTO are not removed here.
		for (int i = 0; i < locales.length; i++) {
			ItemTemplateDetailInternationalModel iModel = (ItemTemplateDetailInternationalModel) iModelMap.createInternationalModel(locales[i]);
			// The DTO is expected to hold a non-null entry for each locale it lists; the nested
			// dtoToModel dereferences it without a check.
			ItemTemplateDetailInternational iDto = dto.getItemTemplateDetailInternational(locales[i]);
			dtoToModel(iDto, iModel);
		}
	}

	/**
	 * <div lang="ja">
	 * ドメインクラス<code>ItemTemplateDetailInternational</code>の情報をモデルクラス<code>ItemTemplateDetailInternationalModel</code>に変換します。<br>
	 * 
	 * @param iDto
	 *            <div lang="ja">
	 *            ドメインクラス
	 *            </div>
	 * 
	 * @param iModel
	 *            <div lang="ja">
	 *            モデルクラス
	 *            </div>
	 * 
	 * @throws AccessorException
	 */
	private static void dtoToModel(ItemTemplateDetailInternational iDto, ItemTemplateDetailInternationalModel iModel) throws AccessorException {
		iModel.setTemplateDetailName(iDto.getTemplateDetailName());
	}

	/**
	 * <div lang="ja">
	 * モデルクラス<code>ItemTemplateDetailBaseModel</code>の情報をドメインクラス<code>ItemTemplateDetail</code>に変換します。<br>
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
	public static void modelToDTO(ItemTemplateDetailBaseModel model, ItemTemplateDetail dto) throws AccessorException {
		dto.setTemplateCode(model.getTemplateCode());
		dto.setTemplateDetailCode(model.getTemplateDetailCode());

		// 項目詳細一般情報
		dto.setDataType(model.getDataType());
		dto.setSortKey(model.getSortKey());
		dto.setNotes(model.getNotes());

		// 国際対応型のドメイン(項目)の情報を変換する
		// InternationalModelMapから情報を取得する
		InternationalModelMap iModelMap = model.getInternationalModelMap();
		// Locales come from the model's map, so after the call the DTO holds exactly the locales
		// stored for this detail.
		Locale[] locales = iModelMap.getLocales();
		for (int i = 0; i < locales.length; i++) {
			// ロケールに対応するモデルを取得
			ItemTemplateDetailInternationalModel iModel = (ItemTemplateDetailInternationalModel) iModelMap.findInternationalModel(locales[i]);

			// InternationalコンポーネントのDTOを生成
			ItemTemplateDetailInternational iDto = new ItemTemplateDetailInternational();

			// IDto->Dtoにマッピング
			dto.putInternational(locales[i], iDto);

			// モデル情報をInternationalコンポーネントのDTOへ変換する
			modelToDTO(iModel, iDto);
		}
	}

	/**
	 * <div lang="ja">
	 * モデルクラス<code>ItemTemplateDetailInternationalModel</code>の情報をドメインクラス<code>ItemTemplateDetailInternational</code>に変換します。<br>
	 * 
	 * @param iModel
	 *            <div lang="ja">
	 *            モデルクラス
	 *            </div>
	 * 
	 * @param iDto
	 *            <div lang="ja">
	 *            ドメインクラス
	 *            </div>
	 * 
	 * @throws AccessorException
	 */
	private static void modelToDTO(ItemTemplateDetailInternationalModel iModel, ItemTemplateDetailInternational iDto) throws AccessorException {
		iDto.setTemplateDetailName(iModel.getTemplateDetailName());
	}

}
