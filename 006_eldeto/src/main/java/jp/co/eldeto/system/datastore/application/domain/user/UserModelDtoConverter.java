/*
 * Copies user data in both directions between the User DTO and UserBaseModel across three nested
 * levels: the base record, one terminable part per term, and one international part per locale
 * inside each term. At every level plain fields are copied one by one, and the extended attribute
 * map is converted by a single ExtendedMapConverter built from the model's entity and passed down.
 * The public dtoToModel and modelToDTO are the entry points; the private overloads handle the
 * nested levels.
 */
package jp.co.eldeto.system.datastore.application.domain.user;

import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.application.domain.user.User;
import jp.co.eldeto.foundation.datastore.application.domain.user.UserTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.user.UserTerminableInternational;
import jp.co.eldeto.foundation.datastore.application.model.user.UserBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.user.UserTerminableInternationalModel;
import jp.co.eldeto.foundation.datastore.application.model.user.UserTerminableModel;
import jp.co.eldeto.foundation.datastore.common.model.ExtendedBaseModelMap;
import jp.co.eldeto.foundation.datastore.common.model.ExtendedTerminableInternationalModelMap;
import jp.co.eldeto.foundation.datastore.common.model.ExtendedTerminableModelMap;
import jp.co.eldeto.foundation.datastore.common.model.TerminableInternationalModelMap;
import jp.co.eldeto.foundation.datastore.common.model.TerminableModelMap;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.system.datastore.application.domain.ExtendedMapConverter;
import jp.co.eldeto.system.datastore.application.domain.ModelUtil;

public class UserModelDtoConverter {

	public UserModelDtoConverter() {
	}

	public static void dtoToModel(User dto, UserBaseModel model) throws AccessorException {

		// ModelUtil.refleshModel is applied with the DTO's terms before anything is copied, and
		// the model's own term list is read only after that.
		Term[] terms = dto.getTerms();
		ModelUtil.refleshModel(model, terms);
		ExtendedMapConverter converter = new ExtendedMapConverter(model
			.getBaseAccessor()
			.getEntity());

		model.setAccountFlag(dto.getAccountFlag());
		model.setNotes(dto.getNotes());
		model.setSortKey(dto.getSortKey());
		Map ebDtoMap = dto.getExtendedUsers();
		ExtendedBaseModelMap ebModelMap = model.getExtendedBaseModelMap();
		converter.convertMapToExtendedBaseModelMap(ebDtoMap, ebModelMap);
		TerminableModelMap tModelMap = model.getTerminableModelMap();
		Term[] nonRemoveTerms = tModelMap.getTerms();
		for (int i = 0; i < terms.length; i++) {
			UserTerminableModel tModel = null;
			// A term already in the model is reused by looking it up by activation date, and a new
			// term gets a fresh terminable model; with model terms A and B and DTO terms B and C,
			// B is updated and C is created.
			if (ModelUtil.contains(nonRemoveTerms, terms[i])) {
				tModel = (UserTerminableModel) tModelMap.findTerminableModel(terms[i].getActivationDate());
			} else {
				tModel = (UserTerminableModel) tModelMap.createTerminableModel(terms[i]);
			}
			// The DTO's terminable part for this term supplies the values written to the model.
			UserTerminable tDto = dto.getUserTerminable(terms[i]);
			dtoToModel(tDto, tModel, converter);
		}

	}

	private static void dtoToModel(UserTerminable tDto, UserTerminableModel tModel, ExtendedMapConverter converter)
		throws AccessorException {
		// Contact fields are copied exactly as the DTO holds them.
		tModel.setTelephoneNumber(tDto.getTelephoneNumber());
		tModel.setMobileNumber(tDto.getMobileNumber());
		tModel.setFaxNumber(tDto.getFaxNumber());
		tModel.setExtensionNumber(tDto.getExtensionNumber());
		tModel.setExtensionFaxNumber(tDto.getExtensionFaxNumber());
		tModel.setCountryCode(tDto.getCountryCode());
		tModel.setZipCode(tDto.getZipCode());
		tModel.setEmailAddress1(tDto.getEmailAddress1());
		tModel.setEmailAddress2(tDto.getEmailAddress2());
		tModel.setMobileEmailAddress(tDto.getMobileEmailAddress());
		tModel.setUrl(tDto.getUrl());

		Map etDtoMap = tDto.getExtendedUserTerminables();
		ExtendedTerminableModelMap etModelMap = tModel.getExtendedTerminableModelMap();
		converter.convertMapToExtendedTerminableModelMap(etDtoMap, etModelMap);
		Locale[] locales = tDto.getLocales();
		TerminableInternationalModelMap tiModelMap = tModel.getTerminableInternationalModelMap();
		// Unlike terms, locales are never looked up: createTerminableInternationalModel is called
		// for each locale the DTO holds.
		for (int i = 0; i < locales.length; i++) {
			UserTerminableInternationalModel tiModel =
				(UserTerminableInternationalModel) tiModelMap.createTerminableInternationalModel(locales[i]);
			UserTerminableInternational tiDto = tDto.getUserTerminableInternational(locales[i]);
			dtoToModel(tiDto, tiModel, converter);
		}

	}

	/**
	 * Innermost level: names and address for one locale, plus that locale's extended attributes.
	 */
	private static void dtoToModel(
		UserTerminableInternational tiDto,
		UserTerminableInternationalModel tiModel,
		ExtendedMapConverter converter)
		throws AccessorException {
		tiModel.setName(tiDto.getName());
		tiModel.setNameSyllabary(tiDto.getNameSyllabary());
		tiModel.setNameEnglish(tiDto.getNameEnglish());
		tiModel.setAddress(tiDto.getAddress());

		Map etiDtoMap = tiDto.getExtendedUserTerminableInternationals();
		ExtendedTerminableInternationalModelMap etiModelMap = tiModel.getExtendedTerminableInternationalModelMap();
		converter.convertMapToExtendedTerminableInternationalModelMap(etiDtoMap, etiModelMap);
	}

	public static void modelToDTO(UserBaseModel model, User dto) throws AccessorException {

		// dtoToModel never copies the user code, because the model gets it when created or
		// selected by that code; here it is copied back explicitly.
		dto.setUserCode(model.getUserCode());
		dto.setAccountFlag(model.getAccountFlag());
		dto.setNotes(model.getNotes());
		dto.setSortKey(model.getSortKey());
		ExtendedMapConverter converter = new ExtendedMapConverter(model.getBaseAccessor().getEntity());
		ExtendedBaseModelMap ebModelMap = model.getExtendedBaseModelMap();
		// Entries are written into the DTO's own extended map rather than into a new one.
		converter.convertExtendedBaseModelMapToMap(ebModelMap, dto.getExtendedUsers());
		TerminableModelMap tModelMap = model.getTerminableModelMap();
		Term[] terms = tModelMap.getTerms();
		// Each term in the model becomes a new UserTerminable in the DTO, its model found by
		// activation date.
		for (int i = 0; i < terms.length; i++) {
			UserTerminableModel tModel =
				(UserTerminableModel) tModelMap.findTerminableModel(terms[i].getActivationDate());
			UserTerminable tDto = new UserTerminable();
			// The empty DTO is registered before it is filled; the call below fills that same
			// object, so the stored entry ends up complete.
			dto.putUserTerminable(terms[i], tDto);
			modelToDTO(tModel, tDto, converter);
		}
	}

	private static void modelToDTO(UserTerminableModel tModel, UserTerminable tDto, ExtendedMapConverter converter)
		throws AccessorException {
		tDto.setTelephoneNumber(tModel.getTelephoneNumber());
		tDto.setMobileNumber(tModel.getMobileNumber());
		tDto.setFaxNumber(tModel.getFaxNumber());
		tDto.setExtensionNumber(tModel.getExtensionNumber());
		tDto.setExtensionFaxNumber(tModel.getExtensionFaxNumber());
		tDto.setCountryCode(tModel.getCountryCode());
		tDto.setZipCode(tModel.getZipCode());
		tDto.setEmailAddress1(tModel.getEmailAddress1());
		tDto.setEmailAddress2(tModel.getEmailAddress2());
		tDto.setMobileEmailAddress(tModel.getMobileEmailAddress());
		tDto.setUrl(tModel.getUrl());

		ExtendedTerminableModelMap etModelMap = tModel.getExtendedTerminableModelMap();
		converter.convertExtendedTerminableModelMapToMap(etModelMap, tDto.getExtendedUserTerminables());
		TerminableInternationalModelMap tiModelMap = tModel.getTerminableInternationalModelMap();
		// Locales come from the model, so the DTO receives exactly the languages stored for this
		// term.
		Locale[] locales = tiModelMap.getLocales();
		for (int i = 0; i < locales.length; i++) {
			UserTerminableInternationalModel tiModel =
				(UserTerminableInternationalModel) tiModelMap.findTerminableInternationalModel(locales[i]);
			UserTerminableInternational tiDto = new UserTerminableInternational();
			tDto.putUserTerminableInternational(locales[i], tiDto);
			modelToDTO(tiModel, tiDto, converter);
		}

	}

	private static void modelToDTO(
		UserTerminableInternationalModel tiModel,
		UserTerminableInternational tiDto,
		ExtendedMapConverter converter)
		throws AccessorException {
		tiDto.setName(tiModel.getName());
		tiDto.setNameSyllabary(tiModel.getNameSyllabary());
		tiDto.setNameEnglish(tiModel.getNameEnglish());
		tiDto.setAddress(tiModel.getAddress());

		ExtendedTerminableInternationalModelMap etiModelMap = tiModel.getExtendedTerminableInternationalModelMap();
		converter.convertExtendedTerminableInternationalModelMapToMap(
			etiModelMap,
			tiDto.getExtendedUserTerminableInternationals());
	}
}
