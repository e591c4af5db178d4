package jp.co.eldeto.system.datastore.application.domain.company;

import jp.co.eldeto.foundation.datastore.application.domain.company.version.CompanyVersion;
import jp.co.eldeto.foundation.datastore.application.model.company.version.CompanyVersionBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.system.datastore.application.domain.ModelUtil;

/**
 * Copies values between the company version DTO and its base model; the key fields travel only
 * from model to DTO.
 */
public class CompanyVersionModelDtoConverter {

	/**
	 * DTO から BaseModel へ変換
	 * @param dto 取引先バージョンDTO
	 * @param model 取引先バージョン初期モデル
	 * @throws AccessorException 値設定例外
	 * 
	 */
	public static void dtoToModel( CompanyVersion dto , CompanyVersionBaseModel model ) throws AccessorException{
		// The model is reset before copying, so any field not set below is not carried over from
		// its earlier state.
		ModelUtil.refleshModel( model ) ;
		model.setStartDate( dto.getStartDate() ) ;
		model.setEndDate( dto.getEndDate() ) ;
		model.setNotes( dto.getNotes() ) ;
	}
	
	/**
	 * BaseModel から DTO へ変換
	 * @param dto 取引先バージョンDTO
	 * @param model 取引先バージョン初期モデル
	 * @throws AccessorException 値設定例外
	 * 
	 */
	public static void modelToDTO( CompanyVersionBaseModel model , CompanyVersion dto ) throws AccessorException{
		// All five fields, the key codes included, are copied because a fresh DTO has none of
		// them.
		dto.setCompanyCode( model.getCompanyCode() ) ;
		dto.setVersionCode( model.getVersionCode() ) ;
		dto.setStartDate( model.getStartDate() ) ;
		dto.setEndDate( model.getEndDate() ) ;
		dto.setNotes( model.getNotes() ) ;
	}

}
