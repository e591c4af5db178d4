/*
 * Copies a deal between its DTO form and DealBaseModel in both directions, including the per-term
 * parts keyed by Term. dtoToModel first lets ModelUtil.refleshModel align the model's term map
 * with the DTO's terms. It then copies the header fields and, for each DTO term, either reuses the
 * terminable model already held under that term's activation date or creates a new one. modelToDTO
 * also copies the three key fields and builds a fresh DealTerminable for every term in the model's
 * map. Unit price is the only per-term field moved in either direction.
 */
package jp.co.eldeto.system.datastore.application.domain.deal;

import jp.co.eldeto.foundation.datastore.application.domain.deal.deal.Deal;
import jp.co.eldeto.foundation.datastore.application.domain.deal.deal.DealTerminable;
import jp.co.eldeto.foundation.datastore.application.model.deal.deal.DealBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.deal.deal.DealTerminableModel;
import jp.co.eldeto.foundation.datastore.common.model.TerminableModelMap;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.system.datastore.application.domain.ModelUtil;

/**
 * Dealドメインモデルとデータ同期用クラスDTOを相互変換するコンバータクラス
 */
public class DealModelDtoConverter {

	/* ****************************************************************
	 * Dealドメイン用DTOクラスをDealBaseModelクラスに変換します。<br>
	 * 前提：DealBaseModelのキー（顧客企業コード、顧客部門コード、取引コード）と<br>
	 *     　DealTerminableModelのPKは正しく設定されているものとする。<br>
	 *
	 * @param dto 取引を内包するDTOインスタンス
	 * @param model 変換先のDealBaseModel
	 * @throws AccessorException データ構造の不整合の場合
	 ******************************************************************/
	public static void dtoToModel(Deal dto, DealBaseModel model) throws AccessorException {
		// DTOの内容に合わせてModelの終端管理マップをリフレッシュする。
		Term[] terms = dto.getTerms();
		// The refresh has to come before tModelMap.getTerms() below, so that the existing-term
		// list reflects the map after refreshing.
		ModelUtil.refleshModel(model, terms);

		// The key fields are not copied in this direction; they must already be set on the model,
		// as the method's precondition says.
		model.setDealName(dto.getDealName());
		model.setDealType(dto.getDealType());
		model.setCurrencyCode(dto.getCurrencyCode());
		model.setNotes(dto.getNotes());

		TerminableModelMap tModelMap = model.getTerminableModelMap();
		Term[] nonRemoveTerms = tModelMap.getTerms();
		for(int i = 0; i < terms.length; i++) {
			DealTerminableModel tModel = null;
			// 終端管理情報がすでに存在する場合
			if(ModelUtil.contains(nonRemoveTerms, terms[i])) {
				// An existing term's model is looked up by its activation date, so the lookup key
				// is the date, not the whole Term.
				tModel = (DealTerminableModel)tModelMap.findTerminableModel(terms[i].getActivationDate());
			} else {
				// 終端管理情報が未存在の場合
				tModel = (DealTerminableModel)tModelMap.createTerminableModel(terms[i]);
			}
			DealTerminable tDto = dto.getDealTerminable(terms[i]);
			// Overload resolution picks the private per-term variant, because the arguments are
			// DealTerminable and DealTerminableModel.
			dtoToModel(tDto, tModel);
		}
	}

	private static void dtoToModel(DealTerminable tDto, DealTerminableModel tModel) throws AccessorException {
		tModel.setUnitPrice(tDto.getUnitPrice());
	}

	/* ****************************************************************
	 * DealBaseModelオブジェクトをDealドメイン用DTOクラスに変換します。<br>
	 *
	 * @param model DealBaseModelインスタンス
	 * @param dto 変換先のDTOインスタンス
	 * @throws AccessorException データ構造の不整合の場合
	 ******************************************************************/
	public static void modelToDTO(DealBaseModel model, Deal dto) throws AccessorException {
		dto.setCustomerCompanyCode(model.getCustomerCompanyCode());
		dto.setCustomerDepartmentCode(model.getCustomerDepartmentCode());
		dto.setDealCode(model.getDealCode());

		dto.setDealName(model.getDealName());
		dto.setDealType(model.getDealType());
		dto.setCurrencyCode(model.getCurrencyCode());
		dto.setNotes(model.getNotes());

		TerminableModelMap tModelMap = model.getTerminableModelMap();
		Term[] terms = tModelMap.getTerms();
		for(int i = 0; i < terms.length; i++) {
			// The loop walks the model's terms, not the DTO's, so the DTO ends up with one
			// terminable entry per model term.
			DealTerminableModel tModel = (DealTerminableModel)tModelMap.findTerminableModel(terms[i].getActivationDate());
			DealTerminable tDto = new DealTerminable();
			dto.putDealTerminable(terms[i], tDto);
			modelToDTO(tModel, tDto);
		}
	}

	private static void modelToDTO(DealTerminableModel tModel, DealTerminable tDto) throws AccessorException {
		tDto.setUnitPrice(tModel.getUnitPrice());
	}
}
