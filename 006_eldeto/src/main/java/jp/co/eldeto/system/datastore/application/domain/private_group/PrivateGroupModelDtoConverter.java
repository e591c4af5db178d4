/*
 * Copies private-group field values between the PrivateGroup DTO and the PrivateGroupBaseModel in
 * either direction. Used by PrivateGroupDtoMapper.
 */
package jp.co.eldeto.system.datastore.application.domain.private_group;

import jp.co.eldeto.foundation.datastore.application.domain.private_group.group.PrivateGroup;
import jp.co.eldeto.foundation.datastore.application.model.private_group.group.PrivateGroupBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.system.datastore.application.domain.ModelUtil;

public class PrivateGroupModelDtoConverter {

    /**
     * Key codes are not copied onto the model. They come from the mapper's create or select, so a
     * DTO cannot change a record's key.
     */
    public static void dtoToModel(PrivateGroup dto, PrivateGroupBaseModel model) throws AccessorException {
        // Called before any setter, so the values copied below are applied after it.
        ModelUtil.refleshModel(model);
        
        model.setName(dto.getName());
        model.setNameSyllabary(dto.getNameSyllabary());
        model.setNameEnglish(dto.getNameEnglish());
        model.setNotes(dto.getNotes());
        model.setSortKey(dto.getSortKey());
    }
    
    /**
     * Unlike dtoToModel, this copies the owner code and private group code as well.
     */
    public static void modelToDTO(PrivateGroupBaseModel model, PrivateGroup dto) throws AccessorException {
        dto.setOwnerCode(model.getOwnerCode());
        dto.setPrivateGroupCode(model.getPrivateGroupCode());
        dto.setName(model.getName());
        dto.setNameSyllabary(model.getNameSyllabary());
        dto.setNameEnglish(model.getNameEnglish());
        dto.setNotes(model.getNotes());
        dto.setSortKey(model.getSortKey());
    }
    
}
