/*
 * Copies a single department assignment between its DTO and its datastore model, in both
 * directions, as static helpers used by DepartmentMainDtoMapper. dtoToModel walks the DTO's terms
 * and fills one terminable model per term with the company and department codes. modelToDTO sets
 * the user code, then walks the model's terms and builds one terminable DTO per term. Terminable
 * models are keyed by term and looked up by the term's activation date.
 */
package jp.co.eldeto.system.datastore.application.domain.company;

import jp.co.eldeto.foundation.datastore.application.domain.company.main.DepartmentMain;
import jp.co.eldeto.foundation.datastore.application.domain.company.main.DepartmentMainTerminable;
import jp.co.eldeto.foundation.datastore.application.model.company.main.DepartmentMainBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.company.main.DepartmentMainTerminableModel;
import jp.co.eldeto.foundation.datastore.common.model.TerminableModelMap;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.system.datastore.application.domain.ModelUtil;

public class DepartmentMainModelDtoConverter {

    /**
     * Copies the DTO into the model.
     * @param dto DTO
     * @param model target model
     * @throws AccessorException access error
     */
    public static void dtoToModel(DepartmentMain dto,
        DepartmentMainBaseModel model) throws AccessorException {

        Term[] terms = dto.getTerms();

        // refleshModel runs before the model's term list is read, so nonRemoveTerms at 226
        // reflects the model as this call leaves it.
        ModelUtil.refleshModel(model, terms);

        TerminableModelMap tModelMap = model.getTerminableModelMap();

        Term[] nonRemoveTerms = tModelMap.getTerms();
        // For each DTO term, a term already in nonRemoveTerms reuses its model, found by
        // activation date, and any other term gets a new model. Example: if the DTO holds terms A
        // and B and the model holds only A, A is found and B is created. An empty term array
        // leaves every terminable model untouched.
        for(int i = 0; i < terms.length; i++){
            DepartmentMainTerminableModel tModel = null;

            // reuse the terminable model of a kept term, create one for a new term
            if(ModelUtil.contains(nonRemoveTerms, terms[i])){
                tModel = (DepartmentMainTerminableModel)tModelMap.findTerminableModel(
                    terms[i].getActivationDate());
            }else{
                tModel = (DepartmentMainTerminableModel)tModelMap.createTerminableModel(
                    terms[i]);
            }

            DepartmentMainTerminable tDto = dto.getDepartmentMainTerminable(terms[i]);
            dtoToModel(tDto, tModel);
        }

    }

    private static void dtoToModel(DepartmentMainTerminable tDto, DepartmentMainTerminableModel tModel)
            throws AccessorException {
        tModel.setCompanyCode(tDto.getCompanyCode());
        tModel.setDepartmentCode(tDto.getDepartmentCode());
    }

    /**
     * Copies the model into the DTO.
     * @param model source model
     * @param dto target DTO
     * @throws AccessorException access error
     */
    public static void modelToDTO(DepartmentMainBaseModel model, DepartmentMain dto)
            throws AccessorException {
        dto.setUserCode(model.getUserCode());

        TerminableModelMap tModelMap = model.getTerminableModelMap();
        Term[] terms = tModelMap.getTerms();
        for(int i = 0; i < terms.length; i++){
            DepartmentMainTerminableModel tModel = (DepartmentMainTerminableModel)tModelMap
                    .findTerminableModel(terms[i].getActivationDate());

            DepartmentMainTerminable tDto = new DepartmentMainTerminable();
            // The new terminable DTO is registered under its term first and then filled from the
            // model found by that term's activation date.
            dto.putDepartmentMainTerminable(terms[i], tDto);
            modelToDTO(tModel, tDto);
        }
    }

    private static void modelToDTO(DepartmentMainTerminableModel tModel, DepartmentMainTerminable tDto)
            throws AccessorException {
        tDto.setCompanyCode(tModel.getCompanyCode());
        tDto.setDepartmentCode(tModel.getDepartmentCode());
    }

}
