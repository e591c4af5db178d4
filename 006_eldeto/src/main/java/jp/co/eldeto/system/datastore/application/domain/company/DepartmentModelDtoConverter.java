/*
 * Copies a department between its DTO and its datastore model across three nested levels: the base
 * record, one terminable record per term, and one international record per locale within each
 * term. dtoToModel and modelToDTO each build one ExtendedMapConverter from the model's entity and
 * pass it down, so extended attribute maps are converted with the same converter at every level.
 * Each public method walks terms, and then the locales within each term, by calling private
 * overloads of the same name.
 */
package jp.co.eldeto.system.datastore.application.domain.company;

import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.application.domain.company.department.Department;
import jp.co.eldeto.foundation.datastore.application.domain.company.department.DepartmentTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.company.department.DepartmentTerminableInternational;
import jp.co.eldeto.foundation.datastore.application.model.company.department.DepartmentBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.company.department.DepartmentTerminableInternationalModel;
import jp.co.eldeto.foundation.datastore.application.model.company.department.DepartmentTerminableModel;
import jp.co.eldeto.foundation.datastore.common.model.ExtendedBaseModelMap;
import jp.co.eldeto.foundation.datastore.common.model.ExtendedTerminableInternationalModelMap;
import jp.co.eldeto.foundation.datastore.common.model.ExtendedTerminableModelMap;
import jp.co.eldeto.foundation.datastore.common.model.TerminableInternationalModelMap;
import jp.co.eldeto.foundation.datastore.common.model.TerminableModelMap;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.system.datastore.application.domain.ExtendedMapConverter;
import jp.co.eldeto.system.datastore.application.domain.ModelUtil;

public class DepartmentModelDtoConverter {

    /**
     * Copies the DTO into the model.
     * @param dto DTO
     * @param model target model
     * @throws AccessorException access error
     */
    public static void dtoToModel(Department dto, DepartmentBaseModel model)
            throws AccessorException {

        Term[] terms = dto.getTerms();

        // refleshModel is called before the model's terms are read at 332, so the reuse check
        // below sees the model as this call leaves it.
        ModelUtil.refleshModel(model, terms);

        // A single converter, built from the entity behind the model's base accessor, serves the
        // base, terminable and international extended maps for this call.
        ExtendedMapConverter converter = new ExtendedMapConverter(model.getBaseAccessor()
                .getEntity());


        // Only notes and sort key are written at base level. The company and department codes that
        // modelToDTO reads are not set here.
        model.setNotes(dto.getNotes());
        model.setSortKey(dto.getSortKey());

        // extended attributes
        Map ebDtoMap = dto.getExtendedDepartments();
        ExtendedBaseModelMap ebModelMap = model.getExtendedBaseModelMap();
        // Converts the DTO's extended department map into the model's extended base map.
        converter.convertMapToExtendedBaseModelMap(ebDtoMap, ebModelMap);


        TerminableModelMap tModelMap = model.getTerminableModelMap();

        Term[] nonRemoveTerms = tModelMap.getTerms();
        // Each DTO term reuses its terminable model if nonRemoveTerms contains it, or gets a new
        // one otherwise. Example: DTO terms A and B against a model holding A find A by activation
        // date and create B.
        for(int i = 0; i < terms.length; i++){
            DepartmentTerminableModel tModel = null;

            // reuse the terminable model of a kept term, create one for a new term
            if(ModelUtil.contains(nonRemoveTerms, terms[i])){
                tModel = (DepartmentTerminableModel)tModelMap.findTerminableModel(
                    terms[i].getActivationDate());
            }else{
                tModel = (DepartmentTerminableModel)tModelMap.createTerminableModel(
                    terms[i]);
            }

            DepartmentTerminable tDto = dto.getDepartmentTerminable(terms[i]);
            dtoToModel(tDto, tModel, converter);
        }

    }

    private static void dtoToModel(DepartmentTerminable tDto, DepartmentTerminableModel tModel,
            ExtendedMapConverter converter) throws AccessorException {
        // Copies contact and address fields of one term, then that term's extended map, then its
        // per-locale records.
        tModel.setTelephoneNumber(tDto.getTelephoneNumber());
        tModel.setFaxNumber(tDto.getFaxNumber());
        tModel.setExtensionNumber(tDto.getExtensionNumber());
        tModel.setExtensionFaxNumber(tDto.getExtensionFaxNumber());
        tModel.setCountryCode(tDto.getCountryCode());
        tModel.setZipCode(tDto.getZipCode());
        tModel.setEmailAddress1(tDto.getEmailAddress1());
        tModel.setEmailAddress2(tDto.getEmailAddress2());
        tModel.setUrl(tDto.getUrl());

        // extended attributes
        Map etDtoMap = tDto.getExtendedDepartmentTerminables();
        ExtendedTerminableModelMap etModelMap = tModel.getExtendedTerminableModelMap();
        converter.convertMapToExtendedTerminableModelMap(etDtoMap, etModelMap);

        // Locales come from the terminable DTO. Each gets its model from
        // createTerminableInternationalModel, and no lookup of an existing model is done at this
        // level.
        Locale[] locales = tDto.getLocales();

        TerminableInternationalModelMap tiModelMap = tModel.getTerminableInternationalModelMap();
        for(int i = 0; i < locales.length; i++){
            DepartmentTerminableInternationalModel tiModel = (DepartmentTerminableInternationalModel)tiModelMap.createTerminableInternationalModel(locales[i]);

            DepartmentTerminableInternational tiDto = tDto.getDepartmentTerminableInternational(locales[i]);
            dtoToModel(tiDto, tiModel, converter);
        }

    }

    private static void dtoToModel(DepartmentTerminableInternational tiDto,
            DepartmentTerminableInternationalModel tiModel, ExtendedMapConverter converter)
            throws AccessorException {
        // Copies the localized names and addresses, then the extended map of this locale.
        tiModel.setName(tiDto.getName());
        tiModel.setNameSyllabary(tiDto.getNameSyllabary());
        tiModel.setNameEnglish(tiDto.getNameEnglish());
        tiModel.setAddress1(tiDto.getAddress1());
        tiModel.setAddress2(tiDto.getAddress2());

        // extended attributes
        Map etiDtoMap = tiDto.getExtendedDepartmentTerminableInternationals();
        ExtendedTerminableInternationalModelMap etiModelMap = tiModel.getExtendedTerminableInternationalModelMap();
        converter.convertMapToExtendedTerminableInternationalModelMap(etiDtoMap, etiModelMap);
    }

    /**
     * Copies the model into the DTO.
     * @param model source model
     * @param dto target DTO
     * @throws AccessorException access error
     */
    public static void modelToDTO(DepartmentBaseModel model, Department dto)
            throws AccessorException {
        // The key codes are read from the model here, while the reverse direction leaves them
        // alone.
        dto.setCompanyCode(model.getCompanyCode());
        dto.setDepartmentCode(model.getDepartmentCode());
        dto.setNotes(model.getNotes());
        dto.setSortKey(model.getSortKey());

        ExtendedMapConverter converter = new ExtendedMapConverter(model.getBaseAccessor()
                .getEntity());

        // extended attributes
        ExtendedBaseModelMap ebModelMap = model.getExtendedBaseModelMap();
        // The DTO's own extended map is the target, so the converter writes into the map that
        // getExtendedDepartments returns.
        converter.convertExtendedBaseModelMapToMap(ebModelMap, dto.getExtendedDepartments());

        TerminableModelMap tModelMap = model.getTerminableModelMap();
        // Terms come from the model. Each one gets a new terminable DTO, which is registered under
        // its term before it is filled.
        Term[] terms = tModelMap.getTerms();
        for(int i = 0; i < terms.length; i++){
            DepartmentTerminableModel tModel = (DepartmentTerminableModel)tModelMap
                    .findTerminableModel(terms[i].getActivationDate());

            DepartmentTerminable tDto = new DepartmentTerminable();
            dto.putDepartmentTerminable(terms[i], tDto);
            modelToDTO(tModel, tDto, converter);
        }
    }

    private static void modelToDTO(DepartmentTerminableModel tModel,
            DepartmentTerminable tDto, ExtendedMapConverter converter)
            throws AccessorException {
        tDto.setTelephoneNumber(tModel.getTelephoneNumber());
        tDto.setFaxNumber(tModel.getFaxNumber());
        tDto.setExtensionNumber(tModel.getExtensionNumber());
        tDto.setExtensionFaxNumber(tModel.getExtensionFaxNumber());
        tDto.setCountryCode(tModel.getCountryCode());
        tDto.setZipCode(tModel.getZipCode());
        tDto.setEmailAddress1(tModel.getEmailAddress1());
        tDto.setEmailAddress2(tModel.getEmailAddress2());
        tDto.setUrl(tModel.getUrl());

        // extended attributes
        ExtendedTerminableModelMap etModelMap = tModel.getExtendedTerminableModelMap();
        converter.convertExtendedTerminableModelMapToMap(etModelMap, tDto.getExtendedDepartmentTerminables());

        TerminableInternationalModelMap tiModelMap = tModel
                .getTerminableInternationalModelMap();
        // Locales are taken from the model's international map, and each one is found by its
        // locale and copied into a new DTO registered under that locale.
        Locale[] locales = tiModelMap.getLocales();
        for(int i = 0; i < locales.length; i++){
            DepartmentTerminableInternationalModel tiModel = (DepartmentTerminableInternationalModel)tiModelMap.findTerminableInternationalModel(locales[i]);

            DepartmentTerminableInternational tiDto = new DepartmentTerminableInternational();
            tDto.putDepartmentTerminableInternational(locales[i], tiDto);
            modelToDTO(tiModel, tiDto, converter);
        }
    }

    private static void modelToDTO(DepartmentTerminableInternationalModel tiModel,
            DepartmentTerminableInternational tiDto, ExtendedMapConverter converter)
            throws AccessorException {
        // Mirror of the international dtoToModel overload, with the extended map copied into the
        // DTO's own map.
        tiDto.setName(tiModel.getName());
        tiDto.setNameSyllabary(tiModel.getNameSyllabary());
        tiDto.setNameEnglish(tiModel.getNameEnglish());
        tiDto.setAddress1(tiModel.getAddress1());
        tiDto.setAddress2(tiModel.getAddress2());

        // extended attributes
        ExtendedTerminableInternationalModelMap etiModelMap = tiModel.getExtendedTerminableInternationalModelMap();
        converter.convertExtendedTerminableInternationalModelMapToMap(etiModelMap, tiDto.getExtendedDepartmentTerminableInternationals());

    }

}
