/*
 * Copies company category data between the DTO and its datastore model, including the per-term
 * entries held in the model's TerminableModelMap. dtoToModel first runs refleshModel with the
 * DTO's terms. For each DTO term, it then reuses the entry the map already holds, looked up by
 * activation date, or creates a new one, and passes it to the per-term copy. modelToDTO copies the
 * four key codes and builds one new per-term DTO for each term in the map.
 */
package jp.co.eldeto.system.datastore.application.domain.company;

import jp.co.eldeto.foundation.datastore.application.domain.company.category.CompanyCategory;
import jp.co.eldeto.foundation.datastore.application.domain.company.category.CompanyCategoryTerminable;
import jp.co.eldeto.foundation.datastore.application.model.company.category.CompanyCategoryBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.company.category.CompanyCategoryTerminableModel;
import jp.co.eldeto.foundation.datastore.common.model.TerminableModelMap;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.system.datastore.application.domain.ModelUtil;

public class CompanyCategoryModelDtoConverter {

	/**
	 * DTOをModelに詰め替えます。
	 * 
	 * @param dto 会社カテゴリ情報
	 * @param model 会社カテゴリ情報
	 * @throws AccessorException アクセッサーのセットが失敗した場合に発生します。
	 */
	public static void dtoToModel(CompanyCategory dto, CompanyCategoryBaseModel model) throws AccessorException {
		Term[] terms = dto.getTerms();
		ModelUtil.refleshModel(model, terms);
		
		TerminableModelMap tModelMap = model.getTerminableModelMap();
		// Read after refleshModel so it reflects the map as that call leaves it; terms listed here
		// are reused rather than created a second time.
		Term[] nonRemoveTerms = tModelMap.getTerms();
		
		for (int i = 0; i < terms.length; i++) {
			CompanyCategoryTerminableModel tModel = null;
			
			// For example, with DTO terms A and B where the map already holds A, A's entry is
			// fetched by its activation date and B gets a new entry from createTerminableModel.
			if (ModelUtil.contains(nonRemoveTerms, terms[i])) {
				tModel = (CompanyCategoryTerminableModel)tModelMap.findTerminableModel(terms[i].getActivationDate());
			}
			else {
				tModel = (CompanyCategoryTerminableModel)tModelMap.createTerminableModel(terms[i]);
			}

			CompanyCategoryTerminable tDto = dto.getCompanyCategoryTerminable(terms[i]);
			// Resolves to the private per-term overload through the argument types.
			dtoToModel(tDto, tModel);
		}
	}

	/**
	 * DTOをModelに詰め替えます。
	 * 
	 * @param tDto 会社カテゴリ情報（時系列）
	 * @param tModel 会社カテゴリ情報（時系列）
	 * @throws AccessorException アクセッサーのセットが失敗した場合に発生します。
	 */
	private static void dtoToModel(CompanyCategoryTerminable tDto, CompanyCategoryTerminableModel tModel) throws AccessorException {

	}
	
	/**
	 * ModelをDTOに詰め替えます。
	 * 
	 * @param model 会社カテゴリ情報
	 * @param dto 会社カテゴリ情報
	 * @throws AccessorException アクセッサーのセットが失敗した場合に発生します。
	 */
	public static void modelToDTO(CompanyCategoryBaseModel model, CompanyCategory dto) throws AccessorException {
		// Copies the four key codes; the per-term entries added below come solely from the model's
		// map.
		dto.setCompanyCode(model.getCompanyCode());
		dto.setDepartmentCode(model.getDepartmentCode());
		dto.setCategoryClassCode(model.getCategoryClassCode());
		dto.setCategoryCode(model.getCategoryCode());
		
		TerminableModelMap tModelMap = model.getTerminableModelMap();
		Term[] terms = tModelMap.getTerms();

		for (int i = 0; i < terms.length; i++) {
			// Each term's entry is fetched by that term's activation date, the same key dtoToModel
			// uses for lookups.
			CompanyCategoryTerminableModel tModel = (CompanyCategoryTerminableModel)tModelMap.findTerminableModel(terms[i].getActivationDate());
			CompanyCategoryTerminable tDto = new CompanyCategoryTerminable();
			// The new per-term DTO is registered under its term before it is filled, so the DTO
			// holds the same instance that the overload writes into.
			dto.putCompanyCategoryTerminable(terms[i], tDto);
			
			modelToDTO(tModel, tDto);
		}
	}
	
	/**
	 * ModelをDTOに詰め替えます。
	 * 
	 * @param tModel 会社カテゴリ情報（時系列）
	 * @param tDto 会社カテゴリ情報（時系列）
	 * @throws AccessorException アクセッサーのセットが失敗した場合に発生します。
	 */
	private static void modelToDTO(CompanyCategoryTerminableModel tModel, CompanyCategoryTerminable tDto) throws AccessorException {

	}

}
