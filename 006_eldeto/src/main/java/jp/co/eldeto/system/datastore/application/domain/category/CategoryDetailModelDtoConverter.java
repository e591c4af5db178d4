/*
 * Copies category data between a CategoryDetail DTO and a base model with its map of per-locale
 * international models. dtoToModel refreshes the model, sets notes, then creates an international
 * model for each locale the DTO holds and copies the name into it. modelToDTO copies codes and
 * notes, then builds a new international DTO for each locale in the model map.
 */
package jp.co.eldeto.system.datastore.application.domain.category;

import java.util.Locale;

import jp.co.eldeto.foundation.datastore.application.domain.category.detail.CategoryDetail;
import jp.co.eldeto.foundation.datastore.application.domain.category.detail.CategoryDetailInternational;
import jp.co.eldeto.foundation.datastore.application.model.category.detail.CategoryDetailBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.category.detail.CategoryDetailInternationalModel;
import jp.co.eldeto.foundation.datastore.common.model.InternationalModelMap;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.system.datastore.application.domain.ModelUtil;

/**
 * カテゴリモデル<->DTOの変換ユーティリティクラスです。
 */
public class CategoryDetailModelDtoConverter {

	/**
	 * dto -> baseModel
	 * @param dto dto
	 * @param model model
	 * @throws AccessorException
	 */
	public static void dtoToModel (CategoryDetail dto, CategoryDetailBaseModel model)
								throws AccessorException {

		ModelUtil.refleshModel(model);

		// The codes are not copied; the model is already keyed by them from the mapper's create or
		// select.
		model.setNotes(dto.getNotes());

		Locale[] locales = dto.getLocales();
		InternationalModelMap iModelMap = model.getInternationalModelMap();

		// With an empty locale array, only the notes change.
		for (int i = 0; i < locales.length; i++) {
			CategoryDetailInternationalModel iModel =
				(CategoryDetailInternationalModel)iModelMap.createInternationalModel(locales[i]);
			CategoryDetailInternational iDto =
				dto.getCategoryDetailInternational(locales[i]);

			// Overload resolution by argument types picks the private per-locale copy below, which
			// transfers only the name.
			dtoToModel(iDto, iModel);
		}
	}

	private static void dtoToModel (CategoryDetailInternational iDto, CategoryDetailInternationalModel iModel)
								throws AccessorException {
		iModel.setName(iDto.getName());
	}

	/**
	 * baseModel -> dto
	 * @param model model
	 * @param dto dto
	 * @throws AccessorException
	 */
	public static void modelToDTO (CategoryDetailBaseModel model, CategoryDetail dto)
		throws AccessorException {
		dto.setCategoryClassCode(model.getCategoryClassCode());
		dto.setCategoryCode(model.getCategoryCode());
		dto.setNotes(model.getNotes());

		InternationalModelMap iModelMap = model.getInternationalModelMap();
		// Only locales present in the model's map reach the DTO; each one gets a new
		// CategoryDetailInternational.
		Locale[] locales = iModelMap.getLocales();
		for (int i = 0; i < locales.length; i++) {
			CategoryDetailInternationalModel iModel =
				(CategoryDetailInternationalModel)iModelMap.findInternationalModel(locales[i]);
			CategoryDetailInternational iDto =
				new CategoryDetailInternational();

			dto.putInternational(locales[i], iDto);
			modelToDTO(iModel, iDto);
		}
	}

	private static void modelToDTO (CategoryDetailInternationalModel iModel, CategoryDetailInternational iDto)
		throws AccessorException {
		iDto.setName(iModel.getName());
	}
}
