package jp.co.eldeto.system.datastore.application.domain.company;

import jp.co.eldeto.foundation.datastore.application.model.company.inclusion.DepartmentInclusionBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.system.datastore.application.domain.ModelUtil;

/**
 * Converts department inclusion data; only depth is writable, and the four codes are read from the
 * model.
 */
public class DepartmentInclusionModelDtoConverter {

	/**
	 * DTO から BaseModel へ変換
	 * @param dto 部署包含DTO
	 * @param model 部署包含初期モデル
	 * @throws AccessorException 値設定例外
	 * 
	 */
	public static void dtoToModel( DepartmentInclusion dto , DepartmentInclusionBaseModel model ) throws AccessorException{
		// The model is reset first, then depth is the only value copied from the DTO.
		ModelUtil.refleshModel( model ) ;
		model.setDepth( dto.getDepth() ) ;
	}
	
	/**
	 * BaseModel から DTO へ変換
	 * @param dto 部署包含DTO
	 * @param model 部署包含初期モデル
	 * @throws AccessorException 値設定例外
	 * 
	 */
	public static void modelToDTO( DepartmentInclusionBaseModel model , DepartmentInclusion dto ) throws AccessorException{
		// All codes are copied from the model because a fresh DTO has none of them.
		dto.setCompanyCode( model.getCompanyCode() ) ;
		dto.setVersionCode( model.getVersionCode() ) ;
		dto.setParentDepartmentCode( model.getParentDepartmentCode() ) ;
		dto.setDepartmentCode( model.getDepartmentCode() ) ;
		dto.setDepth( model.getDepth() ) ;
	}

}
