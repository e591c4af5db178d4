/*
 * Copies a company post between its DTO and its mapper model on three levels: base fields, one
 * terminable entry per term, and one localized entry per locale holding the name. dtoToModel walks
 * the DTO's terms and locales to fill the model's maps, while modelToDTO walks the model's maps to
 * build new nested DTO objects. CompanyPostDtoMapper calls dtoToModel before each insert and
 * update.
 */
package jp.co.eldeto.system.datastore.application.domain.company;

import java.util.Locale;

import jp.co.eldeto.foundation.datastore.application.domain.company.post.CompanyPost;
import jp.co.eldeto.foundation.datastore.application.domain.company.post.CompanyPostTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.company.post.CompanyPostTerminableInternational;
import jp.co.eldeto.foundation.datastore.application.model.company.post.CompanyPostBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.company.post.CompanyPostTerminableInternationalModel;
import jp.co.eldeto.foundation.datastore.application.model.company.post.CompanyPostTerminableModel;
import jp.co.eldeto.foundation.datastore.common.model.TerminableInternationalModelMap;
import jp.co.eldeto.foundation.datastore.common.model.TerminableModelMap;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.system.datastore.application.domain.ModelUtil;

public class CompanyPostModelDtoConverter {

	public static void dtoToModel(CompanyPost dto, CompanyPostBaseModel model) throws AccessorException {
		Term[] terms = dto.getTerms();
		// ModelUtil.refleshModel receives the DTO's terms first. The terms the model map still
		// holds afterwards are then read into nonRemoveTerms, and each DTO term is either found in
		// that map by activation date or newly created.
		ModelUtil.refleshModel(model, terms);
		// Company and post codes are not copied; the model must already carry them from create or
		// select.
		model.setNotes(dto.getNotes());
		model.setSortKey(dto.getSortKey());
		
		TerminableModelMap tModelMap = model.getTerminableModelMap();
		Term[] nonRemoveTerms = tModelMap.getTerms();
		for ( int i = 0; i < terms.length; i++)	 {
			CompanyPostTerminableModel tModel = null;
			if( ModelUtil.contains(nonRemoveTerms, terms[i]) ) {
				tModel = (CompanyPostTerminableModel)tModelMap.findTerminableModel(terms[i].getActivationDate());
			} else {
				tModel = (CompanyPostTerminableModel)tModelMap.createTerminableModel(terms[i]);
			}
			CompanyPostTerminable tDto = dto.getCompanyPostTerminable(terms[i]);
			dtoToModel(tDto,tModel);
		}
	}
	
	private static void dtoToModel(CompanyPostTerminable tDto, CompanyPostTerminableModel tModel) throws AccessorException {
		Locale[] locales = tDto.getLocales();
		
		TerminableInternationalModelMap tiModelMap = tModel.getTerminableInternationalModelMap();
		// Every locale of the DTO term gets its model from createTerminableInternationalModel.
		// Unlike the term level, there is no lookup of an existing entry first.
		for ( int i = 0; i < locales.length; i++)	 {
			CompanyPostTerminableInternationalModel tiModel = null;
			tiModel = (CompanyPostTerminableInternationalModel)tiModelMap.createTerminableInternationalModel(locales[i]);
			CompanyPostTerminableInternational tiDto = tDto.getCompanyPostTerminableInternational(locales[i]);
			dtoToModel(tiDto,tiModel);
		}
	}
	
	private static void dtoToModel(CompanyPostTerminableInternational tiDto, CompanyPostTerminableInternationalModel tiModel) throws AccessorException {
		tiModel.setName(tiDto.getName());
	}
	
	
	public static void modelToDTO(CompanyPostBaseModel model, CompanyPost dto) throws AccessorException {
		// The two codes are copied here, unlike in dtoToModel, so a DTO built from a loaded model
		// carries its keys.
		dto.setCompanyCode(model.getCompanyCode());
		dto.setPostCode(model.getPostCode());
		dto.setNotes(model.getNotes());
		dto.setSortKey(model.getSortKey());
		
		
		TerminableModelMap tModelMap = model.getTerminableModelMap();
		Term[] terms = tModelMap.getTerms();
		for ( int i = 0; i < terms.length; i++)	 {
			CompanyPostTerminableModel tModel = (CompanyPostTerminableModel)tModelMap.findTerminableModel(terms[i].getActivationDate());
			// For each term, a new DTO is registered under that term in the parent and then filled
			// by the term-level overload.
			CompanyPostTerminable tDto = new CompanyPostTerminable();
			dto.putCompanyPostTerminable(terms[i], tDto);
			modelToDTO(tModel,tDto);
		}
	}
	private static void modelToDTO(CompanyPostTerminableModel tModel, CompanyPostTerminable tDto) throws AccessorException {
		
		TerminableInternationalModelMap tiModelMap = tModel.getTerminableInternationalModelMap();
		Locale[] locales = tiModelMap.getLocales();
		for ( int i = 0; i < locales.length; i++)	 {
			CompanyPostTerminableInternationalModel tiModel = null;
			// Each locale listed by the map is looked up and copied into a new localized DTO
			// registered under the same locale.
			tiModel = (CompanyPostTerminableInternationalModel)tiModelMap.findTerminableInternationalModel(locales[i]);
			CompanyPostTerminableInternational tiDto = new CompanyPostTerminableInternational();
			tDto.putCompanyPostTerminableInternational(locales[i], tiDto);
			modelToDTO(tiModel, tiDto);
		}
	}
	private static void modelToDTO(CompanyPostTerminableInternationalModel tiModel, CompanyPostTerminableInternational tiDto) throws AccessorException {
		tiDto.setName(tiModel.getName());
	}
}
