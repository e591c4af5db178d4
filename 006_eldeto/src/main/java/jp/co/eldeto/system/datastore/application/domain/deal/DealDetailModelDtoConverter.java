/*
 * Copies deal-detail data between the DealDetailBase DTO and the persistence model
 * DealDetailBaseModel. dtoToModel first has ModelUtil refresh the model against the DTO's terms.
 * For each DTO term it then reuses the model's terminable model when that term is still present,
 * or creates one otherwise, and copies unit code, amount and unit price. modelToDTO copies the
 * four codes and builds a new DealDetailTerminable for every term in the model.
 */
package jp.co.eldeto.system.datastore.application.domain.deal;

import jp.co.eldeto.foundation.datastore.application.model.deal.detail.DealDetailBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.deal.detail.DealDetailTerminableModel;
import jp.co.eldeto.foundation.datastore.common.model.TerminableModelMap;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.system.datastore.application.domain.ModelUtil;

/**
 * Model ⇔ Dto 変換クラス.
 */
public class DealDetailModelDtoConverter {


	/**
	 * Dto to Model.
	 *
	 * @param dto 伝票明細DTO
	 * @param model 伝票明細モデル(上書きされる)
	 * @throws AccessorException アクセッサ系の例外
	 */
	public static void dtoToModel(final DealDetailBase dto, final DealDetailBaseModel model)
	throws AccessorException {
		Term[] terms = dto.getTerms();
		// The model's remaining terms are read only after this refresh, so nonRemoveTerms reflects
		// whatever refleshModel left in place.
		ModelUtil.refleshModel(model, terms);

		TerminableModelMap tModelMap = model.getTerminableModelMap();
		Term[] nonRemoveTerms = tModelMap.getTerms();

		for (int i = 0; i < terms.length; i++) {
			DealDetailTerminableModel tModel = null;
			// Example: the DTO has T1 and T2 and the model still holds T1. T1 is found by its
			// activation date and overwritten, while T2 gets a new terminable model.
			if( ModelUtil.contains(nonRemoveTerms, terms[i]) ){
				tModel = (DealDetailTerminableModel)tModelMap.findTerminableModel(terms[i].getActivationDate());
			} else {
				tModel = (DealDetailTerminableModel)tModelMap.createTerminableModel(terms[i]);
			}
			// The term comes from the DTO's own key set, so this lookup returns the entry stored
			// for it.
			DealDetailTerminable tDto = dto.getDealDetailTerminable(terms[i]);
			dtoToModel(tDto, tModel);
		}
	}


	/**
	 * dto to model.
	 * @param tDto 伝票明細期間情報DTO
	 * @param tModel 伝票明細期間情報モデル(上書きされる)
	 * @throws AccessorException アクセッサ系の例外
	 */
	private static void dtoToModel(final DealDetailTerminable tDto, final DealDetailTerminableModel tModel)
	throws AccessorException {
		// Only the per-term values are copied, because the identifying codes live on the base
		// model.
		tModel.setUnitCode(tDto.getUnitCode());
		tModel.setAmount(tDto.getAmount());
		tModel.setUnitPrice(tDto.getUnitPrice());
	}


	/**
	 * model to dto.
	 * @param model 伝票明細モデル
	 * @param dto 伝票明細DTO(上書きされる)
	 * @throws AccessorException アクセッサ系の例外
	 */
	public static void modelToDTO(final DealDetailBaseModel model, final DealDetailBase dto)
	throws AccessorException {
		// The DTO's existing terminables are not cleared, so a model term replaces only an entry
		// with an equal term key.
		dto.setCustomerCompanyCode(model.getCustomerCompanyCode());
		dto.setCustomerDepartmentCode(model.getCustomerDepartmentCode());
		dto.setDealCode(model.getDealCode());
		dto.setItemCode(model.getItemCode());

		TerminableModelMap tModelMap = model.getTerminableModelMap();
		Term[] terms = tModelMap.getTerms();
		for (int i=0; i < terms.length; i++) {
			DealDetailTerminableModel tModel = (DealDetailTerminableModel)tModelMap.findTerminableModel(terms[i].getActivationDate());
			DealDetailTerminable tDto = new DealDetailTerminable();
			// The DTO is registered before it is filled, which works because the map holds the
			// same object that modelToDTO then fills.
			dto.putDealDetailTerminable(terms[i], tDto);
			modelToDTO(tModel, tDto);
		}
	}


	/**
	 * model to Dto.
	 * @param tModel 伝票明細期間情報モデル
	 * @param tDto 伝票明細期間情報DTO(上書きされる)
	 * @throws AccessorException アクセッサ系の例外
	 */
	private static void modelToDTO( final DealDetailTerminableModel tModel, final DealDetailTerminable tDto)
	throws AccessorException {
		tDto.setUnitCode(tModel.getUnitCode());
		tDto.setAmount(tModel.getAmount());
		tDto.setUnitPrice(tModel.getUnitPrice());
	}


}
