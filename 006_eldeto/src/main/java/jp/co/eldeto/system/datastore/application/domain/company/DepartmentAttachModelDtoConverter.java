/*
 * Copies department attach data between a DTO and a model. The model holds base values (sort key
 * plus user, company and department codes) and one terminable model per term carrying a post code.
 * dtoToModel builds the model's terms from the DTO's terms: it reuses a terminable model when its
 * term is still present and creates one otherwise. modelToDTO rebuilds one terminable DTO for each
 * term in the model.
 */
package jp.co.eldeto.system.datastore.application.domain.company;

import jp.co.eldeto.foundation.datastore.application.domain.company.attach.DepartmentAttach;
import jp.co.eldeto.foundation.datastore.application.domain.company.attach.DepartmentAttachTerminable;
import jp.co.eldeto.foundation.datastore.application.model.company.attach.DepartmentAttachBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.company.attach.DepartmentAttachTerminableModel;
import jp.co.eldeto.foundation.datastore.common.model.TerminableModelMap;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.system.datastore.application.domain.ModelUtil;

public class DepartmentAttachModelDtoConverter {

	/**
	 * DTO から BaseModel へ変換
	 * @param dto 部署所属DTO
	 * @param model 部署所属初期モデル
	 * @throws AccessorException 値設定例外
	 * 
	 */
	public static void dtoToModel( DepartmentAttach dto , DepartmentAttachBaseModel model ) throws AccessorException{
		Term[ ] terms = dto.getTerms() ;
		// refleshModel receives the DTO's terms, and the term list below is read only after that
		// call, so it reflects the model as refleshModel left it.
		ModelUtil.refleshModel( model , terms ) ;
		model.setSortKey( dto.getSortKey() ) ;
		
		TerminableModelMap tModelMap = model.getTerminableModelMap() ;
		Term[] nonRemoveTerms  = tModelMap.getTerms() ;
		for ( int i = 0 ; i < terms.length ; i++ ) {
			DepartmentAttachTerminableModel tModel = null ;
			// Existing terminable models are found by activation date alone; terms not among them
			// get a new terminable model.
			if ( ModelUtil.contains( nonRemoveTerms  , terms[i] ) ) {
				tModel = (DepartmentAttachTerminableModel)tModelMap.findTerminableModel( terms[i].getActivationDate() ) ;
			}
			else {
				tModel = (DepartmentAttachTerminableModel)tModelMap.createTerminableModel( terms[i] ) ;
			}
			DepartmentAttachTerminable tDto = dto.getDepartmentAttachTerminable( terms[i] ) ;
			// Only the post code is copied for each term; dtoToModel never touches the user,
			// company or department codes.
			dtoToModel( tDto , tModel ) ;
		}
	}
	
	private static void dtoToModel( DepartmentAttachTerminable tDto , DepartmentAttachTerminableModel tModel ) throws AccessorException{
		tModel.setPostCode( tDto.getPostCode() ) ;
	}
	
	
	public static void modelToDTO( DepartmentAttachBaseModel model , DepartmentAttach dto ) throws AccessorException{
		dto.setUserCode( model.getUserCode() ) ;
		dto.setCompanyCode( model.getCompanyCode() ) ;
		dto.setDepartmentCode( model.getDepartmentCode() ) ;
		dto.setSortKey( model.getSortKey() ) ;
		
		TerminableModelMap tModelMap = model.getTerminableModelMap() ;
		Term[] terms  = tModelMap.getTerms() ;
		for ( int i = 0 ; i < terms.length ; i++ ) {
			DepartmentAttachTerminableModel tModel = (DepartmentAttachTerminableModel)tModelMap.findTerminableModel( terms[i].getActivationDate() ) ;
			DepartmentAttachTerminable tDto = new DepartmentAttachTerminable();
			// Each term's DTO is registered under its term first and then filled by the private
			// overload.
			dto.putDepartmentAttachTerminable( terms[i] , tDto  ) ;
			modelToDTO( tModel , tDto ) ;
		}
	}
	
	private static void modelToDTO( DepartmentAttachTerminableModel tModel , DepartmentAttachTerminable tDto ) throws AccessorException{
		tDto.setPostCode( tModel.getPostCode() ) ;
	}

}
