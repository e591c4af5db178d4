package jp.co.eldeto.system.datastore.application.domain.company;

import jp.co.eldeto.foundation.datastore.application.domain.company.company.Company;
import jp.co.eldeto.foundation.datastore.application.model.company.company.CompanyBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.system.datastore.application.domain.ModelUtil;

/**
 * 会社モデルDtoコンバーター
 */
public class CompanyModelDtoConverter {
	/**
	 * Dto -> Model
	 * @param c 会社データオブジェクト
	 * @param bm 会社モデル
	 * @exception AccessorException モデル取得フィールド設定時エラー
	 */
	public static void dtoToModel(Company c, CompanyBaseModel bm) throws AccessorException{
		// The Company argument is not read here; the model is only refreshed through ModelUtil.
		ModelUtil.refleshModel(bm);
	}
	/**
	 * Model -> Dto
	 * @param bm 会社モデル
	 * @param c 会社データオブジェクト
	 * @exception AccessorException モデル取得フィールド設定時エラー
	 */
	public static void modelToDTO(CompanyBaseModel bm, Company c) throws AccessorException{
		// Only the company code is copied from the model into the DTO.
		c.setCompanyCode(bm.getCompanyCode());
	}
}
